/*
 * Serializable bean of device attributes: identifiers, a count, a name, text descriptions, video
 * references, a property JSON string, a pay time and a logo. Each field is reached through a plain
 * getter and setter that does no validation or conversion.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class DeviceModel implements Serializable{
    /**
     * deviceId is a String, separate from the int id below; the two are set independently and
     * nothing here keeps them in step.
     */
    private String deviceId;
    /**
     * A primitive int, so an instance whose number was never set reports 0, not null.
     */
    private int number;
    private String name;
    private String info;
    private String maintenanceInfo;
    private String useInfo;
    private String video;
    /**
     * Held as raw text; nothing in this class parses it, so any reader must parse the JSON itself.
     */
    private String propertyJson;
    private String useVideo;
    private String maintenanceVideo;
    /**
     * Kept as a String rather than a date type, so no format is enforced on what is stored.
     */
    private String payTime;
    private String companyUseId;
    /**
     * A primitive, so an unset id reads as 0; callers cannot tell "missing" from a real id of 0.
     */
    private int id;

    private String deviceLogo;

    public String getMaintenanceVideo() {
        return maintenanceVideo;
    }

    public void setMaintenanceVideo(String maintenanceVideo) {
        this.maintenanceVideo = maintenanceVideo;
    }

    public String getUseVideo() {
        return useVideo;
    }

    public void setUseVideo(String useVideo) {
        this.useVideo = useVideo;
    }

    public String getPropertyJson() {
        return propertyJson;
    }

    public void setPropertyJson(String propertyJson) {
        this.propertyJson = propertyJson;
    }

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public String getUseInfo() {
        return useInfo;
    }

    public void setUseInfo(String useInfo) {
        this.useInfo = useInfo;
    }

    public String getMaintenanceInfo() {
        return maintenanceInfo;
    }

    public void setMaintenanceInfo(String maintenanceInfo) {
        this.maintenanceInfo = maintenanceInfo;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCompanyUseId() {
        return companyUseId;
    }

    public void setCompanyUseId(String companyUseId) {
        this.companyUseId = companyUseId;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDeviceLogo() {
        return deviceLogo;
    }

    public void setDeviceLogo(String deviceLogo) {
        this.deviceLogo = deviceLogo;
    }
}
