package com.pelvinia.meikejob_company.ui.usercenterpage.activity;

import android.app.Activity;

import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.account.changepwd.ChangePassworkActivity;
import com.pelvinia.jianke.account.master.MasterLoginActivity;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.base.BaseX5WebViewActivity;
import com.pelvinia.meikejob_common.view.MultiEditInputView;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static com.example.meikejob_view_company2.ui.usercenterpage.Screens.*;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.pass;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class UserCenterTest {
    private Backend backend;
    private Store.Account company;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        company = Accounts.company(backend);
    }

    @After
    public void down() {
        Backend.stop();
    }

    @Test
    public void settingsOpenPasswordAndAboutClearCacheAndLogOut() {
        Activity settings = Robolectric.setupActivity(CSettingActivity.class);
        click(settings, R.id.modify_password);
        assertTrue(next() instanceof ChangePassworkActivity);
        click(settings, R.id.about_meike);
        Activity about = next();
        assertTrue(about instanceof BaseX5WebViewActivity);
        assertTrue(texts(about).contains("关于每刻兼职"));
        click(settings, R.id.clear_cache);
        pass(1800);
        assertEquals("成功清除缓存", toast());
        click(settings, R.id.btn_exit_account);
        // Logging out first asks for confirmation in a dialog; only its "确定" button goes on to the
        // login screen.
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(opened() instanceof MasterLoginActivity);
        // The company's token is cleared on the server side, which shows that the logout reached
        // the backend.
        assertNull(company.master.token);
    }

    @Test
    public void serviceCentreShowsItsPage() {
        assertTrue(texts(Robolectric.setupActivity(CServiceCenterActivity.class)).contains("客服中心"));
    }

    @Test
    public void feedbackOfAChosenTypeNeedsAValidEmail() {
        Activity feedback = Robolectric.setupActivity(CFeedBackActivity.class);
        click(feedback, R.id.choose_type);
        click(feedback, R.id.rb_complain_advice);
        assertEquals("投诉建议", text(feedback, R.id.select_type));
        type(feedback, R.id.et_feed_content, "客服回复太慢");
        // An address with no dot in the domain is refused; the same address with ".test" added
        // passes.
        type(feedback, R.id.et_email, "hr@meike");
        click(feedback, R.id.bt_submit);
        assertEquals("请输入正确的邮箱地址", toast());
        type(feedback, R.id.et_email, "hr@meike.test");
        click(feedback, R.id.bt_submit);
        // The screen finishes only after the server has answered, so the toast and store row are
        // checked after that.
        waitUntil(feedback::isFinishing);
        assertEquals("提交成功，感谢您的反馈", toast());
        Map<String, Object> row = backend.store.where("suggestions", "userId", company.id).get(0);
        assertEquals(2L, row.get("suggestType"));
        assertEquals("客服回复太慢", row.get("content"));
    }

    @Test
    public void companyProfileIsCompletedWithItsChecks() {
        Activity form = Robolectric.setupActivity(CompanyInfoCompleteActivity.class);
        waitUntil(() -> company.name.equals(text(form, R.id.edt_company_name)));
        waitUntil(() -> loaded()); // the screen asks for the info twice; the second answer fills the form again
        type(form, R.id.edt_company_location_name, "人民大道200号");
        type(form, R.id.edt_company_master, "王五");
        type(form, R.id.edt_company_master_phone_num, "1380000");
        type(form, R.id.edt_company_master_post, "行政主管");
        ((MultiEditInputView) form.findViewById(R.id.edt_company_info)).setContentText("专注兼职");
        click(form, R.id.tv_complete_next);
        // The company's region is still unset, so the required-fields check fails before the
        // others.
        assertEquals("请完善带*号的信息再保存", toast());
        ((OnAddressChangeListener) form).onAddressChange("上海市", "上海市", "黄浦区", 310000, 310100, 310101);
        // The address callback above gets province, city, district and their codes 310000, 310100
        // and 310101; the label then shows 上海市黄浦区.
        assertEquals("上海市黄浦区", text(form, R.id.tv_set_company_location));
        click(form, R.id.tv_complete_next);
        // "专注兼职" is 4 characters, under the 10 required; the text set next has 13.
        assertEquals("请填写不少于10个字的公司介绍", toast());
        ((MultiEditInputView) form.findViewById(R.id.edt_company_info)).setContentText("专注兼职招聘，服务上海门店");
        click(form, R.id.tv_complete_next);
        assertEquals("请填写正确的手机号码", toast());
        type(form, R.id.edt_company_master_phone_num, "13800004444");
        click(form, R.id.tv_complete_next);
        waitUntil(form::isFinishing);
        // On a successful save the form finishes with result code 2.
        assertEquals(2, shadowOf(form).getResultCode());
        // The saved profile takes its district from the address callback and its contact phone
        // from the last value typed.
        Map<String, Object> profile = backend.store.byId("companyusers", company.id);
        assertEquals("黄浦区", profile.get("districtName"));
        assertEquals("13800004444", profile.get("concatPhone"));
    }
}
