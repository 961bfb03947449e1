/*
 * Creates and sets up Outbound Listener activity models in the designer. createInstance builds an
 * empty model from the generated factory. postCreate links the model to a process property of the
 * HTTP connector type, reusing the first one found or creating httpConnectorResource.
 * notifyPropertyChanged renames the stored HTTP connection when its property is renamed, and
 * notifyOnModification and notifyReferenceUpdate answer true for every input.
 */
package com.tibco.bw.palette.salesforce.design.activity.outboundlistener;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.salesforce.design.SalesforceActivityLabelProvider;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforceFactory;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceOutboundListener;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

public class SalesforceOutboundListenerModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		SalesforceOutboundListener activity = BwsalesforceFactory.eINSTANCE.createSalesforceOutboundListener();
		return activity;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		// Returns a new label provider on each call rather than a shared instance.
		return new SalesforceActivityLabelProvider();
	}

	@Override
	public boolean notifyOnModification(EStructuralFeature feature) {
		return true;
	}

	@Override
	public boolean notifyReferenceUpdate(Object modelObject, String propertyName) {
		return true;
	}
	
	public void notifyPropertyChanged(Object modelObject,String propertyOldName, String propertyNewName)
	{
		System.out.println("---OutboundModelHelper notify property change------");
		SalesforceOutboundListener activity = (SalesforceOutboundListener) modelObject;
		// Only an exact match on the old name is updated; a null connection is left as it is.
		if (activity.getHttpConnection() != null && activity.getHttpConnection().equals(propertyOldName))
			activity.setHttpConnection(propertyNewName);
	}


	public void postCreate(EObject modelObject, Object container)
	{
		if (modelObject == null)
			return;
		if (container == null)
			return;
		boolean found = false;
		for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
            if (ModelHelper.INSTANCE.isEqual(property.getType(), SalesforceOutboundListenerGeneralSection.HTTP_CONN_QNAME)) {
                ((SalesforceOutboundListener) modelObject).setHttpConnection(property.getName());
                found = true;
                break;
            }
        }
		// Runs only when no property of that type exists; the new property has an empty value, and
		// a null result leaves the connection unset.
		if(!found){
			ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "httpConnectorResource", SalesforceOutboundListenerGeneralSection.HTTP_CONN_QNAME, "");
            if (property != null)
                ((SalesforceOutboundListener) modelObject).setHttpConnection(property.getName());
		}
	}

}
