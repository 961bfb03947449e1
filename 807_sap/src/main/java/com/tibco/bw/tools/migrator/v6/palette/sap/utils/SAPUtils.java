/*
 * Helpers for migrating SAP palette resources and activities into the target project. Some read
 * the source project's XML files directly: an adapter file is parsed to find an SAP connection
 * name, and a process file is scanned for one activity's config value. Others turn %%name%% global
 * variable references into module properties. They add substitution variables and composite
 * properties to the application composite held by the migration context, and attach substitution
 * bindings to SAPConnection or SAPTIDmanager objects. The rest create process properties, bind
 * them to the event source of a process's first activity, and format JSON log messages. Several
 * methods cast the context to IMigrationContextExtension, so the context must implement it.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.utils;

import com.tibco.amf.sca.model.composite.Composite;
import com.tibco.amf.sca.model.composite.CompositeProperty;
import com.tibco.bw.core.design.project.core.util.BWCompositePropertyHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.model.bwext.AttributeBinding;
import com.tibco.bw.core.model.bwext.BWActivity;
import com.tibco.bw.core.model.bwext.BwextPackage;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5GlobalVariable;
import com.tibco.bw.migration.IBw5GlobalVariables;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.IMigrationContextExtension;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.bw.sharedresource.saptidmanager.model.saptidmanager.SAPTIDmanager;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.neo.svar.svarmodel.SubstitutionBinding;
import com.tibco.neo.svar.svarmodel.SubstitutionDataType;
import com.tibco.neo.svar.svarmodel.SubstitutionVariable;
import com.tibco.neo.svar.svarmodel.SubstitutionVariables;
import com.tibco.neo.svar.svarmodel.SvarmodelFactory;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.datamodel.parse.DefaultXiParser;
import com.tibco.zion.common.util.BWIniConfigurationUtil;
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
import java.util.Iterator;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.Scope;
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
import org.eclipse.gmf.runtime.emf.core.util.EMFCoreUtil;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * This is utility class for SAP Connection and SAPTIDManager. It has utility methods to find the connection name for SAPTIDManager and find the Iproject.
 */
public class SAPUtils
{

