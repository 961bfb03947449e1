package com.tibco.bw.palette.jde.model.jde;

import com.tibco.bw.palette.jde.model.jde.impl.JdeFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc --> The <b>Factory</b> for the model. It provides a create
 * method for each class of the model. <!-- end-user-doc -->
 * @see com.tibco.bw.palette.jde.model.jde.JdePackage
 * @generated
 */
public interface JdeFactory extends EFactory {
   /**
    * The singleton instance of the factory.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @generated
    */
   JdeFactory eINSTANCE = JdeFactoryImpl
         .init();

   /**
    * Returns a new object of class '<em>Call Business Function</em>'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return a new object of class '<em>Call Business Function</em>'.
    * @generated
    */
   CallBusinessFunction createCallBusinessFunction();

   /**
    * Returns a new object of class '<em>Query XML List</em>'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return a new object of class '<em>Query XML List</em>'.
    * @generated
    */
   QueryXMLList createQueryXMLList();

   /**
    * Returns a new object of class '<em>Monitor Real Time</em>'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return a new object of class '<em>Monitor Real Time</em>'.
    * @generated
    */
   MonitorRealTime createMonitorRealTime();

   /**
    * Returns a new object of class '<em>Schema Object Metadata</em>'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return a new object of class '<em>Schema Object Metadata</em>'.
    * @generated
    */
   SchemaObjectMetadata createSchemaObjectMetadata();

   /**
    * Returns a new object of class '<em>Schema Object Node</em>'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return a new object of class '<em>Schema Object Node</em>'.
    * @generated
    */
   SchemaObjectNode createSchemaObjectNode();

   /**
    * Returns a new object of class '<em>Abstract Object</em>'.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return a new object of class '<em>Abstract Object</em>'.
    * @generated
    */
   AbstractObject createAbstractObject();

   /**
    * Returns the package supported by this factory.
    * <!-- begin-user-doc -->
    * <!-- end-user-doc -->
    * @return the package supported by this factory.
    * @generated
    */
   JdePackage getJdePackage();

} // JdeFactory
