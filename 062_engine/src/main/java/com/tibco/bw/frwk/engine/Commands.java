/*
 * Implements two Felix shell commands that print BW engine information to the console. activate
 * stores the bundle context, and both commands depend on it, so it must be called before le or
 * lec, or they fail on a null context. Each command looks up one service by class, prints the
 * names it lists, and releases the service in a finally block.
 */
package com.tibco.bw.frwk.engine;

import com.tibco.bw.frwk.api.BWEngineManager;

import java.util.Collection;

import org.apache.felix.service.command.Descriptor;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;

public class Commands {

	private BundleContext context;

	public void activate(BundleContext ctx) {
		this.context = ctx;
	}

	@Descriptor("Print information about BW Engines")
	public void le() throws Exception {
		ServiceReference<BWEngineManager> ref = context
				.getServiceReference(BWEngineManager.class);
		// With no registered service there is nothing to release, so the command returns before
		// calling getService.
		if (ref == null) {
			System.err.println("No BWEngineManager service registered");
			return;
		}
		BWEngineManager manager = context.getService(ref);
		try {
			Collection<String> act = manager.listBWEngines();
			System.out.println("BW Process Engines:");
			if (act.size() > 0) {
				for (String s : act) {
					System.out.println("  " + s);
				}
			} else {
				System.out.println("No BW Engine configuration found");
			}
		} finally {
			// Running in finally balances the getService call even when listing throws.
			context.ungetService(ref);
		}
	}

	@Descriptor("Print information about BW Engine Configurations")
	public void lec() throws Exception {
		ServiceReference<BWEngineConfigurator> ref = context
				.getServiceReference(BWEngineConfigurator.class);
		if (ref == null) {
			System.err.println("No BWEngineConfigurator service registered");
			return;
		}
		BWEngineConfigurator manager = context
				.getService(ref);
		try {
			Collection<String> act = manager.listBWEngineConfigurations();
			System.out.println("BW Process Engine Configurations:");
			if (act.size() > 0) {
				for (String s : act) {
					// Configurations are printed unindented and each is followed by a blank line,
					// unlike the indented engine names in le.
					System.out.println(s);
					System.out.println();					
				}
			} else {
				System.out.println("No BW Engine configuration found");
			}
		} finally {
			context.ungetService(ref);
		}
	}
	
}
