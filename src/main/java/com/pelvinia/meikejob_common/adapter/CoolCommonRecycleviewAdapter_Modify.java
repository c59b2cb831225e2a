/*
 * Builds on CoolCommonRecycleviewAdapter without adding behavior, passing the list to the parent
 * constructor.
 */
package com.pelvinia.meikejob_common.adapter;

import android.content.Context;

import java.util.List;

/**
 * 编辑列表（报名者管理）用的适配器，行为同 {@link CoolCommonRecycleviewAdapter}：
 * 绑定时直接读调用方传入、并由 replaceAll/addAll 更新的那个列表。
 */
public abstract class CoolCommonRecycleviewAdapter_Modify<T> extends CoolCommonRecycleviewAdapter<T> {

    public CoolCommonRecycleviewAdapter_Modify(List<T> mLists, Context mContext, int layoutID) {
        super(mLists, mContext, layoutID);
    }
}
