/*
 * Runs a bucket upsert against Google Cloud Storage. It builds a Storage client from the given
 * credentials and the shared resource's project ID, then asks GooglecsUpsertBucketInputToResource
 * to turn the input node into create builders, update builders, target options per bucket and user
 * projects per bucket. New buckets are created first and existing ones updated after, and every
 * bucket the service returns is passed to GooglecsReadUpsertBucketOutputCreator to build the
 * output node. A failure on one bucket is logged and counted as unsuccessful without stopping the
 * loop; only a null client or an interrupted pause raises a fault.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsbucket.operation;

import com.google.auth.Credentials;
import com.google.cloud.storage.Bucket;
import com.google.cloud.storage.BucketInfo;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.Storage.BucketTargetOption;
import com.tibco.bw.palette.googlecs.runtime.common.ConnectionUtil;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginFault;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.palette.googlecs.runtime.gcsbucket.GooglecsReadUpsertBucketOutputCreator;
import com.tibco.bw.palette.googlecs.runtime.gcsbucket.GooglecsUpsertBucketInputToResource;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.googlecs.runtime.GooglecsConnectionResource;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * N is the node type of the genxdm model used for both input and output; one instance holds the
 * state of one upsert call.
 */
public class GooglecsBucketUpsertOperation<N> {

	/**
	 * Only its project ID is read, both for building the client and for the input reader.
	 */
	private GooglecsConnectionResource sharedResourceobject;
	private N inputData;
	private Model<N> model;
	private ActivityContext<N> activityContext;
	private ProcessingContext<N> processContext;
    private Credentials credentials;    
    /**
     * Rebuilt on every performOperation call and handed to the input reader, so it is only valid
     * during that call.
     */
    private Storage storage;
    private ActivityLogger activityLogger;
    
    /**
     * GooglecsBucketUpsertOperation Constructor
     * 
     * @param inputData
     * @param activityContext
     * @param processContext
     * @param sharedResourceobject
     * @param credentials
     * @param activityLogger
     */
	public GooglecsBucketUpsertOperation(N inputData, final ActivityContext<N> activityContext,
			final ProcessingContext<N> processContext, GooglecsConnectionResource sharedResourceobject, Credentials credentials, ActivityLogger activityLogger) {
		this.sharedResourceobject = sharedResourceobject;
		this.activityContext = activityContext;
		this.inputData = inputData;
		this.processContext = processContext;
		// The model is taken from the processing context's mutable context, so processContext must
		// not be null here.
		this.model = this.processContext.getMutableContext().getModel();
		this.credentials = credentials;
		this.activityLogger = activityLogger;
	}

	/**
	 * Method to perform Google Cloud Storage bucket upsert operation
	 * 
	 * @return N
	 * @throws GooglecsPluginFault
	 * @throws GooglecsPluginValidationFault
	 */
	public N performOperation() throws GooglecsPluginFault, GooglecsPluginValidationFault {
		N output = null;
		// Becomes true once either list holds more than one builder and is never reset, so after a
		// multi-bucket insert even a single update is followed by a pause; for example, two
		// inserts and one update give three pauses.
		boolean isMultipleBuckets=false;
		// A new client is built on every call from the ConnectionUtil options with these
		// credentials and the shared project ID.
		storage = ConnectionUtil.storageOptions().setCredentials(credentials).setProjectId(sharedResourceobject.getProjectID()).build().getService();
		
		// Validate storage object
		if (storage==null){
			
			// The detailed text goes only to the log; the fault carries just the formatted
			// OPERATION_ERROR message.
			final Object[] largs = new Object[1];
			largs[0] = "Could not build 'storage' object for Google Cloud Storage operations, please check input JSON file";
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
			}
            throw new GooglecsPluginValidationFault(activityContext, String.valueOf(GooglecsMessageBundle.OPERATION_ERROR.getErrorCode()),
                    GooglecsMessageBundle.OPERATION_ERROR.format());			
		}
		
		// Creating input objects to perform Google Cloud Storage operation
		GooglecsUpsertBucketInputToResource<N> inputToResource = new GooglecsUpsertBucketInputToResource<N>(this.activityLogger, this.storage, getInputData(), getModel(), sharedResourceobject.getProjectID());
		// The returned array has a fixed order (create builders, update builders, target options
		// keyed by bucket name, user projects keyed by bucket name), and the four casts below
		// depend on that order.
		Object[] bucketsArrayObj =inputToResource.getBuilderInfo();
		List<BucketInfo.Builder> insertBuilderList = (List<BucketInfo.Builder>) bucketsArrayObj[0];
		List<Bucket.Builder> updateBuilderList = (List<Bucket.Builder>) bucketsArrayObj[1];
		Map<String, List<BucketTargetOption>> btOptionsMap = (Map<String, List<BucketTargetOption>>)bucketsArrayObj[2];
		Map<String,String> userProjectMap = (Map<String,String>)bucketsArrayObj[3];
		List<Bucket> bucketList = new ArrayList<Bucket>();
        long successfulBucketCreationCounter = 0;
        long successfulBucketUpdationCounter = 0;

