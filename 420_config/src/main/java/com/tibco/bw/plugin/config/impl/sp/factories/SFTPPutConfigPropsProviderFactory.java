/*
 * Supplies config-property providers for activities of type bw.SFTPPutActivityUI, each built from
 * the activity's descriptor.
 */
package com.tibco.bw.plugin.config.impl.sp.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.sp.SFTPPutConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class SFTPPutConfigPropsProviderFactory implements ConfigPropsProviderFactory{

    /**
     * Type key reported by getFactoryProviderType.
     */
    private final String PROVIDER_TYPE = "bw.SFTPPutActivityUI";

    @Override
    public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescr) {
        return new SFTPPutConfigPropsProvider(activityDescr);
    }

    @Override
    public String getFactoryProviderType() {
        return PROVIDER_TYPE;
    }
}
