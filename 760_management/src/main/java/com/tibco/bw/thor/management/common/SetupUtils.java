/*
 * Finds the runtime's installation folders and reads its configuration. The BW home, domains home,
 * log folder and TIBCO_HOME locations are looked up first in system properties and then in
 * environment variables, and each Path is cached in a static field after the first successful
 * lookup. Product settings come from one or two bw.ini files, with %NAME% tokens replaced. Agent
 * settings from a JSON file, a legacy properties file or an HTTP response are turned into
 * string-keyed maps, nested by technology. The product-info getters reread the ini files from disk
 * on every call. Small helpers cover the process id, version trimming and turning a wildcard
 * filter into a regex.
 */
package com.tibco.bw.thor.management.common;

import com.tibco.bw.thor.bootstrap.spi.BWCapabilities;
import com.tibco.neo.exception.BaseException;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Scanner;
import java.util.ServiceLoader;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.codehaus.jettison.json.JSONObject;
import org.osgi.framework.Version;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Every member is static. The caches tibcoHome, bwHome, bwLogDir, domainHome and capabilities are
 * shared by the whole process, and nothing here resets them. Once a cache is filled, later changes
 * to the property or environment variable it came from are ignored.
 */
@SuppressWarnings({ "rawtypes", "unchecked" })
public final class SetupUtils {

    public static final String PRODUCT_CAPABILITY_NAMESPACE = "com.tibco.product";

	public static final String THOR_FRWK_LOGGER = "com.tibco.thor.frwk";

	/**
	 * Environment variable for TIBCO_HOME.
	 */
	public static final String TIBCO_HOME = "TIBCO_HOME"; //$NON-NLS-1$

	/**
	 * Environment variable for BW_HOME.
	 */
	public static final String BW6_HOME = "BW_HOME"; //$NON-NLS-1$

	/**
	 * Environment variable for DOMAIN_HOME. Defaults to BW_HOME + "/domains"
	 */
	public static final String DOMAIN_HOME_ENV_VAR = "DOMAIN_HOME"; //$NON-NLS-1$

	// constants for product
	public static final String BW_PRODUCT = "bw"; //$NON-NLS-1$
	public static final String BW_PRODUCT_EXTENSION = "bwext"; //$NON-NLS-1$
	public static final String BW_PALETTE = "bwpalette"; //$NON-NLS-1$
	public static final String BW_SHARED_RESOURCE = "bwsr"; //$NON-NLS-1$
	public static final String BWX_PRODUCT = "bwx"; //$NON-NLS-1$

	// constants for folder names
	public static final String LIB_FOLDER = "lib"; //$NON-NLS-1$
	public static final String BIN_FOLDER = "bin"; //$NON-NLS-1$
	public static final String CONFIG_FOLDER = "config"; //$NON-NLS-1$
	public static final String SSH_CONFIG_FOLDER = "sshconfig"; //$NON-NLS-1$
	// constants for file names
	public static final String BW6_INI = "bw.ini"; //$NON-NLS-1$
	public static final String SYSTEM_FOLDER = "system"; //$NON-NLS-1$
	public static final String RUNSPACES_FOLDER = "runspaces"; //$NON-NLS-1$
	public static final String EXTENSION_FOLDER = "ext"; //$NON-NLS-1$
	public static final String HOTFIX_FOLDER = "hotfix";//$NON-NLS-1$
	public static final String SHARED_FOLDER = "shared";//$NON-NLS-1$
	public static final String PALETTES_FOLDER = "palettes";//$NON-NLS-1$
	public static final String APPS_FOLDER = "apps"; //$NON-NLS-1$
	public static final String APPNODES_FOLDER = "appnodes"; //$NON-NLS-1$
	public static final String APPSPACES_FOLDER = "appspaces"; //$NON-NLS-1$
	public static final String EARFILES_FOLDER = "archives"; //$NON-NLS-1$
	public static final String DOMAINS_FOLDER = "domains"; //$NON-NLS-1$
	public static final String BWAGENT_INI = "bwagent.ini"; //$NON-NLS-1$
	public static final String CONFIG_INI = "config.ini"; //$NON-NLS-1$
	public static final String DOMAIN_HOMES_PROPERTIES_FILE = "DomainHomes.properties"; //$NON-NLS-1$

	// properties used by admin agent
	public static final String ADMIN_MODE_PROPERTY = "bw.admin.mode"; //$NON-NLS-1$
	public static final String ADMIN_MODE_ENTERPRISE = "enterprise"; //$NON-NLS-1$
	public static final String ADMIN_MODE_LOCAL = "local"; //$NON-NLS-1$
	public static final String ADMIN_PERSISTENCE_PROPERTY = "bw.agent.technology.type"; //$NON-NLS-1$
	public static final String ADMIN_STATS_PROVIDER_PROPERTY = "bw.agent.technology.statsProvider"; //$NON-NLS-1$
	public static final String ADMIN_PERSISTENCE_DB = "dbems"; //$NON-NLS-1$
	public static final String ADMIN_STATS_PROVIDER_DB = "db"; //$NON-NLS-1$
	public static final String ADMIN_PERSISTENCE_REST = "rest"; //$NON-NLS-1$
	public static final String ADMIN_PERSISTENCE_FTL = "dbftl"; //$NON-NLS-1$

	public static final String AGENT_HTTP_PORT_PROPERTY = "bw.agent.http.port"; //$NON-NLS-1$
	public static final String AGENT_HTTP_INTERFACE_PROPERTY = "bw.agent.http.host"; //$NON-NLS-1$
	public static final String AGENT_HTTPS_PORT_PROPERTY = "bw.agent.https.port"; //$NON-NLS-1$
	public static final String MEMBER_NAME_PROPERTY = "bw.agent.memberName"; //$NON-NLS-1$

	// categories for properties
	public static final String CATEGORY_APP = "apps"; //$NON-NLS-1$
	public static final String CATEGORY_LIB = "shared"; //$NON-NLS-1$
	public static final String CATEGORY_PALETTES = "palettes"; //$NON-NLS-1$

	public static final String PRODUCT_NAME_PROP = "product.name"; //$NON-NLS-1$
	public static final String PRODUCT_VERSION_PROP = "product.version"; //$NON-NLS-1$
	public static final String PRODUCT_BUILD_PROP = "product.build"; //$NON-NLS-1$
	public static final String PRODUCT_HOTFIX_VERSION_PROP = "product.hf.version";//$NON-NLS-1$

	public static final String TIBCO_CONFIGPROFILE_HEADER = "TIBCO-BW-ConfigProfile"; //$NON-NLS-1$
	public static final String TIBCO_VERSION_HEADER = "TIBCO-BW-Version"; //$NON-NLS-1$
	public static final String BUNDLE_NAME_PROPERTY = ".bundle.name"; //$NON-NLS-1$
	public static final String BUNDLE_VERSION_PROPERTY = ".bundle.version"; //$NON-NLS-1$
	public static final String REV_PROPERTY = ".rev"; //$NON-NLS-1$
	public static final String PROFILE_NAME_PROPERTY = ".profile.name"; //$NON-NLS-1$
	public static final String ENABLED_PROPERTY = ".enabled"; //$NON-NLS-1$
	public static final String APPLICATION_NAME_PROPERTY = ".application.name"; //$NON-NLS-1$
	public static final String APPLICATION_VERSION_PROPERTY = ".application.version"; //$NON-NLS-1$
	public static final String APPLICATION_COMPONENT_AUTOSTART_DISABLED = ".disable.component."; //$NON-NLS-1$
	public static final String CONFIG_PID_PREFIX = "bw.application."; //$NON-NLS-1$

	public static final String OSGI_CONSOLE_PROPERTY = "osgi.console"; //$NON-NLS-1$
	public static final String LOGIN_PROPERTY = "login"; //$NON-NLS-1$
	public static final String DOMAIN_PROPERTY = "bw.domain"; //$NON-NLS-1$
	public static final String APPNODE_PROPERTY = "bw.appnode"; //$NON-NLS-1$
	public static final String APPSPACE_PROPERTY = "bw.appspace"; //$NON-NLS-1$
	public static final String RUNSPACES_PROPERTY = "runspaces"; //$NON-NLS-1$ //$NON-NLS-2$
	public static final String OSGI_HTTP_PROPERTY = "org.osgi.service.http.port"; //$NON-NLS-1$ //$NON-NLS-2$

	public static final String SUBVAR_NAME_PROPERTY = "name";//$NON-NLS-1$
	public static final String SUBVAR_VALUE_PROPERTY = "value";//$NON-NLS-1$
	public static final String SUBVAR_TYPE_PROPERTY = "type";//$NON-NLS-1$

	public static final String SUBVAR_PASSWORD_TYPE_SIMPLE_NAME = "Password";//$NON-NLS-1$
	public static final String SUBVAR_PASSWORD_TYPE_NS = "http://ns.tibco.com/bw/property";//$NON-NLS-1$

	public static final String ENVIRONMENT_TAG = "environment"; //$NON-NLS-1$

	public static final String NAME_ATTR_TAG = "name"; //$NON-NLS-1$

	public static final String LOCATION_ATTR_TAG = "location"; //$NON-NLS-1$

	/*
	 * Roles
	 */
	public static final String ADMIN_ROLE_USER = "user"; //$NON-NLS-1$
	public static final String ADMIN_ROLE_OPERATOR = "operator"; //$NON-NLS-1$
	public static final String ADMIN_ROLE_ADMIN = "admin"; //$NON-NLS-1$

	public static final String[] KNOWN_ROLES = { ADMIN_ROLE_USER, ADMIN_ROLE_ADMIN, ADMIN_ROLE_OPERATOR };

	// These two hold the same strings as OSGI_CONSOLE_PROPERTY and OSGI_HTTP_PROPERTY, so either
	// constant looks up the same key.
	public static final String APPNODE_OSGI_PORT = "osgi.console"; //$NON-NLS-1$
	public static final String APPNODE_HTTP_PORT = "org.osgi.service.http.port"; //$NON-NLS-1$

