/*
 * The outer class has no members of its own; it only scopes ListBean, a serializable goods line.
 * ListBean carries goods and shop ids, name, price, quantity, property, image, a select flag and
 * shoping_details_id, all as strings. Only the quantity and select have setters, so they are the
 * fields code changes after parsing.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class GoodsCarModel implements Serializable {

    public static class ListBean implements Serializable {
        private String goods_id;
        private String goods_name;
        private String goods_price;
        /**
         * The quantity is kept as text, so code must parse it for arithmetic and write the result
         * back through setGoods_num.
         */
        private String goods_num;
        private String property;
        private String select;
        private String img;
        private String shop_id;
        private String shoping_details_id;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_price() {
            return goods_price;
        }

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getProperty() {
            return property;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }

        public String getImg() {
            return img;
        }

        public String getShop_id() {
            return shop_id;
        }

        public String getShoping_details_id() {
            return shoping_details_id;
        }
    }
}
