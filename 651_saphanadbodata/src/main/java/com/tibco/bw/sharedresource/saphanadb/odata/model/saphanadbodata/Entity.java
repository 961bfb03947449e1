package com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

import org.eclipse.emf.common.util.EList;

/**
 * A representation of the model object '<em><b>Entity</b></em>'.
 *
 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getEntity()
 * @model
 * @generated
 */
public interface Entity extends SubstitutableObject {
	/**
	 * Returns the value of the '<em><b>EntityName</b></em>' attribute.
	 *
	 * @return the value of the '<em>EntityName</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getEntity_EntityName()
	 * @model
	 * @generated
	 */
	String getEntityName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity#getEntityName <em>EntityName</em>}' attribute.
	 *
	 * @param value the new value of the '<em>EntityName</em>' attribute.
	 * @see #getEntityName()
	 * @generated
	 */
	void setEntityName(String value);

	/**
	 * Returns the value of the '<em><b>DummyNode</b></em>' attribute.
	 *
	 * @return the value of the '<em>DummyNode</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getEntity_DummyNode()
	 * @model
	 * @generated
	 */
	boolean isDummyNode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity#isDummyNode <em>DummyNode</em>}' attribute.
	 *
	 * @param value the new value of the '<em>DummyNode</em>' attribute.
	 * @see #isDummyNode()
	 * @generated
	 */
	void setDummyNode(boolean value);

	/**
	 * Returns the value of the '<em><b>DummyNodeName</b></em>' attribute.
	 *
	 * @return the value of the '<em>DummyNodeName</em>' attribute.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getEntity_DummyNodeName()
	 * @model
	 * @generated
	 */
	String getDummyNodeName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.Entity#getDummyNodeName <em>DummyNodeName</em>}' attribute.
	 *
	 * @param value the new value of the '<em>DummyNodeName</em>' attribute.
	 * @see #getDummyNodeName()
	 * @generated
	 */
	void setDummyNodeName(String value);

	/**
	 * Returns the value of the '<em><b>Properties</b></em>' reference.
	 *
	 * @return the value of the '<em>Properties</em>' reference.
	 * @see com.tibco.bw.sharedresource.saphanadb.odata.model.saphanadbodata.SapHanaDbODataPackage#getEntity_Properties()
	 * @model
	 * @generated
	 */
	EList<Property> getProperties();

} // Entity