    /**
     * To get the connection name for SAPTIDManager.
     * @param adapterService adapter service reference in the form path#fragment
     * @param context migration context
     * @return the connection name, or null if it cannot be determined
     */
    public static String getConnectionName(String adapterService, IMigrationContext context)
    {

        IProject proj = getIProject(context);

        // A null reference returns null before any file is opened or parsed.
        if (adapterService == null) {
            return null;
        }

        // The reference has the form path#fragment, and only the path part is used. It is appended
        // to the older project's directory as is (the adapter file stays there: its shared resource
        // migrator reads it from there), so it must start with a separator. For example,
        // "/Adapters/A.adr3#x" maps to "<source dir>/Adapters/A.adr3".
        String[] entireString = adapterService.split("#");
        String filePath = context.getSourceProjectDir() + entireString[0];
        // getFile returns a File for any non-empty path, whether or not the file exists; a missing
        // file makes getParsedFile print the error and return null.
        File f = getFile(filePath);
        if (f != null) {
            XiNode docNode = getParsedFile(f);
            // The document node's first child is the adapter repository's root element, and
            // r3Inbound is looked up beneath it in the SAP adapter namespace.
            XiNode repoElem = XiChild.getFirstChild(docNode);
            XiNode r3InboundElem = getXiNodeChild(repoElem, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/SAPAdapter/2002", "r3Inbound"));
            String connectionRefVal = getXiNodeValue(r3InboundElem, ExpandedName.makeName("http://www.tibco.com/xmlns/adapter/SAPAdapter/2002", "connectionRef"));
            // connectionRef also has the path#fragment form, and only the fragment is used. For
            // example, "/Conns/A.adr3#connectionManager.Conn1" splits into two parts,
            // connString[1] is "connectionManager.Conn1", and removing the prefix leaves "Conn1".
            String[] connString = connectionRefVal.split("#");
            String connNameWithDot = connString[1];
            // String.replace removes every occurrence of the prefix, not only a leading one.
            String connName = connNameWithDot.replace("connectionManager.", "");
            return connName;
        }
        return null;
    }

    /**
     * To get the workspace IProject named after the last segment of the target project directory.
     * @param context migration context
     * @return the workspace project
     */
    public static IProject getIProject(IMigrationContext context)
    {

        // The workspace project is chosen by name only, using the text after the last '/' of the
        // target directory. "/ws/Target" and "/ws/Target/" both give "Target", because split drops
        // trailing empty strings. Only '/' separates segments here.
        IWorkspaceRoot root = ResourcesPlugin.getWorkspace().getRoot();

        String[] arrayOfStrings = context.getTargetProjectDir().split("/");
        IProject proj = root.getProject(arrayOfStrings[arrayOfStrings.length - 1]);
        return proj;
    }

    /**
     * To get the File based on the file path.
     * @param filePath path of the file
     * @return the file, or null if the path is null or empty
     */
    public static File getFile(final String filePath)
    {
        File sourceFile = null;

        // A null or empty path gives null, and nothing is built.
        if (filePath != null && !filePath.isEmpty()) {
            // The path string passes through an EMF URI and an Eclipse Path, and Path.toFile then
            // gives the java.io.File.
            URI uri = URI.createURI(filePath);

            IPath sourcepath = new Path(uri.toString());
            sourceFile = sourcepath.toFile();

        }
        return sourceFile;
    }

    /**
     * To parse the given file and return the XiNode
     * @param file file to parse
     * @return the parsed document, or null if parsing failed
     */
    public static XiNode getParsedFile(File file)
    {
        InputStream inputStream = null;
        Reader reader;
        XiNode doc = null;
        // A null file skips parsing and returns null.
        if (file != null) {
            try {
                inputStream = null;
                inputStream = new FileInputStream(file);

                // The factory's parser is cast to DefaultXiParser, and the bytes are decoded as
                // UTF-8 through a reader instead of relying on the file's own declaration.
                DefaultXiParser parser = (DefaultXiParser)XiParserFactory.newInstance();
                reader = new InputStreamReader(inputStream, "UTF-8");
                InputSource is = new InputSource(reader);
                // The encoding is also recorded on the InputSource, so it agrees with the reader's
                // decoding.
                is.setEncoding("UTF-8");

                // Failures while opening, decoding or parsing are caught below and only printed.
                // doc then stays null, so callers get null instead of an exception.
                doc = parser.parse(is);
            }
            catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            catch (SAXException e) {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }
            finally {
                // The stream is closed in finally whether parsing succeeded or failed, and an
                // error on close is only printed.
                if (inputStream != null) {
                    try {
                        inputStream.close();
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        return doc;
    }

    /**
     * To get the child XiNode.
     * @param xiNode parent node
     * @param expandedName name of the child
     * @return the child node
     */
    public static XiNode getXiNodeChild(final XiNode xiNode, final ExpandedName expandedName)
    {

        XiNode childNode = null;

        // The child is matched by its expanded name, meaning namespace plus local name. An
        // ExpandedName made without a namespace therefore matches only unqualified elements, as
        // readProperty relies on for config.
        childNode = XiChild.getChild(xiNode, expandedName);
        return childNode;
    }

    /**
     * Reads the string content of xiNode's child with the given expanded name through
     * XiChild.getString. Callers pass element names such as resourceType or connectionRef.
     */
    public static String getXiNodeValue(final XiNode xiNode, final ExpandedName expandedName)
    {

        String nodeValue = null;

        nodeValue = XiChild.getString(xiNode, expandedName);
        return nodeValue;
    }
    
    /**
     * Replaces each %%name%% reference in property with the default value of the global variable
     * of that name from the context. References with no such variable stay as written, and a value
     * that is not a reference is returned unchanged. For example, "%%Host%%:%%Port%%" with
     * defaults "h1" and "3300" becomes "h1:3300".
     */
    public static String resolveModulePropertyValue(IMigrationContext context, String property)
    {
        if (MigrationUtils.isGlobalVariableReference(property)) {
            
            Pattern p = Pattern.compile("%%(.*?)%%");
            Matcher s = p.matcher(property);
            if (s.find()) {

                // The pattern and matcher are built again because the find in the if already
                // consumed the first match; a fresh matcher lets the loop start from the first
                // reference.
                p = Pattern.compile("%%(.*?)%%");
                // The matcher scans the string as it was before any replacement, so reassigning
                // property below does not disturb the iteration.
                s = p.matcher(property);

                String group;
                while (s.find()) {
                    // The reluctant .*? stops at the nearest closing %%, so "%%A%%x%%B%%" yields A
                    // and then B rather than one long group.
                    group = s.group(1);

                    // Whether the whole value is a single reference or the reference sits inside
                    // longer text, the same lookup is done and every occurrence of that reference
                    // is replaced by the variable's default value.
                    if (property.equals("%%" + group + "%%")) {
                        IBw5GlobalVariables gvs = context.getGlobalVariables();
                        IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
                        if (gv != null) {

                            property = property.replace("%%" + group + "%%", gv.getDefaultValue());
                        }
                    }
                    else {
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
     * Is used to add substitution binding for the eAttribute which has global variable,and it also adds the ModuleProperty to the resource.
     * @param context migration context
     * @param eObject shared resource to bind
     * @param property attribute value, possibly a global variable reference
     * @param resourceEAttribute attribute receiving the binding
     * @param attrType type of the module property
     * @return true if a binding was added
     */
    public static boolean addModulePropToResource(IMigrationContext context, EObject eObject, String property, EAttribute resourceEAttribute,
            QName attrType)
    {

        // Any other value returns false and leaves the composite and eObject untouched.
        if (MigrationUtils.isGlobalVariableReference(property)) {

            // Starting module property name: the delimiters are stripped and '/' becomes '-', so
            // "%%SAP/Host%%" gives "SAP-Host" and "%%A%%:%%B%%" gives "A:B".
            String modulePropName = property.replaceAll("%%", "");
            if (modulePropName.contains("/")) {
                modulePropName = modulePropName.replace("/", "-");
            }
            Pattern p = Pattern.compile("%%(.*?)%%");
            Matcher s = p.matcher(property);
            if (s.find()) {

                p = Pattern.compile("%%(.*?)%%");
                s = p.matcher(property);

                String group;
                while (s.find()) {
                    group = s.group(1);

                    // For a value that is exactly one reference to a known variable, the name
                    // reverts to the raw group and property becomes the default value.
                    // "%%SAP/Host%%" with default "h1" ends as name "SAP/Host", slash kept, and
                    // value "h1". With an unknown variable, the name stays "SAP-Host" and the
                    // value stays "%%SAP/Host%%".
                    if (property.equals("%%" + group + "%%")) {
                        IBw5GlobalVariables gvs = context.getGlobalVariables();
                        IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
                        if (gv != null) {

                            property = property.replace("%%" + group + "%%", gv.getDefaultValue());
                            modulePropName = group;

                        }
                    }
                    else {
                        // For a reference embedded in longer text, each known variable is also
                        // registered as its own module property, under the group name and with its
                        // default value, when the project has no module property named after the
                        // variable.
                        IBw5GlobalVariables gvs = context.getGlobalVariables();
                        IBw5GlobalVariable gv = gvs.getGlobalVariables().get(group);
                        if (gv != null) {

                            String propName = group;

                            property = property.replace("%%" + group + "%%", gv.getDefaultValue());
                            ModuleProperty moduleProp = ModelHelper.INSTANCE.getModuleProperty(getIProject(context), gv.getName());
                            if (moduleProp == null) {
                                addToComposite(context, propName, gv.getDefaultValue(), attrType);
                            }
                        }
                    }
                }
            }

            // The module property for the whole value is added only if the project lacks one of
            // that name. Its value is the text after substitution. "%%A%%:%%B%%" with defaults "x"
            // and "y" yields property "A:B" = "x:y", alongside "A" = "x" and "B" = "y" from the
            // loop.
            ModuleProperty moduleProp = ModelHelper.INSTANCE.getModuleProperty(getIProject(context), modulePropName);
            if (moduleProp == null) {
                addToComposite(context, modulePropName, property, attrType);
            }

            // The binding ties the module property name to the attribute's name as its template.
            // Only SAPConnection and SAPTIDmanager objects receive it, yet true is returned for
            // any global variable reference.
            SubstitutionBinding substitutionBinding = SvarmodelFactory.eINSTANCE.createSubstitutionBinding();
            substitutionBinding.setPropName(modulePropName);
            substitutionBinding.setTemplate(resourceEAttribute.getName());
            if (eObject instanceof SAPConnection) {
                SAPConnection sapConnection = (SAPConnection)eObject;
                sapConnection.getSubstitutionBindings().add(substitutionBinding);
            }
            if (eObject instanceof SAPTIDmanager) {
                SAPTIDmanager saptidConnection = (SAPTIDmanager)eObject;
                saptidConnection.getSubstitutionBindings().add(substitutionBinding);
            }

            return true;
        }

        return false;
    }

    /**
     * Adds nothing when the application composite already has a property of this name, so repeated
     * calls for the same name have no further effect. Otherwise it adds a substitution variable
     * and a composite property that share the name, type and value.
     */
    public static void addToComposite(IMigrationContext context, String modulePropName, String modulePropVal, QName attrType)
    {

        IMigrationContextExtension migrationContextExt = (IMigrationContextExtension)context;
        Composite composite = migrationContextExt.getApplicationComposite();
        if (composite.getProperty(modulePropName) == null) {
            SvarmodelFactory factory = SvarmodelFactory.eINSTANCE;
            SubstitutionVariables substitutionVariables = migrationContextExt.getSubstitutionVariables();
            SubstitutionVariable substitutionVariable = factory.createSubstitutionVariable();
            substitutionVariable.setName(modulePropName);
            // The QName type is mapped to a substitution data type, falling back to string for
            // unrecognised QNames.
            substitutionVariable.setType(getSubstitutionTypeFromQName(attrType));
            substitutionVariable.setDefaultValue(modulePropVal);
            substitutionVariables.getSubstitutionVariables().add(substitutionVariable);

            CompositeProperty compositeProperty =
                    BWCompositePropertyHelper.INSTANCE.createAMFCompositeProperty(modulePropName, attrType);
            compositeProperty.setSimpleValue(modulePropVal);
            composite.getProperties().add(compositeProperty);

        }
    }

    /**
     * Return the substitutionDataType based on the QName.
     * @param attrType property type
     * @return the matching substitution data type, string by default
     */
    private static SubstitutionDataType getSubstitutionTypeFromQName(final QName attrType)
    {

        // The string literal set first is the fallback for any QName other than the four
        // primitives checked below.
        SubstitutionDataType dataType = SubstitutionDataType.STRING_LITERAL;
        if (attrType.equals(PropertyTypeQnameConstants.STRING_PRIMITIVE)) {
            dataType = SubstitutionDataType.STRING_LITERAL;
        }
        else if (attrType.equals(PropertyTypeQnameConstants.INTEGER_PRIMITIVE)) {
            dataType = SubstitutionDataType.INTEGER_LITERAL;
        }
        else if (attrType.equals(PropertyTypeQnameConstants.BOOLEAN_PRIMITIVE)) {
            dataType = SubstitutionDataType.BOOLEAN_LITERAL;
        }
        else if (attrType.equals(PropertyTypeQnameConstants.PASSWORD_PRIMITIVE)) {
            dataType = SubstitutionDataType.V5X_PASSWORD_LITERAL;
        }
        return dataType;
    }

    /**
     * This method will directly read the *.process file and fetch the values of respective plugin attributes.
     * @param context migration context
     * @param activityName name of the activity
     * @param activityTyp resource type of the activity
     * @param property name of the config element to read
     * @param isStarter whether to look among starters instead of activities
     * @return the property value, or null if not found
     */
    public static String readProperty(IMigrationContext context, String activityName, String activityTyp, String property, Boolean isStarter)
    {
        String propertyValue = null;
        IProject proj = getIProject(context); // get initial target project being created
        if (proj != null) {
            // The process file comes from the context's 5x process report, not from the target
            // project. The project is only tested for null before the file is read.
            ProcessReport pr = context.get5xProcessReport();
            File processFile = new File(pr.getProcessURI());
            XiNode docNode = getParsedFile(processFile);
            XiNode repoElem = XiChild.getFirstChild(docNode);
            Iterator<?> iter = null;
            // isStarter selects between top-level starter elements and top-level activity elements
            // of the process namespace.
            if (isStarter) {
                iter = XiChild.getIterator(repoElem, ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "starter"));
            }
            else {
                iter = XiChild.getIterator(repoElem, ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "activity"));
            }
            // flag records whether a top-level element matched on both type and name; the group
            // search below runs only when none did.
            Boolean flag = false;
            while (iter.hasNext()) {

                XiNode activityNode = (XiNode)iter.next();
                String actname = activityNode.getAttributeStringValue(ExpandedName.makeName("name"));
                String activityType =
                        getXiNodeValue(activityNode, ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "resourceType"));

                // A match needs the resourceType text equal to activityTyp and the name attribute
                // equal to activityName. The break makes the first match win.
                if (activityType.equals(activityTyp) && activityName.equals(actname)) {
                    flag = true;

                    String name = activityNode.getAttributeStringValue(ExpandedName.makeName("name"));
                    if (name.equals(activityName)) {

                        XiNode configElem =
                                getXiNodeChild(activityNode, ExpandedName.makeName("config"));
                        // The value is the content of the unqualified child named by property
                        // under the element's config. For example, property "connection" reads
                        // config/connection.
                        propertyValue = getXiNodeValue(configElem, ExpandedName.makeName(property));
                        // break out of iterator
                        break;
                    }

                }
            }
            if (!flag) {
                // Not found at top level, so search the activities inside groups
                Iterator<?> groupIter = XiChild.getIterator(repoElem, ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "group"));
                // Only activities directly under top-level group elements are searched here, even
                // when isStarter is true. The break ends only the inner loop, so if several groups
                // hold a match, the last group's value is returned.
                while (groupIter.hasNext()) {
                    XiNode groupNode = (XiNode)groupIter.next();
                    if (groupNode != null) {
                        iter = XiChild.getIterator(groupNode, ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "activity"));
                        while (iter.hasNext()) {
                            XiNode activityNode = (XiNode)iter.next();
                            String activityType =
                                    getXiNodeValue(activityNode, ExpandedName.makeName("http://xmlns.tibco.com/bw/process/2003", "resourceType"));
                            // Here the type is compared first and the name only for activities of
                            // that type; a non-matching element leaves propertyValue unchanged.
                            if (activityType.equals(activityTyp)) {

                                String name = activityNode.getAttributeStringValue(ExpandedName.makeName("name"));
                                if (name.equals(activityName)) {

                                    XiNode configElem =
                                            getXiNodeChild(activityNode, ExpandedName.makeName("config"));
                                    propertyValue = getXiNodeValue(configElem, ExpandedName.makeName(property));
                                    // break out of iterator

                                    break;
                                }

                            }
                        }
                    }
                }
                return propertyValue;
            }
            return propertyValue;
        }
        return propertyValue;
    }

    /**
     * Add the attribute binding for the event source of the process's first activity
     * @param processPropertyName name of the process property to bind
     * @param existingProcess process containing the activity
     * @param activityId activity type id to match
     * @param eAttr attribute to bind
     */
    public static void addAttributeBindingForEventListener(String processPropertyName, org.eclipse.bpel.model.Process existingProcess,
            String activityId, EAttribute eAttr)
    {
        // The process's root activity is cast to Scope. Work is done only when the scope holds a
        // Flow whose first activity is a ReceiveEvent. The event source is cast to BWActivity.
        Scope scope = (Scope)existingProcess.getActivity();
        Activity flowActivity = scope.getActivity();
        if (flowActivity instanceof Flow) {
            Flow flow = (Flow)flowActivity;
            EList<Activity> activityList = flow.getActivities();
            if (activityList.size() > 0) {
                final Activity eAct = activityList.get(0); // get first activity
                if (eAct instanceof ReceiveEvent) {
                    EObject eObj = ((ReceiveEvent)eAct).getEventSource();
                    BWActivity bwActivity = (BWActivity)eObj;
                    // Nothing is bound unless both names are given and the activity's type ID
                    // equals activityId; otherwise the call silently does nothing.
                    if (processPropertyName != null && eAttr != null && bwActivity.getActivityTypeID().equals(activityId)) {

                        // The binding is created through EMFCoreUtil against eObj's attribute
                        // bindings feature and then added to the activity's binding list.
                        AttributeBinding attributeBinding =
                                (AttributeBinding)EMFCoreUtil.create(eObj,
                                        BwextPackage.Literals.ATTRIBUTE_BINDABLE__ATTRIBUTE_BINDINGS,
                                        BwextPackage.Literals.ATTRIBUTE_BINDING);
                        attributeBinding.setEAttributeName(eAttr.getName());
                        // The binding type "moduleProperty" and the property name link the
                        // attribute to the property. For example, eAttr "connection" becomes bound
                        // to a property named "SAPConn".
                        attributeBinding.setBindingType("moduleProperty");
                        attributeBinding.setProcessProperty(processPropertyName);
                        bwActivity.getAttributeBindings().add(attributeBinding);
                    }
                }
            }
        }
    }

    /**
     * This util method will be used to create the process property and attach it with the existing activity
     * @param context migration context
     * @param processProp process property to create
     * @param existingProcess process containing the activity
     * @param propertyType type of the property
     * @param activityId activity type id to match
     * @param eAttr attribute to bind
     */
    public static void createProcessPropertyWithAttrBinding(IMigrationContext context, ProcessProperty processProp,
            org.eclipse.bpel.model.Process existingProcess, QName propertyType, String activityId, EAttribute eAttr)
    {
        // Navigation matches addAttributeBindingForEventListener: Scope, then Flow, then first
        // activity, then ReceiveEvent event source, with the same guard on name, attribute and
        // activity type.
        Scope scope = (Scope)existingProcess.getActivity();
        Activity flowActivity = scope.getActivity();
        if (flowActivity instanceof Flow) {
            Flow flow = (Flow)flowActivity;
            EList<Activity> activityList = flow.getActivities();
            if (activityList.size() > 0) {
                final Activity eAct = activityList.get(0); // get first activity only
                if (eAct instanceof ReceiveEvent) {
                    EObject eObj = ((ReceiveEvent)eAct).getEventSource();
                    BWActivity bwActivity = (BWActivity)eObj;
                    if (processProp.getName() != null && eAttr != null && bwActivity.getActivityTypeID().equals(activityId)) {
                        // check if property is present
                        ProcessProperty property =
                                ModelHelper.INSTANCE.getProperty(((IMigrationContextExtension)context).getProject(), existingProcess,
                                        processProp.getName());

                        // The property is created only when the process lacks one of that name, so
                        // repeated calls do not duplicate it. Each call still adds another
                        // attribute binding below.
                        if (property == null) {
                            // create property if does not exist already
                            Variable variable = BWProcessBuilder.INSTANCE.createProperty(existingProcess, processProp.getName());
                            // XSD type mapping: xs:string becomes string, xs:integer becomes int
                            // and xs:boolean becomes boolean. Any other QName, including one from
                            // another namespace, falls back to string.
                            if (propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")
                                    && propertyType.getLocalPart().equals("string")) {
                                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("string"));
                            }
                            else if (propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")
                                    && propertyType.getLocalPart().equals("integer")) {
                                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("int"));
                            }
                            else if (propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")
                                    && propertyType.getLocalPart().equals("boolean")) {
                                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("boolean"));
                            }
                            else {
                                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("string")); // rest
                                                                                                       // of
                                                                                                       // primitive
                                                                                                       // types
                            }
                            // The property type is also set from the QName's local part, for
                            // example "integer", and the MCP value is set to the variable's own
                            // name.
                            BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.getLocalPart().toString(), false);
                            BWProcessBuilder.INSTANCE.setPropertyMCP(variable, variable.getName());
                            try {
                                // Building the ProcessProperty with the default value is wrapped
                                // so any exception is logged through the context's logger without
                                // stopping the binding step below.
                                new ProcessProperty(variable.getName(), BWProcessHelper.INSTANCE.getPropertyQName(variable),
                                        processProp.getDefaultValue(), true);
                            }
                            catch (Exception ex) {
                                context.getLogger().error(ex.getLocalizedMessage(), ex);
                            }
                        }
                        // The binding is added whether the property already existed or was just
                        // created.
                        AttributeBinding attributeBinding =
                                (AttributeBinding)EMFCoreUtil.create(eObj,
                                        BwextPackage.Literals.ATTRIBUTE_BINDABLE__ATTRIBUTE_BINDINGS,
                                        BwextPackage.Literals.ATTRIBUTE_BINDING);
                        attributeBinding.setEAttributeName(eAttr.getName());
                        attributeBinding.setBindingType("moduleProperty");
                        attributeBinding.setProcessProperty(processProp.getName());
                        bwActivity.getAttributeBindings().add(attributeBinding);
                    }

                }
            }
        }

    }

