// Stand-in for the WS-Policy model of the platform (com.tibco.amf.sca.model.wspolicy): only what the project calls.
package com.tibco.amf.sca.model.wspolicy;

import com.tibco.amf.sca.model.extensionpoints.Policy;

/** A wsp:Policy element: operator content, plus the SCA policy features, its name and attributes. */
public interface PolicyType extends OperatorContentType, Policy {
}
