/*
 * Serializable outer type with no fields of its own. Its nested ExpressBean holds a read-only name
 * and state pair, both null until filled from outside.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class SmSCompnyModel implements Serializable {

    public static class ExpressBean implements Serializable {
        private String name;
        private String state;

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }
    }
}
