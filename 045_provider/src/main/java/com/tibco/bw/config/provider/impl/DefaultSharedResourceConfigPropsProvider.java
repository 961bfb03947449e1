/*
 * Base provider for a NamedResource shared resource model. Ids 0 and 1 read the resource's name
 * and description, id 2 yields the provider type, and any other id throws
 * IllegalArgumentException. getPropertyValueAsString uses the model's getters, while
 * getPropertyValue reads ids 0 and 1 reflectively through the attributes from
 * getEAttributeFromPropertyId.
 */
package com.tibco.bw.config.provider.impl;

import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.config.CommonProps;
import com.tibco.bw.config.provider.ConfigPropsProvider;

import java.util.Map;

import org.eclipse.emf.ecore.EAttribute;

public abstract class DefaultSharedResourceConfigPropsProvider extends DefaultEntityConfigPropsProvider implements CommonProps,ConfigPropsProvider {

	protected NamedResource model = null;
	
	/**
	 * Create new instance with provider type and provider meta based on given model
	 * @param providerType
	 * @param providerMeta
	 * @param model
	 */
	public DefaultSharedResourceConfigPropsProvider(String providerType, Map<String, Object> providerMeta, NamedResource model) {
		super(providerType, providerMeta);
		this.model = model;
	}
	
	@Override
	public EAttribute getEAttributeFromPropertyId(byte propertyId) {
		EAttribute attribute = null;
		switch(propertyId){
		case 0:
			attribute = JndiPackage.Literals.NAMED_RESOURCE__NAME;
			break;
		case 1:
			attribute = JndiPackage.Literals.NAMED_RESOURCE__DESCRIPTION;
			break;
		default:
			throw new IllegalArgumentException("The property ["+propertyId+" ] is not defined");
		}
		return attribute;
	}
	
	
	public String getPropertyValueAsString(byte propertyId) {
		String returnValue = null;;
		switch(propertyId){
		case 0: 
			returnValue = model.getName();
			break;
		case 1:
			returnValue = model.getDescription();
			break;
		case 2:
			// Id 2 reports the provider type given to the constructor, not data from the model.
			returnValue = this.getProviderType();
			break;
		default:
			throw new IllegalArgumentException("The property ["+propertyId+" ] is not defined for type String");
		}
		return returnValue;
	}

	public Object getPropertyValue(byte propertyId) {
		Object returnValue = null;;
		switch(propertyId){
		case 0: 
			// For id 0 this reads the same NAME attribute that getName returns, only through EMF's
			// generic eGet.
			returnValue = model.eGet(getEAttributeFromPropertyId(propertyId));
			break;
		case 1:
			returnValue = model.eGet(getEAttributeFromPropertyId(propertyId));
			break;
		case 2:
			returnValue = this.providerType;
			break;
		default:
			throw new IllegalArgumentException("The property ["+propertyId+" ] is not defined");
		}
		return returnValue;
	}

	/**
	 * Get model this configuration properties provider is for
	 * @return shared resource model
	 */
	public NamedResource getModel() {
		return model;
	}
}
