/*
 * Runs a MongoDB map-reduce as an asynchronous activity. getExecutor wraps each invocation's input
 * and process context in a Runnable, and its run method collects the parameters, builds and
 * iterates the driver's map-reduce command, and hands either an XML result or a fault to the
 * completion notifier. The map, reduce and finalize functions come from the activity input and
 * fall back to the design-time configuration when the input value is empty. All result documents
 * are concatenated into one JSON string that is returned as a single ResultDocument string field.
 */
package com.tibco.bw.palette.mongodb.runtime;

import com.mongodb.MongoException;
import com.mongodb.MongoSocketException;
import com.mongodb.ReadPreference;
import com.mongodb.client.MapReduceIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.model.MapReduceAction;
import com.tibco.bw.palette.mongodb.model.mongodb.MapReduce;
import com.tibco.bw.palette.mongodb.runtime.fault.JSONParseException;
import com.tibco.bw.palette.mongodb.runtime.fault.MongoDBPluginException;
import com.tibco.bw.palette.mongodb.runtime.fault.NetWorkException;
import com.tibco.bw.palette.mongodb.runtime.resources.DBSerializableXMLDocument;
import com.tibco.bw.palette.mongodb.runtime.resources.MongoDBDataPojo;
import com.tibco.bw.palette.mongodb.runtime.util.PluginUtil;
import com.tibco.bw.palette.mongodb.runtime.util.StringUtils;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.mongodb.runtime.MongoDBConnectionResource;

import java.util.ArrayList;
import java.util.List;

import org.bson.Document;
import org.bson.json.JsonParseException;

