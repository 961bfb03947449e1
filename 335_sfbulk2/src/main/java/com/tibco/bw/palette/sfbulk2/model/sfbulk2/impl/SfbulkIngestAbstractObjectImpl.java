package com.tibco.bw.palette.sfbulk2.model.sfbulk2.impl;

import com.tibco.bw.palette.sfbulk2.model.sfbulk2.Sfbulk2Package;
import com.tibco.bw.palette.sfbulk2.model.sfbulk2.SfbulkIngestAbstractObject;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * The Container variant keeps a link to its containing object, so instances can sit inside
 * containment references such as a parent's list.
 */
public class SfbulkIngestAbstractObjectImpl extends MinimalEObjectImpl.Container implements SfbulkIngestAbstractObject {
	/**
	 * The default value of the '{@link #getSalesforceConnection() <em>Salesforce Connection</em>}' attribute.
	 */
	protected static final String SALESFORCE_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSalesforceConnection()
	 * <em>Salesforce Connection</em>}' attribute.
	 */
	protected String salesforceConnection = SALESFORCE_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getWsdlPath() <em>Wsdl Path</em>}' attribute.
	 */
	protected static final String WSDL_PATH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getWsdlPath() <em>Wsdl Path</em>}' attribute.
	 */
	protected String wsdlPath = WSDL_PATH_EDEFAULT;

	/**
	 * Constructs a new SfbulkIngestAbstractObjectImpl object.
	 */
	protected SfbulkIngestAbstractObjectImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return Sfbulk2Package.Literals.SFBULK_INGEST_ABSTRACT_OBJECT;
	}

	/**
	 * Gets the value of the '{@link SfbulkIngestAbstractObjectImpl#getSalesforceConnection()
	 * <em>Salesforce Connection</em>}' attribute.
	 */
	@Override
	public String getSalesforceConnection() {
		return salesforceConnection;
	}

	/**
	 * Sets the value of the {@link #getSalesforceConnection() <em>Salesforce Connection</em>}' attribute.
	 * 
	 */
	@Override
	public void setSalesforceConnection(String newSalesforceConnection) {
		String oldSalesforceConnection = salesforceConnection;
		salesforceConnection = newSalesforceConnection;
		// The old value is captured before the field changes, so the notification carries both
		// values. It is sent only when adapters are listening, and it is sent even when the value
		// did not change.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT__SALESFORCE_CONNECTION, oldSalesforceConnection, salesforceConnection));
	}

	/**
	 * Gets the value of the '{@link SfbulkIngestAbstractObjectImpl#getWsdlPath() <em>Wsdl Path</em>}' attribute.
	 */
	@Override
	public String getWsdlPath() {
		return wsdlPath;
	}

	/**
	 * Sets the value of the {@link #getWsdlPath() <em>Wsdl Path</em>}' attribute.
	 * 
	 * @param newWsdlPath
	 *            the new value of the '{@link #getWsdlPath() <em>Wsdl Path</em>}' attribute.
	 * @see #getWsdlPath()
	 */
	@Override
	public void setWsdlPath(String newWsdlPath) {
		String oldWsdlPath = wsdlPath;
		wsdlPath = newWsdlPath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT__WSDL_PATH, oldWsdlPath, wsdlPath));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT__SALESFORCE_CONNECTION:
			return getSalesforceConnection();
		case Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT__WSDL_PATH:
			return getWsdlPath();
		}
		// Feature IDs other than these two are left to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT__SALESFORCE_CONNECTION:
			setSalesforceConnection((String) newValue);
			return;
		case Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT__WSDL_PATH:
			setWsdlPath((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT__SALESFORCE_CONNECTION:
			// Unsetting restores the null default, which eIsSet then reports as not set.
			setSalesforceConnection(SALESFORCE_CONNECTION_EDEFAULT);
			return;
		case Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT__WSDL_PATH:
			setWsdlPath(WSDL_PATH_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT__SALESFORCE_CONNECTION:
			// With a null default, an attribute counts as set only when it is non-null. Setting it
			// back to null makes it unset again, the same state eUnset produces.
			return SALESFORCE_CONNECTION_EDEFAULT == null ? salesforceConnection != null : !SALESFORCE_CONNECTION_EDEFAULT.equals(salesforceConnection);
		case Sfbulk2Package.SFBULK_INGEST_ABSTRACT_OBJECT__WSDL_PATH:
			return WSDL_PATH_EDEFAULT == null ? wsdlPath != null : !WSDL_PATH_EDEFAULT.equals(wsdlPath);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// The fields of an unresolved proxy hold no loaded values, so only the base form is
		// printed.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (salesforceConnection: ");
		result.append(salesforceConnection);
		result.append(", wsdlPath: ");
		result.append(wsdlPath);
		result.append(')');
		return result.toString();
	}

}
