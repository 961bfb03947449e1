// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.sec;

import com.tibco.bx.api.BxOrganizationList;
import com.tibco.bx.api.BxSystem;
import com.tibco.bx.api.sec.BxSystemAction;
import javax.security.auth.Subject;

/** The organisations that a subject may act for; the engine here has none, so every list is empty. */
public class BxAuthHelper {

	public static BxOrganizationList listAuthorisedOrgs(BxSystem system, BxSystemAction action, Subject subject) {
		return new BxOrganizationList();
	}
}
