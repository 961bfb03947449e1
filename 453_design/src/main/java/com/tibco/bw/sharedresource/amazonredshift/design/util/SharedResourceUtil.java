package com.tibco.bw.sharedresource.amazonredshift.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.sharedresource.amazonredshift.model.helper.RedshiftUtils;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftConnection;
import com.tibco.bw.sharedresource.amazonredshift.model.redshift.RedshiftPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class SharedResourceUtil {
	

	/*
	 * Retrieve the Current Shared Resource Reference Based on the PdPropertyname
	 * 
	 */
	public static RedshiftConnection getCurrentCOnfigurationFromSharedResource(String redshiftConfigurationStr, EObject model) {
		
		// Looks up the process property by name in the given model; its default value holds the
		// name of the shared resource to load.
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model, redshiftConfigurationStr);
		String propertyValue = null;
		if (pProperty != null) {
			 propertyValue = pProperty.getDefaultValue();
			 if (propertyValue != null && !"".equals(propertyValue)) {
				 try {
					// Resolves the shared resource by that name; anything that is not a
					// NamedResource falls through to return null.
					EObject eo = ModelHelper.INSTANCE.getNamedResource(model, propertyValue);
					if(eo != null && eo instanceof NamedResource) {
						NamedResource nameResource = (NamedResource) eo;
						EObject objectRef = nameResource.getConfiguration();
						// A configuration of another type throws ClassCastException here, which
						// the catch below turns into a printed message and a null result.
						RedshiftConnection clientConfiguration = (RedshiftConnection) objectRef;
						if(clientConfiguration == null) {
							return null ;
						} else {
							return clientConfiguration;
						}
					}
				} catch (Exception e) {
					System.out.println("Get the current oebs Connection throws:"+e.getMessage());
				}
			 }
		}
		return null;
	}

	public static String resolveModuleProperty(String orginalValue,
			RedshiftConnection clientConfiguration,
			String propertyEAttributeName) {
		EList<SubstitutionBinding> ds_substvars = clientConfiguration
				.getSubstitutionBindings();
		String propertyValue = orginalValue;
		for (SubstitutionBinding substitutionBinding : ds_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();
			if (templateName.equals(propertyEAttributeName)) {
				propertyValue = ModelHelper.INSTANCE.getModulePropertyValue(
						clientConfiguration, propName);
				if (propertyValue == null) {
					propertyValue = "";
				} else{
					propertyValue = propertyValue.trim();
				}
				break;
			}
		}
		return propertyValue;
	}
	
	/**
	 * Goes through the string overload and parses the result. 300 with no binding returns 300, but
	 * a binding to an empty or non-numeric module property throws NumberFormatException.
	 */
	public static int resolveModuleProperty(int orginalValue,
			RedshiftConnection clientConfiguration,
			String propertyEAttributeName) {
		String propertyValueStr = orginalValue +"";
		return Integer.parseInt(resolveModuleProperty(propertyValueStr,clientConfiguration,propertyEAttributeName));
	}

	private static long resolveModuleProperty(long orginalValue,
			RedshiftConnection redshiftClientConfiguration,
			String eAttributeName) {
		String propertyValueStr = orginalValue +"";
		return Long.parseLong(resolveModuleProperty(propertyValueStr,redshiftClientConfiguration,propertyValueStr));
	}

	public static String getJDBCURL(RedshiftConnection clientConfiguration) {
		String jdbcUrl = clientConfiguration.getJdbcurl();
		jdbcUrl = resolveModuleProperty(jdbcUrl, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__JDBCURL.getName());
		return jdbcUrl;
	}
	
	public static String getUsername(RedshiftConnection clientConfiguration) {
		String username = clientConfiguration.getUsername();
		username = resolveModuleProperty(username, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__USERNAME.getName());
		return username;
	}	
	
	public static String getPassword(RedshiftConnection clientConfiguration) {
		String password = clientConfiguration.getPassword();
		password = resolveModuleProperty(password, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__PASSWORD.getName());
		try {
			return RedshiftUtils.unobfuscate(password);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}
	
	
	public static String getClusterName(RedshiftConnection clientConfiguration) {
		String cluster = clientConfiguration.getClusterName();
		cluster = resolveModuleProperty(cluster, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__CLUSTER_NAME.getName());
		return cluster;
	}
	
	public static String getAccessKey(RedshiftConnection clientConfiguration) {
		String accessKey = clientConfiguration.getAccesskey();
		accessKey = resolveModuleProperty(accessKey, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__ACCESSKEY.getName());
		try {
			return RedshiftUtils.unobfuscate(accessKey);
		} catch (Exception e) {
			e.printStackTrace();
		}	
		return accessKey;
	}	
	
	public static String getRoleArn(RedshiftConnection clientConfiguration) {
		String roleArn = clientConfiguration.getRolearn();
		roleArn = resolveModuleProperty(roleArn, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__ROLEARN.getName());
		return roleArn;
	}
	
	public static String getRegionName(RedshiftConnection clientConfiguration) {
		String regionName = clientConfiguration.getAwsRegion();
		regionName = resolveModuleProperty(regionName, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__AWS_REGION.getName());
		return regionName;
	}
	
	public static String getSessionName(RedshiftConnection clientConfiguration) {
		String sessionName = clientConfiguration.getRedshiftSessionName();
		sessionName = resolveModuleProperty(sessionName, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__REDSHIFT_SESSION_NAME.getName());
		return sessionName;
	}	

	public static String getSecretKey(RedshiftConnection clientConfiguration) {
		String secretkey = clientConfiguration.getSecretkey();
		secretkey = resolveModuleProperty(secretkey, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__SECRETKEY.getName());
		try {
			return RedshiftUtils.unobfuscate(secretkey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}	
	
	/**
	 * The int is turned into a string only to use the string overload. The resolved text is
	 * returned without parsing, so a non-numeric module value reaches the JDBC loginTimeout
	 * property as is.
	 */
	public static String getLoginTimeoutValue(RedshiftConnection clientConfiguration) {
		String loginTimeout = String.valueOf(clientConfiguration.getLogintimeout());
		loginTimeout = resolveModuleProperty(loginTimeout, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__LOGINTIMEOUT.getName());
		return loginTimeout;
	}
	
	/**
	 * Reads the same JDBC URL attribute as getJDBCURL rather than a separate database field.
	 */
	public static String getDatabaseValue(RedshiftConnection clientConfiguration) {
		String database = clientConfiguration.getJdbcurl();
		// If the URL has no '/', lastIndexOf gives -1 and the whole string is kept before the
		// split; an empty resolved value yields an empty name.
		database = resolveModuleProperty(database, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__JDBCURL.getName());
		// The database name is the last part of the JDBC URL's path, e.g. dev in
		// jdbc:redshift://host:5439/dev?ssl=true.
		return database == null ? null : database.substring(database.lastIndexOf('/') + 1).split("[?;]")[0];
	}	
	
	/**
	 * A null schema leaves the start value as the empty string, so without a binding the method
	 * returns "" rather than null.
	 */
	public static String getSchemaValue(RedshiftConnection clientConfiguration) {
		String schema = "";
				if (clientConfiguration.getSchema() != null || ""
						.equals(clientConfiguration.getSchema())) {
					schema = clientConfiguration.getSchema();
				}
		schema = resolveModuleProperty(schema, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__SCHEMA.getName());
		return schema;
	}	
	
	/**
	 * ClientUtil compares this resolved value with FEDERATED_AUTHENTICATION_AND_SSO to decide
	 * whether Okta settings are used.
	 */
	public static String getAuthenticationType(RedshiftConnection clientConfiguration) {
		String authType = clientConfiguration.getAuthenticationType();
		authType = resolveModuleProperty(authType, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__AUTHENTICATION_TYPE.getName());
		return authType;
	}

	public static String getProvider(RedshiftConnection clientConfiguration) {
		String providerType = clientConfiguration.getProvider();
		providerType = resolveModuleProperty(providerType, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__PROVIDER.getName());
		return providerType;
	}
	
	/**
	 * ClientUtil parses this as a java.net.URL and takes its host and path when the federated SSO
	 * type is set.
	 */
	public static String getOktaEndpointUrl(RedshiftConnection clientConfiguration) {
		String oktaUrl = clientConfiguration.getOktaEndpointUrl();
		oktaUrl = resolveModuleProperty(oktaUrl, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__OKTA_ENDPOINT_URL.getName());
		return oktaUrl;
	}
	
	/**
	 * Uses the int overload, so a bound module property that is empty or not an integer throws
	 * NumberFormatException.
	 */
	public static int getTokenExpiration(RedshiftConnection clientConfiguration) {
		int tokenExp = clientConfiguration.getTokenExpirationDuration();
		tokenExp = resolveModuleProperty(tokenExp, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__TOKEN_EXPIRATION_DURATION.getName());
		return tokenExp;
	}	
	
	/**
	 * ClientUtil reads it only for the federated SSO type, as an entry of its details map.
	 */
	public static String getPrincipalArn(RedshiftConnection clientConfiguration) {
		String principalArn = clientConfiguration.getPrincipalArn();
		principalArn = resolveModuleProperty(principalArn, clientConfiguration, RedshiftPackage.Literals.REDSHIFT_CONNECTION__PRINCIPAL_ARN.getName());
		return principalArn;
	}	
	
}
