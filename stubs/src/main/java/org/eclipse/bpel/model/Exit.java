// Stand-in for the Eclipse BPEL model (not on Maven Central): the <exit> element.
package org.eclipse.bpel.model;

public interface Exit extends Activity {
}
