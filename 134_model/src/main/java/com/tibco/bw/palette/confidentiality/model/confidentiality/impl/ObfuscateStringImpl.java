package com.tibco.bw.palette.confidentiality.model.confidentiality.impl;

import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateString;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Obfuscate String</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ObfuscateStringImpl#getCharsToLeave <em>Chars To Leave</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ObfuscateStringImpl extends EObjectImpl implements ObfuscateString
{
  /**
   * The default value of the '{@link #getCharsToLeave() <em>Chars To Leave</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getCharsToLeave()
   * @generated
   * @ordered
   */
  protected static final int CHARS_TO_LEAVE_EDEFAULT = 0;

  /**
   * The cached value of the '{@link #getCharsToLeave() <em>Chars To Leave</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getCharsToLeave()
   * @generated
   * @ordered
   */
  protected int charsToLeave = CHARS_TO_LEAVE_EDEFAULT;

  protected ObfuscateStringImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return ConfidentialityPackage.Literals.OBFUSCATE_STRING;
  }

  @Override
  public int getCharsToLeave()
  {
    return charsToLeave;
  }

  @Override
  public void setCharsToLeave(int newCharsToLeave)
  {
    int oldCharsToLeave = charsToLeave;
    charsToLeave = newCharsToLeave;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.OBFUSCATE_STRING__CHARS_TO_LEAVE, oldCharsToLeave, charsToLeave));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case ConfidentialityPackage.OBFUSCATE_STRING__CHARS_TO_LEAVE:
        return getCharsToLeave();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case ConfidentialityPackage.OBFUSCATE_STRING__CHARS_TO_LEAVE:
        setCharsToLeave((Integer)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case ConfidentialityPackage.OBFUSCATE_STRING__CHARS_TO_LEAVE:
        setCharsToLeave(CHARS_TO_LEAVE_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case ConfidentialityPackage.OBFUSCATE_STRING__CHARS_TO_LEAVE:
        return charsToLeave != CHARS_TO_LEAVE_EDEFAULT;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (CharsToLeave: ");
    result.append(charsToLeave);
    result.append(')');
    return result.toString();
  }

} //ObfuscateStringImpl
