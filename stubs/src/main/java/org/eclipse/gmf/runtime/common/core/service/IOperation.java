// Stand-in for GMF's service operation (GMF's runtime is not on Maven Central): a request that a provider answers.
package org.eclipse.gmf.runtime.common.core.service;

public interface IOperation {

	Object execute(IProvider provider);
}
