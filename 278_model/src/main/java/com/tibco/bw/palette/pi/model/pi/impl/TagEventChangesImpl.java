/*
 * Holds the settings of one tag-event-changes model object as an EMF object: a server connection,
 * a schema class path, a polling interval, a tag event count, bulk-registration and
 * registration-source options, and a contained list of TagName entries. Each typed setter stores
 * its value and, when adapters listen, sends a SET notification carrying the old and new values.
 * The reflective eGet, eSet, eUnset and eIsSet methods map a PiPackage feature ID onto those same
 * accessors, so reflective and typed changes notify alike, and any ID not matched falls through to
 * EObjectImpl. Every scalar field starts at its static EDEFAULT constant, and eIsSet counts a
 * feature as set only while it differs from that constant.
 */
package com.tibco.bw.palette.pi.model.pi.impl;

import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.pi.TagEventChanges;
import com.tibco.bw.palette.pi.model.pi.TagName;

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
 * EObjectImpl supplies the adapter list, the container link and the proxy state that the
 * notification, containment and toString code below relies on.
 */
public class TagEventChangesImpl extends EObjectImpl implements TagEventChanges {

	/**
	 * A null default means getServerConnection returns null until a value is stored, and eIsSet
	 * treats any non-null value as set.
	 */
	protected static final String SERVER_CONNECTION_EDEFAULT = null;

	protected String serverConnection = SERVER_CONNECTION_EDEFAULT;

	/**
	 * Default schema class path, restored by eUnset. eIsSet compares against it with equals, so a
	 * field holding this same text counts as unset, while a null field counts as set.
	 */
	protected static final String SHEMA_CLASS_EDEFAULT = "/schema/adpi.xsd#class.adpiPubTagsChanges";

	protected String shemaClass = SHEMA_CLASS_EDEFAULT;

	/**
	 * Default of 60. eIsSet compares by value, so after setPollingInterval(60) the feature is
	 * still reported as unset.
	 */
	protected static final int POLLING_INTERVAL_EDEFAULT = 60;

	protected int pollingInterval = POLLING_INTERVAL_EDEFAULT;

	/**
	 * Stays null until the first getListenTags call creates it. Every method here reaches it
	 * through getListenTags except eIsSet, which reads the field directly, and toString, which
	 * skips it.
	 */
	protected EList<TagName> listenTags;

	/**
	 * This String and the other null-defaulted Strings below count as set in eIsSet as soon as
	 * they hold any non-null value.
	 */
	protected static final String BULK_REGISTRATION_WILDCARD_EDEFAULT = null;

	protected String bulkRegistrationWildcard = BULK_REGISTRATION_WILDCARD_EDEFAULT;

	protected static final String BULK_REGISTRATION_TAGS_TO_FILE_EDEFAULT = null;

	protected String bulkRegistrationTagsToFile = BULK_REGISTRATION_TAGS_TO_FILE_EDEFAULT;

	protected static final String BULK_REGISTRATION_ERROR_TO_FILE_EDEFAULT = null;

	protected String bulkRegistrationErrorToFile = BULK_REGISTRATION_ERROR_TO_FILE_EDEFAULT;

	/**
	 * The three boolean flags default to false, so eIsSet reports a flag as set only while it is
	 * true.
	 */
	protected static final boolean IS_BULK_REGISTRATION_ENABLED_EDEFAULT = false;

	protected boolean isBulkRegistrationEnabled = IS_BULK_REGISTRATION_ENABLED_EDEFAULT;

	protected static final String TAG_REGISTRATION_FROM_FILE_EDEFAULT = null;

	protected String tagRegistrationFromFile = TAG_REGISTRATION_FROM_FILE_EDEFAULT;

	protected static final boolean IS_TAG_REGISTRATION_FROM_FILE_ENABLED_EDEFAULT = false;

	protected boolean isTagRegistrationFromFileEnabled = IS_TAG_REGISTRATION_FROM_FILE_ENABLED_EDEFAULT;

	protected static final boolean IS_TAG_REGISTRATION_FROM_AF_ATTRIBUTE_ENABLED_EDEFAULT = false;

	protected boolean isTagRegistrationFromAFAttributeEnabled = IS_TAG_REGISTRATION_FROM_AF_ATTRIBUTE_ENABLED_EDEFAULT;

	protected static final String TAG_REGISTRATION_FROM_AF_ATTRIBUTE_EDEFAULT = null;

