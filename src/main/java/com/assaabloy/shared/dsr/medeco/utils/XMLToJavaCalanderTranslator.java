package com.assaabloy.shared.dsr.medeco.utils;

import com.assaabloy.shared.dsr.translator.Translator;

import java.util.Date;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

// Translates a Java date to an XML dateTime and back.
public class XMLToJavaCalanderTranslator implements Translator<Date, XMLGregorianCalendar> {

	@Override
	public XMLGregorianCalendar externalize(Date internal) {
		if (internal == null) {
			return null;
		}
		// A calendar in the JVM default time zone, so the XML value carries that zone's offset.
		GregorianCalendar calendar = new GregorianCalendar();
		calendar.setTime(internal);
		return toXMLGregorianCalendar(calendar);
	}

	@Override
	public Date internalizer(XMLGregorianCalendar external) {
		// A null value gives null. The instant is kept and the zone is dropped.
		if (external == null) {
			return null;
		}
		return external.toGregorianCalendar().getTime();
	}

	/**
	 * Also used by AuditSearchTranslator, and null gives null. A missing DatatypeFactory
	 * implementation becomes an unchecked IllegalStateException.
	 */
	static XMLGregorianCalendar toXMLGregorianCalendar(GregorianCalendar calendar) {
		if (calendar == null) {
			return null;
		}
		try {
			return DatatypeFactory.newInstance().newXMLGregorianCalendar(calendar);
		} catch (DatatypeConfigurationException e) {
			throw new IllegalStateException("No XML datatype factory", e);
		}
	}

}
