/*
 * Base class for list items indexed by pinyin initial. Subclasses supply getTarget, and the index
 * bar's data helper stores the computed pinyin and a one-letter tag here. The tag also serves as
 * the suspension title, and each item shows one unless a subclass overrides isShowSuspension.
 */
package com.pelvinia.meikejob_common.view.indexbar;

/**
 * 可按拼音首字母索引的列表项。子类用 getTarget 给出要索引的文字（如城市名），
 * IndexBar 排序时据此填入拼音和索引字母（A-Z，其它为 #），该字母也作为悬停标题。
 */
public abstract class BaseIndexPinyinBean implements ISuspensionInterface {

    private String baseIndexPinyin;
    private String baseIndexTag;

    public abstract String getTarget();

    public String getBaseIndexPinyin() {
        return baseIndexPinyin;
    }

    public void setBaseIndexPinyin(String baseIndexPinyin) {
        this.baseIndexPinyin = baseIndexPinyin;
    }

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
