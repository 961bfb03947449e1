package com.tibco.bw.palette.googlecs.runtime.gcsobject.operation;

import com.google.auth.Credentials;
import com.google.cloud.storage.BlobId;
import com.google.cloud.storage.Storage;
import com.tibco.bw.palette.googlecs.runtime.common.ConnectionUtil;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginFault;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.palette.googlecs.runtime.gcsobject.GooglecsDeleteObjectInputToResource;
import com.tibco.bw.palette.googlecs.runtime.gcsobject.GooglecsDeleteObjectOutputCreator;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.googlecs.runtime.GooglecsConnectionResource;

import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * <b>GooglecsObjectDeleteOperation </b>: This class is responsible for
 * GooglecsObject delete operation.
 */
public class GooglecsObjectDeleteOperation<N> {

	private GooglecsConnectionResource sharedResourceobject;
	private N inputData;
	private Model<N> model;
	private ActivityContext<N> activityContext;
	private ProcessingContext<N> processContext;
	private Credentials credentials;
	private Storage storage;
	private ActivityLogger activityLogger;
	private boolean isBatchRequest;

	/**
	 * Constructor for GooglecsObjectDeleteOperation
	 * 
	 * @param isBatchRequest
	 *            It is required to identify if this is a batch request
	 *            operation (delete multiple object from same bucket) or a non
	 *            batch request operation (delete one or multiple object from
	 *            one/more buckets).
	 * @param inputData
	 *            It contains the input document of the activity.
	 * @param activityContext
	 *            The context in which activity is executed.
	 * @param processContext
	 *            The context in which the process is being executed, this helps
	 *            to get the process Data.
	 * @param sharedResourceobject
	 *            Bean class that contains connection level information.
	 * @param credentials
	 *            Access credentials used to connect with Google cloud storage.
	 * @param activityLogger
	 *            The ActivityLogger is used to write the information.
	 */
	public GooglecsObjectDeleteOperation(boolean isBatchRequest, N inputData, ActivityContext<N> activityContext,
			ProcessingContext<N> processContext, GooglecsConnectionResource sharedResourceobject,
			Credentials credentials, ActivityLogger activityLogger) {
		super();
		this.isBatchRequest = isBatchRequest;
		this.sharedResourceobject = sharedResourceobject;
		this.activityContext = activityContext;
		this.inputData = inputData;
		this.processContext = processContext;
		// The model comes from the process context, so processContext must not be null.
		this.model = this.processContext.getMutableContext().getModel();
		this.credentials = credentials;
		this.activityLogger = activityLogger;
	}

