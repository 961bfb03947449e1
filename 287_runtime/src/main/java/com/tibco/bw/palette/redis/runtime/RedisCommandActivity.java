/*
 * Runs one configured Redis command for each activity execution on a background thread and returns
 * the reply as XML. execute wraps the input in a RedisCommandExecutor, submits it to the cached
 * pool created in init, and records its Future under the execution id plus activity name so that
 * cancel can interrupt it. The executor chooses the command from the activity configuration, reads
 * parameters from the input XML, calls the pooled Jedis client and hands the completion notifier
 * either an XML document or a mapped fault. postExecute then drops the Future entry and either
 * rethrows the fault or rebuilds and logs the output node.
 */
package com.tibco.bw.palette.redis.runtime;

import com.tibco.bw.palette.redis.model.redis.RedisCommand;
import com.tibco.bw.palette.redis.runtime.fault.RedisConnectionException;
import com.tibco.bw.palette.redis.runtime.fault.RedisDataException;
import com.tibco.bw.palette.redis.runtime.fault.RedisPluginException;
import com.tibco.bw.palette.redis.runtime.utils.XMLUtil;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.redis.runtime.RedisSharedResourceResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

import redis.clients.jedis.JedisPooled;
import redis.clients.jedis.args.ExpiryOption;
import redis.clients.jedis.exceptions.JedisConnectionException;
import redis.clients.jedis.exceptions.JedisDataException;

/**
 * Asynchronous activity: the engine thread only submits work in execute, and the outcome comes
 * back through postExecute.
 */
public class RedisCommandActivity<N> extends AsyncActivity<N> {
	
	/**
	 * Stays null until init runs; execute submits to it, so init must run before any execute call.
	 */
	private ExecutorService threadPool = null;
	
	/**
	 * Shared by all executors of this activity instance; each RedisCommandExecutor constructor
	 * reassigns it from the shared resource's connection pool before the task is submitted.
	 */
	private JedisPooled jedisPooled;
	
	/**
	 * Maps the execution id concatenated with the activity name to the running task's Future.
	 * execute adds entries, and cancel and postExecute remove them, so the key expression must
	 * stay identical in all three places.
	 */
	private final ConcurrentHashMap<String, Future> executingTasks = new ConcurrentHashMap<String, Future>();
	
	@Property
	public RedisCommand activityConfig;
	
