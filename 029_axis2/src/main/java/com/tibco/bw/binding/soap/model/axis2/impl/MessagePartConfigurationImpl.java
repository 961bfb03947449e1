package com.tibco.bw.binding.soap.model.axis2.impl;

import com.tibco.bw.binding.soap.model.axis2.MessagePartConfiguration;
import com.tibco.bw.binding.soap.model.axis2.soapaxis2Package;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Message Part Configuration</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.MessagePartConfigurationImpl#getPartName <em>Part Name</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.MessagePartConfigurationImpl#getPartElementName <em>Part Element Name</em>}</li>
 *   <li>{@link com.tibco.bw.binding.soap.model.axis2.impl.MessagePartConfigurationImpl#getPartTypeName <em>Part Type Name</em>}</li>
 * </ul>
 *
 * @generated
 */
public class MessagePartConfigurationImpl extends EObjectImpl implements MessagePartConfiguration {
  /**
   * The default value of the '{@link #getPartName() <em>Part Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getPartName()
   * @generated
   * @ordered
   */
  protected static final String PART_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getPartName() <em>Part Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getPartName()
   * @generated
   * @ordered
   */
  protected String partName = PART_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getPartElementName() <em>Part Element Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getPartElementName()
   * @generated
   * @ordered
   */
  protected static final QName PART_ELEMENT_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getPartElementName() <em>Part Element Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getPartElementName()
   * @generated
   * @ordered
   */
  protected QName partElementName = PART_ELEMENT_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getPartTypeName() <em>Part Type Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getPartTypeName()
   * @generated
   * @ordered
   */
  protected static final QName PART_TYPE_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getPartTypeName() <em>Part Type Name</em>}' attribute.
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @see #getPartTypeName()
   * @generated
   * @ordered
   */
  protected QName partTypeName = PART_TYPE_NAME_EDEFAULT;

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  protected MessagePartConfigurationImpl() {
    super();
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  protected EClass eStaticClass() {
    return soapaxis2Package.Literals.MESSAGE_PART_CONFIGURATION;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public String getPartName() {
    return partName;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setPartName(String newPartName) {
    String oldPartName = partName;
    partName = newPartName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldPartName, partName));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public QName getPartElementName() {
    return partElementName;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setPartElementName(QName newPartElementName) {
    QName oldPartElementName = partElementName;
    partElementName = newPartElementName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldPartElementName,
          partElementName));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public QName getPartTypeName() {
    return partTypeName;
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  public void setPartTypeName(QName newPartTypeName) {
    QName oldPartTypeName = partTypeName;
    partTypeName = newPartTypeName;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldPartTypeName, partTypeName));
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 0:
        return getPartName();
      case 1:
        return getPartElementName();
      case 2:
        return getPartTypeName();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        setPartName((String)newValue);
        return;
      case 1:
        setPartElementName((QName)newValue);
        return;
      case 2:
        setPartTypeName((QName)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        setPartName(PART_NAME_EDEFAULT);
        return;
      case 1:
        setPartElementName(PART_ELEMENT_NAME_EDEFAULT);
        return;
      case 2:
        setPartTypeName(PART_TYPE_NAME_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        return PART_NAME_EDEFAULT == null ? partName != null : !PART_NAME_EDEFAULT.equals(partName);
      case 1:
        return PART_ELEMENT_NAME_EDEFAULT == null ? partElementName != null : !PART_ELEMENT_NAME_EDEFAULT.equals(partElementName);
      case 2:
        return PART_TYPE_NAME_EDEFAULT == null ? partTypeName != null : !PART_TYPE_NAME_EDEFAULT.equals(partTypeName);
    }
    return super.eIsSet(featureID);
  }

  /**
   * <!-- begin-user-doc -->
   * <!-- end-user-doc -->
   * @generated
   */
  @Override
  public String toString() {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (partName: ");
    result.append(partName);
    result.append(", partElementName: ");
    result.append(partElementName);
    result.append(", partTypeName: ");
    result.append(partTypeName);
    result.append(')');
    return result.toString();
  }

} //MessagePartConfigurationImpl
