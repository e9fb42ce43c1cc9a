/*
 * Holds one shop's data: scalar fields such as name, logo, sale text and goods counts, plus five
 * lists of nested beans for goods types, goods, recommended goods, marketing entries and ad goods.
 * The @SerializedName annotations show these beans are read with Gson, which fills each field from
 * the JSON key of the same name unless an annotation gives another key. Each getter and setter
 * only reads or writes its own field, with no checks or conversion. ListGoodsBean and
 * ListRecommendBean declare the same fields but are separate types, so a change to one does not
 * carry over to the other.
 */
package hk.m4s.lr.repair.test.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Every nested type also implements Serializable, because Java serialization writes each list and
 * each of its elements; one element type that is not Serializable would make writing the whole
 * object throw NotSerializableException. No serialVersionUID is declared, so the runtime derives
 * one from the class shape. Adding, removing or retyping a field therefore makes copies serialized
 * before the change fail to read back, with InvalidClassException.
 */
public class ShopModel implements Serializable {

    /**
     * The shop-level values are Strings, so any JSON scalar is kept as text. Gson turns a JSON
     * number 12 into "12" and true into "true". A key absent from the JSON leaves the field null,
     * not empty.
     */
    private String htmlUrl;
    private String logo;
    /**
     * count is text, not a number, so code that needs arithmetic must parse it and handle null or
     * non-numeric values itself. Integer.parseInt("5") gives 5, while Integer.parseInt(null)
     * throws NumberFormatException.
     */
    private String count;
    private String shop_sale;
    /**
     * The five list fields have no initializer, so a list key missing from the JSON leaves its
     * field null, while an empty JSON array gives an empty list. Code that iterates these lists
     * must check for null first.
     */
    private List<ListGoodsTypeBean> listGoodsType;
    private List<ListGoodsBean> listGoods;
    private List<ListRecommendBean> listRecommend;
    private List<ListMarkeBean> listMarke;
    private List<ListAdGoodsBean> listAdGoods;
    private String shop_name;
    /**
     * As a String, a rebate such as 0.85 arrives as "0.85" and keeps its exact JSON text, with no
     * rounding through a floating-point type.
     */
    private String goods_rebate;
    private String goods_num;
    private String goods_en_num;
    private String goods_goodsnum;


    /**
     * The nested ListGoodsBean and ListRecommendBean also read a JSON key shop_id, but into their
     * own shop_idX fields. This value and theirs are filled separately, from different JSON
     * objects.
     */
    private String shop_id;

    /**
     * Gson assigns fields directly by reflection and never calls these setters. Any check or
     * conversion added to a setter would run only on later calls from code, never on decoded data.
     */
    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    /**
     * Like the other flags here it is text, so a JSON 1 arrives as "1" and a JSON true as "true".
     * A check must compare against the exact string the JSON carries, and null means the key was
     * absent.
     */
    private String showoil;//是否显示油费

    public String getShowoil() {
        return showoil;
    }

    public void setShowoil(String showoil) {
        this.showoil = showoil;
    }

    /**
     * Fields sit between methods, but Gson and Java serialization both ignore declaration order.
     * Moving fields around changes neither the decoded values nor the computed serialization
     * identity.
     */
    private String shopSize;

    public String getShopSize() {
        return shopSize;
    }

    public void setShopSize(String shopSize) {
        this.shopSize = shopSize;
    }

    /**
     * There is no annotation, so the JSON key must be exactly select for this field to be filled.
     */
    private String select;

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public String getGoods_rebate() {
        return goods_rebate;
    }

    public void setGoods_rebate(String goods_rebate) {
        this.goods_rebate = goods_rebate;
    }

    public String getGoods_num() {
        return goods_num;
    }

    public void setGoods_num(String goods_num) {
        this.goods_num = goods_num;
    }

    public String getGoods_en_num() {
        return goods_en_num;
    }

    public void setGoods_en_num(String goods_en_num) {
        this.goods_en_num = goods_en_num;
    }

    public String getGoods_goodsnum() {
        return goods_goodsnum;
    }

    public void setGoods_goodsnum(String goods_goodsnum) {
        this.goods_goodsnum = goods_goodsnum;
    }

    public String getHtmlUrl() {
        return htmlUrl;
    }

    public void setHtmlUrl(String htmlUrl) {
        this.htmlUrl = htmlUrl;
    }


    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public String getShop_sale() {
        return shop_sale;
    }

    public void setShop_sale(String shop_sale) {
        this.shop_sale = shop_sale;
    }

