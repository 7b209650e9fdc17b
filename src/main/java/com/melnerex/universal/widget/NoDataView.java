/*
 * Shows a placeholder panel with an image, a title and two buttons in place of missing content.
 * init inflates the layout into the frame and hides it, setType picks image, text and button state
 * for a numeric type and shows the panel, and gone hides it again. Button clicks go to the
 * listener passed to setOnClickListener.
 */
package com.melnerex.universal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.melnerex.universal.R;
import com.melnerex.universal.utils.GlideUtils;

/**
 * @description: 无数据显示页面
 **/
public class NoDataView extends FrameLayout {

    private ImageView imgNodata;
    private TextView title;
    private View view;
    /**
     * Set by the first setType call; together with the current visibility it decides whether a
     * later setType call is ignored.
     */
    private boolean isSet = false;
    private Button load;
    private Button noCollection;
    private OnClickListener onClickListener;

    public NoDataView(@NonNull Context context) {
        super(context);
        init();
    }

    public NoDataView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void setOnClickListener(OnClickListener onClickListener) {
        // The listener reaches the two buttons only, because super is not called, so the frame
        // itself gets none; a null argument is stored but leaves the buttons' earlier listeners in
        // place.
        this.onClickListener = onClickListener;
        if (onClickListener != null) {
            load.setOnClickListener(onClickListener);
            noCollection.setOnClickListener(onClickListener);
        }
    }

    private void init() {
        // Inflated without a parent, so the layout root's own layout parameters are dropped and
        // addView gives it the frame's default ones.
        view = LayoutInflater.from(getContext()).inflate(R.layout.custom_nodata, null, false);
        title = view.findViewById(R.id.noData);
        imgNodata = view.findViewById(R.id.img_yq_nodata);
        load = view.findViewById(R.id.load);
        noCollection = view.findViewById(R.id.no_collection);
        addView(view);
        // Stays hidden until setType is called.
        setVisibility(GONE);

        if (onClickListener != null) {
            load.setOnClickListener(onClickListener);
            noCollection.setOnClickListener(onClickListener);
        }

        GlideUtils.INSTANCE.with(this).load(R.drawable.collection_nodata).into(imgNodata);
    }

    /**
     * Only the first call has any effect while the view is shown. After the view was hidden, by
     * gone() or by its visibility, the next call applies its type again.
     */
    public void setType(int type) {
        if (isSet && getVisibility() == VISIBLE) {
            return;
        }
        isSet = true;

        setVisibility(VISIBLE);
        // Each branch sets the image and title. Only type 1 shows the load button, and only type 6
        // hides it and styles the noCollection button, so those changes and the type-6 title
        // colour carry over into later calls with other types. Any other type value just makes the
        // view visible with the content it already has.
        if (type == 0) {
            GlideUtils.INSTANCE.with(this).load(R.drawable.collection_nodata).into(imgNodata);
            title.setText("暂无邀请数据");
        } else if (type == 1) {
            GlideUtils.INSTANCE.with(this).load(R.drawable.icon_no_net_data).into(imgNodata);
            title.setText(getContext().getString(R.string.network_invalid));
            load.setVisibility(VISIBLE);
        } else if (type == 2) {
            GlideUtils.INSTANCE.with(this).load(R.drawable.collection_nodata).into(imgNodata);
            title.setText("暂无数据");
        } else if (type == 3) {
            GlideUtils.INSTANCE.with(this).load(R.drawable.collection_nodata).into(imgNodata);
            title.setText("没有反馈记录");
        } else if (type == 4) {
            GlideUtils.INSTANCE.with(this).load(R.drawable.collection_nodata).into(imgNodata);
            title.setText("暂无历史记录");
        } else if (type == 5) {
            GlideUtils.INSTANCE.with(this).load(R.drawable.collection_nodata).into(imgNodata);
            title.setText("暂无收支记录");
        } else if (type == 6) {
            GlideUtils.INSTANCE.with(this).load(R.drawable.collection_nodata).into(imgNodata);
            title.setText("您还没有收藏内容");
            title.setTextColor(getResources().getColor(R.color.yhxy));
            load.setVisibility(GONE);

            noCollection.setVisibility(VISIBLE);
            noCollection.setBackgroundResource(R.drawable.shape_btn);
            noCollection.setTextColor(getResources().getColor(R.color.white));
            noCollection.setText(getContext().getString(R.string.read_for_moeny));
        }
    }

    public void gone() {
        setVisibility(GONE);
    }
}
