// Stand-in for the older XML engine's namespace-fragment model: only what the project calls.
package com.tibco.xml.tns.parse.helpers;

import com.tibco.xml.tns.parse.TnsFragmentedNamespace;

/** A namespace put together from fragments; a kind's own namespace extends it. */
public class TnsFragmentedNamespaceImpl implements TnsFragmentedNamespace {
}
