/*
 * Points the shared activity-pool property section at the publisher configuration model class.
 */
package com.tibco.bw.palette.mq.design.pub;

import com.tibco.bw.palette.mq.design.BaseActivityPoolSection;
import com.tibco.bw.palette.mq.mqmodel.PublisherConfig;

public class ActivityPoolSection extends BaseActivityPoolSection {

	@Override
	protected Class<?> getModelClass() {

		return PublisherConfig.class;
	}

}
