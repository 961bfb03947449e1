/*
 * Static helpers for the statistics code, used independently of one another. They find the bundle
 * context, resolve and create the statistics directory, and format and parse timestamps. They also
 * list factory configurations, wrap text in the localized debug message, and give a statistics
 * logger Info level plus a file appender through the LoggerConfigurationManager service. Failures
 * are handled differently from method to method: some print a stack trace and return 0 or null,
 * while the logger setup passes its exceptions to the caller.
 */
package com.tibco.bw.thor.management.monitor.stats.util;

import com.tibco.bw.thor.management.model.node.LoggerInfo;
import com.tibco.bw.thor.management.monitor.stats.resources.ResourcesMessageBundle;
import com.tibco.bw.thor.runtime.api.LoggerConfigurationManager;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.net.URI;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.datatype.DatatypeConfigurationException;
import javax.xml.datatype.DatatypeFactory;
import javax.xml.datatype.XMLGregorianCalendar;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.BundleReference;
import org.osgi.framework.ServiceReference;
import org.osgi.service.cm.Configuration;
import org.osgi.service.cm.ConfigurationAdmin;

public class Utils {

	public static BundleContext getBundleContext(){
		// This cast works only when the class is loaded by an OSGi bundle class loader that
		// implements BundleReference; otherwise it throws ClassCastException.
		Bundle bundle = ((BundleReference)Utils.class.getClassLoader()).getBundle();
		return bundle.getBundleContext();
	}
	
	public static String getOrCreateStatDirectoryPath(String bwEngineName, String statisticsDirectoryPath) {
		// Only a null or empty argument falls back to the path of the osgi.configuration.area URI,
		// with the engine name appended directly. For example, file:/cfg/ and engine E give
		// /cfg/E/statistics on Unix.
		if (statisticsDirectoryPath == null || statisticsDirectoryPath.isEmpty()) {
			String userRoot = System.getProperty("osgi.configuration.area");
			if (userRoot != null) {
				URI theURI = URI.create(userRoot);
				userRoot = theURI.getPath();

				statisticsDirectoryPath = userRoot + bwEngineName + File.separator + "statistics";
			}

		}
		File dir = new File (statisticsDirectoryPath);
		if (!dir.exists()) {
			// The path is returned whether or not mkdirs() succeeds.
			dir.mkdirs();
		}
		
		return statisticsDirectoryPath;
	}
    
    /**
     * Produces year-month-day hour:minute:second:millis in the default time zone, with a colon,
     * not a dot, before the milliseconds.
     */
    public static String convertTimeToString(long time) {
        DecimalFormat df2 = new DecimalFormat("00");
        DecimalFormat df3 = new DecimalFormat("000");
        
        GregorianCalendar cal = new GregorianCalendar();
        cal.setTimeInMillis(time);
    
        StringBuffer res = new StringBuffer(80);
    
        res.append(cal.get(Calendar.YEAR));
        res.append('-');
        // Calendar.MONTH counts from zero, so 1 is added, and the "00" pattern pads, so month
        // index 2 prints as "03".
        res.append(df2.format(cal.get(Calendar.MONTH) + 1));
        res.append('-');
        res.append(df2.format(cal.get(Calendar.DATE)));
        res.append(' ');
        res.append(df2.format(cal.get(Calendar.HOUR_OF_DAY)));
        res.append(':');
        res.append(df2.format(cal.get(Calendar.MINUTE)));
        res.append(':');
        res.append(df2.format(cal.get(Calendar.SECOND)));
        res.append(':');
        // The "000" pattern pads milliseconds, so 5 prints as "005".
        res.append(df3.format(cal.get(Calendar.MILLISECOND)));
    
        return res.toString();
    }
    
    /**
     * Expects an XML Schema dateTime string and returns epoch milliseconds; 0 is returned only
     * when the DatatypeFactory cannot be created.
     */
    public static long convertTimeToLong(String timeInString) {
        try {
            XMLGregorianCalendar xcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(timeInString);
          
            java.util.Calendar calendar = xcal.toGregorianCalendar(); 
            java.util.Date date = calendar.getTime();
            return date.getTime();
        } catch (DatatypeConfigurationException e) {        
           e.printStackTrace();
        }
        return 0;
    }
    
    /**
     * The factory pid is passed as the filter argument of listConfigurations. Null comes back for
     * no match, an empty array, or any exception, so callers should test for null.
     */
    public static Configuration[] getFactoryConfiguration(ConfigurationAdmin cm, String factoryPid) {
		Configuration[] configs;
		try {
			configs = cm.listConfigurations(factoryPid);
			if (configs != null && configs.length > 0) {
				return configs;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return null;
	}
    
    /**
     * The given text becomes the sole argument of the DEBUG_FORMAT1 message.
     */
    public static String getLocalizedMessage(String string) {
		Object[] objs = { string };
		LocalizedMessage debugMessage = new LocalizedMessage(ResourcesMessageBundle.DEBUG_FORMAT1, objs);
		return debugMessage.getLocalizedMessage();
	}
    
    /**
	 * This method sets the given logger to Info level and configures a file
	 * appender for it. The appender is added only if there are no appenders
	 * configured for logger with given name.
	 * 
	 * @param componentContext
	 * @param name
	 *            logger String
	 * @param logName
	 *            log file name String
	 * @param appenderName
	 *            appender name String
	 * 
	 * @throws Exception
	 */
	public static void createDefaultStatsLoggerConfiguration(BundleContext componentContext, String name, String logName,
			String appenderName) throws Exception {

		// A null context or a missing service leaves the logger configuration unchanged, with no
		// error.
		if (componentContext != null) {
			ServiceReference<LoggerConfigurationManager> sref = componentContext
					.getServiceReference(LoggerConfigurationManager.class);
			if (sref != null) {
				try {
					LoggerConfigurationManager loggerConfigurationManager = componentContext.getService(sref);
					if (loggerConfigurationManager != null) {

						LoggerInfo loggerInfo = loggerConfigurationManager.getLoggerConfiguration(name);

						// The level is changed only when the logger's configuration exists and its
						// level differs from Info, compared ignoring case.
						if (loggerInfo != null && !LoggerConfigurationManager.LogLevel.Info.toString()
								.equalsIgnoreCase(loggerInfo.getLogLevel())) {
							
								loggerConfigurationManager.changeLogLevel(name, LoggerConfigurationManager.LogLevel.Info);
						}
						
						if (loggerInfo != null) {
							// Adding an appender only when none exist keeps repeated calls from
							// attaching duplicate appenders.
							if (loggerInfo.getAppenderList() == null || loggerInfo.getAppenderList().length == 0) {
								loggerConfigurationManager.addDynamicFileAppender(name, logName, appenderName);	
							}
						}
					}
				} finally {
					// The service is released in finally even when a manager call throws, and the
					// exception still reaches the caller.
					componentContext.ungetService(sref);
				}
			}
		} 
	}

}
