/*
 * Describes one parameter of a Cassandra activity as an EMF object with three string attributes:
 * name, data type and cardinality, each defaulting to null. GeneralConfigBaseClassImpl holds these
 * objects in its input and output parameter lists. Each setter notifies listeners of the old and
 * new value. The reflective eGet, eSet, eUnset and eIsSet methods route the three feature IDs to
 * the typed accessors and all other IDs to EObjectImpl.
 */
package com.tibco.bw.palette.cassandra.model.cassandra.impl;

import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/** An implementation of the model object '<em><b>ParameterProperties</b></em>'. */
public class ParameterPropertiesImpl extends EObjectImpl implements ParameterProperties {
	/**
	 * All three defaults are null, so a new instance reports each attribute as unset.
	 */
	protected static final String PARAMETER_NAME_EDEFAULT = null;

	protected String parameterName = PARAMETER_NAME_EDEFAULT;

	protected static final String DATA_TYPE_EDEFAULT = null;

	protected String dataType = DATA_TYPE_EDEFAULT;

	protected static final String PARAMETER_CARDINALITY_EDEFAULT = null;

	protected String parameterCardinality = PARAMETER_CARDINALITY_EDEFAULT;

	protected ParameterPropertiesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CassandraPackage.Literals.PARAMETER_PROPERTIES;
	}

	public String getParameterName() {
		return parameterName;
	}

	/**
	 * Keeps the previous name so the SET notification carries both values; nothing is built when
	 * no listener is attached.
	 */
	public void setParameterName(String newValue) {
		String old = parameterName;
		parameterName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.PARAMETER_PROPERTIES__PARAMETER_NAME, old, parameterName));
	}

	public String getDataType() {
		return dataType;
	}

	public void setDataType(String newValue) {
		String old = dataType;
		dataType = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.PARAMETER_PROPERTIES__DATA_TYPE, old, dataType));
	}

	public String getParameterCardinality() {
		return parameterCardinality;
	}

	public void setParameterCardinality(String newValue) {
		String old = parameterCardinality;
		parameterCardinality = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.PARAMETER_PROPERTIES__PARAMETER_CARDINALITY, old, parameterCardinality));
	}

	/**
	 * resolve and coreType matter only for features that the superclass handles; the three strings
	 * are returned as stored.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CassandraPackage.PARAMETER_PROPERTIES__PARAMETER_NAME:
				return getParameterName();
			case CassandraPackage.PARAMETER_PROPERTIES__DATA_TYPE:
				return getDataType();
			case CassandraPackage.PARAMETER_PROPERTIES__PARAMETER_CARDINALITY:
				return getParameterCardinality();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * newValue must be a String or null; any other type throws ClassCastException.
	 */
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CassandraPackage.PARAMETER_PROPERTIES__PARAMETER_NAME:
				setParameterName((String) newValue);
				return;
			case CassandraPackage.PARAMETER_PROPERTIES__DATA_TYPE:
				setDataType((String) newValue);
				return;
			case CassandraPackage.PARAMETER_PROPERTIES__PARAMETER_CARDINALITY:
				setParameterCardinality((String) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Unsetting writes the null default through the setter, so listeners are notified as for any
	 * other change.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CassandraPackage.PARAMETER_PROPERTIES__PARAMETER_NAME:
				setParameterName(PARAMETER_NAME_EDEFAULT);
				return;
			case CassandraPackage.PARAMETER_PROPERTIES__DATA_TYPE:
				setDataType(DATA_TYPE_EDEFAULT);
				return;
			case CassandraPackage.PARAMETER_PROPERTIES__PARAMETER_CARDINALITY:
				setParameterCardinality(PARAMETER_CARDINALITY_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * With null defaults, each case reduces to a non-null check, so an empty string counts as set.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CassandraPackage.PARAMETER_PROPERTIES__PARAMETER_NAME:
				return PARAMETER_NAME_EDEFAULT == null ? parameterName != null : !PARAMETER_NAME_EDEFAULT.equals(parameterName);
			case CassandraPackage.PARAMETER_PROPERTIES__DATA_TYPE:
				return DATA_TYPE_EDEFAULT == null ? dataType != null : !DATA_TYPE_EDEFAULT.equals(dataType);
			case CassandraPackage.PARAMETER_PROPERTIES__PARAMETER_CARDINALITY:
				return PARAMETER_CARDINALITY_EDEFAULT == null ? parameterCardinality != null : !PARAMETER_CARDINALITY_EDEFAULT.equals(parameterCardinality);
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Appends the three attributes to the superclass text. For example, name "id", type "int" and
	 * no cardinality give " (parameterName: id, dataType: int, parameterCardinality: null)".
	 */
	@Override
	public String toString() {
		// A proxy returns only the superclass text.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (parameterName: ");
		result.append(parameterName);
		result.append(", dataType: ");
		result.append(dataType);
		result.append(", parameterCardinality: ");
		result.append(parameterCardinality);
		result.append(')');
		return result.toString();
	}
}
