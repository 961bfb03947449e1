/*
 * Builds the XML output element for a Redis command activity, choosing the root element and its
 * children from the configured operation type, then the data type and command, or the generic
 * operation. evalCreate streams start, element and end events into a GenXDM sequence builder
 * through a TypedContentHelper, and returns the first child element of the node that was built.
 * The command result arrives in two forms: plain strings (outputresult, success, keys), or
 * outPutType, which each case casts to a String, List, Set or Map as that command expects. A
 * combination that matches no case writes no content to the builder.
 */
package com.tibco.bw.palette.redis.runtime;

import com.tibco.bw.palette.redis.model.redis.RedisCommand;
import com.tibco.bw.palette.redis.runtime.utils.XMLUtil;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ProcessContext;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.genxdm.bridgekit.content.TypedContentHelper;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.io.SequenceBuilder;

public class RedisCommandOutputConstructor<N>
{
	/**
	 * Supplied by the caller and stored; evalCreate reads only processingContext, for the typed
	 * XML context and for the processing context used to read input fields.
	 */
	private ActivityContext<N> activityContext;
	private ProcessContext<N> processingContext;
	/**
	 * Its operation type, data type, command, generic operation and backward-compatibility flag
	 * decide which output element is written.
	 */
	protected RedisCommand activityConfig;
	Object obj;

	/**
	 * All output elements go in this one namespace, and it is bound to the prefix ns0. The other
	 * constants are local element names used by several cases.
	 */
	private final static String TARGET_NS = "http://www.tibco.com/namespaces/tnt/plugins/Redis/RedisCommand", CHILD = "value",
	RedisCommandStringGetKeyOutput = "RedisCommandStringGetKeyOutput", RedisCommandStringSetKeyOutput = "RedisCommandStringSetKeyOutput",
	result = "result", REDIS_COMMAND_CHILD = "key", RedisCommandHashSetKeyOutput = "RedisCommandHashSetKeyOutput", RedisCommandSetExpiryOutput = "RedisCommandSetExpiryOutput",
		RedisCommandSortSetAddKeyOutput = "RedisCommandSortSetAddKeyOutput";

	public RedisCommandOutputConstructor(ActivityContext<N> activityContext,
			ProcessContext<N> processingContext, RedisCommand activityConfig) {
		this.activityContext = activityContext;
		this.processingContext = processingContext;
		this.activityConfig = activityConfig;
	}

