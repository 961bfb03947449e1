/*
 * Turns one BW5 JDBC shared-resource configuration into a BW6 JDBC named-resource file written
 * through the migration context's EMF ResourceSet. migrateAndWriteResource reads the connection
 * settings from ConfigProps by byte ordinal. It fills a NonXaConnection and a JdbcDataSource with
 * them, wraps both in a NamedResource, and saves the result. Settings that are global-variable
 * references are also passed to MigrationUtils.setModuleProperty. The two getters give the base
 * class the file extension and the type QName this migrator produces.
 */
package com.tibco.bw.tools.migrator.v6.palette.jdbc.connection;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceDocument;
import com.tibco.amf.model.sharedresource.jndi.util.JndiResourceFactoryImpl;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.jdbc.design.JdbcDriver;
import com.tibco.bw.sharedresource.jdbc.design.JdbcDrivers;
import com.tibco.bw.sharedresource.jdbc.model.JDBCModelConstants;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcFactory;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcPackage;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.bw.tools.migrator.v6.impl.AbstractIBw5xNamedSharedResourceTypeMigrator;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.xml.datamodel.XiNode;

import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;

public class JDBCSharedResourceMigrator extends AbstractIBw5xNamedSharedResourceTypeMigrator {

	/**
	 * Used both as the suffix of the written file name and as the key for registering the JNDI
	 * resource factory in the resource set.
	 */
	private final String JDBC_RESOURCE_FILE_EXTENTION = "jdbcResource";

	private final QName JDBC_RESOURCE_QNAME = new QName(
			"http://xsd.tns.tibco.com/amf/models/sharedresource/jdbc", "JdbcDataSource");

	@Override
	public String getBW6NamedSharedResourceFileExtn() {
		return JDBC_RESOURCE_FILE_EXTENTION;
	}

	@Override
	public QName getBW6SharedResourceTypQName() {
		return JDBC_RESOURCE_QNAME;
	}

