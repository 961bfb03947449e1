package com.tibco.bw.palette.s4hana.model.s4hana.impl;

import com.tibco.bw.palette.s4hana.model.s4hana.ConsumeOData;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class ConsumeODataImpl extends SubstitutableObjectImpl implements ConsumeOData
{
  /**
   * The default value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getConnectionReference()
   * @generated
   * @ordered
   */
  protected static final String CONNECTION_REFERENCE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getConnectionReference() <em>Connection Reference</em>}' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @see #getConnectionReference()
   * @generated
   * @ordered
   */
  protected String           connectionReference              = CONNECTION_REFERENCE_EDEFAULT;

  /**
   * The default value of the '{@link #getServiceReference() <em>Service Reference</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getServiceReference()
   * @generated
   * @ordered
   */
  protected static final QName SERVICE_REFERENCE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getServiceReference() <em>Service Reference</em>}' attribute. <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   *
   * @see #getServiceReference()
   * @generated
   * @ordered
   */
  protected QName            serviceReference              = SERVICE_REFERENCE_EDEFAULT;

  /**
   * The default value of the '{@link #getServiceNode() <em>Service Node</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getServiceNode()
   * @generated
   * @ordered
   */
  protected static final String SERVICE_NODE_EDEFAULT     = null;

  /**
   * The cached value of the '{@link #getServiceNode() <em>Service Node</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getServiceNode()
   * @generated
   * @ordered
   */
  protected String           serviceNode              = SERVICE_NODE_EDEFAULT;


  /**
   * The default value of the '{@link #getOperation() <em>Operation</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getOperation()
   * @generated
   * @ordered
   */
  protected static final String OPERATION_EDEFAULT     = null;

  /**
   * The cached value of the '{@link #getOperation() <em>Operation</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getOperation()
   * @generated
   * @ordered
   */
  protected String           operation              = OPERATION_EDEFAULT;


  /**
   * The default value of the '{@link #getServiceName() <em>Service Name</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getServiceName()
   * @generated
   * @ordered
   */
  protected static final String SERVICE_NAME_EDEFAULT     = null;

  /**
   * The cached value of the '{@link #getServiceName() <em>Service Name</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getServiceName()
   * @generated
   * @ordered
   */
  protected String           serviceName              = SERVICE_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getBasePath() <em>Base Path</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getBasePath()
   * @generated
   * @ordered
   */
  protected static final String BASE_PATH_EDEFAULT     = null;

  /**
   * The cached value of the '{@link #getBasePath() <em>Base Path</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getBasePath()
   * @generated
   * @ordered
   */
  protected String           basePath              = BASE_PATH_EDEFAULT;
  /**
   * The default value of the '{@link #getServiceNodeName() <em>Service Node Name</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getServiceNodeName()
   * @generated
   * @ordered
   */
  protected static final String SERVICE_NODE_NAME_EDEFAULT     = null;

  /**
   * The cached value of the '{@link #getServiceNodeName() <em>Service Node Name</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getServiceNodeName()
   * @generated
   * @ordered
   */
  protected String           serviceNodeName              = SERVICE_NODE_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getFolderID() <em>Folder ID</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getFolderID()
   * @generated
   * @ordered
   */
  protected static final String FOLDER_ID_EDEFAULT     = null;

  /**
   * The cached value of the '{@link #getFolderID() <em>Folder ID</em>}' attribute. <!-- begin-user-doc --> <!--
   * end-user-doc -->
   *
   * @see #getFolderID()
   * @generated
   * @ordered
   */
  protected String           folderID              = FOLDER_ID_EDEFAULT;
  
  
  protected ConsumeODataImpl()
  {
    super();
  }

  protected EClass eStaticClass()
  {
    return S4hanaPackage.Literals.CONSUME_ODATA;
  }

  @Override
  public String getConnectionReference()
  {
    return connectionReference;
  }

  @Override
  public void setConnectionReference(String newConnectionReference)
  {
    String oldConnectionReference = connectionReference;
    connectionReference = newConnectionReference;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.CONSUME_ODATA__CONNECTION_REFERENCE, oldConnectionReference, connectionReference));
  }

  @Override
  public QName getServiceReference()
  {
    return serviceReference;
  }

  @Override
  public void setServiceReference(QName newServiceReference)
  {
    QName oldServiceReference = serviceReference;
    serviceReference = newServiceReference;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.CONSUME_ODATA__SERVICE_REFERENCE, oldServiceReference, serviceReference));
  }

  @Override
  public String getServiceNode()
  {
    return serviceNode;
  }

  @Override
  public void setServiceNode(String newServiceNode)
  {
    String oldServiceNode = serviceNode;
    serviceNode = newServiceNode;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.CONSUME_ODATA__SERVICE_NODE, oldServiceNode, serviceNode));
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
      eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.CONSUME_ODATA__OPERATION, oldOperation, operation));
  }

  @Override
  public String getServiceName()
  {
    return serviceName;
  }

  @Override
  public void setServiceName(String newServiceName)
  {
    String oldServiceName = serviceName;
    serviceName = newServiceName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.CONSUME_ODATA__SERVICE_NAME, oldServiceName, serviceName));
  }

  @Override
  public String getBasePath()
  {
    return basePath;
  }

  @Override
  public void setBasePath(String newBasePath)
  {
    String oldBasePath = basePath;
    basePath = newBasePath;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.CONSUME_ODATA__BASE_PATH, oldBasePath, basePath));
  }

  @Override
  public String getServiceNodeName()
  {
    return serviceNodeName;
  }

  @Override
  public void setServiceNodeName(String newServiceNodeName)
  {
    String oldServiceNodeName = serviceNodeName;
    serviceNodeName = newServiceNodeName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.CONSUME_ODATA__SERVICE_NODE_NAME, oldServiceNodeName, serviceNodeName));
  }
  
  @Override
  public String getFolderID()
  {
    return folderID;
  }

  @Override
  public void setFolderID(String newFolderID)
  {
    String oldFolderID = folderID;
    folderID = newFolderID;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, S4hanaPackage.CONSUME_ODATA__FOLDER_ID, oldFolderID, folderID));
  }

  
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case S4hanaPackage.CONSUME_ODATA__CONNECTION_REFERENCE:
        return getConnectionReference();
      case S4hanaPackage.CONSUME_ODATA__SERVICE_REFERENCE:
        return getServiceReference();
      case S4hanaPackage.CONSUME_ODATA__SERVICE_NODE:
        return getServiceNode();
      case S4hanaPackage.CONSUME_ODATA__OPERATION:
        return getOperation();
      case S4hanaPackage.CONSUME_ODATA__SERVICE_NAME:
        return getServiceName();
      case S4hanaPackage.CONSUME_ODATA__BASE_PATH:
        return getBasePath();
      case S4hanaPackage.CONSUME_ODATA__SERVICE_NODE_NAME:
        return getServiceNodeName();
       case S4hanaPackage.CONSUME_ODATA__FOLDER_ID:
        return getFolderID();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case S4hanaPackage.CONSUME_ODATA__CONNECTION_REFERENCE:
        setConnectionReference((String) newValue);
        return;
      case S4hanaPackage.CONSUME_ODATA__SERVICE_REFERENCE:
        setServiceReference((QName) newValue);
        return;
      case S4hanaPackage.CONSUME_ODATA__SERVICE_NODE:
        setServiceNode((String) newValue);
        return;
      case S4hanaPackage.CONSUME_ODATA__OPERATION:
        setOperation((String) newValue);
        return;
      case S4hanaPackage.CONSUME_ODATA__SERVICE_NAME:
        setServiceName((String) newValue);
        return;
      case S4hanaPackage.CONSUME_ODATA__BASE_PATH:
        setBasePath((String) newValue);
        return;
      case S4hanaPackage.CONSUME_ODATA__SERVICE_NODE_NAME:
        setServiceNodeName((String) newValue);
        return;
      case S4hanaPackage.CONSUME_ODATA__FOLDER_ID:
	      setFolderID((String) newValue);
	      return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case S4hanaPackage.CONSUME_ODATA__CONNECTION_REFERENCE:
        setConnectionReference(CONNECTION_REFERENCE_EDEFAULT);
        return;
      case S4hanaPackage.CONSUME_ODATA__SERVICE_REFERENCE:
        setServiceReference(SERVICE_REFERENCE_EDEFAULT);
        return;
      case S4hanaPackage.CONSUME_ODATA__SERVICE_NODE:
        setServiceNode(SERVICE_NODE_EDEFAULT);
        return;
      case S4hanaPackage.CONSUME_ODATA__OPERATION:
        setOperation(OPERATION_EDEFAULT);
        return;
      case S4hanaPackage.CONSUME_ODATA__SERVICE_NAME:
        setServiceName(SERVICE_NAME_EDEFAULT);
        return;
      case S4hanaPackage.CONSUME_ODATA__BASE_PATH:
        setBasePath(BASE_PATH_EDEFAULT);
        return;
      case S4hanaPackage.CONSUME_ODATA__SERVICE_NODE_NAME:
        setServiceNodeName(SERVICE_NODE_NAME_EDEFAULT);
        return;
      case S4hanaPackage.CONSUME_ODATA__FOLDER_ID:
	      setFolderID(FOLDER_ID_EDEFAULT);
	      return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case S4hanaPackage.CONSUME_ODATA__CONNECTION_REFERENCE:
        return CONNECTION_REFERENCE_EDEFAULT == null ? connectionReference != null : !CONNECTION_REFERENCE_EDEFAULT.equals(connectionReference);
      case S4hanaPackage.CONSUME_ODATA__SERVICE_REFERENCE:
        return SERVICE_REFERENCE_EDEFAULT == null ? serviceReference != null : !SERVICE_REFERENCE_EDEFAULT.equals(serviceReference);
      case S4hanaPackage.CONSUME_ODATA__SERVICE_NODE:
        return SERVICE_NODE_EDEFAULT == null ? serviceNode != null : !SERVICE_NODE_EDEFAULT.equals(serviceNode);
      case S4hanaPackage.CONSUME_ODATA__OPERATION:
        return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
      case S4hanaPackage.CONSUME_ODATA__SERVICE_NAME:
        return SERVICE_NAME_EDEFAULT == null ? serviceName != null : !SERVICE_NAME_EDEFAULT.equals(serviceName);
      case S4hanaPackage.CONSUME_ODATA__BASE_PATH:
          return BASE_PATH_EDEFAULT == null ? basePath != null : !BASE_PATH_EDEFAULT.equals(basePath);
      case S4hanaPackage.CONSUME_ODATA__SERVICE_NODE_NAME:
          return SERVICE_NODE_NAME_EDEFAULT == null ? serviceNodeName != null : !SERVICE_NODE_NAME_EDEFAULT.equals(serviceNodeName);
      case S4hanaPackage.CONSUME_ODATA__FOLDER_ID:
	      return FOLDER_ID_EDEFAULT == null ? folderID != null : !FOLDER_ID_EDEFAULT.equals(folderID);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) 
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (connectionReference: ");
    result.append(connectionReference);
    result.append(", serviceReference: ");
    result.append(serviceReference);
    result.append(", serviceNode: ");
    result.append(serviceNode);
    result.append(", operation: ");
    result.append(operation);
    result.append(", serviceName: ");
    result.append(serviceName);
    result.append(", basePath: ");
    result.append(basePath);
    result.append(", serviceNodeName: ");
    result.append(serviceNodeName);
    result.append(", folderID: ");
    result.append(folderID);

    result.append(')');
    return result.toString();
  }

}
