/*
 * Builds and holds one Axis2 configuration context from a SalesforceAxisConfigurator. init must be
 * called before either getter: until then getConfigurationContext returns null and
 * getAxisConfiguration fails on null.
 */
package com.tibco.bw.sharedresource.salesforce.design.axis;

import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.engine.AxisConfiguration;

public class AxisServiceHolder {
    private ConfigurationContext configurationContext;
    
    /**
     * The context root and service path are set to empty strings. Calling init again replaces the
     * previous context.
     */
    public void init() throws AxisFault {
        SalesforceAxisConfigurator configurator = new SalesforceAxisConfigurator();
        configurator.init();
        this.configurationContext = ConfigurationContextFactory.createConfigurationContext(configurator);
        this.configurationContext.setAxisConfiguration(configurator.getAxisConfiguration());
        this.configurationContext.setContextRoot("");
        this.configurationContext.setServicePath("");
    }
    
    public ConfigurationContext getConfigurationContext() { return this.configurationContext; }
    
    public AxisConfiguration getAxisConfiguration() {return configurationContext.getAxisConfiguration();}

}
