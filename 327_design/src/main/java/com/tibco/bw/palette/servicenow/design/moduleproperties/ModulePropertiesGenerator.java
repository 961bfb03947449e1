/*
 * Adds ServiceNow connection settings as module properties of the project's module.bwm model,
 * running inside an EMF recording command. doExecute first calls
 * Utils.setModulePropertyFromConfig. It then builds two ordered maps: per-module basic-auth values
 * (the endpoint URI from the WSDL cache, a user name and a password) and shared HTTP client values
 * (keystore, port and host). Each key becomes a prefixed property name and gets a type chosen from
 * the key. It is skipped if the composite already has a property of that name, ignoring case.
 * Otherwise it is created both as an AMF composite property and as a grouped module property with
 * a default-profile value, and the model is saved once at the end.
 */
package com.tibco.bw.palette.servicenow.design.moduleproperties;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.core.design.resource.builder.BWEModelManager;
import com.tibco.bw.core.model.moduleproperty.ModuleProperty;
import com.tibco.bw.palette.servicenow.design.store.ServicenowWSDLCache;
import com.tibco.bw.palette.servicenow.design.utils.Utils;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * As a RecordingCommand, this must run through the editing domain's command stack so that the
 * model changes made in doExecute are recorded inside a transaction.
 */
public class ModulePropertiesGenerator extends RecordingCommand {

	private IProject project;
	private String moduleName;
	public static final QName INTEGER_TYPE = new QName("http://www.w3.org/2001/XMLSchema", "int");
	public static final QName HTTPCLIENT_TYPE = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient", "HttpClientConfiguration");
	
	/**
	 * wsdlCache must not be null, because generateModuleProperties reads the endpoint URI and host
	 * from it.
	 */
	public ModulePropertiesGenerator(TransactionalEditingDomain editingDomain, IProject project, String moduleName, ServicenowWSDLCache wsdlCache) {
		super(editingDomain);
		this.project = project;
		this.moduleName = moduleName;
		this.wsdlCache = wsdlCache;
	}
	
	public void generateModuleProperties() {
		String endPointUri = wsdlCache.getEndPointURI();
		String hostNameForModule = Utils.getHostNameForModule(wsdlCache);
		
		// LinkedHashMap keeps insertion order, so properties are created in the order they are put
		// here.
		Map<String, String> basicAuthProperties = new LinkedHashMap<>();
		basicAuthProperties.put("ENDPOINT_URI", endPointUri);
		basicAuthProperties.put("USERNAME", IDENTITY_PROVIDER_USERNAME_DEFAULT_VALUE);
		basicAuthProperties.put("PASSWORD", encryptPassword(IDENTITY_PROVIDER_PASSWORD_DEFAULT_VALUE.toCharArray()));
		
		Map<String, String> httpClientProperties = new LinkedHashMap<>();
		httpClientProperties.put("KEYSTORE_URL", KEYSTORE_URL_DEFAULT_VALUE);
		httpClientProperties.put("KEYSTORE_PASSWORD", encryptPassword(KEYSTORE_PASSWORD_DEFAULT_VALUE.toCharArray()));
		httpClientProperties.put("HTTP_CLIENT_PORT", HTTP_CLIENT_PORT_DEFAULT_VALUE);
		// The host is derived from the same WSDL cache that supplies the endpoint URI.
		httpClientProperties.put("HTTP_CLIENT_HOST", hostNameForModule);
		
		addProperties(basicAuthProperties, httpClientProperties);
	}
	
	public static final QName STRING_TYPE = new QName("http://www.w3.org/2001/XMLSchema", "string");
	public static final QName PASSWORD_TYPE = new QName("http://ns.tibco.com/bw/property", "password");
	private ServicenowWSDLCache wsdlCache;

	public static String IDENTITY_PROVIDER_USERNAME_DEFAULT_VALUE = "username";
	public static String IDENTITY_PROVIDER_PASSWORD_DEFAULT_VALUE = "password";
	public static String KEYSTORE_PASSWORD_DEFAULT_VALUE = "password";
	private static final String HTTP_CLIENT_PORT_DEFAULT_VALUE = "443";
	private static final String KEYSTORE_URL_DEFAULT_VALUE = "C:/temp/certs/servicenow.jks";

	
	/**
	 * Uses the model cached by BWEModelManager, or else loads META-INF/module.bwm directly; if
	 * loading throws CoreException, nothing is added or saved.
	 */
	private void addProperties(Map<String, String> basicProperties, Map<String, String> httpClientProperties) {
		IProject project = this.project;
		List<CompositeProperty> properties = new ArrayList<>();
		IFile file = project.getFile("META-INF/module.bwm");

		BWEModel model = BWEModelManager.INSTANCE.getModel(project);

		try {
			if (model == null) {
				model = new BWEModel(file);
				model.load();
			}

		} catch (CoreException e) {
			e.printStackTrace();
			return;
		}
		Composite compModel = model.getModule().getComposite();
		ICompositePropertyGroup moduleGroup = model.getModule().getVirtualGroup();
		
		// HTTP client properties get the shared "SNOW/" prefix, and basic-auth ones also get the
		// module name, so both passes can write into one list.
		collectProperties(properties, httpClientProperties, compModel, moduleGroup, false);
		collectProperties(properties, basicProperties, compModel, moduleGroup, true);
		
		// New AMF properties are attached only after both passes, so hasProperty checks only the
		// properties that existed before this run.
		compModel.getProperties().addAll(properties);
		model.save();
	}
	
