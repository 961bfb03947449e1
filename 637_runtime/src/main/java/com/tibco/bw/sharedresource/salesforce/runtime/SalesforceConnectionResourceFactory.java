/*
 * Creates the Salesforce connection shared resource when the runtime asks for it. create passes
 * the configuration map to buildResourceReference, which fills a SalesforceConnectionResource and
 * its OAuth JWT holder through setProperties. It then wraps the resource in a descriptor that may
 * declare SSL client and JDBC dependencies, each matched by name and wired to the resource's bind
 * and unbind methods. A relative keystore path goes through getAbsoluteFilePath, which needs the
 * static bundle context and may copy a bundle entry to a temp file. update rebuilds through
 * create.
 */
package com.tibco.bw.sharedresource.salesforce.runtime;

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

import java.beans.IntrospectionException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Map;

import javax.xml.namespace.QName;

import org.osgi.framework.Bundle;

public class SalesforceConnectionResourceFactory implements SharedResourceFactory {

	/**
	 * Key of the resource's own name in the configuration map, and also the attribute the
	 * dependency filters match on.
	 */
	private static final String NAME_KEY = ".name";

	private static final QName SFDC_CONNECTION_QNAME = new QName("http://ns.tibco.com/bw/palette/salesforceconnection", "SalesforceConnection", "salesforceconnection");

	private static final String SSL_CLIENT_TYPE_KEY = "{http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/sslclient}SSLClientConfiguration";

	/**
	 * Scans the [type, name] pairs under .identityReferences and stops at the first SSL client
	 * type. For [[other, a], [SSL, ssl1]] the result is ssl1. If the first SSL entry has an empty
	 * name and a later SSL entry is named x, the result is null, because the empty name ends the
	 * search.
	 */
	public static String getSSLClientName(final Map<String, ?> properties) {
		final ArrayList<String[]> identityRef = (ArrayList<String[]>) properties.get(".identityReferences");

		if (identityRef != null) {

			for (int i = 0; i < identityRef.size(); i++) {
				String[] identities = identityRef.get(i);
				if (identities[0].equals(SSL_CLIENT_TYPE_KEY)) {
					if (!identities[1].equals("")) {
						return identities[1];
					}
					// only the first SSL client reference is considered
					break;
				}

			}
		}

		return null;
	}
	/**
	 * Returns null when the JNDI name key is absent, which leaves the JDBC dependency undeclared.
	 */
	public static String getJDBCClientName(final Map<String, ?> properties) {
		final String name = (String) properties.get(".resourceref.subjectJndiName.value");
		return name;
	}

	@Override
	public String getName() {
		return "Resource Factory for  Salesforce ResourceManager";
	}

	/**
	 * The configuration map supplies both the resource's field values and the descriptor's
	 * configuration. The descriptor is typed by the connection QName and exposes the connection
	 * class as its business interface.
	 */
	private ResourceReferenceDescriptor buildResourceReference(final SharedResourceContext context, final Map<String, ?> properties) throws IntrospectionException, IllegalAccessException,
			InvocationTargetException, ResourceException {

		final SalesforceConnectionResource salesforceconnection = new SalesforceConnectionResource();
		setProperties(context, properties, salesforceconnection);

		final ResourceReferenceDescriptorBuilder reference = ResourceReferenceDescriptorBuilder
				.builder().withName((String) properties.get(NAME_KEY)).withType(SFDC_CONNECTION_QNAME.toString()).withResource(salesforceconnection)
				.withConfiguration(properties).withBusinessInterface(SalesforceConnectionResource.class.getName());
		   final String sslClientName = getSSLClientName(properties);

        if (sslClientName != null) {
            // The filter selects the resource whose name equals the SSL client name, so ssl1 gives
            // (.name=ssl1). The bind and unbind strings must name methods of
            // SalesforceConnectionResource.
            final ResourceDependencyDescriptor sslClientReference = ResourceDependencyBuilder.builder().withName("sslClient").withInterface(ResourceReference.class)
                    .withTargetFilter("(" + NAME_KEY + "=" + sslClientName + ")").withBindMethod("bindSSLClientResource")
                    .withUnbindMethod("unbindSSLClientResource").withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
                    .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
            reference.withReference(sslClientReference);
        }

         final String persistenceName = getJDBCClientName(properties);

        if (persistenceName != null) {
            // Same wiring for the JDBC resource, keyed by its JNDI name, so jdbc1 gives
            // (.name=jdbc1).
            final ResourceDependencyDescriptor jdbcReference = ResourceDependencyBuilder.builder().withName("jdbcSharedResource").withInterface(ResourceReference.class)
                    .withTargetFilter("(" + NAME_KEY + "=" + persistenceName + ")").withBindMethod("bindJdbcSharedResource")
                    .withUnbindMethod("unbindJdbcSharedResource").withCardinality(ResourceDependencyDescriptor.Cardinality.MANDATORY_SINGULAR)
                    .withUpdatePolicy(ResourceDependencyDescriptor.UpdatePolicy.DYNAMIC).build();
            reference.withReference(jdbcReference);
        }

		return reference.build();
	}

