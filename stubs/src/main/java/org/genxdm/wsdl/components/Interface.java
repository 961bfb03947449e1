// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.components;

/** An interface of a WSDL module (a port type, in WSDL 1.1). */
public interface Interface {
    String getName();

    javax.xml.namespace.QName getQName();

    Iterable<Operation> getOperations();

    /** The operation of that local name, or null. */
    default Operation getOperation(String name) {
        for (Operation operation : getOperations()) {
            if (operation.getName().equals(name)) {
                return operation;
            }
        }
        return null;
    }
}
