// Stand-in for the SCA system policy model of the platform (com.tibco.amf.sca.model.systempolicy): only what the project calls.
package com.tibco.amf.sca.model.systempolicy;

import javax.xml.namespace.QName;

/** The SCA intents that a policy set provides, in the SCA namespace. */
public final class ScaStandardIntents {

	public static final QName AT_LEAST_ONCE = new QName("http://www.osoa.org/xmlns/sca/1.0", "atLeastOnce", "sca");

	private ScaStandardIntents() {
	}
}
