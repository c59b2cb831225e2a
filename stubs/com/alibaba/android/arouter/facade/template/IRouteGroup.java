// Stand-in for com.alibaba:arouter-api (it finds no route tables under Robolectric).
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/**
 * Generated group table: puts each route path of the group with its meta into the map.
 */
public interface IRouteGroup {
    void loadInto(Map<String, RouteMeta> atlas);
}
