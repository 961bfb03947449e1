package com.tibco.bw.palette.sfbulk.model.sfbulk.impl;

import com.tibco.bw.palette.sfbulk.model.sfbulk.PreparedParameterType;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkQuery;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import java.util.Collection;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Salesforce Bulk Query</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkQueryImpl#getQuerytype <em>Querytype</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkQueryImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkQueryImpl#getQuery <em>Query</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkQueryImpl#isSerialProcessing <em>Serial Processing</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkQueryImpl#getPreparedParameters <em>Prepared Parameters</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SalesforceBulkQueryImpl extends SalesforceBulkAbstractObjectImpl implements SalesforceBulkQuery
{
  /**
   * The default value of the '{@link #getQuerytype() <em>Querytype</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getQuerytype()
   * @generated
   * @ordered
   */
	protected static final String QUERYTYPE_EDEFAULT = "";

  /**
   * The cached value of the '{@link #getQuerytype() <em>Querytype</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getQuerytype()
   * @generated
   * @ordered
   */
	protected String querytype = QUERYTYPE_EDEFAULT;

  /**
   * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getFormat()
   * @generated
   * @ordered
   */
	protected static final String FORMAT_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getFormat()
   * @generated
   * @ordered
   */
	protected String format = FORMAT_EDEFAULT;

  /**
   * The default value of the '{@link #getQuery() <em>Query</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getQuery()
   * @generated
   * @ordered
   */
	protected static final String QUERY_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getQuery() <em>Query</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getQuery()
   * @generated
   * @ordered
   */
	protected String query = QUERY_EDEFAULT;

  /**
   * The default value of the '{@link #isSerialProcessing() <em>Serial Processing</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isSerialProcessing()
   * @generated
   * @ordered
   */
	protected static final boolean SERIAL_PROCESSING_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isSerialProcessing() <em>Serial Processing</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #isSerialProcessing()
   * @generated
   * @ordered
   */
	protected boolean serialProcessing = SERIAL_PROCESSING_EDEFAULT;

  /**
   * The cached value of the '{@link #getPreparedParameters() <em>Prepared Parameters</em>}' containment reference list.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getPreparedParameters()
   * @generated
   * @ordered
   */
	protected EList<PreparedParameterType> preparedParameters;

  protected SalesforceBulkQueryImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return SfbulkPackage.Literals.SALESFORCE_BULK_QUERY;
  }

  @Override
  public String getQuerytype()
  {
    return querytype;
  }

  @Override
  public void setQuerytype(String newQuerytype)
  {
    String oldQuerytype = querytype;
    querytype = newQuerytype;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_BULK_QUERY__QUERYTYPE, oldQuerytype, querytype));
  }

  @Override
  public String getFormat()
  {
    return format;
  }

  @Override
  public void setFormat(String newFormat)
  {
    String oldFormat = format;
    format = newFormat;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_BULK_QUERY__FORMAT, oldFormat, format));
  }

  @Override
  public String getQuery()
  {
    return query;
  }

  @Override
  public void setQuery(String newQuery)
  {
    String oldQuery = query;
    query = newQuery;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_BULK_QUERY__QUERY, oldQuery, query));
  }

  @Override
  public boolean isSerialProcessing()
  {
    return serialProcessing;
  }

  @Override
  public void setSerialProcessing(boolean newSerialProcessing)
  {
    boolean oldSerialProcessing = serialProcessing;
    serialProcessing = newSerialProcessing;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_BULK_QUERY__SERIAL_PROCESSING, oldSerialProcessing, serialProcessing));
  }

  @Override
  public EList<PreparedParameterType> getPreparedParameters()
  {
    if (preparedParameters == null)
    {
      preparedParameters = new EObjectContainmentEList<PreparedParameterType>(PreparedParameterType.class, this, SfbulkPackage.SALESFORCE_BULK_QUERY__PREPARED_PARAMETERS);
    }
    return preparedParameters;
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_QUERY__PREPARED_PARAMETERS:
        return ((InternalEList<?>)getPreparedParameters()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_QUERY__QUERYTYPE:
        return getQuerytype();
      case SfbulkPackage.SALESFORCE_BULK_QUERY__FORMAT:
        return getFormat();
      case SfbulkPackage.SALESFORCE_BULK_QUERY__QUERY:
        return getQuery();
      case SfbulkPackage.SALESFORCE_BULK_QUERY__SERIAL_PROCESSING:
        return isSerialProcessing();
      case SfbulkPackage.SALESFORCE_BULK_QUERY__PREPARED_PARAMETERS:
        return getPreparedParameters();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_QUERY__QUERYTYPE:
        setQuerytype((String)newValue);
        return;
      case SfbulkPackage.SALESFORCE_BULK_QUERY__FORMAT:
        setFormat((String)newValue);
        return;
      case SfbulkPackage.SALESFORCE_BULK_QUERY__QUERY:
        setQuery((String)newValue);
        return;
      case SfbulkPackage.SALESFORCE_BULK_QUERY__SERIAL_PROCESSING:
        setSerialProcessing((Boolean)newValue);
        return;
      case SfbulkPackage.SALESFORCE_BULK_QUERY__PREPARED_PARAMETERS:
        getPreparedParameters().clear();
        getPreparedParameters().addAll((Collection<? extends PreparedParameterType>)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_QUERY__QUERYTYPE:
        setQuerytype(QUERYTYPE_EDEFAULT);
        return;
      case SfbulkPackage.SALESFORCE_BULK_QUERY__FORMAT:
        setFormat(FORMAT_EDEFAULT);
        return;
      case SfbulkPackage.SALESFORCE_BULK_QUERY__QUERY:
        setQuery(QUERY_EDEFAULT);
        return;
      case SfbulkPackage.SALESFORCE_BULK_QUERY__SERIAL_PROCESSING:
        setSerialProcessing(SERIAL_PROCESSING_EDEFAULT);
        return;
      case SfbulkPackage.SALESFORCE_BULK_QUERY__PREPARED_PARAMETERS:
        getPreparedParameters().clear();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_QUERY__QUERYTYPE:
        return QUERYTYPE_EDEFAULT == null ? querytype != null : !QUERYTYPE_EDEFAULT.equals(querytype);
      case SfbulkPackage.SALESFORCE_BULK_QUERY__FORMAT:
        return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
      case SfbulkPackage.SALESFORCE_BULK_QUERY__QUERY:
        return QUERY_EDEFAULT == null ? query != null : !QUERY_EDEFAULT.equals(query);
      case SfbulkPackage.SALESFORCE_BULK_QUERY__SERIAL_PROCESSING:
        return serialProcessing != SERIAL_PROCESSING_EDEFAULT;
      case SfbulkPackage.SALESFORCE_BULK_QUERY__PREPARED_PARAMETERS:
        return preparedParameters != null && !preparedParameters.isEmpty();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (querytype: ");
    result.append(querytype);
    result.append(", format: ");
    result.append(format);
    result.append(", query: ");
    result.append(query);
    result.append(", serialProcessing: ");
    result.append(serialProcessing);
    result.append(')');
    return result.toString();
  }

} //SalesforceBulkQueryImpl
