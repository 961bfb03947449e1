package com.tibco.bw.palette.fhir.runtime.fhircontexthelper;

import ca.uhn.fhir.context.FhirContext;
import ca.uhn.fhir.rest.client.api.IGenericClient;

import com.tibco.bw.palette.fhir.runtime.FhirPluginMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;

/**
 * Singleton Class that returns a FHIR context for supported FHIR releases.
 */
public class FhirContextHelper {

	/**
	 * Created on the first request, then shared by every caller for as long as the class is
	 * loaded.
	 */
	private static volatile FhirContext dstu2context = null;

	// singleton class
	private FhirContextHelper() {

	}
	/**
	 * Provides an instance of the DSTU2 FhirContext class.
	 * Uses DCL to ensure that only one context is created.  
	 * @return the shared DSTU2 context
	 */
	public static FhirContext getDstu2FhirContext(ActivityLogger logger ) {
		if (dstu2context == null) {
			synchronized (FhirContextHelper.class) {
				// Checked again inside the lock so that two threads which both saw null before
				// locking create one context, not two.
				if (dstu2context == null) {
					dstu2context=FhirContext.forDstu2();
					logger.trace(FhirPluginMessageBundle.FHIR_EVENTS,new Object[]{"FHIR DSTU2 context created"});
				}
			}
		}
		return dstu2context;
	}
	/**
	 * Provides a generic FHIR DSTU2 client for the given FHIR server.
	 * @param serverURL The FHIR server for which the client is to be created 
	 * @return Generic client for the given FHIR server 
	 */
	public static IGenericClient getDstu2Client(String serverURL, ActivityLogger logger) {

		// The logger must be non-null here. Every call builds a new client; only the context
		// beneath it is shared.
		logger.trace(FhirPluginMessageBundle.FHIR_EVENTS,new Object[]{"Creating DSTU2 generic client for server : "+serverURL});
		return getDstu2FhirContext(logger).newRestfulGenericClient(serverURL);
	}
}
