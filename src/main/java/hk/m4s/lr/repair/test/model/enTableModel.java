/*
 * Serializable outer type with no fields. Its nested ListBean holds only a read-only name string.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class enTableModel implements Serializable {

    public static class ListBean implements Serializable {
        private String name;

        public String getName() {
            return name;
        }
    }
}
