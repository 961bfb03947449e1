/*
 * Reuses the base activity-pool property section, pointed at the PutConfig model class for put
 * activities.
 */
package com.tibco.bw.palette.mq.design.put;

import com.tibco.bw.palette.mq.design.BaseActivityPoolSection;
import com.tibco.bw.palette.mq.mqmodel.PutConfig;

public class ActivityPoolSection extends BaseActivityPoolSection {

	protected Class<?> getModelClass() {
		return PutConfig.class;
	}


}
