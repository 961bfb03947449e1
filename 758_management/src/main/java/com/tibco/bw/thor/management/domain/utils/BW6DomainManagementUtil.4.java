package com.tibco.bw.thor.management.domain.utils;

import com.tibco.bw.thor.management.common.BW6RepoUtil;
import com.tibco.bw.thor.management.common.FileUtils;
import com.tibco.neo.exception.BaseException;
import com.tibco.neo.util.ChangeRecord;
import com.tibco.neo.util.FileChangeRecord;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.MalformedInputException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.StandardCopyOption;
import java.nio.file.StandardOpenOption;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class BW6DomainManagementUtil {
	/**
	 * Only getAppNodeTRAFile builds its file name from this field; getAppSpaceTRAFile spells out
	 * "bwappnode-" itself.
	 */
	public static String appNodePrefix = "bwappnode-";
	private static final Logger logger = LoggerFactory.getLogger(BW6DomainManagementUtil.class.getName());

	public static byte[] getAppSpaceTRAFile(String appSpaceName, String domainHome, String domainName) throws Exception {
		String trafilename = String.format("bwappnode-%s.tra", appSpaceName);
		Path domainHomeFolder = Paths.get(domainHome).toAbsolutePath();
		Path appSpaceTRAFile = domainHomeFolder.resolve(domainName).resolve("appspaces").resolve(appSpaceName)
				.resolve(trafilename);
		byte[] content = null;
		// A missing file gives null rather than an exception, so callers must handle null. Read
		// errors still propagate.
		if (Files.exists(appSpaceTRAFile))
			content = Files.readAllBytes(appSpaceTRAFile);
		else
			logger.error(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_READ_TRA_ERROR.format(appSpaceTRAFile.toAbsolutePath()));
		return content;
	}

	public static byte[] getAppNodeTRAFile(String appNodeName, String appSpaceName, String domainHome,
			String domainName) throws Exception {
		String trafilename = String.format(new StringBuilder(String.valueOf(appNodePrefix)).append("%s.tra").toString(),
				appNodeName);
		Path domainHomeFolder = Paths.get(domainHome).toAbsolutePath();
		Path appNodeTRAFile = domainHomeFolder.resolve(domainName).resolve("appnodes").resolve(appSpaceName)
				.resolve(appNodeName).resolve("bin").resolve(trafilename);
		byte[] content = null;
		if (Files.exists(appNodeTRAFile))
			content = Files.readAllBytes(appNodeTRAFile);
		else
			logger.error(BWAdminMessageBundle.BW6_ADMIN_APPNODE_READ_TRA_ERROR.format(appNodeTRAFile.toAbsolutePath()));
		return content;
	}

	public static void deleteAppSpace(String appSpaceName, String domainHome, String domainName) throws Exception {
		Path domainHomeFolder = Paths.get(domainHome).toAbsolutePath();
		Path appSpacesFolder = domainHomeFolder.resolve(domainName).resolve("appspaces");
		Path appSpaceFolder = appSpacesFolder.resolve(appSpaceName);

		// A failure here propagates. A failure removing the appspace's folder under appnodes is
		// only logged.
		BW6RepoUtil.deleterunspace(appSpaceFolder);

		// also try to remove the appspace folder from domain's appnodes
		try {
			File appspaceInAppNodes = domainHomeFolder.resolve(domainName).resolve("appnodes").resolve(appSpaceName)
					.toFile();

			FileUtils.deleteFolder(appspaceInAppNodes, false);
		} catch (Exception ex) {
			logger.error("error removing appspace folder under domain/appnodes", ex);
		}
	}

	/**
	 * Copy the given config.ini to target domain's appspace folder
	 * 
	 * @param domainName
	 * @param domainHome
	 * @param appSpaceName
	 * @param configFile
	 * @throws BaseException
	 */
	public static void configureLocalAppSpace(String domainName, String domainHome, String appSpaceName,
			String configFile) throws BaseException {
		final Path appspaceFolder = Paths.get(domainHome).resolve(domainName).resolve("appspaces").resolve(appSpaceName);
		// The appspace folder must exist. config.ini inside it is created or overwritten.
		if (!Files.exists(appspaceFolder)) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPSPACE_NOT_FOUND,
					new Object[] { appSpaceName, domainName });
		}
		Path src = Paths.get(configFile);
		Path target = appspaceFolder.resolve("config.ini");
		try {
			// With NOFOLLOW_LINKS a symbolic link given as the source is copied as a link, not as
			// its target.
			Files.copy(src, target, StandardCopyOption.REPLACE_EXISTING, LinkOption.NOFOLLOW_LINKS);
		} catch (IOException e) {
			throw new BaseException("Failed to copy config file", e);
		}
	}

	public static void configureLocalAppNode(String domainName, String domainHome, String appSpaceName,
			String appNodeName, String configFile) throws BaseException {
		try {
			// Keys from the template map to their default values. They decide which "#Default:"
			// lines become active again.
			Map<String, String> defaults = new HashMap<>();
			try (InputStream is = BW6DomainManagementUtil.class.getClassLoader()
					.getResourceAsStream("com/tibco/bw/frwk/bootstrap/spi/impl/appspace_config.ini_template")) {

				Properties props = new Properties();
				props.load(is);
				for (Object key : props.keySet()) {
					defaults.put((String) key, props.getProperty((String) key));
				}
			} catch (Exception ex) {
				// the template defaults are optional; without them the map stays empty
			}

			if (logger.isDebugEnabled()) {
				logger.debug("configuring AppNode {} from config file {}", appNodeName, configFile);
			}
			Path appnodeFolder = Paths.get(domainHome).resolve(domainName).resolve("appnodes").resolve(appSpaceName)
					.resolve(appNodeName);
			if (!Files.exists(appnodeFolder)) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
						new Object[] { appNodeName, appSpaceName, domainName });
			}
			Path src = Paths.get(configFile);
			Path target = appnodeFolder.resolve("config.ini");
			// The target config.ini must already exist; it is merged with the source rather than
			// replaced.
			if (!Files.exists(target)) {
				throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_FILE_NOT_FOUND, new Object[] { target });
			}

			// The change record is created before any write. Both the success path and an
			// IOException hand the list to ChangeRecord.
			List<ChangeRecord> changes = new ArrayList<>();
			FileChangeRecord fileChangeRecord = new FileChangeRecord();
			fileChangeRecord.updateFile(target.toFile());
			changes.add(fileChangeRecord);

			try {
				Properties props = new Properties();
				try (FileInputStream fis = new FileInputStream(src.toFile())) {
					props.load(fis);
				}
				// These keys never reach the user section, so the node keeps the values already in
				// its own config.ini.
				props.remove("bw.domain");
				props.remove("bw.appnode");
				// the runspaces of the existing node are kept as they are
				props.remove("runspaces");
				// a single backslash is read as an escape character in config.ini, so the
				// logback path is written with forward slashes, like wwww.bin/logs
				if (props.containsKey("logback.configurationFile")) {
					String filePath = props.getProperty("logback.configurationFile");
					if (filePath != null) {
						// One or more backslashes in a row collapse to a single slash, e.g.
						// C:\\tibco\\logs becomes C:/tibco/logs.
						String consolidatedCorrect = filePath.replaceAll("\\\\+", "/");
						props.setProperty("logback.configurationFile", consolidatedCorrect);
					}
				}

				List<String> lines;
				try {
					// A file that is not valid UTF-8 is reread with the platform charset. It is
					// always written back as UTF-8 below.
					lines = Files.readAllLines(target, Charset.forName("UTF-8"));
				} catch (MalformedInputException e) {
					lines = Files.readAllLines(target, Charset.defaultCharset());
				}

				Collection<String> newlines = new ArrayList<>(lines.size() + props.size());
				for (String line : lines) {
					// Everything from the "#---" marker on is dropped here and rebuilt below from
					// props, so each run replaces the user section instead of appending a second
					// one.
					if (line.startsWith("#---")) {
						break;
					}
					// a "#Default: key=value" line holds a default that was overridden before
					if (line.startsWith("#Default:")) {
						// The text after "#Default:" keeps its leading space when it is restored
						// as an entry.
						String s = line.substring("#Default:".length());
						String[] arr = s.trim().split("=", 2);
						// Keys with no template default stay commented out.
						if (defaults.containsKey(arr[0])) {
							// the value matches the template default, so it becomes an active entry again
							if (defaults.get(arr[0]).equals(arr[1])) {
								newlines.add(s);
								continue;
							} else {
								newlines.add(line);
								continue;
							}
						} else {
							newlines.add(line);
							continue;
						}

					} else {

						if (line.trim().startsWith("#") || "".equals(line)) {
							// A "##osgi.console" line is turned back into an active entry when the
							// source config sets osgi.console. The key is then removed from props
							// so it is not added twice.
							if (line.contains("osgi.console") && line.startsWith("##")) {
								if (props.containsKey("osgi.console")) {
									newlines.add("osgi.console=" + props.getProperty("osgi.console"));
									props.remove("osgi.console");
								} else {
									newlines.add(line);
								}
							} else {
								// any outside content in ini
								newlines.add(line);
							}
							continue;

						}
						// Everything from here is actual property in the current config.ini
						String[] arr = line.trim().split("=", 2);
						if (arr != null && arr.length > 0) {
							if (arr[0].equals("osgi.console")) {
								if (props.containsKey("osgi.console")) {
									newlines.add("osgi.console=" + props.getProperty("osgi.console"));
									props.remove("osgi.console");
								} else {
									// An active osgi.console line is commented out with "##" when
									// the source config has no osgi.console, so omitting the key
									// disables the console. A later run with the key set
									// re-enables it through the "##" branch above.
									newlines.add("##" + line);
								}
							} else if (arr[0].equals("org.osgi.service.http.port")) {
								if (props.containsKey("org.osgi.service.http.port")) {
									newlines.add("org.osgi.service.http.port="
											+ props.getProperty("org.osgi.service.http.port"));
									props.remove("org.osgi.service.http.port");
								} else {
									newlines.add(line);
								}
							} else if (arr[0].equals("login")) {
								if (props.containsKey("login")) {
									newlines.add("login=" + props.getProperty("login"));
									props.remove("login");
								} else {
									newlines.add(line);
								}
							} else if (arr[0].equals("logback.configurationFile")) {

								if (props.containsKey("logback.configurationFile")) {
									newlines.add(String.format("%s=%s", arr[0],
											props.get(arr[0])));
									props.remove("logback.configurationFile");
								} else {
									newlines.add(line);
								}

							} else {

								// A value equal to the one in the file needs no override: it
								// leaves props and the line stays as it is.
								if (props.containsKey(arr[0]) && props.get(arr[0]).equals(arr[1])) {
									props.remove(arr[0]);
								}

								// For a differing value the current line is kept as "#Default:
								// key=value" and the new value stays in props, so it lands in the
								// user section. The "#Default:" branch above reverses this on a
								// later run when the value matches the template default.
								if (props.containsKey(arr[0]) && !props.get(arr[0]).equals(arr[1])) {
									// the new value goes to the user section, the current one is kept
									// as #Default:
									newlines.add(String.format("#Default: %s=%s", arr[0],
											arr[1]));
									continue;
								}

								// if there are entry not defined into defaults, just put it as it is
								newlines.add(line);
							}
						} else {
							newlines.add(line);
						}
					}
				}
				// At this point, we have handled any pre-existing properties, and now we add
				// the properties that did not exist
				// in the original config.ini file
				newlines.add("#---");
				newlines.add("# User specified properties");
				// The date uses SimpleDateFormat's default pattern for the current locale.
				newlines.add("# Updated: " + new SimpleDateFormat().format(new Date()));
				for (String key : props.stringPropertyNames()) {
					// The logback path is written without escaping. Its backslashes were already
					// turned into slashes above, so it needs no escaping.
					if (key.equals("logback.configurationFile")) { // don't do the conversion
						newlines.add(String.format("%s=%s", key, props.get(key)));
					} else {
						String propKey = convertPath(key, true, true);
						String propValue = convertPath(String.valueOf(props.get(key)), true, true);
						newlines.add(String.format("%s=%s", propKey, propValue));
					}
				}
				// Without CREATE these options fail on a missing file, which is why the target's
				// existence is checked first. Lines of the old user section are not carried over.
				Files.write(target, newlines, Charset.forName("UTF-8"), StandardOpenOption.TRUNCATE_EXISTING,
						StandardOpenOption.WRITE);

				ChangeRecord.handleSuccess(changes);
			} catch (IOException e) {
				throw ChangeRecord.handleFailureWithThrow(changes, new BaseException("Failed to write config file", e));
			}
		} catch (Throwable undeclared$) {
			throw rethrow$(undeclared$);
		}
	}

	// doubles backslashes and adds escaping characters, e.g. for paths having spaces

	/*
	 * Converts Unicodes to encoded &#92;uxxxx and escapes special characters with a
	 * preceding slash
	 */
	private static String convertPath(String theString, boolean escapeSpaceChar, boolean escapeUnicodeChar) {
		int strLen = theString.length();
		// This is only the starting capacity. If doubling the length overflows to a negative value
		// it is clamped, and the buffer still grows as needed.
		int outStrLen = strLen * 2;
		if (outStrLen < 0) {
			outStrLen = Integer.MAX_VALUE;
		}
		final StringBuffer outputString = new StringBuffer(outStrLen);
		for (int x = 0; x < strLen; x++) {
			final char aChar = theString.charAt(x);
			// Characters 62..126 ('>' to '~') pass through unchanged, except a backslash, which is
			// doubled: C:\bw becomes C:\\bw. '=', '#', '!' and space are all below 62 and reach
			// the switch.
			if ((aChar > 61) && (aChar < 127)) {
				if (aChar == '\\') {
					outputString.append('\\');
					outputString.append('\\');
				} else {
					outputString.append(aChar);
				}
				continue;
			}
			switch (aChar) {
			case ' ':
				// Both callers pass true, so every space is escaped: "a b" becomes "a\ b".
				if ((x == 0) || (escapeSpaceChar)) {
					outputString.append('\\');
				}
				outputString.append(' ');
				break;
			case '\t':
				outputString.append('\\');
				outputString.append('t');
				break;
			case '\n':
				outputString.append('\\');
				outputString.append('n');
				break;
			case '\r':
				outputString.append('\\');
				outputString.append('r');
				break;
			case '\f':
				outputString.append('\\');
				outputString.append('f');
				break;
			case '=': // Fall through
			case '#': // Fall through
			case '!':
				outputString.append('\\');
				outputString.append(aChar);
				break;
			default:
				if (((aChar < 0x20) || (aChar > 0x7e)) & escapeUnicodeChar) {
					outputString.append('\\');
					outputString.append('u');
					outputString.append(convertToHex((aChar >> 12) & 0xF));
					outputString.append(convertToHex((aChar >> 8) & 0xF));
					outputString.append(convertToHex((aChar >> 4) & 0xF));
					outputString.append(convertToHex(aChar & 0xF));
				} else {
					outputString.append(aChar);
				}
			}
		}
		return outputString.toString();
	}

	/**
	 * Convert a nibble to a hex character
	 * 
	 * @param nibble
	 *            the nibble to convert.
	 */
	private static char convertToHex(int nibble) {
		// The mask keeps the index in 0..15 for any int.
		return hexDigitArray[(nibble & 0xF)];
	}

	/** A table of hex digits */
	private static final char[] hexDigitArray = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D',
			'E', 'F' };

	/**
	 * Update the ports of an AppNode
	 * 
	 * @param domainName
	 * @param domainHome
	 * @param appSpaceName
	 * @param appNodeName
	 * @param ports
	 *            a Properties of the new ports
	 * @throws BaseException
	 */
	public static void updateLocalAppNodePorts(String domainName, String domainHome, String appSpaceName,
			String appNodeName, Properties ports) throws BaseException {
		if (logger.isDebugEnabled()) {
			logger.debug("Updating AppNode [{}] with new ports [{}]", appNodeName, ports.toString());
		}
		Path appnodeFolder = Paths.get(domainHome).resolve(domainName).resolve("appnodes").resolve(appSpaceName)
				.resolve(appNodeName);
		if (!Files.exists(appnodeFolder)) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });
		}
		Path target = appnodeFolder.resolve("config.ini");
		if (!Files.exists(target)) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_FILE_NOT_FOUND, new Object[] { target });
		}

		List<ChangeRecord> changes = new ArrayList<>();
		FileChangeRecord fileChangeRecord = new FileChangeRecord();
		fileChangeRecord.updateFile(target.toFile());
		changes.add(fileChangeRecord);

		try {
			// There is no fallback charset here. A MalformedInputException is an IOException and
			// goes through the failure path.
			List<String> lines = Files.readAllLines(target, Charset.forName("UTF-8"));
			Collection<String> newlines = new ArrayList<>(lines.size());
			// Unlike configureLocalAppNode this keeps the "#---" user section. Matching keys are
			// updated wherever they appear, and ports is not consumed, so a repeated key gets the
			// same value each time.
			for (String line : lines) {
				if (line.trim().startsWith("#") || "".equals(line)) {
					if (line.contains("osgi.console") && line.startsWith("##")) {
						if (ports.containsKey("osgi.console")) {
							newlines.add("osgi.console=" + ports.getProperty("osgi.console"));
						} else {
							newlines.add(line);
						}
					} else {
						newlines.add(line);
					}
					continue;
				}
				String[] arr = line.trim().split("=", 2);
				if (arr != null && arr.length > 0) {
					if (arr[0].equals("osgi.console")) {
						if (ports.containsKey("osgi.console")) {
							newlines.add("osgi.console=" + ports.getProperty("osgi.console"));
						} else {
							// As in configureLocalAppNode, an active console line is commented out
							// when the ports lack osgi.console. Only osgi.console and
							// org.osgi.service.http.port are applied; other keys in ports are
							// ignored.
							newlines.add("##" + line);
						}
					} else if (arr[0].equals("org.osgi.service.http.port")) {
						if (ports.containsKey("org.osgi.service.http.port")) {
							newlines.add(
									"org.osgi.service.http.port=" + ports.getProperty("org.osgi.service.http.port"));
						} else {
							newlines.add(line);
						}
					} else {
						newlines.add(line);
					}
				}
			}
			Files.write(target, newlines, Charset.forName("UTF-8"), StandardOpenOption.TRUNCATE_EXISTING,
					StandardOpenOption.WRITE);
			ChangeRecord.handleSuccess(changes);
		} catch (IOException e) {
			throw ChangeRecord.handleFailureWithThrow(changes, new BaseException("Failed to write config file", e));
		}

	}

	/**
	 * Get user defined properties of AppNode
	 * 
	 * @param domainName
	 * @param domainHome
	 * @param appSpaceName
	 * @param appNodeName
	 * @return Properties that follow the "#---" marker, skipping comments
	 * @throws BaseException
	 */
	public static Properties getUserDefinedConfigurationOfAppNode(String domainName, String domainHome,
			String appSpaceName, String appNodeName) throws BaseException {
		if (logger.isDebugEnabled()) {
			logger.debug("reading the user defined configuration of AppNode {}", appNodeName);
		}
		Path appnodeFolder = Paths.get(domainHome).resolve(domainName).resolve("appnodes").resolve(appSpaceName)
				.resolve(appNodeName);
		if (!Files.exists(appnodeFolder)) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_APPNODE_NOT_FOUND,
					new Object[] { appNodeName, appSpaceName, domainName });
		}
		Path target = appnodeFolder.resolve("config.ini");
		if (!Files.exists(target)) {
			throw new BaseException(BWAdminMessageBundle.BW6_ADMIN_FILE_NOT_FOUND, new Object[] { target });
		}

		Properties props = new Properties();
		try {
			List<String> lines = Files.readAllLines(target, Charset.forName("UTF-8"));
			boolean beginUserDefinedProps = false;
			for (String line : lines) {
				// Start reading immediately after the user defined properties section starts
				if (line.startsWith("#---")) {
					beginUserDefinedProps = true;
					continue;
				} else if (!beginUserDefinedProps) {
					continue;
				}

				if (line.trim().startsWith("#") || "".equals(line)) {
					continue;
				}
				String[] arr = line.trim().split("=", 2);
				if (arr != null && arr.length > 0) {
					// Values are stored as written in the file; escapes added by convertPath are
					// not undone.
					props.put(arr[0], arr[1]);
				}
			}

		} catch (Exception ex) {
			if (logger.isDebugEnabled()) {
				logger.debug("Failed to read the user defined configuration of AppNode {" + appNodeName + "}", ex);
			}
		}
		return props;
	}
	
	/**
	 * an appspace can only be deleted if no appnode is attached to the appspace
	 * 
	 * @param appSpaceName
	 * @param domainHome
	 * @param domainName
	 * @return true if appspace can be deleted
	 * @throws Exception 
	 */
	
	public static boolean canAppSpaceBeDeleted(String appSpaceName, String domainHome, String domainName) throws Exception{
		try {
			// True only when no appnode is listed for the appspace. Lookup errors propagate to the
			// caller.
			return (getAppNodesOfAppSpace(domainHome, domainName, appSpaceName).isEmpty());
		} catch (Exception e2) {
			throw e2;
		}
	}
		
}
