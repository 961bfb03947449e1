// Stand-in for the Eclipse BPEL validator (not on Maven Central): adapts XPath function metadata for the XPath
// rules, which are not rebuilt here; it adapts nothing.
package org.eclipse.bpel.validator.factory;

import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;

public class FunctionMetaValidatorAdapterFactory extends AdapterFactoryImpl {

	public static final FunctionMetaValidatorAdapterFactory INSTANCE = new FunctionMetaValidatorAdapterFactory();
}
