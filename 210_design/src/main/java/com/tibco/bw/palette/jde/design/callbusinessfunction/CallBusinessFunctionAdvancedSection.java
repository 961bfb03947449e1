/*
 * Ties the shared advanced property section to the Call Business Function activity by naming its
 * model class.
 */
package com.tibco.bw.palette.jde.design.callbusinessfunction;

import com.tibco.bw.palette.jde.design.section.AbstractJDEAdvanceSection;
import com.tibco.bw.palette.jde.model.jde.CallBusinessFunction;

public class CallBusinessFunctionAdvancedSection extends AbstractJDEAdvanceSection {

	@Override
	protected Class<?> getModelClass() {
		return CallBusinessFunction.class;
	}

}
