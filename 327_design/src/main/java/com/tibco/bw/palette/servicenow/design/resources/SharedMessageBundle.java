/*
 * Declares the name of the localized resource bundle, the error-code prefix and a message field,
 * then passes this class to the base class's initializeMessages once, when the class loads.
 */
package com.tibco.bw.palette.servicenow.design.resources;

import com.tibco.neo.localized.BundleMessage;
import com.tibco.neo.localized.MessageBundle;

/**
 * Handles i18n stuff for all
 */
public class SharedMessageBundle extends MessageBundle {

    public static final String BUNDLE_NAME = "com.tibco.bw.palette.servicenow.design.resources.Resources";

    public static final String ERRCODE_PREFIX = "BW-ServicenowPlugin-";

    public static BundleMessage WRITER_DOWNLOAD_WSDL_WARN_CODE;

    static {
        initializeMessages(SharedMessageBundle.class);
    }
}
