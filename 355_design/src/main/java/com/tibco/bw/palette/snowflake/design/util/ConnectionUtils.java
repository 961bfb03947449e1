/*
 * Builds an Eclipse Data Tools connection profile from a Snowflake JDBC shared resource so
 * design-time tooling can open a database connection. getConnectionProfileForSharedResource
 * resolves a shared-resource property on a model to its file and loads the SnowflakeJdbc
 * configuration. It hands that configuration to getConnectionProfileforProperty, which applies
 * module-property bindings, decrypts the password and passes a map of values to manageDrivers.
 * manageDrivers fills in driver, URL and credential properties, registers a driver instance, then
 * reuses, recreates or creates the profile named "BWProfile" plus the resource name. The map keys
 * written by the first method must match those read by manageDrivers.
 */
package com.tibco.bw.palette.snowflake.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.composite.resources.ui.util.DataProtector;
import com.tibco.amf.tools.packager.ISharedResourceResolver;
import com.tibco.amf.tools.packager.PackagerPlugin;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.snowflake.design.SnowflakeUIPlugin;
import com.tibco.bw.sharedresource.snowflake.design.JdbcDriver;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbc;
import com.tibco.bw.sharedresource.snowflake.model.snowflakejdbc.SnowflakeJdbcPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.Path;
import org.eclipse.datatools.connectivity.ConnectionProfileException;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.ProfileManager;
import org.eclipse.datatools.connectivity.drivers.DriverInstance;
import org.eclipse.datatools.connectivity.drivers.DriverManager;
import org.eclipse.datatools.connectivity.drivers.DriverMgmtMessages;
import org.eclipse.datatools.connectivity.drivers.IPropertySet;
import org.eclipse.datatools.connectivity.drivers.PropertySetImpl;
import org.eclipse.datatools.connectivity.sqm.core.mappings.ProviderIDMappingRegistry;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;

public class ConnectionUtils {

	/**
	 * Together with DRIVER_NAME, this forms the driver definition ID built in both
	 * setBasePropertiesforDriver and getPropertySetForDriver.
	 */
	static String DEFAULT_DRIVER_DESC = "org.eclipse.datatools.connectivity.db.generic.genericDriverTemplate";

	static String DRIVER_NAME = "Snowflake Driver";

	static String DRIVER_CLASS = "net.snowflake.client.jdbc.SnowflakeDriver";

	static String DB_NAME = "snowflake";

