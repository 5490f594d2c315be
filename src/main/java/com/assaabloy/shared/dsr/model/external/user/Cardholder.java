/*
 * Plain bean with a cardholder's id, name parts, contact details, title and ssno, all nullable
 * strings with no validation or formatting. User links to it through its cardholderId string
 * rather than holding the object.
 */
package com.assaabloy.shared.dsr.model.external.user;

public class Cardholder {

    /**
     * Matched by the string in User's cardholderId; equals is not overridden, so instances compare
     * by identity.
     */
    private String id;
    /**
     * The name is split into three parts, none of them required.
     */
    private String firstname;
    private String midname;
    private String lastname;
    private String address;
    private String phone;
    private String email;
    private String ext;
    private String title;
    private String ssno;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getSsno() {
        return ssno;
    }

    public void setSsno(String ssno) {
        this.ssno = ssno;
    }
}
