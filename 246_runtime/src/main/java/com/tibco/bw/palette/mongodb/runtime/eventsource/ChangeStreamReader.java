/*
 * Runs a blocking MongoDB change stream listener and turns each accepted change into a process
 * event. run watches either one collection or the whole database and loops forever, reopening the
 * cursor whenever the inner loop ends. Each change passes through findOperation, which checks the
 * configured listen flags and picks the payload, then generateOutput, which builds a root element
 * with NameSpace, OperationType and ResultDocument children and raises it through the event source
 * context. isMatchFilter narrows database-wide watches with a collection pattern that may start or
 * end with an asterisk.
 */
package com.tibco.bw.palette.mongodb.runtime.eventsource;

import com.mongodb.client.MongoCollection;
import com.mongodb.client.MongoCursor;
import com.mongodb.client.MongoDatabase;
import com.mongodb.client.model.changestream.ChangeStreamDocument;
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

import org.bson.Document;
import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

@SuppressWarnings("restriction")
public class ChangeStreamReader<N> implements Runnable, MongoDBConstants {

	private MongoDBConnectionResource sharedResource;

	private EventBaseClass activityConfig;

	/**
	 * Wildcard character recognised at the start or end of the collection filter.
	 */
	private String astrisk = "*";

	private EventSourceContext<N> eventSourceContext;

	/**
	 * Local name of the output root element created by getOutputRootElement.
	 */
	private String rootOutputName = null;

	private ActivityLogger activityLogger;

	public ChangeStreamReader(MongoDBConnectionResource sharedResource,
			EventSourceContext<N> eventSourceContext,
			EventBaseClass activityConfig, String rootOutputName,
			ActivityLogger activityLogger) {

		this.sharedResource = sharedResource;
		this.eventSourceContext = eventSourceContext;
		this.activityConfig = activityConfig;
		this.rootOutputName = rootOutputName;
		this.activityLogger = activityLogger;

	}

	/**
	 * Does not return while the stream keeps working, since both branches loop forever; only
	 * UnknownHostException is caught and turned into a fault event, and other exceptions leave the
	 * method.
	 */
	public void run() {

		try {
			try {
				// A failure here is reported as a fault event, but the method still goes on to
				// build the socket factory and connect.
				sharedResource.addSSLX509Credential();
			} catch (Exception e) {
				eventSourceContext
						.newEvent(new MongoDBEventSourceFaultException(
								this.eventSourceContext,
								new LocalizedMessage(
										RuntimeMessageBundle.ERROR_OCCURED_INIT, new Object[] { e.getMessage() })));
			}
			sharedResource.buildSSLSocketFactory();
			MongoDatabase mongoDatabase = this.sharedResource
					.getConnection();
			MongoCollection<Document> collection;
			MongoCursor<ChangeStreamDocument<Document>> cursor;

			// A plain collection name (no wildcard) is watched directly on that collection
			if (StringUtils.isEmpty(activityConfig.getFilter()) == false && activityConfig.getFilter().contains(astrisk) == false && activityConfig.isListenDropDB() == false){
				
				// Listening for dropped databases sends the code to the database-wide branch below
				// even when the filter is a plain name.
				collection = mongoDatabase.getCollection(activityConfig
						.getFilter().toString());

				while (true) {
					// Each pass opens a fresh watch with no resume token; when the inner loop
					// ends, the finally block closes the cursor and the outer loop starts again.
					cursor = collection.watch().iterator();
					try {

					while (cursor.hasNext()) {

						ChangeStreamDocument<Document> chngStrmDoc = cursor
								.next();

						if (chngStrmDoc != null
								&& chngStrmDoc.getNamespace() != null) {
							findOperation(chngStrmDoc, chngStrmDoc
									.getOperationType().getValue());
						}
					}
					} finally {
						cursor.close();
					}

				}
			} else {

				while (true) {
					// Used when the filter is empty, contains an asterisk, or dropped databases
					// are listened for; every change in the database arrives here and
					// isMatchFilter decides which ones count.
					cursor = mongoDatabase.watch().iterator();
					try {

					while (cursor.hasNext()) {

						ChangeStreamDocument<Document> chngStrmDoc = cursor
								.next();

						if (chngStrmDoc != null
								&& chngStrmDoc.getNamespace() != null) {

							// Example: filter orders*, default database shop, namespace
							// shop.orders_eu gives collection orders_eu, which starts with orders,
							// so the event is processed.
							if (isMatchFilter(chngStrmDoc.getNamespace()
									.toString())) {
								findOperation(chngStrmDoc, chngStrmDoc
										.getOperationType().getValue());
							}

						} else {
							findOperation(chngStrmDoc, chngStrmDoc
									.getOperationType().getValue());
						}
					}
					} finally {
						cursor.close();
					}
				}

			}
		} catch (UnknownHostException e) {
			eventSourceContext
					.newEvent(new MongoDBEventSourceFaultException(
							this.eventSourceContext,
							new LocalizedMessage(
									RuntimeMessageBundle.ERROR_OCCURED_EVENT, new Object[] { e.getMessage() })));
		}

	}

