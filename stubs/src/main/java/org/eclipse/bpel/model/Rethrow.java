// Stand-in for the Eclipse BPEL model (not on Maven Central): the <rethrow> element.
package org.eclipse.bpel.model;

public interface Rethrow extends Activity {
}
