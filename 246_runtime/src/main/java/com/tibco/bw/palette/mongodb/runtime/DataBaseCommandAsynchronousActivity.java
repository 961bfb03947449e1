/*
 * Runs a caller-supplied MongoDB database command on a worker Runnable and reports the reply or a
 * fault back to the BusinessWorks engine. getExecutor builds one executor per invocation, which
 * captures that call's input, process context and completion notifier. run parses the "Document"
 * input as JSON and picks a read preference, either from the activity configuration or from the
 * inherited dataBase. It runs the command and wraps the JSON reply as the single ResultDocument
 * string under the CommandActivityResult root. Every outcome, success or failure, ends in a
 * notifier.setReady call.
 */
package com.tibco.bw.palette.mongodb.runtime;

import com.mongodb.MongoCommandException;
import com.mongodb.MongoException;
import com.mongodb.MongoSocketException;
import com.mongodb.ReadPreference;
import com.tibco.bw.palette.mongodb.model.mongodb.DataBaseCommand;
import com.tibco.bw.palette.mongodb.model.utils.ReadPreferenceWrapper;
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

public class DataBaseCommandAsynchronousActivity<N> extends MongoDBAbtractActivity<N> {
	/**
	 * Injected connection resource, handed to the base class through
	 * getMongoDBConnectionSharedResource.
	 */
	@Property(name = "MongoDBConnection")
    public MongoDBConnectionResource sharedResource;

    /**
     * Configured activity settings; run only reads its read preference string.
     */
    @Property
    public DataBaseCommand activityConfig;
	@Override
	protected MongoDBConnectionResource getMongoDBConnectionSharedResource() {
		return sharedResource;
	}
	@Override
    protected Runnable getExecutor(N input, ProcessContext<N> processContext, AsyncActivityCompletionNotifier notifier) {
        DataBaseCommandActivityExecutor<N> executor = new DataBaseCommandActivityExecutor<N>(notifier, input, processContext);
        return executor;
    }
	
	@Override
    protected String getRootElementName() {
        return "CommandActivityResult";
    }
	
	class DataBaseCommandActivityExecutor<A> implements Runnable {
		
		
		
		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		public DataBaseCommandActivityExecutor(AsyncActivityCompletionNotifier  notifier,
                                             N  input,
                                             ProcessContext<N> processContext) {

	        this.notifier = notifier;
	        this.inputData = input;
	        this.processContext = processContext;
		}

		@Override
		public void run() {
		  
		    DBSerializableXMLDocument<N>  wrapper = null;
			try {
			   	   
			    ReadPreference readPreference = null;
			    // An empty read preference string skips the wrapper lookup and leaves
			    // readPreference null.
			    if(!StringUtils.isEmpty(activityConfig.getReadPreference())){
			      	  readPreference = ReadPreferenceWrapper.getValueFromString(activityConfig.getReadPreference());
			    }
	            // Falls back to the database's own read preference when nothing was configured or
	            // the wrapper returned null.
	            ReadPreference currentReadPreference = readPreference != null ? readPreference : dataBase.getReadPreference();
	            Document result = null;           
	            String commandString = PluginUtil.getInputParameterStringValueByName(inputData, processContext, "Document");
	            Document command = null;
	            // An empty Document input leaves command null and takes the synthetic reply path
	            // below; malformed JSON throws JsonParseException, handled by its own catch.
	            if(!StringUtils.isEmpty(commandString)) {
	            	command =  Document.parse(commandString);
	            
	            }	      
	           if(activityLogger.isDebugEnabled()){
	        	 
	              activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_INPUT, 
	                                   activityContext.getActivityName(), 
	                                   "command -> " + PluginUtil.objectToString(command) +
	                                   ", readRreference -> " + readPreference);
	            }
	           if(command == null){
	        	  // No command to run, so a failed-command reply is built locally instead of
	        	  // calling the server: ok 0.0, code 59 and an empty "bad cmd".
	        	  result = Document.parse("{ \"serverUsed\" : \"" + serverAddress +  "\" , \"ok\" : 0.0 , \"errmsg\" : \"no such command: \" , "
	        	  		+ "\"code\" : 59 , \"bad cmd\" : { }}");
	           }else{
	        	   try{
	        		   result =dataBase.runCommand(command,currentReadPreference);
	        	   }catch(MongoCommandException ex){
	        		   // Only code 59 becomes a normal result document; any other command error is
	        		   // rethrown and reaches the MongoException handler as a fault.
	        		   if(ex.getCode() == 59){
	        		       // Strips the outer braces so the command's fields can be placed inside
	        		       // "bad cmd". For example {"foo": 1} becomes "foo": 1 after both
	        		       // substrings, giving "bad cmd" : {"foo": 1}.
	        		       String error = command.toJson().substring(1);
	        			   error = error.substring(0, error.length() - 1);
	        			   result = Document.parse("{ \"serverUsed\" : \"" + serverAddress +  "\" , \"ok\" : 0.0 , \"errmsg\" : \"no such command\" ,"
	        			         + " \"code\" : 59 , \"bad cmd\" : {" + error + "}}");        			   
	        		   }else{
	        			   throw ex;
	        		   }
	        	   }
	           }
	              	         
	            List<MongoDBDataPojo> resultList = new ArrayList<MongoDBDataPojo>();
                // The whole reply, including a synthetic one, is passed to evalOutput as a single
                // JSON string field.
                MongoDBDataPojo  pojo =  new MongoDBDataPojo("ResultDocument", "string",result.toJson());
                resultList.add(pojo);
	            N  output = evalOutput(inputData, processContext.getXMLProcessingContext(), resultList);
	                	    
	            if(activityLogger.isDebugEnabled()){
		      		 activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, activityContext.getActivityName(), ("Database Command -> " + result) !=  null ? 
		      				   result.toJson() :"");
		         }	
	            // No resource list is attached here, unlike the connection activity, because the
	            // output carries only data.
	            wrapper = new DBSerializableXMLDocument<N>(processContext.getXMLProcessingContext(), output,null);
	              notifier.setReady(wrapper);
			}catch (MongoSocketException e) {
				   	if(activityLogger.isErrorEnabled()){
				   		activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_NET_WORK, e.getMessage());
				   	}
				   	notifier.setReady(new NetWorkException(activityContext, 500007,RuntimeMessageBundle.ERROR_OCCURED_NET_WORK
				   			.format()));
				  
			  }catch (MongoException ex) {
			    	if( activityLogger.isErrorEnabled()){
			    		activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, ex.getMessage());
			    	}
			    	notifier.setReady(new com.tibco.bw.palette.mongodb.runtime.fault.MongoException(activityContext, 500003,
			    			RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD
							.format(ex.getMessage())));
			    } catch (JsonParseException ex) {
			    	if( activityLogger.isErrorEnabled()){
			    		activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_JSON_PARSE, ex.getMessage());
			    	}
			    	notifier.setReady(new JSONParseException(activityContext, 500011,
			    			RuntimeMessageBundle.ERROR_OCCURED_JSON_PARSE
							.format(ex.getMessage())));
			    }catch (Exception e) {
			    	if(activityLogger.isErrorEnabled()){
			    		activityLogger.error(RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD, e.getMessage());
			    	}
			    	notifier.setReady(new MongoDBPluginException(activityContext, 500003,
			    			RuntimeMessageBundle.ERROR_OCCURED_INVOKE_EXECUTE_METHOD
							.format(e.getMessage())));
				}
		}
	}
}
