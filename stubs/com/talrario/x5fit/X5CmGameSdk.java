// Stand-in for the entry class of the cmgame SDK's X5 module (com.talrario.x5fit), with only the
// members that the copies in src/main/java call.
package com.talrario.x5fit;

import android.app.Application;

/** The X5 module's entry: the application it was started with (none until the module starts). */
public class X5CmGameSdk {
    public static Application mApplication;
}
