/*
 * Turns the read activity's XML input into per-bucket Storage.BucketGetOption lists for bucket
 * lookups. getBuilderInfo walks Buckets/item/Bucket elements, skips items with a missing or blank
 * name, and gathers metageneration match, metageneration not-match and user project options. It
 * returns a two-element array: index 0 is a LinkedHashMap from bucket name to options, index 1 a
 * HashMap from bucket name to user project. Both maps are null when no Buckets element is found.
 * Unlike the delete input reader, it reads no requestedPolicyVersion.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsbucket;

import com.google.cloud.storage.Storage;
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
 * This util class is responsible for reading the read bucket input into per-bucket get options.
 *
 *
 * @param <N>
 */
public class GooglecsReadBucketInputToResource<N> {

	private ActivityLogger activityLogger;
	private N inputData;
	private Model<N> model;

	/**
	 * Only the logger, input and model are stored; the context and storage arguments are not kept.
	 */
	public GooglecsReadBucketInputToResource(ActivityLogger activityLogger, ActivityContext<N> activityContext,
			Storage storage, N inputData, Model<N> model) {
		this.activityLogger = activityLogger;
		this.inputData = inputData;
		this.model = model;
	}

	public N getInputData() {
		return inputData;
	}

	public void setInputData(N inputData) {
		this.inputData = inputData;
	}

	public Model<N> getModel() {
		return model;
	}

	public void setModel(Model<N> model) {
		this.model = model;
	}

	/*
	 * This method is responsible for getting Bucket dynamic input data and map
	 * it to resources.
	 */
	public Object[] getBuilderInfo() throws GooglecsPluginValidationFault {
		String bucketName = "";
		Object[] bucketsArrayObj = new Object[2];
		List<String> bucketsList = null;
		
		Map<String, List<Storage.BucketGetOption>> btGetMap = null;
		Map<String,String> userProjectMap = null;
		
		// Without a Buckets child, both maps stay null and the returned array holds two nulls.
		N rootNode = getModel().getFirstChildElementByName(getInputData(), null, "Buckets");
		
		// Iterate through input and populate 'Bucket' list
		if (rootNode != null) {
			Iterable<N> bucketItemsNodeList = getModel().getChildElementsByName(rootNode, null, "item");
		 
			if(bucketItemsNodeList != null) {
				bucketsList = new ArrayList<String>();
				// Insertion order follows the input; a duplicate name overwrites the options at
				// its first position, while userProjectMap keeps an earlier value if the later
				// item has no userProject.
				btGetMap = new LinkedHashMap<String, List<Storage.BucketGetOption>>();
				userProjectMap = new HashMap<String,String>();
				Iterator<N> bucketNodesIterator = bucketItemsNodeList.iterator();
				
				while(bucketNodesIterator.hasNext()) {
					List<Storage.BucketGetOption> gtList = new ArrayList<Storage.BucketGetOption>();
					try {
						// Reset per item so an error log names the current bucket, or an empty
						// name when the failure comes before the name is read.
						bucketName = "";
						N bucketItemNode = bucketNodesIterator.next();
						N bucketNode = getModel().getFirstChildElementByName(bucketItemNode, null, "Bucket");
						N nameNode = getModel().getFirstChildElementByName(bucketNode, null, "name");
						
						if(nameNode != null) {
							bucketName = getModel().getStringValue(nameNode);
						}
						
						// Blank names such as "  " are logged and skipped, and nothing is added
						// for them.
						if (bucketName == null || bucketName.trim().equals("")) {
							if(activityLogger.isErrorEnabled()) {
								activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA_BUCKET_EMPTY);
							}
							continue; // continue for next bucket
						} else {

								bucketsList.add(bucketName);
								N metaGenerationMatchNode = getModel().getFirstChildElementByName(bucketNode, null, "metaGenerationMatch");
								
								if(metaGenerationMatchNode != null) {
									String metaGenerationMatchString = getModel().getStringValue(metaGenerationMatchNode);
									
									if(metaGenerationMatchString != null) {
										// Example: "12" becomes metagenerationMatch(12); "x"
										// throws NumberFormatException, caught below, so this
										// bucket is logged and left out of both maps.
										gtList.add(Storage.BucketGetOption.metagenerationMatch(Long.valueOf(metaGenerationMatchString)));
									}
								}
								
								N metaGenerationNotMatchNode = getModel().getFirstChildElementByName(bucketNode, null, "metaGenerationNotMatch");
								
								if(metaGenerationNotMatchNode != null) {
									String metaGenerationNotMatchString = getModel().getStringValue(metaGenerationNotMatchNode);
									
									if(metaGenerationNotMatchString != null) {
										gtList.add(Storage.BucketGetOption.metagenerationNotMatch(Long.valueOf(metaGenerationNotMatchString)));
									}
								}
								
								N userProjectNode = getModel().getFirstChildElementByName(bucketNode, null, "userProject");
								
								if(userProjectNode != null) {
									String userProject = getModel().getStringValue(userProjectNode);
									
									if(userProject != null) {
										// Recorded in two places: as a get option and in the map
										// returned at index 1.
										userProjectMap.put(bucketName, userProject);
										gtList.add(Storage.BucketGetOption.userProject(userProject));
									}
								}
								// Reached only when every option has parsed, so a failed item
								// never appears in btGetMap.
								btGetMap.put(bucketName, gtList);
						}

					} catch (Exception e) {
						Object[] arg = new Object[] { e.getMessage(), bucketName };
						if(activityLogger.isErrorEnabled()) {
							activityLogger.error(GooglecsMessageBundle.INVALID_INPUT_DATA, arg);
						}
					}
				}
			}
		}

		// Example: items a and b, with b carrying userProject p, give [{a=[], b=[userProject(p)]},
		// {b=p}].
		bucketsArrayObj[0] = btGetMap;
		bucketsArrayObj[1] = userProjectMap;
		return bucketsArrayObj;
	}
}
