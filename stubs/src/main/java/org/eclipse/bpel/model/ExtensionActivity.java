// Stand-in for the Eclipse BPEL model (not on Maven Central): the <extensionActivity> element.
package org.eclipse.bpel.model;

public interface ExtensionActivity extends Activity {
}
