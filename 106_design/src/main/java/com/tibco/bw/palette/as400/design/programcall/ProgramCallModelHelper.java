/*
 * Creates a new program call activity model through the EMF factory and starts it with the
 * dedicated-schema input source.
 */
package com.tibco.bw.palette.as400.design.programcall;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.as400.model.as400.As400Factory;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.ProgramCall;

import org.eclipse.emf.ecore.EObject;

public class ProgramCallModelHelper extends BWAbstractModelHelper {
	public EObject createInstance() {
		ProgramCall activity = As400Factory.eINSTANCE.createProgramCall();
		// Because the source is not BINARY, the signature builds input and output from the schema
		// list rather than from a bytes element.
		activity.setInputSource(InputSourceEnum.DEDICATED_SCHEMA);
		return activity;
	}
}
