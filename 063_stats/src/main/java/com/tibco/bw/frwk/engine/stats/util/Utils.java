/*
 * Static helpers for the stats collectors: they find the OSGi bundle context, resolve and create
 * the statistics directory, convert timestamps between epoch milliseconds and text, list
 * ConfigAdmin configurations, format localized debug text and prepare a stats logger. The methods
 * share no state. convertTimeToLong and getFactoryConfiguration print caught exceptions and return
 * 0 or null, while the logger setup lets exceptions propagate.
 */
package com.tibco.bw.frwk.engine.stats.util;

import com.tibco.bw.frwk.engine.stats.resources.ResourcesMessageBundle;
import com.tibco.bw.thor.management.model.node.LoggerInfo;
import com.tibco.bw.thor.runtime.api.LoggerConfigurationManager;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.net.URI;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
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

public class Utils
{
	public static BundleContext getBundleContext()
	{
		// Works only when this class is loaded by an OSGi bundle class loader; otherwise the cast
		// throws.
		Bundle b = ((BundleReference)Utils.class.getClassLoader()).getBundle();
        return b.getBundleContext();
	}
	
	public static String getOrCreateStatDirectoryPath(String bwEngineName, String dirPath){
		// With no directory given, the path comes from the osgi.configuration.area URI, e.g.
		// file:/opt/cfg/ and engine E give /opt/cfg/E/statistics.
		if(dirPath == null || dirPath.isEmpty()){
			String configAreaPath = System.getProperty("osgi.configuration.area");
			if(configAreaPath != null){
				configAreaPath = URI.create(configAreaPath).getPath();
				dirPath = configAreaPath + bwEngineName + File.separator + "statistics";
			}
		}
		File file = new File(dirPath);
		if(!file.exists())
			file.mkdirs();
		
		return dirPath;
	}
	
	public static String convertTimeToString(long time){

		DecimalFormat format2 = new DecimalFormat("00");
		DecimalFormat format3 = new DecimalFormat("000");
		
		GregorianCalendar cal = new GregorianCalendar();
		cal.setTimeInMillis(time);

		StringBuffer buf = new StringBuffer(80);
		buf.append(cal.get(Calendar.YEAR)).append('-');
		// Calendar months are zero-based, so January (0) prints as 01.
		buf.append(format2.format(cal.get(Calendar.MONTH)+1)).append('-');
		buf.append(format2.format(cal.get(Calendar.DATE))).append(' ');
		buf.append(format2.format(cal.get(Calendar.HOUR_OF_DAY))).append(':');
		buf.append(format2.format(cal.get(Calendar.MINUTE))).append(':');
		buf.append(format2.format(cal.get(Calendar.SECOND))).append(':');
		// A colon, not a dot, precedes the three-digit milliseconds, e.g. 5 prints as 005.
		buf.append(format3.format(cal.get(Calendar.MILLISECOND)));
		return buf.toString();
	}
	
	public static long convertTimeToLong(String time){
		
		try{
			// Expects XML Schema lexical form such as xsd:dateTime; a malformed string throws
			// IllegalArgumentException, which is not caught here.
			XMLGregorianCalendar xcal = DatatypeFactory.newInstance().newXMLGregorianCalendar(time);
			Calendar c2 = xcal.toGregorianCalendar();
			Date date = c2.getTime();
			return date.getTime();
			
		} catch(DatatypeConfigurationException e){
			e.printStackTrace();
		}
		
		// Reached only when no DatatypeFactory can be built.
		return 0;
	}
	
	public static Configuration[] getFactoryConfiguration(ConfigurationAdmin configAdmin, String filter){
		try{
			// ConfigurationAdmin returns null when nothing matches, and an empty array is turned
			// into null too, so callers test only for null.
			Configuration[] configs = configAdmin.listConfigurations(filter);
			if(configs != null && configs.length > 0)
				return configs;
			
		} catch(Exception e){
			e.printStackTrace();
		} 
		
		return null;
	}
	
	public static String getLocalizedMessage(String message){
		
		Object[] args = new Object[]{
				message
		};
		
		LocalizedMessage debugMessage = new LocalizedMessage(ResourcesMessageBundle.DEBUG_FORMAT1, args);
		return debugMessage.getLocalizedMessage();
	}
	
	/**
	 * Forces the named logger to Info and adds a file appender only if it has none; a missing
	 * context, service or logger skips this silently.
	 */
	public static void createDefaultStatsLoggerConfiguration(BundleContext bundleContext, String loggerName, String fileName, String appenderName) throws Exception{
		
		if(bundleContext != null){
			ServiceReference<LoggerConfigurationManager> serviceRef = bundleContext.getServiceReference(LoggerConfigurationManager.class);
			if (serviceRef != null){
				try{
					LoggerConfigurationManager loggerService = bundleContext.getService(serviceRef);
					
					if (loggerService != null){
						 
						 LoggerInfo loggerInfo = loggerService.getLoggerConfiguration(loggerName);
						 if(loggerInfo != null
								 && !LoggerConfigurationManager.LogLevel.Info.toString().equalsIgnoreCase(loggerInfo.getLogLevel())){
							 loggerService.changeLogLevel(loggerName, LoggerConfigurationManager.LogLevel.Info);
						 }
						 
						 // Uses the loggerInfo read before the level change; a null or empty
						 // appender list both count as none.
						 if(loggerInfo != null 
								 && (loggerInfo.getAppenderList() == null || loggerInfo.getAppenderList().length == 0)){
							 loggerService.addDynamicFileAppender(loggerName, fileName, appenderName);
						 }
					}
					
				} finally {
					// Releases the service reference even when a call above throws.
					bundleContext.ungetService(serviceRef);
				}
			}
		}
	}
}
