/*
 * Serializable, read-only device record: id, products id, name, brand, manager name, model,
 * workbay and logo. All are strings with no setters, so each reads null until filled from outside.
 * Its device fields overlap MaintenanceInfoModel, but no conversion between the two exists here.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class TwoCodeModel implements Serializable {
    private String id;
    private String productsId;
    private String name;
    private String brandName;
    private String managerName;
    private String model;
    private String workbay;
    private String deviceLogo;

    public String getId() {
        return id;
    }

    public String getProductsId() {
        return productsId;
    }

    public String getName() {
        return name;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getManagerName() {
        return managerName;
    }

    public String getModel() {
        return model;
    }

    public String getWorkbay() {
        return workbay;
    }

    public String getDeviceLogo() {
        return deviceLogo;
    }
}
