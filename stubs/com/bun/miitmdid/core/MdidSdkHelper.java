// Stand-in for MSA's device-id SDK (com.bun.miitmdid): the OAID is an id made on this device and
// kept there.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;
import com.bun.miitmdid.interfaces.IdSupplier;

import standin.StandIns;

public class MdidSdkHelper {
    /** Answers the listener at once with this device's OAID; returns 0 (no error). */
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String oaid = StandIns.deviceId(context, "oaid");
        listener.OnSupport(true, new IdSupplier() {
            @Override
            public String getOAID() {
                return oaid;
            }
        });
        return 0;
    }
}
