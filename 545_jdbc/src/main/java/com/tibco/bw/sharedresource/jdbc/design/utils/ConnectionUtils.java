package com.tibco.bw.sharedresource.jdbc.design.utils;

import com.tibco.amf.tools.composite.resources.ui.util.DataProtector;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;

import java.io.File;
import java.io.IOException;
import java.util.Properties;
import java.util.zip.ZipFile;

import org.eclipse.datatools.connectivity.ConnectionProfileException;
import org.eclipse.datatools.connectivity.IConnectionProfile;
import org.eclipse.datatools.connectivity.ProfileManager;
import org.eclipse.datatools.connectivity.drivers.DriverInstance;
import org.eclipse.datatools.connectivity.drivers.DriverManager;
import org.eclipse.datatools.connectivity.drivers.IPropertySet;
import org.eclipse.datatools.connectivity.drivers.PropertySetImpl;

/**
 * The connection profiles of the JDBC connection: a generic JDBC driver definition for the
 * connection's driver class and jar, and a profile named after the resource, which the design
 * screens and the refactorings connect with.
 */
public class ConnectionUtils {

	/** The preference (here a system property) that names the folder of the JDBC driver jars. */
	public static final String PREF_JDBC_DRIVER = "tibco.preference.bw.palettes.jdbc.driverfolder"; //$NON-NLS-1$

	static final String DEFAULT_DRIVER_DESC = "org.eclipse.datatools.connectivity.db.generic.genericDriverTemplate"; //$NON-NLS-1$

	static final String PROFILE_PROVIDER = "org.eclipse.datatools.connectivity.db.generic.connectionProfile"; //$NON-NLS-1$

	/** The folder of the JDBC driver jars; null when none is set. */
	public static String getDriverFolder() {
		return System.getProperty(PREF_JDBC_DRIVER);
	}

	/** The jar of the folder that holds the driver class; null when there is none. */
	public static String getJarForDriver(String driverFolder, String driver) {
		File[] jars = driverFolder == null || driver == null ? null
				: new File(driverFolder).listFiles((dir, name) -> name.endsWith(".jar")); //$NON-NLS-1$
		if (jars == null) {
			return null;
		}
		String entry = driver.replace('.', '/') + ".class"; //$NON-NLS-1$
		for (File jar : jars) {
			try (ZipFile zip = new ZipFile(jar)) {
				if (zip.getEntry(entry) != null) {
					return jar.getAbsolutePath();
				}
			} catch (IOException e) {
				// not a jar: the next one
			}
		}
		return null;
	}

	/**
	 * The profile of a JDBC connection, from its literal values, or the module properties its
	 * fields are bound to; the password is decrypted. Only a non-XA connection has one.
	 */
	public static IConnectionProfile getConnectionProfileforProperty(JdbcDataSource dataSource, String name)
			throws Exception {
		if (!(dataSource.getConnectionConfig() instanceof NonXaConnection)) {
			return null;
		}
		NonXaConnection connConfig = (NonXaConnection) dataSource.getConnectionConfig();
		String driver = connConfig.getJdbcDriver();
		String dbUrl = connConfig.getDbURL();
		String userName = dataSource.getUsername();
		String passWord = dataSource.getPassword();
		for (SubstitutionBinding binding : connConfig.getSubstitutionBindings()) {
			if (JdbcPackage.Literals.NON_XA_CONNECTION__JDBC_DRIVER.getName().equals(binding.getTemplate())) {
				driver = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, binding.getPropName());
			} else if (JdbcPackage.Literals.NON_XA_CONNECTION__DB_URL.getName().equals(binding.getTemplate())) {
				dbUrl = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, binding.getPropName());
			}
		}
		for (SubstitutionBinding binding : dataSource.getSubstitutionBindings()) {
			if (JdbcPackage.Literals.JDBC_DATA_SOURCE__USERNAME.getName().equals(binding.getTemplate())) {
				userName = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, binding.getPropName());
			} else if (JdbcPackage.Literals.JDBC_DATA_SOURCE__PASSWORD.getName().equals(binding.getTemplate())) {
				passWord = ModelHelper.INSTANCE.getModulePropertyValue(dataSource, binding.getPropName());
			}
		}
		passWord = DataProtector.decrypt(passWord);
		return manageDrivers(driver, dbUrl, userName, passWord, getJarForDriver(getDriverFolder(), driver), name);
	}

	/**
	 * Registers the driver definition and returns the connection's profile ("BWProfile" and the
	 * name): an existing one with the same URL, user and password, connected, or a new one.
	 */
	public static IConnectionProfile manageDrivers(String driver, String dbUrl, String userName, String passWord,
			String jarList, String profileName) throws ConnectionProfileException {
		String driverName = "JDBC Driver " + driver; //$NON-NLS-1$
		String driverId = "DriverDefn." + DEFAULT_DRIVER_DESC + "." + driverName; //$NON-NLS-1$ //$NON-NLS-2$
		Properties baseProperties = new Properties();
		baseProperties.setProperty("jarList", jarList == null ? "" : jarList); //$NON-NLS-1$ //$NON-NLS-2$
		baseProperties.setProperty("org.eclipse.datatools.connectivity.db.driverClass", driver); //$NON-NLS-1$
		baseProperties.setProperty("org.eclipse.datatools.connectivity.db.URL", dbUrl); //$NON-NLS-1$
		baseProperties.setProperty("org.eclipse.datatools.connectivity.db.username", userName == null ? "" : userName); //$NON-NLS-1$ //$NON-NLS-2$
		baseProperties.setProperty("org.eclipse.datatools.connectivity.db.password", passWord == null ? "" : passWord); //$NON-NLS-1$ //$NON-NLS-2$
		baseProperties.setProperty("org.eclipse.datatools.connectivity.db.savePWD", String.valueOf(true)); //$NON-NLS-1$
		baseProperties.setProperty("org.eclipse.datatools.connectivity.drivers.defnType", DEFAULT_DRIVER_DESC); //$NON-NLS-1$
		baseProperties.setProperty("org.eclipse.datatools.connectivity.driverDefinitionID", driverId); //$NON-NLS-1$

		IPropertySet propertySet = new PropertySetImpl(driverName, driverId);
		propertySet.setBaseProperties(baseProperties);
		DriverManager.getInstance().addDriverInstance(new DriverInstance(propertySet));

		ProfileManager pm = ProfileManager.getInstance();
		String name = "BWProfile" + profileName; //$NON-NLS-1$
		IConnectionProfile profile = pm.getProfileByName(name);
		if (profile != null) {
			Properties old = profile.getBaseProperties();
			if (dbUrl.equalsIgnoreCase(old.getProperty("org.eclipse.datatools.connectivity.db.URL", dbUrl)) //$NON-NLS-1$
					&& baseProperties.getProperty("org.eclipse.datatools.connectivity.db.username") //$NON-NLS-1$
							.equalsIgnoreCase(old.getProperty("org.eclipse.datatools.connectivity.db.username", "")) //$NON-NLS-1$ //$NON-NLS-2$
					&& baseProperties.getProperty("org.eclipse.datatools.connectivity.db.password") //$NON-NLS-1$
							.equals(old.getProperty("org.eclipse.datatools.connectivity.db.password", ""))) { //$NON-NLS-1$ //$NON-NLS-2$
				profile.connectWithoutJob();
				return profile;
			}
			pm.deleteProfile(profile);
		}
		return pm.createProfile(name, "For TIBCO BusinessWorks Database Connectivity", PROFILE_PROVIDER, baseProperties); //$NON-NLS-1$
	}
}
