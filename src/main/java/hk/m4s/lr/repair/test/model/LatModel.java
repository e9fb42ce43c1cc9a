/*
 * Serializable, read-only record of a named location, with latitude and longitude held as strings
 * plus a contact name and phone. There are no setters or constructor, so each field stays null
 * until filled from outside the class.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class LatModel implements Serializable {
    private String id;
    private String name;
    private String lat;
    private String lng;
    private String contact;
    private String contactPhone;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getContact() {
        return contact;
    }

    public String getContactPhone() {
        return contactPhone;
    }
}
