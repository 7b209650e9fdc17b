// Stand-in for Fragmentation's (me.yokeyword.fragmentation) SupportActivityDelegate: runs an
// activity's fragments through its support FragmentManager (root fragments, show/hide between
// sibling roots, a back stack for start/pop) and hands the back key to the visible fragments first.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import me.yokeyword.fragmentation.anim.FragmentAnimator;

public class SupportActivityDelegate {
    private final ISupportActivity mSupport;
    private final FragmentActivity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private FragmentAnimator mFragmentAnimator;
    private int mDefaultFragmentBackground;

    public SupportActivityDelegate(ISupportActivity support) {
        if (!(support instanceof FragmentActivity)) {
            throw new RuntimeException("Must extends FragmentActivity/AppCompatActivity");
        }
        mSupport = support;
        mActivity = (FragmentActivity) support;
    }

    public ExtraTransaction extraTransaction() {
        return new ExtraTransaction();
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        mFragmentAnimator = mSupport.onCreateFragmentAnimator();
    }

    public void onPostCreate(@Nullable Bundle savedInstanceState) {
    }

    public void onDestroy() {
        mHandler.removeCallbacksAndMessages(null);
    }

    /** No transition ever blocks touches here, so the event always goes on to the activity. */
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return false;
    }

    /** The back key goes to the visible fragments, innermost first, then to the activity. */
    public void onBackPressed() {
        if (!dispatchBackPressed(SupportHelper.getActiveFragment(getFragmentManager()))) {
            mSupport.onBackPressedSupport();
        }
    }

    private boolean dispatchBackPressed(@Nullable ISupportFragment fragment) {
        if (fragment == null) return false;
        ISupportFragment child = SupportHelper.getActiveFragment(((Fragment) fragment).getChildFragmentManager());
        return dispatchBackPressed(child) || fragment.onBackPressedSupport();
    }

    /** Pops the back stack while more than the root is on it; otherwise finishes the activity. */
    public void onBackPressedSupport() {
        if (getFragmentManager().getBackStackEntryCount() > 1) {
            pop();
        } else {
            ActivityCompat.finishAfterTransition(mActivity);
        }
    }

    public FragmentAnimator getFragmentAnimator() {
        return mFragmentAnimator.copy();
    }

    public void setFragmentAnimator(FragmentAnimator fragmentAnimator) {
        mFragmentAnimator = fragmentAnimator;
    }

    public FragmentAnimator onCreateFragmentAnimator() {
        return new FragmentAnimator();
    }

    public void post(Runnable runnable) {
        mHandler.post(runnable);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment) {
        loadRootFragment(containerId, toFragment, true, false);
    }

    public void loadRootFragment(int containerId, ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        Fragment to = (Fragment) toFragment;
        String tag = to.getClass().getName();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        if (allowAnim) animate(ft);
        ft.replace(containerId, to, tag);
        if (addToBackStack) ft.addToBackStack(tag);
        ft.commitAllowingStateLoss();
    }

    /** Adds all fragments to the container and shows only the one at showPosition. */
    public void loadMultipleRootFragment(int containerId, int showPosition, ISupportFragment... toFragments) {
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        for (int i = 0; i < toFragments.length; i++) {
            Fragment to = (Fragment) toFragments[i];
            ft.add(containerId, to, to.getClass().getName());
            if (i != showPosition) ft.hide(to);
        }
        ft.commitAllowingStateLoss();
    }

    /** Shows showFragment and hides every other shown fragment of the same manager. */
    public void showHideFragment(ISupportFragment showFragment) {
        showHideFragment(showFragment, null);
    }

    public void showHideFragment(ISupportFragment showFragment, @Nullable ISupportFragment hideFragment) {
        Fragment show = (Fragment) showFragment;
        FragmentManager fm = show.getParentFragmentManager();
        FragmentTransaction ft = fm.beginTransaction().show(show);
        if (hideFragment == null) {
            for (Fragment fragment : fm.getFragments()) {
                if (fragment != show && !fragment.isHidden()) ft.hide(fragment);
            }
        } else if (hideFragment != showFragment) {
            ft.hide((Fragment) hideFragment);
        }
        ft.commitAllowingStateLoss();
    }

    public void start(ISupportFragment toFragment) {
        start(toFragment, ISupportFragment.STANDARD);
    }

    /**
     * Puts toFragment above the top fragment, in the same container, on the back stack.
     * SINGLETOP does nothing when the top is already of that class; SINGLETASK pops back to a
     * fragment of that class when the stack holds one.
     */
    public void start(ISupportFragment toFragment, int launchMode) {
        ISupportFragment top = SupportHelper.getTopFragment(getFragmentManager());
        Class<? extends ISupportFragment> cls = toFragment.getClass();
        // When the top fragment is already of this class, this stub only returns. Fragmentation
        // then also calls onNewBundle on that top fragment; nothing here calls it.
        if (launchMode == ISupportFragment.SINGLETOP && top != null && top.getClass() == cls) return;
        if (launchMode == ISupportFragment.SINGLETASK && SupportHelper.findFragment(getFragmentManager(), cls) != null) {
            // This stub only pops back to the fragment of that class. Fragmentation then also
            // calls onNewBundle on that fragment; nothing here calls it.
            popTo(cls, false);
            return;
        }
        Fragment to = (Fragment) toFragment;
        String tag = cls.getName();
        FragmentTransaction ft = getFragmentManager().beginTransaction();
        animate(ft);
        if (top == null) {
            ft.add(android.R.id.content, to, tag);
        } else {
            ft.add(((Fragment) top).getId(), to, tag).hide((Fragment) top);
        }
        ft.addToBackStack(tag).commitAllowingStateLoss();
    }

    /** Starts toFragment with requestCode in its arguments, under "fragmentation_arg_request_code". */
    public void startForResult(ISupportFragment toFragment, int requestCode) {
        Fragment to = (Fragment) toFragment;
        Bundle args = to.getArguments() == null ? new Bundle() : to.getArguments();
        // Only the request code is stored. No result ever comes back to the starting fragment
        // here, unlike Fragmentation, which calls its onFragmentResult when toFragment is popped.
        args.putInt("fragmentation_arg_request_code", requestCode);
        to.setArguments(args);
        start(toFragment);
    }

    /** Starts toFragment in place of the top fragment. */
    public void startWithPop(ISupportFragment toFragment) {
        getFragmentManager().popBackStackImmediate();
        start(toFragment);
    }

    public <T extends ISupportFragment> void startWithPopTo(ISupportFragment toFragment, Class<T> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment);
        start(toFragment);
    }

    /** Replaces the top fragment in its container with toFragment. */
    public void replaceFragment(ISupportFragment toFragment, boolean addToBackStack) {
        ISupportFragment top = SupportHelper.getTopFragment(getFragmentManager());
        int containerId = top == null ? android.R.id.content : ((Fragment) top).getId();
        loadRootFragment(containerId, toFragment, addToBackStack, true);
    }

    public void pop() {
        FragmentManager fm = getFragmentManager();
        if (fm.getBackStackEntryCount() > 0) fm.popBackStack();
    }

    public <T extends ISupportFragment> void popTo(Class<T> targetFragmentClass, boolean includeTargetFragment) {
        popTo(targetFragmentClass, includeTargetFragment, null);
    }

    public <T extends ISupportFragment> void popTo(Class<T> targetFragmentClass, boolean includeTargetFragment, @Nullable Runnable afterPopTransactionRunnable) {
        popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, 0);
    }

    /**
     * Pops every entry above the target (and the target when included), then runs the runnable.
     * popAnim names a transition animation; no pop here is animated.
     */
    public <T extends ISupportFragment> void popTo(Class<T> targetFragmentClass, boolean includeTargetFragment,
                                                   @Nullable Runnable afterPopTransactionRunnable, int popAnim) {
        getFragmentManager().popBackStackImmediate(targetFragmentClass.getName(),
                includeTargetFragment ? FragmentManager.POP_BACK_STACK_INCLUSIVE : 0);
        if (afterPopTransactionRunnable != null) afterPopTransactionRunnable.run();
    }

    /** Background given to each fragment view that has none (0 = leave as is). */
    public void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        mDefaultFragmentBackground = backgroundRes;
    }

    int getDefaultFragmentBackground() {
        return mDefaultFragmentBackground;
    }

    private void animate(FragmentTransaction ft) {
        FragmentAnimator a = mFragmentAnimator;
        if (a != null) ft.setCustomAnimations(a.getEnter(), a.getExit(), a.getPopEnter(), a.getPopExit());
    }

    private FragmentManager getFragmentManager() {
        return mActivity.getSupportFragmentManager();
    }
}
