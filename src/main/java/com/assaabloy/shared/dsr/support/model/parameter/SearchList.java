/*
 * Holds the serial numbers a report asks for; the list is created empty on first access.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

import java.util.ArrayList;
import java.util.List;

/** The serial numbers a report is asked for. */
public class SearchList {

    private List<String> serialNumberList;

    public List<String> getSerialNumberList() {
        // A null list becomes an empty stored list, so callers never get null.
        if (serialNumberList == null) {
            serialNumberList = new ArrayList<>();
        }
        return serialNumberList;
    }

    public void setSerialNumberList(List<String> serialNumberList) {
        this.serialNumberList = serialNumberList;
    }
}
