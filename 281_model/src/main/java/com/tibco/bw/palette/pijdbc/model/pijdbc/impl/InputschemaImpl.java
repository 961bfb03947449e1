/*
 * Wraps one containment list of DynamicField objects as an EMF model object; DynamicOperationImpl
 * keeps lists of these as its inputs. The list is made lazily under feature ID 0. The reflective
 * methods and eInverseRemove all dispatch on that same ID, so every one of them must change
 * together.
 */
package com.tibco.bw.palette.pijdbc.model.pijdbc.impl;

import com.tibco.bw.palette.pijdbc.model.pijdbc.DynamicField;
import com.tibco.bw.palette.pijdbc.model.pijdbc.Inputschema;
import com.tibco.bw.palette.pijdbc.model.pijdbc.PijdbcPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Inputschema</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.pijdbc.model.pijdbc.impl.InputschemaImpl#getField <em>Field</em>}
 * </li>
 * </ul>
 * </p>
 */
public class InputschemaImpl extends EObjectImpl implements Inputschema {
	/**
	 * The cached value of the '{@link #getField() <em>Field</em>}' containment reference list.
	 * 
	 * @see #getField()
	 */
	protected EList<DynamicField> field;

	protected InputschemaImpl() {}

	@Override
	protected EClass eStaticClass() {
		return PijdbcPackage.Literals.INPUTSCHEMA;
	}

	@Override
	public EList<DynamicField> getField() {
		// The list is built on the first call. Fields added here get this schema as their
		// container, and a field taken from another container is removed from it.
		if (this.field == null) {
			this.field = new EObjectContainmentEList<DynamicField>(DynamicField.class, this,
					0);
		}
		return this.field;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID,
			NotificationChain msgs) {
		switch (featureID) {
			case 0:
				// Detaches a field without a further inverse call and folds its notification into
				// msgs.
				return ((InternalEList<?>)this.getField()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return this.getField();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				// eSet replaces the whole list, so passing an empty collection leaves the list
				// empty, the same result as eUnset.
				this.getField().clear();
				this.getField().addAll((Collection<? extends DynamicField>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				this.getField().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// A list that was never created and an empty list both count as unset.
				return this.field != null && !this.field.isEmpty();
		}
		return super.eIsSet(featureID);
	}

} // InputschemaImpl
