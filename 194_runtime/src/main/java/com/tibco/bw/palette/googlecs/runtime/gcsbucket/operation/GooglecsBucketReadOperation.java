/*
 * Fetches the metadata of one or more Cloud Storage buckets named in the activity input and
 * returns the buckets it found as an output node. performOperation builds a Storage client from
 * the credentials and the connection resource's project ID. GooglecsReadBucketInputToResource then
 * supplies a map of bucket name to get options and a map of bucket name to user project. Each
 * bucket is fetched in map order, and the results that are not null are collected and passed to
 * GooglecsReadUpsertBucketOutputCreator. Buckets that are missing or fail are logged and left out
 * of the output; nothing in the loop is thrown, and there is no pause between reads.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsbucket.operation;

import com.google.auth.Credentials;
import com.google.cloud.storage.Bucket;
import com.google.cloud.storage.Storage;
import com.google.cloud.storage.Storage.BucketGetOption;
import com.tibco.bw.palette.googlecs.runtime.common.ConnectionUtil;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginFault;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.palette.googlecs.runtime.gcsbucket.GooglecsReadBucketInputToResource;
import com.tibco.bw.palette.googlecs.runtime.gcsbucket.GooglecsReadUpsertBucketOutputCreator;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.googlecs.runtime.GooglecsConnectionResource;

import java.util.ArrayList;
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
public class GooglecsBucketReadOperation<N> {

	private GooglecsConnectionResource sharedResourceobject;

	private N inputData;

	private Model<N> model;

	private ActivityContext<N> activityContext;

	private ProcessingContext<N> processContext;

	private Credentials credentials;

	private Storage storage;

	private ActivityLogger activityLogger;

	public GooglecsBucketReadOperation(N inputData, ActivityContext<N> activityContext,
			ProcessingContext<N> processContext, GooglecsConnectionResource sharedResourceobject,
			Credentials credentials, ActivityLogger activityLogger) {
		super();
		this.sharedResourceobject = sharedResourceobject;
		this.activityContext = activityContext;
		this.inputData = inputData;
		this.processContext = processContext;
		// processContext must not be null, because the model is read from its mutable context
		// here.
		this.model = this.processContext.getMutableContext().getModel();
		this.credentials = credentials;
		this.activityLogger = activityLogger;
	}

	@SuppressWarnings("unchecked")
	public N performOperation() throws GooglecsPluginFault, GooglecsPluginValidationFault {
		N output = null;
		storage = ConnectionUtil.storageOptions().setCredentials(credentials)
				.setProjectId(sharedResourceobject.getProjectID()).build().getService();

		// Only buckets that were actually found go into this list, so buckets that are missing or
		// fail do not appear in the output at all.
		List<Bucket> bucketsList = new ArrayList<Bucket>();

		GooglecsReadBucketInputToResource<N> inputToResource = new GooglecsReadBucketInputToResource<N>(activityLogger,
				activityContext, storage, getInputData(), getModel());
		Object[] bucketsArrayObj = inputToResource.getBuilderInfo();
		// The unchecked casts rely on getBuilderInfo putting the options map at index 0 and the
		// user-project map at index 1.
		Map<String, List<BucketGetOption>> btGetMap = (Map<String, List<BucketGetOption>>) bucketsArrayObj[0];
		Map<String, String> userProjectMap = (Map<String, String>) bucketsArrayObj[1];
		if (btGetMap != null && !btGetMap.isEmpty()) {
			for (Entry<String, List<BucketGetOption>> entry : btGetMap.entrySet()) {
				String bucketName = entry.getKey();
				
				boolean isSuccessful = true;
				Bucket bucket = null;
				try {
					List<BucketGetOption> btList = entry.getValue();
					if (btList != null && !btList.isEmpty()) {
						BucketGetOption[] bucketGetOptions = new BucketGetOption[btList.size()];

						for (int i = 0; i < btList.size(); i++) {
							bucketGetOptions[i] = btList.get(i);
						}
						// Storage.get returns null when the bucket does not exist; that case is
						// handled after the try block.
						bucket = storage.get(bucketName, bucketGetOptions);
					} else {
						bucket = storage.get(bucketName, new BucketGetOption[] {});
					}
				} catch (Exception e) {
					// When the service reports that no user project was provided, the read is
					// retried with only the userProject option taken from userProjectMap. If the
					// retry also fails, the bucket is logged and skipped.
					if (e.getMessage() != null && e.getMessage().contains("but no user project provided")) {
						try {
							bucket = storage.get(bucketName, new BucketGetOption[] {
									BucketGetOption.userProject(userProjectMap.get(bucketName)) });
						} catch (Exception e1) {
							isSuccessful = false;
							Object[] largs = { e1.getMessage() + " Bucket name: " + bucketName };

							if (activityLogger.isErrorEnabled()) {
								activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
							}
						}

					} else {
						isSuccessful = false;
						Object[] largs = { e.getMessage() + " Bucket name: " + bucketName };

						if (activityLogger.isErrorEnabled()) {
							activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
						}
					}
				}
				// A non-null bucket means it was found, either on the first call or on the retry.
				if (bucket != null) {
					bucketsList.add(bucket);
					if (activityLogger.isDebugEnabled() && isSuccessful) {
						Object[] largs = { bucket.getName() };

						activityLogger.debug(GooglecsMessageBundle.DEBUG_BUCKET_READ, largs);

					}
				} else {
					// A null bucket with isSuccessful still true means the call returned null
					// without an error, so the bucket does not exist. When isSuccessful is false,
					// the error was already logged, so it is not logged twice.
					if (isSuccessful) {
						Object[] largs = { "Bucket " + bucketName + " does not exists." };

						if (activityLogger.isErrorEnabled()) {
							activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, largs);
						}
					}
				}

			}
			// The options map is cleared here once the loop ends, so the later clear check finds
			// it empty.
			btGetMap.clear();
		}
		if (activityLogger.isInfoEnabled()) {
			// The logged total is the number of buckets found, not the number requested.
			Object[] largs = { String.valueOf(bucketsList.size()) };
			activityLogger.info(GooglecsMessageBundle.INFO_TOTAL_BUCKETS_READ, largs);

		}
		GooglecsReadUpsertBucketOutputCreator<N> outputGenerator = new GooglecsReadUpsertBucketOutputCreator<N>(
				activityContext, processContext);

		// The output is built from bucketsList before that list is cleared below.
		output = outputGenerator.getReadUpsertOutputElement(bucketsList, true);

		// clean up the objects
		if (!bucketsList.isEmpty())
			bucketsList.clear();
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
