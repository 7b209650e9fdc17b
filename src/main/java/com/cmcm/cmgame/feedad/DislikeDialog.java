/*
 * Shows an ad dislike dialog that lists the reasons passed in, with nested second-level options
 * flattened to their leaves. The constructor flattens the options once into filterWords. onCreate
 * binds a DislikeOptionAdapter over that list to the list view whose id getTTDislikeListViewIds
 * reports, and a tap dismisses the dialog and passes the tapped FilterWord to the listener. The
 * listener is read only at tap time, so setListener may be called before or after the dialog is
 * shown.
 */
package com.cmcm.cmgame.feedad;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTDislikeDialogAbstract;
import com.bytedance.sdk.openadsdk.dislike.TTDislikeListView;
import com.melnerex.desktop.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 广告“不喜欢”原因选择弹窗
 */
public class DislikeDialog extends TTDislikeDialogAbstract {

    /**
     * May stay null; a tap then only dismisses the dialog.
     */
    private DislikeListener listener;
    /**
     * Flat list of leaf reasons, built once in the constructor and never null.
     */
    final List<FilterWord> filterWords;
    public DislikeDialog(@NonNull Context context, List<FilterWord> options) {
        super(context, R.style.cmgamesdk_dialog_notitle);
        filterWords = flattenOptions(options);
    }

    @Override
    public int getLayoutId() {
        return R.layout.cmgame_sdk_dialog_dislike_custom;
    }

    @Override
    public int[] getTTDislikeListViewIds() {
        // Tells the base dialog which list view holds the reasons.
        return new int[]{R.id.cmgame_sdk_lv_dislike_custom};
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This is the same id that getTTDislikeListViewIds returns, so the adapter is set on the
        // list view the base dialog was told about.
        final TTDislikeListView dislikeListView = findViewById(R.id.cmgame_sdk_lv_dislike_custom);
        dislikeListView.setAdapter(new DislikeOptionAdapter());
        dislikeListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every item tap closes the dialog before the listener is told.
                dismiss();
               if(listener != null){
                   FilterWord option = null;
                   // If the item cannot be read as a FilterWord, the listener receives null
                   // instead of an exception.
                   try {
                        // The row is read back through the list view's adapter, so the reason
                        // matches what the row displays.
                        option = (FilterWord) parent.getAdapter().getItem(position);
                   }catch (Throwable ignore) {}
                   listener.onSelected(option);
               }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public ViewGroup.LayoutParams getLayoutParams() {
        // Returns null, so this class supplies no layout parameters.
        return null;
    }

    public void setListener(DislikeListener listener){
        this.listener = listener;
    }

    // 将带二级选项的原因展开成一级列表
    private List<FilterWord> flattenOptions(List<FilterWord> options) {
        // Recurses to any depth and keeps only leaves, in order. For example, [A(B, C), D] becomes
        // [B, C, D]. Null input gives an empty list.
        List<FilterWord> words = new ArrayList<>();
        if(options != null) {
            // Elements must be non-null; a null element would throw a NullPointerException at
            // hasSecondOptions.
            for (FilterWord word : options) {
                if(word.hasSecondOptions()){
                    words.addAll(flattenOptions(word.getOptions()));
                    continue;
                }
                words.add(word);
            }
        }
        return words;
    }


    class DislikeOptionAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            // The row count is the flattened leaf count: options [A(B, C), D] give 3 rows.
            return filterWords == null ? 0 : filterWords.size();
        }

        @Override
        public Object getItem(int position) {
            return filterWords == null ? null : filterWords.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Builds a new TextView for every row and ignores convertView. A null option shows the
            // default label.
            TextView textView = new TextView(getContext());
            // setPadding takes raw pixels, so the padding is 40 px on every side whatever the
            // screen density.
            textView.setPadding(40,40,40, 40);
            textView.setTextColor(Color.BLACK);
            textView.setGravity(Gravity.CENTER);
            FilterWord option = (FilterWord) getItem(position);
            textView.setText(option != null ? option.getName() : "不喜欢");
            return textView;
        }
    }

    /**
     * Called once per tap, after dismiss(), with the tapped leaf reason, or with null when it
     * could not be read from the adapter.
     */
    public interface DislikeListener{
        void onSelected(FilterWord option);
    }
}