	/**
	 * Starts from the literal attribute values of dataSource, then lets each substitution binding
	 * override one of six attributes. Bindings whose template names any other attribute leave the
	 * values unchanged. The name argument becomes the suffix of the profile name.
	 */
	public static IConnectionProfile getConnectionProfileforProperty(SnowflakeJdbc dataSource, String name)
			throws Exception {
		Map<String, String> propMap = new HashMap<String, String>();
		IConnectionProfile profile;
		String userName = dataSource.getUsername();
		String passWord = dataSource.getPassword();
		String account = dataSource.getAccount();
		String warehouse = dataSource.getWarehouse();
		String db = dataSource.getDatabase();
		String schema = dataSource.getSchema();

		String driverPath = SnowflakeUIPlugin.getDriverFolder();

		EList<SubstitutionBinding> ds_substvars = dataSource.getSubstitutionBindings();

		for (SubstitutionBinding substitutionBinding : ds_substvars){

			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			// Each template is compared with an EMF attribute name; for example, a binding whose
			// template equals the username attribute name replaces userName with the module
			// property named by propName.
			if(templateName.equals(SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__USERNAME.getName())){

				userName = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, propName);

			}else if(templateName.equals(SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__PASSWORD.getName())){

				passWord = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, propName);

			}else if(templateName.equals(SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__ACCOUNT.getName())){

				account = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, propName);

			}else if(templateName.equals(SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__WAREHOUSE.getName())){

				warehouse = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, propName);

			}else if(templateName.equals(SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__DATABASE.getName())){

				db = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, propName);

			}else if(templateName.equals(SnowflakeJdbcPackage.Literals.SNOWFLAKE_JDBC__SCHEMA.getName())){

				schema = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, propName);

			}

		}
		
		// Here decrypt password
		 passWord = DataProtector.decrypt(passWord) ;



		// manageDrivers reads "account", "username" and "password" by these exact keys, so
		// renaming a key here requires the same change there.
		propMap.put("account", account);
		propMap.put("username", userName);
		propMap.put("password", passWord);
		propMap.put("warehouse", warehouse);
		propMap.put("db", db);
		propMap.put("schema", schema);

		profile = manageDrivers(dataSource, driverPath, propMap, name);



		return profile;
	}

	/**
	 * driverLoaded is never set to true, so a new driver instance is added on each call before the
	 * profile lookup. The profile name is "BWProfile" followed by profileName, so each shared
	 * resource name maps to one profile.
	 */
	public static IConnectionProfile manageDrivers(SnowflakeJdbc dataSource, String driverPath, Map<String,String> propMap, String profileName) throws ConnectionProfileException {
		DriverManager manager = DriverManager.getInstance();
		boolean driverLoaded = false;

		String username = propMap.get("username");
		String password = propMap.get("password");


		Properties baseProperties = null;
		try {
			// Connection properties built from the data source form the base set, and any failure
			// is rethrown as ConnectionProfileException with the original as its cause.
			baseProperties = JdbcDriver.getConnectionProperties(dataSource, true);
		} catch (Exception e1) {
			throw new ConnectionProfileException(e1.getMessage(), e1);
		}
		
		baseProperties.setProperty("jarList", driverPath);
		
		baseProperties.setProperty("org.eclipse.datatools.connectivity.db.driverClass", DRIVER_CLASS);
		baseProperties.setProperty("org.eclipse.datatools.connectivity.db.databaseName", DB_NAME);
		String dbUrl = new StringBuilder("jdbc:snowflake://").append(propMap.get("account")).append(".snowflakecomputing.com/").toString();
		baseProperties.setProperty("org.eclipse.datatools.connectivity.db.URL", dbUrl);

		// Properties.setProperty rejects null values with a NullPointerException, so username and
		// password must be non-null at this point.
		baseProperties.setProperty("org.eclipse.datatools.connectivity.db.username", username);
		baseProperties.setProperty("org.eclipse.datatools.connectivity.db.password", password);
		baseProperties.setProperty("org.eclipse.datatools.connectivity.db.vendor", DRIVER_NAME);
		baseProperties.setProperty("org.eclipse.datatools.connectivity.db.savePWD", String.valueOf(true));

		setBasePropertiesforDriver(baseProperties); 

		if (!driverLoaded) {
			IPropertySet ips = getPropertySetForDriver();
			ips.setBaseProperties(baseProperties); 
			DriverInstance di = new DriverInstance(ips); 
			manager.addDriverInstance(di);
		}
		ProfileManager pm = ProfileManager.getInstance();
		// An existing profile with this name is reused only if its stored URL, username and
		// password still match the freshly computed ones.
		IConnectionProfile icp = pm.getProfileByName(new StringBuilder("BWProfile").append(profileName).toString());
		if (null != icp) {
			Properties icpProperties = icp.getBaseProperties();
			// Each stored value falls back to the new value when its key is absent, so a missing
			// key never triggers recreation. URL and username are compared ignoring case.
			String pUrl = icpProperties.getProperty("org.eclipse.datatools.connectivity.db.URL", dbUrl);
			String pUserName = icpProperties.getProperty("org.eclipse.datatools.connectivity.db.username", username);
			String pPassword = icpProperties.getProperty("org.eclipse.datatools.connectivity.db.password", password);
			boolean recreate = false;
			if (!pUrl.equalsIgnoreCase(dbUrl))
				recreate = true;
			if (!pUserName.equalsIgnoreCase(username))
				recreate = true;
			// Passwords are case-sensitive
			if (!pPassword.equals(password))
				recreate = true;
			// On a mismatch, the old profile is deleted and rebuilt with the generic connection
			// profile provider, then returned without connecting. An unchanged profile is
			// connected before it is returned.
			if (recreate) {
				try {
					pm.deleteProfile(icp);
					icp = pm.createProfile(new StringBuilder("BWProfile").append(profileName).toString(), "For TIBCO BusinessWorks Database Connectivity", "org.eclipse.datatools.connectivity.db.generic.connectionProfile", baseProperties);
				} catch (ConnectionProfileException e) {
					throw e;
				} 
				return icp;
			} 
			icp.connectWithoutJob();
			return icp;
		} 
		try {
			// A profile created for the first time takes its provider ID from the generic driver
			// category mapping and is returned without connecting.
			String providerID = ProviderIDMappingRegistry.getInstance().getProviderIDforDriverCategoryID("org.eclipse.datatools.connectivity.db.genericDriverCategory");
			
			icp = pm.createProfile(new StringBuilder("BWProfile").append(profileName).toString(), "For TIBCO BusinessWorks Database Connectivity", providerID, baseProperties);
		} catch (ConnectionProfileException e) {
			throw e;
		}

		return icp;
	}

	/**
	 * The ID is the message prefix, or "DriverDefn." when that message is null, followed by
	 * DEFAULT_DRIVER_DESC, a dot and DRIVER_NAME; for example,
	 * "DriverDefn.org.eclipse.datatools.connectivity.db.generic.genericDriverTemplate.Snowflake
	 * Driver".
	 */
	private static void setBasePropertiesforDriver(Properties baseProperties) {
		baseProperties.setProperty("org.eclipse.datatools.connectivity.drivers.defnType", DEFAULT_DRIVER_DESC); 
		String prefix = DriverMgmtMessages.getString("NewDriverDialog.text.id_prefix");		
		if (prefix == null) 
			prefix = "DriverDefn."; 
		String id = new StringBuilder(String.valueOf(prefix)).append(DEFAULT_DRIVER_DESC).append(".").append(DRIVER_NAME).toString();	
		baseProperties.setProperty("org.eclipse.datatools.connectivity.driverDefinitionID", id);
	}

	/**
	 * The ID here is fixed to the "DriverDefn." prefix and does not consult the message bundle.
	 */
	private static IPropertySet getPropertySetForDriver() {
		String id = new StringBuilder("DriverDefn.").append(DEFAULT_DRIVER_DESC).append(".").append(DRIVER_NAME).toString(); 
		return new PropertySetImpl(DRIVER_NAME, id);
	}

	/**
	 * Returns null when the property name is null or empty, when the referenced file cannot be
	 * resolved, or when its model is not a NamedResource. The property's default value holds the
	 * shared-resource reference, which is resolved within the project that contains the model's
	 * resource.
	 */
	public static IConnectionProfile getConnectionProfileForSharedResource(String sharedResourceProperty,
			EObject model) throws Exception {
		ProcessProperty pProperty;
		if (sharedResourceProperty !=null && !sharedResourceProperty.isEmpty()){
			IConnectionProfile profile;
			ISharedResourceResolver srResolver = null;
			SnowflakeJdbc dataSource = null;

			pProperty = ModelHelper.INSTANCE.getProperty(model, sharedResourceProperty);

			// The model must belong to a resource with a platform URI so that it can be located as
			// a workspace file.
			Path path  =new Path(model.eResource().getURI().toPlatformString(false));

			IFile f = ResourcesPlugin.getWorkspace().getRoot().getFile(path);
			IProject bwProject = f.getProject();

			srResolver = PackagerPlugin.getDefault().getPackagerService().getSharedResourceResolver(bwProject);
			IFile file = srResolver.resolveSharedResource(pProperty.getDefaultValue());
			if (file == null) {
				System.out.println("Shared Resource File not Found Exception");
				return null;
			}

			EObject eo = PackagerUtils.getModelFor(file);
			if (eo != null && eo instanceof NamedResource) {
				NamedResource nr = (NamedResource)eo;

				// The configuration is cast unchecked, so a resource of another type throws
				// ClassCastException.
				dataSource = (SnowflakeJdbc) nr.getConfiguration();

				profile = getConnectionProfileforProperty(dataSource, nr.getName());
				return profile;
			}
		}
		return null;
	}

}
