/*
 * A plain bean for the activity report's search criteria; QueryTranslator copies it into an
 * InternalSearchBean.
 */
package com.assaabloy.shared.dsr.support.model.parameter;

import javax.xml.datatype.XMLGregorianCalendar;

/** Search criteria of the activity report. */
public class ExternalSearchBean {

    /**
     * Passed to the internal bean unchanged.
     */
    private String activityType;
    /**
     * A null start or end date is skipped by QueryTranslator, so that bound is left unset.
     */
    private XMLGregorianCalendar startDate;
    private XMLGregorianCalendar endDate;
    /**
     * Only its serial number list is taken over by QueryTranslator.
     */
    private SearchList searchList;
    private String sortBy;
    private String sortOrder;
    /**
     * Defaults to 0 and is copied unchanged by QueryTranslator, which applies no limit of its own.
     */
    private int maxResults;
    private int offset;

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public XMLGregorianCalendar getStartDate() {
        return startDate;
    }

    public void setStartDate(XMLGregorianCalendar startDate) {
        this.startDate = startDate;
    }

    public XMLGregorianCalendar getEndDate() {
        return endDate;
    }

    public void setEndDate(XMLGregorianCalendar endDate) {
        this.endDate = endDate;
    }

    public SearchList getSearchList() {
        return searchList;
    }

    public void setSearchList(SearchList searchList) {
        this.searchList = searchList;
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

    public int getMaxResults() {
        return maxResults;
    }

    public void setMaxResults(int maxResults) {
        this.maxResults = maxResults;
    }

    public int getOffset() {
        return offset;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }
}
