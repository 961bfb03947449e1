package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.NavigationPropertyBinding;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>NavigationPropertyBinding</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class NavigationPropertyBindingImpl extends ExtensibleElementImpl implements NavigationPropertyBinding {

	protected NavigationPropertyBindingImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.NAVIGATION_PROPERTY_BINDING;
	}

	public String getPath() {
		return (String) eGet(ODataPackage.Literals.NAVIGATION_PROPERTY_BINDING__PATH, true);
	}

	public void setPath(String value) {
		eSet(ODataPackage.Literals.NAVIGATION_PROPERTY_BINDING__PATH, value);
	}

	public String getTarget() {
		return (String) eGet(ODataPackage.Literals.NAVIGATION_PROPERTY_BINDING__TARGET, true);
	}

	public void setTarget(String value) {
		eSet(ODataPackage.Literals.NAVIGATION_PROPERTY_BINDING__TARGET, value);
	}
}
