// Stand-in for the Eclipse BPEL model (not on Maven Central): the <empty> element.
package org.eclipse.bpel.model;

public interface Empty extends Activity {
}
