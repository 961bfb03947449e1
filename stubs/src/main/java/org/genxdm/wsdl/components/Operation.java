// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.components;

import org.genxdm.io.ContentHandler;

/** An operation of a port type. */
public interface Operation {
    String getName();

    /** The name, in the target namespace of the module. */
    javax.xml.namespace.QName getQName();

    /** The port type that holds the operation. */
    Object getParent();

    Iterable<MessageReference> getMessages();

    /** The fault of that name, or null. */
    default org.genxdm.wsdl.v11.MessageReference getFault(String name) {
        for (MessageReference message : getMessages()) {
            if (message.isFault() && message.getName().equals(name)) {
                return (org.genxdm.wsdl.v11.MessageReference) message;
            }
        }
        return null;
    }

    /** The pattern that the order of its input and output gives. */
    org.genxdm.wsdl.patterns.MessageExchangePattern getPattern();

    /** Writes the operation's documentation content to the handler. */
    void getDocumentation(ContentHandler handler);
}
