// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.typed.io;

import org.genxdm.io.FragmentBuilder;

/** Builds the nodes of a typed sequence from content events; A is the atom type of its values. */
public interface SequenceBuilder<N, A> extends FragmentBuilder<N> {
}
