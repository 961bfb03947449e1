// Stand-in for the process engine (not rebuilt): only what the project calls.
package com.tibco.bx.api;

import javax.security.auth.Subject;

/** Told the credentials that the engine's organisation checks use. */
public interface BxOrganizationAware {

	void setSubjectsCredentials(Subject subject);
}
