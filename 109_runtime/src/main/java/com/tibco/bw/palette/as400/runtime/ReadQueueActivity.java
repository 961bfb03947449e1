/*
 * Reads a single entry from an AS400 data queue and turns it into the activity's XML output.
 * initInputMessage has to run first, because it sets the connection factory that
 * executeCustProgram takes a connection from. executeCustProgram resolves the queue name, calls
 * handleMessage to read or browse one entry, and then either frees or destroys the connection
 * before it returns. handleMessage chooses the key and search type, reads through
 * AS400DataQueueHelp and, on shared queues, writes back entries whose prefix does not match.
 * evalOutput then writes a Success flag and, when an entry was read, a Results element with either
 * raw bytes or schema-parsed fields.
 */
package com.tibco.bw.palette.as400.runtime;

import com.ibm.as400.access.AS400;
import com.ibm.as400.access.BaseDataQueue;
import com.ibm.as400.access.DataQueueEntry;
import com.ibm.as400.access.KeyedDataQueue;
import com.ibm.as400.access.KeyedDataQueueEntry;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.InputSourceEnum;
import com.tibco.bw.palette.as400.model.as400.ReadQueue;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.runtime.abstractActivity.AS400AbstractActivity;
import com.tibco.bw.palette.as400.runtime.abstractActivity.AS400DataQueueKey;
import com.tibco.bw.palette.as400.runtime.abstractActivity.InputValue;
import com.tibco.bw.palette.as400.runtime.exception.AS400ExceptionFactory;
import com.tibco.bw.palette.as400.runtime.exception.AS400PluginAbstractException;
import com.tibco.bw.palette.as400.runtime.util.AS400DataQueueHelp;
import com.tibco.bw.palette.as400.runtime.util.AS400Factory;
import com.tibco.bw.palette.as400.runtime.util.AS400ParemeterHelp;
import com.tibco.bw.palette.as400.runtime.util.AS400ShareResourceFactory;
import com.tibco.bw.palette.as400.runtime.util.As400ActivityLogger;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.AsyncActivityController;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.as400.runtime.AS400Resource;

import java.security.InvalidParameterException;
import java.util.List;

import org.eclipse.emf.common.util.EList;
import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.typed.TypedContext;
import org.genxdm.typed.types.AtomBridge;

@SuppressWarnings("restriction")
public class ReadQueueActivity<N> extends AS400AbstractActivity<N> {

    /**
     * Design-time settings. The queue name, browse flag, shared-message settings, input source,
     * default key value and schema list are all read from here.
     */
    @Property
    public ReadQueue activityConfig;

    /**
     * Supplies the library list used to find the queue, the CCSID used to decode non-binary
     * output, and the settings the connection factory is built from.
     */
    @Property(name = "parameter")
    public AS400Resource sharedResource;

    /**
     * Set only in initInputMessage and null until then, so executeCustProgram depends on that call
     * having run.
     */
    private AS400Factory as400factory;
    /**
     * Used by executeCustProgram and handleMessage for queue-name lookup, queue checks, reads,
     * timeouts and write-backs.
     */
    private AS400DataQueueHelp help = new AS400DataQueueHelp();

    public ReadQueueActivity() {
        super();
    }

    
    @Override
    public void execute(N input, ProcessContext<N> processContext, AsyncActivityController asyncActivityController)
            throws ActivityFault {
        super.execute(input, processContext, asyncActivityController);

    }

