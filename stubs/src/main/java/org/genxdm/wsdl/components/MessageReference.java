// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.wsdl.components;

import javax.xml.namespace.QName;

import org.genxdm.wsdl.patterns.Direction;

/** An input, output or fault of an operation. */
public interface MessageReference {
    /** The name given to the input, output or fault. */
    String getName();

    /** The name, in the target namespace of the module. */
    QName getQName();

    /** The name of the element that stands for it: input, output or fault. */
    QName getElementQName();

    /** IN or OUT; null for a fault. */
    Direction getDirection();

    /** The name of the message that an input or output refers to. */
    QName getContentDefinition();

    /** The name of the message that a fault refers to. */
    QName getFaultDefinition();

    boolean isFault();
}
