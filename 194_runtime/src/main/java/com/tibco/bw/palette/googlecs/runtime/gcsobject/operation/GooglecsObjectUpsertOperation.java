/*
 * Uploads objects to Google Cloud Storage buckets, creating each missing object and overwriting
 * each existing one, and returns an output node that describes the written blobs. performOperation
 * builds a Storage client from the credentials and project ID. It asks the input helper for a
 * three-slot array and then takes one of three paths: process data per object, one local file per
 * object, or one whole local folder per bucket. Each path looks the object up, writes it with
 * storage.create, and raises the upload or update counter that the closing log lines report. The
 * written blobs collect in the blobList field, which the output creator turns into the result
 * before the list is emptied.
 */
package com.tibco.bw.palette.googlecs.runtime.gcsobject.operation;

import com.google.auth.Credentials;
import com.google.cloud.storage.Blob;
import com.google.cloud.storage.BlobId;
import com.google.cloud.storage.BlobInfo;
import com.google.cloud.storage.Storage;
import com.tibco.bw.palette.googlecs.runtime.common.ConnectionUtil;
import com.tibco.bw.palette.googlecs.model.googlecs.GCSObject;
import com.tibco.bw.palette.googlecs.runtime.GooglecsMessageBundle;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginFault;
import com.tibco.bw.palette.googlecs.runtime.fault.GooglecsPluginValidationFault;
import com.tibco.bw.palette.googlecs.runtime.gcsobject.GooglecsReadUpsertObjectOutputCreator;
import com.tibco.bw.palette.googlecs.runtime.gcsobject.GooglecsUpsertObjectInputToResource;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.sharedresource.googlecs.runtime.GooglecsConnectionResource;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;

/**
 * This class manages the resource object upsert operation.
 *
 * @param <N>
 *            This is a type parameter.
 */
public class GooglecsObjectUpsertOperation<N> {
    private GooglecsConnectionResource sharedResourceobject;
    private N inputData;
    private Model<N> model;
    private ActivityContext<N> activityContext;
    private ProcessingContext<N> processContext;
    private GCSObject activityConfig;
    private Credentials credentials;
    private Storage storage;
    private ActivityLogger activityLogger;
    /**
     * Collects every blob returned by a successful create during one performOperation call,
     * including those written by uploadFolderToGCS; it is passed to the output creator and then
     * cleared.
     */
    private List<Blob> blobList;
    /**
     * Counts objects that did not exist before the write; objectUpdateCounter counts overwritten
     * ones. Both rise only after create returns, so a failed write is counted in neither.
     */
    private long objectUploadCounter = 0;
    private long objectUpdateCounter = 0;

    /**
     * Parameterized Constructor for initializing the Resource Object
     * {@link GooglecsObjectUpsertOperation}
     * 
     * @param inputData
     *            to fetch input schema field value
     * 
     * @param activityConfig
     *            GCSObject object to get the activity configuration
     * @param activityContext
     *            Activity context passed to the input and output helpers
     * @param processContext
     *            ProcessingContext setting the scope
     * @param sharedResourceobject
     *            to get the project ID
     * @param credentials
     *            used to build the storage client
     * @param activityLogger
     *            an Activity logger used for logging purpose
     */
    public GooglecsObjectUpsertOperation(final N inputData, final GCSObject activityConfig,
            final ActivityContext<N> activityContext, final ProcessingContext<N> processContext,
            final GooglecsConnectionResource sharedResourceobject, final Credentials credentials,
            final ActivityLogger activityLogger) {
        this.activityConfig = activityConfig;
        this.sharedResourceobject = sharedResourceobject;
        this.activityContext = activityContext;
        this.inputData = inputData;
        this.processContext = processContext;
        // The model comes from the process context's mutable context. setModel can replace it
        // later, and performOperation reads it through getModel.
        this.model = this.processContext.getMutableContext().getModel();
        this.credentials = credentials;
        this.activityLogger = activityLogger;
    }

