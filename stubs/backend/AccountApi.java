package backend;

import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

import static backend.Json.obj;
import static backend.Json.ok;

/**
 * Launch, accounts, SMS codes, log in and identities. A phone's master account logs in (password,
 * SMS-checked registration or a bound third-party account) and gets a token; switchIdentity then
 * answers the person or company identity of that phone, created on its first use. Third-party
 * bindings are rows of table "tpBindings" (tpType, tpToken, masterId).
 */
final class AccountApi {
    private static final Random RANDOM = new Random();

    private AccountApi() {
    }

    static void register(Backend b) {
        Store s = b.store;
        b.route("v1/appAccount/launchlog", c -> {
            s.launches.add(c.str("uuid"));
            return ok();
        });
        b.route("v3/sms/sendVerifyCode", c -> {
            sendCode(s, c.str("phone"));
            return ok();
        });
        b.route("v3/beforeEntry/validatePhoneRegistered", c ->
                s.accountByPhone(c.str("phone")) == null ? ok() : Json.fail(900101001, "该手机号已注册，请输入密码登录"));
        b.route("v3/register/password", c -> {
            String phone = c.str("phone");
            if (s.accountByPhone(phone) != null) {
                throw new Backend.ApiError("该手机号已注册");
            }
            checkCode(s, phone, c.str("code"));
            Store.Account m = newAccount(s, phone, 0, null);
            m.password = c.str("passWord");
            return login(m);
        });
        b.route("v3/login/password", c -> {
            Store.Account m = s.accountByPhone(c.str("phone"));
            if (m == null) {
                throw new Backend.ApiError("该手机号未注册");
            }
            if (m.password == null || !m.password.equals(c.str("passWord"))) {
                throw new Backend.ApiError("密码错误");
            }
            return login(m);
        });
        b.route("v3/account/switchIdentity", c -> {
            int type = (int) c.num("userType");
            if (type != 1 && type != 2) {
                throw new Backend.ApiError("身份类型错误");
            }
            Store.Account m = c.account().master;
            Store.Account a = null;
            for (Store.Account x : s.accounts) {
                if (x.master == m && x != m && x.uType == type) {
                    a = x;
                }
            }
            if (a == null) {
                a = newAccount(s, m.phone, type, m);
                a.name = m.phone.substring(0, 3) + "****" + m.phone.substring(7);
                a.icon = m.icon;
            }
            return ok("data", obj("id", a.id, "icon", a.icon, "name", a.name, "uType", a.uType, "phone", a.phone,
                    "certification", a.certification, "concatUser", a.concatUser, "role", a.role,
                    "accountCode", "mk" + a.id, "accountToken", CommonApi.imToken(s, "mk" + a.id)));
        });
        b.route("v3/login/logOut", c -> {
            c.account().master.token = null;
            return ok();
        });
        b.route("v3/account/updatePassWord", c -> {
            Store.Account m = c.account().master;
            if (m.password != null && !m.password.equals(c.str("oldPassWord"))) {
                throw new Backend.ApiError("原密码错误");
            }
            m.password = c.str("newPassWord");
            return ok();
        });
        b.route("v3/account/forgetPassWord", c -> {
            Store.Account m = s.accountByPhone(c.str("phone"));
            if (m == null) {
                throw new Backend.ApiError("该手机号未注册");
            }
            checkCode(s, m.phone, c.str("code"));
            m.password = c.str("newPassWord");
            return ok();
        });
        b.route("v3/beforeEntry/validateTpTokenBound", c -> {
            List<Map<String, Object>> rows = s.where("tpBindings", "tpToken", c.str("tpToken"));
            for (Map<String, Object> r : rows) {
                if (Store.same(r.get("tpType"), c.str("tpType"))) {
                    return login(s.accountById(((Number) r.get("masterId")).longValue()));
                }
            }
            return Json.fail(900103002, "该账号未绑定手机号");
        });
        b.route("v3/beforeEntry/validatePhoneBound", c -> {
            Store.Account m = s.accountByPhone(c.str("phone"));
            if (m != null && binding(s, m, c.str("tpType")) != null) {
                return Json.fail(900103004, "该手机号已经绑定过该平台的其他账号");
            }
            sendCode(s, c.str("phone"));
            return ok();
        });
        b.route("v3/register/bindingPhone", c -> {
            String phone = c.str("phone");
            Store.Account m = s.accountByPhone(phone);
            if (m != null && binding(s, m, c.str("tpType")) != null) {
                throw new Backend.ApiError(900103004, "该手机号已经绑定过该平台的其他账号");
            }
            checkCode(s, phone, c.str("code"));
            if (m == null) {
                m = newAccount(s, phone, 0, null);
                m.icon = c.str("tpIcon");
            }
            s.insert("tpBindings", obj("tpType", c.str("tpType"), "tpToken", c.str("tpToken"),
                    "tpName", c.str("tpName"), "masterId", m.id));
            return login(m);
        });
    }

    private static Store.Account newAccount(Store s, String phone, int uType, Store.Account master) {
        Store.Account a = new Store.Account();
        a.id = s.nextId();
        a.phone = phone;
        a.uType = uType;
        if (master != null) {
            a.master = master;
        }
        s.accounts.add(a);
        return a;
    }

    private static Map<String, Object> login(Store.Account m) {
        m.token = UUID.randomUUID().toString().replace("-", "");
        return ok("data", obj("id", m.id, "accessToken", m.token));
    }

    private static Map<String, Object> binding(Store s, Store.Account m, String tpType) {
        for (Map<String, Object> r : s.where("tpBindings", "masterId", m.id)) {
            if (Store.same(r.get("tpType"), tpType)) {
                return r;
            }
        }
        return null;
    }

    /** Sends a new code to the phone: kept as the phone's last code and printed (the SMS). */
    private static void sendCode(Store s, String phone) {
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        s.smsCodes.put(phone, code);
        System.out.println("SMS " + phone + ": 验证码 " + code);
    }

    private static void checkCode(Store s, String phone, String code) {
        if (code.isEmpty() || !code.equals(s.smsCodes.get(phone))) {
            throw new Backend.ApiError("验证码错误");
        }
        s.smsCodes.remove(phone);
    }
}
