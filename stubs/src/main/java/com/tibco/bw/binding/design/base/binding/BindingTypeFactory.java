// Stand-in for the designer's binding type extension: the factory of one binding type's service and reference bindings.
package com.tibco.bw.binding.design.base.binding;

import com.tibco.amf.sca.model.componenttype.BindingAdjunct;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.amf.sca.model.extensionpoints.Interface;

public interface BindingTypeFactory {

	enum EndpointType {
		SERVICE, REFERENCE
	}

	void configureBindingAdjunct(BindingAdjunct bindingAdjunct) throws Exception;

	String getEndpointURI(Binding binding);

	Binding createDefaultBinding(EndpointType endpointType);

	String getDefaultInstanceName(EndpointType endpointType);

	void configureBinding(Binding binding, Interface intf, EndpointType endpointType) throws Exception;

	void configureBinding(Binding binding, Interface intf, EndpointType endpointType, IBindingConfigData configData) throws Exception;
}