public class MapReduceAsynchronousActivity<N> 
extends MongoDBAbtractActivity<N>
{
  /**
   * Design-time configuration that supplies the collection name, the read preference name and the
   * fallback JavaScript functions.
   */
  @Property
  public MapReduce activityConfig;
  /**
   * Connection resource injected under the name MongoDBConnection and handed to the inherited
   * connection logic through getMongoDBConnectionSharedResource.
   */
  @Property(name = "MongoDBConnection")
  public MongoDBConnectionResource sharedResource;
  
  @Override
  protected MongoDBConnectionResource getMongoDBConnectionSharedResource()
  {
    return sharedResource;
  }
  
  @Override
  protected String getRootElementName()
  {
    // Name of the root element that wraps the activity output.
    return "MapReduceActivityResult";
  }
  
  @Override
  protected Runnable getExecutor(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier)
  {
    // A new executor is built for every call, so input and context are never shared between
    // concurrent invocations.
    MapReduceActivityExecutor<N> executor = new MapReduceActivityExecutor<N>(notifier, input, processContext);
    return executor;
  }
  
  /**
   * Carries one invocation's input, context and notifier so the work can run off the calling
   * thread; every path through run ends in exactly one setReady call.
   */
  class MapReduceActivityExecutor<A>
  implements Runnable
  {
    private AsyncActivityCompletionNotifier   notifier = null;
    private N                                              inputData = null;
    private ProcessContext<N>                       processContext = null;
    
    public MapReduceActivityExecutor(AsyncActivityCompletionNotifier notifier, N input, ProcessContext<N> processContext)
    {
      this.notifier = notifier;
      this.inputData = input;
      this.processContext = processContext;
    }
    
    @Override
    public void run()
    {
      try
      {
        // Any exception thrown from here on skips setReady with a result, so the notifier gets
        // only the fault chosen below.
        List<MongoDBDataPojo> resultList = executeMapReduce(inputData, processContext);
        // Converts the result list into the output tree, and the wrapper makes it serializable for
        // the notifier.
        N output = evalOutput(inputData, processContext.getXMLProcessingContext(), resultList);
        DBSerializableXMLDocument<N> wrapper = new DBSerializableXMLDocument<>(processContext.getXMLProcessingContext(), output, null);
        notifier.setReady(wrapper);
      }
      catch (MongoSocketException e)
      {
        if (activityLogger.isErrorEnabled()) {
          activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_NET_WORK);
        }
        notifier.setReady(new NetWorkException(activityContext, 500007, RuntimeMessageBundle.ERROR_OCCURED_NET_WORK.format()));
      }
      catch (JsonParseException e)
      {
        if (activityLogger.isErrorEnabled()) {
          activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_JSON_PARSE, new Object[] {e.getMessage()});
        }
        notifier.setReady(new JSONParseException(activityContext, 500011, RuntimeMessageBundle.ERROR_OCCURED_JSON_PARSE.format(e.getMessage())));
      }
      catch (MongoException e)
      {
        if (activityLogger.isErrorEnabled()) {
          activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, new Object[] { e.getMessage() });
        }
        notifier.setReady(new com.tibco.bw.palette.mongodb.runtime.fault.MongoException(activityContext, 500003, RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.format(e.getMessage())));
      }
      catch (Exception e)
      {
        if (activityLogger.isErrorEnabled()) {
          activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, new Object[] { e.getMessage() });
        }
        notifier.setReady(new MongoDBPluginException(activityContext, Integer.valueOf(500003),  RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD.format(e.getMessage())));
      }
    }
  }
  
  /**
   * Resolves every parameter, runs the command and serializes its results; parsing the query and
   * sort documents here means bad JSON fails before the database is contacted.
   */
  private List<MongoDBDataPojo> executeMapReduce(N inputData, ProcessContext<N> processContext) throws Exception
  {
    List<MongoDBDataPojo> resultList = new ArrayList<MongoDBDataPojo>();
    MongoCollection<Document> dbCollection = getDBCollection(inputData, processContext, dataBase);
    // The read preference is derived from the collection's current one, which serves as the
    // default.
    ReadPreference defaultReadPreference = getReadPreference(dbCollection.getReadPreference());
    
    String mapFunction = getMapFunction(inputData, processContext);
    String reduceFunction = getReduceFunction(inputData, processContext);
    String finalizeFunction = getFinalizeFunction(inputData, processContext);
    
    String outputTarget = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "OutputTarget");
    MapReduceAction outputType = getOutputType(inputData, processContext);
    
    String queryString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "QueryDocument");
    Document queryDocument = null;
    // An empty query string leaves the document null, and invokeMapReduceAPI then applies no
    // filter.
    if (!StringUtils.isEmpty(queryString)) {
      queryDocument = Document.parse(queryString);
    }
    String sortString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "SortDocument");
    Document sortDocument = null;
    if (!StringUtils.isEmpty(sortString)) {
      sortDocument = Document.parse(sortString);
    }
    Integer limit = getLimit(inputData, processContext);
    
    if (activityLogger.isDebugEnabled()) {
      activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, new Object[] { activityContext.getActivityName(), "collectionName ->" + 
              dbCollection + ", javaScriptMapFunction ->" + mapFunction + ", javaScriptReduceFuncton ->" + reduceFunction + 
              ", javaScriptFinalizeFunction ->" + finalizeFunction +  ", outputTarget ->" + outputTarget + ", outputType ->" + outputType + 
              ", queryDocument -> " + PluginUtil.objectToString(queryDocument) + ", limit ->" + 
              limit + ", sortDocument ->" + sortDocument + ", readPreference ->" + defaultReadPreference });
    }
    
    MapReduceIterable<Document> output = invokeMapReduceAPI(dbCollection, defaultReadPreference, 
            mapFunction, reduceFunction, finalizeFunction, outputTarget, 
            outputType, queryDocument, sortDocument, limit);
    
    // For two results {"a":1} and {"b":2} with target out, the finished string is {"serverUsed" :
    // "<server>", "results" : [{"a":1},{"b":2}], "outputCollection" : "out", "ok" : 1.0}.
    String outputString = "{\"serverUsed\" : \"" + serverAddress + "\", \"results\" : [";
    // Iterating the MapReduceIterable is what sends the command to the server, so driver errors
    // surface inside this loop.
    for (Document mapReduceOutput : output)
    {
      outputString = outputString + mapReduceOutput.toJson() + ",";
    }
    // Drops the comma after the last result; with no results the string ends in "[" and the list
    // stays empty.
    if (outputString.endsWith(",")) {
      outputString = outputString.substring(0, outputString.length() - 1);
    }
    outputString = outputString + "]";
    // The string is never empty here, so the outputCollection entry is always written.
    if (!StringUtils.isEmpty(outputString)) {
      outputString = outputString + ", \"outputCollection\" : " + "\"" + outputTarget + "\"";
    }
    outputString = outputString + ", \"ok\" : 1.0}";
    
    if (activityLogger.isDebugEnabled()) {
      activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { activityContext.getActivityName(), output != null ? outputString : "" });
    }
    // The whole JSON goes out as one string-typed ResultDocument entry instead of one entry per
    // document.
    resultList.add(new MongoDBDataPojo("ResultDocument", "string", outputString));
    
    return resultList;
  }
  
  /**
   * Builds the command fluently, applying each optional setting only when it has a value; the
   * returned iterable has not run yet.
   */
  private MapReduceIterable<Document> invokeMapReduceAPI(MongoCollection<Document> dbCollection, 
          ReadPreference defaultReadPreference, String mapFunction, 
          String reduceFunction, String finalizeFunction, String outputTarget, 
          MapReduceAction outputType, Document queryDocument, Document sortDocument, 
          Integer limit)
          throws MongoDBPluginException, Exception {
    // The read preference argument is not applied to the command; the collection's own setting
    // governs the read.
    MapReduceIterable<Document> command = dbCollection.mapReduce(mapFunction, reduceFunction);
    if (queryDocument != null) {
      command = command.filter(queryDocument);
    }
    if (!StringUtils.isEmpty(finalizeFunction)) {
      command = command.finalizeFunction(finalizeFunction);
    }
    // A null limit means no limit. Zero is passed through, and a negative value fails with code
    // 500005 before the command is configured further.
    if (limit != null)
    {
      if (limit.intValue() < 0)
      {
        if (activityLogger.isErrorEnabled()) {
          activityLogger.error(RuntimeMessageBundle.ERROR_ACTIVITY_OPERATE, new Object[] { "Limit can not be negative." });
        }
        throw new MongoDBPluginException(activityContext, Integer.valueOf(500005), RuntimeMessageBundle.ERROR_ACTIVITY_OPERATE.format("Limit can not be negative."));
      }
      command = command.limit(limit);
    }
    if (sortDocument != null) {
      command = command.sort(sortDocument);
    }
    // Results are written to a collection only when both a target name and an action are present;
    // INLINE yields a null action, so its results are returned with the command.
    if ((!StringUtils.isEmpty(outputTarget)) && (outputType != null)) {
      command = command.collectionName(outputTarget).action(outputType);
    }
    return command;
  }
  
  private String getMapFunction(N inputData, ProcessContext<N> processContext) {
    // A non-empty input value takes precedence over the configured function; the lookup runs
    // twice, once for the test and once for the value.
    String mapFunction = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "JavaScriptMapFunction").isEmpty() ? activityConfig.getMapFunction() : PluginUtil.getInputParameterStringValueByName(inputData, processContext, "JavaScriptMapFunction");
    return mapFunction;
  }
  
  private String getReduceFunction(N inputData, ProcessContext<N> processContext) {
    // Follows the same input-first, configuration-fallback rule as the map function.
    String reduceFunction = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "JavaScriptReduceFunction").isEmpty() ? activityConfig.getReduceFunction() : PluginUtil.getInputParameterStringValueByName(inputData, processContext, "JavaScriptReduceFunction");
    return reduceFunction;
  }
  
  private String getFinalizeFunction(N inputData, ProcessContext<N> processContext) {
    // Follows the same rule, and an empty result here means no finalize step is added to the
    // command.
    String finalizeFunction = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "JavaScriptFinalizeFunction").isEmpty() ? activityConfig.getFinalizeFunction() : PluginUtil.getInputParameterStringValueByName(inputData, processContext, "JavaScriptFinalizeFunction");
    return finalizeFunction;
  }
  
  private Integer getLimit(N inputData, ProcessContext<N> processContext)
  {
    String limitStr = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "Limit");
    // An empty Limit yields null, "10" yields 10, and non-numeric text throws
    // NumberFormatException.
    Integer limit = limitStr.isEmpty() ? null : Integer.valueOf(Integer.parseInt(limitStr));
    return limit;
  }
  
  private MapReduceAction getOutputType(N inputData, ProcessContext<N> processContext) throws MongoDBPluginException
  {
    String outputTypeStr = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "OutputType");
    // OutputType is mandatory; a null or empty value fails with code 500010.
    if ((outputTypeStr == null) || ("".equals(outputTypeStr)))
    {
      if (activityLogger.isErrorEnabled()) {
        activityLogger.error(RuntimeMessageBundle.ERROR_MAPREDUCE_OUTPUT_TYPE_INVALID_EXCEPTION);
      }
      throw new MongoDBPluginException(activityContext, Integer.valueOf(500010), RuntimeMessageBundle.ERROR_MAPREDUCE_OUTPUT_TYPE_INVALID_EXCEPTION.format());
    }
    // INLINE output is returned with the results, not written to a collection
    if (outputTypeStr.equals("INLINE")) {
      return null;
    }
    // The name must match an enum constant exactly, such as REPLACE, MERGE or REDUCE; any other
    // spelling throws IllegalArgumentException.
    MapReduceAction outputType = MapReduceAction.valueOf(outputTypeStr);
    return outputType;
  }

  @Override
  protected String getCollectionName()
  {
    // Collection name used by the inherited collection lookup.
    return activityConfig.getCollectionName();
  }

  @Override
  protected String getReadPereferenceName()
  {
    // Read preference name taken from the design-time configuration.
    return activityConfig.getReadPreference();
  }
}
