/*
 * Backs an expandable list of self-check groups, each with optional child rows of details. Group
 * rows follow the group's check status: status 1 shows a spinning progress image and a scanning
 * label, and status 2 stops the spin and shows the problem text in red or green. Holders cached in
 * the view tags keep each row's widgets, its original label style and its own animator, so
 * recycled rows can be reset. Child rows hide the name/value block or the help text when those
 * fields are null.
 */
package com.pelvinia.meikejob_common.adapter;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelvinia.meikejob_common.R;
import com.pelvinia.meikejob_common.model.SelfCheckForExpandListModel;

import java.util.List;

public class ExpandableListAdapter extends BaseExpandableListAdapter {

    private List<SelfCheckForExpandListModel> list;
    private Context context;
    private LayoutInflater inflater;
    /**
     * Only the most recently started spinner animator is held here; each row's holder keeps its
     * own animator, which the done state cancels.
     */
    private ObjectAnimator objectAnimator;

    public ExpandableListAdapter(List<SelfCheckForExpandListModel> list, Context context) {
        this.list = list;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getGroupCount() {
        // A null list counts as no groups.
        return list == null ? 0 : list.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group with a null child list has no children.
        return list.get(groupPosition).getChildList() == null ? 0 : list.get(groupPosition).getChildList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return list.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return list.get(groupPosition).getChildList().get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Ids are plain positions, which is why hasStableIds returns false.
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupHolder groupHolder;
        // A holder is inflated and built only for a new row; a recycled row reuses the holder
        // stored in its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_selfcheck_group, parent, false);
            groupHolder = new GroupHolder(convertView);
            convertView.setTag(groupHolder);
        } else {
            groupHolder = (GroupHolder) convertView.getTag();
        }
        groupHolder.iv_group.setImageResource(list.get(groupPosition).getImgId());
        groupHolder.tv_group_name.setText(list.get(groupPosition).getGroupName());
        // Any status other than 1 or 2 leaves the row's status widgets as the recycled view had
        // them.
        switch (list.get(groupPosition).getCheckStatus()) {
            case 1:  //检测中
                groupHolder.iv_progress.setVisibility(View.VISIBLE);
                groupHolder.iv_progress.setBackgroundResource(R.mipmap.selfcheck_progress);
                groupHolder.tv_group_problem.setText("扫描中");
                // Restores the style captured when the holder was built, since a recycled row may
                // carry the done-state size, colour and icon. getTextSize returns pixels, hence
                // the pixel unit.
                groupHolder.tv_group_problem.setTextSize(TypedValue.COMPLEX_UNIT_PX, groupHolder.defaultTextSize);
                groupHolder.tv_group_problem.setTextColor(groupHolder.defaultTextColors);
                groupHolder.tv_group_problem.setCompoundDrawables(groupHolder.defaultDrawables[0],
                        groupHolder.defaultDrawables[1], groupHolder.defaultDrawables[2], groupHolder.defaultDrawables[3]);
                // The animator is built once per holder: a linear turn of the progress image from
                // 0 to 359 degrees every 500 ms.
                if (groupHolder.progressAnimator == null) {
                    groupHolder.progressAnimator = ObjectAnimator.ofFloat(groupHolder.iv_progress, "rotation", 0f, 359f);
                    groupHolder.progressAnimator.setDuration(500);
                    groupHolder.progressAnimator.setInterpolator(new LinearInterpolator());
                    // The animation runs until cancelled.
                    groupHolder.progressAnimator.setRepeatCount(ObjectAnimator.INFINITE);
                }
                objectAnimator = groupHolder.progressAnimator;
                // Starting only when not yet started keeps repeated binds of a scanning row from
                // restarting the spin.
                if (!objectAnimator.isStarted()) {
                    objectAnimator.start();
                }
                break;
            case 2:  //已检测
                // Stops the spin this holder may have started in an earlier bind.
                if (groupHolder.progressAnimator != null) {
                    groupHolder.progressAnimator.cancel();
                }
                // A leading space separates the problem text from the check icon placed at its
                // start.
                groupHolder.tv_group_problem.setText(" " + list.get(groupPosition).getProblem());
                // One-argument setTextSize uses sp units, unlike the pixel value restored for
                // status 1.
                groupHolder.tv_group_problem.setTextSize(28);
                groupHolder.iv_progress.setVisibility(View.GONE);
                // Any non-zero haveProblem counts as a problem.
                if (list.get(groupPosition).getHaveProblem() != 0) {  //有问题
                    groupHolder.tv_group_problem.setTextColor(context.getResources().getColor(R.color.color_D0021B));
                    groupHolder.tv_group_problem.setCompoundDrawables(null, null, null, null);
                } else {  //没有问题
                    groupHolder.tv_group_problem.setTextColor(context.getResources().getColor(R.color.green_1AB65C));
                    Drawable drawable = context.getResources().getDrawable(R.mipmap.selfcheck_sure);
                    // setCompoundDrawables draws nothing without bounds, so the icon gets an
                    // explicit 50 by 50 pixel box.
                    drawable.setBounds(0, 0, 50, 50);
                    groupHolder.tv_group_problem.setCompoundDrawables(drawable, null, null, null);
                }
                break;
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder childHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_selfcheck_child, parent, false);
            childHolder = new ChildHolder(convertView);
            convertView.setTag(childHolder);
        } else {
            childHolder = (ChildHolder) convertView.getTag();
        }
        SelfCheckForExpandListModel.Child child = list.get(groupPosition).getChildList().get(childPosition);

