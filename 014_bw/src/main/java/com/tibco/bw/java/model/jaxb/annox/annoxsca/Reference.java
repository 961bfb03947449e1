package com.tibco.bw.java.model.jaxb.annox.annoxsca;

import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Reference</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxsca.Reference#getName <em>Name</em>}</li>
 *   <li>{@link com.tibco.bw.java.model.jaxb.annox.annoxsca.Reference#isRequired <em>Required</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getReference()
 * @generated
 */
public interface Reference extends EObject
{
    /**
     * Returns the value of the '<em><b>Name</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Name</em>' attribute.
     * @see #setName(String)
     * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getReference_Name()
     * @generated
     */
    String getName();

    /**
     * Sets the value of the '{@link com.tibco.bw.java.model.jaxb.annox.annoxsca.Reference#getName <em>Name</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Name</em>' attribute.
     * @see #getName()
     * @generated
     */
    void setName(String value);

    /**
     * Returns the value of the '<em><b>Required</b></em>' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @return the value of the '<em>Required</em>' attribute.
     * @see #setRequired(boolean)
     * @see com.tibco.bw.java.model.jaxb.annox.annoxsca.AnnoxscaPackage#getReference_Required()
     * @generated
     */
    boolean isRequired();

    /**
     * Sets the value of the '{@link com.tibco.bw.java.model.jaxb.annox.annoxsca.Reference#isRequired <em>Required</em>}' attribute.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @param value the new value of the '<em>Required</em>' attribute.
     * @see #isRequired()
     * @generated
     */
    void setRequired(boolean value);

} // Reference
