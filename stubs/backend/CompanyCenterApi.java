package backend;

import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import static backend.Json.obj;
import static backend.Json.ok;

/**
 * Company side: the user centre and company info (settings, feedback, balance, company creation and
 * attestation, company search). Tables, rows keyed by the models' JSON names: "businessUsers" (id =
 * the company identity; buName, buPhoto, buMobile, buEmail, companyPosition, buProvinceId, buCityId,
 * buCityName, isEnsure, companyId, isAdmin), "enterprises" (enterpriseName ... logoUrl, created
 * through the editor), "realnameCerts" (buserId; auditStatus 0 waiting, 1 passed, 2 refused with
 * auditRemark: the operator reviews), "enterpriseCerts" (enterpriseId, same statuses), "companyusers"
 * (id; the v1 company profile), "companyWallets" (userId, walletAmount, payeePasswd, realName,
 * payeeAccount), "walletRecords" (uid, amount, recordDescribe, recordTime, as the person side keeps them), "businessFeedbacks",
 * "suggestions"; dictionaries kept by the operator: "tradesDomains", "welfares" (superTitle, subId,
 * subTitle).
 */
final class CompanyCenterApi {
    private static final Random RANDOM = new Random();

    private CompanyCenterApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("v4/business/info/simple", c -> {
            Map<String, Object> u = user(s, c.account());
            Map<String, Object> cert = one(s, "realnameCerts", "buserId", u.get("id"));
            return ok("data", obj("buName", u.get("buName"), "buPhoto", u.get("buPhoto"), "coinAmount", 0,
                    "companyName", companyName(s, u), "companyId", u.get("companyId"), "isEnsure", u.get("isEnsure"),
                    "authStatus", cert == null ? -1 : cert.get("auditStatus"), "walletAmount", wallet(s, c).get("walletAmount")));
        });
        b.route("v4/business/info", c -> {
            Map<String, Object> u = user(s, c.account());
            Map<String, Object> d = pick(u, "buPhoto", "buName", "buMobile", "companyPosition", "buEmail", "buCityName", "buProvinceId", "buCityId");
            d.put("companyName", companyName(s, u));
            d.put("isReal", isReal(s, u) ? 1 : 0);
            if (isReal(s, u)) {
                d.put("buName", one(s, "realnameCerts", "buserId", u.get("id")).get("realName"));
            }
            return ok("data", d);
        });
        b.route("v4/business/info/modify", c -> {
            Store.Account a = c.account();
            Map<String, Object> u = user(s, a);
            Map<String, Object> cert = one(s, "realnameCerts", "buserId", a.id);
            if (isReal(s, u) && !c.str("buName").equals(cert.get("realName"))) {
                throw new Backend.ApiError(900105002, "用户真实名称修改无效");
            }
            long city = c.num("buCityId");
            u.putAll(obj("buName", c.str("buName"), "buPhoto", c.str("buPhoto"), "buProvinceId", c.num("buProvinceId"),
                    "buCityId", city, "buCityName", place(city)[1], "buMobile", c.str("buMobile"),
                    "buEmail", c.str("buEmail"), "companyPosition", c.str("companyPosition")));
            a.name = c.str("buName");
            a.icon = c.str("buPhoto");
            return ok();
        });
        b.route("v4/business/info/findSignStatus", c -> ok("data", user(s, c.account()).get("isEnsure")));
        b.route("v4/business/info/agreeSign", c -> {
            user(s, c.account()).put("isEnsure", 1);
            return ok();
        });
        b.route("v4/business/feedback/save", c -> {
            need(c.str("detailedContent"), "请输入您的问题或建议");
            s.insert("businessFeedbacks", obj("userId", c.account().id, "detailedContent", c.str("detailedContent"),
                    "contactInfo", c.str("contactInfo"), "screenshot", c.str("screenshot"), "createTime", System.currentTimeMillis()));
            return ok();
        });
        b.route("v1/suggest/saveSuggest", c -> {
            need(c.str("content"), "请输入反馈内容");
            s.insert("suggestions", obj("userId", c.account().id, "suggestType", c.num("suggestType"),
                    "email", c.str("email"), "content", c.str("content"), "createTime", System.currentTimeMillis()));
            return Json.obj("status", 0, "msg", "提交成功，感谢您的反馈");
        });

