/*
 * Registry of the classes each binding type plugin supplies, filled by load from plugin classes
 * and then read by binding type name. Each plugin contributes a name and five classes, stored in
 * five maps under that name. The maps are TreeMaps, so the collection getters iterate in ascending
 * name order, while getBindingTypes keeps load order.
 */
package com.tibco.bw.platform;

import com.tibco.bw.service.plugin.BindingTypePlugin;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class BindingTypes {
	List bindingTypeNames = new ArrayList();
	Map bindingTypeFactoryClasses = new TreeMap();
	Map bindingTypeConfigFactoryClasses = new TreeMap();
	Map wsBindingFactoryClasses = new TreeMap();
	Map servicePartnerFactoryClasses = new TreeMap();
	Map errorReporterContextFactoryClasses = new TreeMap();

	public Collection getBindingTypes() {
		return bindingTypeNames;
	}

	public boolean isValidBindingType(String binding) {
		return bindingTypeNames.contains(binding);
	}

	public Collection getBindingTypeFactoryClasses() {
		return bindingTypeFactoryClasses.values();
	}

	public Class getBindingTypeFactoryClass(String id) {
		return (Class) bindingTypeFactoryClasses.get(id);
	}

	public Collection getBindingTypeConfigFactoryClasses() {
		return bindingTypeConfigFactoryClasses.values();
	}

	public Class getBindingTypeConfigFactoryClass(String id) {
		return (Class) bindingTypeConfigFactoryClasses.get(id);
	}

	public Class getWsBindingFactoryClass(String id) {
		return (Class) wsBindingFactoryClasses.get(id);
	}

	public Class getServicePartnerFactoryClass(String id) {
		return (Class) servicePartnerFactoryClasses.get(id);
	}

	public Collection getErrorReporterContextFactoryClasses() {
		return errorReporterContextFactoryClasses.values();
	}

	public Class getErrorReporterContextFactoryClass(String id) {
		return (Class) errorReporterContextFactoryClasses.get(id);
	}

	/**
	 * A null plugin name fails at containsKey, since a TreeMap with natural ordering rejects null
	 * keys, and the failure is reported through the wrapper in the catch.
	 */
	void load(Class[] classes) {
		for (int i = 0; i < classes.length; i++) {
			try {
				BindingTypePlugin btPlugin = (BindingTypePlugin) classes[i].newInstance();
				String id = btPlugin.getBindingTypeName();
				// This duplicate exception is caught by the catch below and rethrown wrapped, so
				// the caller sees the generic message with this one as its cause.
				if (bindingTypeFactoryClasses.containsKey(id)) {
					throw new RuntimeException(
					        "There is more than one plugin for the following binding type:" + id);
				}
				// The name is added before the classes are stored, so if a plugin getter throws,
				// the name and some maps already hold entries when load stops.
				bindingTypeNames.add(id);

				bindingTypeFactoryClasses.put(id, btPlugin.getBindingTypeFactoryClass());
				bindingTypeConfigFactoryClasses.put(id, btPlugin.getBindingTypeConfigFactoryClass());
				wsBindingFactoryClasses.put(id, btPlugin.getWsBindingFactoryClass());
				servicePartnerFactoryClasses.put(id, btPlugin.getServicePartnerFactoryClass());
				errorReporterContextFactoryClasses.put(id,
				        btPlugin.getErrorReporterContextFactoryClass());
			} catch (Throwable t) {
				String msg = "Exception caught while loading the Service plugins [binding types]";
				throw new RuntimeException(msg, t);
			}
		}
	}

	BindingTypes() {
	}
}
