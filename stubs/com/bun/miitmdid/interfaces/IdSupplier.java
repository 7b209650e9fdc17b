// Stand-in for MSA's device-id SDK (com.bun.miitmdid): the OAID is an id made on this device and
// kept there.
package com.bun.miitmdid.interfaces;

public interface IdSupplier {
    String getOAID();
}
