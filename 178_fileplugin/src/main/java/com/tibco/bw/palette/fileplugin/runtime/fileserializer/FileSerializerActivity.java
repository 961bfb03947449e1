/*
 * Runs the File Serializer activity, which writes input data to a file. init reads the configured
 * fields, builds the write schema from the shared resource and validates the two, unless the
 * BW_EDITION environment variable is "ipaas". It then creates one WriteFileHandler and, depending
 * on configuration, starts a close-file timer and a sequence-number progress file. All four fields
 * are set once in init and then shared by every execute call and by destroy. execute reads the
 * input against the schema, renders it to text and hands it to the handler. destroy stops the
 * timer before it closes the file.
 */
package com.tibco.bw.palette.fileplugin.runtime.fileserializer;

import com.tibco.bw.palette.fileplugin.model.fileplugin.FileSerializer;
import com.tibco.bw.palette.fileplugin.runtime.FilePluginLoggingHelper;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault.FileSerializerActivityLifecycleFault;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault.FileSerializerException;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.fault.FileSerializerFault;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.input.InputData;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.input.ReadInputData;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.processer.CloseFileTask;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.processer.CloseFileTimer;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.processer.InputDataProcessor;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.processer.WriteFileHandler;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.schema.WriteSchema;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.ActivityUI;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.AppendType;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.UIFields;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.ui.WipCreationMode;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.util.SRToWriteSchemaConverter;
import com.tibco.bw.palette.fileplugin.runtime.fileserializer.validation.Validator;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivity;
import com.tibco.bw.runtime.AsyncActivityCompletionNotifier;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.SerializableXMLDocument;
import com.tibco.bw.sharedresource.fileplugin.runtime.FilesConfigurationResource;

import java.io.Serializable;
import java.util.concurrent.TimeUnit;

import static com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle.FILE_PARSER_INFO_MSG;
import static com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle.FILE_SERIALIZER_EVENTS;
import static com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle.FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG;
import static com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle.FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG;
import static com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle.FILE_SERIALIZER_TIMER_ERROR_MSG;
import static com.tibco.bw.palette.fileplugin.runtime.FilePluginMessageBundle.FILE_SERIALIZER_UNKNOWN_ERROR;

/**
 * An instance of this class is responsible for running the FileSerializer
 * runtime logic i.e FileSerializer interaction.
 * 
 */

public class FileSerializerActivity<N> extends AsyncActivity<N> {

    /**
     * Activity configuration injected by the runtime; init reads it once into uiFields.
     */
    @Property
    public FileSerializer activityConfig;

    /**
     * Shared schema resource injected under the property name "sharedSchemaResource"; the schema
     * name from uiFields selects the schema within it.
     */
    @Property(name = "sharedSchemaResource")
    public FilesConfigurationResource sharedResourceobject;

    private UIFields uiFields;

    /**
     * Schema built in init and reused by every execute call for reading input and rendering
     * output.
     */
    private WriteSchema writeSchema;

    /**
     * Single handler shared by execute, the timer task and destroy, so all writes go to the same
     * open file.
     */
    private WriteFileHandler writeFileHandler;

    /**
     * Stays null unless WIP creation mode is timer; destroy checks for null before stopping it.
     */
    private CloseFileTimer closeFileTimer;

