/*
 * Serializable order data in two layers: single-item fields at the top level (name, price, size,
 * buy count, state, image) and a list of orders in ListBean. Each ListBean holds an order id and
 * number, add time, paid amount, status and details, plus a PayInfoBean with the amount breakdown
 * and a list of DetailBean goods lines. All amounts, counts and times are strings, and nothing in
 * these classes converts them, so arithmetic needs parsing in callers. There are no setters, so
 * every field reads null until filled from outside.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class MyOrderModel implements Serializable {
    /**
     * This is the outer list of orders. When it was never filled it is null, not empty.
     */
    private List<ListBean> list;
    private String name;
    private String price;
    private String size;
    /**
     * The count is kept as a String, so comparisons or sums need parsing first.
     */
    private String buyNum;
    private String state;
    private String img;

    public List<ListBean> getList() {
        return list;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    public String getSize() {
        return size;
    }

    public String getBuyNum() {
        return buyNum;
    }

    public String getState() {
        return state;
    }

    public String getImg() {
        return img;
    }

    public static class ListBean implements Serializable {
        /**
         * Field and getter names keep snake_case as written (order_id, getOrder_id). Because no
         * serialVersionUID is declared, renaming or adding a field changes the default one, and
         * copies serialized before the change can no longer be read back.
         */
        private String order_id;
        private String order_number;
        private String add_time;
        private String actual_money;
        private String status;
        private String details;
        /**
         * This single nested breakdown may be null independently of the detail list.
         */
        private PayInfoBean payInfo;
        /**
         * These are the goods lines of this order. The details string above is a separate field
         * and is not derived from this list.
         */
        private List<DetailBean> detail;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getAdd_time() {
            return add_time;
        }

        public String getActual_money() {
            return actual_money;
        }

        public String getStatus() {
            return status;
        }

        public String getDetails() {
            return details;
        }

        public PayInfoBean getPayInfo() {
            return payInfo;
        }

        public List<DetailBean> getDetail() {
            return detail;
        }

        /**
         * Amount breakdown of one order: goods money, freight, payment money and oil money, plus
         * the order number repeated. All are strings, and nothing here checks that they add up.
         */
        public static class PayInfoBean implements Serializable {
            private String goodsMoney;
            private String orderNumber;
            private String freight;
            private String paymentMoney;
            private String oilMoney;

            public String getGoodsMoney() {
                return goodsMoney;
            }

            public String getOrderNumber() {
                return orderNumber;
            }

            public String getFreight() {
                return freight;
            }

            public String getPaymentMoney() {
                return paymentMoney;
            }

            public String getOilMoney() {
                return oilMoney;
            }
        }

        /**
         * One goods line. It has the same fields as MyOrderTuiModel.ListBean.GoodsInfoBean but is
         * a distinct type, so a list of one cannot be assigned to a list of the other.
         */
        public static class DetailBean implements Serializable {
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