    /**
     * This method is used as the business operation for Upload Operation
     * 
     * @return N the output data in xml format.
     * @throws GooglecsPluginFault
     *             as plugin fault
     * @throws GooglecsPluginValidationFault
     *             as plugin validation fault
     */
    public N performOperation() throws GooglecsPluginFault, GooglecsPluginValidationFault {
        N output = null;
        Blob blob = null;

        // The client is built on every call and kept in the field, because uploadFolderToGCS reads
        // that field and so only works after this line has run.
        storage = ConnectionUtil.storageOptions().setCredentials(credentials)
                .setProjectId(sharedResourceobject.getProjectID()).build().getService();

        boolean isUseStreamData = activityConfig.isUseProcessData();
        String uploadType = activityConfig.getUploadType();
        // Passing getInputData and getModel means that values set through the setters before this
        // call are the ones the helper reads.
        GooglecsUpsertObjectInputToResource<N> inputToResource = new GooglecsUpsertObjectInputToResource<N>(
                activityLogger, activityContext, storage, getInputData(), getModel(), isUseStreamData, uploadType);
        // Slot 0 holds either BlobInfo builders or bucket names, slot 1 maps a key to its data
        // source, and slot 2 maps the same key to its target options.
        Object[] objectsArray = inputToResource.getBuilderInfo();
        List<BlobInfo.Builder> objectsList = null;
        List<String> bucketNameList = null;
        Map<String, String> objectDataSourceMap = null;
        Map<String, List<Storage.BlobTargetOption>> btOptionsMap = null;

        // The object-per-entry path serves process data or uploadType "file" in any letter case;
        // every other upload type is handled by the folder branch below. When process data is
        // used, uploadType is never read here.
        if (isUseStreamData || uploadType.toLowerCase().equals("file")) {
            String data = null;

            objectsList = (List<BlobInfo.Builder>) objectsArray[0];
            objectDataSourceMap = (Map<String, String>) objectsArray[1];
            btOptionsMap = (Map<String, List<Storage.BlobTargetOption>>) objectsArray[2];

            // When the builder list is null or empty, blobList is not created here, so the output
            // creator receives whatever the field held before (null on a first call).
            if ((objectsList != null) && (!objectsList.isEmpty())) {
                blobList = new ArrayList<>();

                for (BlobInfo.Builder builder : objectsList) {

                    if (builder != null) {
                        BlobInfo blobInfo = builder.build();
                        String bucketName = blobInfo.getBlobId().getBucket();
                        String objectName = blobInfo.getBlobId().getName();

                        // For bucket "b1" and object "x.txt" the key is "b1_SEP_RATOR_x.txt". It
                        // must match the keys produced by the input helper exactly, or the entry
                        // is skipped.
                        String key = new StringBuilder(bucketName).append("_SEP_RATOR_").append(objectName).toString();

                        // upload the content of the local file mapped to this object
                        if (!isUseStreamData && uploadType.toLowerCase().equals("file")) {
                            // In file mode an object with no mapped path is skipped silently, and
                            // the continue below stops file mode from ever reaching the Base64
                            // path.
                            if (objectDataSourceMap.containsKey(key)) {
                                String filePath = objectDataSourceMap.get(key);

                                // if object not present then create a new object
                                // else update existing object
                                blob = storage.get(bucketName, objectName, new Storage.BlobGetOption[] {});
                                // A missing object is created from the mapped bytes. An existing
                                // one is written over with them and counted as updated.
                                Boolean isFreshObject = (blob == null) ? true : false;

                                try {
                                    // Cleared so that only the blob returned by create, and never
                                    // the one found by the lookup, can reach blobList.
                                    blob = null;
                                    if (isFreshObject) {
                                        if ((btOptionsMap != null) && (!btOptionsMap.isEmpty())
                                                && (btOptionsMap.containsKey(key))) {
                                            List<Storage.BlobTargetOption> bList = btOptionsMap.get(key);
                                            // The option list is copied into an array because
                                            // create takes its target options as varargs.
                                            Storage.BlobTargetOption[] blobTargetOptions = new Storage.BlobTargetOption[bList
                                                    .size()];
                                            for (int i = 0; i < bList.size(); i++) {
                                                blobTargetOptions[i] = bList.get(i);
                                            }
                                            // Files.readAllBytes loads the whole file into memory.
                                            // A missing or unreadable path throws, which the catch
                                            // below logs against this bucket and object before
                                            // moving on.
                                            blob = storage.create(blobInfo, Files.readAllBytes(Paths.get(filePath)),
                                                    blobTargetOptions);
                                        } else {
                                            blob = storage.create(blobInfo, Files.readAllBytes(Paths.get(filePath)),
                                                    new Storage.BlobTargetOption[] {});
                                        }
                                        ++objectUploadCounter;
                                    } else {
                                        if ((btOptionsMap != null) && (!btOptionsMap.isEmpty())
                                                && (btOptionsMap.containsKey(key))) {
                                            List<Storage.BlobTargetOption> bList = btOptionsMap.get(key);
                                            Storage.BlobTargetOption[] blobTargetOptions = new Storage.BlobTargetOption[bList
                                                    .size()];
                                            for (int i = 0; i < bList.size(); i++) {
                                                blobTargetOptions[i] = bList.get(i);
                                            }
                                            blob = storage.create(blobInfo, Files.readAllBytes(Paths.get(filePath)),
                                                    blobTargetOptions);
                                        } else {
                                            blob = storage.create(blobInfo, Files.readAllBytes(Paths.get(filePath)),
                                                    new Storage.BlobTargetOption[] {});
                                        }
                                        ++objectUpdateCounter;
                                    }
                                    if (blob != null) {
                                        blobList.add(blob);
                                    }
                                } catch (Exception e) {
                                    // The error message arguments are bucket, object and exception
                                    // message, and the loop then continues with the next builder.
                                    Object largs[] = new Object[] { bucketName, objectName, e.getMessage() };

                                    if (activityLogger.isErrorEnabled()) {
                                        activityLogger.error(GooglecsMessageBundle.FAILED_TO_UPLOAD_OBJECTS, largs);
                                    }
                                }
                            }
                            continue;
                        }

                        // For process data, an object whose key has no entry in the source map is
                        // skipped without a log line.
                        if (objectDataSourceMap.containsKey(key)) {

                            data = objectDataSourceMap.get(key);
                        } else {
                            continue;
                        }

                        byte[] byteArrayData = null;

                        try {
                            // The string is first tried as Base64. For example, "aGk=" becomes the
                            // two bytes of "hi", while "hello world" contains a space, fails to
                            // decode, and is stored as its UTF-8 bytes. Any text that happens to
                            // be valid Base64, such as "abcd", is decoded rather than stored as
                            // typed.
                            byteArrayData = Base64.getDecoder().decode(data);
                        } catch (IllegalArgumentException e) {
                            try {
                                byteArrayData = data.getBytes("UTF-8");
                            } catch (UnsupportedEncodingException e1) {

                                if (activityLogger.isErrorEnabled()) {
                                    activityLogger.error(GooglecsMessageBundle.UNSUPPORTED_ENCODING_ERROR);
                                }
                                // The encoding failure skips only this object; the loop goes on to
                                // the next builder.
                                continue;
                            }
                        }

                        // if object not present then create a new object
                        // else update existing object
                        blob = storage.get(bucketName, objectName, new Storage.BlobGetOption[] {});
                        // As in file mode, the lookup is outside the try, so an exception from
                        // storage.get here is not caught per object.
                        Boolean isFreshObject = (blob == null) ? true : false;

                        try {
                            blob = null;
                            if (isFreshObject) {
                                if ((btOptionsMap != null) && (!btOptionsMap.isEmpty())
                                        && (btOptionsMap.containsKey(key))) {
                                    List<Storage.BlobTargetOption> bList = btOptionsMap.get(key);
                                    Storage.BlobTargetOption[] blobTargetOptions = new Storage.BlobTargetOption[bList
                                            .size()];
                                    for (int i = 0; i < bList.size(); i++) {
                                        blobTargetOptions[i] = bList.get(i);
                                    }
                                    // The decoded bytes are sent in a single request, and the
                                    // result replaces the null set just above.
                                    blob = storage.create(blobInfo, byteArrayData, blobTargetOptions);
                                } else {
                                    blob = storage.create(blobInfo, byteArrayData, new Storage.BlobTargetOption[] {});
                                }
                                ++objectUploadCounter;
                            } else {
                                if ((btOptionsMap != null) && (!btOptionsMap.isEmpty())
                                        && (btOptionsMap.containsKey(key))) {
                                    List<Storage.BlobTargetOption> bList = btOptionsMap.get(key);
                                    Storage.BlobTargetOption[] blobTargetOptions = new Storage.BlobTargetOption[bList
                                            .size()];
                                    for (int i = 0; i < bList.size(); i++) {
                                        blobTargetOptions[i] = bList.get(i);
                                    }
                                    blob = storage.create(blobInfo, byteArrayData, blobTargetOptions);
                                } else {
                                    blob = storage.create(blobInfo, byteArrayData, new Storage.BlobTargetOption[] {});
                                }
                                ++objectUpdateCounter;
                            }
                            if (blob != null) {
                                blobList.add(blob);
                            }
                        } catch (Exception e) {
                            // A failed write is logged and the loop continues, so one bad object
                            // does not stop the rest of the batch.
                            Object largs[] = new Object[] { bucketName, objectName, e.getMessage() };

                            if (activityLogger.isErrorEnabled()) {
                                activityLogger.error(GooglecsMessageBundle.FAILED_TO_UPLOAD_OBJECTS, largs);
                            }
                        }

                    }

                }
            }

        } else {
            // In folder mode slot 0 holds bucket names, and both maps are keyed by bucket name
            // alone, each bucket mapping to one local folder path.
            String filePath = null;
            blobList = new ArrayList<>();
            bucketNameList = (List<String>) objectsArray[0];
            objectDataSourceMap = (Map<String, String>) objectsArray[1];
            btOptionsMap = (Map<String, List<Storage.BlobTargetOption>>) objectsArray[2];
            // A bucket that has no folder in the map is skipped. A bucket listed twice is uploaded
            // twice, and the second pass counts its objects as updates.
            for (String bucketName : bucketNameList) {
                if (objectDataSourceMap.containsKey(bucketName)) {
                    // This stays null when the bucket has no options; uploadFolderToGCS then falls
                    // back to an empty option array.
                    Storage.BlobTargetOption[] blobTargetOptions = null;

                    if ((btOptionsMap != null) && (!btOptionsMap.isEmpty()) && (btOptionsMap.containsKey(bucketName))) {
                        List<Storage.BlobTargetOption> bList = btOptionsMap.get(bucketName);
                        blobTargetOptions = new Storage.BlobTargetOption[bList.size()];
                        for (int i = 0; i < bList.size(); i++) {
                            blobTargetOptions[i] = bList.get(i);
                        }
                    }

                    filePath = objectDataSourceMap.get(bucketName);
                    // Passing false and null keeps top-level files named by their file name alone;
                    // prefixes are added only for sub folders.
                    uploadFolderToGCS(bucketName, blobList, filePath, blobTargetOptions, false, null);
                }
            }
        }

        GooglecsReadUpsertObjectOutputCreator<N> outputGenerator = new GooglecsReadUpsertObjectOutputCreator<N>(
                activityLogger, activityContext, processContext);
        // The output node is built before the list is cleared, so it reflects every blob written
        // in this call.
        output = outputGenerator.getUpsertOutputElementFromList(blobList);

        if (blobList != null) {
            if (activityLogger.isInfoEnabled()) {
                activityLogger.info(GooglecsMessageBundle.INFO_TOTAL_OBJECTS_UPLOAD,
                        new Object[] { objectUploadCounter });
            }

            if (activityLogger.isInfoEnabled()) {
                activityLogger.info(GooglecsMessageBundle.INFO_TOTAL_OBJECTS_UPDATED,
                        new Object[] { objectUpdateCounter });
            }
            // The field is emptied once the output exists, so the next call starts from an empty
            // or freshly created list.
            blobList.clear();
        }

        return output;
    }

