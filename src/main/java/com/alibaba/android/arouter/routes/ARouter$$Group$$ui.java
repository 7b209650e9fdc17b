/*
 * Fills the router's path table for the "ui" group with one activity route that declares no typed
 * extras.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melnerex.desktop.webview.GeneralWebViewActivity;

import java.util.Map;

public class ARouter$$Group$$ui implements IRouteGroup {
  /**
   * Load router map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The map key repeats the path argument, and "ui" matches the name this group is registered
    // under in the root table.
    atlas.put("/ui/activity/web", RouteMeta.build(RouteType.ACTIVITY, GeneralWebViewActivity.class, "/ui/activity/web", "ui", null, -1, -2147483648));
  }
}