        // 认证：实名（个人）与企业，提交后等待运营审核
        b.route("v4/business/certification/realname/info", c -> {
            Map<String, Object> r = one(s, "realnameCerts", "buserId", c.account().id);
            return ok("data", r != null ? r : obj("auditStatus", 3));
        });
        b.route("v4/business/certification/realname/save", c -> {
            long id = c.account().id;
            Map<String, Object> r = reviewable(s, "realnameCerts", "buserId", id);
            need(c.str("realName"), "真实姓名不能为空");
            if (!c.str("idCard").matches("\\d{15}|\\d{17}[\\dXx]")) {
                throw new Backend.ApiError("请输入正确的身份证号码");
            }
            r.putAll(obj("realName", c.str("realName"), "idCard", c.str("idCard"), "positivePic", c.str("positivePic"),
                    "reversePic", c.str("reversePic"), "cardValidity", c.str("cardValidity"),
                    "validity", c.str("cardValidity").isEmpty() ? 0 : 1, "auditStatus", 0, "auditRemark", ""));
            return ok();
        });
        b.route("v4/business/certification/enterprise/info", c -> {
            Map<String, Object> u = user(s, c.account());
            Map<String, Object> r = one(s, "enterpriseCerts", "enterpriseId", u.get("companyId"));
            return ok("data", r != null ? r : obj("auditStatus", 3, "enterpriseName", companyName(s, u)));
        });
        b.route("v4/business/certification/enterprise/save", c -> {
            Map<String, Object> u = user(s, c.account());
            Map<String, Object> e = admin(s, u, ((Number) u.get("companyId")).longValue());
            Map<String, Object> r = reviewable(s, "enterpriseCerts", "enterpriseId", e.get("id"));
            r.putAll(obj("userId", u.get("id"), "enterpriseName", c.str("enterpriseName"), "licenseNumber", c.str("licenseNumber"),
                    "corporation", c.str("corporation"), "enterpriseMobile", c.str("enterpriseMobile"),
                    "licenseUrl", c.str("licenseUrl"), "auditStatus", 0, "auditRemark", ""));
            return ok();
        });

