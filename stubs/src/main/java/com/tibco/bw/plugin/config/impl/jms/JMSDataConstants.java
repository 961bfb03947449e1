// Stand-in for the older engine's JMS configuration constants (not here): the names of the elements that its JMS activities and application properties save.
package com.tibco.bw.plugin.config.impl.jms;

import com.tibco.xml.data.primitive.ExpandedName;

public class JMSDataConstants {

	/** The JMS headers that an activity's configuration sets. */
	public static final ExpandedName JMS_CONFIG_HEADERS = ExpandedName.makeName("ConfigHeaders");

	/** The JMS header of the delivery mode, among the configured headers. */
	public static final ExpandedName JMS_HEADER_DELIVERY_MODE_EN = ExpandedName.makeName("JMSDeliveryMode");

	/** The name of an application properties resource. */
	public static final ExpandedName JMS_ELEMENT_NAME_EN = ExpandedName.makeName("name");

	/** The application properties, a row each, in the resource's configuration. */
	public static final ExpandedName APP_PROPS_EN = ExpandedName.makeName("AppProps");

	/** A property's name, in its row. */
	public static final ExpandedName PROPERTY_NAME_EN = ExpandedName.makeName("PropertyName");

	/** A property's type (string, boolean, byte, short, char, int, long, float or double), in its row. */
	public static final ExpandedName PROPERTY_TYPE_EN = ExpandedName.makeName("PropertyType");

	/** Whether a property is required or optional, in its row. */
	public static final ExpandedName CARDINALITY_EN = ExpandedName.makeName("Cardinality");
}
