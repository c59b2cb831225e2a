/*
 * Wraps the Hyphenate helpdesk ChatClient in one eager singleton. init configures the SDK, and
 * only if that succeeds does it set up the UI provider, the avatar and notification providers, and
 * the connection and message listeners. Screens register with the UI provider through pushActivity
 * and popActivity, and the message listener asks that provider whether a foreground activity
 * exists before vibrating. Notification messages that carry a ticket-status or comment event are
 * unpacked from their "weichat" attribute and broadcast through ListenerManager. _uiProvider is
 * set only in init, so the methods and listeners that use it need a successful init first.
 */
package com.pelvinia.meikejob_common.chat.ease;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.hyphenate.chat.ChatClient;
import com.hyphenate.chat.ChatManager;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMNormalFileMessageBody;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.hyphenate.chat.Message;
import com.hyphenate.helpdesk.callback.Callback;
import com.hyphenate.helpdesk.easeui.Notifier;
import com.hyphenate.helpdesk.easeui.UIProvider;
import com.hyphenate.helpdesk.easeui.util.CommonUtils;
import com.hyphenate.helpdesk.easeui.util.IntentBuilder;
import com.hyphenate.helpdesk.easeui.util.UserUtil;
import com.hyphenate.helpdesk.model.ContentFactory;
import com.orhanobut.logger.Logger;
import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.chat.listener.ListenerManager;

import java.util.List;

import org.json.JSONObject;

public class EaseHelper {

    private static final String TAG = "EaseHelper";


    /**
     * IM number of the service account targeted by both intent builders here and by
     * LoginChatActivity.
     */
    public static final String DEFAULT_SERVER_NUMBER = "phoneserve";
    public static  final String CHAT_TOP_TITLE = "客服小每";

    /**
     * Holds the instance registerEventListener attached, so removeGlobalListeners can detach that
     * same object; null until the first registration.
     */
    protected ChatManager.MessageListener messageListener = null;
    private ChatClient.ConnectionListener connectionListener;
    /**
     * Created when the class loads, so getInstance never returns null.
     */
    public static EaseHelper instance = new EaseHelper();
    /**
     * Assigned only after ChatClient init succeeds and null before that, so pushActivity,
     * popActivity, getNotifier and the listeners depend on that success.
     */
    private UIProvider _uiProvider;

    private EaseHelper() {
    }

    public static synchronized EaseHelper getInstance() {
        return instance;
    }


    public void init(Context context) {
        ChatClient.Options options = new ChatClient.Options();
        options.setAppkey("YOUR_APP_KEY");
        options.setTenantId("YOUR_TENANT_ID");
        // When SDK init fails, nothing below runs: there is no UI provider, no profile or
        // notification hook and no listener.
        if(ChatClient.getInstance().init(context, options)) {
            Logger.d( "环信SDK初始化成功");
            ChatClient.getInstance().setDebugMode(true);

            _uiProvider = UIProvider.getInstance();
            _uiProvider.init(context);
            // Must follow _uiProvider's init, because setEaseUIProvider reads
            // _uiProvider.getNotifier().
            setEaseUIProvider(context);
            addGlobalListeners();
        }
    }

    public void loginAccount(String account, String pwd, Callback callback) {
        ChatClient.getInstance().login(account, pwd, callback);
    }

    /**
     * Anonymous-visitor entry: visitor info built from null, no bundle, and nick display left at
     * the builder's default.
     */
    public Intent getVisitService(Context context, Class targetClass) {
        return new IntentBuilder(context)
                .setTargetClass(targetClass)
                .setServiceIMNumber(DEFAULT_SERVER_NUMBER)
                // 设置访客的信息
                .setVisitorInfo(ContentFactory.createVisitorInfo(null))
                .build();
    }

    /**
     * Unlike getVisitService, this sets no visitor info, hides the user nick and passes the
     * caller's bundle on to the chat screen.
     */
    public Intent getUserService(Context context, Class targetClass, Bundle bundle) {
        return new IntentBuilder(context)
                .setTargetClass(targetClass)
                .setServiceIMNumber(DEFAULT_SERVER_NUMBER)
                .setShowUserNick(false)
                .setBundle(bundle)
                .build();
    }

    public boolean isLoginChat() {
        return ChatClient.getInstance().isLoggedInBefore();
    }

