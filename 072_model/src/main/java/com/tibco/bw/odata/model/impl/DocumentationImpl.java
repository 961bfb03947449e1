package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.Documentation;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Documentation</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class DocumentationImpl extends ExtensibleElementImpl implements Documentation {

	protected DocumentationImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.DOCUMENTATION;
	}

	public String getLang() {
		return (String) eGet(ODataPackage.Literals.DOCUMENTATION__LANG, true);
	}

	public void setLang(String value) {
		eSet(ODataPackage.Literals.DOCUMENTATION__LANG, value);
	}

	public String getSource() {
		return (String) eGet(ODataPackage.Literals.DOCUMENTATION__SOURCE, true);
	}

	public void setSource(String value) {
		eSet(ODataPackage.Literals.DOCUMENTATION__SOURCE, value);
	}

	public String getValue() {
		return (String) eGet(ODataPackage.Literals.DOCUMENTATION__VALUE, true);
	}

	public void setValue(String value) {
		eSet(ODataPackage.Literals.DOCUMENTATION__VALUE, value);
	}
}
