/*
 * Radio group whose RadioButtons may sit at any depth. After inflation it walks the view tree and
 * gives each RadioButton one shared listener. When a button becomes checked, that listener walks
 * the tree again to uncheck every other RadioButton, then reports the checked button's id.
 */
package com.pelvinia.meikejob_common.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;

/**
 * 可嵌套的单选组：RadioButton 放在任意层级的子布局里也互斥，选中变化时回调被选中按钮的 id。
 */
public class NestRadioGroupView extends LinearLayout {

    /**
     * Set while uncheckOthers runs, so the uncheck events it causes are ignored by the shared
     * listener.
     */
    private boolean protectFromCheckedChange;
    private OnCheckedChangeListener onCheckedChangeListener;

    private final CompoundButton.OnCheckedChangeListener childListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // Unchecked events are dropped, so the listener fires once per selection. Tapping the
            // button that is already checked changes nothing and reports nothing.
            if (protectFromCheckedChange || !isChecked) {
                return;
            }
            protectFromCheckedChange = true;
            uncheckOthers(NestRadioGroupView.this, buttonView);
            protectFromCheckedChange = false;
            if (onCheckedChangeListener != null) {
                onCheckedChangeListener.onCheckedChanged(NestRadioGroupView.this, buttonView.getId());
            }
        }
    };

    public NestRadioGroupView(Context context) {
        super(context);
    }

    public NestRadioGroupView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding happens only here, so RadioButtons added in code afterwards are not part of the
        // group.
        bind(this);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        onCheckedChangeListener = listener;
    }

    private void bind(View view) {
        // This replaces any checked-change listener the button already had.
        if (view instanceof RadioButton) {
            ((RadioButton) view).setOnCheckedChangeListener(childListener);
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                bind(group.getChildAt(i));
            }
        }
    }

    private void uncheckOthers(View view, CompoundButton checked) {
        if (view instanceof RadioButton) {
            // Identity check: only the button that just became checked keeps its state.
            if (view != checked) {
                ((RadioButton) view).setChecked(false);
            }
        } else if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                uncheckOthers(group.getChildAt(i), checked);
            }
        }
    }

    public interface OnCheckedChangeListener {
        void onCheckedChanged(NestRadioGroupView group, int checkedId);
    }
}
