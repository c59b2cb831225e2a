/*
 * Covers the chat features. These are NIM person-to-company messages, the company's
 * customer-service entry, the hint shown without a chat token, the Hyphenate customer-service chat
 * and the map picker that returns a location. The backend is started and stopped around each test.
 * Messages are verified in the backend's imMessages and imSessions tables as well as in the text
 * on screen. send() and find() work on any chat screen. They find the first EditText and the first
 * Button in its view tree, and send() waits until the server has stored the message.
 */
package com.pelvinia.meikejob_common.chat;

import android.app.Activity;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.netease.nim.uikit.api.NimUIKit;
import com.pelvinia.jianke.Accounts;
import com.pelvinia.meikejob_common.App;
import com.pelvinia.meikejob_common.chat.ease.ChatActivity;
import com.pelvinia.meikejob_common.chat.ease.ChatMapActivity;
import com.pelvinia.meikejob_common.chat.ease.LoginChatActivity;
import com.pelvinia.meikejob_common.chat.wangyiyun.P2PMessageActivity;
import com.pelvinia.meikejob_common.chat.wangyiyun.SessionHelper;
import com.pelvinia.meikejob_common.util.AppSPUtils;
import com.pelvinia.meikejob_common.manager.RouterManager;
import com.pelvinia.meikejob_company.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.Store;

