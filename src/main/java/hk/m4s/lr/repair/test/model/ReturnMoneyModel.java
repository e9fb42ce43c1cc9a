/*
 * Serializable outer type with no fields of its own. Its nested ListBean holds a read-only state
 * and text pair, the same shape as JiangliModel.ListBean but a separate type.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class ReturnMoneyModel implements Serializable {

    public static class ListBean implements Serializable {
        private String state;
        private String text;

        public String getState() {
            return state;
        }

        public String getText() {
            return text;
        }
    }
}
