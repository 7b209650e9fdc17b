// Stand-in for MobSDK (com.mob; obfuscated names as the app calls them), the base of ShareSDK:
// keeps the app context and the privacy-policy answer; no service is reached.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T result);

    public abstract void onFailure(Throwable error);
}
