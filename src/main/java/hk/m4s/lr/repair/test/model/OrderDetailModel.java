/*
 * Serializable detail of one order split into four nested parts: order totals and payment in
 * OrderInfoBean, the address in AddressInfoBean, a company, nominal value, count and image block
 * in OilRatioBean, and the goods lines in GoodsInfoBean. Each part can be null independently, so
 * callers check each getter before use. All money and count values are strings, and nothing here
 * relates the amounts to each other or converts them.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class OrderDetailModel implements Serializable {
    /**
     * Each of these four references may be null independently of the others.
     */
    private OrderInfoBean orderInfo;
    private AddressInfoBean addressInfo;
    private OilRatioBean oilRatio;
    /**
     * This is the list of goods lines; when absent it is null, not empty.
     */
    private List<GoodsInfoBean> goodsInfo;

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public AddressInfoBean getAddressInfo() {
        return addressInfo;
    }

    public OilRatioBean getOilRatio() {
        return oilRatio;
    }

    public List<GoodsInfoBean> getGoodsInfo() {
        return goodsInfo;
    }

    /**
     * Totals and payment for the order. coupon_arrive and award_arrive sit beside freight as
     * separate strings, and no field is derived from the others.
     */
    public static class OrderInfoBean implements Serializable {
        private String order_id;
        private String order_number;
        private String order_money;
        private String actual_money;
        private String freight;
        private String coupon_arrive;
        private String award_arrive;
        private String payment;
        /**
         * The payment time is kept as text, and no format is assumed here.
         */
        private String payment_time;

        public String getOrder_id() {
            return order_id;
        }

        public String getOrder_number() {
            return order_number;
        }

        public String getOrder_money() {
            return order_money;
        }

        public String getActual_money() {
            return actual_money;
        }

        public String getFreight() {
            return freight;
        }

        public String getCoupon_arrive() {
            return coupon_arrive;
        }

        public String getAward_arrive() {
            return award_arrive;
        }

        public String getPayment() {
            return payment;
        }

        public String getPayment_time() {
            return payment_time;
        }
    }

    /**
     * The address is split into province, city, area and address text, plus a name and phone. Any
     * joining of the parts for display is done by callers.
     */
    public static class AddressInfoBean implements Serializable {
        private String name;
        private String phone;
        private String province;
        private String city;
        private String area;
        private String address;

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public String getProvince() {
            return province;
        }

        public String getCity() {
            return city;
        }

        public String getArea() {
            return area;
        }

        public String getAddress() {
            return address;
        }
    }

    /**
     * nominal_value and count stay strings, so a product of the two needs both parsed first; for
     * example "50" and "2" give 100 only after conversion.
     */
    public static class OilRatioBean implements Serializable {
        private String company;
        private String nominal_value;
        private String count;
        private String img;

        public String getCompany() {
            return company;
        }

        public String getNominal_value() {
            return nominal_value;
        }

        public String getCount() {
            return count;
        }

        public String getImg() {
            return img;
        }
    }

    /**
     * Goods line of the detail view. Unlike MyOrderModel's DetailBean, it has details and an int
     * evaluate, but no status or addTime.
     */
    public static class GoodsInfoBean implements Serializable {
        private String goods_id;
        private String goods_name;
        private String goods_color;
        private String goods_num;
        private String goods_price;
        private String img;
        private String details;
        /**
         * This is an int, so it reads 0 when never filled. MyWaiteOrderModel has an int evaluate
         * of the same name.
         */
        private int evaluate;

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

        public String getImg() {
            return img;
        }

        public String getDetails() {
            return details;
        }

        public int getEvaluate() {
            return evaluate;
        }
    }
}
