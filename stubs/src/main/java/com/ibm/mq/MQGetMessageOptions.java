// Stand-in for the MQ client's get options: only what the project calls.
package com.ibm.mq;

import com.ibm.mq.constants.MQConstants;

/** What a get asks for (options, match options, wait) and, after it, the group and segment status of the message got. */
public class MQGetMessageOptions {

	public int options = MQConstants.MQGMO_NO_WAIT;

	public int matchOptions = MQConstants.MQMO_MATCH_MSG_ID | MQConstants.MQMO_MATCH_CORREL_ID;

	public int waitInterval;

	public char segmentation = MQConstants.MQSEG_INHIBITED;

	public char groupStatus = MQConstants.MQGS_NOT_IN_GROUP;

	public char segmentStatus = MQConstants.MQSS_NOT_A_SEGMENT;
}
