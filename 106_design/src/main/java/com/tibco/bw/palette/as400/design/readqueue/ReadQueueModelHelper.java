/*
 * Creates the default ReadQueue model for a newly added activity, through the EMF factory
 * singleton, with a dedicated schema input source and browse turned off.
 */
package com.tibco.bw.palette.as400.design.readqueue;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.as400.model.as400.As400Factory;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.ReadQueue;

import org.eclipse.emf.ecore.EObject;

public class ReadQueueModelHelper extends BWAbstractModelHelper {
	@Override
	public EObject createInstance() {
		final ReadQueue activity = As400Factory.eINSTANCE.createReadQueue();
		activity.setInputSource(InputSourceEnum.DEDICATED_SCHEMA);
		activity.setIsBrowse(false);
		
		return activity;

	}

}
