/*
 * Holds a cardholder's names, contact details, cardholder id and an int external id as plain
 * mutable properties, on top of the id and synch status inherited from PersistenceBase. Equality
 * and hash come from the base class, so two cardholders are equal only when they are of the same
 * class and share a non-null id; none of the fields declared here take part.
 */
package com.assaabloy.shared.dsr.model.internal;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

// A cardholder, kept as a Medeco key holder (externalid is the Medeco id).
public class Cardholder extends PersistenceBase {

    private String firstname;
    private String midname;
    private String lastname;
    private String address;
    private String phone;
    private String email;
    private String ext;
    private String title;
    private String cardholderId;
    /**
     * Primitive int, so a cardholder whose external id was never set reads 0 rather than null.
     */
    private int externalid;

    /**
     * Leaves the id null; such an instance equals only itself until setId is called.
     */
    public Cardholder() {
    }

    public Cardholder(String id) {
        super(id);
    }

    public String getFirstname() {
        return firstname;
    }

    public void setFirstname(String firstname) {
        this.firstname = firstname;
    }

    public String getMidname() {
        return midname;
    }

    public void setMidname(String midname) {
        this.midname = midname;
    }

    public String getLastname() {
        return lastname;
    }

    public void setLastname(String lastname) {
        this.lastname = lastname;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getExt() {
        return ext;
    }

    public void setExt(String ext) {
        this.ext = ext;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCardholderId() {
        return cardholderId;
    }

    public void setCardholderId(String cardholderId) {
        this.cardholderId = cardholderId;
    }

    public int getExternalid() {
        return externalid;
    }

    public void setExternalid(int externalid) {
        this.externalid = externalid;
    }

    /**
     * Prints the id, first and last name, cardholderId, externalid and synch status, e.g.
     * Cardholder[id=7,firstname=Ann,...]; midname, address, phone, email, ext and title are left
     * out of the text.
     */
    @Override
    public String toString() {
        return new ToStringBuilder(this, ToStringStyle.SHORT_PREFIX_STYLE).append("id", getId())
                .append("firstname", firstname).append("lastname", lastname).append("cardholderId", cardholderId)
                .append("externalid", externalid).append("synchStatus", getSynchStatus()).toString();
    }
}
