/*
 * Supplies config-property providers for activities of type bw.SFTPRenameActivityUI, each built
 * from the activity's descriptor.
 */
package com.tibco.bw.plugin.config.impl.sp.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.sp.SFTPCommonConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class SFTPRenameFileConfigPropsProviderFactory implements ConfigPropsProviderFactory{

    /**
     * The key reads "Rename" without the "File" that appears in the class name.
     */
    private final String PROVIDER_TYPE = "bw.SFTPRenameActivityUI";

    @Override
    public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescr) {
        return new SFTPCommonConfigPropsProvider(activityDescr);
    }

    @Override
    public String getFactoryProviderType() {
        return PROVIDER_TYPE;
    }
}
