/*
 * Robolectric tests of promoter invitations: accepting one and clocking in at the store, and
 * refusing an invitation that conflicts with an accepted one. Data comes from project, store and
 * accepted, which the base class provides. Results are checked in the backend's store under its
 * lock, and through the company's API view of the clock-in records.
 */
package com.lannotec.meikejob_view_person.ui.usercenterpage.promoter;

import android.app.Activity;
import android.app.Dialog;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.invite.activity.PromoterInviteRecordActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.PSignInDetailsActivity;
import com.lannotec.meikejob_view_person.ui.usercenterpage.promoter.sign.PromoterSignActivity;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.jianke.AppDriver;
import com.pelvinia.meikejob_common.model.imsv2.GetFindPromoterPunchTheClockRecordListModel;
import com.pelvinia.meikejob_common.util.AppSPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Invitations: accepting, refusing, a conflict; clocking in at the store and the attendance it makes. */
@RunWith(RobolectricTestRunner.class)
public class EnrollTest extends PromoterBase {

    @Test
    public void invitationIsAcceptedAndThePromoterClocksInAtTheStore() throws Exception {
        project();
        // psId identifies this store's invitation and is used to read its status and its clock-in
        // records.
        long psId = store("人民广场店", 0);
        Activity home = mine();
        click(home, R.id.rl_newJob);
        Activity records = await();
        assertTrue(records instanceof PromoterInviteRecordActivity);
        tap(records, "人民广场店");
        Activity enroll = await();
        shows(enroll, "夏日饮料推广");
        click(enroll, R.id.tv_agree_join);
        dialog("去打卡");
        // Accepting sets the invitation status to 1 and adds 3 to the saved role list.
        assertEquals(1, ((Number) invitation(psId).get("status")).intValue());
        assertTrue(AppSPUtils.getRoleList().contains(3));

        Activity sign = await();
        assertTrue(sign instanceof PromoterSignActivity);
        shows(sign, "卖场： 人民广场店");
        shows(sign, "上班打卡");
        click(sign, R.id.rl_promotion_sign);
        // The clock-in dialog is kept now, because the dialogs that follow become the latest one.
        Dialog signDialog = ShadowDialog.getLatestDialog();
        dialog("拍照打卡");
        dialog("请先上传现场照片，再打卡");
        dialog("确认");
        // The photo is added on the kept dialog after the prompt asking to upload a site photo
        // first.
        signDialog.findViewById(R.id.iv_add_image).performClick();
        photo(sign);
        AppDriver.clearTapGuard();
        dialog("确定打卡");
        dialog("知道了");
        shows(sign, "上班");
        synchronized (backend.store) {
            Map<String, Object> r = backend.store.where("clockRecords", "psId", psId).get(0);
            // There is one record, of type 1, with an uploaded picture URL.
            assertEquals(1, ((Number) r.get("type")).intValue());
            assertTrue(String.valueOf(r.get("picurl")).startsWith("http"));
        }

        // The company logs in to see the record through its API, then the person logs in again for
        // the screens that follow.
        Accounts.login(backend, company);
        GetFindPromoterPunchTheClockRecordListModel seen = api().getFindPromoterPunchTheClockRecordList(
                ((Number) project.get("id")).intValue(), LocalDate.now().toString(), "1,2,3", 1, 10, System.currentTimeMillis()).toBlocking().first();
        assertEquals(1, seen.getData().getList().size());
        assertEquals(1, seen.getData().getList().get(0).getSignStatus());
        Accounts.login(backend, person);

        click(sign, R.id.rb_statistics);
        // The statistics count the single clock-in.
        shows(sign, "1");
        tap(sign, "正常");
        Activity detail = await();
        assertTrue(detail instanceof PSignInDetailsActivity);
        shows(detail, "签到卖场： 人民广场店");
    }

    @Test
    public void conflictingInvitationShowsTheDaysAndCanBeRefused() {
        project();
        // One invitation is accepted first so that the second one clashes with it.
        accepted(store("人民广场店", 0));
        long other = store("南京路店", 1);
        Activity list = open(mine(), R.id.rl_newJob);
        tap(list, "南京路店");
        Activity enroll = await();
        click(enroll, R.id.tv_agree_join);
        dialog("查看冲突原因");
        Activity conflict = await();
        shows(conflict, "人民广场店");
        // The conflict screen names the accepted store and the month of the day after today.
        shows(conflict, LocalDate.now().plusDays(1).getMonthValue() + "月");
        click(enroll, R.id.tv_refuse_join);
        dialog("依然拒绝");
        AppDriver.waitUntil(enroll::isFinishing);
        // Refusing sets the status to 2.
        assertEquals(2, ((Number) invitation(other).get("status")).intValue());
        Activity mine = open(mine(), R.id.new_work_confirm);
        tap(mine, "我的工作");
        holds(mine, "已拒绝");
        // Both the refused job and the accepted job appear in the list.
        holds(mine, "工作中");
    }
}
