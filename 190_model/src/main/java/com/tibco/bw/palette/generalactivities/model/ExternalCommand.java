/*
 * Declares an EMF model object holding a command string, two boolean flags, an output filename and
 * a line-splitting mode, each behind a getter and setter pair;
 * GeneralActivitiesFactory.createExternalCommand supplies instances.
 */
package com.tibco.bw.palette.generalactivities.model;

import org.eclipse.emf.ecore.EObject;

public interface ExternalCommand extends EObject {
	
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
	 
	
	String getCommand();


	void setCommand(String value);

	boolean isOutputCommandOutput();
	
	void setOutputCommandOutput(boolean b);
	
	boolean isRemoveParameterQuotes();
	
	void setRemoveParameterQuotes(boolean b);
	
	String getOutputFilename();
	
	void setOutputFilename(String name);
	
	/**
	 * The mode's numeric values are NONE 1, USER_SPECIFIED 2 and OS_DEFAULT 3, unlike its
	 * declaration order; ExternalCommandOutputLineSplitMode.get(int) maps by those numbers and
	 * returns null for any other.
	 */
	ExternalCommandOutputLineSplitMode getOutputLineSplittingMode();
	
	void setOutputLineSplittingMode(ExternalCommandOutputLineSplitMode mode);
	

}
