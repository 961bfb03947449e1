// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse;

import com.tibco.xml.tns.TargetNamespaceProvider;

/** A parsed document: one fragment of a namespace, read from a location. */
public interface TnsDocument {

	TnsFragment getSingleFragment();

	String getLocation();

	void setLocation(String location);

	void resolveAndCheck(TargetNamespaceProvider components);
}
