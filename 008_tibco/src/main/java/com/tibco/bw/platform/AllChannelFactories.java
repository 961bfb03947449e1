/*
 * Routes channel creation to per-type ChannelFactory instances kept in a map keyed by channel type
 * name. createFactories builds that map from the binding type factory classes that PluginsLoader
 * finds. It creates each factory by reflection and hands it this registry through its register
 * method. getChannel then picks a factory by the configuration's type name and delegates to it.
 * The map is assigned only in createFactories, so that method must run before getChannel, destroy
 * or any register call.
 */
package com.tibco.bw.platform;

import com.tibco.bw.service.Channel;
import com.tibco.bw.service.ChannelFactory;
import com.tibco.bw.service.config.ec.ChannelConfiguration;
import com.tibco.bw.store.RepoAgent;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Factory for Channels of all types.
 */
public class AllChannelFactories implements ChannelFactory {
	private Logger logger = LoggerFactory.getLogger(AllChannelFactories.class);
	private RepoAgent repoAgent;

	/**
	 * See Javadoc from super class.
	 * @see com.tibco.bw.service.ChannelFactory#getChannel(
	 *                                           com.tibco.bw.service.config.ec.ChannelConfiguration)
	 */
	public Channel getChannel(ChannelConfiguration config) {
		String channelType = config.getType().getName();

		ChannelFactory factory = getChannelFactory(channelType);
		// A type name with no factory, such as one whose plugin failed in createFactories, ends in
		// IllegalArgumentException rather than a null Channel.
		if (factory == null) {
			throw new IllegalArgumentException(
			        "There is no channel factory registered with "
			                                                       + "the following type: "
			                                                       + channelType);
		}

		return factory.getChannel(config);
	}

	/**
	 * See Javadoc from super class.
	 * @see com.tibco.bw.service.ChannelFactory#destroy()
	 */
	public void destroy() {
		// Destroys each registered factory but leaves the map filled, so lookups still return them
		// afterwards.
		Iterator it = factories.values().iterator();
		while (it.hasNext()) {
			ChannelFactory factory = (ChannelFactory) it.next();
			factory.destroy();
		}
	}

	public ChannelFactory getChannelFactory(String channelType) {
		return (ChannelFactory) factories.get(channelType);
	}

	/**
	 * A second registration under the same type replaces the first, and the replaced factory is
	 * not destroyed here.
	 */
	public void registerChannelFactory(String channelType, ChannelFactory factory) {
		factories.put(channelType, factory);
	}

	public void unregisterChannelFactory(String channelType) {
		factories.remove(channelType);
	}

	protected Map getFactories() {
		return factories;
	}

	protected Map factories;

	/**
	 * Calling this again replaces the map and drops the factories registered by earlier calls.
	 */
	public void createFactories(Class propFile, Object httpServerManager) {
		factories = new HashMap();

		PluginsLoader loader = PluginsLoader.getInstance();
		BindingTypes bindingTypes = loader.getBindingTypes();

		Iterator it = bindingTypes.getBindingTypeFactoryClasses().iterator();
		while (it.hasNext()) {
			Class factoryClass = (Class) it.next();
			ChannelFactory factory = null;
			try {
				factory = (ChannelFactory) factoryClass.newInstance();
				// Only this one class gets the server manager, through a setHttpServerManager
				// method whose parameter type is the propFile class passed in.
				if (factoryClass.getName().equals("com.tibco.bw.service.binding.bwhttp.impl" +
				        ".DefaultBwHttpChannelFactory")) {
					Method method = factoryClass.getMethod("setHttpServerManager", propFile);
					method.invoke(factory, httpServerManager);
				}
				Method register = factoryClass.getMethod("register", AllChannelFactories.class);
				register.invoke(factory, this);
			} catch (Throwable t) {
				logger.error("Error creating channel factories", t);
			}
		}
	}

	public RepoAgent getRepoAgent() {
		return repoAgent;
	}

	public AllChannelFactories(RepoAgent repoAgent) {
		this.repoAgent = repoAgent;
	}
}
