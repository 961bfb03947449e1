/*
 * Points the shared activity-pool property section at the GetConfig model class.
 */
package com.tibco.bw.palette.mq.design.get;

import com.tibco.bw.palette.mq.design.BaseActivityPoolSection;
import com.tibco.bw.palette.mq.mqmodel.GetConfig;

public class ActivityPoolSection extends BaseActivityPoolSection {

	@Override
	protected Class<?> getModelClass() {
		return GetConfig.class;
	}

}
