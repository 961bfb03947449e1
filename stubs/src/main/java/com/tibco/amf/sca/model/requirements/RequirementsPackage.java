// Stand-in for the SCA requirements model of the platform (com.tibco.amf.sca.model.requirements): its EMF package,
// registered under its namespace; the project names none of its classes.
package com.tibco.amf.sca.model.requirements;

import org.eclipse.emf.ecore.EPackage;

public interface RequirementsPackage extends EPackage {

	String eNAME = "requirements";

	String eNS_URI = "com.tibco.amf.sca.model.requirements";

	String eNS_PREFIX = "requirements";

	RequirementsPackage eINSTANCE = com.tibco.amf.sca.model.requirements.impl.RequirementsPackageImpl.init();
}
