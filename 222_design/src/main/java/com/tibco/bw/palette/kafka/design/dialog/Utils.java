/*
 * Helpers for design-time Kafka dialogs that find the Kafka connection shared resource an activity
 * points to, read its schema registry settings, and build the registry URL and SSL objects used to
 * reach it. getKafkaConnection turns a process property into a KafkaConnection, and the other
 * methods take that connection as input. Each settings getter starts from the value stored on the
 * connection, then applies any substitution binding for that field, so a module property can
 * override it. Errors during lookup come back as exceptions with messages meant for display.
 */
package com.tibco.bw.palette.kafka.design.dialog;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.packager.IPackagerService;
import com.tibco.amf.tools.packager.PackagerPlugin;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.kafka.model.kafka.Send;
import com.tibco.bw.sharedresource.kafka.model.helper.Messages;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaConnection;
import com.tibco.bw.sharedresource.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.sharedresource.trinity.design.utils.SSLUtils;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.trinity.runtime.base.provider.identity.IdentityTrust;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.FeatureMap;

public class Utils {

	/**
	 * Returns the project that owns the workspace file behind the object's resource; it throws
	 * IllegalStateException when that resource has no workspace file.
	 */
	public IProject getCurrentProject(EObject object) {
		IFile file = BWResourceUtil.getIFile(object.eResource());

		if (file == null) {
			throw new IllegalStateException("Can't get IProject from resource: " + object.eResource().toString()); //$NON-NLS-1$
		}

		return file.getProject();
	}
	
	 /**
	  * Reads the named process property, whose default value holds the shared resource name. It
	  * resolves that name through the project's shared resource resolver and returns the
	  * configuration of the resolved NamedResource. An empty name, an unresolved file or a model
	  * that is not a NamedResource each throw an Exception whose message describes the problem.
	  */
	 public KafkaConnection getKafkaConnection(String kafkaConnProp,EObject modelObject,IProject project) throws Exception {

			IPackagerService service = PackagerPlugin.getDefault().getPackagerService();

			ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(modelObject, kafkaConnProp);
			String propValue = pProperty.getDefaultValue();

			if (propValue == null || propValue.trim().isEmpty()) {
				throw new Exception("KafkaConnection not added in General Tab");

			}

			IFile file = service.getSharedResourceResolver(project).resolveSharedResource(propValue);

			if (file == null) {
				throw new Exception("KafkaConnection by name : " + propValue + " not found");
			} else {
				EObject sharedResource = PackagerUtils.getModelFor(file);

				// instanceof is false for null, so this covers the null check as well; the cast of
				// the configuration below throws ClassCastException if it is not a
				// KafkaConnection.
				if (sharedResource != null && sharedResource instanceof NamedResource) {

					NamedResource nr = (NamedResource) sharedResource;

					KafkaConnection conn = (KafkaConnection) nr.getConfiguration();
					return conn;
				} else {
					throw new Exception("Could not resolve KafkaConnection. Check Salesforce Connection in General Tab");
				}
			}
	 }
	 
