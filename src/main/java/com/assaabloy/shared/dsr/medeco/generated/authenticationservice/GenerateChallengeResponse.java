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
 *         &lt;element name="GenerateChallengeResult" type="{http://medeco.com/xtIntegratorServices}ChallengeResponse" minOccurs="0"/>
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
    "generateChallengeResult"
})
@XmlRootElement(name = "GenerateChallengeResponse")
public class GenerateChallengeResponse {

    // Declared as ChallengeResponse, so the result holds both Status and Challenge. The explicit
    // name matches the capitalised element; without it the result would stay null.
    @XmlElement(name = "GenerateChallengeResult")
    protected ChallengeResponse generateChallengeResult;

    /**
     * Gets the value of the generateChallengeResult property.
     * 
     * @return
     *     possible object is
     *     {@link ChallengeResponse }
     *     
     */
    public ChallengeResponse getGenerateChallengeResult() {
        // May be null, since the element is optional.
        return generateChallengeResult;
    }

    /**
     * Sets the value of the generateChallengeResult property.
     * 
     * @param value
     *     allowed object is
     *     {@link ChallengeResponse }
     *     
     */
    public void setGenerateChallengeResult(ChallengeResponse value) {
        this.generateChallengeResult = value;
    }

}