import static com.pelvinia.jianke.AppDriver.next;
import static com.pelvinia.jianke.AppDriver.texts;
import static com.pelvinia.jianke.AppDriver.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ChatTest {
    /**
     * Started in up() and stopped in down() for every test.
     */
    private Backend backend;

    @Before
    public void up() {
        com.pelvinia.jianke.AppDriver.reset();
        backend = Backend.start();
    }

    @After
    public void down() {
        Backend.stop();
    }

    /** Types into the chat panel and sends; waits until the server keeps it. */
    static void send(Activity chat, String text, Backend backend) {
        View root = chat.getWindow().getDecorView();
        // The row count is taken first so the wait below can require exactly one new message.
        int before = backend.store.table("imMessages").size();
        EditText input = find(root, EditText.class);
        input.setText(text);
        // Assumes the first Button in the tree is the send button.
        find(root, Button.class).performClick();
        // Both conditions are needed: the server has stored one more message, and the panel has
        // cleared its input after sending.
        waitUntil(() -> backend.store.table("imMessages").size() == before + 1 && input.getText().length() == 0);
    }

    @SuppressWarnings("unchecked")
    static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) {
            return (T) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                T t = find(((android.view.ViewGroup) v).getChildAt(i), type);
                if (t != null) {
                    return t;
                }
            }
        }
        return null;
    }

    /** The company home's message tab, as the app opens it after a company logs in. */
    private static Activity messageTab() {
        // Opens the company home through the router, without the login screens.
        RouterManager.goCompanyHome(RuntimeEnvironment.getApplication());
        Activity home = next();
        // rb_third is the message tab.
        home.findViewById(R.id.rb_third).performClick();
        return home;
    }

    /**
     * Connects to IM only if no NIM account is signed in. It then starts the peer chat from a bare
     * FragmentActivity and returns the activity that was started.
     */
    private static Activity openChat(String with) {
        if (NimUIKit.getAccount() == null) {
            SessionHelper.connectIM();
            waitUntil(() -> NimUIKit.getAccount() != null);
        }
        P2PMessageActivity.start(Robolectric.setupActivity(FragmentActivity.class), with, null, null);
        return next();
    }

    @Test
    public void personMessageShowsInCompanysConversation() {
        Store.Account company = Accounts.company(backend);
        // The chat code is read right after each account is created, because each Accounts call
        // changes the code saved on the device.
        String companyCode = AppSPUtils.getWYCode();
        Store.Account person = Accounts.person(backend);
        String personCode = AppSPUtils.getWYCode();
        // The person, created last, opens a chat with the company's code.
        Activity chat = openChat(companyCode);
        send(chat, "您好，岗位还招人吗", backend);
        // The sender's own message is shown with the "我：" prefix.
        waitUntil(() -> texts(chat).contains("我：您好，岗位还招人吗"));

        Accounts.login(backend, company);
        // After switching the device to the company, the NIM client is logged out so that openChat
        // reconnects as the company.
        com.netease.nimlib.sdk.NIMClient.getService(com.netease.nimlib.sdk.auth.AuthService.class).logout();
        Activity other = openChat(personCode);
        // On the company's side, the same message shows prefixed with the person's chat code.
        waitUntil(() -> texts(other).contains(personCode + "：您好，岗位还招人吗"));
        // The person's chat code is two characters followed by the account id. For example, if the
        // id is 5, the code from index 2 onward is "5".
        assertEquals(person.id + "", personCode.substring(2));
    }

    @Test
    public void companyMessagePageOpensCustomerService() {
        Accounts.company(backend);
        messageTab().findViewById(R.id.ll_mk_service).performClick();
        // Polls until NIM is signed in and the backend holds a session row.
        waitUntil(() -> NimUIKit.getAccount() != null && !backend.store.table("imSessions").isEmpty());
        Map<String, Object> session = backend.store.table("imSessions").get(0);
        // The session goes from the company's own chat code to the service account App.WY_Account.
        assertEquals(App.WY_Account, session.get("target"));
        assertEquals(AppSPUtils.getWYCode(), session.get("source"));
        Activity chat = next();
        assertTrue(chat instanceof P2PMessageActivity);
        send(chat, "发薪时间是哪天", backend);
        // Reads row 0, which is the only stored message in this test, and it must be addressed to
        // the service account.
        assertEquals(App.WY_Account, backend.store.table("imMessages").get(0).get("to"));
    }

    @Test
    public void withoutChatAccountOnlyAHintShows() {
        Accounts.company(backend);
        // An empty chat token must stop the service chat from opening.
        AppSPUtils.saveWYToken("");
        messageTab().findViewById(R.id.ll_mk_service).performClick();
        // Advances the main looper by one second so the hint toast is posted before it is read.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertEquals("暂无法使用在线消息服务", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceKeepsTheConversation() {
        LoginChatActivity login = Robolectric.setupActivity(LoginChatActivity.class);
        // Polls until the Hyphenate client has signed in, and only then presses the first button.
        waitUntil(() -> com.hyphenate.chat.ChatClient.getInstance().isLoggedInBefore());
        find(login.getWindow().getDecorView(), Button.class).performClick();
        Activity chat = next();
        assertTrue(chat instanceof ChatActivity);
        send(chat, "怎么提现", backend);
        Map<String, Object> m = backend.store.table("imMessages").get(0);
        // The customer-service message goes from test_demo_user to phoneserve.
        assertEquals("test_demo_user", m.get("from"));
        assertEquals("phoneserve", m.get("to"));
        waitUntil(() -> texts(chat).contains("我：怎么提现"));
        List<String> shown = texts(chat);
        // The service name must be shown; on failure, the assertion message lists every text that
        // was on screen.
        assertTrue(shown.toString(), shown.contains("客服小每"));
    }

    @Test
    public void mapLocatesAndSendsThePointBack() {
        // A fixed location given as comma-separated fields. The checks below read the second field
        // as longitude and the last as the address.
        System.setProperty("location.fix", "31.2304,121.4737,上海市,上海市,黄浦区,南京东路1号");
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION);
        // The finally block clears the property even if an assertion fails, so later tests do not
        // see it.
        try {
            ChatMapActivity map = Robolectric.setupActivity(ChatMapActivity.class);
            View send = map.findViewById(com.pelvinia.meikejob_common.R.id.tv_base_title_right);
            // The send button on the right of the title appears only once the map has located, so
            // this polls for it.
            waitUntil(() -> send.getVisibility() == View.VISIBLE);
            send.performClick();
            // Sending must finish the map screen and hand the point back in the result intent.
            assertTrue(map.isFinishing());
            android.content.Intent result = org.robolectric.Shadows.shadowOf(map).getResultIntent();
            // Compared with a tolerance of 1e-6 because the longitude comes back as a double.
            assertEquals(121.4737, result.getDoubleExtra("longitude", 0), 1e-6);
            assertEquals("南京东路1号", result.getStringExtra("address"));
        } finally {
            System.clearProperty("location.fix");
        }
    }
}
