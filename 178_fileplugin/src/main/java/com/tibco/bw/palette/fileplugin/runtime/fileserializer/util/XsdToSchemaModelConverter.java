package com.tibco.bw.palette.fileplugin.runtime.fileserializer.util;

import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util.Node;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util.SimpleNode;
import com.tibco.bw.refactoring.adapter2plugin.palette.siebel.xsd.util.XSDReadParse;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.SchemaAttributes;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.WriteSchema;
import com.tibco.bw.runtime.ActivityContext;

import java.util.ArrayList;

/**
 * Class will be responsible to convert Xsd data to write schema data structure
 * 
 */
public class XsdToSchemaModelConverter {
    //XSD Keys
    public static final String XSD_ATTRIBUTE_PARSE_TYPE = "ae:type";
    /**
     * Attribute keys looked up on parsed XSD nodes. They must match the names written in the XSD,
     * prefix included.
     */
    public static final String XSD_ATTRIBUTE_DELIMITER = "ae:delimiter";

    public static final String XSD_ATTRIBUTE_POSITION = "ae:position";
    public static final String XSD_ATTRIBUTE_WIDTH = "ae:width";
    public static final String XSD_ATTRIBUTE_ALIGNMENT = "ae:alignment";
    public static final String XSD_ATTRIBUTE_PADDING = "ae:padding";
    public static final String XSD_ATTRIBUTE_DEFAULT_VALUE = "ae:default";

    public static final String XSD_ATTRIBUTE_LOCALE = "ae:locale";
    public static final String XSD_ATTRIBUTE_PATTERN = "ae:pattern";
    public static final String XSD_ATTRIBUTE_SHOW_SIGN = "ae:sign";
    public static final String XSD_ATTRIBUTE_PRECISION = "ae:precision";
    public static final String XSD_ATTRIBUTE_SCIENTIFIC_NOTATION = "ae:sc_notation";
    public static final String XSD_ATTRIBUTE_UPPERCASE = "ae:uppercase";


    /**
     * Compared case-sensitively with the parse type, unlike the shared-resource converter, so
     * "Delimited" is not treated as delimited.
     */
    public static final String DELIMITED = "delimited";
    public static final String SPACE = "Space";
    public static final String TAB = "Tab";
    public static final String DATE_TIME = "dateTime";
    /**
     * Complex nodes with this name are not schemas of their own. Their attributes and children are
     * folded into the enclosing schema.
     */
    public static final String ITEM = "item";

    /**
     * API to prepare write schema data structure from XSD file. 
     * This API gets the XSD path from getXsdFilePath to prepare the schema data structure.
     * 
     * @param activityContext - FileWriteActivity context
     * @param schemaName - name of the schema, which schema need to prepare
     * @return WriteSchema - data structure for schema
     */
    public static <N> WriteSchema getWriteSchema(ActivityContext<N> activityContext, String schemaName) {
        String xsdPath = getXsdFilePath(activityContext);
        return getWriteSchema(xsdPath, schemaName);
    }

    /**
     * This API prepare the schema data structure by reading the data from XSD,
     * based on the XSD file and schema name.
     * 
     * @param xsdFilePath - XSD file path
     * @param schemaName - name of the schema, which schema need to prepare
     * @return WriteSchema - data structure for schema
     */
    public static WriteSchema getWriteSchema(String xsdFilePath, String schemaName) {
        // A null or empty path or name returns null rather than throwing. An XSD that parses to no
        // root also returns null.
        if (xsdFilePath != null && !"".equals(xsdFilePath) && schemaName != null && !"".equals(schemaName)) {
            WriteSchema writeSchema = new WriteSchema();
            XSDReadParse xsdReadParse = new XSDReadParse(xsdFilePath);
            Node xsdRoot = xsdReadParse.parse();
            if (xsdRoot == null) {
                return null;
            }
            // Read complex schema list
            for (Node complexNode : xsdRoot.getComplexList()) {
                if (schemaName.equals(complexNode.getName())) {
                    convertNodeToWriteSchemaModel(complexNode, null, writeSchema);
                }
            }

            return writeSchema;
        } else {
            return null;
        }
    }

