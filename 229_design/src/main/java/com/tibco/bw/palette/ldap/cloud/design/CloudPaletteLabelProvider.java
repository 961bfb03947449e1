/*
 * Hands the base activity label provider the resource bundle held by Messages and offers a single
 * shared instance, since the class keeps no state of its own.
 */
package com.tibco.bw.palette.ldap.cloud.design;

import com.tibco.bw.design.api.BWAbstractActivityLabelProvider;
import com.tibco.bw.palette.ldap.cloud.model.utils.Messages;

import java.util.ResourceBundle;

/**
 * The label provider for the LDAP cloud palette
 */
public class CloudPaletteLabelProvider extends BWAbstractActivityLabelProvider {
    public final static CloudPaletteLabelProvider INSTANCE = new CloudPaletteLabelProvider();

    @Override
    protected ResourceBundle getResourceBundle() {
        return Messages.getBundle();
    }

}
