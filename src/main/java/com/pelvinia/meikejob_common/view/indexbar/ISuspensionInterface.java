package com.pelvinia.meikejob_common.view.indexbar;

/**
 * An item gives its sticky header tag and says whether to show it even when the tag repeats.
 */
public interface ISuspensionInterface {

    /**
     * 是否需要显示为悬停标签 即使是same tag
     *
     * @return
     */
    boolean isShowSuspension();

    /**
     * 需要悬停时 显示的标签 例如：a b c
     *
     * @return
     */
    String getSuspensionTag();

}
