/*
 * Binds the shared activity pool property section to the InquireConfig model class.
 */
package com.tibco.bw.palette.mq.design.inquire;

import com.tibco.bw.palette.mq.design.BaseActivityPoolSection;
import com.tibco.bw.palette.mq.mqmodel.InquireConfig;

public class ActivityPoolSection extends BaseActivityPoolSection
{
	@Override
	protected Class<?> getModelClass()
	{
		return InquireConfig.class;
	}
}
