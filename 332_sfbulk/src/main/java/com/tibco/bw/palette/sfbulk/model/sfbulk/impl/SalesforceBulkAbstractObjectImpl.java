package com.tibco.bw.palette.sfbulk.model.sfbulk.impl;

import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkAbstractObject;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Salesforce Bulk Abstract Object</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkAbstractObjectImpl#getSalesforceConnection <em>Salesforce Connection</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public abstract class SalesforceBulkAbstractObjectImpl extends MinimalEObjectImpl.Container implements SalesforceBulkAbstractObject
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

  protected SalesforceBulkAbstractObjectImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return SfbulkPackage.Literals.SALESFORCE_BULK_ABSTRACT_OBJECT;
  }

  @Override
  public String getSalesforceConnection()
  {
    return salesforceConnection;
  }

  @Override
  public void setSalesforceConnection(String newSalesforceConnection)
  {
    String oldSalesforceConnection = salesforceConnection;
    salesforceConnection = newSalesforceConnection;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION, oldSalesforceConnection, salesforceConnection));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION:
        return getSalesforceConnection();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION:
        setSalesforceConnection((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION:
        setSalesforceConnection(SALESFORCE_CONNECTION_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_ABSTRACT_OBJECT__SALESFORCE_CONNECTION:
        return SALESFORCE_CONNECTION_EDEFAULT == null ? salesforceConnection != null : !SALESFORCE_CONNECTION_EDEFAULT.equals(salesforceConnection);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (salesforceConnection: ");
    result.append(salesforceConnection);
    result.append(')');
    return result.toString();
  }

} //SalesforceBulkAbstractObjectImpl
