/*
 * Seeds a module with default connection properties when run as a recording command on an editing
 * domain. doExecute calls a config helper and then generateModuleProperties. That method builds
 * two key/value maps, HTTP client settings and identity-provider settings carrying the endpoint
 * URI from the WSDL cache, and hands them to addProperties. addProperties loads the module model,
 * lets collectProperties turn each absent key into a typed property in both the composite and the
 * module's virtual property group, and saves the model. Password values pass through
 * encryptPassword before they are stored.
 */
package com.tibco.bw.palette.workday.design.moduleproperties;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.core.design.resource.builder.BWEModelManager;
import com.tibco.bw.core.model.moduleproperty.ModuleProperty;
import com.tibco.bw.palette.workday.design.store.WorkdayWSDLCache;
import com.tibco.bw.palette.workday.design.utils.Utils;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;

/**
 * As an EMF RecordingCommand it is meant to run through the domain's command stack, so doExecute
 * happens inside a write transaction; the project, scope and cache are fixed by the constructor
 * and read on each run.
 */
public class ModulePropertiesGenerator extends RecordingCommand  {

    private IProject project;

    public static String HTTP_CLIENT_HOST_DEFAULT_VALUE = "workdaydomain.workday.com";
    public static String IDENTITY_PROVIDER_USERNAME_DEFAULT_VALUE = "user1@tenantName";
    public static String IDENTITY_PROVIDER_PASSWORD_DEFAULT_VALUE = "password";
    public static String KEYSTORE_PASSWORD_DEFAULT_VALUE = "password";

