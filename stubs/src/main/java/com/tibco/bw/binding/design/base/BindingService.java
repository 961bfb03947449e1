// Stand-in for the designer's binding service: the binding type factories by binding ID (the designer reads them from
// its extension registry; here they are registered), and new bindings on promoted services.
package com.tibco.bw.binding.design.base;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import com.tibco.amf.sca.model.composite.PromotedService;
import com.tibco.amf.sca.model.extensionpoints.Binding;
import com.tibco.bw.binding.design.base.binding.BindingTypeFactory;
import com.tibco.bw.binding.design.base.binding.IBindingConfigData;

public class BindingService {

	private final Map<String, BindingTypeFactory> factories = new ConcurrentHashMap<String, BindingTypeFactory>();

	public void registerFactory(String bindingId, BindingTypeFactory factory) {
		factories.put(bindingId, factory);
	}

	public BindingTypeFactory getFactoryFor(String bindingId) {
		return factories.get(bindingId);
	}

	/** A binding of the type, made and configured by its factory, added to the service under the name. */
	public Binding addBinding(PromotedService service, String bindingId, String name, IBindingConfigData configData) throws Exception {
		BindingTypeFactory factory = getFactoryFor(bindingId);
		if (factory == null) {
			throw new IllegalArgumentException("No binding type " + bindingId);
		}
		Binding binding = factory.createDefaultBinding(BindingTypeFactory.EndpointType.SERVICE);
		binding.setName(name);
		service.getBindings().add(binding);
		factory.configureBinding(binding, service.getInterface(), BindingTypeFactory.EndpointType.SERVICE, configData);
		return binding;
	}

	/** A binding of the type, made and configured by its factory for a reference, added to the reference under the name. */
	public Binding addBinding(com.tibco.amf.sca.model.componenttype.BaseReference reference, String bindingId, String name,
			IBindingConfigData configData) throws Exception {
		BindingTypeFactory factory = getFactoryFor(bindingId);
		if (factory == null) {
			throw new IllegalArgumentException("No binding type " + bindingId);
		}
		Binding binding = factory.createDefaultBinding(BindingTypeFactory.EndpointType.REFERENCE);
		binding.setName(name);
		reference.getBindings().add(binding);
		factory.configureBinding(binding, reference.getInterface(), BindingTypeFactory.EndpointType.REFERENCE, configData);
		return binding;
	}

	/** The ID of the binding's type: the type whose factory makes bindings of its class; null when none does. */
	public String getBindingId(Binding binding) {
		for (Map.Entry<String, BindingTypeFactory> entry : factories.entrySet()) {
			Binding made = entry.getValue().createDefaultBinding(BindingTypeFactory.EndpointType.REFERENCE);
			if (made != null && made.eClass() == binding.eClass()) {
				return entry.getKey();
			}
		}
		return null;
	}
}
