package com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.impl;

import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsConnection;
import com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Googlecs Connection</b></em>'.
 *
 * @generated
 */
public class GooglecsConnectionImpl extends SubstitutableObjectImpl implements GooglecsConnection {
	protected static final String PROJECT_ID_EDEFAULT = null;

	protected String projectID = PROJECT_ID_EDEFAULT;

	protected static final String JSONFILEPATH_EDEFAULT = null;

	protected String jsonfilepath = JSONFILEPATH_EDEFAULT;

	/**
	 * @generated
	 */
	protected GooglecsConnectionImpl() {
		super();
	}

	/**
	 * @generated
	 */
	@Override
	protected EClass eStaticClass() {
		return GooglecsconnectionPackage.Literals.GOOGLECS_CONNECTION;
	}

	public String getProjectID() {
		return projectID;
	}

	public void setProjectID(String newProjectID) {
		String oldProjectID = projectID;
		projectID = newProjectID;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GooglecsconnectionPackage.GOOGLECS_CONNECTION__PROJECT_ID, oldProjectID, projectID));
	}

	public String getJsonfilepath() {
		return jsonfilepath;
	}

	public void setJsonfilepath(String newJsonfilepath) {
		String oldJsonfilepath = jsonfilepath;
		jsonfilepath = newJsonfilepath;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, GooglecsconnectionPackage.GOOGLECS_CONNECTION__JSONFILEPATH, oldJsonfilepath, jsonfilepath));
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case GooglecsconnectionPackage.GOOGLECS_CONNECTION__PROJECT_ID:
				return getProjectID();
			case GooglecsconnectionPackage.GOOGLECS_CONNECTION__JSONFILEPATH:
				return getJsonfilepath();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case GooglecsconnectionPackage.GOOGLECS_CONNECTION__PROJECT_ID:
				setProjectID((String)newValue);
				return;
			case GooglecsconnectionPackage.GOOGLECS_CONNECTION__JSONFILEPATH:
				setJsonfilepath((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case GooglecsconnectionPackage.GOOGLECS_CONNECTION__PROJECT_ID:
				setProjectID(PROJECT_ID_EDEFAULT);
				return;
			case GooglecsconnectionPackage.GOOGLECS_CONNECTION__JSONFILEPATH:
				setJsonfilepath(JSONFILEPATH_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case GooglecsconnectionPackage.GOOGLECS_CONNECTION__PROJECT_ID:
				return PROJECT_ID_EDEFAULT == null ? projectID != null : !PROJECT_ID_EDEFAULT.equals(projectID);
			case GooglecsconnectionPackage.GOOGLECS_CONNECTION__JSONFILEPATH:
				return JSONFILEPATH_EDEFAULT == null ? jsonfilepath != null : !JSONFILEPATH_EDEFAULT.equals(jsonfilepath);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		if (eIsProxy()) return super.toString();

		StringBuilder result = new StringBuilder(super.toString());
		result.append(" (projectID: ");
		result.append(projectID);
		result.append(", jsonfilepath: ");
		result.append(jsonfilepath);
		result.append(')');
		return result.toString();
	}

} //GooglecsConnectionImpl
