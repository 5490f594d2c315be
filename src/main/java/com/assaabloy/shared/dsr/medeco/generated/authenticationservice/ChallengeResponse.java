package com.assaabloy.shared.dsr.medeco.generated.authenticationservice;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for ChallengeResponse complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ChallengeResponse">
 *   &lt;complexContent>
 *     &lt;extension base="{http://medeco.com/xtIntegratorServices}StatusResponse">
 *       &lt;sequence>
 *         &lt;element name="Challenge" type="{http://www.w3.org/2001/XMLSchema}base64Binary" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ChallengeResponse", propOrder = {
    "challenge"
})
public class ChallengeResponse
    extends StatusResponse
{

    // ChallengeResponse extends StatusResponse, so Status is written before Challenge; propOrder
    // only orders fields declared in this class. Challenge is optional and may be null.
    @XmlElement(name = "Challenge")
    protected byte[] challenge;

    /**
     * Gets the value of the challenge property.
     * 
     * @return
     *     possible object is
     *     byte[]
     */
    public byte[] getChallenge() {
        return challenge;
    }

    /**
     * Sets the value of the challenge property.
     * 
     * @param value
     *     allowed object is
     *     byte[]
     */
    public void setChallenge(byte[] value) {
        // Stores the caller's array reference without copying it.
        this.challenge = ((byte[]) value);
    }

}
