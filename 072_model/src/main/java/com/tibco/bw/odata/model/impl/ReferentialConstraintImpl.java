package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.ReferentialConstraint;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>ReferentialConstraint</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class ReferentialConstraintImpl extends ExtensibleElementImpl implements ReferentialConstraint {

	protected ReferentialConstraintImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.REFERENTIAL_CONSTRAINT;
	}

	public String getProperty() {
		return (String) eGet(ODataPackage.Literals.REFERENTIAL_CONSTRAINT__PROPERTY, true);
	}

	public void setProperty(String value) {
		eSet(ODataPackage.Literals.REFERENTIAL_CONSTRAINT__PROPERTY, value);
	}

	public String getReferencedProperty() {
		return (String) eGet(ODataPackage.Literals.REFERENTIAL_CONSTRAINT__REFERENCED_PROPERTY, true);
	}

	public void setReferencedProperty(String value) {
		eSet(ODataPackage.Literals.REFERENTIAL_CONSTRAINT__REFERENCED_PROPERTY, value);
	}
}
