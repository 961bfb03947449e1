package com.tibco.bw.palette.sap.model.sap.impl;

import com.tibco.bw.palette.sap.model.sap.IDocRenderer;
import com.tibco.bw.palette.sap.model.sap.SapPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>IDoc Renderer</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocRendererImpl#getSapConnection <em>Sap Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocRendererImpl#getIDocSchemaName <em>IDoc Schema Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sap.model.sap.impl.IDocRendererImpl#getIDocMode <em>IDoc Mode</em>}</li>
 * </ul>
 */
public class IDocRendererImpl extends SAPActivityImpl implements IDocRenderer {
	/**
	 * The default value of the '{@link #getSapConnection() <em>Sap Connection</em>}' attribute.
	 * @see #getSapConnection()
	 */
	protected static final String SAP_CONNECTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSapConnection() <em>Sap Connection</em>}' attribute.
	 * @see #getSapConnection()
	 */
	protected String sapConnection = SAP_CONNECTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getIDocSchemaName() <em>IDoc Schema Name</em>}' attribute.
	 * @see #getIDocSchemaName()
	 */
	protected static final String IDOC_SCHEMA_NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getIDocSchemaName() <em>IDoc Schema Name</em>}' attribute.
	 * @see #getIDocSchemaName()
	 */
	protected String iDocSchemaName = IDOC_SCHEMA_NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getIDocMode() <em>IDoc Mode</em>}' attribute.
	 * @see #getIDocMode()
	 */
	protected static final String IDOC_MODE_EDEFAULT = "tRFC";

	/**
	 * The cached value of the '{@link #getIDocMode() <em>IDoc Mode</em>}' attribute.
	 * @see #getIDocMode()
	 */
	protected String iDocMode = IDOC_MODE_EDEFAULT;

	protected IDocRendererImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		return SapPackage.Literals.IDOC_RENDERER;
	}

	public String getSapConnection() {
		return sapConnection;
	}

	/**
	 * The old value is captured first. A notification is sent only when adapters are attached, and
	 * it is sent even if the value is unchanged.
	 */
	public void setSapConnection(String newSapConnection) {
		String oldSapConnection = sapConnection;
		sapConnection = newSapConnection;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldSapConnection, sapConnection));
	}

	public String getIDocSchemaName() {
		return iDocSchemaName;
	}

	public void setIDocSchemaName(String newIDocSchemaName) {
		String oldIDocSchemaName = iDocSchemaName;
		iDocSchemaName = newIDocSchemaName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 6, oldIDocSchemaName, iDocSchemaName));
	}

	public String getIDocMode() {
		return iDocMode;
	}

	/**
	 * IDoc mode defaults to "tRFC", so eIsSet for feature 7 is false both when untouched and after
	 * explicitly setting "tRFC".
	 */
	public void setIDocMode(String newIDocMode) {
		String oldIDocMode = iDocMode;
		iDocMode = newIDocMode;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 7, oldIDocMode, iDocMode));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case 5:
				return getSapConnection();
			case 6:
				return getIDocSchemaName();
			case 7:
				return getIDocMode();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(int featureID, Object newValue) {
		// IDs in this class are numbered on their own: 6 is the schema name and 7 the mode. In
		// IDocReaderImpl those numbers mean the JMS connection and the schema name, so cases
		// cannot be copied between the two classes.
		switch (featureID) {
			case 5:
				setSapConnection((String)newValue);
				return;
			// A null or String value is accepted; any other type throws ClassCastException before
			// the field changes.
			case 6:
				setIDocSchemaName((String)newValue);
				return;
			case 7:
				setIDocMode((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	/**
	 * Reset goes through the setters, so listeners see a SET notification with the default as the
	 * new value.
	 */
	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case 5:
				setSapConnection(SAP_CONNECTION_EDEFAULT);
				return;
			case 6:
				setIDocSchemaName(IDOC_SCHEMA_NAME_EDEFAULT);
				return;
			case 7:
				setIDocMode(IDOC_MODE_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case 5:
				return SAP_CONNECTION_EDEFAULT == null ? sapConnection != null : !SAP_CONNECTION_EDEFAULT.equals(sapConnection);
			case 6:
				return IDOC_SCHEMA_NAME_EDEFAULT == null ? iDocSchemaName != null : !IDOC_SCHEMA_NAME_EDEFAULT.equals(iDocSchemaName);
			case 7:
				return IDOC_MODE_EDEFAULT == null ? iDocMode != null : !IDOC_MODE_EDEFAULT.equals(iDocMode);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy is an unresolved placeholder, so only the superclass text is shown.
		if (eIsProxy()) return super.toString();

		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (sapConnection: ");
		result.append(sapConnection);
		result.append(", iDocSchemaName: ");
		result.append(iDocSchemaName);
		result.append(", iDocMode: ");
		result.append(iDocMode);
		result.append(')');
		return result.toString();
	}

} //IDocRendererImpl
