/*
 * Creates, replaces and deletes dependency handlers for the message body schema shared resource,
 * keeping one handler per key built from the context's deployment unit and module names and
 * versions. create builds a reference descriptor from the context's configuration map, wraps it in
 * a new handler and stores it under that key. update deletes any stored handler for the key before
 * calling create, and delete removes and destroys it. start and stop only write debug messages.
 */
package com.tibco.bw.sharedresource.mqmessagebody.runtime;

import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.HashMap;
import java.util.Map;

public class MqMessageBodyResourceFactory implements SharedResourceFactory {

	/**
	 * Keyed by resourceKey; a second create for the same key overwrites the entry, while update
	 * destroys the previous handler first.
	 */
	private final Map<String, ResourceDependencyHandler> handlers = new HashMap<String, ResourceDependencyHandler>();

	@Override
	public String getName() {
		return "WebSphere MQ Message Body Schema Resource Factory";
	}

	@Override
	public void delete(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			final String msg = "Deleting MQ Message Body Schema shared resource "
					+ resourceKey(context);
			context.getSharedResourceLogger().debug(Messages.DEBUG,
					new String[] { msg });
		}
		// Removing before destroying takes the handler out of the map even if destroy throws; an
		// unknown key yields null and nothing is destroyed.
		final ResourceDependencyHandler handler = this.handlers
				.remove(resourceKey(context));

		if (handler != null) {
			handler.destroy();
		}

	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		// The key is rebuilt from the context on each call, so the context must report the same
		// names and versions it reported at create time.
		if (this.handlers.containsKey(resourceKey(context))) {
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				final String msg = "Updating existing MQ Message Body Schema shared resource "
						+ resourceKey(context);
				context.getSharedResourceLogger().debug(Messages.DEBUG,
						new String[] { msg });
			}
			// delete logs, then removes and destroys the old handler before the replacement is
			// built.
			delete(context);
		}
		return create(context);
	}

	@Override
	public ResourceDependencyHandler create(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			final String msg = "Creating MQ Message Body Schema shared resource "
					+ resourceKey(context);
			context.getSharedResourceLogger().debug(Messages.DEBUG,
					new String[] { msg });
		}

		// If building fails, MqMessageBodySRException propagates and nothing is stored.
		ResourceReferenceDescriptor resRefDesc = buildDescriptor(context);

		ResourceDependencyHandler handler = new ResourceDependencyHandler(
				resRefDesc);

		this.handlers.put(resourceKey(context), handler);
		return handler;
	}

	@Override
	public void start(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			final String msg = "Starting MQ Message Body Schema shared resource "
					+ resourceKey(context);
			context.getSharedResourceLogger().debug(Messages.DEBUG,
					new String[] { msg });
		}

	}

	@Override
	public void stop(SharedResourceContext context)
			throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			final String msg = "Stopping MQ Message Body Schema shared resource "
					+ resourceKey(context);
			context.getSharedResourceLogger().debug(Messages.DEBUG,
					new String[] { msg });
		}

	}

	/**
	 * Concatenates the four values with no separator; for example, unit "app" at version "1.0"
	 * with module "m" at version "2" gives "app1.0m2".
	 */
	private String resourceKey(SharedResourceContext context) {
		StringBuilder key = new StringBuilder();
		key.append(context.getDeploymentUnitName());
		key.append(context.getDeploymentUnitVersion());
		key.append(context.getModuleName());
		key.append(context.getModuleVersion());
		return key.toString();
	}

	private ResourceReferenceDescriptor buildDescriptor(
			SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// The same raw map serves as the resource's properties and as the descriptor's
		// configuration, and its ".name" entry names the descriptor.
		Map properties = context.getSharedResourceConfiguration();

		this.logProperties(context, properties);

		MqMessageBodyResource mqMessageBodyResource = new MqMessageBodyResource(
				properties);

		final ResourceReferenceDescriptor resourceRef;

		try {
			// The type is a qualified name in the message body palette namespace, and the business
			// interface is the resource class name.
			resourceRef = ResourceReferenceDescriptorBuilder
					.builder()
					.withName((String) properties.get(".name"))
					.withType(
							"{http://ns.tibco.com/bw/palette/mqmessagebody}MqMessageBodyConfiguration")
					.withResource(mqMessageBodyResource)
					.withConfiguration(properties)
					 .withBusinessInterface(
					 (MqMessageBodyResource.class).getName())
					.build();
		} catch (ResourceException e1) {
			// Wraps the builder's ResourceException as a lifecycle fault with an empty message
			// argument, keeping the original as its cause.
			throw new MqMessageBodySRException(new LocalizedMessage(
					Messages.RESOURCEERROR, new String[] { "" }), e1);

		}
		return resourceRef;

	}

	
	private void logProperties(SharedResourceContext context,
			Map<String, ?> properties) {
		// Runs only at debug level; every value must be non-null, since its class and text are
		// read.
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			StringBuffer msg = new StringBuffer();
			msg.append("\n" + "MQMessageBody" + " Properties start\n");
			// Each entry adds one tab-indented line with the key, the value's runtime class and
			// its text, between the start and end marker lines.
			for (String key : properties.keySet()) {

				Object value = properties.get(key);
				msg.append("\t" + "Key:" + key + " Object Type:"
						+ value.getClass().toString() + " Object:"
						+ value.toString() + "\n");

			}

			msg.append("MQMessageBody" + " Properties end");

			context.getSharedResourceLogger().debug(Messages.DEBUG,
					new Object[] { msg.toString() });
		}

	}



}
