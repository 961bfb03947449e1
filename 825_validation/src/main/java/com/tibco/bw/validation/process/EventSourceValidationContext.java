package com.tibco.bw.validation.process;

import com.tibco.bw.validation.ResourceValidationContext;
import com.tibco.bw.validation.policy.PolicyConfiguration;

import java.util.Collection;

/**
 * This interface serves as a base for providing context for a BW Event Source Validator {@link EventSourceConfigurationValidator}
 * Information can be added to the {@link com.tibco.bw.validation.ResourceValidationContext} using the {@link #createError(String, String, String, Object)} or {@link #createWarning(String, String, String, Object)} methods. 
 * For multiple problems use {@link com.tibco.bw.validation.ResourceValidationContext#addProblem(com.tibco.bw.validation.Problem)}
 */
public interface EventSourceValidationContext extends ResourceValidationContext {
	
	/**
	 * Get the event source name from the event source configuration model
	 * @return The event source name
	 */
	public String getEventSourceName();
	
	/**
	 * Get the EMF Configuration model of the EventSource
	 * @return The EMF model
	 */
	public Object getEventSourceConfigurationModel();
	
	/**
	 * Get the Value of the property in the process by the property name
	 * @param processPropertyName
	 * @return The Value of the property
	 */
	public String getProcessPropertyValue(String processPropertyName);
	
	/**
	 * Get the Event Source property name from the event source configuration model (the ESB properties file)
	 * @param eventSourceModelValue
	 * @return The Event Source property name
	 */
	public String getAttributeBindingPropertyName(String eventSourceModelValue);
	
	
	/**
	 * Get the parent process name
	 * @return The parent process name
	 */
	public String getProcessName();
	
	/**
	 * Get the shared resource EMF model
	 * @return the shared resource EMF model
	 */
	public Object getSharedResourceModel(String resourcePath);
	
	/**
	 * Get the Activity EMF Model
	 * @param activityName
	 * @return
	 */
	public Object getActivityConfigurationModel(String activityName);
	
    /**
     * Retrieves the policy configurations for the BW Activity
     * @return a {@link Collection} of policies configurations, each for the respective policy configured in the activity configuration
     */    
    public Collection<PolicyConfiguration> getPolicyConfigurations();
}
