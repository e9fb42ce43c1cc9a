/*
 * Serializable outer type whose only member is an empty nested ReturnlistBean, so neither type
 * carries any data.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class ReturnOrderDetailModel implements Serializable {

    public static class ReturnlistBean implements Serializable {
    }
}
