/*
 * Gives the service program call activity its advanced properties section by pointing the shared
 * AS400 advanced section at the ServiceProgramCall model.
 */
package com.tibco.bw.palette.as400.design.serviceprogramcall;

import com.tibco.bw.palette.as400.design.section.AbstractAS400AdvanceSection;
import com.tibco.bw.palette.as400.model.as400.ServiceProgramCall;

public class ServiceProgramCallAdvancedSection extends AbstractAS400AdvanceSection {

	@Override
	protected Class<?> getModelClass() {
		return ServiceProgramCall.class;
	}

}
