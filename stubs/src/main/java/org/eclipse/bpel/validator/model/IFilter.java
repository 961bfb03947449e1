// Stand-in for the Eclipse BPEL validator (not on Maven Central): selects nodes or values.
package org.eclipse.bpel.validator.model;

public interface IFilter<T> {

	boolean select(T object);
}
