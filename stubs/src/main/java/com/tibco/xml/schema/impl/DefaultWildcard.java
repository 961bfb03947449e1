// Stand-in for the older XML data API's wildcard (xs:any): the namespaces whose elements it admits.
package com.tibco.xml.schema.impl;

import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.schema.SmSchema;
import com.tibco.xml.schema.build.MutableWildcard;

import java.util.LinkedHashSet;
import java.util.Set;

public class DefaultWildcard implements MutableWildcard {

	private SmSchema schema;

	private int processContents;

	private final Set<String> allowedNamespaces = new LinkedHashSet<String>();

	public void setSchema(SmSchema schema) {
		this.schema = schema;
	}

	public void resolveAndCheck(Object errorReporter) {
		if (processContents < 0 || processContents > 2) {
			throw new IllegalStateException("process contents " + processContents);
		}
	}

	public void setProcessContents(int processContents) {
		this.processContents = processContents;
	}

	public void addAllowedNamespace(String namespace) {
		allowedNamespaces.add(namespace);
	}


	public String getName() {
		return null;
	}

	public SmSchema getSchema() {
		return schema;
	}

	public ExpandedName getExpandedName() {
		return null;
	}
}
