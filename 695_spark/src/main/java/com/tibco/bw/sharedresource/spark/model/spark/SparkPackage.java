package com.tibco.bw.sharedresource.spark.model.spark;

import com.tibco.bw.sharedresource.spark.model.spark.impl.SparkPackageImpl;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;

/**
 * <!-- begin-user-doc -->
 * The <b>Package</b> for the model.
 * It contains accessors for the meta objects to represent
 * <ul>
 *   <li>each class,</li>
 *   <li>each feature of each class,</li>
 *   <li>each operation of each class,</li>
 *   <li>each enum,</li>
 *   <li>and each data type</li>
 * </ul>
 * <!-- end-user-doc -->
 * @see com.tibco.bw.sharedresource.spark.model.spark.SparkFactory
 * @model kind="package"
 * @generated
 */
public interface SparkPackage extends EPackage
{
  /**
   * The package name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNAME = "spark";

  /**
   * The package namespace URI.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_URI = "http://ns.tibco.com/bw/sharedresource/spark";

  /**
   * The package namespace name.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  String eNS_PREFIX = "spark";

  /**
   * The singleton instance of the package.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  SparkPackage eINSTANCE = SparkPackageImpl.init();

  /**
   * The meta object id for the '{@link com.tibco.bw.sharedresource.spark.model.spark.impl.SparkConnectionImpl <em>Spark Connection</em>}' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see com.tibco.bw.sharedresource.spark.model.spark.impl.SparkConnectionImpl
   * @see com.tibco.bw.sharedresource.spark.model.spark.impl.SparkPackageImpl#getSparkConnection()
   * @generated
   */
  int SPARK_CONNECTION = 0;

  /**
   * The feature id for the '<em><b>Substitution Bindings</b></em>' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SPARK_CONNECTION__SUBSTITUTION_BINDINGS = 0;

  /**
   * The feature id for the '<em><b>URL</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SPARK_CONNECTION__URL = 1;

  /**
   * The feature id for the '<em><b>User Name</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SPARK_CONNECTION__USER_NAME = 2;

  /**
   * The feature id for the '<em><b>Enable Keberos</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SPARK_CONNECTION__ENABLE_KEBEROS = 3;

  /**
   * The feature id for the '<em><b>Kerberos Method</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SPARK_CONNECTION__KERBEROS_METHOD = 4;

  /**
   * The feature id for the '<em><b>Kerberos Principle</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SPARK_CONNECTION__KERBEROS_PRINCIPLE = 5;

  /**
   * The feature id for the '<em><b>Keytab</b></em>' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SPARK_CONNECTION__KEYTAB = 6;

  /**
   * The number of structural features of the '<em>Spark Connection</em>' class.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   * @ordered
   */
  int SPARK_CONNECTION_FEATURE_COUNT = 7;


  /**
   * Returns the meta object for class '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection <em>Spark Connection</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for class '<em>Spark Connection</em>'.
   * @see com.tibco.bw.sharedresource.spark.model.spark.SparkConnection
   * @generated
   */
  EClass getSparkConnection();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getURL <em>URL</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>URL</em>'.
   * @see com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getURL()
   * @see #getSparkConnection()
   * @generated
   */
  EAttribute getSparkConnection_URL();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getUserName <em>User Name</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>User Name</em>'.
   * @see com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getUserName()
   * @see #getSparkConnection()
   * @generated
   */
  EAttribute getSparkConnection_UserName();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getEnableKeberos <em>Enable Keberos</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Enable Keberos</em>'.
   * @see com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getEnableKeberos()
   * @see #getSparkConnection()
   * @generated
   */
  EAttribute getSparkConnection_EnableKeberos();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getKerberosMethod <em>Kerberos Method</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Kerberos Method</em>'.
   * @see com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getKerberosMethod()
   * @see #getSparkConnection()
   * @generated
   */
  EAttribute getSparkConnection_KerberosMethod();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getKerberosPrinciple <em>Kerberos Principle</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Kerberos Principle</em>'.
   * @see com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getKerberosPrinciple()
   * @see #getSparkConnection()
   * @generated
   */
  EAttribute getSparkConnection_KerberosPrinciple();

  /**
   * Returns the meta object for the attribute '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getKeytab <em>Keytab</em>}'.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the meta object for the attribute '<em>Keytab</em>'.
   * @see com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getKeytab()
   * @see #getSparkConnection()
   * @generated
   */
  EAttribute getSparkConnection_Keytab();

  /**
   * Returns the factory that creates the instances of the model.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @return the factory that creates the instances of the model.
   * @generated
   */
  SparkFactory getSparkFactory();

  /**
   * <!-- begin-user-doc -->
   * Defines literals for the meta objects that represent
   * <ul>
   *   <li>each class,</li>
   *   <li>each feature of each class,</li>
   *   <li>each operation of each class,</li>
   *   <li>each enum,</li>
   *   <li>and each data type</li>
   * </ul>
   * <!-- end-user-doc -->
   * @generated
   */
  interface Literals
  {
    /**
     * The meta object literal for the '{@link com.tibco.bw.sharedresource.spark.model.spark.impl.SparkConnectionImpl <em>Spark Connection</em>}' class.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @see com.tibco.bw.sharedresource.spark.model.spark.impl.SparkConnectionImpl
     * @see com.tibco.bw.sharedresource.spark.model.spark.impl.SparkPackageImpl#getSparkConnection()
     * @generated
     */
    EClass SPARK_CONNECTION = eINSTANCE.getSparkConnection();

    /**
     * The meta object literal for the '<em><b>URL</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute SPARK_CONNECTION__URL = eINSTANCE.getSparkConnection_URL();

    /**
     * The meta object literal for the '<em><b>User Name</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute SPARK_CONNECTION__USER_NAME = eINSTANCE.getSparkConnection_UserName();

    /**
     * The meta object literal for the '<em><b>Enable Keberos</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute SPARK_CONNECTION__ENABLE_KEBEROS = eINSTANCE.getSparkConnection_EnableKeberos();

    /**
     * The meta object literal for the '<em><b>Kerberos Method</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute SPARK_CONNECTION__KERBEROS_METHOD = eINSTANCE.getSparkConnection_KerberosMethod();

    /**
     * The meta object literal for the '<em><b>Kerberos Principle</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute SPARK_CONNECTION__KERBEROS_PRINCIPLE = eINSTANCE.getSparkConnection_KerberosPrinciple();

    /**
     * The meta object literal for the '<em><b>Keytab</b></em>' attribute feature.
     * <!-- begin-user-doc -->
     * <!-- end-user-doc -->
     * @generated
     */
    EAttribute SPARK_CONNECTION__KEYTAB = eINSTANCE.getSparkConnection_Keytab();

  }

} //SparkPackage
