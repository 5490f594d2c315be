package com.assaabloy.shared.dsr.model.internal.log;

import com.assaabloy.shared.dsr.model.internal.Battery;

// Battery search: criteria in, one page of battery records and the total count out.
public class BatteryInternalSearchBean extends SearchBean<Battery> {

    /**
     * A primitive flag, false until set; paging and result fields come from SearchBean.
     */
    private boolean allBatteryEndPointSelected;

    public boolean isAllBatteryEndPointSelected() {
        return allBatteryEndPointSelected;
    }

    public void setAllBatteryEndPointSelected(boolean allBatteryEndPointSelected) {
        this.allBatteryEndPointSelected = allBatteryEndPointSelected;
    }
}
