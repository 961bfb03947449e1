/*
 * Holds the EMF model state that statement-driven Cassandra activities share, on top of the
 * connection settings inherited from ConnectionBaseClassImpl: a statement text, a table name, a
 * column-names flag, input and output parameter lists and two string-to-string maps. Each typed
 * setter stores the value and, when listeners are attached, sends a SET notification carrying the
 * old and new value. The generic eGet, eSet, eUnset and eIsSet methods dispatch on
 * CassandraPackage feature IDs to those same accessors and pass any other ID to the superclass, so
 * reflective editors and serialization see exactly what the typed API sees.
 */
package com.tibco.bw.palette.cassandra.model.cassandra.impl;

import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.GeneralConfigBaseClass;
import com.tibco.bw.palette.cassandra.model.cassandra.ParameterProperties;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import java.util.Map;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/** An implementation of the model object '<em><b>GeneralConfigBaseClass</b></em>'. */
public class GeneralConfigBaseClassImpl extends ConnectionBaseClassImpl implements GeneralConfigBaseClass {
	/**
	 * Default for statement; because it is null, a fresh object reports statement as unset in
	 * eIsSet.
	 */
	protected static final String STATEMENT_EDEFAULT = null;

	protected String statement = STATEMENT_EDEFAULT;

	/**
	 * Created on first access by getInputParameters; code in this class that reads the field
	 * directly must allow for null.
	 */
	protected EList<ParameterProperties> inputParameters;

	protected EList<ParameterProperties> outputParameters;

	/**
	 * Keys and values are strings; each entry is held as a UDTMapImpl object contained by this
	 * one.
	 */
	protected EMap<String, String> uDTMapper;

	protected EMap<String, String> nestedCollectionColumnsMapper;

	protected static final String TABLE_NAME_EDEFAULT = null;

	protected String tableName = TABLE_NAME_EDEFAULT;

	protected static final boolean CHECK_BOX_COLUMN_NAMES_EDEFAULT = false;

	/**
	 * Starts false, the default that eIsSet compares against.
	 */
	protected boolean checkBoxColumnNames = CHECK_BOX_COLUMN_NAMES_EDEFAULT;

	protected GeneralConfigBaseClassImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CassandraPackage.Literals.GENERAL_CONFIG_BASE_CLASS;
	}

	public String getStatement() {
		return statement;
	}

	/**
	 * The old value is captured before assignment so the notification can report both; with no
	 * listeners attached, no notification object is built.
	 */
	public void setStatement(String newValue) {
		String old = statement;
		statement = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.GENERAL_CONFIG_BASE_CLASS__STATEMENT, old, statement));
	}

	/**
	 * A containment list: adding a ParameterProperties here makes this object its container, so it
	 * is taken out of any containment list that held it before.
	 */
	public EList<ParameterProperties> getInputParameters() {
		if (inputParameters == null) {
			inputParameters = new EObjectContainmentEList<ParameterProperties>(ParameterProperties.class, this, CassandraPackage.GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS);
		}
		return inputParameters;
	}

	public EList<ParameterProperties> getOutputParameters() {
		if (outputParameters == null) {
			outputParameters = new EObjectContainmentEList<ParameterProperties>(ParameterProperties.class, this, CassandraPackage.GENERAL_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS);
		}
		return outputParameters;
	}

	/**
	 * Built lazily as an EcoreEMap whose entries are UDTMapImpl instances of the UDT_MAP class,
	 * contained under the UDT_MAPPER feature.
	 */
	public EMap<String, String> getUDTMapper() {
		if (uDTMapper == null) {
			uDTMapper = new EcoreEMap<String, String>(CassandraPackage.Literals.UDT_MAP, UDTMapImpl.class, this, CassandraPackage.GENERAL_CONFIG_BASE_CLASS__UDT_MAPPER);
		}
		return uDTMapper;
	}

	/**
	 * Same lazy pattern as getUDTMapper, with NestedCollectionColumnsMapImpl entries.
	 */
	public EMap<String, String> getNestedCollectionColumnsMapper() {
		if (nestedCollectionColumnsMapper == null) {
			nestedCollectionColumnsMapper = new EcoreEMap<String, String>(CassandraPackage.Literals.NESTED_COLLECTION_COLUMNS_MAP, NestedCollectionColumnsMapImpl.class, this, CassandraPackage.GENERAL_CONFIG_BASE_CLASS__NESTED_COLLECTION_COLUMNS_MAPPER);
		}
		return nestedCollectionColumnsMapper;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String newValue) {
		String old = tableName;
		tableName = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.GENERAL_CONFIG_BASE_CLASS__TABLE_NAME, old, tableName));
	}

	public boolean isCheckBoxColumnNames() {
		return checkBoxColumnNames;
	}

	public void setCheckBoxColumnNames(boolean newValue) {
		boolean old = checkBoxColumnNames;
		checkBoxColumnNames = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, CassandraPackage.GENERAL_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES, old, checkBoxColumnNames));
	}

	/**
	 * Called by EMF when a contained object is detached from the other side; the object is taken
	 * out of the list or map that holds it, and IDs not handled here go to
	 * ConnectionBaseClassImpl.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS:
				return ((InternalEList<?>) getInputParameters()).basicRemove(otherEnd, msgs);
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS:
				return ((InternalEList<?>) getOutputParameters()).basicRemove(otherEnd, msgs);
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__UDT_MAPPER:
				return ((InternalEList<?>) getUDTMapper()).basicRemove(otherEnd, msgs);
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__NESTED_COLLECTION_COLUMNS_MAPPER:
				return ((InternalEList<?>) getNestedCollectionColumnsMapper()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	/**
	 * For the two maps, coreType true returns the EMap itself and false returns its java.util.Map
	 * view; the boolean flag comes back boxed. resolve is only passed on to the superclass.
	 */
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__STATEMENT:
				return getStatement();
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS:
				return getInputParameters();
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS:
				return getOutputParameters();
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__UDT_MAPPER:
				if (coreType) return getUDTMapper();
				return getUDTMapper().map();
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__NESTED_COLLECTION_COLUMNS_MAPPER:
				if (coreType) return getNestedCollectionColumnsMapper();
				return getNestedCollectionColumnsMapper().map();
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__TABLE_NAME:
				return getTableName();
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES:
				return isCheckBoxColumnNames();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * List features are replaced wholesale: the list is cleared and then filled from newValue,
	 * which must be a Collection of ParameterProperties. Maps are replaced through their Setting
	 * view.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__STATEMENT:
				setStatement((String) newValue);
				return;
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS:
				getInputParameters().clear();
				getInputParameters().addAll((Collection<? extends ParameterProperties>) newValue);
				return;
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS:
				getOutputParameters().clear();
				getOutputParameters().addAll((Collection<? extends ParameterProperties>) newValue);
				return;
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__UDT_MAPPER:
				((EStructuralFeature.Setting) getUDTMapper()).set(newValue);
				return;
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__NESTED_COLLECTION_COLUMNS_MAPPER:
				((EStructuralFeature.Setting) getNestedCollectionColumnsMapper()).set(newValue);
				return;
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__TABLE_NAME:
				setTableName((String) newValue);
				return;
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES:
				// newValue must be a non-null Boolean, since it is unboxed for the setter.
				setCheckBoxColumnNames((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Resets each feature to its default: null strings, false for the flag, and empty lists and
	 * maps. Clearing through the getter creates the collection if it did not exist yet.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__STATEMENT:
				setStatement(STATEMENT_EDEFAULT);
				return;
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS:
				getInputParameters().clear();
				return;
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS:
				getOutputParameters().clear();
				return;
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__UDT_MAPPER:
				getUDTMapper().clear();
				return;
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__NESTED_COLLECTION_COLUMNS_MAPPER:
				getNestedCollectionColumnsMapper().clear();
				return;
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__TABLE_NAME:
				setTableName(TABLE_NAME_EDEFAULT);
				return;
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES:
				setCheckBoxColumnNames(CHECK_BOX_COLUMN_NAMES_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	/**
	 * Reads the fields rather than the getters, so asking never creates a list or map; a
	 * collection that exists but is empty counts as unset.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__STATEMENT:
				// With a null default this reduces to statement != null, so an empty string ""
				// still counts as set.
				return STATEMENT_EDEFAULT == null ? statement != null : !STATEMENT_EDEFAULT.equals(statement);
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__INPUT_PARAMETERS:
				return inputParameters != null && !inputParameters.isEmpty();
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__OUTPUT_PARAMETERS:
				return outputParameters != null && !outputParameters.isEmpty();
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__UDT_MAPPER:
				return uDTMapper != null && !uDTMapper.isEmpty();
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__NESTED_COLLECTION_COLUMNS_MAPPER:
				return nestedCollectionColumnsMapper != null && !nestedCollectionColumnsMapper.isEmpty();
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__TABLE_NAME:
				return TABLE_NAME_EDEFAULT == null ? tableName != null : !TABLE_NAME_EDEFAULT.equals(tableName);
			case CassandraPackage.GENERAL_CONFIG_BASE_CLASS__CHECK_BOX_COLUMN_NAMES:
				// True only when the flag is true, since the default is false.
				return checkBoxColumnNames != CHECK_BOX_COLUMN_NAMES_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	/**
	 * Only the three plain attributes are appended; lists and maps are left out. Example:
	 * statement "SELECT 1", no table and flag false append " (statement: SELECT 1, tableName:
	 * null, checkBoxColumnNames: false)".
	 */
	@Override
	public String toString() {
		// For a proxy, only the superclass text is returned.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (statement: ");
		result.append(statement);
		result.append(", tableName: ");
		result.append(tableName);
		result.append(", checkBoxColumnNames: ");
		result.append(checkBoxColumnNames);
		result.append(')');
		return result.toString();
	}
}
