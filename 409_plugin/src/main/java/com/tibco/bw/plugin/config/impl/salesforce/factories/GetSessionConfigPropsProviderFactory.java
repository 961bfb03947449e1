/*
 * Creates a CommonActivityConfigPropsProvider for each activity descriptor of type
 * "bw.SalesforceGetSessionActivity". The CreateAll, DeleteAll, QueryAll, RetrieveAll, UpdateAll
 * and UpsertAll factories subclass it and override only the type string.
 */
package com.tibco.bw.plugin.config.impl.salesforce.factories;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.salesforce.CommonActivityConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

public class GetSessionConfigPropsProviderFactory implements ConfigPropsProviderFactory
{

    private static final String PROVIDER_TYPE = "bw.SalesforceGetSessionActivity";
    
    public GetSessionConfigPropsProviderFactory()
    {
    }

    public String getFactoryProviderType()
    {
        return PROVIDER_TYPE;
    }

    public ConfigPropsProvider getNewProvider(ActivityDescriptor activityDescriptor)
    {
        // Each call builds a new provider bound to the given descriptor, and nothing is cached.
        return new CommonActivityConfigPropsProvider(activityDescriptor);
    }

}
