/*
 * Builds the schema entries of a Files shared resource configuration from three files kept for
 * each resource in a project. A BO model gives the names and nesting of schemas, a native AE
 * schema holds each class's properties and attributes, and a wire AE schema decides which
 * attributes are used and which write mode applies. setSharedResourceProperties parses the three
 * files, turns the BO model into a Node tree, then classifies each matching native class and
 * converts it into a delimited, positional or write schema. addChilds repeats this recursively for
 * nested nodes and attaches each result to its parent schema. The helpers are static and share no
 * state.
 */
package com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.util;

import com.tibco.bw.refactoring.adapter2plugin.palette.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.palette.fileplugin.beans.Node;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.DelimitedReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilePluginFactory;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.FilesConfiguration;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.PositionalReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.ReadSchema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.Schema;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteAttributes;
import com.tibco.bw.sharedresource.fileplugin.model.filepluginresource.WriteSchema;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.eclipse.core.resources.IProject;

/**
 * Holder of static migration steps; only setSharedResourceProperties is public, and the private
 * helpers expect the parsed elements and Node tree it prepares.
 */
public class FilesSRMigrationHelper {

    /**
     * Appends one schema to filesConfig.getSchemaList() for each root BO node that has a native
     * class, with nested schemas under it, and leaves filesConfig untouched when any of the three
     * paths gives a null File. A missing BO model leaves no roots, and a missing native schema
     * skips every root, so either adds nothing. Each call appends, so running it twice for one
     * resource adds the schemas twice, each time with new uids.
     */
    public static void setSharedResourceProperties(IProject project, ILogger logger, FilesConfiguration filesConfig, String resourceName) {

        // The message argument is the resource name followed by ".filesResource", so a resource
        // "Orders" gives "Orders.filesResource"; String.valueOf turns a null name into the text
        // "null" rather than failing.
        FilesMigrationHelper.logMsg(logger, "INFO", "migration.subtask.createSharedResourceProperties.message", //$NON-NLS-1$ //$NON-NLS-2$
                new Object[]
                {new StringBuilder(String.valueOf(resourceName)).append(".").append("filesResource").toString()}); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // Get native & wire schema file names
        Map<String, String> values = FilesSRMigrationHelper.getFilePathsWithSRName(project, resourceName);
        // These keys must match the ones written by getFilePathsWithSRName; a mismatched key would
        // return null here.
        String aeNativePath = values.get("nativeFilePath"); //$NON-NLS-1$
        String aeWirePath = values.get("wireFilePath"); //$NON-NLS-1$
        // The BO model sits under the project's "BO Models" folder, so a resource "Orders" maps to
        // <project>/BO Models/Orders.adfilesbomodel. It is the only source of which schema names
        // are migrated and how they nest.
        String boPath = new StringBuilder(String.valueOf(project.getLocation().toOSString())).append("/")
                .append("BO Models").append("/").append(resourceName).append(".")
                .append("adfilesbomodel").toString();

        if (aeNativePath != null) {
            File aeNativeFile = FilesMigrationHelper.getFile(aeNativePath);
            File aeWireFile = FilesMigrationHelper.getFile(aeWirePath);
            File boFile = FilesMigrationHelper.getFile(boPath);

            // getFile may return null; if any one of the three is null the method returns before
            // parsing or adding anything.
            if ((aeNativeFile == null) || (aeWireFile == null) || (boFile == null)) {
                return;
            }
            List<Node> rootNodes = new ArrayList<>();
            XiNode docNodeWire = null;
            XiNode repoElemWire = null;
            // Wire schema parsing -- BEGINS
            if (aeWireFile.exists()) {
                // The first child of the parsed document is used as the repository element. It may
                // be a single ClassType element or a container of ClassType elements, and the loop
                // below handles both cases. When the wire file does not exist both stay null, and
                // later no attribute is checked against the wire schema.
                docNodeWire = FilesMigrationHelper.getParsedFile(logger, aeWireFile);
                repoElemWire = XiChild.getFirstChild(docNodeWire);
            }
            // Wire schema parsing -- ENDS
            // Native schema parsing -- BEGINS
            XiNode docNodeNative = null;
            XiNode repoElemNative = null;

            // Without the native file repoElemNative stays null, so every getClassNode lookup
            // below returns null and every root node is skipped.
            if (aeNativeFile.exists()) {
                docNodeNative = FilesMigrationHelper.getParsedFile(logger, aeNativeFile);
                repoElemNative = XiChild.getFirstChild(docNodeNative);
            }
            // Native schema parsing -- ENDS

            // BO model parsing -- BEGINS
            XiNode docNodeBO = null;
            XiNode boModelElem = null;
            if (boFile.exists()) {
                docNodeBO = FilesMigrationHelper.getParsedFile(logger, boFile);
                boModelElem = XiChild.getFirstChild(docNodeBO);
            }

            // Get root nodes
            Iterator<?> iterBos = null;
            // A null model element leaves rootNodes empty, so the conversion loop below adds no
            // schema.
            if (boModelElem != null) {
                // Creating a hierarchical structure of the nodes (in rootNodes object)
                // from the BO Model file
                iterBos = XiChild.getIterator(boModelElem, MigrationExpandedNames.X_BOS);
                while (iterBos.hasNext()) {
                    XiNode bosNode = (XiNode) iterBos.next();
                    Node rootNode = new Node();
                    // Each X_BOS child becomes one root named by its X_NAME attribute; that name
                    // is later matched, ignoring case, against class names in both AE schemas.
                    rootNode.setSchemaName(bosNode.getAttributeStringValue(MigrationExpandedNames.X_NAME));
                    rootNodes.add(rootNode);
                    // Fills the root's child list depth-first with nested non-attribute content,
                    // which addChilds later walks in the same order.
                    FilesSRMigrationHelper.addChildNodes(rootNode, bosNode);
                }
            }

            // BO model parsing -- ENDS

            // Creating the Files shared resource model
            for (Node n : rootNodes) {
                // get node from native
                Map<String, String> extendedProps = new HashMap<>();
                // The class iterators are rebuilt for every root node because getClassNode
                // consumes them while searching; a shared iterator would miss classes that come
                // before an earlier match.
                Iterator<?> iterClassWire = null;
                if (repoElemWire != null) {
                    // When the repository element is itself a ClassType, the self axis yields only
                    // that element, so the file describes exactly one class; otherwise its
                    // ClassType children are searched.
                    if ("ClassType".equalsIgnoreCase(repoElemWire.getName().getLocalName())) {
                        // Root node itself is ClassType node
                        iterClassWire = repoElemWire.getSelfAxis();
                    } else {
                        iterClassWire = XiChild.getIterator(repoElemWire, MigrationExpandedNames.X_SCHEMA_CLASSTYPE_NODE);
                    }
                }

                Iterator<?> iterClassNative = null;
                if (repoElemNative != null) {
                    if ("ClassType".equalsIgnoreCase(repoElemNative.getName().getLocalName())) {
                        // Root node itself is ClassType node
                        iterClassNative = repoElemNative.getSelfAxis();
                    } else {
                        iterClassNative = XiChild.getIterator(repoElemNative, MigrationExpandedNames.X_SCHEMA_CLASSTYPE_NODE);
                    }
                }

                // This is required to determine whether the attrs in SR are
                // manual or not
                XiNode classNodeWire = FilesSRMigrationHelper.getClassNode(iterClassWire, n.getSchemaName());
                // Only the first class whose name matches ignoring case is used. A null wire
                // result is not fatal: it makes every attribute used and gives write schemas the
                // WRITE_CLASSIC type.
                XiNode classNodeNative = FilesSRMigrationHelper.getClassNode(iterClassNative, n.getSchemaName());

                // A BO root with no native class is dropped together with all its nested children,
                // because addChilds is only reached from the branches below.
                if (classNodeNative == null) {
                    continue;
                }

                // Order matters here: getClassType must see the raw property keys, and
                // updateExtendedProperties then rewrites the values in place into the labels the
                // setters below read; the map it returns is this same map.
                extendedProps = FilesSRMigrationHelper.getExtendedProperties(classNodeNative);
                String classType = FilesSRMigrationHelper.getClassType(extendedProps);
                FilesSRMigrationHelper.updateExtendedProperties(extendedProps, classType);

                // Example: a class with repeatingDelimiter=false and delimiter="," is delimited,
                // and after the rewrite its delimiter is "Other" and delimiterOther is ",".
                if (classType.equalsIgnoreCase("DelimitedSchema")) {
                    DelimitedReadSchema delimitedReadSchema = FilePluginFactory.eINSTANCE.createDelimitedReadSchema();
                    // A random UUID for each schema means each run gives different uids for the
                    // same input.
                    delimitedReadSchema.setUid(UUID.randomUUID().toString());
                    delimitedReadSchema.setName(n.getSchemaName());
                    delimitedReadSchema.setSchemaType("READ_DELIMITED"); //$NON-NLS-1$
                    delimitedReadSchema
                            .setDescription(classNodeNative.getAttributeStringValue(MigrationExpandedNames.X_DESCRIPTION));
                    // Boolean.parseBoolean treats a missing property (null), and any text other
                    // than "true" ignoring case, as false.
                    delimitedReadSchema.setStripBlanks(Boolean.parseBoolean(extendedProps.get("strip"))); //$NON-NLS-1$
                    delimitedReadSchema.setRepeatingDelimiter(Boolean.parseBoolean(extendedProps.get("repeatingDelimiter"))); //$NON-NLS-1$
                    delimitedReadSchema.setDelimiter(extendedProps.get("delimiter")); //$NON-NLS-1$
                    // After updateExtendedProperties the delimiterOther key exists only when the
                    // raw delimiter was neither a space nor a tab, so for those two delimiters the
                    // setter is skipped.
                    if (extendedProps.get("delimiterOther") != null) {
                        delimitedReadSchema.setDelimiterOther(extendedProps.get("delimiterOther")); //$NON-NLS-1$
                    }
                    // The identifier already holds the converted label, for example "Field Value"
                    // for a raw "const" or "Number of Fields" for "fieldsNumber"; other raw values
                    // pass through unchanged.
                    delimitedReadSchema.setIdentifierType(extendedProps.get("identifier")); //$NON-NLS-1$

                    // Attributes
                    Iterator<?> iterAttrNative = XiChild.getIterator(classNodeNative, MigrationExpandedNames.X_ATTRIBUTES);
                    while (iterAttrNative.hasNext()) {
                        Map<String, String> attrProps = new HashMap<>();
                        XiNode attrNode = (XiNode) iterAttrNative.next();
                        DelimitedReadAttributes delAttr = FilePluginFactory.eINSTANCE.createDelimitedReadAttributes();
                        // The returned map holds attrName, attributeType, every property of the
                        // attribute by name and, for dateTime attributes, a normalised pattern.
                        attrProps = FilesSRMigrationHelper.getAttrProperties(attrNode, classType);
                        delAttr.setName(attrProps.get("attrName"));
                        delAttr.setDataType(attrProps.get("attributeType")); //$NON-NLS-1$
                        // Only dateTime attributes take a locale and a pattern from the source;
                        // every other type gets the first predefined pattern, the same one
                        // getAttrProperties gives a dateTime attribute that has none.
                        if ("dateTime".equalsIgnoreCase(attrProps.get("attributeType"))) { //$NON-NLS-1$
                            delAttr.setDateTimeLocale(attrProps.get("locale")); //$NON-NLS-1$
                            delAttr.setDateTimePattern(attrProps.get("pattern")); //$NON-NLS-1$
                            delAttr.setUserDefinedPattern(attrProps.get("userDefinedPattern")); //$NON-NLS-1$
                        } else {
                            delAttr.setDateTimePattern("EEEE, MMMM d, yyyy h:mm:ss a z"); //$NON-NLS-1$
                        }
                        delAttr.setConstant(attrProps.get("const")); //$NON-NLS-1$
                        try {
                            // Integer.parseInt throws NumberFormatException for a missing (null)
                            // value as well as for non-numeric text. Both cases log a warning and
                            // leave the position at whatever the model object already holds, with
                            // no explicit fallback value.
                            delAttr.setPosition(Integer.parseInt(attrProps.get("position"))); //$NON-NLS-1$
                        } catch (NumberFormatException exp) {
                            FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[]
                                    {exp.getMessage()});
                        }
                        // With a wire class, an attribute is marked used only if the wire class
                        // has an attribute of the same name ignoring case; without a wire class
                        // every attribute is used. A fresh iterator is taken for each attribute
                        // because isAttrPresentInWireAESchema consumes it.
                        if (classNodeWire != null) {
                            Iterator<?> iterAttrWire = XiChild.getIterator(classNodeWire, MigrationExpandedNames.X_ATTRIBUTES);
                            boolean isUse = FilesSRMigrationHelper.isAttrPresentInWireAESchema(iterAttrWire,
                                    attrProps.get("attrName"));
                            delAttr.setUse(isUse);
                        } else {
                            delAttr.setUse(true);
                        }
                        delimitedReadSchema.getAttributesList().add(delAttr);
                    }
                    // The schema joins the configuration before its children are built. Nested
                    // schemas go only into this schema's child list, never into the top-level
                    // list.
                    filesConfig.getSchemaList().add(delimitedReadSchema);

                    // Start: Code for nested(recursive) childList
                    if ((n.getChildList() != null) && (n.getChildList().size() > 0)) {
                        // addChilds receives the repository elements, not the matched class,
                        // because child classes are looked up by name among the same top-level
                        // classes of each AE schema file.
                        FilesSRMigrationHelper.addChilds(n, delimitedReadSchema, repoElemNative, repoElemWire, logger);
                    }
                    // End: Code for nested(recursive) childList

                } else if (classType.equalsIgnoreCase("PositionalSchema")) {
                    PositionalReadSchema positionalReadSchema = FilePluginFactory.eINSTANCE.createPositionalReadSchema();
                    positionalReadSchema.setUid(UUID.randomUUID().toString());
                    positionalReadSchema.setName(n.getSchemaName());
                    positionalReadSchema.setSchemaType("READ_POSITIONAL"); //$NON-NLS-1$
                    positionalReadSchema
                            .setDescription(classNodeNative.getAttributeStringValue(MigrationExpandedNames.X_DESCRIPTION));
                    positionalReadSchema.setStripBlanks(Boolean.parseBoolean(extendedProps.get("strip"))); //$NON-NLS-1$
                    // The identifier is already converted here, so a raw "recordLength" arrives as
                    // "Record Length".
                    positionalReadSchema.setIdentifierType(extendedProps.get("identifier")); //$NON-NLS-1$
                    try {
                        // The record length comes from the class's "length" property; a missing or
                        // non-numeric value is stored as 0 and logged.
                        positionalReadSchema.setRecordLength(Integer.parseInt(extendedProps.get("length"))); //$NON-NLS-1$
                    } catch (NumberFormatException exp) {
                        positionalReadSchema.setRecordLength(0);

                        FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                new Object[]
                                {exp.getMessage()});
                    }

                    // Attributes
                    Iterator<?> iterAttrNative = XiChild.getIterator(classNodeNative, MigrationExpandedNames.X_ATTRIBUTES);
                    while (iterAttrNative.hasNext()) {
                        Map<String, String> attrProps = new HashMap<>();
                        XiNode attrNode = (XiNode) iterAttrNative.next();
                        PositionalReadAttributes posAttr = FilePluginFactory.eINSTANCE.createPositionalReadAttributes();
                        attrProps = FilesSRMigrationHelper.getAttrProperties(attrNode, classType);
                        posAttr.setName(attrProps.get("attrName"));
                        posAttr.setDataType(attrProps.get("attributeType")); //$NON-NLS-1$
                        if ("dateTime".equalsIgnoreCase(attrProps.get("attributeType"))) { //$NON-NLS-1$
                            posAttr.setDateTimeLocale(attrProps.get("locale")); //$NON-NLS-1$
                            posAttr.setDateTimePattern(attrProps.get("pattern")); //$NON-NLS-1$
                            posAttr.setUserDefinedPattern(attrProps.get("userDefinedPattern")); //$NON-NLS-1$
                        } else {
                            posAttr.setDateTimePattern("EEEE, MMMM d, yyyy h:mm:ss a z"); //$NON-NLS-1$
                        }
                        try {
                            // start and length each fall back to 0 with their own warning, so one
                            // malformed attribute can log up to three warnings, counting position.
                            posAttr.setStart(Integer.parseInt(attrProps.get("start"))); //$NON-NLS-1$
                        } catch (NumberFormatException exp) {
                            posAttr.setStart(0);

                            FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[]
                                    {exp.getMessage()});
                        }
                        try {
                            posAttr.setLength(Integer.parseInt(attrProps.get("length"))); //$NON-NLS-1$
                        } catch (NumberFormatException exp) {
                            posAttr.setLength(0);

                            FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[]
                                    {exp.getMessage()});
                        }
                        posAttr.setConstant(attrProps.get("const")); //$NON-NLS-1$
                        try {
                            // As in the delimited branch, position has no explicit fallback and
                            // keeps its model default when the value is missing or invalid.
                            posAttr.setPosition(Integer.parseInt(attrProps.get("position"))); //$NON-NLS-1$
                        } catch (NumberFormatException exp) {

                            FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[]
                                    {exp.getMessage()});
                        }
                        if (classNodeWire != null) {
                            Iterator<?> iterAttrWire = XiChild.getIterator(classNodeWire, MigrationExpandedNames.X_ATTRIBUTES);
                            boolean isUse = FilesSRMigrationHelper.isAttrPresentInWireAESchema(iterAttrWire,
                                    attrProps.get("attrName"));
                            posAttr.setUse(isUse);
                        } else {
                            posAttr.setUse(true);
                        }
                        positionalReadSchema.getAttributesList().add(posAttr);
                    }
                    filesConfig.getSchemaList().add(positionalReadSchema);

                    // Start: Code for nested(recursive) childList
                    if ((n.getChildList() != null) && (n.getChildList().size() > 0)) {
                        FilesSRMigrationHelper.addChilds(n, positionalReadSchema, repoElemNative, repoElemWire, logger);
                    }
                    // End: Code for nested(recursive) childList

                } else if (classType.equalsIgnoreCase("WriteSchema")) {
                    WriteSchema writeSchema = FilePluginFactory.eINSTANCE.createWriteSchema();
                    writeSchema.setUid(UUID.randomUUID().toString());
                    writeSchema.setName(n.getSchemaName());
                    // The write mode depends only on whether the wire schema has a class with this
                    // name: WRITE_MANUAL if it does, WRITE_CLASSIC if not.
                    if (classNodeWire != null) {
                        writeSchema.setSchemaType("WRITE_MANUAL"); //$NON-NLS-1$
                    } else {
                        writeSchema.setSchemaType("WRITE_CLASSIC"); //$NON-NLS-1$
                    }
                    // After updateExtendedProperties, type is "Positional" for a raw "fixed" and
                    // "Delimited" for anything else, including a missing value.
                    writeSchema.setParseType(extendedProps.get("type")); //$NON-NLS-1$
                    // delimiter is now "Space", "Tab" or "Other". delimiterOther holds the raw
                    // character only when a present delimiter was neither a space nor a tab, and
                    // stays null when the delimiter property was absent.
                    writeSchema.setDelimiter(extendedProps.get("delimiter")); //$NON-NLS-1$
                    writeSchema.setDelimiterOther(extendedProps.get("delimiterOther")); //$NON-NLS-1$

                    // Attributes
                    Iterator<?> iterAttrNative = XiChild.getIterator(classNodeNative, MigrationExpandedNames.X_ATTRIBUTES);
                    while (iterAttrNative.hasNext()) {
                        Map<String, String> attrProps = new HashMap<>();
                        XiNode attrNode = (XiNode) iterAttrNative.next();
                        WriteAttributes writeAttr = FilePluginFactory.eINSTANCE.createWriteAttributes();
                        attrProps = FilesSRMigrationHelper.getAttrProperties(attrNode, classType);
                        writeAttr.setName(attrProps.get("attrName"));
                        writeAttr.setDataType(attrProps.get("attributeType")); //$NON-NLS-1$
                        if ("dateTime".equalsIgnoreCase(attrProps.get("attributeType"))) { //$NON-NLS-1$
                            writeAttr.setDateTimeLocale(attrProps.get("locale")); //$NON-NLS-1$
                            writeAttr.setDateTimePattern(attrProps.get("pattern")); //$NON-NLS-1$
                            writeAttr.setUserDefinedPattern(attrProps.get("userDefinedPattern")); //$NON-NLS-1$
                        } else {
                            writeAttr.setDateTimePattern("EEEE, MMMM d, yyyy h:mm:ss a z"); //$NON-NLS-1$
                        }
                        // default is null when the source default was absent or empty, so an empty
                        // default is never stored as "".
                        writeAttr.setDefaultValue(attrProps.get("default")); //$NON-NLS-1$
                        try {
                            // A missing or invalid width becomes -1, which sets it apart from the
                            // 0 fallbacks used for precision, start and length.
                            writeAttr.setWidth(Integer.parseInt(attrProps.get("width"))); //$NON-NLS-1$
                        } catch (NumberFormatException exp) {
                            writeAttr.setWidth(-1);

                            FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[]
                                    {exp.getMessage()});
                        }
                        // alignment and padding are copied as the raw property text, null when
                        // absent.
                        writeAttr.setAlignment(attrProps.get("alignment")); //$NON-NLS-1$
                        writeAttr.setPadding(attrProps.get("padding")); //$NON-NLS-1$
                        // showSign, precision, scientificNotation and uppercase were already
                        // forced by getAttrProperties for non-float types; an i4 attribute, for
                        // example, always arrives with precision "0" whatever its properties said.
                        writeAttr.setShowSign(Boolean.parseBoolean(attrProps.get("showSign"))); //$NON-NLS-1$
                        try {
                            // For an r4 or r8 attribute without a precision property the value is
                            // null, so parsing fails and precision falls back to 0 with a warning.
                            writeAttr.setPrecision(Integer.parseInt(attrProps.get("precision"))); //$NON-NLS-1$
                        } catch (NumberFormatException exp) {
                            writeAttr.setPrecision(0);

                            FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                    new Object[]
                                    {exp.getMessage()});
                        }
                        // These two flags are "false" for every non-float type, so only r4 and r8
                        // attributes can turn them on.
                        writeAttr.setScientificNotation(Boolean.parseBoolean(attrProps.get("scientificNotation"))); //$NON-NLS-1$
                        writeAttr.setUpperCase(Boolean.parseBoolean(attrProps.get("uppercase"))); //$NON-NLS-1$
                        writeSchema.getAttributesList().add(writeAttr);
                    }
                    filesConfig.getSchemaList().add(writeSchema);

                    // Start: Code for nested(recursive) childList

                    if ((n.getChildList() != null) && (n.getChildList().size() > 0)) {
                        FilesSRMigrationHelper.addChilds(n, writeSchema, repoElemNative, repoElemWire, logger);
                    }
                    // End: Code for nested(recursive) childList
                } // End if classType - Write
            } // End n : rootNodes
        } // End aeNativePath
    }

    // Start: Code for nested childList
    private static void addChilds(Node n, Schema schema, XiNode repoElemNative, XiNode repoElemWire, ILogger logger) {

        // Mirrors the root-level conversion for each nested BO node and attaches every built
        // schema to the parent schema's child list. The callers call this only after checking that
        // n has children.
        for (Node childNode : n.getChildList()) {
            // get node from native
            Map<String, String> extendedProps = new HashMap<>();
            Iterator<?> iterClassNative = null;
            // repoElemNative is non-null whenever this runs, because setSharedResourceProperties
            // skips any root without a native class before it can reach addChilds.
            if ((repoElemNative != null)
                    && "ClassType".equalsIgnoreCase(repoElemNative.getName().getLocalName())) {
                // Root node itself is ClassType node
                iterClassNative = repoElemNative.getSelfAxis();
            } else {
                iterClassNative = XiChild.getIterator(repoElemNative, MigrationExpandedNames.X_SCHEMA_CLASSTYPE_NODE);
            }

            Iterator<?> iterClassWire = null;
            if (repoElemWire != null) {
                if ("ClassType".equalsIgnoreCase(repoElemWire.getName().getLocalName())) {
                    // Root node itself is ClassType node
                    iterClassWire = repoElemWire.getSelfAxis();
                } else {
                    iterClassWire = XiChild.getIterator(repoElemWire, MigrationExpandedNames.X_SCHEMA_CLASSTYPE_NODE);
                }
            }

            // Child classes are searched by name among all top-level classes of the native file,
            // not inside the parent class, so if two classes share a name ignoring case the first
            // wins. A child without a native class is skipped together with its own descendants.
            XiNode classNodeNative = FilesSRMigrationHelper.getClassNode(iterClassNative, childNode.getSchemaName());
            if (classNodeNative == null) {
                continue;
            }
            // The wire lookup happens only after the native check passes, so skipped children cost
            // no wire search.
            XiNode classNodeWire = FilesSRMigrationHelper.getClassNode(iterClassWire, childNode.getSchemaName());
            extendedProps = FilesSRMigrationHelper.getExtendedProperties(classNodeNative);
            String classType = FilesSRMigrationHelper.getClassType(extendedProps);
            FilesSRMigrationHelper.updateExtendedProperties(extendedProps, classType);

            if (classType.equalsIgnoreCase("DelimitedSchema")) {
                DelimitedReadSchema delimitedReadSchema = FilePluginFactory.eINSTANCE.createDelimitedReadSchema();
                delimitedReadSchema.setUid(UUID.randomUUID().toString());
                delimitedReadSchema.setName(childNode.getSchemaName());
                delimitedReadSchema.setSchemaType("READ_DELIMITED"); //$NON-NLS-1$
                delimitedReadSchema
                        .setDescription(classNodeNative.getAttributeStringValue(MigrationExpandedNames.X_DESCRIPTION));
                delimitedReadSchema.setStripBlanks(Boolean.parseBoolean(extendedProps.get("strip"))); //$NON-NLS-1$
                delimitedReadSchema.setRepeatingDelimiter(Boolean.parseBoolean(extendedProps.get("repeatingDelimiter"))); //$NON-NLS-1$
                delimitedReadSchema.setDelimiter(extendedProps.get("delimiter")); //$NON-NLS-1$
                // For a space or tab delimiter no delimiterOther key exists, so the value passed
                // here is null.
                delimitedReadSchema.setDelimiterOther(extendedProps.get("delimiterOther")); //$NON-NLS-1$
                delimitedReadSchema.setIdentifierType(extendedProps.get("identifier")); //$NON-NLS-1$

                // Attributes
                Iterator<?> iterAttrNative = XiChild.getIterator(classNodeNative, MigrationExpandedNames.X_ATTRIBUTES);
                while (iterAttrNative.hasNext()) {
                    Map<String, String> attrProps = new HashMap<>();
                    XiNode attrNode = (XiNode) iterAttrNative.next();
                    DelimitedReadAttributes delAttr = FilePluginFactory.eINSTANCE.createDelimitedReadAttributes();
                    attrProps = FilesSRMigrationHelper.getAttrProperties(attrNode, classType);
                    delAttr.setName(attrProps.get("attrName"));
                    delAttr.setDataType(attrProps.get("attributeType")); //$NON-NLS-1$
                    if ("dateTime".equalsIgnoreCase(attrProps.get("attributeType"))) { //$NON-NLS-1$
                        delAttr.setDateTimeLocale(attrProps.get("locale")); //$NON-NLS-1$
                        delAttr.setDateTimePattern(attrProps.get("pattern")); //$NON-NLS-1$
                        delAttr.setUserDefinedPattern(attrProps.get("userDefinedPattern")); //$NON-NLS-1$
                    } else {
                        delAttr.setDateTimePattern("EEEE, MMMM d, yyyy h:mm:ss a z"); //$NON-NLS-1$
                    }
                    delAttr.setConstant(attrProps.get("const")); //$NON-NLS-1$
                    try {
                        delAttr.setPosition(Integer.parseInt(attrProps.get("position"))); //$NON-NLS-1$
                    } catch (NumberFormatException exp) {

                        FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                new Object[]
                                {exp.getMessage()});
                    }
                    if (classNodeWire != null) {
                        Iterator<?> iterAttrWire = XiChild.getIterator(classNodeWire, MigrationExpandedNames.X_ATTRIBUTES);
                        boolean isUse = FilesSRMigrationHelper.isAttrPresentInWireAESchema(iterAttrWire,
                                attrProps.get("attrName"));
                        delAttr.setUse(isUse);
                    } else {
                        delAttr.setUse(true);
                    }
                    delimitedReadSchema.getAttributesList().add(delAttr);
                }
                ((ReadSchema) schema).getChildList().add(delimitedReadSchema);
                // The parent was cast to ReadSchema just before this, so a delimited child must
                // sit under a delimited or positional parent, otherwise a ClassCastException is
                // raised. The child is attached before its descendants are built, so the recursion
                // runs depth-first.
                if ((childNode.getChildList() != null) && (childNode.getChildList().size() > 0)) {
                    FilesSRMigrationHelper.addChilds(childNode, delimitedReadSchema, repoElemNative, repoElemWire, logger);
                }
            } else if (classType.equalsIgnoreCase("PositionalSchema")) {
                PositionalReadSchema positionalReadSchema = FilePluginFactory.eINSTANCE.createPositionalReadSchema();
                positionalReadSchema.setUid(UUID.randomUUID().toString());
                positionalReadSchema.setName(childNode.getSchemaName());
                positionalReadSchema.setSchemaType("READ_POSITIONAL"); //$NON-NLS-1$
                positionalReadSchema
                        .setDescription(classNodeNative.getAttributeStringValue(MigrationExpandedNames.X_DESCRIPTION));
                positionalReadSchema.setStripBlanks(Boolean.parseBoolean(extendedProps.get("strip"))); //$NON-NLS-1$
                positionalReadSchema.setIdentifierType(extendedProps.get("identifier")); //$NON-NLS-1$
                try {
                    positionalReadSchema.setRecordLength(Integer.parseInt(extendedProps.get("length"))); //$NON-NLS-1$
                } catch (NumberFormatException exp) {
                    positionalReadSchema.setRecordLength(0);

                    FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                            new Object[]
                            {exp.getMessage()});
                }

                // Attributes
                Iterator<?> iterAttrNative = XiChild.getIterator(classNodeNative, MigrationExpandedNames.X_ATTRIBUTES);
                while (iterAttrNative.hasNext()) {
                    Map<String, String> attrProps = new HashMap<>();
                    XiNode attrNode = (XiNode) iterAttrNative.next();
                    PositionalReadAttributes posAttr = FilePluginFactory.eINSTANCE.createPositionalReadAttributes();
                    attrProps = FilesSRMigrationHelper.getAttrProperties(attrNode, classType);
                    posAttr.setName(attrProps.get("attrName"));
                    posAttr.setDataType(attrProps.get("attributeType")); //$NON-NLS-1$
                    if ("dateTime".equalsIgnoreCase(attrProps.get("attributeType"))) { //$NON-NLS-1$
                        posAttr.setDateTimeLocale(attrProps.get("locale")); //$NON-NLS-1$
                        posAttr.setDateTimePattern(attrProps.get("pattern")); //$NON-NLS-1$
                        posAttr.setUserDefinedPattern(attrProps.get("userDefinedPattern")); //$NON-NLS-1$
                    } else {
                        posAttr.setDateTimePattern("EEEE, MMMM d, yyyy h:mm:ss a z"); //$NON-NLS-1$
                    }
                    try {
                        posAttr.setStart(Integer.parseInt(attrProps.get("start"))); //$NON-NLS-1$
                    } catch (NumberFormatException exp) {
                        posAttr.setStart(0);

                        FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                new Object[]
                                {exp.getMessage()});
                    }
                    try {
                        posAttr.setLength(Integer.parseInt(attrProps.get("length"))); //$NON-NLS-1$
                    } catch (NumberFormatException exp) {
                        posAttr.setLength(0);

                        FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                new Object[]
                                {exp.getMessage()});
                    }
                    posAttr.setConstant(attrProps.get("const")); //$NON-NLS-1$
                    try {
                        posAttr.setPosition(Integer.parseInt(attrProps.get("position"))); //$NON-NLS-1$
                    } catch (NumberFormatException exp) {

                        FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                new Object[]
                                {exp.getMessage()});
                    }
                    if (classNodeWire != null) {
                        Iterator<?> iterAttrWire = XiChild.getIterator(classNodeWire, MigrationExpandedNames.X_ATTRIBUTES);
                        boolean isUse = FilesSRMigrationHelper.isAttrPresentInWireAESchema(iterAttrWire,
                                attrProps.get("attrName"));
                        posAttr.setUse(isUse);
                    } else {
                        posAttr.setUse(true);
                    }
                    positionalReadSchema.getAttributesList().add(posAttr);
                }
                ((ReadSchema) schema).getChildList().add(positionalReadSchema);
                if ((childNode.getChildList() != null) && (childNode.getChildList().size() > 0)) {
                    FilesSRMigrationHelper.addChilds(childNode, positionalReadSchema, repoElemNative, repoElemWire, logger);
                }
            } else if (classType.equalsIgnoreCase("WriteSchema")) {
                WriteSchema writeSchema = FilePluginFactory.eINSTANCE.createWriteSchema();
                writeSchema.setUid(UUID.randomUUID().toString());
                writeSchema.setName(childNode.getSchemaName());
                if (classNodeWire != null) {
                    writeSchema.setSchemaType("WRITE_MANUAL"); //$NON-NLS-1$
                } else {
                    writeSchema.setSchemaType("WRITE_CLASSIC"); //$NON-NLS-1$
                }
                writeSchema.setParseType(extendedProps.get("type")); //$NON-NLS-1$
                writeSchema.setDelimiter(extendedProps.get("delimiter")); //$NON-NLS-1$
                writeSchema.setDelimiterOther(extendedProps.get("delimiterOther")); //$NON-NLS-1$

                // Attributes
                Iterator<?> iterAttrNative = XiChild.getIterator(classNodeNative, MigrationExpandedNames.X_ATTRIBUTES);
                while (iterAttrNative.hasNext()) {
                    Map<String, String> attrProps = new HashMap<>();
                    XiNode attrNode = (XiNode) iterAttrNative.next();
                    WriteAttributes writeAttr = FilePluginFactory.eINSTANCE.createWriteAttributes();
                    attrProps = FilesSRMigrationHelper.getAttrProperties(attrNode, classType);
                    writeAttr.setName(attrProps.get("attrName"));
                    writeAttr.setDataType(attrProps.get("attributeType")); //$NON-NLS-1$
                    if ("dateTime".equalsIgnoreCase(attrProps.get("attributeType"))) { //$NON-NLS-1$
                        writeAttr.setDateTimeLocale(attrProps.get("locale")); //$NON-NLS-1$
                        writeAttr.setDateTimePattern(attrProps.get("pattern")); //$NON-NLS-1$
                        writeAttr.setUserDefinedPattern(attrProps.get("userDefinedPattern")); //$NON-NLS-1$
                    } else {
                        writeAttr.setDateTimePattern("EEEE, MMMM d, yyyy h:mm:ss a z"); //$NON-NLS-1$
                    }
                    writeAttr.setDefaultValue(attrProps.get("default")); //$NON-NLS-1$
                    try {
                        writeAttr.setWidth(Integer.parseInt(attrProps.get("width"))); //$NON-NLS-1$
                    } catch (NumberFormatException exp) {
                        writeAttr.setWidth(-1);

                        FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                new Object[]
                                {exp.getMessage()});
                    }
                    writeAttr.setAlignment(attrProps.get("alignment")); //$NON-NLS-1$
                    writeAttr.setPadding(attrProps.get("padding")); //$NON-NLS-1$
                    writeAttr.setShowSign(Boolean.parseBoolean(attrProps.get("showSign"))); //$NON-NLS-1$
                    try {
                        writeAttr.setPrecision(Integer.parseInt(attrProps.get("precision"))); //$NON-NLS-1$
                    } catch (NumberFormatException exp) {
                        writeAttr.setPrecision(0);

                        FilesMigrationHelper.logMsg(logger, "WARN", "migration.subtask.exception", //$NON-NLS-1$ //$NON-NLS-2$
                                new Object[]
                                {exp.getMessage()});
                    }
                    writeAttr.setScientificNotation(Boolean.parseBoolean(attrProps.get("scientificNotation"))); //$NON-NLS-1$
                    writeAttr.setUpperCase(Boolean.parseBoolean(attrProps.get("uppercase"))); //$NON-NLS-1$
                    writeSchema.getAttributesList().add(writeAttr);
                }
                ((WriteSchema) schema).getChildList().add(writeSchema);

                // The parent was cast to WriteSchema just before this, so a write child must sit
                // under a write parent; the recursion continues with this schema as the new
                // parent.
                if ((childNode.getChildList() != null) && (childNode.getChildList().size() > 0)) {
                    FilesSRMigrationHelper.addChilds(childNode, writeSchema, repoElemNative, repoElemWire, logger);
                }
            } // if classType
        } // childNode : n.getChildList()
    }
    // End: Code for nested childList

    private static Map<String, String> getFilePathsWithSRName(IProject project, String sharedResourceName) {
        // Both paths are built from the project's file-system location; a resource "Orders" gives
        // <project>/AESchemas/ae/FileAdapter/native/Orders.schema and the same name under wire.
        // Both keys are always set to non-null strings.
        Map<String, String> values = new HashMap<>();
        String projectSourcePath = project.getLocation().toOSString();
        // Native file name
        String nativeFilePath = new StringBuilder(String.valueOf(projectSourcePath))
                .append("/AESchemas/ae/FileAdapter/native/").append(sharedResourceName).append(".schema").toString();
        values.put("nativeFilePath", nativeFilePath); //$NON-NLS-1$

        // Wire file name
        String wireFilePath = new StringBuilder(String.valueOf(projectSourcePath))
                .append("/AESchemas/ae/FileAdapter/wire/").append(sharedResourceName).append(".schema").toString();
        values.put("wireFilePath", wireFilePath); //$NON-NLS-1$
        return values;
    }

    private static XiNode getClassNode(Iterator<?> iterClass, String schemaName) {
        // A null iterator, meaning there is no repository element, gives null. Matching ignores
        // case and returns the first class whose X_NAME equals schemaName, leaving the iterator
        // partly consumed; a class without a name cannot match, because equalsIgnoreCase(null) is
        // false.
        if (iterClass != null) {
            while (iterClass.hasNext()) {
                XiNode node = (XiNode) iterClass.next();
                String nodeName = node.getAttributeStringValue(MigrationExpandedNames.X_NAME);
                if (schemaName.equalsIgnoreCase(nodeName)) {
                    return node;
                }
            }
        }
        return null;
    }

    /**
     * Classification depends only on which keys exist, not on their values. Any repeatingDelimiter
     * key, even one set to "false", means delimited; otherwise any identifier key means
     * positional; a class with neither is a write schema. For example, {identifier=recordLength,
     * length=80} gives "PositionalSchema", and a class with both keys is delimited.
     */
    private static String getClassType(Map<String, String> extendedProperties) {
        String classType = null;
        String repeatingDelimiter = extendedProperties.get("repeatingDelimiter"); //$NON-NLS-1$
        if (repeatingDelimiter != null) {
            classType = "DelimitedSchema";
        } else {
            String identifier = extendedProperties.get("identifier"); //$NON-NLS-1$
            if (identifier != null) {
                classType = "PositionalSchema";
            } else {
                classType = "WriteSchema";
            }
        }
        return classType;
    }

    private static Map<String, String> getExtendedProperties(XiNode extendedProperties) {
        // Collects the X_PROPERTIES children of the class node as a name-to-value map; a repeated
        // name keeps its last value. The new HashMap is mutable, and updateExtendedProperties
        // edits it in place.
        Map<String, String> values = new HashMap<>();

        Iterator<?> iterProp = XiChild.getIterator(extendedProperties, MigrationExpandedNames.X_PROPERTIES);
        while (iterProp.hasNext()) {
            XiNode node = (XiNode) iterProp.next();
            String name = node.getAttributeStringValue(MigrationExpandedNames.X_NAME);
            String value = node.getAttributeStringValue(MigrationExpandedNames.X_VALUE);
            values.put(name, value);
        }

        return values;
    }

    /**
     * Rewrites the raw AE property values in place into the labels the shared resource model uses
     * and returns the same map; the callers ignore the return value.
     */
    private static Map<String, String> updateExtendedProperties(Map<String, String> values, String classType) {
        if (classType.equalsIgnoreCase("DelimitedSchema")) {
            // delimiter
            String delimiter = values.get("delimiter"); //$NON-NLS-1$
            // A single space or tab has no case, so only those exact strings keep their value.
            // Anything else, including a missing delimiter, becomes "Other" with the raw value
            // (possibly null) in delimiterOther; for example ";" gives delimiter "Other" and
            // delimiterOther ";".
            if (!(" ".equalsIgnoreCase(delimiter) || "\t".equalsIgnoreCase(delimiter))) { //$NON-NLS-1$ //$NON-NLS-2$
                values.put("delimiter", "Other"); //$NON-NLS-1$ //$NON-NLS-2$
                values.put("delimiterOther", delimiter); //$NON-NLS-1$
            } else {
                values.put("delimiter", delimiter);
            }

            // identifier
            String identifier = values.get("identifier"); //$NON-NLS-1$
            // Only the known identifier keywords are renamed; any other value passes through
            // unchanged.
            if ("const".equalsIgnoreCase(identifier)) {
                values.put("identifier", "Field Value"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if ("fieldsNumber".equalsIgnoreCase(identifier)) {
                values.put("identifier", "Number of Fields"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } else if (classType.equalsIgnoreCase("PositionalSchema")) {
            String identifier = values.get("identifier"); //$NON-NLS-1$
            if ("const".equalsIgnoreCase(identifier)) {
                values.put("identifier", "Field Value"); //$NON-NLS-1$ //$NON-NLS-2$
            }
            if ("recordLength".equalsIgnoreCase(identifier)) {
                values.put("identifier", "Record Length"); //$NON-NLS-1$ //$NON-NLS-2$
            }
        } else if (classType.equalsIgnoreCase("WriteSchema")) {
            String type = values.get("type"); //$NON-NLS-1$
            // Any type other than "fixed" ignoring case, including a missing one, is treated as
            // delimited output.
            if ("fixed".equalsIgnoreCase(type)) {
                values.put("type", "Positional"); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                values.put("type", "Delimited"); //$NON-NLS-1$ //$NON-NLS-2$
            }

            String delimiter = values.get("delimiter"); //$NON-NLS-1$
            // A missing delimiter becomes "Other" without any delimiterOther entry, so the write
            // schema later gets a null delimiterOther.
            if (delimiter == null) {
                values.put("delimiter", "Other"); //$NON-NLS-1$ //$NON-NLS-2$
            } else {
                // The switch compares exactly and is case-sensitive: "," gives delimiter "Other"
                // and delimiterOther ",", while a tab gives "Tab".
                switch (delimiter) {
                    case " ": //$NON-NLS-1$
                        values.put("delimiter", "Space"); //$NON-NLS-1$ //$NON-NLS-2$
                        break;
                    case "\t": //$NON-NLS-1$
                        values.put("delimiter", "Tab"); //$NON-NLS-1$ //$NON-NLS-2$
                        break;
                    default:
                        values.put("delimiter", "Other"); //$NON-NLS-1$ //$NON-NLS-2$
                        values.put("delimiterOther", delimiter); //$NON-NLS-1$
                        break;
                }
            }
        }
        return values;
    }

    private static Map<String, String> getAttrProperties(XiNode attrNode, String classType) {
        Map<String, String> values = new HashMap<>();
        // Gathers everything one attribute needs into a flat map: attrName, attributeType, every
        // property of the attribute, the normalised date pattern and, for write schemas, the
        // default and the number options.
        String attrName = attrNode.getAttributeStringValue(MigrationExpandedNames.X_NAME);
        values.put("attrName", attrName);

        String attributeType = attrNode.getAttributeStringValue(MigrationExpandedNames.X_TYPE);
        // The type is read from an X_TYPE attribute first; if that is absent, the X_HREF of the
        // first X_TYPE child element is used. If neither is present, attributeType is stored as
        // null.
        if (attributeType == null) {
            Iterator<?> iterType = XiChild.getIterator(attrNode, MigrationExpandedNames.X_TYPE);
            if (iterType.hasNext()) {
                XiNode attrTypeNode = (XiNode) iterType.next();
                attributeType = attrTypeNode.getAttributeStringValue(MigrationExpandedNames.X_HREF);
            }
        }

        if (attributeType != null) {
            // Keep only the part after '#', e.g. ...#date -> date
            if (attributeType.contains("#")) { //$NON-NLS-1$
                // When the text has more than one '#', only the segment between the first and
                // second '#' is kept.
                attributeType = attributeType.split("#")[1]; //$NON-NLS-1$
            }
        }
        values.put("attributeType", attributeType); //$NON-NLS-1$

        Iterator<?> iterProp = XiChild.getIterator(attrNode, MigrationExpandedNames.X_PROPERTIES);
        while (iterProp.hasNext()) {
            XiNode node = (XiNode) iterProp.next();
            String name = node.getAttributeStringValue(MigrationExpandedNames.X_NAME);
            String value = node.getAttributeStringValue(MigrationExpandedNames.X_VALUE);
            values.put(name, value);
        }

        // DateTime
        if ("dateTime".equalsIgnoreCase(attributeType)) {

            // A dateTime attribute without a pattern gets the first predefined pattern, and one of
            // the four predefined patterns, matched ignoring case, is kept as it is. Any other
            // pattern, for example "yyyy-MM-dd", becomes "user defined" and its original text
            // moves to userDefinedPattern.
            String pattern = values.get("pattern"); //$NON-NLS-1$
            if (pattern == null) {
                values.put("pattern", "EEEE, MMMM d, yyyy h:mm:ss a z"); //$NON-NLS-1$ //$NON-NLS-2$
            } else if (!(pattern.equalsIgnoreCase("EEEE, MMMM d, yyyy h:mm:ss a z") //$NON-NLS-1$
                    || pattern.equalsIgnoreCase("MMMM d, yyyy h:mm:ss a z") //$NON-NLS-1$
                    || pattern.equalsIgnoreCase("MMM d, yyyy h:mm:ss a") //$NON-NLS-1$
                    || pattern.equalsIgnoreCase("M/d/yy h:mm a"))) { //$NON-NLS-1$
                values.put("pattern", "user defined"); //$NON-NLS-1$ //$NON-NLS-2$

                values.put("userDefinedPattern", pattern); //$NON-NLS-1$
            }
        }

        // The default and the number options are computed only for write schemas; the read
        // branches never read these keys.
        if (classType.equalsIgnoreCase("WriteSchema")) {
            String defaultValue = attrNode.getAttributeStringValue(MigrationExpandedNames.X_DEFAULT);
            // An empty default is turned into null, so the write attribute gets no default rather
            // than "".
            if ((defaultValue != null) && defaultValue.isEmpty()) {
                defaultValue = null;
            }
            values.put("default", defaultValue); //$NON-NLS-1$

            // Number related options
            String showSign = values.get("showSign"); //$NON-NLS-1$
            String precision = values.get("precision"); //$NON-NLS-1$
            String scientificNotation = values.get("scientificNotation"); //$NON-NLS-1$
            String uppercase = values.get("uppercase"); //$NON-NLS-1$
            // A null type is mapped to "" because a switch on a null String throws
            // NullPointerException. The switch is case-sensitive, and any type not listed, ""
            // included, reaches the default branch. Floats (r4, r8) keep the values read from the
            // properties, null where absent; signed integers keep only showSign; every other type
            // has all four options forced off or to "0".
            switch ((attributeType == null) ? "" : attributeType) {
                case "r4": //$NON-NLS-1$
                case "r8": //$NON-NLS-1$
                    values.put("showSign", showSign); //$NON-NLS-1$
                    values.put("precision", precision); //$NON-NLS-1$
                    values.put("scientificNotation", scientificNotation); //$NON-NLS-1$
                    values.put("uppercase", uppercase); //$NON-NLS-1$
                    break;
                case "i1": //$NON-NLS-1$
                case "i2": //$NON-NLS-1$
                case "i4": //$NON-NLS-1$
                case "i8": //$NON-NLS-1$
                    values.put("showSign", showSign); //$NON-NLS-1$

                    values.put("precision", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                    values.put("scientificNotation", "false"); //$NON-NLS-1$ //$NON-NLS-2$
                    values.put("uppercase", "false"); //$NON-NLS-1$ //$NON-NLS-2$
                    break;
                case "ui1": //$NON-NLS-1$
                case "ui2": //$NON-NLS-1$
                case "ui4": //$NON-NLS-1$
                case "ui8": //$NON-NLS-1$
                case "dateTime": //$NON-NLS-1$
                case "string": //$NON-NLS-1$
                default:
                    values.put("showSign", "false"); //$NON-NLS-1$ //$NON-NLS-2$

                    values.put("precision", "0"); //$NON-NLS-1$ //$NON-NLS-2$
                    values.put("scientificNotation", "false"); //$NON-NLS-1$ //$NON-NLS-2$
                    values.put("uppercase", "false"); //$NON-NLS-1$ //$NON-NLS-2$
                    break;
            }
        }

        return values;
    }

    private static boolean isAttrPresentInWireAESchema(Iterator<?> iterAttrWire, String attrNameNative) {
        // Consumes the given iterator. It returns true at the first wire attribute whose name
        // equals attrNameNative ignoring case; wire attributes without a name are passed over. It
        // returns false when nothing matches, which always happens when attrNameNative is null.
        while (iterAttrWire.hasNext()) {
            XiNode attrNodeWire = (XiNode) iterAttrWire.next();
            String attrNameWire = attrNodeWire.getAttributeStringValue(MigrationExpandedNames.X_NAME);
            if ((attrNameWire != null) && attrNameWire.equalsIgnoreCase(attrNameNative)) {
                return true;
            }
        }
        return false;
    }

    private static void addChildNodes(Node parentNode, XiNode xiNode) {
        Iterator<?> iterContent = null;
        // Builds the schema tree from the BO model. Each X_CONTENT child whose xsi type ends in
        // "Attribute" is skipped; any other child is a nested business object that becomes a child
        // Node and is expanded recursively, depth-first in document order.
        iterContent = XiChild.getIterator(xiNode, MigrationExpandedNames.X_CONTENT);
        while (iterContent.hasNext()) {
            XiNode contentNode = (XiNode) iterContent.next();
            String schemaType = contentNode.getAttributeStringValue(MigrationExpandedNames.X_XSI_TYPE_NODE);
            // endsWith is case-sensitive, so only the exact suffix "Attribute" marks an entry to
            // skip.
            if (!schemaType.endsWith("Attribute")) { //$NON-NLS-1$
                Node childNode = new Node();
                childNode.setSchemaName(contentNode.getAttributeStringValue(MigrationExpandedNames.X_NAME));
                parentNode.getChildList().add(childNode);
                FilesSRMigrationHelper.addChildNodes(childNode, contentNode);
            }
        }

    }
}
