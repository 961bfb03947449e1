package com.tibco.bw.jms.shared;

import java.io.PrintWriter;
import java.io.StringWriter;

import org.osgi.framework.BundleActivator;
import org.osgi.framework.BundleContext;

/**
 * Keeps the bundle context of the JMS shared bundle, through which the senders and receivers find
 * the JMS provider helpers and the scheduler service.
 */
public class JMSCommonActivator implements BundleActivator {

	private static BundleContext context;

	public static BundleContext getContext() {
		return context;
	}

	@Override
	public void start(BundleContext bundleContext) throws Exception {
		context = bundleContext;
	}

	@Override
	public void stop(BundleContext bundleContext) throws Exception {
		context = null;
	}

	/** The stack trace of the exception, as printed. */
	public static String getStackTrace(Throwable exception) {
		StringWriter trace = new StringWriter();
		exception.printStackTrace(new PrintWriter(trace));
		return trace.toString();
	}
}
