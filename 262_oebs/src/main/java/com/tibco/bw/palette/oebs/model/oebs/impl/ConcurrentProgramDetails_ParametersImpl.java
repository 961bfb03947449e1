package com.tibco.bw.palette.oebs.model.oebs.impl;

import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_Parameters;
import com.tibco.bw.palette.oebs.model.oebs.ConcurrentProgramDetails_parameter;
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
 * An implementation of the model object '<em><b>ConcurrentProgramDetails_Parameters</b></em>'.
 * @generated
 */
public class ConcurrentProgramDetails_ParametersImpl extends EObjectImpl implements ConcurrentProgramDetails_Parameters {
	protected static final String NAME_EDEFAULT = null;
	protected String name = NAME_EDEFAULT;
	protected static final String TYPE_EDEFAULT = null;
	protected String type = TYPE_EDEFAULT;
	protected EList<ConcurrentProgramDetails_parameter> parameterRef;

	protected ConcurrentProgramDetails_ParametersImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return OebsPackage.Literals.CONCURRENT_PROGRAM_DETAILS_PARAMETERS;
	}

	public String getName() {
		return name;
	}

	public void setName(String newName) {
		String oldName = name;
		name = newName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__NAME, oldName, name));
	}

	public String getType() {
		return type;
	}

	public void setType(String newType) {
		String oldType = type;
		type = newType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__TYPE, oldType, type));
	}

	public EList<ConcurrentProgramDetails_parameter> getParameterRef() {
		if (parameterRef == null) {
			parameterRef = new EObjectContainmentEList<ConcurrentProgramDetails_parameter>(ConcurrentProgramDetails_parameter.class, this, OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__PARAMETER_REF);
		}
		return parameterRef;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__PARAMETER_REF:
				return ((InternalEList<?>)getParameterRef()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__NAME:
				return getName();
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__TYPE:
				return getType();
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__PARAMETER_REF:
				return getParameterRef();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__NAME:
				setName((String)newValue);
				return;
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__TYPE:
				setType((String)newValue);
				return;
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__PARAMETER_REF:
				getParameterRef().clear();
				getParameterRef().addAll((Collection<? extends ConcurrentProgramDetails_parameter>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__NAME:
				setName(NAME_EDEFAULT);
				return;
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__TYPE:
				setType(TYPE_EDEFAULT);
				return;
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__PARAMETER_REF:
				getParameterRef().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__NAME:
				return NAME_EDEFAULT == null ? name != null : !NAME_EDEFAULT.equals(name);
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__TYPE:
				return TYPE_EDEFAULT == null ? type != null : !TYPE_EDEFAULT.equals(type);
			case OebsPackage.CONCURRENT_PROGRAM_DETAILS_PARAMETERS__PARAMETER_REF:
				return parameterRef != null && !parameterRef.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (name: ");
		result.append(name);
		result.append(", type: ");
		result.append(type);
		result.append(')');
		return result.toString();
	}

} //ConcurrentProgramDetails_ParametersImpl
