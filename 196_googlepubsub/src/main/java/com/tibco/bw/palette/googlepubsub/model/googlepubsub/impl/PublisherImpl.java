/*
 * Holds the six string settings of a publisher model object. They are reachable through typed
 * getters and setters and through EMF's reflective eGet, eSet, eUnset and eIsSet, which map
 * feature IDs 0 to 5 onto those same accessors. Each setter stores the new value, then sends a SET
 * notification with the old and new values, but only when eNotificationRequired() reports a
 * listener. Every default is null, so unsetting a feature clears it, and a feature counts as set
 * exactly when it is non-null.
 */
package com.tibco.bw.palette.googlepubsub.model.googlepubsub.impl;

import com.tibco.bw.palette.googlepubsub.model.googlepubsub.GooglepubsubPackage;
import com.tibco.bw.palette.googlepubsub.model.googlepubsub.Publisher;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.MinimalEObjectImpl;

public class PublisherImpl extends MinimalEObjectImpl.Container implements Publisher {
  
  /**
   * Each feature pairs a static default with an instance field that starts from it. eUnset writes
   * the default back and eIsSet compares against it, so changing a default changes both
   * behaviours.
   */
  protected static final String DESCRIPTION_EDEFAULT = null;
  protected String description = DESCRIPTION_EDEFAULT;
  protected static final String MESSAGE_TYPE_EDEFAULT = null;
  protected String messageType = MESSAGE_TYPE_EDEFAULT;
  protected static final String MESSAGE_EDEFAULT = null;
  protected String message = MESSAGE_EDEFAULT;
  protected static final String SHAREDCONNECTION_EDEFAULT = null;
  protected String sharedconnection = SHAREDCONNECTION_EDEFAULT;

  protected static final String TOPIC_ID_EDEFAULT = null;
  protected String topicID = TOPIC_ID_EDEFAULT;
  protected static final String PROJECT_ID_EDEFAULT = null;
  protected String projectID = PROJECT_ID_EDEFAULT;
  
  /**
   * Protected, so only this package and subclasses can construct the object directly.
   */
  protected PublisherImpl() {
    super();
  }

  @Override
  protected EClass eStaticClass() {
    // Reports the metaclass EMF's reflective calls use to resolve this object's features.
    return GooglepubsubPackage.Literals.PUBLISHER;
  }

  public String getDescription() {
    return description;
  }

  public void setDescription(String newDescription) {
    // The old value is captured before the assignment so the notification can carry both. The
    // notification object is only built when a listener needs it. It is sent even when the new
    // value equals the old one.
    String oldDescription = description;
    description = newDescription;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 0, oldDescription, description));
  }

  public String getMessageType() {
    return messageType;
  }

  public void setMessageType(String newMessageType) {
    String oldMessageType = messageType;
    messageType = newMessageType;
    // Feature ID 1 here must match case 1 in eGet, eSet, eUnset and eIsSet; listeners read it to
    // tell which attribute changed.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 1, oldMessageType, messageType));
  }

  public String getMessage() {
    return message;
  }

  public void setMessage(String newMessage) {
    String oldMessage = message;
    message = newMessage;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 2, oldMessage, message));
  }

  public String getSharedconnection() {
    return sharedconnection;
  }

  public void setSharedconnection(String newSharedconnection) {
    String oldSharedconnection = sharedconnection;
    sharedconnection = newSharedconnection;
    // ID 3 is sharedconnection in every switch below.
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 3, oldSharedconnection, sharedconnection));
  }

  public String getTopicID() {
    return topicID;
  }

  public void setTopicID(String newTopicID) {
    String oldTopicID = topicID;
    topicID = newTopicID;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, 4, oldTopicID, topicID));
  }
  
  public String getProjectID() {
	    return projectID;
	  }

	  public void setProjectID(String newProjectID) {
	    String oldProjectID = projectID;
	    projectID = newProjectID;
	    // projectID uses ID 5, the last one this class handles.
	    if (eNotificationRequired())
	      eNotify(new ENotificationImpl(this, Notification.SET, 5, oldProjectID, projectID));
	  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType) {
    // IDs 0 to 5 return this class's fields through the getters; any other ID goes to the
    // superclass. resolve and coreType are unused because each feature here is a plain string.
    switch (featureID) {
      case 0:
        return getDescription();
      case 1:
        return getMessageType();
      case 2:
        return getMessage();
      case 3:
        return getSharedconnection();
      case 4:
        return getTopicID();
      case 5:
          return getProjectID();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue) {
    switch (featureID) {
      case 0:
        // The cast throws ClassCastException for a non-String value, while null passes and clears
        // the field. Going through the setter rather than the field keeps notifications firing.
        setDescription((String)newValue);
        return;
      case 1:
        setMessageType((String)newValue);
        return;
      case 2:
        setMessage((String)newValue);
        return;
      case 3:
        setSharedconnection((String)newValue);
        return;
      case 4:
        setTopicID((String)newValue);
        return;
      case 5:
          setProjectID((String)newValue);
          return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID) {
    switch (featureID) {
      case 0:
        // Resets through the setter, so listeners get a SET notification, not an UNSET one, with
        // the previous value as the old value.
        setDescription(DESCRIPTION_EDEFAULT);
        return;
      case 1:
        setMessageType(MESSAGE_TYPE_EDEFAULT);
        return;
      case 2:
        setMessage(MESSAGE_EDEFAULT);
        return;
      case 3:
        setSharedconnection(SHAREDCONNECTION_EDEFAULT);
        return;
      case 4:
        setTopicID(TOPIC_ID_EDEFAULT);
        return;
      case 5:
          setProjectID(PROJECT_ID_EDEFAULT);
          return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID) {
    switch (featureID) {
      case 0:
        // With a null default the ternary reduces to a null check: description "x" gives true,
        // null gives false. The equals branch would only run for a non-null default.
        return DESCRIPTION_EDEFAULT == null ? description != null : !DESCRIPTION_EDEFAULT.equals(description);
      case 1:
        return MESSAGE_TYPE_EDEFAULT == null ? messageType != null : !MESSAGE_TYPE_EDEFAULT.equals(messageType);
      case 2:
        return MESSAGE_EDEFAULT == null ? message != null : !MESSAGE_EDEFAULT.equals(message);
      case 3:
        return SHAREDCONNECTION_EDEFAULT == null ? sharedconnection != null : !SHAREDCONNECTION_EDEFAULT.equals(sharedconnection);
      case 4:
        return TOPIC_ID_EDEFAULT == null ? topicID != null : !TOPIC_ID_EDEFAULT.equals(topicID);
      case 5:
          return PROJECT_ID_EDEFAULT == null ? projectID != null : !PROJECT_ID_EDEFAULT.equals(projectID);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString() {
    // A proxy returns only the superclass text without the field list.
    if (eIsProxy()) return super.toString();

    // Fields are appended in declaration order, and null prints as the text null, giving for
    // example "(description: null, messageType: null, ...)" after the superclass text.
    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (description: ");
    result.append(description);
    result.append(", messageType: ");
    result.append(messageType);
    result.append(", message: ");
    result.append(message);
    result.append(", sharedconnection: ");
    result.append(sharedconnection);
    result.append(", topicID: ");
    result.append(topicID);
    result.append(", projectID: ");
    result.append(projectID);
    result.append(')');
    return result.toString();
  }

} // PublisherImpl
