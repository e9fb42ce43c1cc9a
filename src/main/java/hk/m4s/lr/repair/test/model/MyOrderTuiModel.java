/*
 * Serializable list of entries, each ListBean carrying an id, type, return status, add time and
 * amount, plus a list of GoodsInfoBean goods lines. Everything is a read-only string, and no class
 * here sets or converts a field.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class MyOrderTuiModel implements Serializable {
    /**
     * Null until filled. getList returns this same reference, so changes made through it affect
     * this object.
     */
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String id;
        private String type;
        /**
         * The status is kept as raw text; what each value means is decided by callers.
         */
        private String return_status;
        private String add_time;
        private String actual_money;
        private List<GoodsInfoBean> goodsInfo;

        public String getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public String getReturn_status() {
            return return_status;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getActual_money() {
            return actual_money;
        }

        public List<GoodsInfoBean> getGoodsInfo() {
            return goodsInfo;
        }

        /**
         * Goods line inside one entry. It matches MyOrderModel.ListBean.DetailBean field for
         * field, yet converting between the two means copying each field.
         */
        public static class GoodsInfoBean implements Serializable {
            private String goods_id;
            private String goods_name;
            private String goods_color;
            private String goods_num;
            private String goods_price;
            private String status;
            private String img;
            private String addTime;

            public String getGoods_id() {
                return goods_id;
            }

            public String getGoods_name() {
                return goods_name;
            }

            public String getGoods_color() {
                return goods_color;
            }

            public String getGoods_num() {
                return goods_num;
            }

            public String getGoods_price() {
                return goods_price;
            }

            public String getStatus() {
                return status;
            }

            public String getImg() {
                return img;
            }

            public String getAddTime() {
                return addTime;
            }
        }
    }
}
