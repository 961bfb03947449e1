/*
 * Creates new ServiceProgramCall activity models for the designer, each starting with its input
 * source set to the dedicated schema option.
 */
package com.tibco.bw.palette.as400.design.serviceprogramcall;

import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.palette.as400.model.as400.As400Factory;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.ServiceProgramCall;

import org.eclipse.emf.ecore.EObject;

public class ServiceProgramCallModelHelper extends BWAbstractModelHelper {

	public ServiceProgramCallModelHelper() {
		super();
	}
	@Override
	public EObject createInstance() {
		ServiceProgramCall activity = As400Factory.eINSTANCE
				.createServiceProgramCall();

		
			// The signature class reads this value; anything other than BINARY makes it build
			// input and output elements from the schema list instead of a base64 bytes element.
			activity.setInputSource(InputSourceEnum.DEDICATED_SCHEMA);
		return activity;
	}
	
}
