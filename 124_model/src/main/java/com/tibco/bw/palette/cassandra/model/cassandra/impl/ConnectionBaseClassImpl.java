/*
 * Holds a single string attribute, the Cassandra connection, as an EMF model object. Feature ID 0
 * in the reflective eGet, eSet, eUnset and eIsSet switches is routed to the typed getter and
 * setter, and any other ID goes to the EObjectImpl superclass. Each change through the setter
 * notifies attached adapters.
 */
package com.tibco.bw.palette.cassandra.model.cassandra.impl;

import com.tibco.bw.palette.cassandra.model.cassandra.CassandraPackage;
import com.tibco.bw.palette.cassandra.model.cassandra.ConnectionBaseClass;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '<em><b>Connection Base Class</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 * <li>{@link com.tibco.bw.palette.cassandra.model.cassandra.impl.ConnectionBaseClassImpl#getCassandraConnection <em>Cassandra
 * Connection</em>}</li>
 * </ul>
 * </p>
 */
public class ConnectionBaseClassImpl extends EObjectImpl implements ConnectionBaseClass {
	/**
	 * The default value of the '{@link #getCassandraConnection() <em>Cassandra Connection</em>}' attribute.
	 * @see #getCassandraConnection()
	 */
	protected static final String CASSANDRA_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCassandraConnection() <em>Cassandra Connection</em>}' attribute.
	 * @see #getCassandraConnection()
	 */
	protected String cassandraConnection = CASSANDRA_CONNECTION_EDEFAULT;

	protected ConnectionBaseClassImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return CassandraPackage.Literals.CONNECTION_BASE_CLASS;
	}

	@Override
	public String getCassandraConnection() {
		return cassandraConnection;
	}

	@Override
	public void setCassandraConnection(final String newCassandraConnection) {
		// The old value is captured before overwriting so the notification carries both, e.g.
		// setting "connA" over null reports old null and new "connA".
		final String oldCassandraConnection = cassandraConnection;
		cassandraConnection = newCassandraConnection;
		// The notification object is only built when delivery is on and adapters are attached.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldCassandraConnection, cassandraConnection));
	}

	@Override
	public Object eGet(final int featureID, final boolean resolve, final boolean coreType) {
		switch (featureID) {
		case 0:
			return getCassandraConnection();
		}
		// Unknown feature IDs are left to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 0:
			setCassandraConnection((String) newValue);
			return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 0:
			// Unsetting goes through the setter, so restoring the null default also sends a SET
			// notification.
			setCassandraConnection(CASSANDRA_CONNECTION_EDEFAULT);
			return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		case 0:
			// Because the default is null, the feature counts as set exactly when the value is
			// non-null.
			return CASSANDRA_CONNECTION_EDEFAULT == null ? cassandraConnection != null : !CASSANDRA_CONNECTION_EDEFAULT.equals(cassandraConnection);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// Proxies print only the base form without the attribute.
		if (eIsProxy())
			return super.toString();

		// An unset object prints the base text followed by " (CassandraConnection: null)".
		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (CassandraConnection: ");
		result.append(cassandraConnection);
		result.append(')');
		return result.toString();
	}

} //ConnectionBaseClassImpl
