/*
 * Shows a popup item as a dialog with an image and a close button. showPopup stores the item
 * before showing, and initViews reads that item to load the picture and wire both clicks, so the
 * item must be set first. A null item leaves the dialog unshown. Tapping close only dismisses;
 * tapping the image runs the item's click action, dismisses the dialog and reports the click for
 * its popup id to MagicDialogManager.
 */
package com.cmcm.cmgame.popup.view;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.popup.MagicDialogManager;
import com.cmcm.cmgame.popup.helper.DialogClickHandler;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.int_.dialog.BaseDialog;
import com.cmcm.cmgame.magicdialog.bean.PopItemBean;

public class MagicDialog extends BaseDialog implements View.OnClickListener {

    private PopItemBean popItem;

    public MagicDialog(Activity activity) {
        super(activity);
    }

    public void showPopup(PopItemBean popItem) {
        if (popItem == null) {
            return;
        }
        // Must be assigned before show() because initViews dereferences this field.
        this.popItem = popItem;
        super.show();
    }

    @Override
    protected void initViews() {
        String picUrl = popItem.getPicture_url();
        findViewById(R.id.cmgame_sdk_dialog_close).setOnClickListener(this);
        ImageView image = findViewById(R.id.cmgame_sdk_dialog_image);
        ImageLoader.loadImage(getContext(), picUrl, image);
        image.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cmgame_sdk_dialog_close) {
            // 关闭按钮点击
            dismiss();
        } else if(id == R.id.cmgame_sdk_dialog_image) {
            // 图片点击
            DialogClickHandler.handleClick(getContext(), popItem);
            dismiss();
            // popItem stays set after dismiss, so its popup id is still readable here.
            MagicDialogManager.getInstance().markClicked(this.popItem.getPopups_id());
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.cmgame_sdk_magic_dialog_activity;
    }
}
