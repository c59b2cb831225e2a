/*
 * Builds a drop-down popup shown under an anchor view: a vertical layout with a small upward
 * triangle at its end edge, above a ListView that an inner adapter fills from menuList. The
 * setters change colours, icon display or items and call notifyDataSetChanged, so the rows are
 * rebuilt. A row click dismisses the popup and then passes the click, with the matching MenuItem,
 * to the optional listener. The popup is focusable and touchable outside, so a touch outside it
 * closes it.
 */
package com.pelvinia.meikejob_common.util.dialog;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.pelvinia.meikejob_common.util.SizeUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 点击锚点后在其下方弹出的菜单：顶部一个指向锚点的小三角，下面是图标加文字的列表。
 */
public class DropPopMenu {

    /**
     * Same arguments as AdapterView's click callback, plus the clicked MenuItem, so callers need
     * not look it up by position.
     */
    public interface OnItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id, MenuItem menuItem);
    }

    private final Context context;
    private final PopupWindow popupWindow;
    private final TriangleView triangleView;
    private final ListView listView;
    /**
     * Private copy filled by setMenuList; both the adapter and the click handler index into it, so
     * a list position maps straight to an entry.
     */
    private final List<MenuItem> menuList = new ArrayList<>();
    private int itemTextColor = Color.BLACK;
    private boolean isShowIcon;
    private OnItemClickListener onItemClickListener;

    public DropPopMenu(Context context) {
        this.context = context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        // END gravity puts the triangle at the right edge of the list, matching the END alignment
        // used in show.
        content.setGravity(Gravity.END);
        triangleView = new TriangleView(context);
        // The triangle is 14dp wide and 7dp high, converted to pixels.
        content.addView(triangleView, new LinearLayout.LayoutParams(SizeUtils.dp2px(context, 14), SizeUtils.dp2px(context, 7)));
        listView = new ListView(context);
        listView.setDivider(null);
        // Field initialisers run before the constructor body, so adapter is already set here even
        // though it is declared further down.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The popup closes before the listener is called, and it closes even when no
                // listener is set.
                popupWindow.dismiss();
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(parent, view, position, id, menuList.get(position));
                }
            }
        });
        content.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background drawable is needed for outside touches to dismiss the popup on older
        // platform versions; a transparent one keeps the list's own background visible.
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOutsideTouchable(true);
    }

    public void setTriangleIndicatorViewColor(int color) {
        // The triangle's paint is a field that onDraw reads, so changing its colour and
        // invalidating is enough to repaint it.
        triangleView.paint.setColor(color);
        triangleView.invalidate();
    }

    public void setBackgroundResource(int resId) {
        listView.setBackgroundResource(resId);
    }

    public void setItemTextColor(int color) {
        itemTextColor = color;
        // getView builds every row from scratch, so the new colour appears as soon as the rows are
        // rebuilt.
        adapter.notifyDataSetChanged();
    }

    public void setIsShowIcon(boolean isShowIcon) {
        this.isShowIcon = isShowIcon;
        adapter.notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setMenuList(List<MenuItem> list) {
        menuList.clear();
        // Copies the entries, so later changes to the caller's list have no effect until
        // setMenuList is called again; a null list throws here.
        menuList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    /**
     * 在 anchor 下方弹出，右边与 anchor 对齐。
     */
    public void show(View anchor) {
        // Zero offsets place the popup directly below the anchor, and END gravity lines up its
        // right edge with the anchor's.
        popupWindow.showAsDropDown(anchor, 0, 0, Gravity.END);
    }

    private final BaseAdapter adapter = new BaseAdapter() {
        @Override
        public int getCount() {
            return menuList.size();
        }

        @Override
        public MenuItem getItem(int position) {
            return menuList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id given to the click listener therefore comes from MenuItem.getItemId and is
            // not the row position.
            return menuList.get(position).getItemId();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // convertView is ignored and a new row is built on each call, with 12dp padding that
            // is doubled on the end side.
            int padding = SizeUtils.dp2px(context, 12);
            LinearLayout item = new LinearLayout(context);
            item.setGravity(Gravity.CENTER_VERTICAL);
            item.setPadding(padding, padding, padding * 2, padding);
            MenuItem menuItem = menuList.get(position);
            // An icon is added only when icons are enabled and the item's resource id is non-zero;
            // otherwise the row shows text only.
            if (isShowIcon && menuItem.getIconResId() != 0) {
                ImageView icon = new ImageView(context);
                icon.setImageResource(menuItem.getIconResId());
                item.addView(icon);
            }
            TextView title = new TextView(context);
            title.setText(menuItem.getTitle());
            title.setTextColor(itemTextColor);
            // Half the padding (6dp) separates the text from the icon.
            title.setPadding(padding / 2, 0, 0, 0);
            item.addView(title);
            return item;
        }
    };

    /** 朝上的小三角 */
    private static class TriangleView extends View {
        final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();

        TriangleView(Context context) {
            super(context);
            paint.setColor(Color.WHITE);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // The path is rebuilt on each draw from the current size: apex at top centre and base
            // along the bottom, so it points up at the anchor.
            path.reset();
            path.moveTo(getWidth() / 2f, 0);
            path.lineTo(getWidth(), getHeight());
            path.lineTo(0, getHeight());
            path.close();
            canvas.drawPath(path, paint);
        }
    }
}
