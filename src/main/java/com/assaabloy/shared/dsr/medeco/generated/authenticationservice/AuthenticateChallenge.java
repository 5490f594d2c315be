package com.assaabloy.shared.dsr.medeco.generated.authenticationservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 *         &lt;element name="challengeResponse" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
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
    "challengeResponse"
})
@XmlRootElement(name = "AuthenticateChallenge")
public class AuthenticateChallenge {

    // Only the field is bound, because of FIELD access, so renaming it renames the XML element
    // "challengeResponse". It travels as base64 text and may be null, as minOccurs="0" allows.
    protected byte[] challengeResponse;

    /**
     * Gets the value of the challengeResponse property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getChallengeResponse() {
        return challengeResponse;
    }

    /**
     * Sets the value of the challengeResponse property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setChallengeResponse(byte[] value) {
        // The cast does nothing; the caller's array is stored without copying, so later changes to
        // it show in the request.
        this.challengeResponse = ((byte[]) value);
    }

}
