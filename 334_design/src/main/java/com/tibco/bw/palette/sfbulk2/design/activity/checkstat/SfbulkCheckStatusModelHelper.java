package com.tibco.bw.palette.sfbulk2.design.activity.checkstat;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.sfbulk.design.util.Bulk1_0PaletteConstants;
import com.tibco.bw.palette.sfbulk2.design.SfbulkActivityLabelProvider;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Factory;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestCheckStatus;

import java.util.List;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.viewers.ILabelProvider;

/**
 * Model helper for the check-status activity. It creates new model instances, links them to a
 * Salesforce shared-connection process property after creation, and keeps their references up to
 * date when a property is renamed.
 */
public class SfbulkCheckStatusModelHelper extends BWAbstractModelHelper {
	
	
	@Override
	public EObject createInstance() {
		final SfbulkIngestCheckStatus checkStatus = Sfbulk2Factory.eINSTANCE.createSfbulkIngestCheckStatus();
		return checkStatus;
	}

	@Override
	public ILabelProvider getLabelProvider() {
		return SfbulkActivityLabelProvider.INSTANCE;
	}
	/**
	 * Does nothing if either argument is null. Otherwise it uses the first container property
	 * whose type matches the shared-connection QName. If there is none, it creates a property
	 * named "salesforceConnProperty" of that type and links it only when creation returns a
	 * property.
	 */
	@Override
	public void postCreate(final EObject modelObject, final Object container) {
		if (modelObject == null) {
			return;
		}
		if (container == null) {
			return;
		}
		boolean found = false;
		final List<ProcessProperty> properties = ModelHelper.INSTANCE.getProperties(container);
		
		for (ProcessProperty property : properties) {
			if (ModelHelper.INSTANCE.isEqual(property.getType(),
					Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME)) {
				((SfbulkIngestCheckStatus) modelObject).setSalesforceConnection(property.getName());
				found = true;
				break;
			}
		}
		
		
		if (!found) {
			final ProcessProperty property = ModelHelper.INSTANCE.createProperty(container,
					"salesforceConnProperty", Bulk1_0PaletteConstants.SFDC_SHARED_CONN_QNAME, "");
			
			if (property != null) {
				((SfbulkIngestCheckStatus) modelObject).setSalesforceConnection(property.getName());
			}
		}
	}
	/**
	 * First renames the connection reference if it matched the old name. If both names also parse
	 * as ints, any timeout or interval equal to the old number is replaced; for example, names
	 * "30" to "60" turn a timeout of 30 into 60. Non-numeric names return right after the
	 * connection check.
	 */
	@Override
	public void notifyPropertyChanged(Object modelObject, final String propertyOldName, final String propertyNewName) {
		final SfbulkIngestCheckStatus activity = (SfbulkIngestCheckStatus) modelObject;
		if (activity.getSalesforceConnection() != null && activity.getSalesforceConnection().equals(propertyOldName)) {
			activity.setSalesforceConnection(propertyNewName);
		}
		int timeoutOld;
		int timeoutNew;
		try {
			timeoutOld = Integer.valueOf(propertyOldName);
			timeoutNew = Integer.valueOf(propertyNewName);
		} catch (NumberFormatException e) {
			return;
		}
		
		if(activity.getTimeout() == timeoutOld){
			activity.setTimeout(timeoutNew);
		}
		// Parses the same strings again and gets the same numbers, which cannot fail here because
		// the try block above already succeeded.
		timeoutOld = Integer.valueOf(propertyOldName);
		timeoutNew = Integer.valueOf(propertyNewName);
		
		if(activity.getInterval() == timeoutOld){
			activity.setInterval(timeoutNew);
		}
	}
	
	/**
	 * Returns true for every feature, so a change to any field of this activity is reported.
	 */
	@Override
	public boolean notifyOnModification(EStructuralFeature feature) {
		return true;
	}
	
		/**
		 * Always returns true, whatever the object and property name are.
		 */
		@Override
		public boolean notifyReferenceUpdate(Object modelObject, final String propertyName) {
			return true;
		}
}
