/*
 * Turns a database shared-resource configuration into an Eclipse Data Tools connection profile for
 * design-time use. getConnectionProfileForSharedResource resolves the shared-resource file named
 * by a process property and hands its configuration to getConnectionProfileforProperty. That
 * method gathers URL, credentials and settings, letting module-property bindings override the
 * literal values, and decrypts the password. manageDrivers then registers a driver instance and
 * reuses, recreates or creates a profile named "BWProfile" plus the resource name. The driver
 * definition id built by setBasePropertiesforDriver and getPropertySetForDriver ties the profile's
 * properties to the registered driver instance.
 */
package com.tibco.bw.palette.saphanadb.jdbc.design.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.tools.composite.resources.ui.util.DataProtector;
import com.tibco.amf.tools.packager.ISharedResourceResolver;
import com.tibco.amf.tools.packager.PackagerPlugin;
import com.tibco.amf.tools.packager.util.PackagerUtils;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.saphanadb.jdbc.design.SapHanaDbUIPlugin;
import com.tibco.bw.sharedresource.saphanadb.jdbc.design.JdbcDriver;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbc;
import com.tibco.bw.sharedresource.saphanadb.jdbc.model.saphanadbjdbc.SapHanaDbJdbcPackage;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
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
	 * Generic driver template id; it is stored as the driver definition type and is also part of
	 * both driver definition ids built below.
	 */
	static String	DEFAULT_DRIVER_DESC	= "org.eclipse.datatools.connectivity.db.generic.genericDriverTemplate";
	static String DRIVER_NAME       = "SAP HANA DB JDBC Driver";
	static String DRIVER_CLASS      = "com.sap.db.jdbc.Driver"; //$NON-NLS-1$
	/**
	 * Stored as the profile's database name property.
	 */
	static String DB_NAME      		= "saphanadbjdbc";
	
	
	/**
	 * Starts from the literal values on dataSource and replaces each one that has a substitution
	 * binding with the module property it points to. For example, a binding whose template equals
	 * the username feature name and whose propName is "DbUser" makes userName the value of module
	 * property "DbUser". Numeric settings become strings, so a max pool size of 10 is passed on as
	 * "10". The resolved values go into a map whose keys manageDrivers reads back.
	 */
	public static IConnectionProfile getConnectionProfileforProperty(SapHanaDbJdbc dataSource, String name) throws Exception {
		
		Map<String,String> propMap = new HashMap<String, String>();
		
		String userName 	= dataSource.getUsername();  
		String passWord 	= dataSource.getPassword();
		String dburl 		= dataSource.getDatabaseURL();
		String catalog 		= dataSource.getCatalog();
		String minPoolSize 	= String.valueOf(dataSource.getMinPoolSize());
		String maxPoolSize	= String.valueOf(dataSource.getMaxPoolSize());
		String timeout 		= String.valueOf(dataSource.getConnectionTimeout());
		String driverPath  	= SapHanaDbUIPlugin.getDriverFolder();
		
        EList<SubstitutionBinding> ds_substvars = dataSource.getSubstitutionBindings();
		
        // Each binding is matched to at most one feature by comparing its template with the
        // feature's name; bindings that match none are ignored.
        for (SubstitutionBinding substitutionBinding : ds_substvars) {
			
        	String  propName 		= substitutionBinding.getPropName();
        	String 	templateName 	= substitutionBinding.getTemplate();
        	
        	if(templateName.equals(SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__USERNAME.getName())){
        		userName = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, propName);
        	}else 
        		if(templateName.equals(SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__PASSWORD.getName())){
        		passWord = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, propName);
        	}else 
        		if(templateName.equals(SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__DATABASE_URL.getName())){
        		dburl = ModelHelper.INSTANCE.getModulePropertyValue(dataSource,  propName);
        	}else 
        		if(templateName.equals(SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__CATALOG.getName())){
        			catalog = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, propName);
        	}else 
        		if(templateName.equals(SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__MIN_POOL_SIZE.getName())){
        	    	minPoolSize = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, propName);
        	}else
        		if(templateName.equals(SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__MAX_POOL_SIZE.getName())){
        			maxPoolSize = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, propName);
        	}else 
        		if(templateName.equals(SapHanaDbJdbcPackage.Literals.SAP_HANA_DB_JDBC__CONNECTION_TIMEOUT.getName())){
        		timeout = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, propName);
        	} 	
		}
		
        // Decryption runs after the overrides, so a password taken from a module property goes
        // through it as well as a literal one.
        passWord = DataProtector.decrypt(passWord);
		
		propMap.put("dburl", dburl);
		propMap.put("user",userName);
		propMap.put("password",passWord);
		propMap.put("catalog",catalog);
		propMap.put("minPoolSize",minPoolSize);
		propMap.put("maxPoolSize",maxPoolSize);
		propMap.put("timeout",timeout);
		
		// name becomes the suffix of the profile name, so the same name reuses the same profile
		// across calls.
		return ConnectionUtils.manageDrivers(dataSource, driverPath, propMap,name);
		
	}
	
	/**
	 * Registers a driver instance for these settings, then returns the profile named "BWProfile" +
	 * profileName. An existing profile is kept and connected unless its URL, user name or password
	 * differ; URL and user name are compared ignoring case, the password exactly. If any differ, it
	 * is deleted and created again. A recreated
	 * or newly created profile is returned without connecting.
	 */
	public static IConnectionProfile manageDrivers(SapHanaDbJdbc dataSource, String driverPath, Map<String, String> propMap, String profileName) throws ConnectionProfileException{
		
		
		DriverManager manager = DriverManager.getInstance();
    	boolean driverLoaded = false;
    	
    	String username    = propMap.get("user");
		String password = propMap.get("password");
    	String timeout = propMap.get("timeout");
    	
    	// If the driver helper throws, an empty Properties is used so the data-tools keys below
    	// are still set and profile creation can go on.
    	Properties baseProperties = null;
        try {
			baseProperties = JdbcDriver.getConnectionProperties(username,password,timeout);
		} catch (Exception e1) {
			e1.printStackTrace();
			baseProperties = new Properties();
		} 
        baseProperties.setProperty("jarList", driverPath);
        baseProperties.setProperty("org.eclipse.datatools.connectivity.db.driverClass", DRIVER_CLASS);
        baseProperties.setProperty("org.eclipse.datatools.connectivity.db.databaseName", DB_NAME);
        String dbUrl = propMap.get("dburl");
        baseProperties.setProperty("org.eclipse.datatools.connectivity.db.URL", dbUrl);
        baseProperties.setProperty("org.eclipse.datatools.connectivity.db.username",username);
        baseProperties.setProperty("org.eclipse.datatools.connectivity.db.password",password);
        baseProperties.setProperty("org.eclipse.datatools.connectivity.db.vendor", DRIVER_NAME);
        baseProperties.setProperty("org.eclipse.datatools.connectivity.db.savePWD", String.valueOf(true));

        // Adds the driver definition type and id to the same properties, so the profile created
        // below refers to that driver definition.
        ConnectionUtils.setBasePropertiesforDriver(baseProperties);
        
        // driverLoaded is never set to true here, so this block runs on every call and registers a
        // driver instance built from the current properties.
        if (!driverLoaded){
	        IPropertySet ips = getPropertySetForDriver();
	        ips.setBaseProperties(baseProperties);
	        DriverInstance di = new DriverInstance(ips);
	        manager.addDriverInstance(di);
        }
        
        ProfileManager pm  = ProfileManager.getInstance();
        IConnectionProfile icp = pm.getProfileByName("BWProfile"+profileName);
        if (icp != null) {
        	Properties icpProperties = icp.getBaseProperties();
        	// Each lookup defaults to the new value, so a key missing from the stored profile
        	// counts as unchanged; a profile without a stored password, for example, is not
        	// recreated for that reason.
        	String pUrl = icpProperties.getProperty("org.eclipse.datatools.connectivity.db.URL", dbUrl);
        	String pUserName = icpProperties.getProperty("org.eclipse.datatools.connectivity.db.username", username);
        	String pPassword = icpProperties.getProperty("org.eclipse.datatools.connectivity.db.password", password);
        	boolean recreate = false;
        	if (!pUrl.equalsIgnoreCase(dbUrl)) recreate = true; 
        	if (!pUserName.equalsIgnoreCase(username)) recreate = true; 
        	if (!pPassword.equals(password)) recreate = true; 
        	if (recreate) {
        		try {
					pm.deleteProfile(icp);
					// The recreated profile uses the generic connection profile provider id
					// directly, while a first-time profile gets its provider id from the registry
					// below.
					IConnectionProfile connectionProfile = pm.createProfile("BWProfile"+profileName, "For TIBCO BusinessWorks Database Connectivity", "org.eclipse.datatools.connectivity.db.generic.connectionProfile", baseProperties);
					return connectionProfile;
				} catch (ConnectionProfileException e) {
					throw e;
				}
        	}
        	// Only a profile kept as it is gets connected before it is returned.
        	icp.connectWithoutJob();
        	return icp;
		}else {
			try {
				// Looks up the provider registered for the generic driver category and creates the
				// profile with it.
				String providerID = ProviderIDMappingRegistry.getInstance().getProviderIDforDriverCategoryID("org.eclipse.datatools.connectivity.db.genericDriverCategory");
				IConnectionProfile connectionProfile = pm.createProfile("BWProfile"+profileName, "For TIBCO BusinessWorks Database Connectivity", providerID, baseProperties);
				return connectionProfile;
			} catch (ConnectionProfileException e) {
				throw e;
			}
        }
	}
	

	/**
	 * Builds the definition id as prefix + template id + "." + driver name, taking the prefix from
	 * the driver messages and falling back to "DriverDefn." when that lookup returns null.
	 */
	private static void setBasePropertiesforDriver(Properties baseProperties) {
		
		baseProperties.setProperty("org.eclipse.datatools.connectivity.drivers.defnType", DEFAULT_DRIVER_DESC);
        String prefix = DriverMgmtMessages.getString("NewDriverDialog.text.id_prefix"); //$NON-NLS-1$
        if (prefix == null) //$NON-NLS-1$
        prefix = "DriverDefn."; //$NON-NLS-1$
        String id = new StringBuilder().append(prefix).append(DEFAULT_DRIVER_DESC).append(".").append(DRIVER_NAME).toString(); //$NON-NLS-1$
        baseProperties.setProperty("org.eclipse.datatools.connectivity.driverDefinitionID", id);
		
	}
	
	/**
	 * Uses the fixed "DriverDefn." prefix, so its id equals the one from
	 * setBasePropertiesforDriver whenever the message prefix is also "DriverDefn.".
	 */
	private static IPropertySet getPropertySetForDriver() {

		String id = new StringBuilder().append("DriverDefn.").append(DEFAULT_DRIVER_DESC).append(".").append(DRIVER_NAME).toString(); //$NON-NLS-1$
        IPropertySet ips = new PropertySetImpl(DRIVER_NAME, id);
     	
        return ips;
	}
	
	
	/**
	 * Returns null when the property name is null or empty, when the shared resource cannot be
	 * resolved, or when its model is not a NamedResource; otherwise it returns the profile for
	 * that resource.
	 */
	public static IConnectionProfile getConnectionProfileForSharedResource(String sharedResourceProperty, EObject model) throws Exception{
		
		IConnectionProfile connectionProfile = null;
		
		if(sharedResourceProperty == null || sharedResourceProperty.isEmpty()) return null;
		
		ISharedResourceResolver srResolver = null;
		
		
		SapHanaDbJdbc dataSource = null;
		
		ProcessProperty pProperty = ModelHelper.INSTANCE.getProperty(model, sharedResourceProperty);
		
		// The model's resource URI gives its workspace path, from which the owning project is
		// found; the shared-resource resolver is per project.
		Path path = new Path(model.eResource().getURI().toPlatformString(false));  
		
		IWorkspaceRoot 	root 	= ResourcesPlugin.getWorkspace().getRoot();  
		IFile 			file 	= root.getFile(path); 
		IProject 		bwProject = file.getProject();
		
		srResolver = PackagerPlugin.getDefault().getPackagerService().getSharedResourceResolver(bwProject);
		// The process property's default value names the shared resource to resolve.
		file = srResolver.resolveSharedResource(pProperty.getDefaultValue());
		
		if(file == null )
		{
			System.out.println("Shared Resource File not Found Exception");
			return null;
		}else{
			
			EObject eo = PackagerUtils.getModelFor(file);
			if (eo != null && eo instanceof NamedResource) {
				
				NamedResource nr = (NamedResource) eo;
				
				// The cast assumes the named resource holds this database configuration; any other
				// configuration type throws ClassCastException.
				dataSource = (SapHanaDbJdbc)nr.getConfiguration();
				
				return ConnectionUtils.getConnectionProfileforProperty(dataSource, nr.getName());
				
			}
		}
		
		return connectionProfile;
		
	}
	
}
