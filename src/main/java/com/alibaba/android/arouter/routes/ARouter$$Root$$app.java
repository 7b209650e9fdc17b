/*
 * Maps each route group name to the class that fills that group's path table, so the router can
 * load a group's routes by its name when needed.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.alibaba.android.arouter.facade.template.IRouteRoot;

import java.util.Map;

public class ARouter$$Root$$app implements IRouteRoot {
  /**
   * Load routes to input
   *
   * @param routes input
   */
  @Override
  public void loadInto(Map<String, Class<? extends IRouteGroup>> routes) {
    routes.put("ui", ARouter$$Group$$ui.class);
    routes.put("business", ARouter$$Group$$business.class);
    routes.put("view", ARouter$$Group$$view.class);
  }
}
