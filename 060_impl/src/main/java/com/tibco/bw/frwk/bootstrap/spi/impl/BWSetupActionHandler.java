/*
 * Builds the BusinessWorks product folder tree under a TIBCO home root and fills it from classpath
 * resources. setup resolves bw/6.5 under that root, creates it, and then runs the bin, config,
 * ext, system and logs steps in a fixed order, passing the resolved paths to each step. Files are
 * either copied as they are or copied with placeholder substitution, and bwagent.ini is rendered
 * with Mustache from a template that an earlier step writes to disk. Folder steps tolerate
 * existing folders, so a rerun over an existing layout acts as an update.
 */
package com.tibco.bw.frwk.bootstrap.spi.impl;

import com.github.mustachejava.DefaultMustacheFactory;
import com.github.mustachejava.Mustache;
import com.github.mustachejava.MustacheFactory;
import com.tibco.bw.thor.bootstrap.command.handler.BaseActionHandler;
import com.tibco.bw.thor.bootstrap.command.util.ConsoleCommand;
import com.tibco.bw.thor.bootstrap.utils.FileUtils;

import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.file.FileAlreadyExistsException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Each step method creates its own parent folder before writing into it, and relies on setup
 * having created bwHome first.
 */
class BWSetupActionHandler extends BaseActionHandler {

	/**
	 * Name of the folder, under the domains root, that becomes the ActiveSpaces datastorelocation
	 * value in bwagent.ini.
	 */
	private static final String AS_DATASTORE_FOLDER = ".datastore";
	private static final String DOMAINS_FOLDER = "domains";
	private static final String EXT_FOLDER = "ext";
	private static final String CONFIG_FOLDER = "config";
	private static final String BIN_FOLDER = "bin";
	/**
	 * Together with PRODUCT_FOLDER this forms the bw/6.5 product path and is substituted into
	 * bwappnode.tra. The default domains root in setupConfiguration spells out "bw" and "6.5" as
	 * literals, so changing these constants does not move that folder.
	 */
	private static final String PRODUCT_VERSION = "6.5";
	private static final String PRODUCT_FOLDER = "bw";
	private static final int DEFAULT_AS_PORT = 5050;
	private static final int DEFAULT_AS_REMOTE_LISTEN_PORT = 5075;
	
	private final Logger logger = LoggerFactory.getLogger(this.getClass().getName());

	BWSetupActionHandler() {
	}

	String getHelpText() {
		return "Setup the folder layout for the BusinessWorks product";
	}

	/**
	 * Runs the layout steps in order and owns the cleanup when any of them fails.
	 */
	void setup(ConsoleCommand command, Map<String, String> props) throws Exception {
		if (logger.isInfoEnabled()) {
			logger.info("creating BusinessWorks product layout");
		}

		// The inherited initTibcoHome derives the root folder from the supplied properties.
		Path tibcoHome = this.initTibcoHome(props);

		Path bwHome = null;
		boolean bwHomeExisted = false;
		try {
			bwHome = tibcoHome.resolve(PRODUCT_FOLDER).resolve(PRODUCT_VERSION);
			// Existence is recorded before the folder is created, because after creation the catch
			// block could no longer tell a fresh install from an update.
			bwHomeExisted = Files.exists(bwHome);

			try {
			    // createDirectories also creates missing parents and does not fail when the
			    // directory already exists.
			    Files.createDirectories(bwHome);
			} catch (FileAlreadyExistsException e) {
			    logger.info("Product folder already exists. Assuming update installation.");
			}

			// Sets a JVM-wide property that stays in place for the rest of the process, and it is
			// not cleared when a later step fails.
			System.setProperty("BW_HOME", bwHome.toString());

			// Order matters only in that every step needs bwHome to exist. Within
			// setupConfiguration, the bwagent.ini template must be copied before it is rendered.
			setupBin(tibcoHome, bwHome);
			setupConfiguration(tibcoHome, bwHome);
			setupExtensions(bwHome);
			setupSystem(tibcoHome, bwHome);
			setupLogsFolder(bwHome);
		}
		catch (Exception ex) {
			if (bwHome != null && !bwHomeExisted) {
			    // A failure removes the product folder only when this run created it, so a failed
			    // update keeps the earlier layout.
			    FileUtils.deleteFolder(bwHome.toFile(), false);
			}
			// The original exception is rethrown unchanged after cleanup, so callers see the
			// failing step's own message and cause.
			throw ex;
		}

		if (logger.isInfoEnabled()) {
			logger.info("Finished creating BusinessWorks product layout");
		}
	}

