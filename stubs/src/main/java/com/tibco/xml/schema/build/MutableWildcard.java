// Stand-in for the older XML data API's wildcard under construction: which namespaces' elements it admits.
package com.tibco.xml.schema.build;

import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.schema.SmSchema;

public interface MutableWildcard extends SmParticleTerm, com.tibco.xml.schema.SmWildcard {

	void setSchema(SmSchema schema);

	/** Checks the wildcard once it is complete (errors go to the reporter, when one is given). */
	void resolveAndCheck(Object errorReporter);

	/** 0 strict, 1 lax, 2 skip. */
	void setProcessContents(int processContents);

	void addAllowedNamespace(String namespace);
}
