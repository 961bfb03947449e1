/*
 * Localized labels and messages for the AMQP palette model, read through Eclipse NLS from one
 * properties bundle. Loading the class runs the static initializer, which fills each public static
 * String field from the key of the same name; getBundle returns that bundle for lookups by key.
 */
package com.tibco.bw.palette.amqp.model.utils;

import java.util.ResourceBundle;

import org.eclipse.osgi.util.NLS;

public class Messages extends NLS{
    private static final String BUNDLE_NAME = "com.tibco.bw.palette.amqp.model.utils.messages"; //$NON-NLS-1$

    public static String AMQPSENDER_EXCHANGETYPE;
    public static String AMQPSENDER_EXCHANGENAME;
    public static String AMQPSENDER_ROUTINGKEY;
    public static String AMQPSENDER_PROPERTIES;
    public static String AMQPSENDER_MESSAGE_TYPE;
    public static String AMQPSENDER_ADVANCE_DELIVERYMODE;
    public static String AMQPSENDER_ADVANCE_EXPIRATION;
    public static String AMQPSENDER_ADVANCE_PRIORITY;
    public static String AMQPSENDER_ADVANCE_TYPE;
    
    public static String AMQP_QUEUENAME;
    public static String PALETTE_PARAMETER_VALUE_INVALID;
    public static String AMQP_CONNECTION;
    public static String AMQP_PROTOCOL_VERSION;
    public static String AMQP_AUTOACK;
    public static String AMQP_DURABLE;
    public static String AMQP_ACK_MODE;
    
    static
    {
	// Fields without a matching key get a missing-message placeholder instead of staying null.
	NLS.initializeMessages( BUNDLE_NAME, Messages.class );
    }
    
    public static ResourceBundle getBundle() {
    		ResourceBundle instance = ResourceBundle.getBundle( BUNDLE_NAME );  
        
        return instance;
    }  
	
}
