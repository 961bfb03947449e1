/*
 * Binds the browse activity's pool settings section to the BrowseConfig model class; all other
 * behavior is inherited.
 */
package com.tibco.bw.palette.mq.design.browse;

import com.tibco.bw.palette.mq.design.BaseActivityPoolSection;
import com.tibco.bw.palette.mq.mqmodel.BrowseConfig;

public class ActivityPoolSection extends BaseActivityPoolSection {

	@Override
	protected Class<?> getModelClass() {
		return BrowseConfig.class;
	}

}
