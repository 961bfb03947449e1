package com.tibco.bw.binding.rest.design;

import org.eclipse.osgi.util.NLS;

/**
 * On class load, NLS fills each public static String from the properties bundle, matching the
 * field name to the key exactly.
 */
public class Messages extends NLS {

	protected static final String BUNDLE_NAME = "com.tibco.bw.binding.rest.design.messages"; //$NON-NLS-1$

	/**
	 * The summary that a new REST service's port type is documented with when no service of the
	 * process has one yet.
	 */
	public static String RestServiceWizard_summary_label;

	static {
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}
}
