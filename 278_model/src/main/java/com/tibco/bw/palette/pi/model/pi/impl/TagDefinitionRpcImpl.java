/*
 * Holds three string settings for a tag-definition request: a server connection, an operation name
 * and a schema class reference. Each setter stores the new value, then sends a SET notification
 * carrying the old and new values when adapters are listening. The reflective eGet, eSet, eUnset
 * and eIsSet methods map feature IDs to the same accessors, so reflective changes notify exactly
 * as direct calls do. eUnset restores the default constants, and eIsSet compares against those
 * same constants.
 */
package com.tibco.bw.palette.pi.model.pi.impl;

import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.pi.TagDefinition;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

public class TagDefinitionRpcImpl extends EObjectImpl implements TagDefinition
{

  /**
   * Because the default is null, eIsSet reports serverConnection as set as soon as any non-null
   * value is stored.
   */
  protected static final String SERVER_CONNECTION_EDEFAULT = null;

  protected String serverConnection = SERVER_CONNECTION_EDEFAULT;

  /**
   * A non-null default means a new object already carries this operation name, yet eIsSet treats
   * it as unset.
   */
  protected static final String OPERATION_EDEFAULT = "getTagDefinitions";

  protected String operation = OPERATION_EDEFAULT;

  protected static final String SHEMA_CLASS_EDEFAULT = "/schema/adpi.xsd#class.adpiDefineTag";

  protected String shemaClass = SHEMA_CLASS_EDEFAULT;

  /**
   * The constructor is protected, so instances are obtained through the factory's
   * createTagDefinitionRpc.
   */
  protected TagDefinitionRpcImpl()
  {
    super();
  }

  /**
   * This metaclass supplies the feature IDs 0 to 2 that the reflective methods switch on.
   */
  protected EClass eStaticClass()
  {
    return PiPackage.Literals.TAG_DEFINITION_RPC;
  }

  @Override
  public String getServerConnection()
  {
    return serverConnection;
  }

  @Override
  public void setServerConnection(String newServerConnection)
  {
    // The old value is captured before it is overwritten, so the notification can report both
    // values.
    String oldServerConnection = serverConnection;
    serverConnection = newServerConnection;
    // The field is updated even when no notification is sent.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldServerConnection, serverConnection));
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
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldOperation, operation));
  }

  @Override
  public String getShemaClass()
  {
    return shemaClass;
  }

  @Override
  public void setShemaClass(String newShemaClass)
  {
    String oldShemaClass = shemaClass;
    shemaClass = newShemaClass;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldShemaClass, shemaClass));
  }

  // feature IDs: 0 = serverConnection, 1 = operation, 2 = shemaClass
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case 0:
        return getServerConnection();
      case 1:
        return getOperation();
      case 2:
        return getShemaClass();
    }
    // IDs other than 0 to 2 are passed to the superclass.
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case 0:
        // A value that is not a String throws ClassCastException here, while null passes through.
        setServerConnection((String)newValue);
        return;
      case 1:
        setOperation((String)newValue);
        return;
      case 2:
        setShemaClass((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case 0:
        // Unset goes through the setter, so listeners still get a SET notification back to the
        // default.
        setServerConnection(SERVER_CONNECTION_EDEFAULT);
        return;
      case 1:
        setOperation(OPERATION_EDEFAULT);
        return;
      case 2:
        setShemaClass(SHEMA_CLASS_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case 0:
        // For example, setOperation("getTagDefinitions") leaves eIsSet(1) false because the value
        // equals the default, while setOperation(null) makes it true.
        return SERVER_CONNECTION_EDEFAULT == null ? serverConnection != null : !SERVER_CONNECTION_EDEFAULT.equals(serverConnection);
      case 1:
        return OPERATION_EDEFAULT == null ? operation != null : !OPERATION_EDEFAULT.equals(operation);
      case 2:
        return SHEMA_CLASS_EDEFAULT == null ? shemaClass != null : !SHEMA_CLASS_EDEFAULT.equals(shemaClass);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // A proxy prints only the inherited form and skips its field values.
    if (eIsProxy())
      return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (serverConnection: ");
    result.append(serverConnection);
    result.append(", operation: ");
    result.append(operation);
    result.append(", shemaClass: ");
    result.append(shemaClass);
    result.append(')');
    return result.toString();
  }

} //TagDefinitionRpcImpl
