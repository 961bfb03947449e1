/*
 * Keeps the currently tracked DeploymentAdmin service and answers application queries from it.
 * ServiceTracker callbacks set, replace or clear the service field. getApplications collects one
 * runtime state per application, and getConfigurations looks up one application by name and
 * normalized version. Both queries return null while no service is held. The shared instance is
 * set through the package-private setter when the bundle starts.
 */
package com.tibco.bw.frwk.custom.api.wrappers.application.info;

import com.tibco.bw.thor.management.common.SetupUtils;
import com.tibco.bw.thor.management.model.node.Application;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeState;
import com.tibco.bw.thor.management.model.node.ApplicationRuntimeStateList;
import com.tibco.bw.thor.management.model.node.ConfigProps;
import com.tibco.bw.thor.runtime.api.ApplicationAdmin;
import com.tibco.bw.thor.runtime.api.DeploymentAdmin;

import java.util.ArrayList;
import java.util.Collection;

import org.osgi.framework.BundleContext;
import org.osgi.framework.ServiceReference;
import org.osgi.util.tracker.ServiceTrackerCustomizer;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class ApplicationRuntimeStateApi implements ServiceTrackerCustomizer<DeploymentAdmin, DeploymentAdmin>{
	private final BundleContext context;
	private final Logger logger = LoggerFactory.getLogger(this.getClass());
	private DeploymentAdmin service;
	private static ApplicationRuntimeStateApi instance;
	
	
	/* package */ ApplicationRuntimeStateApi(BundleContext bundleContext){
		this.context = bundleContext;
	}
	
	
	@Override
	public DeploymentAdmin addingService(
			ServiceReference<DeploymentAdmin> deploymentAdmin) {
		
		// The service obtained here is returned so the tracker tracks it; removedService later
		// releases it with ungetService.
		service = context.getService(deploymentAdmin);
		logger.info("Service Providing Application Data is added  ");
		
		return service;
		
	}

	@Override
	public void modifiedService(
			ServiceReference<DeploymentAdmin> deploymentAdminRef,
			DeploymentAdmin deploymentAdmin) {
		logger.debug("Service Providing Application Data is modified");
		service = deploymentAdmin;
		
	}

	@Override
	public void removedService( ServiceReference<DeploymentAdmin> deploymentAdminRef,
			DeploymentAdmin deploymentAdmin) {
		logger.debug("Service Providing Application Data is removed");
		// Clearing the field makes both queries return null until another service is added.
		service = null;		
		context.ungetService(deploymentAdminRef);
	}
	
	
	 public ApplicationRuntimeStateList getApplications() {
	    	
	    	// No DeploymentAdmin is tracked, for example before one is added or after it is
	    	// removed.
	    	if (service == null)
	    		return null;
	    	
	    	Collection<ApplicationRuntimeState> states = new ArrayList<>();

	        // Each ApplicationAdmin contributes the state of its DTO; with no admins the result
	        // holds an empty array.
	        for ( ApplicationAdmin aa : service.getApplicationAdmins() ) {
	            final Application app = aa.toDTO();
	            states.add(app.getState());
	        }
	        ApplicationRuntimeStateList list = new ApplicationRuntimeStateList();
	        list.setStates(states.toArray(new ApplicationRuntimeState[]{}));
	       
	        return list;
	    }
	 
	 
public ConfigProps getConfigurations(final String appName, String appVersion) {		
	if (service == null)
		 return null;

	// The version is normalized before it is used as a lookup key.
	appVersion = SetupUtils.normalizeVersion(appVersion);
    ApplicationAdmin aa = service.getApplicationAdmin(appName, appVersion);

    // Only logged; a null aa makes the getConfiguration call below throw, the catch absorbs it,
    // and the empty ConfigProps is returned.
    if (aa == null) {
        logger.error("No running applications found. Check the status of the running application");
    }  
    // This empty instance is returned whenever retrieving the configuration fails.
    ConfigProps props = new ConfigProps();
    try {
        props = aa.getConfiguration();
    } catch (Exception e) {  
        logger.error("Error retrieving the configuartion of the application {" + appName + ":" + appVersion + "}. \n Make sure the intended application is running");
    }
    return props;
}

public static ApplicationRuntimeStateApi getInstance() {
	// Null until the bundle's start has called setInstance.
	return instance;
}

static void setInstance(ApplicationRuntimeStateApi instance) {
	ApplicationRuntimeStateApi.instance = instance;
}

}