	@Property(name = "redisConnection")
	public RedisSharedResourceResource redisharedResource;

	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		// A cached pool creates a thread for each concurrently pending command and reuses idle
		// ones, so the number of parallel Redis calls has no fixed cap.
		threadPool = Executors.newCachedThreadPool();

	}

	public void cancel(final ProcessContext<N> pc) {
		Future future = null;
		// Uses remove rather than get, so a second cancel for the same execution finds nothing and
		// returns.
		future = this.executingTasks.remove(pc.getActivityExecutionId()
				+ this.activityContext.getActivityName());
		if (null == future) {
			return;
		}
		// Passing true interrupts the worker thread if the command is already running; the
		// notifier is not completed here.
		future.cancel(true);
	}

	/**
	 * Each instance carries one execution's notifier, input node and process context, and runs
	 * once on the pool.
	 */
	class RedisCommandExecutor<A> implements Runnable {

		private AsyncActivityCompletionNotifier notifier = null;
		private N inputData = null;
		private ProcessContext<N> processContext = null;
		
		public RedisCommandExecutor(AsyncActivityCompletionNotifier notifier,
				N input, ProcessContext<N> processContext) {
			this.notifier = notifier;
			this.inputData = input;
			this.processContext = processContext;
			// Sets the outer activity's client field, not a field of this executor, so every
			// executor uses whichever pool was assigned most recently.
			jedisPooled = redisharedResource.getConnectionPool();
		
		}

		@Override
		/**
		 * 
		 * Runnable that runs in background to execute the Redis command and marshall the response
		 * 
		 */
		public void run() {

			// Serializes the input to text for the debug entry that marks the start of the
			// activity.
			String serializedAXml = XMLUtils.serializeNode(inputData, processContext.getXMLProcessingContext());
			StringBuffer logBuffer = new StringBuffer("\n")
					.append("Start of the Activity ").append(activityContext.getActivityName())
					.append("\n").append("Input received: ").append("\n")
					.append(serializedAXml).append("\n");
			activityLogger.debug(logBuffer.toString());
			
			try {
				N output = this.processInputandExecuteRedisCommand();
				SerializableXMLDocument<N> activityOutput = new SerializableXMLDocument<N>(this.processContext.getXMLProcessingContext(), output);
				// setReady hands the wrapped document to the runtime, which later passes this same
				// object to postExecute as notifierData.
				this.notifier.setReady(activityOutput);
			} 
			catch (JedisConnectionException  e) {
				   this.notifier.setReady(new RedisConnectionException(activityContext,
	                        RuntimeMessageBundle.ERROR_OCCURED_CONNECTION.getErrorCode(),
	                        RuntimeMessageBundle.ERROR_OCCURED_CONNECTION.format(e.getMessage()), e));
			}
			catch (JedisDataException e) {
				this.notifier.setReady(new RedisDataException(activityContext,
                        RuntimeMessageBundle.ERROR_OCCURED_DATA.getErrorCode(),
                        RuntimeMessageBundle.ERROR_OCCURED_DATA.format(e.getMessage()), e));
			}
			catch (Exception e) {
				this.notifier.setReady(new RedisPluginException(activityContext,
                        RuntimeMessageBundle.ERROR_OCCURED_GENERIC.getErrorCode(),
                        RuntimeMessageBundle.ERROR_OCCURED_GENERIC.format(e.getMessage()), e));
			}

		}
		

		/**
		 * Method is to execute the redis client operation based on the retrieved
		 * input data and marshall the response value
		 * 
		 * @return N node containing activity response
		 */
		private N processInputandExecuteRedisCommand()
		 {
				Set<String> keyList = null;
				N output = null;
			
				// Dispatch has two levels: the operation type, then either the generic operation
				// or the data type and its command. A name that matches no case leaves output
				// null, and run wraps that null as the result.
				final String operationType = RedisCommandActivity.this.activityConfig.getOperationType();
				
				switch (operationType) {
				case "Generic":
					String genOperation = RedisCommandActivity.this.activityConfig.getGenOperation();
					
					switch(genOperation) {
					case "List Keys":
						// getInputElementValue returns the string value of the whole input node. A
						// null or empty result falls back to "*", which matches every key.
						String pattern = getInputElementValue(inputData, processContext.getXMLProcessingContext(), "pattern");
						
						if(pattern != null && (pattern.length() > 0)) {
							keyList = jedisPooled.keys(pattern);
						}
						else {
							keyList = jedisPooled.keys("*");
						}
						
						// The key set goes in the first argument, and the value, flag and key
						// arguments are empty.
						output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig).evalCreate(keyList, "", "", "", null);
						
				        break;
				        
					case "Set Expiry":
						
						long timeToLive = XMLUtil.getInputParameterLongValueByName(inputData, processContext.getXMLProcessingContext(), "timeToLive");
						String expiryOption = XMLUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "expiryOption");
						String key = XMLUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "key");
						long result = 0;
						
						// A non-empty option must match an ExpiryOption constant name exactly,
						// because Enum.valueOf is case-sensitive. A missing or empty option sends
						// plain EXPIRE.
						if(expiryOption != null && (expiryOption.length() > 0)) {
							result = jedisPooled.expire(key, timeToLive, ExpiryOption.valueOf(expiryOption));
						}
						else {
							result = jedisPooled.expire(key, timeToLive);
						}
						
						// EXPIRE replies 1 when the timeout was set and 0 otherwise, for example
						// when the key does not exist. The third argument therefore becomes "true"
						// or "false".
						output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig)
							.evalCreate(null, "", "" + (result == 1), key, null);
						
						break;
					}
					
					break;
				
				case "Data Structures":
					
					String dataType = RedisCommandActivity.this.activityConfig.getDataType();
					
					switch (dataType) {
					
					
					case "Hashes":
						
						// The key is read once, before the command switch, and every hash command
						// uses it.
						String key = XMLUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "key");
						String command=RedisCommandActivity.this.activityConfig.getCommand();
					
							
						switch(command) {
						case "HKEYS":
							 
							output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig).evalCreate(jedisPooled.hkeys(key), "", "", key, null);
							break;
						case "HGET":
							 String field = XMLUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "fieldName");
							 // When the key or field is absent, hget returns null and
							 // String.valueOf turns it into the four-character string "null". The
							 // value passed is therefore never null.
							 output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig).evalCreate(field, String.valueOf(jedisPooled.hget(key, field)),"", key, null);
							  jedisPooled.hget(key, field);
							  
						break;
						case "HGETALL":
							output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig).evalCreate(jedisPooled.hgetAll(key),"","", key, null);
							break;
							
						case "HSET":
							// Pairs come from the fieldValuePairs element. HSET replies with the
							// number of fields newly created, so writing {a=1, b=2} when a already
							// exists yields "1".
							java.util.HashMap<String, String> kvpairs = XMLUtil.getKeyValuePairsElement(inputData, processContext.getXMLProcessingContext(), "fieldValuePairs");
							
						    output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig)
							.evalCreate(null, String.valueOf(jedisPooled.hset(key, kvpairs)),"", key, null);
						break;
						
						case "HMGET":
							String fieldName = XMLUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(),"fieldName");
							// hmget returns one entry per requested field, in request order, with
							// null for a missing field. Only this command passes the raw input
							// node as the last argument.
							List<String> fieldNamesList = getFieldNamesFromInput();
                            
							 output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig).evalCreate(jedisPooled.hmget(key, fieldNamesList.toArray(new String[0])), "","", key, inputData);
							
						   break;
						} 
						         
						break;
					case "Strings":
						
						
						String keyStr = XMLUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "key");
						command = RedisCommandActivity.this.activityConfig.getCommand();
						switch(command) {
						  case "SET":
							  String valueStr = XMLUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(),"value");
							  
							  String reslt = null;
							  
							  // A plain SET replies "OK" on success, which maps to "true"; any
							  // other reply maps to "false".
							  String setResult = jedisPooled.set(keyStr, valueStr);
							  
							  if(setResult.equalsIgnoreCase("OK"))
							  {
								  reslt = "true";
							  }
							  else 
							  {
								  reslt ="false";
							  }
							  output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig).
									  evalCreate(null,"", reslt, keyStr, null);
							break;
						
						  case "GET":
							  // GET yields null for a missing key, and that null is passed through
							  // as the value.
							  output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig).evalCreate(null,jedisPooled.get(keyStr),"", keyStr, null);
							break;
						  
						}
						 
						break;
					case "Lists":
						String keyLst = XMLUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "key");
						 command = RedisCommandActivity.this.activityConfig.getCommand();
						switch(command)
						{
						case "LINDEX":
							 // Redis counts a negative index from the tail, so -1 is the last
							 // element. An out-of-range index makes lindex return null.
							 long indexListForLindex = XMLUtil.getInputParameterLongValueByName(inputData, processContext.getXMLProcessingContext(), "index");
							 
							 output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig).evalCreate(null,jedisPooled.lindex(keyLst, indexListForLindex),"",keyLst,null);
							 break;
						case "LPUSH":
							 
							 // LPUSH inserts each value at the head in turn, so pushing a, b, c
							 // onto an empty list stores c, b, a. The reply, converted to a
							 // string, is the new list length, 3 here.
							 String[] elementsForLpush = XMLUtil.getValuesElement(inputData, processContext.getXMLProcessingContext(), "listOfValues");
							 output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig).evalCreate(null,String.valueOf(jedisPooled.lpush(keyLst, elementsForLpush)),"",keyLst,null);
							  break;
						case "RPUSH":
							// RPUSH appends in the given order, so the same input stores a, b, c;
							// the reply is again the new length.
							String[] elementsForRpush = XMLUtil.getValuesElement(inputData, processContext.getXMLProcessingContext(),"listOfValues");
							 output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig).evalCreate(null,String.valueOf(jedisPooled.rpush(keyLst, elementsForRpush)),"",keyLst,null);
							 break;
						case "LSET":
							 long indexList = XMLUtil.getInputParameterLongValueByName(inputData, processContext.getXMLProcessingContext(), "index");
							 String valueLst = XMLUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(),"value");
				             String valye = null;
				            // LSET replies "OK" or raises an error for a missing key or an
				            // out-of-range index, which Jedis throws as JedisDataException and run
				            // reports as RedisDataException. This command encodes success as "1"
				            // and failure as "0", not as "true" or "false".
				            if(jedisPooled.lset(keyLst, indexList, valueLst).equalsIgnoreCase("OK")) 
				            {
				            	  valye = "1";   // response is set to true
							 }
				             else {
				            	 valye = "0";   // response is set to false
				             }
				             output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig)
							.evalCreate(null,valye,"",keyLst,null);
							 break;
							
						}
						break;
					case "Sets":
					String	keySet = XMLUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "key");
					// The listOfValues array is read for every set command, but only SADD passes
					// it to Redis.
					String[] kvpairs = XMLUtil.getValuesElement(inputData, processContext.getXMLProcessingContext(), "listOfValues");
					        command = RedisCommandActivity.this.activityConfig.getCommand();
					        switch(command) {
					         case "SADD":
					        	  
					        	 // SADD counts only members not already present, so adding x and y
					        	 // to a set that holds x yields "1".
					        	 output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig)
									.evalCreate(null,String.valueOf(jedisPooled.sadd(keySet, kvpairs)),"",keySet,null);
					        	
					        	 break;
					         case "SMEMBERS":
					        	 
					    		  // SMEMBERS returns an unordered set; the output order follows
					    		  // the returned collection's iteration order.
					    		  output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig)
										.evalCreate(jedisPooled.smembers(keySet),"","",keySet,null);
						        	break;
								} 
					        break;
					case "Sorted Sets":
						String keySort = XMLUtil.getInputParameterStringValueByName(inputData, processContext.getXMLProcessingContext(), "key");
						command = RedisCommandActivity.this.activityConfig.getCommand();
						switch(command) {
						case "ZADD":
							// Builds a member-to-score map from listOfScoreMembers. ZADD replies
							// with the count of new members, so re-scoring an existing member adds
							// nothing to that count.
							HashMap<String, Double> sMpairs = XMLUtil.getscoreValuePairsElement(inputData, processContext.getXMLProcessingContext(), "listOfScoreMembers");
							output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig)
								.evalCreate(null,String.valueOf(jedisPooled.zadd(keySort, sMpairs)),"",keySort,null);
							break;
						case "ZRANGE":
							// Both bounds are inclusive, and negative values count from the end,
							// so start 0 and stop -1 return every member in ascending score order.
							long start = XMLUtil.getInputParameterLongValueByName(inputData, processContext.getXMLProcessingContext(), "start");
							long stop = XMLUtil.getInputParameterLongValueByName(inputData, processContext.getXMLProcessingContext(), "stop");
							output = new RedisCommandOutputConstructor<N>(RedisCommandActivity.this.activityContext, processContext, activityConfig)
								.evalCreate(jedisPooled.zrange(keySort, start, stop),"","",keySort,null);
							break;
						}
						break;
					}
                }
					
            
			return output;
		}
	
		   /**
		    * Collects the text of each fieldName child under the fieldNamesList child of the
		    * input, both without a namespace, in document order. An empty fieldName contributes a
		    * null entry, and a null input or a missing fieldNamesList yields an empty list.
		    */
		   public List<String> getFieldNamesFromInput(){

		       Model<N> model = (Model<N>) processContext.getXMLProcessingContext().getMutableContext().getModel();
		       final List<String> TypeData = new ArrayList<String>();  
		      	       
		       if (inputData != null) {
		       N messages = model.getFirstChildElementByName(inputData, "", "fieldNamesList");
		       if(messages!=null)
		       {
		     
			       Iterable<N> messageListElement = model.getChildElementsByName(messages, "", "fieldName");      
			       N header;
			       Iterator<N> itr1 = messageListElement.iterator();
			       while(itr1.hasNext())
			       {        	  
			          header = itr1.next();
			          // Only the first child of each element is read, so the value is the text
			          // node directly under fieldName.
			          N messageNode = model.getFirstChild(header);
			          String messageValue = null; 
			          if(messageNode!= null)
			          {
			             messageValue= model.getStringValue(messageNode);

			          }
			           
			          TypeData.add(messageValue);
			          
			       }
			       return TypeData;
		       }

		      	 
		      }
		       return TypeData;
		   }
		   
		

	}
	/**
	 * Returns as soon as the task is submitted. The result arrives later through the notifier
	 * obtained from setPending, after which the runtime calls postExecute.
	 */
	public void execute(final N input, final ProcessContext<N> pc,
			AsyncActivityController asyncActivityController) throws ActivityFault {

		String taskId = null;
		AsyncActivityCompletionNotifier notifier = asyncActivityController.setPending(0);
		RedisCommandExecutor<N> runnable = new RedisCommandExecutor<N>(
				notifier, input, pc);

		// The task is submitted before its Future is registered, so the map entry exists only
		// after submit returns.
		Future task = threadPool.submit(runnable);
		taskId = pc.getActivityExecutionId()
				+ this.getActivityContext().getActivityName();

		executingTasks.put(taskId, task);

	}

	public N postExecute(final Serializable notifierData, ProcessContext<N> pc) throws ActivityFault {
		executingTasks.remove(pc.getActivityExecutionId()
				+ this.activityContext.getActivityName());

		// A fault built in run arrives here as notifierData and is rethrown unchanged.
		if (notifierData instanceof ActivityFault){
			throw (ActivityFault) notifierData;
		}
		
		N output = null;
		try {
			
			@SuppressWarnings("unchecked")
			final SerializableXMLDocument<N> sxml = (SerializableXMLDocument<N>) notifierData;
			// Rebuilds the node in this process context's XML model from the serializable wrapper.
			// An IOException at this step becomes an ActivityFault that names the activity.
			output = sxml.getXMLDocument(pc.getXMLProcessingContext());		
			final String serializedActivityOutput = XMLUtils.serializeNode(output, pc.getXMLProcessingContext());
			StringBuffer logBuffer = new StringBuffer("\n")
					.append("Activity ").append(activityContext.getActivityName())
					.append(" Output data: ").append("\n")
					.append(serializedActivityOutput).append("\n")
					.append("Exit of Activity ").append(activityContext.getActivityName());
					activityLogger.debug(logBuffer.toString());
		} catch (IOException e) {
			throw new ActivityFault(this.activityContext,
					new LocalizedMessage(
							RuntimeMessageBundle.ERROR_OCCURED_RETRIEVE_RESULT,
							new Object[]{this.activityContext.getActivityName()}));
			}
          return output;
	}
	/**
	 * Builds a document holding a single empty ActivityOutputType element in the output type's
	 * target namespace with prefix ns0, and returns that element as the document's first child.
	 * The method's own type parameter N shadows the class's N.
	 */
	protected <N> N getOutputSchema(ProcessingContext<N> processContext) {
		
		 	FragmentBuilder<N> builder = processContext.newFragmentBuilder();
	        Model<N> model = processContext.getModel();
	        builder.startDocument(null, "xml");
	        try {
	            builder.startElement(this.activityContext.getActivityOutputType().getTargetNamespace(), "ActivityOutputType", "ns0");
	                      
	            builder.endElement();
	        } finally {
	            // The finally block closes the document even when startElement throws.
	            builder.endDocument();
	        }
	        N output = builder.getNode();
	       
	        N resultList = model.getFirstChild(output);
	        
	        return resultList;
		
	 }
	
	/**
	 * Returns the string value of the whole input node, meaning the concatenated text of all its
	 * descendants, or null when the input is null.
	 */
	private String getInputElementValue(N input,ProcessingContext<N> pc, String headerString) {
		   
		 Model<N> model = (Model<N>) pc.getMutableContext().getModel();
		 if(input != null) {
	        String headerElement = model.getStringValue(input);
	        return headerElement;    
		 }
		return null;
}
}
