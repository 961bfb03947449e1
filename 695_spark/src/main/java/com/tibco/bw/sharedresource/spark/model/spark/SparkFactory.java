package com.tibco.bw.sharedresource.spark.model.spark;

import com.tibco.bw.sharedresource.spark.model.spark.impl.SparkFactoryImpl;

import org.eclipse.emf.ecore.EFactory;

/**
 * <!-- begin-user-doc -->
 * The <b>Factory</b> for the model.
 * It provides a create method for each non-abstract class of the model.
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.spark.model.spark.SparkPackage
 * @generated
 */
public interface SparkFactory extends EFactory
{
  /**
   * The singleton instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  SparkFactory eINSTANCE = SparkFactoryImpl.init();

  /**
   * Returns a new object of class '<em>Spark Connection</em>'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return a new object of class '<em>Spark Connection</em>'.
   * @generated
   */
  SparkConnection createSparkConnection();

  /**
   * Returns the package supported by this factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the package supported by this factory.
   * @generated
   */
  SparkPackage getSparkPackage();

} //SparkFactory
