/*
 * Gives the program call activity its advanced property section, with ProgramCall as the model
 * class and everything else inherited.
 */
package com.tibco.bw.palette.as400.design.programcall;

import com.tibco.bw.palette.as400.design.section.AbstractAS400AdvanceSection;
import com.tibco.bw.palette.as400.model.as400.ProgramCall;

public class ProgramCallAdvancedSection extends AbstractAS400AdvanceSection {

	@Override
	protected Class<?> getModelClass() {
		return ProgramCall.class;
	}

}
