/*
 * Serializable, read-only wrapper for one verifyCode string.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class VcodeModel implements Serializable {
    private String verifyCode;

    public String getVerifyCode() {
        return verifyCode;
    }
}
