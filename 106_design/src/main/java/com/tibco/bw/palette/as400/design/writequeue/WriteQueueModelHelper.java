/*
 * Creates new Write Queue activity models for the designer. New instances start with the
 * DEDICATED_SCHEMA input source, so WriteQueueSignature builds their input from the schema list
 * rather than from key and bytes elements.
 */
package com.tibco.bw.palette.as400.design.writequeue;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.as400.model.as400.As400Factory;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.WriteQueue;

import org.eclipse.emf.ecore.EObject;

public class WriteQueueModelHelper extends BWAbstractModelHelper {

	@Override
	public EObject createInstance() {
		WriteQueue activity = As400Factory.eINSTANCE.createWriteQueue();
		activity.setInputSource(InputSourceEnum.DEDICATED_SCHEMA);
		return activity;
	}

}
