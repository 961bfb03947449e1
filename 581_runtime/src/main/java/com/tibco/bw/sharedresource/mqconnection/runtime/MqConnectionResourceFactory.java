/*
 * Turns a shared resource configuration map into a running MQ connection resource and keeps one
 * dependency handler per deployment-unit/module key. create copies the map's values onto a new
 * MqConnectionResource, builds a descriptor around it and stores the wrapping handler under that
 * key. update first deletes any handler under the same key, then validates the map, then creates.
 * delete stops the stored resource and destroys its handler. With TLS enabled and an SSL client
 * named in the identity references, the descriptor also gets a mandatory dependency on that SSL
 * client. A relative CCT path is resolved inside the configuration's bundle, copied out to a temp
 * file when the bundle entry is not a plain file.
 */
package com.tibco.bw.sharedresource.mqconnection.runtime;

import com.tibco.bw.sharedresource.mqconnection.model.mqcon.Binding;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.HeaderCompression;
import com.tibco.bw.sharedresource.mqconnection.model.mqcon.MessageCompression;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyDescriptor;
import com.tibco.bw.sharedresource.runtime.ResourceDependencyHandler;
import com.tibco.bw.sharedresource.runtime.ResourceReference;
import com.tibco.bw.sharedresource.runtime.ResourceReferenceDescriptor;
import com.tibco.bw.sharedresource.runtime.builder.ResourceDependencyBuilder;
import com.tibco.bw.sharedresource.runtime.builder.ResourceReferenceDescriptorBuilder;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceContext;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceFactory;
import com.tibco.bw.sharedresource.runtime.configuration.SharedResourceLifeCycleFault;
import com.tibco.bw.sharedresource.runtime.exception.ResourceException;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class MqConnectionResourceFactory implements SharedResourceFactory {

	// Descriptors
	private final Map<String, ResourceDependencyHandler> descriptors = new HashMap<String, ResourceDependencyHandler>();

	// TLS client cfg type
	private final String sslClientType = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";

	/**
	 * Configuration key for a resource's name; also used as the attribute in the SSL client target
	 * filter.
	 */
	private static final String NAME_KEY = ".name";

	@Override
	public String getName() {
		return "WebSphere MQ Connection Resource Factory";
	}

	@Override
	public void delete(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					Messages.DEBUG,
					new String[] { "Deleting the MQ Connection shared resource "
							+ this.contextKey(context) });
		}
		ResourceDependencyHandler handler = this.descriptors
				.remove(this.contextKey(context));
		if (handler != null) {
			((MqConnectionResource) handler.getResourceReferenceDescriptor()
					.getResource()).stop();
			handler.destroy();
		}
	}

	@Override
	public ResourceDependencyHandler update(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		// Deleting first stops the previous resource, which a bare create would overwrite in the
		// map without stopping. Validation runs only on this path; create does not call it.
		if (this.descriptors.containsKey(this.contextKey(context))) {
			if (context.getSharedResourceLogger().isDebugEnabled()) {
				context.getSharedResourceLogger().debug(
						Messages.DEBUG,
						new String[] { "Updating an existing MQ Connection shared resource for application "
								+ this.contextKey(context) });
			}

			this.delete(context);
		}
		this.validateConfiguration(context);
		return this.create(context);
	}

	@Override
	public ResourceDependencyHandler create(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					Messages.DEBUG,
					new String[] { "Creating the MQ Connection shared resource "
							+ this.contextKey(context) });
		}
		ResourceReferenceDescriptor descriptor = createDescriptor(context);
		ResourceDependencyHandler descriptorHandler = new ResourceDependencyHandler(
				descriptor);
		// Replaces any handler already stored under the same key.
		this.descriptors.put(this.contextKey(context), descriptorHandler);

		return descriptorHandler;
	}

	@Override
	public void start(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					Messages.DEBUG,
					new String[] { "Starting the MQ Connection shared resource "
							+ this.contextKey(context) });
		}
	}

	@Override
	public void stop(SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(
					Messages.DEBUG,
					new String[] { "Stopping the MQ Connection shared resource "
							+ this.contextKey(context) });
		}

	}

	private String contextKey(SharedResourceContext context) {
		// Parts are joined with no separator, e.g. unit "App", version "1.0", module "Mod",
		// version "2.0" give "App1.0Mod2.0".
		return context.getDeploymentUnitName()
				+ context.getDeploymentUnitVersion() + context.getModuleName()
				+ context.getModuleVersion();
	}

	@SuppressWarnings("unchecked")
	private ResourceReferenceDescriptor createDescriptor(SharedResourceContext context) throws SharedResourceLifeCycleFault {

		String sslClientVal = null;

		// The configuration is read as a map of property names to values; all later steps read
		// from this same map.
		Map<String, Object> initialProperties = (Map<String, Object>) context.getSharedResourceConfiguration();
		Boolean sslNeeded = false;
		logProperties(context, initialProperties);
		String pid = context.getSharedResourceName();

		MqConnectionResource mqConnection = new MqConnectionResource(context);

		// Properties are applied before the TLS check because isTlsEnabled reflects the
		// "TLSEnabled" value copied here.
		applyProperties(initialProperties, mqConnection, context);

		mqConnection.setPid(pid);

		if (mqConnection.isTlsEnabled()) {

			// is TLS configured / enabled
			// Check to see if the SSL client name exists in configuration property
			if (initialProperties.get(".identityReferences") != null) {
				// Each entry is a pair of type and name; only the first pair whose type matches
				// sslClientType is used.
				ArrayList<String[]> identityRefList = (ArrayList<String[]>) initialProperties
						.get(".identityReferences");
				for (String[] varname : identityRefList) {
					if (varname[0].equals(sslClientType)) {
						// A matching pair with an empty name ends the search but leaves sslNeeded
						// false, so no SSL dependency is added.
						if (!varname[1].equals("")) {
							sslClientVal = varname[1];
							sslNeeded = true;
						}
						break;
					}
				}
			}
		}

		// create the MQ Connection descriptor builder
		ResourceReferenceDescriptorBuilder descriptorBuilder;

		try {
			// The descriptor exposes the populated resource and the whole configuration map under
			// the MQ connection configuration type.
			descriptorBuilder = ResourceReferenceDescriptorBuilder
					.builder()
					.withName(
							(String) initialProperties
									.get(MqConnectionResourceFactory.NAME_KEY))
					.withType(
							"{http://ns.tibco.com/bw/palette/mqconfiguration}MqConnectionConfiguration")
					.withResource(mqConnection)
					.withConfiguration(initialProperties)
					.withBusinessInterface(MqConnectionResource.class.getName());

			if (sslNeeded) {
				// The target filter selects the resource whose name matches, e.g. "MySSL" gives
				// "(.name=MySSL)". The dependency must resolve to exactly one SSL client and may
				// be rebound while running, through the bind and unbind methods named here.
				ResourceDependencyDescriptor sslResourceDependencyBuilder = ResourceDependencyBuilder.builder()
						.withName("sslClient")
						.withInterface(ResourceReference.class)
						.withTargetFilter(
								"(" + NAME_KEY + "=" + sslClientVal
										+ ")")
						.withBindMethod("bindSSLResource")
						.withUnbindMethod("unbindSSLResource")
						.withCardinality(
								ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
						.withUpdatePolicy(
								ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC)
						.build();

				descriptorBuilder.withReference(sslResourceDependencyBuilder);
			}

			return descriptorBuilder.build();

		} catch (ResourceException e) {
			// Any builder failure becomes a lifecycle fault with the original exception as cause.
			throw new MqConnectionSRException(new LocalizedMessage(
					Messages.RESOURCEERROR, new String[] { "" }), e);
		}
	}

	/**
	 * Copies each known key only when present, so absent keys leave the resource's own defaults.
	 * Values are cast to the expected type, so a value of another type throws ClassCastException.
	 */
	private void applyProperties(Map<String, ?> initialProperties,
			MqConnectionResource mqConnection,
			SharedResourceContext resContext) throws MqConnectionSRException {

		// Figure out whether binding info. is string or enum then set binding

		if (initialProperties.containsKey("Binding")) {
			// The binding may arrive as its literal string or as the enum itself; a string
			// matching none of LOCAL, REMOTE or CCT leaves the binding unset.
			if (initialProperties.get("Binding") instanceof String) {
				if (Binding.LOCAL.getLiteral().equals(
						initialProperties.get("Binding"))) {
					mqConnection.setBinding(Binding.LOCAL);
				} else if (Binding.REMOTE.getLiteral().equals(
						initialProperties.get("Binding"))) {
					mqConnection.setBinding(Binding.REMOTE);
				} else if (Binding.CCT.getLiteral().equals(
						initialProperties.get("Binding"))) {
					mqConnection.setBinding(Binding.CCT);
				}
			} else if (initialProperties.get("Binding") instanceof Binding) {
				mqConnection.setBinding((Binding) initialProperties
						.get("Binding"));
			}
		}

		if (initialProperties.containsKey("Host")) {
			mqConnection.setHost((String) initialProperties.get("Host"));
		}
		if (initialProperties.containsKey("Port")) {
			mqConnection.setPort((Integer) initialProperties.get("Port"));
		}
		if (initialProperties.containsKey("Userid")) {
			mqConnection.setUserid(initialProperties.get("Userid").toString());
		}

		if (initialProperties.containsKey("Password")) {
			mqConnection.setPassword(initialProperties.get("Password")
					.toString());
		}
		if (initialProperties.containsKey("PoolEnabled")) {
			mqConnection.setPoolEnabled((Boolean) initialProperties
					.get("PoolEnabled"));
		}
		if (initialProperties.containsKey("PoolMax")) {
			mqConnection
					.setPoolMax((Integer) initialProperties.get("PoolMax"));
		}
		if (initialProperties.containsKey("PoolMaxUnused")) {
			mqConnection
					.setPoolMaxUnused((Integer) initialProperties
							.get("PoolMaxUnused"));
		}
		if (initialProperties.containsKey("PoolTimeout")) {
			mqConnection.setPoolTimeout((Integer) initialProperties
					.get("PoolTimeout"));
		}
		if (initialProperties.containsKey("TLSEnabled")) {
			mqConnection.setTlsEnabled((Boolean) initialProperties
					.get("TLSEnabled"));
		}
		if (initialProperties.containsKey("QueueManagerName")) {
			mqConnection.setQueueManagerName(initialProperties.get(
					"QueueManagerName").toString());
		}
		if (initialProperties.containsKey("ServerChannel")) {
			mqConnection
					.setServerChannel(initialProperties.get("ServerChannel")
							.toString());
		}
		if (initialProperties.containsKey(".name")) {
			mqConnection
					.setResourceName(initialProperties.get(".name").toString());
		}
		if (initialProperties.containsKey("service.factoryPid")) {
			mqConnection.setServiceFactoryPid(initialProperties.get(
					"service.factoryPid").toString());
		}

		if (initialProperties.containsKey(".bundle.name")) {
			mqConnection.setBundleName(initialProperties.get(".bundle.name")
					.toString());
		}

		if (initialProperties.containsKey("HdrComp")) {
			// Compression settings arrive as strings and are mapped to enum values through the
			// enums' own lookup.
			mqConnection.setHeaderCompression(HeaderCompression
					.get((String) initialProperties.get("HdrComp")));
		}
		if (initialProperties.containsKey("MsgComp")) {
			mqConnection.setMessageCompression(MessageCompression
					.get((String) initialProperties.get("MsgComp")));
		}
		if (initialProperties.containsKey("Cipher")) {
			mqConnection
					.setCipherSpec((String) initialProperties.get("Cipher"));
		}
		if (initialProperties.containsKey("NoVerify")) {
			mqConnection.setNoVerifyConn((Boolean) initialProperties
					.get("NoVerify"));
		}
		if (initialProperties.containsKey("CctUrlUsername")) {
			mqConnection.setCctUrlUsername(initialProperties.get(
					"CctUrlUsername").toString());
		}
		if (initialProperties.containsKey("CctUrlPassword")) {
			mqConnection.setCctUrlPassword(initialProperties.get(
					"CctUrlPassword").toString());
		}
		if (initialProperties.containsKey("CctUrlAuthentication")) {
			mqConnection.setCctUrlAuthentication((Boolean) initialProperties
					.get("CctUrlAuthentication"));
		}

		// Absolute paths become file URLs: one that already starts with "file:/" (any case) is
		// kept as is, otherwise "file:" is put in front of a path starting with "/" and "file:/"
		// in front of any other. Relative paths are looked up in the configuration's bundle.
		if (initialProperties.containsKey("CctUrl")) {
			// If it's an absolute path, that's it
			if (new File((String) initialProperties.get("CctUrl"))
					.isAbsolute()) {
				if (initialProperties.get("CctUrl").toString().toLowerCase()
						.startsWith("file:/")) {
					mqConnection.setCctUrl(initialProperties.get("CctUrl")
							.toString());
				}

				else {
					String cctPath = initialProperties.get("CctUrl").toString();
					// E.g. "/var/mq/ccdt.TAB" becomes "file:/var/mq/ccdt.TAB" and "C:\mq\ccdt.TAB"
					// becomes "file:/C:\mq\ccdt.TAB".
					mqConnection.setCctUrl((cctPath.startsWith("/") ? "file:"
							: "file:/").concat(cctPath));
				}
			}

			else {
				// Relative path: resolve it as a resource of the bundle
				String resolvedBundleId = null;
				// A failed lookup stops the configuration with the cause attached.
				try {
					// Returns a file URL for a path found in the bundle, the path unchanged if it
					// is not found, and null for a blank path.
					resolvedBundleId = resolveBundleResource((String) (initialProperties
							.get("CctUrl")), resContext);
				} catch (Exception e) {
					throw new MqConnectionSRException(new LocalizedMessage(
							Messages.RESOURCEERROR, new String[] { "" }), e);
				}
				mqConnection.setCctUrl(resolvedBundleId);
			}

		}

	}

	/**
	 * A map with no "Binding" key skips every check, including the pool limits. String and enum
	 * bindings are checked differently: with a string binding, "QueueManagerName" is required for
	 * every binding value, while with the enum it is required only for CCT, and LOCAL gets no
	 * binding checks.
	 */
	private void validateConfiguration(SharedResourceContext resContext)
			throws MqConnectionSRException {

		Map<String, ?> initialProperties = resContext
				.getSharedResourceConfiguration();

		if (!initialProperties.containsKey("Binding")) {
			return;
		}

		if (initialProperties.get("Binding") instanceof String) {
			if (Binding.REMOTE.getLiteral().equals(
					initialProperties.get("Binding"))) {
				if (initialProperties.get("Host") == null) {
					throw new MqConnectionSRException(new LocalizedMessage(
							Messages.HOST_NOT_SPECIFIED, new String[] { "" }));
				}
				if (initialProperties.get("Port") == null) {
					throw new MqConnectionSRException(new LocalizedMessage(
							Messages.PORT_NOT_SPECIFIED, new String[] { "" }));
				}
				Integer val = (Integer) initialProperties.get("Port");
				// Ports must fall in 1 to 65535; 0 or 70000 both report PORT_NOT_SPECIFIED.
				if (val <= 0 || val > 65535) {
					throw new MqConnectionSRException(new LocalizedMessage(
							Messages.PORT_NOT_SPECIFIED, new String[] { "" }));
				}

				if (initialProperties.get("ServerChannel") == null) {
					throw new MqConnectionSRException(new LocalizedMessage(
							Messages.SVRCHANNAME_NOT_SPECIFIED, new String[] { "" }));
				}
			}
			// The TLS check looks for an "SslClient" key, unlike createDescriptor, which reads the
			// SSL client name from ".identityReferences".
			if ((Boolean) initialProperties.get("TLSEnabled") == true) {
				if (initialProperties.get("SslClient") == null) {
					throw new MqConnectionSRException(
							new LocalizedMessage(
									Messages.SSLCLIENT_NOT_SPECIFIED, new String[] { "" }));
				}
			}
			if (Binding.CCT.getLiteral().equals(initialProperties.get("Binding"))) {
				if (initialProperties.get("CctUrl") == null) {
					throw new MqConnectionSRException(new LocalizedMessage(
							Messages.CCT_NOT_SPECIFIED, new String[] { "" }));
				}
			}
			if (initialProperties.get("QueueManagerName") == null) {
				throw new MqConnectionSRException(new LocalizedMessage(
						Messages.QMGRNAME_NOT_SPECIFIED, new String[] { "" }));
			}
			if ((Boolean) initialProperties.get("TLSEnabled") == true) {
				if (initialProperties.get("SslClient") == null) {
					throw new MqConnectionSRException(
							new LocalizedMessage(
									Messages.SSLCLIENT_NOT_SPECIFIED, new String[] { "" }));
				}
			}
		} else if (initialProperties.get("Binding") instanceof Binding) {
			Binding bindingVal = (Binding) initialProperties.get("Binding");

			switch (bindingVal) {
			case REMOTE:
				if (initialProperties.get("Host") == null) {
					throw new MqConnectionSRException(new LocalizedMessage(
							Messages.HOST_NOT_SPECIFIED, new String[] { "" }));
				}
				if (initialProperties.get("Port") == null) {
					throw new MqConnectionSRException(new LocalizedMessage(
							Messages.PORT_NOT_SPECIFIED, new String[] { "" }));
				}
				Integer val = (Integer) initialProperties.get("Port");
				if (val <= 0 || val > 65535) {
					throw new MqConnectionSRException(new LocalizedMessage(
							Messages.PORT_NOT_SPECIFIED, new String[] { "" }));
				}

				if (initialProperties.get("ServerChannel") == null) {
					throw new MqConnectionSRException(new LocalizedMessage(
							Messages.SVRCHANNAME_NOT_SPECIFIED, new String[] { "" }));
				}
				if ((Boolean) initialProperties.get("TLSEnabled") == true) {
					if (initialProperties.get("SslClient") == null) {
						throw new MqConnectionSRException(
								new LocalizedMessage(
										Messages.SSLCLIENT_NOT_SPECIFIED, new String[] { "" }));
					}
				}
				break;
			case CCT:
				if (initialProperties.get("CctUrl") == null) {
					throw new MqConnectionSRException(new LocalizedMessage(
							Messages.CCT_NOT_SPECIFIED, new String[] { "" }));
				}
				if (initialProperties.get("QueueManagerName") == null) {
					throw new MqConnectionSRException(new LocalizedMessage(
							Messages.QMGRNAME_NOT_SPECIFIED, new String[] { "" }));
				}
				if ((Boolean) initialProperties.get("TLSEnabled") == true) {
					if (initialProperties.get("SslClient") == null) {
						throw new MqConnectionSRException(
								new LocalizedMessage(
										Messages.SSLCLIENT_NOT_SPECIFIED, new String[] { "" }));
					}
				}
				break;
			default:
				break;
			}

		}
		// With pooling on, PoolMax must be 2 to 1024 and PoolMaxUnused 2 to 512, so a value of 1
		// is rejected in both.
		if ((Boolean) initialProperties.get("PoolEnabled") == true) {
			Integer val = (Integer) initialProperties.get("PoolMax");
			if (!(val > 1 && val <= 1024)) {
				throw new MqConnectionSRException(new LocalizedMessage(
						Messages.POOLMAX_INVALID, new String[] { "" }));
			}

			val = (Integer) initialProperties.get("PoolMaxUnused");
			if (!(val > 1 && val <= 512)) {
				throw new MqConnectionSRException(new LocalizedMessage(
						Messages.POOLMAXUNUSED_INVALID, new String[] { "" }));
			}
		}
	}

	/**
	 * Builds one debug entry listing each key with its value's runtime class and value, only when
	 * debug is enabled; the two password keys show a mask instead of their value.
	 */
	private void logProperties(SharedResourceContext resContext,
			Map<String, ?> initialProperties) {
		if (resContext.getSharedResourceLogger().isDebugEnabled()) {

			StringBuffer buf = new StringBuffer();
			buf.append("\n" + "MQConnection Properties start" + "\n");
			Iterator<?> it = initialProperties.keySet().iterator();
			while (it.hasNext()) {
				String key = (String) it.next();
				Object val = initialProperties.get(key);
				// password values are not written to the log
				String shown = ("Password".equals(key) || "CctUrlPassword".equals(key))
						? "********" : val.toString();
				buf.append("\t" + "Key:" + key + " " + "Object Type:"
						+ val.getClass().toString() + " " + "Object:"
						+ shown + "\n");

			}
			buf.append("\n" + "MQConnection Properties end");
			resContext.getSharedResourceLogger().debug(Messages.DEBUG,
					new Object[] { buf.toString() });
		}
	}

	/**
	 * Finds the bundle by the Long ".bundle.id" value in the configuration and asks it for the
	 * named resource. The result is a file URL built from an on-disk path, or the input unchanged
	 * when the bundle has no such entry.
	 */
	private synchronized String resolveBundleResource(String bundleId,
			SharedResourceContext resContext) throws Exception {
		if (bundleId == null || bundleId.trim().isEmpty())
			return null;

		// Look up the resource in the bundle that holds this configuration
		URL bundleurl = MQSRBundleActivator.bundleContext.getBundle(
				(Long) resContext.getSharedResourceConfiguration().get(
						".bundle.id")).getResource(bundleId);

		String filePath = null;
		InputStream is = null;

		// Nothing to do because it's not available
		if (bundleurl == null) {
			return bundleId;
		}

		try {
			is = bundleurl.openStream();

			// When the bundle entry is already a plain file, its path is read from the stream's
			// private "path" field by reflection, avoiding a copy.
			if (is instanceof FileInputStream) {
				Field path;

				path = is.getClass().getDeclaredField("path");
				path.setAccessible(true);
				filePath = (String) path.get(is);

			} else {

				filePath = copyToTempFile(is, bundleId);

			}

		} catch (Exception e) {

			throw e;
		}

		finally {
			// Closing happens whether or not the lookup succeeded; a failure while closing is
			// ignored so it cannot hide the earlier result or exception.
			if (null != is) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}

		// create a file url
		if (filePath.toLowerCase().startsWith("/")) {
			return ("file:").concat(filePath);
		} else {
			return ("file:/").concat(filePath);
		}

	}

	/**
	 * Copies the stream to a new temp file and returns its path; the caller keeps ownership of the
	 * input stream and closes it.
	 */
	private synchronized String copyToTempFile(InputStream is, String fileName)
			throws Exception {

		FileOutputStream fos = null;
		File tempFile = null;

		try {
			// The name is used as the temp file prefix with a ".TAB" suffix; Java rejects prefixes
			// shorter than three characters.
			tempFile = File.createTempFile(fileName, ".TAB");
			// The copy is deleted when the JVM exits, so the returned path stays valid until then.
			tempFile.deleteOnExit();

			fos = new FileOutputStream(tempFile);

			int bytesRead;

			byte[] buffer = new byte[1024];

			// Copies in 1 KB chunks until read returns -1 at end of stream.
			while ((bytesRead = is.read(buffer)) != -1) {
				fos.write(buffer, 0, bytesRead);
			}

			return tempFile.getPath();

		} catch (Exception e) {
			throw e;
		}

		finally {
			// Flushes and closes the output on every path; a close failure propagates, unlike the
			// input-stream close in the caller.
			if (null != fos) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					throw e;
				}
			}
		}

	}
}
