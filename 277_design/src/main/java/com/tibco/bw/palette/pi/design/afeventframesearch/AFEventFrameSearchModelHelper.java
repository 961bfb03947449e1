/*
 * Supplies design-time model support for the AF event frame search activity. It creates a new
 * AFEventFrameSearch model object and hides the activity in projects that support
 * CLOUD_ATMOSPHERE. It also lists "bwcloud" as an unsupported edition. When the activity is
 * placed, setProcessProperty links its server connection to an existing PI server connection
 * process property, or creates a new one.
 */
package com.tibco.bw.palette.pi.design.afeventframesearch;

import com.tibco.bw.core.design.resource.util.ProductSpecific;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.pi.model.pi.AFEventFrameSearch;
import com.tibco.bw.palette.pi.model.pi.PiFactory;

import org.eclipse.emf.ecore.EObject;

/**
 * Model Helper
 * 
 */
public class AFEventFrameSearchModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		AFEventFrameSearch activity = PiFactory.eINSTANCE.createAFEventFrameSearch();
		return activity;
	}

	@Override
	public boolean isActivityVisible(Object project) throws NoSuchMethodError {
		ProductSpecific productSpecific = new ProductSpecific(project);
		// Any project whose product support includes CLOUD_ATMOSPHERE does not show this activity.
		if (productSpecific.supports("CLOUD_ATMOSPHERE")) {
			return false;
		}
		return true;
	}

	@Override
	public String[] getUnsupportedEditions() {
		return new String[] { "bwcloud" };
	}

	@Override
	public void setProcessProperty(EObject modelObject, Object container) {
		// Other model types are ignored and left unchanged.
		if (modelObject instanceof AFEventFrameSearch) {

			boolean processPropertyFound = false;
			AFEventFrameSearch afEventFrameSearch = (AFEventFrameSearch) modelObject;

			// The first process property whose type matches the PI server connection QName wins,
			// and the break leaves later matches unused.
			for (ProcessProperty property : ModelHelper.INSTANCE.getProperties(container)) {
				if (ModelHelper.INSTANCE.isEqual(property.getType(),
						AFEventFrameSearchGeneralSection.SHAREDRESOURCE_QNAME)) {
					afEventFrameSearch.setServerConnection(property.getName());
					processPropertyFound = true;
					break;
				}
			}

			if (!processPropertyFound) {
				// No matching property exists, so one named from "piafProperty" is created with an
				// empty default value. If creation returns null, the server connection stays
				// unset.
				ProcessProperty property = ModelHelper.INSTANCE.createProperty(container,
						"piafProperty", AFEventFrameSearchGeneralSection.SHAREDRESOURCE_QNAME, "");
				if (property != null) {
					afEventFrameSearch.setServerConnection(property.getName());
				}
			}

		}
	}

}
