// Stand-in for the SCA requirements model of the platform (com.tibco.amf.sca.model.requirements): its EMF package.
package com.tibco.amf.sca.model.requirements.impl;

import com.tibco.amf.sca.model.requirements.RequirementsPackage;

import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class RequirementsPackageImpl extends EPackageImpl implements RequirementsPackage {

	private RequirementsPackageImpl() {
		super(eNS_URI);
	}

	public static RequirementsPackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof RequirementsPackage) {
			return (RequirementsPackage) registered;
		}
		RequirementsPackageImpl thePackage = new RequirementsPackageImpl();
		thePackage.setName(eNAME);
		thePackage.setNsPrefix(eNS_PREFIX);
		thePackage.setNsURI(eNS_URI);
		thePackage.createResource(eNS_URI);
		thePackage.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, thePackage);
		return thePackage;
	}
}
