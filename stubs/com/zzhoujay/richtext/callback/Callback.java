// Stand-in for RichText's (com.zzhoujay.richtext) Callback: told when the text has been laid into
// its TextView.
package com.zzhoujay.richtext.callback;

public interface Callback {
    void done(boolean success);
}
