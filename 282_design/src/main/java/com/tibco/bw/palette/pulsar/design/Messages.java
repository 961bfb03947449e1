package com.tibco.bw.palette.pulsar.design;

import org.eclipse.osgi.util.NLS;

/**
 * Holds the localized labels for the producer, consumer and acknowledgement parameters. At class
 * load the static block binds each public static String field to the key with the same name in the
 * messages bundle. The private constructor keeps the class from being instantiated.
 */
public class Messages extends NLS {


	private static final String BUNDLE_NAME = "com.tibco.bw.palette.pulsar.design.messages"; //$NON-NLS-1$


	public static String PULSARPRODUCER_PARAMETER;


	public static String PULSARPRODUCER_PARAMETER1;


	public static String PULSARPRODUCER_PARAMETER2;


	public static String PULSARPRODUCER_PARAMETER3;


	public static String PULSARPRODUCER_PARAMETER4;


	public static String PULSARPRODUCER_PARAMETER5;


	public static String PULSARPRODUCER_PARAMETER6;


	public static String PULSARCONSUMER_PARAMETER;


	public static String PULSARCONSUMER_PARAMETER1;


	public static String PULSARCONSUMER_PARAMETER2;


	public static String PULSARCONSUMER_PARAMETER3;


	public static String PULSARCONSUMER_PARAMETER4;


	public static String PULSARCONSUMER_PARAMETER5;


	public static String PULSARCONSUMER_PARAMETER6;


	public static String PULSARMESSAGEACKNOWLEDGEMENT_PARAMETER;


	public static String PULSARMESSAGEACKNOWLEDGEMENT_PARAMETER1;


	public static String PULSARMESSAGEACKNOWLEDGEMENT_PARAMETER2;


	public static String PULSARMESSAGEACKNOWLEDGEMENT_PARAMETER3;


	public static String PULSARMESSAGEACKNOWLEDGEMENT_PARAMETER4;


	public static String PULSARMESSAGEACKNOWLEDGEMENT_PARAMETER5;


	public static String PULSARMESSAGEACKNOWLEDGEMENT_PARAMETER6;
	static {
		// initialize resource bundle
		NLS.initializeMessages(BUNDLE_NAME, Messages.class);
	}

	private Messages() {
	}
}
