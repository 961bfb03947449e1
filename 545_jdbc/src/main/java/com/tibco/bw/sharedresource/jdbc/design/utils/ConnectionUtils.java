package com.tibco.bw.sharedresource.jdbc.design.utils;

import com.tibco.amf.tools.composite.resources.ui.util.DataProtector;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.util.Properties;

import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.ProfileManager;

/**
 * Builds the design-time connection profile ("BWProfile" + resource name) of a JDBC connection
 * shared resource, from its driver, URL, user and password, each taken from the module property
 * that it is bound to where it is bound.
 */
public class ConnectionUtils {

	static final String PROFILE_PREFIX = "BWProfile";

	static final String GENERIC_PROFILE = "org.eclipse.datatools.connectivity.db.generic.connectionProfile";

	public static IConnectionProfile getConnectionProfileforProperty(JdbcDataSource dataSource, String name)
			throws Exception {
		if (!(dataSource.getConnectionConfig() instanceof NonXaConnection)) {
			return null;
		}
		NonXaConnection config = (NonXaConnection) dataSource.getConnectionConfig();
		String driver = config.getJdbcDriver();
		String dbUrl = config.getDbURL();
		String userName = dataSource.getUsername();
		String passWord = dataSource.getPassword();
		for (SubstitutionBinding binding : config.getSubstitutionBindings()) {
			if (binding.getTemplate().equals(JdbcPackage.Literals.NON_XA_CONNECTION__JDBC_DRIVER.getName())) {
				driver = ModelHelper.INSTANCE.getModulePropertyValue(config, binding.getPropName());
			} else if (binding.getTemplate().equals(JdbcPackage.Literals.NON_XA_CONNECTION__DB_URL.getName())) {
				dbUrl = ModelHelper.INSTANCE.getModulePropertyValue(config, binding.getPropName());
			}
		}
		for (SubstitutionBinding binding : dataSource.getSubstitutionBindings()) {
			if (binding.getTemplate().equals(JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName())) {
				userName = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, binding.getPropName());
			} else if (binding.getTemplate().equals(JdbcPackage.Literals.JDBC_DATA_SOURCE__PASSWORD.getName())) {
				passWord = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, binding.getPropName());
			}
		}
		if (passWord != null) {
			passWord = DataProtector.decrypt(passWord);
		}
		Properties properties = new Properties();
		properties.setProperty("org.eclipse.datatools.connectivity.db.driverClass", driver);
		properties.setProperty("org.eclipse.datatools.connectivity.db.URL", dbUrl);
		properties.setProperty("org.eclipse.datatools.connectivity.db.username", userName == null ? "" : userName);
		properties.setProperty("org.eclipse.datatools.connectivity.db.password", passWord == null ? "" : passWord);
		properties.setProperty("org.eclipse.datatools.connectivity.db.savePWD", String.valueOf(true));

		String profileName = PROFILE_PREFIX + name;
		ProfileManager pm = ProfileManager.getInstance();
		IConnectionProfile profile = pm.getProfileByName(profileName);
		// A profile made for other settings is made again
		if (profile != null && !properties.equals(profile.getBaseProperties())) {
			pm.deleteProfile(profile);
			profile = null;
		}
		if (profile == null) {
			profile = pm.createProfile(profileName, "For TIBCO BusinessWorks Database Connectivity", GENERIC_PROFILE,
					properties);
		}
		return profile;
	}
}
