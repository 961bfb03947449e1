/*
 * Runs an event source that watches PI AF attributes and publishes their changes into the process
 * as structured XML. customizeInit first checks the shared connection resource and copies its AF
 * server settings into serverParams through initServerInfo. It then gathers attribute queries in
 * one of three ways (a bulk wildcard search, a configured attribute list, or a CSV file) and
 * stores them, with the polling interval, in pubAttributeEventInput. customizeStart hands
 * serverParams and that input to a PubAttributeEventTask run by a Timer. buildStructuredOutput
 * turns one native change record into the output document, so init must complete before start.
 */
package com.tibco.bw.palette.pi.runtime;

import com.sun.jna.StringArray;
import com.sun.jna.Structure;
import com.tibco.bw.palette.pi.faults.PIActivityLifeCycleFault;
import com.tibco.bw.palette.pi.model.pi.AttributeEventChanges;
import com.tibco.bw.palette.pi.model.pi.AttributeName;
import com.tibco.bw.palette.pi.util.PubAttributeEventTask;
import com.tibco.bw.palette.pi.util.RuntimeLogUtil;
import com.tibco.bw.palette.pi.util.Util;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.EventSource;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.sharedresource.pi.model.structs.BulkAttributeOutput;
import com.tibco.bw.sharedresource.pi.model.structs.PubAttributeEventInput;
import com.tibco.bw.sharedresource.pi.model.structs.PubAttributeEventOutput;
import com.tibco.bw.sharedresource.pi.model.util.PINative;
import com.tibco.bw.sharedresource.pi.model.util.PIServerInfo;
import com.tibco.bw.sharedresource.pi.model.util.StringByReference;
import com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.nio.file.StandardOpenOption;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.UUID;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * Event source parameterised by the XML node type N; the lifecycle hooks from BaseEventSource run
 * in the order init, start, stop, destroy, and start relies on the fields that init fills.
 */
public class AFAttributeEventListener<N> extends BaseEventSource<N> implements PIContants {

    /**
     * Filled in customizeInit from getEventSourceContext(); the default bulk file name is built
     * from its deployment unit and process names, so it must be set before that step.
     */
    private EventSourceContext<N> context = null;

    public EventSourceContext<N> getContext() {
        return context;
    }

    public void setContext(EventSourceContext<N> context) {
        this.context = context;
    }

    /**
     * Design-time configuration: polling interval, which registration mode is on, the bulk
     * wildcard and file paths, and the attribute list.
     */
    @Property
    public AttributeEventChanges eventSourceConfig;

    /**
     * Connection shared resource; customizeInit fails with a lifecycle fault when it is not
     * injected, and its server fields feed initServerInfo and the serverName output element.
     */
    @Property(name = "serverConnection")
    public com.tibco.bw.sharedresource.pi.runtime.PIServerConnectionResource sharedResource;

    /**
     * Native connection parameters; only the AF fields are filled, and only when the server type
     * is exactly "PI AF Server". The same instance goes to every native call here and to the
     * polling task.
     */
    private PIServerInfo.PIServerParams serverParams = new PIServerInfo.PIServerParams();
    /**
     * True from customizeStart until customizeStop; customizeIsStarted reports it and
     * customizeStop uses it to cancel only once.
     */
    private boolean isStar;
    private Integer sleepTime;
    private PubAttributeEventTask<N> task;
    private Timer timer;
    /**
     * Native input for the polling task; customizeInit sets its polling interval, query count and
     * query array, and customizeStart passes it to the task, so init must come first.
     */
    private PubAttributeEventInput pubAttributeEventInput = new PubAttributeEventInput();

    public Structure.ByReference myEvent = null;

    /**
     * Last attribute value and path written by buildStructuredOutput, readable through the public
     * getters; both start as empty strings.
     */
    private String attributeValue = "";
    private String attributePath = "";

    @Override
    protected void customizeDestroy() {
        // Destroy clears only sleepTime; cancelling the timer and task is left to customizeStop.
        sleepTime = null;
    }

    @Override
    protected boolean customizeIsStarted() {
        return isStar;
    }

    /**
     * Starts the polling task on a timer.
     */
    @Override
    protected void customizeStart() {
        // Creates a fresh Timer on each start, so a stop followed by a start gets a new timer and
        // a new task instead of reusing cancelled ones.
        RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(
                RuntimeMessageBundle.DEBUG_AFATTRIBUTEEVENTLISTENER_START);
        timer = new Timer();
        // Marked started before the task is scheduled, so customizeStop can cancel it even if it
        // is called straight after this method.
        isStar = true;
        // The task gets this listener, so it can call back into buildStructuredOutput and the
        // getters, along with the server parameters and attribute input that customizeInit
        // prepared.
        task = new PubAttributeEventTask<>(this, serverParams,
                pubAttributeEventInput , getActivityLogger());
        RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(
                RuntimeMessageBundle.DEBUG_AFATTRIBUTEEVENTLISTENER_PUB_EVENT_TASK_START);
        // java.util.Timer runs the task first with no delay and then again every 1 millisecond on
        // the timer's single background thread; any slower pacing has to come from the task
        // itself.
        timer.schedule(task, 0, 1);
    }

    /**
     * @return event source context output type
     */
    @Override
    protected String getActivityOutputType() {
        return "adpiPubAttributesChanges";
    }

