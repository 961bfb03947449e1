package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.RemoveDocument;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Remove Document</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.RemoveDocumentImpl#isIsGridFS <em>Is Grid FS</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.RemoveDocumentImpl#isOverrideTxnBehavior <em>Override Txn Behavior</em>}</li>
 * </ul>
 */
public class RemoveDocumentImpl extends WriteBaseClassImpl implements RemoveDocument
{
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
   * Protected, so instances come from MongodbFactoryImpl or from subclasses.
   */
  protected RemoveDocumentImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return MongodbPackage.Literals.REMOVE_DOCUMENT;
  }

  public boolean isIsGridFS()
  {
    return isGridFS;
  }

  /**
   * Feature IDs are numbered per class. Here 4 is IsGridFS, while in UpdateDocumentImpl 4 is
   * OverrideTxnBehavior. The number must stay matched to this class's own cases below.
   */
  public void setIsGridFS(boolean newIsGridFS)
  {
    boolean oldIsGridFS = isGridFS;
    isGridFS = newIsGridFS;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldIsGridFS, isGridFS));
  }

  public boolean isOverrideTxnBehavior()
  {
    return overrideTxnBehavior;
  }

  /**
   * ID 5 here. The attribute with the same name is 7 in QueryDocumentImpl and 4 in
   * UpdateDocumentImpl. No equality check is made, so an unchanged value still sends a
   * notification.
   */
  public void setOverrideTxnBehavior(boolean newOverrideTxnBehavior)
  {
    boolean oldOverrideTxnBehavior = overrideTxnBehavior;
    overrideTxnBehavior = newOverrideTxnBehavior;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldOverrideTxnBehavior, overrideTxnBehavior));
  }

  /**
   * IDs 4 and 5 are handled here, and all others by WriteBaseClassImpl.
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case 4:
        return isIsGridFS();
      case 5:
        return isOverrideTxnBehavior();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * A null newValue throws NullPointerException on unboxing, and a non-Boolean throws
   * ClassCastException. In both cases the field stays unchanged.
   */
  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case 4:
        setIsGridFS((Boolean)newValue);
        return;
      case 5:
        setOverrideTxnBehavior((Boolean)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * Writing the default through the setter sends SET, not UNSET, to listeners.
   */
  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case 4:
        setIsGridFS(IS_GRID_FS_EDEFAULT);
        return;
      case 5:
        setOverrideTxnBehavior(OVERRIDE_TXN_BEHAVIOR_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * Both flags default to false, so each reports set only while true.
   */
  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case 4:
        return isGridFS != IS_GRID_FS_EDEFAULT;
      case 5:
        return overrideTxnBehavior != OVERRIDE_TXN_BEHAVIOR_EDEFAULT;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // An unresolved proxy prints without attribute values.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (IsGridFS: ");
    result.append(isGridFS);
    result.append(", overrideTxnBehavior: ");
    result.append(overrideTxnBehavior);
    result.append(')');
    return result.toString();
  }

} //RemoveDocumentImpl
