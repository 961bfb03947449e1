package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.CollectionType;
import com.tibco.bw.odata.model.ODataPackage;
import com.tibco.bw.odata.model.Type;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>CollectionType</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class CollectionTypeImpl extends TypeImpl implements CollectionType {

	protected CollectionTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.COLLECTION_TYPE;
	}

	public boolean isCollection() {
		return (Boolean) eGet(ODataPackage.Literals.COLLECTION_TYPE__COLLECTION, true);
	}

	public void setCollection(boolean value) {
		eSet(ODataPackage.Literals.COLLECTION_TYPE__COLLECTION, value);
	}

	public Type getType() {
		return (Type) eGet(ODataPackage.Literals.COLLECTION_TYPE__TYPE, true);
	}

	public void setType(Type value) {
		eSet(ODataPackage.Literals.COLLECTION_TYPE__TYPE, value);
	}
}