	/**
	 * Copies configuration values into the connection and its OAuth holder. The Integer and
	 * Boolean casts unbox, so a missing jwtexpiry, sessionTimeout, sslEnabled, persistenceEnabled
	 * or oauthEnabled key throws NullPointerException, which create wraps.
	 */
	private void setProperties(final SharedResourceContext context, final Map<String, ?> toSet, final SalesforceConnectionResource salesforceConnection) {
		String unencriptPass="";

		final OauthJwtConnectionResource oauthjwtres = new OauthJwtConnectionResource();
		oauthjwtres.setClientId((String)toSet.get("clientId"));
		oauthjwtres.setAudience((String)toSet.get("audience"));
		oauthjwtres.setJwtexpiry((Integer)toSet.get("jwtexpiry"));
		oauthjwtres.setKeyalias((String)toSet.get("keyalias"));
		// The same variable is reused for each of the three decryptions, and each result is stored
		// immediately.
		unencriptPass=context.getDecryptedPasswordValue((String)toSet.get("keyaliasPwd"));
		oauthjwtres.setKeyaliasPwd(unencriptPass);
		unencriptPass=context.getDecryptedPasswordValue((String)toSet.get("keystorePwd"));
		oauthjwtres.setKeystorePwd(unencriptPass);


		oauthjwtres.setKeystoreType((String) toSet.get("keystoreType"));
		// With no keystoreUrl key the holder's keystore URL is left null.
		if((toSet.get("keystoreUrl")!= null) && (toSet.get("keystoreUrl")!= "")){

			File tempFile = new  File((String) toSet.get("keystoreUrl"));
			// An absolute path is stored as given, without checking that the file exists.
			if(tempFile.isAbsolute()){
				oauthjwtres.setKeystoreUrl((String)toSet.get("keystoreUrl"));
			}
			else
			{
				// relative paths are resolved against the resource's bundle
				String filePath = null;
				try {
					filePath = getAbsoluteFilePath((String) toSet.get("keystoreUrl"),context);
				} catch (Exception e) {
					// Boolean.TRUE.equals treats a missing flag as false. Only an OAuth-enabled
					// connection fails on an unresolvable keystore; others print the trace and go
					// on.
					if (Boolean.TRUE.equals(toSet.get("oauthEnabled"))) {
						throw new IllegalStateException(e);
					}

					e.printStackTrace();
				}

				// With OAuth disabled, filePath stays null when resolution threw, so the keystore URL is then null.
				oauthjwtres.setKeystoreUrl(filePath);
			}
		}

		oauthjwtres.setSubject((String)toSet.get("subject"));

		// The OAuth holder is attached whatever oauthEnabled says.
		salesforceConnection.setOauthJwtresource(oauthjwtres);


		unencriptPass=context.getDecryptedPasswordValue((String)toSet.get("password"));

		salesforceConnection.setPassword(unencriptPass);

		salesforceConnection.setServerURL((String) toSet.get("serverURL"));
		salesforceConnection.setSessionTimeout((Integer) toSet.get("sessionTimeout"));
		salesforceConnection.setUserName((String) toSet.get("userName"));
		salesforceConnection.setWsdlFilePath((String) toSet.get("wsdlFilePath"));
		salesforceConnection.setWsdlString((String) toSet.get("wsdlString"));
		salesforceConnection.setSslEnabled((Boolean) toSet.get("sslEnabled"));
		salesforceConnection.setPersistenceEnabled((Boolean) toSet.get("persistenceEnabled"));
		salesforceConnection.setOauthEnabled((Boolean) toSet.get("oauthEnabled"));

	}


