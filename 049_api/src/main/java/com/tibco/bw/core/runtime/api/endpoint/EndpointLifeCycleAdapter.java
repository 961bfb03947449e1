package com.tibco.bw.core.runtime.api.endpoint;

import com.tibco.bw.core.runtime.api.context.EndpointContext;

/**
 * This adds lifecycle control on top of prepareEndpoint and closeEndpoint. The controller passed
 * to setComponentLifeCycleController is the adapter's only channel back to the runtime for
 * starting or stopping a component reference and for publishing a custom status, so it must be set
 * before any of those callbacks are needed.
 */
public interface EndpointLifeCycleAdapter extends EndpointAdapter{
    /** 
     * Used during registration of the EndpointLifeCycleAdapter
     * @param componentLifeCycleController	adapter implementation of the EndpointLifeCycleController to manage lifecycle of the endpoint
     */
	void setComponentLifeCycleController(EndpointLifeCycleController componentLifeCycleController);
	
	/**
	 * Controller of lifecycle, drives the stop/start method life cycles
	 */
	public interface EndpointLifeCycleController {
		
		/**
		 * Call back to update the custom status of the endpoint
		 * @param endpointContext
		 * 				the endpoint context layout
		 * @param statusName
		 * 				the update status
		 * @param statusDescription
		 * 				the description of status 
		 */
		void updateCustomStatus(EndpointContext endpointContext,
				String statusName, String statusDescription);
	
		
		/**
		 * Call back to start component
		 * @param endpointContext
		 * 			the endpoint context layout
		 * @param componentReferenceName
		 * 			the component reference name
		 * @param customStatusName
		 * 			the update status
		 */
		void startComponent(EndpointContext endpointContext, String componentReferenceName, String customStatusName);

		/**
		 * Call back to stop component 
		 * @param endpointContext
		 * 			the endpoint context layout
		 * @param componentReferenceName
		 * 			the component reference name
		 * @param customStatusName
		 * 			the update status
		 */
		void stopComponent(EndpointContext endpointContext, String componentReferenceName, String customStatusName);
	}
	
	
}