	// EMS properties
	public static final String BW_EMS = "bw.agent.technology.dbems.ems"; //$NON-NLS-1$
	public static final String BW_EMS_SSL_IDENTITY = "bw.agent.technology.dbems.ems.ssl.trust.identity"; //$NON-NLS-1$
	public static final String BW_EMS_SSL_CERT = "bw.agent.technology.dbems.ems.ssl.trust.cert.location"; //$NON-NLS-1$
	public static final String BW_EMS_SSL_PASSWORD = "bw.agent.technology.dbems.ems.ssl.trust.password"; //$NON-NLS-1$
	public static final String BW_EMS_SSL_DISABLE_VERYFYHOSTNAME = "bw.agent.technology.dbems.ems.ssl.disable.verify.host.name"; //$NON-NLS-1$
	public static final String BW_EMS_SSL_DISABLE_VERYFYHOST = "bw.agent.technology.dbems.ems.ssl.disable.verify.host"; //$NON-NLS-1$
	public static final String BW_EMS_URL = "bw.agent.technology.dbems.ems.serverUrl"; //$NON-NLS-1$
	public static final String BW_EMS_LDAP_CONNECTIONFACTORY = "bw.agent.technology.dbems.ems.connectionFactoryName"; //$NON-NLS-1$
	public static final String BW_EMS_USER_NAME = "bw.agent.technology.dbems.ems.userName"; //$NON-NLS-1$
	public static final String BW_EMS_USER_PWD = "bw.agent.technology.dbems.ems.password"; //$NON-NLS-1$
	public static final String BW_EMS_REQUEST_QUEUE_NAME = "bw.agent.technology.dbems.ems.requestQueueName"; //$NON-NLS-1$
	public static final String BW_EMS_QIN_GROUP_PREFIX = "bw.agent.technology.dbems.ems.qin.EMSPrefix"; //$NON-NLS-1$
	public static final String BW_EMS_RECONN_INTERVAL = "bw.agent.technology.dbems.ems.reconnection.interval"; //$NON-NLS-1$

	// FTL properties
	public static final String BW_FTL = "bw.agent.technology.dbftl.ftl"; //$NON-NLS-1$
	public static final String BW_FTL_REALM_URL = "bw.agent.technology.dbftl.ftl.realmserver"; //$NON-NLS-1$
	public static final String BW_FTL_APPLICATION = "bw.agent.technology.dbftl.ftl.application"; //$NON-NLS-1$
	public static final String BW_FTL_IDENTIFIER = "bw.agent.technology.dbftl.ftl.identifier"; //$NON-NLS-1$
	public static final String BW_FTL_SECONDARY = "bw.agent.technology.dbftl.ftl.secondary"; //$NON-NLS-1$
	public static final String BW_FTL_USER_NAME = "bw.agent.technology.dbftl.ftl.username"; //$NON-NLS-1$
	public static final String BW_FTL_USER_PWD = "bw.agent.technology.dbftl.ftl.password"; //$NON-NLS-1$
	public static final String BW_FTL_ENDPOINT = "bw.agent.technology.dbftl.ftl.endpoint"; //$NON-NLS-1$
	public static final String BW_FTL_DATA_FORMAT = "bw.agent.technology.dbftl.ftl.dataformat"; //$NON-NLS-1$
	public static final String BW_FTL_INBOX = "bw.agent.technology.dbftl.ftl.inbox"; //$NON-NLS-1$
	public static final String BW_FTL_PORT_TYPE = "bw.agent.technology.dbftl.ftl.port.type"; //$NON-NLS-1$
	public static final String BW_FTL_REMOTE_LISTEN_ENDPOINT = "bw.agent.technology.dbftl.ftl.remote.listen.endpoint"; //$NON-NLS-1$
	public static final String BW_FTL_REMOTE_CONNECT_ENDPOINT = "bw.agent.technology.dbftl.ftl.remote.connect.endpoint"; //$NON-NLS-1$
	public static final String BW_FTL_CLIENT_LISTEN_ENDPOINT = "bw.agent.technology.dbftl.ftl.client.listen.endpoint"; //$NON-NLS-1$
	public static final String BW_FTL_CLIENT_CONNECT_ENDPOINT = "bw.agent.technology.dbftl.ftl.client.connect.endpoint"; //$NON-NLS-1$

	// Mashery properties
	public static String MASHERY_API_HOST = "bw.mashery.apiUrl"; //$NON-NLS-1$
	public static final String MASHERY_NAME = "masheryservice"; //$NON-NLS-1$
	public static final String AUTH_TOKEN = "authenticationtoken"; //$NON-NLS-1$
	public static final String HTTPMETHODS = "HTTPMethods"; //$NON-NLS-1$
	public static final String SYSTEMDOMAIN = "uris"; //$NON-NLS-1$
	public static final String APPLICATION_NAME = "application_name"; //$NON-NLS-1$
	public static final String MASHERY_CLIENT_ID = "bw.mashery.clientId"; //$NON-NLS-1$
	public static final String MASHERY_CLIENT_SECRET = "bw.mashery.clientSecret"; //$NON-NLS-1$
	public static final String MASHERY_AREAUUID = "bw.mashery.areaUuid"; //$NON-NLS-1$
	public static final String MASHERY_TRAFFICMANAGERDOMAIN = "bw.mashery.trafficManagerDomain"; //$NON-NLS-1$
	public static final String MASHERY_USERNAME = "bw.mashery.username"; //$NON-NLS-1$
	public static final String MASHERY_PASSWORD = "bw.mashery.password"; //$NON-NLS-1$
	public static final String MASHERY_SERVICE_ID = "bw.mashery.serviceId"; //$NON-NLS-1$
	public static final String MASHERY_CONFIG_FILE = "bw.mashery.config.file"; //$NON-NLS-1$
	// Filled once by the static initializer and wrapped as unmodifiable, so any put on it throws
	// UnsupportedOperationException. It maps the keys TOKEN and SERVICES to relative paths.
	public static final Map<String, String> MASHERY_ENDPOINTS;
	public static final String FORBIDDEN_ACCESS = "forbidden_access"; //$NON-NLS-1$
	public static final String ENDPOINT_TYPE = "endpoint_type"; //$NON-NLS-1$

	// Set once when the class loads and never recomputed, so isWindows() is a plain field read.
	private static boolean isWindows;

	static {
		Map<String, String> aMap = new HashMap<>();
		aMap.put("TOKEN", "/v3/token"); //$NON-NLS-1$ //$NON-NLS-2$
		aMap.put("SERVICES", "/v3/rest/services"); //$NON-NLS-1$ //$NON-NLS-2$
		MASHERY_ENDPOINTS = Collections.unmodifiableMap(aMap);

		// The OS name is lower-cased before the substring test, so "Windows" and "WINDOWS" both
		// contain "win" and both set the flag.
		String os = System.getProperty("os.name").toLowerCase(); //$NON-NLS-1$
		isWindows = (os.indexOf("win") >= 0); //$NON-NLS-1$
	}

	public static final boolean isWindows() {
		return isWindows;
	}

	// Absolute TIBCO_HOME path, stored by getTibcoHome only after the path is found to exist. It
	// stays null while every lookup fails.
	private static Path tibcoHome;

	// Filled on the first successful getBW6Home call. The value is not checked against the file
	// system.
	private static Path bwHome;

	// Filled on the first successful getBW6LogDir call.
	private static Path bwLogDir;

	// Filled by getDomainsHome, either from DOMAIN_HOME or as BW home plus "domains".
	private static Path domainHome;

	// Name of both the system property and the environment variable read by getBW6LogDir, with the
	// property taking priority.
	private static String BW_LOG_DIR = "BW_LOG_DIR";

	// Declared volatile so the double-checked locking in getProductCapability never hands another
	// thread a half-published provider reference.
	private static volatile BWCapabilities capabilities;
	
	// Loads the BWCapabilities provider lazily on the first call, then hands the product key to
	// its getValue. The kind of object returned depends entirely on that provider.
	public static Object getProductCapability(String product) {
		if (capabilities==null) {
			synchronized(SetupUtils.class) {
				if (capabilities==null) {
					// ServiceLoader.load(Class) searches with the calling thread's context class
					// loader, so the first caller's thread decides which providers are visible.
					// Only the first provider is kept, even when several are registered.
					ServiceLoader<BWCapabilities> loader = ServiceLoader.load(BWCapabilities.class);
					Iterator<BWCapabilities> iterator = loader.iterator();
					// With no provider this throws RuntimeException and leaves capabilities null,
					// so each later call searches again.
					if (iterator == null || !iterator.hasNext()) {
						throw new RuntimeException("Invalid setup. Reinstall the product!");
					}
					capabilities = iterator.next();
				}
			}
		}
		return capabilities.getValue(product);
				
				
	}
	

	// Rereads the ini files each time. For example, name N, version V, build B and build date D
	// with no hotfix key give "N version V, build B, D". Adding hotfix H gives "N version V,
	// hotfix H, build B, D".
	public static final String getProductVersionAsString() throws Exception {
		Map<String, String> props = loadProductConfiguration();
		// A missing build key is shown as "N/A". A missing product.build.date is not defaulted, so
		// String.format prints "null" for it.
		String build = (props.get(PRODUCT_BUILD_PROP) == null ? "N/A" : props.get(PRODUCT_BUILD_PROP)); //$NON-NLS-1$
		// The test is containsKey rather than a value check. A line "product.hf.version=" stores
		// "" and still selects the hotfix format, giving "hotfix ," in the text.
		if (props.containsKey(PRODUCT_HOTFIX_VERSION_PROP)) {
			return String.format("%s version %s, hotfix %s, build %s, %s", //$NON-NLS-1$
					props.get(PRODUCT_NAME_PROP), props.get(PRODUCT_VERSION_PROP), props.get(PRODUCT_HOTFIX_VERSION_PROP), build,
					props.get("product.build.date")); //$NON-NLS-1$
		} else {
			return String.format("%s version %s, build %s, %s", //$NON-NLS-1$
					props.get(PRODUCT_NAME_PROP), props.get(PRODUCT_VERSION_PROP), build,
					props.get("product.build.date")); //$NON-NLS-1$
		}
	}

	// Same source as getProductVersionAsString but without the name or date. For example, version
	// V, hotfix H and build B give "V hotfix H build B", and without a hotfix key "V build B".
	public static final String getProductFullVersion() throws Exception {
		Map<String, String> props = loadProductConfiguration();
		String build = (props.get(PRODUCT_BUILD_PROP) == null ? "N/A" : props.get(PRODUCT_BUILD_PROP)); //$NON-NLS-1$
		if (props.containsKey(PRODUCT_HOTFIX_VERSION_PROP)) {
			return String.format("%s hotfix %s build %s", //$NON-NLS-1$
					props.get(PRODUCT_VERSION_PROP), props.get(PRODUCT_HOTFIX_VERSION_PROP), build);
		} else {
			return String.format("%s build %s", //$NON-NLS-1$
					props.get(PRODUCT_VERSION_PROP), build);
		}
	}

