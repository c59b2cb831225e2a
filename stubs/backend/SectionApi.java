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
    }
}
