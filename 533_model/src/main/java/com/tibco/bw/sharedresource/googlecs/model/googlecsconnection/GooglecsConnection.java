package com.tibco.bw.sharedresource.googlecs.model.googlecsconnection;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * A representation of the model object '<em><b>Googlecs Connection</b></em>': the Google Cloud
 * Storage project and the service-account key file that the connection signs in with.
 *
 * @see com.tibco.bw.sharedresource.googlecs.model.googlecsconnection.GooglecsconnectionPackage#getGooglecsConnection()
 * @model
 * @generated
 */
public interface GooglecsConnection extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Project ID</b></em>' attribute.
	 *
	 * @generated
	 */
	String getProjectID();

	/**
	 * Sets the value of the '{@link #getProjectID <em>Project ID</em>}' attribute.
	 *
	 * @generated
	 */
	void setProjectID(String value);

	/**
	 * Returns the value of the '<em><b>Jsonfilepath</b></em>' attribute: the service-account key file.
	 *
	 * @generated
	 */
	String getJsonfilepath();

	/**
	 * Sets the value of the '{@link #getJsonfilepath <em>Jsonfilepath</em>}' attribute.
	 *
	 * @generated
	 */
	void setJsonfilepath(String value);
} // GooglecsConnection
