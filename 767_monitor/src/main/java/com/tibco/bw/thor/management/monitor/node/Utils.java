/*
 * Static helpers for the node monitoring code. They find this bundle's OSGi BundleContext, list
 * Configuration Admin entries that match a filter, and format epoch milliseconds as a date-time
 * string in the default time zone.
 */
package com.tibco.bw.thor.management.monitor.node;

import java.text.DecimalFormat;
import java.util.GregorianCalendar;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleReference;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;

final class Utils
{
    static BundleContext getBundleContext()
    {
        // The cast works only when an OSGi bundle class loader loaded this class; otherwise it
        // throws ClassCastException.
        Bundle bundle = ((BundleReference) Utils.class.getClassLoader()).getBundle();

        return bundle.getBundleContext();
    }

    public static Configuration[] getFactoryConfiguration(ConfigurationAdmin configAdmin, String filter)
    {
        try
        {
            Configuration[] configs = configAdmin.listConfigurations(filter);

            // An empty result is turned into null, so callers only need to check for null. Any
            // exception is printed and also yields null.
            if ((configs == null) || (configs.length <= 0)) {
                return null;
            }
            return configs;
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        return null;
    }

    public static String convertTimeToString(long time)
    {
        DecimalFormat format2 = new DecimalFormat("00");
        DecimalFormat format3 = new DecimalFormat("000");

        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(time);

        StringBuffer buf = new StringBuffer(80);
        // Fields are year (not padded), month (made 1-based), day, 24-hour hour, minute, second
        // and milliseconds. For example, 1500 ms past the epoch in UTC gives 1970-01-01
        // 00:00:01:500.
        buf.append(cal.get(1));
        buf.append('-');
        buf.append(format2.format(cal.get(2) + 1));
        buf.append('-');
        buf.append(format2.format(cal.get(5)));
        buf.append(' ');
        buf.append(format2.format(cal.get(11)));
        buf.append(':');
        buf.append(format2.format(cal.get(12)));
        buf.append(':');
        buf.append(format2.format(cal.get(13)));
        buf.append(':');
        buf.append(format3.format(cal.get(14)));

        return buf.toString();
    }
}
