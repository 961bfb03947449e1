package com.tibco.bw.tools.migrator;

import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.ServiceLoader;

/**
 * The register of the older shared resources' configuration providers: the provider factories that
 * the plug-ins list in META-INF/services, keyed by the resource type (file extension) each declares.
 * When two factories declare one type, the first one found stays and the other is ignored.
 */
public class BW5SharedResourceConfigPropsProviderFactory {

	private final Map<String, SharedResourceConfigPropsProviderFactory> factories = new HashMap<String, SharedResourceConfigPropsProviderFactory>();

	public BW5SharedResourceConfigPropsProviderFactory() {
		for (SharedResourceConfigPropsProviderFactory factory : ServiceLoader.load(
				SharedResourceConfigPropsProviderFactory.class,
				BW5SharedResourceConfigPropsProviderFactory.class.getClassLoader())) {
			factories.putIfAbsent(factory.getFactoryProviderType(), factory);
		}
	}

	/**
	 * A new provider of the shared resource stored under that project path, from the factory of its
	 * file extension; null when the resource cannot be read, or when no factory is registered for its
	 * type (a resource that its migrator reads itself, such as a MongoDB connection).
	 */
	public ConfigPropsProvider getProviderFor(String sharedResourceURI) {
		String type = sharedResourceURI.substring(sharedResourceURI.lastIndexOf('.') + 1);
		SharedResourceConfigPropsProviderFactory factory = factories.get(type);
		if (factory == null) {
			return null;
		}
		return factory.getNewProvider(sharedResourceURI);
	}
}
