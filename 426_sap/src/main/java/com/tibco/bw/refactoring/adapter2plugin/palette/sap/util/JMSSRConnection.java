/*
 * Makes sure the project has a JMS connection shared resource and returns that resource's name. If
 * the project location already holds files with the BW6 JMS connection extension, the method
 * returns one of their names and creates nothing. Otherwise it reads JMS settings from the
 * project's JSON configuration into a JMSConnectionProps bean. It then builds a
 * DirectConnectionFactory inside a NamedResource document, fills it from the bean, saves it to the
 * project folder and unloads it. Global variable references in the URL, user name and password
 * become substitution bindings rather than literal values.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.sap.util;

import com.tibco.amf.model.sharedresource.jndi.InlineCredentials;
import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.JndiPackage;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.beans.JMSConnectionProps;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.JsonConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.sap.json.SAPJsonConfigurationReader;
import com.tibco.bw.sharedresource.model.jms.ConnectionDomain;
import com.tibco.bw.sharedresource.model.jms.DirectConnectionFactory;
import com.tibco.bw.sharedresource.model.jms.JMSFactory;
import com.tibco.bw.sharedresource.model.jms.JMSPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.security.AXSecurityException;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.xmi.XMLResource;
import org.eclipse.xsd.util.XSDResourceImpl;

public class JMSSRConnection {

	/**
	 * Returns the name of the existing or newly created connection resource. It returns null only
	 * when an existing name is empty after NCNameUtils.makeNCNameCompliant.
	 */
	public String createJMSConnection(IProject project, ILogger logger) {
		Map<String, String> jmsConnectionJsonMap = null;
		String targetPath = project.getLocation().toOSString();
		HashSet<String> bw6JMSResourceList = FileUtils.getEntityNamesfromLocation(targetPath,
				SAPMigrationConstants.JMS_CONN_BW6_EXTENSION);
		if(bw6JMSResourceList.size() == 0) {
			File jsonFile = SAPMigrationHelper.getJSONFile(project);
			// When the JSON file is null or absent, the map stays null. The bean keeps its
			// defaults, and a connection file is still created.
			if (jsonFile != null && jsonFile.exists()) {
				jmsConnectionJsonMap = SAPJsonConfigurationReader.getJMSConfigurationFromJSON(
						jsonFile.getPath(), logger, "jmsConnection");
			}
			// The shared editing-domain resource set is used here, which is why
			// createDirectConnectionFactory removes its resource again afterwards.
			final ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain()
					.getResourceSet();
			JMSConnectionProps jmsConnectionProps = new JMSConnectionProps();
			if (jmsConnectionJsonMap != null && !jmsConnectionJsonMap.isEmpty()) {
				fetchPropsForJMSConnectionFromJson(jmsConnectionProps, jmsConnectionJsonMap);
			}
			return createDirectConnectionFactory(project, resourceSet, jmsConnectionProps, logger);
		}
		else {
			Iterator<String> iter = bw6JMSResourceList.iterator();
			// Only the first element of the set is used. HashSet iteration order is unspecified,
			// so when several files exist, which name is returned is not fixed.
			String jmsConnectionName = NCNameUtils.makeNCNameCompliant(iter.next());
			if (!SAPMigrationHelper.isEmpty(jmsConnectionName)) {
				return jmsConnectionName;
			}
			else return null;
		}
	}

	private String createDirectConnectionFactory(IProject project, ResourceSet resourceSet,
			JMSConnectionProps jmsConnectionProps, ILogger logger) {
		DirectConnectionFactory jmsConnection = JMSFactory.eINSTANCE.createDirectConnectionFactory();
		jmsConnection.setFactoryType(ConnectionDomain.QUEUE_TOPIC);
		final String projectPath = project.getLocation().toOSString();
		final NamedResource jmsConnectionResource = JndiFactory.eINSTANCE.createNamedResource();
		jmsConnectionResource.setConfiguration(jmsConnection);
		jmsConnectionResource.setType(JMSPackage.JMS_CONNECTION_FACTORY_TYPE_QNAME);
		// The fixed constant also forms the file name below. Every created file therefore lands at
		// the same path, but this runs only when no file with the extension exists yet.
		jmsConnectionResource.setName(SAPMigrationConstants.JMS_CONN_NAME);
		final NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
		document.setNamedResource(jmsConnectionResource);
		final ResourceSet jmsResourceSet = resourceSet;
		// Maps the extension to JndiResourceFactoryImpl in this resource set, so that
		// createResource on a URI ending in that extension produces a JNDI resource.
		jmsResourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
				SAPMigrationConstants.JMS_CONN_BW6_EXTENSION,
				new JndiResourceFactoryImpl());
		// For example, project path /ws/p gives /ws/p/ followed by the constant name, a dot and
		// the extension.
		final URI resURI = URI.createFileURI(projectPath + "/" + SAPMigrationConstants.JMS_CONN_NAME + "." +SAPMigrationConstants.JMS_CONN_BW6_EXTENSION);
		Resource jmsRes = resourceSet.createResource(resURI);
		jmsRes.getContents().add(document);
		// Values are applied after the document is attached but before saving, so they appear in
		// the written file.
		setJMSResourceValues(jmsConnection, jmsConnectionProps);
		// Save failures are only logged, so the name is still returned even if no file was
		// written.
		writeResource(jmsRes, logger);
		String jmsConnectionName = jmsConnectionResource.getName();
		// Unloading and removing the resource keeps it out of the shared resource set once the
		// file is on disk.
		jmsRes.unload();
		resourceSet.getResources().remove(jmsRes);
		return jmsConnectionName;
	}

	/**
	 * Copies only non-empty map entries. Missing or blank keys leave the bean's default for that
	 * property.
	 */
	private void fetchPropsForJMSConnectionFromJson(JMSConnectionProps jmsConnectionProps,
			Map<String, String> jmsConnectionJsonMap) {
		if (jmsConnectionJsonMap != null && !jmsConnectionJsonMap.isEmpty()) {
			if (!SAPMigrationHelper.isEmpty(jmsConnectionJsonMap.get(JsonConstants.JMS_PROVIDER_URL))) {
				jmsConnectionProps.setJmsProviderURL(jmsConnectionJsonMap.get(JsonConstants.JMS_PROVIDER_URL));
			}
			if (!SAPMigrationHelper.isEmpty(jmsConnectionJsonMap.get(JsonConstants.JMS_USERNAME))) {
				jmsConnectionProps.setUserName(jmsConnectionJsonMap.get(JsonConstants.JMS_USERNAME));
			}
			if (!SAPMigrationHelper.isEmpty(jmsConnectionJsonMap.get(JsonConstants.JMS_PASSWORD))) {
				jmsConnectionProps.setPassword(jmsConnectionJsonMap.get(JsonConstants.JMS_PASSWORD));
			}
			if (!SAPMigrationHelper.isEmpty(jmsConnectionJsonMap.get(JsonConstants.JMS_CLIENT_ID))) {
				jmsConnectionProps.setClientID(jmsConnectionJsonMap.get(JsonConstants.JMS_CLIENT_ID));
			}
			// Only "true" or "false" in any case is accepted. Any other text is ignored, and the
			// bean's default stays.
			if (!SAPMigrationHelper.isEmpty(jmsConnectionJsonMap.get(JsonConstants.JMS_AUTO_GENERATE_CLIENT_ID))) {
				String autoGeneratedClientID = jmsConnectionJsonMap.get(JsonConstants.JMS_AUTO_GENERATE_CLIENT_ID);
				if (isValidBooleanValue(autoGeneratedClientID)) {
					jmsConnectionProps.setAutoGeneratedClientID(Boolean.parseBoolean(autoGeneratedClientID));
				}
			}

		}

	}

	private void setJMSResourceValues(DirectConnectionFactory jmsConnection, JMSConnectionProps jmsConnectionProps) {
		if (jmsConnectionProps != null) {
			if (!SAPMigrationHelper.isEmpty(jmsConnectionProps.getJmsProviderURL())) {
				final String jmsProviderURL = jmsConnectionProps.getJmsProviderURL();
				// A global variable reference is not stored as a literal. Instead, a binding names
				// the variable and targets the providerURL feature by its model name.
				if (MigrationUtils.isGlobalVariableReference(jmsProviderURL)) {
					final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
							.createSubstitutionBinding();
					if (substitutionBinding != null) {
						substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(jmsProviderURL));
						substitutionBinding.setTemplate(
								JMSPackage.eINSTANCE.getDirectConnectionFactory_ProviderURL().getName());
						jmsConnection.getSubstitutionBindings().add(substitutionBinding);
					}
				}
				else {
					jmsConnection.setProviderURL(jmsProviderURL);
				}
			}
			// Credentials are attached only when both user name and password are non-empty. If
			// either is missing, the connection gets no credentials at all.
			if (!SAPMigrationHelper.isEmpty(jmsConnectionProps.getUserName())
					&& !SAPMigrationHelper.isEmpty(jmsConnectionProps.getPassword())) {
				final InlineCredentials jmsInlineCredentials = JndiFactory.eINSTANCE.createInlineCredentials();
				final String userName = jmsConnectionProps.getUserName();
				final String password = jmsConnectionProps.getPassword();
				// Literal values are set directly here. References are bound further down, through
				// the credentials object.
				if (!MigrationUtils.isGlobalVariableReference(userName)) {
					jmsInlineCredentials.setUsername(userName);
				}
				if (!MigrationUtils.isGlobalVariableReference(password)) {
					String decryptedPassword;
					// If the helper throws AXSecurityException, the password stays unset, but the
					// credentials are still attached with the user name.
					try {
						decryptedPassword = SAPMigrationHelper.unobfuscate(password);
						jmsInlineCredentials.setPassword(decryptedPassword);
					}
					catch (AXSecurityException e) {
						e.printStackTrace();
					}
				}
				// This must run before the binding steps, because they reach the credentials
				// through getUserCredentials().
				jmsConnection.setUserCredentials(jmsInlineCredentials);
				if (MigrationUtils.isGlobalVariableReference(userName)) {
					final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
							.createSubstitutionBinding();
					if (substitutionBinding != null) {
						substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(userName));
						substitutionBinding.setTemplate(
								JndiPackage.eINSTANCE.getInlineCredentials_Username().getName());
						jmsConnection.getUserCredentials().getSubstitutionBindings()
								.add(substitutionBinding);
					}
				}
				if (MigrationUtils.isGlobalVariableReference(password)) {
					final SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE
							.createSubstitutionBinding();
					if (substitutionBinding != null) {
						substitutionBinding.setPropName(MigrationUtils.getGlobalVariableName(password));
						substitutionBinding.setTemplate(
								JndiPackage.eINSTANCE.getInlineCredentials_Password().getName());
						jmsConnection.getUserCredentials().getSubstitutionBindings()
								.add(substitutionBinding);
					}
				}
			}
			// When the bean says auto-generate, the factory keeps its own default. Otherwise
			// auto-generation is switched off, and a non-empty client ID is copied over.
			if (!jmsConnectionProps.isAutoGeneratedClientID()) {
				jmsConnection.setAutoGenerateClientID(false);
				if (!SAPMigrationHelper.isEmpty(jmsConnectionProps.getClientID())) {
					jmsConnection.setClientID(jmsConnectionProps.getClientID());
				}
			}
		}
	}

	/**
	 * Callers pass only values already checked non-empty with SAPMigrationHelper.isEmpty. The
	 * check is case-insensitive, so "False" passes but "yes" does not.
	 */
	private boolean isValidBooleanValue(String booleanStringValue) {
		if (!(booleanStringValue.equalsIgnoreCase("TRUE"))
				&& !(booleanStringValue.equalsIgnoreCase("FALSE"))) {
			return false;
		}
		return true;
	}
	
	/**
	 * Saves with an XML declaration, formatted output and UTF-8 for both the XML and XSD encoding
	 * options. Any exception is logged at ERROR level with its message and is not rethrown.
	 */
	private void writeResource(Resource resource, ILogger logger) {
        String encoding = "UTF-8";
        Map<Object,Object> saveOptions = new HashMap<Object,Object>();
        saveOptions.put(XMLResource.OPTION_DECLARE_XML, Boolean.TRUE);
        saveOptions.put(XMLResource.OPTION_FORMATTED, Boolean.TRUE);
        saveOptions.put(XMLResource.OPTION_ENCODING, encoding);
        saveOptions.put(XSDResourceImpl.XSD_ENCODING, encoding);
        try {
        resource.save(saveOptions);
        }
        catch(Exception e) {
            SAPMigrationHelper.logMsg(logger,"ERROR", "Exception",new Object[] {e.getMessage()});
        }
    }

}
