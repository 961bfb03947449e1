/*
 * Binds the shared activity-pool section to the request-reply model class.
 */
package com.tibco.bw.palette.mq.design.reqreply;

import com.tibco.bw.palette.mq.design.BaseActivityPoolSection;
import com.tibco.bw.palette.mq.mqmodel.ReqReplyConfig;

public class ActivityPoolSection extends BaseActivityPoolSection {

	protected Class<?> getModelClass(){
		return ReqReplyConfig.class;
	}
}
