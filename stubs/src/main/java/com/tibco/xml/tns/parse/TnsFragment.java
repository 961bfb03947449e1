// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse;

import com.tibco.xml.tns.TargetNamespace;

/** The part of a namespace that one document declares. */
public interface TnsFragment extends TargetNamespace {

	TnsDocument getDocument();
}
