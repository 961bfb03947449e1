/*
 * Records the outcome of a multi-file put and turns it into the fault's XML data. Callers add the
 * files that were put with addSuccessFile and fill the map returned by getFailedFile. They then
 * call buildFault, which builds the element from both collections and sets it as the fault data,
 * so files recorded after that call are not in the data.
 */
package com.tibco.bw.palette.sp.runtime.primitive;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

/**
 * A put of several files in which some failed: the files put, and each failed file with its error,
 * given as the fault's data.
 */
public class PutFilesException extends ActivityFault {

	/**
	 * Maps each file name to its error text. Because this is a HashMap, the order of the
	 * FailedFiles elements is not fixed, and a second failure for the same file replaces the
	 * first.
	 */
	private Map<String, String> failFileMap = new HashMap<String, String>();
	private List<String> successsFilelist = new ArrayList<String>();
	private LocalizedMessage lMsg = null;

	public <N> PutFilesException(ActivityContext<N> activityContext, String msg) {
		super(activityContext, msg);
	}

	public <N> PutFilesException(ActivityContext<N> activityContext, String errorCode, String msg) {
		super(activityContext, errorCode, msg);
	}

	public Map<String, String> getFailedFile() {
		return failFileMap;
	}

	public List<String> getSuccesssFilelist() {
		return successsFilelist;
	}

	public void addSuccessFile(String fileName) {
		successsFilelist.add(fileName);
	}

	public LocalizedMessage getlMsg() {
		return lMsg;
	}

	public void setlMsg(LocalizedMessage lMsg) {
		this.lMsg = lMsg;
	}

	public <N> void buildFault(ProcessingContext<N> xmlProcessingContext) {
		setData(createFaultMessageElement(xmlProcessingContext));
	}

	/** SuccessfullFiles elements, then FailedFiles elements with FileName and Error. */
	public <N> N createFaultMessageElement(ProcessingContext<N> pcx) {
		FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();
		fragBuilder.startDocument(null, null);
		// The root element takes the fault's own QName with prefix ns0, and its children are
		// unqualified.
		fragBuilder.startElement(getQName().getNamespaceURI(), getQName().getLocalPart(), "ns0");
		for (String file : successsFilelist) {
			fragBuilder.startElement("", "SuccessfullFiles", "");
			// A null name still produces an element, just an empty one.
			if (file != null) {
				fragBuilder.text(file);
			}
			fragBuilder.endElement();
		}
		for (Map.Entry<String, String> failed : failFileMap.entrySet()) {
			fragBuilder.startElement("", "FailedFiles", "");
			fragBuilder.startElement("", "FileName", "");
			fragBuilder.text(failed.getKey());
			fragBuilder.endElement();
			fragBuilder.startElement("", "Error", "");
			fragBuilder.text(failed.getValue());
			fragBuilder.endElement();
			fragBuilder.endElement();
		}
		fragBuilder.endElement();
		fragBuilder.endDocument();
		// The builder's node is the document, so its first child element is the root. For example,
		// success a.txt and failure b.txt with error denied give SuccessfullFiles a.txt, then
		// FailedFiles holding FileName b.txt and Error denied.
		return pcx.getModel().getFirstChildElement(fragBuilder.getNode());
	}

	public QName getFaultElementQName() {
		return new QName("http://tns.vendor.example/bw/palette/sp/exception", "PutFilesException");
	}
}
