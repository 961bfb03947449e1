/*
 * Adds console commands in the "bw" scope that list activities, event sources and activity types,
 * and that check for activity icons. It does this by registering itself as an OSGi service with
 * the command scope and function properties. activate must run before any command, because it
 * stores the BundleContext that each command uses to look up services. Each command looks up the
 * ActivityManager or ResourcesManager service when it is called, prints to standard output, and
 * releases the service in a finally block. deactivate removes the registration and can be called
 * more than once.
 */
package com.tibco.bw.frwk.util;

import com.tibco.bw.frwk.ActivityManager;
import com.tibco.bw.frwk.api.ResourcesManager;

import java.util.Collection;
import java.util.Hashtable;

import org.apache.felix.service.command.Descriptor;
import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.framework.ServiceRegistration;

@SuppressWarnings("restriction")
public class ConsoleCommands {

	/**
	 * Each name here must match a public method, because the command shell calls methods by these
	 * names.
	 */
	public static final String[] COMMANDS = {"las", "les", "lat", "geticon"};
	
	public ServiceRegistration<ConsoleCommands> registration;
	
	private BundleContext context;
	
	public void activate(BundleContext context) {
		this.context = context;
		Hashtable<String, Object> props = new Hashtable<String, Object>();
		props.put("osgi.command.scope", "bw");
		props.put("osgi.command.function", COMMANDS);
		// The registration is kept so that deactivate can unregister the service.
		registration = context.registerService(ConsoleCommands.class, this, props);
	}
	
	public void deactivate() {
		if (registration != null) {
			registration.unregister();
			// Setting the field to null makes a second deactivate call do nothing.
			registration = null;
		}
	}
	
	@Descriptor("List all instantiated Activities")
	public void las() throws Exception {
		
		// The service is looked up on each call, so a manager registered after activation is still
		// found.
		ServiceReference<ActivityManager> ref = context.getServiceReference(ActivityManager.class);

		if (ref == null) {
			System.err.println("No ActivityManager service registered");
			return;
		}

		ActivityManager activityManager = context.getService(ref);
		try {
			Collection<String> act = activityManager.listActivities();
			System.out.println("Activities:");
			for (String s : act)
				System.out.println("  "+ s);
		} finally {
			// Releasing in finally balances the getService call, even when the listing throws.
			context.ungetService(ref);
		}
	}

	@Descriptor("List all instantiated EventSources")
	public void les() throws Exception {
		
		ServiceReference<ActivityManager> ref = context.getServiceReference(ActivityManager.class);

		if (ref == null) {
			System.err.println("No ActivityManager service registered");
			return;
		}

		ActivityManager activityManager = context.getService(ref);
		try {
			Collection<String> act = activityManager.listEventSources();
			System.out.println("EventSources:");
			for (String s : act)
				System.out.println("  "+ s);
		} finally {
			context.ungetService(ref);
		}
	}

	@Descriptor("List all registered Activity types")
	public void lat() throws Exception {
		
		ServiceReference<ActivityManager> ref = context.getServiceReference(ActivityManager.class);

		if (ref == null) {
			System.err.println("No ActivityManager service registered");
			return;
		}

		ActivityManager activityManager = context.getService(ref);
		try {
			Collection<String> act = activityManager.listActivityTypes();
			System.out.println("Activity Types:");
			for (String s : act)
				System.out.println("  "+ s);
		} finally {
			context.ungetService(ref);
		}
	}

	/**
	 * This overload with no arguments only prints a usage message to standard error.
	 */
	public void geticon() {
		System.err.println("Need at least activity ID as argument");
	}
	
	@Descriptor("Test for availability of all BW Activity Icons with a given ID")
	public void geticon(String activityID) throws Exception {
		// A null type makes the two-argument form list every icon for the ID.
		geticon(activityID, null);
	}
	
	@Descriptor("Test for availability of a BW Activity Icon with a given ID and type")
	public void geticon(String activityID , String type) throws Exception {
		
		if (activityID == null) {
			System.err.println ("ActivityID argument is required");
		}
		
		ServiceReference<ResourcesManager> ref = context.getServiceReference(ResourcesManager.class);

		if (ref == null) {
			System.err.println("No ResourcesManager service registered");
			return;
		}

		ResourcesManager resourcesManager = context.getService(ref);
		try {
			// With no type, every key of the icon map for the ID is printed. With a type, only
			// whether that one icon exists is printed.
			if (type == null) {
				for (String s : resourcesManager.getIcons(activityID).keySet())
					System.out.println("Found "+ s);
			} else {
				if (resourcesManager.getIcon(activityID, type) != null)
					System.out.println("Found icon");
				else
					System.out.println("Not found");
			}
		} finally {
			context.ungetService(ref);
		}
	}
}
