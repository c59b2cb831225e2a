/*
 * Holds one group of self-check items for an expandable list. Each group has its own name, image
 * id, two int status values and a problem text, plus a list of Child rows, each with a name,
 * value, exception text and help message. Every field is plain state read and written through its
 * getter and setter, with no checks or derived values. A caller builds a group by setting fields
 * and calling setChildList.
 */
package com.pelvinia.meikejob_common.model;

import java.util.ArrayList;

/** 自检页的一组检测项及其子项。 */
public class SelfCheckForExpandListModel {
    /**
     * Int status code; the class gives its values no meaning and it stays at the Java default 0
     * until set.
     */
    private int checkStatus;
    /**
     * Kept as an int rather than a boolean; 0 by default, and the setter applies no range check.
     */
    private int haveProblem;
    /**
     * Stored by reference: setChildList keeps the caller's list and getChildList returns that same
     * list, so edits made through either side are shared. Null until set.
     */
    private ArrayList<Child> childList;
    private String groupName;
    private int imgId;
    private String problem;

    public int getCheckStatus() {
        return checkStatus;
    }

    public void setCheckStatus(int checkStatus) {
        this.checkStatus = checkStatus;
    }

    public int getHaveProblem() {
        return haveProblem;
    }

    public void setHaveProblem(int haveProblem) {
        this.haveProblem = haveProblem;
    }

    public ArrayList<Child> getChildList() {
        return childList;
    }

    public void setChildList(ArrayList<Child> childList) {
        this.childList = childList;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getProblem() {
        return problem;
    }

    public void setProblem(String problem) {
        this.problem = problem;
    }

    /**
     * Static nested class, so rows can be created without an outer group instance; all four string
     * fields stay null until set.
     */
    public static class Child {
        private String childName;
        private String childValue;
        private String childException;
        private String helpMessage;

        public String getChildName() {
            return childName;
        }

        public void setChildName(String childName) {
            this.childName = childName;
        }

        public String getChildValue() {
            return childValue;
        }

        public void setChildValue(String childValue) {
            this.childValue = childValue;
        }

        public String getChildException() {
            return childException;
        }

        public void setChildException(String childException) {
            this.childException = childException;
        }

        public String getHelpMessage() {
            return helpMessage;
        }

        public void setHelpMessage(String helpMessage) {
            this.helpMessage = helpMessage;
        }
    }
}
