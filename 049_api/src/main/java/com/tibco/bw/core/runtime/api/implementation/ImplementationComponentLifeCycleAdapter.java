package com.tibco.bw.core.runtime.api.implementation;

import com.tibco.bw.core.runtime.api.context.ComponentContext;

/**
 * Provides the ability to programmatically start and stop components.
 *
 */

public interface ImplementationComponentLifeCycleAdapter extends ImplementationAdapter {

	/**
	 * Adapter to manage the life cycle of components. Supplies a ComponentLifeCycleController for use in a process that
	 * has more than one component. The same ComponentLifeCycleController object will be passed to lifecycle methods for
	 * all components in the process. There is no guarantee that ComponentLifeCycleController will be passed to
	 * components in any order
	 */
	public void setComponentLifeCycleController(ComponentLifeCycleController componentLifeCycleController);

	/**
	 * This class provides the ability to programmatically start and stop components. This will be initialized with a
	 * composite context, but cannot be used until after the start method returns.
	 */
	public interface ComponentLifeCycleController {
		/**
		 * Called to update the component's status with a custom verbage. This value will be presented by the 
		 * component's status file in addition to started or stopped state. This is useful to communicate 
		 * with administration tools and up stream clients, such as a receiving gateway.
		 * 
		 * @param componentContext
		 *            the context uniquely identifying this component
		 * @param reason
		 *            the reason why the status is being updated
		 * @param customStatus
		 *            the custom verbage for this status order to communicate
		 *            various sub states of the component
		 */
		void updateCustomStatus(final ComponentContext componentContext,
				final String reason, final String customStatus);
		/**
		 * Called to start a component by name
		 * 
		 * @param componentContext
		 *            the context uniquely identifying this component
		 * @param componentName
		 *            the name of the component to be started
		 * @param reason
		 *            the reason why the component is being started
		 */
		void startComponent(final ComponentContext componentContext,
				final String componentName, final String reason);
		/**
		 * Called to stop a component by name
		 * 
		 * @param componentContext
		 *            the context uniquely identifying this component
		 * @param componentName
		 *            the name of the component to be stopped
		 * @param reason
		 *            the reason why the component is being stopped
		 */
		void stopComponent(final ComponentContext componentContext,
				final String componentName, final String reason);
	}
}
