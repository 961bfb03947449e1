// Stand-in for the platform's security principals: only what the project calls.
package com.tibco.security.principals;

import java.security.Principal;
import javax.security.auth.Subject;

/** A principal that puts its credentials into the subject that it is handed. */
public interface SubjectCredentialSetterPrincipal extends Principal {

	void setSubjectsCredentials(Subject subject);
}
