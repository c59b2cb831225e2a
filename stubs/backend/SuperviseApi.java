package backend;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;
import static backend.Json.ok;

/**
 * Company side: supervision and pay (stores, promoters, schedules, sign-in records, self-checks,
 * awards, payroll and payment). Tables, rows keyed by the models' JSON names (dates "yyyy-MM-dd",
 * times "HH:mm", instants in ms):
 * "projects" (operators': id, name, companyUserId, startTime, endTime);
 * "projectStores" (a store in a project, id = psId; operators': pid, sid, storeName, address,
 * latitude, longitude, range, psStartDate, psEndDate, jobType A-E (ScheduleType), playDateList
 * (rest days), startClockTime, endClockTime, startPlayTime, endPlayTime, dayMoney);
 * "storePromoters" (a promoter the company added to a store: psId, consumerId, name, phone,
 * status 0 invited / 1 accepted / 2 refused, time);
 * "jobPlans" (a promoter's work day at a store: psId, consumerId, date; follows the store's
 * schedule); "clockRecords" (a promoter's clock in/out: psId, consumerId, jobPlanId, type 1 in / 2
 * out, clockDateTime, latitude, longitude, address, picurl, remark); "salesReports" (psId,
 * workDate); "supervisorClocks" (the supervisor's own, like clockRecords with sId and uid);
 * "bonusFines" (psId, consumerId, dateId = job plan, date, money, type 2 bonus / 3 fine, reason,
 * createrName); "feedbackBoxes" (operators' photo boxes of a project: pid, boxName) and
 * "feedbackPhotos" (psId, boxId, date, photoUrl); "dynamicTokens" (dynamicToken, psId);
 * "payrolls" (a hired person's pay for a job: jobsId, deliveryId, consumerId, companyUserId,
 * wages, remark, status 1 to settle / 2 to pay / 5 settled (OrderStatus), paymentRc, deleted);
 * "payOrders" (paymentRc, payrollIds, orderMoney, paymentType, status PayStatus, createTime,
 * paymentTimeout, paymentTime, orderCode, paymentSn); wallets as the user centres keep them: the
 * company's "companyWallets" (userId, walletAmount) with its "walletRecords" and a person's
 * "walletRecords" (both uid, amount, recordDescribe, recordTime).
 */
final class SuperviseApi {
    static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd");
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("HH:mm");
    private static final int WAIT_CLOSE = 1, WAIT_PAY = 2, CLOSED = 5;
    private static final int PAY_WAIT = 1, PAY_SUCCESS = 3, PAY_CANCEL = 5;

