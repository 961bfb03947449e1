/*
 * Holds the settings of a subscriber model object: five strings and one int fetch count. Each is
 * readable and writable through typed accessors and through EMF's reflective eGet, eSet, eUnset
 * and eIsSet, which map feature IDs 0 to 5 onto those accessors. Each setter stores the value and
 * sends a SET notification with old and new values when a listener is attached. Defaults differ by
 * feature: four strings default to null, maxmsgfetchcount to 1 and ackmode to a non-null string.
 * eUnset and eIsSet use these defaults to reset and to detect changes.
 */
package com.tibco.bw.palette.googlepubsub.model.googlepubsub.impl;

import com.tibco.bw.palette.googlepubsub.model.googlepubsub.GooglepubsubPackage;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.Subscriber;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class SubscriberImpl extends MinimalEObjectImpl.Container implements Subscriber {
 
  protected static final String DESCRIPTION_EDEFAULT = null;
  protected String description = DESCRIPTION_EDEFAULT;
  protected static final String SUBSCRIPTIONNAME_EDEFAULT = null;
  protected String subscriptionname = SUBSCRIPTIONNAME_EDEFAULT;
  protected static final String SHAREDCONNECTION_EDEFAULT = null;
  protected String sharedconnection = SHAREDCONNECTION_EDEFAULT;
  /**
   * The fetch count starts at 1, not 0. A new object therefore already holds 1, and eIsSet reports
   * it unset until some other number is stored.
   */
  protected static final int MAXMSGFETCHCOUNT_EDEFAULT = 1;
  protected int maxmsgfetchcount = MAXMSGFETCHCOUNT_EDEFAULT;
  protected static final String PROJECT_ID_EDEFAULT = null;
  protected String projectID = PROJECT_ID_EDEFAULT;
  
  /**
   * ackmode is the only string feature here with a non-null default, so its eIsSet check goes
   * through equals instead of a null test.
   */
  protected static final String ACKMODE_EDEFAULT = "";
  protected String ackmode = ACKMODE_EDEFAULT;

  protected SubscriberImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    return GooglepubsubPackage.Literals.SUBSCRIBER;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String newDescription) {
    String oldDescription = description;
    description = newDescription;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
  }

  public String getSubscriptionname() {
    return subscriptionname;
  }

  /**
   * Same pattern as the other setters, with feature ID 1 for subscriptionname.
   */
  public void setSubscriptionname(String newSubscriptionname) {
    String oldSubscriptionname = subscriptionname;
    subscriptionname = newSubscriptionname;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldSubscriptionname, subscriptionname));
  }

  public String getSharedconnection() {
    return sharedconnection;
  }

  public void setSharedconnection(String newSharedconnection) {
    String oldSharedconnection = sharedconnection;
    sharedconnection = newSharedconnection;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldSharedconnection, sharedconnection));
  }

  public int getMaxmsgfetchcount() {
    return maxmsgfetchcount;
  }

  /**
   * The int values are boxed into the notification. Nothing checks the range, so zero or negative
   * counts are stored as given.
   */
  public void setMaxmsgfetchcount(int newMaxmsgfetchcount) {
    int oldMaxmsgfetchcount = maxmsgfetchcount;
    maxmsgfetchcount = newMaxmsgfetchcount;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldMaxmsgfetchcount, maxmsgfetchcount));
  }
  
  public String getProjectID() {
	    return projectID;
	  }

	  public void setProjectID(String newProjectID) {
	    String oldProjectID = projectID;
	    projectID = newProjectID;
	    if (eNotificationRequired())
	      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldProjectID, projectID));
	  }
  /**
   * ackmode takes feature ID 5, after projectID at 4, and the same numbers appear in each
   * reflective switch.
   */
  public String getAckmode() {
	    return ackmode;
	  }

	  public void setAckmode(String newAckmode) {
		  String oldAckmode = ackmode;
		  ackmode = newAckmode;
	    if (eNotificationRequired())
	      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAckmode, ackmode));
	  }
  
  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    switch (featureID) {
      case 0:
        return getDescription();
      case 1:
        return getSubscriptionname();
      case 2:
        return getSharedconnection();
      case 3:
        // The int is autoboxed to Integer because eGet returns Object.
        return getMaxmsgfetchcount();
      case 4:
          return getProjectID();
          case 5:
              return getAckmode();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        setDescription((String)newValue);
        return;
      case 1:
        setSubscriptionname((String)newValue);
        return;
      case 2:
        setSharedconnection((String)newValue);
        return;
      case 3:
        // The unboxing cast throws ClassCastException for a non-Integer value and
        // NullPointerException for null. The count cannot be cleared through eSet; eUnset restores
        // 1.
        setMaxmsgfetchcount((Integer)newValue);
        return;
      case 4:
          setProjectID((String)newValue);
          return;
          case 5:
              setAckmode((String)newValue);
              return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        setDescription(DESCRIPTION_EDEFAULT);
        return;
      case 1:
        setSubscriptionname(SUBSCRIPTIONNAME_EDEFAULT);
        return;
      case 2:
        setSharedconnection(SHAREDCONNECTION_EDEFAULT);
        return;
      case 3:
        // Resets to 1 through the setter, so listeners see a SET from the old count to 1.
        setMaxmsgfetchcount(MAXMSGFETCHCOUNT_EDEFAULT);
        return;
      case 4:
          setProjectID(PROJECT_ID_EDEFAULT);
          return;
          case 5:
              setAckmode(ACKMODE_EDEFAULT);
              return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
      case 1:
        return SUBSCRIPTIONNAME_EDEFAULT == null ? subscriptionname != null : !SUBSCRIPTIONNAME_EDEFAULT.equals(subscriptionname);
      case 2:
        return SHAREDCONNECTION_EDEFAULT == null ? sharedconnection != null : !SHAREDCONNECTION_EDEFAULT.equals(sharedconnection);
      case 3:
        // A primitive comparison: after setMaxmsgfetchcount(5) this is true. After
        // setMaxmsgfetchcount(1) it is false, even though a value was stored explicitly.
        return maxmsgfetchcount != MAXMSGFETCHCOUNT_EDEFAULT;
      case 4:
          return PROJECT_ID_EDEFAULT == null ? projectID != null : !PROJECT_ID_EDEFAULT.equals(projectID);
          case 5:
              // Because the default is non-null, the equals branch runs. The default value reports
              // false and any other value reports true. Null also reports true, since equals(null)
              // is false.
              return ACKMODE_EDEFAULT == null ? ackmode != null : !ACKMODE_EDEFAULT.equals(ackmode);
    
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString() {
    // A proxy returns only the superclass text without the field list.
    if (eIsProxy()) return super.toString();

    // Same format as the publisher's: the count prints as a decimal number and null strings print
    // as null, for example "maxmsgfetchcount: 1, projectID: null".
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (description: ");
    result.append(description);
    result.append(", subscriptionname: ");
    result.append(subscriptionname);
    result.append(", sharedconnection: ");
    result.append(sharedconnection);
    result.append(", maxmsgfetchcount: ");
    result.append(maxmsgfetchcount);
    result.append(", projectID: ");
    result.append(projectID);
    result.append(", ackmode: ");
    result.append(ackmode);
    result.append(')');
    return result.toString();
  }

} // SubscriberImpl
