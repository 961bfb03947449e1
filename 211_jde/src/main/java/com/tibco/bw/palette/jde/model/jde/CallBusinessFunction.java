package com.tibco.bw.palette.jde.model.jde;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Call Business Function</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#isGroup <em>Group</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#getGroupName <em>Group Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#getBusinessFunction <em>Business Function</em>}</li>
 *   <li>{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#isByXML <em>By XML</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getCallBusinessFunction()
 */
public interface CallBusinessFunction extends AbstractObject {
	/**
	 * Returns the value of the '<em><b>Group</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Group</em>' attribute.
	 * @see #setGroup(boolean)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getCallBusinessFunction_Group()
	 * @model
	 * @generated
	 */
	boolean isGroup();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#isGroup <em>Group</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Group</em>' attribute.
	 * @see #isGroup()
	 * @generated
	 */
	void setGroup(boolean value);

	/**
	 * Returns the value of the '<em><b>Group Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Group Name</em>' attribute.
	 * @see #setGroupName(String)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getCallBusinessFunction_GroupName()
	 * @model
	 * @generated
	 */
	String getGroupName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#getGroupName <em>Group Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Group Name</em>' attribute.
	 * @see #getGroupName()
	 * @generated
	 */
	void setGroupName(String value);

	/**
	 * Returns the value of the '<em><b>Business Function</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>Business Function</em>' attribute.
	 * @see #setBusinessFunction(String)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getCallBusinessFunction_BusinessFunction()
	 * @model
	 * @generated
	 */
	String getBusinessFunction();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#getBusinessFunction <em>Business Function</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Business Function</em>' attribute.
	 * @see #getBusinessFunction()
	 * @generated
	 */
	void setBusinessFunction(String value);

	/**
	 * Returns the value of the '<em><b>By XML</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @return the value of the '<em>By XML</em>' attribute.
	 * @see #setByXML(boolean)
	 * @see com.tibco.bw.palette.jde.model.jde.JdePackage#getCallBusinessFunction_ByXML()
	 * @model
	 * @generated
	 */
	boolean isByXML();

	/**
	 * Sets the value of the '{@link com.tibco.bw.palette.jde.model.jde.CallBusinessFunction#isByXML <em>By XML</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>By XML</em>' attribute.
	 * @see #isByXML()
	 * @generated
	 */
	void setByXML(boolean value);

} // CallBusinessFunction
