package com.tibco.bw.sharedresource.googlepubsub.model.helper;

import javax.xml.namespace.QName;

/**
 * Names of the Google Pub/Sub connection shared resource.
 */
public class GooglePubSubConstants {

	/** The resource's type, as the palette's sections pick it. */
	public static final QName GOOGLEPUBSUBCONNECTION_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/googlepubsub",
			"GooglePubSubConnection", "googlepubsub");
}
