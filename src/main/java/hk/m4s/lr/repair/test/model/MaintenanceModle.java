/*
 * Serializable, read-only pair of an id and a maintenanceOrder string; with no setters, both read
 * null until filled from outside.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class MaintenanceModle implements Serializable {
    private String id;
    private String maintenanceOrder;

    public String getId() {
        return id;
    }

    public String getMaintenanceOrder() {
        return maintenanceOrder;
    }
}
