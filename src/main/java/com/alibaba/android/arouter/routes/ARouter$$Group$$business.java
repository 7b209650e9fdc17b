/*
 * Registers one route for ARouter: loadInto puts the path /business/common/container into the
 * atlas as an ACTIVITY route to ContainerActivity in group business, with null parameter types.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.melnerex.universal.module.ContainerActivity;

import java.util.Map;

/**
 * Route table for the "business" group: the universal library's ContainerActivity, which hosts the
 * fragment routed by its "path" extra. ARouter$$Root$$app maps the group name "business" to this
 * class.
 */
public class ARouter$$Group$$business implements IRouteGroup {
  /**
   * Load router map.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // The atlas is keyed by path, so another put with the same path would replace this entry.
    atlas.put("/business/common/container", RouteMeta.build(RouteType.ACTIVITY, ContainerActivity.class, "/business/common/container", "business", null, -1, -2147483648));
  }
}
