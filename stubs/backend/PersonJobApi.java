package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import net.sourceforge.pinyin4j.PinyinHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Json.obj;
import static backend.Json.ok;

/**
 * Person side: job lists and search, job detail and apply, companies, face jobs, videos, topics,
 * messages. Persons see the jobs of table "jobs" that are hiring (statusType 5). Tables it writes,
 * rows keyed by the request's field names: "searchWords" (keywords searched, for the hot words),
 * "jobAttentions" (jobsId, consumerId), "jobsMessages" (a question: jobsId, consumerId,
 * consumerName, discription, replyList), "reports", "deliveries" (jobsId, consumerId,
 * deliveryStatus 0), "resumes" (consumerId, name, sex, birthday, height, schoolCode, school),
 * "jobApplications" (consumerId, jobTypeIds, provinceId, cityId, districtId, freeTime, introduce),
 * "faceResumes" (consumerId, stature, weight, bwh, shoeSize, identity, profile, characteTagIdStr; the
 * rest of a face profile is the person's resume: sex, birthday, cityId, school, jobIntensions),
 * "recommendLogs", "faceViews", "videoThumbUps"; a scanned store invitation adds a "storePromoters" row (status 0). Tables kept by the operator
 * (rows keyed by the models' JSON names): "schools" (schoolName, schoolCode), "characterTags" (id,
 * name, title), "subjects" (subjectId, subjectTitle, subjectHead, subjectCover, subjectType,
 * isShare, webLink, cityId, parentId, top, contentHtml, backgroundUrl, jobIds), "brands" (id,
 * brandName, brandIcon, brandPic, details, brandDeclare, companyUserId), "videos" (id, videoTitle,
 * videoDescription, videoUrl, videoPic, videoId, type, brandId, createTime), "campusAmbassadors"
 * (companyUserId, ambaName, ...); it reads the supervision area's "projectStores".
 */