    /**
     * Builds the output under the output schema root. Success holds "true" for a non-null result
     * and "false" otherwise, and Results is added only for a non-null result. With the BINARY
     * input source, Results gets a key element (keyed entries only) and a bytes element. With any
     * other input source, the entry is decoded field by field against the configured schema list,
     * using the shared resource's CCSID.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected <N, A> N evalOutput(Object result, N input, ProcessingContext<N> processContext) throws Exception {
        if (activityLogger.isDebugEnabled()) {
            activityLogger.debug(RuntimeMessageBundle.INFO_READQUEUE_BEGINGENERATE_OUTPUT,
                    new String[] { activityContext.getActivityName() });
        }

        N outputType = getOutputSchema(processContext);
        MutableModel<N> mutableModel = processContext.getMutableContext().getModel();
        NodeFactory<N> nodeFactory = mutableModel.getFactory(outputType);

        // Success
        N childNode = nodeFactory.createElement("", "Success", "");
        N valueNode = nodeFactory.createText(String.valueOf(result != null));
        mutableModel.appendChild(childNode, valueNode);
        mutableModel.appendChild(outputType, childNode);
        // Results
        if (result != null) {
            EList<SchemaObjectMetadata> schemaList = activityConfig.getSchemaList();
            N resultsNode = nodeFactory.createElement("", "Results", "");
            mutableModel.appendChild(outputType, resultsNode);
            if (InputSourceEnum.BINARY.equals(activityConfig.getInputSource())) {
                KeyedDataQueueEntry kdqe;
                DataQueueEntry dqe = null;
                if(result instanceof DataQueueEntry){
                	dqe = (DataQueueEntry) result;
                }
               
                // The base64 atom and its text node come from the activity context's XML
                // processing context, not from the processContext passed in.
                ProcessingContext<N> pcx = (ProcessingContext<N>) (ProcessingContext<?>) this.getActivityContext().getXMLProcessingContext();
                TypedContext<N, A> tc = pcx.getTypedContext(null);
                AtomBridge<A> atomBridge = tc.getAtomBridge();
                NodeFactory<N> factory = pcx.getMutableContext().getNodeFactory();
                if (result instanceof KeyedDataQueueEntry) {
                    kdqe = (KeyedDataQueueEntry) result;
                    // Key if Keyed Queue
                    N keyNode = nodeFactory.createElement("", "key", "");
                    mutableModel.appendChild(resultsNode, keyNode);
                    N keyValue = nodeFactory.createText(kdqe.getKeyString());
                    mutableModel.appendChild(keyNode, keyValue);
                }

                // Bytes
                N bytesNode = nodeFactory.createElement("", "bytes", "");
                mutableModel.appendChild(resultsNode, bytesNode);
                // The entry bytes become an xs:base64Binary atom stored in canonical text form.
                // For example, the bytes 0x01 0x02 0x03 become "AQID".
                A atom = atomBridge.createBase64Binary(dqe.getData());
                N bytesValue = factory.createText(atomBridge.getC14NForm(atom));
                mutableModel.appendChild(bytesNode, bytesValue);
            } else {
                // This local AS400ParemeterHelp, not the help field, maps the entry bytes onto the
                // schema list under the Results node.
                AS400ParemeterHelp help = new AS400ParemeterHelp(sharedResource.getCcsid(), activityLogger,
                        activityContext.getActivityName());
                help.generateQueueOutput((DataQueueEntry) result, schemaList, mutableModel, nodeFactory, resultsNode);
            }
        }

        if (activityLogger.isDebugEnabled()) {
            String xmlNode = XMLUtils.serializeNode(outputType, processContext);
            activityLogger.debug(xmlNode);
            activityLogger.debug(RuntimeMessageBundle.INFO_READQUEUE_ENDGENERATE_OUTPUT,
                    new String[] { activityContext.getActivityName() });
        }

        return outputType;
    }

    /**
     * Performs one read per activity run. A non-null inputList takes precedence over the input
     * node, both for the queue name and for the read. Any exception destroys the connection,
     * passing whether it was an InterruptedException, and is rethrown as a plugin exception tagged
     * process/activity. For example, process "P" and activity "Read" give "P/Read". On success the
     * finally block frees the connection back to the factory.
     */
    @Override
    protected Object executeCustProgram(List<InputValue> inputList, N input) throws AS400PluginAbstractException {
        DataQueueEntry result = null;
        AS400ExceptionFactory<N> factory = new AS400ExceptionFactory<N>(activityContext);
        String l_LibList = sharedResource.getLibraryList();
        AS400 as400Conn = null;
        String queueName = null;
        boolean interrupted = false;
        try {
            if (inputList != null) {
                queueName = getQueueName(inputList, activityConfig.getDataQueue(), help);
            } else {
                queueName = getQueueName(input, activityConfig.getDataQueue(), help);
            }

            if (activityLogger.isDebugEnabled()) {
                activityLogger.debug(RuntimeMessageBundle.DEBUG_COMMON_GETCONNECT);
            }

            // Depends on initInputMessage having set as400factory.
            as400Conn = as400factory.getConnection(activityLogger);
            if (inputList != null) {
                result = handleMessage(queueName, as400Conn, l_LibList, input, inputList,
                        activityConfig.isIsBrowse());
            } else {
                result = handleMessage(queueName, as400Conn, l_LibList, input, null,
                        activityConfig.isIsBrowse());
            }

            // Hex dumps are built only at debug level and only when an entry was read. For keyed
            // entries the key is dumped as well, and both dumps use the connection's CCSID.
            if (activityLogger.isDebugEnabled() && result != null) {
                StringBuffer sb = null;
                activityLogger.debug(RuntimeMessageBundle.INFO_READQUEUE_FINISH_READQUEUE,
                        new String[] { activityContext.getActivityName() });
                if (result instanceof KeyedDataQueueEntry) {
                    sb = As400ActivityLogger.hexDump("Read Queue Activity received message with key",
                            ((KeyedDataQueueEntry) result).getKey(), as400Conn.getCcsid());
                    if (sb != null) {
                        activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_HEXDUMP,
                                new String[] { sb.toString() });
                    }
                }

                sb = As400ActivityLogger.hexDump("Read Queue Activity received data buffer", result.getData(),
                        as400Conn.getCcsid());
                if (sb != null) {
                    activityLogger.debug(RuntimeMessageBundle.DEBUG_ACTIVITY_HEXDUMP, new String[] { sb.toString() });
                }

            }
            return result;

        } catch (Exception e) {
            // Nulling as400Conn after destroy keeps the finally block from also freeing the same
            // connection.
            if (as400Conn != null) {
                if (e instanceof InterruptedException) {
                    interrupted = true;
                }
                as400factory.destroy(activityLogger, as400Conn, interrupted);
                as400Conn = null;
            }

            // If the failure came before a connection was obtained, for example while resolving
            // the queue name, nothing is destroyed and the exception is only converted.
            throw factory.getPluginException(e, new StringBuilder(
                    String.valueOf(activityContext.getProcessName())).append('/').append(activityContext.getActivityName()).toString());

        } finally {
            if (as400Conn != null) {
                as400factory.free(activityLogger, as400Conn);
                as400Conn = null;
            }
        }
    }

    /**
     * Reads one entry from the data queue. Returns null when nothing was read, or when a shared
     * queue entry does not carry this activity's shared message (the entry is then written back).
     */
    public DataQueueEntry handleMessage(String queueName, AS400 as400, String l_LibList, N input,
            List<InputValue> inputList, boolean browse) throws Exception {

        DataQueueEntry result = null;

        // Check whether the named queue is valid
        BaseDataQueue m_DataQueue = help.checkDataQueue(as400, queueName, l_LibList);

        if (activityLogger.isDebugEnabled()) {
            activityLogger.debug(RuntimeMessageBundle.DEBUG_READQUEUE_CHECK_DATAQUEUE,
                    new String[] { m_DataQueue.getPath() });

            if (m_DataQueue instanceof KeyedDataQueue) {

                activityLogger.debug(RuntimeMessageBundle.TRACE_KEYQUEUE);

            }
        }

        // Get the timeout
        int timeout = help.getTimeout(activityConfig.getInterval());

        // Get data queue schema if possible
        EList<SchemaObjectMetadata> schemaList = activityConfig.getSchemaList();
        // Looked up under the fixed name "sharedMessage". When it is absent, the shared-queue
        // filter below is skipped even if isIsShared is set.
        SchemaObjectMetadata messageMetadata = help.getMetaData("sharedMessage", schemaList);
        String keyString = null;
        String searchType = null;
        if (getActivityConfig() instanceof ReadQueue) {
            // A key given in the input's key element overrides the configured key value. An empty
            // string counts as not given.
            keyString = getKeyValue(input, activityContext.getXMLProcessingContext(), "key");
            if (keyString == null || keyString.isEmpty()) {
                keyString = ((ReadQueue) this.getActivityConfig()).getKeyValue();
            }
            // The search type defaults to EQ when the input gives none. It must then be one of the
            // six codes validateSearchType accepts; otherwise InvalidParameterException is thrown
            // before any read.
            searchType = getKeyValue(input, activityContext.getXMLProcessingContext(), "searchtype");
            if (searchType == null || searchType.isEmpty()) {
                searchType = "EQ";
            }

            if (!validateSearchType(searchType)) {
                throw new InvalidParameterException(RuntimeMessageBundle.ERROR_SEARCHTYPE_INVALID
                        .format(new String[] { searchType }));
            }
        }
     

        // Get the message
        result = help.getAS400Message(m_DataQueue, keyString, timeout, browse, searchType);
        // A null read returns here, before any shared-message check.
        if (result == null) {
            return null;
        }

        // For a shared queue, only accept entries whose prefix matches the shared message
        if (activityConfig.isIsShared() && (messageMetadata != null)) {
            // as400Length is the byte length of the shared-message prefix. An entry whose length
            // is at most this value is written back and skipped. For example, with a 10-byte
            // prefix a 10-byte entry is rejected and an 11-byte entry goes on to the prefix check.
            int as400Length = messageMetadata.getAs400Length();
            byte[] data = result.getData();

            if (data.length <= as400Length) {

                help.writeMessage(result, m_DataQueue);
                if (activityLogger.isDebugEnabled()) {
                    activityLogger.debug(RuntimeMessageBundle.DEBUG_READQUEUE_ISSHARED_UNMATCH);
                }

                return null;
            }

            // The prefix text is taken from the entry bytes through AS400DataQueueKey, which is
            // sized by as400Length.
            AS400DataQueueKey dataQueueKey = new AS400DataQueueKey(as400, as400Length);

            dataQueueKey.setContents(data);

            // Get the pre message
            String value = dataQueueKey.getPreContent();

            if (activityLogger.isDebugEnabled()) {
                activityLogger.debug(RuntimeMessageBundle.DEBUG_READQUEUE_ISSHARED_PREVALUE,
                        new String[] { value, String.valueOf(as400Length) });
            }

            // The comparison ignores case, so a prefix "ORDER" matches a configured shared message
            // "order". On a mismatch the entry is written back and null is returned.
            if (!value.toLowerCase().equals(activityConfig.getSharedMessage().toLowerCase())) {

                help.writeMessage(result, m_DataQueue);
                return null;
            }
        }
        return result;

    }

    /**
     * The check is case-sensitive, so "eq" or " EQ" is rejected. Null or empty input also returns
     * false.
     */
    private boolean validateSearchType(String searchType) {
        if (searchType == null || searchType.isEmpty()) {
            return false;
        }
        if (searchType.equals("EQ") || searchType.equals("NE") || searchType.equals("LT")
                || searchType.equals("LE") || searchType.equals("GT") || searchType.equals("GE")) {
            return true;
        }
        return false;
    }

    @Override
    protected void initInputMessage() throws ActivityLifecycleFault {
        // Builds the connection factory from the shared resource. executeCustProgram cannot get a
        // connection until this has run.
        as400factory = AS400ShareResourceFactory.getInstance().getAS400ConnectionFactory(sharedResource, activityLogger);
    }

    @Override
    public void destroy() {
        super.destroy();
    }

	/**
	 * Hands the ReadQueue config to the superclass as an AbstractObject. handleMessage's
	 * instanceof ReadQueue test therefore holds whenever the field is set.
	 */
	@Override
	protected AbstractObject getActivityConfig() {
		return activityConfig;
	}
}