   // ### INSERT Buckets to Google Cloud Storage ###
		if(!insertBuilderList.isEmpty()){
			if(insertBuilderList.size() > 1){
				isMultipleBuckets=true;
			}
    		// Buckets are created one at a time; an exception on one bucket is logged and the loop
    		// moves on to the next.
    		for(BucketInfo.Builder builder : insertBuilderList){
    			boolean isSuccessful = true;
    			BucketInfo bInfo = null;
    			Bucket bucket = null;
    			try{
    				bInfo = builder.build();
    				// Options are found by the built bucket's name, so builders that share a name
    				// also share one option list.
    				List<BucketTargetOption> btList = btOptionsMap.get(bInfo.getName());
    				if(btList != null && !btList.isEmpty()){
    					BucketTargetOption[] bucketTargetOptions = new BucketTargetOption[btList.size()];
    					for(int i=0; i<btList.size(); i++){
    						bucketTargetOptions[i] = btList.get(i);
    					}
    					bucket = storage.create(bInfo,bucketTargetOptions);
    				}
    				else{
    					// With no options, an empty array is passed to the same create overload.
    					bucket = storage.create(bInfo,new BucketTargetOption[0]);
    				}

    			}
    			catch(Exception e){
    				isSuccessful = false;
    				final Object[] largs = new Object[1];
    				largs[0] = e.getMessage() + " Bucket name: "+ bInfo.getName();
    				if (activityLogger.isErrorEnabled()) {
    					activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
    				}
    			}
    			// Only buckets the service returned go into the output; failed ones are left out
    			// of it.
    			if (bucket != null) 
	                bucketList.add(bucket);
    			if(isSuccessful)
                    successfulBucketCreationCounter++;
    			// Pauses 2 seconds after each bucket when there are several, spacing out the calls
    			// to the service.
    			if(isMultipleBuckets){
	                try
	                {
	                    //wait for 2 seconds
	                	Thread.sleep(2000);
	                }
	                catch (InterruptedException e) 
	                {
	                    final Object[] largs = new Object[1];
	                    largs[0] = e.getMessage();
	                    if (activityLogger.isErrorEnabled()) {
	                        activityLogger.error(GooglecsMessageBundle.OPERATION_INTERVAL_INTERRUPTION_ERROR, largs);
	                    }
	                    // An interruption ends the whole operation with a fault; buckets already
	                    // created stay in place and no output is built.
	                    throw new GooglecsPluginFault(activityContext, String.valueOf(GooglecsMessageBundle.OPERATION_INTERVAL_INTERRUPTION_ERROR.getErrorCode()), GooglecsMessageBundle.OPERATION_INTERVAL_INTERRUPTION_ERROR.format());
	                }
    			}
    			if(activityLogger.isDebugEnabled() && isSuccessful){
					final Object[] largs = new Object[1];
					largs[0] = bucket.getName();
					activityLogger.debug(GooglecsMessageBundle.DEBUG_BUCKET_CREATED, largs);
				}
    		}
    		insertBuilderList.clear();
		}
		// Logged even when no create builder was given, in which case the count is 0.
		if (activityLogger.isInfoEnabled()) {
			final Object[] largs = new Object[1];
			largs[0] = String.valueOf(successfulBucketCreationCounter);
			activityLogger.info(GooglecsMessageBundle.INFO_TOTAL_BUCKETS_CREATED, largs);
		}
	// ### UPDATE Buckets to Google Cloud Storage ###
		if(!updateBuilderList.isEmpty()){
			if(updateBuilderList.size() > 1){
				isMultipleBuckets=true;
			}
    		// Each Bucket.Builder is built again for the name lookup, the update and any retry, so
    		// every call works on a separate Bucket object.
    		for(Bucket.Builder builder : updateBuilderList){
    			boolean isSuccessful = true;
    			String bucketName = null;
    			Bucket bucket = null;
    			try{
    				bucketName = builder.build().getName();
        			List<BucketTargetOption> btList = btOptionsMap.get(bucketName);
        			if(btList != null && !btList.isEmpty()){
        				BucketTargetOption[] bucketTargetOptions = new BucketTargetOption[btList.size()];
        					for(int i=0; i<btList.size(); i++){
        						bucketTargetOptions[i] = btList.get(i);
        					}
        					bucket = builder.build().update(bucketTargetOptions);        				
        			}
        			else{
        				bucket = builder.build().update(new BucketTargetOption[0]);
        			}

    			}
    			catch(Exception e){
    				// When the service rejects the update because no user project was given, it is
    				// retried once with only the userProject option from the input, so the other
    				// target options are not sent on that retry.
    				if(e.getMessage() != null && e.getMessage().contains("but no user project provided")){
    					try{
        					String userProject = userProjectMap.get(bucketName);
        					if(userProject != null){
        						bucket = builder.build().update(BucketTargetOption.userProject(userProject));
        					}
        					else{
        	    				// No user project was supplied for this bucket, so the update
        	    				// counts as failed and is logged.
        	    				isSuccessful = false;
        	        			final Object[] largs = new Object[1];
        	        			largs[0] = "userProject is not mentioned in Input tab. Bucket name: "+ bucketName;
        	        			if (activityLogger.isErrorEnabled()) {
        	        				activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
        	        			}            							
        					}
    					}
    					catch(Exception e1){
    	    				isSuccessful = false;
    	        			final Object[] largs = new Object[1];
    	        			largs[0] = e1.getMessage() + " Bucket name: "+ bucketName;
    	        			if (activityLogger.isErrorEnabled()) {
    	        				activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
    	        			}            							
    					}
    				}
    				else{
	    				isSuccessful = false;
	        			final Object[] largs = new Object[1];
	        			largs[0] = e.getMessage() + " Bucket name: "+ bucketName;
	        			if (activityLogger.isErrorEnabled()) {
	        				activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
	        			}        					
    				}
    			}
    			if (bucket != null) 
	                bucketList.add(bucket);
    			if(isSuccessful)
    				successfulBucketUpdationCounter++;
    			if(isMultipleBuckets){
	                try
	                {
	                    //wait for 2 seconds
	                	Thread.sleep(2000);
	                }
	                catch (InterruptedException e) 
	                {
	                    final Object[] largs = new Object[1];
	                    largs[0] = e.getMessage();
	                    if (activityLogger.isErrorEnabled()) {
	                        activityLogger.error(GooglecsMessageBundle.OPERATION_INTERVAL_INTERRUPTION_ERROR, largs);
	                    }
	                    throw new GooglecsPluginFault(activityContext, String.valueOf(GooglecsMessageBundle.OPERATION_INTERVAL_INTERRUPTION_ERROR.getErrorCode()), GooglecsMessageBundle.OPERATION_INTERVAL_INTERRUPTION_ERROR.format());
	                }
    			}
    			if(activityLogger.isDebugEnabled() && isSuccessful){
					final Object[] largs = new Object[1];
					largs[0] = bucket.getName();
					activityLogger.debug(GooglecsMessageBundle.DEBUG_BUCKET_UPDATED, largs);
				}
    		}
    		updateBuilderList.clear();
		}
		if (activityLogger.isInfoEnabled()) {
			final Object[] largs = new Object[1];
			largs[0] = String.valueOf(successfulBucketUpdationCounter);
			activityLogger.info(GooglecsMessageBundle.INFO_TOTAL_BUCKETS_UPDATED, largs);
		}	
		// Creating actual output to return 
		GooglecsReadUpsertBucketOutputCreator<N> outputGenerator=new GooglecsReadUpsertBucketOutputCreator<N>(activityContext, processContext);
		output = outputGenerator.getReadUpsertOutputElement(bucketList, false);
		// Clearing objects
		if(insertBuilderList != null && !insertBuilderList.isEmpty()){
			insertBuilderList.clear();
		}
		if(updateBuilderList != null && !updateBuilderList.isEmpty()){
			updateBuilderList.clear();
		}
		if(btOptionsMap != null && !btOptionsMap.isEmpty()){
			btOptionsMap.clear();
		}
		if(userProjectMap != null && !userProjectMap.isEmpty()){
			userProjectMap.clear();
		}
		if(!bucketList.isEmpty()){
			bucketList.clear();
		}
		successfulBucketCreationCounter = 0;
		successfulBucketUpdationCounter = 0;
		return output;
	}

	/**
	 * @return the inputData
	 */
	public N getInputData() {
		return inputData;
	}

	/**
	 * @param inputData
	 *            the inputData to set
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
	 * @param model
	 *            the model to set
	 */
	public void setModel(Model<N> model) {
		this.model = model;
	}


}
