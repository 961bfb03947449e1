package com.tibco.bw.sharedresource.marketorest.model.helper;

import javax.xml.namespace.QName;

/**
 * The type of the Marketo connection, as the palette's activities name it.
 */
public class MarketoRESTConstants {

	public static final QName MARKETOREST_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/marketorest", "MarketoRest", "marketorest");
}
