/*
 * Holds the collection name, write concern and continue-on-error flag that write operations add on
 * top of the connection settings inherited from ConnectionBaseClassImpl. Each setter stores the
 * new value and, when listeners are attached, sends a SET notification carrying the old and new
 * value. The reflective methods eGet, eSet, eUnset and eIsSet map feature IDs 1 to 3 onto these
 * fields and pass every other ID to the superclass. The IDs in the notifications and in these
 * switches must therefore stay in step.
 */
package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.WriteBaseClass;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class WriteBaseClassImpl extends ConnectionBaseClassImpl
implements WriteBaseClass {
	/**
	 * Both string defaults are null, so a fresh instance has no collection name or write concern,
	 * and continueOnError starts false.
	 */
	protected static final String COLLECTION_NAME_EDEFAULT = null;
	protected String collectionName = COLLECTION_NAME_EDEFAULT;
	protected static final String WRITE_CONCERN_EDEFAULT = null;
	protected String writeConcern = WRITE_CONCERN_EDEFAULT;
	protected static final boolean CONTINUE_ON_ERROR_EDEFAULT = false;
	protected boolean continueOnError = CONTINUE_ON_ERROR_EDEFAULT;

	/**
	 * Protected, so only subclasses and classes in this package can construct it.
	 */
	protected WriteBaseClassImpl()
	{
		super();
	}

	/**
	 * Ties this object to the WRITE_BASE_CLASS metaclass, which is what eClass() reports and what
	 * MongodbSwitch dispatches on.
	 */
	@Override
	protected EClass eStaticClass()
	{
		return MongodbPackage.Literals.WRITE_BASE_CLASS;
	}

	@Override
	public String getCollectionName()
	{
		return this.collectionName;
	}

	@Override
	public void setCollectionName(String newCollectionName)
	{
		// The old value is captured before assignment so the notification can report the change;
		// when no listener is attached, no notification object is built.
		String oldCollectionName = this.collectionName;
		this.collectionName = newCollectionName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCollectionName, this.collectionName));
	}
	@Override
	public String getWriteConcern()
	{
		return this.writeConcern;
	}
	@Override
	public void setWriteConcern(String newWriteConcern)
	{
		String oldWriteConcern = this.writeConcern;
		this.writeConcern = newWriteConcern;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldWriteConcern, this.writeConcern));
	}
	@Override
	public boolean isContinueOnError()
	{
		return this.continueOnError;
	}
	@Override
	public void setContinueOnError(boolean newContinueOnError)
	{
		boolean oldContinueOnError = this.continueOnError;
		this.continueOnError = newContinueOnError;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 3, oldContinueOnError, this.continueOnError));
	}
	/**
	 * Returns the field for IDs 1 to 3, boxing the flag because the reflective API returns Object;
	 * the resolve and coreType flags only matter for superclass features.
	 */
	@SuppressWarnings("rawtypes")
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case 1:
			return getCollectionName();
		case 2:
			return getWriteConcern();
		case 3:
			return Boolean.valueOf(isContinueOnError());
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * Casts the value to the feature's type, so a value of the wrong type throws
	 * ClassCastException.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case 1:
			setCollectionName((String)newValue);
			return;
		case 2:
			setWriteConcern((String)newValue);
			return;
		case 3:
			// A null value for ID 3 throws NullPointerException when it is unboxed.
			setContinueOnError(((Boolean)newValue).booleanValue());
			return;
		}
		super.eSet(featureID, newValue);
	}
	/**
	 * Restores the defaults through the setters, so unsetting also sends a SET notification when
	 * listeners exist.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case 1:
			setCollectionName(COLLECTION_NAME_EDEFAULT);
			return;
		case 2:
			setWriteConcern(WRITE_CONCERN_EDEFAULT);
			return;
		case 3:
			setContinueOnError(CONTINUE_ON_ERROR_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}
	/**
	 * A feature counts as set when it differs from its default; with a null default any non-null
	 * value is set, e.g. collectionName "orders" gives true and null gives false.
	 */
	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case 1:
			return COLLECTION_NAME_EDEFAULT == null ? this.collectionName != null : !COLLECTION_NAME_EDEFAULT.equals(this.collectionName);
		case 2:
			return WRITE_CONCERN_EDEFAULT == null ? this.writeConcern != null : !WRITE_CONCERN_EDEFAULT.equals(this.writeConcern);
		case 3:
			// The flag counts as set only when true, since its default is false.
			return this.continueOnError != CONTINUE_ON_ERROR_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString()
	{
		// Proxies print only the superclass text.
		if (eIsProxy()) return super.toString();

		// Otherwise appends the three fields, e.g. " (CollectionName: orders, WriteConcern: null,
		// ContinueOnError: false)".
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (CollectionName: ");
		result.append(this.collectionName);
		result.append(", WriteConcern: ");
		result.append(this.writeConcern);
		result.append(", ContinueOnError: ");
		result.append(this.continueOnError);
		result.append(')');
		return result.toString();
	}
}
