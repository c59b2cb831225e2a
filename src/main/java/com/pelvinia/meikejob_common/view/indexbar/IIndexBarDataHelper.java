/*
 * Steps for preparing index-bar data from pinyin-bearing beans. Each step returns the helper so
 * calls can be chained, and the final step writes the finished tags into the caller's
 * indexDataList.
 */
package com.pelvinia.meikejob_common.view.indexbar;

import java.util.List;

public interface IIndexBarDataHelper {

    /**
     * 1.转换汉字为拼音
     *
     * @param data
     * @return
     */
    IIndexBarDataHelper convert(List<? extends BaseIndexPinyinBean> data);

    /**
     * 2.从源数据中获取索引列表
     */
    IIndexBarDataHelper fillInexTag(List<? extends BaseIndexPinyinBean> data);

    /**
     * * 3.&&&
     * ---对数据进行排序
     * ---对源数据延迟处理，&&&细分，在第二次从源数据取值时就可以直接使用
     */
    IIndexBarDataHelper sortSourceDatas(List<? extends BaseIndexPinyinBean> data);

    /**
     * 4.获取最终索引列表，添加Hot
     *
     * @param data
     * @param indexDataList
     * @return
     */
    IIndexBarDataHelper getSortedIndexDatas(List<? extends BaseIndexPinyinBean> data, List<String> indexDataList);
}
