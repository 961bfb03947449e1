/*
 * Holds the root settings of the model: connection attributes, a thread count, an identifier, an
 * owned list of Entity objects and a list of distinct entity name strings. Each single-valued
 * attribute has a setter that stores the value and then notifies attached listeners with the old
 * and new values. Both lists are created lazily on first access. The reflective eGet, eSet, eUnset
 * and eIsSet dispatch on feature IDs to those same accessors, so generic editors and serializers
 * see the same values and notifications as typed callers. Entities added to the owned list are
 * contained by this object, and eInverseRemove lets the framework detach them.
 */
package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl;

import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData;
import com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EDataTypeUniqueEList;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * An implementation of the model object '<em><b>Sap Hana Db OData</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.SapHanaDbODataImpl#getUrl <em>Url</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.SapHanaDbODataImpl#getUsername <em>Username</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.SapHanaDbODataImpl#getPassword <em>Password</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.SapHanaDbODataImpl#getThreadNum <em>Thread Num</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.SapHanaDbODataImpl#getEntityList <em>Entity List</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.SapHanaDbODataImpl#getUuid <em>Uuid</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.impl.SapHanaDbODataImpl#getDownloadedEntityNames <em>Downloaded Entity Names</em>}</li>
 * </ul>
 */
public class SapHanaDbODataImpl extends SubstitutableObjectImpl implements SapHanaDbOData {
	/**
	 * The default value of the '{@link #getUrl() <em>Url</em>}' attribute.
	 * @see #getUrl()
	 */
	protected static final String URL_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUrl() <em>Url</em>}' attribute.
	 * @see #getUrl()
	 */
	protected String url = URL_EDEFAULT;

	/**
	 * The default value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	protected static final String USERNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUsername() <em>Username</em>}' attribute.
	 * @see #getUsername()
	 */
	protected String username = USERNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected static final String PASSWORD_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPassword() <em>Password</em>}' attribute.
	 * @see #getPassword()
	 */
	protected String password = PASSWORD_EDEFAULT;

	/**
	 * The default value of the '{@link #getThreadNum() <em>Thread Num</em>}' attribute.
	 * @see #getThreadNum()
	 */
	protected static final int THREAD_NUM_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getThreadNum() <em>Thread Num</em>}' attribute.
	 * @see #getThreadNum()
	 */
	protected int threadNum = THREAD_NUM_EDEFAULT;

	/**
	 * The cached value of the '{@link #getEntityList() <em>Entity List</em>}' containment reference list.
	 * @see #getEntityList()
	 */
	protected EList<Entity> entityList;

	/**
	 * The default value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * @see #getUuid()
	 */
	protected static final String UUID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getUuid() <em>Uuid</em>}' attribute.
	 * @see #getUuid()
	 */
	protected String uuid = UUID_EDEFAULT;

	/**
	 * The cached value of the '{@link #getDownloadedEntityNames() <em>Downloaded Entity Names</em>}' attribute list.
	 * @see #getDownloadedEntityNames()
	 */
	protected EList<String> downloadedEntityNames;

	/**
	 * Protected so instances are made by the factory's createSapHanaDbOData; all strings start
	 * null, threadNum starts at 0 and neither list is allocated yet.
	 */
	protected SapHanaDbODataImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// The descriptor returned here is what the superclass uses to look up features for
		// reflective access.
		return SapHanaDbODataPackage.Literals.SAP_HANA_DB_ODATA;
	}

	@Override
	public String getUrl() {
		return url;
	}

	@Override
	public void setUrl(final String newUrl) {
		// The old value is captured before the overwrite so listeners receive both values. Every
		// setter of this class follows the same pattern, and no equality check suppresses a
		// notification when the value does not change.
		final String oldUrl = url;
		url = newUrl;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbODataPackage.SAP_HANA_DB_ODATA__URL, oldUrl, url));
	}

	@Override
	public String getUsername() {
		return username;
	}

	@Override
	public void setUsername(final String newUsername) {
		final String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbODataPackage.SAP_HANA_DB_ODATA__USERNAME, oldUsername, username));
	}

	@Override
	public String getPassword() {
		return password;
	}

	@Override
	public void setPassword(final String newPassword) {
		final String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbODataPackage.SAP_HANA_DB_ODATA__PASSWORD, oldPassword, password));
	}

	@Override
	public int getThreadNum() {
		return threadNum;
	}

	@Override
	public void setThreadNum(final int newThreadNum) {
		final int oldThreadNum = threadNum;
		// No range check is made, so zero or negative counts are stored as given; 0 is also the
		// default, which eIsSet treats as unset.
		threadNum = newThreadNum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbODataPackage.SAP_HANA_DB_ODATA__THREAD_NUM, oldThreadNum, threadNum));
	}

	@Override
	public EList<Entity> getEntityList() {
		// Created on first read. The list owns its Entity elements, so adding one that belongs to
		// another container moves it here, and 5 is the feature ID the list attaches to its
		// notifications.
		if (entityList == null)
			entityList = new EObjectContainmentEList<Entity>(Entity.class, this, 5);
		return entityList;
	}

	@Override
	public String getUuid() {
		return uuid;
	}

	@Override
	public void setUuid(final String newUuid) {
		final String oldUuid = uuid;
		uuid = newUuid;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbODataPackage.SAP_HANA_DB_ODATA__UUID, oldUuid, uuid));
	}

	@Override
	public EList<String> getDownloadedEntityNames() {
		// A unique data-type list ignores a string that is already present, so addAll of A, B, A
		// leaves A, B; 7 is the feature ID used in its notifications.
		if (downloadedEntityNames == null)
			downloadedEntityNames = new EDataTypeUniqueEList<String>(String.class, this, 7);
		return downloadedEntityNames;
	}

	@Override
	public NotificationChain eInverseRemove(final InternalEObject otherEnd, final int featureID, final NotificationChain msgs) {
		// Only the entity list is a containment here. The framework calls this when a contained
		// Entity is moved away or removed from its side, and basicRemove drops it without calling
		// back into the child; other IDs go to the superclass.
		switch (featureID) {
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__ENTITY_LIST:
				return ((InternalEList<?>) getEntityList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__URL:
				return getUrl();
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__USERNAME:
				return getUsername();
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__PASSWORD:
				return getPassword();
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__THREAD_NUM:
				// The int is boxed to Integer because the reflective API returns Object.
				return getThreadNum();
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__ENTITY_LIST:
				return getEntityList();
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__UUID:
				return getUuid();
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__DOWNLOADED_ENTITY_NAMES:
				return getDownloadedEntityNames();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__URL:
				setUrl((String) newValue);
				return;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__USERNAME:
				setUsername((String) newValue);
				return;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__PASSWORD:
				setPassword((String) newValue);
				return;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__THREAD_NUM:
				// newValue must be a non-null Integer; unboxing null throws NullPointerException.
				setThreadNum((Integer) newValue);
				return;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__ENTITY_LIST:
				// Replaces the whole entity list: it is cleared first, then filled from newValue,
				// which must be a Collection of Entity; cleared entities no longer have this
				// object as their container.
				getEntityList().clear();
				getEntityList().addAll((Collection<? extends Entity>) newValue);
				return;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__UUID:
				setUuid((String) newValue);
				return;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__DOWNLOADED_ENTITY_NAMES:
				// Same replace-all for the names, but through the unique list, so a value repeated
				// in newValue keeps only its first occurrence.
				getDownloadedEntityNames().clear();
				getDownloadedEntityNames().addAll((Collection<? extends String>) newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		// Unset writes the defaults back through the setters, so listeners see it as an ordinary
		// change; for the two lists it clears them instead of dropping them.
		switch (featureID) {
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__URL:
				setUrl(URL_EDEFAULT);
				return;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__USERNAME:
				setUsername(USERNAME_EDEFAULT);
				return;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__THREAD_NUM:
				setThreadNum(THREAD_NUM_EDEFAULT);
				return;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__ENTITY_LIST:
				getEntityList().clear();
				return;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__UUID:
				setUuid(UUID_EDEFAULT);
				return;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__DOWNLOADED_ENTITY_NAMES:
				getDownloadedEntityNames().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__URL:
				// The string defaults here are all null, so the first branch applies: only null
				// counts as unset, and any non-null value counts as set.
				return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__USERNAME:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__THREAD_NUM:
				// With the default 0, setThreadNum(0) makes this false, while setThreadNum(4)
				// makes it true.
				return threadNum != THREAD_NUM_EDEFAULT;
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__ENTITY_LIST:
				// A list that was never created, or was emptied by eUnset or eSet, counts as
				// unset.
				return entityList != null && !entityList.isEmpty();
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__UUID:
				return UUID_EDEFAULT == null ? uuid != null : !UUID_EDEFAULT.equals(uuid);
			case SapHanaDbODataPackage.SAP_HANA_DB_ODATA__DOWNLOADED_ENTITY_NAMES:
				return downloadedEntityNames != null && !downloadedEntityNames.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Unresolved proxies print only the superclass text.
		if (eIsProxy())
			return super.toString();

		// Prints the single-valued attributes in a fixed order and leaves out the entity list. The
		// names list is printed through its own toString, or as null if it was never created, e.g.
		// "(url: null, ..., threadNum: 0, uuid: null, downloadedEntityNames: null)".
		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (url: ");
		result.append(url);
		result.append(", username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password);
		result.append(", threadNum: ");
		result.append(threadNum);
		result.append(", uuid: ");
		result.append(uuid);
		result.append(", downloadedEntityNames: ");
		result.append(downloadedEntityNames);
		result.append(')');
		return result.toString();
	}

} //SapHanaDbODataImpl
