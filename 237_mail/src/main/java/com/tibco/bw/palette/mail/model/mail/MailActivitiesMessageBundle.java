/*
 * Holds the localized error messages that the mail validators report. When the class loads, the
 * static block calls initializeMessages with this class, and that call is the only shown code that
 * can fill the public BundleMessage fields. Callers then format a field with the event source or
 * activity name.
 */
package com.tibco.bw.palette.mail.model.mail;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Message bundle for mail palette.
 *
 */

public class MailActivitiesMessageBundle extends MessageBundle {
	
	public static final String BUNDLE_NAME = "com.tibco.bw.palette.mail.model.mail.Resources";


    /**
     * These fields are left unassigned and non-final here, so they stay null until the static
     * initializer has run.
     */
    public static BundleMessage MAIL_HOST_NOT_SPECIFIED;
    public static BundleMessage MAIL_INVALID_PORT;
    public static BundleMessage MAIL_USER_NOT_SPECIFIED;
    public static BundleMessage MAIL_PWD_NOT_SPECIFIED;
    public static BundleMessage MAIL_INVALID_POLLING_INTERVAL;
    public static BundleMessage MAIL_DIR_NOT_SPECIFIED;
    public static BundleMessage SMTP_PROPERTY_NOT_SPECIFIED;
    
    
    static {
        MessageBundle.initializeMessages(MailActivitiesMessageBundle.class);
    }
    
    /**
     * The constructor is private because the messages are used only through the static fields.
     */
    private MailActivitiesMessageBundle(){
        super();
    }
}
