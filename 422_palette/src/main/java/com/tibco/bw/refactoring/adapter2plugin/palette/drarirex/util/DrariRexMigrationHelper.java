package com.tibco.bw.refactoring.adapter2plugin.palette.drarirex.util;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.peoplesoft.Messages;
import com.tibco.bw.sharedresource.drarirex.model.helper.DrariRexConstants;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xpd.resources.XpdResourcesPlugin;

import java.beans.BeanInfo;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.nio.file.FileVisitResult;
import java.nio.file.FileVisitor;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.attribute.BasicFileAttributes;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This class handles all necessity methods in DrariRex migration
 * 
 */
public class DrariRexMigrationHelper {

	/**
	 * Collects all files below the given location that have the given extension.
	 * 
	 * @param location
	 * @param extension
	 * @return list of matching file paths
	 */
	public static List<Path> getEntitiesfromLocation(String location, String extension) {
		// A null or missing location yields an empty list instead of an exception.
		final List<Path> list = new ArrayList<Path>();
		if (location == null || !(new File(location)).exists()) {
			return list;
		}
		try {
			// Any exception during the walk is swallowed, so the caller gets whatever was
			// collected up to that point.
			Files.walkFileTree(Paths.get(location), new FileVisitor<Object>() {

				@Override
				public FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attrs)
						throws IOException {
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult visitFile(Object path, BasicFileAttributes attrs)
						throws IOException {
					// Results are Eclipse Path objects, not java.nio paths.
					Path file = new Path(path.toString());
					// The extension match ignores case, so "ADPSFT8MODEL" and "adpsft8model" both
					// match.
					if (FileUtils.getExtension(file.toString()).equalsIgnoreCase(extension)) {
						list.add(file);
						return FileVisitResult.CONTINUE;
					}
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult visitFileFailed(Object path, IOException exc)
						throws IOException {
					// Files that cannot be visited are skipped and the walk goes on.
					return FileVisitResult.CONTINUE;
				}

				@Override
				public FileVisitResult postVisitDirectory(Object dir, IOException exc)
						throws IOException {
					return FileVisitResult.CONTINUE;
				}
			});
		} catch (Exception e) {
		}
		return list;
	}

	/**
	 * This method is used to log the messages for the migration process
	 * 
	 * @param logger
	 * @param type
	 * @param template
	 * @param arguments
	 */
	public static void logMsg(ILogger logger, String type, String template, Object[] arguments) {
		// A null type or template drops the message without logging anything.
		if (type == null || template == null) {
			return;
		}
		
		String msg = Messages.getString(template);
		// Only with arguments is the text run through MessageFormat. Otherwise quotes and braces
		// in the text are logged as written.
		if (arguments != null && arguments.length > 0) {
			msg = MessageFormat.format(Messages.getString(template), arguments);
		}
		// Types are matched case-sensitively, and any other type logs nothing.
		switch (type) {
		case "INFO":
			logger.info(msg);
			break;
		case "DEBUG":
			logger.debug(msg);
			break;
		case "ERROR":
			logger.error(msg);
			break;
		case "WARN":
			logger.warn(msg);
			break;
		default:
			break;
		}
	}

	/**
	 * Gets the editing domain.
	 * 
	 * @param eObject
	 *            the e object
	 * @return the editing domain
	 */
	public static TransactionalEditingDomain getEditingDomain(EObject eObject) {
		// Falls back to the plugin-wide editing domain when the object is null or has no domain of
		// its own.
		TransactionalEditingDomain editingDomain = null;

		if (eObject != null) {
			editingDomain = RefactoringHelper.INSTANCE.getEditingDomain(eObject);
		}

		if (editingDomain == null) {
			editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		}
		return editingDomain;
	}

	/**
	 * This method returns the parsed xml file
	 * 
	 * @param file
	 * @param logger
	 * @return xml nodes in the file
	 */
	public static XiNode getParsedFile(File file, ILogger logger) {
		// Returns null for a null file or on any read or parse failure. Failures are logged, not
		// thrown.
		XiNode doc = null;
		if (file == null) {
			return doc;
		}

		InputStream instream = null;

		try {
			instream = new FileInputStream(file);
			DefaultXiParser parser = (DefaultXiParser) XiParserFactory.newInstance();
			// The bytes are read as UTF-8 through a Reader, and the same encoding is recorded on
			// the input source.
			Reader reader = new InputStreamReader(instream, DrariRexMigrationConstants.UTF8);
			InputSource is = new InputSource(reader);
			is.setEncoding(DrariRexMigrationConstants.UTF8);
			doc = parser.parse(is);
		} catch (FileNotFoundException fe) {
			logMsg(logger, "ERROR", DrariRexLogMessageConstants.EXCEPTION, new Object[] { fe.getMessage() });
		} catch (UnsupportedEncodingException ue) {
			logMsg(logger, "ERROR", DrariRexLogMessageConstants.EXCEPTION, new Object[] { ue.getMessage() });
		} catch (SAXException se) {
			logMsg(logger, "ERROR", DrariRexLogMessageConstants.EXCEPTION, new Object[] { se.getMessage() });
		} catch (IOException ioe) {
			logMsg(logger, "ERROR", DrariRexLogMessageConstants.EXCEPTION, new Object[] { ioe.getMessage() });
		} finally {
			// Closing the underlying stream in finally releases the file even when parsing fails.
			if (instream != null) {
				try {
					instream.close();
				} catch (IOException ioe1) {
					logMsg(logger, "ERROR", DrariRexLogMessageConstants.EXCEPTION, new Object[] { ioe1.getMessage() });
				}
			}
		}
		return doc;

	}
	
	/**
	 * Gets a specific child.
	 *
	 * @param xiNode the parent
	 * @param expandedName the child name
	 * @return the child
	 */
	public static XiNode getXiNodeChild(XiNode xiNode, ExpandedName expandedName) {
		XiNode childNode = null;
		childNode = XiChild.getChild(xiNode, expandedName);
		return childNode;
	}
	
	/**
	 * Gets a string value from the passed XiNode.
	 *
	 * @param xiNode the parent
	 * @param expandedName the child name
	 * @return the xi node value
	 */
	public static String getXiNodeValue(XiNode xiNode, ExpandedName expandedName) {
		String nodeValue = null;
		nodeValue = XiChild.getString(xiNode, expandedName);
		return nodeValue;
	}
	
	/**
	 * Gets adapter service details from adapter activity
	 * 
	 * @param activity
	 * @param logger
	 * @param param
	 * @return AdapterService details
	 */
	public static String getAdapterServiceDetails(Activity activity,ILogger logger, String param) {
		String adpService = null;
		// A null config model makes introspect throw. That exception is logged and the result
		// stays null.
		EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
		
		try {
			Map<String, Object> activityProp = introspect(configModel);
			if (activityProp != null && activityProp.size() > 0) {
				// A property value that is not a String throws ClassCastException here, which is
				// also caught and logged.
				adpService = (String) activityProp.get(param);
			}
		} catch (Exception e) {
			logMsg(logger, "ERROR", DrariRexLogMessageConstants.EXCEPTION, new Object[] { e.getMessage() });
		}	
		
		return adpService;
	}
	
	/**
	 * convert object into Map
	 * 
	 * @param obj
	 * @return Map with src data prop
	 * @throws Exception
	 */
	private static Map<String, Object> introspect(Object obj) throws Exception {
		Map<String, Object> result = new HashMap<String, Object>();
		// Reads every bean property that has a getter, including "class" from Object, so the map
		// is never empty for a real object.
		BeanInfo info = Introspector.getBeanInfo(obj.getClass());

		for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
			Method reader = pd.getReadMethod();

			if (reader != null) {
				// Exceptions thrown by a getter propagate to the caller.
				result.put(pd.getName(), reader.invoke(obj));
			}
		}
		return result;
	}
	
