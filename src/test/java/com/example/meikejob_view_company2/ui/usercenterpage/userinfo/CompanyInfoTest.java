package com.example.meikejob_view_company2.ui.usercenterpage.userinfo;

import android.app.Activity;
import android.widget.EditText;

import com.example.meikejob_view_company2.R;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.CompanyinfoActivity;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.editorcominfo.CreateCompanyinfo1Activity;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.editorcominfo.CreateCompanyinfo2Activity;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.searchcname.CompanySearchActivity;
import com.example.meikejob_view_company2.ui.usercenterpage.Screens;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.view.tag.TerritoryItemActivity;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnSingleSelectListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static backend.Json.obj;
import static com.example.meikejob_view_company2.ui.usercenterpage.Screens.*;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest {
    private static final String NAME = "上海每刻测试科技有限公司";
    private Backend backend;

    @Before
    public void up() {
        backend = Backend.start();
        backend.store.insert("tradesDomains", obj("superTitle", "互联网", "subId", 11, "subTitle", "电子商务"));
        backend.store.insert("tradesDomains", obj("superTitle", "互联网", "subId", 12, "subTitle", "游戏"));
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void companyCreatedThroughSearchIsFoundByNameAndJoined() {
        Store.Account creator = Accounts.company(backend);
        RouterManager.goSearchPage(RuntimeEnvironment.getApplication());
        Activity search = next();
        ((EditText) search.findViewById(R.id.et_cp_name)).setText(NAME);
        waitUntil(() -> search.findViewById(R.id.lt_null).isShown());
        search.findViewById(R.id.tv_base_title_right).performClick();
        Activity step1 = opened();
        assertTrue(step1 instanceof CreateCompanyinfo1Activity);
        assertEquals(NAME, text(step1, R.id.et_comp_name));
        ((EditText) step1.findViewById(R.id.et_comp_short)).setText("每刻测试");
        ((EditText) step1.findViewById(R.id.et_person_introduce)).setText("专注兼职招聘");
        ((OnSingleSelectListener) step1).onSelect("民营", 3, 3, 2);
        ((OnSingleSelectListener) step1).onSelect("15-50人", 1, 1, 3);
        step1.findViewById(R.id.submit_next).performClick();
        assertEquals("请选择行业领域", toast());

        step1.findViewById(R.id.tv_Industry_field).performClick();
        Activity tags = next();
        assertTrue(tags instanceof TerritoryItemActivity);
        waitUntil(() -> find(tags, "电子商务") != null);
        find(tags, "电子商务").performClick();
        tags.findViewById(com.pelvinia.meikejob_common.R.id.tv_save).performClick();
        returnResult(step1, tags);
        step1.findViewById(R.id.submit_next).performClick();
        waitUntil(Screens::started);
        Map<String, Object> company = backend.store.where("enterprises", "enterpriseName", NAME).get(0);
        assertEquals("电子商务", company.get("tradesDomain"));
        assertEquals(company.get("id"), backend.store.byId("businessUsers", creator.id).get("companyId"));

        Activity step2 = next();
        assertTrue(step2 instanceof CreateCompanyinfo2Activity);
        ((EditText) step2.findViewById(R.id.et_comp_email)).setText("hr@meike.test");
        step2.findViewById(R.id.sure_to_modify).performClick();
        waitUntil(() -> "hr@meike.test".equals(company.get("enterpriseEmail")));
        Activity home = opened();
        assertTrue(home instanceof CompanyinfoActivity);
        waitUntil(() -> texts(home).contains(NAME));
        assertEquals("编辑公司信息", text(home, R.id.sure_to_edit));

        Store.Account joiner = Accounts.company(backend);
        approveRealName(joiner);
        RouterManager.goSearchPage(RuntimeEnvironment.getApplication());
        Activity search2 = next();
        ((EditText) search2.findViewById(R.id.et_cp_name)).setText("每刻测试");
        waitUntil(() -> find(search2, NAME) != null);
        find(search2, NAME).performClick();
        Activity info = next();
        waitUntil(() -> find(info, "确认加入") != null);
        info.findViewById(R.id.sure_to_edit).performClick();
        waitUntil(() -> "加入成功".equals(toast()));
        assertEquals(company.get("id"), backend.store.byId("businessUsers", joiner.id).get("companyId"));
        waitUntil(() -> find(info, "切换公司") != null);
    }

    private void approveRealName(Store.Account a) {
        synchronized (backend.store) {
            backend.store.insert("realnameCerts", obj("buserId", a.id, "realName", "张三", "auditStatus", 1));
        }
    }
}
