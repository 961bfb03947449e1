package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.InsertDocument;
import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc --> An implementation of the model object '<em><b>Insert Document</b></em>'. <!--
 * end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.InsertDocumentImpl#isIsGridFS <em>Is Grid FS</em>}</li>
 * <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.InsertDocumentImpl#isOverrideTxnBehavior <em>Override
 * Txn Behavior</em>}</li>
 * </ul>
 * </p>
 */
public class InsertDocumentImpl extends WriteBaseClassImpl implements InsertDocument {
	/**
	 * The default value of the '{@link #isIsGridFS() <em>Is Grid FS</em>}' attribute. <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isIsGridFS()
	 */
	protected static final boolean IS_GRID_FS_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsGridFS() <em>Is Grid FS</em>}' attribute. <!-- begin-user-doc --> <!--
	 * end-user-doc -->
	 * @see #isIsGridFS()
	 */
	protected boolean isGridFS = IS_GRID_FS_EDEFAULT;

	/**
	 * The default value of the '{@link #isOverrideTxnBehavior() <em>Override Txn Behavior</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOverrideTxnBehavior()
	 */
	protected static final boolean OVERRIDE_TXN_BEHAVIOR_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isOverrideTxnBehavior() <em>Override Txn Behavior</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @see #isOverrideTxnBehavior()
	 */
	protected boolean overrideTxnBehavior = OVERRIDE_TXN_BEHAVIOR_EDEFAULT;

	protected InsertDocumentImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return MongodbPackage.Literals.INSERT_DOCUMENT;
	}

	@Override
	public boolean isIsGridFS() {
		return isGridFS;
	}

	@Override
	public void setIsGridFS(boolean newIsGridFS) {
		boolean oldIsGridFS = isGridFS;
		isGridFS = newIsGridFS;
		// GridFS is feature ID 4 and the transaction override is ID 5; both must match the
		// reflective switches.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldIsGridFS, isGridFS));
	}

	@Override
	public boolean isOverrideTxnBehavior() {
		return overrideTxnBehavior;
	}

	@Override
	public void setOverrideTxnBehavior(boolean newOverrideTxnBehavior) {
		boolean oldOverrideTxnBehavior = overrideTxnBehavior;
		overrideTxnBehavior = newOverrideTxnBehavior;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOverrideTxnBehavior, overrideTxnBehavior));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// IDs 4 and 5 belong to this class; every other ID, including 0 to 3, is passed to
		// WriteBaseClassImpl. Renumbering either side breaks reflective get and set.
		switch (featureID) {
		case 4:
			return isIsGridFS();
		case 5:
			return isOverrideTxnBehavior();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 4:
			// Unboxing means a null value throws NullPointerException and a non-Boolean throws
			// ClassCastException.
			setIsGridFS((Boolean)newValue);
			return;
		case 5:
			setOverrideTxnBehavior((Boolean)newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 4:
			// Reset goes through the setter, so listeners see each flag return to false.
			setIsGridFS(IS_GRID_FS_EDEFAULT);
			return;
		case 5:
			setOverrideTxnBehavior(OVERRIDE_TXN_BEHAVIOR_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 4:
			// Both flags default to false, so each counts as set only while it is true.
			return isGridFS != IS_GRID_FS_EDEFAULT;
		case 5:
			return overrideTxnBehavior != OVERRIDE_TXN_BEHAVIOR_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		// The parent output comes first, for example "... (IsGridFS: true, overrideTxnBehavior:
		// false)" after the parent's groups.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (IsGridFS: ");
		result.append(isGridFS);
		result.append(", overrideTxnBehavior: ");
		result.append(overrideTxnBehavior);
		result.append(')');
		return result.toString();
	}

} //InsertDocumentImpl
