package com.tibco.bw.config.provider.impl;

import com.tibco.bw.config.CommonProps;
import com.tibco.bw.config.provider.ConfigPropsProvider;
import com.tibco.bw.model.activityconfig.Activity;
import com.tibco.bw.model.activityconfig.EMFProperty;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

/**
 * Default config properties provider implementation based on an EMF Activity model
 *
 */
public class DefaultActivityConfigPropsProvider extends DefaultEntityConfigPropsProvider implements CommonProps,ConfigPropsProvider {

	/**
	 * Not null-checked; the String and value getters dereference it.
	 */
	protected Activity model = null;
	
	/**
	 * 
	 * @param providerType
	 * @param providerMeta
	 * @param model
	 */
	public DefaultActivityConfigPropsProvider(String providerType, Map<String, Object> providerMeta, Activity model) {
		super(providerType, providerMeta);
		this.model = model;
	}

	@Override
	public EAttribute getEAttributeFromPropertyId(byte propertyId) {
		return null;
	}

	/**
	 * Ids 0, 1 and 2 map to name, description and type; any other id throws
	 * IllegalArgumentException.
	 */
	public String getPropertyValueAsString(byte propertyId) {
		String returnValue = null;
		switch(propertyId){
		case 0: 
			returnValue = model.getName();
			break;
		case 1:
			returnValue = model.getDescription();
			break;
		case 2:
			returnValue = model.getType();
			break;
		default:
			throw new IllegalArgumentException("The property ["+propertyId+" ] is not defined for type String");
		}
		return returnValue;
	}

	/**
	 * Get activity model this config properties provider is for
	 * @return activity model
	 */
	public Activity getModel() {
		return model;
	}
	
	/**
	 * Reads the property from the value of the first EMF property of the activity configuration
	 */
	public Object getPropertyValue(byte propertyId){
		// Only the first configuration property is read. It must be an EMFProperty, and an empty
		// property list throws IndexOutOfBoundsException.
		return ((EMFProperty)model.getConfiguration().getProperties().get(0)).getValue().eGet(getEAttributeFromPropertyId(propertyId));
		
	}
}
