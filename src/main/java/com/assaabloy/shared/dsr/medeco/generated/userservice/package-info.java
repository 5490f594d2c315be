/**
 * Makes JAXB bind the elements of this package's classes in the xtIntegratorServices namespace,
 * qualified.
 */
@XmlSchema(namespace = "http://medeco.com/xtIntegratorServices", elementFormDefault = XmlNsForm.QUALIFIED)
package com.assaabloy.shared.dsr.medeco.generated.userservice;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
