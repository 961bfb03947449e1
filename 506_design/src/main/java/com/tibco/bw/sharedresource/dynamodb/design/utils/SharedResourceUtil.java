/*
 * Resolves DynamoDB connection settings from the design-time model. It finds the connection behind
 * a named shared resource and replaces attribute values with module properties where substitution
 * bindings exist. It also decrypts the secret key when it carries the security engine's encryption
 * prefix. getDynamoDBClient uses getAccessKey and getSecretKey to build clients.
 */
package com.tibco.bw.sharedresource.dynamodb.design.utils;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamoDBConnection;
import com.tibco.bw.sharedresource.dynamodb.model.dynamodb.DynamodbPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class SharedResourceUtil {

    /**
     * Looks up the process property named configurationStr and treats its default value as the
     * name of a shared resource. It then returns that resource's configuration as a
     * DynamoDBConnection. It returns null when the property is missing, its value is null or
     * empty, the resource is not a NamedResource, or the configuration is null. Any exception,
     * including a failed cast when the configuration has another type, also gives null.
     */
    public static DynamoDBConnection getCurrentCOnfigurationFromSharedResource(String configurationStr, EObject model) {
        ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model, configurationStr);

        String propertyValue = null;
        if (pProperty != null) {
            propertyValue = pProperty.getDefaultValue();

            if (propertyValue != null && !"".equals(propertyValue)) {
                try {

                    EObject eo = ModelHelper.INSTANCE.getNamedResource(model, propertyValue);
                    if (eo == null || !(eo instanceof NamedResource)) {
                        return null;
                    }

                    NamedResource nameResource = (NamedResource) eo;
                    EObject objectRef = nameResource.getConfiguration();

                    DynamoDBConnection clientConfiguration = (DynamoDBConnection) objectRef;

                    if (clientConfiguration == null) {
                        return null;
                    } else {
                        return clientConfiguration;
                    }

                } catch (Exception e) {
                    System.out.println("Get the current DynamoDB Connection throws:" + e.getMessage());
                    return null;
                }
            }
        }
        return null;
    }

    /**
     * Scans every substitution binding on the connection. Where a binding's template equals the
     * attribute name, the value becomes the module property named by that binding. If several
     * bindings match, the last one wins, and with no match the original value is returned. For
     * example, a binding with template equal to the attribute name and propName P returns P's
     * module property value.
     */
    public static String resolveModuleProperty(String orginalValue, DynamoDBConnection clientConfiguration,
            String propertyEAttributeName) {
        EList<SubstitutionBinding> ds_substvars = clientConfiguration.getSubstitutionBindings();
        String propertyValue = orginalValue;
        for (SubstitutionBinding substitutionBinding : ds_substvars) {
            String propName = substitutionBinding.getPropName();
            String templateName = substitutionBinding.getTemplate();
            if (templateName.equals(propertyEAttributeName)) {
                propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(clientConfiguration, propName);
            }

        }
        return propertyValue;

    }

    /**
     * Example: 30 becomes "30". If the attribute is not bound, that string comes back and parses
     * to 30. A bound module property whose value is not numeric makes Integer.parseInt throw
     * NumberFormatException.
     */
    public static int resolveModuleProperty(int orginalValue, DynamoDBConnection clientConfiguration,
            String propertyEAttributeName) {
        String propertyValueStr = orginalValue + "";
        return Integer
                .parseInt(resolveModuleProperty(propertyValueStr, clientConfiguration, propertyEAttributeName));
    }

    private static long resolveModuleProperty(long orginalValue, DynamoDBConnection amazons3ClientConfiguration,
            String propertyEAttributeName) {
        String propertyValueStr = orginalValue + "";
        return Long.parseLong(resolveModuleProperty(propertyValueStr, amazons3ClientConfiguration,
                propertyValueStr));
    }

    /**
     * The value stored on the connection is used unless a substitution binding for the access key
     * attribute overrides it.
     */
    public static String getAccessKey(DynamoDBConnection clientConfiguration) {
        String accessKey = clientConfiguration.getAccessKey();
        accessKey = resolveModuleProperty(accessKey, clientConfiguration,
                DynamodbPackage.Literals.DYNAMO_DB_CONNECTION__ACCESS_KEY.getName());
        return accessKey;
    }

    /**
     * The secret is resolved like the access key, then decrypted if needed. On AXSecurityException
     * the stack trace is printed and an empty string is returned instead of the stored value.
     */
    public static String getSecretKey(DynamoDBConnection clientConfiguration) {
        String secretkey = clientConfiguration.getSecretKey();
        secretkey = resolveModuleProperty(secretkey, clientConfiguration,
                DynamodbPackage.Literals.DYNAMO_DB_CONNECTION__SECRET_KEY.getName());
        try {
            return unobfuscate(secretkey);
        } catch (AXSecurityException e) {
            e.printStackTrace();
        }
        return "";
    }

    private static String unobfuscate(String password) throws AXSecurityException {
        if (password != null && ObfuscationEngine.hasEncryptionPrefix(password)) {
            password = String.valueOf(ObfuscationEngine.decrypt(password));
        }
        return password;
    }

}
