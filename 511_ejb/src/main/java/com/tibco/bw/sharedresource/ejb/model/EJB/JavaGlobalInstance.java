package com.tibco.bw.sharedresource.ejb.model.EJB;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

/**
 * <!-- begin-user-doc --> A representation of the model object '<em><b>Java Global Instance</b></em>'. <!-- end-user-doc -->
 * 
 * <p>
 * The following features are supported:
 * <ul>
 * <li>{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaGlobalInstance#getClassName <em>Class Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaGlobalInstance#getMethodName <em>Method Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaGlobalInstance#getJavaConstructorParameter <em>Java Constructor Parameter</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaGlobalInstance#isInvokeCleanupMethod <em>Invoke Cleanup Method</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaGlobalInstance#getCleanupMethodName <em>Cleanup Method Name</em>}</li>
 * <li>{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaGlobalInstance#getMethodParameters <em>Method Parameters</em>}</li>
 * </ul>
 * </p>
 * 
 * @generated
 */
public interface JavaGlobalInstance extends EObject {
    /**
     * Returns the value of the '<em><b>Class Name</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Class Name</em>' attribute.
     * @see #setClassName(String)
     * @generated
     */
    String getClassName();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaGlobalInstance#getClassName <em>Class Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Class Name</em>' attribute.
     * @see #getClassName()
     * @generated
     */
    void setClassName(String value);

    /**
     * Returns the value of the '<em><b>Method Name</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Method Name</em>' attribute.
     * @see #setMethodName(String)
     * @generated
     */
    String getMethodName();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaGlobalInstance#getMethodName <em>Method Name</em>}' attribute. <!--
     * begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Method Name</em>' attribute.
     * @see #getMethodName()
     * @generated
     */
    void setMethodName(String value);

    /**
     * Returns the value of the '<em><b>Java Constructor Parameter</b></em>' list. The list contents are of type
     * {@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaConstructorParameters}. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Java Constructor Parameter</em>' list.
     * @generated
     */
    EList<JavaConstructorParameters> getJavaConstructorParameter();

    /**
     * Returns the value of the '<em><b>Invoke Cleanup Method</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Invoke Cleanup Method</em>' attribute.
     * @see #setInvokeCleanupMethod(boolean)
     * @generated
     */
    boolean isInvokeCleanupMethod();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaGlobalInstance#isInvokeCleanupMethod <em>Invoke Cleanup Method</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Invoke Cleanup Method</em>' attribute.
     * @see #isInvokeCleanupMethod()
     * @generated
     */
    void setInvokeCleanupMethod(boolean value);

    /**
     * Returns the value of the '<em><b>Cleanup Method Name</b></em>' attribute. <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Cleanup Method Name</em>' attribute.
     * @see #setCleanupMethodName(String)
     * @generated
     */
    String getCleanupMethodName();

    /**
     * Sets the value of the '{@link com.tibco.bw.sharedresource.ejb.model.EJB.JavaGlobalInstance#getCleanupMethodName <em>Cleanup Method Name</em>}'
     * attribute. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @param value the new value of the '<em>Cleanup Method Name</em>' attribute.
     * @see #getCleanupMethodName()
     * @generated
     */
    void setCleanupMethodName(String value);

    /**
     * Returns the value of the '<em><b>Method Parameters</b></em>' list. The list contents are of type
     * {@link com.tibco.bw.sharedresource.ejb.model.EJB.MethodParameter}. <!-- begin-user-doc --> <!-- end-user-doc -->
     * 
     * @return the value of the '<em>Method Parameters</em>' list.
     * @generated
     */
    EList<MethodParameter> getMethodParameters();

} // JavaGlobalInstance
