/*
 * Turns the delete activity's XML input into per-bucket Storage.BucketSourceOption lists.
 * getBuilderInfo walks Buckets/item/Bucket elements through the genxdm Model and skips items whose
 * name is missing or blank. For the rest it collects metageneration match, metageneration
 * not-match, requested policy version and user project options. It returns a two-element array:
 * index 0 is a LinkedHashMap from bucket name to its option list, index 1 a HashMap from bucket
 * name to user project. Failures in one item are logged and that item is left out; the call itself
 * carries on.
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
 * 
 * This class is responsible for reading the delete bucket input into per-bucket source options.
 *
 *
 * @param <N>
 */
public class GooglecsDeleteBucketInputToResource<N> {

	private ActivityLogger activityLogger;
	private N inputData;
	private Model<N> model;

	/**
	 * Only the logger, input and model are kept; the context and storage arguments are not stored.
	 */
	public GooglecsDeleteBucketInputToResource(ActivityLogger activityLogger, ActivityContext<N> activityContext,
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
	 * Below are input matching for delete operation.
	 */
	public Object[] getBuilderInfo() throws GooglecsPluginValidationFault {
		String bucketName = "";
		Object[] bucketsArrayObj = new Object[2];
		List<String> bucketsList = null;
		
		// Both maps stay null when the input has no Buckets element, so the returned array then
		// holds two nulls and callers must allow for that.
		Map<String, List<Storage.BucketSourceOption>> btGetMap = null;
		Map<String,String> userProjectMap = null;
		
		N rootNode = getModel().getFirstChildElementByName(getInputData(), null, "Buckets");
		
		// Iterate through input and populate 'Bucket' list
		if (rootNode != null) {
			Iterable<N> bucketItemsNodeList = getModel().getChildElementsByName(rootNode, null, "item");
		 
			if(bucketItemsNodeList != null) {
				bucketsList = new ArrayList<String>();
				// Keeps buckets in input order; a repeated name replaces the earlier options but
				// keeps its first position.
				btGetMap = new LinkedHashMap<String, List<Storage.BucketSourceOption>>();
				userProjectMap = new HashMap<String,String>();
				Iterator<N> bucketNodesIterator = bucketItemsNodeList.iterator();
				
				while(bucketNodesIterator.hasNext()) {
					// A fresh option list per item, so options never carry over from one bucket to
					// the next.
					List<Storage.BucketSourceOption> gtList = new ArrayList<Storage.BucketSourceOption>();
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
						
						// Example: a name of three spaces trims to empty, so the item is logged as
						// an error and skipped with no map entry.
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
										// Long.valueOf throws NumberFormatException on text such
										// as "abc"; the catch below logs it, and the bucket
										// reaches neither map because both puts come later.
										gtList.add(Storage.BucketSourceOption.metagenerationMatch(Long.valueOf(metaGenerationMatchString)));
									}
								}
								
								N metaGenerationNotMatchNode = getModel().getFirstChildElementByName(bucketNode, null, "metaGenerationNotMatch");
								
								if(metaGenerationNotMatchNode != null) {
									String metaGenerationNotMatchString = getModel().getStringValue(metaGenerationNotMatchNode);
									
									if(metaGenerationNotMatchString != null) {
										gtList.add(Storage.BucketSourceOption.metagenerationNotMatch(Long.valueOf(metaGenerationNotMatchString)));
									}
								}
								
								N requestedPolicyVersionNode = getModel().getFirstChildElementByName(bucketNode, null, "requestedPolicyVersion");
								
								if(requestedPolicyVersionNode != null) {
									String requestedPolicyVersion = getModel().getStringValue(requestedPolicyVersionNode);
									
									if(requestedPolicyVersion != null) {
										// Parsed to a long like the metageneration values, so a
										// non-numeric version fails the whole item the same way.
										gtList.add(Storage.BucketSourceOption.requestedPolicyVersion(Long.valueOf(requestedPolicyVersion)));
									}
								}
								
								N userProjectNode = getModel().getFirstChildElementByName(bucketNode, null, "userProject");
								
								if(userProjectNode != null) {
									String userProject = getModel().getStringValue(userProjectNode);
									
									if(userProject != null) {
										// The user project is recorded twice: as a source option
										// and in the separate map returned at index 1.
										userProjectMap.put(bucketName, userProject);
										gtList.add(Storage.BucketSourceOption.userProject(userProject));
									}
								}
								// Reached only after every option has parsed, so a bucket appears
								// here only when its whole item was read without error.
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

		// Example: items named a, a blank one and b, with b carrying userProject p, return [{a=[],
		// b=[userProject(p)]}, {b=p}].
		bucketsArrayObj[0] = btGetMap;
		bucketsArrayObj[1] = userProjectMap;
		return bucketsArrayObj;
	}

}