	 /**
	  * Builds the URL of one schema version in the registry. For example, registry URL "reg", a
	  * vendor other than the Messages constant, and schema name "orders:3" give
	  * "reg/subjects/orders/versions/3/schema". It returns null when there is no schema name or no
	  * colon in it.
	  */
	 public String getSchemaUrl(KafkaConnection connection, Send sendModel) {
			String registryUrl = connection.getSchemaRegistryURL();
			String subjectsEndpoint = null;
			if (connection.getSchemaRegistryVendor().equals(Messages.TIBCO_Schema_Registry)) {
				subjectsEndpoint = "schema/v1/subjects/";
			} else {
				subjectsEndpoint = "subjects/";
			}
			// Adding a trailing slash lets the endpoint be appended with no doubled or missing
			// separator.
			if (!registryUrl.endsWith("/")) {
				registryUrl += "/";
			}
			String schema = sendModel.getAvroSchemaName();
			if (schema != null) {
				// schema name is expected as "subject:version"
				String[] tokens = schema.split(":");
				// Only the first two tokens are used, so "a:b:c" gives subject "a" and version
				// "b"; each is trimmed.
				if (tokens.length < 2) {
					return null;
				}
				StringBuilder url = new StringBuilder(registryUrl);
				url.append(subjectsEndpoint + tokens[0].trim() + "/versions/" + tokens[1].trim() + "/schema");
				return url.toString();
			}
			return null;
		}
	 
	 
	 /**
	  * Returns null when the connection's own SSL flag is false. That flag is read from the
	  * connection directly, not through isSchemaRegistrySSL. Any failure, including empty lists
	  * and failed casts, becomes a RuntimeException carrying only the original message.
	  */
	 public SSLSocketFactory getSSLSocketFactory(KafkaConnection connection) {

			try {
				if (!(connection.isSchemaRegistrySSL()))
					return null;
				IFile file = PackagerUtils.getIFileForEObject(connection);
				EObject eo = PackagerUtils.getModelFor(file);
				NamedResource nr = (NamedResource) eo;
				if (nr.getIdentitySet().isEmpty()) {
					throw new Exception("SSL Client Resource not found in Salesforce Connection");
				}

				// Walks the first entry at every level: first identity set, first group entry as
				// an IntentMap, first qualifier, and that qualifier's first group entry as an
				// identity reference. The reference URI names the SSL client resource that the
				// trust object is built from.
				IdentitySet is = nr.getIdentitySet().get(0);
				EList<FeatureMap.Entry> group = is.getGroup();
				IntentMap intentMap = ((IntentMap) group.get(0).getValue());

				EList<Qualifier> qualifier = intentMap.getQualifier();

				EList<FeatureMap.Entry> entry = qualifier.get(0).getGroup();
				IdentityReferenceType idRef = (IdentityReferenceType) entry.get(0).getValue();

				String sslClientResourceName = idRef.getURI();
				IdentityTrust trust = SSLUtils.createIdentityTrust(nr, sslClientResourceName);
				SSLContext sslContext = trust.getSSLContext();
				// A trust with no SSL context gives null here, not an exception.
				return sslContext != null ? sslContext.getSocketFactory() : null;
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		}
	 
	 /**
	  * Follows the same lookup path and error handling as getSSLSocketFactory, but returns the
	  * trust's hostname verifier.
	  */
	 public HostnameVerifier getHostnameVerifier(KafkaConnection connection) {

			try {
				if (!(connection.isSchemaRegistrySSL()))
					return null;
				IFile file = PackagerUtils.getIFileForEObject(connection);
				EObject eo = PackagerUtils.getModelFor(file);
				NamedResource nr = (NamedResource) eo;
				if (nr.getIdentitySet().isEmpty()) {
					throw new Exception("SSL Client Resource not found in Salesforce Connection");
				}

				IdentitySet is = nr.getIdentitySet().get(0);
				EList<FeatureMap.Entry> group = is.getGroup();
				IntentMap intentMap = ((IntentMap) group.get(0).getValue());

				EList<Qualifier> qualifier = intentMap.getQualifier();

				EList<FeatureMap.Entry> entry = qualifier.get(0).getGroup();
				IdentityReferenceType idRef = (IdentityReferenceType) entry.get(0).getValue();

				String sslClientResourceName = idRef.getURI();
				IdentityTrust trust = SSLUtils.createIdentityTrust(nr, sslClientResourceName);
				return trust.getHostnameVerifier();
			} catch (Exception e) {
				throw new RuntimeException(e.getMessage());
			}
		}
	 
	 /**
	  * Each loop checks every binding, so when several bindings target this field, the last match
	  * wins and its module property value replaces the stored one.
	  */
	 public String getSchemaRegistryVendor(KafkaConnection connection) {
			String value = connection.getSchemaRegistryVendor();
			EList<SubstitutionBinding> substitutionBindings = connection.getSubstitutionBindings();
			for (SubstitutionBinding substitutionBinding : substitutionBindings) {
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_VENDOR.getName())) {
					
					value = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
				}
			}
			return value;
		}
	 
	 public String getSchemaRegistryURL(KafkaConnection connection) {
			String url = connection.getSchemaRegistryURL();
			EList<SubstitutionBinding> substitutionBindings = connection.getSubstitutionBindings();
			for (SubstitutionBinding substitutionBinding : substitutionBindings) {
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_URL.getName())) {
					url = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
				}
			}
			return url;
		}
	 
	 
	 public boolean isSchemaRegistrySSL(KafkaConnection connection) {
			boolean ssl = connection.isSchemaRegistrySSL();
			EList<SubstitutionBinding> substitutionBindings = connection.getSubstitutionBindings();
			for (SubstitutionBinding substitutionBinding : substitutionBindings) {
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_SSL.getName())) {
					// Boolean.valueOf gives false for null or any text other than a
					// case-insensitive "true".
					ssl = Boolean.valueOf(ModelHelper.INSTANCE.getModulePropertyValue(connection, propName));
				}
			}
			return ssl;
		}
	 
	 public String getSchemaRegistryUsername(KafkaConnection connection) {
			String value = connection.getSchemaRegistryUsername();
			EList<SubstitutionBinding> substitutionBindings = connection.getSubstitutionBindings();
			for (SubstitutionBinding substitutionBinding : substitutionBindings) {
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_USERNAME.getName())) {
					value = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);

				}
			}
			return value;
		}
	 
	 /**
	  * Applies the same substitution as the other getters, then decrypts the result. If decryption
	  * fails, it prints the stack trace and returns an empty string, not the raw value.
	  */
	 public String getSchemaRegistryPassword(KafkaConnection connection) {
			String value = connection.getSchemaRegistryPassword();
			EList<SubstitutionBinding> substitutionBindings = connection.getSubstitutionBindings();
			for (SubstitutionBinding substitutionBinding : substitutionBindings) {
				String propName = substitutionBinding.getPropName();
				String templateName = substitutionBinding.getTemplate();
				if (templateName.equals(KafkaPackage.Literals.KAFKA_CONNECTION__SCHEMA_REGISTRY_PASSWORD.getName())) {
					value = ModelHelper.INSTANCE.getModulePropertyValue(connection, propName);
				}
			}
			try {
				return unobfuscate(value);
			} catch (AXSecurityException e) {
				e.printStackTrace();
			}
			return "";
		}
	 
	 /**
	  * Values without the encryption prefix, and null, are returned unchanged; only prefixed
	  * values are decrypted.
	  */
	 private static String unobfuscate(final String password) throws AXSecurityException {
			String result = password;
			if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
				result = String.valueOf(ObfuscationEngine.decrypt(password));
			}
			return result;
		}
}
