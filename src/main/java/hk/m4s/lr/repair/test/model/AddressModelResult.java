/*
 * Wrapper whose list field carries the address entries of a reply.
 */
package hk.m4s.lr.repair.test.model;

import java.io.Serializable;
import java.util.List;

public class AddressModelResult implements Serializable {
    private List<AddressModel> list;

    public List<AddressModel> getList() {
        return list;
    }
}
