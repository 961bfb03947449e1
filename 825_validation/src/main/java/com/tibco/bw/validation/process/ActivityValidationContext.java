package com.tibco.bw.validation.process;

import com.tibco.bw.validation.ResourceValidationContext;
import com.tibco.bw.validation.policy.PolicyConfiguration;

import java.util.Collection;

/**
 * This interface serves as a base for providing context for a BW Activity Validator {@link ActivityConfigurationValidator}
 * Information can be added to the {@link com.tibco.bw.validation.ResourceValidationContext} using the {@link #createError(String, String, String, Object)} or {@link #createWarning(String, String, String, Object)} methods. 
 * For multiple problems use {@link com.tibco.bw.validation.ResourceValidationContext#addProblem(com.tibco.bw.validation.Problem)}
 */
public interface ActivityValidationContext extends ResourceValidationContext {
	
	/**
	 * Get the activity name from the activity configuration model
	 * @return The activity name
	 */
	public String getActivityName();
	
	/**
	 * Get the activity configuration model
	 * @return The activity configuration model
	 */
	public Object getActivityConfigurationModel();
	
    /**
     * Gets the value of a property defined in the parent process
     * 
     * @param processPropertyName the property name
     * @return the property value as a String
     */
	public String getProcessPropertyValue(String processPropertyName);
	
	/**
	 * Get the BW Activity Name by providing the BW ActivityModelValue
	 * @param activityModelValue
	 * @return The BW activity name
	 */
	public String getAttributeBindingPropertyName(String activityModelValue);
	
	/**
	 * Get the Process name of activity
	 * @return The process name
	 */
	public String getProcessName();
	
	/**
	 * Get the SharedResource model
	 * @return The SharedResource model
	 */
	public Object getSharedResourceModel(String resourcePath);
	
	/**
	 * Get the Activity configuration model
	 * @param activityName The activity name
	 * @return The Activity configuration model
	 */
	public Object getActivityConfigurationModel(String activityName);
	
	/**
     * Retrieves the policy configurations for the BW Activity
     * @return a {@link Collection} of policies configurations, each for the respective policy configured in the activity configuration
     */	
	public Collection<PolicyConfiguration> getPolicyConfigurations();
}
