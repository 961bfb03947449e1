/*
 * Declares an EMF model object with six properties, each read and written through a getter and
 * setter pair: a ListOperation, a create-list flag, a type variable name, an integer capacity, an
 * activity name and an output flag. GeneralActivitiesFactory.createBWList supplies instances.
 */
package com.tibco.bw.palette.generalactivities.model;

import org.eclipse.emf.ecore.EObject;

public interface BWList extends EObject {
	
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
	
	ListOperation getOperation();

	void setOperation(ListOperation value);

	boolean isCreateList();

	void setCreateList(boolean value);

	String getTypeVariable();
	
	void setTypeVariable(String value);
	
	int getCapacity();

	void setCapacity(int value);
	
	String getListActivityName();

	void setListActivityName(String value);
	
	/**
	 * The public modifier is redundant on interface methods, so these two members behave like the
	 * rest.
	 */
	public boolean isOutputListIdentifier();
	
	public void setOutputListIdentifier(boolean output);
	
}
