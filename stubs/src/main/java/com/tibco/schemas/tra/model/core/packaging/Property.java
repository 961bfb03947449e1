// Stand-in for the platform's packaging model (an archive's TIBCO.xml): one module property, its name and type.
package com.tibco.schemas.tra.model.core.packaging;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;

public interface Property extends EObject {

	String getName();

	QName getType();
}
