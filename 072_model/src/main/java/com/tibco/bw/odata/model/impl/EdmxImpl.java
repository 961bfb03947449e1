package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Reference;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Edmx</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class EdmxImpl extends ExtensibleElementImpl implements Edmx {

	protected EdmxImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.EDMX;
	}

	public String getVersion() {
		return (String) eGet(ODataPackage.Literals.EDMX__VERSION, true);
	}

	public void setVersion(String value) {
		eSet(ODataPackage.Literals.EDMX__VERSION, value);
	}

	public DataServices getDataServices() {
		return (DataServices) eGet(ODataPackage.Literals.EDMX__DATA_SERVICES, true);
	}

	public void setDataServices(DataServices value) {
		eSet(ODataPackage.Literals.EDMX__DATA_SERVICES, value);
	}

	@SuppressWarnings("unchecked")
	public EList<Reference> getReferences() {
		return (EList<Reference>) eGet(ODataPackage.Literals.EDMX__REFERENCES, true);
	}
}
