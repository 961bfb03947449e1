/*
 * Builds a JDBC call-procedure activity model from the source activity's config properties and its
 * definition XML, and also supplies a map from property indices to model attributes. The first
 * migrateActivity copies scalar settings, then turns the index 17 parameter list into prepared
 * parameters, resolving types its name string does not identify from the parameterTypes XML. It
 * then turns the oraObjects and oraTables XML into struct and array descriptors. The data source
 * reference becomes a process property, and result set metadata is copied only when the index 20
 * flag is set.
 */
package com.tibco.bw.tools.migrator.v6.palette.jdbc.callprocedure;

import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.migration.IBw5xActivityTypeMigrator;
import com.tibco.bw.migration.IBw5xActivityTypeResourceReferenceMigrator;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.migration.exceptions.UnSupportedMigrationException;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.palette.jdbc.design.utils.JDBCCommon;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.Arraydescriptor;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.CallProcedurePreparedParameter;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnInfo;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.DatabaseColumnsCardinality;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JDBCCallProcedureActivity;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPaletteFactory;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.JdbcPalettePackage;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.ResultSet;
import com.tibco.bw.palette.jdbc.model.jdbcPalette.StructDescriptor;
import com.tibco.bw.plugin.config.ConfigProps;
import com.tibco.bw.plugin.config.Param;
import com.tibco.bw.sharedresource.jdbc.model.JDBCModelConstants;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.XmlAtomicValueCastException;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;

public class CallProcedureMigrator implements IBw5xActivityTypeMigrator, IBw5xActivityTypeResourceReferenceMigrator {
    /**
     * Source type codes compared against parameterTypes dataType and oraTables attributeType
     * values; ORACLE_OBJECT maps to STRUCT and ORACLE_TABLE to ARRAY.
     */
    public static final int ORACLE_TABLE = -35;
    public static final int ORACLE_OBJECT = -37;
    /**
     * Equal to java.sql.Types.TIMESTAMP, so a parameter whose lookup finds this code resolves to
     * the same value.
     */
    public static final int DATETIME = java.sql.Types.TIMESTAMP; // 93;
    /**
     * Element names inside each ResultSets child: column name entries are iterated, and the type
     * name entry is skipped when present.
     */
    private final ExpandedName META_DATA_COLUMN_NAME_ELEMENT_EN = ExpandedName.makeName("QueryOutputCachedSchemaColumns"); 
    private final ExpandedName META_DATA_TYPE_NAME_ELEMENT_EN = ExpandedName.makeName("QueryOutputCachedSchemaDataTypesName");
    
    
    
