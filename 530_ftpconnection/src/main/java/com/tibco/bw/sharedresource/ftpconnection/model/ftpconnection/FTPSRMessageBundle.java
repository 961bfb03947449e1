/*
 * Localized messages that the FTP connection validator formats into error text. The fields are
 * assigned nowhere in this class except through the static MessageBundle.initializeMessages call.
 */
package com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class FTPSRMessageBundle extends MessageBundle {

	
	public static final String BUNDLE_NAME = "com.tibco.bw.sharedresource.ftpconnection.model.ftpconnection.Resources";

	static
    {
        MessageBundle.initializeMessages(FTPSRMessageBundle.class);
    }
	
	
	public static BundleMessage HOST_NOT_SPECIFIED;
	
	public static BundleMessage PORT_NOT_SPECIFIED;

	public static BundleMessage USER_NAME_NOT_SPECIFIED;

	public static BundleMessage PWD_NOT_SPECIFIED;
	public static BundleMessage PROXY_HOST_NOT_SPECIFIED;
	public static BundleMessage PROXY_PORT_NOT_SPECIFIED;

	
	/**
	 * Private, so the class is used only through its static fields.
	 */
	private FTPSRMessageBundle(){
		
	}

}
