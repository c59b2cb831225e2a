/*
 * Guide overlay piece that shows one message from common_guide below its target, aligned to the
 * end, with a y offset of 10.
 */
package com.pelvinia.meikejob_common.view.guide.component;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.view.guide.Component;

public class SimpleComponent implements Component {

    private String msg;

    public SimpleComponent(String msg) {
        this.msg = msg;
    }

    @Override
    public View getView(LayoutInflater inflater) {
        // Inflated with no parent; the layout root must be a LinearLayout or the cast fails.
        LinearLayout ll = (LinearLayout) inflater.inflate(R.layout.common_guide, null);
        TextView tv_msg = (TextView) ll.findViewById(R.id.tv_msg);
        tv_msg.setText(msg);

        // A tap on the whole piece only shows a toast; replace this listener to handle taps in a
        // different way.
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 处理自定义布局的点击事件
                Toast.makeText(view.getContext(), "引导层被点击了", Toast.LENGTH_SHORT).show();
            }
        });
        return ll;
    }

    @Override
    public int getAnchor() {
        return Component.ANCHOR_BOTTOM;
    }

    @Override
    public int getFitPosition() {
        return Component.FIT_END;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Moves the piece 10 along y from its anchor point; x is left unchanged.
        return 10;
    }


}
