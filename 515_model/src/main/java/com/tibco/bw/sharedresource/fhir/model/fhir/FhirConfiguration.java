/*
 * Declares the shared resource's configuration model: a substitutable object carrying a server
 * version string and a server URL string.
 */
package com.tibco.bw.sharedresource.fhir.model.fhir;

import com.tibco.neo.svar.svarmodel.SubstitutableObject;

public abstract interface FhirConfiguration
    extends SubstitutableObject
{
	public abstract String getServerVersion();
	
	public abstract void setServerVersion(String value);
	
	public abstract String getServerUrl();

	public abstract void setServerUrl(String value);

}
