/*
 * Serves the promoter app's routes from Store tables: invitations and their confirmation, clock-in
 * and clock-out checked against the store's position and range, daily sales and material reports,
 * pay summed from day pay plus bonus and fine rows, and one bank card per promoter, changed only
 * with a matching SMS code.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;
import static backend.Json.ok;
import static backend.PersonCenterApi.str;
import static backend.SuperviseApi.DAY;
import static backend.SuperviseApi.day;

/**
 * Person side: promoter work. Reads what the company side set up (SuperviseApi: "projects",
 * "projectStores", "storePromoters" as the promoter's invitations, "jobPlans", "bonusFines") and
 * writes rows it reads: the invitation's status, "clockRecords", "salesReports" (psId, consumerId,
 * workDate, skus: skuId to {assemId: value}, maters: {assemId: value}). The operators keep a
 * project's report forms: "projectSkus" (pid, name, type, assemList) and "projectMaters" (pid,
 * assemList), assemList rows as the app reads them. Also the promoter's "bankCards" and the
 * card-information service's answer (validateAndCacheCardInfo.json, setting "card.info.url").
 */
final class PromoterApi {
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final DateTimeFormatter DOT = DateTimeFormatter.ofPattern("yyyy.MM.dd");
    /** card BIN (first six digits) to the bank's code in assets/bankName.json */
    private static final Map<String, String> BINS = new LinkedHashMap<>();

    static {
        String[] bins = {"622202", "ICBC", "622848", "ABC", "621661", "BOC", "621700", "CCB", "622262", "COMM", "622588", "CMB",
                "622908", "CIB", "622521", "SPDB", "621483", "CEB", "622622", "CMBC", "621771", "CITIC", "621462", "PSBC"};
        for (int i = 0; i < bins.length; i += 2) {
            BINS.put(bins[i], bins[i + 1]);
        }
    }

