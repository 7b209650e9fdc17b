/*
 * Base for bottom-anchored dialogs whose content sits inside a DraggableLayout. onCreate sizes and
 * positions the window, inflates the shared dialog_bottom shell, asks the subclass for its view
 * through onCreateView, adds that view to the drag container, then hands the root to
 * onViewCreated. show and dismiss drive the layout's open and close, and the layout's close
 * callback dismisses the dialog. Where isVIVORoom holds, the window is moved up by the status bar
 * height and touch events are shifted by the same amount.
 */
package com.draralio.sdk.common.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.melnerex.desktop.R;
import com.draralio.sdk.common.ui.dialog.bottomsheet.DraggableLayout;
import com.draralio.sdk.common.util.FSScreen;
import com.draralio.sdk.common.util.RomUtils;

public abstract class BaseDialog extends Dialog implements DraggableLayout.OnCloseListener {

    /**
     * Null until onCreate runs, which is why show and dismiss check it.
     */
    DraggableLayout dragLayout;
    /**
     * Main-thread handler used to delay opening the drag layout.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    public BaseDialog(@NonNull Context context) {
        super(context, R.style._XPopup_TransparentDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without a window, none of the setup below runs, including setting the content view.
        if (getWindow() == null) {
            return;
        }
        getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // Both branches set the same layout; the only difference is the upward shift of the decor
        // view.
        if (isVIVORoom()) {
            getWindow().getDecorView().setTranslationY(-FSScreen.getStatusBarHeight());
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(FSScreen.getAppHeight(getContext()), FSScreen.getScreenHeight()));
        } else {
            getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, Math.max(FSScreen.getAppHeight(getContext()), FSScreen.getScreenHeight()));
        }
        // These attributes override the height just set: the window ends up getWindowHeightDp dp
        // tall, 464 by default, and as wide as the shorter screen side, so in landscape it keeps
        // its portrait width.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.height = FSScreen.dip2px(getWindowHeightDp());
        params.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        params.width = Math.min(FSScreen.getScreenWidth(), FSScreen.getScreenHeight());
        getWindow().setAttributes(params);

        // On API 19 and 20 the status and navigation bars are made translucent; the next step
        // clears translucent status again on API 19, leaving only the navigation bar translucent
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            setWindowFlag(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS | WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, true);
        }

        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }

        View contentView = View.inflate(getContext(), R.layout.dialog_bottom, null);
        // The container view in dialog_bottom must be a DraggableLayout, or this assignment throws
        // a ClassCastException.
        dragLayout = contentView.findViewById(R.id.container);

        dragLayout.setOnCloseListener(this);
        // The subclass receives the whole inflated shell as parent, but its returned view is added
        // to the drag container, not to that parent.
        View contentV = onCreateView(LayoutInflater.from(getContext()), (ViewGroup) contentView);

        if (contentV != null) {
            dragLayout.addView(contentV);
        }

        setContentView(contentView);

        onViewCreated(contentView);
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
    }

    /**
     * True only when RomUtils.isVivo reports true, the API level is 26 or 27, and the model name
     * contains no upper- or lower-case X.
     */
    public boolean isVIVORoom() {
        boolean isX = false;

        if (Build.MODEL.contains("X") || Build.MODEL.contains("x")) {
            isX = true;
        }

        return RomUtils.isVivo()
                && (Build.VERSION.SDK_INT == Build.VERSION_CODES.O || Build.VERSION.SDK_INT == Build.VERSION_CODES.O_MR1)
                && !isX;
    }

    public void setWindowFlag(final int bits, boolean on) {
        WindowManager.LayoutParams winParams = getWindow().getAttributes();

        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }

        getWindow().setAttributes(winParams);
    }

    /**
     * Returns an empty string instead of throwing when the id has no resource entry.
     */
    private String getResNameById(int id) {
        String resName;

        try {
            resName = getContext().getResources().getResourceEntryName(id);
        } catch (Exception e) {
            resName = "";
        }

        return resName;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (isVIVORoom()) {
            //窗口上移了状态栏高度，触摸坐标需同步偏移
            ev.setLocation(ev.getX(), ev.getY() + FSScreen.getStatusBarHeight());
        }

        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void show() {
        // Posted with a 10 ms delay so the layout opens only after super.show below has run,
        // provided show is called on the main thread.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (dragLayout != null) {
                    dragLayout.open();
                }
            }
        }, 10);

        super.show();
    }

    @Override
    public void dismiss() {
        // Starts closing the layout and dismisses in the same call, without waiting for the close
        // to finish.
        if (dragLayout != null) {
            dragLayout.close();
        }

        super.dismiss();
    }

    /**
     * Called by DraggableLayout through OnCloseListener; it goes through dismiss, which calls
     * close on the layout once more.
     */
    @Override
    public void onClose() {
        dismiss();
    }

    @Override
    public void onOpen() {

    }

    @Override
    public void onDrag(int y, float percent, boolean isScrollUp) {

    }

    /**
     * 窗口高度 dp为单位,可重写。
     */
    protected int getWindowHeightDp() {
        return 464;
    }

    /**
     * 子view封装接口
     *
     * @param inflater 布局加载器
     * @param parent   父布局，对话框的根布局
     * @return 返回的子view
     */
    protected abstract View onCreateView(LayoutInflater inflater, ViewGroup parent);

    /**
     * view创建完成
     */
    protected abstract void onViewCreated(View view);
}
