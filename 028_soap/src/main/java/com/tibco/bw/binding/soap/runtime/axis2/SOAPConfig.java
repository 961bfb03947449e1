/*
 * Holds one process-wide Axis2 configuration context and a concurrent map of binding metadata
 * elements keyed by string. init must run before the getters or destroy are used, because it
 * creates the configurator, the context and the map. destroy then shuts down the configurator
 * first and the context second.
 */
package com.tibco.bw.binding.soap.runtime.axis2;

import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.axis2.runtime.impl.ImplMessageBundle;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.concurrent.ConcurrentHashMap;

import org.apache.axiom.om.OMElement;
import org.apache.axis2.AxisFault;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.context.ConfigurationContextFactory;
import org.apache.axis2.engine.AxisConfiguration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public enum SOAPConfig {

	AXIS_CONFIG_INSTANCE;

	/**
	 * Null until init runs, and replaced on every later init.
	 */
	ConfigurationContext contextConfig;
	private AxisBindingConfigurator configurator;

	/**
	 * Replaced by a new empty map on each init, so entries added before a re-init are lost.
	 */
	private ConcurrentHashMap<String, OMElement> binding_metadata_map;

	private final Logger logger = LoggerFactory
			.getLogger("com.tibco.bw.binding.soap");

	/**
	 * @return the contextConfig
	 */
	public ConfigurationContext getContextConfig() {
		return contextConfig;
	}

	/**
	 * Delegates to the context, so init must have run first.
	 */
	public AxisConfiguration getAxisConfiguration() {
		return contextConfig.getAxisConfiguration();
	}

	/**
	 * @return the binding_metadata
	 */
	public ConcurrentHashMap<String, OMElement> getBindingMetadata() {
		return binding_metadata_map;
	}

	public void init() {
		try {
			// ~ get the Axis context configuration
			binding_metadata_map = new ConcurrentHashMap<String, OMElement>();
			configurator = new AxisBindingConfigurator();
			// The configurator is initialised before the factory builds the context from it.
			configurator.init();
			contextConfig = ConfigurationContextFactory
					.createConfigurationContext(configurator);
			contextConfig.setContextRoot("");
			contextConfig.setServicePath("");
		} catch (Throwable exp) {
			// Any failure, errors included, is wrapped; only the thrown class name goes into the
			// localized message, and the original is kept as the cause.
			Object[] largs = new Object[] { exp.getClass().getName() };
			LocalizedMessage locMsg = new LocalizedMessage(
					ImplMessageBundle.BW_BINDING_CONFIGURATION_EXCP, largs);
			throw new BWSOAPBindingCoreException(locMsg, exp);
		}
	}

	public void destroy() {
		try {
			// Only an AxisFault is turned into the binding exception; other failures propagate
			// unchanged.
			configurator.destroy();
			contextConfig.terminate();
		} catch (AxisFault exp) {
			Object[] largs = new Object[] { exp.getClass().getName() };
			LocalizedMessage locMsg = null;
			locMsg = new LocalizedMessage(
					ImplMessageBundle.BW_BINDING_DESTROY_EXCP, largs);
			throw new BWSOAPBindingCoreException(locMsg, exp);
		}
	}

}