	/**
	 * Fills bin with launcher .tra files and two logback files, and wraps each IOException in an
	 * Exception that names the file.
	 */
	private void setupBin(Path tibcoHome, Path bwHome) throws Exception {
		Path bin = bwHome.resolve(BIN_FOLDER);
		try {
			// createDirectory does not create parents, which is fine here because setup has
			// already made bwHome. Ignoring FileAlreadyExistsException makes a rerun continue.
			Files.createDirectory(bin);
		} catch(FileAlreadyExistsException e) {}
		
		// bwcommon.tra
		Path target = bin.resolve("bwcommon.tra_template");
		try {
			// Copied under its _template name as it is, with no substitution.
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/bwcommon.tra_template", target);
		} catch (IOException e) {
			throw new Exception("failed to create bwcommon.tra file", e);
		}

		// bwappnode.tra
		target = bin.resolve("bwappnode.tra");
		try {
			HashMap<String, String> varsToBeReplaced = new HashMap<String,String>();
			// Backslashes become forward slashes, so C:\tibco is written as C:/tibco.
			varsToBeReplaced.put("TIBCO_HOME_ESC", tibcoHome.toString().replace("\\", "/"));
			varsToBeReplaced.put("PRODUCT_FOLDER_ESC", PRODUCT_FOLDER);
			varsToBeReplaced.put("PRODUCT_VERSION_ESC", PRODUCT_VERSION);
			// Map form of the substitution, which fills in the three keys put just above.
			FileUtils.copyResourceAndSubstitute("com/tibco/bw/frwk/bootstrap/spi/impl/bwappnode.tra_template", target, varsToBeReplaced);
		} catch (IOException e) {
			throw new Exception("failed to create bwappnode.tra file", e);
		}

		// bwadmin.tra
		target = bin.resolve("bwadmin.tra");
		try {
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/bwadmin.tra_template", target);
		} catch (IOException e) {
			throw new Exception("failed to create bwadmin.tra file", e);
		}

		// bwagent.tra
		target = bin.resolve("bwagent.tra");
		try {
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/bwagent.tra_template", target);
		} catch (IOException e) {
			throw new Exception("failed to create bwagent.tra file", e);
		}

		// bwadmin-logback.xml
		target = bin.resolve("bwadmin-logback.xml");
	    try {
	    	// The pattern escapes the percent signs and matches the literal %LOGFILE_NAME% marker.
	    	// The replacement keeps ${BW_LOG_DIR} as text for later expansion.
	    	FileUtils.copyResourceAndSubstitute("com/tibco/bw/frwk/bootstrap/spi/impl/logback.xml_bwadmin_template", target, "(\\%LOGFILE_NAME\\%)", "${BW_LOG_DIR}/bwadmin.log");
	    } catch (IOException e) {
	        throw new Exception("failed to create bwadmin-logback.xml file", e);
	    }

        // bwagent-logback.xml
        target = bin.resolve("bwagent-logback.xml");
        try {
            // Reuses the bwadmin logback template. The two logback files differ only in the log
            // file name.
            FileUtils.copyResourceAndSubstitute("com/tibco/bw/frwk/bootstrap/spi/impl/logback.xml_bwadmin_template", target, "(\\%LOGFILE_NAME\\%)", "${BW_LOG_DIR}/bwagent.log");
        } catch (IOException e) {
            throw new Exception("failed to create bwagent-logback.xml file", e);
        }
	}
	
