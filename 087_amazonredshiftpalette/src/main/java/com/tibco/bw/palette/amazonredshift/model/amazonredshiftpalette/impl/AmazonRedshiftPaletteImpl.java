/*
 * Keeps the settings of a Redshift palette activity on top of those its abstract base class holds.
 * These are the entity, schema, database and srCatalog strings, the empty-string-as-null and
 * insert-duplicate-rows flags, a maximum error count and a contained list of EntityColumn objects.
 * Each setter saves the old value, assigns the new one and, only when adapters listen, sends a SET
 * notification with both. The reflective eGet, eSet, eUnset and eIsSet switch on feature IDs from
 * AmazonredshiftpalettePackage and route to the typed accessors. Any other ID falls through to the
 * base class, so the base's own features keep working.
 */
package com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.impl;

import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonRedshiftPalette;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.AmazonredshiftpalettePackage;
import com.tibco.bw.palette.amazonredshift.model.amazonredshiftpalette.EntityColumn;
import java.util.Collection;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/** An implementation of the model object '<em><b>AmazonRedshiftPalette</b></em>'. */
public class AmazonRedshiftPaletteImpl extends AmazonRedshiftAbstractPaletteImpl implements AmazonRedshiftPalette {
	/**
	 * Each string feature defaults to null, which eIsSet reads as unset, so a new instance has
	 * entity, schema, database and srCatalog all null.
	 */
	protected static final String ENTITY_EDEFAULT = null;

	protected String entity = ENTITY_EDEFAULT;

	protected static final String SCHEMA_EDEFAULT = null;

	protected String schema = SCHEMA_EDEFAULT;

	protected static final String DATABASE_EDEFAULT = null;

	protected String database = DATABASE_EDEFAULT;

	protected static final String SR_CATALOG_EDEFAULT = null;

	protected String srCatalog = SR_CATALOG_EDEFAULT;

	protected static final boolean EMPTY_STRING_AS_NULL_EDEFAULT = false;

	protected boolean emptyStringAsNULL = EMPTY_STRING_AS_NULL_EDEFAULT;

	/**
	 * Null until getColumnList first builds it; eIsSet reads the field directly and so checks for
	 * null first.
	 */
	protected EList<EntityColumn> columnList;

	/**
	 * Default of 1. eIsSet reports maxErrorCount as set only for other values, so a count
	 * explicitly set to 1 looks the same as one never set.
	 */
	protected static final int MAX_ERROR_COUNT_EDEFAULT = 1;

	protected int maxErrorCount = MAX_ERROR_COUNT_EDEFAULT;

	protected static final boolean INSERT_DUPLICATE_ROWS_EDEFAULT = false;

	protected boolean insertDuplicateRows = INSERT_DUPLICATE_ROWS_EDEFAULT;

