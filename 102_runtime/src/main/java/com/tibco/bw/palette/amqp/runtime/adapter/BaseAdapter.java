/*
 * Holds the state that adapters share: the activity's EMF configuration, the message constructor
 * and the AMQP connection resource, which subclasses such as EventSourceAdapter set.
 */
package com.tibco.bw.palette.amqp.runtime.adapter;

import com.tibco.bw.palette.amqp.runtime.common.MessageConstructor;
import com.tibco.bw.sharedresource.amqp.runtime.AmqpConnectionResource;

import org.eclipse.emf.ecore.EObject;

public class BaseAdapter<N>{

    public EObject activityConfig;    //activity configuration
    MessageConstructor<N> constructor;

    public AmqpConnectionResource connInfo;

}