    @Override
	public EObject migrateActivity(IMigrationContext context, ConfigProps props, ActivityReport report)
            throws UnSupportedMigrationException {
        // The name is used only in the debug log line.
        String name = props.getPropertyValueAsString((byte) 0);
        ILogger logger = context.getLogger();
		logger.debug("Migrating activity with name " + name);

		JDBCCallProcedureActivity model = JdbcPaletteFactory.eINSTANCE.createJDBCCallProcedureActivity();

		// Schema and catalog are copied only when they hold a literal; a global variable reference
		// leaves them unset here, and the same indices 12 and 13 appear in the map returned by the
		// other migrateActivity.
		if (!MigrationUtils.isGlobalVariableReference(props.getPropertyValueAsString((byte) 12)))
			model.setSchema(props.getPropertyValueAsString((byte) 12));
        if (!MigrationUtils.isGlobalVariableReference(props.getPropertyValueAsString((byte) 13)))
			model.setCatalogOrPackage(props.getPropertyValueAsString((byte) 13));

		model.setProcedureOrFunctionName(props.getPropertyValueAsString((byte) 14));
		model.setInterpretEmptyStringAsNull(props.getPropertyValueAsBoolean((byte) 19));
	
		  //Migrate maxrows global variable reference support 
		String maxRowsStr = props.getPropertyValueAsString((byte) 16);
		// A null or global variable reference leaves maxRows at the model default; a literal that
		// is not an integer throws NumberFormatException out of this method, as this code is
		// outside any try.
		if(maxRowsStr != null && !MigrationUtils.isGlobalVariableReference(maxRowsStr)) {
        int maxRows = Integer.parseInt(maxRowsStr);
        model.setMaxRows(maxRows);
		}
		//Migrate timeout global variable reference support
        String timeoutStr = props.getPropertyValueAsString((byte) 15);
		if(timeoutStr != null && !MigrationUtils.isGlobalVariableReference(timeoutStr)) {
        int timeout = Integer.parseInt(timeoutStr);
        model.setTimeout(timeout);
		}
        // Definition XML that is read below for parameterTypes, oraObjects, oraTables and
        // ResultSets.
        XiNode config = report.getActivityDefinition().getProperties();

		// A failed custom type lookup is logged and the parameter is still added. Any other
		// exception while reading a parameter is logged and ends the loop. Parameters added
		// before the failure stay in the model, and the rest are dropped.
		try {
            List<Param> params = props.getPropertyValueAsParamList((byte) 17);

            for (Iterator<Param> paramIterator = params.iterator(); paramIterator.hasNext();) {
                Param param = paramIterator.next();

                String paramName = param.getName();
                // getType holds the parameter's procedure type, cast to short at the next setter,
                // while getDefaultValue holds the data type name string.
                int colType = param.getType();

                CallProcedurePreparedParameter newParam = JdbcPaletteFactory.eINSTANCE.createCallProcedurePreparedParameter();
                newParam.setParameterName(paramName);
                newParam.setProcedureParamterType((short) colType);
                String dataTypeString = param.getDefaultValue();
                newParam.setDataTypeDisplayValue(dataTypeString);

                // The name string resolves first; the XML lookup below runs only when this gives
                // -1.
                int dataType = JDBCCommon.sqlTypeFromString(dataTypeString);

                // Some assumptions and hacks here, since the dataType does not change for custom
                // types, we get -1 from the above function call
                // Lookup the parameterTypes node, find the param of interest, and copy over the
                // dataType
                if (dataType == -1) {
                    try {
                    XiNode parameterTypes = XiChild.getChild(config, ExpandedName.makeName("parameterTypes"));
                    for (Iterator<XiNode> parameters = XiChild.getIterator(parameterTypes); parameters.hasNext();) {
                        XiNode parameter = parameters.next();
                        String bw5Colname = XiChild.getString(parameter, ExpandedName.makeName("colName"));
                        // There is no break, so if several entries share the name the last one
                        // wins; an entry whose code is none of the three checked leaves dataType
                        // at -1. A null colName throws here, the inner catch logs it and the
                        // parameter is still added with -1.
                        if (bw5Colname.equals(paramName)) {
                            int bw5DataType = XiChild.getInt(parameter, ExpandedName.makeName("dataType"));
                            // Example: a matching entry with dataType -37 sets dataType to STRUCT.
                            if (bw5DataType == ORACLE_OBJECT) {
                                dataType = java.sql.Types.STRUCT;
                            } else if (bw5DataType == ORACLE_TABLE || bw5DataType == -15) {
                                dataType = java.sql.Types.ARRAY;
                            } else if(bw5DataType == DATETIME){
                                dataType = java.sql.Types.TIMESTAMP;
                            }
                        }
                    }
                    } catch (Exception e) {
                        logger.error(e);
                    }
                }

                // Only STRUCT and ARRAY types get the schema prefix, and only when a literal
                // schema was set above. Example: schema HR and type EMP_T give HR.EMP_T, while
                // HR.EMP_T stays unchanged because it already starts with HR plus a dot.
                if ((dataType == java.sql.Types.STRUCT || dataType == java.sql.Types.ARRAY) && (model.getSchema() != null) && !model.getSchema().isEmpty() && !dataTypeString.startsWith(model.getSchema() + ".")) {
                    dataTypeString = model.getSchema() + "." + dataTypeString;
                    newParam.setDataTypeDisplayValue(dataTypeString);
                }

                // Stores the resolved code, which can still be -1 if neither the name string nor
                // the XML identified the type.
                newParam.setDataType(dataType);

                model.getPreparedParamters().add(newParam);
            }
        } catch (Exception e) {
			logger.error(e);
		}

        // Each child element of oraObjects becomes one StructDescriptor named by the element's
        // local name, and each child of that element becomes one attribute.
        XiNode oraObjects = XiChild.getChild(config, ExpandedName.makeName("oraObjects"));
        if (oraObjects != null) {
            for (Iterator<XiNode> objects = XiChild.getIterator(oraObjects); objects.hasNext();) {
                XiNode object = objects.next();
                if (object == null) {
                    continue;
                }
                StructDescriptor struct = JdbcPaletteFactory.eINSTANCE.createStructDescriptor();
                String structName = object.getName().localName;
                struct.setName(structName);
                for (Iterator<XiNode> attributes = XiChild.getIterator(object); attributes.hasNext();) {
                    XiNode bw5Attr = attributes.next();
                    DatabaseColumnInfo attribute = JdbcPaletteFactory.eINSTANCE.createDatabaseColumnInfo();
                    String bw5AttrName = XiChild.getString(bw5Attr, ExpandedName.makeName("attributeName"));
                    attribute.setColumnName(bw5AttrName);
                    // If attributeType cannot be read as an int, the error is logged and the
                    // attribute is still added with only its name.
                    try {
                        int bw5AttrDataType = XiChild.getInt(bw5Attr, ExpandedName.makeName("attributeType"));
                        attribute.setDataType(bw5AttrDataType);
                    } catch (XmlAtomicValueCastException e) {
                        logger.error(e);
                    }
                    struct.getAttributes().add(attribute);
                }
                model.getObjects().add(struct);
            }
        }
        XiNode oraTables = XiChild.getChild(config, ExpandedName.makeName("oraTables"));
        if (oraTables != null) {
            for (Iterator<XiNode> tables = XiChild.getIterator(oraTables); tables.hasNext();) {
                XiNode table = tables.next();
                if (table == null) {
                    continue;
                }

                Arraydescriptor array = JdbcPaletteFactory.eINSTANCE.createArraydescriptor();
                String arrayName = table.getName().localName; // in this case
                // arrayName is the real
                // Name and not just the Array
                // COLUMN_NAME property.
                try {
                    // The base name and name are set before attributeType is read, so a cast
                    // failure leaves baseType and simple unset while the array is still added.
                    String bw5AttrName = XiChild.getString(table, ExpandedName.makeName("attributeName"));
                    array.setBaseName(bw5AttrName);
                    array.setName(arrayName);
                    int bw5AttrDataType = XiChild.getInt(table, ExpandedName.makeName("attributeType"));
                    array.setBaseType(bw5AttrDataType);
                    // Arrays of objects are marked not simple. Example: base type -37 or STRUCT
                    // gives false, while VARCHAR (12) gives true.
                    if (bw5AttrDataType == ORACLE_OBJECT || bw5AttrDataType == java.sql.Types.STRUCT) {
                        array.setSimple(false);
                    } else {
                        array.setSimple(true);
                    }
                } catch (XmlAtomicValueCastException e) {
                    logger.error(e);
                }
                model.getArrays().add(array);
            }
        }
		// The shared resource reference at index 11 yields both the process property name and the
		// value it is created with.
		String resourceName = props.getPropertyValueAsString((byte) 11);
        	String propertyName = MigrationUtils.createProcPropNameFromSharResRef(resourceName);
      		String propertyValue = MigrationUtils.createProcPropValueFromSharResRef(resourceName);
      		
      		// Check if property is already available, if not create a process property.
      		Variable variable = MigrationUtils.getVariable(context, propertyName);
        	// An existing variable with this name is reused, so no second property of the same
        	// name is created for activities that point at the same resource.
        	if (variable == null){
        		ProcessProperty processProperty = MigrationUtils.createProcessProperty(context, propertyName, JDBCModelConstants.JDBC_DATA_SOURCE_TYPE_QNAME, propertyValue);
        		// The model stores the name returned by the created property, not the computed
        		// name.
        		model.setSharedResourceProperty(processProperty.getName());
        	} else {
        		model.setSharedResourceProperty(propertyName);
        	}
        	
        	boolean resultSetUseSchema = props.getPropertyValueAsBoolean((byte) 20);
	        	model.setResultSetuseSchemas(resultSetUseSchema);
	        	// The flag is stored even when false; in that case resultsetMetaData stays empty
	        	// and the ResultSets XML is never read.
	        	if(resultSetUseSchema){
	        		XiNode resultsets = XiChild.getChild(config, ExpandedName.makeName("ResultSets"));
		        if (resultsets != null) {
		            for (Iterator<XiNode> resultSetItr = XiChild.getIterator(resultsets); resultSetItr.hasNext();) {
		                XiNode resultSetXiNode = resultSetItr.next();
		                if (resultSetXiNode == null) {
		                    continue;
		                }
		                ResultSet resultSet = JdbcPaletteFactory.eINSTANCE.createResultSet();
		                // Only the column name elements are iterated; each column's type, optional
		                // type name and cardinality are read from the siblings that follow it.
		                for (Iterator<XiNode> allColumnNames = XiChild.getIterator(resultSetXiNode, META_DATA_COLUMN_NAME_ELEMENT_EN); allColumnNames.hasNext();) {
		                    XiNode node = allColumnNames.next();
		                    String colunmName = node.getStringValue();
		                    DatabaseColumnInfo column = JdbcPaletteFactory.eINSTANCE.createDatabaseColumnInfo();
		                    column.setColumnName(colunmName);
					    
		                    // The type node must directly follow the name node; its text is parsed
		                    // as an int, and a parse failure escapes this method because no catch
		                    // surrounds this loop.
		                    XiNode typeNode  = node.getNextSibling() ;  
		                    int sqlType = Integer.parseInt(typeNode.getStringValue());
		                    column.setDataType(sqlType);
		                    XiNode typeNameNode = typeNode.getNextSibling();
		                    // The display type name comes from the numeric SQL type, so the stored
		                    // type name element, when present, is only stepped over.
		                    String typeName = JDBCCommon.getDisplayType(sqlType); 
		                    column.setTypeName(typeName);
		                    XiNode cardinalityNode = null;
					
		                    // Example: name, type, typeName, cardinality takes the node after the
		                    // type name, while name, type, cardinality uses the third node
		                    // directly.
		                    if ((typeNameNode.getName().equals(META_DATA_TYPE_NAME_ELEMENT_EN))) {
		                        cardinalityNode = typeNameNode.getNextSibling();
		                    } else {
		                        cardinalityNode = typeNameNode;
		                    }
					
					String cardinality = cardinalityNode.getStringValue();
		                    // Any cardinality text containing Required marks the column required;
		                    // every other value, including an empty one, makes it optional.
		                    if (cardinality.contains("Required")) {
		                        column.setStatus(DatabaseColumnsCardinality.REQUIRED_ELEMENT);
		                    } else {
		                        column.setStatus(DatabaseColumnsCardinality.OPTIONAL_ELEMENT);
		                    }
		                    resultSet.getColumns().add(column);
		                }
		                model.getResultsetMetaData().add(resultSet);
		            }
		        	}
	        }
        return model;
    }


	/**
	 * Returns the same four property indices, 16, 15, 12 and 13, whose values the first
	 * migrateActivity skips when they hold global variable references, each paired with its model
	 * attribute.
	 */
	@Override
	public Map<Byte, EAttribute> migrateActivity(ConfigProps configProps, ActivityReport activityReport) throws UnSupportedMigrationException {
		// A new map is built on each call; the arguments are not read.
		Map<Byte, EAttribute> gvMap = new HashMap<Byte, EAttribute>();
		gvMap.put((byte) 16, JdbcPalettePackage.eINSTANCE.getJDBCCallProcedureActivity_MaxRows());
		gvMap.put((byte) 15, JdbcPalettePackage.eINSTANCE.getJDBCCallProcedureActivity_Timeout());
		gvMap.put((byte) 12, JdbcPalettePackage.eINSTANCE.getJDBCCallProcedureActivity_Schema());
		gvMap.put((byte) 13, JdbcPalettePackage.eINSTANCE.getJDBCCallProcedureActivity_CatalogOrPackage());

		return gvMap;
	}

	
}
