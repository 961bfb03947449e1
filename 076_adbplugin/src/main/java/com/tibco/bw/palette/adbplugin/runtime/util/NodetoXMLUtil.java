/*
 * Turns polled database change records into an XML event and hands it to the event source. init
 * takes the publication catalog, its event poller, the DBMS type and the event source context.
 * addbody then creates the ActivityOutput document with an empty body, which addParent and output
 * both depend on. addParent adds one element per parent record under body. createRecord fills in
 * key columns and bookkeeping fields, and through publishChildData and addChild it adds nested
 * child records that follow the table configuration tree. output then raises the event from the
 * ActivityOutput element.
 */
package com.tibco.bw.palette.adbplugin.runtime.util;

import com.tibco.bw.palette.adbplugin.core.ADBAdapterConstants;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginLoggingHelper;
import com.tibco.bw.palette.adbplugin.runtime.ADBPluginMessageBundle;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.ADBPollerEventContext;
import com.tibco.bw.palette.adbplugin.runtime.datapoller.ADBPublicationCatalog;
import com.tibco.bw.palette.adbplugin.runtime.db.DBMSType;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.adbplugin.runtime.EventPoller;
import com.tibco.bw.sharedresource.adbplugin.runtime.Row;
import com.tibco.bw.sharedresource.adbplugin.runtime.TableConfiguration;

