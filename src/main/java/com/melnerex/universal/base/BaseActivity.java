/*
 * Serves as the abstract base activity, feeding every lifecycle callback to two helpers: a navi2
 * NaviEmitter that rebroadcasts events to listeners added through addListener, and Fragmentation's
 * SupportActivityDelegate that runs the fragment stack, transition animations, touch and back
 * handling. On callbacks that build state up (create, start, resume, restore) super runs first and
 * the emitter after; on teardown (pause, stop, destroy) the emitter runs before super, so
 * listeners still see the activity before it winds down. The final fragment navigation methods
 * pass straight to mDelegate, while getTopFragment and findFragment query the support fragment
 * manager through SupportHelper.
 */
package com.melnerex.universal.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.MotionEvent;

import androidx.annotation.CallSuper;
import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatActivity;

import com.trello.navi2.Event;
import com.trello.navi2.Listener;
import com.trello.navi2.internal.NaviEmitter;

import me.yokeyword.fragmentation.ExtraTransaction;
import me.yokeyword.fragmentation.ISupportActivity;
import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivityDelegate;
import me.yokeyword.fragmentation.SupportHelper;
import me.yokeyword.fragmentation.anim.FragmentAnimator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class BaseActivity extends AppCompatActivity implements IView, ISupportActivity {

    /**
     * Built at field initialisation with this activity and kept for its whole life; every fragment
     * operation and getSupportDelegate go through this one instance.
     */
    private final SupportActivityDelegate mDelegate = new SupportActivityDelegate(this);
    /**
     * Only receives events that the overrides below forward to it, so a lifecycle callback without
     * an override here never reaches navi listeners.
     */
    private final NaviEmitter base = NaviEmitter.createActivityEmitter();

    /**
     * Answers from the emitter, which decides which Event types this activity can deliver.
     */
    @Override public boolean handlesEvents(Event... events) {
        return this.base.handlesEvents(events);
    }

    /**
     * Registration is held in the emitter; the listener fires on the matching lifecycle override
     * below.
     */
    @Override public <T> void addListener(@NotNull Event<T> event, @NotNull Listener<T> listener) {
        this.base.addListener(event, listener);
    }

    /**
     * Takes only the listener, so it is detached from whichever event it was added for.
     */
    @Override public <T> void removeListener(@NotNull Listener<T> listener) {
        this.base.removeListener(listener);
    }

    @CallSuper
    @Override public void onCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // The persistent-state variant informs only the emitter; mDelegate.onCreate runs only from
        // the single-argument onCreate further down.
        super.onCreate(savedInstanceState, persistentState);
        this.base.onCreate(savedInstanceState, persistentState);
    }

    @CallSuper
    @Override protected void onStart() {
        // Listeners get onStart after the framework has finished its own start work.
        super.onStart();
        this.base.onStart();
    }

    @CallSuper
    @Override public void onPostCreate(@Nullable Bundle savedInstanceState, @Nullable PersistableBundle persistentState) {
        // Like the persistent onCreate, this variant skips mDelegate.
        super.onPostCreate(savedInstanceState, persistentState);
        this.base.onPostCreate(savedInstanceState, persistentState);
    }

    @CallSuper
    @Override protected void onResume() {
        super.onResume();
        this.base.onResume();
    }

    @CallSuper
    @Override protected void onPause() {
        // Reversed order: listeners run before the framework pauses the activity.
        this.base.onPause();
        super.onPause();
    }

    @CallSuper
    @Override protected void onStop() {
        // Same teardown order as onPause: emitter first, then super.
        this.base.onStop();
        super.onStop();
    }

    @CallSuper
    @Override protected void onRestart() {
        super.onRestart();
        this.base.onRestart();
    }

    @CallSuper
    @Override protected void onSaveInstanceState(@NotNull Bundle outState) {
        // Listeners receive outState after the framework has written its own state into it.
        super.onSaveInstanceState(outState);
        this.base.onSaveInstanceState(outState);
    }

    @CallSuper
    @Override public void onSaveInstanceState(@NotNull Bundle outState, @NotNull PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        this.base.onSaveInstanceState(outState, outPersistentState);
    }

    @CallSuper
    @Override protected void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        // The emitter sees the restored bundle after the framework has applied it.
        super.onRestoreInstanceState(savedInstanceState);
        this.base.onRestoreInstanceState(savedInstanceState);
    }

    @CallSuper
    @Override public void onRestoreInstanceState(@NotNull Bundle savedInstanceState, @NotNull PersistableBundle persistentState) {
        super.onRestoreInstanceState(savedInstanceState, persistentState);
        this.base.onRestoreInstanceState(savedInstanceState, persistentState);
    }

    @CallSuper
    @Override protected void onNewIntent(@NotNull Intent intent) {
        super.onNewIntent(intent);
        // Listeners get the new Intent after super has handled it.
        this.base.onNewIntent(intent);
    }

    @CallSuper
    @Override public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.base.onAttachedToWindow();
    }

    @CallSuper
    @Override public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        this.base.onDetachedFromWindow();
    }

    @CallSuper
    @Override public void onConfigurationChanged(@NotNull Configuration newConfig) {
        // Listeners get the new configuration after the framework has applied it.
        super.onConfigurationChanged(newConfig);
        this.base.onConfigurationChanged(newConfig);
    }

    @CallSuper
    @Override protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Listeners see the result after super, which also routes results to fragments.
        this.base.onActivityResult(requestCode, resultCode, data);
    }

    @CallSuper
    @Override public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission results reach listeners only after super has dispatched them.
        this.base.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @NotNull
    @Override
    public final SupportActivityDelegate getSupportDelegate() {
        // Final, so subclasses cannot swap the delegate that the other methods here use.
        return mDelegate;
    }

    @NotNull
    @Override
    public final ExtraTransaction extraTransaction() {
        // Returns a per-call builder from the delegate for a transaction with extra options.
        return mDelegate.extraTransaction();
    }

    @CallSuper
    @Override protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Order matters: super restores the framework, then mDelegate sets up the fragment stack
        // from savedInstanceState, and only then are navi listeners told of creation.
        super.onCreate(savedInstanceState);
        mDelegate.onCreate(savedInstanceState);
        this.base.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // mDelegate finishes its fragment setup before listeners get onPostCreate.
        mDelegate.onPostCreate(savedInstanceState);
        this.base.onPostCreate(savedInstanceState);
    }

    @CallSuper
    @Override protected void onDestroy() {
        // Exact reverse of onCreate: listeners first, then mDelegate releases its state, then the
        // framework destroys the activity.
        this.base.onDestroy();
        mDelegate.onDestroy();
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(@NotNull MotionEvent ev) {
        // Short-circuits: when mDelegate returns true, super is never called and the touch is not
        // dispatched to the view tree.
        return mDelegate.dispatchTouchEvent(ev) || super.dispatchTouchEvent(ev);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed() is not called here; after listeners are told, mDelegate alone
        // decides between popping a fragment and falling back to onBackPressedSupport.
        this.base.onBackPressed();
        mDelegate.onBackPressed();
    }

    /**
     * 该方法回调时机为,Activity回退栈内Fragment的数量 小于等于1 时,默认finish Activity
     * 请尽量复写该方法,避免复写onBackPress(),以保证SupportFragment内的onBackPressedSupport()回退事件正常执行
     */
    @Override
    public void onBackPressedSupport() {
        // Runs the delegate's default handling for the case with at most one fragment left.
        mDelegate.onBackPressedSupport();
    }

    /**
     * 获取设置的全局动画 copy
     *
     * @return FragmentAnimator
     */
    @NotNull
    @Override
    public FragmentAnimator getFragmentAnimator() {
        // The animator comes from the delegate's current global setting.
        return mDelegate.getFragmentAnimator();
    }

    /**
     * 设置Fragment内的全局动画
     *
     * @param fragmentAnimator
     */
    @Override
    public void setFragmentAnimator(@NotNull FragmentAnimator fragmentAnimator) {
        // Changes the global animation that the delegate applies to later fragment transitions.
        mDelegate.setFragmentAnimator(fragmentAnimator);
    }

    /**
     * 构建Fragment转场动画
     * <p>
     * 如果是在Activity内实现,则构建的是Activity内的全局动画, 如果是在Fragment内实现,则构建的是该Fragment的动画,
     * 不会影响到其他Fragment
     *
     * @return FragmentAnimator对象
     */
    @NotNull
    @Override
    public FragmentAnimator onCreateFragmentAnimator() {
        // Supplies the delegate's default animator when none was set.
        return mDelegate.onCreateFragmentAnimator();
    }

    @Override
    public final void post(@NotNull Runnable runnable) {
        // Hands the runnable to the delegate, which queues it with its pending fragment
        // transactions.
        mDelegate.post(runnable);
    }

    /**
     * 加载根Fragment, 即Activity内的第一个Fragment 或 Fragment内的第一个子Fragment
     *
     * @param containerId 容器id
     * @param toFragment  目标Fragment
     */

    public final void loadRootFragment(int containerId, @NotNull ISupportFragment toFragment) {
        // Short form of the four-argument loadRootFragment below, leaving the back-stack and
        // animation flags to the delegate's defaults.
        mDelegate.loadRootFragment(containerId, toFragment);
    }

    public final void loadRootFragment(int containerId, @NotNull ISupportFragment toFragment, boolean addToBackStack, boolean allowAnim) {
        // addToBackStack and allowAnim control whether the root joins the back stack and whether
        // it animates in.
        mDelegate.loadRootFragment(containerId, toFragment, addToBackStack, allowAnim);
    }

    /**
     * 加载多个同级根Fragment,类似Wechat, QQ主页的场景
     * 注意：千万不要在onCreate()中使用本方法来加载Fragment，使用Post来处理，也别在onLazyInitView中处理
     *
     * @param containerId 容器id
     * @param toFragments 目标Fragments
     */
    public final void loadMultipleRootFragment(int containerId, int showPosition, @NotNull ISupportFragment... toFragments) {
        // All toFragments are added to containerId; showPosition is the index into toFragments of
        // the one left visible.
        mDelegate.loadMultipleRootFragment(containerId, showPosition, toFragments);
    }

    /**
     * show一个Fragment,hide一个Fragment ; 主要用于类似微信主页那种 切换tab的情况
     */

    public final void showHideFragment(@NotNull ISupportFragment showFragment) {
        // Only the fragment to show is given; the delegate works out which visible fragment to
        // hide.
        mDelegate.showHideFragment(showFragment);
    }

    public final void showHideFragment(@NotNull ISupportFragment showFragment, @NotNull ISupportFragment hideFragment) {
        // Shows showFragment and hides hideFragment in one delegate call.
        mDelegate.showHideFragment(showFragment, hideFragment);
    }

    /**
     * 启动目标Fragment
     */

    public final void start(@NotNull ISupportFragment toFragment) {
        // Pushes toFragment onto the stack with the delegate's default launch mode.
        mDelegate.start(toFragment);
    }

    /**
     * @param launchMode Similar to Activity's LaunchMode.
     */

    public final void start(@NotNull ISupportFragment toFragment, int launchMode) {
        // Passes launchMode through unchanged to the delegate.
        mDelegate.start(toFragment, launchMode);
    }

    public final void startForResult(@NotNull ISupportFragment toFragment, int requestCode) {
        // requestCode is given back to the starting fragment when toFragment returns a result.
        mDelegate.startForResult(toFragment, requestCode);
    }

    /**
     * Launch the specified {@link ISupportFragment} and finish the top fragment.
     */

    public final void startWithPop(@NotNull ISupportFragment toFragment) {
        // The top fragment is finished as toFragment starts.
        mDelegate.startWithPop(toFragment);
    }

    /**
     * 启动目标Fragment, 并弹出此Fragment之上的所有Fragment。
     *
     * @param targetFragmentClass target Fragment
     * @param includeSelf         是否包含该Fragment
     */

    public final <T extends ISupportFragment> void startWithPopTo(@NotNull ISupportFragment toFragment,
                                                                  @NotNull Class<T> targetFragmentClass,
                                                                  boolean includeSelf) {
        // Fragments above targetFragmentClass are popped, and includeSelf also pops the target
        // itself.
        mDelegate.startWithPopTo(toFragment, targetFragmentClass, includeSelf);
    }

    /**
     * 用一个Fragment替换当前Fragment : 在singleTask启动模式的Activity中 可以使用该方法递归回退栈内所有的同级Fragment
     */

    public final void replaceFragment(@NotNull ISupportFragment toFragment, boolean addToBack) {
        // addToBack decides whether the replacement can be popped back to the previous fragment.
        mDelegate.replaceFragment(toFragment, addToBack);
    }

    /**
     * Pop the child fragment.
     */
    public final void pop() {
        // Pops the top fragment from the stack the delegate manages.
        mDelegate.pop();
    }

    /**
     * Pop the last fragment transition from the manager's fragment back stack. If you want to
     * pop more than one fragment at once,see {@link #popTo(Class, boolean)}
     *
     * @param targetFragmentClass   出栈Fragment的className
     * @param includeTargetFragment 是否包含指定的Fragment
     */
    public final <T extends ISupportFragment> void popTo(@NotNull Class<T> targetFragmentClass, boolean includeTargetFragment) {
        // Pops back to the fragment of targetFragmentClass, also removing it when
        // includeTargetFragment is true.
        mDelegate.popTo(targetFragmentClass, includeTargetFragment);
    }

    /**
     * If you want to begin another FragmentTransaction immediately after popTo(), use this method.
     * If you want to start an FragmentTransaction when the popTo() action has popped after onCreateView() of
     * pop's target Fragment, you can use {@link #popTo(Class, boolean, Runnable)}
     */
    public final <T extends ISupportFragment> void popTo(@NotNull Class<T> targetFragmentClass, boolean includeTargetFragment, @NotNull Runnable afterPopTransactionRunnable) {
        // The runnable is passed to the delegate together with the pop.
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable);
    }

    /**
     * If you want to begin another FragmentTransaction immediately after popTo(), use this method.
     * 如果你想在出栈后, 立刻进行FragmentTransaction操作，请使用该方法
     */
    public final <T extends ISupportFragment> void popTo(@NotNull Class<T> targetFragmentClass,
                                                         boolean includeTargetFragment,
                                                         @NotNull Runnable afterPopTransactionRunnable,
                                                         int popAnim) {
        // popAnim is an extra animation argument handed to the delegate with the pop.
        mDelegate.popTo(targetFragmentClass, includeTargetFragment, afterPopTransactionRunnable, popAnim);
    }

    /**
     * 设置Fragment默认的背景
     */
    public final void setDefaultFragmentBackground(@DrawableRes int backgroundRes) {
        // The drawable resource id becomes the default background the delegate gives fragments.
        mDelegate.setDefaultFragmentBackground(backgroundRes);
    }

    /**
     * 得到位于栈顶Fragment
     */
    @NotNull
    public final ISupportFragment getTopFragment() {
        // Reads the support fragment manager directly through SupportHelper rather than through
        // mDelegate.
        return SupportHelper.getTopFragment(getSupportFragmentManager());
    }

    /**
     * 获取栈内的fragment对象
     */
    @Nullable
    public final <T extends ISupportFragment> ISupportFragment findFragment(@NotNull Class<T> fragmentClass) {
        // Looks in the support fragment manager for a fragment of fragmentClass and may return
        // null when none is there.
        return SupportHelper.findFragment(getSupportFragmentManager(), fragmentClass);
    }

}
