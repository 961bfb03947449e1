/*
 * Converts IDoc messages between an XML form, a fixed-width raw text form and a pair of SAP JCo
 * tables, one for the control record and one for the data records. The XML paths walk the dom4j
 * tree recursively. The EDI_DC40 element fills the control record and sets the document number,
 * basic type and extension type. Later elements with children, other than IDOC and the basic-type
 * element, become segments whose text-only children are packed into SDATA using the field widths
 * from segTypeAndFieldMap. The raw path cuts each line at the widths given in the metadata maps,
 * and the getters return what the last parse read from the control record.
 */
package com.tibco.bw.palette.sap.runtime.common;

import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.util.IDocXSDHelper;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class SapIDocUnmarshaller {
	private final String QRFC = "qRFC";
	/**
	 * Set from the control record's IDOCTYP. While it is null no element is treated as a segment,
	 * so EDI_DC40 must come before the segments in the XML.
	 */
	private String basicType = null;
	private String extType = null;
    /**
     * Document number taken from the control record's DOCNUM and copied into each data record;
     * data records fall back to "1" when it is blank.
     */
    private String dcDocNum = null;
    private String inputMode = null;
    private ActivityLogger activityLogger = null;
    private Map<String,String> segDefAndSegTypeMap = new HashMap<String,String>();
    private Map<String,List<String>> segTypeAndFieldMap = new HashMap<String,List<String>>();
    private String connClient;
    private String connRelease;
    /**
     * Records collected by traverseForRawIDoc in document order, each the field map of one control
     * or data record. The maps stay live inside the list, so a later put still reaches a record
     * that was already listed.
     */
    private List<Map<String,String>> dataList = new ArrayList<Map<String,String>>();
    
	public SapIDocUnmarshaller(String inputMode, ActivityLogger activityLogger, Map<String,String> segDefAndSegTypeMap, 
			Map<String,List<String>> segTypeAndFieldMap, String connClient, String connRelease) {
		this.inputMode = inputMode;
		this.activityLogger = activityLogger;
		this.segDefAndSegTypeMap = segDefAndSegTypeMap;
		this.segTypeAndFieldMap = segTypeAndFieldMap;
		this.connClient = connClient;
		this.connRelease = connRelease;
	}
	
	public String getDocNum() {
		return dcDocNum;
	}

	public String getExtType() {
		return extType;
	}
	
	public String getBasicType() {
		return basicType;
	}

	
	/**
	 * Builds the raw fixed-width text: the XML is walked into dataList, then each record is
	 * rendered as one newline-terminated line, the first with the control widths and every other
	 * with the data widths. Both metadata maps map field names to lengths written as decimal
	 * strings, and their iteration order sets the column order.
	 */
	public String unmarshalByXmlToRawFormat(String msgData, Map<String, String> controlMetadataMap, Map<String, String> dataMetadataMap) throws Exception{
    	LinkedHashMap<String,String> dTableMap = null;

    	Document document = parseXml(msgData);
    	
    	Element root = document.getRootElement();

    	// dTableMap starts null because each segment element creates its own map before any
    	// EDI_DD40 inside it fills that map.
    	traverseForRawIDoc(root,dTableMap);
    	
    	// the first collected record is the control record, the rest are data records
    	boolean conrolRec = true;
    	StringBuffer sb = new StringBuffer();
    	Iterator<Map<String,String>> iterator = dataList.iterator();
    	while(iterator.hasNext()) {
    		Map<String,String> map = iterator.next();
    		if (conrolRec) {
    			sb = prepareRawIDocData(map, controlMetadataMap, sb);
    			conrolRec = false;
    		}
    		else {
            	sb = prepareRawIDocData(map, dataMetadataMap, sb);
    		}
    	}

    	return sb.toString();
    }

	
	/**
	 * Recursive walk that fills dataList, where the parent's name decides its role. EDI_DC40
	 * collects control fields into cTableMap, and EDI_DD40 writes its children into the enclosing
	 * segment's dTableMap. Any other element with children, once basicType is known, is a segment
	 * with a fresh record map and a buffer of its text-only field values.
	 */
	private void traverseForRawIDoc(Element parent, LinkedHashMap<String,String> dTableMap) throws Exception{
    	String parentName = parent.getName();
    	Map<String,String> msgFieldsMap = null;
        String elemName, elemValue;
    	boolean controlChild = false;
    	boolean dataChild = false;
    	boolean segmentChild = false;
    	
    	LinkedHashMap<String, String> cTableMap = new LinkedHashMap<String,String>();

        if (parent.getName().equals("EDI_DC40")) {
    		controlChild  = true;
    	}
        else if (parent.getName().equals("EDI_DD40")) {
        	dataChild = true;
    	}
        else if ((parent.nodeCount() > 0) && !parentName.equals("IDOC") && (basicType!= null && 
        		!parentName.equals(basicType))) {
    		dTableMap = new LinkedHashMap<String,String>();
    		msgFieldsMap = new HashMap<String,String>();
    		segmentChild = true;
        }

		// lastFieldName tracks the most recent buffered field so getApplicationData can stop after
		// it; noSdata stays true until the segment has a field of its own.
		String lastFieldName = null;
    	boolean noSdata = true;

        int  size = parent.nodeCount();
        Node child;
        for (int i=0; i < size; i++) {
        	child = parent.node(i);
            if (child instanceof Element) {
            	elemName = child.getName();
            	elemValue = child.getText();
                if (controlChild) {
                	if (elemName.equals("DOCNUM")) {
                		dcDocNum = elemValue;
                	}
                	else if (elemName.equals("IDOCTYP")){
            			basicType = elemValue;
                	}
                	else if (elemName.equals("CIMTYP")) {
                		extType = elemValue;
                	}
                	cTableMap.put(elemName, elemValue);
                }
                else if (dataChild) {
                	String elemVal2 = null;
                	// In qRFC mode the segment name is passed through recoverSlash before it is
                	// stored.
                	if (inputMode.equals(QRFC) && elemName.equals("SEGNAM")) {
                		elemVal2 = IDocXSDHelper.recoverSlash(elemValue);
                	}
                	else{
                		elemVal2 = elemValue;
                	}
                	dTableMap.put(elemName, elemVal2);
                }
				else if (elemValue != null && ((Element)child).isTextOnly()) {
					msgFieldsMap.put(elemName, elemValue);
					lastFieldName = elemName;
    		        noSdata = false;
				}
				else if (elemValue.trim().equals("") && msgFieldsMap!=null && !msgFieldsMap.isEmpty()) {
					String appData = getApplicationData(msgFieldsMap,parent,lastFieldName);
					dTableMap.put("SDATA",appData);
					if (segmentChild) 
		    	    	prepareDataRecord(parent,dTableMap); 
					msgFieldsMap.clear();
					lastFieldName = null;
					traverseForRawIDoc((Element)child,dTableMap); 
				}
				else if (((Element)child).nodeCount() > 0) {
					// EDI_DD40 and EDI_DC40 are walked with the current map so their values land
					// in this segment's record.
					if (elemName.equals("EDI_DD40") || elemName.equals("EDI_DC40")) 
						traverseForRawIDoc((Element)child,dTableMap); 
					else {
						// A nested segment met before this segment has any field first lists the
						// parent record, keeping parent-before-child order.
						if (segmentChild && noSdata) {
							prepareDataRecord(parent,dTableMap);
							traverseForRawIDoc((Element)child,dTableMap);
						}
						else
							traverseForRawIDoc((Element)child,dTableMap); 
					}
				}
			} 
            
            // The check sits outside the Element test, so it also fires when the last node is
            // whitespace text. A segment then gets SDATA from fields buffered since the last flush
            // and is listed, and a control element is completed and listed.
            if (i == (size-1)) {
            	if (segmentChild) {
    				if (msgFieldsMap!=null && !msgFieldsMap.isEmpty()) {
    					String appData = getApplicationData(msgFieldsMap,parent,lastFieldName);
    					dTableMap.put("SDATA",appData);
    				}
    				prepareDataRecord(parent,dTableMap);
    				msgFieldsMap.clear();
    				lastFieldName = null;
            	}
            	else if (controlChild) {
            		prepareControlRecord(parent,cTableMap);
            	}
            }

        }
    }

	/**
	 * Completes the control record before listing it. DOCNUM becomes "1" when blank, zero,
	 * negative or non-numeric, for example "-5" or "ABC". MANDT and DOCREL default to the
	 * connection's client and release. A blank CREDAT or one of 0000-00-00 becomes the current
	 * date as yyyyMMdd, and a blank CRETIM or one of 00:00:00 becomes the current time as HHmmss.
	 */
	private void prepareControlRecord(Element parent, Map<String,String> cTableMap) {
    	if (dcDocNum == null || dcDocNum.trim().equals("")) {
    		dcDocNum = "1";
    		cTableMap.put("DOCNUM", "1");
    	}
    	else {
    		try {
    			// A value that parses, such as "0000012", is kept exactly as written.
    			Long intValue = Long.valueOf(dcDocNum);
    			if (intValue <= 0)
    				dcDocNum = "1";
    		}
    		catch(NumberFormatException ne) {
    			dcDocNum = "1"; 
    		} 
    		cTableMap.put("DOCNUM", dcDocNum);
    	}

    	String mandt = cTableMap.get("MANDT");
    	if (mandt==null || mandt.trim().equals("")) {
    		cTableMap.put("MANDT", connClient);
    	}
    	
    	String docrel = cTableMap.get("DOCREL");
    	if (docrel==null || docrel.trim().equals("")) {
    		cTableMap.put("DOCREL", connRelease);
    	}

    	String credat = cTableMap.get("CREDAT");
    	if (credat==null || credat.trim().equals("") || credat.equals("0000-00-00")) {
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    		String currDate = sdf.format(new Date());
    		cTableMap.put("CREDAT", currDate);
    	}

    	String cretim = cTableMap.get("CRETIM");
    	if (cretim==null || cretim.trim().equals("") || cretim.equals("00:00:00")) {
    		SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
    		String currTime = sdf.format(new Date());
    		cTableMap.put("CRETIM", currTime);
    	}
    	
    	dataList.add(cTableMap);
	}

	/**
	 * Lists a segment's record once, filling a missing SEGNAM from the element name and stamping
	 * DOCNUM. The "listed" marker never reaches the raw output because prepareRawIDocData only
	 * reads the field names in the metadata.
	 */
	private void prepareDataRecord(Element parent, Map<String, String> dTableMap) {
		// a record map is added to dataList only once
       	if (dTableMap.get("listed")!=null && "true".equals(dTableMap.get("listed")))
    		return;
    	String str = dTableMap.get("SEGNAM");
    	if (str == null || str.trim().equals("")){
            String segDef = parent.getName();
            // Outside qRFC mode, an element name whose second character is '1' has its first '1'
            // changed to '2', so E1MARAM becomes E2MARAM.
            if (segDef.startsWith("1",1) && !inputMode.equals(QRFC)){
            	segDef = segDef.replaceFirst("1", "2");
            }
            if (activityLogger.isDebugEnabled()){
            	Object[] args = new Object[]{segDef,"EDI_DD"};
            	activityLogger.debug(RuntimeMessageBundle.IDOC_READER_NO_EDIDD_ATTRIBUTE, args);
            	Object[] args1 = new Object[]{};
            	activityLogger.debug(RuntimeMessageBundle.IDOC_READER_USE_DEFAULT_VALUES, args1);
            }
        	dTableMap.put("SEGNAM", IDocXSDHelper.recoverSlash(segDef));
            if (activityLogger.isDebugEnabled()){
            	Object[] arguments = new Object[]{segDef};
            	activityLogger.debug(RuntimeMessageBundle.IDOC_READER_SEGMENT_ADDED, arguments);
            }
    	}
    	if (dcDocNum!= null && !dcDocNum.trim().equals("")){
    		dTableMap.put("DOCNUM",dcDocNum);
    	}
    	else {
    		dTableMap.put("DOCNUM","1");
    	}
    	dTableMap.put("listed", "true");
    	dataList.add(dTableMap);
	}

	
	/**
	 * Appends one line for a record, taking fields in fieldsMap order. Each value is
	 * left-justified and space-padded to its width, longer values are kept whole and missing ones
	 * are written as all spaces. For width 10, "ABC" becomes "ABC" followed by seven spaces.
	 */
	private StringBuffer prepareRawIDocData(Map<String, String> fieldsDatamap, Map<String, String> fieldsMap
			, StringBuffer sb) {
    	Iterator<Map.Entry<String, String>> iter = fieldsMap.entrySet().iterator();
    	StringBuffer segBuf = new StringBuffer();

		while (iter.hasNext()) {
			Map.Entry<String, String> entry = iter.next();
			String fieldName = entry.getKey();
			String temp = entry.getValue();
			int fieldLength = Integer.parseInt(temp);

			String strValue = fieldsDatamap.get(fieldName);
			String fValue = null;
			if (strValue != null) {
				int msgFieldLen = strValue.length();
				if (fieldLength > msgFieldLen)
					fValue = String.format("%1$-" + fieldLength + "s", strValue);
				else
					fValue = strValue;

			} 
			else {
				fValue = String.format("%1$-" + fieldLength + "s", "");
			}
			segBuf.append(fValue);
		}
    	// A line beginning with EDI_DC40 keeps its padding; any other line is trimmed at both
    	// ends, which drops the trailing blanks of its last field.
    	if (segBuf.toString().startsWith("EDI_DC40"))
        	sb.append(segBuf);
    	else
        	sb.append(segBuf.toString().trim());

		sb.append("\n");
		segBuf.setLength(0);    	
		
		return sb;
    }

	
	
	/**
	 * Fills cTable and dTable directly from the XML through traverse, with no intermediate record
	 * list.
	 */
	public void unmarshalByXml(String msgData, JCoTable cTable, JCoTable dTable, Map<String,String> segDefAndSegTypeMap, Map<String,List<String>> segTypeAndFieldMap) 
	throws DocumentException {

    	Document document = parseXml(msgData);
    	
    	Element root = document.getRootElement();

    	traverse(root,cTable,dTable);
    	
    }

	/**
	 * Parses with dom4j's SAXReader after switching off external general entities, external
	 * parameter entities and external DTD loading, so content referenced outside the message
	 * string is not fetched. A SAXException raised while setting a feature is rethrown as a
	 * DocumentException.
	 */
	private Document parseXml(String text) throws DocumentException {
		SAXReader reader = new SAXReader();
		try {
			reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		}
		catch (SAXException e) {
			throw new DocumentException(e.getMessage(), e);
		}
		return reader.read(new StringReader(text));
	}


    /**
     * Same walk as traverseForRawIDoc, but each record is written straight into a JCo table.
     * EDI_DC40 and each segment append a row first, and the setValue calls that follow fill that
     * newly appended current row.
     */
    private void traverse(Element parent, JCoTable cTable, JCoTable dTable) {
    	String parentName = parent.getName();
    	Map<String,String> msgFieldsMap = null;
        String elemName, elemValue;
    	boolean controlChild = false;
    	boolean dataChild = false;
    	boolean segmentChild = false;
        if (parent.getName().equals("EDI_DC40")) {
    		cTable.appendRow();
    		controlChild  = true;
    	}
        else if (parent.getName().equals("EDI_DD40")) {
        	dataChild = true;
    	}
        else if ((parent.nodeCount() > 0) && !parentName.equals("IDOC") && (basicType!= null && 
        		!parentName.equals(basicType))) {
    		msgFieldsMap = new HashMap<String,String>();
    		dTable.appendRow();
    		segmentChild = true;
        }

		String lastFieldName = null;
    	boolean noSdata = true;

        int  size = parent.nodeCount();
        Node child;
        for (int i=0; i < size; i++) {
        	child = parent.node(i);
            if (child instanceof Element) {
            	elemName = child.getName();
            	elemValue = child.getText();
                if (controlChild) {
                	if (elemName.equals("DOCNUM")) {
                		dcDocNum = elemValue;
                	}
                	else if (elemName.equals("IDOCTYP")){
            			basicType = elemValue;
                	}
                	else if (elemName.equals("CIMTYP")) {
                		extType = elemValue;
                	}
                	cTable.setValue(elemName,elemValue);
                }
                else if (dataChild) {
                	String elemVal2 = null;
                	if (inputMode.equals(QRFC) && elemName.equals("SEGNAM")) {
                		elemVal2 = IDocXSDHelper.recoverSlash(elemValue);
                	}
                	else{
                		elemVal2 = elemValue;
                	}
                	dTable.setValue(elemName,elemVal2);
                }
				else if (elemValue != null && ((Element)child).isTextOnly()) {
					msgFieldsMap.put(elemName, elemValue);
					lastFieldName = elemName;
    		        noSdata = false;
				}
				else if (elemValue.trim().equals("") && msgFieldsMap!=null && !msgFieldsMap.isEmpty()) {
					String appData = getApplicationData(msgFieldsMap,parent,lastFieldName);
					dTable.setValue("SDATA",appData);
					if (segmentChild) 
		    	    	postDataRecord(dTable,parent); 
					msgFieldsMap.clear();
					lastFieldName = null;
					traverse((Element)child,cTable,dTable); 
				}
				else if (((Element)child).nodeCount() > 0) {
					if (elemName.equals("EDI_DD40") || elemName.equals("EDI_DC40")) 
						traverse((Element)child,cTable,dTable); 
					else {
						if (segmentChild && noSdata) {
							postDataRecord(dTable,parent);
							traverse((Element)child,cTable,dTable);
						}
						else
							traverse((Element)child,cTable,dTable); 
					}
				}
			} 
            
            if (i == (size-1)) {
            	if (segmentChild) {
    				if (msgFieldsMap!=null && !msgFieldsMap.isEmpty()) {
    					String appData = getApplicationData(msgFieldsMap,parent,lastFieldName);
    					dTable.setValue("SDATA",appData);
    				}
    				postDataRecord(dTable,parent);
    				msgFieldsMap.clear();
    				lastFieldName = null;
            	}
            	else if (controlChild) {
            		postControlRecord(cTable,parent);
            	}
            }

        }
    }

	
	/**
	 * Applies the same defaults as prepareControlRecord to the current cTable row. When DOCNUM is
	 * blank only the table gets "1" and dcDocNum stays blank, so postDataRecord falls back to "1"
	 * on its own.
	 */
	private void postControlRecord(JCoTable cTable, Element parent) {
    	if (dcDocNum == null || dcDocNum.trim().equals("")) {
    		cTable.setValue("DOCNUM", "1");
    	}
    	else {
    		try {
    			Long intValue = Long.valueOf(dcDocNum);
    			if (intValue <= 0)
    				dcDocNum = "1";
    		}
    		catch(NumberFormatException ne) {
    			dcDocNum = "1"; 
    		} 
    		cTable.setValue("DOCNUM", dcDocNum);
    	}

    	String mandt = cTable.getString("MANDT");
    	if (mandt.trim().equals("")) {
    		cTable.setValue("MANDT", connClient);
    	}
    	
    	String docrel = cTable.getString("DOCREL");
    	if (docrel.trim().equals("")) {
    		cTable.setValue("DOCREL", connRelease);
    	}

    	String credat = cTable.getString("CREDAT");
    	if (credat.trim().equals("") || credat.equals("0000-00-00")) {
    		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
    		String currDate = sdf.format(new Date());
    		cTable.setValue("CREDAT", currDate);
    	}

    	String cretim = cTable.getString("CRETIM");
    	if (cretim.trim().equals("") || cretim.equals("00:00:00")) {
    		SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
    		String currTime = sdf.format(new Date());
    		cTable.setValue("CRETIM", currTime);
    	}
   	
	}

    
	/**
	 * Fills SEGNAM from the element name when the current row has none, then stamps DOCNUM. Unlike
	 * prepareDataRecord, the '1' to '2' rename applies in every input mode.
	 */
	private void postDataRecord(JCoTable dTable, Element parent) {
    	String str = dTable.getString("SEGNAM");
    	if (str.trim().equals("")){
            String segDef = parent.getName();
            if (segDef.startsWith("1",1)){
            	segDef = segDef.replaceFirst("1", "2");
            }
            if (activityLogger.isDebugEnabled()){
            	Object[] args = new Object[]{segDef,"EDI_DD"};
            	activityLogger.debug(RuntimeMessageBundle.IDOC_READER_NO_EDIDD_ATTRIBUTE, args);
            	Object[] args1 = new Object[]{};
            	activityLogger.debug(RuntimeMessageBundle.IDOC_READER_USE_DEFAULT_VALUES, args1);
            }
        	dTable.setValue("SEGNAM", IDocXSDHelper.recoverSlash(segDef));
            if (activityLogger.isDebugEnabled()){
            	Object[] arguments = new Object[]{segDef};
            	activityLogger.debug(RuntimeMessageBundle.IDOC_READER_SEGMENT_ADDED, arguments);
            }
    	}
    	if (dcDocNum!= null && !dcDocNum.trim().equals("")){
    		dTable.setValue("DOCNUM",dcDocNum);
    	}
    	else {
    		dTable.setValue("DOCNUM","1");
    	}
	}

	/**
	 * Builds SDATA by walking the segment's field list, looked up by the parent element name with
	 * entries of the form name##length, in definition order. Each value is padded to its width,
	 * absent fields are written as spaces, and the walk stops after lastFieldName. With fields
	 * A##3, B##5, C##4, values A=X and B=YY, and lastFieldName B, the result is "X  YY   " (eight
	 * characters) and C is left out.
	 */
	private String getApplicationData(Map<String, String> msgFieldsMap, Element parent, String lastFieldName) {
    	String segType = parent.getName();
    	List<String> fields = segTypeAndFieldMap.get(segType);
    	boolean done = false;
    	StringBuffer buf = new StringBuffer();
    	// each field entry has the form "name##length"
    	for(String str: fields) {
    		if (done)
    			break;
    		if (msgFieldsMap.isEmpty())
    			break;
    		String[] parts = str.split("##");
    		String fName = parts[0];
    		int fLength = Integer.parseInt(parts[1]);

			String strValue = msgFieldsMap.get(fName);
			String fValue = null;
			if (strValue != null) {
				int msgFieldLen = strValue.length();
				if (fLength > msgFieldLen)
					fValue = String.format("%1$-" + fLength + "s", strValue);
				else
					fValue = strValue;

			} 
			else {
				fValue = String.format("%1$-" + fLength + "s", "");
			}
			buf.append(fValue);
    		if (fName.equals(lastFieldName))
    			done = true;
    	}
    	return buf.toString();
	}
	

	/**
	 * Parses raw text into the JCo tables: the first line is the control record and each later
	 * line is a data record. Lines are cut at the metadata widths in iteration order, and the IDoc
	 * number and types are captured as in the XML path.
	 */
	public void unmarshalByRawFormat(String messageData, JCoTable cTable, JCoTable dTable, 
			LinkedHashMap<String,String> controlMetadataMap, LinkedHashMap<String,String> dataMetadataMap) {
		// A message not starting with EDI_DC40 is rejected with a RuntimeException; the error is
		// logged only when debug is enabled.
		if (!messageData.startsWith("EDI_DC40")){
			if (activityLogger.isDebugEnabled()) {
				Object[] args = new Object[]{};
        		activityLogger.error(RuntimeMessageBundle.POST_IDOC_EDIDC40_MISSING, args);
			}
			throw new RuntimeException("Could not find the mandatory property EDI_DC40 in the message.");
		}
        // Runs of CR and LF act as one separator, so CRLF endings and blank lines produce no empty
        // entries between records.
        Pattern pattern = Pattern.compile("[\\r\\n]+");
        String rawDataArray[] = pattern.split(messageData);
        
    	String controlStr = rawDataArray[0];
    	Iterator<Map.Entry<String, String>> iter = controlMetadataMap.entrySet().iterator(); 
		int curIndex = 0;
		cTable.appendRow();
		while (iter.hasNext()) {

			Map.Entry<String, String> entry = iter.next();
			String fieldName = entry.getKey();
			String temp = entry.getValue();
			int fieldLength = Integer.parseInt(temp);
			// With widths TABNAM 10 and MANDT 3, TABNAM is characters 0 to 9 and MANDT is 10 to
			// 12. A line shorter than the summed widths makes substring throw
			// StringIndexOutOfBoundsException.
			String fieldValue = controlStr.substring(curIndex, curIndex + fieldLength).trim();
		      	if (fieldName.equals("DOCNUM")) {
		      		dcDocNum = fieldValue;
		      	}
			   	else if (fieldName.equals("IDOCTYP")){
		   			basicType = fieldValue;
		       	}
		       	else if (fieldName.equals("CIMTYP")) {
		       		extType = fieldValue;
		      	}
			cTable.setValue(fieldName, fieldValue);
			curIndex += fieldLength;
		}
		for (int i = 1; i < rawDataArray.length; i++) {

			String dataStr = rawDataArray[i];
			if (dataStr.isEmpty())
				break;
	    	Iterator<Map.Entry<String, String>> iter2 = dataMetadataMap.entrySet().iterator();
	    	
			curIndex = 0;
			// Each data line appends its own dTable row before its fields are set.
			dTable.appendRow();
			while (iter2.hasNext()) {
				Map.Entry<String, String> entry = iter2.next();
				String fieldName = entry.getKey();
				String temp = entry.getValue();
				int fieldLength = Integer.parseInt(temp);
				String fieldValue = "";
				// SDATA takes the rest of the line untrimmed
				if (fieldName.equals("SDATA"))
					fieldValue = dataStr.substring(curIndex);
				else
					fieldValue = dataStr.substring(curIndex, curIndex + fieldLength).trim();
				dTable.setValue(fieldName, fieldValue);
				curIndex += fieldLength;
			}
		}
	}
	
}
