/*
 * Activity fault for a multi-file get that records which files succeeded and which failed, with
 * their causes, and renders both lists as the fault's XML data. Entries go in through
 * addSuccessFile and addFailedFile before buildFault, which builds the element with
 * createFaultMessageElement and stores it with setData. A separate LocalizedMessage is held
 * through setlMsg and getlMsg.
 */
package com.tibco.bw.palette.sp.runtime.primitive;

import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.namespace.QName;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;

public class GetFilesException extends ActivityFault {
	
	/**
	 * Because this is a HashMap, a second failure for the same name replaces the first cause, and
	 * FailedFiles elements come out in no fixed order.
	 */
	private Map<String, String> failFileMap = new HashMap<String, String>();
	/**
	 * Keeps insertion order and duplicates; each entry becomes one SuccessfullFiles element.
	 */
	private List<String> successsFilelist = new ArrayList<String>();
	private final String SUCCESS_FILES_TAG = "SuccessfullFiles";
	private final String FAILED_FILES_TAG = "FailedFiles";
	private final String FILENAME_TAG = "FileName";
	private final String ERROR_TAG = "Error";

	public <N> GetFilesException(ActivityContext<N> activityContext, LocalizedMessage localizedMessage) {
		super(activityContext, localizedMessage);
	}
	
	public <N> GetFilesException(ActivityContext<N> activityContext, String msg) {
		super(activityContext, msg);
	}
	
	/**
	 * This is kept apart from the message given to the constructor and stays null until setlMsg.
	 */
	private LocalizedMessage lMsg = null;

	public Map<String, String> getFailedFile() {
		return failFileMap;
	}

	public void addFailedFile(String failFiles, String errorCause) {
		this.failFileMap.put(failFiles, errorCause);
	}

	public List<String> getSuccesssFilelist() {
		return successsFilelist;
	}

	public void addSuccessFile(String fileName) {
		
		this.successsFilelist.add(fileName);
	}
	
	private void createErrorMessage() {
		
		
	}

	public LocalizedMessage getlMsg() {
		return lMsg;
	}


	public void setlMsg(LocalizedMessage lMsg) {
		this.lMsg = lMsg;
	}

	protected void getExceptionElement() {
	}
	
	public <N> void buildFault(ProcessingContext<N> xmlProcessingContext) {
		N faultData = createFaultMessageElement(xmlProcessingContext);
		setData(faultData);
	}
	
	/**
	 * Example: successes ["a.txt"] and failure {"b.txt": "denied"} give a root element, prefix
	 * ns0, holding SuccessfullFiles a.txt, then FailedFiles with FileName b.txt and Error denied.
	 * A null success entry yields an empty SuccessfullFiles.
	 */
	public <N> N createFaultMessageElement(ProcessingContext<N> pcx) {
		
		
		FragmentBuilder<N> fragBuilder = pcx.newFragmentBuilder();
		fragBuilder.startDocument(null, null);
		try {
			fragBuilder.startElement(this.getQName().getNamespaceURI(), this.getQName().getLocalPart(), "ns0");
			
			try {
				for (int i = 0; i < successsFilelist.size(); i++) {
					fragBuilder.startElement("", SUCCESS_FILES_TAG, "");
					// Each endElement sits in a finally block, so every opened element is closed
					// even if writing text throws.
					try {
						if (successsFilelist.get(i) != null) {
							fragBuilder.text(successsFilelist.get(i));
						}
					} finally {
						fragBuilder.endElement();
					}
				}

				Iterator i1 =  failFileMap.entrySet().iterator();
				while (i1.hasNext()) {
					Map.Entry<String, String> entry = (Entry<String, String>) i1.next();
					
					
					String key = entry.getKey();
					String value = entry.getValue();

					fragBuilder.startElement("", FAILED_FILES_TAG, "");
					try {
						fragBuilder.startElement("", FILENAME_TAG, "");
						try {
							fragBuilder.text(key);

						} finally {
							fragBuilder.endElement();
						}// FileName

						// Error
						fragBuilder.startElement("", ERROR_TAG, "");
						try {
							fragBuilder.text(value);
						} finally {
							fragBuilder.endElement();
						} // error
					}
					finally {
						fragBuilder.endElement();
					}
				}
			} finally {
				fragBuilder.endElement();
			}
		} finally {
			fragBuilder.endDocument();
		}
		N faultMsgDoc = fragBuilder.getNode();
		// getNode returns the document node, so the root fault element is taken as its first child
		// element.
		N faultMsgElement = pcx.getModel().getFirstChildElement(faultMsgDoc);

		
		return faultMsgElement;
	}

	public QName getFaultElementQName() {
		return new QName("http://tns.vendor.example/bw/palette/sp/exception", "GetFilesException");
	} 

	
}
