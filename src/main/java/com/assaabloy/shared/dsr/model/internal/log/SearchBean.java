/*
 * Holds a log search as one mutable object: the query side (search terms, date range, sort field
 * and direction, offset and page size) and the result side (one page of entries of type T plus a
 * total match count). Nothing is checked or defaulted beyond Java's own defaults, so the lists and
 * dates start null and the ints start at 0.
 */
package com.assaabloy.shared.dsr.model.internal.log;

import java.util.Date;
import java.util.List;

// A search of the logs: criteria in, one page of results (T) and the total count out.
public class SearchBean<T> {

    private List<String> searchList;
    private Date startDate;
    private Date endDate;
    private String sortBy;
    private String sortOrder;
    /**
     * maxResult and offset are plain ints with no range check; both stay 0 until set, and what 0
     * means is left to the code that runs the query.
     */
    private int maxResult;
    private int offset;
    private List<T> paginatedResultList;
    /**
     * Stored independently of paginatedResultList, so nothing here keeps it equal to that list's
     * size.
     */
    private int totalRecordsCount;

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

    public List<T> getPaginatedResultList() {
        return paginatedResultList;
    }

    public void setPaginatedResultList(List<T> paginatedResultList) {
        this.paginatedResultList = paginatedResultList;
    }

    public int getTotalRecordsCount() {
        return totalRecordsCount;
    }

    public void setTotalRecordsCount(int totalRecordsCount) {
        this.totalRecordsCount = totalRecordsCount;
    }
}
