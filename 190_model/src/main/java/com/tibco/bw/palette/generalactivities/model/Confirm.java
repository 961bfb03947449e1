/*
 * Declares an EMF model object that carries one string property, the confirm event, through a
 * paired getter and setter; GeneralActivitiesFactory.createConfirm supplies instances.
 */
package com.tibco.bw.palette.generalactivities.model;

import org.eclipse.emf.ecore.EObject;

public interface Confirm extends EObject {
	
	 /**
	  * As an interface field this string is implicitly public, static and final, shared by every
	  * implementation.
	  */
	 final String copyright="(c) Copyright 2008, Sample Vendor Corp.  All rights reserved.\r\n"+
	"\r\n"+
	"LEGAL NOTICE:  This source code is provided to specific authorized end\r\n"+
	"users pursuant to a separate license agreement.  You MAY NOT use this\r\n"+
	"source code if you do not have a separate license from Sample Vendor\r\n"+
	"Corp.  Except as expressly set forth in such license agreement, this\r\n"+
	"source code, or any portion thereof, may not be used, modified,\r\n"+
	"reproduced, transmitted, or distributed in any form or by any means,\r\n"+
	"electronic or mechanical, without written permission from\r\n"+
	"Sample Vendor Corp.\r\n";
	 
	String getConfirmEvent();


	void setConfirmEvent(String value);

}
