/*
 * Creates RedisCommand model objects for the designer and links each new one to a Redis connection
 * property. createInstance builds the object with the backward-compatibility flag off. postCreate
 * then takes the first process property of the container whose type equals the shared-resource
 * QName, or creates one named "RedisProperty" if none matches, and stores that property's name as
 * the command's connection.
 */
package com.tibco.bw.palette.redis.design.rediscommand;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.redis.model.redis.RedisCommand;
import com.tibco.bw.palette.redis.model.redis.RedisFactory;

import java.util.List;

import org.eclipse.emf.ecore.EObject;

public class RedisCommandModelHelper extends BWAbstractModelHelper
{
  public EObject createInstance()
  {
    RedisCommand redisCommand = RedisFactory.eINSTANCE.createRedisCommand();
    redisCommand.setBkwdCompFlag(false);
   
    return redisCommand;
  }

  public void postCreate(EObject object, Object container)
  {
    // With no object or no container there is nothing to link, so the command is left unchanged.
    if (object == null)
      return;
    if (container == null)
      return;
    boolean found = false;
    // The double cast turns the raw list into a typed list without copying it.
    List<ProcessProperty> properties = (List<ProcessProperty>) (List) ModelHelper.INSTANCE.getProperties(container);
    for (ProcessProperty property : properties)
    {
      if (ModelHelper.INSTANCE.isEqual(property.getType(), RedisCommandGeneralSection.SHAREDRESOURCE_QNAME))
      {
        RedisCommand redisCommand = (RedisCommand)object;
        redisCommand.setRedisConnection(property.getName());
        found = true;
        // The first matching property wins, and any later ones are ignored.
        break;
      }
    }
    if (!found)
    {
      ProcessProperty property = ModelHelper.INSTANCE.createProperty(container, "RedisProperty", RedisCommandGeneralSection.SHAREDRESOURCE_QNAME, "");
      
      // If creation returns null, the command keeps no connection.
      if (property != null)
      {
        RedisCommand redisCommand = (RedisCommand)object;
        redisCommand.setRedisConnection(property.getName());
      }
    }
  }
}
