/*
 * Wraps a BWActivity as a validation context that activity and event-source validators can query.
 * The constructor pulls the activity's EMF configuration model out and hands it to the superclass.
 * The name getters read the name from the activity's container, and attribute bindings are looked
 * up on the activity itself. Process properties, shared resources, task-typed configuration and
 * policies are not served here: those lookups always return null.
 */
package com.tibco.bw.core.validation.emf;

import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.validation.BWResourceValidationContextImpl;
import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.model.activityconfig.ConfigProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.model.activityconfig.EMFProperty;
import com.tibco.bw.validation.emf.ActivityEMFValidationContext;
import com.tibco.bw.validation.policy.PolicyConfiguration;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;

import java.util.Collection;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class BWActivityEMFValidationContext extends BWResourceValidationContextImpl implements ActivityEMFValidationContext {

	private final BWActivity bwActivity;
	
	public BWActivityEMFValidationContext(final BWActivity bwActivity) {
		super(getEMFModel(bwActivity));
		this.bwActivity = bwActivity;
	}
	
	/**
	 * Static because it runs inside the super(...) call, before any instance exists. Only the
	 * first configuration property is examined. If the configuration is missing, has no
	 * properties, or its first property is not an EMFProperty, the result is null and the context
	 * gets no model.
	 */
	private static EObject getEMFModel(final BWActivity bwActivity) {
		Configuration configuration = bwActivity.getActivityConfig();
		if(configuration != null) {
			EList<ConfigProperty> configProperties = configuration.getProperties();
			if(configProperties != null && !configProperties.isEmpty()) {
				Object property = configProperties.get(0);
				if(property instanceof EMFProperty) {
					EMFProperty bwActivityProperty = (EMFProperty)property;
					return  bwActivityProperty.getValue();
				}
			}
		}
		return null;
	}
	
	public String getEventSourceName() {
		// The activity's container must be a ReceiveEvent here, or the cast throws
		// ClassCastException; getActivityName below makes the same demand of ActivityExtension.
		return ((ReceiveEvent)bwActivity.eContainer()).getName();
	}
	
	public Object getEventSourceConfigurationModel() {
		// Both configuration-model getters return the inherited model field; the constructor's
		// super call was given the value from getEMFModel.
		return model;
	}
	
	
	public String getActivityName() {
		return ((ActivityExtension)bwActivity.eContainer()).getName();
	}

	public Object getActivityConfigurationModel() {
		return model;
	}
	
	public String getProcessPropertyValue(String propertyName) {
		return null;
	}
	
	public String getAttributeBindingPropertyName(String attributeName) {
		if(bwActivity.getAttributeBindings() != null) { 
			// Returns the process property of the first binding whose attribute name matches
			// exactly; later duplicates are ignored and no match gives null.
			for (AttributeBinding binding : bwActivity.getAttributeBindings()) {
				if (binding.getEAttributeName().equals(attributeName)) {
					return binding.getProcessProperty();
				}
			}
		}
		return null;
	}
	
	public String getProcessName() {
		return BWCoreValidationHelper.getProcessName(model);
	}
	
	public Object getSharedResourceModel(String propertyName) {
		return null;
	}

	public Object getActivityConfigurationModel(String taskType) {
		return null;
	}

	public Collection<PolicyConfiguration> getPolicyConfigurations() {
		return null;
	}
	
}
