/*
 * Model object for the wait-for-event activity. It declares no attributes and only reports the
 * WAIT_FOR_EVENT class, so all its features and reflective calls come from EventBaseClassImpl.
 */
package com.tibco.bw.palette.mongodb.model.mongodb.impl;

import com.tibco.bw.palette.mongodb.model.mongodb.MongodbPackage;
import com.tibco.bw.palette.mongodb.model.mongodb.WaitForEvent;

import org.eclipse.emf.ecore.EClass;

/**
 * An implementation of the model object '<em><b>Wait For Event</b></em>'.
 */
public class WaitForEventImpl extends EventBaseClassImpl implements WaitForEvent
{
  protected WaitForEventImpl()
  {
    super();
  }

  @Override
  protected EClass eStaticClass()
  {
    return MongodbPackage.Literals.WAIT_FOR_EVENT;
  }

} //WaitForEventImpl