	/**
	 * Example: with moduleName "m" and the basic-auth flag set, key "PASSWORD" becomes
	 * "SNOW/m/PASSWORD" typed PASSWORD_TYPE; without the flag, "HTTP_CLIENT_PORT" becomes
	 * "SNOW/HTTP_CLIENT_PORT" typed INTEGER_TYPE; any other key stays STRING_TYPE.
	 */
	private void collectProperties(List<CompositeProperty> properties,
			Map<String, String> mapKeyProperty, Composite compModel,
			ICompositePropertyGroup moduleGroup, boolean isBasicAuthenticationProperty) {
		for(String key : mapKeyProperty.keySet()) {
			String propertyName = buildPropertyName(key, isBasicAuthenticationProperty);
			QName qName = STRING_TYPE;
			// Skipping existing names lets the command run again without adding duplicates.
			if(!hasProperty(compModel, propertyName)) {
				if(key.equals("KEYSTORE_PASSWORD") || key.equals("PASSWORD")) {
					qName = PASSWORD_TYPE;
				} else if (key.equals("HTTP_CLIENT_PORT")) {
					qName = INTEGER_TYPE;
				} else if (key.equals("HTTP_CLIENT_NAME")) {
					qName = HTTPCLIENT_TYPE;
				}
				properties.add(createAmfProperty(qName, propertyName, mapKeyProperty.get(key)));
				// Each new property is recorded twice: once in the AMF list for the composite and
				// once in the module property group.
				createModuleProperty(moduleGroup, qName, propertyName, mapKeyProperty.get(key));
			}
		}
	}

	/**
	 * Creates the property inside the group structure, puts the value on the default profile's
	 * substitution variable, and turns off public access when the backing property is a
	 * ModuleProperty.
	 */
	private void createModuleProperty(
			ICompositePropertyGroup moduleGroup, QName qName,
			String propertyName, String defaultValue) {
		ICompositeProperty compositeProperty = BWCompositePropertyHelper.INSTANCE.createCompositePropertyWithGroupStructure(moduleGroup, propertyName, qName, true);
		compositeProperty.getSubstitutionVariable(compositeProperty.getModule().getDefaultProfile().getName()).setDefaultValue(defaultValue);
		CompositeProperty amfProperty = compositeProperty.getCompositeProperty();
		if (amfProperty instanceof ModuleProperty) {
			ModuleProperty modulePro = (ModuleProperty) amfProperty;
			BWCompositePropertyHelper.INSTANCE.setModulePropertyPublicAccess(modulePro, false);
		}
	}
	
	public void refreshFile(Composite composite) {
		final IFile file = WorkingCopyUtil.getFile(composite);
		try {
			file.refreshLocal(IResource.DEPTH_ONE, null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The config step runs before generation, so any values it sets are in place first.
	 */
	@Override
	protected void doExecute() {
		Utils.setModulePropertyFromConfig();
		generateModuleProperties();
	}
	
	/**
	 * Linear case-insensitive scan of the composite's properties; for example, an existing
	 * "snow/http_client_host" matches "SNOW/HTTP_CLIENT_HOST".
	 */
	private boolean hasProperty(Composite composite, String propertyName) {
		for(int i = 0; i < composite.getProperties().size(); i++) {
			if(composite.getProperties().get(i).getName().equalsIgnoreCase(propertyName)) {
				return true;
			}
		}
		return false;
	}
	
	private String buildPropertyName(String propertyName, boolean isBasicAuthenticationProperty) {
		return isBasicAuthenticationProperty ? "SNOW/" + moduleName + "/" + propertyName : "SNOW/" + propertyName;
	}

	/**
	 * The value is stored as the property's simple value.
	 */
	private CompositeProperty createAmfProperty(QName propertyType, String propertyName, String propertyValue) {
		CompositeProperty newProp = BWCompositePropertyHelper.INSTANCE.createAMFCompositeProperty(propertyName, propertyType);
		newProp.setSimpleValue(propertyValue);
		return newProp;
	}
	
	/**
	 * A null argument throws IllegalArgumentException. Input that already carries the encryption
	 * prefix is returned unchanged, so it is not encrypted twice. If AXSecurityException is
	 * thrown, the stack trace is printed and the input text is returned as given.
	 */
	private String encryptPassword(char[] pwd) {
		if (pwd == null) {
			throw new IllegalArgumentException("pwd argument cannot be null");
		}			
		try {
			// Check if the password is already encrypted
			boolean isEncrypted = ObfuscationEngine.hasEncryptionPrefix(new String(pwd));
			if (!isEncrypted) {
				return ObfuscationEngine.encrypt(pwd);
			} else {
				return new String(pwd);
			}
		} catch (AXSecurityException e) {
			e.printStackTrace();
		}
		return new String(pwd);
	}

}
