// Stand-in for com.alibaba:arouter-api (it finds no route tables under Robolectric).
package com.alibaba.android.arouter.facade.template;

import com.alibaba.android.arouter.facade.model.RouteMeta;

import java.util.Map;

/**
 * Generated provider table: puts each service provider with its meta into the map.
 */
public interface IProviderGroup {
    void loadInto(Map<String, RouteMeta> providers);
}
