/*
 * Adapts a ConfigPropsProvider to the ConfigProps interface. Each getter forwards its byte id
 * unchanged. Iteration lists the ids found by reflecting over the byte constants of the interfaces
 * that the provider's class and its superclasses implement.
 */
package com.tibco.bw.plugin.config.impl;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

/**
 * The ConfigProps of one provider: each call goes to the provider. Its ids are the byte constants
 * of the ConfigProps interfaces that the provider implements.
 */
public class ConfigPropsImpl implements ConfigProps {

	private final ConfigPropsProvider provider;

	public ConfigPropsImpl(ConfigPropsProvider provider) {
		this.provider = provider;
	}

	public String getPropertyValueAsString(byte pName) {
		return provider.getPropertyValueAsString(pName);
	}

	public boolean getPropertyValueAsBoolean(byte pName) {
		return provider.getPropertyValueAsBoolean(pName);
	}

	public ConfigProps getPropertyValueAsConfigProps(byte pName) {
		return provider.getPropertyValueAsConfigProps(pName);
	}

	public List<ConfigProps> getPropertyValueAsConfigPropsList(byte pName) {
		return provider.getPropertyValueAsConfigPropsList(pName);
	}

	public List<Param> getPropertyValueAsParamList(byte pName) {
		return provider.getPropertyValueAsParamList(pName);
	}

	public Iterator<Byte> iterator() {
		TreeSet<Byte> ids = new TreeSet<Byte>();
		// Walks the class chain up to Object but takes only each class's directly declared
		// interfaces; getFields on an interface still returns constants inherited from its
		// superinterfaces.
		for (Class<?> c = provider.getClass(); c != null; c = c.getSuperclass()) {
			for (Class<?> i : c.getInterfaces()) {
				for (Field f : i.getFields()) {
					// The TreeSet drops duplicate ids and yields them in ascending signed order,
					// e.g. -1 before 11.
					if (f.getType() == byte.class && Modifier.isStatic(f.getModifiers())) {
						try {
							ids.add(f.getByte(null));
						} catch (IllegalAccessException e) {
							// Interface constants are public, so reading them is not expected to
							// fail.
							throw new IllegalStateException(e);
						}
					}
				}
			}
		}
		return ids.iterator();
	}
}
