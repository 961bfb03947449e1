// Stand-in for the older engine's shared JMS constants (not here): the names of the header elements that its JMS senders save.
package com.tibco.plugin.share.jms.impl;

import com.tibco.xml.data.primitive.ExpandedName;

public class JMSDataConstants {

	/** The JMS headers that an activity's configuration sets. */
	public static final ExpandedName JMS_CONFIG_HEADERS = ExpandedName.makeName("ConfigHeaders");

	/** The JMS header of the delivery mode, among the configured headers. */
	public static final ExpandedName JMS_HEADER_DELIVERY_MODE_EN1 = ExpandedName.makeName("JMSDeliveryMode");
}
