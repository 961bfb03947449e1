/*
 * Registers a UDPProvider as the OSGi ExecutionStatsHelper service when the framework property
 * bw.monitor.provider equals "UDP", ignoring case. It also hands the UDP port and data-format
 * properties to the provider. start stores the BundleContext in a static field that
 * getConfigProperties reads, so the properties can only be read between start and stop. After stop
 * sets the field to null, getConfigProperties throws NullPointerException.
 */
package com.tibco.bw.thor.management.execution.stats.udp;

import com.tibco.bw.thor.management.execution.stats.helper.ExecutionStatsHelper;
import com.tibco.bw.thor.management.execution.stats.udp.client.UDPProvider;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceRegistration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Activator implements BundleActivator {

    /**
     * Static so that UDPProvider can reach the framework properties through getConfigProperties
     * without being given the context.
     */
    private static BundleContext context;

    public static final String STATS_PROVIDER_TYPE = "bw.monitor.provider";
    
    public static final String UDP_PORT = "bw.monitor.udp.port";
    public static final String BW_STATS_DATA_FORMAT = "bw.monitor.data.format";
    
    private final List<ServiceRegistration<?>> registrations = new ArrayList<ServiceRegistration<?>>();
    
    private final Logger        logger         = LoggerFactory.getLogger(Activator.class);

    static BundleContext getContext() {
        return context;
    }

    /*
     * (non-Javadoc)
     * @see org.osgi.framework.BundleActivator#start(org.osgi.framework.BundleContext)
     */
    public void start(BundleContext bundleContext) throws Exception {

        Activator.context = bundleContext;

        // A missing property yields null, and equalsIgnoreCase then returns false, so no service
        // is registered; "udp" or "Udp" do match.
        if ("UDP".equalsIgnoreCase(Activator.context.getBundle().getBundleContext()
                .getProperty(STATS_PROVIDER_TYPE))) {
            
            ExecutionStatsHelper udpProvider = new UDPProvider();
            registrations.add(bundleContext.registerService(ExecutionStatsHelper.class.getName(), udpProvider, null));
            logger.info("UDP Provider Initialised");
        }
    }

    public static Map<String, String> getConfigProperties() {
        
        Map<String, String> config = new HashMap<String, String>();
        // Both keys are always put, even when a property is unset, in which case the value is
        // null; containsKey on this map therefore always returns true.
        config.put(UDP_PORT, Activator.context.getBundle().getBundleContext().getProperty(UDP_PORT));
        config.put(BW_STATS_DATA_FORMAT, Activator.context.getBundle().getBundleContext().getProperty(BW_STATS_DATA_FORMAT));

        return config;
    }
    
    /*
     * (non-Javadoc)
     * @see org.osgi.framework.BundleActivator#stop(org.osgi.framework.BundleContext)
     */
    public void stop(BundleContext bundleContext) throws Exception {
        Activator.context = null;
    }

}
