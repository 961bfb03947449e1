// Stand-in for the Eclipse BPEL validator (not on Maven Central): adapts BPEL model objects to validator nodes, through
// the DOM elements that they keep (the model query does the same for every model).
package org.eclipse.bpel.validator.factory;

import org.eclipse.bpel.validator.helpers.ModelQueryImpl;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.emf.common.notify.impl.AdapterFactoryImpl;

public class BPELValidatorAdapterFactory extends AdapterFactoryImpl {

	public static final BPELValidatorAdapterFactory INSTANCE = new BPELValidatorAdapterFactory();

	@Override
	public boolean isFactoryForType(Object type) {
		return type == INode.class;
	}

	@Override
	public Object adapt(Object target, Object type) {
		return type == INode.class ? ModelQueryImpl.getModelQuery().adapt(target, INode.class, 0) : null;
	}
}
