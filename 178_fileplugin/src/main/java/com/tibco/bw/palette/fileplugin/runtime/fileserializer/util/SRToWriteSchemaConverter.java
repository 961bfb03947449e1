/*
 * Builds a runtime WriteSchema tree from one named write schema held in a file shared resource
 * configuration. getWriteSchema finds the matching WriteSchemaRuntime, creates a root node that is
 * its own parent and root parent, and passes it to convertSchema. convertSchema copies the name,
 * parse type and delimiter, then processAttributes copies each field's formatting settings and
 * processChild recurses into nested schemas depth first. Every child points at its direct parent
 * and shares the root's root parent. A failure during lookup or conversion is logged and rethrown
 * as FileSerializerException.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileserializer.util;

import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault.FileSerializerException;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.SchemaAttributes;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.WriteSchema;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.ParseType;
import com.tibco.bw.sharedresource.fileplugin.runtime.FileSchema;
import com.tibco.bw.sharedresource.fileplugin.runtime.FilesConfigurationResource;
import com.tibco.bw.sharedresource.fileplugin.runtime.WriteAttributesRuntime;
import com.tibco.bw.sharedresource.fileplugin.runtime.WriteSchemaRuntime;

import java.util.ArrayList;
import java.util.List;

/**
 * Converter class for prepare runtime schema data structure
 * from Shared Resource.
 *
 */
public class SRToWriteSchemaConverter {
    /**
     * Delimiter value, compared case-insensitively, meaning the real delimiter is taken from
     * getDelimiterOther instead.
     */
    public static final String OTHER = "other";
    /**
     * Date-time pattern value, compared case-insensitively, meaning the attribute's user-defined
     * pattern replaces it.
     */
    public static final String USER_DEFINED_PATTERN = "user defined";

