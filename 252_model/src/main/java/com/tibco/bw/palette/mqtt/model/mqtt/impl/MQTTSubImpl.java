package com.tibco.bw.palette.mqtt.model.mqtt.impl;

import com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object 'MQTTSub'.
 */
public class MQTTSubImpl extends EObjectImpl implements MQTTSub
{
  protected static final String SHAREDCONNECTION_EDEFAULT = null;

  protected String sharedconnection = SHAREDCONNECTION_EDEFAULT;

  protected static final String TOPIC_EDEFAULT = null;

  protected String topic = TOPIC_EDEFAULT;

  protected static final String QOS_EDEFAULT = null;

  protected String qos = QOS_EDEFAULT;

  protected MQTTSubImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return MqttPackage.Literals.MQTT_SUB;
  }

  public String getSharedconnection()
  {
    return sharedconnection;
  }

  public void setSharedconnection(String newSharedconnection)
  {
    String oldSharedconnection = sharedconnection;
    sharedconnection = newSharedconnection;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MqttPackage.MQTT_SUB__SHAREDCONNECTION, oldSharedconnection, sharedconnection));
  }

  public String getTopic()
  {
    return topic;
  }

  public void setTopic(String newTopic)
  {
    String oldTopic = topic;
    topic = newTopic;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MqttPackage.MQTT_SUB__TOPIC, oldTopic, topic));
  }

  public String getQos()
  {
    return qos;
  }

  public void setQos(String newQos)
  {
    String oldQos = qos;
    qos = newQos;
    if (eNotificationRequired())
      eNotify(new ENotificationImpl(this, Notification.SET, MqttPackage.MQTT_SUB__QOS, oldQos, qos));
  }

  @Override
  public Object eGet(int featureID, boolean resolve, boolean coreType)
  {
    switch (featureID)
    {
      case MqttPackage.MQTT_SUB__SHAREDCONNECTION:
        return getSharedconnection();
      case MqttPackage.MQTT_SUB__TOPIC:
        return getTopic();
      case MqttPackage.MQTT_SUB__QOS:
        return getQos();
    }
    return super.eGet(featureID, resolve, coreType);
  }

  @Override
  public void eSet(int featureID, Object newValue)
  {
    switch (featureID)
    {
      case MqttPackage.MQTT_SUB__SHAREDCONNECTION:
        setSharedconnection((String)newValue);
        return;
      case MqttPackage.MQTT_SUB__TOPIC:
        setTopic((String)newValue);
        return;
      case MqttPackage.MQTT_SUB__QOS:
        setQos((String)newValue);
        return;
    }
    super.eSet(featureID, newValue);
  }

  @Override
  public void eUnset(int featureID)
  {
    switch (featureID)
    {
      case MqttPackage.MQTT_SUB__SHAREDCONNECTION:
        setSharedconnection(SHAREDCONNECTION_EDEFAULT);
        return;
      case MqttPackage.MQTT_SUB__TOPIC:
        setTopic(TOPIC_EDEFAULT);
        return;
      case MqttPackage.MQTT_SUB__QOS:
        setQos(QOS_EDEFAULT);
        return;
    }
    super.eUnset(featureID);
  }

  @Override
  public boolean eIsSet(int featureID)
  {
    switch (featureID)
    {
      case MqttPackage.MQTT_SUB__SHAREDCONNECTION:
        return SHAREDCONNECTION_EDEFAULT == null ? sharedconnection != null : !SHAREDCONNECTION_EDEFAULT.equals(sharedconnection);
      case MqttPackage.MQTT_SUB__TOPIC:
        return TOPIC_EDEFAULT == null ? topic != null : !TOPIC_EDEFAULT.equals(topic);
      case MqttPackage.MQTT_SUB__QOS:
        return QOS_EDEFAULT == null ? qos != null : !QOS_EDEFAULT.equals(qos);
    }
    return super.eIsSet(featureID);
  }

  @Override
  public String toString()
  {
    if (eIsProxy()) return super.toString();

    StringBuffer result = new StringBuffer(super.toString());
    result.append(" (sharedconnection: ");
    result.append(sharedconnection);
    result.append(", topic: ");
    result.append(topic);
    result.append(", qos: ");
    result.append(qos);
    result.append(')');
    return result.toString();
  }

} //MQTTSubImpl
