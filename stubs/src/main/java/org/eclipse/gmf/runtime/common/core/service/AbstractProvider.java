// Stand-in for GMF's base of service providers (GMF's runtime is not on Maven Central): a type only.
package org.eclipse.gmf.runtime.common.core.service;

public abstract class AbstractProvider implements IProvider {
}
