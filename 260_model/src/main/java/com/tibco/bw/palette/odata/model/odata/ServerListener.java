package com.tibco.bw.palette.odata.model.odata;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Server Listener</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.ServerListener#getHttpConnection <em>Http Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.ServerListener#getHttpRelativePath <em>Http Relative Path</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.ServerListener#getEdmFilePath <em>Edm File Path</em>}</li>
 *   <li>{@link com.tibco.bw.palette.odata.model.odata.ServerListener#getURLParameters <em>URL Parameters</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getServerListener()
 * @generated
 */
public interface ServerListener extends EObject {
	/**
	 * Returns the value of the '<em><b>Http Connection</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Http Connection</em>' attribute.
	 * @see #setHttpConnection(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getServerListener_HttpConnection()
	 * @generated
	 */
	String getHttpConnection();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.ServerListener#getHttpConnection <em>Http Connection</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Http Connection</em>' attribute.
	 * @see #getHttpConnection()
	 * @generated
	 */
	void setHttpConnection(String value);

	/**
	 * Returns the value of the '<em><b>Http Relative Path</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Http Relative Path</em>' attribute.
	 * @see #setHttpRelativePath(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getServerListener_HttpRelativePath()
	 * @generated
	 */
	String getHttpRelativePath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.ServerListener#getHttpRelativePath <em>Http Relative Path</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Http Relative Path</em>' attribute.
	 * @see #getHttpRelativePath()
	 * @generated
	 */
	void setHttpRelativePath(String value);

	/**
	 * Returns the value of the '<em><b>Edm File Path</b></em>' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>Edm File Path</em>' attribute.
	 * @see #setEdmFilePath(String)
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getServerListener_EdmFilePath()
	 * @generated
	 */
	String getEdmFilePath();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.odata.model.odata.ServerListener#getEdmFilePath <em>Edm File Path</em>}' attribute.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @param value the new value of the '<em>Edm File Path</em>' attribute.
	 * @see #getEdmFilePath()
	 * @generated
	 */
	void setEdmFilePath(String value);

	/**
	 * Returns the value of the '<em><b>URL Parameters</b></em>' reference list.
	 * The list contents are of type {@link com.tibco.bw.palette.odata.model.odata.URLProperties}.
	 * <!-- begin-user-doc --> <!-- end-user-doc -->
	 * @return the value of the '<em>URL Parameters</em>' reference list.
	 * @see com.tibco.bw.palette.odata.model.odata.ODataPackage#getServerListener_URLParameters()
	 * @generated
	 */
	EList<URLProperties> getURLParameters();

} // ServerListener