	/**
	 * Method used to perform delete operation on google cloud PlugIn.
	 * 
	 * @return output data of type N depending upon activity flow.
	 */
	@SuppressWarnings("unchecked")
	public N performOperation() throws GooglecsPluginFault, GooglecsPluginValidationFault {
		N output = null;
		boolean isMultipleBuckets = false;

		// A new Storage client is built on each call, using the given credentials and the project
		// ID of the connection resource.
		this.storage = ConnectionUtil.storageOptions().setCredentials(credentials)
				.setProjectId(this.sharedResourceobject.getProjectID()).build().getService();

		GooglecsDeleteObjectInputToResource<N> inputToResource = new GooglecsDeleteObjectInputToResource<N>(
				this.activityLogger, this.activityContext, this.storage, this.getInputData(), this.getModel(),
				this.isBatchRequest);

		Object[] bucketsArrayObj = inputToResource.getBuilderInfo();

		// *****************BATCH REQUEST**************************//

		if (this.isBatchRequest) {
			// In a batch request the builder info holds the bucket name at index 0 and the object
			// names at index 1.
			String bucketName = (String) bucketsArrayObj[0];
			List<String> objectNameList = (List<String>) bucketsArrayObj[1];

			List<BlobId> blobIds = new LinkedList<BlobId>();
			for (String blobName : objectNameList) {
				blobIds.add(BlobId.of(bucketName, blobName));
			}

			List<Boolean> deleted = null;

			// delete
			deleted = this.storage.delete(blobIds);

			// The list holds one Boolean per BlobId, in the order of objectNameList, and only true
			// values count as deleted.
			long count = deleted.parallelStream().filter(p -> p).count();
			if (this.activityLogger.isInfoEnabled()) {
				Object larg[] = new Object[] { String.valueOf(count) };
				this.activityLogger.info(GooglecsMessageBundle.INFO_TOTAL_OBJECTS_DELETED, larg);
			}

			GooglecsDeleteObjectOutputCreator<N> outputGenerator = new GooglecsDeleteObjectOutputCreator<N>(
					activityContext, processContext);
			output = outputGenerator.getDeleteOutputElementForBatch(bucketName, objectNameList, deleted);
			return output;
		}

		// *****************NON BATCH REQUEST**************************//

		// variable declared to get total count of successful object deletion
		long successfulBlobDeleteCounter = 0;

		// Map<"bucketName_SEP_RATOR_objectName", "isDeleted">
		Map<String, Boolean> bucketMap = new LinkedHashMap<String, Boolean>();
		// In a non batch request index 0 maps each key to its blob source options and index 1 maps
		// bucket names to userProject values.
		Map<String, List<Storage.BlobSourceOption>> btGetMap = (Map<String, List<Storage.BlobSourceOption>>) bucketsArrayObj[0];

		Map<String, String> userProjectMap = (Map<String, String>) bucketsArrayObj[1];

		// With no entries the output stays null and null is returned.
		if (btGetMap == null || btGetMap.isEmpty()) {
			// No input document so no data to handle.
		} else {
			for (Map.Entry<String, List<Storage.BlobSourceOption>> entry : btGetMap.entrySet()) {

				String key = entry.getKey();
				// Keys have the form "bucket_SEP_RATOR_object", so "b1_SEP_RATOR_a.txt" gives
				// bucket "b1" and object "a.txt"; only the first two parts of the split are used.
				String[] arr = key.split("_SEP_RATOR_");

				String bucketName = arr[0];
				String objectName = arr[1];

				// This is true whenever there is more than one entry, even if every entry names
				// the same bucket, so each delete is then followed by a pause.
				if (btGetMap.size() > 1)
					isMultipleBuckets = true;

				boolean isSuccessful = true;
				try {
					List<Storage.BlobSourceOption> bsList = entry.getValue();

					BlobId blobId = BlobId.of(bucketName, objectName);

					// With no blob source options the plain delete is used.
					if (bsList == null || bsList.isEmpty()) {

						isSuccessful = this.storage.delete(blobId);
					} else {

						Storage.BlobSourceOption[] blobSourceOptions = new Storage.BlobSourceOption[bsList.size()];
						for (int i = 0; i < bsList.size(); i++)
							blobSourceOptions[i] = bsList.get(i);

						isSuccessful = this.storage.delete(blobId, blobSourceOptions);
					}

					// A false result is logged as a missing object, but is still recorded as a
					// failed delete.
					if (!isSuccessful) {
						Object larg[] = new Object[] { objectName, bucketName,
								"The Object " + objectName + " does not exists." };
						if (this.activityLogger.isErrorEnabled())
							this.activityLogger.error(GooglecsMessageBundle.FAILED_TO_DELETE_OBJECT, larg);
					}

					if (isMultipleBuckets) {
						try {
							// A two second pause follows every delete while there are several
							// entries, so three entries take at least six seconds.
							Thread.sleep(2 * 1000l);
						} catch (InterruptedException e) {
							Thread.currentThread().interrupt();
							Object larg[] = new Object[] { e.getMessage() };
							if (this.activityLogger.isErrorEnabled())
								this.activityLogger.error(GooglecsMessageBundle.OPERATION_INTERVAL_INTERRUPTION_ERROR,
										larg);

							throw new GooglecsPluginFault(activityContext,
									String.valueOf(GooglecsMessageBundle.OPERATION_INTERVAL_INTERRUPTION_ERROR.getErrorCode()),
									GooglecsMessageBundle.OPERATION_INTERVAL_INTERRUPTION_ERROR.format());
						}
					}
				} catch (GooglecsPluginFault e) {
					throw e;
				} catch (Exception e) {
					// Only this message triggers one retry that passes the bucket's userProject
					// together with the blob source options from the input.
					if (e.getMessage() != null && e.getMessage().contains("but no user project provided")) {
						try {
							// With no userProject for this bucket, the entry is logged and
							// recorded as not deleted.
							if (userProjectMap.get(bucketName) == null)
								throw new Exception("userProject is empty in input tab.");

							BlobId blobId = BlobId.of(bucketName, objectName);
							List<Storage.BlobSourceOption> retryOptions = new LinkedList<Storage.BlobSourceOption>();
							if (entry.getValue() != null)
								retryOptions.addAll(entry.getValue());
							retryOptions.add(Storage.BlobSourceOption.userProject(userProjectMap.get(bucketName)));
							isSuccessful = this.storage.delete(blobId,
									retryOptions.toArray(new Storage.BlobSourceOption[0]));
						} catch (Exception e1) {
							isSuccessful = false;
							Object larg[] = new Object[] {
									e1.getMessage() + " Bucket name: " + bucketName};
							if (this.activityLogger.isErrorEnabled())
								this.activityLogger.error(GooglecsMessageBundle.OPERATION_ERROR, larg);
						}
					} else {
						isSuccessful = false;
						Object larg[] = new Object[] { objectName, bucketName, e.getMessage() };
						if (this.activityLogger.isErrorEnabled())
							this.activityLogger.error(GooglecsMessageBundle.FAILED_TO_DELETE_OBJECT, larg);
					}
				}

				// Every key is recorded, whether or not it succeeded, so the output has one entry
				// per input object.
				bucketMap.put(key, isSuccessful); // Store Delete status

				if (isSuccessful)
					successfulBlobDeleteCounter++;

				if (this.activityLogger.isDebugEnabled() && isSuccessful) {
					Object larg[] = new Object[] { objectName, bucketName };
					this.activityLogger.debug(GooglecsMessageBundle.DEBUG_OBJECT_DELETED, larg);
				}
			}

			GooglecsDeleteObjectOutputCreator<N> outputGenerator = new GooglecsDeleteObjectOutputCreator<N>(
					activityContext, processContext);
			output = outputGenerator.getDeleteOutputElementForNonBatch(bucketMap);

			// Clear local variables
			if (!bucketMap.isEmpty())
				bucketMap.clear();

			if (btGetMap != null && !btGetMap.isEmpty())
				btGetMap.clear();

			if (userProjectMap != null && !userProjectMap.isEmpty())
				userProjectMap.clear();

			if (this.activityLogger.isInfoEnabled()) {
				Object larg[] = new Object[] { String.valueOf(successfulBlobDeleteCounter) };
				this.activityLogger.info(GooglecsMessageBundle.INFO_TOTAL_OBJECTS_DELETED, larg);
			}
		}

		return output;
	}

	/**
	 * Returns the input element data.
	 * 
	 * @return inputData.
	 */
	public N getInputData() {
		return inputData;
	}

	/**
	 * Sets the input element data.
	 * 
	 * @param inputData
	 *            inputData.
	 */
	public void setInputData(N inputData) {
		this.inputData = inputData;
	}

	/**
	 * Returns the Model
	 * 
	 * @return model.
	 */
	public Model<N> getModel() {
		return model;
	}

	/**
	 * Sets the Model
	 * 
	 * @param model
	 *            model.
	 */
	public void setModel(Model<N> model) {
		this.model = model;
	}

}
