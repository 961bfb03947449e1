/*
 * Holds one entity configuration as an EMF model object: two containment lists, one of
 * EntityColumn objects and one of nested EntityConfiguration objects, plus two string attributes,
 * entityName and columnOrder. The lists are created on first access through their getters, so code
 * reading the fields directly may see null. The reflective eGet, eSet, eUnset and eIsSet methods
 * map BigqueryconnectionPackage feature IDs onto the typed accessors, and any other ID falls
 * through to SubstitutableObjectImpl. The string setters send a SET notification only when
 * eNotificationRequired reports that someone listens.
 */
package com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl;

import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.BigqueryconnectionPackage;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityColumn;
import com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.EntityConfiguration;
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

/**
 * An implementation of the model object '<em><b>Entity Configuration</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityConfigurationImpl#getColumnList <em>Column List</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityConfigurationImpl#getChild <em>Child</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityConfigurationImpl#getEntityName <em>Entity Name</em>}</li>
 * <li>
 * {@link com.tibco.bw.sharedresource.bigquery.model.bigqueryconnection.impl
 * .EntityConfigurationImpl#getColumnOrder <em>Column Order</em>}</li>
 * </ul>
 * </p>
 */
public class EntityConfigurationImpl extends SubstitutableObjectImpl implements	EntityConfiguration {

	/**
	 * The cached value of the '{@link #getColumnList() <em>Column List</em>}'
	 * containment reference list.
	 *
	 * @see #getColumnList()
	 */
	protected EList<EntityColumn> columnList ;

	/**
	 * The cached value of the '{@link #getChild() <em>Child</em>}' containment
	 * reference list.
	 *
	 * @see #getChild()
	 */
	protected EList<EntityConfiguration> child ;

	/**
	 * The default value of the '{@link #getEntityName() <em>Entity Name</em>}'
	 * attribute.
	 *
	 * @see #getEntityName()
	 */
	protected static final String ENTITY_NAME_EDEFAULT = null ;

	/**
	 * The cached value of the '{@link #getEntityName() <em>Entity Name</em>}'
	 * attribute.
	 *
	 * @see #getEntityName()
	 */
	protected String entityName = ENTITY_NAME_EDEFAULT ;

	/**
	 * The default value of the '{@link #getColumnOrder() <em>Column Order</em>}
	 * ' attribute.
	 *
	 * @see #getColumnOrder()
	 */
	protected static final String COLUMN_ORDER_EDEFAULT = null ;

	/**
	 * The cached value of the '{@link #getColumnOrder() <em>Column Order</em>}
	 * ' attribute.
	 *
	 * @see #getColumnOrder()
	 */
	protected String columnOrder = COLUMN_ORDER_EDEFAULT ;

	/**
	 * Protected, so instances are created only by subclasses or by code in this package.
	 */
	protected EntityConfigurationImpl() {
		super() ;
	};

	@Override
	protected EClass eStaticClass() {
		// Names the metaclass whose feature IDs the switch statements below dispatch on.
		return BigqueryconnectionPackage.Literals.ENTITY_CONFIGURATION ;
	};

	/**
	 * Creates the list on first call and returns that same instance afterwards. Because the list
	 * is owned by this object under ENTITY_CONFIGURATION__COLUMN_LIST, adding a column makes this
	 * configuration its EMF container.
	 */
	public EList<EntityColumn> getColumnList() {
		if ( columnList == null ) {
			columnList = new EObjectContainmentEList<EntityColumn> (
					EntityColumn.class, this,
					BigqueryconnectionPackage.ENTITY_CONFIGURATION__COLUMN_LIST);
		}
		return columnList ;
	};

	/**
	 * Uses the same lazy containment list for nested configurations, which lets configurations
	 * form a tree; a configuration added here gets this object as its container.
	 */
	public EList<EntityConfiguration> getChild() {
		if ( child == null ) {
			child = new EObjectContainmentEList<EntityConfiguration> (
					EntityConfiguration.class,
					this,
					BigqueryconnectionPackage.ENTITY_CONFIGURATION__CHILD);
		}
		return child ;
	};

	public String getEntityName() {
		return entityName ;
	};

