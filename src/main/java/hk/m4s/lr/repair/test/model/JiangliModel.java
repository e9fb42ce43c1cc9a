/*
 * Serializable holder for an id, a name and a state string, all set through setters; of the three,
 * only the name has a getter. The nested ListBean carries a read-only state and text pair that
 * reads null until filled from outside.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class JiangliModel implements Serializable {
    private String id;
    private String name;
    private String state;

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setState(String state) {
        this.state = state;
    }

    public static class ListBean implements Serializable {
        private String state;
        private String text;

        public String getState() {
            return state;
        }

        public String getText() {
            return text;
        }
    }
}
