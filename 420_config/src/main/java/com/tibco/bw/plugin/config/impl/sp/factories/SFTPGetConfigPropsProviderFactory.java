/*
 * Supplies config-property providers for activities of type bw.SFTPGetActivityUI, each built from
 * the activity's descriptor.
 */
package com.tibco.bw.plugin.config.impl.sp.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.sp.SFTPGetConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class SFTPGetConfigPropsProviderFactory implements ConfigPropsProviderFactory{

    /**
     * Type key reported by getFactoryProviderType.
     */
    private final String PROVIDER_TYPE = "bw.SFTPGetActivityUI";

    @Override
    public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescr) {
        return new SFTPGetConfigPropsProvider(activityDescr);
    }

    @Override
    public String getFactoryProviderType() {
        return PROVIDER_TYPE;
    }


}
