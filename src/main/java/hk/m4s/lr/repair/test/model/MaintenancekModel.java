/*
 * Serializable record of a device (id, device id, name, logo) with a list of ProjectBean items
 * under it. The outer fields are read-only.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class MaintenancekModel implements Serializable {
    private String id;
    private String deviceId;
    private String deviceName;
    private String deviceLogo;
    private List<ProjectBean> project;

    public String getId() {
        return id;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getDeviceLogo() {
        return deviceLogo;
    }

    public List<ProjectBean> getProject() {
        return project;
    }

    /**
     * One item of the project list; only its state has a setter. Changing it alters the object in
     * place, so anyone holding the same list sees the new state.
     */
    public static class ProjectBean implements Serializable {
        private String id;
        private String name;
        private String state;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
