package com.tibco.bw.tools.migrator;

import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.plugin.config.impl.ConfigPropsProvider;
import com.tibco.bw.plugin.config.impl.SharedResourceConfigPropsProviderFactory;

import java.util.HashMap;
import java.util.List;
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
	 * file extension; null when the resource cannot be read. Where no factory is registered for the
	 * resource's type, a provider that refuses every lookup with an IllegalArgumentException: the
	 * migrators of such types (WebSphere MQ's) read the resource's XML, not its configuration.
	 */
	public ConfigPropsProvider getProviderFor(String sharedResourceURI) {
		String type = sharedResourceURI.substring(sharedResourceURI.lastIndexOf('.') + 1);
		SharedResourceConfigPropsProviderFactory factory = factories.get(type);
		return factory != null ? factory.getNewProvider(sharedResourceURI) : new Refusing(type);
	}

	private static final class Refusing implements ConfigPropsProvider {

		private final String type;

		Refusing(String type) {
			this.type = type;
		}

		private IllegalArgumentException refused() {
			return new IllegalArgumentException("There is no ConfigPropsProvider registered for shared resource type: " + type);
		}

		public String getPropertyValueAsString(byte propId) {
			throw refused();
		}

		public boolean getPropertyValueAsBoolean(byte propId) {
			throw refused();
		}

		public ConfigProps getPropertyValueAsConfigProps(byte propId) {
			throw refused();
		}

		public List<ConfigProps> getPropertyValueAsConfigPropsList(byte propId) {
			throw refused();
		}

		public List<Param> getPropertyValueAsParamList(byte propId) {
			throw refused();
		}
	}
}
