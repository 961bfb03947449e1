// Stand-in for the administration domain's user store (a sign-in service, not rebuilt): no domain is
// reachable here, so it holds no users and every look-up fails.
package com.tibco.pof.authorization;

import com.tibco.pof.entity.EntityNotFoundException;

public class AuthorizationDomain {

	private static final AuthorizationDomain INSTANCE = new AuthorizationDomain();

	/** A user of the domain. */
	public interface User {

		boolean matchCredential(PasswordCredential credential);
	}

	public static AuthorizationDomain instance() {
		return INSTANCE;
	}

	public User getUserByName(String name) throws EntityNotFoundException {
		throw new EntityNotFoundException("No user " + name + " in the authorization domain");
	}
}
