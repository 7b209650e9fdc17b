/*
 * Fills the router's path table for the "view" group. Each entry maps a path string to an activity
 * class plus metadata built by RouteMeta.build. Routes whose screens take extras also carry a map
 * from extra name to a numeric type code. The router passes in the map, and one call registers
 * every route of the group into it.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melnerex.desktop.mvp.view.activity.ArticleCollectionActivity;
import com.melnerex.desktop.mvp.view.activity.BalanceOfPaymentsRecordsActivity;
import com.melnerex.desktop.mvp.view.activity.BindAlipayInfoActivity;
import com.melnerex.desktop.mvp.view.activity.BindingInvitationCodeActivity;
import com.melnerex.desktop.mvp.view.activity.ChannelManagerActivity;
import com.melnerex.desktop.mvp.view.activity.ClassifyDetailActivity;
import com.melnerex.desktop.mvp.view.activity.CmGameActivity;
import com.melnerex.desktop.mvp.view.activity.EditProfileActivity;
import com.melnerex.desktop.mvp.view.activity.FeedbackActivity;
import com.melnerex.desktop.mvp.view.activity.FeedbackListActivity;
import com.melnerex.desktop.mvp.view.activity.HomeActivity;
import com.melnerex.desktop.mvp.view.activity.InvitedToEarnActivity;
import com.melnerex.desktop.mvp.view.activity.LoginActivity;
import com.melnerex.desktop.mvp.view.activity.LuckyWheelActivity;
import com.melnerex.desktop.mvp.view.activity.LuckyWheelRecordActivity;
import com.melnerex.desktop.mvp.view.activity.MessageBoxActivity;
import com.melnerex.desktop.mvp.view.activity.PermissionCheckActivity;
import com.melnerex.desktop.mvp.view.activity.ScratchRecordActivity;
import com.melnerex.desktop.mvp.view.activity.ScratchTicketActivity;
import com.melnerex.desktop.mvp.view.activity.ScratchTicketDetailActivity;
import com.melnerex.desktop.mvp.view.activity.SettingActivity;
import com.melnerex.desktop.mvp.view.activity.ShortVideoDetailActivity;
import com.melnerex.desktop.mvp.view.activity.StorageActivity;
import com.melnerex.desktop.mvp.view.activity.StorageShortVideoDetailActivity;
import com.melnerex.desktop.mvp.view.activity.SubmitWithdrawActivity;
import com.melnerex.desktop.mvp.view.activity.TbsGeneralWebViewActivity;
import com.melnerex.desktop.mvp.view.activity.UploadWorksActivity;
import com.melnerex.desktop.mvp.view.activity.VideoTaskDescriptionActivity;
import com.melnerex.desktop.mvp.view.activity.WithdrawActivity;
import com.melnerex.desktop.mvp.view.activity.WithdrawRecordActivity;
import com.melnerex.desktop.test.ShareSdkTestActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * Its loadInto is reached through the "view" entry of the root table, so the group argument in
 * each entry below must stay "view".
 */
