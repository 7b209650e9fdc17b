// Stand-in for the YiLan short-video SDK's public API (com.draralio.sdk.ui, data): its content
// service is not reached, so its feeds are empty.
package com.draralio.sdk.ui.feed;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

import com.draralio.sdk.data.entity.Channel;

/** The video feed of one channel: empty. */
public class YLFeedFragment extends Fragment {
    private Channel channel;

    public static YLFeedFragment newInstance(Channel channel) {
        YLFeedFragment fragment = new YLFeedFragment();
        fragment.channel = channel;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    /** Reloads the feed, which stays empty. */
    public void refresh() {
    }
}
