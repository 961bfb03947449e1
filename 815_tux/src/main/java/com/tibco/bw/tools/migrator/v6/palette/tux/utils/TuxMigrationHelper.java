/*
 * Helpers for migrating Tuxedo palette settings into a target project. They read and parse an
 * adapter file, find the service entry whose name matches an activity's reference, and return its
 * schema and event settings as a map. Global variable references such as "%%name%%" are resolved
 * to their default values and turned into module properties, substitution variables, composite
 * properties and substitution bindings, or into process properties bound to an attribute. Project
 * and schema lookups take the project name from the last segment of the target project directory,
 * and log output is built from message keys.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.utils;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.IBw6xActivityMigrationContext;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.impl.Bw6xProcessProperty;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.TuxConnection;
import com.tibco.bw.tools.migrator.v6.palette.tux.Messages;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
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
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IWorkspaceRoot;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class TuxMigrationHelper {

	/**
	 * True only for a non-null string with at least one non-whitespace character, so "  " is
	 * rejected just as null is.
	 */
	public static boolean isValidString (String name) {
		if (name != null && !TuxMigrationHelper.isEmpty(name)) {
			return true;
		}
		return false;
	}

	/**
	 * Trims before comparing, so a string of only spaces or tabs counts as empty.
	 */
	public static boolean isEmpty (String name) {
		if (name == null || name.trim().equals("")) {
			return true;
		}
		return false;
	}

	public static IProject getIProject(IMigrationContext context) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		// String.split drops trailing empty strings, so "/ws/MyApp" and "/ws/MyApp/" both give
		// "MyApp" as the last element used for the project name.
		String[] pathParts = context.getTargetProjectDir().split("/");
		// Returns a workspace handle by name; the project is not checked for existence here.
		IProject proj = root.getProject(pathParts[pathParts.length - 1]);
		return proj;
	}
	
	/**
	 * Converts a path string to a java.io.File through an EMF URI and an Eclipse Path; null or
	 * empty input gives null, and the file is not checked for existence.
	 */
	public static File getFile(String filePath) {
		// return value
		File sourceFile = null;

		if (filePath != null && !filePath.isEmpty()) {
			URI uri = URI.createURI(filePath);
			IPath sourcePath = new Path(uri.toString());
			sourceFile = sourcePath.toFile();
		}

		return sourceFile;
	}
	
	// get model object for an IFile
	public static EObject getModelFor(IFile file) {
		// Stays null when the file is null, does not exist, or the resources plugin has no working
		// copy for it.
		EObject retVal = null;
		// null check
		if (file != null && file.exists()) {
			final WorkingCopy wc = XpdResourcesPlugin.getDefault()
					.getWorkingCopy(file);
			if (wc != null) {
				retVal = wc.getRootElement();
			}
		}
		return retVal;
	}
	
	/**
	 * False both for a null or empty path and for a path that does not exist on disk.
	 */
	public static boolean isFileExist(String filePath) {
		File file = TuxMigrationHelper.getFile(filePath);
		if (file != null) {
			return file.exists();
		} else {
			return false;
		}
	}
	
	/**
	 * Looks up the project the same way as getIProject and returns a handle under its
	 * Schemas/Tuxedo/Input folder; the returned file may not exist yet.
	 */
	public static IFile getSchemaFile(IMigrationContext context ,String schemaFileName) {
		IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
		String[] pathParts = context.getTargetProjectDir().split("/");
		IProject proj = root.getProject(pathParts[pathParts.length - 1]);
		IFolder schemaFolder =  proj.getFolder("/Schemas/Tuxedo/Input");
		 IFile file = schemaFolder.getFile(schemaFileName);
		return file;  
	}

	
	/**
	 * Parses the file as UTF-8 into an XiNode document. Any read or parse failure is printed and
	 * null is returned, so callers must treat null as "could not parse".
	 */
	public static XiNode getParsedFile(File file) {
		XiNode doc = null;
		if (file != null) {
			InputStream inputStream = null;
			try {

				// store file input stream into inputStream
				inputStream = new FileInputStream(file);
				// creating DefaultXiParser object
				DefaultXiParser parser = (DefaultXiParser) XiParserFactory
						.newInstance();
				// create a stream reader
				Reader reader = null;
				// Both the reader and the InputSource are set to UTF-8, so the file is decoded as
				// UTF-8 whatever encoding its XML declaration names.
				reader = new InputStreamReader(inputStream, "UTF-8");
				// created InputSource Object
				InputSource source = new InputSource(reader);
				source.setEncoding("UTF-8");
				// calls the parse method of the parser
				doc = parser.parse(source);
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (SAXException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// Closing the underlying stream in finally releases the file handle on both the
				// success and the failure path.
				if (inputStream != null) {
					try {
						inputStream.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
		return doc;
	}
	
	/**
	 * Thin wrapper over XiChild.getChild that returns the first child with the given expanded
	 * name, used by getAdTuxParameters to walk the adapter tree.
	 */
	public static XiNode getXiNodeChild(XiNode xiNode, ExpandedName expandedName) {
		XiNode childNode = null;
		childNode = XiChild.getChild(xiNode, expandedName);
		return childNode;
	}
	
	/**
	 * Thin wrapper over XiChild.getString that returns the text of the named child element.
	 */
	public static String getXiNodeValue(XiNode xiNode, ExpandedName expandedName) {
		String nodeValue = null;
		nodeValue = XiChild.getString(xiNode, expandedName);
		return nodeValue;

	}
	
	/**
	 * This helper method is used for log the message based on type.
	 *
	 * @type Type of logging need to be done.
	 * @template Message template need to formatted.
	 * @params  Parameters need to add into the message format. 
	 *
	 */
	public static void logMsg(ILogger logger, String type, String template, Object[] params) {
		// The template is a message key looked up through Messages, not literal text; nothing is
		// logged if the type or key is null.
		if (type != null && template != null) {

			String msg = Messages.getString(template);
			// MessageFormat is applied only when parameters are given, so a key with no parameters
			// is logged as its raw text without quote or brace processing.
			if (params != null && params.length > 0) {
				msg = MessageFormat.format(Messages.getString(template), params);
			}
			// Only the exact upper-case names INFO, WARN, ERROR and DEBUG are logged; any other
			// type is dropped silently.
			switch (type) {
			case "INFO":
				logger.info(msg);
				break;
			case "WARN":
				logger.warn(msg);
				break;
			case "ERROR":
				logger.error(msg);
				break;
			case "DEBUG":
				logger.debug(msg);
				break;
			}
		}

	}
	
	public static String getSharedResourceRefForTuxConnection(IMigrationContext iMigContext, String connectionName) {
		
		// Delegates to MigrationUtils with the fixed resource type "tuxConnection" and the Tux
		// shared resource QName, so the reference points to a connection resource of that name.
		String resourceRef = MigrationUtils.createResourceReference(iMigContext, connectionName, "tuxConnection",
				ITuxMigrationConstants.SHAREDRESOURCE_QNAME);
		
		return resourceRef;
	}
	
	/**
	 * Logs one INFO entry from a message key with six arguments in this order; value must be
	 * non-null because it is upper-cased first.
	 */
	public static void addJSONLoggerForActivity(String pluginName ,String pluginActivity ,String key ,String value,String activityName , String processName, ILogger logger) {
		logMsg(logger, "INFO", "migration.subtask.json.activity.log",
				new Object[] { pluginName , pluginActivity , key, value.toUpperCase(), activityName , processName });
	}

	/**
	 * Case-insensitive, so "TRUE" and "False" pass; null and anything else give false.
	 */
	public static boolean isBoolean(String condition) {
		if ("true".equalsIgnoreCase(condition) || "false".equalsIgnoreCase(condition)) {	
			return true;
		} else {
			return false;
		}

	}
	
	/**
	 * Turns a global variable reference into a module property and binds it to the given attribute
	 * of a TuxConnection. Returns false with no changes when the value is not a reference,
	 * otherwise true.
	 */
	public static boolean addModulePropToResource(IMigrationContext context,EObject eObject, String property , EAttribute resourceEAttribute , QName attrType ) {

        if (MigrationUtils.isGlobalVariableReference(property)) {

            // removing %% from the property value
            String modulePropName = property.replaceAll("%%", "");

            // Some of the property is connection property which has "/"
            // replace it with "-"
            if (modulePropName.contains("/")) {
                modulePropName = modulePropName.replace("/", "-");
            }

            // now take care of nested Global Variables one more time for property value
            Pattern p = Pattern.compile("%%(.*?)%%");
            // The matcher runs over the original string, so reassigning property inside the loop
            // does not change which groups are visited.
            Matcher matcher = p.matcher(property);
            if (matcher.find()) {
                p = Pattern.compile("%%(.*?)%%");
                matcher = p.matcher(property);

                // if we have a nested global variable then we need to
                // fix the module property name which we create

                while (matcher.find()) {
                    String group = matcher.group(1);
                    // A whole-value reference such as "%%Host%%" resolves to Host's default value,
                    // and the property name becomes the bare group name "Host".
                    if (property.equals("%%" + group + "%%")) {
                        // this is the basic global variable
                        IBw5GlobalVariables gvs = context.getGlobalVariables();
                        IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
                        if (gv != null) {
                            property = property.replace("%%" + group + "%%", gv.getDefaultValue());
                            modulePropName = group;
                        }
                    } else {
                        // this is nested global variable
                        IBw5GlobalVariables gvs = context.getGlobalVariables();
                        IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);

                        if (gv != null) {
                            String propName = group;
                            property = property.replace("%%" + group + "%%", gv.getDefaultValue());

                            // create a module property for the nested global variable
                            ModuleProperty moduleProp = ModelHelper.INSTANCE.getModuleProperty(getIProject(context), gv.getName());
                            if (moduleProp == null) {
                                addToComposite(context, propName, gv.getDefaultValue(),attrType);                              
                            }
                        }
                    }

                }
            }

            ModuleProperty moduleProp = null;
            // After resolution the value is used as the lookup key. A value starting with "//" is
            // looked up by the text between the first two "//" marks prefixed with "'/'/", so
            // "//h/p" becomes "'/'/h/p".
            if(property.startsWith("//")) {
	            String escapedFrontSlash = "'/'/";
	            String updatedProperty = property.split("//")[1];
	            updatedProperty = escapedFrontSlash + updatedProperty;
	            moduleProp = ModelHelper.INSTANCE.getModuleProperty(getIProject(context), updatedProperty);

            }else {
        	moduleProp = ModelHelper.INSTANCE.getModuleProperty(getIProject(context), property);
            }
            
            // The composite property is named modulePropName and defaults to the resolved value;
            // addToComposite itself skips names the composite already holds.
            if (moduleProp == null) {
                addToComposite(context, modulePropName, property,attrType);
            }

            // create substitution binding for connection
            SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
            // The binding links the property name to the attribute's name, so the attribute takes
            // its value from the property at substitution time.
            substitutionBinding.setPropName(modulePropName);
            substitutionBinding.setTemplate(resourceEAttribute.getName());
        
            // The binding is attached only when the target is a TuxConnection; for other objects
            // the property is still created but nothing is bound.
            if (eObject instanceof TuxConnection) {
            		TuxConnection tuxConn = (TuxConnection) eObject;
            		tuxConn.getSubstitutionBindings().add(substitutionBinding);

            }

            return true;
        }

        return false;
    }
	
	 public static void addToComposite(IMigrationContext context, String modulePropName, String modulePropVal,QName attrType) {
	
	        // The context must also implement IMigrationContextExtension, otherwise this cast
	        // throws ClassCastException.
	        IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) context;
	        Composite composite = migrationContextExt.getApplicationComposite();
	
	        // Duplicate names are skipped, so calling this twice with the same name keeps the
	        // first default value and type.
	        if (composite.getProperty(modulePropName) == null) {
	            // create substitution variable for application
	            SvarmodelFactory factory = SvarmodelFactory.eINSTANCE;
	            SubstitutionVariables substitutionVariables = migrationContextExt.getSubstitutionVariables();
	            SubstitutionVariable substitutionVariable = factory.createSubstitutionVariable();
	            substitutionVariable.setName(modulePropName);
	            // The substitution variable type comes from the property QName, for example
	            // INTEGER_PRIMITIVE gives INTEGER_LITERAL.
	            substitutionVariable.setType(getSubstitutionTypeFromQName(attrType));
	            substitutionVariable.setDefaultValue(modulePropVal);
	            substitutionVariables.getSubstitutionVariables().add(substitutionVariable);
	
	            // create property for composite
	            com.tibco.bw.core.model.moduleproperty.ModuleProperty property = BWCompositePropertyHelper.INSTANCE
	                    .createAMFCompositeProperty(modulePropName, attrType);
	            // The substitution variable and the composite property are added together under
	            // the same name, so they stay paired.
	            composite.getProperties().add(property);
	        }
	    }

	/**
	 * Maps a property type QName to a substitution data type; any QName not listed falls back to
	 * STRING_LITERAL, and attrType must be non-null.
	 */
	private static SubstitutionDataType getSubstitutionTypeFromQName(QName attrType) {
		SubstitutionDataType dataType = SubstitutionDataType.STRING_LITERAL;
		if (attrType.equals(PropertyTypeQnameConstants.STRING_PRIMITIVE)) {
			dataType = SubstitutionDataType.STRING_LITERAL;
		} else if (attrType.equals(PropertyTypeQnameConstants.INTEGER_PRIMITIVE)) {
			dataType = SubstitutionDataType.INTEGER_LITERAL;
		} else if (attrType.equals(PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE)) {
			dataType = SubstitutionDataType.BOOLEAN_LITERAL;
		} else if (attrType.equals(PropertyTypeQnameConstants.PASSWORD_PRIMITIVE)) {
			dataType = SubstitutionDataType.V5X_PASSWORD_LITERAL;
		}

		return dataType;
	}
	
	/**
	 * Returns the second dot-separated piece after "#", without one leading "/": "a#b./svc" gives
	 * parts[1] "b./svc", nameParts ["b", "/svc"] and result "svc". The input must contain "#"
	 * followed by at least one "."; null or empty input gives null.
	 */
	public static String getServiceName(String adapterService) {
		
		if (adapterService != null && !adapterService.isEmpty()) {
			String parts[] = adapterService.split("#");
			String nameParts[] = parts[1].split("\\.");
			String serviceName = "";
			if(nameParts[1].startsWith("/")) {
				serviceName = nameParts[1].substring(1);
			}else {
				serviceName = nameParts[1];
			}
			return serviceName;
		}else {
			return null;
		}
		
		
	}

	/**
	 * The part before "#" is appended directly to the source directory with no separator added, so
	 * "X#Y" gives sourceDir + "X".
	 */
	public static File getAdTuxFile(String adapterService , IMigrationContext context) {
		
		if (adapterService == null) {
			return null;
		}
		String parts[] = adapterService.split("#");
		String sourceDirectory =context.getSourceDir();
		String filePath = sourceDirectory+parts[0];
		return getFile(filePath);
	}
	
	/**
	 * Returns null for a blank reference, an empty map when the file cannot be parsed, and
	 * otherwise a map with "instanceId". The request, reply and event keys are added only if a
	 * matching service is found.
	 */
	public static Map<String, String> getAdTuxParameters(String adapterService , IMigrationContext context) {
		
		Map<String, String> activityInfoMap = new HashMap<String, String>();
		if (!TuxMigrationHelper.isValidString(adapterService)) {
			return null;
		}
		//fetching service name from the adapter service reference
		String serviceName = getServiceName(adapterService);
		File adTuxFile = getAdTuxFile(adapterService,context);
		
		if (adTuxFile != null) {
			XiNode docNode = getParsedFile(adTuxFile);
			if (docNode == null) {
				// A parse failure yields an empty map rather than null, so callers can tell it
				// apart from a blank reference.
				return activityInfoMap;
			}
			XiNode repoElem = XiChild.getFirstChild(docNode);
			XiNode adapterNode = getXiNodeChild(repoElem,
					ITuxExpandedNames.TUX_ADAPTER_EX_NAME);
			XiNode instanceNode = getXiNodeChild(adapterNode,
					ITuxExpandedNames.INSTANCE_ID_EX_NAME);
			// Assumes the file holds an adapter with an instance id. A null node here
			// throws.
			String instanceId = instanceNode.getStringValue();
			activityInfoMap.put("instanceId", instanceId);

			XiNode servicesNode = getXiNodeChild(adapterNode,
					ITuxExpandedNames.TUX_SERVICES_EX_NAME);
			if (servicesNode != null) {
				Iterator serverNodeItr = servicesNode.getChildren();
				while (serverNodeItr.hasNext()) {
					XiNode serverNode = (XiNode) serverNodeItr.next();
					if (serverNode != null) {
						
					if (serverNode.hasChildNodes()) {
						XiNode serverTypeNode = TuxMigrationHelper.getXiNodeChild(serverNode,
								ITuxExpandedNames.TUX_SERVER_TYPE_EX_NAME);
						if (serverTypeNode != null) {
							// Only RPC server, subscriber and publisher entries are considered,
							// compared without regard to case; other service types are skipped.
							if ("tuxedo.service.rpcserver".equalsIgnoreCase(serverTypeNode.getStringValue()) 
									|| "tuxedo.service.subscriber".equalsIgnoreCase(serverTypeNode.getStringValue()) 
									|| "tuxedo.service.publisher".equalsIgnoreCase(serverTypeNode.getStringValue())) {
								
								XiNode serverNameNode = TuxMigrationHelper.getXiNodeChild(serverNode,
										ITuxExpandedNames.TUX_SERVER_NAME_EX_NAME);
								if (serverNameNode != null ) {
									// Service names are compared case-insensitively with the name
									// taken from the reference by getServiceName.
									if(serviceName.equalsIgnoreCase(serverNameNode.getStringValue())){
										XiNode serverReqHeaderNode = TuxMigrationHelper.getXiNodeChild(serverNode,
												ITuxExpandedNames.TUX_SERVER_REQUEST_HEADER_EX_NAME);
										if (serverReqHeaderNode != null){
											activityInfoMap.put("requestSchemaReferenceFile",serverReqHeaderNode.getStringValue());
										}
										XiNode serverReplyHeaderNode = TuxMigrationHelper.getXiNodeChild(serverNode,
												ITuxExpandedNames.TUX_SERVER_REPLY_HEADER_EX_NAME);
										if (serverReplyHeaderNode != null){
											activityInfoMap.put("replySchemaReferenceFile",serverReplyHeaderNode.getStringValue());
										}
										XiNode serverEventNameNode = TuxMigrationHelper.getXiNodeChild(serverNode,
												ITuxExpandedNames.TUX_SERVER_EVENT_NAME);
										if (serverEventNameNode != null){
											activityInfoMap.put("eventName",serverEventNameNode.getStringValue());
										}
										// Stops at the first matching service, so later entries
										// with the same name are ignored.
										return activityInfoMap;
									}
								}
							}
						}

					}
				}
				}
			}
		

		}
		
		return activityInfoMap;
		
		
	}
	
	public static String generatePropertyName(IMigrationContext migrationContext , String globalVariableRef) {
		// Turns a global variable reference into a property name: dots and
		// "%%" are removed and "/" is replaced with "-".

		if (!globalVariableRef.contains("%%")) {
			// Property name is not a global variable and should be treated as normal property.
			return globalVariableRef;
		} 
		else {
			// For "%%Conn/Tux.Host%%" this gives "%%Conn/TuxHost%%", then "Conn/TuxHost", then
			// "Conn-TuxHost"; a value without "%%" is returned unchanged.
			if (globalVariableRef.contains(".")) {				
				globalVariableRef = globalVariableRef.replace(".", "");
			}
			
			String propertyName = "";
			propertyName = globalVariableRef.replace("%%" , "");
			if (propertyName.contains("/")) {
				 propertyName = propertyName.replace("/", "-");
			}
			
			return propertyName;
		}
		
	
	}
	
	/**
	 * Replaces each "%%name%%" with that variable's default value and leaves unknown names
	 * untouched: "%%Host%%:%%Port%%" with Host "h" and Port "7" gives "h:7". Non-reference input
	 * is returned as is.
	 */
	public static String resolveModulePropertyValue(IMigrationContext context, String property) {
		
		if (MigrationUtils.isGlobalVariableReference(property)) {

			// Now take care of nested Global Variables one more time for
			// property value
			Pattern p = Pattern.compile("%%(.*?)%%");
			Matcher matcher = p.matcher(property);
			if (matcher.find()) {
				// Rebuilt after the test find so the loop visits groups from the start. It scans
				// only the original text, so defaults that themselves contain "%%" are not
				// expanded again.
				p = Pattern.compile("%%(.*?)%%");
				matcher = p.matcher(property);

				// an and check to get the value of the global variable
				// if it is nested global variable

				while (matcher.find()) {
					String group = matcher.group(1);
					if (property.equals("%%" + group + "%%")) {
						// this is the basic global variable
						IBw5GlobalVariables gvs = context.getGlobalVariables();
						IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
						if (gv != null) {
							property = property.replace("%%" + group + "%%", gv.getDefaultValue());
						}
					} else {
						// this is nested global variable
						IBw5GlobalVariables gvs = context.getGlobalVariables();
						IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);

						// If we have the global variable and the string
						// contains some value before the global cariable
						if (gv != null) {
							property = property.replace("%%" + group + "%%", gv.getDefaultValue());
						}
					}

				}
			}
			return property;
		}
		
		return property;

	}
	
	/**
	 * Creates a process property named by generatePropertyName, with the resolved value as its
	 * default, and binds it to the attribute. If a process property with that name already exists,
	 * nothing is created and false is returned.
	 */
	public static boolean createProcessPropertyWithAttributeBinding(String propertyInput,IMigrationContext iMigContext , EAttribute eAttribute, QName  attributeType) {

        boolean result = false;
        String prop = generatePropertyName(iMigContext, propertyInput);
        if (MigrationUtils.getProcessProperty(iMigContext, prop) == null) {
        	 propertyInput = resolveModulePropertyValue(iMigContext, propertyInput);
        	ProcessProperty process = MigrationUtils.createProcessProperty(iMigContext, prop, attributeType,
        			propertyInput);

            IBw6xActivityMigrationContext activityMigrationContext = ((IMigrationContextExtension) iMigContext)
                    .get6xActivityMigrationContext();
            Bw6xProcessProperty property = new Bw6xProcessProperty(process.getName(), eAttribute);
            // Returns the result of adding the binding to the activity context's process property
            // collection.
            result = activityMigrationContext.getProcessProperties().add(property);
        }

        return result;
    }
	
	/**
	 * Returns the input unchanged when it is null or lacks the encryption prefix; otherwise
	 * returns the decrypted characters as a String. AXSecurityException from decryption is passed
	 * to the caller.
	 */
	public static String unobfuscate(String password) throws AXSecurityException {
        String result = password;

        if (null != password && ObfuscationEngine.hasEncryptionPrefix(password)) {
            char[] chars = ObfuscationEngine.decrypt(password);
            result = String.valueOf(chars);
        }

        return result;
    }
	
	

}
