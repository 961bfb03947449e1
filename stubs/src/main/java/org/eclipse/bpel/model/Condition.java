// Stand-in for the Eclipse BPEL model (not on Maven Central): the <condition> of an if, while or repeatUntil.
package org.eclipse.bpel.model;

public interface Condition extends Expression {
}
