package com.tibco.bw.service.config.common;

import com.tibco.bw.service.config.PartnerBindingConfiguration;
import com.tibco.bw.service.config.errors.PartnerErrorReporterContext;
import com.tibco.xml.data.primitive.ExpandedName;

import java.util.List;

/**
 * Points a partner at a service port. getType tells the kinds apart, "local" or "wsdl" in the
 * implementations here. Subtypes may add checks in reportErrors, which appends to the given list
 * rather than throwing.
 */
public interface EndpointReference {

	/**
	 * @return The type of the endpoint reference.
	 */
	public String getType();
	
	/**
	 * @return The name of the service this reference references,
	 * may be null if no service name was specified in the original reference.
	 * may be the default service if the original reference specifies by location or by wsdl. 
	 */
	public ExpandedName getServiceName();

	/**
	 * @return The name of the port being referenced.
	 */
	public String getPortName();


	/**
	 * Run any checks or validations specific to the sub-types of this object.  
	 * Additional errors/warnings can be accumulated.
	 * @param errors A list into which any newly discovered errors/warnings can be accumulated.
	 * @param context Provides context information for error reporting.
	 * @param element A reference to the enclosing XML element, for fine-grained error reporting.
	 */
	public void reportErrors(int level, List errors, PartnerErrorReporterContext context, PartnerBindingConfiguration element);

}
