package com.assaabloy.shared.dsr.medeco.internal.userservice;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * This class represents a Cardholder
 * data model
 */
public class CardholderDto {

    /**
     * All fields start as null, or false for usePin, and the setters store whatever they are
     * given, null and empty strings included, with no checks.
     */
    private String id;
    private String firstName;
    private String lastName;
    private String userId;
    private String title;
    private String mobilePhone;
    private String workPhone;
    private String homePhone;
    private String email;
    /**
     * A primitive, so it is never null; a cardholder whose flag was never set reads as not using a
     * PIN.
     */
    private boolean usePin;
    /**
     * Nothing here ties pin to usePin, so a pin can be set while usePin is false, and the reverse.
     */
    private String pin;

    /**
     * Gets the value of the firstName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getFirstName() {
        return firstName;
    }

    /**
     * Sets the value of the firstName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setFirstName(String value) {
        this.firstName = value;
    }

    /**
     * Gets the value of the lastName property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getLastName() {
        return lastName;
    }

    /**
     * Sets the value of the lastName property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setLastName(String value) {
        this.lastName = value;
    }

    /**
     * Gets the value of the userId property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getUserId() {
        return userId;
    }

    /**
     * Sets the value of the userId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setUserId(String value) {
        this.userId = value;
    }

    /**
     * Gets the value of the title property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getTitle() {
        return title;
    }

    /**
     * Sets the value of the title property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setTitle(String value) {
        this.title = value;
    }

    /**
     * Gets the value of the mobilePhone property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getMobilePhone() {
        return mobilePhone;
    }

    /**
     * Sets the value of the mobilePhone property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setMobilePhone(String value) {
        this.mobilePhone = value;
    }

    /**
     * Gets the value of the workPhone property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getWorkPhone() {
        return workPhone;
    }

    /**
     * Sets the value of the workPhone property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setWorkPhone(String value) {
        this.workPhone = value;
    }

    /**
     * Gets the value of the homePhone property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getHomePhone() {
        return homePhone;
    }

    /**
     * Sets the value of the homePhone property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setHomePhone(String value) {
        this.homePhone = value;
    }


    /**
     * Gets the value of the email property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getEmail() {
        return email;
    }

    /**
     * Sets the value of the email property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setEmail(String value) {
        this.email = value;
    }


    /**
     * Gets the value of the usePin property.
     */
    public boolean isUsePin() {
        return usePin;
    }

    /**
     * Sets the value of the usePin property.
     *
     * @param value whether a PIN is used
     */
    public void setUsePin(boolean value) {
        this.usePin = value;
    }

    /**
     * Gets the value of the pin property.
     *
     * @return possible object is
     * {@link String }
     */
    public String getPin() {
        return pin;
    }

    /**
     * @return the id
     */
    public String getId() {
        // The id is kept as a String, whereas UserWebServiceInterface identifies cardholders by an
        // int id.
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * Sets the value of the pin property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setPin(String value) {
        // Stored as given; no format or length rule on the PIN is enforced here.
        this.pin = value;
    }

    /**
     * Reflection lists every declared field, one per line, so fields added later show up without
     * editing this method.
     */
    @Override
    public String toString() {

        return ToStringBuilder.reflectionToString(this, ToStringStyle.MULTI_LINE_STYLE);
    }


}
