package com.assaabloy.shared.dsr.medeco.generated.authenticationservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for anonymous complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType>
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="AuthenticateChallengeResult" type="{http://medeco.com/xtIntegratorServices}StatusResponse" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = {
    "authenticateChallengeResult"
})
@XmlRootElement(name = "AuthenticateChallengeResponse")
public class AuthenticateChallengeResponse {

    // The explicit name binds the capitalised "AuthenticateChallengeResult" element, which differs
    // from the field name; without it the result would not be read and this field would stay null.
    @XmlElement(name = "AuthenticateChallengeResult")
    protected StatusResponse authenticateChallengeResult;

    /**
     * Gets the value of the authenticateChallengeResult property.
     * 
     * @return
     *     possible object is
     *     {@link StatusResponse }
     *     
     */
    public StatusResponse getAuthenticateChallengeResult() {
        // May be null when the reply leaves out the element, which minOccurs="0" allows, so
        // callers must check before reading the status.
        return authenticateChallengeResult;
    }

    /**
     * Sets the value of the authenticateChallengeResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link StatusResponse }
     *     
     */
    public void setAuthenticateChallengeResult(StatusResponse value) {
        this.authenticateChallengeResult = value;
    }

}
