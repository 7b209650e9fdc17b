/*
 * Popup menu with refresh, feedback, login and exit entries that reports taps to a
 * MoreMenuListener. The caller measures the content with measureContent, can read its size for
 * placement, and animates the menu in with slideIn; that direction also sets the slide-out. A
 * dismiss first plays a 200 ms slide-out and closes the window only when that animation ends. Any
 * menu tap dismisses the popup after notifying the listener.
 */
package com.cmcm.cmgame.ui.popup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.report.ReportEvent2;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.HashUtils;

public class MorePopupWindow extends PopupWindow implements View.OnClickListener {
    private MoreMenuListener listener;

    /**
     * Measured content size, filled by measureContent and zero until it runs.
     */
    private int contentWidth, contentHeight;
    // 1：从右侧滑入/滑出，2：从左侧滑入/滑出
    private int slideDirection;
    /**
     * Set when the slide-out ends so that the following dismiss closes the window instead of
     * animating again. It is never reset, so after the first close each later dismiss closes at
     * once.
     */
    private boolean dismissing;

    public MorePopupWindow(Context context) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.cmgame_sdk_popup_window_more_list, null);
        setContentView(contentView);

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        bindLoginLabel(contentView);
        contentView.findViewById(R.id.cmgame_sdk_item_login). setOnClickListener(this);

        contentView.findViewById(R.id.cmgame_sdk_item_refresh).setOnClickListener(this);
        contentView.findViewById(R.id.cmgame_sdk_item_feedback).setOnClickListener(this);
        contentView.findViewById(R.id.cmgame_sdk_item_exit).setOnClickListener(this);


        setOutsideTouchable(true);
        // Window animations are off because slideIn and animateOut move the content view
        // themselves.
        setAnimationStyle(0);

    }

    /**
     * Slides the content by its measured width toward the side given to slideIn; for example,
     * direction 2 with width 300 ends at -300. Any other direction leaves it in place, and the
     * real close happens in onAnimationEnd.
     */
    private void animateOut(){
        View popupView = getContentView();
        float to = 0;
        if (slideDirection == 2) {
            to = -popupView.getMeasuredWidth();
        } else if (slideDirection == 1) {
            to = popupView.getMeasuredWidth();
        }
        ObjectAnimator translationX = ObjectAnimator.ofFloat(popupView, "translationX", 0, to).setDuration(200);
        translationX.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                dismissing = true;
                MorePopupWindow.this.dismiss();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        translationX.setInterpolator(new AccelerateInterpolator());
        translationX.start();

    }

    public int getContentWidth() {
        return contentWidth;
    }

    public int getContentHeight() {
        return contentHeight;
    }

    @Override
    public void dismiss() {
        // 先播放滑出动画，动画结束后才真正关闭
        if(dismissing){
            super.dismiss();
        }else {
            animateOut();
        }
    }

    public interface MoreMenuListener {
        void onRefresh();
        void onFeedback();
        void onLogin();
        void onExit();
    }

    @Override
    public void onClick(View v) {
        // The login label also routes here when bindLoginLabel enabled it; only the login branch
        // reports an event before notifying the listener.
        int id = v.getId();
        if (R.id.cmgame_sdk_item_refresh == id) {
            if (listener != null) {
                listener.onRefresh();
            }
        } else if (R.id.cmgame_sdk_item_feedback == id) {
            if (listener != null) {
                listener.onFeedback();
            }
        }
        else if (R.id.cmgame_sdk_item_login == id || R.id.cmgame_sdk_item_login_tv == id) {
            new ReportEvent2().report("右上角反馈入口", 2, "", "");
            if (listener != null) {
                listener.onLogin();
            }
        }else if (R.id.cmgame_sdk_item_exit == id) {
            if (listener != null) {
                listener.onExit();
            }
        }
        // Runs for every click, listener or not, so the menu always closes through the slide-out.
        dismiss();
    }

    private void bindLoginLabel(View contentView) {
        TextView textView = contentView.findViewById(R.id.cmgame_sdk_item_login_tv);
        if (AppInfo.isLoginEnabled()) {
            textView.setVisibility(View.VISIBLE);
            // Shows the logged-in text only when a stored masked mobile number is non-empty.
            textView.setText(TextUtils.isEmpty(HashUtils.getString("key_masked_mobile", ""))?R.string.cmgame_sdk_item_login:R.string.cmgame_sdk_item_logged);
            textView.setOnClickListener(this);
        } else {
            textView.setVisibility(View.GONE);
        }
    }

    /**
     * Expects measured content, so call measureContent first; direction 1 starts one width to the
     * right, and an unmeasured width of 0 makes the content appear without moving.
     */
    public void slideIn(int direction){
        this.slideDirection = direction;
        View popupView = getContentView();
        float from = 0;
        if (direction == 2) {
            from = -popupView.getMeasuredWidth();
        } else if (direction == 1) {
            from = popupView.getMeasuredWidth();
        }
        ObjectAnimator translationX = ObjectAnimator.ofFloat(popupView, "translationX", from, 0).setDuration(200);
        translationX.setInterpolator(new AccelerateInterpolator());
        translationX.start();
    }

    public void measureContent() {
        // Measures with unspecified constraints (a spec of 0 is UNSPECIFIED), so the stored size
        // is the content's natural wrap size.
        getContentView().measure(0,0);
        contentWidth = getContentView().getMeasuredWidth();
        contentHeight = getContentView().getMeasuredHeight();
    }

    public void setListener(MoreMenuListener listener) {
        this.listener = listener;
    }
}
