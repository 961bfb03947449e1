/*
 * Holds the localized messages the validators report, such as INVALID_PROGRAM; the static block
 * passes this class to initializeMessages so the BundleMessage fields can be filled in.
 */
package com.tibco.bw.palette.cics.cicsmodel;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

public class CicsMessageBundle extends MessageBundle {
	
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.cics.cicsmodel.Resources"; //$NON-NLS-1$
    
    /**
     * Nothing in this class assigns these fields, so their values come only from
     * initializeMessages.
     */
    public static BundleMessage INVALID_CONNECTION;
    
    public static BundleMessage INVALID_PROGRAM;
    
    public static BundleMessage RETURNAREASIZE_TOO_LARGE;
    
    public static BundleMessage CONTAINERIN_NOT_SPECIFIED;
    
    public static BundleMessage CONTAINEROUT_NOT_SPECIFIED;
    
    public static BundleMessage MROSYSID_NOT_SPECIFIED;
    
    public static BundleMessage MROTRANID_NOT_SPECIFIED;
    
    public static BundleMessage COMMAREA_TOO_LARGE;
    
    public static BundleMessage RETURNAREA_TOO_LARGE;
    
    public static BundleMessage OFFSET_TOO_LARGE;

    static {
        initializeMessages(CicsMessageBundle.class);
    }

    private CicsMessageBundle() {
        // do not instantiate
    }
}
