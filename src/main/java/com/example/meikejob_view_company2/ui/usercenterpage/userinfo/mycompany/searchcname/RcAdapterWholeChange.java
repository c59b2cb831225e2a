/*
 * Shows company-name search results as a RecyclerView list with one plain TextView row per
 * DataBean, built in code rather than from a layout. The row text is the enterprise name, with the
 * first match of the last string passed to setText colored. A row tap is passed to the optional
 * listener together with the position the row was bound at.
 */
package com.example.meikejob_view_company2.ui.usercenterpage.userinfo.mycompany.searchcname;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelvinia.meikejob_common.model.newcomp.PostFindCompNameDataModel;

import java.util.List;

/**
 * 公司全称搜索结果列表：每行一个公司名，输入的文字标蓝。
 */
public class RcAdapterWholeChange extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public interface onItemClickListener {
        void onClick(View view, int pos);
    }

    /**
     * The list is kept as given, so the caller changes it and then notifies the adapter.
     */
    private final Context context;
    private final List<PostFindCompNameDataModel.DataBean> list;
    private onItemClickListener listener;
    private String text = "";

    public RcAdapterWholeChange(Context context, List<PostFindCompNameDataModel.DataBean> list) {
        this.context = context;
        this.list = list;
    }

    public void setOnItemClickListener(onItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Only stores the query; the caller must trigger a rebind, such as notifyDataSetChanged, for
     * rows already on screen to show the new highlight.
     */
    public void setText(String text) {
        this.text = text;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        TextView tv = new TextView(context);
        tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Padding is in raw pixels, while setTextSize with one argument takes sp.
        tv.setPadding(30, 30, 30, 30);
        tv.setTextSize(15);
        tv.setTextColor(Color.parseColor("#333333"));
        return new RecyclerView.ViewHolder(tv) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        String name = String.valueOf(list.get(position).getEnterpriseName());
        SpannableString span = new SpannableString(name);
        // An empty query is skipped because indexOf("") returns 0 and would start a highlight at
        // position 0. Only the first occurrence is colored: for the name "ABC Trading" and the
        // query "Trad", at is 4 and the span covers 4 to 8.
        int at = text.isEmpty() ? -1 : name.indexOf(text);
        if (at >= 0) {
            span.setSpan(new ForegroundColorSpan(Color.parseColor("#1682d1")), at, at + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ((TextView) holder.itemView).setText(span);
        // The listener is replaced on every bind, so the click reports the position captured for
        // this bind.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(v, position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
