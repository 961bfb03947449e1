package com.tibco.bw.sharedresource.spark.model.spark.impl;

import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;
import com.tibco.bw.sharedresource.spark.model.spark.SparkFactory;
import com.tibco.bw.sharedresource.spark.model.spark.SparkPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model <b>Factory</b>.
 * <!-- end-user-doc -->
 * @generated
 */
public class SparkFactoryImpl extends EFactoryImpl implements SparkFactory
{
  /**
   * Creates the default factory implementation.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public static SparkFactory init()
  {
    try
    {
      SparkFactory theSparkFactory = (SparkFactory)EPackage.Registry.INSTANCE.getEFactory("http://ns.tibco.com/bw/sharedresource/spark"); 
      if (theSparkFactory != null)
      {
        return theSparkFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    return new SparkFactoryImpl();
  }

  /**
   * Creates an instance of the factory.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public SparkFactoryImpl()
  {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case SparkPackage.SPARK_CONNECTION: return createSparkConnection();
      default:
        throw new IllegalArgumentException(new StringBuilder("The class '").append(eClass.getName()).append("' is not a valid classifier").toString());
    }
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public SparkConnection createSparkConnection()
  {
    SparkConnectionImpl sparkConnection = new SparkConnectionImpl();
    return sparkConnection;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public SparkPackage getSparkPackage()
  {
    return (SparkPackage)getEPackage();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @deprecated
   * @generated
   */
  @Deprecated
  public static SparkPackage getPackage()
  {
    return SparkPackage.eINSTANCE;
  }

} //SparkFactoryImpl