	/**
	 * Fills config with templates, JSON agent files, a rendered bwagent.ini, and per-database
	 * admin SQL scripts.
	 */
	private void setupConfiguration(Path tibcoHome, Path bwHome) throws Exception {
		InetAddress address = null;
		try {
			// If the local host name cannot be resolved, the loopback name is used instead. The
			// chosen host name then goes into the JSON files, the member name and the listen URLs.
			address = InetAddress.getLocalHost();
		}
		catch (UnknownHostException e) {
			address = InetAddress.getByName("localhost");
		}
		
		// setup the configuration folder
		Path config = bwHome.resolve(CONFIG_FOLDER);
		try {
			Files.createDirectory(config);
		} catch(FileAlreadyExistsException e) {}
		
		// config.ini
		Path target = config.resolve("appnode_config.ini_template");
		try {
			// Installed under its _template name, so no final config.ini is produced here.
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/appnode_config.ini_template", target);
		} catch (IOException e) {
			throw new Exception("failed to install config.ini file", e);
		}
		
		// appspace_config.ini
		target = config.resolve("appspace_config.ini_template");
		try {
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/appspace_config.ini_template", target);
		} catch (IOException e) {
			throw new Exception("failed to install appspace_config.ini_template file", e);
		}

		// jaas.login.conf
		target = config.resolve("jaas.login.conf");
		try {
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/jaas.login.conf", target);
		} catch (IOException e) {
			throw new Exception("failed to create jaas.login.conf file", e);
		}
		
		// equinox.console.jaas.login.conf
		target = config.resolve("equinox.console.jaas.login.conf");
		try {
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/equinox.console.jaas.login.conf", target);
		} catch (IOException e) {
			throw new Exception("failed to create equinox.console.jaas.login.conf file", e);
		}
		
		// realm.properties
		target = config.resolve("realm.properties");
		try {
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/realm.properties", target);
		} catch (IOException e) {
			throw new Exception("failed to create realm.properties file", e);
		}
		
		// logback.xml
		target = config.resolve("logback.xml");
		try {
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/logback.xml_template", target);
		} catch (IOException e) {
			throw new Exception("failed to install logback.xml file", e);
		}

        // bwagent-access.xml_template
        target = config.resolve("bwagent-access.xml_template");
        try {
            FileUtils.copyResourceAndSubstitute("com/tibco/bw/frwk/bootstrap/spi/impl/bwagent-access.xml_template", target, "(\\%LOGFILE_NAME\\%)", "${BW_LOG_DIR}/bwagent-access.log");
        } catch (IOException e) {
            throw new Exception("failed to create bwagent-access.xml_template file", e);
        }

		// bwappnode-an.tra_template
		target = config.resolve("bwappnode-an.tra_template");
		try {
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/bwappnode-an.tra_template", target);
		} catch (IOException e) {
			throw new Exception("failed to create bwappnode-an.tra_template file", e);
		}

		// bwappnode-as.tra_template
		target = config.resolve("bwappnode-as.tra_template");
		try {
			// Replaces %BW_HOME% with the product path using forward slashes.
			FileUtils.copyResourceAndSubstitute("com/tibco/bw/frwk/bootstrap/spi/impl/bwappnode-as.tra_template", target, "(\\%BW_HOME\\%)", bwHome.toString().replace("\\", "/"));
		} catch (IOException e) {
			throw new Exception("failed to create bwappnode-as.tra_template file", e);
		}

		// agent configuration files
		target = config.resolve("bwagent_as.json");
		try {
			Map<String,String> values = new HashMap<String,String>();
			values.put("TIBCO_HOME", tibcoHome.toString().replace("\\", "/"));
			values.put("HOSTNAME", address.getHostName());
			// Fills TIBCO_HOME and HOSTNAME from the map. The two files below each need only the
			// host name, so they use the single-pattern form.
			FileUtils.copyResourceAndSubstitute("com/tibco/bw/frwk/bootstrap/spi/impl/bwagent_as.json", target, values);
		} catch (IOException e) {
			throw new Exception("failed to create bwagent_as.json file", e);
		}

		target = config.resolve("bwagent_db.json");
		try {
			FileUtils.copyResourceAndSubstitute("com/tibco/bw/frwk/bootstrap/spi/impl/bwagent_db.json", target, "(\\%HOSTNAME\\%)", address.getHostName());
		} catch (IOException e) {
			throw new Exception("failed to create bwagent_db.json file", e);
		}

		target = config.resolve("bwagent_ftl.json");
		try {
			FileUtils.copyResourceAndSubstitute("com/tibco/bw/frwk/bootstrap/spi/impl/bwagent_ftl.json", target, "(\\%HOSTNAME\\%)", address.getHostName());
		} catch (IOException e) {
			throw new Exception("failed to create bwagent_ftl.json file", e);
		}

		// bwadmin_ftlrealmserver.json
		target = config.resolve("bwadmin_ftlrealmserver.json");
		try {
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/bwadmin_ftlrealmserver.json_template", target);
		} catch (IOException e) {
			throw new Exception("failed to create bwadmin_ftlrealmserver.json file", e);
		}

		// bwagent.ini
		target = config.resolve("bwagent.ini_template");
		try {
			// This file on disk is the Mustache source read further down, so it must be written
			// before rendering.
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/bwagent.ini_template", target);
		} catch (IOException e) {
			throw new Exception("failed to install default.ini file", e);
		}

		// The DOMAIN_HOME environment variable overrides the domains root. When it is unset,
		// bw/6.5/domains under the TIBCO home is created and used.
		String domainsRoot = System.getenv("DOMAIN_HOME");
		if (domainsRoot == null) {
		    Path defaultDomainsRoot = tibcoHome.resolve("bw").resolve("6.5").resolve(DOMAINS_FOLDER);
		    try {
                Files.createDirectories(defaultDomainsRoot);
            } catch (FileAlreadyExistsException e) {}
		    domainsRoot = defaultDomainsRoot.toString();
		}

		// createDirectory needs domainsRoot to exist already. If DOMAIN_HOME names a missing
		// folder, a NoSuchFileException ends setup.
		Path dataStoreLocation = Paths.get(domainsRoot, AS_DATASTORE_FOLDER);
		try {
			Files.createDirectory(dataStoreLocation);
		} catch(FileAlreadyExistsException e) {}

		// Mustache context: top-level keys feed plain tags, and the nested activespaces map feeds
		// a section. All values are strings.
		Map<String,Object> scopes = new HashMap<String,Object>();
		scopes.put("adminmode", "local");
		scopes.put("adminpersistencetype", "ActiveSpaces");
		scopes.put("httpport", "8079");
		scopes.put("httphost", "0.0.0.0");
        scopes.put("httpaccesslogconfig", "bwagent-access.xml");
		scopes.put("teaagenthost", "0.0.0.0");
		scopes.put("teaagentport", "9091");
		scopes.put("bwagentnetworkname", "bwmetaspace");
		scopes.put("membername", address.getHostName());
		
		String listenUrl = String.format("tcp://%s:%s", address.getHostName(), DEFAULT_AS_PORT);
		String remoteListenUrl = String.format("tcp://%s:%s", address.getHostName(), DEFAULT_AS_REMOTE_LISTEN_PORT);
		Map<String,Object> activespaces = new HashMap<String,Object>();
		activespaces.put("discoveryurl", listenUrl);
		activespaces.put("listenurl", listenUrl);
		activespaces.put("remotelistenurl", remoteListenUrl);
		activespaces.put("remotediscoveryurl", remoteListenUrl + "?remote=true");
		activespaces.put("agentrole", "server");
		activespaces.put("minseeder", "1");
		activespaces.put("replicationcount", "-1");
		activespaces.put("quorumsize", "1");
		activespaces.put("datastorelocation", dataStoreLocation.toString().replace("\\", "/"));
		activespaces.put("agentasloglevel", "error");

		scopes.put("activespaces", activespaces);
		
		// The reader stays on the copied template. target is then pointed at bwagent.ini, so the
		// output goes to a separate file. FileWriter truncates, so a rerun replaces any earlier
		// bwagent.ini.
		try (FileReader fr = new FileReader(target.toFile())) {
			MustacheFactory mf = new DefaultMustacheFactory();
			Mustache mustache = mf.compile(fr, "bwagent.ini");

			target = config.resolve("bwagent.ini");

			try (FileWriter fw = new FileWriter(target.toFile())) {
				mustache.execute(fw, scopes);
			}
		}

		scopes.put("governanceenabled", false);
		scopes.put("governancejmsserverurl", "tcp://localhost:7222");
		scopes.put("governancejmsusername", "admin");
		scopes.put("governancejmsstoretype", "JKS");
		scopes.put("governancejmsreconnectcount", 120);
		scopes.put("governancejmsreconnecttimeout", 500);
		scopes.put("governancejmsreconnectdelay", 500);
		scopes.put("governancejmsqueuepdreceivername", "governance.de.bw.default");
		
		// admin persistence postgresql scripts
		target = config.resolve("dbscripts").resolve("admin").resolve("postgresql");
		try {
		  Files.createDirectories(target);
		} catch(FileAlreadyExistsException e) {}

		target = target.resolve("postgresql_create.sql");
		try {
			// These SQL resources come from an sql/ path at the classpath root, not from this
			// class's package path.
			FileUtils.copyResource("sql/postgresql_create_script.sql", target);
		} catch (IOException e) {
			throw new Exception("failed to install postgresql script file", e);
		}

		target = config.resolve("dbscripts").resolve("admin").resolve("postgresql").resolve("postgresql_drop.sql");
		try {
			FileUtils.copyResource("sql/postgresql_drop_script.sql", target);
		} catch (IOException e) {
			throw new Exception("failed to install postgresql script file", e);
		}

		// admin persistence mysql scripts
		target = config.resolve("dbscripts").resolve("admin").resolve("mysql");
		try {
			Files.createDirectories(target);
		} catch(FileAlreadyExistsException e) {}

		target = config.resolve("dbscripts").resolve("admin").resolve("mysql").resolve("mysql_create.sql");
		try {
			FileUtils.copyResource("sql/mysql_create_script.sql", target);
		} catch (IOException e) {
			throw new Exception("failed to install mysql script file", e);
		}

		target = config.resolve("dbscripts").resolve("admin").resolve("mysql").resolve("mysql_drop.sql");
		try {
			FileUtils.copyResource("sql/mysql_drop_script.sql", target);
		} catch (IOException e) {
			throw new Exception("failed to install mysql script file", e);
		}

		// admin persistence oracle scripts
		target = config.resolve("dbscripts").resolve("admin").resolve("oracle");
		try {
			Files.createDirectories(target);
		} catch(FileAlreadyExistsException e) {}

		target = config.resolve("dbscripts").resolve("admin").resolve("oracle").resolve("oracle_create.sql");
		try {
			FileUtils.copyResource("sql/oracle_create_script.sql", target);
		} catch (IOException e) {
			throw new Exception("failed to install oracle script file", e);
		}

        // The oracle folder holds two create scripts, a general one and an 11g one, plus one drop
        // script.
        target = config.resolve("dbscripts").resolve("admin").resolve("oracle").resolve("oracle11g_create.sql");
        try {
            FileUtils.copyResource("sql/oracle11g_create_script.sql", target);
        } catch (IOException e) {
            throw new Exception("failed to install oracle11g script file", e);
        }

		target = config.resolve("dbscripts").resolve("admin").resolve("oracle").resolve("oracle_drop.sql");
		try {
			FileUtils.copyResource("sql/oracle_drop_script.sql", target);
		} catch (IOException e) {
			throw new Exception("failed to install oracle script file", e);
		}

		// admin persistence sqlserver scripts
		target = config.resolve("dbscripts").resolve("admin").resolve("sqlserver");
		try {
			Files.createDirectories(target);
		} catch(FileAlreadyExistsException e) {}

		target = config.resolve("dbscripts").resolve("admin").resolve("sqlserver").resolve("sqlserver_create.sql");
		try {
			FileUtils.copyResource("sql/sqlserver_create_script.sql", target);
		} catch (IOException e) {
			throw new Exception("failed to install sqlserver script file", e);
		}

		target = config.resolve("dbscripts").resolve("admin").resolve("sqlserver").resolve("sqlserver_drop.sql");
		try {
			FileUtils.copyResource("sql/sqlserver_drop_script.sql", target);
		} catch (IOException e) {
			throw new Exception("failed to install sqlserver script file", e);
		}

		// admin persistence db2 scripts
		target = config.resolve("dbscripts").resolve("admin").resolve("db2");
		try {
			Files.createDirectories(target);
		} catch(FileAlreadyExistsException e) {}

		target = config.resolve("dbscripts").resolve("admin").resolve("db2").resolve("db2_create.sql");
		try {
			FileUtils.copyResource("sql/db2_create_script.sql", target);
		} catch (IOException e) {
			throw new Exception("failed to install db2 script file", e);
		}

		target = config.resolve("dbscripts").resolve("admin").resolve("db2").resolve("db2_drop.sql");
		try {
			FileUtils.copyResource("sql/db2_drop_script.sql", target);
		} catch (IOException e) {
			throw new Exception("failed to install db2 script file", e);
		}
	}
	
