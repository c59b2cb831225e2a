package backend;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backend.Json.obj;
import static backend.Json.ok;

/**
 * Company side: home and recruiting (release and manage jobs, applicants, consultations, interns,
 * invitations, notices). Tables it keeps, rows keyed by the models' JSON names:
 * "jobs" (statusType: 1 waiting for review, 5 hiring, 0 refused with the reason in ext3, 6 taken
 * down by the company; 2, 3, 4 ended), "deliveries" (a person's application to a job: jobsId,
 * consumerId, deliveryStatus 0/1/5 waiting, 2 hired, 3 paid, 4 refused with the reason in remark),
 * "jobsMessages" (a person's question on a job, its replies in replyList), "jobApplications" (a
 * person's open application with the job types it wants), "jobApplicationReads" (the companies that
 * read one, isFollow when interested), "certifications".
 */
final class CompanyJobApi {
    private CompanyJobApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("v1/job/addjob", c -> {
            Store.Account a = c.account();
            Map<String, Object> job = c.num("jobsId") > 0 ? own(s, a, "jobs", c.num("jobsId")) : null;
            if (job == null) {
                job = s.insert("jobs", obj("companyUserId", a.id, "createTime", System.currentTimeMillis()));
            }
            List<String> days = new ArrayList<>(Arrays.asList(c.str("workDay").split(",")));
            Collections.sort(days);
            job.putAll(obj("title", c.str("title"), "name", c.str("title"), "jobTypeId", c.num("jobTypeId"),
                    "priceTypes", 1, "salary", c.dbl("salary"), "highSalary", c.dbl("salary"),
                    "salaryType", c.num("salaryType"), "salaryRemark", c.str("salaryRemark"),
                    "workDay", c.str("workDay"), "startTime", days.get(0).trim(), "endTime", days.get(days.size() - 1).trim(),
                    "workTime", c.str("workTime"), "provinceId", c.num("provinceId"), "cityId", c.num("cityId"),
                    "districtId", c.num("districtId"), "districtName", DictApi.placeName(c.num("districtId")),
                    "workAddress", c.str("workAddress"), "walatitude", c.dbl("walatitude"), "walongitude", c.dbl("walongitude"),
                    "userCount", c.num("userCount"), "jobDescription", c.str("jobDescription"), "gender", c.num("gender"),
                    "height", c.num("height"), "validitytime", millis(c.str("validitytime")),
                    "concatUser", c.str("contacts"), "phone", c.str("mobile"), "mobile", c.str("mobile"),
                    "ext1", c.str("weChat"), "jobsExt", obj("ext1", c.str("weChat")),
                    "statusType", 1, "ext3", "", "modifyTime", System.currentTimeMillis()));
            return ok();
        });
        b.route("v1/job/findJobsByStatusAndComUserId", c -> {
            List<String> status = Arrays.asList(c.str("statusType").split(","));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> job : newest(s.where("jobs", "companyUserId", c.num("companyUserId")))) {
                if (status.contains("-1") || status.contains(String.valueOf(job.get("statusType")))) {
                    out.add(counted(s, job));
                }
            }
            return ok("myJobList", page(out, c));
        });
        b.route("v1/job/findJobById", c -> {
            Map<String, Object> job = s.byId("jobs", c.num("jobsId"));
            if (job == null) {
                throw new Backend.ApiError("职位不存在");
            }
            Store.Account com = s.accountById(num(job.get("companyUserId")));
            Map<String, Object> out = counted(s, job);
            out.put("companyUser", obj("id", com.id, "name", com.name, "icon", com.icon));
            PersonJobApi.forViewer(s, c, out);
            return ok("job", out);
        });
        b.route("v1/job/refreshJobs", c -> {
            own(s, c.account(), "jobs", c.num("jobsid")).put("modifyTime", System.currentTimeMillis());
            return ok();
        });
        b.route("v1/job/updateJobStatus", c -> {
            own(s, c.account(), "jobs", c.num("jobsId")).put("statusType", c.num("statusType"));
            return ok();
        });
        b.route("v1/job/deletejob", c -> {
            s.table("jobs").remove(own(s, c.account(), "jobs", c.num("jobid")));
            return ok();
        });
        b.route("v1/uc/companyHome", c -> {
            Store.Account a = c.account();
            Map<String, Object> job = c.num("jobsId") > 0 ? own(s, a, "jobs", c.num("jobsId")) : null;
            for (Map<String, Object> j : newest(s.where("jobs", "companyUserId", a.id))) {
                if (job == null && Store.same(j.get("statusType"), 5)) {
                    job = j;
                }
            }
            if (job == null) {
                return ok("homeinfo", null);
            }
            List<Map<String, Object>> ds = s.where("deliveries", "jobsId", job.get("id"));
            return ok("homeinfo", obj("jobs", job, "jobName", job.get("title"), "applyNum", count(ds, "0,1,5"),
                    "positionNum", count(ds, "2"), "refuseNum", count(ds, "4"),
                    "consultNum", s.where("jobsMessages", "jobsId", job.get("id")).size()));
        });
        b.route("v1/employ/findDeliveryRecordByJobId", c -> {
            List<String> status = Arrays.asList(c.str("deliveryStatus").split(","));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> d : newest(s.where("deliveries", "jobsId", c.num("jobid")))) {
                if (status.contains(String.valueOf(d.get("deliveryStatus")))) {
                    out.add(obj("id", d.get("id"), "createTime", d.get("createTime"), "consumerId", d.get("consumerId"),
                            "resume", person(s, num(d.get("consumerId")))));
                }
            }
            return ok("deliverylist", page(out, c));
        });
        b.route("v1/employ/updateEmploystatus", c -> {
            Store.Account a = c.account();
            for (String id : c.str("dids").split(",")) {
                Map<String, Object> d = id.trim().isEmpty() ? null : s.byId("deliveries", Long.parseLong(id.trim()));
                if (d == null) {
                    throw new Backend.ApiError("报名记录不存在");
                }
                own(s, a, "jobs", num(d.get("jobsId")));
                d.putAll(obj("deliveryStatus", c.num("deliveryStatus"), "remark", c.str("reason"), "modifyTime", System.currentTimeMillis()));
                if (c.num("deliveryStatus") == 2) {
                    d.put("hiredTime", System.currentTimeMillis());
                }
            }
            return ok();
        });
        b.route("v1/jobsMessage/findJobsMessage", c -> {
            List<Map<String, Object>> all = newest(s.where("jobsMessages", "jobsId", c.num("jobsId")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> m : page(all, c)) {
                Map<String, Object> x = new LinkedHashMap<>(m);
                x.put("mId", m.get("id"));
                out.add(x);
            }
            return ok("number", all.size(), "messagelist", out);
        });
        b.route("v1/jobsMessage/saveComJobsMessage", c -> {
            Store.Account a = c.account();
            Map<String, Object> m = s.byId("jobsMessages", c.num("mId"));
            if (m == null) {
                throw new Backend.ApiError("咨询不存在");
            }
            own(s, a, "jobs", num(m.get("jobsId")));
            if (c.str("description").trim().isEmpty()) {
                throw new Backend.ApiError("回复内容不能为空");
            }
            list(m, "replyList").add(obj("discription", c.str("description"), "consumerName", a.name, "createTime", System.currentTimeMillis()));
            return ok();
        });
        b.route("v1/info/findInfoList", c -> {
            Map<String, Map<String, Object>> byPerson = new LinkedHashMap<>();
            for (Map<String, Object> e : events(s, s.where("jobs", "id", c.num("jobsId")))) {
                Map<String, Object> p = byPerson.get(String.valueOf(e.get("consumerId")));
                if (p == null) {
                    p = obj("name", e.get("name"), "infolist", new ArrayList<>());
                    byPerson.put(String.valueOf(e.get("consumerId")), p);
                }
                list(p, "infolist").add(obj("createTime", e.get("createTime"), "content", e.get("content")));
            }
            return ok("infoListAll", page(new ArrayList<>(byPerson.values()), c));
        });
        b.route("v1/info/findCompanyuserInfoList", c -> {
            if (c.account().uType == 1) {
                return PersonJobApi.helper(s, c);
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : events(s, s.where("jobs", "companyUserId", c.account().id))) {
                out.add(obj("id", e.get("id"), "createTime", e.get("createTime"), "content", String.valueOf(e.get("name")) + e.get("content") + "（" + e.get("title") + "）"));
            }
            Collections.reverse(out);
            return ok("infoList", page(out, c));
        });
        b.route("v1/jobApplication/findUnreadJobApplication", c -> ok("unreadUserList", page(interns(s, c, null), c)));
        b.route("v1/jobApplication/findReadJobApplication", c -> ok("readUserList", page(interns(s, c, -1L), c)));
        b.route("v1/resume/findResumeInterestByCompanyUserId", c -> ok("resumeList", page(interns(s, c, c.num("statusType")), c)));
        b.route("v1/jobApplication/readJobApplicationByCompany", c -> {
            Store.Account a = c.account();
            if (s.byId("jobApplications", c.num("jobApplicationId")) == null) {
                throw new Backend.ApiError("求职申请不存在");
            }
            if (read(s, a, c.num("jobApplicationId")) == null) {
                s.insert("jobApplicationReads", obj("jobApplicationId", c.num("jobApplicationId"), "companyUserId", a.id,
                        "isFollow", 0, "readTime", System.currentTimeMillis()));
            }
            return ok();
        });
        b.route("v1/cert/findCertification", c -> {
            Store.Account a = c.account();
            for (Map<String, Object> x : s.where("certifications", "companyUserId", a.id)) {
                if (Store.same(x.get("type"), c.num("type"))) {
                    return ok("certificationInfo", x);
                }
            }
            return ok("certificationInfo", null);
        });
        b.route("v1/cert/addCertificationInfo", c -> certify(s, c, 3, obj("companyUserName", c.str("companyName"),
                "concatPhoneNumber", c.str("contactsPhoneNumber"), "licenseNumber", c.str("licenseNumber"),
                "businessLicence", c.str("businessLicence"), "address", c.str("companyAddress"),
                "provinceId", c.num("provinceId"), "cityId", c.num("cityId"), "districtId", c.num("districtId"),
                "provinceName", DictApi.placeName(c.num("provinceId")), "cityName", DictApi.placeName(c.num("cityId")),
                "districtName", DictApi.placeName(c.num("districtId")))));
        b.route("v1/cert/addPersonalCertification", c -> certify(s, c, 2, obj("concatPhoneNumber", c.str("concatPhoneNumber"))));
    }

    /** Stores the account's certification of that type for review (isCertification 2: under review). */
    private static Map<String, Object> certify(Store s, Backend.Call c, int type, Map<String, Object> fields) {
        Store.Account a = c.account();
        if (c.str("concatUser").trim().isEmpty() || c.str("concatId").trim().isEmpty() || c.str("idPositive").isEmpty() || c.str("idOpposite").isEmpty()) {
            throw new Backend.ApiError("认证资料不完整");
        }
        Map<String, Object> x = null;
        for (Map<String, Object> r : s.where("certifications", "companyUserId", a.id)) {
            if (Store.same(r.get("type"), type)) {
                if (Store.same(r.get("isCertification"), 1) || Store.same(r.get("isCertification"), 2)) {
                    throw new Backend.ApiError("认证资料已提交，请勿重复提交");
                }
                x = r;
            }
        }
        if (x == null) {
            x = s.insert("certifications", obj("companyUserId", a.id, "type", type, "provinceName", "", "cityName", "", "districtName", ""));
        }
        x.putAll(fields);
        x.putAll(obj("isCertification", 2, "concatUser", c.str("concatUser"), "concatId", c.str("concatId"),
                "idPositive", c.str("idPositive"), "idOpposite", c.str("idOpposite")));
        return ok("msg", "认证资料已提交，请等待审核");
    }

    /** The job applications that want jobTypeId: unread by this company (follow null), read by it (-1) or read with that isFollow. */
    private static List<Map<String, Object>> interns(Store s, Backend.Call c, Long follow) {
        Store.Account a = c.account();
        long until = c.num("timestamp") > 0 ? c.num("timestamp") : Long.MAX_VALUE;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> app : newest(s.table("jobApplications"))) {
            Map<String, Object> r = read(s, a, num(app.get("id")));
            boolean wanted = !c.params.containsKey("jobTypeId")
                    || Arrays.asList(String.valueOf(app.get("jobTypeIds")).split(",")).contains(String.valueOf(c.num("jobTypeId")));
            boolean shown = follow == null ? r == null : r != null && (follow < 0 || Store.same(r.get("isFollow"), follow));
            if (!wanted || !shown || num(app.get("createTime")) > until) {
                continue;
            }
            Map<String, Object> p = person(s, num(app.get("consumerId")));
            out.add(obj("jobApplicationId", app.get("id"), "consumerId", app.get("consumerId"), "consumerName", p.get("name"),
                    "consumerIcon", p.get("icon"), "consumerAge", p.get("age"), "consumerSex", p.get("sex"),
                    "consumerSchool", p.get("school"), "consumerMajor", p.get("major"),
                    "createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(num(app.get("createTime"))),
                    "isRead", r != null, "isFollow", r == null ? 0 : r.get("isFollow")));
        }
        return out;
    }

    private static Map<String, Object> read(Store s, Store.Account a, long applicationId) {
        for (Map<String, Object> r : s.where("jobApplicationReads", "jobApplicationId", applicationId)) {
            if (Store.same(r.get("companyUserId"), a.id)) {
                return r;
            }
        }
        return null;
    }

    /** What happened on these jobs, oldest first: applications, hiring or refusal, and questions. */
    private static List<Map<String, Object>> events(Store s, List<Map<String, Object>> jobs) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> job : jobs) {
            for (Map<String, Object> d : s.where("deliveries", "jobsId", job.get("id"))) {
                Object who = person(s, num(d.get("consumerId"))).get("name");
                out.add(obj("id", d.get("id"), "consumerId", d.get("consumerId"), "name", who, "title", job.get("title"),
                        "createTime", d.get("createTime"), "content", "报名了该职位"));
                if (Store.same(d.get("deliveryStatus"), 2) || Store.same(d.get("deliveryStatus"), 3) || Store.same(d.get("deliveryStatus"), 4)) {
                    out.add(obj("id", -num(d.get("id")), "consumerId", d.get("consumerId"), "name", who, "title", job.get("title"),
                            "createTime", d.get("modifyTime"), "content", Store.same(d.get("deliveryStatus"), 4) ? "已被拒绝：" + d.get("remark") : "已被录用"));
                }
            }
            for (Map<String, Object> m : s.where("jobsMessages", "jobsId", job.get("id"))) {
                out.add(obj("id", m.get("id"), "consumerId", m.get("consumerId"), "name", m.get("consumerName"), "title", job.get("title"),
                        "createTime", m.get("createTime"), "content", "咨询：" + m.get("discription")));
            }
        }
        out.sort((x, y) -> Long.compare(num(x.get("createTime")), num(y.get("createTime"))));
        return out;
    }

    /** A person as the company sees them: the resume they keep (table "resumes"), else their account. */
    static Map<String, Object> person(Store s, long consumerId) {
        Store.Account acc = s.accountById(consumerId);
        Map<String, Object> p = obj("name", acc == null ? "" : acc.name, "icon", acc == null ? "" : acc.icon, "school", "",
                "major", "", "sex", 0, "height", 0, "age", 0, "skill", "");
        for (Map<String, Object> r : s.table("resumes")) {
            Object owner = r.get("consumer") instanceof Map ? ((Map<?, ?>) r.get("consumer")).get("id") : r.get("consumerId");
            if (Store.same(owner, consumerId)) {
                for (String k : p.keySet().toArray(new String[0])) {
                    if (r.get(k) != null) {
                        p.put(k, r.get(k));
                    }
                }
                if (r.get("birthday") != null && String.valueOf(r.get("birthday")).length() >= 4) {
                    p.put("age", Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(String.valueOf(r.get("birthday")).substring(0, 4)));
                }
            }
        }
        return p;
    }

    /** A copy of the job with the counts of its applications (all) and of the persons hired. */
    private static Map<String, Object> counted(Store s, Map<String, Object> job) {
        Map<String, Object> out = new LinkedHashMap<>(job);
        List<Map<String, Object>> ds = s.where("deliveries", "jobsId", job.get("id"));
        out.put("applyUserCount", ds.size());
        out.put("offerUserCount", count(ds, "2,3"));
        return out;
    }

    private static int count(List<Map<String, Object>> deliveries, String statuses) {
        int n = 0;
        for (Map<String, Object> d : deliveries) {
            n += Arrays.asList(statuses.split(",")).contains(String.valueOf(d.get("deliveryStatus"))) ? 1 : 0;
        }
        return n;
    }

    /** The row of that table with that id, which must belong to the account (its companyUserId). */
    static Map<String, Object> own(Store s, Store.Account a, String table, long id) {
        Map<String, Object> row = s.byId(table, id);
        if (row == null) {
            throw new Backend.ApiError("职位不存在");
        }
        if (!Store.same(row.get("companyUserId"), a.id)) {
            throw new Backend.ApiError("无权操作该职位");
        }
        return row;
    }

    static List<Map<String, Object>> newest(List<Map<String, Object>> rows) {
        List<Map<String, Object>> out = new ArrayList<>(rows);
        out.sort((x, y) -> Long.compare(num(y.get("id")), num(x.get("id"))));
        return out;
    }

    static <T> List<T> page(List<T> all, Backend.Call c) {
        int size = c.num("pageSize") > 0 ? (int) c.num("pageSize") : all.size();
        int from = (int) Math.min(all.size(), c.num("page") * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    @SuppressWarnings("unchecked")
    private static List<Object> list(Map<String, Object> row, String key) {
        if (!(row.get(key) instanceof List)) {
            row.put(key, new ArrayList<>());
        }
        return (List<Object>) row.get(key);
    }

    static long num(Object v) {
        return v instanceof Number ? ((Number) v).longValue() : v == null || String.valueOf(v).isEmpty() ? 0 : (long) Double.parseDouble(String.valueOf(v));
    }

    private static long millis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
