package com.tibco.bw.palette.salesforce.model.bwsalesforce.impl;

import com.tibco.bw.palette.salesforce.model.bwsalesforce.BwsalesforcePackage;
import com.tibco.bw.palette.salesforce.model.bwsalesforce.SalesforceAbstractObject;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Abstract Object</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceAbstractObjectImpl#getSalesforceConnection <em>Salesforce Connection</em>}</li>
 *   <li>{@link com.tibco.bw.palette.salesforce.model.bwsalesforce.impl.SalesforceAbstractObjectImpl#getWsdlPath <em>Wsdl Path</em>}</li>
 * </ul>
 *
 * @generated
 */
public abstract class SalesforceAbstractObjectImpl extends EObjectImpl implements SalesforceAbstractObject
{
  /**
   * The default value of the '{@link #getSalesforceConnection() <em>Salesforce Connection</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getSalesforceConnection()
   * @generated
   * @ordered
   */
  protected static final String SALESFORCE_CONNECTION_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getSalesforceConnection() <em>Salesforce Connection</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getSalesforceConnection()
   * @generated
   * @ordered
   */
  protected String salesforceConnection = SALESFORCE_CONNECTION_EDEFAULT;

  /**
   * The default value of the '{@link #getWsdlPath() <em>Wsdl Path</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getWsdlPath()
   * @generated
   * @ordered
   */
  protected static final String WSDL_PATH_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getWsdlPath() <em>Wsdl Path</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getWsdlPath()
   * @generated
   * @ordered
   */
  protected String wsdlPath = WSDL_PATH_EDEFAULT;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected SalesforceAbstractObjectImpl()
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
    return BwsalesforcePackage.Literals.SALESFORCE_ABSTRACT_OBJECT;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getSalesforceConnection()
  {
    return salesforceConnection;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setSalesforceConnection(String newSalesforceConnection)
  {
    String oldSalesforceConnection = salesforceConnection;
    salesforceConnection = newSalesforceConnection;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, BwsalesforcePackage.SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION, oldSalesforceConnection, salesforceConnection));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getWsdlPath()
  {
    return wsdlPath;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setWsdlPath(String newWsdlPath)
  {
    String oldWsdlPath = wsdlPath;
    wsdlPath = newWsdlPath;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, BwsalesforcePackage.SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH, oldWsdlPath, wsdlPath));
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
      case BwsalesforcePackage.SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION:
        return getSalesforceConnection();
      case BwsalesforcePackage.SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH:
        return getWsdlPath();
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
      case BwsalesforcePackage.SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION:
        setSalesforceConnection((String)newValue);
        return;
      case BwsalesforcePackage.SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH:
        setWsdlPath((String)newValue);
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
      case BwsalesforcePackage.SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION:
        setSalesforceConnection(SALESFORCE_CONNECTION_EDEFAULT);
        return;
      case BwsalesforcePackage.SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH:
        setWsdlPath(WSDL_PATH_EDEFAULT);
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
      case BwsalesforcePackage.SALESFORCE_ABSTRACT_OBJECT__SALESFORCE_CONNECTION:
        return SALESFORCE_CONNECTION_EDEFAULT == null ? salesforceConnection != null : !SALESFORCE_CONNECTION_EDEFAULT.equals(salesforceConnection);
      case BwsalesforcePackage.SALESFORCE_ABSTRACT_OBJECT__WSDL_PATH:
        return WSDL_PATH_EDEFAULT == null ? wsdlPath != null : !WSDL_PATH_EDEFAULT.equals(wsdlPath);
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
    result.append(" (salesforceConnection: ");
    result.append(salesforceConnection);
    result.append(", wsdlPath: ");
    result.append(wsdlPath);
    result.append(')');
    return result.toString();
  }

} //SalesforceAbstractObjectImpl
