package backend;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;
import static backend.Json.ok;

/** Recommendation sections: the splash picture, banners, floating ads. */
final class SectionApi {
    private SectionApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("v1/sectionContent/findSection", c -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (String id : c.str("sectionIds").split(",")) {
                if (!id.trim().isEmpty()) {
                    Store.Section x = s.section(Integer.parseInt(id.trim()));
                    list.add(obj("sectionid", x.sectionid, "sectionName", x.sectionName, "sectionContentList", x.contents));
                }
            }
            return ok("sectionList", list);
        });
        // 栏目内容（首页焦点图）与漂浮广告（栏目里的第一项）
        b.route("v1/sectionContent/findSectionContent", c -> ok("data", contents(s.section((int) c.num("sectionId")))));
        b.route("v1/sectionContent/findFloatingAd", c -> {
            List<Map<String, Object>> list = contents(s.section((int) c.num("sectionId")));
            return ok("data", list.isEmpty() ? null : list.get(0));
        });
    }

    private static List<Map<String, Object>> contents(Store.Section x) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> content : x.contents) {
            Map<String, Object> m = obj("sectionId", x.sectionid, "sectionName", x.sectionName);
            m.putAll(content);
            list.add(m);
        }
        return list;
    }
}
