/*
 * Serializable account record with token, user, admin flag, phone, names, company and logo,
 * exposed through getters only. With no setters or constructor, its fields can be filled only by
 * deserialization, such as Gson matching field names to JSON keys.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class AccountModel implements Serializable {
    private String token;
    private String userId;
    private String ifadmin;
    private String phone;
    private String userName;
    private String nickName;
    private String companyName;
    private String logo;
    private String members_id;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }

    public String getIfadmin() {
        return ifadmin;
    }

    public String getPhone() {
        return phone;
    }

    public String getUserName() {
        return userName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCompanyName() {
        return companyName;
    }

    public String getLogo() {
        return logo;
    }

    public String getMembers_id() {
        return members_id;
    }
}
