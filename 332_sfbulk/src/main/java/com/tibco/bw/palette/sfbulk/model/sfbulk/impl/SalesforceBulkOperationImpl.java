package com.tibco.bw.palette.sfbulk.model.sfbulk.impl;

import com.tibco.bw.palette.sfbulk.model.sfbulk.SalesforceBulkOperation;
import com.tibco.bw.palette.sfbulk.model.sfbulk.SfbulkPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EMap;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EcoreEMap;
import org.eclipse.emf.ecore.util.InternalEList;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Salesforce Bulk Operation</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkOperationImpl#getOperation <em>Operation</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkOperationImpl#getFormat <em>Format</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkOperationImpl#getObject <em>Object</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkOperationImpl#getFileName <em>File Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkOperationImpl#getBatchSize <em>Batch Size</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkOperationImpl#isSerialProcessing <em>Serial Processing</em>}</li>
 *   <li>{@link com.tibco.bw.palette.sfbulk.model.sfbulk.impl.SalesforceBulkOperationImpl#getMapper <em>Mapper</em>}</li>
 * </ul>
 * </p>
 *
 * @generated
 */
public class SalesforceBulkOperationImpl extends SalesforceBulkAbstractObjectImpl implements SalesforceBulkOperation
{
  /**
   * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOperation()
   * @generated
   * @ordered
   */
	protected static final String OPERATION_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getOperation()
   * @generated
   * @ordered
   */
	protected String operation = OPERATION_EDEFAULT;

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
   * The default value of the '{@link #getObject() <em>Object</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getObject()
   * @generated
   * @ordered
   */
	protected static final String OBJECT_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getObject() <em>Object</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getObject()
   * @generated
   * @ordered
   */
	protected String object = OBJECT_EDEFAULT;

  /**
   * The default value of the '{@link #getFileName() <em>File Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getFileName()
   * @generated
   * @ordered
   */
	protected static final String FILE_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getFileName() <em>File Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getFileName()
   * @generated
   * @ordered
   */
	protected String fileName = FILE_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getBatchSize()
   * @generated
   * @ordered
   */
	protected static final long BATCH_SIZE_EDEFAULT = 5000L;

  /**
   * The cached value of the '{@link #getBatchSize() <em>Batch Size</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getBatchSize()
   * @generated
   * @ordered
   */
	protected long batchSize = BATCH_SIZE_EDEFAULT;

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
   * The cached value of the '{@link #getMapper() <em>Mapper</em>}' map.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getMapper()
   * @generated
   * @ordered
   */
	protected EMap<String, String> mapper;

  protected SalesforceBulkOperationImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return SfbulkPackage.Literals.SALESFORCE_BULK_OPERATION;
  }

  @Override
  public String getOperation()
  {
    return operation;
  }

  @Override
  public void setOperation(String newOperation)
  {
    String oldOperation = operation;
    operation = newOperation;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_BULK_OPERATION__OPERATION, oldOperation, operation));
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
      eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_BULK_OPERATION__FORMAT, oldFormat, format));
  }

  @Override
  public String getObject()
  {
    return object;
  }

  @Override
  public void setObject(String newObject)
  {
    String oldObject = object;
    object = newObject;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_BULK_OPERATION__OBJECT, oldObject, object));
  }

  @Override
  public String getFileName()
  {
    return fileName;
  }

  @Override
  public void setFileName(String newFileName)
  {
    String oldFileName = fileName;
    fileName = newFileName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_BULK_OPERATION__FILE_NAME, oldFileName, fileName));
  }

  @Override
  public long getBatchSize()
  {
    return batchSize;
  }

  @Override
  public void setBatchSize(long newBatchSize)
  {
    long oldBatchSize = batchSize;
    batchSize = newBatchSize;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_BULK_OPERATION__BATCH_SIZE, oldBatchSize, batchSize));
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
      eNotify(new ENotificationImpl(this, Notification.SET, SfbulkPackage.SALESFORCE_BULK_OPERATION__SERIAL_PROCESSING, oldSerialProcessing, serialProcessing));
  }

  @Override
  public EMap<String, String> getMapper()
  {
    if (mapper == null)
    {
      mapper = new EcoreEMap<String,String>(SfbulkPackage.Literals.STRING_STRING_MAP, StringStringMapImpl.class, this, SfbulkPackage.SALESFORCE_BULK_OPERATION__MAPPER);
    }
    return mapper;
  }

  @Override
  public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__MAPPER:
        return ((InternalEList<?>)getMapper()).basicRemove(otherEnd, msgs);
    }
    return super.eInverseRemove(otherEnd, featureID, msgs);
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__OPERATION:
        return getOperation();
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__FORMAT:
        return getFormat();
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__OBJECT:
        return getObject();
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__FILE_NAME:
        return getFileName();
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__BATCH_SIZE:
        return getBatchSize();
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__SERIAL_PROCESSING:
        return isSerialProcessing();
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__MAPPER:
        if (coreType) return getMapper();
        else return getMapper().map();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__OPERATION:
        setOperation((String)newValue);
        return;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__FORMAT:
        setFormat((String)newValue);
        return;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__OBJECT:
        setObject((String)newValue);
        return;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__FILE_NAME:
        setFileName((String)newValue);
        return;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__BATCH_SIZE:
        setBatchSize((Long)newValue);
        return;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__SERIAL_PROCESSING:
        setSerialProcessing((Boolean)newValue);
        return;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__MAPPER:
        ((EStructuralFeature.Setting)getMapper()).set(newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__OPERATION:
        setOperation(OPERATION_EDEFAULT);
        return;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__FORMAT:
        setFormat(FORMAT_EDEFAULT);
        return;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__OBJECT:
        setObject(OBJECT_EDEFAULT);
        return;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__FILE_NAME:
        setFileName(FILE_NAME_EDEFAULT);
        return;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__BATCH_SIZE:
        setBatchSize(BATCH_SIZE_EDEFAULT);
        return;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__SERIAL_PROCESSING:
        setSerialProcessing(SERIAL_PROCESSING_EDEFAULT);
        return;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__MAPPER:
        getMapper().clear();
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__OPERATION:
        return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__FORMAT:
        return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__OBJECT:
        return OBJECT_EDEFAULT == null ? object != null : !OBJECT_EDEFAULT.equals(object);
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__FILE_NAME:
        return FILE_NAME_EDEFAULT == null ? fileName != null : !FILE_NAME_EDEFAULT.equals(fileName);
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__BATCH_SIZE:
        return batchSize != BATCH_SIZE_EDEFAULT;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__SERIAL_PROCESSING:
        return serialProcessing != SERIAL_PROCESSING_EDEFAULT;
      case SfbulkPackage.SALESFORCE_BULK_OPERATION__MAPPER:
        return mapper != null && !mapper.isEmpty();
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (operation: ");
    result.append(operation);
    result.append(", format: ");
    result.append(format);
    result.append(", object: ");
    result.append(object);
    result.append(", fileName: ");
    result.append(fileName);
    result.append(", batchSize: ");
    result.append(batchSize);
    result.append(", serialProcessing: ");
    result.append(serialProcessing);
    result.append(')');
    return result.toString();
  }

} //SalesforceBulkOperationImpl
