/*
 * Serializable nesting of types: the outer type and ExpressBean hold no fields, and only the
 * innermost TracesBean carries data, namely an accept time and an accept station as strings.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;

public class SmSModel implements Serializable {

    public static class ExpressBean implements Serializable {

        public static class TracesBean implements Serializable {
            /**
             * These field names start with capital letters, and the getters follow them as
             * getAcceptTime and getAcceptStation.
             */
            private String AcceptTime;
            private String AcceptStation;

            public String getAcceptTime() {
                return AcceptTime;
            }

            public String getAcceptStation() {
                return AcceptStation;
            }
        }
    }
}
