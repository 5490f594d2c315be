/**
 * Sets the default XML namespace JAXB uses for response wrappers.
 */
@XmlSchema(namespace = "http://xml.assaabloy.com/dsr/2.0")
package com.assaabloy.shared.dsr.model.external.responsewrapper;

import javax.xml.bind.annotation.XmlSchema;