    private SuperviseApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // 项目、卖场
        b.route("v2/supms/supervisor/findProjectUsedForSelect", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> p : projects(s, c)) {
                out.add(obj("id", p.get("id"), "name", p.get("name")));
            }
            return ok("data", out);
        });
        b.route("v2/supms/supervisor/findProjectAndStoreListUsedForSelect", c -> {
            Map<Object, Object> out = new LinkedHashMap<>();
            for (Map<String, Object> ps : stores(s, c, 0)) {
                out.put(ps.get("sid"), obj("sId", ps.get("sid"), "storeName", ps.get("storeName"), "latitude", ps.get("latitude"),
                        "longitude", ps.get("longitude"), "range", ps.get("range"), "address", ps.get("address")));
            }
            return ok("data", new ArrayList<>(out.values()));
        });
        b.route("v2/supms/supervisor/projectStore", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> ps : stores(s, c, c.num("pId"))) {
                out.add(obj("psId", ps.get("id"), "storeName", ps.get("storeName")));
            }
            return ok("data", out);
        });
        b.route("v3/supms/projectStore/findSimpleInfo", c -> {
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> ps : stores(s, c, 0)) {
                if (Store.same(ps.get("sid"), c.num("sId"))) {
                    out.add(obj("pId", ps.get("pid"), "psId", ps.get("id"), "projectName", project(s, ps).get("name")));
                }
            }
            return ok("data", out);
        });
        b.route("v2/supms/supervisor/findStoreList", c -> {
            List<String> status = Arrays.asList(c.str("queryStatus").split(","));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> ps : stores(s, c, c.num("pId"))) {
                int st = storeStatus(s, ps);
                if (status.contains(String.valueOf(st)) && String.valueOf(ps.get("storeName")).contains(c.str("storeName"))) {
                    out.add(storeItem(s, ps, st));
                }
            }
            return ok("data", page(out, c.num("page"), 10));
        });
        b.route("v2/supms/supervisor/findStoreDetail", c -> {
            Map<String, Object> ps = store(s, c, c.num("projectStoreId"));
            return ok("data", obj("pid", ps.get("pid"), "sid", ps.get("sid"), "projectName", project(s, ps).get("name"),
                    "storeName", ps.get("storeName"), "address", ps.get("address"), "latitude", ps.get("latitude"),
                    "longitude", ps.get("longitude"), "range", ps.get("range"), "rangFlag", 1,
                    "startTime", ps.get("psStartDate"), "endTime", ps.get("psEndDate"),
                    "clockStartTime", ps.get("startClockTime"), "clockEndTime", ps.get("endClockTime"), "clockTimeFlag", 1,
                    "clockTime", ps.get("startClockTime") + "-" + ps.get("endClockTime"),
                    "startPlayTime", ps.get("startPlayTime"), "endPlayTime", ps.get("endPlayTime"), "playTimeFlag", 1,
                    "playTime", ps.get("startPlayTime") + "-" + ps.get("endPlayTime")));
        });
        b.route("v2/supms/editClockIn", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            Map<String, Object> change = attendance(c, "clockStartTime", "clockEndTime");
            if (change.isEmpty()) {
                throw new Backend.ApiError("没有需要修改的考勤信息");
            }
            ps.putAll(change);
            return ok();
        });
        b.route("v2/supms/supervisor/CorrectionStores", c -> {
            List<Map<String, Object>> rows = s.where("projectStores", "sid", c.num("sId"));
            if (rows.isEmpty()) {
                throw new Backend.ApiError("卖场不存在");
            }
            for (Map<String, Object> ps : rows) {
                ps.putAll(obj("latitude", c.dbl("latitude"), "longitude", c.dbl("longitude"), "address", c.str("address")));
            }
            return ok();
        });
        b.route("v2/supms/reposition", c -> {
            List<Map<String, Object>> rows = s.where("projectStores", "sid", c.num("sId"));
            if (rows.isEmpty()) {
                throw new Backend.ApiError("卖场不存在");
            }
            Map<String, Object> ps = rows.get(0);
            return ok("data", obj("latitude", ps.get("latitude"), "longitude", ps.get("longitude"), "address", ps.get("address"), "range", ps.get("range")));
        });
        // 档期
        b.route("v3/supms/findBaseInfo", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            Map<String, Object> p = project(s, ps);
            int all = (int) (day(str(ps, "psEndDate")).toEpochDay() - day(str(ps, "psStartDate")).toEpochDay() + 1);
            return ok("data", obj("psId", ps.get("id"), "jobType", ps.get("jobType"), "jobTypeStr", jobTypeStr(str(ps, "jobType")),
                    "pStartDate", p.get("startTime"), "pEndDate", p.get("endTime"), "psStartDate", ps.get("psStartDate"),
                    "psEndDate", ps.get("psEndDate"), "allDayNum", all, "planDayNum", workDays(ps).size(),
                    "playDateList", ps.get("playDateList"), "startClockTime", ps.get("startClockTime"),
                    "endClockTime", ps.get("endClockTime"), "startPlayTime", ps.get("startPlayTime"),
                    "endPlayTime", ps.get("endPlayTime"), "range", ps.get("range")));
        });
        b.route("v3/supms/changeWorkSchedule", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            Map<String, Object> p = project(s, ps);
            LocalDate start = day(c.str("startDate")), end = day(c.str("endDate"));
            if (end.isBefore(start) || start.isBefore(day(str(p, "startTime"))) || end.isAfter(day(str(p, "endTime")))) {
                throw new Backend.ApiError("档期须在项目周期内");
            }
            ps.putAll(obj("psStartDate", DAY.format(start), "psEndDate", DAY.format(end), "playDateList", dates(c.str("playDates"))));
            return changed(s, ps, c);
        });
        b.route("v3/supms/changeRestDate", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            ps.put("playDateList", dates(c.str("targetPlayDate")));
            return changed(s, ps, c);
        });
        b.route("v3/supms/changeAttendanceInfo", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            ps.putAll(attendance(c, "startClockTime", "endClockTime"));
            return changed(s, ps, c);
        });
        // 促销员、奖罚
        b.route("v2/supms/supervisor/findStorePromoterList", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : s.where("storePromoters", "psId", ps.get("id"))) {
                long id = lng(r, "consumerId");
                Map<String, Object> m = new LinkedHashMap<>(r);
                m.putAll(obj("baseMoney", money(base(s, ps, id)), "bonusMoney", money(sum(s, ps, id, 2)), "fineMoney", money(sum(s, ps, id, 3))));
                out.add(m);
            }
            return ok("data", obj("psStatus", storeStatus(s, ps) == 4 ? 2 : 1, "perosnnelList", page(out, c.num("page"), (int) c.num("pageSize"))));
        });
        b.route("v2/supms/supervisor/findPromoterByPhone", c -> {
            store(s, c, c.num("psId"));
            Store.Account p = person(s, c.str("phoneNumber"));
            if (p == null) {
                throw new Backend.ApiError("该手机号还未注册为兼职用户");
            }
            return ok("data", obj("id", p.id, "name", p.name, "phone", p.phone));
        });
        b.route("v2/supms/supervisor/addPromoter", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            Store.Account p = s.accountById(c.num("personnelId"));
            if (p == null || p.uType != 1) {
                throw new Backend.ApiError("该促销员不存在");
            }
            if (storeStatus(s, ps) == 4) {
                throw new Backend.ApiError("该卖场已结束");
            }
            Map<String, Object> r = promoter(s, ps, p.id);
            if (r != null && !Store.same(r.get("status"), 2)) {
                throw new Backend.ApiError("该促销员已在此卖场");
            }
            if (r == null) {
                r = s.insert("storePromoters", obj("psId", ps.get("id"), "consumerId", p.id));
            }
            r.putAll(obj("name", p.name, "phone", p.phone, "status", 0, "time", System.currentTimeMillis()));
            plan(s, ps);
            return ok();
        });
        b.route("v2/supms/supervisor/deletePromoter", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            Map<String, Object> r = promoter(s, ps, c.num("personnelId"));
            if (r == null) {
                throw new Backend.ApiError("该促销员不在此卖场");
            }
            s.table("storePromoters").remove(r);
            plan(s, ps);
            return ok();
        });
        // The code is in the app's scan protocol (ProtocolUtils: sup://xmmcaddcxy/<token>); the scanner sends its last part.
        b.route("v2/supms/supervisor/createERCode", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            return ok("data", obj("storeName", ps.get("storeName"), "timeOut", 60,
                    "erCodeLink", "sup://xmmcaddcxy/invite?psId=" + ps.get("id") + "&t=" + System.currentTimeMillis()));
        });
        b.route("v2/supms/supervisor/createDynamicToken", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            Map<String, Object> t = s.insert("dynamicTokens", obj("psId", ps.get("id")));
            t.put("dynamicToken", "MK" + t.get("id"));
            return ok("data", obj("projectName", project(s, ps).get("name"), "storeName", ps.get("storeName"), "dynamicToken", t.get("dynamicToken")));
        });
        b.route("v2/supms/supervisor/findPromoterJobPlanDate", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> plan : plans(s, ps, c.num("consumerId"))) {
                out.add(obj("id", plan.get("id"), "date", plan.get("date")));
            }
            return ok("data", out);
        });
        b.route("v2/supms/supervisor/addPromoterBonusFine", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            Map<String, Object> plan = s.byId("jobPlans", c.num("dateId"));
            if (plan == null || !Store.same(plan.get("psId"), ps.get("id")) || !Store.same(plan.get("consumerId"), c.num("consumerId"))) {
                throw new Backend.ApiError("请选择该促销员的工作日期");
            }
            if (c.dbl("money") <= 0 || (c.num("type") != 2 && c.num("type") != 3)) {
                throw new Backend.ApiError("请填写正确的奖罚金");
            }
            s.insert("bonusFines", obj("psId", ps.get("id"), "consumerId", c.num("consumerId"), "dateId", plan.get("id"),
                    "date", plan.get("date"), "money", c.dbl("money"), "type", c.num("type"), "reason", c.str("reason"),
                    "createrName", c.account().name, "createTime", System.currentTimeMillis()));
            return ok();
        });
        b.route("v2/supms/supervisor/findPromoterBonusFineList", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            long id = c.num("consumerId");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> r : s.where("bonusFines", "psId", ps.get("id"))) {
                if (Store.same(r.get("consumerId"), id) && (c.num("type") == 0 || Store.same(r.get("type"), c.num("type")))) {
                    out.add(obj("date", r.get("date"), "createrName", r.get("createrName"), "reason", r.get("reason"),
                            "type", Store.same(r.get("type"), 2) ? "奖金" : "罚金", "money", money(((Number) r.get("money")).doubleValue())));
                }
            }
            double bonus = sum(s, ps, id, 2), fine = sum(s, ps, id, 3);
            return ok("data", obj("list", out, "allMoney", money(base(s, ps, id) + bonus - fine),
                    "allBonusMoney", money(bonus), "allFineMoney", money(fine)));
        });
        // 督导签到、足迹、活动照片
        b.route("v2/supms/supervisor/findSupervisorPunchTheClockRecord", c -> {
            Map<String, Object> sign = obj(), out = obj();
            for (Map<String, Object> r : myClocks(s, c, LocalDate.now())) {
                if (Store.same(r.get("sId"), c.num("sId"))) {
                    (Store.same(r.get("type"), 1) ? sign : out).putAll(obj("type", r.get("type"), "address", r.get("address"),
                            "clockDateTime", r.get("clockDateTime"), "clockTime", TIME.format(at(r))));
                }
            }
            return ok("data", obj("isCheckRange", 1, "sign", sign, "signOut", out));
        });
        b.route("v2/supms/supervisor/supervisorPunchTheClock", c -> {
            Store.Account a = c.account();
            List<Map<String, Object>> rows = s.where("projectStores", "sid", c.num("sId"));
            if (rows.isEmpty()) {
                throw new Backend.ApiError("卖场不存在");
            }
            Map<String, Object> ps = rows.get(0);
            if (distance(c.dbl("latitude"), c.dbl("longitude"), dbl(ps, "latitude"), dbl(ps, "longitude")) > dbl(ps, "range")) {
                throw new Backend.ApiError("不在卖场的签到范围内");
            }
            Map<String, Object> old = null;
            boolean signed = false;
            for (Map<String, Object> r : myClocks(s, c, LocalDate.now())) {
                if (Store.same(r.get("sId"), c.num("sId"))) {
                    signed |= Store.same(r.get("type"), 1);
                    old = Store.same(r.get("type"), c.num("type")) ? r : old;
                }
            }
            if (c.num("type") == 2 && !signed) {
                throw new Backend.ApiError("请先签到");
            }
            s.table("supervisorClocks").remove(old);
            s.insert("supervisorClocks", obj("sId", c.num("sId"), "uid", a.id, "type", c.num("type"),
                    "clockDateTime", System.currentTimeMillis(), "latitude", c.dbl("latitude"), "longitude", c.dbl("longitude"),
                    "address", c.str("address"), "picurl", c.str("picurl"), "remark", c.str("remark")));
            return ok();
        });
        b.route("v2/supms/supervisor/findSupervisorPunchTheClockRecordDetail", c -> {
            Map<String, Object> r = s.byId("supervisorClocks", c.num("recordId"));
            if (r == null || !Store.same(r.get("uid"), c.account().id)) {
                throw new Backend.ApiError("打卡记录不存在");
            }
            Store.Account a = c.account();
            Map<String, Object> ps = s.where("projectStores", "sid", r.get("sId")).get(0);
            return ok("data", obj("userIcon", a.icon, "userName", a.name, "time", r.get("clockDateTime"), "type", r.get("type"),
                    "storeName", ps.get("storeName"), "address", r.get("address"), "remark", r.get("remark"),
                    "picurl", r.get("picurl"), "latitude", r.get("latitude"), "longitude", r.get("longitude")));
        });
        b.route("v2/supms/supervisor/findMonthPunchTheClockRecordDay", c -> {
            String[] ym = c.str("queryDate").split("-");
            List<Integer> days = new ArrayList<>();
            for (Map<String, Object> r : s.where("supervisorClocks", "uid", c.account().id)) {
                LocalDate d = at(r).toLocalDate();
                if (d.getYear() == Integer.parseInt(ym[0]) && d.getMonthValue() == Integer.parseInt(ym[1]) && !days.contains(d.getDayOfMonth())) {
                    days.add(d.getDayOfMonth());
                }
            }
            return ok("data", obj("clockTimeList", days));
        });
        b.route("v2/supms/supervisor/findDatePunchTheClockRecordList", c -> {
            Map<Object, Map<String, Object>> out = new LinkedHashMap<>();
            List<Map<String, Object>> rows = myClocks(s, c, day(c.str("queryDate")));
            rows.sort(Comparator.comparing(r -> lng(r, "type")));
            for (Map<String, Object> r : rows) {
                Map<String, Object> st = out.get(r.get("sId"));
                if (st == null) {
                    st = obj("storeId", r.get("sId"), "storeName", s.where("projectStores", "sid", r.get("sId")).get(0).get("storeName"), "clockList", new ArrayList<>());
                    out.put(r.get("sId"), st);
                }
                ((List<Object>) st.get("clockList")).add(obj("type", r.get("type"), "clockTime", TIME.format(at(r)), "clockId", r.get("id")));
            }
            return ok("data", new ArrayList<>(out.values()));
        });
        b.route("v3/supms/projectStore/findJobPlanDate", c -> {
            List<String> out = new ArrayList<>();
            for (LocalDate d : workDays(store(s, c, c.num("psId")))) {
                if (!d.isAfter(LocalDate.now())) {
                    out.add(0, DAY.format(d));
                }
            }
            if (out.isEmpty()) {
                throw new Backend.ApiError("该卖场暂无活动日期");
            }
            return ok("data", out);
        });
        b.route("v3/supms/projectStore/feedBack/findFeedBackPhoto", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> box : s.where("feedbackBoxes", "pid", ps.get("pid"))) {
                Map<String, Object> photo = feedbackPhoto(s, ps.get("id"), box.get("id"), c.str("date"));
                out.add(obj("boxId", box.get("id"), "boxName", box.get("boxName"), "psId", ps.get("id"), "photoUrl", photo == null ? "" : photo.get("photoUrl")));
            }
            return ok("data", out);
        });
        b.route("v3/supms/projectStore/feedBack/uploadPhoto", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            if (s.byId("feedbackBoxes", c.num("boxId")) == null || c.str("photoUrl").isEmpty()) {
                throw new Backend.ApiError("上传活动照片失败");
            }
            Map<String, Object> photo = feedbackPhoto(s, ps.get("id"), c.num("boxId"), c.str("date"));
            if (photo == null) {
                photo = s.insert("feedbackPhotos", obj("psId", ps.get("id"), "boxId", c.num("boxId"), "date", c.str("date")));
            }
            photo.put("photoUrl", c.str("photoUrl"));
            return ok();
        });
        // 促销员考勤、销量、自查
        b.route("v2/supms/supervisor/findPromoterPunchTheClockRecordList", c -> {
            LocalDate date = day(c.str("queryDate"));
            List<String> status = Arrays.asList(c.str("queryStatus").split(","));
            List<Object> out = new ArrayList<>();
            int all = 0, clocked = 0;
            for (Map<String, Object> ps : stores(s, c, c.num("pid"))) {
                for (Map<String, Object> plan : s.where("jobPlans", "psId", ps.get("id"))) {
                    Map<String, Object> r = promoter(s, ps, lng(plan, "consumerId"));
                    if (!plan.get("date").equals(DAY.format(date)) || r == null || !Store.same(r.get("status"), 1)) {
                        continue;
                    }
                    Map<String, Object> in = clock(s, plan, 1), off = clock(s, plan, 2);
                    int inSt = in == null ? 0 : TIME.format(at(in)).compareTo(str(ps, "startClockTime")) > 0 ? 2 : 1;
                    int offSt = off == null ? 0 : TIME.format(at(off)).compareTo(str(ps, "endClockTime")) < 0 ? 2 : 1;
                    all++;
                    clocked += in == null && off == null ? 0 : 1;
                    if (status.contains(String.valueOf(in == null && off == null ? 3 : inSt == 2 || offSt == 2 ? 2 : 1))) {
                        Store.Account p = s.accountById(lng(plan, "consumerId"));
                        out.add(obj("userName", p.name, "userIcon", p.icon == null || p.icon.isEmpty() ? null : p.icon,
                                "signRecordId", in == null ? 0 : in.get("id"), "signStatus", inSt, "signStatusStr", new String[]{"未打卡", "正常", "迟到"}[inSt],
                                "signTime", in == null ? "--" : TIME.format(at(in)), "signOutRecordId", off == null ? 0 : off.get("id"),
                                "signOutStatus", offSt, "signOutStatusStr", new String[]{"未打卡", "正常", "早退"}[offSt],
                                "signOutTime", off == null ? "--" : TIME.format(at(off))));
                    }
                }
            }
            return ok("data", obj("allCount", all, "punchTheClockCount", clocked, "list", page(out, c.num("page"), (int) c.num("pageSize"))));
        });
        b.route("v2/supms/promoter/findPunchTheClockRecord", c -> {
            c.account();
            Map<String, Object> r = s.byId("clockRecords", c.num("recordId"));
            if (r == null) {
                throw new Backend.ApiError("打卡记录不存在");
            }
            Map<String, Object> ps = s.byId("projectStores", lng(r, "psId"));
            Store.Account p = s.accountById(lng(r, "consumerId"));
            return ok("data", obj("userName", p.name, "userIcon", p.icon, "clockTime", at(r).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm")),
                    "type", r.get("type"), "typeStr", Store.same(r.get("type"), 1) ? "签到" : "签离", "projectName", project(s, ps).get("name"),
                    "storeName", ps.get("storeName"), "address", r.get("address"), "remark", r.get("remark"), "picurl", r.get("picurl"),
                    "latitude", r.get("latitude"), "longitude", r.get("longitude")));
        });
        b.route("v2/supms/salesreport/findSalesReportByProjectStore", c -> {
            Map<String, Object> ps = store(s, c, c.num("psId"));
            List<Object> out = new ArrayList<>();
            for (LocalDate d : workDays(ps)) {
                boolean reported = false;
                for (Map<String, Object> r : s.where("salesReports", "psId", ps.get("id"))) {
                    reported |= DAY.format(d).equals(r.get("workDate"));
                }
                out.add(obj("workDate", DAY.format(d), "reportStatus", reported ? 2 : d.isAfter(LocalDate.now()) ? 1 : 0));
            }
            return ok("data", obj("psId", ps.get("id"), "projectName", project(s, ps).get("name"), "storeName", ps.get("storeName"), "workDateReports", out));
        });
        b.route("v2/foxMessage/supervisor/CompanyUserCheckUser", c -> {
            c.account();
            Store.Account p = person(s, c.str("mobile"));
            boolean resume = p != null && !s.where("resumes", "consumerId", p.id).isEmpty();
            return ok("data", obj("mobile", c.str("mobile"), "consumerId", p == null ? 0 : p.id, "isRegister", p == null ? 0 : 1,
                    "isInfoComplete", resume ? 1 : 0, "appVersion", ""));
        });
        b.route("v2/foxMessage/supervisor/selectProjectStoreByConsumerId", c -> {
            c.account();
            return ok("data", obj("dataList", promoterStores(s, c.num("consumerId"))));
        });
        // 工资单、支付
        b.route("v3/payroll/findPayrollListPaging", c -> {
            List<Map<String, Object>> rows = new ArrayList<>();
            int wait = 0;
            for (Map<String, Object> p : payrolls(s, c)) {
                wait += Store.same(p.get("status"), WAIT_CLOSE) ? 1 : 0;
                if (c.num("payrollStatus") == 0 || Store.same(p.get("status"), c.num("payrollStatus"))) {
                    rows.add(p);
                }
            }
            List<Map<String, Object>> groups = groups(s, rows, true);
            int size = (int) Math.max(1, c.num("pageSize"));
            return ok("data", obj("waitSettlementCount", wait, "jobPayrolls", obj("page", c.num("page"), "pageSize", size,
                    "pages", (groups.size() + size - 1) / size, "total", groups.size(), "searchTime", c.str("searchTime"),
                    "result", page(groups, c.num("page"), size))));
        });
        b.route("v3/payroll/findPayrollList", c -> {
            List<Map<String, Object>> rows = payrolls(s, c, c.str("payrollIds"), WAIT_CLOSE);
            List<Object> update = new ArrayList<>();
            for (Map<String, Object> p : rows) {
                update.add(obj("payrollId", p.get("id"), "realWages", p.get("wages"), "remark", p.get("remark")));
            }
            return ok("data", obj("jobPayrolls", groups(s, rows, false), "paymentType", Arrays.asList(2, 1), "updateJsonBeans", update));
        });
        b.route("v3/payroll/paymentPayroll", c -> {
            List<Map<String, Object>> update = new Gson().fromJson(c.str("jsonPaymentPayrolls"), new TypeToken<List<Map<String, Object>>>() {
            }.getType());
            if (update == null || update.isEmpty()) {
                throw new Backend.ApiError("请选择要结算的工资单");
            }
            StringBuilder ids = new StringBuilder();
            for (Map<String, Object> u : update) {
                ids.append(lng(u, "payrollId")).append(',');
            }
            List<Map<String, Object>> rows = payrolls(s, c, ids.toString(), WAIT_CLOSE);
            double total = 0;
            for (Map<String, Object> u : update) {
                if (dbl(u, "realWages") < 0.01) {
                    throw new Backend.ApiError("薪资最低为0.01");
                }
                Map<String, Object> p = s.byId("payrolls", lng(u, "payrollId"));
                p.putAll(obj("wages", dbl(u, "realWages"), "remark", u.get("remark")));
                total += dbl(u, "realWages");
            }
            Map<String, Object> order = s.insert("payOrders", obj("uid", c.account().id, "orderMoney", total, "status", PAY_WAIT,
                    "createTime", System.currentTimeMillis(), "paymentTimeout", System.currentTimeMillis() + 15 * 60000L));
            order.putAll(obj("paymentRc", "RC" + order.get("id"), "orderCode", "MK" + order.get("id"), "payrollIds", ids(rows)));
            for (Map<String, Object> p : rows) {
                p.putAll(obj("status", WAIT_PAY, "paymentRc", order.get("paymentRc")));
            }
            return pay(s, order, (int) c.num("paymentType"));
        });
        b.route("v3/payroll/getPaymentCert", c -> {
            Map<String, Object> order = order(s, c, c.str("paymentRc"));
            if (!Store.same(order.get("status"), PAY_WAIT) || expired(s, order)) {
                return Json.fail(900201103, "支付订单已失效");
            }
            return pay(s, order, (int) c.num("paymentType"));
        });
        b.route("v3/payroll/findPaymentRcByPayrollIds", c -> {
            Map<String, Object> order = orderOf(s, c, c.str("payrollIds"));
            if (order == null) {
                return Json.fail(900201102, "没有找到支付订单");
            }
            if (Store.same(order.get("status"), PAY_SUCCESS)) {
                return ok("data", obj("paymentRc", order.get("paymentRc")));
            }
            if (Store.same(order.get("status"), PAY_WAIT) && !expired(s, order)) {
                return Json.fail(900201101, "订单待支付");
            }
            return Json.fail(900201103, "支付订单已失效");
        });
        b.route("v3/payroll/findPayrollOrderList", c -> {
            Map<String, Object> order = orderOf(s, c, c.str("payrollIds"));
            if (order == null || !Store.same(order.get("status"), PAY_WAIT) || expired(s, order)) {
                throw new Backend.ApiError("没有待支付的订单");
            }
            return ok("data", obj("paymentRc", order.get("paymentRc"), "orderMoney", order.get("orderMoney"),
                    "currentTime", System.currentTimeMillis(), "paymentTimeout", order.get("paymentTimeout"),
                    "paymentTypes", Arrays.asList(2, 1), "payOrders", groups(s, orderPayrolls(s, order), false)));
        });
        b.route("v3/payroll/paymentFinshCallBack", c -> {
            Map<String, Object> order = order(s, c, c.str("paymentRc"));
            if (!Store.same(order.get("status"), PAY_WAIT)) {
                throw new Backend.ApiError("订单状态已变更");
            }
            settle(s, order, 2, c.str("tradeNo"));
            return ok();
        });
        b.route("v3/payroll/findPayrollOrderStatus", c -> ok("data", obj("paymentOrderStatus", order(s, c, c.str("paymentRc")).get("status"))));
        b.route("v3/payroll/findPayrollOrderDetail", c -> {
            Map<String, Object> order = c.str("paymentRc").isEmpty() ? orderOf(s, c, c.str("payrollIds")) : order(s, c, c.str("paymentRc"));
            if (order == null || !Store.same(order.get("status"), PAY_SUCCESS)) {
                throw new Backend.ApiError("没有已支付的订单");
            }
            DateTimeFormatter f = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
            return ok("data", obj("paymentType", order.get("paymentType"), "payOrders", groups(s, orderPayrolls(s, order), false),
                    "payrollOrderSns", Collections.singletonList(obj("orderCode", order.get("orderCode"), "paymentSn", order.get("paymentSn"),
                            "createTime", f.format(at(lng(order, "createTime"))), "paymentTime", f.format(at(lng(order, "paymentTime")))))));
        });
        b.route("v3/payroll/cancelPayment", c -> cancel(s, c));
        b.route("v3/payroll/resetPayrollOrder", c -> cancel(s, c));
        b.route("v3/payroll/deleteByPayrollIds", c -> {
            for (Map<String, Object> p : payrolls(s, c, c.str("payrollIds"), CLOSED)) {
                p.put("deleted", true);
            }
            return ok();
        });
    }

    /** The stores a promoter works at (GetSelectProjectStoreModel's rows): a store not yet ended that added them. */
    static List<Object> promoterStores(Store s, long consumerId) {
        List<Object> out = new ArrayList<>();
        for (Map<String, Object> r : s.where("storePromoters", "consumerId", consumerId)) {
            Map<String, Object> ps = s.byId("projectStores", lng(r, "psId"));
            Map<String, Object> p = project(s, ps);
            int pt = period(str(p, "startTime"), str(p, "endTime")), st = period(str(ps, "psStartDate"), str(ps, "psEndDate"));
            if (st != 3 && !Store.same(r.get("status"), 2)) {
                String[] names = {"", "未开始", "正常", "已结束"};
                out.add(obj("pid", ps.get("pid"), "sid", ps.get("sid"), "psId", ps.get("id"), "projectName", p.get("name"),
                        "storeName", ps.get("storeName"), "recordStatus", r.get("status"), "projectTimeStatus", pt,
                        "projectTimeStatusStr", "项目" + names[pt], "psTimeStatus", st, "psTimeStatusStr", "卖场" + names[st],
                        "latitude", ps.get("latitude"), "longitude", ps.get("longitude"), "range", ps.get("range")));
            }
        }
        return out;
    }

    /** A store's work days: its period on the days its schedule type works, less its rest days. */
    static List<LocalDate> workDays(Map<String, Object> ps) {
        List<LocalDate> out = new ArrayList<>();
        String type = str(ps, "jobType");
        List<?> rest = ps.get("playDateList") instanceof List ? (List<?>) ps.get("playDateList") : Collections.emptyList();
        for (LocalDate d = day(str(ps, "psStartDate")); !d.isAfter(day(str(ps, "psEndDate"))); d = d.plusDays(1)) {
            int w = d.getDayOfWeek().getValue();
            if (!rest.contains(DAY.format(d)) && !("B".equals(type) && w < 6) && !("C".equals(type) && w < 5)) {
                out.add(d);
            }
        }
        return out;
    }

    static LocalDate day(String s) {
        String[] p = s.trim().split("[-/ ]");
        return LocalDate.of(Integer.parseInt(p[0]), Integer.parseInt(p[1]), Integer.parseInt(p[2]));
    }

    private static List<Map<String, Object>> projects(Store s, Backend.Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : s.where("projects", "companyUserId", c.account().id)) {
            if (period(str(p, "startTime"), str(p, "endTime")) != 3) {
                out.add(p);
            }
        }
        return out;
    }

    /** The project stores of the company's running projects, of one project when pid > 0. */
    private static List<Map<String, Object>> stores(Store s, Backend.Call c, long pid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : projects(s, c)) {
            if (pid <= 0 || Store.same(p.get("id"), pid)) {
                out.addAll(s.where("projectStores", "pid", p.get("id")));
            }
        }
        return out;
    }

    private static Map<String, Object> store(Store s, Backend.Call c, long psId) {
        Map<String, Object> ps = s.byId("projectStores", psId);
        if (ps == null || !Store.same(project(s, ps).get("companyUserId"), c.account().id)) {
            throw new Backend.ApiError("卖场不存在");
        }
        return ps;
    }

    private static Map<String, Object> project(Store s, Map<String, Object> ps) {
        return s.byId("projects", lng(ps, "pid"));
    }

    /** 1 no promoter yet, 2 waiting to open, 3 open, 4 ended. */
    private static int storeStatus(Store s, Map<String, Object> ps) {
        int period = period(str(ps, "psStartDate"), str(ps, "psEndDate"));
        if (period == 3) {
            return 4;
        }
        for (Map<String, Object> r : s.where("storePromoters", "psId", ps.get("id"))) {
            if (Store.same(r.get("status"), 1)) {
                return period == 1 ? 2 : 3;
            }
        }
        return 1;
    }

    /** 1 not started, 2 running, 3 ended. */
    private static int period(String start, String end) {
        LocalDate today = LocalDate.now();
        return today.isBefore(day(start)) ? 1 : today.isAfter(day(end)) ? 3 : 2;
    }

    private static Map<String, Object> storeItem(Store s, Map<String, Object> ps, int status) {
        List<String> names = new ArrayList<>();
        for (Map<String, Object> r : s.where("storePromoters", "psId", ps.get("id"))) {
            if (!Store.same(r.get("status"), 2)) {
                names.add(str(r, "name"));
            }
        }
        long days = day(str(ps, "psStartDate")).toEpochDay() - LocalDate.now().toEpochDay();
        String notice = status == 1 ? (days > 0 ? "距开店还有" + days + "天，请尽快添加促销员" : "已到开店时间，还没有促销员入场") : status == 2 ? "距开店还有" + days + "天" : "";
        return obj("psId", ps.get("id"), "pId", ps.get("pid"), "storeId", ps.get("sid"), "storeName", ps.get("storeName"),
                "storeStartDate", ps.get("psStartDate"), "storeEndDate", ps.get("psEndDate"), "storeStatus", status,
                "storeNotice", notice, "storeNoticeStatus", status == 1 && days <= 3 ? 1 : 0, "addPromoterFlag", status == 4 ? 0 : 1,
                "promoterCount", names.size(), "storePromoters", names, "storePromoterName", String.join(",", names));
    }

    private static Map<String, Object> promoter(Store s, Map<String, Object> ps, long consumerId) {
        for (Map<String, Object> r : s.where("storePromoters", "psId", ps.get("id"))) {
            if (Store.same(r.get("consumerId"), consumerId)) {
                return r;
            }
        }
        return null;
    }

    /** The person identity of a phone. */
    private static Store.Account person(Store s, String phone) {
        for (Store.Account a : s.accounts) {
            if (a.uType == 1 && phone.equals(a.phone)) {
                return a;
            }
        }
        return null;
    }

    private static List<Map<String, Object>> plans(Store s, Map<String, Object> ps, long consumerId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> plan : s.where("jobPlans", "psId", ps.get("id"))) {
            if (Store.same(plan.get("consumerId"), consumerId)) {
                out.add(plan);
            }
        }
        out.sort(Comparator.comparing(p -> str(p, "date")));
        return out;
    }

    /**
     * Brings the store's job plans from today on in line with its schedule and promoters: the
     * work days of each promoter not refused, kept with their ids; earlier days stay as they were.
     */
    private static void plan(Store s, Map<String, Object> ps) {
        String today = DAY.format(LocalDate.now());
        List<String> days = new ArrayList<>();
        for (LocalDate d : workDays(ps)) {
            days.add(DAY.format(d));
        }
        for (Map<String, Object> plan : s.where("jobPlans", "psId", ps.get("id"))) {
            Map<String, Object> r = promoter(s, ps, lng(plan, "consumerId"));
            if (str(plan, "date").compareTo(today) >= 0 && (r == null || Store.same(r.get("status"), 2) || !days.contains(str(plan, "date")))) {
                s.table("jobPlans").remove(plan);
            }
        }
        for (Map<String, Object> r : s.where("storePromoters", "psId", ps.get("id"))) {
            List<String> have = new ArrayList<>();
            for (Map<String, Object> plan : plans(s, ps, lng(r, "consumerId"))) {
                have.add(str(plan, "date"));
            }
            for (String d : days) {
                if (d.compareTo(today) >= 0 && !have.contains(d) && !Store.same(r.get("status"), 2)) {
                    s.insert("jobPlans", obj("psId", ps.get("id"), "consumerId", r.get("consumerId"), "date", d));
                }
            }
        }
    }

    private static Map<String, Object> changed(Store s, Map<String, Object> ps, Backend.Call c) {
        if (c.str("reason").trim().length() < 5) {
            throw new Backend.ApiError("请填写至少5个字的原因");
        }
        s.insert("scheduleChanges", obj("psId", ps.get("id"), "path", c.path, "reason", c.str("reason"), "uid", c.account().id,
                "time", System.currentTimeMillis()));
        plan(s, ps);
        return ok();
    }

    private static double base(Store s, Map<String, Object> ps, long consumerId) {
        return dbl(ps, "dayMoney") * plans(s, ps, consumerId).size();
    }

    private static double sum(Store s, Map<String, Object> ps, long consumerId, int type) {
        double sum = 0;
        for (Map<String, Object> r : s.where("bonusFines", "psId", ps.get("id"))) {
            if (Store.same(r.get("consumerId"), consumerId) && Store.same(r.get("type"), type)) {
                sum += dbl(r, "money");
            }
        }
        return sum;
    }

    /** A promoter's clock record of one type on a job plan's day. */
    private static Map<String, Object> clock(Store s, Map<String, Object> plan, int type) {
        Map<String, Object> out = null;
        for (Map<String, Object> r : s.where("clockRecords", "psId", plan.get("psId"))) {
            if (Store.same(r.get("consumerId"), plan.get("consumerId")) && Store.same(r.get("type"), type)
                    && DAY.format(at(r)).equals(plan.get("date"))) {
                out = r;
            }
        }
        return out;
    }

    private static List<Map<String, Object>> myClocks(Store s, Backend.Call c, LocalDate date) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : s.where("supervisorClocks", "uid", c.account().id)) {
            if (at(r).toLocalDate().equals(date)) {
                out.add(r);
            }
        }
        return out;
    }

    private static Map<String, Object> feedbackPhoto(Store s, Object psId, Object boxId, String date) {
        for (Map<String, Object> r : s.where("feedbackPhotos", "psId", psId)) {
            if (Store.same(r.get("boxId"), boxId) && day(str(r, "date")).equals(day(date))) {
                return r;
            }
        }
        return null;
    }

    /**
     * The company's payrolls not deleted; a hired person (table "deliveries", deliveryStatus 2) on
     * one of its jobs gets a payroll to settle on first sight, their wages the job's salary for each
     * work day.
     */
    private static List<Map<String, Object>> payrolls(Store s, Backend.Call c) {
        long uid = c.account().id;
        for (Map<String, Object> job : s.where("jobs", "companyUserId", uid)) {
            for (Map<String, Object> d : s.where("deliveries", "jobsId", job.get("id"))) {
                if (Store.same(d.get("deliveryStatus"), 2) && s.where("payrolls", "deliveryId", d.get("id")).isEmpty()) {
                    int days = Math.max(1, str(job, "workDay").split(",").length);
                    s.insert("payrolls", obj("jobsId", job.get("id"), "deliveryId", d.get("id"), "consumerId", d.get("consumerId"),
                            "companyUserId", uid, "wages", dbl(job, "salary") * days, "remark", "", "status", WAIT_CLOSE));
                }
            }
        }
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> p : s.where("payrolls", "companyUserId", uid)) {
            if (p.get("deleted") == null) {
                out.add(p);
            }
        }
        return out;
    }

    /** The payrolls of the ids, all the company's and in the status, or fails. */
    private static List<Map<String, Object>> payrolls(Store s, Backend.Call c, String ids, int status) {
        List<Map<String, Object>> mine = payrolls(s, c), out = new ArrayList<>();
        for (String id : ids.split(",")) {
            if (!id.trim().isEmpty()) {
                Map<String, Object> p = s.byId("payrolls", Long.parseLong(id.trim()));
                if (p == null || !mine.contains(p) || !Store.same(p.get("status"), status)) {
                    throw new Backend.ApiError("工资单状态已变更，请刷新后重试");
                }
                out.add(p);
            }
        }
        if (out.isEmpty()) {
            throw new Backend.ApiError("请选择工资单");
        }
        return out;
    }

    /** Payrolls grouped by job (and status): the job's title and type, its people and their wages. */
    private static List<Map<String, Object>> groups(Store s, List<Map<String, Object>> rows, boolean byStatus) {
        Map<String, Map<String, Object>> out = new LinkedHashMap<>();
        for (Map<String, Object> p : rows) {
            String key = p.get("jobsId") + (byStatus ? "/" + p.get("status") : "");
            Map<String, Object> g = out.get(key);
            if (g == null) {
                Map<String, Object> job = s.byId("jobs", lng(p, "jobsId"));
                Map<String, Object> type = job.get("jobTypeId") == null ? null : s.byId("jobTypes", lng(job, "jobTypeId"));
                g = obj("jobTitle", job.get("title"), "jobClassName", type == null ? "兼职" : type.get("name"),
                        "jobClassColor", type == null || type.get("color") == null ? "#4A90E2" : type.get("color"),
                        "status", p.get("status"), "consumerCount", 0, "totalWages", 0.0, "consumerPayrollList", new ArrayList<>());
                out.put(key, g);
            }
            Store.Account a = s.accountById(lng(p, "consumerId"));
            Map<String, Object> resume = null;
            for (Map<String, Object> r : s.where("resumes", "consumerId", p.get("consumerId"))) {
                resume = r;
            }
            ((List<Object>) g.get("consumerPayrollList")).add(obj("payrollId", p.get("id"), "wages", p.get("wages"), "remark", p.get("remark"),
                    "consumerName", a == null ? "" : a.name, "consumerMobile", a == null ? "" : a.phone, "consumerIcon", a == null ? "" : a.icon,
                    "consumerSex", resume == null ? 0 : resume.get("sex"), "consumerSchoolName", resume == null ? "" : resume.get("schoolName")));
            g.put("consumerCount", lng(g, "consumerCount") + 1);
            g.put("totalWages", new BigDecimal(String.valueOf(g.get("totalWages"))).add(BigDecimal.valueOf(dbl(p, "wages"))).doubleValue());
        }
        return new ArrayList<>(out.values());
    }

    /**
     * Pays an order: by the company's wallet when it covers the order (else 900201101, pay online),
     * otherwise answers the order information that the Alipay app is given.
     */
    private static Map<String, Object> pay(Store s, Map<String, Object> order, int type) {
        order.put("paymentType", type);
        if (type == 1) {
            List<Map<String, Object>> wallets = s.where("companyWallets", "userId", order.get("uid"));
            double money = dbl(order, "orderMoney");
            if (wallets.isEmpty() || dbl(wallets.get(0), "walletAmount") < money) {
                return Json.fail(900201101, "零钱余额不足，请选择其他支付方式");
            }
            wallets.get(0).put("walletAmount", BigDecimal.valueOf(dbl(wallets.get(0), "walletAmount")).subtract(BigDecimal.valueOf(money)).doubleValue());
            s.insert("walletRecords", obj("uid", order.get("uid"), "amount", -money, "recordDescribe", "支付工资",
                    "recordTime", System.currentTimeMillis()));
            settle(s, order, 1, "W" + order.get("id"));
            return ok("data", obj());
        }
        // The orderInfo built here carries only the order's paymentRc and amount, with no
        // biz_content, sign_type or sign, unlike the order string that Alipay's app payment takes,
        // which the merchant's server signs before handing it to the app.
        return ok("data", obj("alipaymentCert", type != 2 ? null : obj("orderInfo", "app_id=mk&out_trade_no=" + order.get("paymentRc")
                + "&total_amount=" + order.get("orderMoney") + "&subject=工资结算")));
    }

    /** A paid order: its payrolls settled, the hired people paid (wallet and application). */
    private static void settle(Store s, Map<String, Object> order, int type, String sn) {
        order.putAll(obj("status", PAY_SUCCESS, "paymentType", type, "paymentSn", sn, "paymentTime", System.currentTimeMillis()));
        for (Map<String, Object> p : orderPayrolls(s, order)) {
            p.put("status", CLOSED);
            Map<String, Object> d = s.byId("deliveries", lng(p, "deliveryId"));
            if (d != null) {
                d.put("deliveryStatus", 3);
            }
            Map<String, Object> job = s.byId("jobs", lng(p, "jobsId"));
            s.insert("walletRecords", obj("uid", p.get("consumerId"), "amount", p.get("wages"), "recordDescribe", "工资-" + job.get("title"),
                    "recordTime", System.currentTimeMillis()));
        }
    }

    private static boolean expired(Store s, Map<String, Object> order) {
        if (Store.same(order.get("status"), PAY_WAIT) && System.currentTimeMillis() > lng(order, "paymentTimeout")) {
            release(s, order);
        }
        return !Store.same(order.get("status"), PAY_WAIT);
    }

    /** An unpaid order given up: cancelled, its payrolls back to settle. */
    private static void release(Store s, Map<String, Object> order) {
        order.put("status", PAY_CANCEL);
        for (Map<String, Object> p : orderPayrolls(s, order)) {
            p.putAll(obj("status", WAIT_CLOSE, "paymentRc", null));
        }
    }

    private static Map<String, Object> cancel(Store s, Backend.Call c) {
        Map<String, Object> order = orderOf(s, c, c.str("payrollIds"));
        if (order == null || !Store.same(order.get("status"), PAY_WAIT)) {
            throw new Backend.ApiError("没有待支付的订单");
        }
        release(s, order);
        return ok();
    }

    private static Map<String, Object> order(Store s, Backend.Call c, String paymentRc) {
        for (Map<String, Object> o : s.where("payOrders", "paymentRc", paymentRc)) {
            if (Store.same(o.get("uid"), c.account().id)) {
                return o;
            }
        }
        throw new Backend.ApiError("支付订单不存在");
    }

    /** The company's latest order holding the first of the payrolls. */
    private static Map<String, Object> orderOf(Store s, Backend.Call c, String payrollIds) {
        Map<String, Object> out = null;
        String first = payrollIds.split(",")[0].trim();
        for (Map<String, Object> o : s.where("payOrders", "uid", c.account().id)) {
            if (((List<?>) o.get("payrollIds")).contains(first)) {
                out = o;
            }
        }
        return out;
    }

    private static List<Map<String, Object>> orderPayrolls(Store s, Map<String, Object> order) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Object id : (List<?>) order.get("payrollIds")) {
            out.add(s.byId("payrolls", Long.parseLong((String) id)));
        }
        return out;
    }

    private static List<String> ids(List<Map<String, Object>> rows) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> r : rows) {
            out.add(String.valueOf(r.get("id")));
        }
        return out;
    }

    private static String jobTypeStr(String type) {
        int i = "ABCDE".indexOf(type);
        return i < 0 ? "" : new String[]{"全周期", "周六日", "周五六日", "做五休二", "自动排期"}[i];
    }

    private static List<String> dates(String joined) {
        List<String> out = new ArrayList<>();
        for (String d : joined.split("[;,]")) {
            if (!d.trim().isEmpty()) {
                out.add(DAY.format(day(d)));
            }
        }
        return out;
    }

    /** The clock and play times (HH:mm) and the range that the request changes, under the store's keys; the clock times come as those parameters. */
    private static Map<String, Object> attendance(Backend.Call c, String clockStart, String clockEnd) {
        Map<String, Object> change = obj();
        time(change, "startClockTime", c.str(clockStart));
        time(change, "endClockTime", c.str(clockEnd));
        time(change, "startPlayTime", c.str("startPlayTime"));
        time(change, "endPlayTime", c.str("endPlayTime"));
        if (c.num("range") > 0) {
            change.put("range", c.num("range"));
        }
        return change;
    }

    private static void time(Map<String, Object> row, String key, String value) {
        if (value.length() >= 5) {
            row.put(key, value.substring(0, 5));
        }
    }

    private static <T> List<T> page(List<T> rows, long page, int size) {
        int from = (int) Math.max(0, (page - 1) * size);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, Math.min(rows.size(), from + size)));
    }

    private static String money(double d) {
        return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** Metres between two points (haversine). */
    private static double distance(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double h = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6378137 * Math.asin(Math.sqrt(h));
    }

    private static LocalDateTime at(Map<String, Object> r) {
        return at(lng(r, "clockDateTime"));
    }

    private static LocalDateTime at(long ms) {
        return LocalDateTime.ofInstant(Instant.ofEpochMilli(ms), ZoneId.systemDefault());
    }

    private static String str(Map<String, Object> r, String k) {
        return r.get(k) == null ? "" : String.valueOf(r.get(k));
    }

    private static long lng(Map<String, Object> r, String k) {
        return r.get(k) == null ? 0 : ((Number) r.get(k)).longValue();
    }

    private static double dbl(Map<String, Object> r, String k) {
        return r.get(k) == null ? 0 : ((Number) r.get(k)).doubleValue();
    }
}
