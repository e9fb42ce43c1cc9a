/*
 * The outer class only scopes two serializable read-only records: PropertyBean with title, value
 * and number, and PriceBean with queryCriteria, money and img, all strings filled by
 * deserialization.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class GoodsSignModel implements Serializable {

    public static class PropertyBean implements Serializable {
        private String title;
        private String value;
        private String number;

        public String getTitle() {
            return title;
        }

        public String getValue() {
            return value;
        }

        public String getNumber() {
            return number;
        }
    }

    public static class PriceBean implements Serializable {
        private String queryCriteria;
        /**
         * money is text, so it must be parsed before any arithmetic.
         */
        private String money;
        private String img;

        public String getQueryCriteria() {
            return queryCriteria;
        }

        public String getMoney() {
            return money;
        }

        public String getImg() {
            return img;
        }
    }
}