	/**
	 * get the adapter shared resource name from activity details (srName#adpService)
	 * 
	 * @param String adapterService
	 * @return String SR name
	 */
	public static String getSRNameFromAdapterService(String adpService) {
		// Example: "Resources/Conn.adpsft8model#svc" gives "Resources/Conn.adpsft8model", then
		// "Conn.adpsft8model" after the last slash, then "Conn" before the first dot. The result
		// is null when there is no '#' or no dot in the file part.
		String srName = null;
		if (adpService != null && adpService.contains(DrariRexMigrationConstants.HASH)) {
			// '#' has no special meaning in a regular expression, so split treats it literally.
			String[] parts = adpService.split(DrariRexMigrationConstants.HASH);
			if (parts.length > 0) {
				String config = parts[0];
				if(config.contains(DrariRexMigrationConstants.FWD_SLASH)) {
					String[] splitString = config.split(DrariRexMigrationConstants.FWD_SLASH);
					config = splitString[splitString.length - 1];
				}
				if (config.contains(DrariRexMigrationConstants.DOT)) {
					// split takes a regular expression, so the dot must be escaped, since a bare
					// "." would match every character.
					String[] nameParts = config.split(DrariRexMigrationConstants.BSLASH_BSLASH_DOT);
					if (nameParts.length > 0) {
						srName = nameParts[0];
					}
				}
			}
		}
		return srName;
	}

