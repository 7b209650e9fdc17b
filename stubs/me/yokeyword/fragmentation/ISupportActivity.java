// Stand-in for Fragmentation's (me.yokeyword.fragmentation) ISupportActivity: what an activity
// that runs its fragments through SupportActivityDelegate offers (see BaseActivity).
package me.yokeyword.fragmentation;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public interface ISupportActivity {
    SupportActivityDelegate getSupportDelegate();

    ExtraTransaction extraTransaction();

    FragmentAnimator getFragmentAnimator();

    void setFragmentAnimator(FragmentAnimator fragmentAnimator);

    FragmentAnimator onCreateFragmentAnimator();

    void post(Runnable runnable);

    /** Back reached the activity: no visible fragment took it. */
    void onBackPressedSupport();
}
