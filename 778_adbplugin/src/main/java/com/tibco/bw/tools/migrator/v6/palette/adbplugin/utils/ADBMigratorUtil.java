/*
 * Static helpers for migrating ADB plugin activities and connections into the v6 project model.
 * They turn source values into JDBC URLs and driver class names, and resolve %%name%% references
 * against the migration context's global variables into composite properties, substitution
 * variables and process properties. They also find the ADB shared resource and wrapper schemas in
 * the target project and build Mapper activities inside a BPEL flow. The only shared state is
 * servicesList, which addResourceServiceMap fills and checkIfResourceServiceMapIsPresent reads.
 * addToComposite, setModulePropertyForActivity and createMapperActivity cast the context to
 * IMigrationContextExtension, so that context must implement it.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.utils;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.core.design.registry.model.BWActivityModelRegistry;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.registry.activitymodel.BWActivityModelExtension;
import com.tibco.bw.design.api.BWActivityModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesFactory;
import com.tibco.bw.palette.generalactivities.model.GeneralActivitiesPackage;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.sharedresource.adbplugin.model.adbplugin.ADBPluginConnection;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.JdbcDataSource;
import com.tibco.bw.sharedresource.jdbc.model.jdbc.NonXaConnection;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.pe.model.ActivityDefinition;
import com.tibco.pe.model.ActivityReport;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.nodes.Element;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class ADBMigratorUtil
{

	public static final String ADB_CONNECTION_RESOURCE_DEFAULT_NAME = "adbConfigProperty";

	/**
	 * Activity type id handed to BWProcessBuilder.createBxActivity when createMapperActivity
	 * builds the Mapper activity.
	 */
	static final String			MapperActivityId			= "bw.generalactivities.mapper";
	
	/**
	 * Shared, mutable, static list of resource-to-service pairs, each stored as its own
	 * single-entry map. Duplicates are kept, and nothing in this class removes entries, so pairs
	 * persist across calls for the life of the class.
	 */
	public static List<Map<String,String>> servicesList = new ArrayList<Map<String, String>>();
	
	public static void  addResourceServiceMap (String resourceName,String serviceName) {
		// A fresh map per call keeps one pair per list entry, which is the layout
		// checkIfResourceServiceMapIsPresent expects when it reads the key of each map.
		Map <String,String>  reqRespServicesMap = new HashMap<String,String> ();
		reqRespServicesMap.put(resourceName, serviceName);
		servicesList.add(reqRespServicesMap);		
	}
	
	public static boolean checkIfResourceServiceMapIsPresent(String resourceNameActivity, String serviceNameActivity) {
		boolean requestResponseFlag = false;
		String resourceName = "";
		String serviceName = "";
		// Linear scan over every stored pair, returning true at the first entry whose resource and
		// service both match ignoring case; false when the list is empty or nothing matches.
		for(int i=0;i<servicesList.size();i++){
			Map<String,String> resourceServiceMap = servicesList.get(i);
		   // Each map holds one entry, so this loop just extracts its single key.
		   for(String key : resourceServiceMap.keySet()){
			   resourceName = key;
			}
			if (resourceName.equalsIgnoreCase(resourceNameActivity)){
				serviceName = servicesList.get(i).get(resourceName);
				if(serviceNameActivity.equalsIgnoreCase(serviceName)) {
					requestResponseFlag = true;
					return requestResponseFlag;
				}
			}
		}
		return requestResponseFlag;
	}
	
	public static final QName		SHAREDRESOURCE_QNAME		= new QName("http://ns.tibco.com/bw/sharedresource/adbplugin", "ADBPluginConnection");

	/**
	 * Gets the i project.
	 *
	 * @param context
	 *            the context
	 * @return the i project
	 */
	public static IProject getIProject(IMigrationContext context)
	{
		// The project name is taken as the last path segment of the target directory, splitting on
		// either slash or backslash. For example, C:\work\MyProj gives MyProj. Because split drops
		// trailing empty strings, a trailing separator still yields MyProj.
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		String[] arrayOfStrings = context.getTargetProjectDir().split("[/\\\\]");
		IProject proj = root.getProject(arrayOfStrings[arrayOfStrings.length - 1]);
		return proj;
	}

	/**
	 * Gets the config property value.
	 *
	 * @param activityReport
	 *            the activity report
	 * @param expandedName
	 *            the expanded name
	 * @return the config property value
	 */
	public static String getConfigPropertyValue(ActivityReport activityReport, ExpandedName expandedName)
	{

		String property = null;
		ActivityDefinition def = activityReport.getActivityDefinition();
		// Walks every child of the activity's properties element and keeps the last one whose name
		// matches, so a repeated property returns its final value; null if none matches.
		Iterator it = def.getProperties().getChildren();
		while (it.hasNext())
		{

			Element elem = (Element) it.next();
			if (elem.getName().equals(expandedName))
			{
				property = elem.getStringValue();
			}

		}
		return property;
	}

	/**
	 * Gets the json file.
	 *
	 * @param context
	 *            the context
	 * @return the json file
	 */
	public static File getJSONFile(IMigrationContext context)
	{

		String projectPath = context.getSourceProjectDir();
		// Builds sourceDir + separator + adapter2plugin.json without checking that the file
		// exists; callers must test it themselves.
		String jsonPath = new StringBuilder(String.valueOf(projectPath)).append(File.separator).append("adapter2plugin.json").toString();
		File jsonFile = new File(jsonPath);
		return jsonFile;

	}

	/**
	 * Unobfuscate.
	 *
	 * @param password
	 *            the password
	 * @return the string
	 * @throws AXSecurityException
	 *             the AX security exception
	 */
	public static String unobfuscate(String password) throws AXSecurityException
	{
		if (null != password && ObfuscationEngine.hasEncryptionPrefix(password))
		{
			password = String.valueOf(ObfuscationEngine.decrypt(password));
		}
		return password;
	}

	/**
	 * Gets the vendor specific db URL.
	 *
	 * @param URL
	 *            the url
	 * @param vendor
	 *            the vendor
	 * @param vendorID
	 *            the vendor id
	 * @return the vendor specific db URL
	 */
	public static String getVendorSpecificDBURL(String URL, String vendor, String vendorID)
	{

		// Starts from the input URL so that vendors without a case, and cases whose tests fail,
		// return it unchanged. Because it switches on vendor, a null vendor throws
		// NullPointerException.
		String updatedURL = URL;
		switch (vendor)
		{
		case "Oracle":
			// indexOf(...) > 0 skips a match at position 0, and replace changes every occurrence,
			// not just the first.
			if (URL.indexOf("SID") > 0)
			{
				updatedURL = URL.replace("SID", "ServiceName");
			}
			break;
		case "PostgreSQL":
			updatedURL = getPostgresURL(updatedURL);
			break;
		case "DB2":
			// The first and third tests look at the original URL while the second looks at the
			// partly rewritten one. These matches are case-sensitive, so locationName and
			// databaseName are each handled separately.
			if (URL.indexOf("locationName") > 0)
			{
				updatedURL = URL.replace("locationName", "DatabaseName");
			}
			if (updatedURL.indexOf("packageName") > 0)
			{
				// Cuts the whole ;packageName=... segment out of the URL rather than renaming it.
				updatedURL = removePropertyWithValue(updatedURL, "packageName");
			}
			if (URL.indexOf("databaseName") > 0)
			{
				updatedURL = updatedURL.replace("databaseName", "DatabaseName");
			}

			break;
		case "Microsoft SQL Server":
			if (URL.indexOf("databaseName") > 0)
			{
				updatedURL = URL.replace("databaseName", "DatabaseName");
			}
			// For vendor id 96 the gartetec: prefix is also stripped, pairing with the Microsoft
			// driver that getJDBCDriver picks for the same id.
			if (vendorID.equalsIgnoreCase("96"))
			{
				updatedURL = updatedURL.replace("gartetec:", "");
			}

			break;

		default:
			break;
		}

		return updatedURL;

	}

	private static String getPostgresURL(String url)
	{

		String remainingURLwithDBName = "";
		if (url.contains("jdbc:postgresql://"))
		{
			url = url.replace("jdbc:postgresql://", "");
			remainingURLwithDBName = url;
		}
		int startIndex = url.indexOf("/");
		String serverPort = url.substring(0, startIndex);

		remainingURLwithDBName = url.substring(startIndex + 1);

		url = "jdbc:gartetec:postgresql://" + serverPort + ";" + "DatabaseName" + "=" + remainingURLwithDBName;
		return url;
	}

	/**
	 * Removes the segment that starts with ;property and runs up to the next semicolon or the end.
	 * For example, with packageName, a:1;packageName=P;x=1 becomes a:1;x=1, and a:1;packageName=P
	 * becomes a:1.
	 */
	private static String removePropertyWithValue(String url, String property)
	{

		int startIndex = url.indexOf(";" + property);

		String subString = url.substring(startIndex + 1);

		String stringToBeReplaced = null;

		if (!subString.contains(";"))
		{
			stringToBeReplaced = ";" + subString;
		}
		else
		{
			int lastIndex = subString.indexOf(";");

			String subString2 = subString.substring(0, lastIndex);
			stringToBeReplaced = ";" + subString2;
		}

		// replace removes every occurrence of the exact segment text, not only the one found at
		// startIndex.
		url = url.replace(stringToBeReplaced, "");
		return url;
	}

	/**
	 * Gets the jDBC driver.
	 *
	 * @param driver
	 *            the driver
	 * @param vendor
	 *            the vendor
	 * @param vendorID
	 *            the vendor id
	 * @return the jDBC driver
	 */
	public static String getJDBCDriver(String driver, String vendor, String vendorID)
	{
		// Vendors without a case get an empty string, not null. As with the URL helper, a null
		// vendor throws NullPointerException on the switch.
		String jdbcDriver = "";
		switch (vendor)
		{
		case "Oracle":
		case "DB2":
		case "MySQL":
			jdbcDriver = driver;
			break;

		case "PostgreSQL":
			jdbcDriver = "gartetec.jdbc.postgresql.PostgreSQLDriver";
			break;

		case "Microsoft SQL Server":
			// Only vendor id 96 swaps in the Microsoft SQL Server driver class; other SQL Server
			// ids keep the driver supplied by the caller.
			if (vendorID.equalsIgnoreCase("96"))
			{
				jdbcDriver = "com.microsoft.sqlserver.jdbc.SQLServerDriver";
			}
			else
			{
				jdbcDriver = driver;
			}

			break;

		default:
			break;
		}

		return jdbcDriver;

	}

	/**
	 * Gets the source project dir.
	 *
	 * @param context
	 *            the context
	 * @return the source project dir
	 */
	public static String getSourceProjectDir(IMigrationContext context)
	{
		return context.getSourceProjectDir();
	}

	/**
	 * Gets the file.
	 *
	 * @param filePath
	 *            the file path
	 * @return the file
	 */
	public static File getFile(String filePath)
	{
		File sourceFile = null;
		// Null or empty paths return null instead of a File, which ifFileExists relies on to
		// answer false.
		if (null != filePath && !filePath.isEmpty())
		{
			// The string is run through an EMF URI and an Eclipse Path before being turned into a
			// java.io.File.
			URI uri = URI.createURI(filePath);
			IPath sourcepath = new Path(uri.toString());
			sourceFile = sourcepath.toFile();
		}

		return sourceFile;
	}

	/**
	 * If file exists.
	 *
	 * @param filePath
	 *            the file path
	 * @return true, if successful
	 */
	public static boolean ifFileExists(String filePath)
	{
		File file = getFile(filePath);
		if (null != file)
		{
			return file.exists();
		}
		return false;
	}

	/**
	 * Checks if is valid string.
	 *
	 * @param str
	 *            the str
	 * @return true, if is valid string
	 */
	public static boolean isValidString(String str)
	{

		// True only when the string has at least one non-whitespace character; isEmpty below
		// returns the exact opposite.
		if (null != str && !str.trim().isEmpty())
		{
			return true;
		}

		return false;
	}

	/**
	 * Adds the module prop to resource.
	 *
	 * @param context
	 *            the context
	 * @param eObject
	 *            the e object
	 * @param property
	 *            the property
	 * @param resourceEAttribute
	 *            the resource e attribute
	 * @param attrType
	 *            the attr type
	 * @return true, if successful
	 */
	public static boolean addModulePropToResource(IMigrationContext context, EObject eObject, String property, EAttribute resourceEAttribute, QName attrType)
	{
		// Returns false and changes nothing unless MigrationUtils reports the value as a global
		// variable reference. Otherwise it ensures a composite entry exists and binds the resource
		// attribute to a module property, then returns true.
		if (MigrationUtils.isGlobalVariableReference(property))
		{
			// Default module property name: the markers are stripped and slashes become dashes.
			// For example, %%DB/URL%% gives DB-URL, and jdbc:%%HOST%%:%%PORT%% gives
			// jdbc:HOST:PORT.
			String modulePropName = property.replaceAll("%%", "");
			if (modulePropName.contains("/"))
			{
				modulePropName = modulePropName.replace("/", "-");
			}
			Pattern p = Pattern.compile("%%(.*?)%%"); // the pattern to search
														// for

			Matcher matcher = p.matcher(property);

			if (matcher.find())
			{
				// Now create a new pattern with a Matcher again :-(

				p = Pattern.compile("%%(.*?)%%");
				matcher = p.matcher(property);
				// The non-greedy pattern visits each %%name%% in order. A value that is exactly
				// one reference is handled differently from a value that mixes references with
				// other text.
				while (matcher.find())
				{
					String group = matcher.group(1);
					// Whole-value reference whose variable exists: the value becomes the
					// variable's default, and the property name becomes the variable name with a
					// leading slash when it contains one. For example, DB/URL becomes /DB/URL. If
					// the variable is missing, the dash form and the raw %%...%% value are kept.
					if (property.equals(new StringBuilder("%%").append(group).append("%%").toString()))
					{

						IBw5GlobalVariables gvs = context.getGlobalVariables();
						IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
						if (null != gv)
						{
							property = property.replace(new StringBuilder("%%").append(group).append("%%").toString(), gv.getDefaultValue());
							modulePropName = group;
							if (modulePropName.contains("/") && !modulePropName.startsWith("/"))
							{
								modulePropName = new StringBuilder("/").append(modulePropName).toString();
							}
						}

					}
					else
					{
						// Embedded reference: its text is replaced by the variable's default, and
						// that variable gets its own composite entry when no module property named
						// after it exists yet.
						IBw5GlobalVariables gvs = context.getGlobalVariables();
						IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
						if (null != gv)
						{
							String propName = group;
							property = property.replace(new StringBuilder("%%").append(group).append("%%").toString(), gv.getDefaultValue());

							ModuleProperty moduleProp = ModelHelper.INSTANCE.getModuleProperty(getIProject(context), gv.getName());
							if (null == moduleProp)
							{

								addToComposite(context, propName, gv.getDefaultValue(), attrType);

							}
						}

					}
				}
			}

			// By this point property holds the resolved value, which the composite entry takes;
			// the lookup goes by the module property name.
			ModuleProperty moduleProp = ModelHelper.INSTANCE.getModuleProperty(getIProject(context), modulePropName);
			// Adding only when no module property of that name exists keeps repeated migrations of
			// the same value from creating duplicates.
			if (null == moduleProp)
			{

				addToComposite(context, modulePropName, property, attrType);

			}

			// The binding ties the attribute, named by resourceEAttribute, to the module property,
			// so the resource reads its value from the property at run time.
			SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();

			substitutionBinding.setPropName(modulePropName);
			substitutionBinding.setTemplate(resourceEAttribute.getName());

			// The binding is attached only to ADB connections, JDBC data sources and non-XA
			// connections. For any other object it is built and then dropped, yet the method still
			// returns true.
			if (eObject instanceof ADBPluginConnection)
			{
				ADBPluginConnection adbConfig = (ADBPluginConnection) eObject;
				adbConfig.getSubstitutionBindings().add(substitutionBinding);
			}

			if (eObject instanceof JdbcDataSource)
			{
				JdbcDataSource jdbcDataSource = (JdbcDataSource) eObject;
				jdbcDataSource.getSubstitutionBindings().add(substitutionBinding);
			}

			if (eObject instanceof NonXaConnection)
			{
				NonXaConnection jdbcConnection = (NonXaConnection) eObject;
				jdbcConnection.getSubstitutionBindings().add(substitutionBinding);
			}
			return true;
		}
		return false;
	}

	/**
	 * Adds the to composite.
	 *
	 * @param context
	 *            the context
	 * @param modulePropName
	 *            the module prop name
	 * @param modulePropVal
	 *            the module prop val
	 * @param attrType
	 *            the attr type
	 */
	public static void addToComposite(IMigrationContext context, String modulePropName, String modulePropVal, QName attrType)
	{
		// Throws ClassCastException if the context does not also implement
		// IMigrationContextExtension.
		IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) context;
		Composite composite = migrationContextExt.getApplicationComposite();
		// Guarded by the composite's existing property name, so a second call with the same name
		// changes nothing. The first call's value and type win.
		if (null == composite.getProperty(modulePropName))
		{
			SvarmodelFactory factory = SvarmodelFactory.eINSTANCE;
			SubstitutionVariables substitutionVariables = migrationContextExt.getSubstitutionVariables();
			// A substitution variable and a composite property are created together, with the same
			// name and default value, so the two models stay in step.
			SubstitutionVariable substitutionVariable = factory.createSubstitutionVariable();
			substitutionVariable.setName(modulePropName);
			substitutionVariable.setType(getSubstitutionTypeFromQName(attrType));
			substitutionVariable.setDefaultValue(modulePropVal);
			substitutionVariables.getSubstitutionVariables().add(substitutionVariable);

			CompositeProperty compositeProperty = BWCompositePropertyHelper.INSTANCE.createAMFCompositeProperty(modulePropName, attrType);
			compositeProperty.setSimpleValue(modulePropVal);
			composite.getProperties().add(compositeProperty);
		}

	}

	private static SubstitutionDataType getSubstitutionTypeFromQName(QName attrType)
	{
		// Unrecognised types fall back to a string literal. Because equals is called on attrType,
		// a null type throws NullPointerException.
		SubstitutionDataType dataType = SubstitutionDataType.STRING_LITERAL;
		if (attrType.equals(PropertyTypeQnameConstants.STRING_PRIMITIVE))
		{

			dataType = SubstitutionDataType.STRING_LITERAL;

		}
		else if (attrType.equals(PropertyTypeQnameConstants.INTEGER_PRIMITIVE))
		{
			dataType = SubstitutionDataType.INTEGER_LITERAL;
		}
		else if (attrType.equals(PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE))
		{
			dataType = SubstitutionDataType.BOOLEAN_LITERAL;
		}
		else if (attrType.equals(PropertyTypeQnameConstants.PASSWORD_PRIMITIVE))
		{
			dataType = SubstitutionDataType.V5X_PASSWORD_LITERAL;

		}
		return dataType;
	}

	/**
	 * Checks if is empty.
	 *
	 * @param str
	 *            the str
	 * @return true, if is empty
	 */
	public static boolean isEmpty(String str)
	{
		if (null == str || str.trim().equals(""))
		{
			return true;
		}
		return false;

	}

	/**
	 * Gets the parsed file.
	 *
	 * @param file
	 *            the file
	 * @return the parsed file
	 */
	public static XiNode getParsedFile(File file)
	{
		XiNode doc = null;
		InputStream inputStream = null;

		// A null file, or any missing-file, encoding, parse or I/O failure, yields null after the
		// stack trace is printed; no exception reaches the caller.
		if (null != file)
		{
			try
			{

				inputStream = new FileInputStream(file);

				DefaultXiParser parser = (DefaultXiParser) XiParserFactory.newInstance();
				// The file is always decoded as UTF-8, whatever encoding its XML declaration
				// names.
				Reader reader = new InputStreamReader(inputStream, "UTF-8");
				InputSource is = new InputSource(reader);
				is.setEncoding("UTF-8");
				doc = parser.parse(is);

			}
			catch (FileNotFoundException e)
			{
				e.printStackTrace();
			}
			catch (UnsupportedEncodingException e)
			{
				e.printStackTrace();
			}
			catch (SAXException e)
			{
				e.printStackTrace();
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
			finally
			{
				// Closing the underlying stream in finally releases the file handle on both the
				// success and the failure paths.
				if (inputStream != null)
				{
					try
					{
						inputStream.close();
					}
					catch (IOException e)
					{
						e.printStackTrace();
					}
				}
			}

		}

		return doc;

	}

	/**
	 * Gets the xi node child.
	 *
	 * @param xiNode
	 *            the xi node
	 * @param expandedName
	 *            the expanded name
	 * @return the xi node child
	 */
	public static XiNode getXiNodeChild(XiNode xiNode, ExpandedName expandedName)
	{
		XiNode childNode = null;

		childNode = XiChild.getChild(xiNode, expandedName);

		return childNode;

	}

	/**
	 * Gets the xi node value.
	 *
	 * @param xiNode
	 *            the xi node
	 * @param expandedName
	 *            the expanded name
	 * @return the xi node value
	 */
	public static String getXiNodeValue(XiNode xiNode, ExpandedName expandedName)
	{

		String nodeValue = null;

		nodeValue = XiChild.getString(xiNode, expandedName);

		return nodeValue;

	}

	/**
	 * Gets the dBMSType.
	 *
	 * @param vendor
	 *            the vendor
	 * @return the dBMSType
	 */
	public static String getDBMSType(String vendor)
	{
		String dbmsType = null;

		// Maps the numeric vendor codes listed here to the vendor names that
		// getVendorSpecificDBURL and getJDBCDriver switch on. Codes 176, 96 and 32 all give
		// Microsoft SQL Server. An unlisted code returns null, and a null code throws
		// NullPointerException.
		switch (vendor)
		{

		case "80":

			dbmsType = "MySQL";
			break;

		case "176":
		case "96":
			dbmsType = "Microsoft SQL Server";
			break;

		case "129":
		case "130":
		case "132":

			dbmsType = "DB2";
			break;

		case "16":
		case "168":
			dbmsType = "Oracle";
			break;

		case "32":
			dbmsType = "Microsoft SQL Server";
			break;

		case "112":

			dbmsType = "PostgreSQL";
			break;

		default:
			break;
		}

		return dbmsType;
	}

	/**
	 * Sets the module property for activity.
	 *
	 * @param migrationContext
	 *            the migration context
	 * @param bw6Act
	 *            the bw6 act
	 * @param eAttr
	 *            the e attr
	 * @param propertyValue
	 *            the property value
	 * @param propertyType
	 *            the property type
	 */
	public static void setModulePropertyForActivity(IMigrationContext migrationContext, EObject bw6Act, EAttribute eAttr, String propertyValue, QName propertyType)
	{

		// A null value is ignored, and nothing is bound.
		if (null != propertyValue)
		{
			Pattern p = Pattern.compile("%%(.*?)%%"); // the pattern to search
													   // for
			Matcher matcher;

			matcher = p.matcher(propertyValue);

			String propertyName = "";
			// Stays true when the value is exactly one %%name%% reference, and also when it has no
			// markers at all. In that last case the whole value is used as the variable name
			// below.
			boolean gvarRefOnly = true;

			if (matcher.find())
			{
				// Now create a new pattern with a Matcher again :-(
				p = Pattern.compile("%%(.*?)%%");
				matcher = p.matcher(propertyValue);
				while (matcher.find())
				{
					String group = matcher.group(1);// match
					// A whole-value reference stops the scan at once, leaving it for the
					// single-variable branch.
					if (propertyValue.equals(new StringBuilder("%%").append(group).append("%%").toString()))
					{
						break;
					}
					// For mixed text the property name is the concatenation of every referenced
					// name. For example, jdbc:%%HOST%%:%%PORT%% gives HOSTPORT, while each
					// reference whose variable exists is replaced by its default in the value.
					propertyName = new StringBuilder(propertyName).append(group).toString();
					gvarRefOnly = false;
					IBw5GlobalVariables gvs = migrationContext.getGlobalVariables();

					IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
					if (null != gv)
					{
						propertyValue = propertyValue.replace(new StringBuilder("%%").append(group).append("%%").toString(), gv.getDefaultValue());
					}
				}
			}

			ProcessProperty processProperty = null;
			if (gvarRefOnly)
			{
				IBw5GlobalVariables gvs = migrationContext.getGlobalVariables();
				// Name derivation for a single reference: for example, %%/DB/conn.User%% gives
				// gvName /DB/conn.User. Dropping dots gives /DB/connUser, stripping the leading
				// slash gives DB/connUser, and slashes become dashes, giving DB-connUser. The
				// variable lookup uses the trimmed gvName.
				String gvName = propertyValue.replace("%%", "");
				propertyName = gvName.replace(".", "");
				if (propertyName.startsWith("/"))
				{
					propertyName = propertyName.substring(1);
				}
				propertyName = propertyName.replace("/", "-");

				IBw5GlobalVariable gv = gvs.getGlobalVariables().get(gvName.trim());

				IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) migrationContext;
				org.eclipse.bpel.model.Process process = migrationContextExt.get6xProcess();
				// A new process property is created on the v6 process, typed from the XSD local
				// name. integer maps to int, boolean to boolean, and everything else, including
				// non-XSD namespaces, to string.
				Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, propertyName);
				if (propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema") && propertyType.getLocalPart().equals("string"))
				{
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("string"));
				}
				else if (propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema") && propertyType.getLocalPart().equals("integer"))
				{
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("int"));
				}
				else if (propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema") && propertyType.getLocalPart().equals("boolean"))
				{
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("boolean"));
				}
				else
				{
					variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("string"));
				}

				BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.getLocalPart().toString(), false);
				// The property's module-property link records the original global variable name,
				// not the dash-form property name.
				BWProcessBuilder.INSTANCE.setPropertyMCP(variable, gvName);

				processProperty = new ProcessProperty(variable.getName(), BWProcessHelper.INSTANCE.getPropertyQName(variable), gvName, true);
				// A composite entry is added only when the global variable exists; the activity
				// binding below is created either way.
				if (null != gv)
				{
					addToComposite(migrationContext, gv.getName(), gv.getDefaultValue(), propertyType);
				}
				MigrationUtils.createAttributeBinding(bw6Act, eAttr.getName(), "moduleProperty", processProperty.getName());

			}
			else
			{
				// For mixed values an existing process property for the resolved value is reused.
				// Only if none is found is a new string-typed one created under the concatenated
				// name.
				processProperty = MigrationUtils.getProcessPropertyForGlobalVariable(migrationContext, propertyValue, eAttr);
				if (processProperty == null)
				{
					processProperty = MigrationUtils.createProcessProperty(migrationContext, propertyName, new QName("http://www.w3.org/2001/XMLSchema", "string"), propertyValue);
				}
				MigrationUtils.createAttributeBinding(bw6Act, eAttr.getName(), "moduleProperty", processProperty.getName());
			}

		}

	}

	public static ADBPluginConnection getADBConnectionResource(IMigrationContext context, String connectionName)
	{

		ADBPluginConnection adbPluginConnection = null;

		String srName = null;

		IProject proj = getIProject(context);

		// Looks through every ADB shared resource in the target project and compares only the text
		// after the last dot of its name, exactly and case-sensitively. For example,
		// com.acme.MyConn matches MyConn. The first match's configuration is returned; null if
		// none matches.
		List<EObject> srOjbects = ModelHelper.INSTANCE.getNamedResources(proj, SHAREDRESOURCE_QNAME);
		for (EObject srOjbect : srOjbects)
		{
			NamedResource nsrResource = (NamedResource) srOjbect;
			String str = nsrResource.getName();
			srName = str.substring(str.lastIndexOf(".") + 1);
			if (srName.equals(connectionName))
			{
				adbPluginConnection = (ADBPluginConnection) nsrResource.getConfiguration();
				break;
			}

		}
		return adbPluginConnection;

	}
	
	public static Activity createMapperActivity(IMigrationContext context, org.eclipse.bpel.model.Process process, Flow flow, ActivityReport activityReport,
			String schemaName, String wrapperClassName, String schemaType)
	{
		Activity newActivity = null;

		String activityName = activityReport.getName().trim();
		GeneralActivitiesFactory factory = GeneralActivitiesFactory.eINSTANCE;

		BWActivityModelExtension modelExtension = BWActivityModelRegistry.INSTANCE.getExtension(GeneralActivitiesPackage.eINSTANCE.getMapper());

		BWActivityModelHelper activityModelHelper = modelExtension.getModelHelper();
		Mapper mapper = null;
		// The registered model helper is preferred for creating the Mapper; the plain factory is
		// used only when no helper is registered.
		if (activityModelHelper != null)
		{
			mapper = (Mapper) modelExtension.getModelHelper().createInstance();
		}
		else
		{
			mapper = factory.createMapper();
		}
		ResourceSet resourceSet = context.getResourceSet();
		// When no wrapper schema path can be derived, the schema steps below are skipped and the
		// Mapper keeps no input QName.
		String schemaPath = getWrapperSchemaPath(context, activityReport, schemaName, schemaType);
		Resource schemaResource = null;
		if (schemaPath != null)
		{
			// getResource with load set to true loads the schema file into the shared resource set
			// if it is not already there.
			schemaResource = resourceSet.getResource(URI.createFileURI(schemaPath), true);
		}
		EList<EObject> projContents = schemaResource != null ? schemaResource.getContents() : null;

		if (projContents != null && projContents.size() > 0)
		{
			// The first root object is assumed to be the XSD schema, and the wrapper element is
			// resolved by the name the caller supplied.
			XSDSchema xsdSchema = (XSDSchema) projContents.get(0);
			XSDElementDeclaration xsdElemDecl = xsdSchema.resolveElementDeclaration(wrapperClassName);

			if (xsdElemDecl != null)
			{
				// The namespace import is added only once per process, so building several Mappers
				// against the same schema does not duplicate it.
				if (xsdSchema.getTargetNamespace() != null && !MigrationUtils.importExists(process, xsdSchema.getTargetNamespace(), "http://www.w3.org/2001/XMLSchema"))
				{
					MigrationUtils.addImport(context, process, schemaResource, xsdElemDecl.getTargetNamespace(), "http://www.w3.org/2001/XMLSchema");
				}

				QName qName = MigrationUtils.getQName(xsdElemDecl.getTargetNamespace(), xsdElemDecl.getName());
				mapper.setInputQName(qName);

			}

		}

		ActivityExtension bxActivity = ExtensionsFactory.eINSTANCE.createActivityExtension();

		// The extension must be in the flow before createBxActivity wraps the Mapper in it, so the
		// new activity lands inside this flow.
		flow.getActivities().add(bxActivity);
		newActivity = (Activity) BWProcessBuilder.INSTANCE.createBxActivity(NCNameUtils.makeNCNameCompliant(activityName), mapper.eClass(), MapperActivityId, bxActivity,
				mapper);

		// Both the activity and its output variable use the NCName-compliant form of the trimmed
		// activity name, which keeps them aligned.
		bxActivity.setOutputVariable(NCNameUtils.makeNCNameCompliant(activityName));
		try
		{
			// A failure to refresh the activity report is logged, not thrown, so the new activity
			// is still returned.
			ModelHelper.INSTANCE.updateActivityReport(bxActivity);
		}
		catch (Exception e)
		{
			context.getLogger().error(MessageFormat.format(Messages.getString("Exception"), e.getMessage()));
		}

		return newActivity;
	}

	public static String getWrapperSchemaPath(IMigrationContext context, ActivityReport activityReport, String schemaName, String schemaType)
	{
		String schemaPath = null;
		// Reads the outputMeta config value; its part before the first # must contain schemaType.
		// Unlike getMetadataSchemaName, the activity and its config params are not null-checked
		// here.
		XiNode outputMetaNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName("ae.aepalette.sharedProperties.outputMeta"));
		if (outputMetaNode != null)
		{
			String aeMetaVal = outputMetaNode.getStringValue();
			if (aeMetaVal != null && !aeMetaVal.isEmpty())
			{
				String[] arr = aeMetaVal.split("#");
				if (arr.length > 0 && arr[0].contains(schemaType))
				{

					String projectPath = context.getTargetProjectDir();

					// Backslashes are turned into forward slashes so the path joins cleanly with
					// the slash-separated parts added below.
					if (projectPath.contains("\\"))
					{
						projectPath = projectPath.replace("\\", "/");
					}
					// Removes schemaType's length from the end of the first part and drops
					// /AESchemas. For example, /AESchemas/ae/ADB/Orders.aeschema with schemaType
					// Orders.aeschema gives /ae/ADB/. The result is targetDir/Schemas/ae/ADB/
					// followed by schemaName and Wrapper.xsd.
					String path = arr[0].substring(0, arr[0].length() - schemaType.length());
					if (path.contains("/AESchemas"))
					{
						path = path.replace("/AESchemas", "");
					}

					schemaPath = new StringBuilder(projectPath).append("/Schemas").append(path).append(schemaName).append("Wrapper").append(".xsd").toString();

				}

			}
		}
		return schemaPath;
	}

	public static String getMetadataSchemaName(IMigrationContext context, ActivityReport activityReport)
	{
		String path = null;
		XiNode outputMetaNode = null;
		// Missing activity or config params leave the node null, so the method returns null
		// instead of failing.
		if(activityReport.getActivity()!=null && activityReport.getActivity().getConfigParms()!=null){
			outputMetaNode = XiChild.getChild(activityReport.getActivity().getConfigParms(), ExpandedName.makeName("ae.aepalette.sharedProperties.outputMeta"));
		}
		if (outputMetaNode != null)
		{
			String aeMetaVal = outputMetaNode.getStringValue();
			if (aeMetaVal != null && !aeMetaVal.isEmpty())
			{
				String[] arr = aeMetaVal.split("#");
				if (arr.length > 0 && arr[0].contains(".aeschema"))
				{

					String projectPath = context.getTargetProjectDir();

					if (projectPath.contains("\\"))
					{
						projectPath = projectPath.replace("\\", "/");
					}

					if (arr[0].contains("."))
					{
						// The schema name is the part before the first dot with the
						// /AESchemas/ae/ADB/ prefix removed. For example,
						// /AESchemas/ae/ADB/Orders.aeschema gives Orders, and a nested
						// /AESchemas/ae/ADB/sub/Orders.aeschema gives sub/Orders. The result is
						// null when the prefix is absent.
						String[] arr1 = arr[0].split("\\.");
						if (arr1.length > 0 && arr1[0].contains("/AESchemas/ae/ADB/"))
						{

							path = arr1[0].replace("/AESchemas/ae/ADB/", "");

						}

					}

				}

			}
		}
		return path;
	}

}
