// Stand-in for the Eclipse WSDL model's definition (not on Maven Central): only the type, which the runtime's caches are keyed by.
package org.eclipse.wst.wsdl;

public interface Definition {
}
