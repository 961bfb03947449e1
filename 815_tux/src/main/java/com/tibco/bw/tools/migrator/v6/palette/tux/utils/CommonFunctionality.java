/*
 * Helpers that migration code inherits from or calls to read per-project settings from the
 * adapter2plugin.json file at the project root, find existing shared-resource files on disk, and
 * turn request and reply header files into XSD schemas attached to a RequestResponse model. Each
 * JSON reader rebuilds the same file path from the current project and passes a different lookup
 * key to TuxJSONConfigurationReader. XSD creation parses both headers, refreshes the workspace and
 * cache so the generated files become visible, and only then looks for the schema files under
 * Schemas/Tuxedo/Input and Schemas/Tuxedo/Output. getServiceName prefers a JSON override and
 * otherwise searches the old activity's input bindings.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.utils;

import com.tibco.bw.cache.design.CacheException;
import com.tibco.bw.core.design.model.util.CacheServiceHelper;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.sharedresource.tuxschema.design.sections.InvokeServiceParserV2;
import com.tibco.bw.tools.migrator.v6.palette.tux.json.TuxJSONConfigurationReader;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xpd.resources.WorkingCopy;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.NullProgressMonitor;
import org.eclipse.core.runtime.Path;

public class CommonFunctionality {

	
	/**
	 * Returns the reader's map of settings for one activity, read from adapter2plugin.json at the
	 * project's file-system location; the path is built with a forward slash, which matches the
	 * slash-separated form of the project location's toString.
	 */
	protected Map<String, String> readValuesFromJOSN(IMigrationContext iMigContext, String activityName) 
	{
		IProject iProject = TuxMigrationHelper.getIProject(iMigContext);
		String jsonFilePath = iProject.getLocation().toString();
		jsonFilePath = jsonFilePath.concat("/adapter2plugin.json");
		return TuxJSONConfigurationReader.getActivityValuesFromJSON(jsonFilePath, iMigContext, activityName);
	}

	/**
	 * Same JSON file as the other readers, keyed by both activity and process name; getServiceName
	 * uses a non-empty result to override the name found in the bindings.
	 */
	protected Map<String, String> readServiceNameDetailsFromJSON(String activityName, String processName,
			IMigrationContext iMigContext) 
	{
		IProject iProject = TuxMigrationHelper.getIProject(iMigContext);
		String jsonFilePath = iProject.getLocation().toString();
		jsonFilePath = jsonFilePath.concat("/adapter2plugin.json");
		return TuxJSONConfigurationReader.getServiceNameDetailsFromJSON(jsonFilePath, iMigContext, activityName, processName);
	}

	/**
	 * Reads the shared connection settings stored under the "tuxedoConnection" key of the
	 * project's JSON file.
	 */
	protected Map<String, String> readValuesFromJOSNForSR(IMigrationContext iMigContext) {
		IProject iProject = TuxMigrationHelper.getIProject(iMigContext);
		String jsonFilePath = iProject.getLocation().toString();
		jsonFilePath = jsonFilePath.concat("/adapter2plugin.json");
		return TuxJSONConfigurationReader.getTuxedoSharedResourceFromJSON(jsonFilePath, iMigContext, "tuxedoConnection");
	}
	
	/**
	 * Reads the header-file path settings stored under the "tuxedoPluginHeaderFilesPath" key of
	 * the project's JSON file.
	 */
	protected Map<String, String> readHeaderPathValuesFromJOSN(IMigrationContext iMigContext) {
		IProject iProject = TuxMigrationHelper.getIProject(iMigContext);
		String jsonFilePath = iProject.getLocation().toString();
		jsonFilePath = jsonFilePath.concat("/adapter2plugin.json");
		return TuxJSONConfigurationReader.getPluginHeaderPathFromJSON(jsonFilePath, iMigContext, "tuxedoPluginHeaderFilesPath");
	}
	
	/**
	 * Returns the first schema-resource file found anywhere under the project folder, in the order
	 * the file walk reaches it, or null when there is none.
	 */
	public Path isSchemaResourcePresent(IMigrationContext iMigContext) {
		
		IProject project = TuxMigrationHelper.getIProject(iMigContext);
		String targetPath = project.getLocation().toOSString();
		
				
		List<Path> bw6SchemaResourceList = getEntitiesfromLocation (targetPath, ITuxMigrationConstants.TUXEDO_SCHEMA_RESOURCE_EXTENSION);
		if(bw6SchemaResourceList.size() == 0) {
			return null;
		} else {
			return bw6SchemaResourceList.get(0);
		}
	}
	
	/**
	 * Same search as isSchemaResourcePresent but for connection resource files; null means no
	 * connection resource has been written to the project yet.
	 */
	public Path getExistingTuxSRResource(IMigrationContext iMigContext) {
		
		IProject project = TuxMigrationHelper.getIProject(iMigContext);
		String targetPath = project.getLocation().toOSString();
		
				
		List<Path> bw6SchemaResourceList = getEntitiesfromLocation (targetPath, ITuxMigrationConstants.TUXEDO_CONNECTION_FILE_NAME_EXTENSION);
		if(bw6SchemaResourceList.size() == 0) {
			return null;
		} else {
			return bw6SchemaResourceList.get(0);
		}
	}
	
	
	/**
	 * Walks the whole tree under location and collects every regular file whose extension,
	 * compared without regard to case, equals extension. A null or missing location gives an empty
	 * list. Files that cannot be read are skipped. If the walk throws, the exception is swallowed
	 * and the paths found so far are returned.
	 */
	public static List<Path> getEntitiesfromLocation(String location, String extension) {

		final List<Path> list = new ArrayList<>();

		if ((location == null) || !(new File(location).exists())) {
			return list;
		}

		try {

			Files.walkFileTree(Paths.get(location), new FileVisitor<Object>() {

				@Override
				public FileVisitResult preVisitDirectory(final Object dir, final BasicFileAttributes attrs)
						throws IOException {
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult visitFile(final Object fileObj, final BasicFileAttributes attrs)
						throws IOException {

					// Converts the NIO path into an Eclipse Path, the type that callers receive.
					Path file = new Path(fileObj.toString());

					if (FileUtils.getExtension(file.toString()).equalsIgnoreCase(extension)) {
						list.add(file);
					} else {
						return FileVisitResult.CONTINUE;
					}

					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult visitFileFailed(final Object fileObj, final IOException exception)
						throws IOException {
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult postVisitDirectory(final Object dir, final IOException exception)
						throws IOException {
					return FileVisitResult.CONTINUE;
				}
			});
		} catch (Exception e) {
		}

		return list;
	}
	
	// Prepare and Create XSD file from given Header file
	protected void prepareAndCreateXSD(RequestResponse reqres, String inputHeaderFile, String outputHeaderFile,
			IMigrationContext iMigContext, ILogger logger) {

		File inheaderFile = new File(inputHeaderFile);
		// Both header files must exist as regular files; if either is missing, the reason is
		// logged and the model is left unchanged.
		if (!validateFile(logger, inheaderFile))
			return;

		File outHeaderFile = new File(outputHeaderFile);
		if (!validateFile(logger, outHeaderFile))
			return;

		IProject curProject = TuxMigrationHelper.getIProject(iMigContext);
		// Generates the XSD files for the pair of headers inside the current project; the lookups
		// below depend on these files.
		InvokeServiceParserV2.INSTANCE.parse(curProject, inheaderFile, outHeaderFile, null, true);

		// The parser writes files the workspace does not know about yet; without this refresh,
		// getXSDFileName's exists checks would fail and no schema would be assigned.
		refreshProject(curProject, logger);

		// get input and output xsd file
		String inputXSD = getXSDFileName(inheaderFile, true, curProject, logger);
		String outputXSD = getXSDFileName(outHeaderFile, false, curProject, logger);

		// Only a found schema is set, so a header with no matching XSD leaves the activity's
		// existing schema alone.
		if (TuxMigrationHelper.isValidString(inputXSD)) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO,
					ITuxLoggersConstants.XSD_FILE_ASSIGNED_TO_ACTIVITY, new Object[] { "Input", inputXSD });
			reqres.setInputSchema(inputXSD);
		}

		if (TuxMigrationHelper.isValidString(outputXSD)) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO,
					ITuxLoggersConstants.XSD_FILE_ASSIGNED_TO_ACTIVITY, new Object[] { "Output", outputXSD });
			reqres.setOutputSchema(outputXSD);
		}

	}

	/**
	 * Logs INVALID_HEADER_FILE with the file as its argument and returns false unless the path is
	 * an existing regular file.
	 */
	private boolean validateFile(ILogger logger, File inheaderFile) {
		if (!inheaderFile.isFile()) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.INVALID_HEADER_FILE,
					new Object[] { inheaderFile });
			return false;
		}
		return true;
	}

	/**
	 * Looks for Schemas/Tuxedo/Input/<base>.xsd or Schemas/Tuxedo/Output/<base>.xsd, where base is
	 * the header name up to its first dot. For example, "acct.v2.h" gives base "acct" and looks
	 * for "acct.xsd". Returns only the file name, or "" when any folder or the file is missing.
	 */
	private String getXSDFileName(File headerFile, boolean isInput, IProject curProject, ILogger logger) {

		// The direction is logged in lower case, as "input" or "output".
		if (isInput) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.VALID_HEADER_FILE,
					new Object[] { headerFile, ITuxMigrationConstants.INPUT.toLowerCase() });
		} else {

			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.VALID_HEADER_FILE,
					new Object[] { headerFile, ITuxMigrationConstants.OUTPUT.toLowerCase() });
		}

		if (!headerFile.isFile()) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.INFO, ITuxLoggersConstants.INVALID_HEADER_FILE,
					new Object[] { headerFile });
			return "";
		}

		// Splitting on an escaped dot keeps the part before the first dot, so a name with no dot
		// is used whole.
		String[] nameParts = headerFile.getName().split("\\.");
		String inFileName = nameParts[0];

		// get schemas folder and files
		if (curProject != null) {
			IFolder schemaFolder = curProject.getFolder(ITuxMigrationConstants.SCHEMAS);

			if (schemaFolder.exists()) {
				IFolder tuxedoFolder = schemaFolder.getFolder(ITuxMigrationConstants.TUXEDO);

				if (tuxedoFolder.exists()) {
					IFolder inOutFolder = null;
					if (isInput) {
						inOutFolder = tuxedoFolder.getFolder(ITuxMigrationConstants.INPUT);
					} else {
						inOutFolder = tuxedoFolder.getFolder(ITuxMigrationConstants.OUTPUT);
					}
					if (inOutFolder.exists()) {
						IFile xsdIFile = inOutFolder
								.getFile(inFileName + ITuxMigrationConstants.XSD_EXTENSION);
						if (xsdIFile != null && xsdIFile.exists()) {
							return xsdIFile.getName();
						}
					}

				}

			}
		}

		return "";

	}
	
	
	/**
	 * A failed save prints the stack trace and returns normally, so callers cannot tell that the
	 * save failed.
	 */
	protected void saveWorkingCopy(WorkingCopy copy) {
		try {
			copy.save();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Refreshes the project to unlimited depth, then reloads it in the cache service. Each step
	 * logs its own failure as PROJECT_REFRESH_ERROR, so a refresh error does not stop the reload.
	 * A null project does nothing.
	 */
	protected void refreshProject(IProject project, ILogger logger) {
		if (project == null) {
			return;
		}

		try {
			project.refreshLocal(IResource.DEPTH_INFINITE, new NullProgressMonitor());
		} catch (CoreException e) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.ERROR,
					ITuxLoggersConstants.PROJECT_REFRESH_ERROR, new Object[] { e.getMessage() });
		}

		// Reload the project
		try {
			CacheServiceHelper.INSTANCE.reload(project);
		} catch (CacheException e) {
			TuxMigrationHelper.logMsg(logger, ITuxLoggersConstants.ERROR,
					ITuxLoggersConstants.PROJECT_REFRESH_ERROR, new Object[] { e.getMessage() });
		}
	}
	
	/**
	 * Returns the service name for an activity. A non-empty JSON map for this activity and process
	 * wins, and its "updatedServiceName" entry is returned. Otherwise the input bindings are
	 * searched, and "" is returned when no ServiceName element is found.
	 */
	protected String getServiceName(ActivityReport activityReport, String activityName, String processName,
			IMigrationContext iMigContext) {
		
		Map<String, String> jsonMap = readServiceNameDetailsFromJSON(activityName, processName, iMigContext);

		if (jsonMap != null && !jsonMap.isEmpty()) {

			String serviceName = jsonMap.get("updatedServiceName");
			
			return serviceName;
		}else {
		
		TemplateBinding tb = activityReport.getActivityDefinition().getInputBinds();
		// Only an element binding as the first child of the template is searched; any other shape
		// falls through to "".
		if (tb.hasChildren() && tb.getChildren()[0] instanceof ElementBinding) {

			ElementBinding activityInput = (ElementBinding) tb.getChildren()[0];

			Binding inputChildren[] = activityInput.getChildren();
			if (inputChildren != null) {
				for (Binding requestChild : inputChildren) {
					if (requestChild != null && requestChild instanceof ElementBinding) {

						Iterator<?> bw5ChildElementsIterator = requestChild.getChildIterator();
						while (bw5ChildElementsIterator.hasNext()) {
							Binding bindingElement = (Binding) bw5ChildElementsIterator.next();
							if (bindingElement == null || !(bindingElement instanceof ElementBinding)) {
								continue;
							}
							String elementName = bindingElement.getName().getLocalName();
							// Only request elements whose local name starts with "input" or
							// "SubscriptionServiceRequest" are searched for the service name.
							if (!elementName.startsWith("input") && !elementName.startsWith("SubscriptionServiceRequest")) {
								continue;
							}
							for (Binding element : bindingElement.getChildren()) {
								if (element instanceof ElementBinding) {

									String bw5elementName = element.getName().getLocalName();
									// Matches any local name containing "ServiceName"; the first
									// match wins, and its value is the formula of its first child
									// binding.
									if (bw5elementName.contains("ServiceName")) {
										String serviceName = element.getChild(0).getFormula();

										// A quoted literal formula such as "GETACCT" in double
										// quotes or 'GETACCT' in single quotes loses its first and
										// last characters and becomes GETACCT; an expression that
										// does not start with a quote is returned as written.
										if (serviceName.startsWith("\"") || serviceName.startsWith("'")) {
											serviceName = serviceName.substring(1, serviceName.length() - 1);
										}
										return serviceName;
									}

								} else if (element instanceof IfBinding) {

									Binding child = element.getChild(0);
									if (child instanceof ElementBinding) {

										String bw5elementName = child.getName().getLocalName();
										if (bw5elementName.contains("ServiceName")) {
											String serviceName = child.getChild(0).getFormula();
											if (serviceName.startsWith("\"") || serviceName.startsWith("'")) {
												serviceName = serviceName.substring(1, serviceName.length() - 1);
											}
											return serviceName;
										}
									}
								}
							}
						}
					}
				}
			} else {
				return "";
			}
		}
		return "";
		}
	}
	
/**
 * True when the lower-cased os.name contains linux, unix, aix, mac or sunos. For example, "Mac OS
 * X" becomes "mac os x" and gives true, while "Windows 10" gives false.
 */
public boolean isUnixBasedPlatform() {
		
		if (!System.getProperty("os.name").toLowerCase().contains("linux")
				&& !System.getProperty("os.name").toLowerCase().contains("unix")
				&& !System.getProperty("os.name").toLowerCase().contains("aix")
				&& !System.getProperty("os.name").toLowerCase().contains("mac")
				&& !System.getProperty("os.name").toLowerCase().contains("sunos")) {
			return false;
		}
		return true;
	}
}