	protected String tagRegistrationFromAFAttribute = TAG_REGISTRATION_FROM_AF_ATTRIBUTE_EDEFAULT;

	/**
	 * Default of 10. Like pollingInterval, it is reported as unset whenever it equals this value.
	 */
	protected static final int TAG_EVENT_COUNT_EDEFAULT = 10;
	protected int tagEventCount = TAG_EVENT_COUNT_EDEFAULT;

	/**
	 * Because the constructor is protected, code outside this package and its subclasses cannot
	 * create an instance with new.
	 */
	protected TagEventChangesImpl() {
		super();
	}

	/**
	 * EMF's reflective code uses this EClass to find the features whose IDs the switch statements
	 * below handle.
	 */
	@Override
	protected EClass eStaticClass() {
		return PiPackage.Literals.TAG_EVENT_CHANGES;
	}

	@Override
	public String getServerConnection() {
		return serverConnection;
	}

	@Override
	public void setServerConnection(String newServerConnection) {
		// The old value is captured before the assignment so the notification can carry both
		// values. The new value is stored before notifying, so listeners already see it when they
		// read the object.
		String oldServerConnection = serverConnection;
		serverConnection = newServerConnection;
		// Skips building the notification when no adapter is attached. Old and new values are not
		// compared, so storing the same value again still sends a SET with equal old and new
		// values.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_EVENT_CHANGES__SERVER_CONNECTION, oldServerConnection, serverConnection));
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
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_EVENT_CHANGES__SHEMA_CLASS, oldShemaClass,
					shemaClass));
	}

	@Override
	public int getPollingInterval() {
		return pollingInterval;
	}

	@Override
	public void setPollingInterval(int newPollingInterval) {
		int oldPollingInterval = pollingInterval;
		pollingInterval = newPollingInterval;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_EVENT_CHANGES__POLLING_INTERVAL, oldPollingInterval,
					pollingInterval));
	}

	@Override
	public EList<TagName> getListenTags() {
		if (listenTags == null) {
			listenTags = new EObjectContainmentEList<TagName>(TagName.class, this, PiPackage.TAG_EVENT_CHANGES__LISTEN_TAGS);
		}
		return listenTags;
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
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD,
					oldBulkRegistrationWildcard, bulkRegistrationWildcard));
	}

	@Override
	public String getBulkRegistrationTagsToFile() {
		return bulkRegistrationTagsToFile;
	}

	@Override
	public void setBulkRegistrationTagsToFile(String newBulkRegistrationTagsToFile) {
		String oldBulkRegistrationTagsToFile = bulkRegistrationTagsToFile;
		bulkRegistrationTagsToFile = newBulkRegistrationTagsToFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_TAGS_TO_FILE,
					oldBulkRegistrationTagsToFile, bulkRegistrationTagsToFile));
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
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_ERROR_TO_FILE,
					oldBulkRegistrationErrorToFile, bulkRegistrationErrorToFile));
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
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_EVENT_CHANGES__IS_BULK_REGISTRATION_ENABLED,
					oldIsBulkRegistrationEnabled, isBulkRegistrationEnabled));
	}

	@Override
	public String getTagRegistrationFromFile() {
		return tagRegistrationFromFile;
	}

	@Override
	public void setTagRegistrationFromFile(String newTagRegistrationFromFile) {
		String oldTagRegistrationFromFile = tagRegistrationFromFile;
		tagRegistrationFromFile = newTagRegistrationFromFile;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_FILE,
					oldTagRegistrationFromFile, tagRegistrationFromFile));
	}

	@Override
	public boolean isIsTagRegistrationFromFileEnabled() {
		return isTagRegistrationFromFileEnabled;
	}

	@Override
	public void setIsTagRegistrationFromFileEnabled(boolean newIsTagRegistrationFromFileEnabled) {
		boolean oldIsTagRegistrationFromFileEnabled = isTagRegistrationFromFileEnabled;
		isTagRegistrationFromFileEnabled = newIsTagRegistrationFromFileEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_FILE_ENABLED
					,oldIsTagRegistrationFromFileEnabled, isTagRegistrationFromFileEnabled));
	}

	@Override
	public boolean isIsTagRegistrationFromAFAttributeEnabled() {
		return isTagRegistrationFromAFAttributeEnabled;
	}

	@Override
	public void setIsTagRegistrationFromAFAttributeEnabled(boolean newIsTagRegistrationFromAFAttributeEnabled) {
		boolean oldIsTagRegistrationFromAFAttributeEnabled = isTagRegistrationFromAFAttributeEnabled;
		isTagRegistrationFromAFAttributeEnabled = newIsTagRegistrationFromAFAttributeEnabled;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET,
					PiPackage.TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_AF_ATTRIBUTE_ENABLED,
					oldIsTagRegistrationFromAFAttributeEnabled, isTagRegistrationFromAFAttributeEnabled));
	}

	@Override
	public String getTagRegistrationFromAFAttribute() {
		return tagRegistrationFromAFAttribute;
	}

	@Override
	public void setTagRegistrationFromAFAttribute(String newTagRegistrationFromAFAttribute) {
		String oldTagRegistrationFromAFAttribute = tagRegistrationFromAFAttribute;
		tagRegistrationFromAFAttribute = newTagRegistrationFromAFAttribute;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_AF_ATTRIBUTE,
					oldTagRegistrationFromAFAttribute, tagRegistrationFromAFAttribute));
	}

	@Override
	public int getTagEventCount() {
		return tagEventCount;
	}

	@Override
	public void setTagEventCount(int newTagEventCount) {
		int oldTagEventCount = tagEventCount;
		tagEventCount = newTagEventCount;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, PiPackage.TAG_EVENT_CHANGES__TAG_EVENT_COUNT, oldTagEventCount,
					tagEventCount));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
		case PiPackage.TAG_EVENT_CHANGES__LISTEN_TAGS:
			return ((InternalEList<?>) getListenTags()).basicRemove(otherEnd, msgs);
		}
		// Features other than listenTags have no inverse ends here, so the superclass handles
		// them.
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
		case PiPackage.TAG_EVENT_CHANGES__SERVER_CONNECTION:
			return getServerConnection();
		case PiPackage.TAG_EVENT_CHANGES__SHEMA_CLASS:
			return getShemaClass();
		case PiPackage.TAG_EVENT_CHANGES__POLLING_INTERVAL:
			return getPollingInterval();
		case PiPackage.TAG_EVENT_CHANGES__LISTEN_TAGS:
			return getListenTags();
		case PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD:
			return getBulkRegistrationWildcard();
		case PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_TAGS_TO_FILE:
			return getBulkRegistrationTagsToFile();
		case PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_ERROR_TO_FILE:
			return getBulkRegistrationErrorToFile();
		case PiPackage.TAG_EVENT_CHANGES__IS_BULK_REGISTRATION_ENABLED:
			return isIsBulkRegistrationEnabled();
		case PiPackage.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_FILE:
			return getTagRegistrationFromFile();
		case PiPackage.TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_FILE_ENABLED:
			return isIsTagRegistrationFromFileEnabled();
		case PiPackage.TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_AF_ATTRIBUTE_ENABLED:
			return isIsTagRegistrationFromAFAttributeEnabled();
		case PiPackage.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_AF_ATTRIBUTE:
			return getTagRegistrationFromAFAttribute();
		case PiPackage.TAG_EVENT_CHANGES__TAG_EVENT_COUNT:
			return getTagEventCount();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	/**
	 * The suppression covers the unchecked cast of newValue to a TagName collection in the
	 * listenTags case.
	 */
	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
		case PiPackage.TAG_EVENT_CHANGES__SERVER_CONNECTION:
			setServerConnection((String) newValue);
			return;
		case PiPackage.TAG_EVENT_CHANGES__SHEMA_CLASS:
			setShemaClass((String) newValue);
			return;
		case PiPackage.TAG_EVENT_CHANGES__POLLING_INTERVAL:
			// This unboxing cast requires an Integer. A null newValue throws NullPointerException,
			// and a value of another type throws ClassCastException.
			setPollingInterval((Integer) newValue);
			return;
		case PiPackage.TAG_EVENT_CHANGES__LISTEN_TAGS:
			// Replaces the list's contents rather than the list object, so references obtained
			// earlier from getListenTags stay valid. Clearing first detaches the old entries; for
			// example, setting [a, b] over [c] leaves exactly [a, b].
			getListenTags().clear();
			getListenTags().addAll((Collection<? extends TagName>) newValue);
			return;
		case PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD:
			setBulkRegistrationWildcard((String) newValue);
			return;
		case PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_TAGS_TO_FILE:
			setBulkRegistrationTagsToFile((String) newValue);
			return;
		case PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_ERROR_TO_FILE:
			setBulkRegistrationErrorToFile((String) newValue);
			return;
		case PiPackage.TAG_EVENT_CHANGES__IS_BULK_REGISTRATION_ENABLED:
			// Same unboxing rule as the Integer cases: newValue must be a non-null Boolean.
			setIsBulkRegistrationEnabled((Boolean) newValue);
			return;
		case PiPackage.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_FILE:
			setTagRegistrationFromFile((String) newValue);
			return;
		case PiPackage.TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_FILE_ENABLED:
			setIsTagRegistrationFromFileEnabled((Boolean) newValue);
			return;
		case PiPackage.TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_AF_ATTRIBUTE_ENABLED:
			setIsTagRegistrationFromAFAttributeEnabled((Boolean) newValue);
			return;
		case PiPackage.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_AF_ATTRIBUTE:
			setTagRegistrationFromAFAttribute((String) newValue);
			return;
		case PiPackage.TAG_EVENT_CHANGES__TAG_EVENT_COUNT:
			setTagEventCount((Integer) newValue);
			return;
		}
		// Feature IDs not matched here are passed to EObjectImpl unchanged.
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
		case PiPackage.TAG_EVENT_CHANGES__SERVER_CONNECTION:
			setServerConnection(SERVER_CONNECTION_EDEFAULT);
			return;
		case PiPackage.TAG_EVENT_CHANGES__SHEMA_CLASS:
			setShemaClass(SHEMA_CLASS_EDEFAULT);
			return;
		case PiPackage.TAG_EVENT_CHANGES__POLLING_INTERVAL:
			setPollingInterval(POLLING_INTERVAL_EDEFAULT);
			return;
		case PiPackage.TAG_EVENT_CHANGES__LISTEN_TAGS:
			// For the list, unset means empty. The list object is kept, and it is created here if
			// it was still null.
			getListenTags().clear();
			return;
		case PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD:
			setBulkRegistrationWildcard(BULK_REGISTRATION_WILDCARD_EDEFAULT);
			return;
		case PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_TAGS_TO_FILE:
			setBulkRegistrationTagsToFile(BULK_REGISTRATION_TAGS_TO_FILE_EDEFAULT);
			return;
		case PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_ERROR_TO_FILE:
			setBulkRegistrationErrorToFile(BULK_REGISTRATION_ERROR_TO_FILE_EDEFAULT);
			return;
		case PiPackage.TAG_EVENT_CHANGES__IS_BULK_REGISTRATION_ENABLED:
			setIsBulkRegistrationEnabled(IS_BULK_REGISTRATION_ENABLED_EDEFAULT);
			return;
		case PiPackage.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_FILE:
			setTagRegistrationFromFile(TAG_REGISTRATION_FROM_FILE_EDEFAULT);
			return;
		case PiPackage.TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_FILE_ENABLED:
			setIsTagRegistrationFromFileEnabled(IS_TAG_REGISTRATION_FROM_FILE_ENABLED_EDEFAULT);
			return;
		case PiPackage.TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_AF_ATTRIBUTE_ENABLED:
			setIsTagRegistrationFromAFAttributeEnabled(IS_TAG_REGISTRATION_FROM_AF_ATTRIBUTE_ENABLED_EDEFAULT);
			return;
		case PiPackage.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_AF_ATTRIBUTE:
			setTagRegistrationFromAFAttribute(TAG_REGISTRATION_FROM_AF_ATTRIBUTE_EDEFAULT);
			return;
		case PiPackage.TAG_EVENT_CHANGES__TAG_EVENT_COUNT:
			setTagEventCount(TAG_EVENT_COUNT_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
		case PiPackage.TAG_EVENT_CHANGES__SERVER_CONNECTION:
			return SERVER_CONNECTION_EDEFAULT == null ? serverConnection != null
					: !SERVER_CONNECTION_EDEFAULT.equals(serverConnection);
		case PiPackage.TAG_EVENT_CHANGES__SHEMA_CLASS:
			return SHEMA_CLASS_EDEFAULT == null ? shemaClass != null : !SHEMA_CLASS_EDEFAULT.equals(shemaClass);
		case PiPackage.TAG_EVENT_CHANGES__POLLING_INTERVAL:
			return pollingInterval != POLLING_INTERVAL_EDEFAULT;
		case PiPackage.TAG_EVENT_CHANGES__LISTEN_TAGS:
			// Does not call getListenTags, so checking this feature never creates the list. A null
			// list and an empty list both read as unset.
			return listenTags != null && !listenTags.isEmpty();
		case PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_WILDCARD:
			return BULK_REGISTRATION_WILDCARD_EDEFAULT == null ? bulkRegistrationWildcard != null
					: !BULK_REGISTRATION_WILDCARD_EDEFAULT.equals(bulkRegistrationWildcard);
		case PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_TAGS_TO_FILE:
			return BULK_REGISTRATION_TAGS_TO_FILE_EDEFAULT == null ? bulkRegistrationTagsToFile != null
					: !BULK_REGISTRATION_TAGS_TO_FILE_EDEFAULT.equals(bulkRegistrationTagsToFile);
		case PiPackage.TAG_EVENT_CHANGES__BULK_REGISTRATION_ERROR_TO_FILE:
			return BULK_REGISTRATION_ERROR_TO_FILE_EDEFAULT == null ? bulkRegistrationErrorToFile != null
					: !BULK_REGISTRATION_ERROR_TO_FILE_EDEFAULT.equals(bulkRegistrationErrorToFile);
		case PiPackage.TAG_EVENT_CHANGES__IS_BULK_REGISTRATION_ENABLED:
			return isBulkRegistrationEnabled != IS_BULK_REGISTRATION_ENABLED_EDEFAULT;
		case PiPackage.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_FILE:
			return TAG_REGISTRATION_FROM_FILE_EDEFAULT == null ? tagRegistrationFromFile != null
					: !TAG_REGISTRATION_FROM_FILE_EDEFAULT.equals(tagRegistrationFromFile);
		case PiPackage.TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_FILE_ENABLED:
			return isTagRegistrationFromFileEnabled != IS_TAG_REGISTRATION_FROM_FILE_ENABLED_EDEFAULT;
		case PiPackage.TAG_EVENT_CHANGES__IS_TAG_REGISTRATION_FROM_AF_ATTRIBUTE_ENABLED:
			return isTagRegistrationFromAFAttributeEnabled != IS_TAG_REGISTRATION_FROM_AF_ATTRIBUTE_ENABLED_EDEFAULT;
		case PiPackage.TAG_EVENT_CHANGES__TAG_REGISTRATION_FROM_AF_ATTRIBUTE:
			return TAG_REGISTRATION_FROM_AF_ATTRIBUTE_EDEFAULT == null ? tagRegistrationFromAFAttribute != null
					: !TAG_REGISTRATION_FROM_AF_ATTRIBUTE_EDEFAULT.equals(tagRegistrationFromAFAttribute);
		case PiPackage.TAG_EVENT_CHANGES__TAG_EVENT_COUNT:
			return tagEventCount != TAG_EVENT_COUNT_EDEFAULT;
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy, only the superclass form is printed and these fields are left out.
		if (eIsProxy())
			return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (serverConnection: ");
		result.append(serverConnection);
		result.append(", shemaClass: ");
		result.append(shemaClass);
		result.append(", pollingInterval: ");
		result.append(pollingInterval);
		result.append(", bulkRegistrationWildcard: ");
		result.append(bulkRegistrationWildcard);
		result.append(", bulkRegistrationTagsToFile: ");
		result.append(bulkRegistrationTagsToFile);
		result.append(", bulkRegistrationErrorToFile: ");
		result.append(bulkRegistrationErrorToFile);
		result.append(", isBulkRegistrationEnabled: ");
		result.append(isBulkRegistrationEnabled);
		result.append(", tagRegistrationFromFile: ");
		result.append(tagRegistrationFromFile);
		result.append(", isTagRegistrationFromFileEnabled: ");
		result.append(isTagRegistrationFromFileEnabled);
		result.append(", isTagRegistrationFromAFAttributeEnabled: ");
		result.append(isTagRegistrationFromAFAttributeEnabled);
		result.append(", tagRegistrationFromAFAttribute: ");
		result.append(tagRegistrationFromAFAttribute);
		result.append(", tagEventCount: ");
		result.append(tagEventCount);
		result.append(')');
		return result.toString();
	}

} //TagEventChangesImpl
