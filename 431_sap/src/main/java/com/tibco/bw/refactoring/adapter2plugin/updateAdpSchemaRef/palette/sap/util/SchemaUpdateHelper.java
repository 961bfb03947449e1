/*
 * Regenerates the XML schemas of SAP IDoc and RFC activities during migration, working from the
 * SAP connection shared resources of an Eclipse project. Both fetch methods follow one path:
 * getSAPConnectionResource finds the connection by simple name, initialize turns it into a JCo
 * destination, the SAP repository is queried, and a palette schema builder writes the schema. The
 * remaining helpers edit schema and process DOM trees (prefix lookup, import checks, namespace
 * maps), write a DOM back to disk and refresh the workspace. Every failure is reported through
 * logMsg instead of being thrown, so callers get null results or no output rather than exceptions.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util;

import com.sap.conn.jco.JCoDestination;
import com.sap.conn.jco.JCoDestinationManager;
import com.sap.conn.jco.JCoException;
import com.sap.conn.jco.JCoFunction;
import com.sap.conn.jco.JCoParameterList;
import com.sap.conn.jco.JCoRepository;
import com.sap.conn.jco.JCoTable;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.sap.design.IDocObj;
import com.tibco.bw.palette.sap.design.IDocXSDBuilder;
import com.tibco.bw.palette.sap.design.NullIDocException;
import com.tibco.bw.palette.sap.design.util.RFCSchemaBuilder;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.Messages;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.change.JsonSchemaInfo;
import com.tibco.bw.sharedresource.sapconnection.design.sections.SAPDestinationDataProvider;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SapconnectionPackage;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.io.File;
import java.io.IOException;
import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.w3c.dom.Attr;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * All members are static and the class keeps no instance state; the one piece of shared state it
 * touches is the JCo destination that initialize registers under a single fixed name.
 */
public class SchemaUpdateHelper implements UpdateSchemaLoggerConstants, XSDConstants, RefactoringConstants {

