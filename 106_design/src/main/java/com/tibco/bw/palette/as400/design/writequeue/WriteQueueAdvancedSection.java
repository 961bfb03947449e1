/*
 * Advanced properties section for the Write Queue activity; all of its behaviour is inherited and
 * configured only by the WriteQueue model class.
 */
package com.tibco.bw.palette.as400.design.writequeue;

import com.tibco.bw.palette.as400.design.section.AbstractAS400AdvanceSection;
import com.tibco.bw.palette.as400.model.as400.WriteQueue;

public class WriteQueueAdvancedSection extends AbstractAS400AdvanceSection {

	@Override
	protected Class<?> getModelClass() {
		return WriteQueue.class;
	}

}
