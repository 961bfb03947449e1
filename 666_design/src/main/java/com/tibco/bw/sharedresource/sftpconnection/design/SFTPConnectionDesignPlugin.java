package com.tibco.bw.sharedresource.sftpconnection.design;

import org.eclipse.emf.common.ui.EclipseUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * The design plug-in of the SFTP connection shared resource: its log, and the resource locator of its item provider.
 */
public class SFTPConnectionDesignPlugin extends EclipseUIPlugin {

	public final static String PLUGIN_ID = "com.tibco.bw.sharedresource.sftpconnection.design";

	private static SFTPConnectionDesignPlugin instance = null;

	public void start(BundleContext context) throws Exception {
		super.start(context);
		instance = this;
	}

	public void stop(BundleContext context) throws Exception {
		instance = null;
		super.stop(context);
	}

	public static SFTPConnectionDesignPlugin getDefault() {
		return instance;
	}
}
