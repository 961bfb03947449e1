/*
 * Gathers static helpers used when moving file read and write activity settings into plugin form.
 * They find files by extension under a folder, parse them as UTF-8 XML, read an activity's
 * configuration through bean getters, and turn legacy option strings into entries of the plugin's
 * constant arrays. The property helpers write through the models: createProcessPropertyRef records
 * its change as a command on an editing domain, while setModulePropertyForActivity may add a
 * module property to the project composite, save it and bind an activity attribute to a process
 * property. Most option settings pair an isValid check with a getter; the getters lower-case their
 * input, some accept extra aliases, and some fall back to a default index where others return
 * null.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.core.design.project.core.module.ICompositeProperty;
import com.tibco.bw.core.design.project.core.module.ICompositePropertyGroup;
import com.tibco.bw.core.design.project.core.module.IModule;
import com.tibco.bw.core.design.project.core.module.ISubstitutionVariable;
import com.tibco.bw.core.design.project.core.module.impl.BWEModel;
import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.core.design.resource.builder.BWEModelManager;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringHelper;
import com.tibco.bw.core.design.resource.refactoring.base.RefactoringUtils;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.fileplugin.design.FileParserConstants;
import com.tibco.bw.palette.fileplugin.design.FileSerializerConstants;
import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.Messages;
import com.tibco.bw.sharedresource.fileplugin.design.util.XSDCreateUtil;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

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
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDFactory;
import org.eclipse.xsd.XSDSimpleTypeDefinition;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * The class has only static methods and no fields, so calls share no state beyond the models and
 * files they change.
 */
public class FilesMigrationHelper {

