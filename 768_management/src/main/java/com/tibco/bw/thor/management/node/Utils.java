/*
 * Package helpers for the node resources: they locate this bundle's OSGi context, list factory
 * configurations by filter, and format epoch milliseconds as a timestamp string.
 */
package com.tibco.bw.thor.management.node;

import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleReference;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;

final class Utils {

    /**
     * Requires this class to be loaded by a bundle class loader that implements BundleReference;
     * otherwise the cast throws ClassCastException.
     */
    static BundleContext getBundleContext() {
		Bundle bundle = (( BundleReference ) Utils.class.getClassLoader()).getBundle();
		return bundle.getBundleContext();
	}
	
	/**
	 * Turns no match, an empty array and any exception from listConfigurations into null, so
	 * callers only test for null; a non-null result always holds at least one element.
	 */
	public static Configuration[] getFactoryConfiguration(ConfigurationAdmin configAdmin, String filter) {
    	try {
			Configuration[] configs = configAdmin.listConfigurations(filter);
			if (null == configs || configs.length <= 0) {
			    return null;
			} 
			
			return configs;
			
		} catch (Exception e) {
	    	e.printStackTrace();
	    	// ignore the exception
		}

    	return null;
    }
	
	/**
	 * Converts a long time in milliseconds into a formatted string (YYYY-MM-DD
	 * HH:mm:ss:SSS)
	 * 
	 * @param time
	 *            the current time in milliseconds
	 * @return the converted string
	 */
    public static String convertTimeToString(long time) {

        DecimalFormat format2 = new DecimalFormat("00");
        DecimalFormat format3 = new DecimalFormat("000");
        // The calendar uses the JVM's default time zone, so the same millisecond value prints
        // differently on hosts in different zones.
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(time);

        StringBuffer buf = new StringBuffer(80);
        buf.append(cal.get(Calendar.YEAR));
        buf.append('-');
        // Calendar months are zero-based, so January (0) is printed as 01.
        buf.append(format2.format(cal.get(Calendar.MONTH) + 1));
        buf.append('-');
        buf.append(format2.format(cal.get(Calendar.DAY_OF_MONTH)));
        buf.append(' ');
        buf.append(format2.format(cal.get(Calendar.HOUR_OF_DAY)));
        buf.append(':');
        buf.append(format2.format(cal.get(Calendar.MINUTE)));
        buf.append(':');
        buf.append(format2.format(cal.get(Calendar.SECOND)));
        buf.append(':');
        // Milliseconds are padded to three digits, so 7 ms prints as 007, and they are joined to
        // the seconds with ':'.
        buf.append(format3.format(cal.get(Calendar.MILLISECOND)));

        return buf.toString();
    }
}
