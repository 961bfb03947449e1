package com.tibco.bw.palette.edi.model.edi.impl;

import com.tibco.bw.palette.edi.model.edi.EdiPackage;
import com.tibco.bw.palette.edi.model.edi.X12Prescanner;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>X12 Prescanner</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.edi.model.edi.impl.X12PrescannerImpl#getInputMode
 * <em>Input Mode</em>}</li>
 * </ul>
 *
 * @generated
 */
public class X12PrescannerImpl extends EObjectImpl implements X12Prescanner{
  /**
   * The default value of the '{@link #getInputMode() <em>Input Mode</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getInputMode()
   * @generated
   * @ordered
   */
	protected static final String INPUT_MODE_EDEFAULT = null;
  /**
   * The cached value of the '{@link #getInputMode() <em>Input Mode</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getInputMode()
   * @generated
   * @ordered
   */
  protected String inputMode = INPUT_MODE_EDEFAULT;

  protected X12PrescannerImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return EdiPackage.Literals.X12_PRESCANNER;
  }

  public String getInputMode() {
    return inputMode;
  }

  public void setInputMode(String newInputMode) {
    String oldInputMode = inputMode;
    inputMode = newInputMode;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldInputMode, inputMode));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID)
    {
      case 0:
        return getInputMode();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case 0:
        setInputMode((String) newValue);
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
        setInputMode(INPUT_MODE_EDEFAULT);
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
        return INPUT_MODE_EDEFAULT == null ? inputMode != null : !INPUT_MODE_EDEFAULT.equals(inputMode);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (InputMode: ");
    result.append(inputMode);
    result.append(')');
    return result.toString();
  }

} //X12PrescannerImpl
