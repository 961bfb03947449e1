/*
 * Reads the input node of an object delete into plain Java data for the caller. In batch mode it
 * reads one bucketName and every objectName child directly under the input. Otherwise it walks
 * Objects/items/Object and, for each item, builds a list of BlobSourceOption values (decryption
 * key, generation and metageneration conditions, user project) keyed by bucket and object name,
 * plus a map of user projects under the same keys. Every exception raised while reading is caught
 * and logged, never thrown, so the caller always gets a two-element array whose slots may be null.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsobject;

import com.google.cloud.storage.Storage;
import com.google.cloud.storage.Storage.BlobSourceOption;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;

/**
 * N is the node type of the genxdm model that holds the delete input.
 */
public class GooglecsDeleteObjectInputToResource<N> {
	
	private ActivityLogger activityLogger;
	private N inputData;
	private Model<N> model;
	/**
	 * Chooses which of the two input layouts getBuilderInfo reads.
	 */
	private boolean isBatchRequest;
	
	
	/**
	 * The activity context and storage arguments are not kept; only the logger, input, model and
	 * batch flag are stored.
	 */
	public GooglecsDeleteObjectInputToResource(ActivityLogger activityLogger,ActivityContext<N> activityContext,Storage storage,N inputData,Model<N> model, boolean isBatchRequest) {
		this.activityLogger= activityLogger;
		this.inputData = inputData;
		this.model = model;
		this.isBatchRequest = isBatchRequest;
	}
	
	/**
	 * @return the inputData
	 */
	public N getInputData() {
		return inputData;
	}

	/**
	 * @param inputData the inputData to set
	 */
	public void setInputData(N inputData) {
		this.inputData = inputData;
	}

	/**
	 * @return the model
	 */
	public Model<N> getModel() {
		return model;
	}

