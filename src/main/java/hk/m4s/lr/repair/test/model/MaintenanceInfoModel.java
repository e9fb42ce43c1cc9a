/*
 * Serializable, read-only record of one device entry: names, brand, model, workbay, client, logo,
 * a begin and end time, description, project, the imgs, video and img strings, and info. Every
 * field is a String, so any parsing, splitting or formatting happens in callers.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class MaintenanceInfoModel implements Serializable {
    private String id;
    private String deviceName;
    private String brandName;
    private String model;
    private String workbay;
    private String useClientName;
    private String deviceLogo;
    /**
     * Begin and end times are kept as raw text, and nothing here checks their format or that begin
     * comes before end.
     */
    private String beginTime;
    private String endTime;
    private String description;
    private String project;
    /**
     * Held as one string whatever it contains; splitting it into several values is left to
     * callers, and it is independent of img.
     */
    private String imgs;
    private String video;
    private String info;
    private String img;

    public String getId() {
        return id;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getBrandName() {
        return brandName;
    }

    public String getModel() {
        return model;
    }

    public String getWorkbay() {
        return workbay;
    }

    public String getUseClientName() {
        return useClientName;
    }

    public String getDeviceLogo() {
        return deviceLogo;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDescription() {
        return description;
    }

    public String getProject() {
        return project;
    }

    public String getImgs() {
        return imgs;
    }

    public String getVideo() {
        return video;
    }

    public String getInfo() {
        return info;
    }

    public String getImg() {
        return img;
    }
}
