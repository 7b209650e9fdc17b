/*
 * Mirrors each lifecycle callback into a navi emitter, so code that holds the fragment as a
 * listenable component gets the same events. Creation-side callbacks call super first and then
 * emit, so listeners run once the fragment has entered that state. Teardown callbacks emit first
 * and then call super, so listeners run while the view and state still exist. Subclasses that
 * override any of these must call super, or that event never reaches the listeners.
 */
package com.melnerex.universal.base;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.CallSuper;

import com.trello.navi2.Event;
import com.trello.navi2.Listener;
import com.trello.navi2.internal.NaviEmitter;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * The fragment counterpart of BaseActivity: Fragmentation's SupportFragment (lazy init and
 * visibility callbacks) plus a navi emitter, so listeners added through addListener see the
 * fragment's lifecycle.
 */
public abstract class BaseFragment extends SupportFragment implements IView {

    /**
     * One emitter per fragment, made for fragment events; every listener registration and every
     * emitted event goes through it.
     */
    private final NaviEmitter base = NaviEmitter.createFragmentEmitter();

    /**
     * These three methods only delegate to the emitter, so createFragmentEmitter decides which
     * events can be listened for.
     */
    @Override public boolean handlesEvents(Event... events) {
        return base.handlesEvents(events);
    }

    @Override public <T> void addListener(@NotNull Event<T> event, @NotNull Listener<T> listener) {
        base.addListener(event, listener);
    }

    @Override public <T> void removeListener(@NotNull Listener<T> listener) {
        base.removeListener(listener);
    }

    /**
     * Asks the screen to load its data again; screens with data override it.
     */
    public void refreshData(boolean refreshEnable) {
    }

    @CallSuper
    @Override public void onAttach(@NotNull Context context) {
        super.onAttach(context);
        // Listeners get the context only after super has attached the fragment to it.
        base.onAttach(context);
    }

    @CallSuper
    @Override public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        base.onCreate(savedInstanceState);
    }

    @CallSuper
    @Override public void onViewCreated(@NotNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        base.onViewCreated(view, savedInstanceState);
    }

    @CallSuper
    @Override public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        base.onActivityCreated(savedInstanceState);
    }

    @CallSuper
    @Override public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        base.onViewStateRestored(savedInstanceState);
    }

    @CallSuper
    @Override public void onStart() {
        super.onStart();
        base.onStart();
    }

    @CallSuper
    @Override public void onResume() {
        super.onResume();
        base.onResume();
    }

    @CallSuper
    @Override public void onPause() {
        base.onPause();
        super.onPause();
    }

    @CallSuper
    @Override public void onStop() {
        base.onStop();
        super.onStop();
    }

    @CallSuper
    @Override public void onDestroyView() {
        // Listeners hear destroy-view before super runs, so getView() still returns the view while
        // they release references to it.
        base.onDestroyView();
        super.onDestroyView();
    }

    @CallSuper
    @Override public void onDestroy() {
        base.onDestroy();
        super.onDestroy();
    }

    @CallSuper
    @Override public void onDetach() {
        base.onDetach();
        super.onDetach();
    }

    @CallSuper
    @Override public void onSaveInstanceState(@NotNull Bundle outState) {
        // Super saves the fragment's own state first, then listeners may add entries to the same
        // outState bundle.
        super.onSaveInstanceState(outState);
        base.onSaveInstanceState(outState);
    }

    @CallSuper
    @Override public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        base.onConfigurationChanged(newConfig);
    }

    @CallSuper
    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Results and permission answers reach listeners after the fragment's own handling in
        // super.
        super.onActivityResult(requestCode, resultCode, data);
        base.onActivityResult(requestCode, resultCode, data);
    }

    @CallSuper
    @Override public void onRequestPermissionsResult(int requestCode, @NotNull String[] permissions, @NotNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        base.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
