package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Event Base Class</b></em>'. <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.EventBaseClassImpl#getFilter <em>Filter</em>}</li>
 * <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.EventBaseClassImpl#isListenInsert <em>Listen Insert</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.EventBaseClassImpl#isListenRemove <em>Listen Remove</em>}
 * </li>
 * <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.EventBaseClassImpl#isListenUpdate <em>Listen Update</em>}
 * </li>
 * </ul>
 * </p>
 */
public class EventBaseClassImpl extends ConnectionBaseClassImpl implements EventBaseClass {
	/**
	 * The default value of the '{@link #getFilter() <em>Filter</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #getFilter()
	 */
	protected static final String FILTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFilter() <em>Filter</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #getFilter()
	 */
	protected String filter = FILTER_EDEFAULT;

	/**
	 * The default value of the '{@link #isListenInsert() <em>Listen Insert</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isListenInsert()
	 */
	protected static final boolean LISTEN_INSERT_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isListenInsert() <em>Listen Insert</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isListenInsert()
	 */
	protected boolean listenInsert = LISTEN_INSERT_EDEFAULT;

	/**
	 * The default value of the '{@link #isListenRemove() <em>Listen Remove</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isListenRemove()
	 */
	protected static final boolean LISTEN_REMOVE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isListenRemove() <em>Listen Remove</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isListenRemove()
	 */
	protected boolean listenRemove = LISTEN_REMOVE_EDEFAULT;

	/**
	 * The default value of the '{@link #isListenUpdate() <em>Listen Update</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isListenUpdate()
	 */
	protected static final boolean LISTEN_UPDATE_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isListenUpdate() <em>Listen Update</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isListenUpdate()
	 */
	protected boolean listenUpdate = LISTEN_UPDATE_EDEFAULT;

	protected static final boolean LISTEN_DROP_EDEFAULT = false;

	protected boolean listenDrop = LISTEN_DROP_EDEFAULT;

	protected static final boolean LISTEN_RENAME_EDEFAULT = false;

	protected boolean listenRename = LISTEN_RENAME_EDEFAULT;

	protected static final boolean LISTEN_DROP_DB_EDEFAULT = false;

	protected boolean listenDropDB = LISTEN_DROP_DB_EDEFAULT;

	/**
	 * Protected, so only subclasses and code in this package can construct it.
	 */
	protected EventBaseClassImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MongodbPackage.Literals.EVENT_BASE_CLASS;
	}

	@Override
	public String getFilter() {
		return filter;
	}

	@Override
	public void setFilter(String newFilter) {
		String oldFilter = filter;
		// The filter is feature ID 1, the same number used in the four reflective switches below.
		filter = newFilter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldFilter, filter));
	}

	@Override
	public boolean isListenInsert() {
		return listenInsert;
	}

	@Override
	public void setListenInsert(boolean newListenInsert) {
		boolean oldListenInsert = listenInsert;
		// The boolean old and new values are boxed into the notification.
		listenInsert = newListenInsert;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldListenInsert, listenInsert));
	}

	@Override
	public boolean isListenRemove() {
		return listenRemove;
	}

	@Override
	public void setListenRemove(boolean newListenRemove) {
		boolean oldListenRemove = listenRemove;
		listenRemove = newListenRemove;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldListenRemove, listenRemove));
	}

	@Override
	public boolean isListenUpdate() {
		return listenUpdate;
	}

	@Override
	public void setListenUpdate(boolean newListenUpdate) {
		boolean oldListenUpdate = listenUpdate;
		listenUpdate = newListenUpdate;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldListenUpdate, listenUpdate));
	}

	@Override
	public boolean isListenDrop() {
		return listenDrop;
	}

	@Override
	public void setListenDrop(boolean newListenDrop) {
		boolean oldListenDrop = listenDrop;
		listenDrop = newListenDrop;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldListenDrop, listenDrop));
	}

	@Override
	public boolean isListenRename() {
		return listenRename;
	}

	@Override
	public void setListenRename(boolean newListenRename) {
		boolean oldListenRename = listenRename;
		listenRename = newListenRename;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldListenRename, listenRename));
	}

	@Override
	public boolean isListenDropDB() {
		return listenDropDB;
	}

	@Override
	public void setListenDropDB(boolean newListenDropDB) {
		boolean oldListenDropDB = listenDropDB;
		listenDropDB = newListenDropDB;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldListenDropDB, listenDropDB));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 1 to 7 map to filter and the listen flags (insert, remove, update, drop, rename,
		// drop database); ID 0 and any
		// other ID go to ConnectionBaseClassImpl. These numbers must stay in step with the
		// setters' notification IDs.
		switch (featureID) {
		case 1:
			return getFilter();
		case 2:
			// The boolean is returned boxed as a Boolean.
			return isListenInsert();
		case 3:
			return isListenRemove();
		case 4:
			return isListenUpdate();
		case 5:
			return isListenDrop();
		case 6:
			return isListenRename();
		case 7:
			return isListenDropDB();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setFilter((String)newValue);
			return;
		case 2:
			// Unboxing means a null value throws NullPointerException and a non-Boolean throws
			// ClassCastException.
			setListenInsert((Boolean)newValue);
			return;
		case 3:
			setListenRemove((Boolean)newValue);
			return;
		case 4:
			setListenUpdate((Boolean)newValue);
			return;
		case 5:
			setListenDrop((Boolean)newValue);
			return;
		case 6:
			setListenRename((Boolean)newValue);
			return;
		case 7:
			setListenDropDB((Boolean)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setFilter(FILTER_EDEFAULT);
			return;
		case 2:
			// Reset runs through the setter, so listeners are told each flag went back to false.
			setListenInsert(LISTEN_INSERT_EDEFAULT);
			return;
		case 3:
			setListenRemove(LISTEN_REMOVE_EDEFAULT);
			return;
		case 4:
			setListenUpdate(LISTEN_UPDATE_EDEFAULT);
			return;
		case 5:
			setListenDrop(LISTEN_DROP_EDEFAULT);
			return;
		case 6:
			setListenRename(LISTEN_RENAME_EDEFAULT);
			return;
		case 7:
			setListenDropDB(LISTEN_DROP_DB_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			// With a null default, any non-null filter, even an empty one, counts as set.
			return FILTER_EDEFAULT == null ? filter != null : !FILTER_EDEFAULT.equals(filter);
		case 2:
			// The flags default to false, so each one counts as set only while it is true.
			return listenInsert != LISTEN_INSERT_EDEFAULT;
		case 3:
			return listenRemove != LISTEN_REMOVE_EDEFAULT;
		case 4:
			return listenUpdate != LISTEN_UPDATE_EDEFAULT;
		case 5:
			return listenDrop != LISTEN_DROP_EDEFAULT;
		case 6:
			return listenRename != LISTEN_RENAME_EDEFAULT;
		case 7:
			return listenDropDB != LISTEN_DROP_DB_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The parent output comes first, for example "... (MongoDBConnection: c) (Filter: null,
		// ListenInsert: true, ListenRemove: false, ListenUpdate: false)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Filter: ");
		result.append(filter);
		result.append(", ListenInsert: ");
		result.append(listenInsert);
		result.append(", ListenRemove: ");
		result.append(listenRemove);
		result.append(", ListenUpdate: ");
		result.append(listenUpdate);
		result.append(", ListenDrop: ");
		result.append(listenDrop);
		result.append(", ListenRename: ");
		result.append(listenRename);
		result.append(", ListenDropDB: ");
		result.append(listenDropDB);
		result.append(')');
		return result.toString();
	}

} //EventBaseClassImpl
