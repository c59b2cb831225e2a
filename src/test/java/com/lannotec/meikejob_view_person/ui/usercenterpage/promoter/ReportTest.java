package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter;

import android.app.Activity;
import android.content.Intent;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.EditorGoodsActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.EnteringGoodsActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.PromoterSignActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.model.imsv2.GetFindSalesReportByProjectStoreModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

import static backend.Json.obj;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The day's goods and material reports, as the company then sees them. */
@RunWith(RobolectricTestRunner.class)
public class ReportTest extends PromoterBase {

    @Test
    public void goodsAndMaterialsAreReportedForTheDay() {
        project();
        long psId = store("人民广场店", 0);
        accepted(psId);
        Object pid = project.get("id");
        row("projectSkus", "pid", pid, "name", "橙汁 500ml", "type", "瓶装", "assemList",
                Collections.singletonList(obj("id", 1, "assemType", 2, "name", "销量", "placeholder", "请输入销量", "maxLangth", 0)));
        row("projectMaters", "pid", pid, "assemList",
                Arrays.asList(obj("id", 11, "assemType", 2, "name", "海报张数", "placeholder", "请输入张数", "maxLangth", 0)));

        Activity sign = open(mine(), R.id.tv_signin);
        assertTrue(sign instanceof PromoterSignActivity);
        click(sign, R.id.rb_salesVolume);
        tap(sign, "未录入");
        Activity entering = await();
        assertTrue(entering instanceof EnteringGoodsActivity);
        shows(entering, "橙汁 500ml");
        has(entering, R.id.btn_progress, "录入进度 （0/1)");
        tap(entering, "橙汁 500ml");
        Intent toEditor = shadowOf(entering).peekNextStartedActivityForResult().intent;
        Activity editor = AppDriver.next();
        assertTrue(editor instanceof EditorGoodsActivity);
        type(editor, R.id.et_input, "12");
        click(editor, R.id.btn_next);
        shadowOf(entering).receiveResult(toEditor, shadowOf(editor).getResultCode(), shadowOf(editor).getResultIntent());
        shows(entering, "已录入");
        click(entering, R.id.btn_progress);
        dialog("确认提报");
        AppDriver.waitUntil(() -> report(psId) != null && report(psId).get("skus") != null);
        assertTrue(String.valueOf(report(psId).get("skus")), String.valueOf(report(psId).get("skus")).endsWith("={1=12.0}}"));

        click(entering, R.id.rb_materials);
        shows(entering, "海报张数");
        type(entering, R.id.et_input, "30");
        tap(entering, "提交物料");
        dialog("确认提报");
        AppDriver.waitUntil(() -> report(psId).get("maters") != null);
        assertEquals(30.0, ((Number) ((Map<?, ?>) report(psId).get("maters")).get("11")).doubleValue(), 0);

        Accounts.login(backend, company);
        GetFindSalesReportByProjectStoreModel seen = api().getFindSalesReportByProjectStore((int) psId).toBlocking().first();
        assertEquals(2, seen.getData().getWorkDateReports().get(0).getReportStatus());
    }

    @Test
    public void leavingAnUntouchedEntryWhoseOptionHasNoDefaultAsksNothing() {
        project();
        long psId = store("人民广场店", 0);
        accepted(psId);
        row("projectSkus", "pid", project.get("id"), "name", "橙汁 500ml", "type", "瓶装", "assemList", Arrays.asList(
                obj("id", 1, "assemType", 2, "name", "销量", "placeholder", "请输入销量", "maxLangth", 0),
                obj("id", 2, "assemType", 4, "name", "是否陈列", "optionAssemList", Arrays.asList(
                        obj("optionName", "是", "optionValue", "1", "isDefault", 0), obj("optionName", "否", "optionValue", "2", "isDefault", 0)))));

        Activity sign = open(mine(), R.id.tv_signin);
        click(sign, R.id.rb_salesVolume);
        tap(sign, "未录入");
        Activity entering = await();
        tap(entering, "橙汁 500ml");
        Activity editor = AppDriver.next();
        shows(editor, "是否陈列");
        editor.onBackPressed();
        AppDriver.idle();
        // nothing was entered, so there is nothing to give up: no "是否要放弃已填写的内容" dialog
        assertTrue(editor.isFinishing());
    }

    private Map<String, Object> report(long psId) {
        synchronized (backend.store) {
            return backend.store.where("salesReports", "psId", psId).isEmpty() ? null : backend.store.where("salesReports", "psId", psId).get(0);
        }
    }
}