    /**
     * Walks the tree under location and returns an Eclipse Path for each file whose extension
     * matches, ignoring case. A null or missing location gives an empty list, and a failure during
     * the walk returns whatever was collected before it, since the exception is caught here.
     */
    public static List<Path> getEntitiesfromLocation(String location, final String extension) {
        final List<Path> list = new ArrayList<>();

        if (location != null && new File(location).exists()) {
            try {
                // The visitor is typed on Object, so each callback gets the NIO path and converts
                // it to an Eclipse Path through its string form.
                Files.walkFileTree(Paths.get(location), new FileVisitor<Object>() {

                    @Override
                    public FileVisitResult preVisitDirectory(Object dir, BasicFileAttributes attrs) throws IOException {
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult visitFile(Object obj, BasicFileAttributes attrs) throws IOException {
                        Path file = new Path(obj.toString());
                        if (FileUtils.getExtension(file.toString()).equalsIgnoreCase(extension)) {
                            list.add(file);
                            return FileVisitResult.CONTINUE;
                        }
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult visitFileFailed(Object obj, IOException exc) throws IOException {
                        // An entry that cannot be read is skipped rather than ending the walk.
                        return FileVisitResult.CONTINUE;
                    }

                    @Override
                    public FileVisitResult postVisitDirectory(Object dir, IOException exc) throws IOException {
                        return FileVisitResult.CONTINUE;
                    }
                });
            } catch (Exception e) {
            }
            return list;
        }
        return list;
    }

    /**
     * Resolves template as a message key and sends the text to the logger method that matches
     * type. A null type or template returns before the key is read.
     */
    public static void logMsg(ILogger logger, String type, String template, Object[] params) {

        if (type == null || template == null) {
            return;
        }
        String msg = Messages.getString(template);
        // With parameters, the key's text is used as a MessageFormat pattern, so {0} takes
        // params[0]; with none, the raw text is logged as it is.
        if (params != null && params.length > 0) {
            msg = MessageFormat.format(Messages.getString(template), params);
        }
        // Matching is case-sensitive and has no default branch, so a type of warn or TRACE logs
        // nothing.
        switch (type) {
        case "WARN":
            logger.warn(msg);
            break;
        case "INFO":
            logger.info(msg);
            break;
        case "DEBUG":
            logger.debug(msg);
            break;
        case "ERROR":
            logger.error(msg);
            break;
        }
    }

    /**
     * Parses the file as UTF-8 XML into an XiNode document. A null file gives null, and a missing
     * file or a read or parse error is logged at ERROR and also gives null, so callers must check
     * the result.
     */
    public static XiNode getParsedFile(ILogger logger, File file) {
        XiNode doc = null;
        if (file != null) {
            try (InputStream inputStream = new FileInputStream(file)) {
                DefaultXiParser parser = (DefaultXiParser) XiParserFactory.newInstance();
                // The stream is decoded as UTF-8 before the parser sees it, and the try block
                // closes the stream once parsing ends or fails.
                Reader reader = new InputStreamReader(inputStream, "UTF-8");

                InputSource is = new InputSource(reader);
                is.setEncoding("UTF-8");
                doc = parser.parse(is);
            } catch (FileNotFoundException e) {
                logMsg(logger, "ERROR", "migration.subtask.exception", new Object[] { e.getMessage() });
            } catch (UnsupportedEncodingException e) {
                logMsg(logger, "ERROR", "migration.subtask.exception", new Object[] { e.getMessage() });
            } catch (SAXException e) {
                logMsg(logger, "ERROR", "migration.subtask.exception", new Object[] { e.getMessage() });
            } catch (IOException e) {
                logMsg(logger, "ERROR", "migration.subtask.exception", new Object[] { e.getMessage() });
            }
        }

        return doc;
    }

    /**
     * Turns a path string into a File by way of an EMF URI and an Eclipse Path; a null or empty
     * string gives null, and the file is not checked for existence.
     */
    public static File getFile(String filePath) {
        File sourceFile = null;
        if (filePath != null && !filePath.isEmpty()) {
            URI uri = URI.createURI(filePath);
            IPath sourcepath = new Path(uri.toString());

            sourceFile = sourcepath.toFile();
        }
        return sourceFile;
    }

    /**
     * Generates schema definitions for the given files configuration, telling the generator
     * whether the project is an executable module; only project and filesConfig feed the
     * generator.
     */
    public static void createXSD(IProject project, FilesConfiguration filesConfig, File file, ILogger logger, ResourceSet resourceSet) {

        XSDCreateUtil xsdUtil = new XSDCreateUtil(project, filesConfig, BWCompositeHelper.INSTANCE.isExecutableModule(project), project.getName());
        xsdUtil.generateXSD();
    }

    /**
     * Prefers the editing domain that owns the object and falls back to the plugin-wide domain
     * when the object is null or no owning domain is found.
     */
    public static TransactionalEditingDomain getEditingDomain(EObject eObject) {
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
     * Takes the activity's adapterService value, keeps the text before the first '#', drops any
     * folder part and returns the file name up to its first dot, so dir/sub/Conf.ext#svc gives
     * Conf. The result is null when the value is missing, has no '#', or its last segment has no
     * dot.
     */
    public static String getSRNameFromAdpService(Activity activity, ILogger logger) {
        EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);

        String srName = null;
        String adpService = null;

        try {
            // Reading the configuration through introspection catches every failure, a null
            // configuration included, and logs it, which leaves adpService null.
            Map<String, Object> activityProp = FilesMigrationHelper.introspect(configModel);
            if (activityProp != null && activityProp.size() > 0) {
                adpService = (String) activityProp.get("adapterService");
            }
        } catch (Exception e) {
            FilesMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.exception", new Object[] { e.getMessage() });
        }

        if (adpService != null && adpService.contains("#")) {
            String[] parts = adpService.split("#");
            // A value of only '#' splits into an empty array, so this check keeps parts[0] from
            // failing.
            if (parts.length > 0) {
                String config = parts[0];
                // Only the last folder segment is kept, so dir/sub/Conf.ext becomes Conf.ext.
                if (config.contains("/")) {
                    String[] splitString = config.split("/");
                    config = splitString[splitString.length - 1];
                }
                // The dot is escaped because split takes a regular expression; only the first
                // piece is kept, so Conf.v2.ext gives Conf.
                if (config.contains(".")) {
                    String[] nameParts = config.split("\\.");
                    if (nameParts.length > 0) {
                        srName = nameParts[0];
                    }
                }
            }
        }
        return srName;
    }

    /**
     * Builds a map from each bean property name to the value its getter returns on obj, leaving
     * out properties that have no getter. The class property from getClass is always present, so
     * the map for any non-null object is never empty. A null obj throws, and a getter that fails
     * passes its exception to the caller.
     */
    public static Map<String, Object> introspect(Object obj) throws Exception {
        Map<String, Object> result = new HashMap<>();

        BeanInfo info = Introspector.getBeanInfo(obj.getClass());
        for (PropertyDescriptor pd : info.getPropertyDescriptors()) {
            Method reader = pd.getReadMethod();
            if (reader != null) {
                result.put(pd.getName(), reader.invoke(obj));
            }
        }
        return result;
    }

    /**
     * Returns the name of a process property that holds propertyValue. An existing property with
     * the same name and value is reused; otherwise a new property is added with that value as its
     * initial value. The result is null only if neither path set the holder.
     */
    public static String createProcessPropertyRef(final IProject project, final org.eclipse.bpel.model.Process process, final String propertyName, final String propertyValue) {
        String propName = null;

        // A one-slot array lets the anonymous command pass its result back, since a local it
        // captures must be effectively final.
        final ProcessProperty[] prop = new ProcessProperty[1];
        TransactionalEditingDomain editingDomain = FilesMigrationHelper.getEditingDomain(process);
        // All model edits run inside a RecordingCommand on the object's editing domain, because a
        // transactional domain expects model writes to take place within such a command; the stack
        // then holds them as one undoable change.
        RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {

            @Override
            protected void doExecute() {

                List<Variable> props = BWProcessHelper.INSTANCE.getProcessProperties(process);
                boolean propExists = false;
                for (Variable var : props) {
                    if (var.getName().equals(propertyName)) {
                        Object val = BWProcessHelper.INSTANCE.getProcessPropertyValue(project, var);
                        // A property with the right name but a different value is not reused, so
                        // the block below creates a new one in that case.
                        if (val.equals(propertyValue)) {
                            propExists = true;
                            prop[0] = ModelHelper.INSTANCE.getProperty(project, process, var.getName());
                            break;
                        }
                    }
                }
                if (!propExists) {
                    // The new property is private and not hot-updatable, typed as xsd string and
                    // tagged with the plugin's property type.
                    Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, propertyName);
                    BWProcessBuilder.INSTANCE.setPropertyPrivate(variable, true);
                    BWProcessBuilder.INSTANCE.setPropertyHotUpdate(variable, false);
                    variable.setType(FilesMigrationHelper.getXSDSimpleTypeDefinition("string"));
                    BWProcessBuilder.INSTANCE.setPropertyType(variable, MigrationConstants.FILE_PLUGIN_QNAME.toString(), false);
                    BWProcessBuilder.INSTANCE.setPropertyInitialization(variable, propertyValue);
                    // Adding the variable to the process variables is what places the new property
                    // in the process model.
                    process.getVariables().getChildren().add(variable);
                    prop[0] = new ProcessProperty(variable.getName(), BWProcessHelper.INSTANCE.getPropertyQName(variable), propertyValue, false);
                }
            }
        };
        // The command runs at once, so prop holds its result as soon as this call returns.
        editingDomain.getCommandStack().execute(recordingCommand);

        if (prop[0] != null) {
            propName = prop[0].getName();
        }
        return propName;
    }

    /**
     * Resolves the named built-in type in the XML Schema namespace, ignoring case, so INT and int
     * resolve alike; any other name returns the fresh, unresolved definition unchanged.
     */
    public static XSDSimpleTypeDefinition getXSDSimpleTypeDefinition(String type) {
        XSDFactory xsdFactory = XSDFactory.eINSTANCE;
        XSDSimpleTypeDefinition xsdSimpleTypeDefinition = xsdFactory.createXSDSimpleTypeDefinition();

        if (type.equalsIgnoreCase("string")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "string");
        } else if (type.equalsIgnoreCase("int")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "int");
        } else if (type.equalsIgnoreCase("long")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "long");
        } else if (type.equalsIgnoreCase("float")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "float");
        } else if (type.equalsIgnoreCase("double")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "double");
        } else if (type.equalsIgnoreCase("boolean")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "boolean");
        } else if (type.equalsIgnoreCase("date")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "date");
        } else if (type.equalsIgnoreCase("time")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "time");
        } else if (type.equalsIgnoreCase("password")) {
            xsdSimpleTypeDefinition = xsdSimpleTypeDefinition.resolveSimpleTypeDefinition("http://www.w3.org/2001/XMLSchema", "password");
        }

        return xsdSimpleTypeDefinition;
    }

    /**
     * Returns the serviceName value of the activity's configuration, or null when it is absent or
     * reading fails, with the failure logged.
     */
    public static String getServiceNameFromAdpService(Activity activity, ILogger logger) {
        EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);

        String service = null;
        try {
            Map<String, Object> activityProp = FilesMigrationHelper.introspect(configModel);
            if (activityProp != null && activityProp.size() > 0) {
                service = (String) activityProp.get("serviceName");
            }
        } catch (Exception e) {
            FilesMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.exception", new Object[] { e.getMessage() });

        }
        return service;
    }

    /**
     * Returns the adapterService text before its first '#', so dir/Conf.ext#svc gives
     * dir/Conf.ext. A missing value, a value without '#', or a read failure gives null.
     */
    public static String getSRPathFromAdpService(Activity activity, ILogger logger) {

        EObject configModel = BWProcessHelper.INSTANCE.getSingleEMFConfiguration(activity);
        String srPath = null;
        String adpService = null;
        try {
            Map<String, Object> activityProp = FilesMigrationHelper.introspect(configModel);
            if (activityProp != null && activityProp.size() > 0) {
                adpService = (String) activityProp.get("adapterService");
            }
        } catch (Exception e) {
            FilesMigrationHelper.logMsg(logger, "ERROR", "migration.subtask.exception", new Object[] { e.getMessage() });
        }

        if (adpService != null && adpService.contains("#")) {
            String[] parts = adpService.split("#");
            if (parts.length > 0) {
                srPath = parts[0];
            }
        }
        return srPath;
    }

    /**
     * Maps the property name of each substitution binding child to its template name, skipping
     * children that lack either attribute; when two children share a property name, the later one
     * wins.
     */
    public static Map<String, String> getSubstitutionBindings(XiNode node) {
        Map<String, String> moduleProps = new HashMap<>();
        Iterator<?> iter = XiChild.getIterator(node, MigrationExpandedNames.X_SUB_BINDING);
        while (iter.hasNext()) {
            XiNode subNode = (XiNode) iter.next();
            String templateName = subNode.getAttributeStringValue(MigrationExpandedNames.X_TEMPLATE);
            String propName = subNode.getAttributeStringValue(MigrationExpandedNames.X_PROPNAME);
            if (templateName != null && propName != null) {
                moduleProps.put(propName, templateName);
            }
        }
        return moduleProps;
    }

    /**
     * Binds the activity attribute attributeType to a process property that reads the module
     * property named by modulePropertyName. If the module property has no value yet, it is first
     * created and added to the composite. The process property is then reused when one of that
     * name exists, or else created with a type taken from propertyType.
     */
    public static void setModulePropertyForActivity(org.eclipse.bpel.model.Process process, EObject activity, String modulePropertyName, QName propertyType,
            String attributeType) {
        // The global variable name is converted to module property form before its value is looked
        // up.
        String propertyName = MigrationUtils.getGlobalVariableName(modulePropertyName);
        String value = ModelHelper.INSTANCE.getModulePropertyValue(process, propertyName);
        String processPropName = propertyName;
        if (value == null) {
            propertyName = createModuleProperty(process, modulePropertyName);
            processPropName = propertyName;
        } else if (propertyName.contains("/")) {
            processPropName = propertyName.substring(propertyName.lastIndexOf("/") + 1);
        }
        String[] processProperties = BWProcessHelper.INSTANCE.getProcessPropertiesName(process);
        List<String> processProps = Arrays.asList(processProperties);

        if (processProps.contains(processPropName)) {
            MigrationUtils.createAttributeBinding(activity, attributeType, "moduleProperty", processPropName);
        } else {
            Variable variable = BWProcessBuilder.INSTANCE.createProperty(process, processPropName);
            // Only xsd string, int and boolean get their own simple type; every other type,
            // including any from another namespace, is typed string.
            if ((propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")) && (propertyType.getLocalPart().equals("string"))) {

                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("string"));
            }

            else if ((propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")) && (propertyType.getLocalPart().equals("int"))) {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("int"));
            }

            else if ((propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")) && (propertyType.getLocalPart().equals("boolean"))) {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("boolean"));
            } else {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("string"));
            }
            // The property type is set from the local part alone, and the property is linked to
            // the module property by its full name.
            BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.getLocalPart().toString(), false);
            BWProcessBuilder.INSTANCE.setPropertyMCP(variable, propertyName);

            // The ProcessProperty is built only to supply the name used in the binding.
            ProcessProperty processProperty = new ProcessProperty(variable.getName(), BWProcessHelper.INSTANCE.getPropertyQName(variable), propertyName, true);
            MigrationUtils.createAttributeBinding(activity, attributeType, "moduleProperty", processProperty.getName());
        }
    }

    /**
     * Derives a module property name from the %%name%% references in moduleProperty, makes it
     * unique, and adds it to the composite. Before it is stored as the default, each reference
     * that has a module property value is replaced by that value. Input without any reference
     * leaves the name empty.
     */
    private static String createModuleProperty(org.eclipse.bpel.model.Process process, String moduleProperty) {

        String propertyName = "";
        if (moduleProperty != null) {
            Pattern p = Pattern.compile("%%(.*?)%%");
            Matcher matcher = p.matcher(moduleProperty);
            if (matcher.find()) {
                p = Pattern.compile("%%(.*?)%%");
                matcher = p.matcher(moduleProperty);
                // The matcher scans the original string, so reassigning moduleProperty below does
                // not change which references are found; for %%A%%/%%B%% the name becomes AB, and
                // each resolved reference is replaced in the default value.
                while (matcher.find()) {
                    String group = matcher.group(1);

                    // When the whole input is exactly one reference, such as "%%Dir%%", the loop
                    // stops once its name is appended.
                    if (moduleProperty.equals("%%" + group + "%%")) {
                        propertyName = propertyName + group;
                        break;
                    }
                    propertyName = propertyName + group;
                    // A reference without a module property value stays as written in the default
                    // value.
                    String value = ModelHelper.INSTANCE.getModulePropertyValue(process, group);
                    if (value != null) {
                        moduleProperty = moduleProperty.replace("%%" + group + "%%", value);
                    }
                }

            }

            // Slashes from a reference name are turned into dashes: for %%/x/y%% the leading slash
            // is dropped and the rest becomes x-y.
            if (propertyName.contains("/")) {

                if (propertyName.startsWith("/")) {
                    propertyName = propertyName.substring(1);
                }

                propertyName = propertyName.replace("/", "-");
            }
            // The name is made unique before it reaches the composite, so the composite gets a
            // name that no module property already uses.
            propertyName = checkIfModulPropertyExists(process, propertyName);

            addToComposite(process, propertyName, moduleProperty);
        }
        return propertyName;
    }

    /**
     * Returns propertyName unchanged when no module property has it. Otherwise it appends 1, 2 and
     * so on to the existing property's name until a free name is found, so with Dir and Dir1 taken
     * the result is Dir2.
     */
    private static String checkIfModulPropertyExists(org.eclipse.bpel.model.Process process, String propertyName) {

        ModuleProperty moduleProp = ModelHelper.INSTANCE.getModuleProperty(process, propertyName);

        if (moduleProp != null) {
            propertyName = moduleProp.getName();

            int i = 0;
            String uniqueModulePropertyName = propertyName;

            // The loop starts on a name known to exist, so at least one suffix is always added.
            while ((ModelHelper.INSTANCE.getModuleProperty(process, uniqueModulePropertyName)) != null) {

                i++;
                uniqueModulePropertyName = propertyName + i;

            }
            propertyName = uniqueModulePropertyName;
            return propertyName;
        }

        return propertyName;
    }

    /**
     * Adds a composite property to the virtual group of the module in the project that holds the
     * process, sets its default value in the substitution variable of the default profile, and
     * saves the model. Nothing is added or saved when the model has no module.
     */
    private static void addToComposite(org.eclipse.bpel.model.Process process, String propertyName, String propertyValue) {
        IProject iProject = RefactoringUtils.getIResourceFromEResource(process.eResource()).getProject();

        BWEModel bweModel = BWEModelManager.INSTANCE.getModel(iProject);

        // The manager's model is used first; if it has none, the composite helper supplies the
        // model for the project.
        if (bweModel == null) {
            bweModel = BWCompositeHelper.INSTANCE.getBWMModel(iProject);
        }
        IModule module = bweModel.getModule();
        ICompositePropertyGroup parentGroup = null;
        if (module != null) {
            parentGroup = module.getVirtualGroup();

            ICompositeProperty iCompositeProperty = BWCompositePropertyHelper.INSTANCE.createCompositeProperty(parentGroup, propertyName);
            ISubstitutionVariable svar = iCompositeProperty.getSubstitutionVariable(iCompositeProperty.getModule().getDefaultProfile().getName());
            // When the default profile has no substitution variable, the property is still saved,
            // but without a default value.
            if (svar != null) {
                svar.setDefaultValue(propertyValue);
            }
            bweModel.save();
        }
    }

    /**
     * Returns the template name bound to attrName in moduleProps, or else param unchanged; a null
     * map also returns param.
     */
    public static String getProjectModuleProperty(String param, Map<String, String> moduleProps, String attrName) {

        if (moduleProps != null) {
            String moduleProp = FilesMigrationHelper.getModulePropName(moduleProps, attrName);
            if (moduleProp != null) {
                param = moduleProp;
            }
        }
        return param;
    }

    /**
     * Gives the template bound to attributeName, or null when the key is absent.
     */
    private static String getModulePropName(Map<String, String> moduleProps, String attributeName) {
        String name = null;
        if (moduleProps.size() > 0 && moduleProps.containsKey(attributeName)) {
            name = moduleProps.get(attributeName);
        }

        return name;
    }

    /**
     * Points at adapter2plugin.json in the project's folder on disk; the file may not exist yet.
     */
    public static File getJSONFile(IProject project) {
        String projectPath = project.getLocation().toOSString();
        String jsonPath = projectPath + File.separator + "adapter2plugin.json";
        File jsonFile = new File(jsonPath);

        return jsonFile;
    }

    /**
     * Logs a key and its value at INFO under the migration.subtask.json.key.value message,
     * upper-casing the value so off is logged as OFF; the other arguments fill the remaining
     * placeholders in the order given.
     */
    public static void addJSONLogger(ILogger logger, String pluginName, String pluginActivity, String key, String value, String activityName, String processName) {

        FilesMigrationHelper.logMsg(logger, "INFO", "migration.subtask.json.key.value",
                new Object[] { pluginName, pluginActivity, key, value.toUpperCase(), activityName, processName });
    }

    /**
     * A string of only whitespace counts as empty, so three spaces return true.
     */
    public static boolean isNullOREmpty(String value) {
        if (value == null || value.trim().equals("")) {
            return true;
        }
        return false;
    }

    /**
     * Accepts ON and OFF in any case; a null value throws.
     */
    public static boolean isONOrOFF(String value) {
        if (value.equalsIgnoreCase("ON") || value.equalsIgnoreCase("OFF"))
            return true;

        return false;
    }

    /**
     * Maps ON to true and everything else, OFF included, to false, so callers should check
     * isONOrOFF first when other values must be rejected.
     */
    public static String toBoolean(String value) {

        if (value.equalsIgnoreCase("ON"))
            return "true";
        else if (value.equalsIgnoreCase("OFF"))
            return "false";
        return "false";
    }

    /**
     * Accepts a global variable reference without parsing it. Any other value must parse as an int
     * no smaller than validInt, so with validInt 1, 5 passes while 0 and abc fail.
     */
    public static boolean isValidInteger(String value, int validInt) {
        if (!MigrationUtils.isGlobalVariableReference(value)) {
            try {
                int i = Integer.parseInt(value);
                if (i >= validInt)
                    return true;
                return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts auto or client in any case.
     */
    public static boolean isValidFileParserAcknowledgementMode(String value) {
        if (value.equalsIgnoreCase("auto") ||
                value.equalsIgnoreCase("client"))
            return true;

        return false;
    }

    /**
     * Maps auto to the first acknowledge mode constant and client to the second; any other value
     * returns null.
     */
    public static String getFileParserAcknowledgementMode(String value) {
        value = value.toLowerCase();
        String acknowledgementMode = null;

        switch (value) {
        case "auto":
            acknowledgementMode = FileParserConstants.acknowledgeModeValues[0];
            break;
        case "client":
            acknowledgementMode = FileParserConstants.acknowledgeModeValues[1];
            break;
        }

        return acknowledgementMode;
    }

    /**
     * In delta mode only recordbased and numofrecords pass, so filebased is rejected there
     * although it passes otherwise.
     */
    public static boolean isValidFileParserProcessFileMode(String value, boolean isDelta) {
        if (!isDelta) {
            if (value.equalsIgnoreCase("recordbased") ||
                    value.equalsIgnoreCase("filebased") ||
                    value.equalsIgnoreCase("numofrecords"))
                return true;
        } else {
            if (value.equalsIgnoreCase("recordbased") ||
                    value.equalsIgnoreCase("numofrecords"))
                return true;
        }

        return false;
    }

    /**
     * Maps recordbased, filebased and numofrecords to the first three job output options in that
     * order; other values give null.
     */
    public static String getFileParserProcessFileMode(String value) {
        value = value.toLowerCase();
        String mode = null;
        switch (value) {
        case "recordbased":
            mode = FileParserConstants.jobOutputGenerationOptions[0];
            break;
        case "filebased":
            mode = FileParserConstants.jobOutputGenerationOptions[1];
            break;
        case "numofrecords":
            mode = FileParserConstants.jobOutputGenerationOptions[2];
            break;
        }

        return mode;
    }

    /**
     * Accepts only the four names that start with by.
     */
    public static boolean isValidFileParserRecognitionMethod(String value) {
        if (value.equalsIgnoreCase("byfile") ||
                value.equalsIgnoreCase("bywildcard") ||
                value.equalsIgnoreCase("byprefix") ||
                value.equalsIgnoreCase("bytrigger"))
            return true;

        return false;
    }

    /**
     * Besides the four by-names, the getter also maps regex, extension and trigger to the
     * wildcard, prefix and trigger entries, which the validator does not accept; unknown values
     * give null.
     */
    public static String getFileParserRecognitionMethod(String value) {
        value = value.toLowerCase();
        String recognitionMethod = null;
        switch (value) {
        case "byfile":
            recognitionMethod = FileParserConstants.recognitionMethodValues[0];
            break;
        case "bywildcard":
        case "regex":
            recognitionMethod = FileParserConstants.recognitionMethodValues[1];
            break;
        case "byprefix":
        case "extension":
            recognitionMethod = FileParserConstants.recognitionMethodValues[2];
            break;
        case "bytrigger":
        case "trigger":
            recognitionMethod = FileParserConstants.recognitionMethodValues[3];
            break;
        }

        return recognitionMethod;
    }

    /**
     * Accepts leaveasis, delete and moveto, but not the remove or move aliases the getter also
     * maps.
     */
    public static boolean isValidFileParserPostProcessing(String value) {
        if (value.equalsIgnoreCase("leaveasis") ||
                value.equalsIgnoreCase("delete") ||
                value.equalsIgnoreCase("moveto"))
            return true;

        return false;
    }

    /**
     * The index order runs against the list of names: leaveasis takes index 2, delete or remove
     * index 1, and move or moveto index 0. So moveto returns the first post-processing option, and
     * unknown values give null.
     */
    public static String getFileParserPostProcessing(String value) {
        value = value.toLowerCase();

        String postProcessing = null;
        switch (value) {
        case "leaveasis":
            postProcessing = FileParserConstants.postProcessingOptions[2];
            break;
        case "remove":
        case "delete":
            postProcessing = FileParserConstants.postProcessingOptions[1];
            break;
        case "move":
        case "moveto":
            postProcessing = FileParserConstants.postProcessingOptions[0];
            break;
        }

        return postProcessing;
    }

    /**
     * Accepts the nine named encodings plus other, which the getter sends to its default entry.
     */
    public static boolean isValidFileParserFileContentEncoding(String value) {
        if (value.equalsIgnoreCase("ascii") ||
                value.equalsIgnoreCase("iso8859-1") ||
                value.equalsIgnoreCase("utf16_bigendian") ||
                value.equalsIgnoreCase("utf16_littleendian") ||
                value.equalsIgnoreCase("utf-8") ||
                value.equalsIgnoreCase("shift jis (cp943)") ||
                value.equalsIgnoreCase("shift_jis(tibco)") ||
                value.equalsIgnoreCase("euc-jp") ||
                value.equalsIgnoreCase("big5") ||
                value.equalsIgnoreCase("other"))
            return true;

        return false;
    }

    /**
     * Each display name and its alias map to one index, such as utf8 and utf-8 to index 4. Every
     * unmatched value, other included, takes index 9, so this getter never returns null.
     */
    public static String getFileParserFileContentEncoding(String value) {
        value = value.toLowerCase();

        String fileContentEncoding = null;
        switch (value) {
        case "ascii":
        case "us-ascii":
            fileContentEncoding = FileParserConstants.fileContentEncodingOptions[0];
            break;
        case "iso8859-1":
        case "latin_1":
            fileContentEncoding = FileParserConstants.fileContentEncodingOptions[1];
            break;
        case "utf16_bigendian":
            fileContentEncoding = FileParserConstants.fileContentEncodingOptions[2];
            break;
        case "utf16_littleendian":
            fileContentEncoding = FileParserConstants.fileContentEncodingOptions[3];
            break;
        case "utf-8":
        case "utf8":
            fileContentEncoding = FileParserConstants.fileContentEncodingOptions[4];
            break;
        case "shift jis (cp943)":
        case "ibm-943":
            fileContentEncoding = FileParserConstants.fileContentEncodingOptions[5];
            break;
        case "shift_jis(tibco)":
        case "tibx-943":
            fileContentEncoding = FileParserConstants.fileContentEncodingOptions[6];
            break;
        case "euc-jp":
        case "tibx-eucjp":
            fileContentEncoding = FileParserConstants.fileContentEncodingOptions[7];
            break;
        case "big5":
        case "ibm-1370":
            fileContentEncoding = FileParserConstants.fileContentEncodingOptions[8];
            break;
        default:
            fileContentEncoding = FileParserConstants.fileContentEncodingOptions[9];
            break;
        }

        return fileContentEncoding;
    }

    /**
     * Accepts system, userdefined and system&userdefined; the getter's spaced aliases are not
     * accepted here.
     */
    public static boolean isValidFileParserEndOfLine(String value) {
        if (value.equalsIgnoreCase("system") ||
                value.equalsIgnoreCase("userdefined") ||
                value.equalsIgnoreCase("system&userdefined"))
            return true;

        return false;
    }

    /**
     * Maps system, user defined and the combined form to the three end-of-line options in that
     * order; unknown values give null.
     */
    public static String getFileParserEndOfLine(String value) {
        value = value.toLowerCase();
        String endOfLine = null;
        switch (value) {
        case "system":
            endOfLine = FileParserConstants.endOfLineOptions[0];
            break;
        case "userdefined":
        case "user defined":
            endOfLine = FileParserConstants.endOfLineOptions[1];
            break;
        case "system&userdefined":
        case "system and user":
            endOfLine = FileParserConstants.endOfLineOptions[2];
            break;
        }

        return endOfLine;
    }

    /**
     * Looks only at the first collector child, using its name attribute or else the href of its
     * name children, where the last one wins. The part after the final '#' is the schema name, so
     * x.xsd#Rec gives Rec, and a value without '#' is returned whole.
     */
    public static String getFileParserSchemaName(XiNode fileReaderNode) {
        String schemaName = null;
        Iterator<?> iterCollector = XiChild.getIterator(fileReaderNode, MigrationExpandedNames.X_COLLECTOR);

        if (iterCollector.hasNext()) {
            XiNode collectorNode = (XiNode) iterCollector.next();
            String name = collectorNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
            // When the collector has no name attribute, its name children are checked instead.
            if (name == null) {
                Iterator<?> iterName = XiChild.getIterator(collectorNode, MigrationExpandedNames.X_NAME);
                while (iterName.hasNext()) {
                    XiNode nameNode = (XiNode) iterName.next();
                    name = nameNode.getAttributeStringValue(MigrationExpandedNames.X_HREF);
                }
            }
            if (name != null) {
                String[] splitSchema = name.split("#");
                schemaName = splitSchema[splitSchema.length - 1];
            }
        }
        return schemaName;
    }

    /**
     * Opens the files shared resource named sharedResourceName under Resources. The folder is
     * built from the project name with dots turned into slashes and then lower-cased, so project
     * a.B and name Conf give Resources/a/b/Conf.filesResource. Returns null when that file does
     * not exist.
     */
    public static FilesConfiguration getFilesConfiguration(IProject targetProj, String sharedResourceName) {
        FilesConfiguration filesConfiguration;
        String projectName = targetProj.getName();
        String projectNamePackage = projectName;
        if (projectName.contains(".")) {
            projectNamePackage = projectName.replace(".", "/");
        }
        String sharedResourcePath = targetProj.getFolder("Resources").getName() + "/" +
                projectNamePackage.toLowerCase() + "/" +
                sharedResourceName + "." + "filesResource";

        IFile srFile = targetProj.getFile(sharedResourcePath);
        if (srFile.exists()) {

            // The working copy's root is cast to NamedResource and its configuration to
            // FilesConfiguration, so a file holding another kind of resource would throw a
            // ClassCastException.
            WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(srFile);
            NamedResource nr = (NamedResource) workingCopy.getRootElement();
            filesConfiguration = (FilesConfiguration) nr.getConfiguration();
            return filesConfiguration;
        }
        return null;
    }

    /**
     * Uses the first wire2natives child that carries the header representation attribute, and
     * stops there even when it has no native reference. The reference comes from the native
     * attribute or the href of the first native child, and its part after the last '#' is
     * returned.
     */
    public static String getFileSerializerSchemaName(XiNode fileWriterNode) {
        String schemaName = null;
        Iterator<?> iterWire2Natives = XiChild.getIterator(fileWriterNode, MigrationExpandedNames.X_WIRE2NATIVES);

        while (iterWire2Natives.hasNext()) {
            XiNode wire2NativesNode = (XiNode) iterWire2Natives.next();
            String graphiqueHeaderAttr = wire2NativesNode.getAttributeStringValue(MigrationExpandedNames.X_GRAPHIQUE_HEADER_REPRESENTATION);
            // A node without the header attribute is skipped without ending the loop.
            if (graphiqueHeaderAttr == null) {
                continue;
            }

            String nativeAttr = wire2NativesNode.getAttributeStringValue(MigrationExpandedNames.X_NATIVE);
            if (nativeAttr == null) {
                Iterator<?> iterNative = XiChild.getIterator(wire2NativesNode, MigrationExpandedNames.X_NATIVE);
                if (iterNative.hasNext()) {
                    XiNode nativeNode = (XiNode) iterNative.next();
                    nativeAttr = nativeNode.getAttributeStringValue(MigrationExpandedNames.X_HREF);
                }
            }
            if (nativeAttr != null) {
                String[] splitSchema = nativeAttr.split("#");
                schemaName = splitSchema[splitSchema.length - 1];
            }
            break;
        }
        return schemaName;
    }

    /**
     * Accepts timer or perjob in any case.
     */
    public static boolean isValidFileSerializerWIPCreationMode(String value) {
        if (value.equalsIgnoreCase("timer") ||
                value.equalsIgnoreCase("perjob"))
            return true;

        return false;
    }

    /**
     * perjob and message take index 1; everything else, timer included, falls to index 0, so no
     * value gives null.
     */
    public static String getFileSerializerWIPCreationMode(String value) {
        value = value.toLowerCase();
        String wipCreationMode = null;

        switch (value) {
        case "perjob":
        case "message":
            wipCreationMode = FileSerializerConstants.WIP_CREATION_MODE_OPTIONS[1];
            break;
        default:
            wipCreationMode = FileSerializerConstants.WIP_CREATION_MODE_OPTIONS[0];
            break;
        }

        return wipCreationMode;
    }

    /**
     * For rvmessage, jmsmessage or businessdocument the timeout is forced to 1; any other mode
     * keeps the given timeout as it is.
     */
    public static String getFileSerializerFileCloseTimeout(String wipCreationModeFromProject, String fileCloseTimeout) {
        if (wipCreationModeFromProject.equalsIgnoreCase("rvmessage") ||
                wipCreationModeFromProject.equalsIgnoreCase("jmsmessage") ||
                wipCreationModeFromProject.equalsIgnoreCase("businessdocument")) {
            return "1";
        }

        return fileCloseTimeout;
    }

    public static boolean isValidFileSerializerOutputCreationMode(String value) {
        if (value.equalsIgnoreCase("overwrite") ||
                value.equalsIgnoreCase("append"))
            return true;

        return false;
    }

    /**
     * overwrite and any unknown value take index 0, and append takes index 1.
     */
    public static String getFileSerializerOutputCreationMode(String value) {
        value = value.toLowerCase();
        String outputCreationMode = null;

        switch (value) {
        case "overwrite":
            outputCreationMode = FileSerializerConstants.OUTPUT_CREATION_MODE_OPTIONS[0];
            break;
        case "append":
            outputCreationMode = FileSerializerConstants.OUTPUT_CREATION_MODE_OPTIONS[1];
            break;
        default:
            outputCreationMode = FileSerializerConstants.OUTPUT_CREATION_MODE_OPTIONS[0];
            break;
        }

        return outputCreationMode;
    }

    public static boolean isValidFileSerializerAppendType(String value) {
        if (value.equalsIgnoreCase("none") ||
                value.equalsIgnoreCase("timestamp") ||
                value.equalsIgnoreCase("seqnumber"))
            return true;

        return false;
    }

    /**
     * none and any unknown value take index 0, timestamp takes 1 and seqnumber takes 2.
     */
    public static String getFileSerializerAppendType(String value) {
        value = value.toLowerCase();
        String appendType = null;

        switch (value) {
        case "none":
            appendType = FileSerializerConstants.APPEND_TYPE_OPTIONS[0];
            break;
        case "timestamp":
            appendType = FileSerializerConstants.APPEND_TYPE_OPTIONS[1];
            break;
        case "seqnumber":
            appendType = FileSerializerConstants.APPEND_TYPE_OPTIONS[2];
            break;
        default:
            appendType = FileSerializerConstants.APPEND_TYPE_OPTIONS[0];
            break;
        }

        return appendType;
    }

    public static boolean isValidFileSerializerAppendLocation(String value) {
        if (value.equalsIgnoreCase("suffix") ||
                value.equalsIgnoreCase("prefix"))
            return true;

        return false;
    }

    /**
     * suffix and any unknown value take index 0, and prefix takes 1.
     */
    public static String getFileSerializerAppendLocation(String value) {
        value = value.toLowerCase();
        String appendLocation = null;
        switch (value) {
        case "suffix":
            appendLocation = FileSerializerConstants.APPEND_LOCATION_OPTIONS[0];
            break;
        case "prefix":
            appendLocation = FileSerializerConstants.APPEND_LOCATION_OPTIONS[1];
            break;
        default:
            appendLocation = FileSerializerConstants.APPEND_LOCATION_OPTIONS[0];
            break;
        }

        return appendLocation;
    }

    /**
     * Valid widths run from 1 to 10 inclusive, so 10 passes while 0, 11 or a non-number fail.
     */
    public static boolean isValidFileSerializerSequenceNumWidth(String value) {
        try {
            int seqWidth = Integer.parseInt(value);
            if (seqWidth > 0 && seqWidth < 11)
                return true;
            else
                return false;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static boolean isValidFileSerializerFileContentEncoding(String value) {
        if (value.equalsIgnoreCase("ascii") ||
                value.equalsIgnoreCase("iso8859-1") ||
                value.equalsIgnoreCase("utf16_bigendian") ||
                value.equalsIgnoreCase("utf16_littleendian") ||
                value.equalsIgnoreCase("utf-8") ||
                value.equalsIgnoreCase("shift jis (cp943)") ||
                value.equalsIgnoreCase("shift_jis(tibco)") ||
                value.equalsIgnoreCase("euc-jp") ||
                value.equalsIgnoreCase("big5") ||
                value.equalsIgnoreCase("other"))
            return true;

        return false;
    }

    /**
     * Uses the same mapping as the parser encoding getter, but over the serializer's constant
     * array; unmatched values take index 9, so null never comes back.
     */
    public static String getFileSerializerFileContentEncoding(String value) {
        value = value.toLowerCase();

        String fileContentEncoding = null;

        switch (value) {
        case "ascii":
        case "us-ascii":
            fileContentEncoding = FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[0];
            break;
        case "iso8859-1":
        case "latin_1":
            fileContentEncoding = FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[1];
            break;
        case "utf16_bigendian":
            fileContentEncoding = FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[2];
            break;
        case "utf16_littleendian":
            fileContentEncoding = FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[3];
            break;
        case "utf-8":
        case "utf8":
            fileContentEncoding = FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[4];
            break;
        case "shift jis (cp943)":
        case "ibm-943":
            fileContentEncoding = FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[5];
            break;
        case "shift_jis(tibco)":
        case "tibx-943":
            fileContentEncoding = FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[6];
            break;
        case "euc-jp":
        case "tibx-eucjp":
            fileContentEncoding = FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[7];
            break;
        case "big5":
        case "ibm-1370":
            fileContentEncoding = FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[8];
            break;
        default:
            fileContentEncoding = FileSerializerConstants.FILE_CONTENT_ENCODING_OPTIONS[9];
            break;
        }
        return fileContentEncoding;
    }

    /**
     * Accepts five names; the getter's user defined alias is not among them.
     */
    public static boolean isValidFileSerializerEndOfLine(String value) {
        if (value.equalsIgnoreCase("system") ||
                value.equalsIgnoreCase("dos") ||
                value.equalsIgnoreCase("unix") ||
                value.equalsIgnoreCase("unicode") ||
                value.equalsIgnoreCase("userdefined"))
            return true;

        return false;
    }

    /**
     * system and any unknown value take index 0, then dos, unix, unicode and userdefined take 1 to
     * 4 in that order.
     */
    public static String getFileSerializerEndOfLine(String value) {

        value = value.toLowerCase();
        String subEndOfLine = null;
        switch (value) {
        case "system":
            subEndOfLine = FileSerializerConstants.END_OF_LINE_OPTIONS[0];
            break;
        case "dos":
            subEndOfLine = FileSerializerConstants.END_OF_LINE_OPTIONS[1];
            break;
        case "unix":
            subEndOfLine = FileSerializerConstants.END_OF_LINE_OPTIONS[2];
            break;
        case "unicode":
            subEndOfLine = FileSerializerConstants.END_OF_LINE_OPTIONS[3];
            break;
        case "userdefined":
        case "user defined":
            subEndOfLine = FileSerializerConstants.END_OF_LINE_OPTIONS[4];
            break;
        default:
            subEndOfLine = FileSerializerConstants.END_OF_LINE_OPTIONS[0];
            break;
        }

        return subEndOfLine;
    }

}