        // 企业：按名称查找、查看、加入、创建与编辑
        b.route("v4/business/enterprise/info/name", c -> {
            String name = c.str("enterpriseName").trim();
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : s.table("enterprises")) {
                String n = String.valueOf(e.get("enterpriseName"));
                if (!name.isEmpty() && (c.num("isFuzzy") == 1 ? n.contains(name) : n.equals(name))) {
                    out.add(obj("id", e.get("id"), "enterpriseName", n));
                }
            }
            return ok("data", out);
        });
        b.route("v4/business/enterprise/info/simple", c -> {
            Map<String, Object> u = user(s, c.account());
            Map<String, Object> e = enterprise(s, c.num("enterpriseId"));
            Map<String, Object> d = pick(e, "id", "enterpriseName", "enterpriseNature", "enterpriseScale", "enterpriseProfile",
                    "tradesDomain", "enterpriseAddress", "addressLatitude", "addressLongitude", "logoUrl", "envUrl1", "envUrl2", "envUrl3");
            List<Object> env = new ArrayList<>();
            for (int i = 1; i <= 4; i++) {
                Object url = e.get("envUrl" + i);
                if (url != null && !url.toString().isEmpty()) {
                    env.add(url);
                }
            }
            boolean staff = Store.same(u.get("companyId"), e.get("id"));
            d.putAll(obj("envUrlList", env, "isStaff", staff ? 1 : 0, "isAdmin", staff ? u.get("isAdmin") : 0,
                    "isCertify", certified(s, e) ? 1 : 0));
            return ok("data", d);
        });
        b.route("v4/business/enterprise/joinEnterprise", c -> {
            Map<String, Object> u = user(s, c.account());
            Map<String, Object> e = enterprise(s, c.num("enterpriseId"));
            if (!isReal(s, u)) {
                throw new Backend.ApiError("实名认证后才可以绑定公司");
            }
            if (!Store.same(u.get("companyId"), e.get("id"))) {
                u.put("companyId", e.get("id"));
                u.put("isAdmin", 0);
            }
            return ok();
        });
        b.route("v4/business/enterprise/editor/init/base", c -> {
            Map<String, Object> e = admin(s, user(s, c.account()), c.num("enterpriseId"));
            Map<String, Object> d = pick(e, "enterpriseName", "enterpriseSimpleName", "enterpriseScale", "enterpriseNature",
                    "enterpriseProfile", "envUrl1", "envUrl2", "envUrl3", "envUrl4", "tradesDomain", "tradesDomainIds");
            d.put("enterpriseId", e.get("id"));
            d.put("isAuth", certified(s, e) ? 1 : 0);
            return ok("data", d);
        });
        b.route("v4/business/enterprise/editor/init/link", c -> ok("data", pick(admin(s, user(s, c.account()), c.num("enterpriseId")),
                "enterpriseWelfare", "enterpriseWelfareIds", "enterpriseEmail", "enterpriseWeb", "enterpriseRoad", "cityId",
                "addressLatitude", "addressLongitude", "cityName", "provinceName")));
        b.route("v4/business/enterprise/editor/save/base", c -> {
            Map<String, Object> u = user(s, c.account());
            String name = c.str("enterpriseName").trim();
            need(name, "请输入公司名称");
            Map<String, Object> e = c.params.containsKey("enterpriseId") ? admin(s, u, c.num("enterpriseId")) : null;
            for (Map<String, Object> x : s.where("enterprises", "enterpriseName", name)) {
                if (x != e) {
                    throw new Backend.ApiError("该公司已存在，请在搜索中加入");
                }
            }
            if (e == null) {
                e = s.insert("enterprises", obj("creatorId", u.get("id"), "cityId", 0, "logoUrl", ""));
                u.put("companyId", e.get("id"));
                u.put("isAdmin", 1);
            } else if (certified(s, e) && !name.equals(e.get("enterpriseName"))) {
                throw new Backend.ApiError("已认证，企业名称不能修改");
            }
            e.putAll(obj("enterpriseName", name, "enterpriseSimpleName", c.str("enterpriseSimpleName"),
                    "enterpriseNature", c.str("enterpriseNature"), "enterpriseScale", c.str("enterpriseScale"),
                    "enterpriseProfile", c.str("enterpriseProfile"), "tradesDomainIds", c.str("tradesDomainIds"),
                    "tradesDomain", names(s, "tradesDomains", c.str("tradesDomainIds"))));
            for (int i = 1; i <= 4; i++) {
                e.put("envUrl" + i, c.str("envUrl" + i));
            }
            return ok("data", e.get("id"));
        });
        b.route("v4/business/enterprise/editor/save/link", c -> {
            Map<String, Object> e = admin(s, user(s, c.account()), c.num("enterpriseId"));
            String[] place = place(c.num("cityId"));
            e.putAll(obj("enterpriseWelfareIds", c.str("enterpriseWelfareIds"),
                    "enterpriseWelfare", names(s, "welfares", c.str("enterpriseWelfareIds")),
                    "enterpriseEmail", c.str("enterpriseEmail"), "enterpriseWeb", c.str("enterpriseWeb"),
                    "cityId", c.num("cityId"), "provinceName", place[0], "cityName", place[1],
                    "enterpriseAddress", c.str("enterpriseAddress"), "enterpriseRoad", c.str("enterpriseRoad"),
                    "addressLatitude", c.str("addressLatitude"), "addressLongitude", c.str("addressLongitude")));
            return Json.obj("status", 0, "msg", "保存成功");
        });
        b.route("v3/dDictionary/enterprise/tradesDomain", c -> ok("data", groups(s, "tradesDomains")));
        b.route("v3/dDictionary/enterprise/welfare", c -> ok("data", groups(s, "welfares")));

        // 第三方账号绑定（表 "tpBindings"，与登录共用）
        b.route("v3/account/bind/socail/status", c -> {
            Store.Account m = c.account().master;
            return ok("data", obj("isBindQq", bound(s, m, "QQ"), "isBbindWechat", bound(s, m, "WEIXIN"), "isBbindWeibo", bound(s, m, "WEIBO")));
        });
        b.route("v3/account/bind/socail", c -> {
            Store.Account m = c.account().master;
            for (Map<String, Object> r : s.where("tpBindings", "tpToken", c.str("tpToken"))) {
                if (Store.same(r.get("tpType"), c.str("tpType")) && !Store.same(r.get("masterId"), m.id)) {
                    throw new Backend.ApiError(900103003, "该账号已绑定其它每刻账号");
                }
            }
            if (bound(s, m, c.str("tpType")) == 0) {
                s.insert("tpBindings", obj("tpType", c.str("tpType"), "tpToken", c.str("tpToken"), "tpName", c.str("tpName"), "masterId", m.id));
            }
            return Json.obj("status", 0, "msg", "绑定成功");
        });

        // v1 用人单位资料
        b.route("v1/uc/userinfo", c -> {
            Store.Account a = c.account();
            if (a.uType == 1) {
                return ok("userInfo", PersonCenterApi.personUserInfo(s, a));
            }
            Map<String, Object> cu = one(s, "companyusers", "id", a.id);
            int cert = 0;
            for (Map<String, Object> r : s.where("certifications", "companyUserId", a.id)) {
                int v = ((Number) r.get("isCertification")).intValue();
                cert = v == 1 || cert == 1 ? 1 : Math.max(cert, v);
            }
            if (cu == null && a.uType == 2) {
                cu = obj("id", a.id, "icon", a.icon, "name", a.name);
            }
            if (cu != null) {
                cu.put("isCertification", cert);
            }
            return ok("userInfo", obj("avatarUrl", a.icon, "nickname", a.name, "companyuser", cu));
        });
        b.route("v1/uc/completeCompanyUserInfo", c -> {
            Store.Account a = c.account();
            if (!c.str("concatPhone").matches("1\\d{10}")) {
                throw new Backend.ApiError("请填写正确的手机号码");
            }
            Map<String, Object> cu = one(s, "companyusers", "id", a.id);
            if (cu == null) {
                cu = s.insert("companyusers", obj("id", a.id));
            }
            for (String k : new String[]{"icon", "name", "address", "introduce", "concatUser", "concatPhone", "concatPosition"}) {
                cu.put(k, c.str(k));
            }
            cu.putAll(obj("provinceId", c.num("provinceId"), "cityId", c.num("cityId"), "districtId", c.num("districtId"),
                    "provinceName", DictApi.placeName(c.num("provinceId")), "cityName", DictApi.placeName(c.num("cityId")),
                    "districtName", DictApi.placeName(c.num("districtId"))));
            a.name = c.str("name");
            a.icon = c.str("icon");
            return ok();
        });

        // 用人单位钱包
        b.route("v3/wallets/company/info", c -> walletInfo(s, c));
        b.route("v3/wallets/company/withdraw/prepare", c -> walletInfo(s, c));
        b.route("v3/wallets/company/valid", c -> wallet(s, c).get("payeePasswd") == null
                ? Json.fail(900401001, "请先设置支付密码") : ok());
        b.route("v3/wallets/company/record", c -> PersonCenterApi.records(s, c));
        b.route("v3/wallets/company/bind/alipay", c -> {
            need(c.str("realName"), "姓名不能为空");
            need(c.str("payeeAccount"), "提现账号不能为空");
            wallet(s, c).putAll(obj("realName", c.str("realName"), "payeeAccount", c.str("payeeAccount")));
            return ok();
        });
        b.route("v3/wallets/company/forgetPasswd", c -> {
            String phone = c.account().phone;
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(phone, code);
            System.out.println("SMS " + phone + ": 验证码 " + code);
            return ok();
        });
        b.route("v3/wallets/company/validSms", c -> {
            String phone = c.account().phone;
            if (c.str("smsCode").isEmpty() || !c.str("smsCode").equals(s.smsCodes.get(phone))) {
                throw new Backend.ApiError("验证码有误");
            }
            s.smsCodes.remove(phone);
            wallet(s, c).put("smsChecked", true);
            return ok();
        });
        b.route("v3/wallets/company/resetPasswd", c -> {
            Map<String, Object> w = wallet(s, c);
            if (w.get("payeePasswd") != null && w.remove("smsChecked") == null) {
                throw new Backend.ApiError("请先验证手机号");
            }
            need(c.str("payeePasswd"), "请输入支付密码");
            w.put("payeePasswd", c.num("payeePasswd"));
            return ok();
        });
        b.route("v3/wallets/company/withdraw", c -> {
            Map<String, Object> w = wallet(s, c);
            double amount = c.dbl("payeeAmount");
            double balance = ((Number) w.get("walletAmount")).doubleValue();
            if (w.get("payeeAccount") == null) {
                throw new Backend.ApiError(900401103, "请先绑定提现账号");
            }
            if (w.get("payeePasswd") == null || !c.str("walletPasswd").matches("\\d+")
                    || Long.parseLong(c.str("walletPasswd")) != ((Number) w.get("payeePasswd")).longValue()) {
                throw new Backend.ApiError(900401206, "支付密码错误");
            }
            if (amount <= 0 || amount > balance + 1e-9) {
                throw new Backend.ApiError(900401103, "余额不足");
            }
            w.put("walletAmount", Math.round((balance - amount) * 100) / 100.0);
            s.insert("walletRecords", obj("uid", c.account().id, "amount", -amount, "recordDescribe", "提现到支付宝",
                    "recordTime", System.currentTimeMillis()));
            return ok();
        });
    }

    /** The company user's profile row, made from the account on its first use. */
    private static Map<String, Object> user(Store s, Store.Account a) {
        Map<String, Object> u = one(s, "businessUsers", "id", a.id);
        if (u == null) {
            u = s.insert("businessUsers", obj("id", a.id, "buName", a.name, "buPhoto", a.icon, "buMobile", a.phone,
                    "buEmail", "", "companyPosition", "", "buCityName", "", "buProvinceId", 0, "buCityId", 0,
                    "isEnsure", 0, "companyId", 0, "isAdmin", 0));
        }
        return u;
    }

    private static Map<String, Object> wallet(Store s, Backend.Call c) {
        long id = c.account().id;
        Map<String, Object> w = one(s, "companyWallets", "userId", id);
        return w != null ? w : s.insert("companyWallets", obj("userId", id, "walletAmount", 0.0));
    }

    private static Map<String, Object> walletInfo(Store s, Backend.Call c) {
        Map<String, Object> w = wallet(s, c);
        double amount = ((Number) w.get("walletAmount")).doubleValue();
        List<Object> types = new ArrayList<>();
        types.add(obj("bind", w.get("payeeAccount") != null, "withdrawName", "支付宝", "withdrawType", 1));
        return ok("data", obj("enableWithdraw", amount > 0, "walletAmount", amount, "withdrawTypeList", types));
    }

    private static Map<String, Object> one(Store s, String table, String field, Object value) {
        List<Map<String, Object>> rows = s.where(table, field, value);
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A certification row that may be (re)submitted: new, or refused by the review. */
    private static Map<String, Object> reviewable(Store s, String table, String field, Object value) {
        Map<String, Object> r = one(s, table, field, value);
        if (r == null) {
            return s.insert(table, obj(field, value));
        }
        if (!Store.same(r.get("auditStatus"), 2)) {
            throw new Backend.ApiError(Store.same(r.get("auditStatus"), 1) ? "已认证通过" : "正在审核中，请耐心等待");
        }
        return r;
    }

    private static boolean isReal(Store s, Map<String, Object> u) {
        Map<String, Object> r = one(s, "realnameCerts", "buserId", u.get("id"));
        return r != null && Store.same(r.get("auditStatus"), 1);
    }

    private static boolean certified(Store s, Map<String, Object> e) {
        Map<String, Object> r = one(s, "enterpriseCerts", "enterpriseId", e.get("id"));
        return r != null && Store.same(r.get("auditStatus"), 1);
    }

    private static Map<String, Object> enterprise(Store s, long id) {
        Map<String, Object> e = s.byId("enterprises", id);
        if (e == null) {
            throw new Backend.ApiError("该公司不存在");
        }
        return e;
    }

    private static Map<String, Object> admin(Store s, Map<String, Object> u, long id) {
        Map<String, Object> e = enterprise(s, id);
        if (!Store.same(u.get("companyId"), id) || !Store.same(u.get("isAdmin"), 1)) {
            throw new Backend.ApiError("没有权限，管理员才能操作");
        }
        return e;
    }

    private static String companyName(Store s, Map<String, Object> u) {
        Map<String, Object> e = s.byId("enterprises", ((Number) u.get("companyId")).longValue());
        return e == null ? "" : String.valueOf(e.get("enterpriseName"));
    }

    private static Map<String, Object> pick(Map<String, Object> row, String... keys) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (String k : keys) {
            m.put(k, row.get(k));
        }
        return m;
    }

    private static void need(String v, String msg) {
        if (v.trim().isEmpty()) {
            throw new Backend.ApiError(msg);
        }
    }

    private static int bound(Store s, Store.Account m, String tpType) {
        for (Map<String, Object> r : s.where("tpBindings", "masterId", m.id)) {
            if (Store.same(r.get("tpType"), tpType)) {
                return 1;
            }
        }
        return 0;
    }

    /** A dictionary table as the app lists it: items grouped under their superTitle. */
    private static List<Object> groups(Store s, String table) {
        Map<Object, List<Object>> by = new LinkedHashMap<>();
        for (Map<String, Object> r : s.table(table)) {
            by.computeIfAbsent(r.get("superTitle"), k -> new ArrayList<>()).add(obj("subId", r.get("subId"), "subTitle", r.get("subTitle")));
        }
        List<Object> out = new ArrayList<>();
        by.forEach((k, v) -> out.add(obj("superTitle", k, "classifyList", v)));
        return out;
    }

    /** The dictionary names of comma-separated ids, in the same order. */
    private static String names(Store s, String table, String ids) {
        StringBuilder sb = new StringBuilder();
        for (String id : ids.split(",")) {
            for (Map<String, Object> r : s.where(table, "subId", id.trim())) {
                sb.append(sb.length() > 0 ? "," : "").append(r.get("subTitle"));
            }
        }
        return sb.toString();
    }

    /** {province name, city name} of a city code, from the division table the app ships. */
    private static String[] place(long cityId) {
        for (JsonElement p : DictApi.divisions()) {
            for (JsonElement city : p.getAsJsonObject().getAsJsonArray("cityList")) {
                if (city.getAsJsonObject().get("id").getAsLong() == cityId) {
                    return new String[]{name(p), name(city)};
                }
            }
        }
        return new String[]{"", ""};
    }

    private static String name(JsonElement e) {
        return e.getAsJsonObject().get("cityname").getAsString();
    }
}
