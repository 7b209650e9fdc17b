// Stand-in for Fragmentation's (me.yokeyword.fragmentation) SupportFragmentDelegate: follows
// whether its fragment is really seen (resumed, not hidden, user-visible hint, parent seen) and
// calls onLazyInitView once and onSupportVisible/onSupportInvisible on each change, passing the
// change on to its child fragments.
package me.yokeyword.fragmentation;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

public class SupportFragmentDelegate {
    private final Fragment mFragment;
    private final ISupportFragment mSupportF;
    private boolean mResumed;
    private boolean mVisible;
    private boolean mLazyInitDone;
    private Bundle mSavedInstanceState;

    public SupportFragmentDelegate(ISupportFragment support) {
        if (!(support instanceof Fragment)) {
            throw new RuntimeException("Must extends Fragment");
        }
        mSupportF = support;
        mFragment = (Fragment) support;
    }

    public void onCreate(@Nullable Bundle savedInstanceState) {
        mSavedInstanceState = savedInstanceState;
    }

    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        View view = mFragment.getView();
        FragmentActivity activity = mFragment.getActivity();
        if (view != null && view.getBackground() == null && activity instanceof ISupportActivity) {
            int background = ((ISupportActivity) activity).getSupportDelegate().getDefaultFragmentBackground();
            if (background != 0) view.setBackgroundResource(background);
        }
    }

    public void onResume() {
        mResumed = true;
        updateVisible();
    }

    public void onPause() {
        mResumed = false;
        updateVisible();
    }

    public void onHiddenChanged(boolean hidden) {
        updateVisible();
    }

    public void setUserVisibleHint(boolean isVisibleToUser) {
        updateVisible();
    }

    public void onDestroyView() {
        mResumed = false;
        updateVisible();
        // a new view gets its lazy init again
        mLazyInitDone = false;
    }

    public boolean isSupportVisible() {
        return mVisible;
    }

    private boolean computeVisible() {
        if (!mResumed || !mFragment.isAdded() || mFragment.isHidden() || !mFragment.getUserVisibleHint()
                || mFragment.getView() == null) {
            return false;
        }
        Fragment parent = mFragment.getParentFragment();
        if (parent == null) return true;
        if (parent instanceof ISupportFragment) return ((ISupportFragment) parent).isSupportVisible();
        return parent.isResumed() && !parent.isHidden() && parent.getUserVisibleHint();
    }

    private void updateVisible() {
        boolean visible = computeVisible();
        if (visible == mVisible) return;
        mVisible = visible;
        if (visible) {
            if (!mLazyInitDone) {
                mLazyInitDone = true;
                mSupportF.onLazyInitView(mSavedInstanceState);
            }
            mSupportF.onSupportVisible();
        } else {
            mSupportF.onSupportInvisible();
        }
        if (mFragment.isAdded()) {
            for (Fragment child : mFragment.getChildFragmentManager().getFragments()) {
                if (child instanceof ISupportFragment) {
                    ((ISupportFragment) child).getSupportDelegate().updateVisible();
                }
            }
        }
    }
}