    public static final QName STRING_TYPE = new QName("http://www.w3.org/2001/XMLSchema", "string");
    public static final QName PASSWORD_TYPE = new QName("http://ns.tibco.com/bw/property", "password");
    public static final QName INTEGER_TYPE = new QName("http://www.w3.org/2001/XMLSchema", "int");
    public static final QName HTTPCLIENT_TYPE = new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/httpclient",
            "HttpClientConfiguration");
    public static final QName IDENTITYPROVIDER_TYPE = new QName(
    		"http://xsd.tns.tibco.com/bw/sharedresource/trinity/models/identity/subject", "UserIdentityConfiguration",
    		"useridentity");

    /**
     * Inserted as an extra path segment only into identity-provider property names, never into
     * HTTP client names.
     */
    private String scope;
    private WorkdayWSDLCache wsdlCache;

    public ModulePropertiesGenerator(TransactionalEditingDomain domain, IProject project,String scope, WorkdayWSDLCache wsdlCache) {
        super(domain);
        this.project = project;
        this.scope = scope;
        this.wsdlCache = wsdlCache;
    }

    /**
     * Map keys become the last segment of each property name; because both maps are HashMaps, the
     * order in which properties are created is not fixed.
     */
    public void generateModuleProperties() {
        String endPointURI = wsdlCache.getEndPointURI();
        
        Map<String, String> identityProviderProperties = new HashMap<String, String>();
        identityProviderProperties.put("ENDPOINT_URI", endPointURI);
        identityProviderProperties.put("USERNAME", ModulePropertiesGenerator.IDENTITY_PROVIDER_USERNAME_DEFAULT_VALUE);
        // The password is stored already encrypted, so the password-typed property gets the
        // engine's encrypted form rather than the plain default.
        identityProviderProperties.put("PASSWORD",
                encryptPassword(IDENTITY_PROVIDER_PASSWORD_DEFAULT_VALUE.toCharArray()));

        Map<String, String> httpClientProperties = new HashMap<String, String>();
        httpClientProperties.put("HTTP_CLIENT_HOST", HTTP_CLIENT_HOST_DEFAULT_VALUE);
        httpClientProperties.put("HTTP_CLIENT_PORT", "443");

        // Default key store location and key store password.
        httpClientProperties.put("KEYSTORE_URL", "C:/temp/certs/workday.jks");
        httpClientProperties.put("KEYSTORE_PASSWORD",
                encryptPassword(KEYSTORE_PASSWORD_DEFAULT_VALUE.toCharArray()));

        // The HTTP client map is passed second here but is collected first inside addProperties.
        addProperties(identityProviderProperties, httpClientProperties);
    }

    private void addProperties(Map<String, String> indentityProviderProperties,
            Map<String, String> httpClientProperties) {

        List<CompositeProperty> props = new ArrayList<CompositeProperty>();
        IFile moduleFile = project.getFile("META-INF/module.bwm");

        // A model already cached for the project is preferred; otherwise it is loaded from
        // module.bwm, and a failed load returns before anything is added or saved.
        BWEModel model = BWEModelManager.INSTANCE.getModel(project);
        if (model == null) {
            try {
                model = new BWEModel(moduleFile);
                model.load();
            } catch (CoreException e) {
                e.printStackTrace();
                return;
            }
        }
        Composite composite = model.getModule().getComposite();
        ICompositePropertyGroup vGroup = model.getModule().getVirtualGroup();
        // With false, a key such as HTTP_CLIENT_PORT becomes "WDAY/HTTP_CLIENT_PORT"; with true
        // and scope "Finance", USERNAME becomes "WDAY/Finance/USERNAME".
        collectProperties(props, httpClientProperties, composite, vGroup, false);
        collectProperties(props, indentityProviderProperties, composite, vGroup, true);

        // New properties are appended only after both maps are collected, so hasProperty checks
        // only names that existed before this run; the two maps cannot clash because scoped names
        // carry an extra segment.
        composite.getProperties().addAll(props);
        model.save();
    }

    private void collectProperties(List<CompositeProperty> propsList, Map<String, String> map,
            Composite composite, ICompositePropertyGroup vGroup, boolean isProtected) {
        Set<String> propSet = map.keySet();
        for (String prop : propSet) {
            String propName = propertyName(prop, isProtected);
            QName type = STRING_TYPE;
            // Existing properties, matched without regard to case, are skipped, so a second run
            // adds no duplicates and leaves values already present untouched.
            if (!hasProperty(composite, propName)) {
                // The type comes from the raw key: KEYSTORE_PASSWORD and PASSWORD get the password
                // type, HTTP_CLIENT_PORT gets int, and any other key here, such as USERNAME or
                // KEYSTORE_URL, stays string.
                if (prop.equals("KEYSTORE_PASSWORD") || prop.equals("PASSWORD")) {
                    type = PASSWORD_TYPE;
                } else if (prop.equals("HTTP_CLIENT_PORT")) {
                    type = INTEGER_TYPE;
                } else if (prop.equals("HTTP_CLIENT_NAME")) {
                    type = HTTPCLIENT_TYPE;
                } else if (prop.equals("IDENTITY_PROVIDER")) {
                    type = IDENTITYPROVIDER_TYPE;
                }
                // Each new property is written twice: once as a composite property with a simple
                // value, and once in the virtual group with the same value as its default.
                propsList.add(createAMFProperty(type, propName, map.get(prop)));
                addGroupProperty(vGroup, type, propName, map.get(prop));
            }
        }
    }

    private void addGroupProperty(ICompositePropertyGroup vGroup, QName type, String propName, String value) {
        ICompositeProperty prop;
        prop = BWCompositePropertyHelper.INSTANCE.createCompositePropertyWithGroupStructure(vGroup, propName,
                type, true);
        // The value becomes the default of the substitution variable for the module's default
        // profile.
        prop.getSubstitutionVariable(prop.getModule().getDefaultProfile().getName())
            .setDefaultValue(value);

        CompositeProperty cProp = prop.getCompositeProperty();
        // Public access is switched off only when the created property is a ModuleProperty.
        if (cProp instanceof ModuleProperty) {
            ModuleProperty pr = (ModuleProperty)cProp;
            BWCompositePropertyHelper.INSTANCE.setModulePropertyPublicAccess(pr, false);
        }
    }
    /**
     * Refreshes the workspace file behind the composite to depth one; any failure is printed, not
     * thrown.
     */
    public void refreshFile(Composite composite) {
        IFile iFile = WorkingCopyUtil.getFile(composite);
        try {
            iFile.refreshLocal(IResource.DEPTH_ONE, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    protected void doExecute() {
        // This helper runs before generation on every execution of the command.
        Utils.setModulePropertyFromConfig();
        generateModuleProperties();
    }

    private boolean hasProperty(Composite composite, String propName) {
        // Linear scan by name without regard to case, so "wday/http_client_host" counts as already
        // present for "WDAY/HTTP_CLIENT_HOST".
        for (int i = 0; i < composite.getProperties().size(); i++) {
            if (composite.getProperties().get(i).getName().equalsIgnoreCase(propName))
                return true;
        }
        return false;
    }

    private String propertyName(String prop, boolean isProtected) {
        if (isProtected){
            return new StringBuilder().append("WDAY/").append(scope).append("/").append(prop).toString();
        }
        else{
            return new StringBuilder().append("WDAY/").append(prop).toString();
        }
    }

    /**
     * The hostName parameter carries any property value, not only a host, and is set as the
     * property's simple value.
     */
    private CompositeProperty createAMFProperty(QName type, String propName, String hostName) {
        CompositeProperty prop;
        prop = BWCompositePropertyHelper.INSTANCE.createAMFCompositeProperty(propName, type);
        prop.setSimpleValue(hostName);
        return prop;
    }

    /**
     * A null array throws; text that already has the encryption prefix is returned unchanged, so
     * it is never encrypted twice; if encryption throws AXSecurityException, the plain text is
     * returned.
     */
    private String encryptPassword(char[] password) {
        if (password == null) {
            throw new IllegalArgumentException("pwd argument cannot be null"); //$NON-NLS-1$
        }

        String plainTextPwd = new String(password);

        try {
            if (ObfuscationEngine.hasEncryptionPrefix(plainTextPwd))
                return plainTextPwd;
            else {
                return ObfuscationEngine.encrypt(password);
            }
        }
        catch (AXSecurityException e) {
            e.printStackTrace();
        }
        return new String(password);
    }

}