	/**
	 * Creates ext with empty palettes and shared subfolders. Existing folders are left alone.
	 */
	private void setupExtensions(Path bwHome) throws Exception {
		Path extensions = bwHome.resolve(EXT_FOLDER);
		try {
			Files.createDirectory(extensions);
		} catch(FileAlreadyExistsException e) {}
		
		Path dir = extensions.resolve("palettes");
		try {
			Files.createDirectory(dir);
		} catch(FileAlreadyExistsException e) {}

		dir = extensions.resolve("shared");
		try {
			Files.createDirectory(dir);
		} catch(FileAlreadyExistsException e) {}
	}
	
	/**
	 * Creates an empty logs folder directly under bwHome.
	 */
	private void setupLogsFolder(Path bwHome) throws Exception {
		try {
			Files.createDirectory(bwHome.resolve("logs"));
		} catch(FileAlreadyExistsException e) {}
	}
	
	/**
	 * Creates system with its subfolders, the hotfix tree, the lib folder with bw.ini,
	 * and the design folders. Each parent is created before its children because createDirectory
	 * does not create parents.
	 */
	private void setupSystem(Path tibcoHome, Path bwHome) throws Exception {
		Path system = bwHome.resolve("system");
		try {
			Files.createDirectory(system);
		} catch(FileAlreadyExistsException e) {}

		try {
			Files.createDirectory(system.resolve("palettes"));
		} catch(FileAlreadyExistsException e) {}

		try {
			Files.createDirectory(system.resolve("shared"));
		} catch(FileAlreadyExistsException e) {}

		Path hotfix = system.resolve("hotfix");
		try {
			Files.createDirectory(hotfix);
		} catch(FileAlreadyExistsException e) {}

		try {
			Files.createDirectory(hotfix.resolve("lib"));
		} catch(FileAlreadyExistsException e) {}

		try {
			Files.createDirectory(hotfix.resolve("palettes"));
		} catch(FileAlreadyExistsException e) {}

		try {
			Files.createDirectory(hotfix.resolve("shared"));
		} catch(FileAlreadyExistsException e) {}

		Path systemlib = system.resolve("lib");
		try {
			Files.createDirectory(systemlib);
		} catch(FileAlreadyExistsException e) {}
		
		// bw.ini
		Path target = systemlib.resolve("bw.ini");

        // Takes the location this class was loaded from and copies it into system/lib under the
        // same file name. toURI can throw URISyntaxException, which leaves through the method's
        // throws clause.
        URL sourceUrl = this.getClass().getProtectionDomain().getCodeSource().getLocation();
        Path source = Paths.get(sourceUrl.toURI());
        try {
            // An existing copy is kept rather than replaced, so reruns do not refresh it.
            Files.copy(source, systemlib.resolve(source.getFileName()));
        } catch (FileAlreadyExistsException ex) {}

		// FileAlreadyExistsException is a subclass of IOException, so its catch must stay before
		// the IOException catch. An existing bw.ini is kept rather than treated as an
		// error.
		try {
			FileUtils.copyResource("com/tibco/bw/frwk/bootstrap/spi/impl/bw.ini_template", target);
		} catch (FileAlreadyExistsException e) {
        } catch (IOException e) {
			throw new Exception("failed to create bw.ini file", e);
		}

		Path design = system.resolve("design");
		try {
			// createDirectories also makes design itself on its first call.
			Files.createDirectories(design.resolve("features"));
		} catch(FileAlreadyExistsException e) {}

		try {
			Files.createDirectories(design.resolve("plugins"));
		} catch(FileAlreadyExistsException e) {}
	}

	private String getFTLHome() throws Exception {
		String ftlHome = System.getenv("FTL_HOME");
		if (ftlHome == null) {
			ftlHome = System.getProperty("FTL_HOME");
		}

		if (ftlHome == null) {
			return "";
		}

		Path ftlPath = Paths.get(ftlHome).toAbsolutePath();
		if (!Files.exists(ftlPath)) {
			throw new Exception(ftlPath + " does not exist");
		}

		return ftlPath.toString().replace("\\", "/");
	}
}
