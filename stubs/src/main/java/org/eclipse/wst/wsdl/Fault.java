// Stand-in for the Eclipse WSDL model (not on Maven Central): the fault of a port type's operation.
package org.eclipse.wst.wsdl;

public interface Fault extends MessageReference {
}