    /**
     * The setter comes before its getter here, unlike the other pairs; the order has no effect on
     * decoding or on callers.
     */
    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public String getShop_id() {
        return shop_id;
    }

    /**
     * Each list getter returns the stored list itself, not a copy. Adding to or removing from the
     * returned list changes this model, and a field that was never filled comes back as null.
     */
    public List<ListRecommendBean> getListRecommend() {
        return listRecommend;
    }

    public void setListRecommend(List<ListRecommendBean> listRecommend) {
        this.listRecommend = listRecommend;
    }

    public List<ListAdGoodsBean> getListAdGoods() {
        return listAdGoods;
    }

    public void setListAdGoods(List<ListAdGoodsBean> listAdGoods) {
        this.listAdGoods = listAdGoods;
    }

    public List<ListMarkeBean> getListMarke() {
        return listMarke;
    }

    public void setListMarke(List<ListMarkeBean> listMarke) {
        this.listMarke = listMarke;
    }

    public List<ListGoodsTypeBean> getListGoodsType() {
        return listGoodsType;
    }

    public void setListGoodsType(List<ListGoodsTypeBean> listGoodsType) {
        this.listGoodsType = listGoodsType;
    }

    public List<ListGoodsBean> getListGoods() {
        return listGoods;
    }

    public void setListGoods(List<ListGoodsBean> listGoods) {
        this.listGoods = listGoods;
    }

    /**
     * Each entry is one goods category. cid is a String, while state, deleteStatus and order are
     * ints. For these ints Gson accepts a JSON number or a numeric string such as "2", throws
     * JsonSyntaxException on non-numeric text, and leaves 0 when the key is absent or null.
     */
    public static class ListGoodsTypeBean implements Serializable {

        private String cid;
        private String name;
        private String icon;
        private int state;
        private int deleteStatus;
        /**
         * Because addTime is a long, a whole number such as 1234567890123 fits. An int field would
         * make Gson reject it, since the int range ends at 2147483647.
         */
        private long addTime;
        private String operator_name;
        /**
         * Nothing in this class sorts listGoodsType by order; the list keeps the sequence of the
         * JSON array.
         */
        private int order;

        public String getCid() {
            return cid;
        }

