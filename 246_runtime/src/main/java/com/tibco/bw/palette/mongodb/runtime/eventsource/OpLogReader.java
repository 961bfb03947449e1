/*
 * Tails the MongoDB replica-set oplog and turns each matching entry into an XML event for the
 * event source. run reads the newest oplog timestamp, then loops forever, opening a tailable-await
 * cursor for later entries. insertOplogInQueue walks that cursor and advances the timestamp.
 * parseLogLine keeps an entry only if its namespace is a collection of the default database, it
 * passes the wildcard filter, and its operation is one the activity listens for. generateOutput
 * then builds the event XML and hands it to the context. An UnknownHostException ends the loop and
 * is reported as a fault event.
 */
package com.tibco.bw.palette.mongodb.runtime.eventsource;

import com.mongodb.BasicDBObject;
import com.mongodb.CursorType;
import com.mongodb.DBObject;
import com.mongodb.client.FindIterable;
import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;
import com.tibco.bw.palette.mongodb.model.mongodb.EventBaseClass;
import com.tibco.bw.palette.mongodb.model.utils.MongoDBConstants;
import com.tibco.bw.palette.mongodb.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.mongodb.runtime.fault.MongoDBEventSourceFaultException;
import com.tibco.bw.palette.mongodb.runtime.util.StringUtils;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventContext;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.sharedresource.mongodb.runtime.MongoDBConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;

import java.net.UnknownHostException;

