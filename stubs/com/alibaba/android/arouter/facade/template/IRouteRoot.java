// Stand-in for com.alibaba:arouter-api (it finds no route tables under Robolectric).
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

/**
 * Generated root table: puts each route group's name and table class into the map.
 */
public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
