/*
 * Wraps a list of id strings as a response.
 */
package com.assaabloy.shared.dsr.model.external.responsewrapper;

import java.util.ArrayList;
import java.util.List;

public class GetIdResponse {

    private List<String> idList;

    /**
     * Lazily builds an empty list, so an unset list reads as empty.
     */
    public List<String> getIdList() {
        if (idList == null) {
            idList = new ArrayList<>();
        }
        return idList;
    }

    public void setIdList(List<String> idList) {
        this.idList = idList;
    }
}
