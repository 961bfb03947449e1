package com.tibco.json.xml.runtime.partialresponse;

import java.io.Reader;
import java.util.List;

/**
 * Makes the stylesheet that reduces a response to the fields that a client asked for (its fields parameter).
 */
public interface JSONPartialResponseGenerator {

	/**
	 * The stylesheet that keeps, below the response's root element, only the fields named (paths such as
	 * "address/city"); null when no field is named.
	 */
	Reader generateXSLT(List<String> fields, String namespace) throws Exception;
}