	/**
	 * operationType is the driver's value such as insert or dropDatabase; it is compared
	 * case-insensitively with the flag names, and replace events are accepted under the update
	 * flag.
	 */
	private void findOperation(ChangeStreamDocument<Document> chngStrmDoc,
			String operationType) {

		String data = "";
		String nameSpace = "";

		if (activityConfig.isListenInsert() == true
				&& "Insert".equalsIgnoreCase(operationType)
				|| activityConfig.isListenRemove() == true
				&& "Delete".equalsIgnoreCase(operationType)
				|| activityConfig.isListenUpdate() == true
				&& ("Update".equalsIgnoreCase(operationType) == true || "Replace"
						.equalsIgnoreCase(operationType))
				|| activityConfig.isListenDrop() == true
				&& "Drop".equalsIgnoreCase(operationType)
				|| activityConfig.isListenRename() == true
				&& "Rename".equalsIgnoreCase(operationType)
				|| activityConfig.isListenDropDB() == true
				&& "DropDatabase".equalsIgnoreCase(operationType)) {
			// Update sends only the updated fields, delete the document key, drop the namespace
			// document, rename the destination namespace, dropDatabase the namespace document;
			// insert and replace reach the last branch and send the full document.
			if ("Update".equalsIgnoreCase(operationType)) {
				data = chngStrmDoc.getUpdateDescription().getUpdatedFields()
						.toJson();
			} else if ("Delete".equalsIgnoreCase(operationType)) {
				data = chngStrmDoc.getDocumentKey().toJson();
			} else if ("Drop".equalsIgnoreCase(operationType)) {
				data = chngStrmDoc.getNamespaceDocument().toJson();
			} else if ("Rename".equalsIgnoreCase(operationType)) {
				data = chngStrmDoc.getDestinationNamespaceDocument().toJson();
			} else if ("DropDatabase".equalsIgnoreCase(operationType)) {
				data = chngStrmDoc.getNamespaceDocument().toJson();
				// For dropDatabase the namespace output is only the database name; every other
				// operation uses the full namespace string below.
				nameSpace = chngStrmDoc.getDatabaseName();
			} else {
				data = chngStrmDoc.getFullDocument().toJson();
			}
			if (!"DropDatabase".equalsIgnoreCase(operationType)) {
				nameSpace = chngStrmDoc.getNamespace().toString();
			}

			// Converts the driver value to a constant name, e.g. insert to Insert and replace to
			// Update, so a replace is reported as Update while carrying the full document.
			operationType = ChangeStreamOperation.find(operationType);
			final ChangeStreamLine line = new ChangeStreamLine(operationType,
					nameSpace, data);

			if (line != null) {
				generateOutput(line);
			}
		}
	}

