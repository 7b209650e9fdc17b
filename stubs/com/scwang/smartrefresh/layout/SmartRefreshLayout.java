// Stand-in for SmartRefreshLayout 1.x's (com.scwang.smartrefresh.layout) SmartRefreshLayout: a
// layout of a ClassicsHeader above and a ClassicsFooter below one content view. Pulling the
// content down past the header fires onRefresh, pulling it up past the footer (or scrolling a
// RecyclerView to its end) fires onLoadMore; finishRefresh / finishLoadMore close them again.
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Drags here come only from intercepting this layout's own touch events, and only ClassicsHeader
 * and ClassicsFooter children are taken as header and footer, with any other first child as the
 * content. The library's SmartRefreshLayout also takes nested scrolling from its content and
 * accepts any RefreshHeader or RefreshFooter as an edge.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final int FINISH_SHOW_MS = 300;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final int mTouchSlop;
    private final int mDefaultTrigger;
    private View mHeader;
    private View mFooter;
    private View mContent;
    private View mScrollable;
    private boolean mEnableRefresh = true;
    private boolean mEnableLoadMore = false;
    private boolean mManualLoadMore = false;
    private boolean mNoMoreData = false;
    private RefreshState mState = RefreshState.None;
    private OnRefreshListener mRefreshListener;
    private OnLoadMoreListener mLoadMoreListener;
    private float mDownY;
    private boolean mDragging;
    private boolean mPullingDown;
    private ValueAnimator mAnimator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mDefaultTrigger = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());
    }

    // ---- children and layout

    private void findChildren() {
        mHeader = mFooter = mContent = null;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ClassicsHeader && mHeader == null) {
                mHeader = child;
            } else if (child instanceof ClassicsFooter && mFooter == null) {
                mFooter = child;
            } else if (mContent == null) {
                mContent = child;
            }
        }
        View scrollable = mContent == null ? null : findScrollable(mContent);
        if (scrollable != mScrollable && scrollable instanceof RecyclerView) {
            ((RecyclerView) scrollable).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    // scrolled to the end of the list: load more by itself
                    if (dy > 0 && recyclerView == mScrollable && mState == RefreshState.None && canLoadMore()
                            && !recyclerView.canScrollVertically(1)) {
                        startLoadMore();
                    }
                }
            });
        }
        mScrollable = scrollable;
    }

    private static View findScrollable(View view) {
        if (view instanceof RecyclerView || view instanceof AbsListView || view instanceof ScrollView
                || view instanceof NestedScrollView || view instanceof WebView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return view;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findChildren();
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        findChildren();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        setMeasuredDimension(width, height);
        int innerWidth = Math.max(0, width - getPaddingLeft() - getPaddingRight());
        int innerHeight = Math.max(0, height - getPaddingTop() - getPaddingBottom());
        int widthSpec = MeasureSpec.makeMeasureSpec(innerWidth, MeasureSpec.EXACTLY);
        if (mContent != null) {
            mContent.measure(widthSpec, MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.EXACTLY));
        }
        for (View edge : new View[]{mHeader, mFooter}) {
            if (edge == null) continue;
            int h = edge.getLayoutParams() == null ? LayoutParams.WRAP_CONTENT : edge.getLayoutParams().height;
            edge.measure(widthSpec, h >= 0 ? MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(innerHeight, MeasureSpec.AT_MOST));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int bottom = top;
        if (mContent != null) {
            bottom = top + mContent.getMeasuredHeight();
            mContent.layout(left, top, left + mContent.getMeasuredWidth(), bottom);
        }
        if (mHeader != null) {
            mHeader.layout(left, top - mHeader.getMeasuredHeight(), left + mHeader.getMeasuredWidth(), top);
        }
        if (mFooter != null) {
            mFooter.layout(left, bottom, left + mFooter.getMeasuredWidth(), bottom + mFooter.getMeasuredHeight());
        }
    }

    // ---- dragging

    private int headerTrigger() {
        return mHeader != null && mHeader.getMeasuredHeight() > 0 ? mHeader.getMeasuredHeight() : mDefaultTrigger;
    }

    private int footerTrigger() {
        return mFooter != null && mFooter.getMeasuredHeight() > 0 ? mFooter.getMeasuredHeight() : mDefaultTrigger;
    }

    private boolean canLoadMore() {
        return mEnableLoadMore && !mNoMoreData;
    }

    /** Starts a drag when the move goes beyond the touch slop towards an end the content cannot scroll to. */
    private boolean startDrag(float dy) {
        if (mState != RefreshState.None || mScrollable == null) return false;
        if (dy > mTouchSlop && mEnableRefresh && !mScrollable.canScrollVertically(-1)) {
            mPullingDown = true;
        } else if (dy < -mTouchSlop && canLoadMore() && !mScrollable.canScrollVertically(1)) {
            mPullingDown = false;
        } else {
            return false;
        }
        mDragging = true;
        if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                mDragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return mDragging || startDrag(ev.getY() - mDownY);
            default:
                return mDragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled()) return false;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = ev.getY() - mDownY;
                if (!mDragging && !startDrag(dy)) return true;
                // The offset is simply half the finger's travel, with no upper bound: a 300px pull
                // gives 150px. The library damps the drag instead and limits it to a multiple of
                // the header height.
                int offset = (int) (dy / 2);
                if (mPullingDown) {
                    offset = Math.max(0, offset);
                    setOffset(offset);
                    setState(offset >= headerTrigger() ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh, true);
                } else {
                    offset = Math.min(0, offset);
                    setOffset(offset);
                    setState(-offset >= footerTrigger() ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad, true);
                }
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    mDragging = false;
                    if (mState == RefreshState.ReleaseToRefresh) {
                        startRefresh();
                    } else if (mState == RefreshState.ReleaseToLoad) {
                        startLoadMore();
                    } else {
                        setState(RefreshState.None, true);
                        animateOffset(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    /** offset > 0 shows the header above the content, offset < 0 the footer below it. */
    private void setOffset(int offset) {
        scrollTo(0, -offset);
    }

    private void animateOffset(int target) {
        if (mAnimator != null) mAnimator.cancel();
        mAnimator = ValueAnimator.ofInt(-getScrollY(), target);
        mAnimator.setDuration(250);
        mAnimator.addUpdateListener(animation -> setOffset((Integer) animation.getAnimatedValue()));
        mAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationCancel(Animator animation) {
                setOffset(target);
            }
        });
        mAnimator.start();
    }

    private void setState(RefreshState state, boolean success) {
        mState = state;
        if (mHeader instanceof ClassicsHeader) ((ClassicsHeader) mHeader).onStateChanged(state, success);
        if (mFooter instanceof ClassicsFooter) ((ClassicsFooter) mFooter).onStateChanged(state, success, mNoMoreData);
    }

    private void startRefresh() {
        setState(RefreshState.Refreshing, true);
        animateOffset(headerTrigger());
        if (mRefreshListener != null) mRefreshListener.onRefresh(this);
    }

    private void startLoadMore() {
        setState(RefreshState.Loading, true);
        animateOffset(-footerTrigger());
        if (mLoadMoreListener != null) mLoadMoreListener.onLoadMore(this);
    }

    /** Shows the finish text a moment, then closes the header or footer. */
    private void finish(RefreshState finishState, boolean success) {
        setState(finishState, success);
        mHandler.postDelayed(() -> {
            if (mState == finishState) {
                setState(RefreshState.None, true);
                animateOffset(0);
            }
        }, FINISH_SHOW_MS);
    }

    // ---- RefreshLayout

    @Override
    public RefreshLayout setEnableRefresh(boolean enabled) {
        mEnableRefresh = enabled;
        return this;
    }

    @Override
    public RefreshLayout setEnableLoadMore(boolean enabled) {
        mManualLoadMore = true;
        mEnableLoadMore = enabled;
        return this;
    }

    @Override
    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
        return this;
    }

    /** A load-more listener switches load more on, unless setEnableLoadMore has decided it. */
    @Override
    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        mLoadMoreListener = listener;
        if (!mManualLoadMore) mEnableLoadMore = listener != null;
        return this;
    }

    @Override
    public RefreshLayout finishRefresh(int delayed) {
        return finishRefresh(delayed, true, false);
    }

    @Override
    public RefreshLayout finishRefresh(int delayed, boolean success, boolean noMoreData) {
        mHandler.postDelayed(() -> {
            mNoMoreData = noMoreData;
            if (mState == RefreshState.Refreshing) {
                finish(RefreshState.RefreshFinish, success);
            } else {
                setState(mState, success);
            }
        }, delayed);
        return this;
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        return finishLoadMore(delayed, true, false);
    }

    @Override
    public RefreshLayout finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        mHandler.postDelayed(() -> {
            mNoMoreData = noMoreData;
            if (mState == RefreshState.Loading) {
                finish(RefreshState.LoadFinish, success);
            } else {
                setState(mState, success);
            }
        }, delayed);
        return this;
    }

    /** Opens the header and fires onRefresh as a pull would; false while busy or disabled. */
    @Override
    public boolean autoRefresh() {
        if (mState != RefreshState.None || !mEnableRefresh) return false;
        startRefresh();
        return true;
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mAnimator != null) mAnimator.cancel();
    }
}
