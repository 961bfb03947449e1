/*
 * Deletes one or more Cloud Storage buckets named in the activity input and returns an output node
 * that reports, for each bucket, whether its delete succeeded. performOperation builds a Storage
 * client from the credentials and the connection resource's project ID. It asks
 * GooglecsDeleteBucketInputToResource for two maps: bucket name to delete options, and bucket name
 * to user project. It then deletes each bucket in map order, records a Boolean for each one, and
 * passes those results to GooglecsDeleteBucketOutputCreator. Inside the loop, a failed delete is
 * logged and recorded as false rather than thrown; only an interrupted pause aborts the loop with
 * a GooglecsPluginFault.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsbucket.operation;

import com.google.auth.Credentials;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.Storage.BucketSourceOption;
import com.tibco.bw.palette.googlecs.runtime.common.ConnectionUtil;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginFault;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.palette.googlecs.runtime.gcsbucket.GooglecsDeleteBucketInputToResource;
import com.tibco.bw.palette.googlecs.runtime.gcsbucket.GooglecsDeleteBucketOutputCreator;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.googlecs.runtime.GooglecsConnectionResource;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * This class is responsible for calling the API method exposed by
 * google-cloud-java. It internally triggers the method, assigns the input and
 * output and returns the output as a node of the model.
 *
 * @param <N> the node type of the model
 */
public class GooglecsBucketDeleteOperation<N> {

	private GooglecsConnectionResource sharedResourceobject;

	private N inputData;

	private Model<N> model;

	private ActivityContext<N> activityContext;

	private ProcessingContext<N> processContext;

	private Credentials credentials;

	private Storage storage;

	private ActivityLogger activityLogger;

	public GooglecsBucketDeleteOperation(N inputData, ActivityContext<N> activityContext,
			ProcessingContext<N> processContext, GooglecsConnectionResource sharedResourceobject,
			Credentials credentials, ActivityLogger activityLogger) {
		super();
		this.sharedResourceobject = sharedResourceobject;
		this.activityContext = activityContext;
		this.inputData = inputData;
		this.processContext = processContext;
		// The model comes from the processing context's mutable context, so processContext must
		// not be null; this model is later passed to the input mapper.
		this.model = this.processContext.getMutableContext().getModel();
		this.credentials = credentials;
		this.activityLogger = activityLogger;
	}

