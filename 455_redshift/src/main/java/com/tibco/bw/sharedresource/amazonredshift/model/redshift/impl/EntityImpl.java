/*
 * Holds one entity description as an EMF model object: three String names plus a list of Column
 * objects that the entity owns. Setters notify listeners after assigning, and the column list is
 * created as a containment list on first access. The reflective eGet, eSet, eUnset and eIsSet map
 * RedshiftPackage entity feature IDs onto those members and pass any other ID to
 * SubstitutableObjectImpl. eInverseRemove keeps the list in step when a column is detached from
 * this entity through its other end.
 */
package com.tibco.bw.sharedresource.amazonredshift.model.redshift.impl;

import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Column;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.Entity;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

public class EntityImpl extends SubstitutableObjectImpl implements Entity {

	protected EntityImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Reading Literals.ENTITY forces the package instance to exist before this metadata is
		// returned.
		return RedshiftPackage.Literals.ENTITY;
	}
	
	/** database name */
	protected static final String DATABASE_NAME_EDEFAULT = null;
	protected String databaseName = DATABASE_NAME_EDEFAULT;
	public String getDatabaseName() {
		return databaseName;
	}
	/**
	 * Assigns, then sends a SET notification with old and new values when eNotificationRequired()
	 * is true; the schema-name and entity-name setters do the same.
	 */
	public void setDatabaseName(String newDatabaseName) {
		String oldDatabaseName = databaseName;
		databaseName = newDatabaseName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					RedshiftPackage.ENTITY__DATABASE_NAME, oldDatabaseName, databaseName));
		}
	}

	/** schema name */
	protected static final String SCHEMA_NAME_EDEFAULT = null;
	protected String schemaName = SCHEMA_NAME_EDEFAULT;	
	public String getSchemaName() {
		return schemaName;
	}
	public void setSchemaName(String newSchemaName) {
		String oldSchemaName = schemaName;
		schemaName = newSchemaName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					RedshiftPackage.ENTITY__SCHEMA_NAME, oldSchemaName, schemaName));
		}
	}

	/** entity name */
	protected static final String ENTITY_NAME_EDEFAULT = null;
	protected String entityName = ENTITY_NAME_EDEFAULT;	
	public String getEntityName() {
		return entityName;
	}
	public void setEntityName(String newEntityName) {
		String oldEntityName = entityName;
		entityName = newEntityName;
		if (eNotificationRequired()) {
			eNotify(new ENotificationImpl(this, Notification.SET,
					RedshiftPackage.ENTITY__ENTITY_NAME, oldEntityName, entityName));
		}
	}
	
	/** column list */
	protected EList columnList;
	/**
	 * Creates the list lazily as an EObjectContainmentEList of Column under ENTITY__COLUMN_LIST,
	 * so each column added becomes contained by this entity and list changes carry that feature
	 * ID.
	 */
	public EList getColumnList() {
		if (columnList == null) {
			columnList = new EObjectContainmentEList(Column.class, this, RedshiftPackage.ENTITY__COLUMN_LIST);
		}
		return columnList;
	}


	/**
	 * Called for the inverse side of the containment: a column leaving this entity is dropped with
	 * basicRemove, which does not start the inverse bookkeeping again as a normal remove would.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch (featureID) {
		case RedshiftPackage.ENTITY__COLUMN_LIST:
			return ((InternalEList) getColumnList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case RedshiftPackage.ENTITY__DATABASE_NAME:
			return getDatabaseName();
		case RedshiftPackage.ENTITY__SCHEMA_NAME:
			return getSchemaName();
		case RedshiftPackage.ENTITY__ENTITY_NAME:
			return getEntityName();
		// Returns the live list, creating an empty one if none exists yet.
		case RedshiftPackage.ENTITY__COLUMN_LIST:
			return getColumnList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case RedshiftPackage.ENTITY__DATABASE_NAME:
			setDatabaseName((String) newValue);
			return;
		case RedshiftPackage.ENTITY__SCHEMA_NAME:
			setSchemaName((String) newValue);
			return;
		case RedshiftPackage.ENTITY__ENTITY_NAME:
			setEntityName((String) newValue);
			return;
		case RedshiftPackage.ENTITY__COLUMN_LIST:
			// Replaces the whole contents: clears first, then adds every element of the given
			// Collection, so the old columns are no longer contained here.
			getColumnList().clear();
			getColumnList().addAll((Collection) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case RedshiftPackage.ENTITY__DATABASE_NAME:
			setDatabaseName(DATABASE_NAME_EDEFAULT);
			return;
		case RedshiftPackage.ENTITY__SCHEMA_NAME:
			setSchemaName(SCHEMA_NAME_EDEFAULT);
			return;
		case RedshiftPackage.ENTITY__ENTITY_NAME:
			setEntityName(ENTITY_NAME_EDEFAULT);
			return;
		case RedshiftPackage.ENTITY__COLUMN_LIST:
			// Unsetting empties the list but keeps the list object.
			getColumnList().clear();
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case RedshiftPackage.ENTITY__DATABASE_NAME:
			return DATABASE_NAME_EDEFAULT == null ? databaseName != null
					: !DATABASE_NAME_EDEFAULT.equals(databaseName);
		case RedshiftPackage.ENTITY__SCHEMA_NAME:
			return SCHEMA_NAME_EDEFAULT == null ? schemaName != null
					: !SCHEMA_NAME_EDEFAULT.equals(schemaName);
		case RedshiftPackage.ENTITY__ENTITY_NAME:
			return ENTITY_NAME_EDEFAULT == null ? entityName != null
						: !ENTITY_NAME_EDEFAULT.equals(entityName);	
		case RedshiftPackage.ENTITY__COLUMN_LIST:
			// Reads the field directly so the check never creates the list; a list never created
			// and an empty list both count as unset.
			return columnList != null && !columnList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy())
			return super.toString();

		// Prints the three names only and leaves the columns out, e.g. "... (databaseName: dev,
		// schemaName: public, entityName: orders)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (databaseName: ");
		result.append(databaseName);
		result.append(", schemaName: ");
		result.append(schemaName);
		result.append(", entityName: ");
		result.append(entityName);
		result.append(')');
		return result.toString();
	}

}
