/*
 * Fault for a GraphDB connection that cannot be resolved. The constructor builds its message from
 * JDBC_CONNECTION_NOT_FOUND and the shared resource reference, and it keeps that reference.
 * buildFault then writes the reference into the fault data as a graphDBConnection child element,
 * under the element named by getFaultElementQName.
 */
package com.tibco.bw.palette.graphdb.runtime.faults;

import com.tibco.bw.palette.graphdb.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class GraphDBConnectionNotFoundFault extends ActivityFault {
	
	private static final long serialVersionUID = -3184424957828417448L;
	
	/**
	 * Kept apart from the localized message so that buildFault can emit the raw reference as
	 * structured data.
	 */
	private String sharedResourceReference = null;
	
	public <N> GraphDBConnectionNotFoundFault(
			ActivityContext<N> activityContext, Throwable cause,
			String sharedResourceReference) {

		super(activityContext, ActivityFault.createLocalizedMessage(
				RuntimeMessageBundle.JDBC_CONNECTION_NOT_FOUND,
				sharedResourceReference), cause);

		this.sharedResourceReference = sharedResourceReference;


	}

	public QName getFaultElementQName() {
		return new QName(
				"http://schemas.tibco.com/bw/plugins/graphdb/6.0/GraphDBPluginExceptions", "GraphDBConnectionNotFoundException");
	}

	public <N> void buildFault(ProcessingContext<N> xmlProcessingContext) {
		N faultElement = createFaultMessageElement(xmlProcessingContext);

		final MutableModel<N> model = xmlProcessingContext.getMutableContext()
				.getModel();
		final NodeFactory<N> factory = xmlProcessingContext.getMutableContext()
				.getNodeFactory();

		// The empty namespace and empty prefix make this an unqualified child element. For a
		// reference of "res/Graph", the fault data gains graphDBConnection with the text
		// res/Graph.
		N node = factory.createElement("", "graphDBConnection", "");
		N value = factory.createText(sharedResourceReference);

		// The text goes into the child and the child goes into the fault element, and both steps
		// finish before setData publishes the completed tree.
		model.appendChild(node, value);
		model.appendChild(faultElement, node);

		setData(faultElement);

	}

}
