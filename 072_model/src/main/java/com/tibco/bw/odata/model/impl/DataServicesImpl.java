package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.DataServices;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Schema;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>DataServices</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class DataServicesImpl extends ExtensibleElementImpl implements DataServices {

	protected DataServicesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.DATA_SERVICES;
	}

	@SuppressWarnings("unchecked")
	public EList<Schema> getSchemas() {
		return (EList<Schema>) eGet(ODataPackage.Literals.DATA_SERVICES__SCHEMAS, true);
	}
}
