/*
 * Shows a job's delivery records as a checkable list and tracks which rows are selected. The
 * selection lives in ids, a list shared with the caller: slot i holds the record id when row i is
 * checked and -1 when it is not. checkNum counts checked rows and is written into the caller's
 * selectNum label; it also drives the caller's select-all checkbox. boundPositions makes only the
 * first bind of each row apply the select-all or select-none mode, and later rebinds read the
 * check state back from ids. getDids turns the positive slots into a comma-separated id string.
 */
package com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.pelvinia.meikejob_common.model.DeliveryRecordByJobIdModel;
import com.pelvinia.meikejob_common.util.LogUtils;
import com.pelvinia.meikejob_common.util.TimeUtils;
import com.pelvinia.meikejob_company.R;
import com.pelvinia.meikejob_company.ui.homepage.activity.toptitle.imp.CUpdateEmploystatusPresenter;

import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CListViewAdapter extends BaseAdapter {
    private Context context = null;
    private List<DeliveryRecordByJobIdModel.DeliverylistBean> mDeliverylist;
    /**
     * Shared with the fragment and indexed by row position, so it needs at least one slot per row;
     * a value above 0 means the row is selected.
     */
    private List<Integer> ids;
    private String mStatus;
    private boolean isShow = false;
    private boolean isShowAll = false;
    private TextView selectNum;
    private TextView tvRefuse;
    private TextView tvAccept;
    private CheckBox cbSelectAll;
    private int checkNum = 0;//选中投递记录的个数
    /**
     * Holds the last string built by getDids, which returns it unchanged when ids is null.
     */
    private String dids = "";
    /**
     * Rows bound at least once by this adapter instance; a new adapter starts empty, so mode
     * defaults are applied again.
     */
    private Set<Integer> boundPositions = new HashSet<>();
    private CUpdateEmploystatusPresenter mEmploystatusPresenter;

    /**
     * Keeps references to the caller's list, ids and views, so writes to ids and the label text
     * are visible to the fragment right away.
     */
    public CListViewAdapter(CUpdateEmploystatusPresenter mEmploystatusPresenter, List<DeliveryRecordByJobIdModel.DeliverylistBean> mDeliverylist,
                            Context context, String status, List<Integer> ids, boolean isShow, boolean isShowAll, TextView selectNum, TextView tvRefuse, TextView tvAccept, CheckBox cbSelectAll) {
        this.mEmploystatusPresenter = mEmploystatusPresenter;
        this.context = context;
        this.mDeliverylist = mDeliverylist;
        this.mStatus = status;
        this.ids = ids;
        this.isShow = isShow;
        this.isShowAll = isShowAll;
        this.selectNum = selectNum;
        this.tvRefuse = tvRefuse;
        this.tvAccept = tvAccept;
        this.cbSelectAll = cbSelectAll;
    }

    @Override
    public int getCount() {
        return mDeliverylist.size();
    }

    @Override
    public Object getItem(int position) {
        return mDeliverylist.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are plain positions, matching the position index used in ids.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Recycled rows reuse the ViewHolder stored in the view's tag, so findViewById runs once
        // per inflated row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.fragment_c_job_person_manager_item, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
            holder = (ViewHolder) convertView.getTag();
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        initializeViews((DeliveryRecordByJobIdModel.DeliverylistBean) getItem(position), holder, position);
        return convertView;
    }

    private void initializeViews(DeliveryRecordByJobIdModel.DeliverylistBean result, ViewHolder holders, final int position) {
        final ViewHolder holder = holders;
        // The first character of the name is the avatar text. An empty name leaves it blank, because
        // there is no fallback like the fragment's "游客".
        String name = result.getResume().getName();
        holder.tvUserNamePre.setText(name.isEmpty() ? "" : name.substring(0, 1));
        holder.tvUserName.setText(result.getResume().getName());
        holder.tvUserSchool.setText(result.getResume().getSchool());
        String str;
        int sex = result.getResume().getSex();
        if (sex == 1) {
            str = "男";
        } else {
            str = "女";
        }

        // Builds text such as "男 | 22 | skill"; any sex other than 1 is shown as "女".
        str = str + " | " + result.getResume().getAge() + " | " + result.getResume().getSkill();
        holder.tvUserInfo.setText(str);
        // The create time in milliseconds is shown as a date only, for example "2020-05-01".
        holder.tvUserDate.setText(TimeUtils.milliseconds2String(result.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd")));
        // Only these four exact filter strings set a label; any other status leaves the text a
        // recycled row already had.
        if (mStatus.equals("0,1,5")) {
            holder.tvUserDealType.setText("去处理");
        } else if (mStatus.equals("2")) {
            holder.tvUserDealType.setText("待结算");
        } else if (mStatus.equals("3")) {
            holder.tvUserDealType.setText("已结算");
        } else if (mStatus.equals("4")) {
            holder.tvUserDealType.setText("已拒绝");
        }

        // Remove then add at the same index keeps ids the same size. ids must already have a slot
        // at position. The first bind of any row in select-all mode sets the counter to the full list size.
        if (boundPositions.contains(position)) {
            // A rebound row takes its state from ids, so selections survive scrolling.
            holder.cbSelect.setChecked(ids != null && ids.get(position) > 0);
        } else if (isShowAll) {  //当前页面全选
            ids.remove(position);
            ids.add(position, result.getId());
            if (boundPositions.isEmpty()) {
                checkNum = mDeliverylist.size();
                selectNum.setText("已选" + checkNum + "人");
            }
            holder.cbSelect.setChecked(true);
        } else {
            // The first bind of a row in the unchecked mode clears its slot; the counter is reset
            // to 0 only on the first bind of any row.
            if (ids != null) {
                ids.remove(position);
                ids.add(position, -1);
            }
            if (boundPositions.isEmpty()) {
                checkNum = 0;
                selectNum.setText("已选" + 0 + "人");
            }
            holder.cbSelect.setChecked(false);
        }
        // Recorded after the branch above, so the mode branches run at most once per position for
        // this adapter.
        boundPositions.add(position);

        // isShow toggles the checkbox and swaps which of the two divider lines is visible.
        if (isShow) {
            holder.cbSelect.setVisibility(View.VISIBLE);
            holder.viewLine2.setVisibility(View.VISIBLE);
            holder.viewLine1.setVisibility(View.GONE);
        } else {
            holder.cbSelect.setVisibility(View.GONE);
            holder.viewLine2.setVisibility(View.GONE);
            holder.viewLine1.setVisibility(View.VISIBLE);
        }

        // isChecked already reflects the new state when onClick fires. Example with 3 rows:
        // checking two gives "已选2人" with select-all off; checking the third makes checkNum equal
        // 3, and select-all turns on.
        holder.cbSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.cbSelect.isChecked()) {
                    ids.remove(position);
                    ids.add(position, mDeliverylist.get(position).getId());
                    selectNum.setText("已选" + ++checkNum + "人");
                } else {
                    ids.remove(position);
                    ids.add(position, -1);
                    selectNum.setText("已选" + --checkNum + "人");
                }
                if (checkNum == mDeliverylist.size()) {
                    cbSelectAll.setChecked(true);
                } else {
                    cbSelectAll.setChecked(false);
                }
            }
        });
    }


    /**
     * Caches the row's child views so binding does not repeat the lookups.
     */
    static class ViewHolder {
        // 学生或人才类型名称简缩
        TextView tvUserNamePre;
        // 学生或人才类型名称
        TextView tvUserName;
        // 学校
        TextView tvUserSchool;
        // 学生信息
        TextView tvUserInfo;
        // 投递日期
        TextView tvUserDate;
        // 处理状态
        TextView tvUserDealType;
        // 选中状态
        CheckBox cbSelect;
        // view_line1
        View viewLine1;
        // view_line2
        View viewLine2;

        public ViewHolder(View view) {
            cbSelect = (CheckBox) view.findViewById(R.id.cb_select);
            tvUserNamePre = (TextView) view.findViewById(R.id.tv_user_name_pre);
            tvUserName = (TextView) view.findViewById(R.id.tv_user_name);
            tvUserSchool = (TextView) view.findViewById(R.id.tv_user_school);
            tvUserInfo = (TextView) view.findViewById(R.id.tv_user_info);
            tvUserDate = (TextView) view.findViewById(R.id.tv_user_date);
            tvUserDealType = (TextView) view.findViewById(R.id.tv_user_deal_type);
            viewLine1 = (View) view.findViewById(R.id.view_line1);
            viewLine2 = (View) view.findViewById(R.id.view_line2);
        }
    }

    /**
     * 获取当前选中投递记录条数
     *
     * @return
     */
    public int getCheckNum() {
        return checkNum;
    }

    /**
     * Walks the first getCount() slots of ids and keeps the ids above 0, each followed by a comma.
     * The last comma is then cut off, so ids [12, -1, 7] give "12,7". If no slot is positive, the
     * result is "".
     */
    public String getDids() {
        if (ids != null) {
            String str = "";
            for (int i = 0; i < mDeliverylist.size(); i++) {
                if (ids.get(i) > 0) {
                    LogUtils.e("AAA", i + " ===");
                    str += String.valueOf(ids.get(i)) + ",";
                }
            }
            dids = str;
        }
        if (dids.isEmpty()) {
            return dids;
        }
        return dids.substring(0, dids.length() - 1);
    }
}
