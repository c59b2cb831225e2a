package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;
import static backend.Json.ok;

/** Dictionaries: provinces, cities and districts, job and salary types, a city's schools. */
final class DictApi {
    private DictApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // 工种与薪资单位：运营方维护的表 "jobTypes"、"salaryTypes"（行：id, name）
        b.route("v1/job/findJobType", c -> ok("list", s.table("jobTypes")));
        b.route("v1/job/findSalaryType", c -> ok("list", s.table("salaryTypes")));
        // 城市里的学校，按区分组：运营方维护的表 "schools"（行：schoolId, schoolName, cityId, districtId）
        b.route("v1/dict/findSchoolInfoByCityId", c -> {
            Map<String, List<Object>> byDistrict = new LinkedHashMap<>();
            for (Map<String, Object> r : s.where("schools", "cityId", c.num("cityId"))) {
                byDistrict.computeIfAbsent(placeName(((Number) r.get("districtId")).longValue()), k -> new ArrayList<>())
                        .add(obj("schoolId", r.get("schoolId"), "schoolName", r.get("schoolName")));
            }
            List<Object> data = new ArrayList<>();
            byDistrict.forEach((name, schools) -> data.add(obj("name", name, "schoolInfo", schools)));
            return ok("data", data);
        });
    }

    private static JsonArray divisions;

    /** The province, city and district table the app ships (assets/address.json), read once. */
    static synchronized JsonArray divisions() {
        if (divisions == null) {
            try {
                String json = new String(Files.readAllBytes(Paths.get("src/main/assets/address.json")), StandardCharsets.UTF_8);
                divisions = new JsonParser().parse(json).getAsJsonObject().getAsJsonArray("provinceCityDistrictList");
            } catch (IOException e) {
                return new JsonArray();
            }
        }
        return divisions;
    }

    /** The name of a province, city or district by its code, from the division table; "" when unknown. */
    static String placeName(long id) {
        return find(divisions(), id);
    }

    private static String find(JsonElement e, long id) {
        if (e.isJsonArray()) {
            for (JsonElement x : e.getAsJsonArray()) {
                String n = find(x, id);
                if (!n.isEmpty()) {
                    return n;
                }
            }
        } else if (e.isJsonObject()) {
            JsonObject o = e.getAsJsonObject();
            if (o.has("id") && o.get("id").getAsLong() == id && o.has("cityname")) {
                return o.get("cityname").getAsString();
            }
            for (String k : new String[]{"provinceCityDistrictList", "cityList", "districtList"}) {
                if (o.has(k)) {
                    String n = find(o.get(k), id);
                    if (!n.isEmpty()) {
                        return n;
                    }
                }
            }
        }
        return "";
    }
}
