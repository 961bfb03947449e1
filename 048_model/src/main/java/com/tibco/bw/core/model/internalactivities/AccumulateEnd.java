package com.tibco.bw.core.model.internalactivities;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Accumulate End</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.AccumulateEnd#getActivityNames <em>Activity Names</em>}</li>
 *   <li>{@link com.tibco.bw.core.model.internalactivities.AccumulateEnd#getPartName <em>Part Name</em>}</li>
 * </ul>
 *
 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getAccumulateEnd()
 * @model 
 * @generated
 */
public interface AccumulateEnd extends EObject {
	/**
	 * Returns the value of the '<em><b>Activity Names</b></em>' attribute list.
	 * The list contents are of type {@link java.lang.String}.
	 * <!-- begin-user-doc --><!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Activity Names</em>' attribute list.
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getAccumulateEnd_ActivityNames()
	 * @model unique="false"
	 * @generated
	 */
	EList<String> getActivityNames();

	/**
	 * Returns the value of the '<em><b>Part Name</b></em>' attribute.
	 * <!-- begin-user-doc -->
	 * <p>
	 * If the meaning of the '<em>Part Name</em>' attribute isn't clear,
	 * there really should be more of a description here...
	 * </p>
	 * <!-- end-user-doc -->
	 * <!-- begin-model-doc -->
	 * <!-- end-model-doc -->
	 * @return the value of the '<em>Part Name</em>' attribute.
	 * @see #setPartName(String)
	 * @see com.tibco.bw.core.model.internalactivities.InternalactivitiesPackage#getAccumulateEnd_PartName()
	 * @model ordered="false"
	 * @generated
	 */
	String getPartName();

	/**
	 * Sets the value of the '{@link com.tibco.bw.core.model.internalactivities.AccumulateEnd#getPartName <em>Part Name</em>}' attribute.
	 * <!-- begin-user-doc -->
	 * <!-- end-user-doc -->
	 * @param value the new value of the '<em>Part Name</em>' attribute.
	 * @see #getPartName()
	 * @generated
	 */
	void setPartName(String value);

} // AccumulateEnd
