/*
 * Creates new Update activity models preset to service "Bucket" and operation "Versioning",
 * matching the first entries of the general section's combos and a case that UpdateSignature maps.
 */
package com.tibco.bw.palette.amazons3.design.update;

import com.tibco.bw.palette.amazons3.design.base.S3BaaeModelHelper;
import com.tibco.bw.palette.amazons3.model.amazons3.Amazons3Factory;
import com.tibco.bw.palette.amazons3.model.amazons3.Update;

import org.eclipse.emf.ecore.EObject;

public class UpdateModelHelper extends S3BaaeModelHelper {

	@Override
	public EObject createInstance() {
		Update activity = Amazons3Factory.eINSTANCE.createUpdate();
		activity.setServiceName("Bucket");
		activity.setOperation("Versioning");
		return activity;
	}

}