	/**
	 * Protected, so outside this package instances come from the model factory's
	 * createAmazonRedshiftPalette.
	 */
	protected AmazonRedshiftPaletteImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Names this object's model class, against which EMF resolves the feature IDs used in the
		// switches below.
		return AmazonredshiftpalettePackage.Literals.AMAZON_REDSHIFT_PALETTE;
	}

	public String getEntity() {
		return entity;
	}

	public void setEntity(String newValue) {
		// The old value is captured before the assignment so the notification can carry both. For
		// example, changing entity from "orders" to "sales" sends old "orders" and new "sales".
		String old = entity;
		entity = newValue;
		// Checked first so that no notification object is built when nothing listens.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__ENTITY, old, entity));
	}

	public String getSchema() {
		return schema;
	}

	public void setSchema(String newValue) {
		String old = schema;
		schema = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__SCHEMA, old, schema));
	}

	public String getDatabase() {
		return database;
	}

	public void setDatabase(String newValue) {
		String old = database;
		database = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__DATABASE, old, database));
	}

	public String getSrCatalog() {
		return srCatalog;
	}

	public void setSrCatalog(String newValue) {
		String old = srCatalog;
		srCatalog = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__SR_CATALOG, old, srCatalog));
	}

	public boolean isEmptyStringAsNULL() {
		return emptyStringAsNULL;
	}

	public void setEmptyStringAsNULL(boolean newValue) {
		boolean old = emptyStringAsNULL;
		emptyStringAsNULL = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__EMPTY_STRING_AS_NULL, old, emptyStringAsNULL));
	}

	public EList<EntityColumn> getColumnList() {
		if (columnList == null) {
			// A containment list makes this object the container of each column added and takes
			// the column out of any earlier container. The feature ID tells EMF which reference
			// holds the columns.
			columnList = new EObjectContainmentEList<EntityColumn>(EntityColumn.class, this, AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__COLUMN_LIST);
		}
		return columnList;
	}

	public int getMaxErrorCount() {
		return maxErrorCount;
	}

	public void setMaxErrorCount(int newValue) {
		int old = maxErrorCount;
		maxErrorCount = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__MAX_ERROR_COUNT, old, maxErrorCount));
	}

	public boolean isInsertDuplicateRows() {
		return insertDuplicateRows;
	}

	public void setInsertDuplicateRows(boolean newValue) {
		boolean old = insertDuplicateRows;
		insertDuplicateRows = newValue;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__INSERT_DUPLICATE_ROWS, old, insertDuplicateRows));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__COLUMN_LIST:
				// Reached when a contained column is detached from its own side, for example on a
				// move to another container. basicRemove drops it from the list without sending
				// the inverse update back.
				return ((InternalEList<?>) getColumnList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Booleans and ints come back boxed; for example, maxErrorCount 1 comes back as Integer 1.
		// Unknown IDs go to the base class.
		switch (featureID) {
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__ENTITY:
				return getEntity();
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__SCHEMA:
				return getSchema();
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__DATABASE:
				return getDatabase();
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__SR_CATALOG:
				return getSrCatalog();
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__EMPTY_STRING_AS_NULL:
				return isEmptyStringAsNULL();
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__COLUMN_LIST:
				return getColumnList();
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__MAX_ERROR_COUNT:
				return getMaxErrorCount();
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__INSERT_DUPLICATE_ROWS:
				return isInsertDuplicateRows();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__ENTITY:
				setEntity((String) newValue);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__SCHEMA:
				setSchema((String) newValue);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__DATABASE:
				setDatabase((String) newValue);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__SR_CATALOG:
				setSrCatalog((String) newValue);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__EMPTY_STRING_AS_NULL:
				// The cast and unboxing require a non-null Boolean; a null here throws a
				// NullPointerException.
				setEmptyStringAsNULL((Boolean) newValue);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__COLUMN_LIST:
				// Clearing first makes eSet replace the whole list: setting [a, b] onto [c] leaves
				// [a, b], with c no longer contained here.
				getColumnList().clear();
				getColumnList().addAll((Collection<? extends EntityColumn>) newValue);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__MAX_ERROR_COUNT:
				setMaxErrorCount((Integer) newValue);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__INSERT_DUPLICATE_ROWS:
				setInsertDuplicateRows((Boolean) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Each case goes back to its EDEFAULT through the setter, so listeners are told of the
		// reset. The column list is only emptied, not set back to null.
		switch (featureID) {
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__ENTITY:
				setEntity(ENTITY_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__SCHEMA:
				setSchema(SCHEMA_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__DATABASE:
				setDatabase(DATABASE_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__SR_CATALOG:
				setSrCatalog(SR_CATALOG_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__EMPTY_STRING_AS_NULL:
				setEmptyStringAsNULL(EMPTY_STRING_AS_NULL_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__COLUMN_LIST:
				getColumnList().clear();
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__MAX_ERROR_COUNT:
				setMaxErrorCount(MAX_ERROR_COUNT_EDEFAULT);
				return;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__INSERT_DUPLICATE_ROWS:
				setInsertDuplicateRows(INSERT_DUPLICATE_ROWS_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__ENTITY:
				// Checking the default for null first keeps equals from being called on null; with
				// a null default this is simply entity != null.
				return ENTITY_EDEFAULT == null ? entity != null : !ENTITY_EDEFAULT.equals(entity);
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__SCHEMA:
				return SCHEMA_EDEFAULT == null ? schema != null : !SCHEMA_EDEFAULT.equals(schema);
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__DATABASE:
				return DATABASE_EDEFAULT == null ? database != null : !DATABASE_EDEFAULT.equals(database);
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__SR_CATALOG:
				return SR_CATALOG_EDEFAULT == null ? srCatalog != null : !SR_CATALOG_EDEFAULT.equals(srCatalog);
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__EMPTY_STRING_AS_NULL:
				// Flags count as set only when true, since their defaults are false.
				return emptyStringAsNULL != EMPTY_STRING_AS_NULL_EDEFAULT;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__COLUMN_LIST:
				// An empty list counts as unset, the same as a list never created.
				return columnList != null && !columnList.isEmpty();
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__MAX_ERROR_COUNT:
				return maxErrorCount != MAX_ERROR_COUNT_EDEFAULT;
			case AmazonredshiftpalettePackage.AMAZON_REDSHIFT_PALETTE__INSERT_DUPLICATE_ROWS:
				return insertDuplicateRows != INSERT_DUPLICATE_ROWS_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy has no loaded attributes, so only the base text is printed.
		if (eIsProxy()) return super.toString();

		// Attributes follow the base text, for example "... (entity: orders, schema: public,
		// database: dev, srCatalog: null, emptyStringAsNULL: false, maxErrorCount: 1,
		// insertDuplicateRows: false)". The column list is not printed.
		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (entity: ");
		result.append(entity);
		result.append(", schema: ");
		result.append(schema);
		result.append(", database: ");
		result.append(database);
		result.append(", srCatalog: ");
		result.append(srCatalog);
		result.append(", emptyStringAsNULL: ");
		result.append(emptyStringAsNULL);
		result.append(", maxErrorCount: ");
		result.append(maxErrorCount);
		result.append(", insertDuplicateRows: ");
		result.append(insertDuplicateRows);
		result.append(')');
		return result.toString();
	}
}