    /**
     * Values without %% are returned unchanged. Otherwise dots are removed, the delimiters are
     * stripped and '/' becomes '-'. For example, "%%SAP/conn.host%%" becomes "%%SAP/connhost%%",
     * then "SAP/connhost", then "SAP-connhost".
     */
    public static String generatePropertyName(IMigrationContext migrationContext, String globalVariableRef)
    {
        if (!globalVariableRef.contains("%%")) {
            return globalVariableRef;
        }

        if (globalVariableRef.contains(".")) {
            globalVariableRef = globalVariableRef.replace(".", "");
        }

        String propertyName = "";
        propertyName = globalVariableRef.replace("%%", "");
        if (propertyName.contains("/")) {
            propertyName = propertyName.replace("/", "-");
        }

        return propertyName;
    }

    public static String getTibcoHome()
    {
        // The home directory comes from the BW ini configuration.
        String tibcoHome = BWIniConfigurationUtil.INSTANCE.getBWHome();
        return tibcoHome;
    }

    public static void addJSONLoggerForActivity(IMigrationContext context, String pluginName, String pluginActivity, String key,
            String value, String activityName, String processName)
    {
        // The message template receives six arguments in order: plugin name, activity, key, value
        // in upper case, activity name and process name. Formatting runs before the context check,
        // so value must be non-null even when context is null.
        String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.activity.log"), pluginName, pluginActivity,
                key, value.toUpperCase(), activityName, processName);
        if (context != null) {
            // Without a context the message is built but not logged.
            context.getLogger().info(logMsg);
        }
    }

    public static void addJSONLoggerForSR(IMigrationContext context, String pluginName, String pluginActivity, String key,
            String value, String sharedResName, String projectName)

    {
        // Same as the activity logger, except the template takes the shared resource name and the
        // project name as its last two arguments.
        String logMsg = MessageFormat.format(Messages.getString("migration.subtask.json.sr.log"), pluginName, pluginActivity, key,
                value.toUpperCase(), sharedResName, projectName);
        if (context != null) {
            context.getLogger().info(logMsg);
        }
    }
    
    public static String createProcessProp(IMigrationContext context, String propertyName, String propertyValue,
            QName propertyType) {
        
        String processPropName = null;
        IMigrationContextExtension migrationContextExt = (IMigrationContextExtension)context;
        Composite composite = migrationContextExt.getApplicationComposite();
        List<CompositeProperty> compositeList = composite.getProperties();
        // The name is checked against the application composite's properties, not against the
        // process's properties.
        boolean isPresent = compositeList.stream()
                 .filter(o -> o.getName().equals(propertyName))
                 .findFirst()
                 .isPresent();

        if (!isPresent) {
            // When no composite property has this name, a process property is created with the
            // given value.
            ProcessProperty processProperty =
                    MigrationUtils.createProcessProperty(context, propertyName, propertyType, propertyValue);
            // The returned name is the one the created process property reports.
            processPropName = processProperty.getName();
            
        }
        else {
            // With a composite property of this name present, only a property variable is created
            // in the 6x process. This branch sets its type and MCP from the name and type
            // arguments.
            Variable variable = BWProcessBuilder.INSTANCE.createProperty(migrationContextExt.get6xProcess(), propertyName);
            // Same XSD mapping as in createProcessPropertyWithAttrBinding: string, integer and
            // boolean map directly, and every other type becomes string.
            if (propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")
                    && propertyType.getLocalPart().equals("string")) {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("string"));
            }
            else if (propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")
                    && propertyType.getLocalPart().equals("integer")) {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("int"));
            }
            else if (propertyType.getNamespaceURI().equals("http://www.w3.org/2001/XMLSchema")
                    && propertyType.getLocalPart().equals("boolean")) {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("boolean"));
            }
            else {
                variable.setType(MigrationUtils.getXSDSimpleTypeDefinition("string")); // rest of primitive types
            }
            BWProcessBuilder.INSTANCE.setPropertyType(variable, propertyType.getLocalPart().toString(), false);
            // As in createProcessPropertyWithAttrBinding, the MCP value is the variable's own
            // name, and that name is what this method returns.
            BWProcessBuilder.INSTANCE.setPropertyMCP(variable, variable.getName());
            processPropName = variable.getName();
        }
     
        return processPropName;
    }

}