	/**
	 * get Project.
	 * 
	 * @param Process
	 *            process
	 * @return IProject project
	 */
	public static IProject getProject(org.eclipse.bpel.model.Process process) {
		// Returns null when the process resource is not backed by a workspace file.
		IFile file = WorkspaceSynchronizer.getFile(process.eResource());
		if (file != null) {
			return file.getProject();
		}
		return null;
	}
	
	/**
	 * get the model file part (before "#") of the adapterService
	 * 
	 * @param String adpService
	 * @return String file name
	 */
	public static String getModelFileFromAdapterService(String adpService) {
		// Example: "Resources/Conn.adpsft8model#svc" gives "Resources/Conn.adpsft8model". The
		// result is null without a '#'.
		String adpsft8modelFilePath = null;
		if (adpService != null && adpService.contains(DrariRexMigrationConstants.HASH)) {
			String[] parts = adpService.split(DrariRexMigrationConstants.HASH);
			if (parts.length > 0) {
				adpsft8modelFilePath = parts[0];
			}
		}
		return adpsft8modelFilePath;
	}
	
	/**
	 * get the absolute path of a file inside the project.
	 * 
	 * @param IProject project
	 * @param String fileName
	 * @return String file path
	 */
	public static String getFilePath(IProject project, String fileName) {
		// fileName is taken as relative to the project folder on disk.
		String projectPath = project.getLocation().toOSString();
		String filePath = projectPath + File.separator + fileName;
		return filePath;
	}
	
