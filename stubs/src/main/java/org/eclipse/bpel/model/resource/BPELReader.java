// Stand-in for the Eclipse BPEL model's reader (not on Maven Central): the reader that hands extension elements to
// their deserializers; here the model's elements read themselves from the DOM, and nothing of the reader is called.
package org.eclipse.bpel.model.resource;

public class BPELReader {
}
