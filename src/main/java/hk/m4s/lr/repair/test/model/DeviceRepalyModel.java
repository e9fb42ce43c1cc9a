package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class DeviceRepalyModel implements Serializable {
    private String id;
    private String supplierName;
    private String phone;
    private String price;
    private String content;
    private String state;
    private String addTime;
}