    /**
     * @return the last complex child element of parent with the given name
     */
    protected ElementDefinition getComplexElement(ElementDefinition parent,
                                                  String id) {

        // Stays null when no child matches, and callers dereference the result without checking,
        // so a schema without the named child fails with a NullPointerException.
        ElementDefinition element = null;
        // Reads the child particles of the parent's complex content model; every particle term is
        // cast to ElementDefinition, so a wildcard or nested group term would throw
        // ClassCastException.
        List<SchemaParticle> particles = ((ComplexType) parent.getType())
                .getContentType().getContentModel().getTerm().getParticles();
        for (SchemaParticle particle : particles) {
            ElementDefinition particleTerm = (ElementDefinition) particle.getTerm();
            // Matches on local name and complex type together; the loop never breaks, so with
            // duplicates the last match wins.
            if (particleTerm.getType() instanceof ComplexType
                    && id.equals(particleTerm.getName().getLocalPart())) {
                element = particleTerm;
            }
        }
        return element;
    }

    @Override
    protected void customizeStop() {
        // The guard makes a second stop, or a stop before any start, do nothing instead of calling
        // cancel on null task and timer references.
        if (isStar) {
            isStar = false;
            // The task is cancelled before the timer so no further run is queued; a run already in
            // progress may still finish.
            task.cancel();
            timer.cancel();
        }
    }

    @Override
    public void customizeInit(EventSource.EventSourceKind arg0)
            throws ActivityLifecycleFault {
        // Checked before anything else, because initServerInfo and every registration path read
        // from the shared resource.
        if (sharedResource == null) {
            throw new ActivityLifecycleFault(new LocalizedMessage(
                    RuntimeMessageBundle.ERROR_SHAREDSOURCE_MISSING));
        }
        RuntimeLogUtil.getLogUtil(activityLogger).trace(
                RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_INITIALIZE_INPUT);
        // Any failure in initServerInfo, including its validation messages, is wrapped in one
        // lifecycle fault whose text ends with "[<event source name> - <cause message>]", so the
        // cause shows in the fault message.
        try {
            initServerInfo();
        } catch (Exception e1) {
            throw new ActivityLifecycleFault(
                    String.valueOf(RuntimeMessageBundle.ERROR_EVENTSOURCE_INIT_GENERAL_MESSAGE.getErrorCode()),  new StringBuilder(String.valueOf(RuntimeMessageBundle.ERROR_EVENTSOURCE_INIT_GENERAL_MESSAGE))
                    .append(" [").append(eventSourceContext.getEventSourceName())
                    .append(" - ")
                    .append(e1.getMessage())
                    .append(" ]")
                    .toString());
        }
        // Must run before the bulk branch, which reads the deployment unit and process names from
        // getContext() when it builds the default file name.
        setContext(getEventSourceContext());
        //Consolidate all attributes in a Temporary list.
        List<String> tempList = new ArrayList<String>();
        // Polling interval is copied as configured; its units and range are defined by the native
        // task, not here.
        pubAttributeEventInput.pollinItervals = eventSourceConfig
                .getPollingInterval();
        /**
         *  Perform Bulk Registration
         */
        if (eventSourceConfig.isIsBulkRegistrationEnabled()) {
            RuntimeLogUtil.getLogUtil(activityLogger).trace(
                    RuntimeMessageBundle.TRACE_AFATTRIBUTEEVENTLISTENER_REGISTRATION_METHOD, new Object[] { "Bulk Registration" });
            // Path where bulk-matched attribute names are appended, one per line; when it is
            // missing, its directory does not exist, or it is not a .txt file, a default file in
            // the working directory is used instead.
            String attributeFile = eventSourceConfig
                    .getBulkRegistrationAttributesToFile();
            String attributeDirPath = "";
            /**
             * bAttributeDir : Check for Attribute directory exists.
             * bAttributeFile : Check for file name extension is .txt
             */
            boolean bAttributeDir = true, bAttributeFile = true;
            // Declared outside the loop below and only used as its counter.
            int i = 0;
            try {
                // Both flags go false when no path is configured, which sends control to the
                // default file name below.
                if (attributeFile == null) {
                    bAttributeDir = false;
                    bAttributeFile = false;
                    RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                            RuntimeMessageBundle.WARN_EVENTSOURCE_ATTRIBUTES2FILE_FIELD_EMPTY);
                } else if (Util.checkDirExist(attributeFile)) {
                    String fName = Util.fetchFileName(attributeFile);
                    // A path whose directory exists but whose name lacks the .txt suffix also
                    // falls back to the default file name below.
                    if (fName.endsWith(".txt")) {
                        bAttributeFile = true;
                    } else {
                        bAttributeFile = false;
                    }
                } else {
                    bAttributeDir = false;
                    bAttributeFile = false;
                    String[] arg = {attributeFile};
                    RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                            RuntimeMessageBundle.WARN_EVENTSOURCE_ATTRIBUTES2FILE_DIR_NOT_EXIST, arg);
                }
            } catch (StringIndexOutOfBoundsException e) {
                bAttributeDir = false;
            }
            // Splits a valid configured path into directory and file name, which are joined again
            // with File.separator when the file is created and written.
            if (bAttributeDir && bAttributeFile) {
                attributeDirPath = Util.fetchDirectoryPath(attributeFile);
                attributeFile = Util.fetchFileName(attributeFile);
            } else {
                // Default file example: deployment unit "Orders.module" is cut at its first dot to
                // "Orders"; with bw.appnode "node1", bw.appspace "space1" and process "p.Main" the
                // name becomes "Orders_node1_space1_p.Main.txt" in the current directory. Each
                // missing system property simply leaves out that segment and its underscore.
                attributeDirPath = ".";
                String deploymentunitname = getContext().getDeploymentUnitName();
                if (deploymentunitname.indexOf(".") != -1) {
                    deploymentunitname = deploymentunitname.substring(0, deploymentunitname.indexOf("."));
                }
                attributeFile = "";
                attributeFile = attributeFile + deploymentunitname;
                if (System.getProperty("bw.appnode") != null) {
                    attributeFile = attributeFile + "_"
                            + System.getProperty("bw.appnode");
                }
                if (System.getProperty("bw.appspace") != null) {
                    attributeFile = attributeFile + "_"
                            + System.getProperty("bw.appspace");
                }
                String processName = getContext().getProcessName();
                attributeFile = attributeFile + "_";
                attributeFile = attributeFile + processName + ".txt";
                String arg[] = {attributeFile,
                                 attributeDirPath};
                RuntimeLogUtil.getLogUtil(activityLogger).debugTrace(
                        RuntimeMessageBundle.DEBUG_EVENTSOURCE_ATTRIBUTES2FILE_DEFAULT_LOCATION_CREATION, arg);
            }
            BulkAttributeOutput output = new BulkAttributeOutput();
            // Despite its name, true means the file is usable. It turns false only when
            // createNewFile throws, and in that case names are not written to the file.
            boolean isErrorForFileCreation = true;	//if file is created successfully