	@Override
	public void migrateAndWriteResource(IMigrationContext migrationContext, String uri, String displayName,
			String systemName, String qName, ConfigProps props, XiNode config) throws UnSupportedMigrationException {

		// The base class decides whether this qName was already migrated; if so, the call writes
		// nothing.
		if (super.isBW6NamedSharedResourceMigrated(migrationContext, qName)) {
			return;
		}

		NamedResource namedResource = JndiFactory.eINSTANCE.createNamedResource();
		ILogger logger = migrationContext.getLogger();

		logger.debug(new StringBuilder("Creating JDBC Shared Resource for URI").append(uri).toString());

		// uri must contain a "/", or lastIndexOf returns -1 and substring throws. For example,
		// "/t/proj/Resources/conn.sharedjdbc" with systemName "DB" gives bw6ResUri
		// "/t/proj/Resources/DB.jdbcResource".
		String resPath = uri.substring(0, uri.lastIndexOf("/"));
		String bw6ResUri = resPath + "/" + systemName + "." + JDBC_RESOURCE_FILE_EXTENTION;
		// Assumes bw6ResUri starts with the target project directory. With dir "/t/proj" the
		// remainder "/Resources/DB.jdbcResource" is appended to "/" plus the NC-name-compliant
		// project name.
		String projectRelPath = "/" + NCNameUtils.makeNCNameCompliant(migrationContext.getRepoAgent().getProjectName())
				+ bw6ResUri.substring(migrationContext.getTargetProjectDir().length());

		JdbcDataSource ds = JdbcFactory.eINSTANCE.createJdbcDataSource();
		// The value read at ordinal 11 is treated as the connection mode; a null or empty value
		// falls back to "jdbc".
		Byte connectionTypeByteOrdinal = 11;
		String mode = props.getPropertyValueAsString(connectionTypeByteOrdinal);

		if (mode == null || mode.isEmpty()) {
			logger.warn(
					"No Connection Type found for Shared resource:[ "+ displayName + "]. Defaulting to JDBC Connection Type");
			mode = "jdbc";
		}

		// Only the "jdbc" mode (compared case-insensitively) builds and writes a resource; any
		// other mode returns without writing a file.
		if (mode.equalsIgnoreCase("jdbc")) {

			// Get JDBC Driver name
			Byte jdbcDriverByteOrdinal = 12;
			String driver = props.getPropertyValueAsString(jdbcDriverByteOrdinal);
			// The match is a substring test, so the old class name is rewritten wherever it
			// appears inside a longer value.
			if (driver != null && driver.contains("oracle.jdbc.driver.OracleDriver")) {
				logger.info("Updating deprecated Oracle driver name");
				driver = driver.replace("oracle.jdbc.driver.OracleDriver", "oracle.jdbc.OracleDriver");
			}

			List<JdbcDriver> allDrivers = JdbcDrivers.getSharedInstance().getDirectDrivers();

			// The value is replaced by the first known driver class name it contains, so extra
			// surrounding text is dropped. A null driver skips every iteration.
			for (JdbcDriver listDriver : allDrivers) {
				String driverName = listDriver.getJdbcClassName();
				if (driver != null && driver.contains(driverName)) {
					driver = driverName;
					break;
				}
			}

			// Get URL
			Byte jdbcURLByteOrdinal = 13;
			String url = props.getPropertyValueAsString(jdbcURLByteOrdinal);

			NonXaConnection connection = JdbcFactory.eINSTANCE.createNonXaConnection();

			// Get Login Timeout
			final int defaultLoginTimeout = 3000;
			// The default only seeds the local variable; when the property is absent, no timeout
			// is set on the connection.
			int loginTimeoutInt = defaultLoginTimeout;
			Byte loginTimeout = 17;
			String loginTimeoutStr = props.getPropertyValueAsString(loginTimeout);
			if (loginTimeoutStr != null) {
				// For a global-variable reference the literal is not stored. A module property is
				// created for the login-timeout feature, and a substitution binding named
				// "Timeout" is added, templated on that feature's name.
				if (MigrationUtils.isGlobalVariableReference(loginTimeoutStr)) {
					MigrationUtils.setModuleProperty(migrationContext, connection,
							JdbcPackage.eINSTANCE.getNonXaConnection_LoginTimeout(), projectRelPath,
							namedResource, loginTimeoutStr);

					SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
					substitutionBinding.setPropName("Timeout");
					substitutionBinding.setTemplate(
							JdbcPackage.eINSTANCE.getNonXaConnection_LoginTimeout().getName());
					connection.getSubstitutionBindings().add(substitutionBinding);
				} else {
					try {
						// If parsing fails, the exception is swallowed and the connection keeps
						// its own default timeout.
						loginTimeoutInt = Integer.parseInt(loginTimeoutStr);
						connection.setLoginTimeout(loginTimeoutInt);
					} catch (Exception e) {
					}
				}
			}

			// Get Max connection count
			Byte maxconnCountByteOrdinal = 14;
			String maxConnectionStr = props.getPropertyValueAsString(maxconnCountByteOrdinal);
			int defaultMaxConnection = 10;
			if (maxConnectionStr != null) {
				// Follows the same pattern as the login timeout, but targets the data source's
				// max-connections feature and uses binding name "Conn".
				if (MigrationUtils.isGlobalVariableReference(maxConnectionStr)) {
					MigrationUtils.setModuleProperty(migrationContext, ds,
							JdbcPackage.eINSTANCE.getJdbcDataSource_MaxConnections(), projectRelPath,
							namedResource, maxConnectionStr);

					SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
					substitutionBinding.setPropName("Conn");
					substitutionBinding.setTemplate(JdbcPackage.eINSTANCE.getJdbcDataSource_MaxConnections().getName());
					ds.getSubstitutionBindings().add(substitutionBinding);
				} else {
					try {
						defaultMaxConnection = Integer.parseInt(maxConnectionStr);
						ds.setMaxConnections(defaultMaxConnection);
					} catch (Exception e) {
					}
				}
			}

			// Driver and URL are stored as read, even when they are global-variable references;
			// those are handled again after the first write.
			connection.setDbURL(url);
			connection.setJdbcDriver(driver);
			ds.setConnectionConfig(connection);

			// Get UserName and password
			Byte usernameByteOrdinal = 15;
			Byte passwordByteOrdinal = 16;

			String userName = props.getPropertyValueAsString(usernameByteOrdinal);
			String passWord = props.getPropertyValueAsString(passwordByteOrdinal);

			ds.setUsername(userName);
			ds.setPassword(passWord);

			MigrationUtils.migrateSharedResourceDescription(namedResource, config);
			namedResource.setConfiguration(ds);
			namedResource.setType(JDBCModelConstants.JDBC_DATA_SOURCE_TYPE_QNAME);
			namedResource.setName(qName);
			NamedResourceDocument document = JndiFactory.eINSTANCE.createNamedResourceDocument();
			document.setNamedResource(namedResource);

			ResourceSet resourceSet = migrationContext.getResourceSet();
			// The factory must be registered for the extension before createResource, so the
			// resource set builds a JNDI resource for this file.
			resourceSet.getResourceFactoryRegistry().getExtensionToFactoryMap().put(
					JDBC_RESOURCE_FILE_EXTENTION, new JndiResourceFactoryImpl());

			Resource res = resourceSet.createResource(URI.createFileURI(bw6ResUri));
			res.getContents().add(namedResource);

			// The file is saved once here, so the named resource belongs to a resource before the
			// module-property calls below receive it.
			MigrationUtils.write(res);

			if (MigrationUtils.isGlobalVariableReference(driver)) {
				MigrationUtils.setModuleProperty(migrationContext, connection,
						JdbcPackage.eINSTANCE.getNonXaConnection_JdbcDriver(), projectRelPath, namedResource, driver);
			}
			if (MigrationUtils.isGlobalVariableReference(url)) {
				MigrationUtils.setModuleProperty(migrationContext, connection,
						JdbcPackage.eINSTANCE.getNonXaConnection_DbURL(), projectRelPath, namedResource, url);
			}
			if (MigrationUtils.isGlobalVariableReference(userName)) {
				MigrationUtils.setModuleProperty(migrationContext, ds,
						JdbcPackage.eINSTANCE.getJdbcDataSource_Username(), projectRelPath, namedResource,
						userName);
			}
			if (MigrationUtils.isGlobalVariableReference(passWord)) {
				MigrationUtils.setModuleProperty(migrationContext, ds,
						JdbcPackage.eINSTANCE.getJdbcDataSource_Password(), projectRelPath, namedResource,
						passWord);

			}
			// Saves the named resource's resource a second time, picking up any changes made by
			// the setModuleProperty calls above.
			MigrationUtils.write(namedResource.eResource());
		}
	}

}
