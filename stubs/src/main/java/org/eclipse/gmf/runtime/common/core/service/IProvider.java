// Stand-in for GMF's service provider (GMF's runtime is not on Maven Central): it says which operations it answers.
package org.eclipse.gmf.runtime.common.core.service;

public interface IProvider {

	boolean provides(IOperation operation);
}
