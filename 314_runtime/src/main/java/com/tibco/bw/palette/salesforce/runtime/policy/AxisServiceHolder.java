/*
 * Holds an Axis2 configuration context built from a SalesforceAxisConfigurator. init must run
 * before either getter, since until then the context is null.
 */
package com.tibco.bw.palette.salesforce.runtime.policy;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.engine.AxisConfiguration;

public class AxisServiceHolder {

    private ConfigurationContext configurationContext;

    public void init() throws AxisFault {
        SalesforceAxisConfigurator sac = new SalesforceAxisConfigurator();
        // The configurator is initialised before the context is created from it.
        sac.init();
        configurationContext = ConfigurationContextFactory.createConfigurationContext(sac);
        // The context is explicitly given the same configurator's AxisConfiguration.
        configurationContext.setAxisConfiguration(sac.getAxisConfiguration());

        // The context root and service path are both set to empty strings.
        configurationContext.setContextRoot("");
        configurationContext.setServicePath("");
    }

    public ConfigurationContext getConfigurationContext() {
        return configurationContext;
    }

    public AxisConfiguration getAxisConfiguration() {
        return configurationContext.getAxisConfiguration();
    }
}
