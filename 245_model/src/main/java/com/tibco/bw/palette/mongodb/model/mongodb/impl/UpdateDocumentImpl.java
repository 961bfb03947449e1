/*
 * Model object for the update activity. It keeps the write settings of WriteBaseClassImpl and adds
 * one flag, overrideTxnBehavior, which defaults to false. The flag is reachable through its typed
 * accessor pair and through the reflective calls under feature ID 4, with every other ID passed to
 * the superclass.
 */
package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.UpdateDocument;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Update Document</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.UpdateDocumentImpl#isOverrideTxnBehavior <em>Override Txn Behavior</em>}</li>
 * </ul>
 */
public class UpdateDocumentImpl extends WriteBaseClassImpl implements UpdateDocument
{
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

  protected UpdateDocumentImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return MongodbPackage.Literals.UPDATE_DOCUMENT;
  }

  public boolean isOverrideTxnBehavior()
  {
    return overrideTxnBehavior;
  }

  public void setOverrideTxnBehavior(boolean newOverrideTxnBehavior)
  {
    boolean oldOverrideTxnBehavior = overrideTxnBehavior;
    overrideTxnBehavior = newOverrideTxnBehavior;
    // A SET event for feature 4, with the old and new flag, goes out only when an adapter is
    // listening, and even if the value did not change.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldOverrideTxnBehavior, overrideTxnBehavior));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      // IDs are numbered per class: RemoveDocumentImpl uses the same number 4 for its GridFS flag,
      // so IDs cannot be compared across sibling classes.
      case 4:
        return isOverrideTxnBehavior();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case 4:
        // The value is unboxed from Boolean, so null throws NullPointerException and a non-Boolean
        // throws ClassCastException.
        setOverrideTxnBehavior((Boolean)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case 4:
        // Resets to false through the setter, so a notification is still sent.
        setOverrideTxnBehavior(OVERRIDE_TXN_BEHAVIOR_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case 4:
        // Since the default is false, the flag counts as set only while it is true.
        return overrideTxnBehavior != OVERRIDE_TXN_BEHAVIOR_EDEFAULT;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (overrideTxnBehavior: ");
    result.append(overrideTxnBehavior);
    result.append(')');
    return result.toString();
  }

} //UpdateDocumentImpl
