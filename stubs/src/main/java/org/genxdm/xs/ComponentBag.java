// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs;

import org.genxdm.xs.types.ComplexType;

/** The components that a schema cache holds. */
public interface ComponentBag {
    Iterable<ComplexType> getComplexTypes();
}
