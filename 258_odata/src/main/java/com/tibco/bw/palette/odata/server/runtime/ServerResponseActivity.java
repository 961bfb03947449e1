/*
 * Reply activity that fills the result collection of a waiting OData request. It finds the event
 * context named by the replyFor setting, takes the first "data" child of its input, and converts
 * that data to Olingo entities with XmlOlingoTransformer. The entity type and the operation kind
 * both come from the event context.
 */
package com.tibco.bw.palette.odata.server.runtime;

import com.tibco.bw.palette.odata.model.odata.ServerResponse;
import com.tibco.bw.palette.odata.runtime.server.entityprocessor.XmlOlingoTransformer;
import com.tibco.bw.palette.odata.runtime.server.entityprocessor.XmlOlingoTransformerException;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityRetryableFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;

import org.apache.olingo.commons.api.data.EntityCollection;
import org.apache.olingo.commons.api.edm.EdmEntityType;
import org.apache.olingo.commons.api.edm.EdmPrimitiveTypeException;
import org.genxdm.Model;

public class ServerResponseActivity<N> extends SyncActivity<N> {

	@Property
	public ServerResponse serverResponse;

	@Override
	public N execute(N input, ProcessContext<N> processContext) throws ActivityFault, ActivityRetryableFault {

		ServerListenerEventContext<N> serverListenerEventContext = null;
		// With replyFor null or empty no context is looked up, so the activity converts nothing
		// and returns null.
		if (serverResponse.getReplyFor() != null && !"".equals(serverResponse.getReplyFor())) {
			serverListenerEventContext = (ServerListenerEventContext<N>) processContext.getEventContext(serverResponse.getReplyFor());
		}

		Model<N> model = processContext.getXMLProcessingContext().getModel();

		N dataNode = null;
		// Only the first child named "data" is used; later ones are ignored.
		for (N childNode : model.getChildElements(input)) {
			if ("data".equals(model.getLocalName(childNode))) {
				dataNode = childNode;
				break;
			}
		}

		XmlOlingoTransformer<N> transformer = new XmlOlingoTransformer<>(processContext);

		if (serverListenerEventContext != null && dataNode != null) {

			try {
				EdmEntityType entityType = serverListenerEventContext.getEntityType();
				EntityCollection resultCollection = serverListenerEventContext.getResultCollection();

				switch (serverListenerEventContext.getOperationRequest()) {

				case entitySetRead:
					// For a set read every child element of "data" must be an entity element named
					// after the entity type.
					transformer.entitiesFromXml(model.getChildElements(dataNode), entityType, resultCollection);
					break;
				case entityRead:
					// For a single read only the first child of "data" is converted.
					transformer.entityFromXml(model.getFirstChild(dataNode), entityType, resultCollection);
					break;
				// entityWrite falls here, so no data is converted for writes.
				default:
					break;
				}
			} catch (XmlOlingoTransformerException | EdmPrimitiveTypeException e) {
				// Conversion failures are rethrown unchecked because execute only declares
				// activity faults.
				throw new RuntimeException(e);
			}
		}
		// The activity produces no output; its effect is the filled result collection.
		return null;
	}
	
	@Override
	public boolean isActivityInputValidationRequired() {
		return false;
	}
}
