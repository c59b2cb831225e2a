/*
 * LiteOrm table row for one search-history entry: a history name and a history time, with an
 * auto-incremented id.
 */
package com.pelvinia.meikejob_common.model;

import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

import java.io.Serializable;

/**
* 项目名称：MeiKeJob
 * 类描述: 搜索
*/
@Table("SearchListModel")
public class SearchListModel implements Serializable {

    /**
     * LiteOrm assigns the id on insert because of AUTO_INCREMENT; it stays 0 on objects that have
     * not been saved.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    public int _id;// 别忘了这个id, 否则会运行异常哒

    private String historyname;//历史纪录名称

    /**
     * A long whose unit is not fixed by this class.
     */
    private long historytime;//历史纪录时间

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
    }

    public String getHistoryname() {
        return historyname;
    }

    public void setHistoryname(String historyname) {
        this.historyname = historyname;
    }

    public long getHistorytime() {
        return historytime;
    }

    public void setHistorytime(long historytime) {
        this.historytime = historytime;
    }

    @Override
    public String toString() {
        // _id is left out of this text.
        return "SearchListModel{" +
                "historyname='" + historyname + '\'' +
                ", historytime=" + historytime +
                '}';
    }
}
