/*
 * Bottom-anchored dialog for one game, offering share targets, feedback, reload and bind buttons,
 * and a shortcut button. onCreate sets the layout and window and then loads the game's info
 * asynchronously; only when a non-empty result arrives does bindGameInfo fill the header, attach
 * every click listener and set up the shortcut button. onClick routes each button to CmShare, the
 * optional ShareListener, a share report or shortcut creation, and then dismisses. The loaded info
 * replaces gameId and sets gameName, and later shares, reports and the shortcut use these values.
 */
package com.cmcm.cmgame.int_.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.melnerex.desktop.R;
import com.cmcm.cmgame.shortcut.creator.ShortcutCreator;
import com.cmcm.cmgame.shortcut.creator.ShortcutSupport;
import com.cmcm.cmgame.shortcut.model.ShortcutInfo;
import com.cmcm.cmgame.common.view.CmGameRoundImageView;
import com.cmcm.cmgame.gamedata.GameInfoLoader;
import com.cmcm.cmgame.gamedata.bean.GameInfo;
import com.cmcm.cmgame.ui.image.ImageLoader;
import com.cmcm.cmgame.user.UserManager;
import com.cmcm.cmgame.report.ReportEvent;
import com.cmcm.cmgame.sharelib.CmShare;
import com.cmcm.cmgame.sharelib.CmShareBean;
import com.cmcm.cmgame.sharelib.gamemoneysdk_share_info;
import com.cmcm.cmgame.utils.AppInfo;
import com.cmcm.cmgame.utils.CollectionUtils;
import com.cmcm.cmgame.utils.HashUtils;

import java.util.ArrayList;
import java.util.List;

public class ShareDialog extends Dialog implements View.OnClickListener {
    private ShareListener listener;
    private String gameName;
    private String gameId;
    private CmGameRoundImageView iconView;
    /**
     * Passed to CmShare and to share reports, and decides whether buildExtParam adds extra
     * parameters.
     */
    private int action;

    public ShareDialog(Activity activity, String gameId, int action) {
        super(activity, R.style.cmgamesdk_dialog);
        this.gameId = gameId;
        this.action = action;
    }

    private void loadGameInfo() {
        // Requests info for this single game id; the callback uses only the first result and
        // ignores an empty one, which leaves the dialog unbound.
        this.fetchGameInfo(new ArrayList<String>(1) {
            {
                this.add(ShareDialog.this.gameId);
            }
        }, new GameInfoLoader.Callback() {
            @Override
            public void onLoaded(List<GameInfo> list) {
                if (CollectionUtils.isNotEmpty(list)) {
                    GameInfo info = list.get(0);
                    ShareDialog.this.gameName = info.getName();
                    ShareDialog.this.gameId = info.getGameId();
                    ShareDialog.this.bindGameInfo(info);
                }

            }
        });
    }

