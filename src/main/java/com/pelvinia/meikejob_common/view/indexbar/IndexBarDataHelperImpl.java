/*
 * Prepares index data in three steps, which sortSourceDatas runs in order. convert builds an
 * uppercase, toneless pinyin string for each item; fillInexTag takes its first letter as the tag;
 * then the list is sorted with # items last. getSortedIndexDatas then collects the distinct tags
 * in list order.
 */
package com.pelvinia.meikejob_common.view.indexbar;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.util.Collections;
import java.util.List;

/**
 * IndexBar 用的数据处理：汉字转拼音（pinyin4j），取首字母作索引，排序（# 排最后），再取出排序后的索引列表。
 */
class IndexBarDataHelperImpl implements IIndexBarDataHelper {

    private static final String OTHER_TAG = "#";

    @Override
    public IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> data) {
        HanyuPinyinOutputFormat format = new HanyuPinyinOutputFormat();
        format.setCaseType(HanyuPinyinCaseType.UPPERCASE);
        format.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        for (BaseIndexPinyinBean bean : data) {
            // A null target is treated as empty, which gives an empty pinyin and later the # tag.
            String target = bean.getTarget() == null ? "" : bean.getTarget().trim();
            StringBuilder pinyin = new StringBuilder();
            for (char c : target.toCharArray()) {
                String[] all = null;
                try {
                    all = PinyinHelper.toHanyuPinyinStringArray(c, format);
                } catch (BadHanyuPinyinOutputFormatCombination ignored) {
                    // 固定格式组合，不会出现
                }
                // Characters with no pinyin reading, such as Latin letters and digits, are kept in
                // uppercase, so "a1" becomes "A1"; a character with several readings uses the
                // first one pinyin4j returns.
                pinyin.append(all != null && all.length > 0 ? all[0] : String.valueOf(Character.toUpperCase(c)));
            }
            bean.setBaseIndexPinyin(pinyin.toString());
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> data) {
        for (BaseIndexPinyinBean bean : data) {
            String pinyin = bean.getBaseIndexPinyin();
            String first = pinyin == null || pinyin.isEmpty() ? "" : pinyin.substring(0, 1);
            // Only a first letter from A to Z counts; digits, punctuation and an empty pinyin all
            // fall into #.
            bean.setBaseIndexTag(first.matches("[A-Z]") ? first : OTHER_TAG);
        }
        return this;
    }

    @Override
    public IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> data) {
        convert(data);
        fillInexTag(data);
        // Within each group, items are ordered by the natural String order of the full pinyin, so
        // for example BEIJING sorts before SHANGHAI.
        Collections.sort(data, (a, b) -> {
            boolean aOther = OTHER_TAG.equals(a.getBaseIndexTag());
            boolean bOther = OTHER_TAG.equals(b.getBaseIndexTag());
            if (aOther != bOther) return aOther ? 1 : -1;
            return a.getBaseIndexPinyin().compareTo(b.getBaseIndexPinyin());
        });
        return this;
    }

    @Override
    public IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> data, List<String> indexDataList) {
        for (BaseIndexPinyinBean bean : data) {
            // contains keeps each tag only once, and there are at most 27 distinct tags; entries
            // already in indexDataList are kept and added to.
            if (!indexDataList.contains(bean.getBaseIndexTag())) {
                indexDataList.add(bean.getBaseIndexTag());
            }
        }
        return this;
    }
}
