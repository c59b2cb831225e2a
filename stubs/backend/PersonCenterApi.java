package backend;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.TimeZone;
import java.util.UUID;

import static backend.Json.obj;
import static backend.Json.ok;

/**
 * Person side: the user centre (profile, resume, video CV, authentication, balance, deliveries,
 * attention, evaluation, settings, suggestion, self-check). Tables, rows keyed by the models' JSON
 * names: "resumes" (a person's, consumerId: resume, profile, job intentions, photos and video; the
 * person-jobs area writes them too); "workExperiences" (resumeId); "vodVideos" (videoId, uid);
 * "personCertifications" and "studentCertifications" (consumerId, auditStatus 0 in review /
 * 1 passed / 2 refused: operators review them); "wallets" (uid: payeePasswd, realName,
 * payeeAccount) with "walletRecords" (uid, amount, recordDescribe, recordTime: the balance is their
 * sum); "consumerEvaluates". It reads "deliveries" and "jobs" (applications and their jobs),
 * "jobAttentions" (consumerId, jobsId), "jobTypes", "salaryTypes" and "schools".
 */
final class PersonCenterApi {
    private static final Random RANDOM = new Random();
    static final SimpleDateFormat MINUTE = new SimpleDateFormat("yyyy-MM-dd HH:mm");

