/*
 * Holds two read settings, the collection name and the read preference, on top of the connection
 * settings inherited from ConnectionBaseClassImpl. Both are reachable through typed getters and
 * setters and through the reflective eGet, eSet, eUnset and eIsSet calls. Those calls dispatch on
 * feature IDs 1 and 2 and pass every other ID up to the superclass. QueryDocumentImpl extends this
 * class and numbers its own features from 3.
 */
package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.ReadBaseClass;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

/**
 * An implementation of the model object '<em><b>Read Base Class</b></em>'.
 * <p>
 * The following features are implemented:
 * <ul>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.ReadBaseClassImpl#getCollectionName <em>Collection Name</em>}</li>
 *   <li>{@link com.tibco.bw.palette.mongodb.model.mongodb.impl.ReadBaseClassImpl#getReadPreference <em>Read Preference</em>}</li>
 * </ul>
 */
public class ReadBaseClassImpl extends ConnectionBaseClassImpl implements ReadBaseClass
{
  /**
   * The default value of the '{@link #getCollectionName() <em>Collection Name</em>}' attribute.
   * @see #getCollectionName()
   */
  protected static final String COLLECTION_NAME_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getCollectionName() <em>Collection Name</em>}' attribute.
   * @see #getCollectionName()
   */
  protected String collectionName = COLLECTION_NAME_EDEFAULT;

  /**
   * The default value of the '{@link #getReadPreference() <em>Read Preference</em>}' attribute.
   * @see #getReadPreference()
   */
  protected static final String READ_PREFERENCE_EDEFAULT = null;

  /**
   * The cached value of the '{@link #getReadPreference() <em>Read Preference</em>}' attribute.
   * @see #getReadPreference()
   */
  protected String readPreference = READ_PREFERENCE_EDEFAULT;

  protected ReadBaseClassImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return MongodbPackage.Literals.READ_BASE_CLASS;
  }

  public String getCollectionName()
  {
    return collectionName;
  }

  public void setCollectionName(String newCollectionName)
  {
    String oldCollectionName = collectionName;
    collectionName = newCollectionName;
    // Listeners are notified only when an adapter is attached. The event carries feature ID 1 with
    // the old and new values, and it is sent even when the new name equals the old one.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldCollectionName, collectionName));
  }

  public String getReadPreference()
  {
    return readPreference;
  }

  public void setReadPreference(String newReadPreference)
  {
    String oldReadPreference = readPreference;
    readPreference = newReadPreference;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldReadPreference, readPreference));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    // Only IDs 1 and 2 are answered here; every other ID is handed to ConnectionBaseClassImpl.
    switch (featureID)
    {
      case 1:
        return getCollectionName();
      case 2:
        return getReadPreference();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case 1:
        // A value that is not a String throws ClassCastException, while null is accepted and
        // clears the name.
        setCollectionName((String)newValue);
        return;
      case 2:
        setReadPreference((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    // Unsetting writes the null default back through the setter, so listeners see it like any
    // other set.
    switch (featureID)
    {
      case 1:
        setCollectionName(COLLECTION_NAME_EDEFAULT);
        return;
      case 2:
        setReadPreference(READ_PREFERENCE_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      // With a null default, set means non-null. After setCollectionName("orders") this returns
      // true, an empty string also counts as set, and after eUnset(1) it is false again.
      case 1:
        return COLLECTION_NAME_EDEFAULT == null ? collectionName != null : !COLLECTION_NAME_EDEFAULT.equals(collectionName);
      case 2:
        return READ_PREFERENCE_EDEFAULT == null ? readPreference != null : !READ_PREFERENCE_EDEFAULT.equals(readPreference);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    // Proxies print only the inherited form, without the attribute values.
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (CollectionName: ");
    result.append(collectionName);
    result.append(", ReadPreference: ");
    result.append(readPreference);
    result.append(')');
    return result.toString();
  }

} //ReadBaseClassImpl
