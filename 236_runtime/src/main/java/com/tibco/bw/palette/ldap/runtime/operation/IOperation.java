/*
 * Contract for one LDAP operation: execute runs it on a connection with input attributes and
 * configuration parameters, using the logger and shared resource supplied through the setters.
 */
package com.tibco.bw.palette.ldap.runtime.operation;

import com.tibco.bw.palette.ldap.runtime.result.IResult;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.ldap.runtime.LDAPConnectionResource;

import java.util.HashMap;

import org.apache.directory.ldap.client.api.LdapConnection;

public interface IOperation {

	IResult execute(LdapConnection connection,
			HashMap<String, String> attrOfInput,
			HashMap<String, String> parameterOfConfig);
	void setLogger(ActivityLogger activityLogger) ;
	void setSharedResource(LDAPConnectionResource sharedResource);
}