    private PersonCenterApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        // 个人资料
        b.route("v3/consumer/findUserInfo", c -> {
            Store.Account a = c.account();
            Map<String, Object> r = resume(s, a);
            List<Object> albums = new ArrayList<>();
            if (!str(r, "videoPicPath").isEmpty()) {
                albums.add(r.get("videoPicPath"));
            }
            for (Object p : (List<?>) r.get("photoPath")) {
                if (!String.valueOf(p).isEmpty()) {
                    albums.add(p);
                }
            }
            return ok("data", obj("headIcon", a.icon, "nickName", r.get("nickName"), "name", r.get("name"), "sex", r.get("sex"),
                    "provinceId", r.get("provinceId"), "provinceName", r.get("provinceName"), "cityId", r.get("cityId"),
                    "cityName", r.get("cityName"), "birthday", r.get("birthday"), "schoolCode", r.get("schoolCode"),
                    "schoolName", r.get("school"), "jobIntensions", r.get("jobIntensions"), "albums", albums,
                    "hasVideo", str(r, "videoId").isEmpty() ? 0 : 1));
        });
        b.route("v3/consumer/updateUserInfo", c -> {
            Store.Account a = c.account();
            Map<String, Object> r = resume(s, a);
            List<Object> intentions = new ArrayList<>();
            for (String id : c.str("jobIntension").split(",")) {
                Map<String, Object> t = id.trim().isEmpty() ? null : s.byId("jobTypes", Long.parseLong(id.trim()));
                if (t != null) {
                    intentions.add(obj("jobClassId", t.get("id"), "jobClassName", t.get("name")));
                }
            }
            r.putAll(obj("nickName", c.str("nickName"), "name", c.str("realName"), "sex", c.num("sex"), "birthday", c.str("birthday"),
                    "schoolCode", c.str("schoolCode"), "school", school(s, "schoolCode", c.str("schoolCode")), "jobIntensions", intentions,
                    "provinceId", c.num("provinceId"), "provinceName", DictApi.placeName(c.num("provinceId")),
                    "cityId", c.num("cityId"), "cityName", DictApi.placeName(c.num("cityId"))));
            r.put("schoolName", r.get("school"));
            a.name = c.str("realName").isEmpty() ? c.str("nickName") : c.str("realName");
            return ok();
        });
        b.route("v3/consumer/updateHeadIcon", c -> {
            Store.Account a = c.account();
            a.icon = c.str("headIcon");
            resume(s, a).put("icon", a.icon);
            return ok();
        });
        b.route("v3/dDictionary/jobClass", c -> {
            List<Map<String, Object>> types = s.table("jobTypes");
            int version = types.toString().hashCode() & 0x7fffffff;
            if (c.num("version") == version) {
                return Json.fail(90010007, "职位分类没有更新");
            }
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> t : types) {
                list.add(obj("id", t.get("id"), "name", t.get("name"), "selected", false));
            }
            return ok("data", Arrays.asList(obj("title", "职位类型", "version", version, "jobClassIficationList", list)));
        });
        b.route("v1/uc/completeConsumerInfo", c -> {
            Store.Account a = c.account();
            if (!c.str("invitationcode").isEmpty() && s.accountById(Long.parseLong(c.str("invitationcode").replaceAll("\\D", "0"))) == null) {
                throw new Backend.ApiError("邀请码不存在");
            }
            if (!c.str("icon").isEmpty()) {
                a.icon = c.str("icon");
            }
            a.name = c.str("name");
            resume(s, a).putAll(obj("icon", a.icon, "name", c.str("name"), "sex", c.num("sex"), "concatEmail", c.str("email"),
                    "school", c.str("school"), "major", c.str("major"), "birthday", c.str("birthDay"), "invitationCode", c.str("invitationcode")));
            return ok();
        });
        // 简历、工作经历
        b.route("v1/resume/findMyResume", c -> ok("resume", resume(s, c.account())));
        b.route("v1/resume/modifyResume", c -> {
            Store.Account a = c.account();
            Map<String, Object> r = resume(s, a);
            for (String k : new String[]{"name", "school", "major", "concatQq", "concatEmail", "introduce"}) {
                r.put(k, c.str(k));
            }
            r.put("schoolName", c.str("school"));
            for (String k : new String[]{"sex", "identity", "height", "provinceId", "cityId", "districtId", "areaId"}) {
                r.put(k, c.num(k));
            }
            r.putAll(obj("birthday", c.str("birthDay"), "provinceName", DictApi.placeName(c.num("provinceId")),
                    "cityName", DictApi.placeName(c.num("cityId")), "districtName", DictApi.placeName(c.num("districtId"))));
            if (!c.str("icon").isEmpty()) {
                a.icon = c.str("icon");
                r.put("icon", a.icon);
            }
            ((Map<String, Object>) r.get("consumer")).put("mobile", c.str("concat"));
            return ok();
        });
        b.route("v1/workExperience/findWorkExperience", c -> {
            c.account();
            return ok("workExperienceList", s.where("workExperiences", "resumeId", c.num("resumeId")));
        });
        b.route("v1/workExperience/saveWorkExperience", c -> {
            Map<String, Object> r = resume(s, c.account());
            if (!Store.same(r.get("id"), c.num("resumeId"))) {
                throw new Backend.ApiError("简历不存在");
            }
            Map<String, Object> w = c.num("workId") == 0 ? null : s.byId("workExperiences", c.num("workId"));
            if (w == null) {
                if (s.where("workExperiences", "resumeId", r.get("id")).size() >= 3) {
                    throw new Backend.ApiError("工作经历最多三条");
                }
                w = s.insert("workExperiences", obj("resumeId", r.get("id")));
            }
            w.putAll(obj("startTime", c.num("startTime"), "endTime", c.num("endTime"), "jobsName", c.str("jobsName"), "description", c.str("description")));
            return ok();
        });
        b.route("v1/workExperience/delWorkExperience", c -> {
            Map<String, Object> w = s.byId("workExperiences", c.num("workId"));
            if (w == null || !Store.same(w.get("resumeId"), resume(s, c.account()).get("id"))) {
                throw new Backend.ApiError("工作经历不存在");
            }
            s.table("workExperiences").remove(w);
            return ok();
        });
        // 视频简历、生活照：文件在对象存储的替身里，这里记地址
        b.route("v3/consumer/albums/findAlbums", c -> {
            Map<String, Object> r = resume(s, c.account());
            List<Object> photos = new ArrayList<>();
            for (Object p : (List<?>) r.get("photoPath")) {
                if (!String.valueOf(p).isEmpty()) {
                    photos.add(p);
                }
            }
            return ok("data", obj("photoPath", photos, "videoId", r.get("videoId"), "videoPicPath", r.get("videoPicPath")));
        });
        b.route("v3/consumer/albums/uploadPhotoPath", c -> {
            Map<String, Object> r = resume(s, c.account());
            int seq = Integer.parseInt(c.str("seq"));
            if (seq == 0) {
                r.put("videoPicPath", c.str("path"));
            } else {
                List<Object> photos = (List<Object>) r.get("photoPath");
                photos.set(seq - 1, c.str("path"));
            }
            return ok();
        });
        b.route("v3/consumer/albums/vod/createUploadVideoInfo", c -> {
            Store.Account a = c.account();
            String videoId = UUID.randomUUID().toString().replace("-", "");
            String fileName = "vod/" + videoId + ".mp4"; // where the VOD store (vod.store.url) keeps the video, so it plays by its id
            s.insert("vodVideos", obj("videoId", videoId, "uid", a.id, "fileName", fileName));
            SimpleDateFormat iso = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
            iso.setTimeZone(TimeZone.getTimeZone("UTC"));
            Map<String, Object> sts = s.insert("sts", obj("accessKeyId", "STS." + videoId, "accessKeySecret", UUID.randomUUID().toString(),
                    "securityToken", UUID.randomUUID().toString(), "expiration", iso.format(new Date(System.currentTimeMillis() + 3600_000L))));
            Map<String, Object> out = obj("bucket", "meike-video", "endpoint", System.getProperty("oss.endpoint", b.url()),
                    "fileName", fileName, "videoId", videoId);
            out.putAll(sts);
            out.remove("id");
            return ok("data", out);
        });
        b.route("v3/consumer/albums/uploadVideo", c -> {
            Store.Account a = c.account();
            Map<String, Object> v = video(s, c.str("videoId"));
            if (v == null || !Store.same(v.get("uid"), a.id)) {
                throw new Backend.ApiError("视频不存在");
            }
            resume(s, a).put("videoId", v.get("videoId"));
            return ok();
        });
        b.route("v3/aliyun/vod/playAuth", c -> {
            c.account();
            Map<String, Object> v = video(s, c.str("videoId"));
            if (v == null) {
                throw new Backend.ApiError("视频不存在");
            }
            String cover = "";
            for (Map<String, Object> r : s.where("resumes", "videoId", v.get("videoId"))) {
                cover = str(r, "videoPicPath");
            }
            return ok("data", obj("playAuth", UUID.randomUUID().toString(), "videoMeta", obj("videoId", v.get("videoId"), "coverURL", cover)));
        });
        // 实名认证、学生认证
        b.route("v2/certification/consumer/findCertificationByUid", c -> {
            Store.Account a = c.account();
            Map<String, Object> p = one(s, "personCertifications", a.id), st = one(s, "studentCertifications", a.id);
            return ok("data", obj("icon", a.icon, "name", p == null ? a.name : p.get("name"), "idCard", p == null ? "" : p.get("idCard"),
                    "isCertification", a.certification == 1 ? 1 : 0,
                    "certificationId", p == null ? 0 : p.get("id"), "certificationStatus", status(p), "certificationStatusStr", statusStr(p),
                    "studentCertificationId", st == null ? 0 : st.get("id"), "studentCertificationStatus", status(st),
                    "studentCertificationStatusStr", statusStr(st)));
        });
        b.route("v2/certification/consumer/findCertificationDetails", c -> {
            Map<String, Object> p = one(s, "personCertifications", c.account().id);
            return ok("data", p == null ? obj("certificationId", 0, "isInfo", 0) : p);
        });
        b.route("v2/certification/consumer/editCertification", c -> {
            Store.Account a = c.account();
            if (!c.str("idCard").matches("\\d{17}[\\dXx]")) {
                throw new Backend.ApiError("身份证号码格式不正确");
            }
            Map<String, Object> p = one(s, "personCertifications", a.id);
            if (p != null && !Store.same(p.get("auditStatus"), 2)) {
                throw new Backend.ApiError("认证信息审核中，不能修改");
            }
            if (p == null) {
                p = s.insert("personCertifications", obj("consumerId", a.id));
            }
            p.putAll(obj("certificationId", p.get("id"), "isInfo", 1, "auditStatus", 0, "idCard", c.str("idCard"), "name", c.str("name"),
                    "positivePic", c.str("positivePic"), "reversePic", c.str("reversePic"),
                    "validity", c.params.containsKey("validity") ? c.str("validity") : null));
            a.certification = 2;
            return ok();
        });
        b.route("v2/certification/consumer/findStudentCertificationDetails", c -> {
            Store.Account a = c.account();
            Map<String, Object> st = one(s, "studentCertifications", a.id), p = one(s, "personCertifications", a.id);
            Map<String, Object> out = st == null ? obj("studentCertificationId", 0, "name", p == null ? "" : p.get("name"),
                    "idCard", p == null ? "" : p.get("idCard")) : obj();
            if (st != null) {
                out.putAll(st);
            }
            out.put("isCertification", a.certification == 1 ? 0 : 1);
            return ok("data", out);
        });
        b.route("v2/certification/consumer/editStudentCertification", c -> {
            Store.Account a = c.account();
            Map<String, Object> st = one(s, "studentCertifications", a.id);
            if (st != null && !Store.same(st.get("auditStatus"), 2)) {
                throw new Backend.ApiError("认证信息审核中，不能修改");
            }
            if (st == null) {
                st = s.insert("studentCertifications", obj("consumerId", a.id));
            }
            String[] education = {"", "专科", "本科", "硕士", "博士"};
            st.putAll(obj("studentCertificationId", st.get("id"), "auditStatus", 0, "idCard", c.str("idCard"), "name", c.str("name"),
                    "studentIdPhoto", c.str("studentIdPhoto"), "cityId", c.num("cityId"), "cityName", DictApi.placeName(c.num("cityId")),
                    "education", c.num("education"), "educationStr", education[(int) Math.min(4, Math.max(0, c.num("education")))],
                    "enrolment", c.str("enrollment"), "schoolId", c.num("schoolId"),
                    "schoolName", school(s, "schoolId", String.valueOf(c.num("schoolId")))));
            return ok();
        });
        // 我的兼职（报名记录）、收藏、评价、反馈
        b.route("v1/delivery/findMyDelivery", c -> {
            Store.Account a = c.account();
            String want = c.num("deliveryStatus") == -1 ? "0,1,2,3,4,5" : c.num("deliveryStatus") == 0 ? "0,1,5" : String.valueOf(c.num("deliveryStatus"));
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> mine = s.where("deliveries", "consumerId", a.id);
            for (int i = mine.size() - 1; i >= 0; i--) {
                Map<String, Object> d = mine.get(i);
                Map<String, Object> job = s.byId("jobs", ((Number) d.get("jobsId")).longValue());
                if (job != null && Arrays.asList(want.split(",")).contains(String.valueOf(d.get("deliveryStatus")))) {
                    Map<String, Object> x = obj("jobs", job, "district", obj("name", job.get("districtName")),
                            "salaryTypeName", salaryType(s, job.get("salaryType")));
                    x.putAll(d);
                    out.add(x);
                }
            }
            return ok("deliveryRecordList", page(out, c.num("page"), c.num("pageSize")));
        });
        b.route("v1/delivery/updateMyDeliverystatus", c -> {
            Map<String, Object> d = s.byId("deliveries", c.num("did"));
            if (d == null || !Store.same(d.get("consumerId"), c.account().id)) {
                throw new Backend.ApiError("报名记录不存在");
            }
            if (!Arrays.asList("0", "1", "5").contains(String.valueOf(d.get("deliveryStatus")))) {
                throw new Backend.ApiError("该报名已不能取消");
            }
            s.table("deliveries").remove(d);
            return ok();
        });
        b.route("v1/consumerAttentionJobs/findMyConsumerAttentionJobsList", c -> {
            List<Map<String, Object>> out = new ArrayList<>();
            List<Map<String, Object>> mine = s.where("jobAttentions", "consumerId", c.account().id);
            for (int i = mine.size() - 1; i >= 0; i--) {
                Map<String, Object> job = s.byId("jobs", ((Number) mine.get(i).get("jobsId")).longValue());
                if (job != null) {
                    out.add(job);
                }
            }
            return ok("attentionjobs", page(out, c.num("page"), c.num("pageSize")));
        });
        b.route("v1/consumerEvaluate/saveConsumerEvaluate", c -> {
            Store.Account a = c.account(), com = s.accountById(c.num("companyUserId"));
            if (com == null || com.uType != 2) {
                throw new Backend.ApiError("企业不存在");
            }
            s.insert("consumerEvaluates", obj("consumerId", a.id, "consumerName", a.name, "companyUserId", com.id,
                    "workEnvironment", c.num("workEnvironment"), "workDescription", c.num("workDescription"),
                    "workEfficient", c.num("workEfficient"), "workSynthesize", c.dbl("workSynthesize"),
                    "evaluateContent", c.str("evaluateContent"), "createTime", System.currentTimeMillis()));
            return ok();
        });
        // 钱包
        b.route("v3/wallets/consumer/info", c -> walletInfo(s, c.account()));
        b.route("v3/wallets/consumer/withdraw/prepare", c -> walletInfo(s, c.account()));
        b.route("v3/wallets/consumer/valid", c -> str(wallet(s, c.account()), "payeePasswd").isEmpty()
                ? Json.fail(900401001, "请先设置支付密码") : ok());
        b.route("v3/wallets/consumer/record", c -> records(s, c));
        b.route("v3/wallets/consumer/bind/alipay", c -> {
            wallet(s, c.account()).putAll(obj("realName", c.str("realName"), "payeeAccount", c.str("payeeAccount")));
            return ok();
        });
        b.route("v3/wallets/consumer/forgetPasswd", c -> {
            Store.Account a = c.account();
            String code = String.format("%06d", RANDOM.nextInt(1000000));
            s.smsCodes.put(a.phone, code);
            System.out.println("SMS to " + a.phone + ": " + code);
            return walletInfo(s, a);
        });
        b.route("v3/wallets/consumer/validSms", c -> {
            Store.Account a = c.account();
            if (!c.str("smsCode").equals(s.smsCodes.get(a.phone))) {
                throw new Backend.ApiError("验证码有误");
            }
            s.smsCodes.remove(a.phone);
            return walletInfo(s, a);
        });
        b.route("v3/wallets/consumer/resetPasswd", c -> {
            wallet(s, c.account()).put("payeePasswd", c.str("payeePasswd"));
            return ok();
        });
        b.route("v3/wallets/consumer/withdraw", c -> {
            Store.Account a = c.account();
            Map<String, Object> w = wallet(s, a);
            if (str(w, "payeeAccount").isEmpty()) {
                throw new Backend.ApiError(900401102, "请先绑定提现账号");
            }
            if (str(w, "payeePasswd").isEmpty() || Long.parseLong(str(w, "payeePasswd")) != Long.parseLong(c.str("walletPasswd"))) {
                throw new Backend.ApiError(900401106, "支付密码错误");
            }
            double amount = c.dbl("payeeAmount");
            if (amount <= 0 || amount > balance(s, a) + 1e-9) {
                throw new Backend.ApiError(900401103, "提现金额超出可用余额");
            }
            String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
            int times = 0;
            for (Map<String, Object> r : s.where("walletRecords", "uid", a.id)) {
                times += "提现".equals(r.get("recordDescribe"))
                        && today.equals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(((Number) r.get("recordTime")).longValue()))) ? 1 : 0;
            }
            if (times >= 3) {
                throw new Backend.ApiError(900401107, "今日提现已达最大次数");
            }
            s.insert("walletRecords", obj("uid", a.id, "amount", -amount, "recordDescribe", "提现", "recordTime", System.currentTimeMillis(),
                    "payeeAccount", w.get("payeeAccount")));
            return ok();
        });
    }

    /** A person's v1 user info (the complete-info screen reads it; the v1/uc/userinfo route answers it for persons). */
    static Map<String, Object> personUserInfo(Store s, Store.Account a) {
        Map<String, Object> r = resume(s, a);
        return obj("avatarUrl", a.icon, "sex", String.valueOf(r.get("sex")), "birthDay", r.get("birthday"), "nickname", r.get("name"),
                "school", r.get("school"), "major", r.get("major"),
                "consumer", obj("email", r.get("concatEmail"), "invitationCode", r.get("invitationCode")));
    }

    /** The person's resume, made from the account on first use. */
    static Map<String, Object> resume(Store s, Store.Account a) {
        Map<String, Object> r = one(s, "resumes", a.id);
        if (r == null) {
            r = s.insert("resumes", obj("consumerId", a.id, "name", a.name, "nickName", a.name, "icon", a.icon));
        }
        Map<String, Object> defaults = obj("consumer", obj("id", a.id, "mobile", a.phone), "sex", 0, "identity", 1, "height", 0,
                "provinceId", 0, "cityId", 0, "districtId", 0, "areaId", 0, "jobIntensions", new ArrayList<>(),
                "photoPath", new ArrayList<>(Arrays.asList("", "", "")), "videoId", "", "videoPicPath", "");
        defaults.forEach(r::putIfAbsent);
        return r;
    }

    /** The person's row of a table keyed by consumerId. */
    static Map<String, Object> one(Store s, String table, long consumerId) {
        List<Map<String, Object>> rows = s.where(table, "consumerId", consumerId);
        return rows.isEmpty() ? null : rows.get(rows.size() - 1);
    }

    private static int status(Map<String, Object> cert) {
        return cert == null ? 0 : new int[]{0, 2, 1}[((Number) cert.get("auditStatus")).intValue()];
    }

    private static String statusStr(Map<String, Object> cert) {
        return cert == null ? "未认证" : new String[]{"审核中", "已认证", "审核未通过"}[((Number) cert.get("auditStatus")).intValue()];
    }

    private static String school(Store s, String key, String value) {
        List<Map<String, Object>> rows = s.where("schools", key, value);
        return rows.isEmpty() ? "" : str(rows.get(0), "schoolName");
    }

    private static Object salaryType(Store s, Object id) {
        Map<String, Object> t = id instanceof Number ? s.byId("salaryTypes", ((Number) id).longValue()) : null;
        return t == null ? "" : t.get("name");
    }

    private static Map<String, Object> video(Store s, String videoId) {
        List<Map<String, Object>> rows = s.where("vodVideos", "videoId", videoId);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static Map<String, Object> wallet(Store s, Store.Account a) {
        List<Map<String, Object>> rows = s.where("wallets", "uid", a.id);
        return rows.isEmpty() ? s.insert("wallets", obj("uid", a.id)) : rows.get(0);
    }

    static double balance(Store s, Store.Account a) {
        double sum = 0;
        for (Map<String, Object> r : s.where("walletRecords", "uid", a.id)) {
            sum += ((Number) r.get("amount")).doubleValue();
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** A page of the caller's "walletRecords", newest first, of the asked type (0 all, 1 income, 2 expense); both sides' balance details. */
    static Map<String, Object> records(Store s, Backend.Call c) {
        List<Map<String, Object>> out = new ArrayList<>();
        List<Map<String, Object>> rows = s.where("walletRecords", "uid", c.account().id);
        for (int i = rows.size() - 1; i >= 0; i--) {
            double amount = ((Number) rows.get(i).get("amount")).doubleValue();
            if (c.num("recordType") == 0 || c.num("recordType") == (amount >= 0 ? 1 : 2)) {
                out.add(obj("recordTime", MINUTE.format(new Date(((Number) rows.get(i).get("recordTime")).longValue())),
                        "recordDescribe", rows.get(i).get("recordDescribe"), "recordAmountStr", String.format("%+.2f", amount)));
            }
        }
        return ok("data", obj("result", page(out, c.num("page"), c.num("pageSize"))));
    }

    private static Map<String, Object> walletInfo(Store s, Store.Account a) {
        boolean bound = !str(wallet(s, a), "payeeAccount").isEmpty();
        return ok("data", obj("walletAmount", balance(s, a), "enableWithdraw", bound,
                "withdrawTypeList", Arrays.asList(obj("bind", bound, "withdrawName", "支付宝", "withdrawType", 1))));
    }

    /** Rows of a 0-based page. */
    static <T> List<T> page(List<T> rows, long page, long size) {
        int from = (int) (page * size);
        return from >= rows.size() ? new ArrayList<T>() : new ArrayList<>(rows.subList(from, (int) Math.min(rows.size(), from + size)));
    }

    static String str(Map<String, Object> r, String k) {
        return r == null || r.get(k) == null ? "" : String.valueOf(r.get(k));
    }
}