    // 设置EasyUI相关Provider(如用户显示的nick和avatar)
    private void setEaseUIProvider(final Context context) {
        // 设置Provider提供头像昵称等信息
        UIProvider.getInstance().setUserProfileProvider(new UIProvider.UserProfileProvider() {

            @Override
            public void setNickAndAvatar(Context context, Message message, ImageView userAvatarView, TextView usernickView) {
                // Received messages take the agent's nick and avatar from the message; for the
                // user's own messages only the avatar is set and the nick view is left alone.
                if (message.direct() == Message.Direct.RECEIVE) {
                    // 读取坐席信息，这里从消息扩展属性读取
                    UserUtil.setAgentNickAndAvatar(context, message, userAvatarView, usernickView);

                } else {
                    // 自己发送的消息显示默认头像
                    if (userAvatarView != null){
                        // Guarded because the provider may be handed a null avatar view.
                        userAvatarView.setImageResource(R.drawable.ease_default_avatar);
                    }

                }
            }
        });

        _uiProvider.getNotifier().setNotificationInfoProvider(new Notifier.NotificationInfoProvider() {

            @Override
            public String getTitle(Message message) {
                //修改标题,这里使用默认
                return message.getUserName();
            }

            @Override
            public int getSmallIcon(Message message) {
                //设置小图标，这里为默认
                return R.drawable.ic_launcher;
            }

            @Override
            public String getDisplayedText(Message message) {
                // 设置状态栏的消息提示，可以根据message的类型做相应提示
                String ticker = CommonUtils.getMessageDigest(message, context);
                if (message.getType() == Message.Type.TXT) {
                    // Bracketed codes of two or three characters become "[表情]": "ok[:-)]" turns
                    // into "ok[表情]", while "[abcd]" has four characters and is kept.
                    ticker = ticker.replaceAll("\\[.{2,3}\\]", "[表情]");
                }
                // A sender "agent01" with digest "hi[表情]" gives the ticker "agent01: hi[表情]".
                return message.getFrom() + ": " + ticker;
            }

            @Override
            public String getLatestText(Message message, int fromUsersNum, int messageNum) {
                // With 2 senders and 5 messages this yields "2 contacts send 5 messages to you".
                return fromUsersNum + " contacts send " + messageNum + " messages to you";
            }

            @Override
            public Intent getLaunchIntent(Message message) {
                // Uses the context captured by setEaseUIProvider, which is the one given to init.
                // The sender becomes the service IM number, so tapping the notification opens a
                // chat with whoever sent the message.
                return new IntentBuilder(context)
                        .setTargetClass(ChatActivity.class)
                        .setServiceIMNumber(message.getFrom())
                        .setShowUserNick(true)
                        .build();
            }
        });
    }


    /**
     * 移除全局监听
     */
    public void removeGlobalListeners() {
        // A no-op when registerEventListener has never run.
        if (messageListener != null) {
            ChatClient.getInstance().getChat().removeMessageListener(messageListener);
        }
    }


    /**
     * 移除全局连接监听
     */
    public void removeConnectionListener() {
        // A no-op when addGlobalListeners has never run.
        if (connectionListener != null) {
            ChatClient.getInstance().removeConnectionListener(connectionListener);
        }
    }

    /**
     * Each call creates new connection and message listeners, registers them, and stores them in
     * the fields that the two remove methods read.
     */
    public void addGlobalListeners() {

        //设置链接监听
        connectionListener = new ChatClient.ConnectionListener() {
            @Override
            public void onConnected() {
                Logger.d( "账号连接正常");
            }

            @Override
            public void onDisconnected(int errorcode) {
                // Only codes 207 and 206 get a log line; any other disconnect code is ignored.
                if (errorcode == 207) {
                    Logger.d( "账号被移除");
                } else if (errorcode == 206) {
                    Logger.d( "账号其他地方登陆");

                }
            }
        };
        ChatClient.getInstance().addConnectionListener(connectionListener);

        registerEventListener();
    }