	// Takes the version from the last element of the BW home path and reads no files. For example,
	// /opt/inst/bw/X gives "X". A root-only path has no name elements, so getName(-1) throws
	// IllegalArgumentException.
	public static final String getProductVersion() {
		Path bwhome = getBW6Home();
		String bwproductversion = bwhome.getName(bwhome.getNameCount() - 1).toString();
		return bwproductversion;
	}

	public static final String getProductName() throws Exception {
		Map<String, String> props = loadProductConfiguration();
		return props.get(PRODUCT_NAME_PROP);
	}

	public static final String getProductHotfixVersion() throws Exception {
		Map<String, String> props = loadProductConfiguration();
		return props.get(PRODUCT_HOTFIX_VERSION_PROP);
	}

	// Takes the second-to-last element of the BW home path, so /opt/inst/bw/X gives "bw". The path
	// needs at least two name elements, or getName throws IllegalArgumentException.
	public static final String getProductType() {
		Path bwhome = getBW6Home();
		String bwproduct = bwhome.getName(bwhome.getNameCount() - 2).toString();
		return bwproduct;
	}

	// UnknownHostException from getLocalHost is passed on to the caller; it is not caught here.
	public static final String getHostName() throws Exception {
		InetAddress address = InetAddress.getLocalHost();
		return address.getHostName();
	}

	/**
	 * @return path of BW6 Home
	 */
	public static final Path getBW6Home() {
		// The fast path reads the cache without a lock. On a miss, the system property beats the
		// environment variable. If both are missing this throws RuntimeException and nothing is
		// cached, so a later call can still succeed once BW_HOME is set.
		if (bwHome == null) {
			String bw6HomeLoc = System.getProperty(BW6_HOME);

			if (bw6HomeLoc == null) {
				bw6HomeLoc = System.getenv(BW6_HOME);
			}

			if (bw6HomeLoc == null) {
				throw new RuntimeException("$BW_HOME is not set"); //$NON-NLS-1$
			}

			bwHome = Paths.get(bw6HomeLoc);
		}

		return bwHome;
	}

	public static final Path getBW6LogDir() {
		if (bwLogDir == null) {
			// Same resolution as getBW6Home: system property BW_LOG_DIR first, then the
			// environment variable of that name, and RuntimeException when neither is set. The
			// folder is not checked for existence.
			String bwLogDirLoc = System.getProperty(BW_LOG_DIR);

			if (bwLogDirLoc == null) {
				bwLogDirLoc = System.getenv(BW_LOG_DIR);
			}

			if (bwLogDirLoc == null) {
				throw new RuntimeException("$BW_LOG_DIR is not set"); //$NON-NLS-1$
			}

			bwLogDir = Paths.get(bwLogDirLoc);
		}

		return bwLogDir;
	}

	/**
	 * @return the path of Domains Home
	 */
	public static final Path getDomainsHome() {
		// Double-checked locking on the class object: only one thread resolves the path, and the
		// others see the cached value. Order is system property DOMAIN_HOME, then the environment
		// variable, then the default under BW home.
		if (domainHome == null) {
			synchronized (SetupUtils.class) {
				if (domainHome == null) {
					String domainHomeStr = System.getProperty(DOMAIN_HOME_ENV_VAR);
					if (domainHomeStr == null) {
						// Checking the environment variable
						domainHomeStr = System.getenv(DOMAIN_HOME_ENV_VAR);
					}
					if (domainHomeStr == null) {
						// takes the default location in case there is no
						// external variable
						domainHome = SetupUtils.getBW6Home().resolve("domains");//$NON-NLS-1$
					} else {
						domainHome = Paths.get(domainHomeStr);
					}
				}
			}
		}
		return domainHome;
	}
	
	// Only builds the path domains-home/DomainHomes.properties. Whether the file exists is left to
	// the caller.
	public static Path getDomainHomePropertiesFile() {
		return getDomainsHome().resolve(DOMAIN_HOMES_PROPERTIES_FILE);
	}

	/**
	 * @return path of TIBCO Home
	 */
	public static final Path getTibcoHome(Map<String,String> props) {
		// Lookup order is the props entry under TIBCO_HOME, then the system property, then the
		// environment variable. Once a value is cached, props is ignored on every later call, even
		// when it holds a different TIBCO_HOME. A null props map just skips the first step.
		if (tibcoHome == null) {
			synchronized (SetupUtils.class) {
				if (tibcoHome == null) {
					String tibcoHomeProp = null;
					// 1. Check the properties from the parameter
					if (props!=null) {
						tibcoHomeProp = props.get(TIBCO_HOME);
					}
					// 2. Check the properties from system properties
					if (tibcoHomeProp == null)
						tibcoHomeProp = System.getProperty(TIBCO_HOME);

					// 3. check the environment variable
					if (tibcoHomeProp == null) {
						tibcoHomeProp = System.getenv(TIBCO_HOME);
					}
					if (tibcoHomeProp == null) {
						throw new RuntimeException("TIBCO_HOME property is not set but mandatory for setup"); //$NON-NLS-1$
					}
					Path tHome = Paths.get(tibcoHomeProp);
					// A relative value is resolved against the current working directory before
					// the existence check. The cached path is therefore absolute.
					tHome = tHome.toAbsolutePath();
					// NOFOLLOW_LINKS makes a symbolic link count as existing even when its target
					// is missing. A failure throws, and because tibcoHome is assigned only after
					// this check, a failed lookup is retried on the next call.
					if (!Files.exists(tHome, LinkOption.NOFOLLOW_LINKS)) {
						throw new RuntimeException(tHome + " does not exist"); //$NON-NLS-1$
					}

					tibcoHome = tHome;
				}
			}
		}

		return tibcoHome;
	}

	/**
	 * Loads product configuration merged with the configuration located at file path
	 * 
	 * @param configFile
	 * @return
	 * @throws Exception
	 */
	public static final Map<String, String> loadMergedConfig(Path configFile) throws Exception {
		// The product ini values are loaded first and the given file second. A key present in both
		// ends up with the value from configFile.
		Map<String, String> config = loadProductConfiguration();
		loadConfigFromFile(configFile, config);
		return config;
	}

	/**
	 * Loads BW Product configuration
	 * 
	 * @return
	 * @throws Exception
	 */
	public static final Map<String, String> loadProductConfiguration() throws Exception {
		// Uses the cached BW home, so this throws RuntimeException when BW_HOME cannot be
		// resolved.
		return loadProductConfiguration(getBW6Home());
	}

	/**
	 * Loads BW Product configuration
	 * 
	 * @param localBw6Home
	 * @return
	 * @throws Exception
	 */
	public static final Map<String, String> loadProductConfiguration(Path localBw6Home) throws Exception {
		// Builds a new HashMap on each call from home/system/lib/bw.ini and, if present,
		// home/system/hotfix/lib/bw.ini, in that order.
		Map<String, String> config = new HashMap<String, String>();

		// Load the bw.ini
		Path bwinifile = SetupUtils.getSystemFolder(localBw6Home).resolve(LIB_FOLDER).resolve(BW6_INI);
		// The base ini is mandatory. Its absence raises FileNotFoundException carrying the full
		// path, before anything is read.
		if (!Files.exists(bwinifile)) {
			throw new FileNotFoundException(bwinifile.toString());
		}

		loadConfigFromFile(bwinifile, config);

		// Second, load the hotfix ini if it exists
		bwinifile = getSystemFolder(localBw6Home).resolve(HOTFIX_FOLDER).resolve(LIB_FOLDER).resolve(BW6_INI);
		if (Files.exists(bwinifile) && Files.isReadable(bwinifile)) {
			loadConfigFromFile(bwinifile, config);
		}
		return config;
	}

	/**
	 * Loads configuration located at file path
	 * 
	 * @param configFile
	 * @param config
	 * @throws Exception
	 */
	public static final void loadConfigFromFile(Path configFile, Map<String, String> config) throws Exception {
		// Reads a simple key=value format as UTF-8 into the caller's map, adding to what is
		// already there. An I/O failure opening the file reaches the caller, and
		// try-with-resources closes the scanner either way.
		try (Scanner scanner = new Scanner(configFile, StandardCharsets.UTF_8.name());) {

			while (scanner.hasNextLine()) {
				String line = scanner.nextLine();
				// A line is skipped when it is blank or its first non-space character is '#'. A
				// '#' later in the line is kept as part of the value.
				if (!line.trim().startsWith("#") && !"".equals(line.trim())) { //$NON-NLS-1$ //$NON-NLS-2$
					// Splits at the first '=' only, so "a=b=c" gives key "a" and value "b=c".
					// Neither part is trimmed, so "a = b" gives key "a " with value " b".
					String[] pair = line.split("=", 2); //$NON-NLS-1$
					// A line with no '=' yields one element and is ignored rather than stored with
					// an empty value.
					if (pair != null && pair.length == 2) {
						String value = ""; //$NON-NLS-1$
						// An empty or all-space value is stored as "" without substitution. Any
						// other value has its %NAME% tokens replaced.
						if (pair[1] != null && !"".equals(pair[1].trim())) { //$NON-NLS-1$
							value = resolveVariables(pair[1]);
						}
						// A repeated key overwrites the earlier entry, so the last line in the
						// file wins.
						config.put(pair[0], value);
					}
				}
			}
		}
	}

	// The four helpers below only join path segments under the given home and do not touch the
	// file system.
	public static Path getConfigurationFile(Path bw6Home, String configFile) {
		return bw6Home.resolve(CONFIG_FOLDER).resolve(configFile);
	}

	public static Path getConfigurationPath(Path bw6Home) {
		return bw6Home.resolve(CONFIG_FOLDER);
	}

	public static Path getBinFolder(Path bw6Home) {
		return bw6Home.resolve(BIN_FOLDER);
	}

	public static Path getExtensionsFolder(Path bw6Home) {
		return bw6Home.resolve(EXTENSION_FOLDER);
	}

	public static Path getSystemFolder(Path bw6Home) {
		return bw6Home.resolve(SYSTEM_FOLDER);
	}

