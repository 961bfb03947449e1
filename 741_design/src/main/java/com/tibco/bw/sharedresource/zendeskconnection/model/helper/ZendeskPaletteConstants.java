package com.tibco.bw.sharedresource.zendeskconnection.model.helper;

import javax.xml.namespace.QName;

/**
 * The Zendesk connection's resource type, as its runtime factory names it.
 */
public interface ZendeskPaletteConstants {

	QName ZENDESK_CONNECTION_QNAME = new QName("http://ns.tibco.com/bw/palette/zendeskconnection", "zendeskconnection");
}