	/**
	 * outPutType is untyped because its real type depends on the command: a String for HGET, a
	 * List for HMGET and ZRANGE, a Set for HKEYS, SMEMBERS and List Keys, and a Map for HGETALL.
	 * inputData is read only by HMGET, to recover the requested field names.
	 */
	public <A, T> N evalCreate(T outPutType, String outputresult, String success, String keys, N inputData) {
        TypedContext<N, A> tcx = processingContext.getXMLTypedContext();
        Map<String, String> nsBindings = new HashMap<String, String>();
        // The same prefix binding is passed to every startComplex call, nested elements included.
        nsBindings.put("ns0", TARGET_NS);

        SequenceBuilder<N, A> nodeSource = tcx.newSequenceBuilder();
        // The helper writes typed content into nodeSource, using the schema's component provider
        // and atom bridge. Each case must open with start, then call startComplex, and close with
        // matching endComplex calls followed by end.
        TypedContentHelper<A> helper = new TypedContentHelper<A>(nodeSource,
                tcx.getSchema().<A, N>getComponentProvider(),
                tcx.getAtomBridge());

        /*
         * As we need to create complex element: start the complex element
         * first, add namespace to start element then add children. At the very
         * end, End the complex element.
         */

        // Start Creating Document
        // Start Creating Root Element
        switch(activityConfig.getOperationType()){
        // Data structure commands switch on the data type and then on the command name. The
        // strings must match the configured values exactly, case included.
        case "Data Structures" :
        	switch (activityConfig.getDataType()){
        	case "Hashes" :
        		switch(activityConfig.getCommand()){
    			// HSET reports the command result together with the key it wrote.
    			case "HSET" : {
    				helper.start();
    				helper.startComplex(TARGET_NS, RedisCommandHashSetKeyOutput, nsBindings, null);
    				helper.simpleElement(TARGET_NS, result, outputresult);
    				helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, keys);
		            helper.endComplex();
		            helper.end();
		            break;
    				}
    			case "HGET" : {
            		helper.start();
            		helper.startComplex(TARGET_NS, "RedisCommandHashGetKeyValueOutput", nsBindings, null);
            			// When the backward-compatibility flag is set, only the value element is
            			// written. Otherwise the key and the field name come first, and outPutType
            			// is expected to be that field name as a String.
            			if(!activityConfig.isBkwdCompFlag()){
            			helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, keys);  
            			helper.simpleElement(TARGET_NS, "fieldName", (String)(Object)outPutType);
            		}            			
                    helper.simpleElement(TARGET_NS, CHILD, outputresult);
                    helper.endComplex();
                    helper.end();
                    break;
        			} 
    			case "HMGET" : {
        			helper.start();
        			helper.startComplex(TARGET_NS, "RedisCommandHashGetFieldValueOutput", nsBindings, null);
        			helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, keys);        			
        			helper.startComplex(TARGET_NS, "fieldValuePairs", nsBindings, null);
        			// The values line up by index with the field names read from the input. For
        			// example, fields [a, b] and values [1, 2] give the pairs (a,1) and (b,2). A
        			// value list shorter than the field list makes get throw
        			// IndexOutOfBoundsException.
        			List<String> keyValList = (List<String>)(Object) outPutType;
        			List<String> keyListFromInput = XMLUtil.getFieldNamesFromInput(inputData, processingContext.getXMLProcessingContext());
        			for(int i=0; i<keyListFromInput.size(); i++){
        				helper.startComplex(TARGET_NS, "fieldValuePair", nsBindings, null);
        				helper.simpleElement(TARGET_NS, "field", keyListFromInput.get(i));
            			helper.simpleElement(TARGET_NS, "value", keyValList.get(i));
            			helper.endComplex();
        			}
            		// The first endComplex closes fieldValuePairs and the second closes the root
            		// element.
            		helper.endComplex();
                    helper.endComplex();
                    helper.end();
                    break;
        			}
    			case "HKEYS" : {
        			helper.start();
        			helper.startComplex(TARGET_NS, "RedisCommandHashGetAllKeysOutput", nsBindings, null);
        			helper.startComplex(TARGET_NS, "listOfKeys", nsBindings, null);
        			// Each hash field name becomes a key element, in whatever order the Set yields
        			// them.
        			Set<String> keyList = (Set<String>)(Object) outPutType;
        			for(String key : keyList){
        				helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, key);
        			}
        			helper.endComplex();
            		helper.endComplex();
                    helper.end();	
                    break;
        			}
        		case "HGETALL" : {
            		helper.start();
            		helper.startComplex(TARGET_NS, "RedisCommandHashGetAllKeyValuesOutput", nsBindings, null);
            		helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, keys);
            		helper.startComplex(TARGET_NS, "fieldValuePairs", nsBindings, null);
            		// Pair order follows the Map's keySet iteration order, and each value is
            		// looked up by its field name.
            		Map<String, String> fieldValList =(Map<String, String>)(Object) outPutType;
        			for(String key : fieldValList.keySet()){
        				
        				helper.startComplex(TARGET_NS, "fieldValuePair", nsBindings, null);
        				helper.simpleElement(TARGET_NS, "field", key);
        				helper.simpleElement(TARGET_NS, "value", fieldValList.get(key));  
        				helper.endComplex();
        			}
            		helper.endComplex();
                    helper.endComplex();
                    helper.end();
                    break;
                }
             } break;
        	// GET writes only the fetched value, with no key element.
        	case "Strings":
            	switch(activityConfig.getCommand()){
            	case "GET" : {
            		helper.start();
            		helper.startComplex(TARGET_NS, RedisCommandStringGetKeyOutput, nsBindings, null);
            		helper.simpleElement(TARGET_NS, CHILD, outputresult);
                    helper.endComplex();
                    helper.end();
                    break;
             	}
            	case "SET" : {
            		helper.start();
            		helper.startComplex(TARGET_NS, RedisCommandStringSetKeyOutput, nsBindings, null);
            		// SET reports the success string rather than outputresult, unlike most of the
            		// write commands.
            		helper.simpleElement(TARGET_NS, result, success);
            		helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, keys);
                    helper.endComplex();
                    helper.end();
                    break;
            	}
            	}
            	break;
        	// LPUSH and RPUSH build the same RedisCommandListSetPushKeyOutput element, so their
        	// outputs are indistinguishable.
        	case "Lists" : 
        		switch(activityConfig.getCommand()){
        		case "LPUSH" : {
        			helper.start();
        			helper.startComplex(TARGET_NS, "RedisCommandListSetPushKeyOutput", nsBindings, null);
        			helper.simpleElement(TARGET_NS, result, outputresult);
        			helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, keys);
    	            helper.endComplex();
    	            helper.end();
    	            break;
        			}
        		case "RPUSH" : {
        			helper.start();
        			helper.startComplex(TARGET_NS, "RedisCommandListSetPushKeyOutput", nsBindings, null);
        			helper.simpleElement(TARGET_NS, result, outputresult);
        			helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, keys);
    	            helper.endComplex();
    	            helper.end();
    	            break;
        			}
        		case "LSET" : {
            			helper.start();
            			helper.startComplex(TARGET_NS, "RedisCommandListSetKeyOutput", nsBindings, null);
            			helper.simpleElement(TARGET_NS, result, outputresult);
            			helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, keys);
        	            helper.endComplex();
        	            helper.end();
        	            break;
        			}			
        		// LINDEX writes only the element found at the index, under the value name.
        		case "LINDEX" : {
            			helper.start();
            			helper.startComplex(TARGET_NS, "RedisCommandListGetKeyOutput", nsBindings, null);
            			helper.simpleElement(TARGET_NS, CHILD, outputresult);
        	            helper.endComplex();
        	            helper.end();
        	            break;
        			}
            		}
            	break;
        	case "Sets" : 
        		switch(activityConfig.getCommand()){
        		case "SADD" : {
        			helper.start();
        			helper.startComplex(TARGET_NS, "RedisCommandSetAddKeyOutput", nsBindings, null);
        			helper.simpleElement(TARGET_NS, result, outputresult);
        			helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, keys);
    	            helper.endComplex();
    	            helper.end();
    	            break;
        			}
        			// Each set member becomes its own value element inside listOfMembers.
        			case "SMEMBERS" : {
            			helper.start();
            			helper.startComplex(TARGET_NS, "RedisCommandSetGetMembersOutput", nsBindings, null);
            			helper.startComplex(TARGET_NS, "listOfMembers", nsBindings, null);
            			Set<String> keyList = (Set<String>)(Object) outPutType;
            			for(String key : keyList){
            				helper.simpleElement(TARGET_NS, CHILD, key);
            			}
            			helper.endComplex();
        	            helper.endComplex();
        	            helper.end();
        	            break;
            			}
            		}
            	break;
        	case "Sorted Sets" : 
        		switch(activityConfig.getCommand()){
        		case "ZADD" : {
        			helper.start();
        			helper.startComplex(TARGET_NS, RedisCommandSortSetAddKeyOutput, nsBindings, null);
        			helper.simpleElement(TARGET_NS, result, outputresult);
        			helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, keys);
    	            helper.endComplex();
    	            helper.end();
    	            break;
        			}
        		// ZRANGE gets a List, so the members keep the order in which they were supplied.
        		case "ZRANGE" : {
            			helper.start();
            			helper.startComplex(TARGET_NS, "RedisCommandSortSetGetKeyOutput", nsBindings, null);
            			helper.startComplex(TARGET_NS, "listOfMembers", nsBindings, null);
            			List<String> keyList = (List<String>)(Object) outPutType;
            			for(String key : keyList){
            				helper.simpleElement(TARGET_NS, CHILD, key);
            			}
            			helper.endComplex();
        	            helper.endComplex();
        	            helper.end();
        	            break;
            			}
        		}
        	break;
        	}
        	// This break ends the Data Structures branch; without it, control would fall through
        	// into the Generic case.
        	break;
        // Generic operations switch on getGenOperation instead of getCommand.
        case "Generic" : 
    		switch(activityConfig.getGenOperation()){
    		case "Set Expiry" : {
    			helper.start();
    			helper.startComplex(TARGET_NS, RedisCommandSetExpiryOutput, nsBindings, null);
    			// Like SET, Set Expiry reports the success string together with the key.
    			helper.simpleElement(TARGET_NS, result, success);
    			helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, keys);
	            helper.endComplex();
	            helper.end();
	            break;
    			}
    		case "List Keys" : {
        			helper.start();
        			helper.startComplex(TARGET_NS, "RedisCommandListKeysOutput", nsBindings, null);
        			helper.startComplex(TARGET_NS, "listOfKeys", nsBindings, null);
        			// Matching keys come as a Set, and each one is written as a key element inside
        			// listOfKeys.
        			Set<String> keyList = (Set<String>)(Object) outPutType;
        			for(String key : keyList){
        				helper.simpleElement(TARGET_NS, REDIS_COMMAND_CHILD, key);
        			}
        			helper.endComplex();
            		helper.endComplex();
                    helper.end();	
                    break;
        			}
    		}
        	break;
        }
    
    	
    	// The builder's node contains the whole sequence that was written, so its first child
    	// element is the root output element opened by the chosen case.
    	return tcx.getModel().getFirstChildElement(nodeSource.getNode());
    }
}
