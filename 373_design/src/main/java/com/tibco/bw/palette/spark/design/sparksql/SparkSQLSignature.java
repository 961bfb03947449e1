/*
 * Builds the XML Schema element declarations for a Spark SQL activity's input, output and fault
 * messages from its SparkSQL configuration. getInputType and getOutputType each create a new
 * schema in a namespace derived from TARGET_NS, add a root complex type with a sequence
 * compositor, append child elements, compile the schema and resolve the root element by name. The
 * configuration's async flag decides the shape. Async input gains datasource, dynamic datasource
 * and Output sections. Synchronous output gains a ResultSet whose Records are generated
 * recursively from a Spark schema JSON string by generateSchema.
 */
package com.tibco.bw.palette.spark.design.sparksql;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.spark.design.Signatrue;
import com.tibco.bw.palette.spark.design.SparkExceptionsSchema;
import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkSQL;

import java.util.List;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class SparkSQLSignature extends Signatrue{
	/**
	 * Base for both schema namespaces; createNamespace combines it with the configuration and an
	 * "Input" or "Output" suffix, which keeps the two schemas apart.
	 */
	public static final String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/sparksql";

	
	
	
	@Override
	public boolean hasInput() {
		return true;
	}

	@Override
	public boolean hasOutput() {
		return true;
	}

	@Override
	public XSDElementDeclaration getInputType(Configuration config) {
		// The configuration's default EMF object must be a SparkSQL, otherwise this cast throws
		// ClassCastException.
		SparkSQL sparkSQLConfig=(SparkSQL)getDefaultEMFConfigObject(config);
		
		String namespace = createNamespace(new Object[] {TARGET_NS, config,"Input"});
		
		XSDSchema inputSchema = XSDUtility.createSchema(namespace);
		// The root uses a sequence compositor, so children appear in the order of the calls below;
		// reordering the calls changes the order the input document must follow.
		XSDModelGroup rooNodetGroup = XSDUtility.addComplexTypeElement(inputSchema, "ActivityInputType", "ActivityInputType", XSDCompositor.SEQUENCE_LITERAL);
		
		// Added before any other child so it comes first in the sequence.
		addSessionIDNode(rooNodetGroup);
		{//conf
			 // Optional group: jars, files and archives may repeat, the other settings occur at
			 // most once, and cores and executor counts are typed int.
			 XSDModelGroup configurationGroup = addOptionalLocalElement(rooNodetGroup, "Configuration");
			 addRepeatingLocalElement(configurationGroup, "jars", "string");
			 addRepeatingLocalElement(configurationGroup, "files", "string");
			 addOptionalLocalElement(configurationGroup, "driverMemory", "string");
			 addOptionalLocalElement(configurationGroup, "driverCores","int");
			 addOptionalLocalElement(configurationGroup, "executorMemory","string");
			 addOptionalLocalElement(configurationGroup, "executorCores","int");
			 addOptionalLocalElement(configurationGroup, "numExecutors","int");
			 addRepeatingLocalElement(configurationGroup, "archives", "string");
			 addOptionalLocalElement(configurationGroup, "queue", "string");
			 
			 // Free-form extra settings as a repeating list of name/value pairs.
			 XSDModelGroup confModel=addRepeatingLocalElement(configurationGroup, "conf");
			 addOptionalLocalElement(confModel, "name", "string");
			 addOptionalLocalElement(confModel, "value", "string");
		}
		
		// Only async configurations get the datasource, DynamicDatasource and Output sections;
		// interval and timeout below are added in both modes.
		if(sparkSQLConfig.isAsync()){//Async
			// A null or empty datasource list produces no Datasources group at all, rather than an
			// empty one.
			if(sparkSQLConfig.getDataSources()!=null&&sparkSQLConfig.getDataSources().size()>0){// DataSource
				XSDModelGroup datasourceGroupNode = addOptionalLocalElement(rooNodetGroup, "Datasources");
				//Datasources
				for(KeyValueProperty datasourceProperty:sparkSQLConfig.getDataSources()){
					switch (datasourceProperty.getDatasource()) {
					case "Jdbc"://Jdbc
						 // Element names come from the table name, so table "orders" yields a
						 // required "orders_JDBC" group with eight required children, while any
						 // non-Jdbc datasource yields a single required string element
						 // "orders_datasourcePath".
						 XSDModelGroup jdbcModelGroup=addRequiredLocalElement(datasourceGroupNode, datasourceProperty.getTableName()+"_JDBC");
						 addRequiredLocalElement(jdbcModelGroup, "url", "string");
						 addRequiredLocalElement(jdbcModelGroup, "dbtable", "string");
						 addRequiredLocalElement(jdbcModelGroup, "driver", "string");
						 addRequiredLocalElement(jdbcModelGroup, "partitionColumn","string");
						 addRequiredLocalElement(jdbcModelGroup, "lowerBound","string");
						 addRequiredLocalElement(jdbcModelGroup, "upperBound","string");
						 addRequiredLocalElement(jdbcModelGroup, "numPartitions","string");
						 addRequiredLocalElement(jdbcModelGroup, "fetchSize","int");
						break;
					default:
						addRequiredLocalElement(datasourceGroupNode, datasourceProperty.getTableName()+"_datasourcePath", "string");
						break;
					}
				}
			}
			// Repeating entries whose table name, type and path are given in the input document
			// itself, in addition to the datasources listed in the configuration.
			XSDModelGroup dynamidcDatasource=addRepeatingLocalElement(rooNodetGroup, "DynamicDatasource");
			 addOptionalLocalElement(dynamidcDatasource, "tableName", "string");
			 addOptionalLocalElement(dynamidcDatasource, "datasouceType", "string");
			 addOptionalLocalElement(dynamidcDatasource, "datasoucePath", "string");
			//other parameters
			 XSDModelGroup outputModel=addOptionalLocalElement(rooNodetGroup, "Output");
			 addOptionalLocalElement(outputModel, "OutputType", "string");
			 addOptionalLocalElement(outputModel, "OutputPath", "string");
			 addOptionalLocalElement(outputModel, "saveMode", "string");
			 XSDModelGroup optionsModel=addRepeatingLocalElement(outputModel, "Options");
			 addOptionalLocalElement(optionsModel, "name", "string");
			 addOptionalLocalElement(optionsModel, "value", "string");
			 addRepeatingLocalElement(outputModel, "partitionBy", "string");
		}
		
		 // Last two elements of the sequence in both modes.
		 addOptionalLocalElement(rooNodetGroup, "interval", "long");
		 addOptionalLocalElement(rooNodetGroup, "timeout", "long");
		 
    	// The schema is compiled before lookup, and the declaration returned is the one registered
    	// under the name from getInputTypeRootName.
    	inputSchema = compileSchema(inputSchema);
        XSDElementDeclaration inputType = inputSchema.resolveElementDeclaration(getInputTypeRootName());
		
		return inputType;
	}

	@Override
	public XSDElementDeclaration getOutputType(Configuration config) {
		XSDElementDeclaration outPutType = null;
		SparkSQL sparkSQLModel=(SparkSQL)getDefaultEMFConfigObject(config);
		String namespace = createNamespace(new Object[] {TARGET_NS, config,"Output"});
		XSDSchema outPutSchema = XSDUtility.createSchema(namespace);
		XSDModelGroup rootOutPut = XSDUtility.addComplexTypeElement(outPutSchema, "ActivityOutputType",
				"ActivityOutputType", XSDCompositor.SEQUENCE_LITERAL);
		// These three optional fields are present whether or not the configuration is async.
		addOptionalLocalElement(rootOutPut, "sessionId", "int");
		addOptionalLocalElement(rootOutPut, "statementId", "int");
		addOptionalLocalElement(rootOutPut, "output", "string");
		// Only synchronous configurations describe a ResultSet, which occurs zero or one time.
		if(!sparkSQLModel.isAsync()){
			XSDModelGroup resultSet=XSDUtility.addComplexTypeElement(rootOutPut, "ResultSet", "ResultSet", 0, 1, XSDCompositor.SEQUENCE_LITERAL);
			// Without a stored schema string, ResultSet stays an empty group; with one, Records
			// may occur from zero to unbounded times (max -1) and its fields come from the parsed
			// JSON.
			if(sparkSQLModel.getSchema()!=null&&sparkSQLModel.getSchema().length()>0){
				try {
					XSDModelGroup records=XSDUtility.addComplexTypeElement(resultSet, "Records", "Records", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
					this.generateSchema(records, new JSONObject(sparkSQLModel.getSchema()));
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		
		outPutSchema = compileSchema(outPutSchema);
		outPutType = outPutSchema.resolveElementDeclaration(getOutputTypeRootName());
		return outPutType;
	}

	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		List<XSDElementDeclaration> faultType = null;

		// Fault types do not depend on the configuration.
		faultType = SparkExceptionsSchema.getSparkPluginFaultTypes();

		return faultType;
	}
	/**
	 * Adds an element to the given group for each field of a Spark schema JSON object.
	 * 
	 * @param resultSet
	 * @throws JSONException 
	 */
	protected void generateSchema(XSDModelGroup resultSet,JSONObject fieldsObjet) throws  JSONException{
		// Recursively adds one element per entry of the object's "fields" array. A string type
		// becomes an optional element of that type name. An "array" becomes a repeating element,
		// either simple or a nested group. A "struct" becomes an optional nested group. For
		// example, fields
		// [{"name":"id","type":"integer"},{"name":"tags","type":{"type":"array","elementType":"string"}}]
		// give an optional "id" of type "integer" and a repeating "tags" of type "string". A
		// missing "type" or "fields" key throws JSONException, which propagates to the caller.
		String type= fieldsObjet.getString("type");
		System.out.println("Main type is: "+type);
		JSONArray fields=fieldsObjet.getJSONArray("fields");
		if(fields!=null&&fields.length()>0){
			for(int index=0;index<fields.length();index++){
				JSONObject fieldObj=fields.getJSONObject(index);
				// Read as Object so that a plain type name can be told apart from a nested type
				// object.
				Object fieldType= fieldObj.get("type");
				String name=fieldObj.getString("name");
				if(fieldType instanceof String){//basic type
					addOptionalLocalElement(resultSet, name, (String)fieldType);
				}else if(fieldType instanceof JSONObject){//Complex type
					JSONObject obj=fieldObj.getJSONObject("type");
					String fieldTypeTpe=obj.getString("type");
					if("array".equals(fieldTypeTpe)){//arraytype
						Object elementType= obj.get("elementType");
						if(elementType instanceof String){
							addRepeatingLocalElement(resultSet, name, (String)elementType);
						}else if(elementType instanceof JSONObject){
							XSDModelGroup fieldGroup=addRepeatingLocalElement(resultSet, name);
							// An array of structs has a struct object as elementType, and the
							// recursion reads that object's own "fields".
							generateSchema(fieldGroup, (JSONObject) elementType);
						}
					}else if("struct".equals(fieldTypeTpe)){//structType
						XSDModelGroup fieldGroup=addOptionalLocalElement(resultSet, name);
						// The nested struct object carries its own "fields" array, so it is passed
						// directly as the next level.
						this.generateSchema(fieldGroup, obj);
					}
				}else{
					System.out.println(fieldType.getClass().getName());
					addOptionalLocalElement(resultSet, name, (String)fieldType);
				}
			}
		}
	}

}