    @Override
    public void init() throws ActivityLifecycleFault {

        try {

            // The static logger must be set first, because the trace calls below and the helper
            // methods use FilePluginLoggingHelper.activityLogger.
            FilePluginLoggingHelper.setActivityLogger(getActivityLogger());
            FilePluginLoggingHelper.activityLogger.trace(FILE_SERIALIZER_EVENTS,
                    "Initializing activity");

            ActivityUI activityUI = new ActivityUI(activityConfig);
            uiFields = activityUI.readUIFields();

            writeSchema = SRToWriteSchemaConverter.getWriteSchema(
                    sharedResourceobject, uiFields.getSchemaName());

            // validate user inputs
            Validator validator = new Validator(uiFields, writeSchema);
            if ("ipaas".equals(System.getenv("BW_EDITION"))) {
	     	 FilePluginLoggingHelper.activityLogger.info(FILE_PARSER_INFO_MSG,
	     			 "Skipping validation");
	     } else {
	    	 FilePluginLoggingHelper.activityLogger.info(FILE_PARSER_INFO_MSG,
	    			 "Executing validation");
                 // Runs only outside the ipaas edition; a failure here surfaces as a
                 // FileSerializerException and becomes a lifecycle fault below.
                 validator.validate();
	     }

            // Must be created before initTimer and initProgressFile, because both pass this
            // handler on or call it.
            writeFileHandler = new WriteFileHandler(uiFields);

            // Init timer if required
            initTimer();

            // init progress file if required
            initProgressFile();

            FilePluginLoggingHelper.activityLogger.trace(FILE_SERIALIZER_EVENTS,
                    "Initialization of activity is successful");

        } catch (FileSerializerException fse) {
            // Keeps the error code, message and cause of known serializer errors instead of
            // reporting them as unknown.
            throw new FileSerializerActivityLifecycleFault(
                    fse.getErrorCode(), fse.getMessage(), fse.getCause());

        } catch (Exception e) {

            // Any other failure is logged and reported with the generic unknown-error code, naming
            // the activity and process, and the original exception is kept as the cause.
            Object[] args = { getActivityContext().getActivityName(),
                    getActivityContext().getProcessName() };
            String errorCode = String.valueOf(FILE_SERIALIZER_UNKNOWN_ERROR
                    .getErrorCode());

            getActivityLogger().error(FILE_SERIALIZER_UNKNOWN_ERROR, args);

            throw new FileSerializerActivityLifecycleFault(errorCode,
                    FILE_SERIALIZER_UNKNOWN_ERROR.format(args), e);
        }

    }

    @Override
    public void execute(N input, ProcessContext<N> processContext,
            AsyncActivityController asyncActivityController)
            throws ActivityFault {

        try {

            // Marks the job pending and gets the notifier that completes it; all the work below
            // still runs on this call's thread before setReady.
            AsyncActivityCompletionNotifier notifier = asyncActivityController
                    .setPending(0L);

            ReadInputData<N> readInputData = new ReadInputData<>(input,
                    processContext, writeSchema);
            InputData inputData = readInputData.readInputData();

            InputDataProcessor inputDataProcessor = new InputDataProcessor(
                    uiFields, writeSchema, inputData);
            // Turns the read input into the full text to write, using the configured fields and
            // schema.
            String fileContent = inputDataProcessor.processInputData();

            writeFileHandler.writeToFile(fileContent);

            // The activity produces no output data, so the ready result wraps a null document.
            final SerializableXMLDocument<N> wrapper = new SerializableXMLDocument<N>(
                    processContext.getXMLProcessingContext(), null);
            notifier.setReady(wrapper);

        } catch (FileSerializerException fse) {
            // Unlike init, execute faults carry only the code and message, not the cause.
            throw new FileSerializerFault(getActivityContext(),
                    fse.getErrorCode(), fse.getMessage());

        } catch (Exception e) {

            Object[] args = { getActivityContext().getActivityName(),
                    getActivityContext().getProcessName() };
            String errorCode = String.valueOf(FILE_SERIALIZER_UNKNOWN_ERROR
                    .getErrorCode());

            getActivityLogger().error(FILE_SERIALIZER_UNKNOWN_ERROR, args);

            throw new FileSerializerFault(getActivityContext(), errorCode,
                    FILE_SERIALIZER_UNKNOWN_ERROR.format(args));
        }

    }

    @Override
    public N postExecute(Serializable serLable, ProcessContext<N> ctx) {
        // Returns null because the activity has no output element.
        return null;
    }

