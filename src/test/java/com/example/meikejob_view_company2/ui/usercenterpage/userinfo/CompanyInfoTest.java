/*
 * Robolectric tests of the company side's user-centre screens: searching for a company, creating
 * and joining one, editing its details with photo, welfare, city and map point, company and
 * real-name attestation, and the user's own profile. Each test drives real activities through the
 * screen helpers imported from Screens and AppDriver, then checks the rows held in the backend's
 * store. Server replies arrive asynchronously, so any step that depends on one waits with
 * waitUntil instead of asserting at once. Review outcomes are set by editing store rows directly,
 * and the screen is then reopened so it reloads them.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.example.meikejob_view_company2.R;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.CompanyinfoActivity;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.editorcominfo.CreateCompanyinfo1Activity;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.editorcominfo.CreateCompanyinfo2Activity;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.searchcname.CompanySearchActivity;
import com.example.meikejob_view_company2.ui.usercenterpage.Screens;
import com.example.meikejob_view_company2.ui.usercenterpage.userinfo.attesation.UcpAttestationActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_common.model.newcomp.PostEditorSaveBaseDateModel;
import com.pelvinia.meikejob_common.net.http.ApiFactory;
import com.pelvinia.meikejob_common.view.wheelview.address.listener.OnAddressChangeListener;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_common.view.tag.TerritoryItemActivity;
import com.pelvinia.meikejob_common.view.wheelview.listener.OnSingleSelectListener;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import backend.Backend;
import backend.Store;

import static backend.Json.obj;
import static com.example.meikejob_view_company2.ui.usercenterpage.Screens.*;
import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Runs on the Robolectric runner, so activities, dialogs, toasts and the main looper are simulated
 * inside the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyInfoTest {
    /**
     * Full company name shared by the tests: createCompany registers it, the search tests type it
     * or its short form, and screens are checked for it.
     */
    private static final String NAME = "上海每刻测试科技有限公司";
    /**
     * Started fresh in up and stopped in down; its store is what the assertions read.
     */
    private Backend backend;

    @Before
    public void up() {
        // The reset comes first, so the driver holds nothing from an earlier test when the new
        // backend starts.
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
        // Two industry tags under one parent. createCompany sends trade id "11", which matches
        // subId 11, so a company made that way shows 电子商务 as its industry.
        backend.store.insert("tradesDomains", obj("superTitle", "互联网", "subId", 11, "subTitle", "电子商务"));
        backend.store.insert("tradesDomains", obj("superTitle", "互联网", "subId", 12, "subTitle", "游戏"));
    }

    @After
    public void down() {
        // Removes any fixed device location a test set, so the next test starts without one.
        System.clearProperty("location.fix");
        Backend.stop();
    }

    @Test
    public void confirmWhileATypedSearchIsPendingLooksUpTheWholeName() throws Exception {
        Accounts.company(backend);
        backend.store.insert("enterprises", obj("enterpriseName", NAME));
        RouterManager.goSearchPage(RuntimeEnvironment.getApplication());
        Activity search = next();
        ((EditText) search.findViewById(R.id.et_cp_name)).setText("每刻");
        // Polls until the typed partial name has reached the server's name lookup, so the confirm
        // below lands while that search is still in flight.
        while (backend.calls("v4/business/enterprise/info/name").isEmpty()) {
            Thread.sleep(10);
        }
        Thread.sleep(300); // the loose search's answer now waits for the main thread
        // Confirms with the title's right button while the partial search's reply is still queued;
        // the test expects the create form to open anyway.
        search.findViewById(R.id.tv_base_title_right).performClick();
        assertTrue(opened() instanceof CreateCompanyinfo1Activity);
    }

    @Test
    public void companyCreatedThroughSearchIsFoundByNameAndJoined() {
        // The creator is the logged-in account; its businessUsers row is later checked for the new
        // company's id.
        Store.Account creator = Accounts.company(backend);
        RouterManager.goSearchPage(RuntimeEnvironment.getApplication());
        Activity search = next();
        ((EditText) search.findViewById(R.id.et_cp_name)).setText(NAME);
        // The empty-result view shows once the search for NAME comes back with no match, and only
        // then is confirm pressed.
        waitUntil(() -> search.findViewById(R.id.lt_null).isShown());
        click(search, R.id.tv_base_title_right);
        Activity step1 = opened();
        assertTrue(step1 instanceof CreateCompanyinfo1Activity);
        // The create form opens prefilled with the searched name.
        assertEquals(NAME, text(step1, R.id.et_comp_name));
        ((EditText) step1.findViewById(R.id.et_comp_short)).setText("每刻测试");
        ((EditText) step1.findViewById(R.id.et_person_introduce)).setText("专注兼职招聘");
        ((OnSingleSelectListener) step1).onSelect("民营", 3, 3, 2);
        ((OnSingleSelectListener) step1).onSelect("15-50人", 1, 1, 3);
        // The activity is its own wheel listener, so nature and size are set by calling onSelect
        // directly. With no industry chosen yet, submitting is refused with a toast.
        click(step1, R.id.submit_next);
        assertEquals("请选择行业领域", toast());

        click(step1, R.id.tv_Industry_field);
        // The industry picker lists the tradesDomains rows seeded in up.
        Activity tags = next();
        assertTrue(tags instanceof TerritoryItemActivity);
        waitUntil(() -> find(tags, "电子商务") != null);
        tap(find(tags, "电子商务"));
        click(tags, com.pelvinia.meikejob_common.R.id.tv_save);
        // Hands the picker's result back to the form, as the system would when the picker
        // finishes.
        returnResult(step1, tags);
        click(step1, R.id.submit_next);
        // Submitting creates the company, so the store is read only after the next screen has
        // started.
        waitUntil(Screens::started);
        // The new row keeps the industry by its title, and the creator's businessUsers row now
        // points at the company.
        Map<String, Object> company = backend.store.where("enterprises", "enterpriseName", NAME).get(0);
        assertEquals("电子商务", company.get("tradesDomain"));
        assertEquals(company.get("id"), backend.store.byId("businessUsers", creator.id).get("companyId"));

        Activity step2 = next();
        assertTrue(step2 instanceof CreateCompanyinfo2Activity);
        ((EditText) step2.findViewById(R.id.et_comp_email)).setText("hr@meike.test");
        click(step2, R.id.sure_to_modify);
        // Waits until the second step's email reaches the enterprise row; the company home must
        // then open, show NAME and offer the edit button.
        waitUntil(() -> "hr@meike.test".equals(company.get("enterpriseEmail")));
        Activity home = opened();
        assertTrue(home instanceof CompanyinfoActivity);
        waitUntil(() -> texts(home).contains(NAME));
        assertEquals("编辑公司信息", text(home, R.id.sure_to_edit));

        // A second account with an approved real-name record searches by the short name, and the
        // result list shows the full NAME.
        Store.Account joiner = Accounts.company(backend);
        approveRealName(joiner);
        RouterManager.goSearchPage(RuntimeEnvironment.getApplication());
        Activity search2 = next();
        ((EditText) search2.findViewById(R.id.et_cp_name)).setText("每刻测试");
        waitUntil(() -> find(search2, NAME) != null);
        tap(find(search2, NAME));
        Activity info = next();
        waitUntil(() -> find(info, "确认加入") != null);
        // Joining sets the joiner's companyId to the same company, after which the button offers
        // to switch companies.
        click(info, R.id.sure_to_edit);
        waitUntil(() -> "加入成功".equals(toast()));
        assertEquals(company.get("id"), backend.store.byId("businessUsers", joiner.id).get("companyId"));
        waitUntil(() -> find(info, "切换公司") != null);
    }

    /**
     * Geocoder calls are answered by HuangpuGeocoder, which knows only 人民广场 and 南京东路步行街.
     */
    @Test
    @Config(shadows = HuangpuGeocoder.class)
    public void adminEditsCompanyWithPhotoWelfareCityAndMapPoint() throws Exception {
        Store.Account admin = Accounts.company(backend);
        long id = createCompany(admin);
        // Gives the company a saved map point and road, so the second step has an address to show
        // before anything is chosen.
        backend.store.byId("enterprises", id).putAll(obj("addressLatitude", "31.2304", "addressLongitude", "121.4737", "enterpriseRoad", "人民大道200号"));
        // A welfare tag for the welfare picker to list.
        backend.store.insert("welfares", obj("superTitle", "保险", "subId", 21, "subTitle", "五险一金"));
        Activity step1 = editInfo(id);
        // The first step shows the industry that comes from trade id "11", saved by createCompany.
        assertTrue(find(step1, "电子商务") != null);
        type(step1, R.id.et_person_introduce, "专注兼职招聘十年");
        // Picks one photo for the avatar and waits on uploaded(1) before submitting. The saved
        // envUrl1 is therefore an uploaded URL under the oss.photo.url prefix.
        pickPhoto(step1, R.id.iv_cp_avar);
        uploaded(1);
        click(step1, R.id.submit_next);
        Activity step2 = opened();
        Map<String, Object> e = backend.store.byId("enterprises", id);
        assertEquals("专注兼职招聘十年", e.get("enterpriseProfile"));
        assertTrue(String.valueOf(e.get("envUrl1")).startsWith(System.getProperty("oss.photo.url")));
        waitUntil(() -> "人民大道200号".equals(text(step2, R.id.tv_comp_address))); // its saved address came, before the welfare, city and point are chosen

        click(step2, R.id.tv_encourage);
        Activity welfare = next();
        waitUntil(() -> find(welfare, "五险一金") != null);
        tap(find(welfare, "五险一金"));
        click(welfare, com.pelvinia.meikejob_common.R.id.tv_save);
        // Returns the welfare choice to the second step. The activity is then given 上海市/黄浦区 by
        // calling its address-change listener directly.
        returnResult(step2, welfare);
        ((OnAddressChangeListener) step2).onAddressChange("上海市", "上海市", "黄浦区", 310000, 310100, 310101);

        // Fixes the device location in Shanghai before the map opens, so the list starts with the
        // current-position row and the nearest known place.
        locateInShanghai();
        click(step2, R.id.tv_comp_address);
        Activity map = next();
        waitUntil(() -> find(map, "[位置]") != null && find(map, "人民广场") != null);
        click(map, R.id.ll_click_input);
        // Searching for "南京东路" matches only 南京东路步行街 in HuangpuGeocoder's name lookup.
        type(map, R.id.et_keyword, "南京东路");
        waitUntil(() -> find(map, "南京东路步行街") != null);
        tap(find(map, "南京东路步行街"));
        waitUntil(() -> find(map, "人民广场") != null);
        click(map, R.id.tv_base_title_right);
        returnResult(step2, map);
        click(step2, R.id.sure_to_modify);
        waitUntil(() -> "五险一金".equals(backend.store.byId("enterprises", id).get("enterpriseWelfare")));
        assertEquals("上海市", e.get("cityName"));
        // The saved coordinates are HuangpuGeocoder's for 南京东路步行街 (31.2376, 121.4845). The road is
        // that place's address line, 上海市黄浦区南京东路300号, without the leading 上海市.
        assertEquals("31.2376", e.get("addressLatitude"));
        assertEquals("121.4845", e.get("addressLongitude"));
        assertEquals("黄浦区南京东路300号", e.get("enterpriseRoad"));
        waitUntil(() -> "编辑成功".equals(toast()));
    }

    @Test
    @Config(shadows = HuangpuGeocoder.class)
    public void mapPointMarksThePlaceTappedInTheNearbyList() {
        Store.Account admin = Accounts.company(backend);
        long id = createCompany(admin);
        backend.store.byId("enterprises", id).putAll(obj("addressLatitude", "31.2304", "addressLongitude", "121.4737", "enterpriseRoad", "人民大道200号"));
        Activity step1 = editInfo(id);
        click(step1, R.id.submit_next);
        Activity step2 = opened();
        waitUntil(() -> "人民大道200号".equals(text(step2, R.id.tv_comp_address)));
        locateInShanghai();
        click(step2, R.id.tv_comp_address);
        Activity map = next();
        // At first the tick sits on the current-location row.
        waitUntil(() -> marked(map, "[位置]") && find(map, "人民广场") != null);
        tap(find(map, "人民广场"));
        // Tapping 人民广场 must move the tick: that row becomes marked and the location row no longer
        // is.
        waitUntil(() -> marked(map, "人民广场") && !marked(map, "[位置]"));
    }

    /** Opens the company's page and its "编辑公司信息" form; returns the form's first step once its saved values have come. */
    private static Activity editInfo(long id) {
        RouterManager.goCompanyInfoPage(id);
        Activity home = next();
        waitUntil(() -> find(home, "编辑公司信息") != null);
        click(home, R.id.sure_to_edit);
        Activity step1 = next();
        // The short name 每刻测试 comes from createCompany, so seeing it in the form means the saved
        // values have loaded.
        waitUntil(() -> "每刻测试".equals(text(step1, R.id.et_comp_short)));
        return step1;
    }

    /** Whether the row of the map's place list that shows the text has its tick shown. */
    private static boolean marked(Activity map, String place) {
        // Climbs from the view holding the text to the first view, itself or an ancestor, that
        // contains an iv_select view, and treats it as the row. If the text is missing or no such
        // view exists, the result is false.
        View row = find(map, place);
        while (row != null && row.findViewById(R.id.iv_select) == null) {
            // Stops at the root, whose parent is not a View.
            row = row.getParent() instanceof View ? (View) row.getParent() : null;
        }
        return row != null && row.findViewById(R.id.iv_select).getVisibility() == View.VISIBLE;
    }

    @Test
    public void companyAttestationWithItsLicencePhotoWaitsForReview() throws Exception {
        Store.Account admin = Accounts.company(backend);
        long id = createCompany(admin);
        RouterManager.goCompanyInfoPage(id);
        Activity home = next();
        // Opens the attestation form from the company home; the form's company-name field is
        // prefilled with NAME.
        waitUntil(() -> find(home, "公司认证") != null);
        click(home, R.id.rlt_failure_detail);
        Activity form = next();
        waitUntil(() -> NAME.equals(text(form, R.id.et_manage_name)));
        // Validation runs in order: licence code, then phone number ("123" is refused), then the
        // licence photo. Each check stops the submit with its own toast.
        click(form, R.id.bt_submit);
        assertEquals("请输入营业执照代码", toast());
        type(form, R.id.et_manage_code, "91310000MA1K");
        type(form, R.id.et_manage_behalf, "张三");
        type(form, R.id.et_contact_mobaile, "123");
        click(form, R.id.bt_submit);
        assertEquals("请输入正确的手机号码", toast());
        type(form, R.id.et_contact_mobaile, "13800001111");
        click(form, R.id.bt_submit);
        assertEquals("营业执照", toast());
        pickPhoto(form, R.id.iv_business_license);
        uploaded(1);
        click(form, R.id.bt_submit);
        waitUntil(() -> "提交成功，等待审核".equals(toast()));
        // The submitted certificate is stored as pending (auditStatus 0), with its licence
        // uploaded under the oss.photo.url prefix.
        Map<String, Object> cert = backend.store.where("enterpriseCerts", "enterpriseId", id).get(0);
        assertEquals(0, cert.get("auditStatus"));
        assertTrue(String.valueOf(cert.get("licenseUrl")).startsWith(System.getProperty("oss.photo.url")));

        // Setting auditStatus to 1 approves the certificate. When reopened, the home hides the
        // unverified mark and the form shows 审核成功 with the name field disabled.
        cert.put("auditStatus", 1);
        RouterManager.goCompanyInfoPage(id);
        Activity certified = next();
        waitUntil(() -> find(certified, "编辑公司信息") != null);
        assertFalse(certified.findViewById(R.id.tv_company_unverified).isShown());
        RouterManager.gotCpAttestationPage(RuntimeEnvironment.getApplication());
        Activity done = next();
        waitUntil(() -> "审核成功".equals(text(done, R.id.bt_submit)));
        assertFalse(done.findViewById(R.id.et_manage_name).isEnabled());
    }

    @Test
    public void realNameAttestationWithCardPhotosAndAfterARefusal() {
        Store.Account company = Accounts.company(backend);
        RouterManager.gotAttestationPage(RuntimeEnvironment.getApplication());
        Activity form = next();
        // The form checks validity first, then real name, then the card photos. Choosing the
        // permanent option hides the date field and satisfies the first check.
        click(form, R.id.tv_submit);
        assertEquals("有效期不能为空", toast());
        click(form, R.id.radio_forever);
        assertFalse(form.findViewById(R.id.tv_card_validity).isShown());
        click(form, R.id.tv_submit);
        assertEquals("真实姓名不能为空", toast());
        type(form, R.id.et_person_name, "张三");
        type(form, R.id.et_person_card, "310101199001011234");
        click(form, R.id.tv_submit);
        assertEquals("身份证人像面不能为空", toast());
        // Takes two camera shots, one per card side, and waits for both uploads before submitting.
        takePhoto(form, R.id.iv_card_font);
        takePhoto(form, R.id.iv_card_reverse);
        uploaded(2);
        click(form, R.id.tv_submit);
        waitUntil(() -> "提交成功，等待审核".equals(toast()));
        Map<String, Object> cert = backend.store.where("realnameCerts", "buserId", company.id).get(0);
        assertEquals(0, cert.get("auditStatus"));
        // The permanent choice is stored as validity 0.
        assertEquals(0, cert.get("validity"));

        // Refusing the record (auditStatus 2 with a remark) makes the reopened form show the
        // reason.
        cert.putAll(obj("auditStatus", 2, "auditRemark", "照片模糊"));
        RouterManager.gotAttestationPage(RuntimeEnvironment.getApplication());
        Activity again = next();
        waitUntil(() -> find(again, "未通过理由：照片模糊") != null);
        // A short ID number is refused; an 18-character one ending in X is accepted.
        type(again, R.id.et_person_card, "12345");
        click(again, R.id.tv_submit);
        assertEquals("请输入正确的身份证号码", toast());
        type(again, R.id.et_person_card, "31010119900101123X");
        click(again, R.id.tv_submit);
        // The wait is on the refused row itself, which goes back to pending and takes the new
        // number.
        waitUntil(() -> Integer.valueOf(0).equals(cert.get("auditStatus")));
        assertEquals("31010119900101123X", cert.get("idCard"));
    }

    @Test
    public void cardPhotosTakenBeforeEitherUploadReturnsKeepTheirSides() {
        Accounts.company(backend);
        // Grants camera and storage permissions before either side's camera is opened.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RouterManager.gotAttestationPage(RuntimeEnvironment.getApplication());
        Activity form = next();
        Activity[] camera = new Activity[2];
        int[] sides = {R.id.iv_card_font, R.id.iv_card_reverse};
        // Both shots are taken and confirmed before any result reaches the form, so the two
        // uploads overlap.
        for (int i = 0; i < 2; i++) {
            click(form, sides[i]);
            camera[i] = next();
            click(camera[i], com.pelvinia.meikejob_common.R.id.iv_photograph);
            click(camera[i], com.pelvinia.meikejob_common.R.id.iv_comfirm);
        }
        // Results are returned front side first, then back side.
        for (int i = 0; i < 2; i++) {
            returnResult(form, camera[i]);
        }
        // The private URL fields are read by reflection. Each must hold its own side's upload:
        // face for the front, badge for the back.
        waitUntil(() -> ReflectionHelpers.<String>getField(form, "imgFontUrl").contains("/face_"));
        waitUntil(() -> ReflectionHelpers.<String>getField(form, "imgReverseUrl").contains("/badge_"));
    }

    @Test
    public void userInfoWithAvatarIsSavedOnceVerifiedAndInACompany() throws Exception {
        Store.Account company = Accounts.company(backend);
        RouterManager.goInfoPage(RuntimeEnvironment.getApplication());
        Activity info = next();
        // The contact field starts with the account's phone, and submitting first asks for an
        // avatar.
        waitUntil(() -> company.phone.equals(text(info, R.id.et_contact_way)));
        click(info, R.id.btn_submit_to);
        assertEquals("请输入头像", toast());
        // Without an approved real name, binding a company is refused with a dialog whose button
        // opens the real-name form.
        click(info, R.id.rl_add_company);
        assertEquals("实名认证后才可以绑定公司", toast());
        tap(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "去实名"));
        assertTrue(next() instanceof UcpAttestationActivity);

        // With a real name approved and a company made, the reopened screen shows NAME and keeps
        // the real name non-focusable, and the company row opens the search.
        approveRealName(company);
        createCompany(company);
        RouterManager.goInfoPage(RuntimeEnvironment.getApplication());
        Activity again = next();
        waitUntil(() -> NAME.equals(text(again, R.id.tv_company_my)));
        assertFalse(again.findViewById(R.id.et_real_name).isFocusable());
        click(again, R.id.rl_add_company);
        assertTrue(next() instanceof CompanySearchActivity);
        pickPhoto(again, R.id.iv_cpuser_icon);
        uploaded(1);
        // A contact of "110" is refused. With a valid phone, post and email the save succeeds, and
        // the avatar URL is stored under the oss.photo.url prefix.
        type(again, R.id.et_contact_way, "110");
        click(again, R.id.btn_submit_to);
        assertEquals("请输入正确联系方式", toast());
        type(again, R.id.et_contact_way, "13800002222");
        type(again, R.id.et_post, "人事经理");
        type(again, R.id.et_contact_email, "hr@meike.test");
        click(again, R.id.btn_submit_to);
        waitUntil(() -> "编辑成功".equals(toast()));
        Map<String, Object> u = backend.store.byId("businessUsers", company.id);
        assertEquals("人事经理", u.get("companyPosition"));
        assertTrue(String.valueOf(u.get("buPhoto")).startsWith(System.getProperty("oss.photo.url")));
    }

    /** A company made through the app's editor API, its admin the account logged in. */
    private long createCompany(Store.Account admin) {
        // Calls the editor API directly and blocks until its first reply. After the admin id, the
        // arguments are four empty strings, NAME, the short name, nature, size, trade id "11" and
        // the profile.
        PostEditorSaveBaseDateModel m = ApiFactory.INSTANCE.getApiService().postEditorNewBase(admin.id, "", "", "", "", NAME,
                "每刻测试", "民营", "15-50人", "11", "专注兼职招聘").toBlocking().first();
        // Status 0 is required, and the data returned is the id later used to look up the
        // enterprise row.
        assertEquals(0, m.getStatus());
        return m.getData();
    }

    /**
     * Inserts an approved (auditStatus 1) real-name record for the account while holding the
     * store's monitor, as CentreBase.row does.
     */
    private void approveRealName(Store.Account company) {
        synchronized (backend.store) {
            backend.store.insert("realnameCerts", obj("buserId", company.id, "realName", "张三", "auditStatus", 1));
        }
    }
}
