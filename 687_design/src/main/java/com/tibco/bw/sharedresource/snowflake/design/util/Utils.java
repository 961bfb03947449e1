package com.tibco.bw.sharedresource.snowflake.design.util;

import com.tibco.bw.core.design.resource.util.EncryptionService;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.eclipse.emf.common.util.EList;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;

/**
 * Static helpers that resolve a SnowflakeJdbc field either from its design-time value or from the
 * module property bound to it, plus small string and UI helpers.
 */
public class Utils {

    public static String getAuthenticationTypeValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String authenticationType = snowflakeJdbc.getAuthenticationType();

        // The result can still be null when the UI value is empty and no binding exists for the
        // field.
        if ((authenticationType == null) || authenticationType.equals("")) {
            authenticationType =
                getModulePropertyValue(snowflakeJdbc, "authenticationType", false);
        }

        return authenticationType;
    }
    
    public static String getProviderValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String provider = snowflakeJdbc.getProvider();

        if ((provider == null) || provider.equals("")) {
            provider =
                getModulePropertyValue(snowflakeJdbc, "provider", false);
        }

        return provider;
    }

    public static String getPrivateKeyFileValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String privateKeyFile = snowflakeJdbc.getPrivateKeyFile();

        if ((privateKeyFile == null) || privateKeyFile.equals("")) {
            privateKeyFile =
                getModulePropertyValue(snowflakeJdbc, "privateKeyFile", false);
        }

        return privateKeyFile;
    }

    public static String getPrivateKeyPassphraseValue(final SnowflakeJdbc snowflakeJdbc) {

        // The module property is used when the UI value is empty
        String privateKeyPassphrase =
            null;

        // A value that fails to decrypt is taken as already plain text and used unchanged. An
        // empty result falls through to the module property.
        try {
            privateKeyPassphrase = new String(ObfuscationEngine.decrypt(snowflakeJdbc.getPrivateKeyPassphrase()));
        } catch (final AXSecurityException e) {
            privateKeyPassphrase = snowflakeJdbc.getPrivateKeyPassphrase();
        }

        if ((privateKeyPassphrase == null) || privateKeyPassphrase.equals("")) {
            privateKeyPassphrase =
                getModulePropertyValue(snowflakeJdbc, "privateKeyPassphrase", true);
        }

        return privateKeyPassphrase;
    }

    public static String getClientIdValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String clientId = snowflakeJdbc.getClientId();

        if ((clientId == null) || clientId.equals("")) {
            clientId = getModulePropertyValue(snowflakeJdbc, "clientId", false);
        }

        return clientId;
    }

    public static String getClientSecretValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String clientSecret = null;
        try {
            clientSecret = new String(ObfuscationEngine.decrypt(snowflakeJdbc.getClientSecret()));
        } catch (final AXSecurityException e) {
            clientSecret = snowflakeJdbc.getClientSecret();
        }
        if ((clientSecret == null) || clientSecret.equals("")) {
            clientSecret =
                getModulePropertyValue(snowflakeJdbc, "clientSecret", true);
        }

        return clientSecret;
    }

    public static String getScopeValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String scope = snowflakeJdbc.getScope();

        if ((scope == null) || scope.equals("")) {
            scope = getModulePropertyValue(snowflakeJdbc, "scope", false);
        }

        return scope;
    }

    public static String getAuthorizationCodeValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String authorizationCode = snowflakeJdbc.getAuthorizationCode();

        if ((authorizationCode == null) || authorizationCode.equals("")) {
            authorizationCode =
                getModulePropertyValue(snowflakeJdbc, "authorizationCode", false);
        }

        return authorizationCode;
    }

    public static String getRedirectUriValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String redirectUri = snowflakeJdbc.getRedirectUri();

        if ((redirectUri == null) || redirectUri.equals("")) {
            redirectUri = getModulePropertyValue(snowflakeJdbc, "redirectUri", false);
        }

        return redirectUri;
    }

    public static String getAccountValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String account = snowflakeJdbc.getAccount();
        if ((account == null) || account.equals("")) {
            account =
                getModulePropertyValue(snowflakeJdbc, "account", false);
        }

        return account;
    }

    public static String getUsernameValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String username = snowflakeJdbc.getUsername();

        if ((username == null) || username.equals("")) {
            username = getModulePropertyValue(snowflakeJdbc, "username", false);
        }

        return username;
    }

    public static String getPasswordValue(final SnowflakeJdbc snowflakeJdbc) {

        // The module property is used when the UI value is empty
        String password =
            null;

        // Same order as the passphrase: try to decrypt, keep the raw value on failure, then fall
        // back to the encrypted module property.
        try {
            password = new String(ObfuscationEngine.decrypt(snowflakeJdbc.getPassword()));
        } catch (final AXSecurityException e) {
            password = snowflakeJdbc.getPassword();
        }

        if ((password == null) || password.equals("")) {
            password =
                getModulePropertyValue(snowflakeJdbc, "password", true);
        }

        return password;
    }

    public static String getOktaEndpointUrlValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String oktaEndpointUrl = snowflakeJdbc.getOktaEndpointUrl();
        if ((oktaEndpointUrl == null) || oktaEndpointUrl.equals("")) {
            oktaEndpointUrl =
                getModulePropertyValue(snowflakeJdbc, "oktaEndpointUrl", false);
        }

        return oktaEndpointUrl;
    }

    public static String getWareHouseValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String warehouse = snowflakeJdbc.getWarehouse();

        if ((warehouse == null) || warehouse.equals("")) {
            warehouse =
                getModulePropertyValue(snowflakeJdbc, "warehouse", false);
        }

        return warehouse;
    }

    public static String getRoleValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String role = snowflakeJdbc.getRole();

        if ((role == null) || role.equals("")) {
            role = getModulePropertyValue(snowflakeJdbc, "role", false);
        }

        return role;
    }

    public static String getLoginTimeoutValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property overrides the one set in UI
        String loginTimeout =
            getModulePropertyValue(snowflakeJdbc, "loginTimeout", false);
        // Only null falls back to the UI number. A bound but unset property returns "", not the
        // model value. Example: loginTimeout bound with no value gives "", not "60".
        if (loginTimeout == null) {
            loginTimeout = String.valueOf(snowflakeJdbc.getLoginTimeout());
        }

        return loginTimeout;
    }

    public static String getConnectionTimeoutValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property overrides the one set in UI
        String connectionTimeout =
            getModulePropertyValue(snowflakeJdbc, "connectionTimeout", false);
        if (connectionTimeout == null) {
            connectionTimeout = String.valueOf(snowflakeJdbc.getConnectionTimeout());
        }

        return connectionTimeout;
    }

    public static String getMinConnectionsValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property overrides the one set in UI
        String minConnections =
            getModulePropertyValue(snowflakeJdbc, "minConnections", false);
        if (minConnections == null) {
            minConnections = String.valueOf(snowflakeJdbc.getMinConnections());
        }

        return minConnections;
    }

    public static String getMaxConnectionsValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property overrides the one set in UI
        String maxConnections =
            getModulePropertyValue(snowflakeJdbc, "maxConnections", false);
        if (maxConnections == null) {
            maxConnections = String.valueOf(snowflakeJdbc.getMaxConnections());
        }

        return maxConnections;
    }

    public static String getDatabaseValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
    	String database = snowflakeJdbc.getDatabase();
       
        if ((database == null) || database.equals("")) {
        	database =
            getModulePropertyValue(snowflakeJdbc, "database", false);
        }

        return database;
    }

    public static String getSchemaValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String schema = snowflakeJdbc.getSchema();
        
        if ((schema == null) || schema.equals("")) {
        	schema =
            getModulePropertyValue(snowflakeJdbc, "schema", false);
        }

        return schema;
    }

    public static String getOtherPropertiesValue(final SnowflakeJdbc snowflakeJdbc) {
        // The module property is used when the UI value is empty
        String otherProperties = snowflakeJdbc.getOtherProperties();
        if ((otherProperties == null) || otherProperties.equals("")) {
            otherProperties =
                getModulePropertyValue(snowflakeJdbc, "otherProperties", false);
        }

        return otherProperties;
    }

    /**
     * Finds the first substitution binding whose template equals parameterName and reads the
     * module property it names. Returns null only when no binding matches. A bound property with
     * no value gives "", so callers can tell "not bound" from "bound but empty". When isEncrptyed
     * is true, a found value is decrypted and trimmed again.
     */
    private static String getModulePropertyValue(final SnowflakeJdbc conn, final String parameterName,
        final boolean isEncrptyed) {
        String paramterValue = null;

        final EList<SubstitutionBinding> allSubstVars = conn.getSubstitutionBindings();
        for (final SubstitutionBinding substitutionBinding : allSubstVars) {
            final String propName = substitutionBinding.getPropName();
            final String templateName = substitutionBinding.getTemplate();
            // Matching is on the template name, the field name such as "password". propName is the
            // module property looked up below.
            if (templateName.equals(parameterName)) {
                paramterValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);
                if (paramterValue == null) {
                    paramterValue = "";
                } else {
                    paramterValue = paramterValue.trim();
                }
                // Only the first matching binding is used; later duplicates are ignored.
                break;
            }
        }

        // Decryption is skipped only when nothing was bound. An empty bound value is still passed
        // to the decryptor.
        if ((paramterValue != null) && isEncrptyed) {
            paramterValue = EncryptionService.INSTANCE.getEncryptor().decrypt(paramterValue).trim();
        }
        return paramterValue;
    }

    /**
     * Whitespace-only strings count as valid; only null and "" do not.
     */
    public static boolean isValid(final String string) {
        if ((string == null) || string.isEmpty()) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * Cuts at the last occurrence, dropping the substring and everything after it. Example:
     * "a,b,c" with "," gives "a,b". Returns null, not the input, when the substring is absent.
     */
    public static String removeLastSubstring(final String query, final String subString) {
        final int index = query.lastIndexOf(subString);
        if (index != -1) {
            return query.substring(0, index);
        }
        return null;
    }

    /**
     * Form-style URL encoding with UTF-8, so a space becomes "+". The checked exception comes from
     * the URLEncoder signature.
     */
    public static String encodeValue(final String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(value, StandardCharsets.UTF_8.toString());
    }

    public static String getDecryptedPassword(final String obfuscatedPassword) throws AXSecurityException {
        String decryptedPassword = "";
        if (ObfuscationEngine.hasEncryptionPrefix(obfuscatedPassword)) {
            decryptedPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedPassword));
        } else {
            decryptedPassword = obfuscatedPassword;
        }
        return decryptedPassword;
    }
    
    public static void clickClearButton(final AttributeBindingField attrBindingField) {

		// With no children nothing happens. Otherwise at least four children are needed and the
		// fourth must be a Button, or the cast or index fails.
		if (attrBindingField.getChildren().length > 0) {
			// The fourth child is the clear button; 13 is SWT.Selection
			final Button btn = (Button) attrBindingField.getChildren()[3];
			// Runs the button's selection listeners with an empty Event, as a user click would,
			// without the button being pressed.
			btn.notifyListeners(13, new Event());
		}
	}
}