    /**
     * This is a recursive API to process complex and simple node to create a node tree,
     * for all complex and simple node tree.
     * 
     * @param complexNode - Process node tree
     * @param parentWriteSchema - parent of current writeSchema
     * @param writeSchema - Current writeSchema
     * 
     */
    private static void convertNodeToWriteSchemaModel(Node complexNode,
                                                      WriteSchema parentWriteSchema,
                                                      WriteSchema writeSchema) {
        // For item nodes, naming, parse type and linking are skipped. Only attributes and children
        // are added to the given writeSchema.
        if (!ITEM.equals(complexNode.getName())) {
            writeSchema.setName(complexNode.getName());
            String parseType = complexNode.getAttribute(XSD_ATTRIBUTE_PARSE_TYPE);
            writeSchema.setParseType(parseType);

            if (DELIMITED.equals(parseType)) {
                String delimiter = complexNode.getAttribute(XSD_ATTRIBUTE_DELIMITER);
                // Only the keywords "Space" and "Tab" are translated. Any other value is used
                // literally as the delimiter.
                if (SPACE.equals(delimiter)) {
                    delimiter = " ";
                } else if (TAB.equals(delimiter)) {
                    delimiter = "\t";
                }
                writeSchema.setDelimiter(delimiter);
            }

            // Lists are created only when absent, so repeated passes over the same schema (item
            // nodes, duplicate matches) append instead of resetting.
            if (writeSchema.getAttributeList() == null) {
                writeSchema.setAttributeList(new ArrayList<SchemaAttributes>());
            }

            if (writeSchema.getChildList() == null) {
                writeSchema.setChildList(new ArrayList<WriteSchema>());
            }

            // A null parent marks the root, which refers to itself. This matches the shape built
            // from the shared resource.
            if (parentWriteSchema == null) {
                writeSchema.setRootParent(writeSchema);
                writeSchema.setParent(writeSchema);
            } else {
                // The parent's child list always exists here, because the parent went through this
                // block before its children were visited.
                writeSchema.setRootParent(parentWriteSchema.getRootParent());
                writeSchema.setParent(parentWriteSchema);
                // Add writeSchema to parent
                parentWriteSchema.getChildList().add(writeSchema);
            }
        }
        processAttributes(complexNode, writeSchema);

        for (Node childComplexNode : complexNode.getComplexList()) {
            // The item shares the current schema, so its fields land on this node. The parent
            // argument goes unused, since items skip linking.
            if (ITEM.equals(childComplexNode.getName())) {
                convertNodeToWriteSchemaModel(childComplexNode, parentWriteSchema, writeSchema);
            } else {
                convertNodeToWriteSchemaModel(childComplexNode, writeSchema, new WriteSchema());
            }
        }
    }

    /**
     * Read attribute/Simple node from complex node
     * 
     * @param complexNode - Parse Complex node to get simple node (Attribute)
     * @param writeSchema - WriteSchema model to put attribute data
     * 
     */
    private static void processAttributes(Node complexNode, WriteSchema writeSchema) {
        if (writeSchema.getAttributeList() == null) {
            writeSchema.setAttributeList(new ArrayList<SchemaAttributes>());
        }
        for (SimpleNode simpleNode : complexNode.getSimpleList()) {
            SchemaAttributes schemaAttributes = readAttributes(simpleNode);
            writeSchema.getAttributeList().add(schemaAttributes);
        }
    }

    /**
     * This API read the simple node/schema attribute to prepare SchemaAttributes model of the schema.
     * 
     * @param simpleNodeParse SimpleNode from where attribute need to read.
     * @return SchemaAttributes - attribute String Data structure
     */
    private static SchemaAttributes readAttributes(SimpleNode simpleNodeParse) {
        SchemaAttributes schemaAttributes = new SchemaAttributes();
        schemaAttributes.setName(simpleNodeParse.getName());
        schemaAttributes.setDataType(simpleNodeParse.getType());

        // Locale and pattern are read only for dateTime fields. Other types leave them unset.
        if (DATE_TIME.equals(simpleNodeParse.getType())) {
            schemaAttributes.setDateTimeLocale(simpleNodeParse.getAttribute(XSD_ATTRIBUTE_LOCALE));
            schemaAttributes.setDateTimePattern(simpleNodeParse.getAttribute(XSD_ATTRIBUTE_PATTERN));
        }
        // Position, width and precision are set only when present, and must then be numeric.
        // Integer.parseInt throws NumberFormatException on non-numeric text, and nothing here catches it.
        String position = simpleNodeParse.getAttribute(XSD_ATTRIBUTE_POSITION);
        if (position != null && !"".equals(position)) {
            schemaAttributes.setPosition(Integer.parseInt(position));
        }
        String width = simpleNodeParse.getAttribute(XSD_ATTRIBUTE_WIDTH);
        if (width != null && !"".equals(width)) {
            schemaAttributes.setWidth(Integer.parseInt(width));
        }
        schemaAttributes.setAlignment(simpleNodeParse.getAttribute(XSD_ATTRIBUTE_ALIGNMENT));
        schemaAttributes.setPadding(simpleNodeParse.getAttribute(XSD_ATTRIBUTE_PADDING));
        schemaAttributes.setDefaultValue(simpleNodeParse.getAttribute(XSD_ATTRIBUTE_DEFAULT_VALUE));

        // Boolean.parseBoolean gives true only for "true", ignoring case, so a missing flag means
        // false.
        schemaAttributes.setShowSign(Boolean.parseBoolean(simpleNodeParse.getAttribute(XSD_ATTRIBUTE_SHOW_SIGN)));
        String precision = simpleNodeParse.getAttribute(XSD_ATTRIBUTE_PRECISION);
        if (precision != null && !"".equals(precision)) {
            schemaAttributes.setPrecision(Integer.parseInt(precision));
        }
        schemaAttributes.setScientificNotation(Boolean.parseBoolean(simpleNodeParse.getAttribute(XSD_ATTRIBUTE_SCIENTIFIC_NOTATION)));
        schemaAttributes.setUppercase(Boolean.parseBoolean(simpleNodeParse.getAttribute(XSD_ATTRIBUTE_UPPERCASE)));
        return schemaAttributes;
    }

    /**
     * Get XSD path/file location; currently a fixed test path
     * @param activityContext - FileWriteActivity context (not used)
     * @return XSD file path
     */
    public static <N> String getXsdFilePath(ActivityContext<N> activityContext) {
        String xsdPath = null;

        //Test api, 
        xsdPath = "D:/Project documents/File Adapter/8.1.0/XSDs/student_DS.xsd";
        return xsdPath;
    }


    //Test cases
    public static void main(String[] args) {
        getWriteSchema("D:/Project documents/File Adapter/8.1.0/XSDs/student_DS.xsd",
                       "student");
    }
}
