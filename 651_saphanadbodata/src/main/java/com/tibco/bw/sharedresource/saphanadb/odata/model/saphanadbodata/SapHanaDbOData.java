package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Sap Hana Db OData</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getSapHanaDbOData()
 * @model
 * @generated
 */
public interface SapHanaDbOData extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>Url</b></em>' attribute.
	 *
	 * @return the value of the '<em>Url</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getSapHanaDbOData_Url()
	 * @model
	 * @generated
	 */
	String getUrl();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData#getUrl <em>Url</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Url</em>' attribute.
	 * @see #getUrl()
	 * @generated
	 */
	void setUrl(String value);

	/**
	 * Returns the value of the '<em><b>Username</b></em>' attribute.
	 *
	 * @return the value of the '<em>Username</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getSapHanaDbOData_Username()
	 * @model
	 * @generated
	 */
	String getUsername();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData#getUsername <em>Username</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Username</em>' attribute.
	 * @see #getUsername()
	 * @generated
	 */
	void setUsername(String value);

	/**
	 * Returns the value of the '<em><b>Password</b></em>' attribute.
	 *
	 * @return the value of the '<em>Password</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getSapHanaDbOData_Password()
	 * @model
	 * @generated
	 */
	String getPassword();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData#getPassword <em>Password</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Password</em>' attribute.
	 * @see #getPassword()
	 * @generated
	 */
	void setPassword(String value);

	/**
	 * Returns the value of the '<em><b>ThreadNum</b></em>' attribute.
	 *
	 * @return the value of the '<em>ThreadNum</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getSapHanaDbOData_ThreadNum()
	 * @model
	 * @generated
	 */
	int getThreadNum();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData#getThreadNum <em>ThreadNum</em>}' attribute.
	 *
	 * @param value the new value of the '<em>ThreadNum</em>' attribute.
	 * @see #getThreadNum()
	 * @generated
	 */
	void setThreadNum(int value);

	/**
	 * Returns the value of the '<em><b>EntityList</b></em>' reference.
	 *
	 * @return the value of the '<em>EntityList</em>' reference.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getSapHanaDbOData_EntityList()
	 * @model
	 * @generated
	 */
	EList<Entity> getEntityList();

	/**
	 * Returns the value of the '<em><b>Uuid</b></em>' attribute.
	 *
	 * @return the value of the '<em>Uuid</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getSapHanaDbOData_Uuid()
	 * @model
	 * @generated
	 */
	String getUuid();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbOData#getUuid <em>Uuid</em>}' attribute.
	 *
	 * @param value the new value of the '<em>Uuid</em>' attribute.
	 * @see #getUuid()
	 * @generated
	 */
	void setUuid(String value);

	/**
	 * Returns the value of the '<em><b>DownloadedEntityNames</b></em>' attribute.
	 *
	 * @return the value of the '<em>DownloadedEntityNames</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getSapHanaDbOData_DownloadedEntityNames()
	 * @model
	 * @generated
	 */
	EList<String> getDownloadedEntityNames();

} // SapHanaDbOData
