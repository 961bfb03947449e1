/*
 * Turns a file or directory access failure into an activity fault whose XML payload is a
 * FileIOError element carrying the file name. The constructor keeps the name for the payload and
 * also puts it, with the cause's text, into the localized message. buildFault creates the base
 * fault element, then appends a fileName child to it.
 */
package com.tibco.bw.palette.generalactivities.runtime.externalcommand.fault;

import com.tibco.bw.palette.generalactivities.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class FileIOErrorFault extends GenericCommandExecutionFault {
	
	protected static final QName FAULT_ELEMENT_NAME = new QName(
			"http://tns.tibco.com/bw/activity/externalcommand/xsd", //$NON-NLS-1$
			"FileIOError"); //$NON-NLS-1$
	
	private static final String FILE_NAME_ELEMENT = "fileName"; //$NON-NLS-1$
	
	private final String fileName;

	public <N> FileIOErrorFault(ActivityContext<N> activityContext, String fileName, Throwable cause) {
		super(activityContext, ActivityFault.createLocalizedMessage(RuntimeMessageBundle.FILE_IO_ERROR, new Object[] { fileName, ( cause != null ? cause.toString() : "" ) }), cause, FAULT_ELEMENT_NAME); //$NON-NLS-1$
		this.fileName = fileName;
	}

	@Override
	public <N> void buildFault(ProcessingContext<N> pcx) {
		N faultData = createFaultMessageElement(pcx);
		MutableModel<N> model = pcx.getMutableContext().getModel();
		NodeFactory<N> factory = model.getFactory(faultData);
		
		// A null fileName still gives an empty fileName element, because appendElement skips only
		// the text node.
		appendElement(FILE_NAME_ELEMENT, fileName, faultData, model, factory);
		
		setData(faultData);
	}

}
