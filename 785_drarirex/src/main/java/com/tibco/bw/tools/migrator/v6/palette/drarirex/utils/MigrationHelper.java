/*
 * Static helpers for DrariRex migration; the class has no fields, so calls share no state. logMsg
 * resolves a message code and sends the text to the logger method for the given level. Global
 * variable references such as %%name%% are turned into composite module properties, which are
 * bound to a DrariRexConfiguration attribute, or into process properties, which are bound to an
 * activity attribute. resolveModulePropertyValue puts the variables' default values in place of
 * the references. The other helpers split adapter service strings on "#", build paths under the
 * source project directory and parse XML files into XiNode trees.
 */
package com.tibco.bw.tools.migrator.v6.palette.drarirex.utils;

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
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.sharedresource.drarirex.model.drarirex.DrariRexConfiguration;
import com.tibco.bw.tools.migrator.v6.palette.drarirex.Messages;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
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
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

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

/**
 * Static helpers for DrariRex migration: localized logging, turning global variable references
 * into module or process properties, parsing adapter service strings, and reading XML files.
 */
public class MigrationHelper {

    /**
     * This method is used to log the message.
     *
     * @param logger
     * @param level
     * @param code
     * @param objects
     */
    public static void logMsg(ILogger logger, String level, String code, Object[] objects) {
        // Nothing is logged when level or code is null.
        if (level != null && code != null) {
            String msg = Messages.getString(code);
            // With no arguments the looked-up text is used as is. With arguments, MessageFormat
            // fills placeholders, so "{0}" with objects {"x"} becomes "x".
            if (objects != null && objects.length > 0) {
                msg = MessageFormat.format(Messages.getString(code), objects);
            }
            // Levels match case-sensitively, so "info" or any other unknown level reaches the
            // default branch and is silently dropped.
            switch (level) {
                case "DEBUG":
                    logger.debug(msg);
                    break;
                case "ERROR":
                    logger.error(msg);
                    break;
                case "INFO":
                    logger.info(msg);
                    break;
                case "WARN":
                    logger.warn(msg);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Gets the target IProject object
     *
     * @param context
     * @return
     */
    public static IProject getTargetIProject(IMigrationContext context) {
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();
        String[] arrayOfStrings;
        IProject proj;
        // The project name is the last "/"-separated segment: "/ws/MyApp" gives "MyApp".
        // String.split drops trailing empty strings, so "/ws/MyApp/" also gives "MyApp".
        arrayOfStrings = context.getTargetProjectDir().split("/");
        proj = root.getProject(arrayOfStrings[arrayOfStrings.length - 1]);
        return proj;
    }

    /**
     * This method binds a global variable reference to an attribute of the resource
     *
     * @param context
     * @param eObject
     * @param property
     * @param resourceEAttribute
     * @param attrType
     * @return
     */
    @SuppressWarnings("unchecked")
    public static boolean addModulePropToResource(IMigrationContext context, EObject eObject, String property,
            EAttribute resourceEAttribute, QName attrType) {
        // Returns false with no side effects unless MigrationUtils treats the text as a global
        // variable reference.
        if (MigrationUtils.isGlobalVariableReference(property)) {
            // Default property name: every "%%" is removed, then every "/" and ":" becomes "-".
            // For example, "%%Conn/Host%%" gives "Conn-Host".
            String modulePropName = property.replaceAll("%%", "");
            if (modulePropName.contains("/")) {
                modulePropName = modulePropName.replace("/", "-");
            }
            if (modulePropName.contains(":")) {
                modulePropName = modulePropName.replace(":", "-");
            }

            Pattern p = Pattern.compile("%%(.*?)%%");
            Matcher matcher = p.matcher(property);

            if (matcher.find()) {
                // The loop starts a fresh matcher so the first match is not skipped. The matcher
                // keeps scanning the original text even though property is reassigned inside the
                // loop.
                for (p = Pattern.compile("%%(.*?)%%"), matcher = p.matcher(property); matcher.find(); ) {
                    String group;
                    group = matcher.group(1);

                    // When the whole value is one reference, it is replaced by the variable's
                    // default. The property name becomes the group exactly as written, so
                    // "%%Conn/Host%%" is named "Conn/Host", keeping its "/".
                    if (property.equals("%%" + group + "%%")) {
                        IBw5GlobalVariables gvs = context.getGlobalVariables();
                        IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
                        if (gv != null) {
                            property = property.replace("%%" + group + "%%", gv.getDefaultValue());
                            modulePropName = group;
                        }
                    } else {
                        // In mixed text, each known variable gets its own composite property named
                        // after the group, unless a module property named after gv.getName()
                        // already exists. Its reference is then replaced by its default. Unknown
                        // references stay as "%%X%%".
                        IBw5GlobalVariables gvs = context.getGlobalVariables();
                        IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
                        if (gv != null) {
                            String propName = group;
                            property = property.replace("%%" + group + "%%", gv.getDefaultValue());
                            ModuleProperty moduleProp = ModelHelper.INSTANCE.getModuleProperty(getTargetIProject(context), gv.getName());
                            if (moduleProp == null) {
                                addToComposite(context, propName, gv.getDefaultValue(), attrType);
                            }
                        }
                    }
                }
            }
                ModuleProperty moduleProp = ModelHelper.INSTANCE.getModuleProperty(getTargetIProject(context), modulePropName);
                if (moduleProp == null) {

                    addToComposite(context, modulePropName, property, attrType);
                }

            // The binding ties the attribute name to the module property. It is attached only to a
            // DrariRexConfiguration; other objects get no binding, but the method still returns
            // true.
            SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
            // The binding links the module property name to the attribute name. It is attached
            // only when eObject is a DrariRexConfiguration.
            substitutionBinding.setPropName(modulePropName);
            substitutionBinding.setTemplate(resourceEAttribute.getName());
            if (eObject instanceof DrariRexConfiguration) {
                DrariRexConfiguration drariRexConfiguration = (DrariRexConfiguration) eObject;
                drariRexConfiguration.getSubstitutionBindings().add(substitutionBinding);
            }
            // Returns true even when no referenced variable was found and no binding was attached.
            return true;
        }
        return false;
    }

    /**
     * This method adds the global variable to composite
     *
     * @param context
     * @param modulePropName
     * @param modulePropVal
     * @param attrType
     */
    public static void addToComposite(IMigrationContext context, String modulePropName, String modulePropVal,
            QName attrType) {
        // The context must implement IMigrationContextExtension; otherwise the cast throws
        // ClassCastException.
        IMigrationContextExtension migrationContextExt = (IMigrationContextExtension) context;
        Composite composite = migrationContextExt.getApplicationComposite();
        // Only the composite is checked for an existing property. A repeated name therefore adds
        // no second substitution variable and no second composite property.
        if (composite.getProperty(modulePropName) == null) {
            SvarmodelFactory factory = SvarmodelFactory.eINSTANCE;
            SubstitutionVariables substitutionVariables = migrationContextExt.getSubstitutionVariables();

            SubstitutionVariable substitutionVariable = factory.createSubstitutionVariable();
            substitutionVariable.setName(modulePropName);
            // The substitution variable's type follows attrType, and its default holds the already
            // resolved value.
            substitutionVariable.setType(getSubstitutionTypeFromQName(attrType));
            substitutionVariable.setDefaultValue(modulePropVal);
            substitutionVariables.getSubstitutionVariables().add(substitutionVariable);

            com.tibco.bw.core.model.moduleproperty.ModuleProperty property = BWCompositePropertyHelper.INSTANCE.createAMFCompositeProperty(modulePropName,
                    attrType);
            composite.getProperties().add(property);
        }
    }

    /**
     * This method returns the SubstitutionDataType for the correspondingType
     *
     * @param attrType
     * @return
     */
    private static SubstitutionDataType getSubstitutionTypeFromQName(QName attrType) {
        // Any QName outside the four listed maps to STRING_LITERAL. A null attrType throws
        // NullPointerException at equals.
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
     * This method will return resource reference
     *
     * @param iMigContext
     * @param connectionName
     * @return
     */
    public static String getSharedResourceRef(IMigrationContext iMigContext, String connectionName) {
        // Builds a reference to the named connection, using the DrariRexConfigurationProperty name
        // and the DrariRex shared resource QName.
        String resourceRef = MigrationUtils.createResourceReference(iMigContext, connectionName,
                "DrariRexConfigurationProperty", DrariRexMigrationConstants.SHAREDRESOURCE_QNAME);
        return resourceRef;
    }

    /**
     * @param configProps
     * @return
     */
    public static String getSrFromAdpterService(ConfigProps configProps) {
        // Expects a form such as "/Res/My.Conn.adr#svc". The leading character and everything from
        // the last "." are cut from the part before "#", giving "Res/My.Conn". The remaining dots
        // then become "_", giving "Res/My_Conn".
        String adapterService = configProps.getPropertyValueAsString((byte) 11);
        String[] entireString = adapterService.split("#");
        // If that part has no ".", lastIndexOf returns -1 and substring throws. A missing value
        // throws NullPointerException at split.
        String sharedResourceName = entireString[0].substring(1, entireString[0].lastIndexOf("."));
        if (sharedResourceName.contains(".")) {
            sharedResourceName = sharedResourceName.replace(".", "_");
        }
        return sharedResourceName;
    }

    /**
     * This method will return source project dir
     *
     * @param context
     * @return
     */

    public static String getSourceProjectDir(IMigrationContext context) {
        String projectSourcePath = context.getSourceProjectDir();
        return projectSourcePath;
    }

    /**
     * This method will return adpsft8 path
     *
     * @param adapterService
     * @param projectSourcePath
     * @return
     */
    public static String getAdpsft8Path(String adapterService, String projectSourcePath) {
        // The part before "#" is appended with no separator, so it must start with "/": "/src" +
        // "/Res/a.adr" gives "/src/Res/a.adr". A service without "#" uses the whole string.
        String[] splitString = adapterService.split("#");
        final String adpsft8FilePath = projectSourcePath + splitString[0];
        return adpsft8FilePath;
    }

    /**
     * @param filePath
     * @return
     */
    public static File getFile(String filePath) {
        File sourceFile = null;
        // Returns null for a null or empty path. For other paths it does not check that the file
        // exists.
        if (filePath != null && !filePath.isEmpty()) {
            // The text goes through an EMF URI and then an Eclipse Path to become a java.io.File.
            URI uri = URI.createURI(filePath);
            IPath sourcepath = new Path(uri.toString());
            sourceFile = sourcepath.toFile();
        }
        return sourceFile;
    }

    /**
     * @param context
     * @param file
     * @return
     */
    public static XiNode getParsedFile(IMigrationContext context,File file) {
        InputStream inputStream = null;
        XiNode doc = null;
        // Returns null for a null file.
        if (file != null) {
            try {
                inputStream = new FileInputStream(file);
                DefaultXiParser parser = (DefaultXiParser) XiParserFactory.newInstance();
                // The file is decoded as UTF-8 through the Reader, whatever encoding the XML
                // declares.
                Reader reader = new InputStreamReader(inputStream, "UTF-8");
                InputSource is = new InputSource(reader);
                is.setEncoding("UTF-8");
                doc = parser.parse(is);

            } catch (FileNotFoundException e) {
                // Every failure is printed and logged at INFO, and the method returns null, so
                // callers must check the result.
                e.printStackTrace();
                MigrationHelper.logMsg(context.getLogger(), "INFO", "migration.subtask.error.message", new Object[] {e.getMessage()});
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                MigrationHelper.logMsg(context.getLogger(), "INFO", "migration.subtask.error.message", new Object[] {e.getMessage()});
            } catch (SAXException e) {
                e.printStackTrace();
                MigrationHelper.logMsg(context.getLogger(), "INFO", "migration.subtask.error.message", new Object[] {e.getMessage()});
            } catch (IOException e) {
                e.printStackTrace();
                MigrationHelper.logMsg(context.getLogger(), "INFO", "migration.subtask.error.message", new Object[] {e.getMessage()});
            } finally {
                // Closes the file stream whether parsing succeeded or failed. A failure to close
                // is only printed.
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
     * This method will return child xiNode from parent xiNode
     *
     * @param xiNode
     * @param expandedName
     * @return
     */
    public static XiNode getXiNodeChild(XiNode xiNode, ExpandedName expandedName) {
        XiNode childNode = null;
        // Delegates to XiChild, which decides what a missing child returns.
        childNode = XiChild.getChild(xiNode, expandedName);
        return childNode;
    }

    /**
     * This method will return the child xiNode value
     *
     * @param xiNode
     * @param expandedName
     * @return
     */
    public static String getXiNodeValue(XiNode xiNode, ExpandedName expandedName) {
        String nodeValue = null;
        // Returns the child's text as given by XiChild.getString.
        nodeValue = XiChild.getString(xiNode, expandedName);
        return nodeValue;
    }

    /**
     * This method will split Adapter Service for CI name
     *
     * @param adapterService
     * @return
     */
    public static String getCINameFromService(String adapterService) {
        // Returns the text after the first "." in the part after "#": "a.adr#Pub.Orders" gives
        // "Orders", and "x#a.b.c" gives "b.c". With no ".", indexOf gives -1, so the whole part is
        // returned. With no "#", indexing [1] throws.
        String[] splitString = adapterService.split("#");
        String ciName = splitString[1].substring(splitString[1].indexOf(".") + 1);
        return ciName;
    }

    /**
     * this method returns full path of schema(.aeschema) file
     *
     * @param aeSchemaPath
     * @return
     */
    public static File getAeSchemaFile(IMigrationContext context, String aeSchemaPath) {
        // Builds the path the same way as getAdpsft8Path, so aeSchemaPath must start with "/".
        String projectSourcePath = getSourceProjectDir(context);
        final String aeSchemaFilePath = projectSourcePath + aeSchemaPath;
        return getFile(aeSchemaFilePath);
    }

    public static String generatePropertyName(IMigrationContext migrationContext, String globalVariableRef) {
        String propertyName = "";
        // Text containing no "%%" is returned unchanged and used as the property name itself.
        if (globalVariableRef.contains("%%") == false) {
            return globalVariableRef;
        }
        // Unlike addModulePropToResource, dots are removed and ":" is kept. For example,
        // "%%Conn/App.Host%%" gives "Conn-AppHost".
        if (globalVariableRef.contains(".")) {
            globalVariableRef = globalVariableRef.replace(".", "");
        }
        propertyName = globalVariableRef.replace("%%", "");
        if (propertyName.contains("/")) {
            propertyName = propertyName.replace("/", "-");
        }
        return propertyName;
    }

    // This method replaces the global variable references in the property with the default values of those globals.
    public static String resolveModulePropertyValue(IMigrationContext context, String property){
        // Text that is not a reference is returned unchanged. References to unknown variables stay
        // in place.
        if (MigrationUtils.isGlobalVariableReference(property)) {
            Pattern p = Pattern.compile("%%(.*?)%%");
            Matcher matcher = p.matcher(property);
            if (matcher.find()) {
                p = Pattern.compile("%%(.*?)%%");
                matcher = p.matcher(property);
                while (matcher.find()) {
                    String group = matcher.group(1);
                    // A whole-value reference is matched case-insensitively, and the last matching
                    // key wins, so "%%host%%" finds "Host" and gives its default. References
                    // embedded in other text need an exact-case key.
                    if (property.equals("%%" + group + "%%")) {
                        IBw5GlobalVariables gvs = context.getGlobalVariables();
                        Map<String, IBw5GlobalVariable> gvList = gvs.getGlobalVariables();
                        IBw5GlobalVariable gv = null;
                        for (Map.Entry<String, IBw5GlobalVariable> entry : gvList.entrySet()) {
                            if (entry.getKey().equalsIgnoreCase(group)) {
                                gv = gvs.getGlobalVariables().get(entry.getKey());
                            }
                        }
                        if (gv != null) {
                            property = property.replace("%%" + group + "%%", gv.getDefaultValue());
                        }
                    } else {
                        IBw5GlobalVariables gvs = context.getGlobalVariables();
                        IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
                        if (gv != null) {
                            property = property.replace("%%" + group + "%%", gv.getDefaultValue());
                        }
                    }
                }
            }
        }
        return property;
    }

    /**
     * The property name comes from generatePropertyName. If a process property with that name
     * already exists, nothing is created and false is returned.
     */
    public static boolean createProcessPropertyWithAttributeBinding(String propertyInput, IMigrationContext iMigContext, EAttribute eAttribute, QName attributeType){
        //Generate a property name from the global variable reference
        String prop = generatePropertyName(iMigContext,propertyInput);
        //Check if prop already exists
        if (MigrationUtils.getProcessProperty(iMigContext, prop) == null){
            //Get the actual value of the global variable from the reference of the property
            propertyInput = resolveModulePropertyValue(iMigContext,propertyInput);
            //Create a process property
            ProcessProperty p = MigrationUtils.createProcessProperty(iMigContext,
                    prop, attributeType, propertyInput);
            //Bind the ProcessProperty
            IBw6xActivityMigrationContext activityMigrationContext = ((IMigrationContextExtension) iMigContext).get6xActivityMigrationContext();
            // Binds the new property to eAttribute by name in the current activity's migration
            // context; the context must implement IMigrationContextExtension. The return value is
            // the result of adding it to the list.
            Bw6xProcessProperty property = new Bw6xProcessProperty(p.getName(), eAttribute);
            //bind the property into the list
            return (activityMigrationContext.getProcessProperties().add(property));
        }
        return false;
    }
}
