// Stand-in for the platform's packaging model (an archive's TIBCO.xml): the document's root.
package com.tibco.schemas.tra.model.core.packaging;

import org.eclipse.emf.ecore.EObject;

public interface DocumentRoot extends EObject {

	PackageUnit getPackageUnit();
}
