package com.tibco.bw.core.runtime.bx;

import com.tibco.bx.api.monitor.BxProcessInfo;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * Creates process context element node to be exposed in XPATH 2.0 functions
 */
public class ProcessContextBuilder {
	private static final String PROCESS_CONTEXT_NAMESPACE = "http://www.tibco.com/pe/EngineTypes";
	private static final String PROCESS_CONTEXT = "ProcessContext";
	

	/**
	 * Builds the ProcessContext element for the given process.
	 *
	 * @param <N> node type of the XML model
	 * @param bxExtProcessInfo process whose ids are written
	 * @param xmlProcessingContext context used to build the node
	 * @param bwEngineName engine name written when the extra elements are requested
	 * @param generateProcessContextForSecurityOnly whether ApplicationName and EngineName are added
	 * @return the ProcessContext element
	 */
	public static <N> Object createProcessContext (final BxProcessInfo bxExtProcessInfo, final ProcessingContext<N> xmlProcessingContext, final String bwEngineName, boolean generateProcessContextForSecurityOnly) {
		// Builds a whole document fragment, but only its root element is returned.
		FragmentBuilder<N> builder = xmlProcessingContext.newFragmentBuilder();
		Model <N> model = xmlProcessingContext.getModel();
		
		builder.startDocument(null, "xml");
		try{
			
			// Only the ProcessContext element is in the namespace. Its children use the empty
			// namespace.
			builder.startElement(PROCESS_CONTEXT_NAMESPACE, PROCESS_CONTEXT, "");
			try{
				
				builder.startElement("", "JobId", "");
				// Each endElement sits in a finally block, so start and end calls stay paired even
				// if writing text throws.
				try {
					builder.text(bxExtProcessInfo.getJobId());			
				} finally {
					builder.endElement();
				}
				// ApplicationName and EngineName appear only when the flag is true, and always
				// between JobId and ProcessInstanceId.
				if(generateProcessContextForSecurityOnly){
					builder.startElement("", "ApplicationName", "");
					try {
						builder.text(bxExtProcessInfo.getAppName());
					} finally {
						builder.endElement();
					}
					
					builder.startElement("", "EngineName", "");
					try {
						builder.text(bwEngineName);
					} finally {
						builder.endElement();
					}
					
				}
				builder.startElement("", "ProcessInstanceId", "");
				try {
					builder.text(bxExtProcessInfo.getProcessInstanceId());			
				} finally {
					builder.endElement();
				}
				
				builder.startElement("", "CustomJobId", "");
				try {
					builder.text(bxExtProcessInfo.getCustomId());
				} finally {
					builder.endElement();
				}
				
				// One TrackingInfo element per entry. None are written when the list is null.
				if(bxExtProcessInfo.getTrackingInfo() !=null)
				 for (String item : bxExtProcessInfo.getTrackingInfo()) {
					builder.startElement("", "TrackingInfo", "");
					try {
						builder.text(item);
					} finally {
						builder.endElement();
					}
				}
				
				
			}
			finally {
				builder.endElement();
			}
		}
		finally {
			builder.endDocument();
		}
		N rootDocument = builder.getNode();
		
		// The first child element of the document is the ProcessContext element.
		return model.getFirstChildElement(rootDocument);
	}
}
