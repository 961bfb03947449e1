/*
 * Gives an entity type typed access to its key, its stream flag and its base type. Each accessor
 * passes the package's feature literal to the generic eGet or eSet, so the values live wherever
 * the inherited machinery stores that feature. The getters that take a resolve flag pass it
 * straight through, and the others always resolve.
 */
package com.tibco.bw.odata.model.impl;

import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.Key;
import com.tibco.bw.odata.model.ODataPackage;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>EntityType</b></em>'. Its features are kept by the base
 * class, by feature, and reached through the package's literals.
 */
public class EntityTypeImpl extends StructuredTypeImpl implements EntityType {

	protected EntityTypeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return ODataPackage.Literals.ENTITY_TYPE;
	}

	/**
	 * With resolve false, a key that is still a proxy comes back unresolved instead of being
	 * loaded.
	 */
	public Key getKey(boolean resolve) {
		return (Key) eGet(ODataPackage.Literals.ENTITY_TYPE__KEY, resolve);
	}

	public Key getKey() {
		return (Key) eGet(ODataPackage.Literals.ENTITY_TYPE__KEY, true);
	}

	public void setKey(Key value) {
		eSet(ODataPackage.Literals.ENTITY_TYPE__KEY, value);
	}

	public boolean isHasStream(boolean resolve) {
		return (Boolean) eGet(ODataPackage.Literals.ENTITY_TYPE__HAS_STREAM, resolve);
	}

	public boolean isHasStream() {
		return (Boolean) eGet(ODataPackage.Literals.ENTITY_TYPE__HAS_STREAM, true);
	}

	public void setHasStream(boolean value) {
		eSet(ODataPackage.Literals.ENTITY_TYPE__HAS_STREAM, value);
	}

	public EntityType getBaseType() {
		return (EntityType) eGet(ODataPackage.Literals.ENTITY_TYPE__BASE_TYPE, true);
	}

	public void setBaseType(EntityType value) {
		eSet(ODataPackage.Literals.ENTITY_TYPE__BASE_TYPE, value);
	}
}
