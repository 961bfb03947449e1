package com.tibco.bw.sharedresource.bc.model.helper;

import javax.xml.namespace.QName;

/** The BC connection's shared resource type, as module properties name it. */
public class BCConstants {

	public static final QName BC_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/bc", "BCConnection", "bcsr");
}
