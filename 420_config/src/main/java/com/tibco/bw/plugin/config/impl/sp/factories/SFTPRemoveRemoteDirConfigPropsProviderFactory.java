/*
 * Supplies config-property providers for activities of type bw.SFTPRemoveRemoteDirActivityUI, each
 * built from the activity's descriptor.
 */
package com.tibco.bw.plugin.config.impl.sp.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.sp.SFTPRemoveRemoteDirectoryConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class SFTPRemoveRemoteDirConfigPropsProviderFactory implements ConfigPropsProviderFactory{
    
    /**
     * The key says "Dir" while the provider class it maps to spells out "Directory".
     */
    private final String PROVIDER_TYPE = "bw.SFTPRemoveRemoteDirActivityUI";

    @Override
    public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescr) {
        return new SFTPRemoveRemoteDirectoryConfigPropsProvider(activityDescr);
    }

    @Override
    public String getFactoryProviderType() {
        return PROVIDER_TYPE;
    }

}