    /**
     * This API prepare the runtime schema data structure(WriteSchema) from Shared Resource
     * data and schema name. WriteSchema data structure is a tree.
     *
     * @param sharedResourceobject - FilesConfigurationResource Object
     * @param schemaName - schema name need to create
     * @return WriteSchema object
     * @throws FileSerializerException - fault exception in case of any error
     *
     */
    public static WriteSchema getWriteSchema(FilesConfigurationResource sharedResourceobject,
                                             String schemaName) throws FileSerializerException {
        // A null resource or a null name skips the lookup and falls to the else branch, which logs
        // and throws the same error as a failed lookup.
        if (sharedResourceobject != null && schemaName != null) {
            WriteSchema writeSchema = null;
            try {
                // The loop never breaks, so if several write schemas share the name, the last one
                // is converted and returned. Schemas with the name that are not WriteSchemaRuntime
                // are skipped.
                for (FileSchema schema : sharedResourceobject.getSchemaList()) {
                    if (schemaName.equals(schema.getName()) && schema instanceof WriteSchemaRuntime) {
                        writeSchema = new WriteSchema();
                        // The root refers to itself as parent and root parent; processChild copies
                        // this root parent down, so every node in the tree reaches the same root.
                        writeSchema.setParent(writeSchema);
                        writeSchema.setRootParent(writeSchema);
                        convertSchema((WriteSchemaRuntime) schema, writeSchema);
                    }
                }
                // Thrown inside the try so the catch below turns it into a
                // FileSerializerException; the caller sees only the generic message, not the
                // schema name.
                if (writeSchema == null) {
                    throw new IllegalArgumentException("No write schema found with name " + schemaName);
                }
            } catch (Exception e) {
                Object[] args = { "Error occurred while reading shared resource data, so could not prepare write schema data structure" };
                FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG,
                                                             args);
                throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.getErrorCode(),
                                                  FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.format(args));
            }
            FilePluginLoggingHelper.activityLogger.trace(FilePluginMessageBundle.FILE_SERIALIZER_EVENTS,
                                                         new Object[] { "Reading of schema data from shared resource is successful" });
            // Logs the whole converted tree through its toString at debug level, reached only
            // after a successful conversion.
            FilePluginLoggingHelper.activityLogger.debug(FilePluginMessageBundle.FILE_SERIALIZER_DATA,
                                                         new Object[] { "File Serializer : Schema Details : " +
                                                                        writeSchema.toString() });
            return writeSchema;

        } else {
            Object[] args = { "Error occurred while reading shared resource data, so could not prepare write schema data structure" };
            FilePluginLoggingHelper.activityLogger.error(FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG,
                                                         args);
            throw new FileSerializerException(FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.getErrorCode(),
                                              FilePluginMessageBundle.FILE_SERIALIZER_ERROR_MSG.format(args));
        }
    }

    /**
     * This API will prepare schema attributes and child element needs for the schema and appended to earlier created write schema.
     *
     * @param writeSchemaRuntime - WriteSchemaRuntime from shared resource configuration
     * @param writeSchema - WriteSchema Model object for runtime
     *
     */
    public static void convertSchema(WriteSchemaRuntime writeSchemaRuntime, WriteSchema writeSchema) {
        writeSchema.setName(writeSchemaRuntime.getName());
        writeSchema.setParseType(writeSchemaRuntime.getParseType());
        // The match ignores case, and the stored parse type is then replaced by the enum's own
        // description, so for example "DELIMITED" becomes the canonical spelling. Only delimited
        // schemas get a delimiter; other types leave it unset.
        if (ParseType.DELIMITED.getDescription().equalsIgnoreCase(writeSchemaRuntime.getParseType())) {
            writeSchema.setParseType(ParseType.DELIMITED.getDescription());
            if (OTHER.equalsIgnoreCase(writeSchemaRuntime.getDelimiter())) {
                writeSchema.setDelimiter(writeSchemaRuntime.getDelimiterOther());
            } else {
                writeSchema.setDelimiter(writeSchemaRuntime.getDelimiter());
            }
        }
        // Attributes are filled before children, and processChild calls back into convertSchema,
        // so the whole subtree is converted before this call returns.
        processAttributes(writeSchemaRuntime, writeSchema);
        processChild(writeSchemaRuntime, writeSchema);
    }

    //prepare attribute tree
    private static void processAttributes(WriteSchemaRuntime writeSchemaRuntime, WriteSchema writeSchema) {
        // A new list is built on each call and replaces any list already on the schema; a runtime
        // schema with no attributes yields an empty list.
        List<SchemaAttributes> attributeList = new ArrayList<SchemaAttributes>();
        for (WriteAttributesRuntime writeAttributeRuntime : writeSchemaRuntime.getAttributesList()) {
            SchemaAttributes schemaAttributes = new SchemaAttributes();
            schemaAttributes.setName(writeAttributeRuntime.getName());
            schemaAttributes.setDataType(writeAttributeRuntime.getDataType());
            schemaAttributes.setAlignment(writeAttributeRuntime.getAlignment());
            schemaAttributes.setPadding(writeAttributeRuntime.getPadding());
            schemaAttributes.setWidth(writeAttributeRuntime.getWidth());
            schemaAttributes.setShowSign(writeAttributeRuntime.isShowSign());
            schemaAttributes.setPrecision(writeAttributeRuntime.getPrecision());
            schemaAttributes.setScientificNotation(writeAttributeRuntime.isScientificNotation());
            schemaAttributes.setUppercase(writeAttributeRuntime.isUpperCase());
            schemaAttributes.setDefaultValue(writeAttributeRuntime.getDefaultValue());
            schemaAttributes.setDateTimeLocale(writeAttributeRuntime.getDateTimeLocale());

            // For example a pattern of "User Defined" matches, and the attribute's user-defined
            // pattern is stored in its place; any other value is copied unchanged.
            if (USER_DEFINED_PATTERN.equalsIgnoreCase(writeAttributeRuntime.getDateTimePattern())) {
                schemaAttributes.setDateTimePattern(writeAttributeRuntime.getUserDefinedPattern());
            } else {
                schemaAttributes.setDateTimePattern(writeAttributeRuntime.getDateTimePattern());
            }

            schemaAttributes.setPosition(writeAttributeRuntime.getPosition());

            if (writeAttributeRuntime.getDefaultValue() != null &&
                !"".equalsIgnoreCase(writeAttributeRuntime.getDefaultValue())) {
                schemaAttributes.setDefaultValue(writeAttributeRuntime.getDefaultValue());
            }
            attributeList.add(schemaAttributes);
        }
        writeSchema.setAttributeList(attributeList);
    }

    //Pass schema to process child and get result
    private static void processChild(WriteSchemaRuntime writeSchemaRuntime, WriteSchema writeSchema) {
        // A fresh list replaces any existing child list; a schema without children ends with an
        // empty list rather than null.
        List<WriteSchema> childList = new ArrayList<WriteSchema>();
        for (WriteSchemaRuntime childWriteSchemaRuntime : writeSchemaRuntime.getChildList()) {
            WriteSchema childWriteSchema = new WriteSchema();
            childWriteSchema.setParent(writeSchema);
            // The child takes its root parent from its parent rather than pointing at the parent
            // itself, so deep descendants still reach the top node.
            childWriteSchema.setRootParent(writeSchema.getRootParent());
            // Mutual recursion with convertSchema, so the recursion depth equals the schema
            // nesting depth.
            convertSchema(childWriteSchemaRuntime, childWriteSchema);
            childList.add(childWriteSchema);
        }
        // The list is attached only after every child has been converted, so the parent's children
        // are set in one step.
        writeSchema.setChildList(childList);
    }
}
