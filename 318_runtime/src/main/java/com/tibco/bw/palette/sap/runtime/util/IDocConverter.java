/*
 * Converts IDoc messages between three forms: flat fixed-width text (a control record, then data
 * segments, joined by a delimiter), JCo control and data tables, and XML. loadTable splits flat
 * text into lines and slices each one into fields, walking the length maps in their insertion
 * order. getAsRawMessage finds the IDOC element in an XML document and walks it recursively
 * through readElement, collecting one field map per record. It then pads each map into a
 * fixed-width line with readRecord. The document number, basic type and extension type captured
 * during either conversion are kept on the instance and read by the getters, the default-filling
 * methods and dumpFile, so an instance holds the state of the conversion that last ran.
 */
package com.tibco.bw.palette.sap.runtime.util;

import com.sap.conn.jco.JCoField;
import com.sap.conn.jco.JCoFieldIterator;
import com.sap.conn.jco.JCoRecordFieldIterator;
import com.sap.conn.jco.JCoTable;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.runtime.ActivityLogger;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.StringReader;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.Namespace;
import org.dom4j.Node;
import org.dom4j.io.SAXReader;
import org.jaxen.SimpleNamespaceContext;
import org.jaxen.XPath;
import org.jaxen.dom4j.Dom4jXPath;

public class IDocConverter implements ActivityContants {

	/**
	 * Compared with inputMode. In this mode SEGNAM values are translated through typeByDefinition,
	 * and default segment names keep their '1'.
	 */
	private final String QRFC = "qRFC";

	/**
	 * Set from IDOCTYP by loadTable or readElement, and used by dumpFile to build the file name.
	 */
	private String basicType = null;

	/**
	 * Set from CIMTYP. When empty or null, dumpFile leaves the extension out of the file name.
	 */
	private String extType = null;

	/**
	 * Set from DOCNUM. setDefaultControl normalises it, and setDefaultData copies it into every
	 * data record built after it is set.
	 */
	private String dcDocNum = null;

	private String inputMode = null;

	private ActivityLogger activityLogger = null;

	// Segment type name by segment definition name
	private Map<String, String> typeByDefinition;

	// Segment field definitions (name##length) by segment type
	private Map<String, List<String>> definitionsByType;

	/**
	 * Used by setDefaultControl as the MANDT value when the XML control record leaves MANDT blank.
	 */
	private String connClient;

	/**
	 * Used by setDefaultControl as the DOCREL value when the XML control record leaves DOCREL
	 * blank.
	 */
	private String connRelease;

	/**
	 * Maps each control field name to its length, written as a decimal string. The iteration order
	 * fixes the column layout, both when slicing in loadTable and when padding in readRecord.
	 */
	private LinkedHashMap<String, String> lengthByControlField;

	/**
	 * Maps each data-record field name to its length, in column order. SDATA is handled
	 * separately: loadTable reads it to the end of the line whatever its length.
	 */
	private LinkedHashMap<String, String> lengthByDataField;
	/**
	 * populateSData counts characters by byte width only when isUnicode is false and
	 * enableDoubleByte is true.
	 */
	private boolean isUnicode = false;
	private boolean enableDoubleByte = false;
	/**
	 * loadTable passes this to String.split, which reads it as a regular expression.
	 * getAsRawMessage appends it literally after every record, including the last one.
	 */
	private String segmentDelimiter = "\n";
	/**
	 * Forms the namespace URIs for the last-resort IDOC lookup in getAsRawMessage, so set it
	 * before calling that method.
	 */
	private String idocLocalPart = null;	