	/**
	 * Builds the event payload: a fresh root element with three unqualified children appended in
	 * the order NameSpace, OperationType, ResultDocument, each holding one ChangeStreamLine value
	 * as text.
	 */
	@SuppressWarnings("unchecked")
	private void generateOutput(ChangeStreamLine line) {

		MutableModel<N> mutable = this.eventSourceContext
				.getXMLProcessingContext().getMutableContext().getModel();

		N rootElement = getOutputRootElement(this.eventSourceContext
				.getXMLProcessingContext());

		NodeFactory<N> factory = mutable.getFactory(rootElement);

		N n1 = factory.createElement("", "NameSpace", "");
		N n1t = factory.createText(line.getNameSpace());
		mutable.appendChild(n1, n1t);

		N n2 = factory.createElement("", "OperationType", "");
		N n2t = factory.createText(line.getOperation());
		mutable.appendChild(n2, n2t);

		N n3 = factory.createElement("", "ResultDocument", "");
		N n3t = factory.createText(line.getData());
		mutable.appendChild(n3, n3t);

		mutable.appendChild(rootElement, n1);
		mutable.appendChild(rootElement, n2);
		mutable.appendChild(rootElement, n3);

		// The concatenated message is only built when debug logging is on.
		if (this.activityLogger.isDebugEnabled()){
			activityLogger.debug(RuntimeMessageBundle.DEBUG_PLUGIN_ACTIVITY_OUTPUT, new Object[]{this.eventSourceContext.getEventSourceName(),"namespace -> " + line.getNameSpace() + ", operationType -> " + line.getOperation() + ", resultDocument -> "+ line.getData()});
		}

		// The event context's release does nothing, so no resource stays tied to the event once it
		// is raised.
		eventSourceContext.newEvent(rootElement,
				(new EventContext<N>() {
					private static final long serialVersionUID = 1L;

					@Override
					public void release() {
					}
				}));

	}

	/**
	 * Removes every asterisk from the filter and the default database name plus a dot from the
	 * namespace, then a leading asterisk means suffix match, a trailing one prefix match, both
	 * substring, neither equality; an empty filter matches all. Example: filter *log, database
	 * app, namespace app.auditlog gives auditlog, which ends with log.
	 */
	private boolean isMatchFilter(String nameSpace) {

		if (StringUtils.isEmpty(activityConfig.getFilter())) {
			return true;
		}

		String filterStr = activityConfig.getFilter().replace(astrisk, "");
		String collectionName = nameSpace.replace(this.sharedResource
				.getDefaultDataBaseName() + ".", "");

		if (isStartWithAstrisk() && isEndWithAstrisk()) {
			return collectionName.contains(filterStr);
		} else if (isStartWithAstrisk() && !isEndWithAstrisk()) {
			return collectionName.endsWith(filterStr);
		} else if (!isStartWithAstrisk() && isEndWithAstrisk()) {
			return collectionName.startsWith(filterStr);
		} else if (!isStartWithAstrisk() && !isEndWithAstrisk()) {
			return filterStr.equals(collectionName);
		}

		return false;
	}

	private boolean isStartWithAstrisk() {
		return activityConfig.getFilter().startsWith(astrisk);
	}

	private boolean isEndWithAstrisk() {
		return activityConfig.getFilter().endsWith(astrisk);
	}

	/**
	 * Creates an empty element named rootOutputName with prefix ns0 in the output type's target
	 * namespace, inside a new document fragment.
	 */
	private N getOutputRootElement(ProcessingContext<N> pcx) {

		FragmentBuilder<N> outputFragmentBuilder = pcx.newFragmentBuilder();
		Model<N> outNodeModel = pcx.getModel();

		outputFragmentBuilder.startDocument(null, "xml");
		try {
			outputFragmentBuilder.startElement(this.eventSourceContext
					.getEventSourceOutputType().getTargetNamespace(),
					this.rootOutputName, "ns0");
			outputFragmentBuilder.endElement();
		} finally {
			// endDocument runs in finally so the document is closed even if startElement throws.
			outputFragmentBuilder.endDocument();
		}
		N activityOutput = outputFragmentBuilder.getNode();

		// getNode yields the document node, so its first child is taken to return the element
		// itself.
		activityOutput = outNodeModel.getFirstChild(activityOutput);
		return activityOutput;
	}
}