import org.bson.types.BSONTimestamp;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class OpLogReader<N> implements Runnable, MongoDBConstants
{

    private MongoDBConnectionResource sharedResource;

    private EventBaseClass activityConfig;

    /**
     * Wildcard character for the filter: isMatchFilter strips it, and the two helpers below test
     * for it at either end.
     */
    private String astrisk = "*";

    private EventSourceContext<N> eventSourceContext;

    /**
     * Local name of the root output element, which is created in the target namespace of the event
     * source output type.
     */
    private String rootOutputName;

    private ActivityLogger activityLogger;

    public OpLogReader(MongoDBConnectionResource sharedResource, EventSourceContext<N> eventSourceContext, EventBaseClass activityConfig, String rootOutputName, ActivityLogger activityLogger)
    {
        this.sharedResource = sharedResource;
        this.eventSourceContext = eventSourceContext;
        this.activityConfig = activityConfig;
        this.rootOutputName = rootOutputName;
        this.activityLogger = activityLogger;
    }

    @Override
    public void run()
    {
        try
        {
            MongoDatabase localDb = sharedResource.getLocalDB();
            MongoCollection<BasicDBObject> oplog = localDb.getCollection("oplog.rs",BasicDBObject.class);
            // Sorting by $natural descending with limit 1 gives the latest entry, so only
            // operations logged after the reader starts are emitted.
            FindIterable<BasicDBObject> lastCursor = oplog.find().sort(new BasicDBObject("$natural",-1)).limit(1);
            // With an empty oplog, run returns at once and no events are ever produced.
            if(lastCursor.iterator().hasNext())
            {
                DBObject last = lastCursor.iterator().next();
                BSONTimestamp ts = (BSONTimestamp) last.get("ts");
                // tail the oplog from the latest entry onwards
                while (true)
                {
                    // $gt skips the entry already handled, so when a cursor ends, the next pass
                    // resumes just after the last entry read.
                    FindIterable<BasicDBObject> cursor = oplog.find(new BasicDBObject("ts", new BasicDBObject("$gt", ts)));
                    // TailableAwait makes the server wait for new entries instead of ending the
                    // cursor at the end of the collection.
                    cursor.cursorType(CursorType.TailableAwait);
                    // Returns the timestamp of the last entry read, or the same ts if the cursor
                    // produced nothing.
                    ts = insertOplogInQueue(cursor, ts);
                }
            }
        }
        catch (UnknownHostException e)
        {
            // Only this exception type is caught here, and it leaves the loop, so tailing stops
            // after reporting it.
            eventSourceContext.newEvent(new MongoDBEventSourceFaultException(eventSourceContext, new LocalizedMessage(RuntimeMessageBundle.ERROR_OCCURED_EVENT, new Object[]{e.getMessage()})));
        }
    }

    private BSONTimestamp insertOplogInQueue(FindIterable<BasicDBObject> cursor, BSONTimestamp ts) throws UnknownHostException
    {

        MongoCursor<BasicDBObject> mongoCursor = cursor.iterator();
        try
        {
            while (mongoCursor.hasNext())
            {
                DBObject x = mongoCursor.next();
                // ts advances for every entry, including those later filtered out, so re-queries
                // never return them again.
                ts = (BSONTimestamp) x.get("ts");
                OplogLine line = parseLogLine(ts, x);
                if(line != null)
                {
                    generateOutput(line);
                }
            }
        }
        finally
        {
            // Closing in finally releases the cursor even when parsing or event creation throws.
            mongoCursor.close();
        }
        return ts;
    }

    private void generateOutput(OplogLine line)
    {
        MutableModel<N> mutableModel = this.eventSourceContext.getXMLProcessingContext().getMutableContext().getModel();
        // A fresh root element is built for every event, so events never share nodes.
        N rootElement = this.getOutputRootElement(this.eventSourceContext.getXMLProcessingContext());
        NodeFactory<N> noteFactory = mutableModel.getFactory(rootElement);
        // Child elements get an empty namespace and prefix, so they are unqualified under the ns0
        // root.
        N nameSpaceNode = noteFactory.createElement("", "NameSpace", "");
        N nameSpaceValue = noteFactory.createText(line.getNameSpace());
        mutableModel.appendChild(nameSpaceNode, nameSpaceValue);
        N operationTypeNode = noteFactory.createElement("", "OperationType", "");
        N operationValue = noteFactory.createText(line.getOperation().name());
        mutableModel.appendChild(operationTypeNode, operationValue);
        N resutlDocumentNode = noteFactory.createElement("", "ResultDocument", "");
        N resourceDocuemtnValue = noteFactory.createText(line.getData());
        mutableModel.appendChild(resutlDocumentNode, resourceDocuemtnValue);
        // Appending in this order fixes the output order as NameSpace, OperationType,
        // ResultDocument.
        mutableModel.appendChild(rootElement, nameSpaceNode);
        mutableModel.appendChild(rootElement, operationTypeNode);
        mutableModel.appendChild(rootElement, resutlDocumentNode);
        if (this.activityLogger.isDebugEnabled())
        {
            this.activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[] { this.eventSourceContext.getEventSourceName(), new StringBuilder("namespace -> ").append(line.getNameSpace()).append(", operationType -> ").append(line.getOperation().name()).append(", resultDocument -> ").append(line.getData()).toString()});
        }
        // release does nothing, since no resource is held for the event.
        eventSourceContext.newEvent(rootElement, new EventContext<N>()
        {
            private static final long serialVersionUID = 1L;

            public void release()
            {
            }

        });
    }

    private OplogLine parseLogLine(BSONTimestamp ts, DBObject x) throws UnknownHostException
    {
        MongoOplogOperation operation = MongoOplogOperation.find((String)x.get("op"));
        OplogLine line = null;
        String nameSpace = (String)x.get("ns");
        // Both checks must pass; because of short-circuit evaluation, the filter is tested only
        // after the namespace matches a collection.
        if(matchCurrentDatabase(nameSpace) && isMatchFilter(nameSpace))
        {
            // The operation name must be Insert, Delete or Update, with its listen flag set;
            // otherwise null is returned. Example: an update entry while only listenInsert is true
            // gives null and no event.
            if(((activityConfig.isListenInsert() && "Insert".equals(operation.name()))) || (activityConfig.isListenRemove() && "Delete".equals(operation.name())) || (activityConfig.isListenUpdate() && "Update".equals(operation.name())))
            {
                BasicDBObject data = (BasicDBObject)x.get("o");
                // The event data is the string form of the entry's o document.
                line = new OplogLine(operation, nameSpace, data.toString());
            }
        }
        return line;
    }

    private boolean matchCurrentDatabase(String nameSpace) throws UnknownHostException
    {
        // The collection list is fetched from the server on every call, so each oplog entry costs
        // one listing.
        MongoCursor cursor = sharedResource.getConnection().listCollectionNames().iterator();
        String databaseName = sharedResource.getDefaultDataBaseName();
        while(cursor.hasNext())
        {
            // Builds database.collection, e.g. database shop with collection orders gives
            // "shop.orders", for an exact compare with the entry's ns.
            String ns = new StringBuilder(String.valueOf(databaseName)).append(".").append((String) cursor.next()).toString();
            if(ns.equals(nameSpace))
            {
                return true;
            }
        }
        return false;
    }

    // the filter may start and/or end with '*' as a wildcard on the collection name
    private boolean isMatchFilter(String nameSpace)
    {
        // With no filter configured, every collection of the database matches.
        if(StringUtils.isEmpty(activityConfig.getFilter()))
        {
            return true;
        }

        // Every '*' is removed, including any inside the filter, before comparing.
        String filterStr = activityConfig.getFilter().replace(astrisk, "");
        // Removes the "database." prefix to leave the bare collection name.
        String collectionName = nameSpace.replace(new StringBuilder(String.valueOf(sharedResource.getDefaultDataBaseName())).append(".").toString(), "");
        if(isStartWithAstrisk() && isEndWithAstrisk())
        {
            // Example: filter "*ord*" becomes "ord", so collection "orders" matches by contains.
            return collectionName.contains(filterStr);
        }
        else if(isStartWithAstrisk() && !isEndWithAstrisk())
        {
            // Example: filter "*ers" becomes "ers", and "orders".endsWith("ers") is true.
            return collectionName.endsWith(filterStr);
        }
        else if(!isStartWithAstrisk() && isEndWithAstrisk())
        {
            // Example: filter "ord*" becomes "ord", and "orders".startsWith("ord") is true.
            return collectionName.startsWith(filterStr);
        }
        else if(!isStartWithAstrisk() && !isEndWithAstrisk())
        {
            // Without wildcards, the filter must equal the collection name exactly.
            return filterStr.equals(collectionName);
        }

        return false;

    }
    private boolean isStartWithAstrisk()
    {
        return this.activityConfig.getFilter().startsWith(astrisk);
    }

    private boolean isEndWithAstrisk()
    {
        return this.activityConfig.getFilter().endsWith(astrisk);
    }

    private N getOutputRootElement(ProcessingContext<N> pcx)
    {
        FragmentBuilder<N> builder = pcx.newFragmentBuilder();
        Model<N> model = pcx.getModel();
        // The element is built inside a document so that the builder returns a document node whose
        // first child is the root.
        builder.startDocument(null, "xml");
        try
        {
            builder.startElement(eventSourceContext.getEventSourceOutputType().getTargetNamespace(), this.rootOutputName, "ns0");
            builder.endElement();
        }
        finally
        {
            // endDocument runs in finally, so the document is closed even if startElement throws.
            builder.endDocument();
        }
        N output = builder.getNode();
        // The first child of the document node is the empty root element that generateOutput
        // fills.
        N activityOutput = model.getFirstChild(output);
        return activityOutput;
    }
}
