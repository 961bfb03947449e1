/*
 * Declares the EMF model of a mapper activity: its input schema element as an
 * XSDElementDeclaration and, separately, a QName for that input. Both are plain getter and setter
 * pairs, and nothing here keeps the declaration and the QName in step, so a caller setting one
 * decides whether to update the other.
 */
package com.tibco.bw.palette.generalactivities.model;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;

public interface Mapper
  extends EObject
{
  public static final String copyright = "(c) Copyright 2008, Example Vendor Corp.  All rights reserved.\r\n\r\nLEGAL NOTICE:  This source code is provided to specific authorized end\r\nusers pursuant to a separate license agreement.  You MAY NOT use this\r\nsource code if you do not have a separate license from Example Vendor\r\nCorp.  Except as expressly set forth in such license agreement, this\r\nsource code, or any portion thereof, may not be used, modified,\r\nreproduced, transmitted, or distributed in any form or by any means,\r\nelectronic or mechanical, without written permission from\r\nExample Vendor Corp.\r\n";
  
  public abstract XSDElementDeclaration getInput();
  
  public abstract void setInput(XSDElementDeclaration value);
  
  public abstract QName getInputQName();
  
  public abstract void setInputQName(QName value);
}