    @Override
    public void cancel(ProcessContext<N> arg0) {
        // Do nothing
    }

    @Override
    public void destroy() {

        // The timer is stopped first, so its scheduled close task cannot act on the handler while
        // the handler is being closed here.
        if (closeFileTimer != null) {
            closeFileTimer.stopTimer();
        }

        if (writeFileHandler != null) {
            try {
                // A close error is only logged, so super.destroy still runs.
                writeFileHandler.closeFile(true);
            } catch (FileSerializerException e) {
                Object[] args = { "Error occurred while flushing data to file on activity shutdown"};
                FilePluginLoggingHelper.activityLogger.error(
                        FILE_SERIALIZER_FILE_OPERATION_ERROR_MSG, args);
            }
        }
        super.destroy();
    }

    /**
     * Initialize timer if WIP creation mode is selected as timer
     * 
     * @throws FileSerializerException
     */
    private void initTimer() throws FileSerializerException {

        // Compared case-insensitively, so any casing of the timer description enables the timer.
        if (WipCreationMode.TIMER.getDescription().equalsIgnoreCase(
                uiFields.getWipCreationMode())) {

            FilePluginLoggingHelper.activityLogger.trace(FILE_SERIALIZER_EVENTS,
                    "As WIP creation mode is selected as timer, so starting timer");

            try {

                // The configured elapsed time is read in minutes; a value of 5 means the close
                // task is scheduled on a 5-minute basis.
                closeFileTimer = new CloseFileTimer(TimeUnit.MINUTES,
                        uiFields.getCloseFileAfterElapsedTime());

                closeFileTimer.startTimer(new CloseFileTask(writeFileHandler));

            } catch (Exception e) {
                Object[] args = { "Error occurred while starting timer" };
                FilePluginLoggingHelper.activityLogger.error(
                        FILE_SERIALIZER_TIMER_ERROR_MSG, args);
                // Any timer failure is reduced to the timer error code with a fixed message; the
                // original exception is not attached.
                throw new FileSerializerException(FILE_SERIALIZER_TIMER_ERROR_MSG
                        .getErrorCode(), FILE_SERIALIZER_TIMER_ERROR_MSG
                        .format(args));
            }

            FilePluginLoggingHelper.activityLogger.trace(FILE_SERIALIZER_EVENTS,
                    "Timer started successfully");
        }
    }

    /**
     * Init progress file if "Append type" is selected as "Sequence Number"
     * 
     * @throws FileSerializerException
     */
    private void initProgressFile() throws FileSerializerException {

        // The progress file is needed only when the append type is sequence number, matched
        // case-insensitively.
        if (AppendType.SEQUENCE_NUMBER.getDescription().equalsIgnoreCase(
                uiFields.getAppendType())) {

            FilePluginLoggingHelper.activityLogger
                    .trace(FILE_SERIALIZER_EVENTS,
                            "As \"Append Type\" is selected as \"Sequence Number\", so initializing progress file");

            try {

                // The progress file name is derived from the activity context.
                String progressFileName = writeFileHandler
                        .getProgressFileName(getActivityContext());
                writeFileHandler.initProgressFile(progressFileName);

            } catch (FileSerializerException fse) {
                // Rethrow with the same error code and message
                throw new FileSerializerException(Integer.parseInt(fse
                        .getErrorCode()), fse.getMessage());
            } catch (Exception e) {
                // Unexpected failures map to the progress-file error code with a fixed message,
                // and the cause is not kept.
                Object[] args = { "Error occurred while initializing progress file" };
                FilePluginLoggingHelper.activityLogger
                        .error(FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG, args);
                throw new FileSerializerException(
                        FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.getErrorCode(),
                        FILE_SERIALIZER_PROGRESS_FILE_ERROR_MSG.format(args));
            }

            FilePluginLoggingHelper.activityLogger.trace(FILE_SERIALIZER_EVENTS,
                    "Initialization of progress file is successful");
        }

    }
}