import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class NodetoXMLUtil<N> implements ADBAdapterConstants {

    /**
     * Parent records get these four fields after their key columns; child records get only the
     * opcode.
     */
    private String[] adbParentFields = { "ADB_OPCODE", "ADB_SEQUENCE", "ADB_TIMESTAMP", "ADB_REF_OBJECT" };

    private String[] adbChildFields = { "ADB_OPCODE" };

    private EventPoller eventPoller;

    private ADBPublicationCatalog pubCatalog;

    private EventSourceContext<N> activityContext;

    private ProcessingContext<N> pcx;

    private MutableModel<N> model;

    private FragmentBuilder<N> builder;

    private NodeFactory<N> factory = null;

    private DBMSType dbmsType;

    N output;

    N activityOutput;

    public void init(ADBPublicationCatalog pubCatalog, DBMSType dbmsType, EventSourceContext<N> activityContext) {
        this.pubCatalog = pubCatalog;
        this.eventPoller = pubCatalog.getEventPoller();
        this.activityContext = activityContext;
        pcx = activityContext.getXMLProcessingContext();
        model = pcx.getMutableContext().getModel();
        builder = pcx.newFragmentBuilder();
        this.dbmsType = dbmsType;
    }

    public void addbody() {
        final String namespace = activityContext.getEventSourceOutputType().getTargetNamespace();
        builder.startDocument(null, "xml");
        try {
            builder.startElement(namespace, "ActivityOutput", "ns0");
            builder.endElement();
        } finally {
            builder.endDocument();
        }
        output = builder.getNode();
        activityOutput = model.getFirstChild(output);
        factory = model.getFactory(output);
        N body = factory.createElement("", "body", "");
        model.appendChild(activityOutput, body);

    }

    public void addParent(String tableName, List<Map<String, Object>> groupMessageObject) {
        for (Map<String, Object> records : groupMessageObject) {
            // body is looked up again for each record, so addbody must have run first.
            N body = model.getFirstChildElementByName(activityOutput, "", "body");
            N root = factory.createElement("", ADBUtil.repeatUnderScore(tableName), "");
            model.appendChild(body, root);
            TableConfiguration tableConfiguration = eventPoller.getTable().getTableConfiguration();
            // The referred object's table configuration replaces the poller's table when the
            // record has no isRefMatched key, the catalog publishes by reference and a referred
            // object is named; a record carrying isRefMatched uses the poller's table.
            if (!records.containsKey("isRefMatched") && pubCatalog.isByRef()
                    && !StringUtils.isEmpty(eventPoller.getReferredObject())) {
                tableConfiguration = eventPoller.getReferredObjectTable().getTableConfiguration();

            }
            createRecord(root, records, tableConfiguration, true);
        }
    }

    /**
     * Each child record gets an item element under childField and is filled as a child with the
     * child table's configuration, so only the opcode default field is added.
     */
    public void addChild(String tableName, List<Map<String, Object>> groupMessageObject, N childField,
            TableConfiguration tblConfiguration) {
        for (Map<String, Object> records : groupMessageObject) {
            N itemField = factory.createElement("", "item", "");
            model.appendChild(childField, itemField);
            createRecord(itemField, records, tblConfiguration, false);
        }
    }

    private void createRecord(N root, Map<String, Object> records, TableConfiguration tableConfiguration,
            boolean isParent) {
        for (Row row : tableConfiguration.getRows()) {
            if (row.isUseKey()) {
                N field = factory.createElement("", ADBUtil.repeatUnderScore(row.getName()), "");
                N val = null;
                String rowName = row.getName();
                // For the Progress DBMS type the lookup key is upper-cased, so a key row named
                // custId is read from records as CUSTID, while the element name is built from the
                // unchanged row name.
                if (dbmsType.equals(DBMSType.TIB_PROGRESS_DBMS)) {
                    rowName = row.getName().toUpperCase();
                }

                if (records.get(rowName) != null) {
                    val = factory.createText(records.get(rowName).toString());
                    model.appendChild(field, val);
                    model.appendChild(root, field);
                } else if (pubCatalog.isUseNilAttribute()) {
                    model.insertNamespace(field, "xsi", "http://www.w3.org/2001/XMLSchema-instance");
                    N nillableAttribute = factory.createAttribute("http://www.w3.org/2001/XMLSchema-instance", "nil",
                            "xsi", "true");

                    model.insertAttribute(field, nillableAttribute);
                    model.appendChild(root, field);
                }
            }
        }
        addADBDefaultElements(root, records, (isParent ? adbParentFields : adbChildFields));
        // Child data is skipped when publishing by reference to a named referred object; otherwise
        // it is written only if the poller publishes child data.
        if (!pubCatalog.isByRef() || StringUtils.isEmpty(eventPoller.getReferredObject())) {
            if (eventPoller.isPublishChildData()) {
                publishChildData(root, records, tableConfiguration);
            }
        }
    }

    private void publishChildData(N root, Map<String, Object> records, TableConfiguration tableConfiguration) {
        for (TableConfiguration tblConfiguration : tableConfiguration.getChild()) {

            // The ADB_SEQUENCE_ element is appended for every child table even when records hold
            // no data for it, and the same transformed name is the key used to find the child
            // list.
            String childTablename = ADBUtil.repeatUnderScore("ADB_SEQUENCE_" + tblConfiguration.getName());
            N childField = factory.createElement("", childTablename, "");
            model.appendChild(root, childField);
            if (records.get(childTablename) != null) {
                // The value is cast to a list of record maps; addChild calls createRecord, which
                // can call publishChildData again, so nesting follows the child configuration
                // tree.
                addChild(tblConfiguration.getName(), (List<Map<String, Object>>) records.get(childTablename), childField,
                        tblConfiguration);
            }
        }
    }

    private void addADBDefaultElements(N root, Map<String, Object> records, String[] adbFields) {
        for (String adbField : adbFields) {
            N field = factory.createElement("", ADBUtil.repeatUnderScore(adbField), "");
            N val = null;
            // Default fields that are absent or null in the record are omitted entirely.
            if (records.get(adbField) != null) {
                val = factory.createText(records.get(adbField).toString());
                model.appendChild(field, val);
                model.appendChild(root, field);
            }
        }
    }

    public void output(ADBPollerEventContext adbEventContext) {
        // Nothing is emitted unless addbody has created the ActivityOutput element.
        if (activityOutput != null) {
            if (ADBPluginLoggingHelper.activityLogger.isDebugEnabled()) {
                ADBPluginLoggingHelper.activityLogger.debug(ADBPluginMessageBundle.DEBUG_OUTPUT_MESSAGE,
                        activityContext.getEventSourceName(), XMLUtils.prettyPrintXml(output, pcx));
            }
            // Ack mode is compared ignoring case; only client mode passes the poller event context
            // with the event, and any other mode passes null.
            if (pubCatalog.getAckMode().equalsIgnoreCase("client")) {
                activityContext.newEvent(activityOutput, adbEventContext);
            } else {
                activityContext.newEvent(activityOutput, null);
            }

        }

    }
}
