package com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.impl;

import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.Entity;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcPackage;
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
 * An implementation of the model object '<em><b>Sap Hana Db Jdbc</b></em>'.
 *
 * @generated
 */
public class SapHanaDbJdbcImpl extends SubstitutableObjectImpl implements SapHanaDbJdbc {
	protected static final String DATABASE_URL_EDEFAULT = null;

	protected String databaseURL = DATABASE_URL_EDEFAULT;

	protected static final String USERNAME_EDEFAULT = null;

	protected String username = USERNAME_EDEFAULT;

	protected static final String PASSWORD_EDEFAULT = null;

	protected String password = PASSWORD_EDEFAULT;

	protected static final int CONNECTION_TIMEOUT_EDEFAULT = 0;

	protected int connectionTimeout = CONNECTION_TIMEOUT_EDEFAULT;

	protected static final String CATALOG_EDEFAULT = null;

	protected String catalog = CATALOG_EDEFAULT;

	protected static final int MAX_POOL_SIZE_EDEFAULT = 0;

	protected int maxPoolSize = MAX_POOL_SIZE_EDEFAULT;

	protected static final int MIN_POOL_SIZE_EDEFAULT = 0;

	protected int minPoolSize = MIN_POOL_SIZE_EDEFAULT;

	protected static final int THREAD_NUM_EDEFAULT = 0;

	protected int threadNum = THREAD_NUM_EDEFAULT;

	protected EList<Entity> entityList;

	/**
	 * @generated
	 */
	protected SapHanaDbJdbcImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC;
	}

	public String getDatabaseURL() {
		return databaseURL;
	}

	public void setDatabaseURL(String newDatabaseURL) {
		String oldDatabaseURL = databaseURL;
		databaseURL = newDatabaseURL;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__DATABASE_URL, oldDatabaseURL, databaseURL));
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__USERNAME, oldUsername, username));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__PASSWORD, oldPassword, password));
	}

	public int getConnectionTimeout() {
		return connectionTimeout;
	}

	public void setConnectionTimeout(int newConnectionTimeout) {
		int oldConnectionTimeout = connectionTimeout;
		connectionTimeout = newConnectionTimeout;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__CONNECTION_TIMEOUT, oldConnectionTimeout, connectionTimeout));
	}

	public String getCatalog() {
		return catalog;
	}

	public void setCatalog(String newCatalog) {
		String oldCatalog = catalog;
		catalog = newCatalog;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__CATALOG, oldCatalog, catalog));
	}

	public int getMaxPoolSize() {
		return maxPoolSize;
	}

	public void setMaxPoolSize(int newMaxPoolSize) {
		int oldMaxPoolSize = maxPoolSize;
		maxPoolSize = newMaxPoolSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__MAX_POOL_SIZE, oldMaxPoolSize, maxPoolSize));
	}

	public int getMinPoolSize() {
		return minPoolSize;
	}

	public void setMinPoolSize(int newMinPoolSize) {
		int oldMinPoolSize = minPoolSize;
		minPoolSize = newMinPoolSize;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__MIN_POOL_SIZE, oldMinPoolSize, minPoolSize));
	}

	public int getThreadNum() {
		return threadNum;
	}

	public void setThreadNum(int newThreadNum) {
		int oldThreadNum = threadNum;
		threadNum = newThreadNum;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__THREAD_NUM, oldThreadNum, threadNum));
	}

	public EList<Entity> getEntityList() {
		if (entityList == null) {
			entityList = new EObjectContainmentEList<Entity>(Entity.class, this, SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__ENTITY_LIST);
		}
		return entityList;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__ENTITY_LIST:
				return ((InternalEList<?>)getEntityList()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__DATABASE_URL:
				return getDatabaseURL();
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__USERNAME:
				return getUsername();
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__PASSWORD:
				return getPassword();
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__CONNECTION_TIMEOUT:
				return getConnectionTimeout();
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__CATALOG:
				return getCatalog();
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__MAX_POOL_SIZE:
				return getMaxPoolSize();
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__MIN_POOL_SIZE:
				return getMinPoolSize();
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__THREAD_NUM:
				return getThreadNum();
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__ENTITY_LIST:
				return getEntityList();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__DATABASE_URL:
				setDatabaseURL((String)newValue);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__USERNAME:
				setUsername((String)newValue);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__PASSWORD:
				setPassword((String)newValue);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__CONNECTION_TIMEOUT:
				setConnectionTimeout((Integer)newValue);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__CATALOG:
				setCatalog((String)newValue);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__MAX_POOL_SIZE:
				setMaxPoolSize((Integer)newValue);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__MIN_POOL_SIZE:
				setMinPoolSize((Integer)newValue);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__THREAD_NUM:
				setThreadNum((Integer)newValue);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__ENTITY_LIST:
				getEntityList().clear();
				getEntityList().addAll((Collection<? extends Entity>)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__DATABASE_URL:
				setDatabaseURL(DATABASE_URL_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__USERNAME:
				setUsername(USERNAME_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__CONNECTION_TIMEOUT:
				setConnectionTimeout(CONNECTION_TIMEOUT_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__CATALOG:
				setCatalog(CATALOG_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__MAX_POOL_SIZE:
				setMaxPoolSize(MAX_POOL_SIZE_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__MIN_POOL_SIZE:
				setMinPoolSize(MIN_POOL_SIZE_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__THREAD_NUM:
				setThreadNum(THREAD_NUM_EDEFAULT);
				return;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__ENTITY_LIST:
				getEntityList().clear();
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__DATABASE_URL:
				return DATABASE_URL_EDEFAULT == null ? databaseURL != null : !DATABASE_URL_EDEFAULT.equals(databaseURL);
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__USERNAME:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__CONNECTION_TIMEOUT:
				return connectionTimeout != CONNECTION_TIMEOUT_EDEFAULT;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__CATALOG:
				return CATALOG_EDEFAULT == null ? catalog != null : !CATALOG_EDEFAULT.equals(catalog);
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__MAX_POOL_SIZE:
				return maxPoolSize != MAX_POOL_SIZE_EDEFAULT;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__MIN_POOL_SIZE:
				return minPoolSize != MIN_POOL_SIZE_EDEFAULT;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__THREAD_NUM:
				return threadNum != THREAD_NUM_EDEFAULT;
			case SapHanaDbJdbcPackage.SAP_HANA_DB_JDBC__ENTITY_LIST:
				return entityList != null && !entityList.isEmpty();
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (databaseURL: ");
		result.append(databaseURL);
		result.append(", username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password);
		result.append(", connectionTimeout: ");
		result.append(connectionTimeout);
		result.append(", catalog: ");
		result.append(catalog);
		result.append(", maxPoolSize: ");
		result.append(maxPoolSize);
		result.append(", minPoolSize: ");
		result.append(minPoolSize);
		result.append(", threadNum: ");
		result.append(threadNum);
		result.append(')');
		return result.toString();
	}

} //SapHanaDbJdbcImpl