    protected void registerEventListener() {
        messageListener = new ChatManager.MessageListener() {
            @Override
            public void onMessage(List<Message> msgs) {
                //获取未读消息数量
                int count = ChatClient.getInstance().getChat().getUnreadMsgsCount();
                Logger.d("未读消息" + count);

                for (Message message : msgs) {
                    // Logs a short per-type summary from getMessageType, then vibrates and plays a
                    // tone only when the UI provider reports a foreground activity.
                    Logger.d( "信息详情:" + message.getUserName() + ":  " + getMessageType(message));
                    // 有前台页面时震动并响铃
                    if (_uiProvider.hasForegroundActivies()) {
                        getNotifier().viberateAndPlayTone(message);
                    }

                    // 判断消息是否是通知消息
                    if (message.isNotificationMessage()) {
                        // 获取事件名称
                        String eventName = getEventNameByNotification(message);
                        // The isEmpty check runs first, so a null event name never reaches equals;
                        // only these two event names are forwarded.
                        if (!TextUtils.isEmpty(eventName) && (eventName.equals("TicketStatusChangedEvent")
                                || eventName.equals("CommentCreatedEvent"))) {
                            // 处理工单状态改变事件
                            JSONObject jsonTicket = null;
                            // A failure anywhere in the attribute chain leaves jsonTicket null,
                            // and the broadcast below still goes out, so receivers must accept a
                            // null ticket.
                            try {
                                jsonTicket = message.getJSONObjectAttribute("weichat")
                                        .getJSONObject("event").getJSONObject("ticket");
                            } catch (Exception e) {
                            }
                            ListenerManager.getInstance().sendBroadCast(eventName, jsonTicket);
                        }
                    }
                }
            }

            @Override
            public void onCmdMessage(List<Message> msgs) {
                for (Message message: msgs) {
                    Logger.d("收到透传消息");
                    // The cast assumes each message in this batch has a command body; the action
                    // is only logged.
                    EMCmdMessageBody cmdMessageBody = (EMCmdMessageBody) message.getBody();
                    //获取消息body
                    String action = cmdMessageBody.action();//获取自定义action
                    Logger.d("透传消息: action:%s,message:%s", action, message.toString());
                }
            }

            @Override
            public void onMessageSent() {

            }

            @Override
            public void onMessageStatusUpdate() {

            }
        };
        ChatClient.getInstance().getChat().addMessageListener(messageListener);
    }

    /**
     * Builds a short summary used only for logging. A voice message of length 12 gives "12s语音", a
     * file gives "[文件]" plus its name, and a type that no branch matches gives an empty string.
     */
    private String getMessageType(Message message) {
        Message.Type type = message.getType();
        StringBuffer buffer = new StringBuffer();
        if (type == Message.Type.TXT) {
            // Text checks run in this order and the first match wins: robot menu title,
            // transfer-to-agent text, big-expression flag, then the plain text body.
            if (com.hyphenate.helpdesk.model.MessageHelper.getRobotMenu(message) != null) {
                Logger.d("表情");
                buffer.append(com.hyphenate.helpdesk.model.MessageHelper.getRobotMenu(message).getTitle());
            } else if (com.hyphenate.helpdesk.model.MessageHelper.getToCustomServiceInfo(message) != null) {
                Logger.d("getToCustomServiceInfo");
                EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
                buffer.append(textMessageBody.getMessage());
            } else if (message.getBooleanAttribute("em_is_big_expression", false)) {
                buffer.append("[大表情]");
            } else {
                EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
                buffer.append(textMessageBody.getMessage());
            }

        } else if (type == Message.Type.FILE) {
            EMNormalFileMessageBody normalFileMessageBody = (EMNormalFileMessageBody) message.getBody();
            buffer.append("[文件]" + normalFileMessageBody.getFileName());
        } else if (type == Message.Type.IMAGE) {
            buffer.append("[图片]");
        } else if (type == Message.Type.VOICE) {
            EMVoiceMessageBody voiceMessageBody = (EMVoiceMessageBody) message.getBody();
            buffer.append(voiceMessageBody.getLength() + "s语音");
        } else if (type == Message.Type.VIDEO) {
            buffer.append("[视频]");
        } else if (type == Message.Type.CMD) {
            buffer.append("");
        }
        return buffer.toString();
    }


    /**
     * 从消息中获取事件名称，根据事件名称判断通知消息的分类，例如工单消息，点赞等,不是通知消息或解析失败均返回null
     */
    public String getEventNameByNotification(Message msg) {
        // Returns null when "weichat", "event" or "eventName" is missing, and also when parsing
        // throws, after printing the stack trace.
        try {
            JSONObject weichat = msg.getJSONObjectAttribute("weichat");
            if (weichat != null && weichat.has("event")) {
                JSONObject jsonEvent = weichat.getJSONObject("event");
                if (jsonEvent != null && jsonEvent.has("eventName")) {
                    return jsonEvent.getString("eventName");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Delegates to the UI provider, so it needs a successful init, or _uiProvider is null.
     */
    public void pushActivity(Activity activity) {
        _uiProvider.pushActivity(activity);
    }

    public void popActivity(Activity activity) {
        _uiProvider.popActivity(activity);
    }

    public Notifier getNotifier() {
        return _uiProvider.getNotifier();
    }
}
