/*
 * Drives the person-side face-recruit screens through the running app and checks what the backend
 * store ends up holding or what the screens show. The first test has a person build a face resume:
 * the basic form, the height and weight wheels, a character tag chosen on a second screen, and an
 * introduction. The second seeds a hiring job, a subject listing it and a face resume, then has
 * another person browse the index and each of its lists. The third sets a located address whose
 * city is absent from the stored city list and checks which city the index requests. Every test
 * relies on JobsBase's set-up, which has already registered a company.
 */
package com.lannotec.meikejob_view_person.ui.homepage;

import android.app.Activity;
import android.widget.PopupWindow;

import com.lannotec.meikejob_view_person.R;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.FaceChoicenessRecommendListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.FaceImageInfoActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.FaceJobIndexActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.FaceJobListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.FaceUserDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.FaceUserListActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.PUserTagActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.SpecialJobListDetailActivity;
import com.lannotec.meikejob_view_person.ui.homepage.homepage.facejob.activity.SpecialTopicActivity;
import com.pelvinia.jianke.Accounts;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.Map;

import static backend.Json.obj;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Face interviews: a person's face profile, the stars, recommendations, jobs and topics others browse. */
public class FaceTest extends JobsBase {

    /** A person of Shanghai with a complete profile (as the profile screen saves it). */
    private void profile(String name) {
        Accounts.person(backend);
        // check fails the test unless the call returns status 0; "10246" matches the school code
        // inserted in the first test.
        check(api().postUpdateUserInfo(name, name, 2, "2000-01-01", "10246", "1", 310000, SHANGHAI));
    }

    @Test
    public void aPersonMakesTheirFaceProfile() {
        // Tag id 7 is the value later expected in the face resume's characteTagIdStr, so this row
        // and the assertion at the end must change together.
        backend.store.insert("schools", obj("schoolName", "复旦大学", "schoolCode", "10246"));
        backend.store.insert("characterTags", obj("id", 7L, "name", "活泼", "title", "性格"));
        profile("林娜");
        Activity index = open(home(), R.id.rl_face_job);
        assertTrue(index instanceof FaceJobIndexActivity);
        click(index, R.id.iv_create_index);
        Activity info = await();
        // Waits until the real-name field shows the saved name, so the form is filled before 下一步
        // sends it.
        text(info, R.id.et_real_name, "林娜"); // the profile's answer (下一步 sends the form it fills)
        tap(info, "下一步");
        Activity face = await();
        assertTrue(face instanceof FaceImageInfoActivity);
        click(face, R.id.tv_faceuser_height);
        // confirm accepts each wheel at its default value, so the 170 and 60 expected at the end
        // are those defaults rather than typed values.
        confirm();
        click(face, R.id.tv_faceuser_weight);
        confirm();
        // Reads a private field by reflection; once the adapter exists the profile's answer has
        // arrived, and the tag screen can be opened against a loaded form.
        waitUntil(() -> ReflectionHelpers.getField(face, "jobIntensionsBeanTagAdapter") != null); // the profile's answer
        click(face, R.id.lt_user_face_style);
        Activity tags = await();
        assertTrue(tags instanceof PUserTagActivity);
        tap(tags, "活泼");
        click(tags, R.id.tv_save);
        // Robolectric does not return a result from one activity to another, so this hands the tag
        // screen's result code and intent to the face screen, as if the face screen had started
        // the tag screen for a result and it had finished.
        shadowOf(face).receiveResult(shadowOf(face).getNextStartedActivityForResult().intent, shadowOf(tags).getResultCode(), shadowOf(tags).getResultIntent());
        type(face, R.id.et_faceuser_introduce, "爱笑");
        click(face, R.id.tv_save_face_info);
        toast("保存成功");
        Map<String, Object> saved = backend.store.table("faceResumes").get(0);
        // One string compares all four fields: 170 and 60 from the wheel defaults, 7 from tapping
        // 活泼, and 爱笑 from the introduction.
        assertEquals("170 60 7 爱笑", saved.get("stature") + " " + saved.get("weight") + " " + saved.get("characteTagIdStr") + " " + saved.get("profile"));
    }

    @Test
    public void othersBrowseStarsRecommendationsJobsAndTopics() {
        long job = release("车展礼仪", 1, SHANGHAI, XUHUI, 300, "日结", 2);
        // The job id is listed twice in jobIds, which is why the topic detail is expected to hold
        // two rows at the end.
        backend.store.insert("subjects", obj("subjectId", 5, "subjectTitle", "车展专场", "subjectType", 2, "cityId", SHANGHAI, "top", 1, "jobIds", job + "," + job));
        profile("林娜");
        check(api().postOperateFaceScoreResume(170, 50, "84-60-88", 37, "模特", "爱笑", ""));
        // A second person is registered, so the browsing below is done by someone other than the
        // owner of the face resume; opening that resume's detail is expected to add one row to
        // faceViews.
        Accounts.person(backend);
        Activity index = open(home(), R.id.rl_face_job);
        shows(index, "林娜");
        // The job and topic sections lie below the fold; scrolling every scrolling view to its end
        // brings their texts on screen for shows.
        scrollDown(index.getWindow().getDecorView());
        shows(index, "车展礼仪");
        shows(index, "车展专场");

        Activity stars = open(index, R.id.tv_face_star);
        assertTrue(stars instanceof FaceUserListActivity);
        tap(stars, "林娜");
        Activity star = await();
        assertTrue(star instanceof FaceUserDetailActivity);
        shows(star, "林娜");
        assertEquals(1, backend.store.table("faceViews").size());

        Activity picks = open(index, R.id.tv_recommend_face);
        assertTrue(picks instanceof FaceChoicenessRecommendListActivity);
        shows(picks, "林娜");
        Activity jobs = open(index, R.id.tv_more_job);
        assertTrue(jobs instanceof FaceJobListActivity);
        shows(jobs, "车展礼仪");
        Activity topics = open(index, R.id.tv_more_special);
        assertTrue(topics instanceof SpecialTopicActivity);
        tap(topics, "车展专场");
        Activity topic = await();
        assertTrue(topic instanceof SpecialJobListDetailActivity);
        rows(topic, R.id.arv_job_list, 2);
    }

    @Test
    public void aLocatedCityMissingFromTheStoredListLoadsTheDefaultCity() {
        Accounts.person(backend);
        // The property is cleared in finally so that later tests do not inherit this located
        // address.
        System.setProperty("location.fix", "31.23,121.47,浙江省,新城市,新城区,新城区人民路1号");
        try {
            com.pelvinia.jianke.AppDriver.launch(FaceJobIndexActivity.class);
            waitUntil(() -> !backend.calls("v3/faceRecruit/homeFaceScoreConsumerList").isEmpty());
            // Only the first recorded face-score list call is checked; its cityId must be "73",
            // the default city this test expects.
            assertEquals("73", backend.calls("v3/faceRecruit/homeFaceScoreConsumerList").get(0).params.get("cityId"));
        } finally {
            System.clearProperty("location.fix");
        }
    }

    /** Confirms the wheel popup on screen at its default value. */
    private static void confirm() {
        // The latest popup window is the wheel that the click just opened.
        PopupWindow wheel = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        wheel.getContentView().findViewById(com.pelvinia.meikejob_common.R.id.confirm_button).performClick();
    }
}
