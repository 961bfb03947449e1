/*
 * Links a newly created activity model to a client-configuration process property. It reuses the
 * first matching property of the container, or else creates "amazoncsProperty" with an empty
 * value, and it keeps that link when the property is renamed.
 */
package com.tibco.bw.palette.amazoncs.design.base;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.amazoncs.model.amazoncs.Base;

import org.eclipse.emf.ecore.EObject;

public abstract class AWSCSBaseModelHelper extends BWAbstractModelHelper {

	public void postCreate(EObject model, Object container) {
		// A null model or container, or a model that is not a Base, leaves the model unchanged.
		if(model == null) return;
		if(container == null) return;
		boolean found = false;
		if(!(model instanceof Base)) return;
		for(ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)){
			if(ModelHelper.INSTANCE.isEqual(property.getType(), AWSCSBaseGeneralSection.SHAREDRESOURCE_QNAME)){
				((Base)model).setAmazonCSConfiguration(property.getName());
				found =true;
				break;
			}
		}
		if(!found){
			ProcessProperty  property = ModelHelper.INSTANCE.createProperty(container, "amazoncsProperty", AWSCSBaseGeneralSection.SHAREDRESOURCE_QNAME,"");
			// When creation returns null, the model keeps whatever configuration name it already
			// had.
			if(property !=null){
				((Base)model).setAmazonCSConfiguration(property.getName());
			}
		}
	}

	public void notifyPropertyChanged(Object modelObject, String propertyOldName, String propertyNewName){
		// The cast assumes a Base. Only a model pointing at the old name is updated, so activities
		// bound to other properties keep theirs.
		Base activity = (Base) modelObject;

		if(activity.getAmazonCSConfiguration()!=null && activity.getAmazonCSConfiguration().equals(propertyOldName)){
			activity.setAmazonCSConfiguration(propertyNewName);
		}
		
	}
}
