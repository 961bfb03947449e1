/*
 * Inherits all of its controls from AbstractJDEAdvanceSection and only names MonitorRealTime as
 * the model type it edits.
 */
package com.tibco.bw.palette.jde.design.monitorrealtime;

import com.tibco.bw.palette.jde.design.section.AbstractJDEAdvanceSection;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;

public class MonitorRealTimeAdvancedSection extends AbstractJDEAdvanceSection {

	@Override
	protected Class<?> getModelClass() {
		return MonitorRealTime.class;
	}

}
