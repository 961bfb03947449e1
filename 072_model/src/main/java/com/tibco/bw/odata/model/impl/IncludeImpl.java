package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Include;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Include</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class IncludeImpl extends ExtensibleElementImpl implements Include {

	protected IncludeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.INCLUDE;
	}

	public String getAlias() {
		return (String) eGet(ODataPackage.Literals.INCLUDE__ALIAS, true);
	}

	public void setAlias(String value) {
		eSet(ODataPackage.Literals.INCLUDE__ALIAS, value);
	}

	public String getNamespace() {
		return (String) eGet(ODataPackage.Literals.INCLUDE__NAMESPACE, true);
	}

	public void setNamespace(String value) {
		eSet(ODataPackage.Literals.INCLUDE__NAMESPACE, value);
	}
}
