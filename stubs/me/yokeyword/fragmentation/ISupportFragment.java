// Stand-in for Fragmentation's (me.yokeyword.fragmentation) ISupportFragment: a fragment whose
// visibility SupportFragmentDelegate follows (onLazyInitView, onSupportVisible/Invisible) and that
// may take the back key first.
package me.yokeyword.fragmentation;

import android.os.Bundle;

import androidx.annotation.Nullable;

public interface ISupportFragment {
    /** launch modes of start(toFragment, launchMode) */
    int STANDARD = 0;
    int SINGLETOP = 1;
    int SINGLETASK = 2;

    SupportFragmentDelegate getSupportDelegate();

    /** Called once, the first time the fragment becomes visible after its view was made. */
    void onLazyInitView(@Nullable Bundle savedInstanceState);

    void onSupportVisible();

    void onSupportInvisible();

    boolean isSupportVisible();

    /** @return true when the fragment handled the back key itself */
    boolean onBackPressedSupport();
}
