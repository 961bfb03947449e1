package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.client.Client;
import com.tibco.bw.thor.management.client.ClientException;
import com.tibco.bw.thor.management.model.domain.AppSpace;
import com.tibco.bw.thor.management.model.domain.ApplicationNode;
import com.tibco.bw.thor.management.model.domain.DomainConfig;
import com.tibco.neo.exception.BaseException;
import java.io.ByteArrayInputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Scanner;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers that locate a local appnode on disk and talk to it over HTTP on localhost, at the
 * port read from its config.ini.
 */
public class BW6DomainManagementUtil {
	private static final Logger logger = LoggerFactory.getLogger(BW6DomainManagementUtil.class.getName());

	public static void enableEngineDebugPort(String domainHome, String domainName, String appSpaceName,
			String appNodeName, String host, int port) throws Exception {
		// The appnode lives at domainHome/domainName/appnodes/appSpaceName/appNodeName. Its
		// config.ini is read only after the folder is known to exist.
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(
					new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
		}
		String httpPort = getAppNodeConfigProperty(appnodeFolder,
				"org.osgi.service.http.port");
		String login = getAppNodeConfigProperty(appnodeFolder, "login");
		// The mutating calls in this class pass the "login" property read from config.ini. The
		// read-only calls build the client without it.
		Client client = new Client("localhost", httpPort, login);
		try {
			client.enableBWEngineDebugger(host, new StringBuilder(String.valueOf(port)).toString(), "Main");
		} catch (ClientException cex) {
			// Only codes of 500 and above get the internal-error message, and 400 to 499 get a
			// plain Exception carrying the client message. A 503, or any code below 400, only logs
			// here and falls through to the not-running error below.
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			} else if (cex.getCode() >= 500) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_INTERNAL_ERROR,
						new Object[] { appNodeName }, cex);
			} else if (cex.getCode() >= 400) {
				throw new Exception(cex.getMessage());
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName },
					cex);
		}
		if (logger.isInfoEnabled()) {
			logger.info(new StringBuilder("Enabled debugger on AppNode [").append(appNodeName).append("] ").append(host)
					.append(":").append(port).toString());
		}
	}

	public static String getLocalAppNodeThreadDump(String domainHome, String domainName, String appSpaceName,
			String appNodeName) throws BaseException {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		String threadDump = null;
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
		}
		String httpPort = getAppNodeConfigProperty(appnodeFolder,
				"org.osgi.service.http.port");
		Client client = new Client("localhost", httpPort);
		try {
			threadDump = client.getAppnodeThreadDump();
			return threadDump;
		} catch (ClientException cex) {
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			}
			// Every client failure is reported as not running. A 503 only adds the debug line.
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName },
					cex);
		}
	}

	public static String executeOsgiCommand(String domainHome, String domainName, String appSpaceName,
			String appNodeName, String command) throws BaseException {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		String osgiCommandResult = null;
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
		}
		String httpPort = getAppNodeConfigProperty(appnodeFolder,
				"org.osgi.service.http.port");
		Client client = new Client("localhost", httpPort);
		try {
			osgiCommandResult = client.executeOsgiCommand(command);
			return osgiCommandResult;
		} catch (ClientException cex) {
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName },
					cex);
		}
	}

	public static Map<String, Object> getAppNodeRuntimeInfo(String domainHome, String domainName, String appSpaceName,
			String appNodeName) throws BaseException {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		Map<String, Object> aRInfo = null;
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
		}
		String httpPort = getAppNodeConfigProperty(appnodeFolder,
				"org.osgi.service.http.port");
		Client client = new Client("localhost", httpPort);
		try {
			aRInfo = client.getAppNodeInfo();
		} catch (ClientException cex) {
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName },
					cex);
		}
		// The node name is added to the map returned by the client, so that map must accept puts.
		aRInfo.put("appnodeName", appNodeName);
		return aRInfo;
	}

	public static void disableAppNodeConsole(String domainHome, String domainName, String appSpaceName,
			String appNodeName) throws Exception {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(
					new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
		}
		String httpPort = getAppNodeConfigProperty(appnodeFolder,
				"org.osgi.service.http.port");
		String login = getAppNodeConfigProperty(appnodeFolder, "login");
		Client client = new Client("localhost", httpPort, login);
		try {
			client.disableConsole();
		} catch (ClientException cex) {
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			}
			// Any client failure ends here with a message string instead of a bundle key, so the
			// HTTP code is not kept in the error.
			throw new BaseException(new StringBuilder("AppNode [").append(appNodeName)
					.append("] is not running or cannot be contacted").toString());
		}
		if (logger.isInfoEnabled()) {
			logger.info(new StringBuilder("Disabled console on AppNode [").append(appNodeName).append("]").toString());
		}
	}

	public static void disableEngineDebugPort(String domainHome, String domainName, String appSpaceName,
			String appNodeName) throws Exception {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(
					new StringBuilder("The AppNode [").append(appNodeName).append("] is not available.").toString());
		}
		String httpPort = getAppNodeConfigProperty(appnodeFolder,
				"org.osgi.service.http.port");
		String login = getAppNodeConfigProperty(appnodeFolder, "login");
		Client client = new Client("localhost", httpPort, login);
		try {
			client.disableBWEngineDebugger();
		} catch (ClientException cex) {
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			}
			throw new BaseException(new StringBuilder("AppNode [").append(appNodeName)
					.append("] is not running or cannot be contacted").toString());
		}
		if (logger.isInfoEnabled()) {
			logger.info(new StringBuilder("Disabled console on AppNode [").append(appNodeName).append("]").toString());
		}
	}

	/**
	 * Writes one "key=value\n" line per entry in map iteration order, as UTF-8. It round-trips
	 * through toMap only when keys have no '=' and no key or value contains a line break.
	 */
	public static byte[] toBytes(Map<String, String> map) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> entry : map.entrySet())
			sb.append(entry.getKey()).append("=").append(entry.getValue()).append("\n");
		return sb.toString().getBytes(Charset.forName("UTF-8"));
	}

	public static Map<String, String> toMap(byte[] bytes) {
		Map<String, String> map = new HashMap<String, String>();
		if (bytes != null) {
			Scanner scanner = new Scanner(new ByteArrayInputStream(bytes), "UTF-8");
			while (scanner.hasNextLine()) {
				// The limit of 2 splits on the first '=' only, so "a=b=c" gives key "a" and value
				// "b=c". Every line must contain '=', because arr[1] is read without a length
				// check.
				String[] arr = scanner.nextLine().split("=", 2);
				map.put(arr[0], arr[1]);
			}
			scanner.close();
			return map;
		} else {
			return map;
		}
	}

	public static String normalizeIdentifier(String name) {
		String entityName = null;
		if (name == null) {
			entityName = null;
		} else if (name.matches("^[a-zA-Z0-9]+([._-]*[a-zA-Z0-9])*$")) {
			// Clear invalid characters in the entity name.
			String s = name.replaceAll("[^a-zA-Z\\d-_\\.]*|\\s+", "").trim();
			entityName = "".equals(s) ? null : s;
		}
		return entityName;
	}

	/**
	 * Scans every appnode of every local domain and AppSpace. It throws on the first port clash
	 * found and returns normally when none is found.
	 */
	public static void checkPortAvailabilityLocally(String domainName, String appSpaceName, String appNodeName,
			String httpPort, String osgiPort) throws Exception {
		Collection<DomainConfig> domains = getAllLocalDomains();
		Collection<AppSpace> appspaces = null;
		Collection<ApplicationNode> appNodes = null;
		// Stays -1 when osgiPort is null or empty, and "-1" never equals a port part of an
		// existing endpoint. A non-numeric port makes parseInt throw NumberFormatException.
		int p = -1;
		if (osgiPort != null && osgiPort.length() != 0) {
			if (osgiPort.contains(":")) {
				String[] splitByPort = osgiPort.split(":");
				// "host:port" is the only colon form accepted, so "a:b:8080" is rejected before
				// any parsing.
				if (splitByPort.length > 2)
					throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_HOST_NOT_FOUND, new Object[] { osgiPort });
				String host = splitByPort[0].trim();
				p = Integer.parseInt(splitByPort[1].trim());
				validateHostPort(host, p);
			} else {
				p = Integer.parseInt(osgiPort);
			}
		}
		if (domains != null) {
			for (DomainConfig dc : domains) {
				appspaces = getAllLocalAppSpaces(dc.getDomainName(), dc.getHome(), null);
				if (appspaces != null) {
					for (AppSpace as : appspaces) {

						appNodes = getAppNodesOfAppSpace(dc.getHome(), dc.getDomainName(), as.getName());
						if (appNodes != null) {
							for (ApplicationNode appNode : appNodes) {
								// Reusing an HTTP port is allowed only for the same node, where
								// name, AppSpace and domain all match ignoring case. appNodeName,
								// appSpaceName and domainName must therefore be non-null.
								if (httpPort != null && httpPort.equals(appNode.getHttpPort())) {
									if (!appNodeName.equalsIgnoreCase(appNode.getName())
											|| !appSpaceName.equalsIgnoreCase(appNode.getAppSpaceName())
											|| !domainName.equalsIgnoreCase(appNode.getDomainName()))
										throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
												new Object[] { httpPort, appNode.getName(), appNode.getAppSpaceName(),
														appNode.getDomainName() });
								}
								// Checks the requested OSGi value as given, with no same-node
								// exemption, against each node's HTTP port.
								if (appNode.getHttpPort() != null && appNode.getHttpPort().equals(osgiPort)) {
									throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
											new Object[] { osgiPort, appNode.getName(), appNode.getAppSpaceName(),
													appNode.getDomainName() });
								}
								if (appNode.getOsgiPort() != null) {
									String osgiEndPoint = appNode.getOsgiPort();
									// An existing endpoint "host:1122" yields "1122". Anything
									// without exactly one colon is compared whole.
									String[] parts = osgiEndPoint.split("[:]");
									String osgiPortPart = null;
									if (parts != null && parts.length == 2) {
										osgiPortPart = parts[1];
									} else {
										osgiPortPart = osgiEndPoint;
									}
									// Unlike the HTTP check above, this has no same-node
									// exemption, so a node cannot take an HTTP port equal to its
									// own current OSGi port.
									if (osgiPortPart.equals(httpPort)) {
										throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
												new Object[] { httpPort, appNode.getName(), appNode.getAppSpaceName(),
														appNode.getDomainName() });
									}
									// Compares against the parsed number, so a requested "01122"
									// matches an existing "1122".
									if (osgiPortPart.equals(String.valueOf(p))) {
										if (!appNodeName.equalsIgnoreCase(appNode.getName())
												|| !appSpaceName.equalsIgnoreCase(appNode.getAppSpaceName())
												|| !domainName.equalsIgnoreCase(appNode.getDomainName()))
											throw new BaseException(BWAdminMessageBundle.BW6_APPNODE_PORT_ALREADY_TAKEN,
													new Object[] { osgiPort, appNode.getName(), appNode.getAppSpaceName(),
															appNode.getDomainName() });
									}
								}
							}
						}
					}
				}
			}
		}
	}

	public static Map<String, Object> getBWEngineInfo(String domainHome, String domainName, String appSpaceName,
			String appNodeName, String httpPort, String engineName) throws BaseException {
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
		}

		// An explicit httpPort skips the config lookup. Without one, a missing property in
		// config.ini is an error rather than a null port.
		if (httpPort == null) {
			httpPort = getAppNodeConfigProperty(appnodeFolder,
					"org.osgi.service.http.port");
			if (httpPort == null) {
				throw new BaseException(
						new StringBuilder("org.osgi.service.http.port property is not configured in ")
								.append(appnodeFolder.resolve("config.ini"))
								.toString());
			}
		}

		// Falls back to "Main" when neither the argument nor the "bw.engine.name" property gives a
		// name.
		if (engineName == null) {
			engineName = getAppNodeConfigProperty(appnodeFolder, "bw.engine.name");
			if (engineName == null)
				engineName = "Main";
		}

		Client client = new Client("localhost", httpPort);
		try {
			return client.getBWEngineInfo();
		} catch (ClientException cex) {
			if (cex.getCode() == 503) {
				if (logger.isDebugEnabled()) {
					logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
							.toString());
				}
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING, new Object[] { appNodeName },
					cex);
		}
	}

	public static Collection<Map<String, Object>> getLocalApplicationMetricsForAppNodeApplications(String domainHome,
			String domainName, String appSpaceName, String appNodeName, String appName, String appVersion,
			String httpPort) throws BaseException {
		Collection<Map<String, Object>> result = new ArrayList<Map<String, Object>>();
		Path appnodeFolder = Paths.get(domainHome, domainName,
				"appnodes", appSpaceName, appNodeName);
		if (!Files.exists(appnodeFolder)) {
			if (logger.isDebugEnabled()) {
				logger.debug(new StringBuilder("[").append(appnodeFolder.toAbsolutePath())
						.append("]  is not present, The AppNode [").append(appNodeName).append("] is not available")
						.toString());
			}
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND);
		}
		if (httpPort == null) {
			httpPort = getAppNodeConfigProperty(appnodeFolder,
					"org.osgi.service.http.port");
			if (httpPort == null) {
				throw new BaseException(
						new StringBuilder("org.osgi.service.http.port property is not configured in ")
								.append(appnodeFolder.resolve("config.ini"))
								.toString());
			}
		}
		Client client = new Client("localhost", httpPort);
		// Both name and version are needed for a single-application entry. Otherwise the node-wide
		// metrics are collected with the port already resolved here.
		if (appName != null && appVersion != null) {
			Map<String, Object> infoMap = new HashMap<>();
			infoMap.put("name", appName);
			infoMap.put("version", appVersion);
			infoMap.put("appnode", appNodeName);
			// Any failing count aborts the whole entry, so a partly filled map is never added to
			// the result.
			try {
				infoMap.put("created", client.getCreatedJobsCountForApp(appName, appVersion));
				infoMap.put("active", client.getRunningJobsCountForApp(appName, appVersion));
				infoMap.put("faulted", client.getFaultedJobsCountForApp(appName, appVersion));
				infoMap.put("cancelled", client.getCancelledJobsCountForApp(appName, appVersion));
				infoMap.put("scheduled", client.getScheduledJobsCountForApp(appName, appVersion));
				infoMap.put("pagedout", client.getPagedoutJobsCountForApp(appName, appVersion));
			} catch (ClientException cex) {
				if (cex.getCode() == 503) {
					if (logger.isDebugEnabled()) {
						logger.debug(new StringBuilder("AppNode [").append(appNodeName).append("] is not running.")
								.toString());
					}
				}
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_RUNNING,
						new Object[] { appNodeName }, cex);
			}
			result.add(infoMap);
		} else {
			result.add(getLocalApplicationMetricsForAppNode(domainHome, domainName, appSpaceName, appNodeName,
					httpPort));
		}
		return result;
	}

}
