// Stand-in for the Eclipse WSDL model (not on Maven Central): the output of a port type's operation.
package org.eclipse.wst.wsdl;

public interface Output extends MessageReference {
}