	public IDocConverter(ConverterInfo info) {
		inputMode = info.getInputMode();
		activityLogger = info.getActivityLogger();
		typeByDefinition = info.getTypeByDefinition();
		definitionsByType = info.getDefinitionsByType();
		connClient = info.getConnClient();
		connRelease = info.getConnRelease();
		lengthByControlField = info.getLengthByControlField();
		lengthByDataField = info.getLengthByDataField();
		isUnicode = info.isUnicode();
		String propVal = System.getProperty("com.tibco.bw.palette.sap.nonunicode.doublebyte");
		// Boolean.valueOf returns true only for "true" in any case, so an absent property leaves
		// double-byte counting off.
		enableDoubleByte = Boolean.valueOf(propVal);
		String customDelimiterProp = System.getProperty("com.tibco.bw.palette.sap.IDocCustomDelimiter");
		if (customDelimiterProp != null) {
			// The custom delimiter is trimmed before use, unless it is all whitespace such as "\r\n",
			// and replaces the default "\n" for both splitting and building messages.
			String trimmedDelimiter = customDelimiterProp.trim();
			// For example, " | " is trimmed to "|", while "\r\n" trims to an empty string, so the
			// untrimmed value is kept.
			segmentDelimiter = trimmedDelimiter.isEmpty() ? customDelimiterProp : trimmedDelimiter;
		}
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
	 * Fills one control row and one data row per segment line. It also records DOCNUM, IDOCTYP and
	 * CIMTYP for the getters and dumpFile.
	 */
	public void loadTable(final String messageData, final JCoTable cTable,
			final JCoTable dTable) {

		// EDI_DC40 is the control record, if it is missing, the msg was no generated 
		if (!messageData.startsWith("EDI_DC40")) {
			if (activityLogger.isErrorEnabled()) {
				Object[] args = new Object[] {};
				activityLogger.error(RuntimeMessageBundle.POST_IDOC_EDIDC40_MISSING, args);
			}			
			throw new RuntimeException("Could not find the mandatory property EDI_DC40 in the message.");
		}
		
		// String.split drops trailing empty strings, so a final delimiter adds no empty line.
		String[] rawDataArray = messageData.split(segmentDelimiter);
		
		
		//read control information record
		String controlStr = rawDataArray[0];
		// Slices the control line in map order. For example, with TABNAM of length 10 followed by
		// MANDT of length 3, MANDT is read from characters 10 to 13. A control line shorter than
		// the sum of the lengths makes substring throw StringIndexOutOfBoundsException.
		Iterator<Map.Entry<String, String>> controlFieldIter = lengthByControlField.entrySet().iterator();
		int curIndex = 0;
		// The row is appended first so that the following setValue calls write into this new row.
		cTable.appendRow();
		while (controlFieldIter.hasNext()) {
			String fieldName, fieldValue, temp;
			int fieldLength;
			Map.Entry<String,String> entry = controlFieldIter.next();
			fieldName = entry.getKey();
			temp = entry.getValue();
			fieldLength = Integer.parseInt(temp);
			fieldValue = controlStr.substring(curIndex,curIndex+fieldLength).trim();
			if (fieldName.equals("DOCNUM")) {
				dcDocNum = fieldValue;
			} else if (fieldName.equals("IDOCTYP")) {
				basicType = fieldValue;
			} else if (fieldName.equals("CIMTYP")) {
				extType = fieldValue;
			}
			cTable.setValue(fieldName, fieldValue);
			curIndex = curIndex + fieldLength;
		}

		//read data information record
		for(int i=1; i < rawDataArray.length; i++) {
			String dataStr = rawDataArray[i];
			// An empty line ends processing, so any segment lines after it are ignored rather than
			// skipped.
			if (dataStr.isEmpty()) break;
			int maxLength = dataStr.length();
			Iterator<Map.Entry<String, String>> dataFieldIter = lengthByDataField.entrySet().iterator();
			curIndex = 0;
			
			// Each non-empty segment line becomes exactly one row of the data table.
			dTable.appendRow();
			
			while (dataFieldIter.hasNext()) {
				String fieldName, fieldValue, temp;
				int fieldLength, nextIndex;
				Map.Entry<String,String> entry = dataFieldIter.next();
				fieldName = entry.getKey();
				temp = entry.getValue();
				
				fieldLength = Integer.parseInt(temp);
				
				fieldValue = "";
				//If the length of the current field exceeds the iDoc, read to the end of the iDoc row
				if (fieldName.equals("SDATA")) {
					// SDATA takes the rest of the line untrimmed, keeping the internal padding of
					// the segment's own fields.
					fieldValue = dataStr.substring(curIndex);
				} else {
					nextIndex = curIndex + fieldLength;

					// A short line stores the partial field and stops. For example, with a line
					// length of 50, curIndex 45 and a field length of 10, characters 45 to 50 are
					// stored and the remaining fields stay unset.
					if (nextIndex > maxLength) {
						fieldValue = dataStr.substring(curIndex,maxLength).trim();
						dTable.setValue(fieldName, fieldValue);
						break; //run out of iDoc content
					} else {
						fieldValue = dataStr.substring(curIndex,nextIndex).trim();
					}
				}

				dTable.setValue(fieldName, fieldValue);
				curIndex += fieldLength;
			}
		}
	}

	public void setIdocLocalPart(String idocLocalPart) {
		this.idocLocalPart = idocLocalPart;
	}

	/**
	 * Produces flat text with the control line first, each followed by segmentDelimiter. The uuid
	 * is used only in the second namespaced lookup of IDOC.
	 */
	public String getAsRawMessage(final String xmlMessage, String uuid) throws Exception{
		Element idocElement = null;
		String idocXPath = "";
		// Parse without resolving external entities or DTDs
		SAXReader reader = new SAXReader();
		// These features stop external entities and external DTDs from being loaded while the
		// message string is parsed.
		reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
		reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
		Document document = reader.read(new StringReader(xmlMessage));
		Element rootElement = document.getRootElement();
		Namespace namespace = rootElement.getNamespace();
		// A root element in no namespace has an empty prefix. In that case the IDOC query stays
		// empty and the first-child lookup below is tried.
		String prefix = namespace.getPrefix();
		if (!prefix.isEmpty()) {
			idocXPath = "//" + prefix + ":IDOC";
		}
		idocElement = (Element) rootElement.selectSingleNode(idocXPath);
		// Retries the lookup with the prefix of the root's first child element, for wrappers whose
		// IDOC sits under a differently prefixed child.
		if (idocElement == null) {
			Element firstChild = rootElement.elements().get(0);
			Namespace firstChildNamespace = firstChild.getNamespace();
			String firstChildPrefix = firstChildNamespace.getPrefix();
			idocXPath = "";
			if (!firstChildPrefix.isEmpty()) {
				idocXPath = "//" + firstChildPrefix + ":IDOC";
			}
			idocElement = (Element) firstChild.selectSingleNode(idocXPath);
		}
		if (idocElement == null) {
			/**
			 * The elements of idoc message are in no namespace. The default namespace is 
			 * setup by XPath like the following:
			 * xpath = "//x:IDOC", in which x is mapped to 
			 * "http://www.tibco.com/xmlns/sap/ <name of idoc>".
			 * If the above query fails, try:
			 * xpath = "//x:IDOC", in which x is mapped to 
			 * "http://www.tibco.com/xmlns/sap/ <uid>/<name of idoc>".
			*/
			HashMap<String, String> prefixToUriMap = new HashMap<String, String>();
			String namespaceUri = "http://www.tibco.com/xmlns/sap/" + idocLocalPart;
			prefixToUriMap.put("tibsap", namespaceUri);
			
			XPath idocQuery = new Dom4jXPath("//tibsap:IDOC");
			idocQuery.setNamespaceContext(new SimpleNamespaceContext(prefixToUriMap));
			idocElement = (Element) idocQuery.selectSingleNode(document);
			
			if (idocElement == null){
				namespaceUri = "http://www.tibco.com/xmlns/sap/" + uuid + "/" + idocLocalPart;
				prefixToUriMap.put("tibsap", namespaceUri);
				
				XPath nsIdocQuery = new Dom4jXPath("//tibsap:IDOC");
				nsIdocQuery.setNamespaceContext(new SimpleNamespaceContext(prefixToUriMap));
				idocElement = (Element) nsIdocQuery.selectSingleNode(document);
			}
			
		}
			
		// Every child element of IDOC is read depth-first. Entry 0 of recordList is used as the
		// control record, so the first record-producing child must be EDI_DC40.
		LinkedList<Map<String, String>> recordList = new LinkedList<Map<String, String>>();
    	int size = idocElement.nodeCount();
    	for (int i = 0; i < size; i++) {
    		Node child = idocElement.node(i);
    		if (child instanceof Element) {
    			readElement((Element) child, recordList);
    		}
    	}
		
		StringBuffer buf = new StringBuffer();
		
		//Construct control information record
		Map<String, String> controlRecord = recordList.get(0);
		String controlString = readRecord(controlRecord, lengthByControlField);
		buf.append(controlString).append(segmentDelimiter);
		
		for(int i = 1; i < recordList.size(); i++) {
			Map<String, String> dataRecord = recordList.get(i);
			String dataString = readRecord(dataRecord, lengthByDataField);
			// Data lines are trimmed at both ends, which removes trailing padding. The control
			// line keeps its full padded width.
			buf.append(dataString.trim()).append(segmentDelimiter);
		}
		
		return buf.toString();
	}
    
    /*
     * The nested structure for reading data from xml to Idoc
     * 
     * EDI_DC40
     *    		FIELDNAME  FIELDVALUE
     * 
     * EDI_DD40
     * 			HEAD (SEGNAM)
     *   				HEAD (SEGNAM)
     *    		TEXT-T001 
     *    			TEXT-T002
     *    			
     * EDI_DD40
     * 			HEAD (SEGNAM)
     *   				HEAD (SEGNAM)
     *    		TEXT-T003 
     *    			TEXT-T004
     * 
     * There is one record EDI_DC40
     * There are multiple EDI_DD40 records, and each record maps to a row.
     * 
     */
   private void readElement(Element parent, LinkedList<Map<String, String>> recordList) throws Exception{
        // Collects this element's text-only children into recordMap. isParentSaved and isBranch
        // ensure that a segment's own record is added once, before its first nested segment is
        // read. This keeps parents ahead of their children in recordList.
        LinkedHashMap<String, String> recordMap = new LinkedHashMap<String, String>();
        boolean isControlChild = false;
        boolean isDataChild = false;
        boolean hasDataRecord = false;
        boolean first = true;
        boolean isParentSaved =  false;
        boolean isBranch = false;
        
        if (parent.getName().equals("EDI_DC40")){
            isControlChild = true;
        } else if (parent.getName().equals("EDI_DD40")) {
            isDataChild = true;
        }
        String appData;
        int size = parent.nodeCount();
        for (int i = 0; i < size; i++) {
            Node child = parent.node(i);
            if (child instanceof Element) {
                String elemName = child.getName();
                String elemValue = child.getStringValue();
                // An element counts as a segment when its name, after replaceSlash, is a key of
                // definitionsByType.
                boolean isSegment = definitionsByType.containsKey(IDocXSDHelper.replaceSlash(elemName));
                // EDI_DD40 is recognised only as the first child element. Reading it adds its
                // record first, so this segment then gets no default data record and its SDATA
                // attaches to the EDI_DD40 record.
                if (first && elemName.equals("EDI_DD40")){
                    hasDataRecord = true;
                    readElement((Element) child, recordList);
                }
                first = false;
                if (isControlChild) {
                    //data of EDI_DC40 segment with control information one record 
                    if (elemName.equals("DOCNUM")) {
                        dcDocNum = elemValue;
                    } else if (elemName.equals("IDOCTYP")) {
                        basicType = elemValue;
                    } else if (elemName.equals("CIMTYP")) {
                        extType = elemValue;
                    } 
                    recordMap.put(elemName, elemValue);
                } else if (isDataChild) {
                    //table SEGNAM and SDATA to be popuplated from schema derived 
                    String fieldValue1;
                    // In qRFC mode the SEGNAM value is looked up as a segment definition name and
                    // replaced by the matching type name, with slashes restored.
                    if (inputMode.equals(QRFC) && elemName.equals("SEGNAM")) {
                        	String typeName = typeByDefinition.get(IDocXSDHelper.replaceSlash(elemValue));
						fieldValue1 = IDocXSDHelper.recoverSlash(typeName);
                    } else {
                        	fieldValue1 = elemValue;
                    }
                    recordMap.put(elemName, fieldValue1);
                } else if (isSegment) {
                    // Before the first nested segment is read, the fields gathered so far are
                    // packed into SDATA. Fields that follow a nested segment are gathered but not
                    // packed, because isBranch skips the final flush.
                    if (!isParentSaved) {
                        appData = "";
                        if (!recordMap.isEmpty()) {
                            appData = populateSData(recordMap, parent);
                        }
                        if (!hasDataRecord) {
                            // deal with missing EDI_DD40
                            recordMap.clear();
                            setDefaultData(parent, recordMap, false);
                            recordList.add(recordMap);
                        }
                        if (!appData.equals("")) {
                            // getLast is either the default record just added or the record added
                            // when EDI_DD40 was read.
                            recordList.getLast().put("SDATA", appData);
                       }
                        isParentSaved = true;
                        isBranch = true;
                    }
                    readElement((Element) child, recordList);
                } else if (elemValue != null ) {
                	if (((Element)child).isTextOnly()) {
                    		recordMap.put(elemName, elemValue);
                	}
                }
            }
        }
        
        if (isControlChild) {
            setDefaultControl(parent, recordMap);
            recordList.add(recordMap);
        } else if (isDataChild) {
            // For EDI_DD40, passing true makes a missing SEGNAM default to the name of the
            // enclosing segment element.
            setDefaultData(parent, recordMap, true);
            recordList.add(recordMap);
        } else if (!isBranch) {
            appData = "";
            if (!recordMap.isEmpty()) {
                appData = populateSData(recordMap, parent);
            }
            if (!hasDataRecord) {
                // deal with missing EDI_DD40
                recordMap.clear();
                setDefaultData(parent, recordMap, false);
                recordList.add(recordMap);
            }
            if (!appData.equals("")) {
                recordList.getLast().put("SDATA", appData);
           }
        }

    }
    
    /**
     * Fills blank control fields and updates dcDocNum as a side effect. Data records built later
     * therefore reuse the normalised DOCNUM.
     */
    private void setDefaultControl(Element parent, Map<String, String> recordMap) {
        if (dcDocNum != null && !dcDocNum.trim().equals("")) {
            //DOCNUM must be a positive number, otherwise it defaults to 1
            Long intValue;
            // For example, "-5" and "abc" both become "1", while "0007" passes the check and is
            // kept unchanged as text.
            try {
                intValue = Long.valueOf(dcDocNum);
                if (intValue <= 0) {
                    dcDocNum = "1";
                }
            } catch (NumberFormatException e) {
                dcDocNum = "1";
            }
            recordMap.put("DOCNUM", dcDocNum);
        } else {
            dcDocNum = "1";
            recordMap.put("DOCNUM", "1");
        }
        String mandt = recordMap.get("MANDT");
        if (mandt == null || mandt.trim().equals("")) {
            recordMap.put("MANDT", connClient);
        }
        String docrel = recordMap.get("DOCREL");
        if (docrel == null || docrel.trim().equals("")) {
            recordMap.put("DOCREL", connRelease);
        }
        String credat = recordMap.get("CREDAT");
        // A blank or all-zero date is replaced by today's date as eight digits, yyyyMMdd. This
        // uses the default time zone.
        if (credat == null || credat.trim().equals("") || credat.equals("0000-00-00")) {
            //If it equals 0000-00-00, it is invalid data type from xsd, no "0000" is allowed for year value
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            String currDate = sdf.format(new Date());
            recordMap.put("CREDAT", currDate);
        }
        String cretim = recordMap.get("CRETIM");
        if (cretim == null || cretim.trim().equals("") || cretim.equals("00:00:00")) {
            //If it equals 00:00:00, it is invalid data type from xsd, no "00" is allowed for hour value
            SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
            String currTime = sdf.format(new Date());
            recordMap.put("CRETIM", currTime);
        }
    }

    /**
     * Ensures SEGNAM and DOCNUM are set. When hasDataRecord is true, parent is the EDI_DD40
     * element, so the segment name comes from the element that encloses it.
     */
    private void setDefaultData(Element parent, Map<String, String> recordMap, boolean hasDataRecord) {
        String segNameValue = recordMap.get("SEGNAM");
        if (segNameValue == null || segNameValue.trim().equals(""))
        {
        		String segDef = "";
            if (hasDataRecord) {
                segDef = parent.getParent().getName();
            } else {
                segDef = parent.getName();
            }
            // Outside qRFC mode, a '1' at index 1 is turned into '2', as in "E1ABC" becoming
            // "E2ABC". replaceFirst changes the first '1' in the string, which is index 1 only
            // when index 0 is not '1'.
            if (segDef.startsWith("1", 1) && (!inputMode.equals(QRFC))) {
				//position 1
                segDef = segDef.replaceFirst("1", "2");
            }
            if (activityLogger.isDebugEnabled()) {
                Object[] args = new Object[] {segDef, "EDI_DD"};
                activityLogger.debug(RuntimeMessageBundle.IDOC_READER_NO_EDIDD_ATTRIBUTE, args);
                Object[] args1 = new Object[] {};
                activityLogger.debug(RuntimeMessageBundle.IDOC_READER_USE_DEFAULT_VALUES, args1);
            }
            recordMap.put("SEGNAM", IDocXSDHelper.recoverSlash(segDef));
            if (activityLogger.isDebugEnabled()) {
                Object[] args = new Object[] {segDef};
                activityLogger.debug(RuntimeMessageBundle.IDOC_READER_SEGMENT_ADDED, args);
            }
        }
        // A blank or unset dcDocNum falls back to "1", matching the default used in
        // setDefaultControl.
        if (dcDocNum != null && !dcDocNum.trim().equals("")) {
            recordMap.put("DOCNUM", dcDocNum);
        } else {
            //DOCNUM defaults to 1
            recordMap.put("DOCNUM", "1");
        }
        
    }
    
	/**
	 * Builds one line in the column order of lengthByFieldName, and ignores map entries that are
	 * not in the layout. For example, with length 5, "AB" becomes "AB   ", a missing field becomes
	 * five spaces, and "ABCDEFG" stays seven characters long, since nothing is truncated.
	 */
	private String readRecord(Map<String,String>valueByFieldName, Map<String,String> lengthByFieldName) {
		Iterator<Map.Entry<String, String>> iter = lengthByFieldName.entrySet().iterator();
		String temp, fName;
		int fLength;
		String strValue, fValue;
		StringBuffer recordBuf = new StringBuffer();
		while(iter.hasNext()) {
			Map.Entry<String,String> entry = iter.next();
			fName = entry.getKey();
			temp = entry.getValue();
			fLength = Integer.parseInt(temp);
			strValue = valueByFieldName.get(fName);
			if (strValue != null) {
				int msgFieldLen = strValue.length();
				if (fLength > msgFieldLen) {
					fValue = String.format("%1$-" + fLength + "s", strValue);
				} else {
					fValue = strValue;
				}
				
			} else {
				fValue = String.format("%1$-" + fLength + "s", "");
			}
			recordBuf.append(fValue);
		}
		
		return recordBuf.toString();
	}
	
	/**
	 * Concatenates the segment's fields in the order given by definitionsByType, where each entry
	 * is "NAME##LENGTH". The segment type is taken from the element name as it stands, without
	 * replaceSlash.
	 */
	private String populateSData(Map<String, String>valueByFieldName, Element parent) {
		if (valueByFieldName.isEmpty()) {
			return "";
		}
		String segType = parent.getName();
		List<String> fields = definitionsByType.get(segType);
		String fieldDef;
		String[] fieldParts;
		StringBuffer buf = new StringBuffer();
		for (String fieldDef0 : fields) {
		    fieldDef = fieldDef0;
		    fieldParts = fieldDef.split("##");
			String fName = fieldParts[0];
			int fLength = Integer.parseInt(fieldParts[1]);

			String strValue = valueByFieldName.get(fName);
			String fValue = null;
			if (strValue != null && !strValue.equals("")) {
			    
			    // Counts a character as 2 when the platform default encoding gives it more than
			    // one byte, and stops before the width would be exceeded. For example, with length
			    // 5 and "AxB", where x is multi-byte, the count is 1+2+1=4, so one space is added.
			    if (enableDoubleByte && !isUnicode) {
    			    char[] charArray = strValue.toCharArray();
    			    int currentLength = 0;
    			    int charLength = 0;
    			    StringBuffer fieldBuf = new StringBuffer();
    			    for (int i0 = 0; i0 < strValue.length(); i0++) {
    			        String charText = String.valueOf(charArray[i0]);
    			        //count the number of byte on System default encoding
    			        byte[] bytes = charText.getBytes();
    			        int byteNumber = bytes.length;
    			        if (byteNumber > 1) {
    			            //It's multi-byte char
    			            charLength = 2;
    			        } else {
    			            charLength = 1;
    			        }
    			        if ((currentLength + charLength) > fLength) {
    			            break;
    			        }
    			        fieldBuf.append(charText);
    			        currentLength = currentLength + charLength;
    			    }
    			    int paddingNumber = fLength - currentLength;
    			    if (paddingNumber == 0) {
    			        fValue = String.format("%1$s", fieldBuf.toString());
    			    } else {
    			        // Formatting a single space left-justified in paddingNumber columns yields
    			        // exactly paddingNumber spaces after the kept text.
    			        fValue = String.format("%1$s%2$-"+paddingNumber+"s", fieldBuf.toString()," ");
    			    }
			    } else {
					// Without double-byte counting, this pads exactly like readRecord and also
					// leaves longer values whole.
					int msgFieldLen = strValue.length();
					if (fLength > msgFieldLen) {
						fValue = String.format("%1$-" + fLength + "s", strValue);
					} else {
						fValue = strValue;
					}
			    }
			} else {
				fValue = String.format("%1$-" + fLength + "s", "");
			}
			buf.append(fValue);
		}
		return buf.toString();
	}
	
	/**
	 * Writes the tables to a file only when the dump property is "true" and the dump path is a
	 * writable directory. Each field is padded to its JCo length, and every row ends with "\n"
	 * regardless of segmentDelimiter.
	 */
	public void dumpFile(final JCoTable cTable, final JCoTable dTable) {
		String propValue =System.getProperty("com.tibco.bw.palette.sap.inbound.idoc.dump");
		boolean dumpProperty = Boolean.valueOf(propValue);
		if (!dumpProperty) {
			return;
		}
		final String dumpPath =System.getProperty("com.tibco.bw.palette.sap.inbound.idoc.dump.path");
		final File dir = new File(dumpPath);
		if (!dir.isDirectory() || !dir.canWrite()) {
			return;
		}
		
    	String idocName = "";
    	if (extType == null || extType.trim().equals("")){
    		idocName = basicType;
    	} else {
    		idocName = basicType + "-" + extType;
    	}
    	String idocFilename = idocName + "_";
    	
    	SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS"); //millisec length is 3 digits
    	Date todayDate = new java.util.Date();
    	
    	// The name takes the form BASIC_ or BASIC-EXT_, followed by a 17-digit timestamp and
    	// ".idoc".
    	idocFilename = idocFilename + dateFormat.format(todayDate);
    	idocFilename = idocFilename + ".idoc";
    	
    	String dumpFilePath = "";
    	if (dumpPath.endsWith(File.separator)) {
    		dumpFilePath = dumpPath + idocFilename;
    	} else {
    		dumpFilePath = dumpPath + File.separator + idocFilename;
    	}
    	BufferedWriter bufWriter = null;
    	
    	try {
	        File file = new File(dumpFilePath);
	        if (!file.exists()) {
		            file.createNewFile();
	        }
		    	
	        // FileWriter uses the platform default encoding and overwrites any existing file that
	        // has the same name.
	        bufWriter = new BufferedWriter(new FileWriter(file));
	        
	        JCoField field;
	        int length;
	        String value;
	        
	        JCoFieldIterator cFieldIterator = cTable.getFieldIterator();
	        while (cFieldIterator.hasNextField()) {
	        		field = cFieldIterator.nextField();
	        		length = field.getLength();
	        		value = IDocUtil.getJCoValue(field);
	        		bufWriter.write(String.format("%1$-" + length + "s", value));
	        }
	        bufWriter.write("\n");
	    	    	
	        int rowNums = dTable.getNumRows();
	        for(int i = 0; i < rowNums; i++) {
	        		// setRow moves the table cursor, so the record iterator obtained next reads
	        		// row i.
	        		dTable.setRow(i);
	        		JCoRecordFieldIterator rowFieldIterator = dTable.getRecordFieldIterator();
	        		while (rowFieldIterator.hasNextField()) {
	        			field = rowFieldIterator.nextField();
	        			length = field.getLength();
	        			value = IDocUtil.getJCoValue(field);
	        			bufWriter.write(String.format("%1$-" + length + "s", value));
	        		}
	        		bufWriter.write("\n");
	        }
    	} catch (IOException ex) {
    		if (activityLogger.isErrorEnabled()) {
                Object[] args = new Object[] {idocName, ex.getMessage()};
                activityLogger.error(RuntimeMessageBundle.ERROR_DUMP_IDOC_TO_FILE, args);
            }
    	} finally {
    		// Flushing and closing in finally releases the file handle even when a write failed
    		// part way.
    		try {
    			if (bufWriter != null) {
    				bufWriter.flush();
    				bufWriter.close();
	        	}
    		} catch (IOException ex) {
	        	if (activityLogger.isErrorEnabled()) {
	                Object[] args = new Object[] {idocName, ex.getMessage()};
	                activityLogger.error(RuntimeMessageBundle.ERROR_DUMP_IDOC_TO_FILE, args);
	            }
        	}
   	
    	}
    }
}
