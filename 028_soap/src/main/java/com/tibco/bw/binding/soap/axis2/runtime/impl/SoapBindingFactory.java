/*
 * Creates SOAP service and reference endpoints for the binding runtime from checked binding
 * configurations, and sets up and tears down the shared state they use. activate must run first:
 * it stores the BundleContext in a static field that both create methods and getBundleContext
 * read, initializes the Axis2 configuration and opens a tracker over active bundles. Each create
 * method checks the model type, migrates the model against the endpoint parameters, resolves
 * module properties and then constructs the endpoint. deactivate clears the context, destroys the
 * Axis2 configuration and closes the tracker.
 */
package com.tibco.bw.binding.soap.axis2.runtime.impl;

import com.tibco.bw.binding.runtime.BindingContext;
import com.tibco.bw.binding.runtime.BindingException;
import com.tibco.bw.binding.runtime.BindingFactory;
import com.tibco.bw.binding.runtime.IllegalBindingConfigurationException;
import com.tibco.bw.binding.runtime.ReferenceBinding;
import com.tibco.bw.binding.runtime.config.BindingConfiguration;
import com.tibco.bw.binding.soap.BWSOAPBindingCoreException;
import com.tibco.bw.binding.soap.BWSOAPBindingException;
import com.tibco.bw.binding.soap.BWSOAPIllegalBindingConfigurationException;
import com.tibco.bw.binding.soap.SOAPBindingAssert;
import com.tibco.bw.binding.soap.model.axis2.SOAPBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPReferenceBinding;
import com.tibco.bw.binding.soap.model.axis2.SOAPServiceBinding;
import com.tibco.bw.binding.soap.runtime.axis2.SOAPConfig;
import com.tibco.bw.binding.soap.runtime.common.InterceptorCustomizer;
import com.tibco.bw.binding.soap.runtime.common.utils.Utils;
import com.tibco.bw.binding.soap.runtime.common.utils.VersionUtils;
import com.tibco.bw.binding.soap.runtime.reference.SOAPReferenceEndpoint;
import com.tibco.bw.binding.soap.runtime.service.SOAPServiceEndpointRegulator;
import com.tibco.bw.core.runtime.api.ServiceEndpointRegulator;
import com.tibco.neo.localized.LocalizedMessage;

import org.osgi.framework.Bundle;
import org.osgi.framework.BundleContext;
import org.osgi.framework.InvalidSyntaxException;
import org.osgi.util.tracker.BundleTracker;

public class SoapBindingFactory implements BindingFactory {

	/**
	 * Static, so it is shared by every instance and by getBundleContext; it is null before
	 * activate and after deactivate, and the create methods pass whatever it holds at call time.
	 */
	private static BundleContext bundleContext;
	private BundleTracker tracker;

	public void activate(final BundleContext ctx) {
		SOAPBindingAssert.assertNotNull(ctx, "BundleContext");
		bundleContext = ctx;
		/* Init Axis2 */
		SOAPConfig.AXIS_CONFIG_INSTANCE.init();
		// Tracks bundles in the ACTIVE state; InterceptorCustomizer receives tracking callbacks
		// only once open() has been called.
		tracker=new BundleTracker(ctx, Bundle.ACTIVE, new InterceptorCustomizer());
		tracker.open();
		
	}

	@Override
	public ServiceEndpointRegulator createServiceBinding(BindingConfiguration configuration, BindingContext context) 
			throws IllegalBindingConfigurationException, BindingException {

		try {
			SOAPBindingAssert.assertNotNull(configuration, "Service Binding Configuration");
			// isAssignableFrom accepts SOAPServiceBinding and its subclasses; any other model type
			// is rejected before migration starts.
			if (!(SOAPServiceBinding.class.isAssignableFrom(configuration.getBindingModel().getClass()))) {
				final LocalizedMessage locMsg = new LocalizedMessage (ImplMessageBundle.BW_SERVICE_BINDING_CONFIG_ILLEGAL_ERROR);
				throw new BWSOAPIllegalBindingConfigurationException (locMsg);
			}
			// Migration runs before property resolution and construction, so the regulator is
			// built from the migrated model and resolved parameters.
			VersionUtils.
			migrate((SOAPBinding) configuration.getBindingModel(), 
			configuration.getEndpointConfiguration().getParameters());
			Utils.resolveModuleProperties(configuration.getEndpointConfiguration().getParameters(), bundleContext);
			return new SOAPServiceEndpointRegulator(configuration, context, bundleContext);
		}
		catch (BWSOAPBindingCoreException | InvalidSyntaxException exp) {

			// The wrapper message gets four arguments: binding name, application name, application
			// version and the caught exception's class name; the caught exception is kept as the
			// cause.
			final Object[] largs = { configuration.getBindingModel().getName(), context.getApplicationName(),
					context.getApplicationVersion(), exp.getClass().getName() };
			
			final LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_SERVICE_BINDING_CREATE_UNEXPECTED_ERROR, largs);
			
			throw new BWSOAPBindingException(locMsg, exp);
		}
	}

	public void deactivate(int reason) {
		// Cleared first, so getBundleContext returns null from here on, and any later create call
		// passes null to the new endpoint.
		bundleContext = null;
		/* Destroy Axis 2 */
		SOAPConfig.AXIS_CONFIG_INSTANCE.destroy();
		tracker.close();
	}

	public static BundleContext getBundleContext() {
		return bundleContext;
	}

	@Override
	public ReferenceBinding createReferenceBinding(BindingConfiguration referenceBindingConfiguration, BindingContext context)
			throws IllegalBindingConfigurationException, BindingException {
		try {
			SOAPBindingAssert.assertNotNull(referenceBindingConfiguration, "Reference Binding Configuration");
			// Same type gate as the service side, but against SOAPReferenceBinding, with the
			// reference-specific illegal-configuration message.
			if (!(SOAPReferenceBinding.class
					.isAssignableFrom(referenceBindingConfiguration.getBindingModel().getClass()))) {
				final LocalizedMessage locMsg = new LocalizedMessage (ImplMessageBundle.BW_REFERENCE_BINDING_CONFIG_ILLEGAL_ERROR);
				throw new BWSOAPIllegalBindingConfigurationException(locMsg);
			}
			VersionUtils.migrate((SOAPBinding) referenceBindingConfiguration.getBindingModel(), 
				referenceBindingConfiguration.getEndpointConfiguration().getParameters());
	
			Utils.resolveModuleProperties(referenceBindingConfiguration.getEndpointConfiguration().getParameters(), bundleContext);
	
			return new SOAPReferenceEndpoint(referenceBindingConfiguration, context, bundleContext);
		} catch (BWSOAPBindingCoreException | InvalidSyntaxException exp) {
			// Built the same way as the service-side wrapper: binding name, application name,
			// application version and the caught exception's class name, with the original
			// exception as cause.
			final Object[] largs = { referenceBindingConfiguration.getBindingModel().getName(), context.getApplicationName(),
					context.getApplicationVersion(), exp.getClass().getName() };
			final LocalizedMessage locMsg = new LocalizedMessage(ImplMessageBundle.BW_REFERENCE_BINDING_CREATE_UNEXPECTED_ERROR, largs);		
			throw new BWSOAPBindingException(locMsg, exp);
		}
	}
}
