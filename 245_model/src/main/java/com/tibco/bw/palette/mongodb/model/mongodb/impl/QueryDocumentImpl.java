package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.QueryDocument;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Query Document</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.QueryDocumentImpl#getQueryType <em>Query Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.QueryDocumentImpl#isIsGridFS <em>Is Grid FS</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.QueryDocumentImpl#getFileContentOutputType <em>File Content Output Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.QueryDocumentImpl#getFileQueryType <em>File Query Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.QueryDocumentImpl#isOverrideTxnBehavior <em>Override Txn Behavior</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.QueryDocumentImpl#isLockDocument <em>Lock Document</em>}</li>
 * </ul>
 */
public class QueryDocumentImpl extends ReadBaseClassImpl implements QueryDocument
{
  /**
   * The default value of the '{@link #getQueryType() <em>Query Type</em>}' attribute.
   * @see #getQueryType()
   */
  protected static final String QUERY_TYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getQueryType() <em>Query Type</em>}' attribute.
   * @see #getQueryType()
   */
  protected String queryType = QUERY_TYPE_EDEFAULT;

  /**
   * The default value of the '{@link #isIsGridFS() <em>Is Grid FS</em>}' attribute.
   * @see #isIsGridFS()
   */
  protected static final boolean IS_GRID_FS_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isIsGridFS() <em>Is Grid FS</em>}' attribute.
   * @see #isIsGridFS()
   */
  protected boolean isGridFS = IS_GRID_FS_EDEFAULT;

  /**
   * The default value of the '{@link #getFileContentOutputType() <em>File Content Output Type</em>}' attribute.
   * @see #getFileContentOutputType()
   */
  protected static final String FILE_CONTENT_OUTPUT_TYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getFileContentOutputType() <em>File Content Output Type</em>}' attribute.
   * @see #getFileContentOutputType()
   */
  protected String fileContentOutputType = FILE_CONTENT_OUTPUT_TYPE_EDEFAULT;

  /**
   * The default value of the '{@link #getFileQueryType() <em>File Query Type</em>}' attribute.
   * @see #getFileQueryType()
   */
  protected static final String FILE_QUERY_TYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getFileQueryType() <em>File Query Type</em>}' attribute.
   * @see #getFileQueryType()
   */
  protected String fileQueryType = FILE_QUERY_TYPE_EDEFAULT;

  /**
   * The default value of the '{@link #isOverrideTxnBehavior() <em>Override Txn Behavior</em>}' attribute.
   * @see #isOverrideTxnBehavior()
   */
  protected static final boolean OVERRIDE_TXN_BEHAVIOR_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isOverrideTxnBehavior() <em>Override Txn Behavior</em>}' attribute.
   * @see #isOverrideTxnBehavior()
   */
  protected boolean overrideTxnBehavior = OVERRIDE_TXN_BEHAVIOR_EDEFAULT;

  /**
   * The default value of the '{@link #isLockDocument() <em>Lock Document</em>}' attribute.
   * @see #isLockDocument()
   */
  protected static final boolean LOCK_DOCUMENT_EDEFAULT = false;

  /**
   * The cached value of the '{@link #isLockDocument() <em>Lock Document</em>}' attribute.
   * @see #isLockDocument()
   */
  protected boolean lockDocument = LOCK_DOCUMENT_EDEFAULT;

  /**
   * Protected, so instances come from MongodbFactoryImpl in the same package or from subclasses.
   */
  protected QueryDocumentImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    // Reflective calls and feature IDs resolve against Query Document's metadata, not that of Read
    // Base Class.
    return MongodbPackage.Literals.QUERY_DOCUMENT;
  }

  public String getQueryType()
  {
    return queryType;
  }

  /**
   * Every setter stores the value first and notifies only if adapters are attached. There is no
   * equality check, so assigning the current value still sends a SET notification. The number
   * passed (3 here, up to 8 below) is the feature ID and must match the cases in eGet, eSet,
   * eUnset and eIsSet.
   */
  public void setQueryType(String newQueryType)
  {
    String oldQueryType = queryType;
    queryType = newQueryType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldQueryType, queryType));
  }

  public boolean isIsGridFS()
  {
    return isGridFS;
  }

  public void setIsGridFS(boolean newIsGridFS)
  {
    boolean oldIsGridFS = isGridFS;
    isGridFS = newIsGridFS;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldIsGridFS, isGridFS));
  }

  public String getFileContentOutputType()
  {
    return fileContentOutputType;
  }

  public void setFileContentOutputType(String newFileContentOutputType)
  {
    String oldFileContentOutputType = fileContentOutputType;
    fileContentOutputType = newFileContentOutputType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldFileContentOutputType, fileContentOutputType));
  }

  public String getFileQueryType()
  {
    return fileQueryType;
  }

  public void setFileQueryType(String newFileQueryType)
  {
    String oldFileQueryType = fileQueryType;
    fileQueryType = newFileQueryType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 6, oldFileQueryType, fileQueryType));
  }

  public boolean isOverrideTxnBehavior()
  {
    return overrideTxnBehavior;
  }

  public void setOverrideTxnBehavior(boolean newOverrideTxnBehavior)
  {
    boolean oldOverrideTxnBehavior = overrideTxnBehavior;
    overrideTxnBehavior = newOverrideTxnBehavior;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 7, oldOverrideTxnBehavior, overrideTxnBehavior));
  }

  public boolean isLockDocument()
  {
    return lockDocument;
  }

  public void setLockDocument(boolean newLockDocument)
  {
    boolean oldLockDocument = lockDocument;
    lockDocument = newLockDocument;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 8, oldLockDocument, lockDocument));
  }

  /**
   * IDs 3 to 8 belong to this class. IDs 1 and 2 fall through to ReadBaseClassImpl, and any others
   * go further up. Boolean attributes come back boxed.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case 3:
        return getQueryType();
      case 4:
        return isIsGridFS();
      case 5:
        return getFileContentOutputType();
      case 6:
        return getFileQueryType();
      case 7:
        return isOverrideTxnBehavior();
      case 8:
        return isLockDocument();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    // newValue must match the attribute's type. For the boolean features, null fails with
    // NullPointerException on unboxing, and a value of another type fails with ClassCastException.
    // Either way the field is left unchanged.
    switch (featureID)
    {
      case 3:
        setQueryType((String)newValue);
        return;
      case 4:
        setIsGridFS((Boolean)newValue);
        return;
      case 5:
        setFileContentOutputType((String)newValue);
        return;
      case 6:
        setFileQueryType((String)newValue);
        return;
      case 7:
        setOverrideTxnBehavior((Boolean)newValue);
        return;
      case 8:
        setLockDocument((Boolean)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Unsetting writes the default through the setter, so listeners see a SET notification rather
   * than UNSET.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case 3:
        setQueryType(QUERY_TYPE_EDEFAULT);
        return;
      case 4:
        setIsGridFS(IS_GRID_FS_EDEFAULT);
        return;
      case 5:
        setFileContentOutputType(FILE_CONTENT_OUTPUT_TYPE_EDEFAULT);
        return;
      case 6:
        setFileQueryType(FILE_QUERY_TYPE_EDEFAULT);
        return;
      case 7:
        setOverrideTxnBehavior(OVERRIDE_TXN_BEHAVIOR_EDEFAULT);
        return;
      case 8:
        setLockDocument(LOCK_DOCUMENT_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * An attribute counts as set only when it differs from its default. The strings default to null,
   * so an empty string counts as set and null does not. The booleans default to false, so they
   * count as set only while true.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case 3:
        // Because the default is null, the first branch is the one taken. The equals branch would
        // apply only if the default became non-null.
        return QUERY_TYPE_EDEFAULT == null ? queryType != null : !QUERY_TYPE_EDEFAULT.equals(queryType);
      case 4:
        return isGridFS != IS_GRID_FS_EDEFAULT;
      case 5:
        return FILE_CONTENT_OUTPUT_TYPE_EDEFAULT == null ? fileContentOutputType != null : !FILE_CONTENT_OUTPUT_TYPE_EDEFAULT.equals(fileContentOutputType);
      case 6:
        return FILE_QUERY_TYPE_EDEFAULT == null ? fileQueryType != null : !FILE_QUERY_TYPE_EDEFAULT.equals(fileQueryType);
      case 7:
        return overrideTxnBehavior != OVERRIDE_TXN_BEHAVIOR_EDEFAULT;
      case 8:
        return lockDocument != LOCK_DOCUMENT_EDEFAULT;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // An unresolved proxy prints only the base text, without attribute values.
    if (eIsProxy()) return super.toString();

    // Appends a second group after the one from ReadBaseClassImpl, for example "(CollectionName:
    // c, ReadPreference: null) (QueryType: null, IsGridFS: false, ...)". Null strings print as
    // "null".
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (QueryType: ");
    result.append(queryType);
    result.append(", IsGridFS: ");
    result.append(isGridFS);
    result.append(", FileContentOutputType: ");
    result.append(fileContentOutputType);
    result.append(", FileQueryType: ");
    result.append(fileQueryType);
    result.append(", overrideTxnBehavior: ");
    result.append(overrideTxnBehavior);
    result.append(", LockDocument: ");
    result.append(lockDocument);
    result.append(')');
    return result.toString();
  }

} //QueryDocumentImpl
