/*
 * A Medeco opening record that extends PersistenceBase with a reader name, a cylinder serial
 * number, an int external id, a free-text status and an assign-cylinder flag, all plain mutable
 * properties. Equality comes from the base class: same class and the same non-null id.
 */
package com.assaabloy.shared.dsr.model.internal;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

// A Medeco opening of a cylinder door; the id is the access point id, externalId the Medeco id.
public class Opening extends PersistenceBase {

    private String readerName;
    private String cylinderSerialNumber;
    /**
     * Primitive int, so it reads 0 until set.
     */
    private int externalId;
    /**
     * A free string, kept apart from the inherited synch status.
     */
    private String status;
    /**
     * Defaults to false.
     */
    private boolean assignCylinder;

    public Opening() {
    }

    public Opening(String id) {
        super(id);
    }

    public String getReaderName() {
        return readerName;
    }

    public void setReaderName(String readerName) {
        this.readerName = readerName;
    }

    public String getCylinderSerialNumber() {
        return cylinderSerialNumber;
    }

    public void setCylinderSerialNumber(String cylinderSerialNumber) {
        this.cylinderSerialNumber = cylinderSerialNumber;
    }

    public int getExternalId() {
        return externalId;
    }

    public void setExternalId(int externalId) {
        this.externalId = externalId;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public boolean isAssignCylinder() {
        return assignCylinder;
    }

    public void setAssignCylinder(boolean assignCylinder) {
        this.assignCylinder = assignCylinder;
    }

    /**
     * Prints the id and every field declared here but not the inherited synch status, unlike
     * Cardholder.toString.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("id", getId())
                .append("readerName", readerName).append("cylinderSerialNumber", cylinderSerialNumber)
                .append("externalId", externalId).append("status", status)
                .append("assignCylinder", assignCylinder).toString();
    }
}
