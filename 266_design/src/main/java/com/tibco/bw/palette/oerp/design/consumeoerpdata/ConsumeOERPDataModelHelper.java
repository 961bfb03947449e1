package com.tibco.bw.palette.oerp.design.consumeoerpdata;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.oerp.design.OERPConstants;
import com.tibco.bw.palette.oerp.model.oerp.OERP;
import com.tibco.bw.palette.oerp.model.oerp.OERPFactory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

/**
 * ConsumeOERPDataModelHelper provides utility for operations related to the EMF configuration model 
 * i.e. an object of type "OERP"
 * 
 */
public class ConsumeOERPDataModelHelper extends BWAbstractModelHelper {
	/**
	 * {@inheritDoc}
	 * @return a new instance of model, i.e. an instance of {@link OERP}
	 */
	public EObject createInstance() {
		return OERPFactory.eINSTANCE.createOERP();
	}
	
	/**
	 * {@inheritDoc}
	 * <p>
	 * This method is used to create shared resource reference property for sharedresource model.
	 */
	public void postCreate(EObject model, Object container) {
		// If the model or container is null, or the model is not an OERP, nothing is changed.
		if (model == null || container == null) {
			return;
		}
		if (!(model instanceof OERP)) {
			return;
		}
		boolean found = false;
		List<ProcessProperty> properties = ModelHelper.INSTANCE
				.getProperties(container);
		// Reuses the first existing process property of the shared-resource type. A new property,
		// named LOCALPART with an empty value, is created only when none is found.
		for (ProcessProperty property : properties) {
			if (ModelHelper.INSTANCE.isEqual(property.getType(),
					ConsumeOERPDataGeneralSection.QNAME_SHAREDRESOURCE)) {
				((OERP) model).setConnectionReference(property.getName());
				found = true;
				break;
			}
		}
		if (found == false) {
			ProcessProperty prop = ModelHelper.INSTANCE.createProperty(container,
					OERPConstants.LOCALPART,
					ConsumeOERPDataGeneralSection.QNAME_SHAREDRESOURCE, "");
			// If createProperty returns null, the connection reference is left unset.
			if (prop != null) {
				((OERP) model).setConnectionReference(prop.getName());
			}
		}
	}	
}
