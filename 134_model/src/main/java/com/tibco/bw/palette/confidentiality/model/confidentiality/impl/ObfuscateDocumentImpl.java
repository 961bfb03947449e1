package com.tibco.bw.palette.confidentiality.model.confidentiality.impl;

import com.tibco.bw.palette.confidentiality.model.confidentiality.ConfidentialityPackage;
import com.tibco.bw.palette.confidentiality.model.confidentiality.ObfuscateDocument;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Obfuscate Document</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ObfuscateDocumentImpl#getInputType <em>Input Type</em>}</li>
 *   <li>{@link com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ObfuscateDocumentImpl#getFieldsToObfuscate <em>Fields To Obfuscate</em>}</li>
 *   <li>{@link com.tibco.bw.palette.confidentiality.model.confidentiality.impl.ObfuscateDocumentImpl#getCharsToLeave <em>Chars To Leave</em>}</li>
 * </ul>
 *
 * @generated
 */
public class ObfuscateDocumentImpl extends EObjectImpl implements ObfuscateDocument
{
  /**
   * The default value of the '{@link #getInputType() <em>Input Type</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getInputType()
   * @generated
   * @ordered
   */
  protected static final String INPUT_TYPE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getInputType() <em>Input Type</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getInputType()
   * @generated
   * @ordered
   */
  protected String inputType = INPUT_TYPE_EDEFAULT;

  /**
   * The default value of the '{@link #getFieldsToObfuscate() <em>Fields To Obfuscate</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getFieldsToObfuscate()
   * @generated
   * @ordered
   */
  protected static final String FIELDS_TO_OBFUSCATE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getFieldsToObfuscate() <em>Fields To Obfuscate</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getFieldsToObfuscate()
   * @generated
   * @ordered
   */
  protected String fieldsToObfuscate = FIELDS_TO_OBFUSCATE_EDEFAULT;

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

  protected ObfuscateDocumentImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return ConfidentialityPackage.Literals.OBFUSCATE_DOCUMENT;
  }

  @Override
  public String getInputType()
  {
    return inputType;
  }

  @Override
  public void setInputType(String newInputType)
  {
    String oldInputType = inputType;
    inputType = newInputType;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.OBFUSCATE_DOCUMENT__INPUT_TYPE, oldInputType, inputType));
  }

  @Override
  public String getFieldsToObfuscate()
  {
    return fieldsToObfuscate;
  }

  @Override
  public void setFieldsToObfuscate(String newFieldsToObfuscate)
  {
    String oldFieldsToObfuscate = fieldsToObfuscate;
    fieldsToObfuscate = newFieldsToObfuscate;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.OBFUSCATE_DOCUMENT__FIELDS_TO_OBFUSCATE, oldFieldsToObfuscate, fieldsToObfuscate));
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
      eNotify(new ENotificationImpl(this, Notification.SET, ConfidentialityPackage.OBFUSCATE_DOCUMENT__CHARS_TO_LEAVE, oldCharsToLeave, charsToLeave));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT__INPUT_TYPE:
        return getInputType();
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT__FIELDS_TO_OBFUSCATE:
        return getFieldsToObfuscate();
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT__CHARS_TO_LEAVE:
        return getCharsToLeave();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT__INPUT_TYPE:
        setInputType((String)newValue);
        return;
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT__FIELDS_TO_OBFUSCATE:
        setFieldsToObfuscate((String)newValue);
        return;
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT__CHARS_TO_LEAVE:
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
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT__INPUT_TYPE:
        setInputType(INPUT_TYPE_EDEFAULT);
        return;
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT__FIELDS_TO_OBFUSCATE:
        setFieldsToObfuscate(FIELDS_TO_OBFUSCATE_EDEFAULT);
        return;
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT__CHARS_TO_LEAVE:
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
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT__INPUT_TYPE:
        return INPUT_TYPE_EDEFAULT == null ? inputType != null : !INPUT_TYPE_EDEFAULT.equals(inputType);
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT__FIELDS_TO_OBFUSCATE:
        return FIELDS_TO_OBFUSCATE_EDEFAULT == null ? fieldsToObfuscate != null : !FIELDS_TO_OBFUSCATE_EDEFAULT.equals(fieldsToObfuscate);
      case ConfidentialityPackage.OBFUSCATE_DOCUMENT__CHARS_TO_LEAVE:
        return charsToLeave != CHARS_TO_LEAVE_EDEFAULT;
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (InputType: ");
    result.append(inputType);
    result.append(", FieldsToObfuscate: ");
    result.append(fieldsToObfuscate);
    result.append(", CharsToLeave: ");
    result.append(charsToLeave);
    result.append(')');
    return result.toString();
  }

} //ObfuscateDocumentImpl