    private PromoterApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // 工作邀约（企业添加促销员即邀约）
        b.route("v2/supms/promoter/findPromoterWaitConfirmRecord", c -> ok("data", invitations(s, c.account(), 0).size()));
        b.route("v2/supms/promoter/findNewJobInvitationRecordList", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : invitations(s, c.account(), 0)) {
                out.add(invitation(s, r));
            }
            return ok("data", page(out, c.num("page"), c.num("pageSize")));
        });
        b.route("v2/supms/promoter/findMyJobList", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : invitations(s, c.account(), -1)) {
                Map<String, Object> ps = s.byId("projectStores", num(r, "psId"));
                Map<String, Object> x = invitation(s, r);
                x.put("statusStr", Store.same(r.get("status"), 2) ? "已拒绝" : Store.same(r.get("status"), 0) ? "待确认"
                        : day(str(ps, "psEndDate")).isBefore(LocalDate.now()) ? "已结束" : "工作中");
                out.add(x);
            }
            return ok("data", page(out, c.num("page"), c.num("pageSize")));
        });
        b.route("v2/supms/promoter/findRecordById", c -> {
            Store.Account a = c.account();
            Map<String, Object> r = record(s, a, c.num("recordId"));
            Map<String, Object> ps = s.byId("projectStores", num(r, "psId")), p = s.byId("projects", num(ps, "pid"));
            Store.Account com = s.accountById(num(p, "companyUserId"));
            return ok("data", obj("userName", a.name, "userIcon", a.icon, "projectName", p.get("name"), "storeName", ps.get("storeName"),
                    "address", ps.get("address"), "workTime", period(ps),
                    "supervisorList", Arrays.asList(obj("name", com == null ? "" : com.name, "mobile", com == null ? "" : com.phone))));
        });
        b.route("v2/supms/promoter/jobConfirm", c -> {
            Store.Account a = c.account();
            Map<String, Object> r = record(s, a, c.num("recordId"));
            if (!Store.same(r.get("status"), 0)) {
                throw new Backend.ApiError("该邀约已处理");
            }
            List<Map<String, Object>> mine = plans(s, a.id, num(r, "psId"));
            if (c.num("status") == 1) {
                Map<String, List<Object>> months = new LinkedHashMap<>();
                List<String> dates = new ArrayList<>();
                for (Map<String, Object> other : invitations(s, a, 1)) {
                    Map<String, Object> ops = s.byId("projectStores", num(other, "psId"));
                    for (Map<String, Object> plan : plans(s, a.id, num(other, "psId"))) {
                        for (Map<String, Object> m : mine) {
                            if (m.get("date").equals(plan.get("date"))) {
                                LocalDate d = day(str(plan, "date"));
                                dates.add(d.getMonthValue() + "月" + d.getDayOfMonth() + "日");
                                months.computeIfAbsent(String.valueOf(d.getMonthValue()), k -> new ArrayList<>()).add(obj("day", d.getDayOfMonth(),
                                        "projectName", s.byId("projects", num(ops, "pid")).get("name"), "storeName", ops.get("storeName")));
                            }
                        }
                    }
                }
                if (!dates.isEmpty()) {
                    List<Object> monthList = new ArrayList<>();
                    months.forEach((m, l) -> monthList.add(obj("month", m, "list", l)));
                    return Json.obj("status", 900203003, "msg", "工作日期冲突", "data", obj("msgDateStr", String.join("、", dates), "monthList", monthList));
                }
            } else {
                String today = DAY.format(LocalDate.now());
                for (Map<String, Object> plan : mine) {
                    if (str(plan, "date").compareTo(today) >= 0) {
                        s.table("jobPlans").remove(plan);
                    }
                }
            }
            r.putAll(obj("status", c.num("status"), "confirmTime", System.currentTimeMillis()));
            if (c.num("status") == 1 && !a.role.contains(3)) {
                a.role.add(3);
            }
            return ok("data", obj());
        });
        // 考勤打卡
        b.route("v2/supms/promoter/findDateCheckWorkAttendance", c -> {
            Store.Account a = c.account();
            s.insert("appReports", obj("uid", a.id, "version", c.str("version")));
            List<Map<String, Object>> accepted = invitations(s, a, 1);
            if (accepted.isEmpty()) {
                return Json.fail(900203006, "暂无需要考勤打卡的活动");
            }
            Map<String, Object> plan = null;
            for (Map<String, Object> r : accepted) {
                for (Map<String, Object> p : plans(s, a.id, num(r, "psId"))) {
                    plan = DAY.format(LocalDate.now()).equals(p.get("date")) ? p : plan;
                }
            }
            if (plan == null) {
                return Json.fail(900203005, "活动还未开始");
            }
            Map<String, Object> ps = s.byId("projectStores", num(plan, "psId"));
            Map<String, Object> in = clock(s, plan, 1), out = clock(s, plan, 2);
            return ok("data", obj("currentJob", obj("psId", ps.get("id"), "jobPlanId", plan.get("id"), "projectName",
                    s.byId("projects", num(ps, "pid")).get("name"), "storeName", ps.get("storeName"), "address", ps.get("address"),
                    "latitude", ps.get("latitude"), "longitude", ps.get("longitude"), "range", ps.get("range"), "isCheckRange", 1),
                    "clockInfo", obj("sign", signInfo(ps, in), "signOut", signInfo(ps, out), "operate", in == null ? 1 : out == null ? 2 : 0)));
        });
        b.route("v2/supms/promoter/promoterPunchTheClock", c -> {
            Store.Account a = c.account();
            Map<String, Object> plan = s.byId("jobPlans", c.num("jobPlanId"));
            if (plan == null || !Store.same(plan.get("consumerId"), a.id) || !Store.same(plan.get("psId"), c.num("psId"))
                    || !DAY.format(LocalDate.now()).equals(plan.get("date"))) {
                throw new Backend.ApiError("今天没有您在该卖场的工作安排");
            }
            Map<String, Object> ps = s.byId("projectStores", num(plan, "psId"));
            if (distance(c.dbl("latitude"), c.dbl("longitude"), dbl(ps, "latitude"), dbl(ps, "longitude")) > dbl(ps, "range")) {
                throw new Backend.ApiError("您不在卖场的打卡范围内");
            }
            int type = (int) c.num("type");
            if (type == 2 && clock(s, plan, 1) == null) {
                throw new Backend.ApiError("请先上班打卡");
            }
            s.table("clockRecords").remove(clock(s, plan, type));
            s.insert("clockRecords", obj("psId", ps.get("id"), "consumerId", a.id, "jobPlanId", plan.get("id"), "type", type,
                    "clockDateTime", System.currentTimeMillis(), "latitude", c.dbl("latitude"), "longitude", c.dbl("longitude"),
                    "address", c.str("address"), "picurl", c.str("picurl"), "remark", c.str("remark")));
            return ok();
        });
        b.route("v2/supms/promoter/findMonthCheckWorkAttendance", c -> {
            Store.Account a = c.account();
            String month = c.str("queryMonth");
            List<Object> list = new ArrayList<>();
            int count = 0;
            for (Map<String, Object> r : invitations(s, a, 1)) {
                Map<String, Object> ps = s.byId("projectStores", num(r, "psId"));
                for (Map<String, Object> plan : plans(s, a.id, num(r, "psId"))) {
                    LocalDate d = day(str(plan, "date"));
                    if (!str(plan, "date").startsWith(month) || d.isAfter(LocalDate.now())) {
                        continue;
                    }
                    Map<String, Object> in = clock(s, plan, 1), out = clock(s, plan, 2);
                    count += in == null ? 0 : 1;
                    int inSt = status(ps, in, "startClockTime", 1), outSt = status(ps, out, "endClockTime", -1);
                    list.add(0, obj("day", d.getMonthValue() + "-" + d.getDayOfMonth(), "week", "周" + "一二三四五六日".charAt(d.getDayOfWeek().getValue() - 1),
                            "signTime", time(in), "signOutTime", time(out), "signAddress", ps.get("storeName"), "signOutAddress", ps.get("storeName"),
                            "signStatus", inSt, "signStatusStr", new String[]{"未打卡", "正常", "迟到"}[inSt], "signRecordId", in == null ? 0 : in.get("id"),
                            "signOutStatus", outSt, "signOutStatusStr", new String[]{"未打卡", "正常", "早退"}[outSt],
                            "signOutRecordId", out == null ? 0 : out.get("id")));
                }
            }
            return ok("data", obj("workDateCount", String.valueOf(count), "list", list));
        });
        // 销量、物料
        b.route("v2/supms/salesreport/findSalesReportByConsumer", c -> {
            Store.Account a = c.account();
            Map<String, Object> ps = null;
            for (Map<String, Object> r : invitations(s, a, 1)) {
                ps = s.byId("projectStores", num(r, "psId"));
            }
            if (ps == null) {
                throw new Backend.ApiError("暂无需要提报销量的活动");
            }
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> plan : plans(s, a.id, num(ps, "id"))) {
                out.add(obj("workDate", plan.get("date"), "reportStatus", report(s, a, num(ps, "id"), str(plan, "date")) != null ? 2
                        : day(str(plan, "date")).isAfter(LocalDate.now()) ? 1 : 0));
            }
            return ok("data", obj("psId", ps.get("id"), "projectName", s.byId("projects", num(ps, "pid")).get("name"),
                    "storeName", ps.get("storeName"), "workDateReports", out));
        });
        b.route("v2/supms/salesreport/findSalesReportSku", c -> {
            Store.Account a = c.account();
            Map<String, Object> ps = myStore(s, a, c.num("psid"));
            Map<String, Object> rep = report(s, a, num(ps, "id"), c.str("date"));
            Map<?, ?> values = rep == null || rep.get("skus") == null ? new LinkedHashMap<>() : (Map<?, ?>) rep.get("skus");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> sku : s.where("projectSkus", "pid", ps.get("pid"))) {
                Map<?, ?> v = (Map<?, ?>) values.get(String.valueOf(sku.get("id")));
                out.add(obj("id", sku.get("id"), "name", sku.get("name"), "type", sku.get("type"), "reportStatus", v == null ? 0 : 2,
                        "assemList", filled(sku, v)));
            }
            return ok("data", out);
        });
        b.route("v2/supms/salesreport/findSalesReportMater", c -> {
            Store.Account a = c.account();
            Map<String, Object> ps = myStore(s, a, c.num("psid"));
            Map<String, Object> rep = report(s, a, num(ps, "id"), c.str("date"));
            List<Map<String, Object>> forms = s.where("projectMaters", "pid", ps.get("pid"));
            Map<?, ?> v = rep == null ? null : (Map<?, ?>) rep.get("maters");
            return ok("data", obj("reportStatus", v == null ? 0 : 2, "assemList", forms.isEmpty() ? new ArrayList<>() : filled(forms.get(0), v)));
        });
        b.route("v2/supms/salesreport/subSkuReportByConsumer", c -> {
            Map<String, Object> skus = new LinkedHashMap<>();
            for (Map<String, Object> sku : parse(c.str("reports"))) {
                skus.put(String.valueOf(((Number) sku.get("skuId")).longValue()), ((List<?>) sku.get("skuVal")).get(0));
            }
            saveReport(s, c, "skus", skus);
            return ok();
        });
        b.route("v2/supms/salesreport/subMatterReportByConsumer", c -> {
            Map<String, Object> maters = new LinkedHashMap<>();
            for (Map<String, Object> m : parse(c.str("reports"))) {
                maters.putAll(m);
            }
            saveReport(s, c, "maters", maters);
            return ok();
        });
        // 工资：每个工作日的日薪，加奖金减罚金（企业在奖罚里记）
        b.route("v2/supms/promoter/myWages", c -> {
            Store.Account a = c.account();
            List<Object> list = new ArrayList<>();
            double all = 0;
            for (Map<String, Object> r : invitations(s, a, 1)) {
                Map<String, Object> ps = s.byId("projectStores", num(r, "psId"));
                double money = wages(s, a, ps, null, null);
                all += money;
                list.add(obj("psId", ps.get("id"), "type", day(str(ps, "psEndDate")).isBefore(LocalDate.now()) ? "已结束" : "工作中",
                        "money", money(money), "projectName", s.byId("projects", num(ps, "pid")).get("name"), "storeName", ps.get("storeName")));
            }
            return ok("data", obj("unpaidWages", money(all), "allMoney", money(all), "list", list));
        });
        b.route("v2/supms/promoter/wagesRecordDetail", c -> {
            Store.Account a = c.account();
            Map<String, Object> ps = myStore(s, a, c.num("psId"));
            List<Object> add = new ArrayList<>(), sub = new ArrayList<>();
            double all = wages(s, a, ps, add, sub);
            return ok("data", obj("status", day(str(ps, "psEndDate")).isBefore(LocalDate.now()) ? 2 : 1, "allMoney", money(all),
                    "projectName", s.byId("projects", num(ps, "pid")).get("name"), "storeName", ps.get("storeName"),
                    "addMoneyList", add, "subtractMoneyList", sub));
        });
        // 银行卡
        b.route("v1/bank/findBankInfoByUid", c -> {
            Store.Account a = c.account();
            if (a.certification != 1) {
                return Json.fail(900901005, "实名认证后才可查看银行卡");
            }
            Map<String, Object> card = PersonCenterApi.one(s, "bankCards", a.id);
            if (card == null) {
                return ok("data", null);
            }
            Map<String, Object> out = new LinkedHashMap<>(card);
            String no = str(card, "bankNo");
            out.put("bankNo", no.substring(0, 4) + " **** **** " + no.substring(no.length() - 4));
            return ok("data", out);
        });
        b.route("v1/bank/editBank", c -> {
            Store.Account a = c.account();
            if (!c.str("code").equals(s.smsCodes.get(c.str("mobile")))) {
                throw new Backend.ApiError("验证码错误");
            }
            if (!c.str("bankNo").matches("\\d{16,19}")) {
                throw new Backend.ApiError("请输入正确的银行卡号");
            }
            s.smsCodes.remove(c.str("mobile"));
            Map<String, Object> card = PersonCenterApi.one(s, "bankCards", a.id);
            if (card == null) {
                card = s.insert("bankCards", obj("consumerId", a.id));
            }
            card.putAll(obj("bankCardId", card.get("id"), "cityId", c.num("bankCityId"), "bankCity", DictApi.placeName(c.num("bankCityId")),
                    "bankName", c.str("bankName"), "bankNo", c.str("bankNo"), "cardholderName", c.str("cardholderName"), "mobile", c.str("mobile")));
            return ok();
        });
        b.route("validateAndCacheCardInfo.json", c -> {
            // This stub knows only the twelve six-digit prefixes in BINS and reports every card it
            // accepts with cardType DC. The public card-information service it imitates covers far
            // more banks and reports credit cards as CC.
            String no = c.str("cardNo"), bank = no.length() < 6 ? null : BINS.get(no.substring(0, 6));
            return bank == null || !luhn(no) ? obj("validated", false, "cardNo", no)
                    : obj("validated", true, "bank", bank, "cardType", "DC", "key", no, "stat", "ok");
        });
        // 问题自查
        b.route("v2/foxMessage/promoter/checkUser", c -> {
            Store.Account a = c.account();
            String version = "0";
            for (Map<String, Object> r : s.where("appReports", "uid", a.id)) {
                version = str(r, "version");
            }
            for (Map<String, Object> r : s.table("appVersions")) {
                version = r.get("versionCode") == null ? version : str(r, "versionCode");
            }
            return ok("data", obj("mobile", a.phone, "consumerId", a.id, "isRegister", 1,
                    "isInfoComplete", s.where("resumes", "consumerId", a.id).isEmpty() ? 0 : 1, "appVersion", version));
        });
        b.route("v2/foxMessage/promoter/selectProjectStore", c -> ok("data", obj("dataList", SuperviseApi.promoterStores(s, c.account().id))));
    }

    /** The promoter's invitations (status 0 waiting, 1 accepted, 2 refused; -1 all), newest first, of stores not ended when waiting. */
    private static List<Map<String, Object>> invitations(Store s, Store.Account a, int status) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.where("storePromoters", "consumerId", a.id)) {
            Map<String, Object> ps = s.byId("projectStores", num(r, "psId"));
            if ((status == -1 || Store.same(r.get("status"), status)) && (status != 0 || !day(str(ps, "psEndDate")).isBefore(LocalDate.now()))) {
                out.add(0, r);
            }
        }
        return out;
    }

    private static Map<String, Object> invitation(Store s, Map<String, Object> r) {
        Map<String, Object> ps = s.byId("projectStores", num(r, "psId"));
        return obj("id", r.get("id"), "storeName", ps.get("storeName"), "projectName", s.byId("projects", num(ps, "pid")).get("name"),
                "timeRange", period(ps), "invitationTimeStr", LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(num(r, "time")),
                        ZoneId.systemDefault()).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")) + " 邀请");
    }

    private static Map<String, Object> record(Store s, Store.Account a, long id) {
        Map<String, Object> r = s.byId("storePromoters", id);
        if (r == null || !Store.same(r.get("consumerId"), a.id)) {
            throw new Backend.ApiError("邀约记录不存在");
        }
        return r;
    }

    /** A store the promoter accepted. */
    private static Map<String, Object> myStore(Store s, Store.Account a, long psId) {
        for (Map<String, Object> r : invitations(s, a, 1)) {
            if (Store.same(r.get("psId"), psId)) {
                return s.byId("projectStores", psId);
            }
        }
        throw new Backend.ApiError("项目卖场不存在");
    }

    private static String period(Map<String, Object> ps) {
        return DOT.format(day(str(ps, "psStartDate"))) + "-" + DOT.format(day(str(ps, "psEndDate")));
    }

    private static List<Map<String, Object>> plans(Store s, long consumerId, long psId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : s.where("jobPlans", "psId", psId)) {
            if (Store.same(p.get("consumerId"), consumerId)) {
                out.add(p);
            }
        }
        out.sort((x, y) -> str(x, "date").compareTo(str(y, "date")));
        return out;
    }

    private static Map<String, Object> clock(Store s, Map<String, Object> plan, int type) {
        Map<String, Object> out = null;
        for (Map<String, Object> r : s.where("clockRecords", "jobPlanId", plan.get("id"))) {
            out = Store.same(r.get("type"), type) ? r : out;
        }
        return out;
    }

    /** 0 no record, 1 in time, 2 late (sign in after the store's time) or early (sign out before it). */
    private static int status(Map<String, Object> ps, Map<String, Object> r, String key, int late) {
        if (r == null) {
            return 0;
        }
        return str(ps, key).isEmpty() || Integer.signum(time(r).compareTo(str(ps, key))) != late ? 1 : 2;
    }

    private static String time(Map<String, Object> r) {
        return r == null ? "--" : TIME.format(LocalDateTime.ofInstant(java.time.Instant.ofEpochMilli(num(r, "clockDateTime")), ZoneId.systemDefault()));
    }

    private static Map<String, Object> signInfo(Map<String, Object> ps, Map<String, Object> r) {
        if (r == null) {
            return null;
        }
        boolean in = Store.same(r.get("type"), 1);
        int st = status(ps, r, in ? "startClockTime" : "endClockTime", in ? 1 : -1);
        return obj("clockTime", time(r), "address", r.get("address"), "status", st,
                "statusStr", st == 1 ? "正常" : in ? "迟到" : "早退", "canRefreshClock", st == 1 ? 0 : 1);
    }

    private static Map<String, Object> report(Store s, Store.Account a, long psId, String date) {
        for (Map<String, Object> r : s.where("salesReports", "psId", psId)) {
            if (Store.same(r.get("consumerId"), a.id) && date.equals(r.get("workDate"))) {
                return r;
            }
        }
        return null;
    }

    private static void saveReport(Store s, Backend.Call c, String kind, Map<String, Object> values) {
        Store.Account a = c.account();
        Map<String, Object> ps = myStore(s, a, c.num("psid"));
        boolean planned = false;
        for (Map<String, Object> p : plans(s, a.id, num(ps, "id"))) {
            planned |= c.str("date").equals(p.get("date"));
        }
        if (!planned || day(c.str("date")).isAfter(LocalDate.now())) {
            throw new Backend.ApiError("该日期不需要提报");
        }
        Map<String, Object> r = report(s, a, num(ps, "id"), c.str("date"));
        if (r == null) {
            r = s.insert("salesReports", obj("psId", ps.get("id"), "consumerId", a.id, "workDate", c.str("date")));
        }
        r.put(kind, values);
        r.put("reportTime", System.currentTimeMillis());
    }

    /** A form's fields with the values reported (by field id), null when none. */
    private static List<Object> filled(Map<String, Object> form, Map<?, ?> values) {
        List<Object> out = new ArrayList<>();
        for (Object f : (List<?>) form.get("assemList")) {
            Map<String, Object> x = new LinkedHashMap<>((Map<String, Object>) f);
            Object v = values == null ? null : values.get(String.valueOf(((Number) x.get("id")).longValue()));
            x.put("value", v == null ? null : v instanceof Number && ((Number) v).doubleValue() == Math.rint(((Number) v).doubleValue())
                    ? String.valueOf(((Number) v).longValue()) : String.valueOf(v));
            out.add(x);
        }
        return out;
    }

    private static List<Map<String, Object>> parse(String reports) {
        List<Map<String, Object>> out = new Gson().fromJson(reports, new TypeToken<List<Map<String, Object>>>() {
        }.getType());
        if (out == null || out.isEmpty()) {
            throw new Backend.ApiError("提报内容不能为空");
        }
        return out;
    }

    /** The promoter's pay at a store: the day's pay for each work day, bonuses added, fines taken off. */
    private static double wages(Store s, Store.Account a, Map<String, Object> ps, List<Object> add, List<Object> sub) {
        double all = 0;
        for (Map<String, Object> plan : plans(s, a.id, num(ps, "id"))) {
            all += dbl(ps, "dayMoney");
            if (add != null) {
                add.add(obj("date", plan.get("date"), "type", 1, "money", money(dbl(ps, "dayMoney")), "reason", ""));
            }
        }
        for (Map<String, Object> f : s.where("bonusFines", "psId", ps.get("id"))) {
            if (Store.same(f.get("consumerId"), a.id)) {
                boolean bonus = Store.same(f.get("type"), 2);
                all += bonus ? dbl(f, "money") : -dbl(f, "money");
                Map<String, Object> x = obj("date", f.get("date"), "type", 2, "money", money(dbl(f, "money")), "reason", f.get("reason"));
                if (bonus && add != null) {
                    add.add(x);
                } else if (!bonus && sub != null) {
                    sub.add(x);
                }
            }
        }
        return all;
    }

    private static boolean luhn(String no) {
        int sum = 0;
        for (int i = 0; i < no.length(); i++) {
            int d = no.charAt(no.length() - 1 - i) - '0';
            sum += i % 2 == 1 ? (d * 2 > 9 ? d * 2 - 9 : d * 2) : d;
        }
        return no.matches("\\d{15,19}") && sum % 10 == 0;
    }

    /** Rows of a 1-based page. */
    private static <T> List<T> page(List<T> rows, long page, long size) {
        return PersonCenterApi.page(rows, Math.max(0, page - 1), size);
    }

    private static String money(double d) {
        return String.format("%.2f", d);
    }

    private static long num(Map<String, Object> r, String k) {
        return r == null || r.get(k) == null ? 0 : ((Number) r.get(k)).longValue();
    }

    private static double dbl(Map<String, Object> r, String k) {
        return r == null || r.get(k) == null ? 0 : ((Number) r.get(k)).doubleValue();
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6378137 * Math.asin(Math.sqrt(h));
    }
}
