/*
 * Serializable, read-only user profile holding an id, names, position, company, logo, a task
 * count, two notice strings and an address count. Every field reads null, or 0 for addressCount,
 * until filled from outside.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class UserinfoModel implements Serializable {
    private String userID;
    private String userName;
    private String nickname;
    private String position;
    private String companyName;
    private String logo;
    /**
     * taskNum is a String while addressCount is an int, so the first needs parsing and the second
     * does not. An absent addressCount reads 0.
     */
    private String taskNum;
    private String sysNotice;
    private String businessNotice;
    private int addressCount;

    public String getUserID() {
        return userID;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPosition() {
        return position;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogo() {
        return logo;
    }

    public String getTaskNum() {
        return taskNum;
    }

    public String getSysNotice() {
        return sysNotice;
    }

    public String getBusinessNotice() {
        return businessNotice;
    }

    public int getAddressCount() {
        return addressCount;
    }
}
