/*
 * Registers an FTLProvider as the ExecutionStatsHelper OSGi service when the bundle starts, and
 * keeps the bundle context in a static field until it stops. If the provider cannot be built, a
 * warning is logged and the bundle still starts. Two static helpers supply what
 * FTLProvider.initConnection reads: the FTL connection settings, taken from JVM system properties
 * with FTLConstants defaults, and the agent member name, read from bwagent.ini.
 */
package com.tibco.bw.thor.management.execution.stats.ftl;

import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.execution.stats.ftl.client.FTLProvider;
import com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper;
import com.tibco.neo.exception.BaseException;

import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Activator implements BundleActivator {

	/**
	 * Static so that getContext can pass the context to other classes in this package; set in
	 * start and cleared in stop.
	 */
	private static BundleContext context;
	/**
	 * Holds the service registration made in start.
	 */
	private final List<ServiceRegistration<?>> registrations = new ArrayList<ServiceRegistration<?>>();
	private final Logger logger = LoggerFactory.getLogger(Activator.class);
	
	static BundleContext getContext() {
		return context;
	}	

	@Override
	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;
		
		try {
			// Building the provider loads the FTL client classes. Because Throwable is caught, a
			// linkage error from missing FTL libraries is logged as a warning just like an
			// exception, and start returns normally without registering the service.
			ExecutionStatsHelper ftlprovider = new FTLProvider();					
			registrations.add(bundleContext.registerService(
					ExecutionStatsHelper.class.getName(), ftlprovider,
					null));
		} catch (Throwable e) {
			logger.warn("Could not load FTL Client library bundles. Ignore if not using TIBCO FTL as your FTL server in your applications.");
		}
		
		
	}

	@Override
	public void stop(BundleContext bundleContext) throws Exception {
		context = null;
	}

	/**
	 * Each value comes from the JVM system property of the same name and falls back to its
	 * FTLConstants default. For example, with bw.monitor.ftlendpoint unset, the endpoint is
	 * "bwadmin-stats-endpoint". A new map is built on every call.
	 */
	public static Map<String, String> getConfigProperties() {

		final HashMap<String, String> config = new HashMap<String, String>();
		config.put(
				FTLConstants.FTL_RELAM_SERVER_URL_PROPERTY,
				System.getProperty(FTLConstants.FTL_RELAM_SERVER_URL_PROPERTY,
						FTLConstants.FTL_RELAM_SERVER_URL_PROPERTY_DEFAULT));
		config.put(
				FTLConstants.FTL_APPLICATION_NAME_PROPERTY,
				System.getProperty(FTLConstants.FTL_APPLICATION_NAME_PROPERTY,
						FTLConstants.FTL_APPLICATION_NAME_PROPERTY_DEFAULT));
		config.put(
				FTLConstants.FTL_IDENTIFIER_PROPERTY,
				System.getProperty(FTLConstants.FTL_IDENTIFIER_PROPERTY,
						FTLConstants.FTL_IDENTIFIER_PROPERTY_DEFAULT));
		config.put(
				FTLConstants.FTL_SECONDARY_URL_PROPERTY,
				System.getProperty(FTLConstants.FTL_SECONDARY_URL_PROPERTY,
						FTLConstants.FTL_SECONDARY_URL_PROPERTY_DEFAULT));
		config.put(
				FTLConstants.FTL_USERNAME_PROPERTY,
				System.getProperty(FTLConstants.FTL_USERNAME_PROPERTY,
						FTLConstants.FTL_USERNAME_PROPERTY_DEFAULT));
		config.put(
				FTLConstants.FTL_PASSWORD_PROPERTY,
				System.getProperty(FTLConstants.FTL_PASSWORD_PROPERTY,
						FTLConstants.FTL_PASSWORD_PROPERTY_DEFAULT));
		config.put(
				FTLConstants.FTL_ENDPOINT_PROPERTY,
				System.getProperty(FTLConstants.FTL_ENDPOINT_PROPERTY,
						FTLConstants.FTL_ENDPOINT_PROPERTY_DEFAULT));
		config.put(
				FTLConstants.FTL_DATA_FORMAT_PROPERTY,
				System.getProperty(FTLConstants.FTL_DATA_FORMAT_PROPERTY,
						FTLConstants.FTL_DATA_FORMAT_PROPERTY_DEFAULT));		
		config.put(
				FTLConstants.FTL_INBOX_PROPERTY,
				System.getProperty(FTLConstants.FTL_INBOX_PROPERTY,
						FTLConstants.FTL_INBOX_PROPERTY_DEFAULT));
		// The stats format falls back to byteStream, under which FTLProvider publishes only list
		// payloads, as arrays of FTL messages.
		config.put(
				FTLConstants.BW_STATS_DATA_FORMAT,
				System.getProperty(FTLConstants.BW_STATS_DATA_FORMAT,
						FTLConstants.STATS_FORMAT_BYTE));
		
		return config;

	}
	
	/**
	 * Looks up the agent member name in bwagent.ini, in the configuration folder under the BW6
	 * home.
	 */
	public static String getAgentName()
	{
		Path configFolder = SetupUtils.getConfigurationPath(SetupUtils.getBW6Home());
		Path agentConfig = configFolder.resolve("bwagent.ini");
		Properties agentconfig = null;
		try {
			agentconfig = FileUtils.loadPropertiesIfFileExists(agentConfig.toFile());
		} catch (BaseException e) {
			// A load failure is only printed, so agentconfig stays null and the method returns
			// null.
			e.printStackTrace();
		}
		
		// Properties.getProperty also gives null when the file loads but has no member name key.
		return agentconfig == null ? null : agentconfig.getProperty(FTLConstants.AGENT_NAME_PROPERTY);		
	}
	
}
