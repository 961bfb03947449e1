/*
 * Adds a tree level to the schema metadata: a node keeps all inherited metadata fields and owns an
 * ordered list of child metadata entries, which may themselves be nodes. The child list is
 * registered as containment feature 14, so adding a child makes this node its container.
 * Reflective access, inverse removal and set-state checks handle feature 14 here and pass every
 * other ID to the metadata superclass.
 */
package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectNode;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '
 * <em><b>Schema Object Node</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectNodeImpl#getChild
 * <em>Child</em>}</li>
 * </ul>
 */
public class SchemaObjectNodeImpl extends SchemaObjectMetadataImpl implements
		SchemaObjectNode {
	/**
	 * The cached value of the '{@link #getChild() <em>Child</em>}' containment
	 * reference list.
	 *
	 * @see #getChild()
	 */
    protected EList<SchemaObjectMetadata> child;

    protected SchemaObjectNodeImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return As400Package.Literals.SCHEMA_OBJECT_NODE;
	}

	@Override
    public EList<SchemaObjectMetadata> getChild() {
		// The list is built lazily, so a node whose children were never requested keeps child
		// null.
		if (child == null) {
			// 14 is the feature ID of the child list, after the inherited metadata features
			child = new EObjectContainmentEList<SchemaObjectMetadata>(
                    SchemaObjectMetadata.class, this,
					14);
		}
		return child;
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd,
			final int featureID, final NotificationChain msgs) {
		switch (featureID) {
		case 14:
			// Reached when a child leaves this node's containment; basicRemove drops it from the
			// list without firing the inverse update back to the child.
			return ((InternalEList<?>) getChild()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve,
			final boolean coreType) {
		switch (featureID) {
		case 14:
			return getChild();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 14:
			// Clearing first makes this a full replacement; newValue must be a Collection of
			// metadata or the cast fails.
			getChild().clear();
            getChild().addAll(
                    (Collection<? extends SchemaObjectMetadata>) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 14:
			getChild().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 14:
			// Reads the field directly so checking an untouched node creates no list; null and
			// empty both count as unset.
			return (child != null) && !child.isEmpty();
		}
		return super.eIsSet(featureID);
	}

}
