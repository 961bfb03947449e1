/*
 * Label provider for the activities, backed by the same localized message bundle that fills the
 * Messages fields.
 */
package com.tibco.bw.cloud.palette.ftl.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;

import java.util.ResourceBundle;

/**
 * The Class FTLActivitiesLabelProvider.
 */
public class FTLActivitiesLabelProvider extends BWAbstractActivityLabelProvider {

    /**
     * The instance.
     */
    public static final FTLActivitiesLabelProvider INSTANCE = new FTLActivitiesLabelProvider();

    /*
     * (non-Javadoc)
     *
     * @see com.tibco.bw.design.api.BWAbstractActivityLabelProvider#getResourceBundle()
     */
    @Override
    protected ResourceBundle getResourceBundle() {
        // Each call loads the bundle through the standard ResourceBundle lookup for the Messages
        // base name.
        return Messages.getBundle();
    }

}