	@SuppressWarnings("unchecked")
	public N performOperation() throws GooglecsPluginFault, GooglecsPluginValidationFault {
		N output = null;
		long successfulBucketDeleteCounter = 0;
		boolean isMultipleBuckets = false;
		// A new Storage client is built on every call and replaces the one in the field.
		storage = ConnectionUtil.storageOptions().setCredentials(credentials)
				.setProjectId(sharedResourceobject.getProjectID()).build().getService();
		// LinkedHashMap keeps btGetMap's iteration order, so the output reports buckets in the
		// order they were processed.
		Map<String, Boolean> bucketMap = new LinkedHashMap<String, Boolean>();
		GooglecsDeleteBucketInputToResource<N> inputToResource = new GooglecsDeleteBucketInputToResource<N>(
				activityLogger, activityContext, storage, getInputData(), getModel());
		// Index 0 holds the options map and index 1 holds the user-project map; the unchecked
		// casts below depend on this layout.
		Object[] bucketsArrayObj = inputToResource.getBuilderInfo();
		Map<String, List<BucketSourceOption>> btGetMap = (Map<String, List<BucketSourceOption>>) bucketsArrayObj[0];
		Map<String, String> userProjectMap = (Map<String, String>) bucketsArrayObj[1];
		if (btGetMap != null && !btGetMap.isEmpty()) {
			for (Entry<String, List<BucketSourceOption>> entry : btGetMap.entrySet()) {
				String bucketName = entry.getKey();
				// When there is more than one bucket, every successful delete call is followed by
				// a 2-second pause, the last one included; for example, 3 buckets add 6 seconds.
				if (btGetMap.size() > 1) {
					isMultipleBuckets = true;
				}

				boolean isSuccessful = true;
				try {
					List<BucketSourceOption> bsList = entry.getValue();

					if (bsList != null && !bsList.isEmpty()) {
						BucketSourceOption[] bucketSourceOptions = new BucketSourceOption[bsList.size()];

						for (int i = 0; i < bsList.size(); i++) {
							bucketSourceOptions[i] = bsList.get(i);
						}
						// Storage.delete returns false when the bucket is not found, which is
						// logged below as a missing bucket and recorded as false.
						isSuccessful = storage.delete(bucketName, bucketSourceOptions);
					} else {
						isSuccessful = storage.delete(bucketName, new BucketSourceOption[] {});
					}

					if (!isSuccessful) {

						Object[] largs = { bucketName, "The bucket " + bucketName + " does not exists." };
						if (activityLogger.isErrorEnabled()) {
							activityLogger.error(GooglecsMessageBundle.FAILED_TO_DELETE_BUCKET, largs);
						}
					}
					if (isMultipleBuckets) {
						try {
							// pause 2 seconds between delete requests when several buckets are deleted
							Thread.sleep(2000);
						} catch (InterruptedException e) {
							// The interrupt flag is restored before the fault is thrown, so code
							// further up the stack can still see the interruption.
							Thread.currentThread().interrupt();
							Object[] largs = { e.getMessage() };
							if (activityLogger.isErrorEnabled()) {
								activityLogger.error(GooglecsMessageBundle.OPERATION_INTERVAL_INTERRUPTION_ERROR,
										largs);
							}

							throw new GooglecsPluginFault(activityContext,
									String.valueOf(GooglecsMessageBundle.OPERATION_INTERVAL_INTERRUPTION_ERROR.getErrorCode()),
									GooglecsMessageBundle.OPERATION_INTERVAL_INTERRUPTION_ERROR.format());
						}
					}
				} catch (GooglecsPluginFault e) {
					// The fault is rethrown here so the generic handler below does not record the
					// interruption as an ordinary per-bucket failure.
					throw e;
				} catch (Exception e) {
					// If the service says no user project was provided, the delete is retried once
					// with only the userProject option for this bucket, without the bucket's other
					// mapped options. Because the exception skipped the pause above, no pause
					// follows this bucket.
					if (e.getMessage() != null && e.getMessage().contains("but no user project provided")) {
						try {
							// With no user project mapped for the bucket, the thrown exception
							// goes to the handler below, so the bucket is logged and recorded as
							// false.
							if (userProjectMap.get(bucketName) != null)
								isSuccessful = storage.delete(bucketName,
										new BucketSourceOption[] {
												BucketSourceOption.userProject(userProjectMap.get(bucketName)) });
							else
								throw new Exception("userPorject is empty in input tab.");

						} catch (Exception e1) {
							isSuccessful = false;
							Object[] largs = { e1.getMessage() + " Bucket name: " + bucketName };

							if (activityLogger.isErrorEnabled()) {
								activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
							}
						}

					} else {
						isSuccessful = false;
						Object[] largs = { bucketName, e.getMessage() };

						if (activityLogger.isErrorEnabled()) {
							activityLogger.error(GooglecsMessageBundle.FAILED_TO_DELETE_BUCKET, largs);
						}
					}
				}
				// Each map key is seen only once, so every bucket gets exactly one result entry.
				bucketMap.put(bucketName, isSuccessful);
				if (isSuccessful)
					successfulBucketDeleteCounter++;

				if (activityLogger.isDebugEnabled() && isSuccessful) {
					Object[] largs = { bucketName };

					activityLogger.debug(GooglecsMessageBundle.DEBUG_BUCKET_DELETED, largs);

				}
			}
		}
		// The logged total counts only successful deletes, not every bucket attempted.
		if (activityLogger.isInfoEnabled()) {
			Object[] largs = { String.valueOf(successfulBucketDeleteCounter) };
			activityLogger.info(GooglecsMessageBundle.INFO_TOTAL_BUCKETS_DELETED, largs);

		}
		GooglecsDeleteBucketOutputCreator<N> outputGenerator = new GooglecsDeleteBucketOutputCreator<N>(activityContext,
				processContext);
		// The output is built before the maps are cleared, because getDeleteOutputElement reads
		// bucketMap.
		output = outputGenerator.getDeleteOutputElement(bucketMap);

		// clean up the objects
		if (!bucketMap.isEmpty())
			bucketMap.clear();
		if (btGetMap != null && !btGetMap.isEmpty())
			btGetMap.clear();
		if (userProjectMap != null && !userProjectMap.isEmpty())
			userProjectMap.clear();
		return output;
	}

	/**
	 * @return the inputData
	 */
	public N getInputData() {
		return this.inputData;
	}

	/**
	 * @param inputData
	 *            the inputData to set
	 */
	public void setInputData(N inputData) {
		this.inputData = inputData;
	}

	/**
	 * @return the Model
	 */
	public Model<N> getModel() {
		return this.model;
	}

	/**
	 * @param model
	 *            the Model to set
	 */
	public void setModel(Model<N> model) {
		this.model = model;
	}
}
