package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.APIArgument;
import com.tibco.bw.palette.oebs.model.oebs.APIArguments;
import com.tibco.bw.palette.oebs.model.oebs.OebsPackage;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>APIArguments</b></em>'.
 * @generated
 */
public class APIArgumentsImpl extends EObjectImpl implements APIArguments {
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected EList<APIArgument> apiArgumentRef;

	protected APIArgumentsImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.API_ARGUMENTS;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.API_ARGUMENTS__NAME, oldName, name));
	}

	public EList<APIArgument> getApiArgumentRef() {
		if (apiArgumentRef == null) {
			apiArgumentRef = new EObjectContainmentEList<APIArgument>(APIArgument.class, this, OebsPackage.API_ARGUMENTS__API_ARGUMENT_REF);
		}
		return apiArgumentRef;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case OebsPackage.API_ARGUMENTS__API_ARGUMENT_REF:
				return ((InternalEList<?>)getApiArgumentRef()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case OebsPackage.API_ARGUMENTS__NAME:
				return getName();
			case OebsPackage.API_ARGUMENTS__API_ARGUMENT_REF:
				return getApiArgumentRef();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case OebsPackage.API_ARGUMENTS__NAME:
				setName((String)newValue);
				return;
			case OebsPackage.API_ARGUMENTS__API_ARGUMENT_REF:
				getApiArgumentRef().clear();
				getApiArgumentRef().addAll((Collection<? extends APIArgument>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case OebsPackage.API_ARGUMENTS__NAME:
				setName(NAME_EDEFAULT);
				return;
			case OebsPackage.API_ARGUMENTS__API_ARGUMENT_REF:
				getApiArgumentRef().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case OebsPackage.API_ARGUMENTS__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case OebsPackage.API_ARGUMENTS__API_ARGUMENT_REF:
				return apiArgumentRef != null && !apiArgumentRef.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(')');
		return result.toString();
	}

} //APIArgumentsImpl
