/*
 * Builds the monitoring listener named by the provider property, under a class-wide lock, and
 * keeps it in a static field that this and later calls return.
 */
package com.tibco.bw.thor.management.transport.monitor;

import com.tibco.bw.thor.management.transport.monitor.ftl.FTLMonitorListener;
import com.tibco.bw.thor.management.transport.monitor.rest.RESTMonitorListener;
import com.tibco.bw.thor.management.transport.monitor.udp.UDPMonitorListener;

import java.util.Properties;

public class MonitorListenerFactory {

	private volatile static MonitorListener instance = null;
	/**
	 * Overwritten with the provider value on every call that carries the property.
	 */
	private static String STATS_PROVIDER_TYPE = "UDP";

	public static MonitorListener getInstance(Properties persistenceProps) {
		synchronized (MonitorListenerFactory.class) {

			if (persistenceProps
					.containsKey(MonitorConstants.PROVIDER_PROPERTY)) {
				STATS_PROVIDER_TYPE = persistenceProps
						.getProperty(MonitorConstants.PROVIDER_PROPERTY);
				// Each matched provider builds a new listener that replaces the stored one; "csv",
				// an unrecognised value, or a call without the property leaves the previous
				// instance in place, which is null if none was built yet.
				switch (STATS_PROVIDER_TYPE) {
				case MonitorConstants.FTL_PROVIDER_TYPE:
					instance = new FTLMonitorListener(
							persistenceProps);
					break;
				case MonitorConstants.REST_PROVIDER_TYPE:
					instance = new RESTMonitorListener(
							persistenceProps);
					break;
				case MonitorConstants.CSV_PROVIDER_TYPE:
					break;
				case MonitorConstants.UDP_PROVIDER_TYPE:
					instance = new UDPMonitorListener(
							persistenceProps);
					break;
				}
			}

		}
		return instance;
	}
}