            try {
                File file = new File(attributeDirPath + File.separator + attributeFile);
                try {
                    // createNewFile returns false without throwing when the file already exists,
                    // so names from earlier starts stay in it and new names are appended after
                    // them.
                    file.createNewFile();
                    String[] afAttribute2File = {file.getAbsolutePath()};
                    RuntimeLogUtil.getLogUtil(activityLogger).trace(
                            RuntimeMessageBundle.INFO_AFATTRIBUTEEVENTLISTENER_ATTRIBUTES2FILE_CREATION, afAttribute2File);
                } catch (Exception e) {
                    // If File creation fails by any chance
                    isErrorForFileCreation = false;
                    String[] afAttribute2File = {attributeFile};
                    RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
                            RuntimeMessageBundle.WARN_AFATTRIBUTEEVENTLISTENER_ATTRIBUTES2FILE_NOT_CREATED, afAttribute2File);
                }
                String[] nativeAPI = { "getBulkAttributes" };
                RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
                        RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_NATIVE_API_CALL_START, nativeAPI);
                // Builds an AF search query such as Element:{} Name:'Temp*' from the configured
                // wildcard; the same string goes to the native search and into the polling task's
                // query list.
                StringBuffer bulkQuery = new StringBuffer("Element:{} Name:'");
                bulkQuery.append(eventSourceConfig.getBulkRegistrationWildcard()).append("'");
                tempList.add(bulkQuery.toString());
                // Native search fills output with an exception code, a match count and a pointer
                // to the matched names; the finally block below frees that native memory whatever
                // the outcome.
                PINative.PINativeLib.INSTANCE.getBulkAttributes(new StringByReference(
                        bulkQuery.toString()), serverParams, output);
                RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
                        RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_NATIVE_API_CALL_END, nativeAPI);
                // Codes 0 to 4 each log their error and abort initialization with a matching
                // fault. Any other code falls through to the count check and the name processing
                // below.
                if (output.exceptionType == 0) {
                    RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
                            RuntimeMessageBundle.ERROR_UNABLE_TO_CONNECT_PI_AF_SERVER);

                    /** throw event source exception **/

                    throw new PIActivityLifeCycleFault(
                            new LocalizedMessage(
                                    RuntimeMessageBundle.ERROR_UNABLE_TO_CONNECT_PI_AF_SERVER));

                } else if (1 == output.exceptionType) {
                    String msg =  new StringBuilder(" Error message from server as :-")
                            .append(output.exceptionMessage)
                            .toString();
                    RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
                            RuntimeMessageBundle.ERROR_SEARCHING_AFATTRIBUTE);

                    /** throw event source exception **/
                    throw new PIActivityLifeCycleFault(
                            String.valueOf(new LocalizedMessage(
                                    RuntimeMessageBundle.ERROR_SEARCHING_AFATTRIBUTE)+msg));
                } else if (2 == output.exceptionType) {
                    RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
                            RuntimeMessageBundle.ERROR_UNABLE_TO_ACCESS_DATABASE);

                    /** throw event source exception **/
                    throw new PIActivityLifeCycleFault(
                            new LocalizedMessage(
                                    RuntimeMessageBundle.ERROR_UNABLE_TO_ACCESS_DATABASE));
                } else if (3 == output.exceptionType) {
                    RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
                            RuntimeMessageBundle.ERROR_DATABASE_NOT_AVAILABLE);

                    /** throw event source exception **/
                    throw new PIActivityLifeCycleFault(
                            new LocalizedMessage(
                                    RuntimeMessageBundle.ERROR_DATABASE_NOT_AVAILABLE));
                } else if (4 == output.exceptionType) {
                    RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
                            RuntimeMessageBundle.ERROR_AFATTRIBUTE_MISMATCH_WITH_REGEX);

                    /** throw event source exception **/
                    throw new PIActivityLifeCycleFault(
                            new LocalizedMessage(
                                    RuntimeMessageBundle.ERROR_AFATTRIBUTE_MISMATCH_WITH_REGEX));
                }
                Integer count = output.iCount;
                String[] afAttributesCountParams = {count.toString()};
                // Only code -1 with zero matches is treated as no match here; a different unlisted
                // code with zero matches just writes nothing.
                if ((-1 == output.exceptionType) && (output.iCount == 0)) {
                    RuntimeLogUtil.getLogUtil(activityLogger).trace(
                            RuntimeMessageBundle.TRACE_AFATTRIBUTEEVENTLISTENER_BULK_REGISTRATION_INFO, afAttributesCountParams);
                    /** throw event source exception **/
                    throw new PIActivityLifeCycleFault(
                            new LocalizedMessage(
                                    RuntimeMessageBundle.ERROR_AFATTRIBUTE_MISMATCH_WITH_REGEX));
                }
                /** Attributes are present **/
                RuntimeLogUtil.getLogUtil(activityLogger).trace(
                        RuntimeMessageBundle.TRACE_AFATTRIBUTEEVENTLISTENER_BULK_REGISTRATION_INFO, afAttributesCountParams);
                // Reads iCount native string pointers starting at offset 0 of the returned buffer,
                // so the count and the buffer from the same call must agree.
                String attributes[] = output.bulkAttributes.getStringArray(0, output.iCount);
                for (i = 0; i < output.iCount; i++) {
                    String strAttributeName = attributes[i];
                    String[] afAttributeNameParams = {strAttributeName};
                    RuntimeLogUtil.getLogUtil(activityLogger).trace(
                            RuntimeMessageBundle.TRACE_AFATTRIBUTEEVENTLISTENER_BULK_REGISTRATION_ATTRIBUTE_PROCESS_INFO, afAttributeNameParams);
                    // Each name is written with a CRLF line ending, whatever the host platform.
                    String attributeNameToFile = new StringBuilder(String.valueOf(strAttributeName))
                            .append("\r\n")
                            .toString();
                    if (isErrorForFileCreation) {
                        String[] afAttributeNameTrace = {strAttributeName, attributeFile};
                        RuntimeLogUtil.getLogUtil(activityLogger).trace(
                                RuntimeMessageBundle.TRACE_AFATTRIBUTEEVENTLISTENER_BULK_REGISTRATION_ATTRIBUTE_NAME_FILE_ENTRY, afAttributeNameTrace);
                        // Opens with APPEND only, which requires the file to exist; that is why
                        // writing is skipped when creation failed. Any IOException from a write
                        // ends the loop, is logged, and does not stop initialization.
                        Files.write(
                                Paths.get(attributeDirPath + File.separator
                                        + attributeFile), attributeNameToFile.getBytes(),
                                StandardOpenOption.APPEND);
                    }
                }
            } catch (IOException e) {
                String[] arg = {e.getMessage()};
                RuntimeLogUtil.getLogUtil(activityLogger).errorTrace(
                        RuntimeMessageBundle.ERROR_WRITING_BULK_REGISTRATION_FILE,arg);

            } finally {
                if (output != null) {
                    // Always reached because output is never null at this point; it releases the
                    // native buffers used by getBulkAttributes, even after a fault was thrown
                    // above.
                    PINative.PINativeLib.INSTANCE.getBulkAttributes_cleanup(output);
                }
            }
        }
        /**
         * Registration using Attribute List
         */
        else if (!eventSourceConfig.isIsAttributeRegistrationFromFileEnabled()) {
            RuntimeLogUtil.getLogUtil(activityLogger).trace(
                    RuntimeMessageBundle.TRACE_AFATTRIBUTEEVENTLISTENER_REGISTRATION_METHOD, new Object[] { "Attribute List" });
            // Stays true unless at least one name checks as present (code -1), so one valid
            // attribute is enough for the listener to start while invalid ones are only logged.
            boolean throwFault = true;
            for (int i = 0; i < eventSourceConfig.getListenAttributes().size(); i++) {
                String attributeName = eventSourceConfig.getListenAttributes().get(i).getName();
                String[] attributeNameParams = {attributeName};
                RuntimeLogUtil.getLogUtil(activityLogger).trace(
                        RuntimeMessageBundle.TRACE_AFATTRIBUTEEVENTLISTENER_ATTRIBUTE_REGISTRATION_FROM_ATTRIBUTE_LIST_PROCESS_INFO, attributeNameParams);
                // Null or blank entries are skipped completely, so they add no query and do not
                // affect the fault decision.
                if (attributeName == null || attributeName.trim().length() == 0) {
                    //If attribute does not exist do nothing
                    continue;
                } else {
                    int returnValue = 0;
                    StringBuffer attributeQuery = new StringBuffer();
                    // Plain names become a name search, for example "Flow" gives Element:{}
                    // Name:'Flow'. A backslash path has its last backslash replaced by a pipe, so
                    // "Plant\Pump1\Flow" becomes "Plant\Pump1|Flow" and names an attribute on the
                    // element at that path.
                    if (!attributeName.contains("\\")) {
                        attributeQuery.append("Element:{} Name:'");
                        attributeQuery.append(attributeName).append("'");
                    } else {
                        int index = attributeName.lastIndexOf("\\");
                        String attributePath = new StringBuilder(String.valueOf(attributeName.substring(0, index)))
                                .append('|')
                                .append(attributeName.substring(index + 1))
                                .toString();
                        attributeQuery.append(attributePath);
                    }
                    // Added before the existence check, so names that fail the check are still
                    // passed to the polling task.
                    tempList.add(attributeQuery.toString());
                    String[] nativeAPI = {"checkAFAttributeTagExist"};
                    RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
                            RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_NATIVE_API_CALL_START, nativeAPI);
                    // Native existence check: -1 means the attribute exists, codes 0 to 5 are
                    // logged as warnings, and any other value is ignored without a log.
                    returnValue = PINative.PINativeLib.INSTANCE.checkAFAttributeTagExist(serverParams, new StringByReference(attributeQuery.toString()));
                    RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
                            RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_NATIVE_API_CALL_END, nativeAPI);

                    if (returnValue == 0) {

                        /** Unable to connect to the PI-AF Server **/
                        RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                                RuntimeMessageBundle.WARN_UNABLE_TO_CONNECT_PI_AF_SERVER);

                    } else if (1 == returnValue) {

                        /** Unhandled Miscellaneous AFAttribute Message **/
                        RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                                RuntimeMessageBundle.WARN_AFATTRIBUTE_MISC_RETURN_MESSAGE);

                    } else if (2 == returnValue) {

                        /** Unable to access PI-AF Server Default Database **/
                        RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                                RuntimeMessageBundle.WARN_PI_AF_SERVER_DEFAULT_DATABASE_NOT_ACCESSIBLE);

                    } else if (3 == returnValue) {

                        /** PI-AF Server Default Database not present **/
                        RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                                RuntimeMessageBundle.WARN_PI_AF_SERVER_DEFAULT_DATABASE_NOT_AVAILABLE, new Object[] { attributeName });

                    } else if (4 == returnValue) {

                        /** PI Point for mapping to Attribute is missing **/
                        RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                                RuntimeMessageBundle.WARN_AFATTRIBUTE_PIPOINT_MISSING);

                    } else if (5 == returnValue) {

                        /** An Error Message is returned by DLL **/
                        RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                                RuntimeMessageBundle.WARN_AFATTRIBUTE_MISC_MESSAGE);

                    } else if (-1 == returnValue) {

                        /** AFAttribute is present **/
                        throwFault = false;
                        RuntimeLogUtil.getLogUtil(activityLogger).trace(
                                RuntimeMessageBundle.TRACE_AFATTRIBUTEEVENTLISTENER_ATTRIBUTE_PRESENT, new Object[] { attributeName });
                    }
                }
            }
            // Raised only after every configured name has been tried, so the log holds a warning
            // for each failing name before initialization aborts.
            if (throwFault) {
                /** throw event source exception **/
                throw new PIActivityLifeCycleFault(new LocalizedMessage(RuntimeMessageBundle.ERROR_AFATTRIBUTE_NOT_FOUND));
            }
        }
        /**
         * Registration using a .csv file.
         */
        else {
            RuntimeLogUtil.getLogUtil(activityLogger).trace(
                    RuntimeMessageBundle.TRACE_AFATTRIBUTEEVENTLISTENER_REGISTRATION_METHOD, new Object[] { "Attribute Registration From File" });
            // File path is checked in order: null, blank, extension other than csv (compared
            // case-insensitively), then existence. Each failure aborts initialization with its own
            // fault.
            String attributeRegistrationFile = eventSourceConfig
                    .getAttributeRegistrationFromFile();
            if (attributeRegistrationFile == null) {
                throw new ActivityLifecycleFault(new LocalizedMessage(
                        RuntimeMessageBundle.ERROR_ATTRIBUTE_REGISTRATION_USING_FILE_MISSING));

            } else if (attributeRegistrationFile != null && attributeRegistrationFile.trim().length() == 0) {
                throw new ActivityLifecycleFault(new LocalizedMessage(
                        RuntimeMessageBundle.ERROR_ATTRIBUTE_REGISTRATION_USING_FILE_MISSING));

            } else if (!(Util.getFileExtension(attributeRegistrationFile.trim())).equalsIgnoreCase("csv")) {
                throw new ActivityLifecycleFault(new LocalizedMessage(
                        RuntimeMessageBundle.ERROR_ATTRIBUTE_REGISTRATION_USING_FILE_EXTENSION_MISSING, new Object[] { attributeRegistrationFile }));

            } else if (!Util.checkFileExist(attributeRegistrationFile)) {
                throw new ActivityLifecycleFault(new LocalizedMessage(
                        RuntimeMessageBundle.ERROR_ATTRIBUTE_REGISTRATION_USING_FILE, new Object[] { attributeRegistrationFile }));
            }

            BufferedReader br = null;
            String line = "";
            // Every line is split on commas and each cell is handled like one entry of the
            // configured list, so cells from all rows are registered together.
            String cvsSplit = ",";
            boolean throwFault = true;

            try {
                br = new BufferedReader(new FileReader(attributeRegistrationFile));
                while ((line = br.readLine()) != null) {
                    // use comma as separator
                    String[] attributes = line.split(cvsSplit);
                    for (String attributeName : attributes) {
                        String[] attributeNameParam = {attributeName};
                        RuntimeLogUtil.getLogUtil(activityLogger).trace(
                                RuntimeMessageBundle.TRACE_AFTATTRIBUTEEVENTLISTENER_ATTRIBUTE_REGISTRATION_FROM_FILE_TAG_PROCESS_INFO, attributeNameParam);
                        // Blank cells, such as the one between two commas, are skipped without a
                        // query or a warning.
                        if (attributeName == null || attributeName.trim().length() == 0) {
                            //If attribute does not exist do nothing
                            continue;
                        } else {
                            int returnValue = 0;
                            StringBuffer attributeQuery = new StringBuffer();
                            // Same query building as the attribute list branch: a plain name
                            // becomes a name search, while a backslash path has its last backslash
                            // turned into a pipe.
                            if (!attributeName.contains("\\")) {
                                attributeQuery.append("Element:{} Name:'");
                                attributeQuery.append(attributeName).append("'");
                            } else {
                                int index = attributeName.lastIndexOf("\\");
                                String attributePath = new StringBuilder(String.valueOf(attributeName.substring(0, index)))
                                        .append('|')
                                        .append(attributeName.substring(index + 1))
                                        .toString();
                                attributeQuery.append(attributePath);
                            }
                            tempList.add(attributeQuery.toString());
                            String[] nativeAPI = {"checkAFAttributeTagExist"};
                            RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
                                    RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_NATIVE_API_CALL_START, nativeAPI);
                            // Same native check and the same code handling as the attribute list
                            // branch; only a -1 result clears throwFault.
                            returnValue = PINative.PINativeLib.INSTANCE.checkAFAttributeTagExist(serverParams, new StringByReference(attributeQuery.toString()));
                            RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(
                                    RuntimeMessageBundle.INFO_AFTAGEVENTLISTENER_NATIVE_API_CALL_END, nativeAPI);
                            if (returnValue == 0) {
                                /*
                                 * Unable to connect to the PI-AF Server
                                 */
                                RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                                        RuntimeMessageBundle.WARN_UNABLE_TO_CONNECT_PI_AF_SERVER);
                            } else if (1 == returnValue) {
                                /*
                                 * Unhandled Miscellaneous AFAttribute Message
                                 */
                                RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                                        RuntimeMessageBundle.WARN_AFATTRIBUTE_MISC_RETURN_MESSAGE);
                            } else if (2 == returnValue) {
                                /*
                                 * Unable to access PI-AF Server Default
                                 * Database
                                 */
                                RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                                        RuntimeMessageBundle.WARN_PI_AF_SERVER_DEFAULT_DATABASE_NOT_ACCESSIBLE);
                            } else if (3 == returnValue) {
                                /*
                                 * PI-AF Server Default Database not present
                                 */
                                RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                                        RuntimeMessageBundle.WARN_PI_AF_SERVER_DEFAULT_DATABASE_NOT_AVAILABLE, new Object[] { attributeName });
                            } else if (4 == returnValue) {
                                /*
                                 * PI Point for mapping to Attribute is missing
                                 */
                                RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                                        RuntimeMessageBundle.WARN_AFATTRIBUTE_PIPOINT_MISSING);
                            } else if (5 == returnValue) {
                                /*
                                 * An Error Message is returned by DLL
                                 * AFAttribute Message
                                 */
                                RuntimeLogUtil.getLogUtil(activityLogger).warnTrace(
                                        RuntimeMessageBundle.WARN_AFATTRIBUTE_MISC_MESSAGE);
                            } else if (-1 == returnValue) {
                                /*
                                 * AFAttribute is present
                                 */
                                throwFault = false;
                                RuntimeLogUtil.getLogUtil(activityLogger).trace(
                                        RuntimeMessageBundle.TRACE_AFATTRIBUTEEVENTLISTENER_ATTRIBUTE_PRESENT, new Object[] { attributeName });
                            }
                        }
                    }
                }
                // Checked after the whole file is read; a file with no present attribute, or with
                // only blank cells, aborts initialization.
                if (throwFault) {
                    /*
                     * throw event source exception
                     */
                    throw new PIActivityLifeCycleFault(
                            new LocalizedMessage(
                                    RuntimeMessageBundle.ERROR_AFATTRIBUTE_NOT_FOUND));
                }
            } catch (FileNotFoundException e) {
                // A file removed or locked after the existence check above ends up here and is
                // reported with the same fault as a missing file.
                e.printStackTrace();
                throw new ActivityLifecycleFault(
                        new LocalizedMessage(
                                RuntimeMessageBundle.ERROR_ATTRIBUTE_REGISTRATION_USING_FILE,
                                new Object[] { attributeRegistrationFile }));
            } catch (IOException e) {
                e.printStackTrace();
                throw new ActivityLifecycleFault(
                        new LocalizedMessage(
                                RuntimeMessageBundle.ERROR_ATTRIBUTE_REGISTRATION_USING_FILE_READING,
                                new Object[] { attributeRegistrationFile }));
            } finally {
                if (br != null) {
                    try {
                        // A failure on close is also turned into a lifecycle fault; being thrown
                        // from finally, it replaces any fault already on its way out of the try
                        // block.
                        br.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                        throw new ActivityLifecycleFault(
                                new LocalizedMessage(
                                        RuntimeMessageBundle.ERROR_ATTRIBUTE_REGISTRATION_USING_FILE_READING,
                                        new Object[] { attributeRegistrationFile }));
                    }
                }
            }
        }
        // The count and the array are built from the same list, so the native side sees an iCount
        // that matches the number of strings in afAttributeNames.
        pubAttributeEventInput.iCount = tempList.size();
        String[] attributeNames = new String[tempList.size()];
        for (int i = 0; i < tempList.size(); i++) {
            attributeNames[i] = tempList.get(i);
        }
        // JNA StringArray holds the strings as native C strings, ready to pass to the polling
        // task's native calls.
        pubAttributeEventInput.afAttributeNames = new StringArray(attributeNames);

    }

    /**
     * Validates the shared resource configuration and fills the server parameters.
     *
     * @throws Exception on misconfiguration
     */
    private void initServerInfo() throws Exception {
        // Validation order matters: server type first, then the combinations with file
        // registration, then the AF fields, so the first problem found is the one reported.
        String serverType = sharedResource.getServerType();
        String afServerID;
        String afUserName;
        String afPassword;
        String afSecurityType;
        String afDatabaseName;

        /**
         * Error on Misconfigurations
         */
        if (serverType == null || serverType.trim().equals("")) {
            throw new Exception("Server Type is missing");
        }
        // Attribute registration from a file is rejected when the server type is "PI Data
        // Archive".
        if (eventSourceConfig.isIsAttributeRegistrationFromFileEnabled()
                && serverType.trim().equals("PI Data Archive")) {
            throw new Exception(
                    "'AF AttributeEventListener' with 'Attribute Registration From File' supports only 'PI AF Server' as server type");
        }

        // With the combined server type, file registration requires Windows Integrated
        // Authentication on both the AF side and the data side.
        if (eventSourceConfig.isIsAttributeRegistrationFromFileEnabled()
                && serverType.trim().equals("PI Data Archive and PI AF Server")) {
            if (!sharedResource.getPiAFSecurityType().equals("Windows Integrated Authentication")
                    || !sharedResource.getPiDataSecurityType()
                    .equals("Windows Integrated Authentication")) {
                throw new Exception(
                        "'AF TagEventListener' with 'Tag Registration From AFAttribute' supports only 'Windows Integrated Authentication' as 'Security Type'");
            }
        }
        // serverParams is only filled for this exact, untrimmed value; with any other server type
        // the method returns without setting the AF parameters.
        if (sharedResource.getServerType().equals("PI AF Server")) {
            afServerID = sharedResource.getPiAFServerName();
            afUserName = sharedResource.getPiAFUserName();
            afPassword = sharedResource.getPiAFPassword();
            afSecurityType = sharedResource.getPiAFSecurityType();
            afDatabaseName = sharedResource.getPiAFDBName();

            /**
             * Validation for AFServerName, Database name and Security Type
             */

            if (afServerID == null || afServerID.trim().equals("")) {
                throw new Exception("PI AF Server Name is missing");
            }
            // User Name security requires a non-blank user name and password; for every other
            // security type, a null user name or password is replaced by an empty string, so the
            // native parameters never receive null.
            if (afSecurityType != null
                    && afSecurityType.trim().equals(
                    "User Name")) {
                if (afUserName == null || afUserName.trim().equals("")) {
                    throw new Exception("PI AF Server User Name is missing");
                }
                if (afPassword == null || afPassword.trim().equals("")) {
                    throw new Exception("PI AF Server Password is missing");
                }
            } else {
                if (afUserName == null) {
                    afUserName = "";
                }
                if (afPassword == null) {
                    afPassword = "";
                }
            }

            // Checked after the credentials block, so a null security type first passes through
            // the empty-credential defaults and is then rejected here.
            if (afSecurityType == null || afSecurityType.trim().equals("")) {
                throw new Exception("PI AF Server Security Type is missing");
            }
            // An optional database name is logged when given; a missing or blank one is sent as an
            // empty string.
            if (afDatabaseName != null
                    && !afDatabaseName.trim().equals("")) {
                String[] afDBName = {afDatabaseName};
                RuntimeLogUtil.getLogUtil(activityLogger).infoTrace(RuntimeMessageBundle.INFO_AF_DATABASE_NAME, afDBName);

            } else {
                afDatabaseName = "";
            }
            // Writes the validated values into the native by-reference fields that the native
            // search calls and the polling task read.
            serverParams.afServerID.setValue(afServerID);
            serverParams.afUserName.setValue(afUserName);
            serverParams.afPassWord.setValue(afPassword);
            serverParams.afSecurityType.setValue(afSecurityType);
            serverParams.afDatabaseName.setValue(afDatabaseName);
        }
    }

    /**
     *
     * @param pcx
     * @param output
     * @return output type
     */
    @SuppressWarnings("unchecked")
    public <N, A> N buildStructuredOutput(ProcessingContext<N> pcx,
                                          PubAttributeEventOutput output) {
        // Builds one output document per change record. The order is: header, serverName, then
        // attributeList with a single item, which is the order the elements are appended under the
        // root.
        RuntimeLogUtil.getLogUtil(activityLogger).trace(
                RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_GET_DATA);
        RuntimeLogUtil.getLogUtil(activityLogger).trace(
                RuntimeMessageBundle.TRACE_PLUGIN_ACTIVITY_BUILD_OUTPUT_DATA);
        // The root element comes from the base class; every node below is made by that root's
        // factory and appended straight into the mutable model.
        N outputType = getOutputRootElement(pcx);
        MutableModel<N> mutableModel = pcx.getMutableContext().getModel();
        NodeFactory<N> noteFactory = mutableModel.getFactory(outputType);
        // Looks up the header definition in the event source output schema by name, so the element
        // names written here follow the schema rather than fixed strings.
        ElementDefinition header = getComplexElement(
                eventSourceContext.getEventSourceOutputType(), "header");
        N responseHeader = noteFactory.createElement("", header.getName()
                .getLocalPart(), "");
        mutableModel.appendChild(outputType, responseHeader);
        List<SchemaParticle> particles = ((ComplexType) header.getType())
                .getContentType().getContentModel().getTerm().getParticles();
        for (int i = 0; i < particles.size(); i++) {
            ElementDefinition child = (ElementDefinition) particles.get(i)
                    .getTerm();
            // Only simple-typed header children get values; complex children are left out.
            if (child.getType() instanceof SimpleType) {
                N childNode;
                N childText;
                String childName = child.getName().getLocalPart();
                String childVal = "";
                if ("consumer".equals(childName)) {
                    childVal = "";
                } else if ("provider".equals(childName)) {
                    childVal = "";
                } else if ("timestamp".equals(childName)) {
                    childVal = "";
                } else if ("requestMessageId".equals(childName)) {
                    childVal = "";
                } else if ("responseMessageId".equals(childName)) {
                    // responseMessageId is the only header field given a value, a new random UUID
                    // per document. Every other header field stays empty and is skipped below, so
                    // the header holds just that one element.
                    childVal = UUID.randomUUID().toString();
                } else if ("correlationId".equals(childName)) {
                    childVal =  "";// The Correlation ID of the input message
                }
                // Empty values create no element at all, rather than an empty one.
                if (null == childVal || "".equals(childVal)) {
                    continue;
                }
                childNode = noteFactory.createElement("", childName, "");
                mutableModel.appendChild(responseHeader, childNode);
                childText = noteFactory.createText(childVal);
                mutableModel.appendChild(childNode, childText);
            }
        }
        /**
         * PI Server Name
         */
        N serverName = noteFactory.createElement("", "serverName", "");
        mutableModel.appendChild(outputType, serverName);
        // Server name is taken from the data server name on the shared resource, whatever server
        // type was used for the AF connection.
        N childText = noteFactory
                .createText(sharedResource.getPiDataServerName());
        mutableModel.appendChild(serverName, childText);

        ElementDefinition attributeList = getComplexElement(
                eventSourceContext.getEventSourceOutputType(), "attributeList");
        N attributeListNode = noteFactory.createElement("", attributeList
                .getName().getLocalPart(), "");
        mutableModel.appendChild(outputType, attributeListNode);

        // One item element is written per call; each call describes a single attribute change.
        ElementDefinition item = getComplexElement(attributeList,
                "item");
        N itemNode = noteFactory.createElement("", item.getName()
                .getLocalPart(), "");
        mutableModel.appendChild(attributeListNode, itemNode);
        List<SchemaParticle> itemParticles = ((ComplexType) item.getType())
                .getContentType().getContentModel()
                .getTerm().getParticles();
        for (int i = 0; i < itemParticles.size(); i++) {
            ElementDefinition child = (ElementDefinition) itemParticles.get(i)
                    .getTerm();
            if (child.getType() instanceof SimpleType) {
                N childNode;
                N childTextNode;
                String childName = child.getName().getLocalPart();
                String childVal = "";
                if ("attributeName"
                        .equals(childName)) {
                    // Each simple child of item is filled from the matching native output field by
                    // local name; a schema child with no matching branch keeps an empty value and
                    // is skipped.
                    childVal = output.attributeName.getValue();
                } else if ("attributeValue".equals(childName)) {
                    childVal = output.attributevalue.getValue();
                    /**
                     * Set Attribute value
                     */
                    setAttributeValue(childVal);
                } else if ("attributeAction"
                        .equals(childName)) {
                    childVal = output.attributeAction.getValue();
                } else if ("tagName"
                        .equals(childName)) {
                    childVal = output.tagName.getValue();
                } else if ("attributeGUID"
                        .equals(childName)) {
                    childVal = output.attributeGUID.getValue();
                } else if ("attributeDescription"
                        .equals(childName)) {
                    childVal = output.attributeDescription.getValue();
                } else if ("attributeElementName"
                        .equals(childName)) {
                    childVal = output.attributeElementName.getValue();
                } else if ("attributePath".equals(childName)) {
                    childVal = output.attributePath.getValue();
                    /**
                     * Set Attribute path
                     */
                    setAttributePath(childVal);
                } else if ("attributeChangedTimestamp"
                        .equals(childName)) {
                    childVal = output.attributeChangedTimestamp.getValue();
                }
                // Null or empty native values, such as a change with no description, leave that
                // element out of the item.
                if (null == childVal || "".equals(childVal)) {
                    continue;
                }
                childNode = noteFactory.createElement("", childName, "");
                mutableModel.appendChild(itemNode, childNode);
                childTextNode = noteFactory.createText(childVal);
                mutableModel.appendChild(childNode, childTextNode);
            }
        }
        return outputType;
    }

    public PIServerConnectionResource getSharedResource() {
        return sharedResource;
    }

    /**
     * Get Attribute Value
     * @return the attributeValue
     */
    public String getAttributeValue() {
        return attributeValue;
    }

    /*
     * Set Attribute Value
     */
    public void setAttributeValue(String attributeValue) {
        this.attributeValue = attributeValue;
    }

    /**
     * @return the attributePath
     */
    public String getAttributePath() {
        return attributePath;
    }

    /**
     * @param attributePath the attributePath to set
     */
    public void setAttributePath(String attributePath) {
        this.attributePath = attributePath;
    }
}