        public void setCid(String cid) {
            this.cid = cid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getDeleteStatus() {
            return deleteStatus;
        }

        public void setDeleteStatus(int deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public int getOrder() {
            return order;
        }

        public void setOrder(int order) {
            this.order = order;
        }
    }

    /**
     * Each entry is one goods item of listGoods. price, freight and images are Strings that keep
     * the JSON text as given, while fields typed Object take whatever generic value Gson builds
     * for the JSON.
     */
    public static class ListGoodsBean implements Serializable {

        private String goods_id;
        /**
         * The annotation maps the JSON key shop_id onto shop_idX, so the Java field and its
         * accessors can be renamed freely. Removing the annotation would leave the field null,
         * because Gson would then look for a key named shop_idX.
         */
        @SerializedName("shop_id")
        private String shop_idX;
        private String goods_name;
        private String spu;
        private String unit;
        private int brand;
        /**
         * Object fields receive Gson's generic form. A JSON number becomes a Double, so 3 reads
         * back as 3.0; a string stays a String, an object becomes a map and an array becomes a
         * list. Casting to Integer or String without checking the runtime type throws
         * ClassCastException.
         */
        private Object category;
        private int type_id;
        private Object spec_id;
        private Object express_model;
        private String images;
        private String price;
        private long add_time;
        /**
         * state is an Object here but an int in ListGoodsTypeBean, so the same key name is read
         * two ways: a JSON 1 gives the int 1 there but the Double 1.0 here.
         */
        private Object state;
        /**
         * is_shelves reads 0 both for a JSON 0 and for a missing key, so the field alone cannot
         * tell the two cases apart.
         */
        private int is_shelves;
        private Object is_beyond;
        /**
         * The three count fields are Objects, so a count of 12 arrives as Double 12.0. Getting a
         * whole number needs an instanceof Number check and then intValue(); null means the key
         * was absent or null.
         */
        private Object goods_sum_count;
        private Object goods_inventory_count;
        private Object goods_sell_count;
        private int goods_recommend;
        private Object goods_recommend_priority;
        private Object section_money;
        private int sort;
        private String operator_name;
        private String keyWord;
        private String detail;
        private String goods_number;
        private String vice_title;
        /**
         * As an int, sales_return_time is 0 when absent. A fractional JSON value such as 7.5 is
         * not rounded; Gson rejects it with JsonSyntaxException.
         */
        private int sales_return_time;
        private String freight;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getShop_idX() {
            return shop_idX;
        }

        public void setShop_idX(String shop_idX) {
            this.shop_idX = shop_idX;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSpu() {
            return spu;
        }

        public void setSpu(String spu) {
            this.spu = spu;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getBrand() {
            return brand;
        }

        public void setBrand(int brand) {
            this.brand = brand;
        }

        public Object getCategory() {
            return category;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public Object getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(Object spec_id) {
            this.spec_id = spec_id;
        }

        public Object getExpress_model() {
            return express_model;
        }

        public void setExpress_model(Object express_model) {
            this.express_model = express_model;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public int getIs_shelves() {
            return is_shelves;
        }

        public void setIs_shelves(int is_shelves) {
            this.is_shelves = is_shelves;
        }

        public Object getIs_beyond() {
            return is_beyond;
        }

        public void setIs_beyond(Object is_beyond) {
            this.is_beyond = is_beyond;
        }

        public Object getGoods_sum_count() {
            return goods_sum_count;
        }

        public void setGoods_sum_count(Object goods_sum_count) {
            this.goods_sum_count = goods_sum_count;
        }

        public Object getGoods_inventory_count() {
            return goods_inventory_count;
        }

        public void setGoods_inventory_count(Object goods_inventory_count) {
            this.goods_inventory_count = goods_inventory_count;
        }

        public Object getGoods_sell_count() {
            return goods_sell_count;
        }

        public void setGoods_sell_count(Object goods_sell_count) {
            this.goods_sell_count = goods_sell_count;
        }

        public int getGoods_recommend() {
            return goods_recommend;
        }

        public void setGoods_recommend(int goods_recommend) {
            this.goods_recommend = goods_recommend;
        }

        public Object getGoods_recommend_priority() {
            return goods_recommend_priority;
        }

        public void setGoods_recommend_priority(Object goods_recommend_priority) {
            this.goods_recommend_priority = goods_recommend_priority;
        }

        public Object getSection_money() {
            return section_money;
        }

        public void setSection_money(Object section_money) {
            this.section_money = section_money;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getVice_title() {
            return vice_title;
        }

        public void setVice_title(String vice_title) {
            this.vice_title = vice_title;
        }

        public int getSales_return_time() {
            return sales_return_time;
        }

        public void setSales_return_time(int sales_return_time) {
            this.sales_return_time = sales_return_time;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }
    }

    /**
     * Each entry is one recommended goods item, with exactly the fields and types of
     * ListGoodsBean, so the same decoding rules for Object, int and String fields apply. Adding a
     * field to one bean leaves the other without it.
     */
    public static class ListRecommendBean implements Serializable {

        private String goods_id;
        /**
         * As in ListGoodsBean, the JSON key shop_id fills shop_idX, and dropping the annotation
         * would leave the field null.
         */
        @SerializedName("shop_id")
        private String shop_idX;
        private String goods_name;
        private String spu;
        private String unit;
        private int brand;
        private Object category;
        private int type_id;
        private Object spec_id;
        private Object express_model;
        private String images;
        private String price;
        private long add_time;
        private Object state;
        private int is_shelves;
        private Object is_beyond;
        private Object goods_sum_count;
        private Object goods_inventory_count;
        private Object goods_sell_count;
        private int goods_recommend;
        private Object goods_recommend_priority;
        private Object section_money;
        private int sort;
        private String operator_name;
        private String keyWord;
        private String detail;
        private String goods_number;
        private String vice_title;
        private int sales_return_time;
        private String freight;

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getShop_idX() {
            return shop_idX;
        }

        public void setShop_idX(String shop_idX) {
            this.shop_idX = shop_idX;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getSpu() {
            return spu;
        }

        public void setSpu(String spu) {
            this.spu = spu;
        }

        public String getUnit() {
            return unit;
        }

        public void setUnit(String unit) {
            this.unit = unit;
        }

        public int getBrand() {
            return brand;
        }

        public void setBrand(int brand) {
            this.brand = brand;
        }

        public Object getCategory() {
            return category;
        }

        public void setCategory(Object category) {
            this.category = category;
        }

        public int getType_id() {
            return type_id;
        }

        public void setType_id(int type_id) {
            this.type_id = type_id;
        }

        public Object getSpec_id() {
            return spec_id;
        }

        public void setSpec_id(Object spec_id) {
            this.spec_id = spec_id;
        }

        public Object getExpress_model() {
            return express_model;
        }

        public void setExpress_model(Object express_model) {
            this.express_model = express_model;
        }

        public String getImages() {
            return images;
        }

        public void setImages(String images) {
            this.images = images;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }

        public Object getState() {
            return state;
        }

        public void setState(Object state) {
            this.state = state;
        }

        public int getIs_shelves() {
            return is_shelves;
        }

        public void setIs_shelves(int is_shelves) {
            this.is_shelves = is_shelves;
        }

        public Object getIs_beyond() {
            return is_beyond;
        }

        public void setIs_beyond(Object is_beyond) {
            this.is_beyond = is_beyond;
        }

        public Object getGoods_sum_count() {
            return goods_sum_count;
        }

        public void setGoods_sum_count(Object goods_sum_count) {
            this.goods_sum_count = goods_sum_count;
        }

        public Object getGoods_inventory_count() {
            return goods_inventory_count;
        }

        public void setGoods_inventory_count(Object goods_inventory_count) {
            this.goods_inventory_count = goods_inventory_count;
        }

        public Object getGoods_sell_count() {
            return goods_sell_count;
        }

        public void setGoods_sell_count(Object goods_sell_count) {
            this.goods_sell_count = goods_sell_count;
        }

        public int getGoods_recommend() {
            return goods_recommend;
        }

        public void setGoods_recommend(int goods_recommend) {
            this.goods_recommend = goods_recommend;
        }

        public Object getGoods_recommend_priority() {
            return goods_recommend_priority;
        }

        public void setGoods_recommend_priority(Object goods_recommend_priority) {
            this.goods_recommend_priority = goods_recommend_priority;
        }

        public Object getSection_money() {
            return section_money;
        }

        public void setSection_money(Object section_money) {
            this.section_money = section_money;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public String getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(String operator_name) {
            this.operator_name = operator_name;
        }

        public String getKeyWord() {
            return keyWord;
        }

        public void setKeyWord(String keyWord) {
            this.keyWord = keyWord;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getVice_title() {
            return vice_title;
        }

        public void setVice_title(String vice_title) {
            this.vice_title = vice_title;
        }

        public int getSales_return_time() {
            return sales_return_time;
        }

        public void setSales_return_time(int sales_return_time) {
            this.sales_return_time = sales_return_time;
        }

        public String getFreight() {
            return freight;
        }

        public void setFreight(String freight) {
            this.freight = freight;
        }
    }

    /**
     * Each entry is one marketing item. Only id, img and name are Strings; the rest are Objects.
     * For example, a JSON 1500 under beginTime becomes the Double 1500.0, while a text value stays
     * a String, so callers must check the runtime type before using these fields.
     */
    public static class ListMarkeBean implements Serializable {

        private String id;
        private String img;
        private String name;
        private Object beginTime;
        private Object endTime;
        private Object deleteStatus;
        private Object operator_id;
        /**
         * operator_name is an Object here but a String in the goods beans. A JSON object under
         * this key decodes into a map here, but would make the String field in those beans fail
         * with JsonSyntaxException.
         */
        private Object operator_name;
        /**
         * Because goods is typed Object, a nested JSON array arrives as a plain list of maps and
         * Doubles, not as typed goods beans.
         */
        private Object goods;
        private Object status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public Object getBeginTime() {
            return beginTime;
        }

        public void setBeginTime(Object beginTime) {
            this.beginTime = beginTime;
        }

        public Object getEndTime() {
            return endTime;
        }

        public void setEndTime(Object endTime) {
            this.endTime = endTime;
        }

        public Object getDeleteStatus() {
            return deleteStatus;
        }

        public void setDeleteStatus(Object deleteStatus) {
            this.deleteStatus = deleteStatus;
        }

        public Object getOperator_id() {
            return operator_id;
        }

        public void setOperator_id(Object operator_id) {
            this.operator_id = operator_id;
        }

        public Object getOperator_name() {
            return operator_name;
        }

        public void setOperator_name(Object operator_name) {
            this.operator_name = operator_name;
        }

        public Object getGoods() {
            return goods;
        }

        public void setGoods(Object goods) {
            this.goods = goods;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }
    }

    /**
     * Each entry ties an image to a goods_id. sort and aid are ints that default to 0 when absent.
     * Nothing here orders listAdGoods by sort, so the list keeps the JSON array's sequence.
     */
    public static class ListAdGoodsBean implements Serializable {

        private String image;
        private String goods_id;
        private int sort;
        private int aid;
        private long add_time;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public int getSort() {
            return sort;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public int getAid() {
            return aid;
        }

        public void setAid(int aid) {
            this.aid = aid;
        }

        public long getAdd_time() {
            return add_time;
        }

        public void setAdd_time(long add_time) {
            this.add_time = add_time;
        }
    }
}