	/**
	 * @param model the model to set
	 */
	public void setModel(Model<N> model) {
		this.model = model;
	}
	
	
    /**
	 * Reads the delete input. For a batch request returns the bucket name and the
	 * list of object names; otherwise returns the source options map and the
	 * user project map, both keyed by bucket and object name.
	 * 
	 * @return array of two elements
	 * @throws GooglecsPluginValidationFault
	 */
	public Object[] getBuilderInfo() throws GooglecsPluginValidationFault{  
        // Declared outside the try so both catch blocks can log the last object name read; it
        // stays empty until a name is read.
        String objectName = "";
        // Slot meaning depends on the mode: bucket name and object name list for a batch request,
        // option map and user project map otherwise.
        Object[] objectsArrayObj = new Object[2];
        List<String> objectsList = null;
		Map<String,List<BlobSourceOption>> btGetMap = null;
		Map<String, String> userProjectMap = null;
        try{
    		N inputNode = null;
    		N bucketNameNode = null;
    		N objectNode = null;
    		N objectNameNode = null;
    		N decryptionKeyNode = null;
    		N generationMatchNode = null;
    		N generationNotMatchNode = null;
    		N generationMatchFlagNode = null;
    		N generationNotMatchFlagNode = null;
    		N metaGenerationMatchNode = null;
    		N metaGenerationNotMatchNode = null;
    		N userProjectNode = null;
    		
    		
    		if(isBatchRequest){
        		String bucketName = null;
    			bucketNameNode = getModel().getFirstChildElementByName(getInputData(),null, "bucketName");
    			if(bucketNameNode != null){
    				bucketName = getModel().getStringValue(bucketNameNode);
    				// A blank or missing bucket name is only logged; slot 0 stays null and object
    				// names are still read.
    				if(bucketName != null && !bucketName.trim().equals("")){
						objectsArrayObj[0] = bucketName;
    				}
    				else{
						if (activityLogger.isErrorEnabled()) {
							activityLogger.error( GooglecsMessageBundle.INVALID_INPUT_DATA_BUCKET_EMPTY);
						}            					
    				}
    			}
    			else{
					if (activityLogger.isErrorEnabled()) {
						activityLogger.error( GooglecsMessageBundle.INVALID_INPUT_DATA_BUCKET_EMPTY);
					}        				
    			}
    			// Getting input node for object name 
    			Iterable<N> objectNameNodeList = getModel().getChildElementsByName(getInputData(), null , "objectName");
    			// The first null or blank object name throws, and the outer catch logs it, so the
    			// method returns with slot 1 still null and the names read before it are
    			// discarded.
    			if(objectNameNodeList != null){
    				Iterator<N> objectNodesIterator = objectNameNodeList.iterator();
					objectsList = new ArrayList<String>();					
    				while(objectNodesIterator.hasNext()){
                        objectNode = objectNodesIterator.next();
            				if(objectNode == null){
                                throw new Exception("Object name is Empty");     
            				}
            				objectName = getModel().getStringValue(objectNode);    
                            if ((objectName != null && !objectName.trim().equals(""))) {
    							objectsList.add(objectName);
                            	} else {
                            	throw new Exception("Object name is Empty");     
                            	}    
                               }
    				objectsArrayObj[1] = objectsList;    				
    				return objectsArrayObj;
    			}
    			else{
                    throw new Exception("Object name is Empty");            				
    			}
    		}
        		inputNode = getModel().getFirstChildElementByName(getInputData(),null, "Objects");
    			if(inputNode != null){
    				// Getting input node for items
    				N itemsNode = getModel().getFirstChildElementByName(inputNode,null,"items");
    				// Without an items element both slots stay null.
    				if(itemsNode == null){
    					return objectsArrayObj;
    				}
    				Iterable<N> objectsNodes = getModel().getChildElementsByName(itemsNode, null , "Object");    			
        			if(objectsNodes != null){
        				objectsList = new ArrayList<String>();
        				// LinkedHashMap keeps the entries in input order, so anything iterating
        				// the map sees objects in the order they were listed.
        				btGetMap = new LinkedHashMap<String,List<BlobSourceOption>>();
        				userProjectMap = new HashMap<String,String>();
        				
        				Iterator<N> itemsNodesIterator = objectsNodes.iterator();
        				while(itemsNodesIterator.hasNext()){
        					// A fresh list for each item, so options never carry over from one
        					// object to the next.
        					List<BlobSourceOption> gtList = new ArrayList<BlobSourceOption>();
        					// Errors inside this try affect only the current item: it is logged
        					// with the message and last object name, and the loop goes on; a
        					// failed number parse, for example, stops before the item reaches
        					// either map.
        					try {        						
        						String bucketName = null;
                				objectNode = itemsNodesIterator.next();
                				bucketNameNode = getModel().getFirstChildElementByName(objectNode,null,"bucketName");
                				if(bucketNameNode != null){
                					bucketName = getModel().getStringValue(bucketNameNode);
                					if(bucketName != null && !bucketName.trim().equals("")){
                    					objectNameNode = getModel().getFirstChildElementByName(objectNode,null,"objectName");
                    					if(objectNameNode != null){
                    						objectName = getModel().getStringValue(objectNameNode);
                        					if(objectName != null && !objectName.trim().equals("")){
                        						objectsList.add(objectName);
                        	    	            decryptionKeyNode = getModel().getFirstChildElementByName(objectNode,null,"decryptionKey");
                        	    	            if(decryptionKeyNode != null){
                        	    	            	String decryptionKeyString = getModel().getStringValue(decryptionKeyNode);
                        	    	            	// Only null is filtered here, so a present but empty
                        	    	            	// key element still adds a decryption key option.
                        	    	            	if(decryptionKeyString != null){
                            	    	            	gtList.add(BlobSourceOption.decryptionKey(decryptionKeyString));	                        	    				
                        	    	            	}
                        	    	            }
                        	    	            generationMatchFlagNode = getModel().getFirstChildElementByName(objectNode,null,"generationMatchFlag");
                        	    	            if(generationMatchFlagNode != null){
                        	    	            	String generationMatchFlagString = getModel().getStringValue(generationMatchFlagNode);
                        	    	            	// Boolean.parseBoolean treats anything other than
                        	    	            	// "true" in any letter case as false, so "yes" adds
                        	    	            	// no option.
                        	    	            	if(generationMatchFlagString != null && Boolean.parseBoolean(generationMatchFlagString)){
                        	    	            		gtList.add(BlobSourceOption.generationMatch());
                        	    	            	}
                        	    	            }
                        	    	            // The flag and the numeric value are read
                        	    	            // independently, so both options can be added for
                        	    	            // one object; text such as "12a" makes Long.valueOf
                        	    	            // throw and drops the whole item.
                        	    	            generationMatchNode = getModel().getFirstChildElementByName(objectNode,null,"generationMatch");
                        	    	            if(generationMatchNode != null){
                        	    	            	String generationMatchString = getModel().getStringValue(generationMatchNode);
                        	    	            	if(generationMatchString != null){
                        	    	            		gtList.add(BlobSourceOption.generationMatch(Long.valueOf(generationMatchString).longValue()));
                        	    	            	}
                        	    	            }
                        	    	            generationNotMatchFlagNode = getModel().getFirstChildElementByName(objectNode,null,"generationNotMatchFlag");
                        	    	            if(generationNotMatchFlagNode != null){
                        	    	            	String generationNotMatchFlagString = getModel().getStringValue(generationNotMatchFlagNode);
                        	    	            	if(generationNotMatchFlagString != null && Boolean.parseBoolean(generationNotMatchFlagString)){
                        	    	            		gtList.add(BlobSourceOption.generationNotMatch());
                        	    	            	}
                        	    	            }
                        	    	            generationNotMatchNode = getModel().getFirstChildElementByName(objectNode,null,"generationNotMatch");
                        	    	            if(generationNotMatchNode != null){
                        	    	            	String generationNotMatchString = getModel().getStringValue(generationNotMatchNode);
                        	    	            	if(generationNotMatchString != null){
                        	    	            		gtList.add(BlobSourceOption.generationNotMatch(Long.valueOf(generationNotMatchString).longValue()));
                        	    	            	}
                        	    	            }
                        	    	            metaGenerationMatchNode = getModel().getFirstChildElementByName(objectNode,null,"metaGenerationMatch");
                        	    	            if(metaGenerationMatchNode != null){
                        	    	            	String metaGenerationMatchString = getModel().getStringValue(metaGenerationMatchNode);
                        	    	            	if(metaGenerationMatchString != null){
                        	    	            		gtList.add(BlobSourceOption.metagenerationMatch(Long.valueOf(metaGenerationMatchString).longValue()));
                        	    	            	}
                        	    	            }
                        	    	            metaGenerationNotMatchNode = getModel().getFirstChildElementByName(objectNode,null,"metaGenerationNotMatch");
                        	    	            if(metaGenerationNotMatchNode != null){
                        	    	            	String metaGenerationNotMatchString = getModel().getStringValue(metaGenerationNotMatchNode);
                        	    	            	if(metaGenerationNotMatchString != null){
                        	    	            		gtList.add(BlobSourceOption.metagenerationNotMatch(Long.valueOf(metaGenerationNotMatchString).longValue()));
                        	    	            	}
                        	    	            }
                            	    			// The key joins bucket and object name with a fixed
                            	    			// separator literal, so bucket "b" and object "o"
                            	    			// give "b_SEP_RATOR_o".
                            	    			String key = bucketName+"_SEP_RATOR_"+objectName;
                            	    			userProjectNode = getModel().getFirstChildElementByName(objectNode,null,"userProject");
                            	    			if(userProjectNode != null){
                            	    				String userProject = getModel().getStringValue(userProjectNode);
                            	    				if(userProject != null){
                                	    				userProjectMap.put(key, userProject);
                                	    				// The user project goes both into the option list
                                	    				// and into userProjectMap under the same key.
                                	    				gtList.add(BlobSourceOption.userProject(userProject));					    					
                            	    				}
                            	    			}                        	    	            
                            					// An item with an existing key replaces the earlier
                            					// option list, while the key keeps its first
                            					// position in the map.
                            					btGetMap.put(key, gtList);   
                        					}
                        					else{
                                                throw new Exception("Object name is Empty");     
                        					}
                    					}
                    					else{
                                            throw new Exception("Object name is Empty");            						
                    					}
                					}
                					else{
                						throw new Exception("Bucket name is Empty");            						
                					}
                				}
                				else{
            						throw new Exception("Bucket name is Empty");            						
                				}
        					}
        					catch(Exception e){
        						final Object[] arg = new Object[2];
								arg[0] = e.getMessage();
								arg[1] = objectName;
        						if (activityLogger.isErrorEnabled()) {
        							activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA, arg);
        						}    
        					}
        					}
        				// Slot 0 holds the option map and slot 1 the user project map; the null
        				// check on slot 1 never fails here, since the map was created before the
        				// loop.
        				objectsArrayObj[0] = btGetMap;
        				if(userProjectMap != null){
        					objectsArrayObj[1] = userProjectMap;
        				}
        				return objectsArrayObj;        					
        			} 	
    			}    			
        }
        catch(Exception e){
        	// Catches anything the batch branch throws and logs it with the last object name
        	// instead of passing it to the caller.
        	final Object[] arg = new Object[2];
			arg[0] = e.getMessage();
			arg[1] = objectName;
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA, arg);
			}    

        }
		// Reached when there is no Objects element, when the Object children come back as null, or
		// after a caught exception; any slot not yet set stays null.
		return objectsArrayObj;
    }  

}
