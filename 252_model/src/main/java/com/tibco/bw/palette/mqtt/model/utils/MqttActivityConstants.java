/*
 * Declares an empty class with no fields, only a public no-argument constructor.
 */
package com.tibco.bw.palette.mqtt.model.utils;

public class MqttActivityConstants
{
    public MqttActivityConstants()
    {
    }
}
