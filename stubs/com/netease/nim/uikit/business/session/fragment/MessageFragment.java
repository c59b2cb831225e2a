// Stand-in for the NetEase IM UIKit (com.netease), which is not served.
package com.netease.nim.uikit.business.session.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.netease.nim.uikit.impl.NimUIKitImpl;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The UIKit's chat panel: the conversation with the account that the arguments name ("account"),
 * kept on the IM server stand-in, with an input and a send button. The Easemob ChatFragment
 * stand-in reuses it with its own sender and peer.
 */
public class MessageFragment extends Fragment {

    private LinearLayout list;
    private EditText input;

    protected String self() {
        return NimUIKitImpl.getAccount();
    }

    protected String token() {
        return NimUIKitImpl.getToken();
    }

    protected String peer() {
        return getArguments() == null ? null : getArguments().getString("account");
    }

    /**
     * This stub builds a plain text list, an input and a send button in code, unlike the UIKit's
     * fragment, which inflates its own layout with a message list panel and an input panel.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        ScrollView scroll = new ScrollView(getContext());
        list = new LinearLayout(getContext());
        list.setOrientation(LinearLayout.VERTICAL);
        scroll.addView(list);
        root.addView(scroll, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        LinearLayout bar = new LinearLayout(getContext());
        input = new EditText(getContext());
        input.setHint("请输入消息");
        bar.addView(input, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        Button send = new Button(getContext());
        send.setText("发送");
        send.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                send();
            }
        });
        bar.addView(send);
        root.addView(bar);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        load();
    }

    private void send() {
        final String text = input.getText().toString().trim();
        if (text.isEmpty()) {
            return;
        }
        if (self() == null) {
            Toast.makeText(getContext(), "未登录，无法发送消息", Toast.LENGTH_SHORT).show();
            return;
        }
        NimUIKitImpl.request("send", new NimUIKitImpl.Answer() {
            @Override
            public void onAnswer(int status, JSONObject answer) {
                if (getContext() == null) {
                    return;
                }
                if (status == 0) {
                    input.setText("");
                    load();
                } else {
                    Toast.makeText(getContext(), "发送失败", Toast.LENGTH_SHORT).show();
                }
            }
        }, "account", self(), "token", token(), "to", peer(), "text", text);
    }

    /**
     * New messages appear only when this runs, on resume or after a successful send; the UIKit's
     * fragment instead registers observers and adds incoming messages as they arrive.
     */
    private void load() {
        if (self() == null) {
            return;
        }
        NimUIKitImpl.request("messages", new NimUIKitImpl.Answer() {
            @Override
            public void onAnswer(int status, JSONObject answer) {
                JSONArray messages = answer.optJSONArray("messages");
                if (getContext() == null || messages == null) {
                    return;
                }
                list.removeAllViews();
                for (int i = 0; i < messages.length(); i++) {
                    JSONObject m = messages.optJSONObject(i);
                    TextView line = new TextView(getContext());
                    line.setPadding(16, 8, 16, 8);
                    line.setText((self().equals(m.optString("from")) ? "我" : m.optString("from")) + "：" + m.optString("text"));
                    list.addView(line);
                }
            }
        }, "account", self(), "token", token(), "with", peer());
    }
}
