package com.tibco.bw.core.model.internalactivities;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Inspector</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.Inspector#getInspect <em>Inspect</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.Inspector#isStdOut <em>Std Out</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.Inspector#isAppendFile <em>Append File</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.Inspector#isSupressHeader <em>Supress Header</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.Inspector#getPartNames <em>Part Names</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getInspector()
 * @model 
 * @generated
 */
public interface Inspector extends EObject {
	/**
	 * Returns the value of the '<em><b>Inspect</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Inspect</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Inspect</em>' attribute.
	 * @see #setInspect(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getInspector_Inspect()
	 * @model ordered="false"
	 * @generated
	 */
	String getInspect();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.Inspector#getInspect <em>Inspect</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Inspect</em>' attribute.
	 * @see #getInspect()
	 * @generated
	 */
	void setInspect(String value);

	/**
	 * Returns the value of the '<em><b>Std Out</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Std Out</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Std Out</em>' attribute.
	 * @see #setStdOut(boolean)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getInspector_StdOut()
	 * @model ordered="false"
	 * @generated
	 */
	boolean isStdOut();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.Inspector#isStdOut <em>Std Out</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Std Out</em>' attribute.
	 * @see #isStdOut()
	 * @generated
	 */
	void setStdOut(boolean value);

	/**
	 * Returns the value of the '<em><b>Append File</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Append File</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Append File</em>' attribute.
	 * @see #setAppendFile(boolean)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getInspector_AppendFile()
	 * @model ordered="false"
	 * @generated
	 */
	boolean isAppendFile();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.Inspector#isAppendFile <em>Append File</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Append File</em>' attribute.
	 * @see #isAppendFile()
	 * @generated
	 */
	void setAppendFile(boolean value);

	/**
	 * Returns the value of the '<em><b>Supress Header</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Supress Header</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Supress Header</em>' attribute.
	 * @see #setSupressHeader(boolean)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getInspector_SupressHeader()
	 * @model ordered="false"
	 * @generated
	 */
	boolean isSupressHeader();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.Inspector#isSupressHeader <em>Supress Header</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Supress Header</em>' attribute.
	 * @see #isSupressHeader()
	 * @generated
	 */
	void setSupressHeader(boolean value);

	/**
	 * Returns the value of the '<em><b>Part Names</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Part Names</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Part Names</em>' attribute.
	 * @see #setPartNames(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getInspector_PartNames()
	 * @model ordered="false"
	 * @generated
	 */
	String getPartNames();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.Inspector#getPartNames <em>Part Names</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Part Names</em>' attribute.
	 * @see #getPartNames()
	 * @generated
	 */
	void setPartNames(String value);

} // Inspector
