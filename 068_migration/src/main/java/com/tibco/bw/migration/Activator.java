package com.tibco.bw.migration;

import com.tibco.bw.migration.debug.MigrationLogger;

import java.util.Hashtable;

import org.eclipse.osgi.service.debug.DebugOptions;
import org.eclipse.osgi.service.debug.DebugOptionsListener;
import org.eclipse.osgi.service.debug.DebugTrace;
import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

/**
 * The activator class controls the plug-in life cycle
 */
public class Activator implements BundleActivator{

	// The plug-in ID
	public static final String PLUGIN_ID = "com.tibco.bw.migration";

	// The shared instance
	private static Activator plugin;
	
	/**
	 * Created in the constructor so the listener object already exists when start registers it.
	 */
	private final MigrationLogger debugTracer;

	/**
	 * The constructor
	 */
	public Activator() {
		debugTracer = new MigrationLogger();
	}

	public void start(BundleContext context) throws Exception {
		// Set before registration so getDefault returns this instance from start onward; stop
		// clears it again, so getDefault returns null after stop.
		plugin = this;
		
		// register the logger as a debug options listener for this bundle
		Hashtable<String, String> properties = new Hashtable<String, String>(4);
		properties.put("listener.symbolic.name", PLUGIN_ID); //$NON-NLS-1$
		// The listener.symbolic.name property ties this listener to this bundle's debug options
		// only.
		context.registerService(DebugOptionsListener.class, debugTracer, properties);
		ServiceReference<DebugOptions> optionsRef = context.getServiceReference(DebugOptions.class);
		if (optionsRef != null) {
			DebugOptions options = context.getService(optionsRef);
			if (options != null) {
				tracer = options.newDebugTrace(PLUGIN_ID);
			}
			context.ungetService(optionsRef);
		}
		
	}

	public void stop(BundleContext context) throws Exception {
		plugin = null;
	}
	private  DebugTrace tracer = null;
	
	/**
	 * Returns DebugTrace
	 */
	public static DebugTrace getTrace() {
		Activator current = plugin;
		return current == null ? null : current.tracer;
	}
	/**
	 * Returns the shared instance
	 *
	 * @return the shared instance
	 */
	public static Activator getDefault() {
		return plugin;
	}
}
