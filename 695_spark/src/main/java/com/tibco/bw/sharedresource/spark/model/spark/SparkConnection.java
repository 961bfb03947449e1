package com.tibco.bw.sharedresource.spark.model.spark;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

/**
 * <!-- begin-user-doc -->
 * A representation of the model object '<em><b>Spark Connection</b></em>'.
 * <!-- end-user-doc -->
 *
 * <p>
 * The following features are supported:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getURL <em>URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getUserName <em>User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getEnableKeberos <em>Enable Keberos</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getKerberosMethod <em>Kerberos Method</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getKerberosPrinciple <em>Kerberos Principle</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getKeytab <em>Keytab</em>}</li>
 * </ul>
 * </p>
 *
 * @see com.tibco.bw.sharedresource.spark.model.spark.SparkPackage#getSparkConnection()
 * @model
 * @generated
 */
public interface SparkConnection  extends SubstitutableObject
{

/**
 * Returns the value of the '<em><b>URL</b></em>' attribute.
 * <!-- begin-user-doc -->
 * <p>
 * If the meaning of the '<em>URL</em>' attribute isn't clear,
 * there really should be more of a description here...
 * </p>
 * <!-- end-user-doc -->
 * @return the value of the '<em>URL</em>' attribute.
 * @see #setURL(String)
 * @see com.tibco.bw.sharedresource.spark.model.spark.SparkPackage#getSparkConnection_URL()
 * @model
 * @generated
 */
String getURL();

/**
 * Sets the value of the '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getURL <em>URL</em>}' attribute.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @param value the new value of the '<em>URL</em>' attribute.
 * @see #getURL()
 * @generated
 */
void setURL(String value);

/**
 * Returns the value of the '<em><b>User Name</b></em>' attribute.
 * <!-- begin-user-doc -->
 * <p>
 * If the meaning of the '<em>User Name</em>' attribute isn't clear,
 * there really should be more of a description here...
 * </p>
 * <!-- end-user-doc -->
 * @return the value of the '<em>User Name</em>' attribute.
 * @see #setUserName(String)
 * @see com.tibco.bw.sharedresource.spark.model.spark.SparkPackage#getSparkConnection_UserName()
 * @model
 * @generated
 */
String getUserName();

/**
 * Sets the value of the '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getUserName <em>User Name</em>}' attribute.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @param value the new value of the '<em>User Name</em>' attribute.
 * @see #getUserName()
 * @generated
 */
void setUserName(String value);

/**
 * Returns the value of the '<em><b>Enable Keberos</b></em>' attribute.
 * <!-- begin-user-doc -->
 * <p>
 * If the meaning of the '<em>Enable Keberos</em>' attribute isn't clear,
 * there really should be more of a description here...
 * </p>
 * <!-- end-user-doc -->
 * @return the value of the '<em>Enable Keberos</em>' attribute.
 * @see #setEnableKeberos(String)
 * @see com.tibco.bw.sharedresource.spark.model.spark.SparkPackage#getSparkConnection_EnableKeberos()
 * @model
 * @generated
 */
String getEnableKeberos();

/**
 * Sets the value of the '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getEnableKeberos <em>Enable Keberos</em>}' attribute.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @param value the new value of the '<em>Enable Keberos</em>' attribute.
 * @see #getEnableKeberos()
 * @generated
 */
void setEnableKeberos(String value);

/**
 * Returns the value of the '<em><b>Kerberos Method</b></em>' attribute.
 * <!-- begin-user-doc -->
 * <p>
 * If the meaning of the '<em>Kerberos Method</em>' attribute isn't clear,
 * there really should be more of a description here...
 * </p>
 * <!-- end-user-doc -->
 * @return the value of the '<em>Kerberos Method</em>' attribute.
 * @see #setKerberosMethod(String)
 * @see com.tibco.bw.sharedresource.spark.model.spark.SparkPackage#getSparkConnection_KerberosMethod()
 * @model
 * @generated
 */
String getKerberosMethod();

/**
 * Sets the value of the '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getKerberosMethod <em>Kerberos Method</em>}' attribute.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @param value the new value of the '<em>Kerberos Method</em>' attribute.
 * @see #getKerberosMethod()
 * @generated
 */
void setKerberosMethod(String value);

/**
 * Returns the value of the '<em><b>Kerberos Principle</b></em>' attribute.
 * <!-- begin-user-doc -->
 * <p>
 * If the meaning of the '<em>Kerberos Principle</em>' attribute isn't clear,
 * there really should be more of a description here...
 * </p>
 * <!-- end-user-doc -->
 * @return the value of the '<em>Kerberos Principle</em>' attribute.
 * @see #setKerberosPrinciple(String)
 * @see com.tibco.bw.sharedresource.spark.model.spark.SparkPackage#getSparkConnection_KerberosPrinciple()
 * @model
 * @generated
 */
String getKerberosPrinciple();

/**
 * Sets the value of the '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getKerberosPrinciple <em>Kerberos Principle</em>}' attribute.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @param value the new value of the '<em>Kerberos Principle</em>' attribute.
 * @see #getKerberosPrinciple()
 * @generated
 */
void setKerberosPrinciple(String value);

/**
 * Returns the value of the '<em><b>Keytab</b></em>' attribute.
 * <!-- begin-user-doc -->
 * <p>
 * If the meaning of the '<em>Keytab</em>' attribute isn't clear,
 * there really should be more of a description here...
 * </p>
 * <!-- end-user-doc -->
 * @return the value of the '<em>Keytab</em>' attribute.
 * @see #setKeytab(String)
 * @see com.tibco.bw.sharedresource.spark.model.spark.SparkPackage#getSparkConnection_Keytab()
 * @model
 * @generated
 */
String getKeytab();

/**
 * Sets the value of the '{@link com.tibco.bw.sharedresource.spark.model.spark.SparkConnection#getKeytab <em>Keytab</em>}' attribute.
 * <!-- begin-user-doc -->
 * <!-- end-user-doc -->
 * @param value the new value of the '<em>Keytab</em>' attribute.
 * @see #getKeytab()
 * @generated
 */
void setKeytab(String value);

} // SparkConnection
