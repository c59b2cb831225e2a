package com.pelvinia.jianke;

import com.pelvinia.meikejob_common.common.switchidentity.EIdentityType;
import com.pelvinia.meikejob_common.model.BaseModel;
import com.pelvinia.meikejob_common.model.accountv3.PostLoginByPwdModel;
import com.pelvinia.meikejob_common.model.accountv3.PostRegisterByPwdModel;
import com.pelvinia.meikejob_common.model.accountv3.UserInfoModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.net.http.api.ApiService;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import backend.Backend;
import backend.Store;

/**
 * Test fixture: starts a test logged in. Registers a new phone on the backend stand-in through the
 * app's ApiService (SMS code, password), switches to the person or company identity and saves the
 * answers on the device as the app's login and switch presenters do, so that every later request
 * carries that identity. Returns the identity as the stand-in keeps it.
 */
public final class Accounts {
    public static final String PASSWORD = "123456";

    private Accounts() {
    }

    public static Store.Account person(Backend backend) {
        return register(backend, EIdentityType.PERSON);
    }

    public static Store.Account company(Backend backend) {
        return register(backend, EIdentityType.COMPANY);
    }

    /** Logs the device in again as an identity made here (e.g. back to a company after a person). */
    public static Store.Account login(Backend backend, Store.Account identity) {
        PostLoginByPwdModel m = check(api().postLoginByPwd(identity.phone, PASSWORD).toBlocking().first());
        return enter(backend, m.getData().getId(), m.getData().getAccessToken(), identity.uType);
    }

    private static Store.Account register(Backend backend, EIdentityType type) {
        String phone = String.format("139%08d", backend.store.nextId());
        check(api().postSendVerifyCode(phone).toBlocking().first());
        String code;
        synchronized (backend.store) {
            code = backend.store.smsCodes.get(phone);
        }
        PostRegisterByPwdModel r = check(api().postRegisterByPwd(phone, PASSWORD, code).toBlocking().first());
        return enter(backend, r.getData().getId(), r.getData().getAccessToken(), type.getType());
    }

    private static Store.Account enter(Backend backend, long id, String token, int type) {
        AppSPUtils.saveNoFirstLoad();
        AppSPUtils.saveMasterUid(id);
        AppSPUtils.saveAccessTokenAndUid(token, id);
        UserInfoModel info = check(api().postSwitchIdentity(type).toBlocking().first());
        info.setuType(type);
        AppSPUtils.saveAccountInfo(info);
        synchronized (backend.store) {
            return backend.store.accountById(info.getData().getId());
        }
    }

    private static ApiService api() {
        return ApiFactory.INSTANCE.getApiService();
    }

    private static <T extends BaseModel> T check(T model) {
        if (model.getStatus() != 0) {
            throw new AssertionError(model.getStatus() + " " + model.getMsg());
        }
        return model;
    }
}
