package com.tibco.bw.core.model.internalactivities;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Error Report</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getStackTrace <em>Stack Trace</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getMsg <em>Msg</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getFullClass <em>Full Class</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getClass_ <em>Class</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getProcessStack <em>Process Stack</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getMsgCode <em>Msg Code</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getData <em>Data</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getErrorReport()
 * @model 
 * @generated
 */
public interface ErrorReport extends EObject {
	/**
	 * Returns the value of the '<em><b>Stack Trace</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Stack Trace</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Stack Trace</em>' attribute.
	 * @see #setStackTrace(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getErrorReport_StackTrace()
	 * @model ordered="false"
	 * @generated
	 */
	String getStackTrace();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getStackTrace <em>Stack Trace</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Stack Trace</em>' attribute.
	 * @see #getStackTrace()
	 * @generated
	 */
	void setStackTrace(String value);

	/**
	 * Returns the value of the '<em><b>Msg</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Msg</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Msg</em>' attribute.
	 * @see #setMsg(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getErrorReport_Msg()
	 * @model ordered="false"
	 * @generated
	 */
	String getMsg();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getMsg <em>Msg</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Msg</em>' attribute.
	 * @see #getMsg()
	 * @generated
	 */
	void setMsg(String value);

	/**
	 * Returns the value of the '<em><b>Full Class</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Full Class</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Full Class</em>' attribute.
	 * @see #setFullClass(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getErrorReport_FullClass()
	 * @model ordered="false"
	 * @generated
	 */
	String getFullClass();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getFullClass <em>Full Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Full Class</em>' attribute.
	 * @see #getFullClass()
	 * @generated
	 */
	void setFullClass(String value);

	/**
	 * Returns the value of the '<em><b>Class</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Class</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Class</em>' attribute.
	 * @see #setClass(String)
	 * @model ordered="false"
	 * @generated
	 */
	String getClass_();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getClass_ <em>Class</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Class</em>' attribute.
	 * @see #getClass_()
	 * @generated
	 */
	void setClass(String value);

	/**
	 * Returns the value of the '<em><b>Process Stack</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Process Stack</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Process Stack</em>' attribute.
	 * @see #setProcessStack(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getErrorReport_ProcessStack()
	 * @model ordered="false"
	 * @generated
	 */
	String getProcessStack();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getProcessStack <em>Process Stack</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Process Stack</em>' attribute.
	 * @see #getProcessStack()
	 * @generated
	 */
	void setProcessStack(String value);

	/**
	 * Returns the value of the '<em><b>Msg Code</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Msg Code</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Msg Code</em>' attribute.
	 * @see #setMsgCode(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getErrorReport_MsgCode()
	 * @model ordered="false"
	 * @generated
	 */
	String getMsgCode();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getMsgCode <em>Msg Code</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Msg Code</em>' attribute.
	 * @see #getMsgCode()
	 * @generated
	 */
	void setMsgCode(String value);

	/**
	 * Returns the value of the '<em><b>Data</b></em>' reference.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Data</em>' reference isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Data</em>' reference.
	 * @see #setData(XSDElementDeclaration)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getErrorReport_Data()
	 * @model ordered="false"
	 * @generated
	 */
	XSDElementDeclaration getData();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.ErrorReport#getData <em>Data</em>}' reference.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Data</em>' reference.
	 * @see #getData()
	 * @generated
	 */
	void setData(XSDElementDeclaration value);

} // ErrorReport
