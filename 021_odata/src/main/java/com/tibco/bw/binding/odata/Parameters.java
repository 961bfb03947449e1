package com.tibco.bw.binding.odata;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Parameters</b></em>'.
 * <!-- end-user-doc -->
 *
 * <!-- begin-model-doc -->
 * <!-- end-model-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.binding.odata.Parameters#getParametersElement <em>Parameters Element</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.Parameters#getFormElement <em>Form Element</em>}</li>
 *   <li>{@link com.tibco.bw.binding.odata.Parameters#getParameterMapping <em>Parameter Mapping</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public interface Parameters extends EObject {

    /**
     * Returns the value of the '<em><b>Parameters Element</b></em>' attribute.
     *  
     * @generated
     */
    QName getParametersElement();

    /**
     * Sets the '{@link com.tibco.bw.binding.odata.Parameters#getParametersElement <em>Parameters Element</em>}' attribute.
     *  
     * 
     * @generated
     */
    void setParametersElement(QName value);

    /**
     * Returns the value of the '<em><b>Form Element</b></em>' attribute.
     *  
     * @generated
     */
    QName getFormElement();

    /**
     * Sets the '{@link com.tibco.bw.binding.odata.Parameters#getFormElement <em>Form Element</em>}' attribute.
     *  
     * 
     * @generated
     */
    void setFormElement(QName value);

    /**
     * Returns the value of the '<em><b>Parameter Mapping</b></em>' containment reference list.
     * The list contents are of type {@link com.tibco.bw.binding.odata.ParameterMapping}.
     *  
     *
     * @return the value of the '<em>Parameter Mapping</em>' containment reference list.
     * 
     * @generated
     */
    EList<ParameterMapping> getParameterMapping();

} // Parameters
