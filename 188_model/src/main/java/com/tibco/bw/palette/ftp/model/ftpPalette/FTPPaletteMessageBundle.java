/*
 * Holds the palette's localized messages as static fields, which are populated when the class
 * loads.
 */
package com.tibco.bw.palette.ftp.model.ftpPalette;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * This class is bundle property holder
 *
 * 
 *
 */
public class FTPPaletteMessageBundle extends MessageBundle {
    /**
     * Bundle Name
     */
    public static final String BUNDLE_NAME = "com.tibco.bw.palette.ftp.model.ftpPalette.Resources";

    /**
     * The shared validator formats this message with the activity name when no connection is set.
     */
    public static BundleMessage FTP_CONNECTION_NOT_SPECIFIED;
   
    
    static {
        // Hands this class to the library initializer at class load, and the message fields are
        // assigned nowhere else here.
        MessageBundle.initializeMessages(FTPPaletteMessageBundle.class);
    }

    /**
     * Default Constructor
     */
    private FTPPaletteMessageBundle() {
    }
}
