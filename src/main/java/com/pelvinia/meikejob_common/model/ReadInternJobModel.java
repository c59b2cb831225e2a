/*
 * Response model that extends BaseModel with a list of ReadUserListBean entries. Each entry
 * describes one person tied to a job application: ids, name, icon, school, major, creation time,
 * age, sex, a follow value and a read flag. Every field is a plain value set and read through
 * accessors.
 */
package com.pelvinia.meikejob_common.model;

import java.util.List;

/**
* 项目名称：MeiKeJob
*/
public class ReadInternJobModel extends BaseModel{
  /**
   * Null until setReadUserList is called; the getter returns the same list reference, not a copy.
   */
  private List<ReadUserListBean> readUserList;

  public void setReadUserList(List<ReadUserListBean> readUserList) {
    this.readUserList = readUserList;
  }

  public List<ReadUserListBean> getReadUserList() {
    return readUserList;
  }

  public static class ReadUserListBean {
    /**
     * The two ids are long, so they hold values beyond the int range used by ids in the other list
     * models here.
     */
    private long jobApplicationId;

    private long consumerId;
    private String consumerName;
    private String consumerIcon;
    private String consumerSchool;
    private String consumerMajor;
    /**
     * Kept as the string it was set with; no date parsing happens here.
     */
    private String createTime;
    private int consumerAge;
    private int consumerSex;
    /**
     * An int rather than a boolean; this class does not interpret its values.
     */
    private int isFollow;
    /**
     * Defaults to false. Unlike the other fields, its accessors are isRead and setRead rather than
     * get/set names.
     */
    private boolean isRead;

    public void setJobApplicationId(long jobApplicationId) {
      this.jobApplicationId = jobApplicationId;
    }

    public void setConsumerId(long consumerId) {
      this.consumerId = consumerId;
    }

    public void setConsumerName(String consumerName) {
      this.consumerName = consumerName;
    }

    public void setConsumerIcon(String consumerIcon) {
      this.consumerIcon = consumerIcon;
    }

    public void setConsumerSchool(String consumerSchool) {
      this.consumerSchool = consumerSchool;
    }

    public void setConsumerMajor(String consumerMajor) {
      this.consumerMajor = consumerMajor;
    }

    public void setCreateTime(String createTime) {
      this.createTime = createTime;
    }

    public void setConsumerAge(int consumerAge) {
      this.consumerAge = consumerAge;
    }

    public void setConsumerSex(int consumerSex) {
      this.consumerSex = consumerSex;
    }

    public void setIsFollow(int isFollow) {
      this.isFollow = isFollow;
    }

    public long getJobApplicationId() {
      return jobApplicationId;
    }

    public long getConsumerId() {
      return consumerId;
    }

    public String getConsumerName() {
      return consumerName;
    }

    public String getConsumerIcon() {
      return consumerIcon;
    }

    public String getConsumerSchool() {
      return consumerSchool;
    }

    public String getConsumerMajor() {
      return consumerMajor;
    }

    public String getCreateTime() {
      return createTime;
    }

    public int getConsumerAge() {
      return consumerAge;
    }

    public int getConsumerSex() {
      return consumerSex;
    }

    public int getIsFollow() {
      return isFollow;
    }

    public boolean isRead() {
      return isRead;
    }

    /**
     * Only changes this local flag; nothing else in this class reacts to it.
     */
    public void setRead(boolean read) {
      isRead = read;
    }
  }
}
