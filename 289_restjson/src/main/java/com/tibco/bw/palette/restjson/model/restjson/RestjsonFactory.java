package com.tibco.bw.palette.restjson.model.restjson;

import com.tibco.bw.palette.restjson.model.restjson.impl.RestjsonFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.palette.restjson.model.restjson.RestjsonPackage
 * @generated
 */
public interface RestjsonFactory extends EFactory {
    /**
   * The singleton instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
    RestjsonFactory eINSTANCE = RestjsonFactoryImpl.init();

    /**
   * Returns a new object of class '<em>Json Parser</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Json Parser</em>'.
   * @generated
   */
    JsonParser createJsonParser();

    /**
   * Returns a new object of class '<em>Json Render</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Json Render</em>'.
   * @generated
   */
    JsonRender createJsonRender();

    /**
   * Returns a new object of class '<em>Rest</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Rest</em>'.
   * @generated
   */
    Rest createRest();

    /**
   * Returns a new object of class '<em>Rest Invoke Activity</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Rest Invoke Activity</em>'.
   * @generated
   */
    RestInvokeActivity createRestInvokeActivity();

    /**
   * Returns a new object of class '<em>Json Transform</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Json Transform</em>'.
   * @generated
   */
    JsonTransform createJsonTransform();

    /**
   * Returns the package supported by this factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the package supported by this factory.
   * @generated
   */
    RestjsonPackage getRestjsonPackage();

} //RestjsonFactory
