package com.tibco.bw.sharedresource.spark.model.spark.impl;

import com.tibco.bw.sharedresource.spark.model.spark.SparkConnection;
import com.tibco.bw.sharedresource.spark.model.spark.SparkPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Spark Connection</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.spark.model.spark.impl.SparkConnectionImpl#getURL <em>URL</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.spark.model.spark.impl.SparkConnectionImpl#getUserName <em>User Name</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.spark.model.spark.impl.SparkConnectionImpl#getEnableKeberos <em>Enable Keberos</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.spark.model.spark.impl.SparkConnectionImpl#getKerberosMethod <em>Kerberos Method</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.spark.model.spark.impl.SparkConnectionImpl#getKerberosPrinciple <em>Kerberos Principle</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.spark.model.spark.impl.SparkConnectionImpl#getKeytab <em>Keytab</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SparkConnectionImpl extends SubstitutableObjectImpl implements SparkConnection
{
  /**
   * The default value of the '{@link #getURL() <em>URL</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getURL()
   * @generated
   * @ordered
   */
  protected static final String URL_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getURL() <em>URL</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getURL()
   * @generated
   * @ordered
   */
  protected String url = URL_EDEFAULT;

  /**
   * The default value of the '{@link #getUserName() <em>User Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getUserName()
   * @generated
   * @ordered
   */
  protected static final String USER_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getUserName() <em>User Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getUserName()
   * @generated
   * @ordered
   */
  protected String userName = USER_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getEnableKeberos() <em>Enable Keberos</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getEnableKeberos()
   * @generated
   * @ordered
   */
  protected static final String ENABLE_KEBEROS_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getEnableKeberos() <em>Enable Keberos</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getEnableKeberos()
   * @generated
   * @ordered
   */
  protected String enableKeberos = ENABLE_KEBEROS_EDEFAULT;

  /**
   * The default value of the '{@link #getKerberosMethod() <em>Kerberos Method</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getKerberosMethod()
   * @generated
   * @ordered
   */
  protected static final String KERBEROS_METHOD_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getKerberosMethod() <em>Kerberos Method</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getKerberosMethod()
   * @generated
   * @ordered
   */
  protected String kerberosMethod = KERBEROS_METHOD_EDEFAULT;

  /**
   * The default value of the '{@link #getKerberosPrinciple() <em>Kerberos Principle</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getKerberosPrinciple()
   * @generated
   * @ordered
   */
  protected static final String KERBEROS_PRINCIPLE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getKerberosPrinciple() <em>Kerberos Principle</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getKerberosPrinciple()
   * @generated
   * @ordered
   */
  protected String kerberosPrinciple = KERBEROS_PRINCIPLE_EDEFAULT;

  /**
   * The default value of the '{@link #getKeytab() <em>Keytab</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getKeytab()
   * @generated
   * @ordered
   */
  protected static final String KEYTAB_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getKeytab() <em>Keytab</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getKeytab()
   * @generated
   * @ordered
   */
  protected String keytab = KEYTAB_EDEFAULT;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected SparkConnectionImpl()
  {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected EClass eStaticClass()
  {
    return SparkPackage.Literals.SPARK_CONNECTION;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getURL()
  {
    return url;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setURL(String newURL)
  {
    String oldURL = url;
    url = newURL;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_CONNECTION__URL, oldURL, url));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getUserName()
  {
    return userName;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setUserName(String newUserName)
  {
    String oldUserName = userName;
    userName = newUserName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_CONNECTION__USER_NAME, oldUserName, userName));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getEnableKeberos()
  {
    return enableKeberos;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setEnableKeberos(String newEnableKeberos)
  {
    String oldEnableKeberos = enableKeberos;
    enableKeberos = newEnableKeberos;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_CONNECTION__ENABLE_KEBEROS, oldEnableKeberos, enableKeberos));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getKerberosMethod()
  {
    return kerberosMethod;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setKerberosMethod(String newKerberosMethod)
  {
    String oldKerberosMethod = kerberosMethod;
    kerberosMethod = newKerberosMethod;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_CONNECTION__KERBEROS_METHOD, oldKerberosMethod, kerberosMethod));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getKerberosPrinciple()
  {
    return kerberosPrinciple;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setKerberosPrinciple(String newKerberosPrinciple)
  {
    String oldKerberosPrinciple = kerberosPrinciple;
    kerberosPrinciple = newKerberosPrinciple;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_CONNECTION__KERBEROS_PRINCIPLE, oldKerberosPrinciple, kerberosPrinciple));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getKeytab()
  {
    return keytab;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setKeytab(String newKeytab)
  {
    String oldKeytab = keytab;
    keytab = newKeytab;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SparkPackage.SPARK_CONNECTION__KEYTAB, oldKeytab, keytab));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case SparkPackage.SPARK_CONNECTION__URL:
        return getURL();
      case SparkPackage.SPARK_CONNECTION__USER_NAME:
        return getUserName();
      case SparkPackage.SPARK_CONNECTION__ENABLE_KEBEROS:
        return getEnableKeberos();
      case SparkPackage.SPARK_CONNECTION__KERBEROS_METHOD:
        return getKerberosMethod();
      case SparkPackage.SPARK_CONNECTION__KERBEROS_PRINCIPLE:
        return getKerberosPrinciple();
      case SparkPackage.SPARK_CONNECTION__KEYTAB:
        return getKeytab();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case SparkPackage.SPARK_CONNECTION__URL:
        setURL((String)newValue);
        return;
      case SparkPackage.SPARK_CONNECTION__USER_NAME:
        setUserName((String)newValue);
        return;
      case SparkPackage.SPARK_CONNECTION__ENABLE_KEBEROS:
        setEnableKeberos((String)newValue);
        return;
      case SparkPackage.SPARK_CONNECTION__KERBEROS_METHOD:
        setKerberosMethod((String)newValue);
        return;
      case SparkPackage.SPARK_CONNECTION__KERBEROS_PRINCIPLE:
        setKerberosPrinciple((String)newValue);
        return;
      case SparkPackage.SPARK_CONNECTION__KEYTAB:
        setKeytab((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case SparkPackage.SPARK_CONNECTION__URL:
        setURL(URL_EDEFAULT);
        return;
      case SparkPackage.SPARK_CONNECTION__USER_NAME:
        setUserName(USER_NAME_EDEFAULT);
        return;
      case SparkPackage.SPARK_CONNECTION__ENABLE_KEBEROS:
        setEnableKeberos(ENABLE_KEBEROS_EDEFAULT);
        return;
      case SparkPackage.SPARK_CONNECTION__KERBEROS_METHOD:
        setKerberosMethod(KERBEROS_METHOD_EDEFAULT);
        return;
      case SparkPackage.SPARK_CONNECTION__KERBEROS_PRINCIPLE:
        setKerberosPrinciple(KERBEROS_PRINCIPLE_EDEFAULT);
        return;
      case SparkPackage.SPARK_CONNECTION__KEYTAB:
        setKeytab(KEYTAB_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case SparkPackage.SPARK_CONNECTION__URL:
        return URL_EDEFAULT == null ? url != null : !URL_EDEFAULT.equals(url);
      case SparkPackage.SPARK_CONNECTION__USER_NAME:
        return USER_NAME_EDEFAULT == null ? userName != null : !USER_NAME_EDEFAULT.equals(userName);
      case SparkPackage.SPARK_CONNECTION__ENABLE_KEBEROS:
        return ENABLE_KEBEROS_EDEFAULT == null ? enableKeberos != null : !ENABLE_KEBEROS_EDEFAULT.equals(enableKeberos);
      case SparkPackage.SPARK_CONNECTION__KERBEROS_METHOD:
        return KERBEROS_METHOD_EDEFAULT == null ? kerberosMethod != null : !KERBEROS_METHOD_EDEFAULT.equals(kerberosMethod);
      case SparkPackage.SPARK_CONNECTION__KERBEROS_PRINCIPLE:
        return KERBEROS_PRINCIPLE_EDEFAULT == null ? kerberosPrinciple != null : !KERBEROS_PRINCIPLE_EDEFAULT.equals(kerberosPrinciple);
      case SparkPackage.SPARK_CONNECTION__KEYTAB:
        return KEYTAB_EDEFAULT == null ? keytab != null : !KEYTAB_EDEFAULT.equals(keytab);
    }
    return super.eIsSet(featureID);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (URL: ");
    result.append(url);
    result.append(", UserName: ");
    result.append(userName);
    result.append(", Enable Keberos: ");
    result.append(enableKeberos);
    result.append(", KerberosMethod: ");
    result.append(kerberosMethod);
    result.append(", KerberosPrinciple: ");
    result.append(kerberosPrinciple);
    result.append(", Keytab: ");
    result.append(keytab);
    result.append(')');
    return result.toString();
  }

} //SparkConnectionImpl