	/**
	 * Resolves variables contained inside a string.
	 * 
	 * @param location
	 *            string location
	 * @return resolved string
	 */
	public static String resolveVariables(String location) {
		// Replaces every %NAME% token. The lazy .+? makes "%A%-%B%" two tokens, A and B, and needs
		// at least one character between the percent signs. For example, "%NOPE%/x" with NOPE
		// unset as a property and as an environment variable becomes "/x".
		Pattern p = Pattern.compile("\\%(.+?)\\%"); //$NON-NLS-1$
		Matcher m = p.matcher(location);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			String var = m.group(1);
			String val = null;
			// HOSTADDRESS, in any case, is the local host's IP address. A system property or
			// environment variable of that name is used only when the address lookup fails.
			if (var.equalsIgnoreCase("HOSTADDRESS")) {
				try {
					val = java.net.InetAddress.getLocalHost().getHostAddress();
				} catch (UnknownHostException e) {
					// can be ignored, falls back to properties and environment
				}
			}
			if (val == null) {
				val = System.getProperty(var);
			}
			if (val == null) {
				val = System.getenv(var);
			}
			if (val == null) {
				val = ""; //$NON-NLS-1$
			}
			// The value is added with sb.append after an empty replacement. Passing it to
			// appendReplacement instead would treat '$' and '\' in the value as group references
			// or escapes.
			m.appendReplacement(sb, ""); //$NON-NLS-1$
			sb.append(val);
		}
		// Copies the text after the last match. Input with no tokens comes back unchanged.
		m.appendTail(sb);
		return sb.toString();
	}

	// The pattern is a regex compiled on every call, and each match is replaced with value taken
	// literally. For example, ("a.b", "\\.", "/") gives "a/b", while ("a.b", ".", "/") gives
	// "///".
	public static String resolveVariable(String source, String pattern, String value) {
		Pattern p = Pattern.compile(pattern);
		Matcher m = p.matcher(source);
		StringBuffer sb = new StringBuffer();
		while (m.find()) {
			m.appendReplacement(sb, ""); //$NON-NLS-1$
			sb.append(value);
		}
		m.appendTail(sb);
		return sb.toString();
	}

	/**
	 * Obtains the process id of the running JVM via reflection.
	 * 
	 * @return the process id, or "0" if it cannot be determined
	 */
	public static String getPid() {
		// Reads the process id by reflection: a private field named "jvm" on the runtime MXBean's
		// implementation class, then its getProcessId method. It works only on runtimes whose
		// implementation has both members.
		try {
			RuntimeMXBean runtime = ManagementFactory.getRuntimeMXBean();
			Field jvm = runtime.getClass().getDeclaredField("jvm"); //$NON-NLS-1$
			jvm.setAccessible(true);
			Object mgmt = jvm.get(runtime);
			Method pid_method = mgmt.getClass().getDeclaredMethod("getProcessId"); //$NON-NLS-1$
			pid_method.setAccessible(true);
			// The cast unboxes the result. A null or non-Integer result throws, lands in the
			// Throwable handler and gives "0".
			int pid = (Integer) pid_method.invoke(mgmt);
			return pid + ""; //$NON-NLS-1$
		} catch (NoSuchFieldException x) {
			LoggerFactory.getLogger(SetupUtils.class).warn("Cannot obtain Process ID. The JVM does not support this operation.");  //$NON-NLS-1$
		} catch (NoSuchMethodException e) {
			LoggerFactory.getLogger(SetupUtils.class).warn("Cannot obtain Process ID. The JVM does not support this operation."); //$NON-NLS-1$
		} catch (SecurityException e) {
			LoggerFactory.getLogger(SetupUtils.class).warn("Cannot obtain Process ID. The JVM does not support this operation."); //$NON-NLS-1$
		} catch (Throwable t) {
			LoggerFactory.getLogger(SetupUtils.class).warn("Cannot obtain Process ID", t); //$NON-NLS-1$
		}

		// Reached only after one of the handlers above has logged a warning.
		return "0"; //$NON-NLS-1$
	}

	// Case-insensitive, so "LOCAL" and "Enterprise" are accepted. A null mode returns false
	// because equalsIgnoreCase(null) is false.
	public static boolean isSupportedAdminMode(String mode) {
		if (ADMIN_MODE_LOCAL.equalsIgnoreCase(mode) ||
			ADMIN_MODE_ENTERPRISE.equalsIgnoreCase(mode)) {
			return true;
		}
		return false;
	}

	// Keeps only major.minor. "1.2.3" parses as an OSGi Version and gives "1.2", and "1" gives
	// "1.0" because the missing parts default to zero.
	public static String normalizeVersion(String version) {
		try {
			Version v = new Version(version);
			return String.format("%d.%d", v.getMajor(), v.getMinor()); //$NON-NLS-1$
		} catch (IllegalArgumentException e1) {
			// Version contains trailing strings
			String[] split = version.split("\\.", 3); //$NON-NLS-1$
			return String.format("%s.%s", split[0], split[1]); //$NON-NLS-1$
		}
	}
	
	// Looks up the installation name registered for the given home in an XML file under the user's
	// home folder. It returns null when user.home is unset, the file is missing or unparsable, or
	// no entry matches.
	public static String getInstallationName(String tibcoHome) {
		String installationName = null;    		
		String userHome = System.getProperty("user.home"); //$NON-NLS-1$
		if(userHome==null) {
			return installationName;
		}		
		// Builds user.home, then a dot-prefixed folder, then _envInfo.xml. The folder and file
		// names are fixed.
		Path envInfoFilePath = Paths.get(userHome).resolve(".TIBCOEnvInfo" + "/" + "_envInfo.xml"); //$NON-NLS-1$ //$NON-NLS-2$
		try (InputStream is = new FileInputStream(envInfoFilePath.toFile())) {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false); //$NON-NLS-1$
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false); //$NON-NLS-1$
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(is);
			Element rootNode = doc.getDocumentElement();
			NodeList environments = rootNode.getElementsByTagName(ENVIRONMENT_TAG);		
	                
			// Scans every element named environment and stops at the first whose location
			// attribute equals tibcoHome exactly. A trailing separator or a difference in case
			// means no match.
			for (int i=0; i<environments.getLength(); ++i) {
				Node envNode = environments.item(i);
				NamedNodeMap attrs = envNode.getAttributes();
				String location = attrs.getNamedItem(LOCATION_ATTR_TAG).getNodeValue(); 
				if(tibcoHome.equals(location)){
					installationName = attrs.getNamedItem(NAME_ATTR_TAG).getNodeValue();
					break;
				}
			}			
		} catch (FileNotFoundException e) {			
			// return null
		} catch (IOException | ParserConfigurationException | SAXException e) {		
			// return null
		}
		return installationName;
	}
	
	// Turns a wildcard filter into a case-insensitive regex that is anchored only at ends without
	// '*'. For example, "abcd" gives "^(?i)abcd(?-i)$", "*abcd*" gives "(?i)abcd(?-i)", and
	// "ab*cd" gives "^(?i)ab.*cd(?-i)$".
	public static String getCaseInsensitiveFilterString(String filter) {
		StringBuilder beginFilter = new StringBuilder();
		StringBuilder endFilter = new StringBuilder();
		// Only '.' is escaped, so "*ab.cd*" gives "(?i)ab\.cd(?-i)". Any other regex metacharacter
		// in the filter keeps its regex meaning.
		String escapedFiler = filter.replace(".", "\\.");

		// A leading '*' drops the ^ anchor. replaceFirst then removes that first star, and trim
		// strips the spaces it exposes.
		if (!escapedFiler.startsWith("*")) {
			beginFilter.append("^(?i)");
		} else {
			beginFilter.append("(?i)");
			escapedFiler = escapedFiler.replaceFirst("[*]", "").trim();
		}
		// A trailing '*' drops the $ anchor and cuts the last character. For example, "*" alone
		// becomes "" after the first step, so it takes the anchored branch and yields
		// "(?i)(?-i)$".
		if (!escapedFiler.endsWith("*")) {
			endFilter.append("(?-i)$");
		} else {
			endFilter.append("(?-i)");
			escapedFiler = escapedFiler.substring(0, (escapedFiler.length() - 1));
		}
		// Each '*' still inside the text becomes ".*". "*ab*cd*" keeps one inner star and gives
		// "(?i)ab.*cd(?-i)".
		String newFilter = escapedFiler.replaceAll("[*]", ".*");
		beginFilter.append(newFilter).append(endFilter);

		return beginFilter.toString();		
	}
	
	// Prints the regex for several sample filters, covering no star, stars at one or both ends,
	// inner stars, and a dot that needs escaping.
	public static void main(String[] args){
		System.out.println(getCaseInsensitiveFilterString("abcd"));
		System.out.println(getCaseInsensitiveFilterString("*abcd*"));
		System.out.println(getCaseInsensitiveFilterString("*abcd"));
		System.out.println(getCaseInsensitiveFilterString("abcd*"));
		System.out.println(getCaseInsensitiveFilterString("*ab*cd*"));
		System.out.println(getCaseInsensitiveFilterString("ab*cd"));
		System.out.println(getCaseInsensitiveFilterString("*ab.cd*"));
	}
	
	// Fetches a text body over HTTP, takes out one embedded string of key=value lines and parses
	// it as Properties. Every failure, including a non-200 status, reaches the caller as a
	// BaseException that names configlocation.
	public static Map<String, String> readConfigFromURL(String configlocation) throws BaseException {	
		try {
			URL url = new URL(configlocation);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// getResponseCode sends the request. Any status other than 200, redirects included,
			// throws with the server's response message.
			if(conn.getResponseCode() != 200){
				throw new BaseException(conn.getResponseMessage());
			}
			StringBuilder sb = new StringBuilder();
			// The reader uses the platform default charset. Lines are joined with no separator, so
			// real line breaks vanish and only escaped "\n" sequences later divide the properties.
			try (BufferedReader br = new BufferedReader(
					new InputStreamReader((conn.getInputStream())))) {
				String line;
				while((line = br.readLine()) != null){
					sb.append(line);
				}
			}		
			String propsstr = sb.toString();

			// Keeps the text from just after the first value":" up to the first "," followed by
			// mo; 8 is the length of value":". For example, {"value":"a=1\nb=2","mo... yields
			// a=1\nb=2. If either marker is missing, substring throws and the catch below wraps
			// it.
			propsstr = propsstr.substring(propsstr.indexOf("value\":\"")+8, propsstr.indexOf("\",\"mo"));

			// Turns each two-character backslash-n sequence into a real newline so Properties.load
			// sees one entry per line.
			propsstr = propsstr.replace("\\n", "\n");
			// Properties.load applies its own rules for comments, escapes and separators, so ":"
			// works as well as "=" between key and value.
			Properties p = new Properties();		
			try (StringReader sr = new StringReader(propsstr)) {
				p.load(sr);
			}	
		
			Map<String, String> map = new HashMap<>();
			for(Object key : p.keySet()){
				map.put((String)key, p.getProperty((String)key));
			}
			return map;
		} catch (Throwable t) {
			throw new BaseException("Failed to read configuration from "+configlocation, t);
		}		
	}
	
	// Reads a JSON agent configuration and copies only known keys into a map. Top-level settings
	// are stored flat, and per-technology settings go into nested maps under "tea", "db", "ftl",
	// "ftlsecondary" and "statsprovider". Every nested map is filled from top-level keys of the
	// same JSON object, not from the content of the trigger key.
	public static Map<String, Object> readJSONFile(Path configFilePath) throws BaseException {		 
			
		try {			    
			// Copies the file in 2048-byte chunks. new String(byte[]) then decodes with the
			// platform default charset, not a fixed one.
			byte[] buf = new byte[2048];
			String content;
			try (ByteArrayOutputStream bos = new ByteArrayOutputStream();
					BufferedInputStream bis = new BufferedInputStream(new FileInputStream(configFilePath.toFile()))) {
				int i;
				while ((i = bis.read(buf)) != -1) {
					bos.write(buf, 0, i);
				}
				content =  new String(bos.toByteArray());			    
			}
		    
		    Map<String, Object> config = new HashMap<>();		    
		    
		    // Malformed JSON throws here, and the catch at the end turns that into the
		    // CONFIG_JSON_FILE_INVALID error.
		    JSONObject jo = new JSONObject(content);		
		    if(jo.has("adminmode")){
		    	config.put("adminmode", jo.getString("adminmode"));
		    }

		    // BW Agent config
		    if(jo.has("httpport")){
		    	config.put("httpport", jo.getString("httpport"));
		    }

		    if(jo.has("httphost")){
		    	config.put("httphost", jo.getString("httphost"));
		    }

		    if(jo.has("httpaccesslogconfig")){
		    	config.put("httpaccesslogconfig", jo.getString("httpaccesslogconfig"));
		    }
		    
		    if(jo.has("teaagenthost")){
		    	config.put("teaagenthost", jo.getString("teaagenthost"));
		    }
		    
		    if(jo.has("teaagentport")){
		    	config.put("teaagentport", jo.getString("teaagentport"));
		    }
		    
		    if(jo.has("bwagentnetworkname")){
		    	config.put("bwagentnetworkname", jo.getString("bwagentnetworkname"));
		    }
		    
		    if(jo.has("membername")){
		    	config.put("membername", jo.getString("membername"));
		    }
		    
		    if(jo.has("agentrequesttimeout")){
		    	// An empty string and a missing key both produce "60000".
		    	config.put("agentrequesttimeout", jo.getString("agentrequesttimeout").isEmpty()?"60000":jo.getString("agentrequesttimeout"));
		    } else {
		    	config.put("agentrequesttimeout", "60000"); // default to be 60 seconds
		    }		    
		    
		    // Only the presence of "tea" matters; its value is never read. teaserverurl is taken
		    // from the top level, and the map stays empty when that key is absent.
		    if(jo.has("tea")){
		    	Map<String, Object> t = new HashMap<>();
		    	config.put("tea", t);
		    	if(jo.has("teaserverurl")){
			    	t.put("teaserverurl", jo.getString("teaserverurl"));
			    }
		    }
		    
		    // Config for Persistence Type
		    if(jo.has("adminpersistencetype")){
		    	config.put("adminpersistencetype", jo.getString("adminpersistencetype"));
		    }
		    
		    // The presence of "db" creates the map, then the top-level db* and ems* keys are
		    // copied in. The password and TLS keys use get instead of getString, so their JSON
		    // type is kept: a true literal is stored as a Boolean, not "true".
		    if(jo.has("db")){
		    	Map<String, Object> t = new HashMap<>();
		    	config.put("db", t);
		    	if(jo.has("dbtype")){
			    	t.put("dbtype", jo.getString("dbtype"));
			    }
		    	 if(jo.has("dbdriver")){
				    t.put("dbdriver", jo.getString("dbdriver"));
				 }
			    if(jo.has("dbconnectionurl")){
			    	t.put("dbconnectionurl", jo.getString("dbconnectionurl"));
			    }
			    if(jo.has("dbuser")){
			    	t.put("dbuser", jo.getString("dbuser"));
			    }
			    if(jo.has("dbpassword")){
			    	t.put("dbpassword", jo.getString("dbpassword"));
			    }
			    // EMS Config
			    if(jo.has("emsserverurl")){
			    	t.put("emsserverurl", jo.getString("emsserverurl"));
			    }
			    if(jo.has("emsusername")){
			    	t.put("emsusername", jo.getString("emsusername"));
			    }
			    if(jo.has("emsuserpassword")){
			    	t.put("emsuserpassword", jo.get("emsuserpassword"));
			    }
			    // TLS Config
			    if(jo.has("emsssltrustidentity")){
			    	t.put("emsssltrustidentity", jo.get("emsssltrustidentity"));
			    }
			    if(jo.has("emsssltrustcertlocation")){
			    	t.put("emsssltrustcertlocation", jo.get("emsssltrustcertlocation"));
			    }
			    if(jo.has("emsssltrustpassword")){
			    	t.put("emsssltrustpassword", jo.get("emsssltrustpassword"));
			    }
			    if(jo.has("emsssldisableverifyhostname")){
			    	t.put("emsssldisableverifyhostname", jo.get("emsssldisableverifyhostname"));
			    }
			    if(jo.has("emsssldisableverifyhost")){
			    	t.put("emsssldisableverifyhost", jo.get("emsssldisableverifyhost"));
			    }
			    if(jo.has("emsreconnectioninterval")){
			    	t.put("emsreconnectioninterval", jo.get("emsreconnectioninterval"));
			    }
		    }		
		    
		    // This map reads the same top-level db* keys as the "db" map. When both "db" and "ftl"
		    // are present, both maps carry copies of the same database values.
		    if(jo.has("ftl")){
		    	Map<String, Object> t = new HashMap<>();
		    	config.put("ftl", t);
		    	if(jo.has("dbtype")){
			    	t.put("dbtype", jo.getString("dbtype"));
			    }
		    	 if(jo.has("dbdriver")){
				    t.put("dbdriver", jo.getString("dbdriver"));
				 }
			    if(jo.has("dbconnectionurl")){
			    	t.put("dbconnectionurl", jo.getString("dbconnectionurl"));
			    }
			    if(jo.has("dbuser")){
			    	t.put("dbuser", jo.getString("dbuser"));
			    }
			    if(jo.has("dbpassword")){
			    	t.put("dbpassword", jo.getString("dbpassword"));
			    }
			    // FTL Config
			    if(jo.has("ftlrealmserverurl")){
			    	t.put("ftlrealmserverurl", jo.getString("ftlrealmserverurl"));
			    }
			    if(jo.has("ftlapplicationname")){
			    	t.put("ftlapplicationname", jo.getString("ftlapplicationname"));
			    }
			    if(jo.has("ftlidentifier")){
			    	t.put("ftlidentifier", jo.getString("ftlidentifier"));
			    }
			    if(jo.has("ftlusername")){
			    	t.put("ftlusername", jo.getString("ftlusername"));
			    }
			    if(jo.has("ftluserpassword")){
			    	t.put("ftluserpassword", jo.getString("ftluserpassword"));
			    }
			    if(jo.has("ftlendpoint")){
			    	t.put("ftlendpoint", jo.getString("ftlendpoint"));
			    }
			    if(jo.has("ftldataformat")){
			    	t.put("ftldataformat", jo.getString("ftldataformat"));
			    }
			    if(jo.has("ftlinbox")){
			    	t.put("ftlinbox", jo.getString("ftlinbox"));
			    }

				if (jo.has("ftlporttype")) {
					t.put("ftlporttype", jo.getString("ftlporttype"));
				}

				if (jo.has("ftlremotelistenendpoint")) {
					t.put("ftlremotelistenendpoint", jo.getString("ftlremotelistenendpoint"));
				}

				if (jo.has("ftlremoteconnectendpoint")) {
					t.put("ftlremoteconnectendpoint", jo.getString("ftlremoteconnectendpoint"));
				}

				if (jo.has("ftlclientlistenendpoint")) {
					t.put("ftlclientlistenendpoint", jo.getString("ftlclientlistenendpoint"));
				}

				if (jo.has("ftlclientconnectendpoint")) {
					t.put("ftlclientconnectendpoint", jo.getString("ftlclientconnectendpoint"));
				}
		    }
		    // FTL Secondary Config (Optional)
		    if(jo.has("ftlsecondary")){		    		    	
		    	// The value must be a JSON boolean. A string such as "true" cannot be cast and
		    	// throws ClassCastException, which is wrapped as CONFIG_JSON_FILE_INVALID.
		    	boolean hasSecondary = (boolean) jo.get("ftlsecondary");
		    	
		    	// When false, no "ftlsecondary" entry is added at all, even if ftlsecondaryurl is
		    	// present.
		    	if(hasSecondary){
		    		Map<String, Object> t = new HashMap<>();
			    	config.put("ftlsecondary", t);
			    	if(jo.has("ftlsecondaryurl")){
					    t.put("ftlsecondaryurl", jo.getString("ftlsecondaryurl"));					   
				    }
		    	}
		    }
		    // Config for Stats Provider (Optional)
		    if(jo.has("statsprovider")){		    		    	
		    	// Same rule as "ftlsecondary": the value must be a JSON boolean, and false leaves
		    	// out the whole statsprovider section, including the flat stats* keys inside this
		    	// block.
		    	boolean hasProvider = (boolean) jo.get("statsprovider");
		    	
		    	if(hasProvider){
		    		Map<String, Object> t = new HashMap<>();
			    	config.put("statsprovider", t);
			    	if(jo.has("providertechnology")){
					    t.put("providertechnology", jo.getString("providertechnology"));
				    }
			    	 if(jo.has("dbprovidertype")){
					    t.put("dbprovidertype", jo.getString("dbprovidertype"));
					}
					if(jo.has("dbproviderdriver")){
				    	t.put("dbproviderdriver", jo.getString("dbproviderdriver"));
				    }
				    if(jo.has("dbproviderconnectionurl")){
				    	t.put("dbproviderconnectionurl", jo.getString("dbproviderconnectionurl"));
				    }
				    if(jo.has("dbprovideruser")){
				    	t.put("dbprovideruser", jo.getString("dbprovideruser"));
				    }
				    if(jo.has("dbproviderpassword")){
				    	t.put("dbproviderpassword", jo.getString("dbproviderpassword"));
				    }
				    // The stats* keys from here on are put into the top-level map, not the
				    // provider map, but only while statsprovider is true.
				    if(jo.has("statsdataformat")){
				    	config.put("statsdataformat", jo.getString("statsdataformat"));
				    }
				    if(jo.has("statstransport")){
				    	config.put("statstransport", jo.getString("statstransport"));
				    }
				    if(jo.has("statsftlrealmserverurl")){
				    	config.put("statsftlrealmserverurl", jo.getString("statsftlrealmserverurl"));
				    }
				    if(jo.has("statsftlapplicationname")){
				    	config.put("statsftlapplicationname", jo.getString("statsftlapplicationname"));
				    }
				    if(jo.has("statsftlidentifier")){
				    	config.put("statsftlidentifier", jo.getString("statsftlidentifier"));
				    }
				    if(jo.has("statsftlsecondary")){		    		    	
				    	// Must be a JSON boolean as well. When true, a nested map holding
				    	// statsftlsecondaryurl goes into the provider map under
				    	// "statsftlsecondary"; when false, nothing is added.
				    	boolean statsftlsecondary = (boolean) jo.get("statsftlsecondary");
				    	
				    	if(statsftlsecondary){
				    		Map<String, Object> secondaryUrl = new HashMap<>();			    				    	
							if(jo.has("statsftlsecondaryurl")){
							    secondaryUrl.put("statsftlsecondaryurl", jo.getString("statsftlsecondaryurl"));
						    }
							t.put("statsftlsecondary", secondaryUrl);							
				    	}
				    }
				    if(jo.has("statsftlusername")){
				    	config.put("statsftlusername", jo.getString("statsftlusername"));
				    }				    
				    if(jo.has("statsftluserpassword")){
				    	config.put("statsftluserpassword", jo.getString("statsftluserpassword"));
				    }
				    if(jo.has("statsftlendpoint")){
				    	config.put("statsftlendpoint", jo.getString("statsftlendpoint"));
				    }
				    if(jo.has("statsftldataformat")){
				    	config.put("statsftldataformat", jo.getString("statsftldataformat"));
				    }				    
				    if(jo.has("statsftlinbox")){
				    	config.put("statsftlinbox", jo.getString("statsftlinbox"));
				    }
		    	}
		    }
		    		    
		    // Governance Config
		    if(jo.has("governanceenabled")){
		    	// Stored as a Boolean. Without the key the map still gets false, so readers of
		    	// governanceenabled always find an entry.
		    	config.put("governanceenabled", jo.getBoolean("governanceenabled"));
		    } else {
		    	config.put("governanceenabled", false);
		    }
		    
		    // JMS Server details
		    if(jo.has("governancejmsserverurl")){
		    	config.put("governancejmsserverurl", jo.getString("governancejmsserverurl"));
		    }
		    if(jo.has("governancejmsusername")){
		    	config.put("governancejmsusername", jo.getString("governancejmsusername"));
		    }
		    if(jo.has("governancejmsuserpassword")){
		    	config.put("governancejmsuserpassword", jo.getString("governancejmsuserpassword"));
		    }
		    if(jo.has("governancejmsstoretype")){
		    	config.put("governancejmsstoretype", jo.getString("governancejmsstoretype"));
		    }
		    if(jo.has("governancejmsstorelocation")){
		    	config.put("governancejmsstorelocation", jo.getString("governancejmsstorelocation"));
		    }
		    if(jo.has("governancejmsstorepassword")){
		    	config.put("governancejmsstorepassword", jo.getString("governancejmsstorepassword"));
		    }
		    if(jo.has("governancejmsreconnectcount")){
		    	// The reconnect count is stored as an Integer and the timeout and delay as Longs.
		    	// A value jettison cannot convert to a number throws, which is wrapped below.
		    	config.put("governancejmsreconnectcount", jo.getInt("governancejmsreconnectcount"));
		    }
		    if(jo.has("governancejmsreconnecttimeout")){
		    	config.put("governancejmsreconnecttimeout", jo.getLong("governancejmsreconnecttimeout"));
		    }
		    if(jo.has("governancejmsreconnectdelay")){
		    	config.put("governancejmsreconnectdelay", jo.getLong("governancejmsreconnectdelay"));
		    }
		    if(jo.has("governancejmsqueuepdreceivername")){
		    	config.put("governancejmsqueuepdreceivername", jo.getString("governancejmsqueuepdreceivername"));
		    }
		    return config;
		}catch (Exception ex) {
			// Any failure, whether I/O, parse or cast, becomes a BaseException with
			// CONFIG_JSON_FILE_INVALID and the cause's toString as the message argument.
			throw new BaseException(CommonMessageBundle.CONFIG_JSON_FILE_INVALID, new Object[]{ex.toString()}, ex);
		}
	}
	
	// Converts a legacy properties file into a map shaped like readJSONFile's output. For each
	// setting, the short key is read if present, otherwise the long prefixed key. A required
	// setting missing under both names throws BaseException naming the long key, and an optional
	// one is simply left out.
	public static Map<String, Object> upgradeConfigFile(Path configFilePath) throws BaseException {
		try {
		    Properties p = new Properties();
		    // FileReader decodes with the platform default charset, and Properties.load handles
		    // escapes and line continuations.
		    try (FileReader fr = new FileReader(configFilePath.toFile())) {
				p.load(fr);
			}
		    Map<String, Object> config = new HashMap<>();
		    // General config - start
			// Config of agent
			if (p.containsKey("admin.mode")) {
				config.put("adminmode", p.getProperty("admin.mode"));// dev mode
			} else {
				if (p.containsKey(ADMIN_MODE_PROPERTY)) {// ift
					config.put("adminmode", p.getProperty(ADMIN_MODE_PROPERTY));
				} else {
					// BaseException thrown for a missing setting passes through the first catch
					// below unchanged, so its message still names the key.
					throw new BaseException(ADMIN_MODE_PROPERTY + " is not set");
				}
			}
			if (p.containsKey("memberName")) {// dev mode
				config.put("membername", p.getProperty("memberName"));
			} else {
				if (p.containsKey(MEMBER_NAME_PROPERTY)) {// ift
					config.put("membername", p.getProperty(MEMBER_NAME_PROPERTY));
				} else {
					throw new BaseException(MEMBER_NAME_PROPERTY + " is not set");
				}
			}
			
			if (p.containsKey("bwadmin.cluster.name")) {// dev mode
				config.put("bwagentnetworkname", p.getProperty("bwadmin.cluster.name"));
			} else {
				if (p.containsKey("bw.agent.networkName")) {// ift
					config.put("bwagentnetworkname", p.getProperty("bw.agent.networkName"));
				} else {
					throw new BaseException("bw.agent.networkName is not set");
				}
			}
			
			// logback.configurationFile - agent JVM specific
			if (p.containsKey("logback.configurationFile")) {
				config.put("logback.configurationFile", p.getProperty("logback.configurationFile"));
			}
			
			if (p.containsKey("http.port")) {// dev mode
				config.put("httpport", p.getProperty("http.port"));
			} else {
				if (p.containsKey(AGENT_HTTP_PORT_PROPERTY)) {// ift
					config.put("httpport", p.getProperty(AGENT_HTTP_PORT_PROPERTY));
				} else {
					throw new BaseException(AGENT_HTTP_PORT_PROPERTY + " is not set");
				}
			}
			
			if (p.containsKey("http.host")) {// dev mode
				config.put("httphost", p.getProperty("http.host"));
			} else {
				if (p.containsKey(AGENT_HTTP_INTERFACE_PROPERTY)) {// ift
					config.put("httphost", p.getProperty(AGENT_HTTP_INTERFACE_PROPERTY));
				} else {
					throw new BaseException(AGENT_HTTP_INTERFACE_PROPERTY + " is not set");
				}
			}
			
			if (p.containsKey("http.access.log.config")) {// dev mode
				config.put("httpaccesslogconfig", p.getProperty("http.access.log.config"));
			} else {
				if (p.containsKey("bw.agent.http.access.log.config")) {// ift
					config.put("httpaccesslogconfig", p.getProperty("bw.agent.http.access.log.config"));
				} else {
					throw new BaseException("bw.agent.http.access.log.config" + " is not set");
				}
			}
		    
			// From here to the general-config end, each setting is optional. When neither the
			// short nor the long key is present, no entry is created.
			if (p.containsKey("bw.auth")) {// dev mode
				config.put("bwauth", p.getProperty("bw.auth"));
			} else {
				if (p.containsKey("bw.agent.rest.bw.auth")) {// ift
					config.put("bwauth", p.getProperty("bw.agent.rest.bw.auth"));
				}
			}
			
			if (p.containsKey("https.port")) {// dev mode
				config.put("httpsport", p.getProperty("https.port"));
			} else {
				if (p.containsKey("bw.agent.rest.https.port")) {// ift
					config.put("httpsport", p.getProperty("bw.agent.rest.https.port"));
				}
			}
			
			if (p.containsKey("https.truststorepath")) {// dev mode
				config.put("httpstruststorepath", p.getProperty("https.truststorepath"));
			} else {
				if (p.containsKey("bw.agent.rest.https.truststorepath")) {// ift
					config.put("httpstruststorepath", p.getProperty("bw.agent.rest.https.truststorepath"));
				}
			}
			
			if (p.containsKey("https.truststorepassword")) {// dev mode
				config.put("httpstruststorepassword", p.getProperty("https.truststorepassword"));
			} else {
				if (p.containsKey("bw.agent.rest.https.truststorepassword")) {// ift
					config.put("httpstruststorepassword", p.getProperty("bw.agent.rest.https.truststorepassword"));
				}
			}
			
			if (p.containsKey("https.keystorepath")) {// dev mode
				config.put("httpskeystorepath", p.getProperty("https.keystorepath"));
			} else {
				if (p.containsKey("bw.agent.rest.https.keystorepath")) {// ift
					config.put("httpskeystorepath", p.getProperty("bw.agent.rest.https.keystorepath"));
				}
			}
			
			if (p.containsKey("https.keystorepassword")) {// dev mode
				config.put("httpskeystorepassword", p.getProperty("https.keystorepassword"));
			} else {
				if (p.containsKey("bw.agent.rest.https.keystorepassword")) {// ift
					config.put("httpskeystorepassword", p.getProperty("bw.agent.rest.https.keystorepassword"));
				}
			}
			
			if (p.containsKey("appnode.user")) {// dev mode
				config.put("appnodeuser", p.getProperty("appnode.user"));
			} else {
				if (p.containsKey("bw.agent.appnode.user")) {// ift
					config.put("appnodeuser", p.getProperty("bw.agent.appnode.user"));
				}
			}
			
			if (p.containsKey("appnode.password")) {// dev mode
				config.put("appnodepassword", p.getProperty("appnode.password"));
			} else {
				if (p.containsKey("bw.agent.appnode.password")) {// ift
					config.put("appnodepassword", p.getProperty("bw.agent.appnode.password"));
				}
			}
			
			if (p.containsKey("appnode.status.notify.timeout")) {// dev mode
				config.put("appnodestatusnotifytimeout", p.getProperty("appnode.status.notify.timeout"));
			} else {
				if (p.containsKey("bw.agent.appnode.status.notify.timeout")) {// ift
					config.put("appnodestatusnotifytimeout", p.getProperty("bw.agent.appnode.status.notify.timeout"));
				}
			}
			
			// TEA Agent Configuration
			if (p.containsKey("tea.agent.host")) {// dev mode
				config.put("teaagenthost", p.getProperty("tea.agent.host"));
			} else {
				if (p.containsKey("bw.agent.tea.agent.host")) {// ift
					config.put("teaagenthost", p.getProperty("bw.agent.tea.agent.host"));
				}
			}
			
			if (p.containsKey("tea.agent.port")) {// dev mode
				config.put("teaagentport", p.getProperty("tea.agent.port"));
			} else {
				if (p.containsKey("bw.agent.tea.agent.port")) {// ift
					config.put("teaagentport", p.getProperty("bw.agent.tea.agent.port"));
				}
			}
			
			if (p.containsKey("tea.agent.shutdown.port")) {// dev mode
				config.put("teaagentshutdownport", p.getProperty("tea.agent.shutdown.port"));
			} else {
				if (p.containsKey("bw.agent.tea.agent.shutdown.port")) {// ift
					config.put("teaagentshutdownport", p.getProperty("bw.agent.tea.agent.shutdown.port"));
				}
			}
			
			if (p.containsKey("tea.agent.context.path")) {// dev mode
				config.put("teaagentcontextpath", p.getProperty("tea.agent.context.path"));
			} else {
				if (p.containsKey("bw.agent.tea.agent.context.path")) {// ift
					config.put("teaagentcontextpath", p.getProperty("bw.agent.tea.agent.context.path"));
				}
			}
			// General config - end

			// Configuration for Persistence technology

			if (p.containsKey("admin.persistence.type")) {// dev mode
				config.put("adminpersistencetype", p.getProperty("admin.persistence.type"));
			} else {
				if (p.containsKey(ADMIN_PERSISTENCE_PROPERTY)) {// ift
					config.put("adminpersistencetype", p.getProperty(ADMIN_PERSISTENCE_PROPERTY));
				} else {
					throw new BaseException(ADMIN_PERSISTENCE_PROPERTY + " is not set");
				}
			}
			
			// The type is matched without regard to case, so "dbems" and "DBEMS" both take this
			// branch. Any other type, such as "rest", builds neither a "db" nor an "ftl" map.
			if ("DBEMS".equalsIgnoreCase((String)config.get("adminpersistencetype"))){
				Map<String, Object> t = new HashMap<>();
				config.put("db", t);
				// DB Config
				if (p.containsKey("dbDriver")) {// dev mode
					t.put("dbdriver", p.getProperty("dbDriver"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.db.driver")) {// ift
						t.put("dbdriver", p.getProperty("bw.agent.technology.dbems.db.driver"));
					} else {
						throw new BaseException("bw.agent.technology.dbems.db.driver" + " is not set");
					}
				}
			
				if (p.containsKey("dbConnectionURL")) {// dev mode
					// dbtype is set to "postgresql" only when the short dbConnectionURL key is
					// used. The long-key path leaves dbtype unset.
					t.put("dbtype", "postgresql");
					t.put("dbconnectionurl", p.getProperty("dbConnectionURL"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.db.connectionURL")) {// ift
						t.put("dbconnectionurl", p.getProperty("bw.agent.technology.dbems.db.connectionURL"));
					} else {
						throw new BaseException("bw.agent.technology.dbems.db.connectionURL" + " is not set");
					}
				}
			
				if (p.containsKey("dbUserName")) {// dev mode
					t.put("dbuser", p.getProperty("dbUserName"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.db.userName")) {// ift
						t.put("dbuser", p.getProperty("bw.agent.technology.dbems.db.userName"));
					} else {
						throw new BaseException("bw.agent.technology.dbems.db.userName" + " is not set");
					}
				}
			
				if (p.containsKey("dbPassword")) {// dev mode
					t.put("dbpassword", p.getProperty("dbPassword"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.db.password")) {// ift
						t.put("dbpassword", p.getProperty("bw.agent.technology.dbems.db.password"));
					} else {
						throw new BaseException("bw.agent.technology.dbems.db.password" + " is not set");
					}
				}
			
				// EMS Config
				if (p.containsKey("emsUserName")) {// dev mode
					t.put("emsusername", p.getProperty("emsUserName"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.ems.userName")) {// ift
						t.put("emsusername", p.getProperty("bw.agent.technology.dbems.ems.userName"));
					} else {
						throw new BaseException("bw.agent.technology.dbems.ems.userName" + " is not set");
					}
				}
			
				if (p.containsKey("emsPassword")) {// dev mode
					t.put("emsuserpassword", p.getProperty("emsPassword"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.ems.password")) {// ift
						t.put("emsuserpassword", p.getProperty("bw.agent.technology.dbems.ems.password"));
					} else {
						throw new BaseException("bw.agent.technology.dbems.ems.password" + " is not set");
					}
				}
			
				if (p.containsKey("emsServerUrl")) {// dev mode
					t.put("emsserverurl", p.getProperty("emsServerUrl"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.ems.serverUrl")) {// ift
						t.put("emsserverurl", p.getProperty("bw.agent.technology.dbems.ems.serverUrl"));
					} else {
						throw new BaseException("bw.agent.technology.dbems.ems.serverUrl" + " is not set");
					}
				}
			
				// SSL Config
				if (p.containsKey("emsssltrustidentity")) {// dev mode
					t.put("emsssltrustidentity", p.getProperty("emsssltrustidentity"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.ems.ssl.trust.identity")) {// ift
						t.put("emsssltrustidentity", p.getProperty("bw.agent.technology.dbems.ems.ssl.trust.identity"));
					} else {
						throw new BaseException("bw.agent.technology.dbems.ems.ssl.trust.identity" + " is not set");
					}
				}
			
				if (p.containsKey("emsssltrustcertlocation")) {// dev mode
					t.put("emsssltrustcertlocation", p.getProperty("emsssltrustcertlocation"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.ems.ssl.trust.cert.location")) {// ift
						t.put("emsssltrustcertlocation", p.getProperty("bw.agent.technology.dbems.ems.ssl.trust.cert.location"));
					} else {
						throw new BaseException("bw.agent.technology.dbems.ems.ssl.trust.cert.location" + " is not set");
					}
				}
			
				if (p.containsKey("emsssltrustpassword")) {// dev mode
					t.put("emsssltrustpassword", p.getProperty("emsssltrustpassword"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.ems.ssl.trust.password")) {// ift
						t.put("emsssltrustpassword", p.getProperty("bw.agent.technology.dbems.ems.ssl.trust.password"));
					} else {
						throw new BaseException("bw.agent.technology.dbems.ems.ssl.trust.password" + " is not set");
					}
				}
			
				if (p.containsKey("emsssldisableverifyhostname")) {// dev mode
					t.put("emsssldisableverifyhostname", p.getProperty("emsssldisableverifyhostname"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.ems.ssl.disable.verify.host.name")) {// ift
						t.put("emsssldisableverifyhostname", p.getProperty("bw.agent.technology.dbems.ems.ssl.disable.verify.host.name"));
					} else {
						throw new BaseException("bw.agent.technology.dbems.ems.ssl.disable.verify.host.name" + " is not set");
					}
				}
			
				if (p.containsKey("emsssldisableverifyhost")) {// dev mode
					t.put("emsssldisableverifyhost", p.getProperty("emsssldisableverifyhost"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.ems.ssl.disable.verify.host")) {// ift
						t.put("emsssldisableverifyhost", p.getProperty("bw.agent.technology.dbems.ems.ssl.disable.verify.host"));
					} else {
						// This message and the one for the reconnection interval contain only the
						// key name, without the " is not set" suffix.
						throw new BaseException("bw.agent.technology.dbems.ems.ssl.disable.verify.host");
					}
				}
			
				if (p.containsKey("emsreconnectioninterval")) {// dev mode
					t.put("emsreconnectioninterval", p.getProperty("emsreconnectioninterval"));
				} else {
					if (p.containsKey("bw.agent.technology.dbems.ems.reconnection.interval")) {// ift
						t.put("emsreconnectioninterval", p.getProperty("bw.agent.technology.dbems.ems.reconnection.interval"));
					} else {
						throw new BaseException("bw.agent.technology.dbems.ems.reconnection.interval");
					}
				}
			} else if ("DBFTL".equalsIgnoreCase((String)config.get("adminpersistencetype"))) {
				Map<String, Object> t = new HashMap<>();
				config.put("ftl", t);
				
				Map<String, Object> ts = new HashMap<>();
				config.put("ftlsecondary", ts);
				
				// DB Config
				if (p.containsKey("dbDriver")) {// dev mode
					t.put("dbdriver", p.getProperty("dbDriver"));					
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.db.driver")) {// ift
						t.put("dbdriver", p.getProperty("bw.agent.technology.dbftl.db.driver"));
					} else {
						throw new BaseException("bw.agent.technology.dbftl.db.driver" + " is not set");
					}
				}
			
				if (p.containsKey("dbConnectionURL")) {// dev mode
					t.put("dbtype", "postgresql");
					t.put("dbconnectionurl", p.getProperty("dbConnectionURL"));
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.db.connectionURL")) {// ift
						t.put("dbconnectionurl", p.getProperty("bw.agent.technology.dbftl.db.connectionURL"));					
					} else {
						throw new BaseException("bw.agent.technology.dbftl.db.connectionURL" + " is not set");
					}
				}
			
				if (p.containsKey("dbUserName")) {// dev mode
					t.put("dbuser", p.getProperty("dbUserName"));					
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.db.userName")) {// ift
						t.put("dbuser", p.getProperty("bw.agent.technology.dbftl.db.userName"));
					} else {
						throw new BaseException("bw.agent.technology.dbftl.db.userName" + " is not set");
					}
				}
			
				if (p.containsKey("dbPassword")) {// dev mode
					t.put("dbpassword", p.getProperty("dbPassword"));
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.db.password")) {// ift
						t.put("dbpassword", p.getProperty("bw.agent.technology.dbftl.db.password"));
					} else {
						throw new BaseException("bw.agent.technology.dbftl.db.password" + " is not set");
					}
				}
			
				// FTL Config
				if (p.containsKey("ftlRealmServerUrl")) {// dev mode
					t.put("ftlrealmserverurl", p.getProperty("ftlRealmServerUrl"));
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.ftl.realmserver")) {// ift
						t.put("ftlrealmserverurl", p.getProperty("bw.agent.technology.dbftl.ftl.realmserver"));
					} else {
						throw new BaseException("bw.agent.technology.dbftl.ftl.realmserver" + " is not set");
					}
				}
			
				if (p.containsKey("ftlApplicationName")) {// dev mode
					t.put("ftlapplicationname", p.getProperty("ftlApplicationName"));
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.ftl.application")) {// ift
						t.put("ftlapplicationname", p.getProperty("bw.agent.technology.dbftl.ftl.application"));
					} else {
						throw new BaseException("bw.agent.technology.dbftl.ftl.application" + " is not set");
					}
				}
			
				if (p.containsKey("ftlIdentifier")) {// dev mode					
					t.put("ftlidentifier", p.getProperty("ftlIdentifier"));
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.ftl.identifier")) {// ift
						t.put("ftlidentifier", p.getProperty("bw.agent.technology.dbftl.ftl.identifier"));
					} else {
						throw new BaseException("bw.agent.technology.dbftl.ftl.identifier" + " is not set");
					}
				}
				
				// Optional property config
				if (p.containsKey("ftlSecondaryUrl")) {// dev mode
					ts.put("ftlsecondaryurl", p.getProperty("ftlSecondaryUrl"));
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.ftl.secondary")) {// ift
						ts.put("ftlsecondaryurl", p.getProperty("bw.agent.technology.dbftl.ftl.secondary"));						
					}
				}
			
				if (p.containsKey("ftlUserName")) {// dev mode
					t.put("ftlusername", p.getProperty("ftlUserName"));
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.ftl.username")) {// ift
						t.put("ftlusername", p.getProperty("bw.agent.technology.dbftl.ftl.username"));
					} else {
						throw new BaseException("bw.agent.technology.dbftl.ftl.username" + " is not set");
					}
				}
			
				if (p.containsKey("ftlPassword")) {// dev mode
					t.put("ftluserpassword", p.getProperty("ftlPassword"));
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.ftl.password")) {// ift
						t.put("ftluserpassword", p.getProperty("bw.agent.technology.dbftl.ftl.password"));
					} else {
						throw new BaseException("bw.agent.technology.dbftl.ftl.password" + " is not set");
					}
				}
			
				if (p.containsKey("ftlEndpoint")) {// dev mode
					t.put("ftlendpoint", p.getProperty("ftlEndpoint"));
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.ftl.endpoint")) {// ift
						t.put("ftlendpoint", p.getProperty("bw.agent.technology.dbftl.ftl.endpoint"));
					} else {
						throw new BaseException("bw.agent.technology.dbftl.ftl.endpoint" + " is not set");
					}
				}
			
				if (p.containsKey("ftlDataformat")) {// dev mode
					t.put("ftldataformat", p.getProperty("ftlDataformat"));
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.ftl.dataformat")) {// ift
						t.put("ftldataformat", p.getProperty("bw.agent.technology.dbftl.ftl.dataformat"));
					} else {
						throw new BaseException("bw.agent.technology.dbftl.ftl.dataformat" + " is not set");
					}
				}
			
				if (p.containsKey("ftlInbox")) {// dev mode
					t.put("ftlinbox", p.getProperty("ftlInbox"));
				} else {
					if (p.containsKey("bw.agent.technology.dbftl.ftl.inbox")) {// ift
						t.put("ftlinbox", p.getProperty("bw.agent.technology.dbftl.ftl.inbox"));
					} else {
						throw new BaseException("bw.agent.technology.dbftl.ftl.inbox" + " is not set");
					}
				}
			}

			// Configuration for Stats Provider

			if (p.containsKey(ADMIN_STATS_PROVIDER_PROPERTY)) {
				// Stats provider settings are copied under their original dotted names rather than
				// converted to the flat names readJSONFile uses.
				config.put(ADMIN_STATS_PROVIDER_PROPERTY, p.getProperty(ADMIN_STATS_PROVIDER_PROPERTY));
			}

			if (p.containsKey(ADMIN_STATS_PROVIDER_PROPERTY + ".db.provider")) {
				config.put(ADMIN_STATS_PROVIDER_PROPERTY + ".db.provider", p.getProperty(ADMIN_STATS_PROVIDER_PROPERTY + ".db.provider"));
			}

			if (p.containsKey(ADMIN_STATS_PROVIDER_PROPERTY + ".db.driver")) {
				config.put(ADMIN_STATS_PROVIDER_PROPERTY + ".db.driver", p.getProperty(ADMIN_STATS_PROVIDER_PROPERTY + ".db.driver"));
			}

			if (p.containsKey(ADMIN_STATS_PROVIDER_PROPERTY + ".db.connectionURL")) {
				config.put(ADMIN_STATS_PROVIDER_PROPERTY + ".db.connectionURL", p.getProperty(ADMIN_STATS_PROVIDER_PROPERTY + ".db.connectionURL"));
			}

			if (p.containsKey(ADMIN_STATS_PROVIDER_PROPERTY + ".db.userName")) {
				config.put(ADMIN_STATS_PROVIDER_PROPERTY + ".db.userName", p.getProperty(ADMIN_STATS_PROVIDER_PROPERTY + ".db.userName"));
			}

			if (p.containsKey(ADMIN_STATS_PROVIDER_PROPERTY + ".db.password")) {
				config.put(ADMIN_STATS_PROVIDER_PROPERTY + ".db.password", p.getProperty(ADMIN_STATS_PROVIDER_PROPERTY + ".db.password"));
			}

			// Governance Config
			if (p.containsKey("bw.governance.enabled")) {
				// Boolean.parseBoolean returns true only for "true" in any case. Any other text,
				// such as "yes", gives false, and a missing key also gives false.
				config.put("bw.governance.enabled", Boolean.parseBoolean(p.getProperty("bw.governance.enabled")));
			} else {
				config.put("bw.governance.enabled", false);
			}

			if (p.containsKey("bw.governance.jms.server.url")) {
				config.put("bw.governance.jms.server.url", p.getProperty("bw.governance.jms.server.url"));
			}

			if (p.containsKey("bw.governance.jms.server.username")) {
				config.put("bw.governance.jms.server.username", p.getProperty("bw.governance.jms.server.username"));
			}

			if (p.containsKey("bw.governance.jms.server.password")) {
				config.put("bw.governance.jms.server.password", p.getProperty("bw.governance.jms.server.password"));
			}

			if (p.containsKey("bw.governance.jms.ssl.trust.store.type")) {
				config.put("bw.governance.jms.ssl.trust.store.type", p.getProperty("bw.governance.jms.ssl.trust.store.type"));
			}

			if (p.containsKey("bw.governance.jms.ssl.trust.store.location")) {
				config.put("bw.governance.jms.ssl.trust.store.location", p.getProperty("bw.governance.jms.ssl.trust.store.location"));
			}

			if (p.containsKey("bw.governance.jms.ssl.trust.store.password")) {
				config.put("bw.governance.jms.ssl.trust.store.password", p.getProperty("bw.governance.jms.ssl.trust.store.password"));
			}

			if (p.containsKey("bw.governance.jms.reconnect.attempt.count")) {
				// The reconnect count is stored as a Long here, whereas readJSONFile stores it as
				// an Integer. A non-numeric value throws NumberFormatException, which is wrapped
				// as CONFIG_INI_FILE_INVALID.
				config.put("bw.governance.jms.reconnect.attempt.count", Long.parseLong(p.getProperty("bw.governance.jms.reconnect.attempt.count")));
			}

			if (p.containsKey("bw.governance.jms.reconnect.attempt.timeout")) {
				config.put("bw.governance.jms.reconnect.attempt.timeout", Long.parseLong(p.getProperty("bw.governance.jms.reconnect.attempt.timeout")));
			}

			if (p.containsKey("bw.governance.jms.reconnect.attempt.delay")) {
				config.put("bw.governance.jms.reconnect.attempt.delay", Long.parseLong(p.getProperty("bw.governance.jms.reconnect.attempt.delay")));
			}

			// Older receiver name prefix property maps to the pd receiver name
			if (p.containsKey("bw.governance.jms.queue.receiver.name.prefix")) {
				config.put("bw.governance.jms.queue.pd.receiver.name",
						p.getProperty("bw.governance.jms.queue.receiver.name.prefix"));
			} else if (p.containsKey("bw.governance.jms.queue.pd.receiver.name")) {
				config.put("bw.governance.jms.queue.pd.receiver.name",
						p.getProperty("bw.governance.jms.queue.pd.receiver.name"));
			}
		    
		    return config;
		} catch (BaseException be) {
			// Rethrown as is, so the "is not set" errors are not wrapped a second time by the
			// general handler below.
			throw be;
		} catch (Exception e) {
			// Any other failure, such as a missing file or a bad number, becomes a BaseException
			// with CONFIG_INI_FILE_INVALID and the cause's toString.
			throw new BaseException(CommonMessageBundle.CONFIG_INI_FILE_INVALID, new Object[]{e.toString()}, e);
		}    
	}
	
};