        // A null name hides the name and value block together.
        if (child.getChildName() == null) {
            childHolder.ll_content.setVisibility(View.GONE);
        } else {
            childHolder.ll_content.setVisibility(View.VISIBLE);
            childHolder.child_name.setText(child.getChildName());
            childHolder.child_value.setText(child.getChildValue());
        }
        // A null exception clears old text left on a recycled row.
        childHolder.child_exception.setText(child.getChildException() == null ? "" : child.getChildException());
        if (child.getHelpMessage() == null) {
            childHolder.child_help.setVisibility(View.GONE);
        } else {
            childHolder.child_help.setVisibility(View.VISIBLE);
            childHolder.child_help.setText(child.getHelpMessage());
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holds a group row's widgets, plus the label's first-seen size, colours and compound
     * drawables that status 1 uses to reset it.
     */
    private static class GroupHolder {
        private ImageView iv_group, iv_progress;
        private TextView tv_group_name, tv_group_problem;
        private float defaultTextSize;
        private ColorStateList defaultTextColors;
        private Drawable[] defaultDrawables;
        private ObjectAnimator progressAnimator;

        private GroupHolder(View itemView) {
            iv_group = (ImageView) itemView.findViewById(R.id.iv_group);
            iv_progress = (ImageView) itemView.findViewById(R.id.iv_progress);
            tv_group_name = (TextView) itemView.findViewById(R.id.tv_group_name);
            tv_group_problem = (TextView) itemView.findViewById(R.id.tv_group_problem);
            // Read before any bind changes the label, so these are the layout's own values.
            defaultTextSize = tv_group_problem.getTextSize();
            defaultTextColors = tv_group_problem.getTextColors();
            defaultDrawables = tv_group_problem.getCompoundDrawables();
        }
    }

    /**
     * Holds a child row's widgets, looked up once per inflated view.
     */
    private static class ChildHolder {
        private TextView child_name, child_exception, child_value, child_help;
        private LinearLayout ll_content;

        private ChildHolder(View itemView) {
            child_name = (TextView) itemView.findViewById(R.id.child_name);
            child_exception = (TextView) itemView.findViewById(R.id.child_exception);
            child_value = (TextView) itemView.findViewById(R.id.child_value);
            child_help = (TextView) itemView.findViewById(R.id.child_help);
            ll_content = (LinearLayout) itemView.findViewById(R.id.ll_content);
        }
    }
}
