package com.tibco.bw.palette.oebs.runtime.utils;

import java.util.Date;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;

/**
 * Reads the XML Schema date and dateTime values of an activity's input ("2024-05-01",
 * "2024-05-01T10:30:00Z"); one without a zone is taken in the default time zone.
 */
public class TimeFormatUtil {

	public static Date getFormatDate(String value) throws DatatypeConfigurationException {
		return DatatypeFactory.newInstance().newXMLGregorianCalendar(value.trim()).toGregorianCalendar().getTime();
	}
}