    private void setupShortcutButton() {
        View shortcutButton = this.findViewById(R.id.create_shortcut_btn);
        boolean supported = ShortcutSupport.isSupported(this.getContext());
        // 0 is VISIBLE and 4 is INVISIBLE, so on an unsupported device the button keeps its space;
        // the listener is attached either way.
        shortcutButton.setVisibility(supported ? 0 : 4);
        shortcutButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The first two share targets also call listener.onShared; the last two share without
        // notifying the listener.
        if (id == R.id.share_wechat_friend_ly) {
            (new CmShare()).with(this.getContext()).action(this.action).gameId(this.gameId).extParam(this.buildExtParam(this.action)).type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.WEIXIN).to();
            if (this.listener != null) {
                this.listener.onShared();
            }
        } else if (id == R.id.share_wechat_friend_circle_ly) {
            (new CmShare()).with(this.getContext()).action(this.action).gameId(this.gameId).extParam(this.buildExtParam(this.action)).type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.WEIXIN_CIRCLE).to();
            if (this.listener != null) {
                this.listener.onShared();
            }
        } else if (id == R.id.share_qq_friend_ly) {
            (new CmShare()).with(this.getContext()).action(this.action).gameId(this.gameId).extParam(this.buildExtParam(this.action)).type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.QQ).to();
        } else if (id == R.id.share_qzone_ly) {
            (new CmShare()).with(this.getContext()).action(this.action).gameId(this.gameId).extParam(this.buildExtParam(this.action)).type(CmShare.SHARE_TYPE.SEND_WEB).media(CmShare.SHARE_MEDIA.QZONE).to();
        } else if (id == R.id.layout_feedback) {
            if (this.listener != null) {
                this.listener.onFeedback();
            }
        } else if (id == R.id.layout_reload) {
            if (this.listener != null) {
                this.listener.onReload();
            }
        } else if (id == R.id.layout_bind) {
            if (this.listener != null) {
                this.listener.onBind();
            }
        } else if (id == R.id.butn_cancel) {
            // When sharing is enabled, a cancel sends a share report with code "3" for this game
            // and action.
            if (AppInfo.isShareEnabled()) {
                CmShareBean shareBean = new CmShareBean();
                shareBean.setGameId(this.gameId);
                shareBean.setAction(this.action);
                (new gamemoneysdk_share_info()).reportShareAction(shareBean, "3");
            }
        } else if (id == R.id.create_shortcut_btn) {
            this.createShortcut();
        }

        // Every click, including an id not matched above, ends by closing the dialog.
        this.dismiss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (this.getWindow() != null) {
            this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }

        this.setContentView(R.layout.cmgame_sdk_dialog_game_more_list);
        this.setCanceledOnTouchOutside(false);
        this.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        // Full width (-1) and wrapped height (-2), pinned to the bottom by gravity 80
        // (Gravity.BOTTOM) over a transparent background.
        this.getWindow().setLayout(-1, -2);
        this.getWindow().setGravity(80);
        // This later call overrides the false set above, so a touch outside cancels the dialog.
        this.setCanceledOnTouchOutside(true);
        // The views stay unfilled and without click listeners until the asynchronous load delivers
        // a result.
        this.loadGameInfo();
    }

    @Override
    public void show() {
        super.show();
    }

    /**
     * Sends event id 23 tagged with the loaded game name; createShortcut calls it before building
     * the shortcut.
     */
    private void reportClick() {
        (new ReportEvent()).setGameName(this.gameName).setEventId(23).send();
    }

    @VisibleForTesting
    void fetchGameInfo(@NonNull List<String> gameIds, GameInfoLoader.Callback callback) {
        GameInfoLoader.load(gameIds, callback);
    }

    private void bindGameInfo(GameInfo info) {
        // Stored for createShortcut, which takes its drawable; the shortcut button is wired only
        // from this method, so iconView is set whenever that button can be clicked.
        this.iconView = (CmGameRoundImageView) this.findViewById(R.id.icon_image);
        ImageLoader.loadImage(this.getContext(), info.getIconUrlSquare(), this.iconView);
        TextView name = (TextView) this.findViewById(R.id.text_name);
        name.setText(info.getName());
        TextView slogan = (TextView) this.findViewById(R.id.text_des);
        slogan.setText(info.getSlogan());
        TextView onlineNum = (TextView) this.findViewById(R.id.text_num);
        // HashUtils.getInt with the game id and a default of 0 supplies the number that is
        // formatted into the online-number string.
        int online = HashUtils.getInt(info.getGameId(), 0);
        String text = String.format(this.getContext().getResources().getString(R.string.cmgame_sdk_format_online_num), online);
        onlineNum.setText(text);
        TextView textUserId = (TextView) this.findViewById(R.id.text_uid);
        textUserId.setText("用戶: " + UserManager.getInstance().getUserId());
        TextView textBind = (TextView) this.findViewById(R.id.text_bind);
        this.findViewById(R.id.share_wechat_friend_ly).setOnClickListener(this);
        this.findViewById(R.id.share_wechat_friend_circle_ly).setOnClickListener(this);
        this.findViewById(R.id.share_qq_friend_ly).setOnClickListener(this);
        this.findViewById(R.id.share_qzone_ly).setOnClickListener(this);
        this.findViewById(R.id.layout_feedback).setOnClickListener(this);
        this.findViewById(R.id.layout_reload).setOnClickListener(this);
        this.findViewById(R.id.layout_bind).setOnClickListener(this);
        this.findViewById(R.id.butn_cancel).setOnClickListener(this);
        // With sharing disabled, the divider, title and share group are set to GONE (8), which
        // frees their space; otherwise a share report with code "1" is sent for this game and
        // action.
        if (!AppInfo.isShareEnabled()) {
            this.findViewById(R.id.line_share).setVisibility(8);
            this.findViewById(R.id.share_title).setVisibility(8);
            this.findViewById(R.id.share_group).setVisibility(8);
        } else {
            CmShareBean shareBean = new CmShareBean();
            shareBean.setGameId(this.gameId);
            shareBean.setAction(this.action);
            (new gamemoneysdk_share_info()).reportShareAction(shareBean, "1");
        }

        if (!AppInfo.isBindEnabled()) {
            // INVISIBLE (4) keeps the bind item's space in the layout.
            this.findViewById(R.id.layout_bind).setVisibility(4);
        } else {
            String mobile = HashUtils.getString("key_masked_mobile", "");
            // An empty stored masked mobile picks the login label; any other value picks the
            // logged-in label.
            int bindTextId = TextUtils.isEmpty(mobile) ? R.string.cmgame_sdk_item_login : R.string.cmgame_sdk_item_logged;
            textBind.setText(bindTextId);
        }

        this.setupShortcutButton();
    }

    @VisibleForTesting
    void createShortcut() {
        // The event is reported before the shortcut is built from the loaded name, a URI string
        // with the game id put in at %s, and the icon's current drawable.
        this.reportClick();
        ShortcutInfo gameShortCutInfo = new ShortcutInfo("", this.gameName, String.format("cfgame://game?game_id=%s", this.gameId));
        (new ShortcutCreator()).create(this.getContext(), gameShortCutInfo, this.iconView.getDrawable());
    }

    private String buildExtParam(int action) {
        // Extra parameters go only to actions in the range [100002, 200000]; outside it this
        // returns an empty string. Example: action 100005 gives
        // "app_id=…&scene_id=100005&parent_uid=…&timestamp=<now ms>".
        return 100002 <= action && action <= 200000 ? "app_id=" + AppInfo.getAppId() + "&scene_id=" + action + "&parent_uid=" + AppInfo.getParentUid() + "&timestamp=" + System.currentTimeMillis() : "";
    }

    /**
     * The listener is optional, and onClick checks it for null before each call, so with none set
     * the feedback, reload and bind buttons only dismiss.
     */
    public void setShareListener(ShareListener listener) {
        this.listener = listener;
    }

    public interface ShareListener {
        void onReload();

        void onFeedback();

        void onBind();

        void onShared();
    }
}