	/**
	 * Resolves a path against the bundle that owns this resource, found by .bundle.id. A blank
	 * path gives null, and a path with no bundle entry comes back unchanged. Otherwise the entry's
	 * own file path is returned, or the path of a temp copy.
	 */
	private synchronized String getAbsoluteFilePath(String keyTabFilePath,  SharedResourceContext context) throws Exception{
		if (keyTabFilePath ==null || keyTabFilePath.trim().isEmpty()){
			return null;
		}

		String filePath = null;

		// Needs SFDCBundleActivator to have started; while its context is null this throws
		// NullPointerException, which setProperties handles like any other resolution failure.
		Bundle bundle = SFDCBundleActivator.bundleContext.getBundle((Long)context.getSharedResourceConfiguration().
				get(".bundle.id"));

		URL url = bundle.getResource(keyTabFilePath);
		if(url == null) {
			return keyTabFilePath;
		}

		InputStream returnedInputStream = null;

		try {

			returnedInputStream  = url.openStream();
			// For a FileInputStream the file's path is read from its private path field, so no
			// copy is made.
			if(returnedInputStream instanceof FileInputStream){
				// read the underlying file path directly from the stream
				Field pathField = returnedInputStream.getClass().getDeclaredField("path");
				pathField.setAccessible(true);
				filePath=(String)pathField.get(returnedInputStream);
			}else{

				filePath =  getTempFilePath(returnedInputStream,keyTabFilePath);

			}

		} catch (final Exception e) {
            throw e;
		} finally {
			// Close failures are ignored so they cannot replace the resolved path or an earlier
			// exception.
			if (returnedInputStream != null) {
				try {
				    returnedInputStream.close();
				} catch (final IOException e) {
				}
			}
		}

		return filePath;
	}

	/**
	 * Copies the stream into a new temp file, prefixed by the last name element of fileName with
	 * a .keytab suffix, and returns its path. The file is deleted at JVM exit. The caller closes
	 * is. A prefix shorter than three characters is padded, as File.createTempFile requires.
	 */
	private synchronized String getTempFilePath(InputStream is,String fileName ) throws Exception{
		FileOutputStream fos = null;
		File tmpFile = null;
		String tempFilePath=null;
		try {
			String prefix = new File(fileName).getName();
			// For conf/k.p12 the prefix is k.p12; for conf/ab it becomes ab___, since
			// createTempFile rejects prefixes under three characters.
			tmpFile = File.createTempFile(prefix.length() < 3 ? prefix + "___" : prefix,".keytab");
			tmpFile.deleteOnExit();
			fos = new FileOutputStream(tmpFile ) ;

			int read = 0;
			final byte[] bytes = new byte[1024];

			// Copies in 1024-byte chunks until read returns -1 at end of stream.
			while ((read = is.read(bytes)) != -1) {
				fos.write(bytes, 0, read);
			}

			tempFilePath= tmpFile.getPath();
		}catch (Exception e) {
		    throw e;
		} finally {
			// A flush or close failure is rethrown and replaces any exception from the copy.
			if(fos!= null){
				try {
					fos.flush();
					fos.close();
				} catch (final IOException e) {
					throw e;
				}
			}

		}

		return tempFilePath;

	}

	/**
	 * Any failure while building, including unboxing, cast or keystore errors, is wrapped in a
	 * SalesforceSRException whose localized message names the create operation and the resource.
	 */
	@Override
	public ResourceDependencyHandler create(final SharedResourceContext context) throws SharedResourceLifeCycleFault {

		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.SALESFORCE_SR_DEBUG, new String[] { "Creating Salesforce shared resource" });
		}

		try {
			final ResourceReferenceDescriptor reference = buildResourceReference(context, context.getSharedResourceConfiguration());
			final ResourceDependencyHandler handler = new ResourceDependencyHandler(reference);
			return handler;
		} catch (final Exception e) {
			final LocalizedMessage message = new LocalizedMessage(Resources.BW6_EXCP_SR_FAILED, new String[] { "create", context.getSharedResourceName() });
			throw new SalesforceSRException(message, e);
		}
	}

	/**
	 * delete, start and stop only log at debug level; no resource is opened or released.
	 */
	@Override
	public void delete(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.SALESFORCE_SR_DEBUG, new String[] { "Deleting shared resource" });
		}

	}

	@Override
	public void start(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.SALESFORCE_SR_DEBUG, new String[] { "Starting shared resource" });
		}

	}

	@Override
	public void stop(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.SALESFORCE_SR_DEBUG, new String[] { "Stopping shared resource" });
		}

	}

	/**
	 * Builds a fresh resource and handler from the current configuration rather than changing the
	 * existing one.
	 */
	@Override
	public ResourceDependencyHandler update(final SharedResourceContext context) throws SharedResourceLifeCycleFault {
		if (context.getSharedResourceLogger().isDebugEnabled()) {
			context.getSharedResourceLogger().debug(Resources.SALESFORCE_SR_DEBUG, new String[] { "Updating shared resource" });
		}

		return create(context);
	}

}
