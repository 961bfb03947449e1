/*
 * Keeps the running activator in a static field. start stores it after the superclass starts and
 * stop clears it first. getDefault returns null outside that span.
 */
package com.tibco.bw.sharedresource.dynamodb.design;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/** The activator of the DynamoDB shared resource's design plug-in. */
public class DynamoDBUIPlugin extends AbstractUIPlugin {

	private static DynamoDBUIPlugin instance;

	@Override
	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
	}

	@Override
	public void stop(BundleContext context) throws Exception {
		// Cleared before super.stop, so getDefault gives null while the bundle shuts down.
		instance = null;
		super.stop(context);
	}

	public static DynamoDBUIPlugin getDefault() {
		return instance;
	}
}
