/*
 * Holds a list of AccessPointImportBean entries.
 */
package com.assaabloy.shared.dsr.model.parameter;

import com.assaabloy.shared.dsr.model.external.AccessPointImportBean;

import java.util.ArrayList;
import java.util.List;

public class ListAccessPointImportBean {

    private List<AccessPointImportBean> accessPointImportBean;

    public List<AccessPointImportBean> getAccessPointImportBean() {
        // Creates an empty list on first read, so the getter never yields null and entries added
        // to the returned list are kept in this object, even after the setter was given null.
        if (accessPointImportBean == null) {
            accessPointImportBean = new ArrayList<>();
        }
        return accessPointImportBean;
    }

    public void setAccessPointImportBean(List<AccessPointImportBean> accessPointImportBean) {
        this.accessPointImportBean = accessPointImportBean;
    }
}