    /**
     * This method uploads the files of a local folder, including its sub
     * folders, to the given bucket.
     * 
     * @param bucketName
     *            bucket Name
     * @param blobList
     *            list collecting the uploaded blobs
     * @param folderPath
     *            path for folder
     * @param blobTargetOptions
     *            the target option of blob
     * @param isFolderNameAppendNeeded
     *            is folder name append needed
     * @param appender
     *            appender value.
     */
    private void uploadFolderToGCS(String bucketName, List<Blob> blobList, String folderPath,
            Storage.BlobTargetOption[] blobTargetOptions, boolean isFolderNameAppendNeeded, String appender) {

        String filePath = null;
        String fileName = null;
        BlobId blobId = null;
        BlobInfo blobInfo = null;
        String blobName = null;
        String ogFolderPath = null;
        Blob blob = null;
        // listFiles returns null when the path is not a directory or cannot be read, so either
        // case, like a missing path, takes the error branch. An empty folder uploads nothing and
        // logs nothing.
        File folder = new File(folderPath);
        File[] listOfFiles = folder.listFiles();
        if (folder.exists() && listOfFiles != null) {
            for (File file : listOfFiles) {
                if (file.isFile()) {
                    filePath = null;
                    blobName = file.getName();
                    // The local path uses the operating system separator, while the object name
                    // built below always uses "/".
                    filePath = getNewFileFolderPath(folderPath, blobName);
                    blob = null;

                    // For a local folder "/in" holding "sub/b.txt", the recursive call receives
                    // appender "sub", so the object name becomes "sub/b.txt".
                    if (isFolderNameAppendNeeded) {
                        blobName = new StringBuilder(appender).append("/").append(blobName).toString();
                    }

                    // The BlobInfo carries only bucket and name, so no content type or metadata is
                    // set on folder uploads.
                    blobId = BlobId.of(bucketName, blobName);
                    blobInfo = BlobInfo.newBuilder(blobId).build();


                    // if object not present then create a new object
                    // else update existing object
                    blob = storage.get(bucketName, blobName, new Storage.BlobGetOption[] {});
                    // The lookup is outside the try, so an exception from storage.get ends the
                    // whole folder walk and leaves performOperation.
                    Boolean isFreshObject = (blob == null) ? true : false;

                    try {
                        blob = null;
                        if (isFreshObject) {
                            // Null means no options were configured for this bucket, and an empty
                            // array is used instead.
                            if (blobTargetOptions != null) {
                                blob = storage.create(blobInfo, Files.readAllBytes(Paths.get(filePath)),
                                        blobTargetOptions);
                            } else {
                                blob = storage.create(blobInfo, Files.readAllBytes(Paths.get(filePath)),
                                        new Storage.BlobTargetOption[] {});
                            }
                            ++objectUploadCounter;
                        } else {
                            if (blobTargetOptions != null) {
                                blob = storage.create(blobInfo, Files.readAllBytes(Paths.get(filePath)),
                                        blobTargetOptions);
                            } else {
                                blob = storage.create(blobInfo, Files.readAllBytes(Paths.get(filePath)),
                                        new Storage.BlobTargetOption[] {});
                            }
                            // Existing objects are overwritten by the same create call and counted
                            // as updates rather than uploads.
                            ++objectUpdateCounter;
                        }
                        if (blob != null) {
                            blobList.add(blob);
                        }
                    } catch (Exception e) {
                        // The error log names the full object name, including any folder prefix,
                        // so the failing nested file can be identified.
                        Object largs[] = new Object[] { bucketName, blobName, e.getMessage() };

                        if (activityLogger.isErrorEnabled()) {
                            activityLogger.error(GooglecsMessageBundle.FAILED_TO_UPLOAD_OBJECTS, largs);
                        }
                    }
                } else if (file.isDirectory()) {

                    fileName = file.getName();
                    ogFolderPath = folderPath;
                    // The parameter is reused to hold the child path; ogFolderPath keeps the
                    // parent so the restore on the following lines can undo it.
                    folderPath = getNewFileFolderPath(folderPath, fileName);
                    // The prefix grows by one level per recursion. For example,
                    // "/in/sub/deeper/c.txt" gives appender "sub", then "sub/deeper", and finally
                    // the object name "sub/deeper/c.txt".
                    if (appender != null) {
                        fileName = appender + "/" + fileName;
                    }

                    uploadFolderToGCS(bucketName, blobList, folderPath, blobTargetOptions, true, fileName);
                    // Restoring the parent path is required; without it, the files and folders
                    // that follow this one in the listing would be resolved under the child
                    // folder.
                    folderPath = ogFolderPath;
                }
            }
        } else {

            if (activityLogger.isErrorEnabled()) {
                activityLogger.error(GooglecsMessageBundle.FOLDER_PATH_NOT_EXISTS);
            }
        }
    }

