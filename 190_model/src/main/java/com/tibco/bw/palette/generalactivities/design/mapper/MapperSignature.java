package com.tibco.bw.palette.generalactivities.design.mapper;

import com.tibco.bw.design.api.BWActivitySignature;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.generalactivities.model.Mapper;

import org.eclipse.xsd.XSDElementDeclaration;

/**
 * The signature of the Mapper activity, as its runtime (MapperActivity) passes its input on: its input and its output
 * are both the element that it is configured with (its input QName), among the schemas beside it.
 */
public class MapperSignature extends BWActivitySignature {

	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration configuration) {
		Mapper mapper = (Mapper) getDefaultEMFConfigObject(configuration);
		return mapper == null ? null : ModelHelper.INSTANCE.getXSDElementByQName(mapper, mapper.getInputQName());
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration configuration) {
		return getInputType(configuration);
	}
}
