package com.tibco.bw.sharedresource.java.model.javasharedresource;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Localized messages of the Java shared resource.
 */
public class JavaSRMessageBundle extends MessageBundle {
	
	
	/**
	 * The name of the bundle.
	 */
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.java.model.javasharedresource.Resources";
	
	static {
		// Initialize resource bundle
MessageBundle.initializeMessages(JavaSRMessageBundle.class);
	}
	
		/**
		 * format is called with two arguments, the parameter name and its declared type.
		 */
		public static BundleMessage TYPE_MISMATCH;
	
	/**
	 * format is called with no arguments.
	 */
	public static BundleMessage CLASSNAME_NOT_SPECIFIED;

	public static BundleMessage METHOD_NOT_SPECIFIED;
	
	
	/**
	 * The private ctor.
	 */
	private JavaSRMessageBundle() {
		
	}

} // JavaSRMessageBundle
