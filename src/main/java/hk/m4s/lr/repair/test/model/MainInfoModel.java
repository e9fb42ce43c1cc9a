package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, read-only record holding a title, model, warranty, pay time and supplier name,
 * plus a list of nested ListBean entries that each carry a supplier id, name and phone. Nothing in
 * the class assigns a field, so the strings and the list read null until filled from outside.
 */
public class MainInfoModel implements Serializable {
    private String title;
    private String model;
    /**
     * This is a primitive int, so a value that was never filled reads 0, the same as an explicit
     * zero.
     */
    private int warranty;
    private String payTime;
    private String supplierName;
    private List<ListBean> list;

    public String getTitle() {
        return title;
    }

    public String getModel() {
        return model;
    }

    public int getWarranty() {
        return warranty;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getSupplierName() {
        return supplierName;
    }

    /**
     * Returns the stored reference, which may be null, so callers check it before iterating.
     */
    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean implements Serializable {
        private String supplierId;
        private String name;
        private String phone;

        public String getSupplierId() {
            return supplierId;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }
    }
}
