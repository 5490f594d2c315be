/**
 * Sets the default XML namespace for JAXB-bound types declared in this package.
 */
@XmlSchema(namespace = "http://xml.assaabloy.com/dsr/2.1")
package com.assaabloy.shared.dsr.serviceendpoint;

import javax.xml.bind.annotation.XmlSchema;
