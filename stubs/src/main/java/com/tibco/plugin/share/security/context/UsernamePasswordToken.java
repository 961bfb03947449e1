// Stand-in for the older plug-in framework's security context: a user name and password token.
package com.tibco.plugin.share.security.context;

public interface UsernamePasswordToken {

	String getUsername();

	String getPassword();
}
