// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs.types;

public interface AtomicType extends SimpleType {
}
