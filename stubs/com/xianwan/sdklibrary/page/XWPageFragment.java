// Stand-in for the XianWan task-wall SDK (com.xianwan.sdklibrary): its service is not reached; the
// page it opens is an empty screen under its title bar.
package com.xianwan.sdklibrary.page;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.xianwan.sdklibrary.helper.XWADPageConfig;

import standin.TitledPageActivity;

/** The task-wall page inside the app's own screen. */
public class XWPageFragment extends Fragment {
    private XWADPageConfig config;

    public static XWPageFragment newInstance(XWADPageConfig config) {
        XWPageFragment fragment = new XWPageFragment();
        fragment.config = config;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return config == null ? new View(inflater.getContext())
                : TitledPageActivity.page(inflater.getContext(), config.getTitle(), config.getBarColor(), config.getTitleColor());
    }

    /** The page has no history of its own, so it never takes the key. */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }
}