	/**
	 * Method to create a private process property that will be a reference to an new SharedResource.
	 * It takes shared resource values as propertyValue and propertyName to the property attribute.
	 * 
	 * @param IProject project
	 * @param Process CI activity's process
	 * @param String propertyName
	 * @param String propertyValue
	 * @return String propName
	 */
	public static String createProcessPropertyRef(final IProject project, final org.eclipse.bpel.model.Process process, 
			final String propertyName, final String propertyValue) {
		
		String propName = null;
		//anonymous class does not allow parent's local variables not being final
		ProcessProperty[] prop = new ProcessProperty[1];
		
		// All model edits run inside a RecordingCommand, so they happen within the domain's write
		// transaction and go onto its command stack.
		final TransactionalEditingDomain editingDomain = DrariRexMigrationHelper.getEditingDomain(process);
		final RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
			
			@Override
			protected void doExecute() {
				List<Variable> props = BWProcessHelper.INSTANCE.getProcessProperties(process);
				boolean propExists = false;
				// An existing property is reused only when both its name and its current value
				// match.
				for (Variable processVariable : props) {
					if (processVariable.getName().equals(propertyName)) {
						Object val = BWProcessHelper.INSTANCE.getProcessPropertyValue(project, processVariable);
						if(val.equals(propertyValue)) {
							propExists = true;
							prop[0] = ModelHelper.INSTANCE.getProperty(project, process,
									processVariable.getName());
							break;
						}
					}
				}

				//if property does not exist create a new one
				if (!propExists) {
					// The new property is private, not hot-updatable, string-typed, tagged with
					// the DrariRex configuration type, and initialised with the given value.
					Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, propertyName);
					BWProcessBuilder.INSTANCE.setPropertyPrivate(variable, true);
					BWProcessBuilder.INSTANCE.setPropertyHotUpdate(variable, false);
					// STRING_DATATYPE and STRING_TYPE share the value "string", so this resolves
					// to the schema string type.
					variable.setType(DrariRexMigrationHelper.getXSDSimpleTypeDefinition(DrariRexMigrationConstants.STRING_DATATYPE));
					BWProcessBuilder.INSTANCE.setPropertyType(variable, DrariRexConstants.PEOPLESOFTCONFIGURATION_QNAME.toString(), false);
					BWProcessBuilder.INSTANCE.setPropertyInitialization(variable, propertyValue);
					process.getVariables().getChildren().add(variable);
					prop[0] = new ProcessProperty(variable.getName(), BWProcessHelper.INSTANCE.getPropertyQName(variable),
							propertyValue, false);
				}
			}
		};
		// execute runs doExecute before returning, so prop[0] is filled by the time it is read
		// below.
		editingDomain.getCommandStack().execute(recordingCommand);
		if (prop[0] != null) {
			propName = prop[0].getName();
		}
		return propName;
	}
	
	/**
	 * get the  XSDSimpleTypeDefinition
	 * 
	 * @param String type
	 * @return XSDSimpleTypeDefinition xsdSimpleTypeDefinition
	 */
	
	private static XSDSimpleTypeDefinition getXSDSimpleTypeDefinition(String type) {
		// Matching is case-insensitive. An unknown type returns a fresh definition that is not
		// resolved to any schema type.
		XSDFactory xsdFactory = XSDFactory.eINSTANCE;
		XSDSimpleTypeDefinition xsdSimpleTypeDefinition = xsdFactory.createXSDSimpleTypeDefinition();
		if (type.equalsIgnoreCase(DrariRexMigrationConstants.STRING_TYPE)) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(DrariRexMigrationConstants.SCHEMA_NAMESPACE,
					DrariRexMigrationConstants.STRING_TYPE);
		} else if (type.equalsIgnoreCase(DrariRexMigrationConstants.INT_TYPE)) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(DrariRexMigrationConstants.SCHEMA_NAMESPACE,
					DrariRexMigrationConstants.INT_TYPE);
		} else if (type.equalsIgnoreCase(DrariRexMigrationConstants.LONG_TYPE)) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(DrariRexMigrationConstants.SCHEMA_NAMESPACE,
					DrariRexMigrationConstants.LONG_TYPE);
		} else if (type.equalsIgnoreCase(DrariRexMigrationConstants.FLOAT_TYPE)) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(DrariRexMigrationConstants.SCHEMA_NAMESPACE,
					DrariRexMigrationConstants.FLOAT_TYPE);
		} else if (type.equalsIgnoreCase(DrariRexMigrationConstants.DOUBLE_TYPE)) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(DrariRexMigrationConstants.SCHEMA_NAMESPACE,
					DrariRexMigrationConstants.DOUBLE_TYPE);
		} else if (type.equalsIgnoreCase(DrariRexMigrationConstants.BOOLEAN_TYPE)) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(DrariRexMigrationConstants.SCHEMA_NAMESPACE,
					DrariRexMigrationConstants.BOOLEAN_TYPE);
		} else if (type.equalsIgnoreCase(DrariRexMigrationConstants.DATE_TYPE)) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(DrariRexMigrationConstants.SCHEMA_NAMESPACE,
					DrariRexMigrationConstants.DATE_TYPE);
		} else if (type.equalsIgnoreCase(DrariRexMigrationConstants.TIME_TYPE)) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(DrariRexMigrationConstants.SCHEMA_NAMESPACE,
					DrariRexMigrationConstants.TIME_TYPE);
		} else if (type.equalsIgnoreCase(DrariRexMigrationConstants.PWD_TYPE)) {
			xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition(DrariRexMigrationConstants.SCHEMA_NAMESPACE,
					DrariRexMigrationConstants.PWD_TYPE);
		}
		return xsdSimpleTypeDefinition;
	}

}
