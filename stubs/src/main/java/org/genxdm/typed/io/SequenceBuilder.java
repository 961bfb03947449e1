// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed.io;

import java.util.List;

import javax.xml.namespace.QName;

import org.genxdm.exceptions.GenXDMException;
import org.genxdm.io.FragmentBuilder;

/** Builds the nodes of a typed sequence from content events; A is the atom type of its values. */
public interface SequenceBuilder<N, A> extends FragmentBuilder<N>, SequenceHandler<A> {
    /** An element annotated with a schema type (null for none). */
    void startElement(String namespaceURI, String localName, String prefix, QName type) throws GenXDMException;

    /** Text made of typed values, written in their canonical form, separated by spaces. */
    void text(List<? extends A> data) throws GenXDMException;
}
