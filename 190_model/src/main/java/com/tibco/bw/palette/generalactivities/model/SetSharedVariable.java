/*
 * Declares the EMF model of an activity that sets a shared variable: a string property naming the
 * shared variable resource and a boolean output-value flag, each read and written through a getter
 * and setter pair.
 */
package com.tibco.bw.palette.generalactivities.model;

import org.eclipse.emf.ecore.EObject;

public interface SetSharedVariable
  extends EObject
{
  public static final String copyright = "(c) Copyright 2008, Example Vendor Corp.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from Example Vendor\r\nCorp.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nExample Vendor Corp.\r\n";
  
  public abstract String getSharedVariableResourceProperty();
  
  public abstract void setSharedVariableResourceProperty(String value);
  
  /**
   * The boolean is read through an is-prefixed getter, unlike the string property above, which
   * uses a get-prefixed one.
   */
  public abstract boolean isOutputValue();
  
  public abstract void setOutputValue(boolean value);
}