	/**
	 * The old value is captured first so the notification carries both old and new values; a
	 * notification is sent even when the new value equals the old one.
	 */
	public void setEntityName(String newEntityName) {
		String oldEntityName = entityName ;
		entityName = newEntityName ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl(
					this,
					Notification.SET,
					BigqueryconnectionPackage.ENTITY_CONFIGURATION__ENTITY_NAME,
					oldEntityName, entityName ) ) ;
	};

	public String getColumnOrder() {
		return columnOrder ;
	};

	public void setColumnOrder(String newColumnOrder) {
		String oldColumnOrder = columnOrder ;
		columnOrder = newColumnOrder ;
		if ( eNotificationRequired () )
			eNotify (
				new ENotificationImpl(
					this,
					Notification.SET,
					BigqueryconnectionPackage.ENTITY_CONFIGURATION__COLUMN_ORDER,
					oldColumnOrder, columnOrder ) ) ;
	};

	/**
	 * EMF calls this while a contained column or child configuration is detached from this
	 * container. basicRemove drops it from the list without making the inverse call back to that
	 * object, which would otherwise loop. Calling the getter here may create an empty list if none
	 * existed yet.
	 */
	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd,
			int featureID, NotificationChain msgs) {
		switch ( featureID ) {
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__COLUMN_LIST:
			return ( (InternalEList<?>) getColumnList () ).basicRemove (
					otherEnd, msgs);
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__CHILD:
			return ( (InternalEList<?>) getChild () ).basicRemove (
					otherEnd, msgs);
		}
		return super.eInverseRemove (otherEnd, featureID, msgs);
	};

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch ( featureID ) {
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__COLUMN_LIST:
			return getColumnList ();
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__CHILD:
			return getChild ();
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__ENTITY_NAME:
			return getEntityName ();
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__COLUMN_ORDER:
			return getColumnOrder ();
		}
		return super.eGet (featureID, resolve, coreType);
	};

	/**
	 * Replaces the whole list content by clearing and then adding all items. The cast is evaluated
	 * after clear, so a null or non-collection value leaves the list empty when the exception is
	 * thrown.
	 */
	@SuppressWarnings ("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch ( featureID ) {
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__COLUMN_LIST:
			getColumnList ().clear ();
			getColumnList ()
					.addAll ((Collection<? extends EntityColumn>) newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__CHILD:
			getChild ().clear ();
			getChild ().addAll (
					( (Collection<? extends EntityConfiguration>) newValue));
			return;
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__ENTITY_NAME:
			setEntityName ((String)newValue);
			return;
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__COLUMN_ORDER:
			setColumnOrder ((String)newValue);
			return;
		}
		super.eSet (featureID, newValue);
	};

	@Override
	public void eUnset(int featureID) {
		switch ( featureID ) {
		// Unset empties the list but keeps the list object, so eIsSet afterwards reports false
		// through its isEmpty check.
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__COLUMN_LIST:
			getColumnList ().clear ();
			return;
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__CHILD:
			getChild ().clear ();
			return;
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__ENTITY_NAME:
			setEntityName (ENTITY_NAME_EDEFAULT);
			return;
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__COLUMN_ORDER:
			setColumnOrder (COLUMN_ORDER_EDEFAULT);
			return;
		}
		super.eUnset (featureID);
	};

	@Override
	public boolean eIsSet(int featureID) {
		switch ( featureID ) {
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__COLUMN_LIST:
			// A list counts as set only when it exists and holds at least one element; checking
			// the field avoids creating the list through the getter.
			return columnList != null && !columnList.isEmpty ();
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__CHILD:
			return child != null && !child.isEmpty ();
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__ENTITY_NAME:
			// With a null default this reduces to entityName != null; the equals branch would
			// apply only with a non-null default.
			return ENTITY_NAME_EDEFAULT == null ? entityName != null
					: !ENTITY_NAME_EDEFAULT
							.equals (entityName);
		case BigqueryconnectionPackage.ENTITY_CONFIGURATION__COLUMN_ORDER:
			return COLUMN_ORDER_EDEFAULT == null ? columnOrder != null
					: !COLUMN_ORDER_EDEFAULT
							.equals (columnOrder);
		}
		return super.eIsSet (featureID);
	};

	/**
	 * Only the two string attributes are printed; the contained lists are left out, and a proxy
	 * prints just the inherited text.
	 */
	@Override
	public String toString() {
		if ( eIsProxy () )
			return super.toString ();

		StringBuilder result = new StringBuilder (super.toString ());
		result.append (" (entityName: ");
		result.append (entityName);
		result.append (", columnOrder: ");
		result.append (columnOrder);
		result.append (')');
		return result.toString ();
	};

} //EntityConfigurationImpl
