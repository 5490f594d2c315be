package com.assaabloy.shared.dsr.model.internal.log;

import com.assaabloy.shared.dsr.model.internal.Battery;

import java.util.Date;
import java.util.List;

// Battery search: criteria in, one page of battery records and the total count out.
public class BatteryInternalSearchBean {

    private boolean allBatteryEndPointSelected;
    private List<String> searchList;
    private Date startDate;
    private Date endDate;
    private String sortBy;
    private String sortOrder;
    private int maxResult;
    private int offset;
    private List<Battery> paginatedResultList;
    private int totalRecordsCount;

    public boolean isAllBatteryEndPointSelected() {
        return allBatteryEndPointSelected;
    }

    public void setAllBatteryEndPointSelected(boolean allBatteryEndPointSelected) {
        this.allBatteryEndPointSelected = allBatteryEndPointSelected;
    }

    public List<String> getSearchList() {
        return searchList;
    }

    public void setSearchList(List<String> searchList) {
        this.searchList = searchList;
    }

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public String getSortBy() {
        return sortBy;
    }

    public void setSortBy(String sortBy) {
        this.sortBy = sortBy;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public int getMaxResult() {
        return maxResult;
    }

    public void setMaxResult(int maxResult) {
        this.maxResult = maxResult;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }

    public List<Battery> getPaginatedResultList() {
        return paginatedResultList;
    }

    public void setPaginatedResultList(List<Battery> paginatedResultList) {
        this.paginatedResultList = paginatedResultList;
    }

    public int getTotalRecordsCount() {
        return totalRecordsCount;
    }

    public void setTotalRecordsCount(int totalRecordsCount) {
        this.totalRecordsCount = totalRecordsCount;
    }
}
