package com.tibco.bw.palette.drarirex.model.drarirex.impl;

import com.tibco.bw.palette.drarirex.model.drarirex.Drarirex;
import com.tibco.bw.palette.drarirex.model.drarirex.DrarirexPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * An implementation of the model object '<em><b>Drarirex</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.drarirex.model.drarirex.impl.DrarirexImpl#getConnection <em>Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.drarirex.model.drarirex.impl.DrarirexImpl#getSchema <em>Schema</em>}</li>
 * </ul>
 */
public class DrarirexImpl extends MinimalEObjectImpl.Container implements Drarirex {
	/**
	 * The default value of the '{@link #getConnection() <em>Connection</em>}' attribute.
	 * @see #getConnection()
	 */
	protected static final String CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getConnection() <em>Connection</em>}' attribute.
	 * @see #getConnection()
	 */
	protected String connection = CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected static final String SCHEMA_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchema() <em>Schema</em>}' attribute.
	 * @see #getSchema()
	 */
	protected String schema = SCHEMA_EDEFAULT;

	/**
	 * Protected so instances come from DrarirexFactoryImpl.createDrarirex. Subclasses such as
	 * IBRequestImpl and IBOutboundFieldsImpl run this constructor first.
	 */
	protected DrarirexImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return DrarirexPackage.Literals.DRARIREX;
	}

	@Override
	public String getConnection() {
		return connection;
	}

	@Override
	public void setConnection(String newConnection) {
		String oldConnection = connection;
		connection = newConnection;
		// Feature IDs 0 and 1 are shared by every subclass, which number their own attributes from
		// 2. Adding a feature to this class would clash with those hard-coded IDs.
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 0, oldConnection, connection));
	}

	@Override
	public String getSchema() {
		return schema;
	}

	@Override
	public void setSchema(String newSchema) {
		String oldSchema = schema;
		schema = newSchema;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSchema, schema));
	}

	// Feature ID 0 is the connection, 1 the schema.
	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 0:
				return getConnection();
			case 1:
				return getSchema();
		}
		// IDs other than 0 and 1 are passed to the superclass.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case 0:
				setConnection((String)newValue);
				return;
			case 1:
				setSchema((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 0:
				// Unsetting clears the value to null through the setter, so listeners get a SET
				// notification.
				setConnection(CONNECTION_EDEFAULT);
				return;
			case 1:
				setSchema(SCHEMA_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 0:
				// Both defaults are null, so any non-null value, including an empty string, counts
				// as set.
				return CONNECTION_EDEFAULT == null ? connection != null : !CONNECTION_EDEFAULT.equals(connection);
			case 1:
				return SCHEMA_EDEFAULT == null ? schema != null : !SCHEMA_EDEFAULT.equals(schema);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form. Otherwise connection and schema follow it, and
		// subclasses append their own fields after this text.
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (Connection: ");
		result.append(connection);
		result.append(", Schema: ");
		result.append(schema);
		result.append(')');
		return result.toString();
	}

} //DrarirexImpl
