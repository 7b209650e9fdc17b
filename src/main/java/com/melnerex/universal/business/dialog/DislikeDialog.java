/*
 * The dialog flattens the ad's FilterWord list into mList when it is built. onCreate shows one row
 * per entry, by name, in the layout's TTDislikeListView. A tap dismisses the dialog and reports
 * the chosen FilterWord to the optional listener. getLayoutId, getTTDislikeListViewIds and
 * getLayoutParams tell the base class which layout, list and size to use.
 */
package com.melnerex.universal.business.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.melnerex.universal.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's own "not interested" dialog for template ads: lists the ad's dislike reasons (a
 * reason with finer ones lists those instead); choosing one closes it and tells the listener.
 */
public class DislikeDialog extends TTDislikeDialogAbstract {
    private final List<FilterWord> mList = new ArrayList<>();
    private OnDislikeItemClick mOnDislikeItemClick;

    public DislikeDialog(Context context, List<FilterWord> words) {
        super(context);
        // A null words list leaves mList empty, so the dialog shows no rows.
        if (words != null) {
            for (FilterWord word : words) {
                // A word that has second options adds only those options, not itself. For example,
                // a reason with two finer options contributes two rows and no row of its own.
                if (word.hasSecondOptions()) {
                    mList.addAll(word.getOptions());
                } else {
                    mList.add(word);
                }
            }
        }
    }

    public void setOnDislikeItemClick(OnDislikeItemClick click) {
        mOnDislikeItemClick = click;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TTDislikeListView listView = findViewById(R.id.lv_dislike_custom);
        List<String> names = new ArrayList<>();
        for (FilterWord word : mList) {
            names.add(word.getName());
        }
        // The names are built in mList order, so a tapped row's position indexes the matching
        // FilterWord in mList.
        listView.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener((parent, view, position, id) -> {
            // The dialog closes before the listener runs, and it also closes when no listener has
            // been set.
            dismiss();
            if (mOnDislikeItemClick != null) {
                mOnDislikeItemClick.onItemClick(mList.get(position));
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dlg_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // This id must be the list view inside the layout named by getLayoutId, the same one
        // onCreate looks up.
        return new int[]{R.id.lv_dislike_custom};
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // The dialog spans the full width and is only as tall as its content.
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    public interface OnDislikeItemClick {
        void onItemClick(FilterWord filterWord);
    }
}