	/**
	 * QName representation of the SAP shared resource namespace and name
	 */
	final static QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/sapconnection", //$NON-NLS-1$
			"SAPConnection"); //$NON-NLS-1$

	/**
	 * Client Connection Type array
	 */
	private static String[] CLIENT_CONN_TYPE = {
			"Dedicated Application Server", "Load Balancing", "SNC", "SNC w/Load Balancing" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$

	/**
	 * Checks if string value is null or empty
	 * 
	 * @param value the string to check
	 * @return true if the value is null or blank
	 */
	public static boolean isEmpty(String value) {
		// Whitespace-only input counts as empty, so "   " returns true, just like null or "".
		if (null == value || value.trim().equals("")) { //$NON-NLS-1$
			return true;
		}
		return false;
	}

	/**
	 * This method gets SAP shared resource
	 * 
	 * @param project the project holding the shared resources
	 * @param connectionName the simple name of the SAP connection
	 * @return SAP Connection shared resource if found else null
	 */
	public static SAPConnection getSAPConnectionResource(IProject project, String connectionName) {
		// Looks up the SAP shared resources of the given project
		SAPConnection sapConnection = null;
		String srName = null;
		// Every named resource of the SAP connection type in the project is a candidate; the loop
		// compares only the part of each name after its last dot.
		List<EObject> srOjbects = ModelHelper.INSTANCE.getNamedResources(project, SHAREDRESOURCE_QNAME);
		for (EObject srOjbect : srOjbects) {
			NamedResource nsrResource = (NamedResource) srOjbect;
			String resourceName = nsrResource.getName();
			// For "sharedresources.SAPConn1" this yields "SAPConn1"; a name with no dot gives
			// lastIndexOf of -1, so the substring starts at 0 and the whole name is compared.
			srName = resourceName.substring(resourceName.lastIndexOf(".") + 1); //$NON-NLS-1$
			// Returns the SAP shared resource whose simple name matches
			if (srName.equals(connectionName)) {
				// The first resource whose simple name matches wins because of the break; if none
				// matches, null is returned.
				sapConnection = ((SAPConnection) nsrResource.getConfiguration());
				break;
			}
		}
		return sapConnection;
	}

	/**
	 * This method initialises JCo Destination
	 * 
	 * @param conn the SAP connection shared resource
	 * @param logger the logger for errors
	 * @return the JCo destination
	 */
	public static JCoDestination initialize(SAPConnection conn, ILogger logger) {
		// Each setting starts from the value stored on the connection and may be replaced below by
		// a substitution binding.
		Properties destProperties = new Properties();
		String connTypeValue = conn.getConnType();
		String appServerValue = conn.getAppServer();
		String systemNumberValue = conn.getSystemNumber();
		String clientValue = conn.getClient();
		String userNameValue = conn.getUserName();
		String passwordValue = conn.getPassword();
		String languageCode = conn.getLanguageCode();
		// The default "E" is applied before the bindings are read, so a bound language code still
		// replaces it.
		if (languageCode == null) {
			languageCode = "E"; //$NON-NLS-1$
		}
		String systemNameValue = conn.getSystemName();
		String msgServerValue = conn.getMsgServer();
		String groupNameValue = conn.getGroupName();

		String snc_modeValue = conn.getSnc_mode();
		String snc_partnernameValue = conn.getSnc_partnername();
		String snc_qopValue = conn.getSnc_qop();
		String snc_libValue = conn.getSnc_lib();

		EList<SubstitutionBinding> sap_substvars = conn.getSubstitutionBindings();
		// A binding links one connection attribute, named by its template, to a module property;
		// the property's resolved value replaces the stored value. For example, a binding whose
		// template is the app-server attribute name sets appServerValue from the property named by
		// propName. Templates that match no branch are ignored.
		for (SubstitutionBinding substitutionBinding : sap_substvars) {
			String propName = substitutionBinding.getPropName();
			String templateName = substitutionBinding.getTemplate();

			if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__APP_SERVER.getName())) {
				appServerValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);

			} else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NUMBER.getName())) {

				systemNumberValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);

			} else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__CLIENT.getName())) {

				clientValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);

			} else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__USER_NAME.getName())) {

				userNameValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);

			} else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__PASSWORD.getName())) {

				passwordValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);

			} else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SYSTEM_NAME.getName())) {

				systemNameValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);

			} else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__MSG_SERVER.getName())) {

				msgServerValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);

			} else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__GROUP_NAME.getName())) {

				groupNameValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);

			} else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_MODE.getName())) {

				snc_modeValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);

			} else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_PARTNERNAME.getName())) {

				snc_partnernameValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);

			} else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_QOP.getName())) {

				snc_qopValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);

			} else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__SNC_LIB.getName())) {

				snc_libValue = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);

			} else if (templateName.equals(SapconnectionPackage.Literals.SAP_CONNECTION__LANGUAGE_CODE.getName())) {

				languageCode = ModelHelper.INSTANCE.getModulePropertyValue(conn, propName);
			}
		}

		// The connection type is compared case-insensitively against the four CLIENT_CONN_TYPE
		// entries; a type matching none of them leaves destProperties empty.
		if (connTypeValue.equalsIgnoreCase(SchemaUpdateHelper.CLIENT_CONN_TYPE[0])) {
			try {
				// If decryption fails the error is logged and the stored password value is used
				// unchanged.
				passwordValue = unobfuscate(passwordValue);
			} catch (AXSecurityException e) {
				logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// A dedicated application server is addressed directly by host and system number.
			destProperties.setProperty("jco.client.ashost", appServerValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.sysnr", systemNumberValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.client", clientValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.user", userNameValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.passwd", passwordValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.lang", languageCode); //$NON-NLS-1$
		} else if (connTypeValue.equalsIgnoreCase(SchemaUpdateHelper.CLIENT_CONN_TYPE[1])) {
			try {
				passwordValue = unobfuscate(passwordValue);
			} catch (AXSecurityException e) {
				logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// Load balancing replaces host and system number with a message server, logon group
			// and system name.
			destProperties.setProperty("jco.client.group", groupNameValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.r3name", systemNameValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.mshost", msgServerValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.client", clientValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.user", userNameValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.passwd", passwordValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.lang", languageCode); //$NON-NLS-1$
		} else if (connTypeValue.equalsIgnoreCase(SchemaUpdateHelper.CLIENT_CONN_TYPE[2])) {
			try {
				passwordValue = unobfuscate(passwordValue);
			} catch (AXSecurityException e) {
				logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// SNC uses the direct-server keys plus the four snc_* settings.
			destProperties.setProperty("jco.client.ashost", appServerValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.sysnr", systemNumberValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.snc_mode", snc_modeValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.snc_partnername", snc_partnernameValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.snc_qop", snc_qopValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.snc_lib", snc_libValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.client", clientValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.user", userNameValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.passwd", passwordValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.lang", languageCode); //$NON-NLS-1$

		} else if (connTypeValue.equalsIgnoreCase(SchemaUpdateHelper.CLIENT_CONN_TYPE[3])) {
			try {
				passwordValue = unobfuscate(passwordValue);
			} catch (AXSecurityException e) {
				logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
			}
			// SNC with load balancing combines the message-server keys with the snc_* settings.
			destProperties.setProperty("jco.client.mshost", msgServerValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.group", groupNameValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.r3name", systemNameValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.snc_mode", snc_modeValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.snc_partnername", snc_partnernameValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.snc_qop", snc_qopValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.snc_lib", snc_libValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.client", clientValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.user", userNameValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.passwd", passwordValue); //$NON-NLS-1$

			destProperties.setProperty("jco.client.lang", languageCode); //$NON-NLS-1$

		}

		JCoDestination testDestination = null;

		try {
			// The same destination name is used on every call, so each initialize registers its
			// properties under this name before looking the destination up.
			String destName = "SAPTest"; //$NON-NLS-1$

			SAPDestinationDataProvider dataProvider = null;

			dataProvider = SAPDestinationDataProvider.getDestinationDataProvider();

			dataProvider.changeProperties(destName, destProperties);

			testDestination = JCoDestinationManager.getDestination(destName);

			// ping checks that the system is reachable; if it throws, the error is logged but the
			// destination already obtained is still returned, whereas a failure in getDestination
			// leaves the result null.
			testDestination.ping();

		} catch (JCoException ex) {
			logMsg(logger, "ERROR", "postmigration.exception", new Object[] {ex.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
		}
		return testDestination;
	}

	/**
	 * Null passes through; only a value carrying the engine's encryption prefix is decrypted, and
	 * any other value is returned as it is.
	 */
	private static String unobfuscate(String password) throws AXSecurityException {
		if (password != null) {
			if (ObfuscationEngine.hasEncryptionPrefix(password)) {
				password = String.valueOf(ObfuscationEngine.decrypt(password));
			}
		}
		return password;
	}

	/**
	 * Starts the numbering at 1; a prefix not yet present as a key in nsMap is returned unchanged.
	 */
	public static String generateUniquePrefix(Map<String, String> nsMap, String bw6Prefix) {
		int count = 1;
		String ubw6Prefix = generateUniquePrefix(nsMap, bw6Prefix, count);
		if (ubw6Prefix != null) {
			return ubw6Prefix;
		} else {
			return bw6Prefix;
		}
	}

	private static String generateUniquePrefix(Map<String, String> nsMap, String bw6Prefix, int count) {
		// Suffixes are appended to the already-suffixed prefix: with "tns" and "tns1" both taken,
		// "tns" becomes "tns1" (count 2), then "tns12", which is returned if free.
		String processNsPrefix = nsMap.get(bw6Prefix);
		if (processNsPrefix != null) {
			bw6Prefix = bw6Prefix + (count++);
			return generateUniquePrefix(nsMap, bw6Prefix, count);
		} else {
			return bw6Prefix;
		}
	}

	/**
	 * Keys are full attribute names such as "xmlns:tns" mapped to their values; ordinary
	 * attributes of the element are included as well.
	 */
	public static Map<String, String> getPrefixNamespaceMap(Element element) {
		Map<String, String> prefixNSMap = new HashMap<String, String>();
		NamedNodeMap map = element.getAttributes();
		for (int iattr = 0; iattr < map.getLength(); iattr++) {
			Attr attr = (Attr) map.item(iattr);
			prefixNSMap.put(attr.getNodeName(), attr.getNodeValue());
		}
		return prefixNSMap;
	}

	/**
	 * Nothing is logged when type or template is null, and a type other than INFO, WARN, DEBUG or
	 * ERROR is dropped silently.
	 */
	public static void logMsg(ILogger logger, String type, String template, Object[] params) {
		if (null != type && null != template) {

			String msg = Messages.getString(template);

			// The template text is run through MessageFormat only when parameters are given, so
			// {0}-style placeholders stay literal otherwise.
			if (null != params && params.length > 0) {
				msg = MessageFormat.format(Messages.getString(template), params);
			}
			switch (type) {
			case "INFO": //$NON-NLS-1$
				logger.info(msg);
				break;
			case "WARN": //$NON-NLS-1$
				logger.warn(msg);
				break;
			case "DEBUG": //$NON-NLS-1$
				logger.debug(msg);
				break;
			case "ERROR": //$NON-NLS-1$
				logger.error(msg);
				break;

			}
		}
	}

	/**
	 * Returns true when an existing import already covers the namespace or the schema location, so
	 * the caller can avoid adding a second one.
	 */
	public static boolean checkIfImportExists(Element root, String expectedNamespace, String expectedSchemaLocation) {
		boolean exists = false;

		NodeList nodes = root.getChildNodes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
            // Only direct children of root whose node name is literally "xsd:import" are examined;
            // an import written with another prefix does not match.
            if(node.getNodeName().equals("xsd:import")) { //$NON-NLS-1$
            	if(node.getAttributes() != null) {
            		NamedNodeMap nodeMap = node.getAttributes();
            		if(nodeMap.getNamedItem("namespace") != null && nodeMap.getNamedItem("schemaLocation") != null) {
            			Node namespaceNode = nodeMap.getNamedItem("namespace");
                        Node schemaLocationNode = nodeMap.getNamedItem("schemaLocation");
                        
                        String namespaceValue = namespaceNode.getTextContent();
                        String schemaLocationValue = schemaLocationNode.getTextContent();
                        
                        // A match on either the namespace or the location is enough.
                        if(namespaceValue.equals(expectedNamespace) || schemaLocationValue.equals(expectedSchemaLocation)) {
                        	exists = true;
                        	break;
                        }
            		}
            	}
            }
			
		}

		return exists;
	}

	/**
	 * Looks up the connection named in the entry, opens a destination, lists the IDoc types from
	 * SAP, picks the one matching the entry's new schema name and hands it to IDocXSDBuilder. If
	 * no connection or destination is available, or no type matches, no schema is built.
	 */
	public static void fetchSAPIDocSchema(IProject project, Map.Entry<String, JsonSchemaInfo> entry, ILogger logger) {
		SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project,
				entry.getValue().getSharedResourceName());
		if (sapConnection != null) {
			JCoDestination destination = SchemaUpdateHelper.initialize(sapConnection, logger);
			IDocObj idoc = null;
			if (destination != null) {
				try {
					JCoRepository repo = destination.getRepository();
					JCoFunction function = null;
					// This function returns basic types in table PT_IDOCTYPES and extended types
					// in PT_EXTTYPES, read further below.
					function = repo.getFunction("IDOCTYPES_LIST_WITH_MESSAGES"); //$NON-NLS-1$

					function.getImportParameterList().setValue("PI_APPLREL", ""); //$NON-NLS-1$

					function.getImportParameterList().setValue("PI_RELEASE", " "); //$NON-NLS-1$

					function.execute(destination);

					JCoParameterList tableParameterList = function.getTableParameterList();
					JCoTable basicIDOCTypes = null;

					JCoTable extendedIDOCTypes = null;
					// Names stored with "__SLASH__" are turned back into SAP names with slashes,
					// e.g. "ZNS__SLASH__ORDERS" becomes "ZNS/ORDERS", and the result is compiled
					// as a regular expression.
					String fetchName = entry.getValue().getNewSchemaName();
					if (entry.getValue().getNewSchemaName().contains("__SLASH__")) { //$NON-NLS-1$
						fetchName = entry.getValue().getNewSchemaName().replace("__SLASH__", "/"); //$NON-NLS-1$ //$NON-NLS-2$
					}
					// Pattern Obj for search criteria
					Pattern patternObj = Pattern.compile(fetchName);

					if (tableParameterList != null) {
						basicIDOCTypes = tableParameterList.getTable("PT_IDOCTYPES"); //$NON-NLS-1$
						extendedIDOCTypes = tableParameterList.getTable("PT_EXTTYPES"); //$NON-NLS-1$
					}

					// Search the string with Basic IDOC Types
					do {
						// The do-while reads the current row before advancing, and matches()
						// requires the whole IDOCTYP to match; the loop runs through all rows, so
						// a later matching row replaces an earlier one.
						String basicType = basicIDOCTypes.getString("IDOCTYP"); //$NON-NLS-1$
						Matcher matcher = patternObj.matcher(basicType);
						if (matcher.matches()) {
							String description = basicIDOCTypes.getString("DESCRP"); //$NON-NLS-1$
							idoc = new IDocObj(basicType, basicType, "", description); //$NON-NLS-1$
						}
					} while (basicIDOCTypes.nextRow());

					// If not found in Basic IDOC Types, search in Extended IDOC Types
					if (idoc == null && extendedIDOCTypes.getNumRows() > 0) {
						// The getNumRows check above lets this do-while read a row only when one
						// exists. Each candidate is IDOCTYP and CIMTYP joined by a hyphen, e.g.
						// "ORDERS05" and "ZORD" give "ORDERS05-ZORD", which also becomes the
						// display name.
						do {
							String matchType = extendedIDOCTypes.getString("IDOCTYP") + "-" //$NON-NLS-1$ //$NON-NLS-2$
									+ extendedIDOCTypes.getString("CIMTYP"); //$NON-NLS-1$
							String basicType = extendedIDOCTypes.getString("IDOCTYP"); //$NON-NLS-1$
							Matcher matcher = patternObj.matcher(matchType);
							if (matcher.matches()) {
								String extType = extendedIDOCTypes.getString("CIMTYP"); //$NON-NLS-1$
								String description = extendedIDOCTypes.getString("DESCRP"); //$NON-NLS-1$
								String displayName = basicType + "-" + extType; //$NON-NLS-1$

								// create IDocObj object
								idoc = new IDocObj(displayName, basicType, extType, description);
							}
						} while (extendedIDOCTypes.nextRow());
					}

				} catch (JCoException e) {
					logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
				}
				// call to build schemas
				if (idoc != null) {
					// Reached only when a type matched; if the JCo call above threw, idoc is still
					// null and this step is skipped. Build errors are logged, not rethrown.
					IDocXSDBuilder bld = new IDocXSDBuilder(destination, idoc, null,
							entry.getValue().getSharedResourceName(), project, sapConnection.getSapConnAlias());
					try {
						bld.parseSchema();
					} catch (JCoException e) {
						logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
					} catch (NullIDocException | IllegalStateException e) {
						logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
					}
				}
			}
		}
	}

	/**
	 * Returns the prefix bound to expectedNamespace on root, or for process files one taken from
	 * or added to the process namespace map. For XSD files with no such declaration the result is
	 * null.
	 */
	public static String getPrefix(org.eclipse.bpel.model.Process process, Element root, String expectedNamespace,
			boolean isXsdFile) {
		String prefix = null;
		NamedNodeMap nodes = root.getAttributes();
		for (int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			// For an attribute xmlns:sap whose value equals the namespace, "xmlns:sap" splits to
			// "sap"; a default "xmlns" declaration has no colon and is skipped.
			if (node.getNodeValue().equals(expectedNamespace)) {
				String prefixWithNS = node.getNodeName();
				if (prefixWithNS.contains(":")) { //$NON-NLS-1$
					prefix = prefixWithNS.split(":")[1]; //$NON-NLS-1$
					break;
				}
			}
		}

		if (prefix == null && !isXsdFile) {
			INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);

			if (!nsMap.containsValue(expectedNamespace)) {
				// The namespace is new to the process, so a fresh prefix based on "tns" is
				// generated and registered in the process map, which changes the process model.
				prefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns"); //$NON-NLS-1$
				nsMap.put(prefix, expectedNamespace);
			} else {
				// The namespace is already declared, so the first prefix mapped to it is reused.
				prefix = nsMap.getReverse(expectedNamespace).get(0);
			}
		}
		return prefix;
	}

	/**
	 * Builds the RFC schema named by the entry through RFCSchemaBuilder, using a destination made
	 * from the entry's shared resource, then saves the project's working copy.
	 */
	public static void fetchSAPRFCSchemas(IProject project, ILogger logger, Map.Entry<String, JsonSchemaInfo> entry) {
		SAPConnection sapConnection = SchemaUpdateHelper.getSAPConnectionResource(project,
				entry.getValue().getSharedResourceName());

		if (sapConnection != null) {
			JCoDestination destination = SchemaUpdateHelper.initialize(sapConnection, logger);
			if (destination != null) {
				try {
					JCoRepository repo = destination.getRepository();
					// The new schema name is passed as the function name to build; JCo errors from
					// the repository or the build are logged.
					RFCSchemaBuilder rfcSchemaBuilder = new RFCSchemaBuilder(repo, entry.getValue().getNewSchemaName(),
							null, entry.getValue().getSharedResourceName(), destination, project);
					rfcSchemaBuilder.parseRFCSchema();
				} catch (JCoException e) {
					logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
			// The save runs whenever the connection was found, even if no destination could be
			// made, and only when the working copy has unsaved changes.
			WorkingCopy workingCopy = XpdResourcesPlugin.getDefault().getWorkingCopy(project);
			if (workingCopy != null && workingCopy.isWorkingCopyDirty()) {
				try {
					workingCopy.save();
				} catch (IOException e) {
					logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}

	}

	/**
	 * Serializes the DOM to schemaFile with four-space indentation, then refreshes the matching
	 * workspace file so Eclipse sees the new content. Transformer and refresh failures are logged,
	 * not thrown.
	 */
	public static void writeToFile(Document fileDoc, File schemaFile, ILogger logger) {
		TransformerFactory factory = TransformerFactory.newInstance();
		Transformer tran;
		try {
			tran = factory.newTransformer();
			// This output property is specific to the Xalan-based transformer; INDENT alone does
			// not fix the indent width.
			tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4"); //$NON-NLS-1$ //$NON-NLS-2$
			tran.setOutputProperty(OutputKeys.INDENT, "yes"); //$NON-NLS-1$
			DOMSource domSource = new DOMSource(fileDoc);
			tran.transform(domSource, new StreamResult(schemaFile));
			IWorkspace workspace = ResourcesPlugin.getWorkspace();
			IPath location = Path.fromOSString(schemaFile.getAbsolutePath());
			// The absolute file path is mapped back to a workspace resource so that refreshLocal
			// can sync just this one file, at depth zero.
			IFile ifile = workspace.getRoot().getFileForLocation(location);
			try {
				ifile.refreshLocal(IFile.DEPTH_ZERO, null);
			} catch (CoreException e) {
				logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
			}
		} catch (TransformerConfigurationException e) {
			logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (TransformerException e) {
			logMsg(logger, "ERROR", "postmigration.exception", new Object[] {e.getMessage()}); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
}
