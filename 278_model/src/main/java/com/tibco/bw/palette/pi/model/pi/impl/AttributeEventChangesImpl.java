package com.tibco.bw.palette.pi.model.pi.impl;

import com.tibco.bw.palette.pi.model.pi.AttributeEventChanges;
import com.tibco.bw.palette.pi.model.pi.AttributeName;
import com.tibco.bw.palette.pi.model.pi.PiPackage;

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
 * An implementation of the model object '<em><b>Attribute Event Changes</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeEventChangesImpl#getServerConnection <em>Server Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeEventChangesImpl#getShemaClass <em>Shema Class</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeEventChangesImpl#getPollingInterval <em>Polling Interval</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeEventChangesImpl#getListenAttributes <em>Listen Attributes</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeEventChangesImpl#getBulkRegistrationWildcard <em>Bulk Registration Wildcard</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeEventChangesImpl#getBulkRegistrationAttributesToFile <em>Bulk Registration Attributes To File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeEventChangesImpl#getBulkRegistrationErrorToFile <em>Bulk Registration Error To File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeEventChangesImpl#isIsBulkRegistrationEnabled <em>Is Bulk Registration Enabled</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeEventChangesImpl#getAttributeRegistrationFromFile <em>Attribute Registration From File</em>}</li>
 *   <li>{@link com.tibco.bw.palette.pi.model.pi.impl.AttributeEventChangesImpl#isIsAttributeRegistrationFromFileEnabled <em>Is Attribute Registration From File Enabled</em>}</li>
 * </ul>
 * </p>
 */
public class AttributeEventChangesImpl extends EObjectImpl implements AttributeEventChanges {
	/**
	 * The default value of the '{@link #getServerConnection() <em>Server Connection</em>}' attribute.
	 * @see #getServerConnection()
	 */
	protected static final String SERVER_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getServerConnection() <em>Server Connection</em>}' attribute.
	 * @see #getServerConnection()
	 */
	protected String serverConnection = SERVER_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getShemaClass() <em>Shema Class</em>}' attribute.
	 * @see #getShemaClass()
	 */
	protected static final String SHEMA_CLASS_EDEFAULT = "/schema/adpi.xsd#class.adpiPubAttributesChanges";

	/**
	 * The cached value of the '{@link #getShemaClass() <em>Shema Class</em>}' attribute.
	 * @see #getShemaClass()
	 */
	protected String shemaClass = SHEMA_CLASS_EDEFAULT;

	/**
	 * The default value of the '{@link #getPollingInterval() <em>Polling Interval</em>}' attribute.
	 * @see #getPollingInterval()
	 */
	protected static final int POLLING_INTERVAL_EDEFAULT = 60;

	/**
	 * The cached value of the '{@link #getPollingInterval() <em>Polling Interval</em>}' attribute.
	 * @see #getPollingInterval()
	 */
	protected int pollingInterval = POLLING_INTERVAL_EDEFAULT;

	/**
	 * The cached value of the '{@link #getListenAttributes() <em>Listen Attributes</em>}' containment reference list.
	 * @see #getListenAttributes()
	 */
	protected EList<AttributeName> listenAttributes;

	/**
	 * The default value of the '{@link #getBulkRegistrationWildcard() <em>Bulk Registration Wildcard</em>}' attribute.
	 * @see #getBulkRegistrationWildcard()
	 */
	protected static final String BULK_REGISTRATION_WILDCARD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBulkRegistrationWildcard() <em>Bulk Registration Wildcard</em>}' attribute.
	 * @see #getBulkRegistrationWildcard()
	 */
	protected String bulkRegistrationWildcard = BULK_REGISTRATION_WILDCARD_EDEFAULT;

	/**
	 * The default value of the '{@link #getBulkRegistrationAttributesToFile() <em>Bulk Registration Attributes To File</em>}' attribute.
	 * @see #getBulkRegistrationAttributesToFile()
	 */
	protected static final String BULK_REGISTRATION_ATTRIBUTES_TO_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBulkRegistrationAttributesToFile() <em>Bulk Registration Attributes To File</em>}' attribute.
	 * @see #getBulkRegistrationAttributesToFile()
	 */
	protected String bulkRegistrationAttributesToFile = BULK_REGISTRATION_ATTRIBUTES_TO_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #getBulkRegistrationErrorToFile() <em>Bulk Registration Error To File</em>}' attribute.
	 * @see #getBulkRegistrationErrorToFile()
	 */
	protected static final String BULK_REGISTRATION_ERROR_TO_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getBulkRegistrationErrorToFile() <em>Bulk Registration Error To File</em>}' attribute.
	 * @see #getBulkRegistrationErrorToFile()
	 */
	protected String bulkRegistrationErrorToFile = BULK_REGISTRATION_ERROR_TO_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsBulkRegistrationEnabled() <em>Is Bulk Registration Enabled</em>}' attribute.
	 * @see #isIsBulkRegistrationEnabled()
	 */
	protected static final boolean IS_BULK_REGISTRATION_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsBulkRegistrationEnabled() <em>Is Bulk Registration Enabled</em>}' attribute.
	 * @see #isIsBulkRegistrationEnabled()
	 */
	protected boolean isBulkRegistrationEnabled = IS_BULK_REGISTRATION_ENABLED_EDEFAULT;

	/**
	 * The default value of the '{@link #getAttributeRegistrationFromFile() <em>Attribute Registration From File</em>}' attribute.
	 * @see #getAttributeRegistrationFromFile()
	 */
	protected static final String ATTRIBUTE_REGISTRATION_FROM_FILE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAttributeRegistrationFromFile() <em>Attribute Registration From File</em>}' attribute.
	 * @see #getAttributeRegistrationFromFile()
	 */
	protected String attributeRegistrationFromFile = ATTRIBUTE_REGISTRATION_FROM_FILE_EDEFAULT;

	/**
	 * The default value of the '{@link #isIsAttributeRegistrationFromFileEnabled() <em>Is Attribute Registration From File Enabled</em>}' attribute.
	 * @see #isIsAttributeRegistrationFromFileEnabled()
	 */
	protected static final boolean IS_ATTRIBUTE_REGISTRATION_FROM_FILE_ENABLED_EDEFAULT = false;

	/**
	 * The cached value of the '{@link #isIsAttributeRegistrationFromFileEnabled() <em>Is Attribute Registration From File Enabled</em>}' attribute.
	 * @see #isIsAttributeRegistrationFromFileEnabled()
	 */
	protected boolean isAttributeRegistrationFromFileEnabled = IS_ATTRIBUTE_REGISTRATION_FROM_FILE_ENABLED_EDEFAULT;

	/**
	 * Fields start at their EDEFAULT values, so a new object reports every feature as unset:
	 * shemaClass starts at its schema reference, pollingInterval at 60, both flags false and the
	 * other strings null. The constructor is protected, so only subclasses and classes in this
	 * package can call it.
	 */
	protected AttributeEventChangesImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The feature IDs 0 to 9 used by the setters and the reflective switches below must follow
		// the feature order of this EClass. If features are reordered there without renumbering
		// here, eGet, eSet and notifications reach the wrong field.
		return PiPackage.Literals.ATTRIBUTE_EVENT_CHANGES;
	}

	@Override
	public String getServerConnection() {
		return serverConnection;
	}

	@Override
	public void setServerConnection(String newServerConnection) {
		// Each setter stores the new value before notifying, so listeners read the updated field,
		// and the notification also carries the old value. There is no equality check, so setting
		// the same value again still notifies when adapters are attached.
		String oldServerConnection = serverConnection;
		serverConnection = newServerConnection;
		// eNotificationRequired is false when no adapters are attached, which skips building the
		// notification object.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldServerConnection, serverConnection));
	}

	@Override
	public String getShemaClass() {
		return shemaClass;
	}

	@Override
	public void setShemaClass(String newShemaClass) {
		String oldShemaClass = shemaClass;
		shemaClass = newShemaClass;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldShemaClass, shemaClass));
	}

	@Override
	public int getPollingInterval() {
		return pollingInterval;
	}

	@Override
	public void setPollingInterval(int newPollingInterval) {
		int oldPollingInterval = pollingInterval;
		// Any int is stored, including zero and negative values; no range is enforced here.
		pollingInterval = newPollingInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPollingInterval, pollingInterval));
	}

	@Override
	public EList<AttributeName> getListenAttributes() {
		// The list is created on first access, so the field stays null until then, which is why
		// eIsSet tests for null. It is a containment list for feature 3: adding an AttributeName
		// makes this object its container, and removing it detaches it.
		if (listenAttributes == null) {
			listenAttributes = new EObjectContainmentEList<AttributeName>(AttributeName.class, this, 3);
		}
		return listenAttributes;
	}

	@Override
	public String getBulkRegistrationWildcard() {
		return bulkRegistrationWildcard;
	}

	@Override
	public void setBulkRegistrationWildcard(String newBulkRegistrationWildcard) {
		String oldBulkRegistrationWildcard = bulkRegistrationWildcard;
		bulkRegistrationWildcard = newBulkRegistrationWildcard;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 4, oldBulkRegistrationWildcard, bulkRegistrationWildcard));
	}

	@Override
	public String getBulkRegistrationAttributesToFile() {
		return bulkRegistrationAttributesToFile;
	}

	@Override
	public void setBulkRegistrationAttributesToFile(String newBulkRegistrationAttributesToFile) {
		String oldBulkRegistrationAttributesToFile = bulkRegistrationAttributesToFile;
		bulkRegistrationAttributesToFile = newBulkRegistrationAttributesToFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldBulkRegistrationAttributesToFile, bulkRegistrationAttributesToFile));
	}

	@Override
	public String getBulkRegistrationErrorToFile() {
		return bulkRegistrationErrorToFile;
	}

	@Override
	public void setBulkRegistrationErrorToFile(String newBulkRegistrationErrorToFile) {
		String oldBulkRegistrationErrorToFile = bulkRegistrationErrorToFile;
		bulkRegistrationErrorToFile = newBulkRegistrationErrorToFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldBulkRegistrationErrorToFile, bulkRegistrationErrorToFile));
	}

	@Override
	public boolean isIsBulkRegistrationEnabled() {
		return isBulkRegistrationEnabled;
	}

	@Override
	public void setIsBulkRegistrationEnabled(boolean newIsBulkRegistrationEnabled) {
		boolean oldIsBulkRegistrationEnabled = isBulkRegistrationEnabled;
		isBulkRegistrationEnabled = newIsBulkRegistrationEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIsBulkRegistrationEnabled, isBulkRegistrationEnabled));
	}

	@Override
	public String getAttributeRegistrationFromFile() {
		return attributeRegistrationFromFile;
	}

	@Override
	public void setAttributeRegistrationFromFile(String newAttributeRegistrationFromFile) {
		String oldAttributeRegistrationFromFile = attributeRegistrationFromFile;
		attributeRegistrationFromFile = newAttributeRegistrationFromFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 8, oldAttributeRegistrationFromFile, attributeRegistrationFromFile));
	}

	@Override
	public boolean isIsAttributeRegistrationFromFileEnabled() {
		return isAttributeRegistrationFromFileEnabled;
	}

	@Override
	public void setIsAttributeRegistrationFromFileEnabled(boolean newIsAttributeRegistrationFromFileEnabled) {
		boolean oldIsAttributeRegistrationFromFileEnabled = isAttributeRegistrationFromFileEnabled;
		isAttributeRegistrationFromFileEnabled = newIsAttributeRegistrationFromFileEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 9, oldIsAttributeRegistrationFromFileEnabled, isAttributeRegistrationFromFileEnabled));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case 3:
				// This runs when a contained AttributeName is moved to another container.
				// basicRemove drops it from this list without sending another inverse update back
				// to it.
				return ((InternalEList<?>)getListenAttributes()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		// Boolean and int features are returned boxed, and unknown IDs fall through to the
		// superclass.
		switch (featureID) {
			case 0:
				return getServerConnection();
			case 1:
				return getShemaClass();
			case 2:
				return getPollingInterval();
			case 3:
				return getListenAttributes();
			case 4:
				return getBulkRegistrationWildcard();
			case 5:
				return getBulkRegistrationAttributesToFile();
			case 6:
				return getBulkRegistrationErrorToFile();
			case 7:
				return isIsBulkRegistrationEnabled();
			case 8:
				return getAttributeRegistrationFromFile();
			case 9:
				return isIsAttributeRegistrationFromFileEnabled();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setServerConnection((String)newValue);
				return;
			case 1:
				setShemaClass((String)newValue);
				return;
			case 2:
				// A null newValue here, or in the two Boolean cases, throws NullPointerException
				// on unboxing instead of restoring the default; use eUnset for that.
				setPollingInterval((Integer)newValue);
				return;
			case 3:
				// The whole list is replaced: clearing first detaches every current AttributeName,
				// then the given collection is added in its own order.
				getListenAttributes().clear();
				getListenAttributes().addAll((Collection<? extends AttributeName>)newValue);
				return;
			case 4:
				setBulkRegistrationWildcard((String)newValue);
				return;
			case 5:
				setBulkRegistrationAttributesToFile((String)newValue);
				return;
			case 6:
				setBulkRegistrationErrorToFile((String)newValue);
				return;
			case 7:
				setIsBulkRegistrationEnabled((Boolean)newValue);
				return;
			case 8:
				setAttributeRegistrationFromFile((String)newValue);
				return;
			case 9:
				setIsAttributeRegistrationFromFileEnabled((Boolean)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		// Unset goes through the setters, so listeners are notified as for any other change.
		switch (featureID) {
			case 0:
				setServerConnection(SERVER_CONNECTION_EDEFAULT);
				return;
			case 1:
				setShemaClass(SHEMA_CLASS_EDEFAULT);
				return;
			case 2:
				setPollingInterval(POLLING_INTERVAL_EDEFAULT);
				return;
			case 3:
				// The list is emptied but not set back to null; eIsSet treats an empty list as
				// unset.
				getListenAttributes().clear();
				return;
			case 4:
				setBulkRegistrationWildcard(BULK_REGISTRATION_WILDCARD_EDEFAULT);
				return;
			case 5:
				setBulkRegistrationAttributesToFile(BULK_REGISTRATION_ATTRIBUTES_TO_FILE_EDEFAULT);
				return;
			case 6:
				setBulkRegistrationErrorToFile(BULK_REGISTRATION_ERROR_TO_FILE_EDEFAULT);
				return;
			case 7:
				setIsBulkRegistrationEnabled(IS_BULK_REGISTRATION_ENABLED_EDEFAULT);
				return;
			case 8:
				setAttributeRegistrationFromFile(ATTRIBUTE_REGISTRATION_FROM_FILE_EDEFAULT);
				return;
			case 9:
				setIsAttributeRegistrationFromFileEnabled(IS_ATTRIBUTE_REGISTRATION_FROM_FILE_ENABLED_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		// A feature counts as set only when it differs from its default. Explicitly setting a
		// default value therefore reads as unset, for example pollingInterval 60, a flag false, or
		// shemaClass set back to its schema reference. Because shemaClass has a non-null default,
		// setting it to null counts as set.
		switch (featureID) {
			case 0:
				return SERVER_CONNECTION_EDEFAULT == null ? serverConnection != null : !SERVER_CONNECTION_EDEFAULT.equals(serverConnection);
			case 1:
				return SHEMA_CLASS_EDEFAULT == null ? shemaClass != null : !SHEMA_CLASS_EDEFAULT.equals(shemaClass);
			case 2:
				return pollingInterval != POLLING_INTERVAL_EDEFAULT;
			case 3:
				return listenAttributes != null && !listenAttributes.isEmpty();
			case 4:
				return BULK_REGISTRATION_WILDCARD_EDEFAULT == null ? bulkRegistrationWildcard != null : !BULK_REGISTRATION_WILDCARD_EDEFAULT.equals(bulkRegistrationWildcard);
			case 5:
				return BULK_REGISTRATION_ATTRIBUTES_TO_FILE_EDEFAULT == null ? bulkRegistrationAttributesToFile != null : !BULK_REGISTRATION_ATTRIBUTES_TO_FILE_EDEFAULT.equals(bulkRegistrationAttributesToFile);
			case 6:
				return BULK_REGISTRATION_ERROR_TO_FILE_EDEFAULT == null ? bulkRegistrationErrorToFile != null : !BULK_REGISTRATION_ERROR_TO_FILE_EDEFAULT.equals(bulkRegistrationErrorToFile);
			case 7:
				return isBulkRegistrationEnabled != IS_BULK_REGISTRATION_ENABLED_EDEFAULT;
			case 8:
				return ATTRIBUTE_REGISTRATION_FROM_FILE_EDEFAULT == null ? attributeRegistrationFromFile != null : !ATTRIBUTE_REGISTRATION_FROM_FILE_EDEFAULT.equals(attributeRegistrationFromFile);
			case 9:
				return isAttributeRegistrationFromFileEnabled != IS_ATTRIBUTE_REGISTRATION_FROM_FILE_ENABLED_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, since its fields hold defaults until it is
		// resolved.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		// listenAttributes is left out; only the single-valued features are listed.
		result.append(" (serverConnection: ");
		result.append(serverConnection);
		result.append(", shemaClass: ");
		result.append(shemaClass);
		result.append(", pollingInterval: ");
		result.append(pollingInterval);
		result.append(", bulkRegistrationWildcard: ");
		result.append(bulkRegistrationWildcard);
		result.append(", bulkRegistrationAttributesToFile: ");
		result.append(bulkRegistrationAttributesToFile);
		result.append(", bulkRegistrationErrorToFile: ");
		result.append(bulkRegistrationErrorToFile);
		result.append(", isBulkRegistrationEnabled: ");
		result.append(isBulkRegistrationEnabled);
		result.append(", attributeRegistrationFromFile: ");
		result.append(attributeRegistrationFromFile);
		result.append(", isAttributeRegistrationFromFileEnabled: ");
		result.append(isAttributeRegistrationFromFileEnabled);
		result.append(')');
		return result.toString();
	}

} //AttributeEventChangesImpl
