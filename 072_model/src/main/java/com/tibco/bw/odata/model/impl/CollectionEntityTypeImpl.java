package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.CollectionEntityType;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>CollectionEntityType</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class CollectionEntityTypeImpl extends EntityTypeImpl implements CollectionEntityType {

	protected CollectionEntityTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.COLLECTION_ENTITY_TYPE;
	}

	public boolean isCollection() {
		return (Boolean) eGet(ODataPackage.Literals.COLLECTION_ENTITY_TYPE__COLLECTION, true);
	}

	public void setCollection(boolean value) {
		eSet(ODataPackage.Literals.COLLECTION_ENTITY_TYPE__COLLECTION, value);
	}

	public EntityType getType() {
		return (EntityType) eGet(ODataPackage.Literals.COLLECTION_ENTITY_TYPE__TYPE, true);
	}

	public void setType(EntityType value) {
		eSet(ODataPackage.Literals.COLLECTION_ENTITY_TYPE__TYPE, value);
	}
}
