/*
 * A message bundle whose public static TRACE, INFO, DEBUG and WARN fields are filled by
 * initializeMessages once, when the class is first initialized.
 */
package com.tibco.bw.sharedresource.eftl.runtime;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class Messages extends MessageBundle
{
	static
	{
		initializeMessages(Messages.class);
	}

	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.eftl.runtime.messages";
	
	public static BundleMessage TRACE;
	public static BundleMessage INFO;
	public static BundleMessage DEBUG;
	public static BundleMessage WARN;
}
