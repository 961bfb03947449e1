// Stand-in for the Eclipse BPEL model (not on Maven Central): the <assign> element.
package org.eclipse.bpel.model;

public interface Assign extends Activity {
}