    /**
     * Appends a file or folder name to a path using the separator of the
     * current operating system.
     * 
     * @param oldPath
     *            old path for folder
     * @param appender
     *            appender value.
     * @return oldPath the path of folder
     */
    private String getNewFileFolderPath(String oldPath, String appender) {
        // The separator is chosen from the os.name system property, compared case-insensitively
        // against "windows".
        String osName = System.getProperty("os.name");

        if (osName.toLowerCase().contains("windows")) {
            // On Windows, "C:\in" plus "a.txt" gives "C:\in\a.txt"; on any other system, "/in"
            // plus "a.txt" gives "/in/a.txt". No check is made for a trailing separator already
            // present on oldPath.
            oldPath = oldPath + "\\" + appender;
        } else {
            oldPath = oldPath + "/" + appender;
        }

        return oldPath;
    }

    /**
     * Getter method for input data
     * 
     * @return inputData
     */
    public N getInputData() {
        // performOperation reads the input through this getter, so a value set with setInputData
        // before that call is the one used.
        return inputData;
    }

    /**
     * Setter method for input data
     * 
     * @param inputData
     *            N parameter used for declaration
     */
    public void setInputData(final N inputData) {
        // Replacing the input only affects operations started after this call, since
        // performOperation reads it afresh on each run.
        this.inputData = inputData;
    }

    /**
     * Getter method for model
     * 
     * @return model
     */
    public Model<N> getModel() {
        // Returns the model taken from the process context in the constructor unless setModel has
        // replaced it.
        return model;
    }

    /**
     * Setter method for model
     * 
     * @param model
     *            Model of genxdm
     */
    public void setModel(final Model<N> model) {
        // A model set here is handed to the input helper on the next performOperation call.
        this.model = model;
    }

}
