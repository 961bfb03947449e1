/*
 * Runs a configured Spark SQL query through a Livy session and turns the result into the
 * activity's XML output. customizeRun reads the polling interval, the timeout and an optional
 * existing session id from the input, then gets a session. In async mode it submits two statements
 * that load the data sources, run the SQL and write the result to storage. In sync mode it submits
 * statements that collect the rows as JSON, count them and, if there are any, print them as one
 * JSON array. evalOutput then builds the XML tree from per-thread values that the script builders
 * set earlier on the same thread, and failures are reported through the notifier rather than
 * thrown.
 */
package com.tibco.bw.palette.spark.runtime;

import com.tibco.bw.palette.spark.PropertyUtils;
import com.tibco.bw.palette.spark.StringUtils;
import com.tibco.bw.palette.spark.model.spark.KeyValueProperty;
import com.tibco.bw.palette.spark.model.spark.SparkSQL;
import com.tibco.bw.palette.spark.runtime.fault.LivyInvokeException;
import com.tibco.bw.palette.spark.runtime.fault.SparkPluginException;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.spark.runtime.SparkConnectionResource;
import com.tibco.livy.logging.LogUtil;
import com.tibco.livy.model.Session;
import com.tibco.livy.model.SessionBody;
import com.tibco.livy.model.Statements;
import com.tibco.livy.operation.factory.SparkFactory;
import com.tibco.livy.utils.LivyUtils;
import com.tibco.livy.utils.Utils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.codehaus.jettison.json.JSONArray;
import org.codehaus.jettison.json.JSONException;
import org.codehaus.jettison.json.JSONObject;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class SparkSQLActivity<N> extends BaseAsyncActivity<N> implements
		SparkRuntimeContants {

	/**
	 * Design-time settings: data sources, SQL code, the async flag, output type, path and save
	 * mode, and the result schema that evalOutput uses.
	 */
	@Property
	public SparkSQL activityConfig;
	
	/**
	 * Livy connection. customizeRun fails with a SparkPluginException before contacting Livy when
	 * this is null, and getSessionBody uses its user name as the proxy user.
	 */
	@Property(name="SparkConnection")
	public SparkConnectionResource sharedResource;
	
	/**
	 * Output path most recently chosen by generateAsyncSaveCode; evalOutput reads the per-thread
	 * jobOutputPath instead.
	 */
	String outputPath;
	/**
	 * Row count from the latest sync run; evalOutput decides from jobResultSetSize, not from this
	 * field.
	 */
	private int resultSetSize;
	/**
	 * Per-thread copies set during customizeRun and read by evalOutput later on the same thread,
	 * so runs on other threads do not see these values. jobResultSetSize is set and read only in
	 * sync mode.
	 */
	private final ThreadLocal<Integer> jobResultSetSize = new ThreadLocal<Integer>();
	private final ThreadLocal<String> jobOutputPath = new ThreadLocal<String>();
	
    @Override
	protected void customizeRun(final N inputData, final ProcessContext<N> processContext, final AsyncActivityCompletionNotifier notifier,final String uniqueId, final long startTime) {
		Session session=null;
		try{
			if(sharedResource==null){
				throw new SparkPluginException(activityContext, RuntimeMessageBundle.ERROR,"Shared resource is empty, please choose one of spark connection");
			}
			// Defaults for the Livy polling interval and overall timeout, replaced by input values
			// when present; a non-numeric input throws NumberFormatException, which the catch
			// below reports.
			long interval = 2000;
			long timeout = 600000;
			
			final Model<N> model = processContext.getXMLProcessingContext().getModel();
			String inputInterval = getInputValueByName(inputData,model, "interval");
			String inputTimeout =getInputValueByName(inputData,model, "timeout");
			if (Utils.isNotEmpty(inputInterval)) {
				interval = Long.parseLong(inputInterval);
			}
			if (Utils.isNotEmpty(inputTimeout)) {
				timeout = Long.parseLong(inputTimeout);
			}

			String sessionIdStr = getInputValueByName(inputData,model, "sessionId");
			// Stays -1 when no sessionId is given; it is passed to getLivySession together with a
			// SessionBody built from the input.
			int sessionId = -1;
			if (Utils.isNotEmpty(sessionIdStr)) {
				sessionId = Integer.parseInt(sessionIdStr);
			}

			/* Start a spark session */
			setActivityLoggerToLogUtil();

			// The session is assigned before any statement runs, so the catch block can stop it if
			// a later step fails.
			session = LivyUtils.getLivySession(getLivyConnectionParam(), getSessionBody(inputData,model), sessionId, interval, timeout);
			// Placeholder built from the session id. It is replaced by a real statement except in
			// sync mode with zero rows, where evalOutput still reads its ids.
			Statements statement=new Statements(session.getId());
			N output =  null;
			// Async mode keeps the DataFrame in the session and writes it to storage, so the
			// output carries only the save path, not the rows.
			if(activityConfig.isAsync()){
				/* Start pre-define Code statement */
				LivyUtils.getLivyStatement(getLivyConnectionParam(), session.getId(), generateAsyncPrepareCode(inputData,model,uniqueId), interval, timeout);
				/* Start save data statement */
				statement = LivyUtils.getLivyStatement(getLivyConnectionParam(), session.getId(), generateAsyncSaveCode(inputData,model,uniqueId), false, interval, timeout);
				
			}else{
				/* Start pre-define Code statement */
				LivyUtils.getLivyStatement(getLivyConnectionParam(),
						session.getId(), generateScriptPreDefine(uniqueId), interval,
						timeout);
				
				/* Start Get the RDD array statement */
				Statements resultSizeStatetment=LivyUtils.getLivyStatement(getLivyConnectionParam(),
						session.getId(), generateScriptGetRDDArraySize(uniqueId), interval,
						timeout);
				/* Get the RDD array size from Livy */
				int currentResultSetSize=getResultSizefromLivy(resultSizeStatetment);
				// Stored both on the field and in the thread-local; evalOutput decides from the
				// thread-local whether to parse rows.
				resultSetSize=currentResultSetSize;
				jobResultSetSize.set(currentResultSetSize);
				// With zero rows jsonString is empty and the print script's substring(0, length-1)
				// would fail in the session, so the print is skipped and statement stays the
				// placeholder.
				if(currentResultSetSize>0){
					/* Start Get Json String statement */
					statement = LivyUtils.getLivyStatement(getLivyConnectionParam(),session.getId(), generateScriptOutputJson(uniqueId), interval,timeout);
				}
				// Debug only: fetching the session log costs an extra Livy call.
				if(LogUtil.isDebugEnabled()){
					LogUtil.log("200012", new String[]{LivyUtils.getSessionLog(getLivyConnectionParam(), session.getId())});
				}
			}
			output = evalOutput(
					processContext.getXMLProcessingContext(), statement);
			SerializableXMLDocument<N> wrapper = new SparkSerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output,startTime);
			notifier.setReady(wrapper);
		}catch (Exception e) {
			// A negative id means no usable session; otherwise the session is stopped after the
			// failure.
			if(session!=null&&session.getId()>=0){
				try {
					SparkFactory.getSessionInstance(getLivyConnectionParam()).stopSession(session.getId());
				} catch (Exception e1) {
					LogUtil.log("500003", new String[]{exceptioString(e1)});
					// When stopping fails, the notifier receives the stop error and the original
					// error is only logged; the return keeps setReady from being called a second
					// time.
					notifier.setReady(new LivyInvokeException(activityContext, RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, new Object[] { e1.getMessage() }));
					LogUtil.log("500003", new String[]{exceptioString(e)});
					return;
				}
			}
			// Reached after a successful stop, or when there was no session, so the original error
			// is reported.
			LogUtil.log("500003", new String[]{exceptioString(e)});
			notifier.setReady(new SparkPluginException(activityContext, RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, e.getMessage()));
		}
	}

	/**
	 * Builds the sync setup script. Each configured data source is loaded and registered as a temp
	 * table under its table name, the trimmed SQL runs, the rows are collected as JSON strings,
	 * and they are joined into jsonString with a comma after each row. Variable names carry the
	 * index and uniqueId so that repeated table names, and runs sharing a session, do not reuse a
	 * variable.
	 */
	private String generateScriptPreDefine(String uniqueId){
		List<KeyValueProperty> datasourceList = activityConfig.getDataSources();
		String dsCode = "";
		if(PropertyUtils.isDisableHive()){
			dsCode = "val sqlContext = new org.apache.spark.sql.SQLContext(sc);";
		}else{
			dsCode = "val sqlContext = new org.apache.spark.sql.hive.HiveContext(sc);";
		}
		for(int i=0; i<datasourceList.size();i++)
		{
			KeyValueProperty  property = datasourceList.get(i);
			// Each \\\" in the Java source emits backslash-quote, which the JSON body decodes to a
			// plain quote in Scala. Example for table t, index 0, uniqueId u: var t0u =
			// sqlContext.read.format("csv").load("/p"); t0u.registerTempTable("t").
			dsCode+="var "+property.getTableName()+i+uniqueId+" = sqlContext.read.format(\\\""+property.getDatasource()+"\\\").load(\\\""+LivyUtils.escapeScalaString(property.getPath())+"\\\");";
			dsCode+=" "+property.getTableName()+i+uniqueId+".registerTempTable(\\\""+property.getTableName()+"\\\");";
		}
		String code = activityConfig.getCode();
		if(Utils.isNotEmpty(code)){
			code = code.trim();
		}
		String script = dsCode
				+ " var df" + uniqueId + " = sqlContext.sql(\\\"" + LivyUtils.escapeScalaString(code) + "\\\");" +
				"val rddString"+uniqueId+" =  df"+uniqueId+".toJSON.collect();";
				// Example: rows {"a":1} and {"a":2} give jsonString {"a":1},{"a":2}, and
				// generateScriptOutputJson later cuts the trailing comma.
				script+="var jsonString"+uniqueId+" = \\\"\\\";" +
				"for(x <- rddString"+uniqueId+"){" +
				"jsonString"+uniqueId+"+=x"+";"+"jsonString"+uniqueId+"+=\\\",\\\";"+"}";
				
		return "{\"code\": \"" + script + "\"}";
	}
	
	/**
	 * println makes the row count the statement's text/plain output, which getResultSizefromLivy
	 * reads back.
	 */
	private String generateScriptGetRDDArraySize(String uniqueId){
		String script = "println(rddString"+uniqueId+".length);";
		return "{\"code\": \"" + script + "\"}";
	}
	
	/**
	 * Parses the text/plain entry of the statement output JSON as an int; a value that is not
	 * numeric throws and ends in customizeRun's catch.
	 */
	private int getResultSizefromLivy(Statements resultSizeStatetment) throws JSONException{
		String outputDataStr = resultSizeStatetment.getOutput().getData();
		JSONObject jsonObject=new JSONObject(outputDataStr);
		String size = jsonObject.getString("text/plain");
		return Integer.valueOf(size);
	}
	
	
	/**
	 * Prints "[" + jsonString without its last character + "]", so {"a":1},{"a":2}, becomes
	 * [{"a":1},{"a":2}]. It needs at least one row, which customizeRun checks first.
	 */
	private String generateScriptOutputJson(String uniqueId){
		String script = "println(\\\"["+"\\\"+" + "jsonString"+uniqueId+".substring(0, jsonString"+uniqueId+".length()-1)+\\\"]\\\");";
		return "{\"code\": \"" + script + "\"}";
	}
	
	/**
	 * Builds the async setup script. Each configured data source is loaded as a temp table, with
	 * its type and path possibly overridden from input, and DynamicDatasource entries that name no
	 * configured table are added. The SQL result is kept as tibcosparkDF plus uniqueId for the
	 * save statement.
	 */
	private String generateAsyncPrepareCode(N inputData,Model<N> model,String uniqueId) throws Exception{
		
		List<KeyValueProperty> datasourceList = activityConfig.getDataSources();
		N inputdatasourceNode=model.getFirstChildElementByName(inputData, null, "Datasources");
		String dsCode = "";
		if(PropertyUtils.isDisableHive()){
			dsCode = "val sqlContext = new org.apache.spark.sql.SQLContext(sc);";
		}else{
			dsCode = "val sqlContext = new org.apache.spark.sql.hive.HiveContext(sc);";
		}
		for(int i=0; i<datasourceList.size();i++)
		{
			KeyValueProperty  property = datasourceList.get(i);
			String datasourceTableName = property.getTableName();
			String datasourceType = property.getDatasource();
			String datasourcePath = property.getPath();
			Iterable<N> DynamicDatasourceNodes= model.getChildElementsByName(inputData, null, "DynamicDatasource");

			// Only the first DynamicDatasource with this table name applies because of the break.
			// A different non-empty type throws, an empty type keeps the configured one, and a
			// non-empty path replaces the configured path.
			for(N datasourceNode:DynamicDatasourceNodes){
				String inputTableName=getInputValueByName(datasourceNode,model,"tableName");
				String inputDatasouceType=getInputValueByName(datasourceNode,model,"datasouceType");
				String inputDatasoucePath=getInputValueByName(datasourceNode,model,"datasoucePath");
				
				if(!StringUtils.isEmpty(inputTableName)){
					if(datasourceTableName.equals(inputTableName)){        
						if(!StringUtils.isEmpty(inputDatasouceType)){
							if(inputDatasouceType.equals(datasourceType)){
								datasourceType = inputDatasouceType;
							}else{
									throw new Exception("Please input the same datasource type when using same name table!");
							}
						}
						if(!StringUtils.isEmpty(inputDatasoucePath)){
							datasourcePath = inputDatasoucePath;
						}
						break;
					}
				}
			}	
			// A Datasources child named table + "_datasourcePath" (for example
			// sales_datasourcePath) wins over both the configured path and the DynamicDatasource
			// path because it is applied last.
			if(inputdatasourceNode!=null){
				String inputNewPath=getInputValueByName(inputdatasourceNode,model,datasourceTableName+"_datasourcePath");
				if(!StringUtils.isEmpty(inputNewPath) ){
					datasourcePath = inputNewPath;
				}
			}
			dsCode+="var "+datasourceTableName+i+uniqueId+" = sqlContext.read.format(\\\""+LivyUtils.escapeScalaString(datasourceType)+"\\\").load(\\\""+LivyUtils.escapeScalaString(datasourcePath)+"\\\");";
			dsCode+=" "+datasourceTableName+i+uniqueId+".registerTempTable(\\\""+datasourceTableName+"\\\");";
		}
		Iterable<N> DynamicDatasourceNodes= model.getChildElementsByName(inputData, null, "DynamicDatasource");

		// index is increased for every dynamic entry, matched or not, before it is used. With 2
		// configured sources the first added variable is tibcoDynamicDS3 plus uniqueId, and
		// numbers can skip.
		int index=datasourceList.size();
		for(N datasourceNode:DynamicDatasourceNodes){
				
				index++;
				String inputTableName=getInputValueByName(datasourceNode,model,"tableName");
				String inputDatasouceType=getInputValueByName(datasourceNode,model,"datasouceType");
				String inputDatasoucePath=getInputValueByName(datasourceNode,model,"datasoucePath");
				int sumCount=0;
				for(int j=0;j < datasourceList.size() ;j++){
					KeyValueProperty  property1 = datasourceList.get(j);
					String datasourceTableName = property1.getTableName();
					// Any configured table with this name means the entry was already applied as
					// an override above, so it is not loaded again.
					if(inputTableName.equals(datasourceTableName) ){
						sumCount=sumCount+1;
					}	
				}
				if(sumCount==0){
				dsCode+="var tibcoDynamicDS"+index+uniqueId+" = sqlContext.read.format(\\\""+LivyUtils.escapeScalaString(inputDatasouceType)+"\\\").load(\\\""+LivyUtils.escapeScalaString(inputDatasoucePath)+"\\\");";
				dsCode+=" tibcoDynamicDS"+index+uniqueId+".registerTempTable(\\\""+LivyUtils.escapeScalaString(inputTableName)+"\\\");";
				}
		}
		String code = activityConfig.getCode();
		if(Utils.isNotEmpty(code)){
			code = code.trim();
		}
		// Unlike the sync script, rows are not collected; the DataFrame stays in the session for
		// the save statement.
		String script = dsCode
				+ " var tibcosparkDF" + uniqueId + " = sqlContext.sql(\\\"" + LivyUtils.escapeScalaString(code) + "\\\");";
		return "{\"code\": \"" + script + "\"}";
	}
	
	/**
	 * Builds the write statement for tibcosparkDF. Output type, path and save mode come from the
	 * configuration, each replaced by a non-empty value under the input's Output element. Options
	 * and partition columns come only from input. The chosen path is recorded for evalOutput.
	 */
	private String generateAsyncSaveCode(N inputData,Model<N> model,String uniqueId){

		N outputNode=model.getFirstChildElementByName(inputData, null, "Output");
		String outputType = activityConfig.getOutputType();
		if(outputNode!=null){
			String inputOutputType=getInputValueByName(outputNode,model,"OutputType");
			if(!StringUtils.isEmpty(inputOutputType)){
				outputType=inputOutputType;
			}
		}
		String outputPath = activityConfig.getOutputPath();
		if(outputNode!=null){
			String inputOutputPath=getInputValueByName(outputNode,model,"OutputPath");
			if(!StringUtils.isEmpty(inputOutputPath)){
				outputPath= inputOutputPath;
			}
		}
		String saveMode=activityConfig.getSaveMode();
		if(outputNode!=null){
			String inputSaveMode=getInputValueByName(outputNode,model,"saveMode");
			if(!StringUtils.isEmpty(inputSaveMode)){
				saveMode=inputSaveMode;
			}
		}
		String outputCode=" tibcosparkDF" + uniqueId + ".write.mode(\\\""+LivyUtils.escapeScalaString(saveMode)+"\\\")";
		String partitionString="";
		String optionString="";
		// Without an Output element only write.mode(...) plus the format call is produced.
		if(outputNode!=null){
			Map<String, String> optionsMap=getMapByNodeName(outputNode,model,"Options");
			if(optionsMap.size()>0){
				// Example: options header=true and sep=; give val optionMap = Map("header" ->
				// "true","sep" -> ";"); once the trailing comma is cut. Entry order follows the
				// map's key iteration.
				optionString+="val optionMap = Map(";
				Iterator<String> optionIte=optionsMap.keySet().iterator();
				while(optionIte.hasNext()){
					String optionName = optionIte.next();
					String optionValue = optionsMap.get(optionName);
					optionString+="\\\""+LivyUtils.escapeScalaString(optionName)+"\\\" -> \\\""+LivyUtils.escapeScalaString(optionValue)+"\\\",";
				}
				optionString=optionString.substring(0, optionString.length()-1);
				optionString+=");";
			}
			List<String> partitionByList=getRepeatingList(outputNode,model,"partitionBy");
			if(partitionByList.size()>0){
				for(String partitionColumn:partitionByList){
					partitionString += "\\\""+LivyUtils.escapeScalaString(partitionColumn)+"\\\",";
				}
				// Drops the trailing comma, so columns year and month become "year","month" inside
				// partitionBy.
				partitionString=partitionString.substring(0, partitionString .length()-1);
			}
			// Rebuilt so that the optionMap definition comes before the write call in the same
			// statement.
			outputCode=optionString+" tibcosparkDF" + uniqueId + ".write.mode(\\\""+LivyUtils.escapeScalaString(saveMode)+"\\\")";
			if(optionsMap.size()>0&&partitionByList.size()>0){
				outputCode=outputCode+".options(optionMap).partitionBy("+partitionString+")";
			}
			else if(optionsMap.size()>0){
				outputCode=outputCode+".options(optionMap)";
			}
			else if(partitionByList.size()>0){
				outputCode=outputCode+".partitionBy("+partitionString+")";
			}
			else{
				outputCode = outputCode+"";
			}
		}
		String scalaOutputPath = LivyUtils.escapeScalaString(outputPath);
		// Full example: mode overwrite, one option, partition year, type JSON, path /out give val
		// optionMap = Map(...);
		// tibcosparkDF…write.mode("overwrite").options(optionMap).partitionBy("year").json("/out");.
		// An output type outside these six adds no write call.
		if("JSON".equals(outputType)){
			outputCode= outputCode+".json(\\\""+scalaOutputPath+"\\\");";
		}else if("PARQUET".equals(outputType)){
			outputCode= outputCode+".parquet(\\\""+scalaOutputPath+"\\\");";
		}else if("ORC".equals(outputType)){
			outputCode= outputCode+".orc(\\\""+scalaOutputPath+"\\\");";
		}else if("TABLE".equals(outputType)){
			outputCode= outputCode+".saveAsTable(\\\""+scalaOutputPath+"\\\");";
		}else if("Insert Into Table".equals(outputType)){
			outputCode= outputCode+".insertInto(\\\""+scalaOutputPath+"\\\");";
		}else if("TEXT".equals(outputType)){
			outputCode= outputCode+".text(\\\""+scalaOutputPath+"\\\");";
		}
		// evalOutput puts this thread-local copy into the output element.
		jobOutputPath.set(outputPath);
		this.outputPath = outputPath;
		return "{\"code\": \"" + outputCode + "\"}";
	}
	
	@SuppressWarnings("unchecked")
	protected <N, A> N evalOutput(ProcessingContext<N> processContext,
			Statements statement) throws Exception {
		N outputType = getOutputRootElement(processContext);
		MutableModel<N> mutableModel = processContext.getMutableContext()
				.getModel();
		NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
		N output = noteFactory.createElement("", "output", "");
		N sessionID = noteFactory.createElement("", "sessionId", "");
		N statementID = noteFactory.createElement("", "statementId", "");
		mutableModel.appendChild(outputType, sessionID);
		mutableModel.appendChild(outputType, statementID);
		mutableModel.appendChild(outputType, output);
		if (!activityConfig.isAsync()) {
			// Relies on customizeRun having set jobResultSetSize on this thread; zero means
			// statement is the placeholder, which has no output to parse.
			if(jobResultSetSize.get()!=0){
				String outputDataStr = statement.getOutput().getData();
				JSONObject jsonObject=new JSONObject(outputDataStr);
				String outputString = jsonObject.getString("text/plain");
				if(LogUtil.isDebugEnabled()){
					LogUtil.log("200013", new String[]{outputString});
				}
				JSONArray jsonArray = new JSONArray(outputString);
				N resultSet = noteFactory.createElement("", "ResultSet", "");
				mutableModel.appendChild(outputType, resultSet);
				// output receives the whole statement output's toString, not only the parsed
				// array.
				N outputValueNode = noteFactory.createText(statement.getOutput().toString());
				mutableModel.appendChild(output, outputValueNode);
				
				JSONObject schemaObj=new JSONObject(activityConfig.getSchema());
				for(int index = 0; index < jsonArray.length(); index++) {
					JSONObject jsonObject1 = jsonArray.getJSONObject(index);
					N record = noteFactory.createElement("", "Records", "");
	                mutableModel.appendChild(resultSet, record);
	                generateSchema(noteFactory,mutableModel, record, schemaObj, jsonObject1);
				}
			}else{
				N resultSet = noteFactory.createElement("", "ResultSet", "");
				mutableModel.appendChild(outputType, resultSet);
			}
		} else {
			N contentValueNode = noteFactory
					.createText(jobOutputPath.get());
			mutableModel.appendChild(output, contentValueNode);
		}
		// In the zero-row sync case these ids come from the placeholder Statements built from the
		// session id.
		N sessionIDValue = noteFactory.createText(String.valueOf(statement.getSessionId()));
		mutableModel.appendChild(sessionID, sessionIDValue);
		N statementIDValue = noteFactory.createText(String.valueOf(statement.getId()));
		mutableModel.appendChild(statementID, statementIDValue);
		return outputType;
	}

	@Override
	protected String getActivityOutputType() {
		return "ActivityOutputType";
	}

	@Override
	protected SparkConnectionResource getSparkConnectionResource() {
		return sharedResource;
	}
	

	/**
	 * Get Livy Session Body
	 */
	public SessionBody getSessionBody(N inputData,Model<N> model) {
		// The session kind is always spark, and the proxy user comes from the shared resource when
		// it is set. Without a Configuration element nothing else is set. Otherwise each listed
		// setting is copied from it, with core and executor counts parsed as ints, so a
		// non-numeric value throws NumberFormatException.
		N configurationNode=model.getFirstChildElementByName(inputData, null, "Configuration");
		SessionBody body = new SessionBody();
		body.setKind("spark");
		if(Utils.isNotEmpty(sharedResource.getUserName())){
			body.setProxyUser(sharedResource.getUserName());
		}
		if(configurationNode!=null){
			body.setJars(getRepeatingList(configurationNode,model,"jars"));
			body.setPyFiles(getRepeatingList(configurationNode,model,"pyFiles"));
			body.setFiles(getRepeatingList(configurationNode,model,"files"));
			body.setDriverMemory(getInputValueByName(configurationNode,model,"driverMemory"));
			String drierCores=getInputValueByName(configurationNode,model,"driverCores");
			if(Utils.isNotEmpty(drierCores)){
				body.setDriverCores(Integer.parseInt(drierCores));
			}
			body.setExecutorMemory(getInputValueByName(configurationNode,model,"executorMemory"));
			String exeCores=getInputValueByName(configurationNode,model,"executorCores");
			if(Utils.isNotEmpty(exeCores)){
				body.setExecutorCores(Integer.parseInt(exeCores));
			}
			String numberCores=getInputValueByName(configurationNode,model,"numExecutors");
			if(Utils.isNotEmpty(numberCores)){
				body.setNumExecutors(Integer.parseInt(numberCores));
			}
			body.setArchives(getRepeatingList(configurationNode,model,"archives"));
			body.setQueue(getInputValueByName(configurationNode,model,"queue"));
			body.setConf(getMapByNodeName(configurationNode,model,"conf"));
		}
		return body;
	}

	@Override
	protected Object getActivityConfig() {
		return activityConfig;
	}
	

	/**
	 * Walks the schema's fields array and, for each field with a non-null value in the row,
	 * appends elements under record. A string type gives one text element, and an array gives one
	 * element per entry, either as text or by recursing. A struct gives one element and recurses,
	 * and other non-object types are written as text. Null or missing values give no element, and
	 * object types other than array and struct are skipped.
	 */
	protected <N, A> void generateSchema(NodeFactory<N> noteFactory,MutableModel<N> mutableModel, N record, JSONObject fieldsObjet, JSONObject reponseData) throws JSONException{	
		JSONArray fields = fieldsObjet.getJSONArray("fields");
		if(fields!=null&&fields.length()>0){
			for (int index = 0; index < fields.length(); index++) {
				JSONObject fieldObj = fields.getJSONObject(index);
				Object fieldType = fieldObj.get("type");
				String name = fieldObj.getString("name");
				if(!reponseData.isNull(name)){
					if(fieldType instanceof String){
						if(!reponseData.isNull(name)){
							N jsonNode = noteFactory.createElement("", name, "");
							mutableModel.appendChild(record, jsonNode);
							mutableModel.appendChild(jsonNode, noteFactory.createText(reponseData.getString(name)));
						}
					}else if(fieldType instanceof JSONObject){
						JSONObject obj = fieldObj.getJSONObject("type");
						String fieldTypeTpe = obj.getString("type");
						// Example: field tags with type {"type":"array","elementType":"string"}
						// and value ["a","b"] gives two sibling tags elements with text a and b.
						if("array".equals(fieldTypeTpe)){
							Object elementType = obj.get("elementType");
							if(elementType instanceof String){
								JSONArray arrayType = reponseData.getJSONArray(name);
								for (int i = 0; i < arrayType.length(); i++) {
									N arrayNode = noteFactory.createElement("", name, "");
									mutableModel.appendChild(record, arrayNode);
									mutableModel.appendChild(arrayNode, noteFactory.createText(arrayType.getString(i)));
								}
							}else if(elementType instanceof JSONObject){
								JSONArray arrayType = reponseData.getJSONArray(name);
								for (int i = 0; i < arrayType.length(); i++) {
									N parentNode = noteFactory.createElement("", name, "");
									mutableModel.appendChild(record, parentNode);
									// The object elementType has its own fields array, so it
									// serves as the schema for each entry's nested call.
									generateSchema(noteFactory, mutableModel, parentNode, (JSONObject) elementType, arrayType.getJSONObject(i));
								}
							}
						}else if("struct".equals(fieldTypeTpe)){
							N parentNode = noteFactory.createElement("", name, "");
							mutableModel.appendChild(record, parentNode);
							// The struct type object carries its own fields array, so it serves as
							// the schema for the nested value.
							generateSchema(noteFactory, mutableModel, parentNode, obj, reponseData.getJSONObject(name));
						}
					}else{
						N jsonNode = noteFactory.createElement("", name, "");
						mutableModel.appendChild(record, jsonNode);
						mutableModel.appendChild(jsonNode, noteFactory.createText(reponseData.getString(name)));
					}
				}
			}	
		}
	}
}
