/*
 * Resolves string configuration properties for Salesforce activities from the activity's config
 * parameters. Property 11 returns the "salesforceSharedConfig" child of those parameters. Property
 * 100 returns the value of the global variable "salesforce.wsdl", read through the parent report's
 * repository agent. Every other id falls through to the inherited provider, so the ids the
 * superclass already handles keep working.
 */
package com.tibco.bw.plugin.config.impl.salesforce;

import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;
import com.tibco.bw.plugin.v5.salesforce.config.SalesforceConfigProps;
import com.tibco.bw.store.RepoAgent;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

public class CommonActivityConfigPropsProvider extends DefaultConfigPropsProvider
    implements SalesforceConfigProps
{
    private static final ExpandedName SALESFORCE_CONN_EN = ExpandedName.makeName("salesforceSharedConfig");
  
    public CommonActivityConfigPropsProvider(ActivityDescriptor activityDescriptor)
    {
        super(activityDescriptor);
    }

    @Override
    public String getPropertyValueAsString(byte prop)
    {
        String value = null;
        // The config parameters are read from the inherited actReport on every call, before the id
        // is checked. Ids 100 and the default branch do not use them.
        XiNode configParams = actReport.getActivity().getConfigParms();
        
        switch (prop)
    	{
	        case 11:
	        	value = XiChild.getString(configParams,SALESFORCE_CONN_EN);
	        	break;
	        
	        case 100:
	        	value = getWsdlUrl();
	        	break;
	        default: 
	        	value = super.getPropertyValueAsString(prop);
	        	break;
    	}
    	return value;
    }
    
    private String getWsdlUrl()
    {
    	// The repository agent comes from the activity's parent report. The connection provider
    	// instead asks the engine for its agent.
    	RepoAgent repoAgent = actReport.getParentReport().getRepoAgent();
    	return ProviderUtil.getGvValue(repoAgent, "salesforce.wsdl");		
    }
   
}