final class PersonJobApi {
    private PersonJobApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("v1/job/getJobList", c -> {
            String kw = c.str("keywords").trim();
            if (!kw.isEmpty()) {
                s.insert("searchWords", obj("word", kw));
            }
            double lat = c.dbl("latitude"), lon = c.dbl("longitude");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> job : hiring(s)) {
                long g = c.num("gender");
                if ((kw.isEmpty() || text(job, "title").contains(kw) || text(job, "jobDescription").contains(kw))
                        && in(c.str("cityId"), job.get("cityId")) && in(c.str("jobType"), job.get("jobTypeId"))
                        && in(c.str("salaryRemark"), job.get("salaryRemark"))
                        && ("0".equals(c.str("districtId")) || in(c.str("districtId"), job.get("districtId")))
                        && (g == 0 || num(job.get("gender")) == 0 || num(job.get("gender")) == g)) {
                    out.add(job);
                }
            }
            if ("0".equals(c.str("districtId"))) {
                out.sort(Comparator.comparingDouble(j -> km(lat, lon, j)));
            } else if (c.num("gettype") == 1) {
                out.sort((x, y) -> Double.compare(dbl(y.get("salary")), dbl(x.get("salary"))));
            }
            return ok("jobList", page(out, c));
        });
        b.route("v1/job/gethotwords", c -> {
            Map<String, Integer> count = new LinkedHashMap<>();
            for (Map<String, Object> w : s.table("searchWords")) {
                count.merge(String.valueOf(w.get("word")), 1, Integer::sum);
            }
            List<String> words = new ArrayList<>(count.keySet());
            words.sort((x, y) -> count.get(y) - count.get(x));
            return ok("list", words.subList(0, Math.min(10, words.size())));
        });
        b.route("v1/job/getRecommendJobs", c -> {
            Map<String, Object> video = c.num("keywordsType") == 1 ? s.byId("videos", c.num("keywords")) : null;
            Map<String, Object> brand = video == null ? null : s.byId("brands", num(video.get("brandId")));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> job : hiring(s)) {
                if (brand != null ? Store.same(job.get("companyUserId"), brand.get("companyUserId"))
                        : video == null && text(job, "title").contains(c.str("keywords"))) {
                    out.add(job);
                }
            }
            return ok("jobList", out);
        });
        b.route("v1/dict/letterCityList", c -> {
            Map<String, List<Object>> letters = new TreeMap<>();
            Map<Long, Integer> jobs = new LinkedHashMap<>();
            for (Map<String, Object> job : hiring(s)) {
                jobs.merge(num(job.get("cityId")), 1, Integer::sum);
            }
            List<Map<String, Object>> hot = new ArrayList<>();
            for (JsonElement p : DictApi.divisions()) {
                for (JsonElement x : p.getAsJsonObject().getAsJsonArray("cityList")) {
                    JsonObject city = x.getAsJsonObject();
                    String name = city.get("cityname").getAsString();
                    String py = pinyin(name);
                    letters.computeIfAbsent(py.substring(0, 1), k -> new ArrayList<>()).add(obj("name", name,
                            "id", city.get("id").getAsLong(), "provinceId", city.get("provinceId").getAsLong(), "pinyinArea", py));
                    if (jobs.containsKey(city.get("id").getAsLong())) {
                        hot.add(obj("city_name", name, "city_id", city.get("id").getAsLong()));
                    }
                }
            }
            hot.sort((x, y) -> jobs.get(num(y.get("city_id"))) - jobs.get(num(x.get("city_id"))));
            List<Object> letterList = new ArrayList<>();
            for (List<Object> cities : letters.values()) {
                letterList.add(obj("city", cities));
            }
            return ok("letterCityList", obj("hotCityList", hot, "letterList", letterList));
        });

        // 职位详情上的操作
        b.route("v1/consumerAttentionJobs/addJobsAttention", c -> {
            Store.Account a = c.account();
            job(s, c.num("jobsId"));
            if (attention(s, a, c.num("jobsId")) != null) {
                throw new Backend.ApiError("您已收藏该职位");
            }
            s.insert("jobAttentions", obj("jobsId", c.num("jobsId"), "consumerId", a.id, "createTime", System.currentTimeMillis()));
            return ok();
        });
        b.route("v1/consumerAttentionJobs/cancleJobsAttention", c -> {
            Map<String, Object> at = attention(s, c.account(), c.num("jobsId"));
            if (at == null) {
                throw new Backend.ApiError("您未收藏该职位");
            }
            s.table("jobAttentions").remove(at);
            return ok();
        });
        b.route("v1/jobsMessage/savePerJobsMessage", c -> {
            Store.Account a = c.account();
            job(s, c.num("jobsId"));
            if (c.str("description").trim().isEmpty()) {
                throw new Backend.ApiError("咨询内容不能为空");
            }
            s.insert("jobsMessages", obj("jobsId", c.num("jobsId"), "consumerId", a.id, "consumerName", name(s, a.id),
                    "discription", c.str("description"), "replyList", new ArrayList<>(), "createTime", System.currentTimeMillis()));
            return ok();
        });
        b.route("v1/report/saveReport", c -> {
            Store.Account a = c.account();
            job(s, c.num("jobsId"));
            if (c.str("label").isEmpty()) {
                throw new Backend.ApiError("请选择举报类型");
            }
            s.insert("reports", obj("jobsId", c.num("jobsId"), "consumerId", a.id, "label", c.str("label"),
                    "content", c.str("content"), "createTime", System.currentTimeMillis()));
            return ok();
        });
        b.route("v1/delivery/addDeliveryRecord", c -> {
            Store.Account a = c.account();
            Map<String, Object> job = job(s, c.num("jobsid"));
            if (!Store.same(job.get("statusType"), 5)) {
                throw new Backend.ApiError("该职位已停止招聘");
            }
            Map<String, Object> r = resume(s, a.id);
            if (r == null || text(r, "name").isEmpty() || text(r, "birthday").isEmpty() || num(r.get("height")) <= 0
                    || text(r, "school").isEmpty()) {
                throw new Backend.ApiError(103, "请先完善简历");
            }
            Map<String, Object> d = delivery(s, a.id, num(job.get("id")));
            if (d != null && !Store.same(d.get("deliveryStatus"), 4)) {
                throw new Backend.ApiError("您已报名该职位");
            }
            if (d != null) {
                s.table("deliveries").remove(d);
            }
            long now = System.currentTimeMillis();
            s.insert("deliveries", obj("jobsId", job.get("id"), "consumerId", a.id, "deliveryStatus", 0, "remark", "",
                    "createTime", now, "modifyTime", now));
            return ok();
        });
        b.route("v1/xyds/createRecommendLog", c -> {
            s.insert("recommendLogs", obj("agencyId", c.num("agencyId"), "companyUserId", c.num("companyUserId"),
                    "jobsId", c.num("jobsId"), "type", c.num("type"), "consumerId", c.account().id, "createTime", System.currentTimeMillis()));
            return ok();
        });
        b.route("v3/resume/perfect", c -> {
            Store.Account a = c.account();
            Map<String, Object> school = one(s.where("schools", "schoolCode", c.str("schoolCode")));
            if (school == null) {
                throw new Backend.ApiError("请选择您的学校");
            }
            Map<String, Object> r = resume(s, a.id);
            if (r == null) {
                r = s.insert("resumes", obj("consumerId", a.id));
            }
            r.putAll(obj("name", c.str("realName"), "sex", c.num("sex"), "birthday", c.str("birthday"), "height", c.num("height"),
                    "schoolCode", c.str("schoolCode"), "school", school.get("schoolName"), "schoolName", school.get("schoolName")));
            a.name = c.str("realName");
            return ok();
        });
        b.route("v1/jobApplication/saveJobApplication", c -> {
            Store.Account a = c.account();
            if (c.str("resumeId").isEmpty() || c.num("districtId") == 0) {
                throw new Backend.ApiError("请完善申请信息");
            }
            s.insert("jobApplications", obj("consumerId", a.id, "jobTypeIds", c.str("resumeId"), "provinceId", c.num("provinceId"),
                    "cityId", c.num("cityId"), "districtId", c.num("districtId"), "freeTime", c.num("freeTime"),
                    "introduce", c.str("introduce"), "createTime", System.currentTimeMillis()));
            return ok();
        });
        b.route("v3/dDictionary/school", c -> dictionary(c, s.table("schools"), obj("schoolInfoList", s.table("schools")), 90010001));
        b.route("v3/dDictionary/characteTag", c -> {
            Map<String, List<Object>> groups = new LinkedHashMap<>();
            for (Map<String, Object> t : s.table("characterTags")) {
                groups.computeIfAbsent(String.valueOf(t.get("title")), k -> new ArrayList<>()).add(obj("id", t.get("id"), "name", t.get("name")));
            }
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : groups.entrySet()) {
                data.add(obj("title", e.getKey(), "characterTagList", e.getValue()));
            }
            return dictionary(c, s.table("characterTags"), data, 90010007);
        });

        // 企业与校园大使
        b.route("v1/consumerEvaluate/findConsumerEvaluate", c -> {
            List<Map<String, Object>> all = s.where("consumerEvaluates", "companyUserId", c.num("companyUserId"));
            double sum = 0;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> e : all) {
                sum += dbl(e.get("workSynthesize"));
                out.add(0, obj("userName", name(s, num(e.get("consumerId"))), "grades", e.get("workSynthesize"),
                        "times", e.get("createTime"), "content", e.get("evaluateContent")));
            }
            return ok("totalevaluate", all.isEmpty() ? 0 : sum / all.size(), "evaluatelist", page(out, c));
        });
        b.route("v1/xyds/findCampusAmbassadorInfo", c -> {
            Map<String, Object> amba = one(s.where("campusAmbassadors", "companyUserId", c.num("uid")));
            if (amba == null) {
                throw new Backend.ApiError("校园大使不存在");
            }
            Map<String, Object> out = new LinkedHashMap<>(amba);
            int joins = 0;
            List<Map<String, Object>> jobs = s.where("jobs", "companyUserId", c.num("uid"));
            for (Map<String, Object> j : jobs) {
                joins += s.where("deliveries", "jobsId", j.get("id")).size();
            }
            out.put("jobnum", jobs.size());
            out.put("joinnum", joins);
            return ok("campusAmbassadorInfo", out);
        });

        // 颜值招聘
        b.route("v3/resume/findFaceScoreResume", c -> {
            Map<String, Object> f = one(s.where("faceResumes", "consumerId", c.account().id));
            if (f == null) {
                return ok("data", null);
            }
            Map<String, Object> out = new LinkedHashMap<>(f);
            out.put("characterTagList", tags(s, f, true));
            return ok("data", out);
        });
        b.route("v3/resume/operateFaceScoreResume", c -> {
            Store.Account a = c.account();
            if (c.num("stature") <= 0 || c.num("weight") <= 0) {
                throw new Backend.ApiError("请填写身高和体重");
            }
            Map<String, Object> f = one(s.where("faceResumes", "consumerId", a.id));
            if (f == null) {
                f = s.insert("faceResumes", obj("consumerId", a.id, "createTime", System.currentTimeMillis()));
            }
            f.putAll(obj("stature", c.num("stature"), "weight", c.num("weight"), "bwh", c.str("bwh"), "shoeSize", c.num("shoeSize"),
                    "identity", c.str("identity"), "profile", c.str("profile"), "characteTagIdStr", c.str("characteTagIdStr")));
            return ok();
        });
        b.route("v3/faceRecruit/homeFaceScoreConsumerList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : faces(s, c, c.num("cityId"))) {
                out.add(obj("realName", name(s, num(f.get("consumerId"))), "identity", f.get("identity"),
                        "icon", icon(s, f), "id", f.get("consumerId"), "isShare", 1));
            }
            return ok("data", out.subList(0, Math.min(6, out.size())));
        });
        b.route("v3/faceRecruit/faceScoreConsumerList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> all = "AUTO".equals(c.str("seq")) ? ranked(s, c) : faces(s, c, c.num("cityId"));
            for (Map<String, Object> f : all) {
                out.add(face(s, f, obj("id", f.get("consumerId"))));
            }
            return ok("data", obj("list", pageNum(out, c)));
        });
        b.route("v3/faceRecruit/homeFaceScoreConsumerRankingList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : ranked(s, c)) {
                out.add(obj("picPath", icon(s, f), "realName", name(s, num(f.get("consumerId"))), "consumerId", f.get("consumerId"), "isShare", 1));
            }
            return ok("data", obj("list", out.subList(0, Math.min(3, out.size()))));
        });
        b.route("v3/faceRecruit/faceScoreConsumerRankingList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> f : ranked(s, c)) {
                out.add(face(s, f, obj("consumerId", f.get("consumerId"), "characterTag", tags(s, f, false), "albums", new ArrayList<>(),
                        "operationList", Collections.singletonList(obj("operationCode", "UNIQUE_VISITOR", "count", String.valueOf(views(s, f)))))));
            }
            return ok("data", obj("topNum", Math.min(3, out.size()), "list", pageNum(out, c)));
        });
        b.route("v3/faceRecruit/faceScoreConsumerDetail", c -> {
            Map<String, Object> f = one(s.where("faceResumes", "consumerId", c.num("consumerId")));
            if (f == null) {
                throw new Backend.ApiError("该用户未完善颜值资料");
            }
            s.insert("faceViews", obj("consumerId", f.get("consumerId")));
            Map<String, Object> r = resume(s, num(f.get("consumerId")));
            return ok("data", face(s, f, obj("accountCode", f.get("consumerId"), "characterTagStr", tags(s, f, false),
                    "shoeSize", String.valueOf(f.get("shoeSize")), "profile", f.get("profile"), "bwh", f.get("bwh"),
                    "cityName", r == null ? "" : r.get("cityName"), "schoolName", r == null ? "" : r.get("school"),
                    "albums", new ArrayList<>())));
        });
        b.route("v3/faceRecruit/homeFaceScoreJobList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> job : hiring(s)) {
                if (in(String.valueOf(c.num("cityId")), job.get("cityId")) && out.size() < 5) {
                    out.add(faceJob(s, job));
                }
            }
            return ok("data", out);
        });
        b.route("v3/faceRecruit/faceScoreJobList", c -> {
            double lat = c.dbl("latitude"), lon = c.dbl("longitude");
            List<Map<String, Object>> jobs = new ArrayList<>();
            for (Map<String, Object> job : hiring(s)) {
                long g = c.num("sex");
                if ((c.num("cityId") <= 0 || in(c.str("cityId"), job.get("cityId"))) && in(c.str("jobClassIds"), job.get("jobTypeId"))
                        && in(c.str("salaryMethods"), job.get("salaryRemark"))
                        && (g == 0 || num(job.get("gender")) == 0 || num(job.get("gender")) == g)) {
                    jobs.add(job);
                }
            }
            if ("AUTO".equals(c.str("seq")) && (lat != 0 || lon != 0)) {
                jobs.sort(Comparator.comparingDouble(j -> km(lat, lon, j)));
            }
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> job : pageNum(jobs, c)) {
                out.add(faceJob(s, job));
            }
            return ok("data", obj("list", out));
        });

        // 专题
        b.route("v3/faceRecruit/findSubjectTopByCity", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : subjects(s, c.num("cityId"), 0)) {
                if (Store.same(x.get("top"), 1)) {
                    out.add(x);
                }
            }
            return ok("data", out);
        });
        b.route("v3/faceRecruit/findSubjectData", c -> subjectPage(s, c));
        b.route("v3/index/subjectLibrary", c -> subjectPage(s, c));
        b.route("v3/faceRecruit/findSubjectList", c -> {
            List<Map<String, Object>> all = subjects(s, -1, c.num("subjectId"));
            return ok("data", obj("searchTime", System.currentTimeMillis(), "subjectList", from1(all, c.num("pageNum"), 10)));
        });
        b.route("v3/faceRecruit/findSubjectJobs", c -> {
            Map<String, Object> x = one(s.where("subjects", "subjectId", c.num("subjectId")));
            if (x == null) {
                throw new Backend.ApiError("专题不存在");
            }
            Store.Account a = c.optAccount();
            List<Map<String, Object>> jobs = new ArrayList<>();
            for (String id : text(x, "jobIds").split(",")) {
                Map<String, Object> job = id.trim().isEmpty() ? null : s.byId("jobs", Long.parseLong(id.trim()));
                if (job != null && Store.same(job.get("statusType"), 5)) {
                    Map<String, Object> j = faceJob(s, job);
                    j.putAll(obj("salaryRemark", job.get("salaryRemark"), "priceTypes", job.get("priceTypes"), "salary", job.get("salary"),
                            "highSalary", job.get("highSalary"), "contactPhone", job.get("mobile"), "weiXinNum", job.get("ext1"),
                            "isEnroll", a != null && delivery(s, a.id, num(job.get("id"))) != null ? 1 : 0));
                    jobs.add(j);
                }
            }
            return ok("data", obj("subjectName", x.get("subjectTitle"), "contentHtml", x.get("contentHtml"),
                    "backgroundUrl", x.get("backgroundUrl"), "jobList", jobs, "shareParamsBean", x.get("isShare") != null && Store.same(x.get("isShare"), 1)
                            ? obj("shareTitle", x.get("subjectTitle"), "shareUrl", x.get("webLink"), "shareSynopsis", x.get("subjectHead"), "shareIcon", x.get("subjectCover")) : null));
        });

        // 美克秀视频
        b.route("v1/brandShow/findVideoList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> v : videos(s, c.num("timestamp"))) {
                if (!c.params.containsKey("type") || Store.same(v.get("type"), c.num("type"))) {
                    out.add(video(s, c, v));
                }
            }
            return ok("videoInfoList", page(out, c));
        });
        b.route("v1/brandShow/findVedioById", c -> ok("videoInfoVo", video(s, c, s.byId("videos", c.num("videoId")))));
        b.route("v1/brandShow/findbrandList", c -> ok("brandList", page(s.table("brands"), c)));
        b.route("v1/brandShow/findbrandById", c -> {
            Map<String, Object> brand = s.byId("brands", c.num("brandId"));
            if (brand == null) {
                throw new Backend.ApiError("品牌不存在");
            }
            Map<String, List<Object>> byType = new LinkedHashMap<>();
            int n = 0;
            for (Map<String, Object> v : videos(s, c.num("timestamp"))) {
                if (Store.same(v.get("brandId"), brand.get("id"))) {
                    byType.computeIfAbsent(Store.same(v.get("type"), 2) ? "精彩瞬间" : "点播", k -> new ArrayList<>()).add(video(s, c, v));
                    n++;
                }
            }
            List<Object> list = new ArrayList<>();
            for (Map.Entry<String, List<Object>> e : byType.entrySet()) {
                list.add(obj("videoInfoType", e.getKey(), "videoInfo", e.getValue()));
            }
            return ok("brandInfo", obj("videoInfoCount", String.valueOf(n)), "videoInfoList", list);
        });
        b.route("v1/brandShow/getPlayCredentials", c -> {
            Map<String, Object> v = video(s, c, s.byId("videos", c.num("videoId")));
            return ok("playCredentials", obj("videoId", v.get("videoId"), "title", v.get("videoTitle"), "coverURL", v.get("videoPic"),
                    "videoStatus", "Normal", "requestId", String.valueOf(s.nextId()), "playAuth", v.get("videoUrl")));
        });
        b.route("v1/brandShow/playVideo", c -> {
            Map<String, Object> v = video(s, c, s.byId("videos", c.num("videoId")));
            s.byId("videos", num(v.get("id"))).put("videoPlay", num(v.get("videoPlay")) + 1);
            return ok();
        });
        b.route("v1/brandShow/videoThumbUp", c -> {
            Store.Account a = c.account();
            Map<String, Object> v = video(s, c, s.byId("videos", c.num("videoId")));
            for (Map<String, Object> u : s.where("videoThumbUps", "videoId", v.get("id"))) {
                if (Store.same(u.get("consumerId"), a.id)) {
                    s.table("videoThumbUps").remove(u);
                    return ok();
                }
            }
            s.insert("videoThumbUps", obj("videoId", v.get("id"), "consumerId", a.id));
            return ok();
        });

        // 扫码加入门店：二维码是督导生成的邀请链接，最后一段带门店（psId）和生成时间（t），60 秒内有效
        b.route("v2/supms/promoter/checkErCodeToken", c -> {
            Store.Account a = c.account();
            Map<String, String> q = new LinkedHashMap<>();
            String token = c.str("erCodeToken");
            for (String kv : token.substring(token.indexOf('?') + 1).split("&")) {
                q.put(kv.substring(0, Math.max(0, kv.indexOf('='))), kv.substring(kv.indexOf('=') + 1));
            }
            Map<String, Object> ps = q.containsKey("psId") ? s.byId("projectStores", dbl(q.get("psId")) > 0 ? (long) dbl(q.get("psId")) : 0) : null;
            if (ps == null || System.currentTimeMillis() - (long) dbl(q.get("t")) > 60000) {
                throw new Backend.ApiError(410901003, "二维码无效或已过期");
            }
            for (Map<String, Object> r : s.where("storePromoters", "consumerId", a.id)) {
                if (Store.same(r.get("psId"), ps.get("id"))) {
                    throw Store.same(r.get("status"), 0) ? new Backend.ApiError(900203002, "您有一份工作邀请等待确认")
                            : new Backend.ApiError(900203001, "您已在该门店工作");
                }
            }
            Map<String, Object> r = s.insert("storePromoters", obj("psId", ps.get("id"), "consumerId", a.id, "name", name(s, a.id),
                    "phone", a.phone, "status", 0, "time", System.currentTimeMillis()));
            return ok("data", obj("jobInviationId", r.get("id")));
        });
    }

    /**
     * What a job's detail tells the person looking at it: their application's status (-1: none)
     * and whether they follow it; and of its publisher, the introduction and address of its profile
     * ("companyusers"), the score from persons' evaluations (out of 50) and type 4 for a campus
     * ambassador.
     */
    @SuppressWarnings("unchecked")
    static void forViewer(Store s, Backend.Call c, Map<String, Object> job) {
        Store.Account a = c.optAccount();
        Map<String, Object> d = a == null ? null : delivery(s, a.id, num(job.get("id")));
        job.put("deliveryStatus", d == null ? -1 : d.get("deliveryStatus"));
        job.put("isAttention", a != null && attention(s, a, num(job.get("id"))) != null ? 1 : 0);
        Map<String, Object> com = (Map<String, Object>) job.get("companyUser");
        Map<String, Object> profile = s.byId("companyusers", num(job.get("companyUserId")));
        com.put("introduce", profile == null ? "" : profile.get("introduce"));
        com.put("address", profile == null ? "" : profile.get("address"));
        double sum = 0;
        List<Map<String, Object>> evaluations = s.where("consumerEvaluates", "companyUserId", job.get("companyUserId"));
        for (Map<String, Object> e : evaluations) {
            sum += dbl(e.get("workSynthesize"));
        }
        com.put("score", evaluations.isEmpty() ? 0 : sum * 10 / evaluations.size());
        com.put("type", s.where("campusAmbassadors", "companyUserId", job.get("companyUserId")).isEmpty() ? 1 : 4);
    }

    /** The work helper's messages to a person, newest first: their applications, the companies' decisions and replies. */
    static Object helper(Store s, Backend.Call c) {
        long me = c.account().id;
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> d : s.where("deliveries", "consumerId", me)) {
            String title = "「" + text(job(s, num(d.get("jobsId"))), "title") + "」";
            out.add(obj("id", d.get("id"), "createTime", d.get("createTime"), "content", "您报名了" + title));
            if (Store.same(d.get("deliveryStatus"), 2) || Store.same(d.get("deliveryStatus"), 3) || Store.same(d.get("deliveryStatus"), 4)) {
                out.add(obj("id", -num(d.get("id")), "createTime", d.get("modifyTime"), "content",
                        title + (Store.same(d.get("deliveryStatus"), 4) ? "未录用您：" + d.get("remark") : "已录用您")));
            }
        }
        for (Map<String, Object> m : s.where("jobsMessages", "consumerId", me)) {
            for (Object r : (List<?>) m.get("replyList")) {
                out.add(obj("id", m.get("id"), "createTime", ((Map<?, ?>) r).get("createTime"), "content",
                        "「" + text(job(s, num(m.get("jobsId"))), "title") + "」回复了您的咨询：" + ((Map<?, ?>) r).get("discription")));
            }
        }
        out.sort((x, y) -> Long.compare(num(y.get("createTime")), num(x.get("createTime"))));
        return ok("infoList", page(out, c));
    }

    /** Hiring jobs, the latest released or refreshed first. */
    static List<Map<String, Object>> hiring(Store s) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> job : s.where("jobs", "statusType", 5)) {
            out.add(job);
        }
        out.sort((x, y) -> Long.compare(num(y.get("modifyTime")), num(x.get("modifyTime"))));
        return out;
    }

    static Map<String, Object> job(Store s, long id) {
        Map<String, Object> job = s.byId("jobs", id);
        if (job == null) {
            throw new Backend.ApiError("职位不存在");
        }
        return job;
    }

    static Map<String, Object> attention(Store s, Store.Account a, long jobsId) {
        for (Map<String, Object> at : s.where("jobAttentions", "consumerId", a.id)) {
            if (Store.same(at.get("jobsId"), jobsId)) {
                return at;
            }
        }
        return null;
    }

    static Map<String, Object> delivery(Store s, long consumerId, long jobsId) {
        for (Map<String, Object> d : s.where("deliveries", "consumerId", consumerId)) {
            if (Store.same(d.get("jobsId"), jobsId)) {
                return d;
            }
        }
        return null;
    }

    static Map<String, Object> resume(Store s, long consumerId) {
        return one(s.where("resumes", "consumerId", consumerId));
    }

    /** The name a person goes by: the resume's, else the account's. */
    static String name(Store s, long consumerId) {
        Map<String, Object> r = resume(s, consumerId);
        Store.Account a = s.accountById(consumerId);
        return r != null && !text(r, "name").isEmpty() ? text(r, "name") : a == null ? "" : a.name;
    }

    /** A dictionary the app caches by version: unchanged (the given status) when the app has the current one. */
    private static Object dictionary(Backend.Call c, List<Map<String, Object>> rows, Object data, int unchanged) {
        int version = rows.size();
        if (version > 0 && c.num("version") == version) {
            return Json.fail(unchanged, "数据未更新");
        }
        Map<String, Object> d = data instanceof Map ? new LinkedHashMap<>((Map<String, Object>) data) : null;
        if (d != null) {
            d.put("version", version);
            return ok("data", Collections.singletonList(d));
        }
        for (Object x : (List<?>) data) {
            ((Map<String, Object>) x).put("version", version);
        }
        return ok("data", data);
    }

    /** The persons with a face profile, newest first, whose profile (resume) is in the city, of the sex and wants the job classes asked. */
    private static List<Map<String, Object>> faces(Store s, Backend.Call c, long cityId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> f : s.table("faceResumes")) {
            Map<String, Object> r = resume(s, num(f.get("consumerId")));
            long sex = c.num("sex");
            if ((cityId <= 0 || r != null && Store.same(r.get("cityId"), cityId)) && (sex == 0 || r != null && Store.same(r.get("sex"), sex))
                    && (c.str("jobClassIds").isEmpty() || overlaps(c.str("jobClassIds"), String.join(",", intension(s, num(f.get("consumerId")), "jobClassId"))))) {
                out.add(0, f);
            }
        }
        return out;
    }

    private static List<Map<String, Object>> ranked(Store s, Backend.Call c) {
        List<Map<String, Object>> out = faces(s, c, c.num("cityId"));
        out.sort((x, y) -> views(s, y) - views(s, x));
        return out;
    }

    private static int views(Store s, Map<String, Object> f) {
        return s.where("faceViews", "consumerId", f.get("consumerId")).size();
    }

    private static Map<String, Object> face(Store s, Map<String, Object> f, Map<String, Object> extra) {
        long id = num(f.get("consumerId"));
        Map<String, Object> r = resume(s, id);
        String birthday = r == null ? "" : text(r, "birthday");
        Map<String, Object> out = obj("realName", name(s, id), "icon", icon(s, f), "stature", String.valueOf(f.get("stature")),
                "weight", String.valueOf(f.get("weight")), "isShare", 1, "jobIntension", intension(s, id, "jobClassName"),
                "age", birthday.length() >= 4 ? String.valueOf(Calendar.getInstance().get(Calendar.YEAR) - Integer.parseInt(birthday.substring(0, 4))) : "");
        out.putAll(extra);
        return out;
    }

    private static String icon(Store s, Map<String, Object> f) {
        Store.Account a = s.accountById(num(f.get("consumerId")));
        return a == null ? "" : a.icon;
    }

    /** Names of the person's character tags (or the tag rows themselves, as selected items). */
    private static List<Object> tags(Store s, Map<String, Object> f, boolean rows) {
        List<Object> out = new ArrayList<>();
        for (String id : text(f, "characteTagIdStr").split(",")) {
            Map<String, Object> t = id.trim().isEmpty() ? null : one(s.where("characterTags", "id", Long.parseLong(id.trim())));
            if (t != null) {
                out.add(rows ? obj("tagId", t.get("id"), "tagName", t.get("name")) : t.get("name"));
            }
        }
        return out;
    }

    /** The job classes the person's profile wants (their ids or names). */
    private static List<String> intension(Store s, long consumerId, String key) {
        List<String> out = new ArrayList<>();
        Map<String, Object> r = resume(s, consumerId);
        if (r != null && r.get("jobIntensions") instanceof List) {
            for (Object x : (List<?>) r.get("jobIntensions")) {
                out.add(String.valueOf(((Map<?, ?>) x).get(key) instanceof Number ? num(((Map<?, ?>) x).get(key)) : ((Map<?, ?>) x).get(key)));
            }
        }
        return out;
    }

    private static Map<String, Object> faceJob(Store s, Map<String, Object> job) {
        String salary = Store.same(job.get("priceTypes"), 3) ? num(job.get("salary")) + "~" + num(job.get("highSalary"))
                : String.valueOf(dbl(job.get("salary")));
        Map<String, Object> type = one(s.where("salaryTypes", "id", job.get("salaryType")));
        return obj("id", job.get("id"), "jobTitle", job.get("title"), "districtName", job.get("districtName"),
                "workTime", job.get("workTime"), "salaryCN", salary, "salaryType", type == null ? "" : type.get("name"));
    }

    /** Top-level subjects of a city (cityId < 0: any), or the children of a subject; isJobs: its hiring jobs. */
    private static List<Map<String, Object>> subjects(Store s, long cityId, long parentId) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> x : s.table("subjects")) {
            if (num(x.get("parentId")) == parentId && (cityId < 0 || num(x.get("cityId")) == 0 || Store.same(x.get("cityId"), cityId))) {
                Map<String, Object> copy = new LinkedHashMap<>(x);
                int jobs = 0;
                for (String id : text(x, "jobIds").split(",")) {
                    Map<String, Object> job = id.trim().isEmpty() ? null : s.byId("jobs", Long.parseLong(id.trim()));
                    jobs += job != null && Store.same(job.get("statusType"), 5) ? 1 : 0;
                }
                copy.put("isJobs", jobs);
                out.add(copy);
            }
        }
        return out;
    }

    private static Object subjectPage(Store s, Backend.Call c) {
        List<Map<String, Object>> all = subjects(s, c.num("cityId"), 0);
        int size = (int) Math.max(1, c.num("pageSize"));
        return ok("data", obj("pages", (all.size() + size - 1) / size, "searchTime", System.currentTimeMillis(), "result", from1(all, c.num("page"), size)));
    }

    /** Videos published before the list was first asked for (timestamp), newest first. */
    private static List<Map<String, Object>> videos(Store s, long before) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> v : s.table("videos")) {
            if (before == 0 || num(v.get("createTime")) <= before) {
                out.add(0, v);
            }
        }
        return out;
    }

    /** A video with its brand, its plays and thumbs-up, and whether the caller liked it. */
    private static Map<String, Object> video(Store s, Backend.Call c, Map<String, Object> v) {
        if (v == null) {
            throw new Backend.ApiError("视频不存在");
        }
        Map<String, Object> out = new LinkedHashMap<>(v);
        Map<String, Object> brand = s.byId("brands", num(v.get("brandId")));
        List<Map<String, Object>> ups = s.where("videoThumbUps", "videoId", v.get("id"));
        Store.Account a = c.optAccount();
        boolean mine = false;
        for (Map<String, Object> u : ups) {
            mine |= a != null && Store.same(u.get("consumerId"), a.id);
        }
        out.putAll(obj("videoPlay", num(v.get("videoPlay")), "videoThumbup", ups.size(), "isThumbUp", mine ? 1 : 0,
                "brandName", brand == null ? "" : brand.get("brandName"), "brandLogo", brand == null ? "" : brand.get("brandIcon"),
                "brandPic", brand == null ? "" : brand.get("brandPic")));
        return out;
    }

    private static String pinyin(String name) {
        StringBuilder sb = new StringBuilder();
        for (char ch : name.toCharArray()) {
            String[] py = PinyinHelper.toHanyuPinyinStringArray(ch);
            sb.append(py == null || py.length == 0 ? String.valueOf(ch) : py[0].replaceAll("[0-9]", ""));
        }
        return sb.toString().toUpperCase();
    }

    /** Whether the filter ("", "-1" and "不限" mean any; else comma-separated values) takes the value. */
    static boolean in(String filter, Object value) {
        if (filter.isEmpty() || "-1".equals(filter) || "不限".equals(filter)) {
            return true;
        }
        String v = value instanceof Number ? String.valueOf(num(value)) : String.valueOf(value);
        return Arrays.asList(filter.split(",")).contains(v);
    }

    private static boolean overlaps(String a, String b) {
        for (String x : a.split(",")) {
            if (Arrays.asList(b.split(",")).contains(x.trim())) {
                return true;
            }
        }
        return false;
    }

    private static double km(double lat, double lon, Map<String, Object> job) {
        double la = Math.toRadians(dbl(job.get("walatitude"))), lb = Math.toRadians(lat);
        double x = Math.sin((la - lb) / 2), y = Math.sin(Math.toRadians(dbl(job.get("walongitude")) - lon) / 2);
        return 2 * 6378.137 * Math.asin(Math.sqrt(x * x + Math.cos(la) * Math.cos(lb) * y * y));
    }

    static <T> List<T> page(List<T> all, Backend.Call c) {
        int size = c.num("pageSize") > 0 ? (int) c.num("pageSize") : all.size();
        int from = (int) Math.min(all.size(), c.num("page") * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    /** Pages of 10 counted from 1 (pageNum). */
    private static <T> List<T> pageNum(List<T> all, Backend.Call c) {
        return from1(all, c.num("pageNum"), 10);
    }

    /** The page (counted from 1) of that size. */
    private static <T> List<T> from1(List<T> all, long number, int size) {
        int from = (int) Math.min(all.size(), Math.max(0, number - 1) * size);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }

    static Map<String, Object> one(List<Map<String, Object>> rows) {
        return rows.isEmpty() ? null : rows.get(0);
    }

    static String text(Map<String, Object> row, String key) {
        return row.get(key) == null ? "" : String.valueOf(row.get(key));
    }

    static long num(Object v) {
        return (long) dbl(v);
    }

    static double dbl(Object v) {
        return v instanceof Number ? ((Number) v).doubleValue() : v == null || String.valueOf(v).isEmpty() ? 0 : Double.parseDouble(String.valueOf(v));
    }
}
