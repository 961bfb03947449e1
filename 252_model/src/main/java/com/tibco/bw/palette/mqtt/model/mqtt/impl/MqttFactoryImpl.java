package com.tibco.bw.palette.mqtt.model.mqtt.impl;

import com.tibco.bw.palette.mqtt.model.mqtt.MQTTPub;
import com.tibco.bw.palette.mqtt.model.mqtt.MQTTSub;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttFactory;
import com.tibco.bw.palette.mqtt.model.mqtt.MqttPackage;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.plugin.EcorePlugin;

/**
 * An implementation of the model Factory.
 */
public class MqttFactoryImpl extends EFactoryImpl implements MqttFactory
{
  /**
   * Returns the factory registered for the package's URI, or a new one.
   */
  public static MqttFactory init()
  {
    try
    {
      MqttFactory theMqttFactory = (MqttFactory)EPackage.Registry.INSTANCE.getEFactory(MqttPackage.eNS_URI);
      if (theMqttFactory != null)
      {
        return theMqttFactory;
      }
    }
    catch (Exception exception)
    {
      EcorePlugin.INSTANCE.log(exception);
    }
    return new MqttFactoryImpl();
  }

  public MqttFactoryImpl()
  {
    super();
  }

  @Override
  public EObject create(EClass eClass)
  {
    switch (eClass.getClassifierID())
    {
      case MqttPackage.MQTT_SUB: return createMQTTSub();
      case MqttPackage.MQTT_PUB: return createMQTTPub();
      default:
        throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
    }
  }

  public MQTTSub createMQTTSub()
  {
    return new MQTTSubImpl();
  }

  public MQTTPub createMQTTPub()
  {
    return new MQTTPubImpl();
  }

  public MqttPackage getMqttPackage()
  {
    return (MqttPackage)getEPackage();
  }

} //MqttFactoryImpl
