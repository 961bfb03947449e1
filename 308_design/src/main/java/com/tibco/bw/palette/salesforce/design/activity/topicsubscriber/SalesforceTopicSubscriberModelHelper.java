/*
 * Provides design-time model support for the Salesforce topic subscriber activity: it creates new
 * instances with a default replay value, supplies their label provider, and links each placed
 * activity to process and module properties. postCreate binds the activity to the first process
 * property of the shared-connection type, creating that property when none exists. It then copies
 * the module's "salesforce.wsdl" value into the activity. When a process property is renamed, the
 * stored connection name is updated if it held the old name.
 */
package com.tibco.bw.palette.salesforce.design.activity.topicsubscriber;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.salesforce.design.SalesforceActivityLabelProvider;
import com.tibco.bw.palette.salesforce.design.SalesforcePaletteConstants;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceTopicSubscriber;

import java.util.Collection;
import java.util.Iterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class SalesforceTopicSubscriberModelHelper extends BWAbstractModelHelper{

	/**
	 * Create TopicSubscriber.
	 */
	@Override
	public EObject createInstance() {
		SalesforceTopicSubscriber activity = BwsalesforceFactory.eINSTANCE
				.createSalesforceTopicSubscriber();
		// Every new instance starts with this replay value before any user edit.
		activity
				.setReplayfrom("-2");
		return activity;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return new SalesforceActivityLabelProvider();

	}

	/**
	 * After creation, associate the shared connection property and the WSDL path.
	 */
	@Override
	public void postCreate(EObject modelObject, Object container) {
		
		// Nothing is wired when either argument is null.
		if(modelObject == null) return;
		if(container == null) return;
		
		// Retrieve the property
		ProcessProperty tprop = null;
		boolean found = false;
		Collection<ProcessProperty> props = ModelHelper.INSTANCE.getProperties(container);
		// The loop stops at the first match, so when several properties share the connection type,
		// the earliest in collection order is used.
		for(Iterator<ProcessProperty> iter = props.iterator(); iter.hasNext(); ) {
			 tprop = iter.next();
			if(ModelHelper.INSTANCE.isEqual(tprop.getType(), SalesforcePaletteConstants.SFDC_SHARED_CONN_QNAME)){
				((SalesforceTopicSubscriber)modelObject).setSalesforceConnection(tprop.getName());
				found = true;
				break;
			}
		}
		
		// The process has no such property, add the property automatically.
		if(!found){
			String labelPrefix = "salesforceConnProperty";
			// The connection name is read back from the returned property, not taken from the
			// prefix.
			tprop = ModelHelper.INSTANCE.createProperty(container, labelPrefix, SalesforcePaletteConstants.SFDC_SHARED_CONN_QNAME, "");
			// If creation yields null, the connection stays unset.
			if(tprop != null){
				((SalesforceTopicSubscriber)modelObject).setSalesforceConnection(tprop.getName());
			}
		}
		
		ModuleProperty mp = ModelHelper.INSTANCE.getModuleProperty(modelObject,"salesforce.wsdl");
		
		// Without the module property, the WSDL path keeps its current value.
		if(mp!=null)
		{
			
			String wsdlPath = mp.getValue();
			
			((SalesforceTopicSubscriber)modelObject).setWsdlPath(wsdlPath);
		}
			
		
	}

	
	/**
	 * Called after rename a property of the process.
	 */
	@Override
	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName) {
		SalesforceTopicSubscriber activity = (SalesforceTopicSubscriber) modelObject;
		// Only an exact match to the old name is renamed; an unset connection is skipped.
		if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName)){
			activity.setSalesforceConnection(propertyNewName);
		}
	}

	@Override
	public boolean notifyOnModification(EStructuralFeature feature) {
		// Returns true for every feature.
		return true;
	}

	@Override
	public boolean notifyReferenceUpdate(Object modelObject, String propertyName) {
		return true;
	}
	
	
}
