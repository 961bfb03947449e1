package com.tibco.bw.sharedresource.jdbc.model.jdbc.impl;

import com.tibco.neo.model.componentjar.ComponentjarPackage;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.impl.DynamicEObjectImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.common.util.EMap;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.Connection;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;
import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>JdbcDataSource</b></em>'.
 * @generated
 */
public class JdbcDataSourceImpl extends SubstitutableObjectImpl implements JdbcDataSource {
	protected Connection connectionConfig;
	protected static final int MAX_CONNECTIONS_EDEFAULT = 10;
	protected int maxConnections = MAX_CONNECTIONS_EDEFAULT;
	protected static final String USERNAME_EDEFAULT = null;
	protected String username = USERNAME_EDEFAULT;
	protected static final String PASSWORD_EDEFAULT = null;
	protected String password = PASSWORD_EDEFAULT;
	protected static final String TYPE_MAPPING_EDEFAULT = null;
	protected String typeMapping = TYPE_MAPPING_EDEFAULT;
	protected EMap<String, String> connectionProperties;
	protected EMap<String, String> hostTypeProperties;

	protected JdbcDataSourceImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return JdbcPackage.Literals.JDBC_DATA_SOURCE;
	}

	public Connection getConnectionConfig() {
		return connectionConfig;
	}

	public NotificationChain basicSetConnectionConfig(Connection newConnectionConfig, NotificationChain msgs) {
		Connection oldConnectionConfig = connectionConfig;
		connectionConfig = newConnectionConfig;
		if (eNotificationRequired()) {
			ENotificationImpl notification = new ENotificationImpl(this, Notification.SET, JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_CONFIG, oldConnectionConfig, newConnectionConfig);
			if (msgs == null) msgs = notification; else msgs.add(notification);
		}
		return msgs;
	}

	public void setConnectionConfig(Connection newConnectionConfig) {
		if (newConnectionConfig != connectionConfig) {
			NotificationChain msgs = null;
			if (connectionConfig != null)
				msgs = ((InternalEObject)connectionConfig).eInverseRemove(this, EOPPOSITE_FEATURE_BASE - JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_CONFIG, null, msgs);
			if (newConnectionConfig != null)
				msgs = ((InternalEObject)newConnectionConfig).eInverseAdd(this, EOPPOSITE_FEATURE_BASE - JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_CONFIG, null, msgs);
			msgs = basicSetConnectionConfig(newConnectionConfig, msgs);
			if (msgs != null) msgs.dispatch();
		}
		else if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_CONFIG, newConnectionConfig, newConnectionConfig));
	}

	public int getMaxConnections() {
		return maxConnections;
	}

	public void setMaxConnections(int newMaxConnections) {
		int oldMaxConnections = maxConnections;
		maxConnections = newMaxConnections;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.JDBC_DATA_SOURCE__MAX_CONNECTIONS, oldMaxConnections, maxConnections));
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String newUsername) {
		String oldUsername = username;
		username = newUsername;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.JDBC_DATA_SOURCE__USERNAME, oldUsername, username));
	}

	public String getPassword() {
		return password;
	}

	public void setPassword(String newPassword) {
		String oldPassword = password;
		password = newPassword;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.JDBC_DATA_SOURCE__PASSWORD, oldPassword, password));
	}

	public String getTypeMapping() {
		return typeMapping;
	}

	public void setTypeMapping(String newTypeMapping) {
		String oldTypeMapping = typeMapping;
		typeMapping = newTypeMapping;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, JdbcPackage.JDBC_DATA_SOURCE__TYPE_MAPPING, oldTypeMapping, typeMapping));
	}

	public EMap<String, String> getConnectionProperties() {
		if (connectionProperties == null) {
			connectionProperties = new EcoreEMap<String, String>(ComponentjarPackage.Literals.STRING_TO_STRING_MAP_ENTRY,
					DynamicEObjectImpl.BasicEMapEntry.class, this, JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_PROPERTIES);
		}
		return connectionProperties;
	}

	public EMap<String, String> getHostTypeProperties() {
		if (hostTypeProperties == null) {
			hostTypeProperties = new EcoreEMap<String, String>(ComponentjarPackage.Literals.STRING_TO_STRING_MAP_ENTRY,
					DynamicEObjectImpl.BasicEMapEntry.class, this, JdbcPackage.JDBC_DATA_SOURCE__HOST_TYPE_PROPERTIES);
		}
		return hostTypeProperties;
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_PROPERTIES:
				return ((InternalEList<?>)getConnectionProperties()).basicRemove(otherEnd, msgs);
			case JdbcPackage.JDBC_DATA_SOURCE__HOST_TYPE_PROPERTIES:
				return ((InternalEList<?>)getHostTypeProperties()).basicRemove(otherEnd, msgs);
			case JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_CONFIG:
				return basicSetConnectionConfig(null, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_PROPERTIES:
				if (coreType) return getConnectionProperties();
				else return getConnectionProperties().map();
			case JdbcPackage.JDBC_DATA_SOURCE__HOST_TYPE_PROPERTIES:
				if (coreType) return getHostTypeProperties();
				else return getHostTypeProperties().map();
			case JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_CONFIG:
				return getConnectionConfig();
			case JdbcPackage.JDBC_DATA_SOURCE__MAX_CONNECTIONS:
				return getMaxConnections();
			case JdbcPackage.JDBC_DATA_SOURCE__USERNAME:
				return getUsername();
			case JdbcPackage.JDBC_DATA_SOURCE__PASSWORD:
				return getPassword();
			case JdbcPackage.JDBC_DATA_SOURCE__TYPE_MAPPING:
				return getTypeMapping();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_PROPERTIES:
				((EStructuralFeature.Setting)getConnectionProperties()).set(newValue);
				return;
			case JdbcPackage.JDBC_DATA_SOURCE__HOST_TYPE_PROPERTIES:
				((EStructuralFeature.Setting)getHostTypeProperties()).set(newValue);
				return;
			case JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_CONFIG:
				setConnectionConfig((Connection)newValue);
				return;
			case JdbcPackage.JDBC_DATA_SOURCE__MAX_CONNECTIONS:
				setMaxConnections((Integer)newValue);
				return;
			case JdbcPackage.JDBC_DATA_SOURCE__USERNAME:
				setUsername((String)newValue);
				return;
			case JdbcPackage.JDBC_DATA_SOURCE__PASSWORD:
				setPassword((String)newValue);
				return;
			case JdbcPackage.JDBC_DATA_SOURCE__TYPE_MAPPING:
				setTypeMapping((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_PROPERTIES:
				getConnectionProperties().clear();
				return;
			case JdbcPackage.JDBC_DATA_SOURCE__HOST_TYPE_PROPERTIES:
				getHostTypeProperties().clear();
				return;
			case JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_CONFIG:
				setConnectionConfig((Connection)null);
				return;
			case JdbcPackage.JDBC_DATA_SOURCE__MAX_CONNECTIONS:
				setMaxConnections(MAX_CONNECTIONS_EDEFAULT);
				return;
			case JdbcPackage.JDBC_DATA_SOURCE__USERNAME:
				setUsername(USERNAME_EDEFAULT);
				return;
			case JdbcPackage.JDBC_DATA_SOURCE__PASSWORD:
				setPassword(PASSWORD_EDEFAULT);
				return;
			case JdbcPackage.JDBC_DATA_SOURCE__TYPE_MAPPING:
				setTypeMapping(TYPE_MAPPING_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_PROPERTIES:
				return connectionProperties != null && !connectionProperties.isEmpty();
			case JdbcPackage.JDBC_DATA_SOURCE__HOST_TYPE_PROPERTIES:
				return hostTypeProperties != null && !hostTypeProperties.isEmpty();
			case JdbcPackage.JDBC_DATA_SOURCE__CONNECTION_CONFIG:
				return connectionConfig != null;
			case JdbcPackage.JDBC_DATA_SOURCE__MAX_CONNECTIONS:
				return maxConnections != MAX_CONNECTIONS_EDEFAULT;
			case JdbcPackage.JDBC_DATA_SOURCE__USERNAME:
				return USERNAME_EDEFAULT == null ? username != null : !USERNAME_EDEFAULT.equals(username);
			case JdbcPackage.JDBC_DATA_SOURCE__PASSWORD:
				return PASSWORD_EDEFAULT == null ? password != null : !PASSWORD_EDEFAULT.equals(password);
			case JdbcPackage.JDBC_DATA_SOURCE__TYPE_MAPPING:
				return TYPE_MAPPING_EDEFAULT == null ? typeMapping != null : !TYPE_MAPPING_EDEFAULT.equals(typeMapping);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (maxConnections: ");
		result.append(maxConnections);
		result.append(", username: ");
		result.append(username);
		result.append(", password: ");
		result.append(password);
		result.append(", typeMapping: ");
		result.append(typeMapping);
		result.append(')');
		return result.toString();
	}

} //JdbcDataSourceImpl
