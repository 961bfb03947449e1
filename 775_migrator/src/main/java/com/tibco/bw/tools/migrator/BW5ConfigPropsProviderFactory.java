package com.tibco.bw.tools.migrator;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.ConfigPropsProviderFactory;
import com.tibco.bw.plugin.config.impl.DefaultConfigPropsProvider;
import com.tibco.bw.plugin.descr.ActivityDescriptor;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * The register of the older activities' configuration providers: the provider factories that the
 * plug-ins list in META-INF/services, keyed by the activity type each declares. When two factories
 * declare one type, the first one found stays and the other is ignored.
 */
public class BW5ConfigPropsProviderFactory {

	private final Map<String, ConfigPropsProviderFactory> factories = new HashMap<String, ConfigPropsProviderFactory>();

	public BW5ConfigPropsProviderFactory() {
		for (ConfigPropsProviderFactory factory : ServiceLoader.load(ConfigPropsProviderFactory.class,
				BW5ConfigPropsProviderFactory.class.getClassLoader())) {
			factories.putIfAbsent(factory.getFactoryProviderType(), factory);
		}
	}

	/**
	 * A new provider of the activity's configuration, from the factory of its type; an activity whose type
	 * has none (the process's start and end, and the palettes without one), which the process builder
	 * asks for too, gets the default provider of the common properties.
	 */
	public ConfigPropsProvider getProviderFor(ActivityDescriptor activityDescriptor) {
		ConfigPropsProviderFactory factory = factories.get(activityDescriptor.getType());
		if (factory == null) {
			return new DefaultConfigPropsProvider(activityDescriptor);
		}
		return factory.getNewProvider(activityDescriptor);
	}
}