public class ARouter$$Group$$view implements IRouteGroup {
  /**
   * Load router map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Every entry has the same shape: the map key equals the third argument, the fourth is the
    // group, and a null fifth argument means no typed extras. The last two arguments, -1 and
    // Integer.MIN_VALUE, fill the priority and extra slots of RouteMeta.build. Because atlas is a
    // Map, putting the same path twice keeps only the later entry.
    atlas.put("/view/activity/balance_record", RouteMeta.build(RouteType.ACTIVITY, BalanceOfPaymentsRecordsActivity.class, "/view/activity/balance_record", "view", null, -1, -2147483648));
    // Each double-brace HashMap is an anonymous subclass filled by its instance initializer. Here
    // five extra names are declared, sharing three distinct codes: 8, 3 and 4.
    atlas.put("/view/activity/bind_alipay", RouteMeta.build(RouteType.ACTIVITY, BindAlipayInfoActivity.class, "/view/activity/bind_alipay", "view", new HashMap<String, Integer>() {{put("alipay_account", 8); put("withdraw_type", 3); put("action_type", 3); put("alipay_real_name", 8); put("app_withdraw_setting_id", 4); }}, -1, -2147483648));
    atlas.put("/view/activity/binding_invitation_code", RouteMeta.build(RouteType.ACTIVITY, BindingInvitationCodeActivity.class, "/view/activity/binding_invitation_code", "view", null, -1, -2147483648));
    // Codes are recorded per route, so a name can appear in several maps independently. "type"
    // here and "type" in the short video detail route both use code 3, but each map belongs only
    // to its own path.
    atlas.put("/view/activity/channel_manager", RouteMeta.build(RouteType.ACTIVITY, ChannelManagerActivity.class, "/view/activity/channel_manager", "view", new HashMap<String, Integer>() {{put("type", 3); }}, -1, -2147483648));
    // Three extras: detail_name with code 8, and detail_type and detail_type_id with code 3.
    atlas.put("/view/activity/classify_detail", RouteMeta.build(RouteType.ACTIVITY, ClassifyDetailActivity.class, "/view/activity/classify_detail", "view", new HashMap<String, Integer>() {{put("detail_name", 8); put("detail_type", 3); put("detail_type_id", 3); }}, -1, -2147483648));
    atlas.put("/view/activity/cm_game", RouteMeta.build(RouteType.ACTIVITY, CmGameActivity.class, "/view/activity/cm_game", "view", null, -1, -2147483648));
    // The path segment need not match the class name: "collection" leads to
    // ArticleCollectionActivity, because lookups go by the path string alone.
    atlas.put("/view/activity/collection", RouteMeta.build(RouteType.ACTIVITY, ArticleCollectionActivity.class, "/view/activity/collection", "view", null, -1, -2147483648));
    atlas.put("/view/activity/edit_profile", RouteMeta.build(RouteType.ACTIVITY, EditProfileActivity.class, "/view/activity/edit_profile", "view", null, -1, -2147483648));
    atlas.put("/view/activity/feed_back", RouteMeta.build(RouteType.ACTIVITY, FeedbackActivity.class, "/view/activity/feed_back", "view", null, -1, -2147483648));
    atlas.put("/view/activity/feed_back_list", RouteMeta.build(RouteType.ACTIVITY, FeedbackListActivity.class, "/view/activity/feed_back_list", "view", null, -1, -2147483648));
    // The home route declares four extras, all with code 8. One of them is "from", which the web
    // view route further down also declares with code 8.
    atlas.put("/view/activity/home", RouteMeta.build(RouteType.ACTIVITY, HomeActivity.class, "/view/activity/home", "view", new HashMap<String, Integer>() {{put("pushOther", 8); put("from", 8); put("pushJump", 8); put("pushType", 8); }}, -1, -2147483648));
    atlas.put("/view/activity/invited_to_earn", RouteMeta.build(RouteType.ACTIVITY, InvitedToEarnActivity.class, "/view/activity/invited_to_earn", "view", null, -1, -2147483648));
    atlas.put("/view/activity/login", RouteMeta.build(RouteType.ACTIVITY, LoginActivity.class, "/view/activity/login", "view", null, -1, -2147483648));
    atlas.put("/view/activity/lucky_wheel", RouteMeta.build(RouteType.ACTIVITY, LuckyWheelActivity.class, "/view/activity/lucky_wheel", "view", null, -1, -2147483648));
    atlas.put("/view/activity/lucky_wheel_record", RouteMeta.build(RouteType.ACTIVITY, LuckyWheelRecordActivity.class, "/view/activity/lucky_wheel_record", "view", null, -1, -2147483648));
    atlas.put("/view/activity/message_box", RouteMeta.build(RouteType.ACTIVITY, MessageBoxActivity.class, "/view/activity/message_box", "view", null, -1, -2147483648));
    atlas.put("/view/activity/permission", RouteMeta.build(RouteType.ACTIVITY, PermissionCheckActivity.class, "/view/activity/permission", "view", null, -1, -2147483648));
    atlas.put("/view/activity/scratch_ticket", RouteMeta.build(RouteType.ACTIVITY, ScratchTicketActivity.class, "/view/activity/scratch_ticket", "view", null, -1, -2147483648));
    // The single extra "id" uses code 4, which otherwise appears in this group only for
    // app_withdraw_setting_id in the Alipay binding route.
    atlas.put("/view/activity/scratch_ticket_detail", RouteMeta.build(RouteType.ACTIVITY, ScratchTicketDetailActivity.class, "/view/activity/scratch_ticket_detail", "view", new HashMap<String, Integer>() {{put("id", 4); }}, -1, -2147483648));
    atlas.put("/view/activity/scratch_ticket_record", RouteMeta.build(RouteType.ACTIVITY, ScratchRecordActivity.class, "/view/activity/scratch_ticket_record", "view", null, -1, -2147483648));
    atlas.put("/view/activity/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/view/activity/setting", "view", null, -1, -2147483648));
    // This route and the storage short video detail route both declare "detail_data" with code 10,
    // the only uses of that code in the group, so the two screens take that extra under the same
    // name and code.
    atlas.put("/view/activity/short_video_detail", RouteMeta.build(RouteType.ACTIVITY, ShortVideoDetailActivity.class, "/view/activity/short_video_detail", "view", new HashMap<String, Integer>() {{put("type", 3); put("detail_data", 10); }}, -1, -2147483648));
    // storage_type with code 3 is declared here and again in the next route.
    atlas.put("/view/activity/storage", RouteMeta.build(RouteType.ACTIVITY, StorageActivity.class, "/view/activity/storage", "view", new HashMap<String, Integer>() {{put("storage_type", 3); }}, -1, -2147483648));
    atlas.put("/view/activity/storage_short_video_detail", RouteMeta.build(RouteType.ACTIVITY, StorageShortVideoDetailActivity.class, "/view/activity/storage_short_video_detail", "view", new HashMap<String, Integer>() {{put("storage_type", 3); put("detail_data", 10); }}, -1, -2147483648));
    atlas.put("/view/activity/submit_withdraw", RouteMeta.build(RouteType.ACTIVITY, SubmitWithdrawActivity.class, "/view/activity/submit_withdraw", "view", null, -1, -2147483648));
    // Three extras, all with code 8: from, title and url.
    atlas.put("/view/activity/tbs_general_web_view", RouteMeta.build(RouteType.ACTIVITY, TbsGeneralWebViewActivity.class, "/view/activity/tbs_general_web_view", "view", new HashMap<String, Integer>() {{put("from", 8); put("title", 8); put("url", 8); }}, -1, -2147483648));
    atlas.put("/view/activity/test", RouteMeta.build(RouteType.ACTIVITY, ShareSdkTestActivity.class, "/view/activity/test", "view", null, -1, -2147483648));
    atlas.put("/view/activity/upload_works", RouteMeta.build(RouteType.ACTIVITY, UploadWorksActivity.class, "/view/activity/upload_works", "view", null, -1, -2147483648));
    // The path segment is shortened to "des" relative to the class name, and only the exact string
    // written here matches.
    atlas.put("/view/activity/video_task_des", RouteMeta.build(RouteType.ACTIVITY, VideoTaskDescriptionActivity.class, "/view/activity/video_task_des", "view", new HashMap<String, Integer>() {{put("sign_in_day_count", 3); }}, -1, -2147483648));
    // withdraw and withdraw_record are separate keys, and a path that is a prefix of another is
    // still found only by its exact string.
    atlas.put("/view/activity/withdraw", RouteMeta.build(RouteType.ACTIVITY, WithdrawActivity.class, "/view/activity/withdraw", "view", null, -1, -2147483648));
    // Entries are listed in path order, which has no effect on lookup because atlas is keyed by
    // path.
    atlas.put("/view/activity/withdraw_record", RouteMeta.build(RouteType.ACTIVITY, WithdrawRecordActivity.class, "/view/activity/withdraw_record", "view", null, -1, -2147483648));
  }
}
