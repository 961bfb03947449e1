/*
 * Declares an EMF model object with seven properties, each read and written through a getter and
 * setter pair: a MapOperation, a create-map flag, key and value variable names, an activity name,
 * an output flag and an integer initial capacity. GeneralActivitiesFactory.createBWMap supplies
 * instances.
 */
package com.tibco.bw.palette.generalactivities.model;

import org.eclipse.emf.ecore.EObject;

public interface BWMap extends EObject {
	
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
	 
	
	MapOperation getOperation();

	void setOperation(MapOperation value);

	boolean isCreateMap();

	void setCreateMap(boolean value);

	String getKeyVariable();
	
	void setKeyVariable(String value);

	String getValueVariable();

	void setValueVariable(String value);
	
	
	String getMapActivityName();

	void setMapActivityName(String value);
	
	/**
	 * The public modifier is redundant on interface methods, so these four members behave like the
	 * rest.
	 */
	public boolean isOutputIdentifier();
	
	public void setOutputIdentifier(boolean output);
	
	public int getInitialCapacity();
	
	public void setInitialCapacity(int value);
	
	
	

	
}
