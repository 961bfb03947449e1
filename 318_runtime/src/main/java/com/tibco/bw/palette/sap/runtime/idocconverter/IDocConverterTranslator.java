/*
 * Turns an IDoc supplied as XML into an IDocData model and then into output XML.
 * getRawIDocArrayRecords flattens the input into strings: the control record first, then each data
 * record, in document order, while SAPIDOC elements are only checked against the expected schema
 * name. translateIDoc cuts the first string into control fields and each later string into data
 * fields, using widths from the two metadata maps in their insertion order. It then passes the
 * model to the shared processor and turns an unknown segment into an IDocConverterPluginFault.
 */
package com.tibco.bw.palette.sap.runtime.idocconverter;

import com.tibco.bw.palette.sap.runtime.DataRecord;
import com.tibco.bw.palette.sap.runtime.IDocData;
import com.tibco.bw.palette.sap.runtime.Record;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.idocparser.IDocParserMessageProcesser;
import com.tibco.bw.palette.sap.runtime.idocparser.UnknownSegmentException;
import com.tibco.bw.palette.sap.runtime.util.IDocXSDHelper;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.Map;

import org.genxdm.Model;

public class IDocConverterTranslator<N, A> {
	private ActivityLogger activityLogger;
	private ActivityContext activityContext;
	private IDocParserMessageProcesser<N, A> processer;
	private String basicType;
	/**
	 * Field name to width, as a decimal string; the map's insertion order is the order in which
	 * fields are cut from each record.
	 */
	private LinkedHashMap<String, String> controlMetadataMap = new LinkedHashMap<String, String>();
	private LinkedHashMap<String, String> dataMetadataMap = new LinkedHashMap<String, String>();
	public IDocConverterTranslator(ActivityLogger activityLogger, ActivityContext activityContext,
			IDocParserMessageProcesser<N, A> processer, String basicType, LinkedHashMap<String, String> controlMetadataMap,
			LinkedHashMap<String, String> dataMetadataMap) {
		this.activityLogger = activityLogger;
		this.activityContext = activityContext;
		this.processer = processer;
		this.basicType = basicType;
		this.controlMetadataMap = controlMetadataMap;
		this.dataMetadataMap = dataMetadataMap;
	}
	public N translateIDoc(Model<N> iDocConvertermodel, Iterator<N> it) throws IDocConverterPluginFault {
		N output = null;
		String idocNumber = null;
		// If the list is empty, get(0) below throws IndexOutOfBoundsException.
		LinkedList<String> iDocRecords = this.getRawIDocArrayRecords(iDocConvertermodel, it);
		IDocData model = new IDocData();
		// The first string is taken as the control record, because getRawIDocArrayRecords adds
		// ControlRecord before the DataRecord items of an IDoc element.
		String controlStr = iDocRecords.get(0);
		Iterator iter = this.controlMetadataMap.entrySet().iterator();
		int curIndex = 0;
		int controlFieldLength;
		String fieldName;
		// control record: fixed-width fields in metadata order
		for (int id = 0; iter.hasNext(); curIndex += controlFieldLength) {
			Map.Entry entry = (Map.Entry) iter.next();
			fieldName = (String) entry.getKey();
			String temp = (String) entry.getValue();
			controlFieldLength = Integer.parseInt(temp);
			String fieldValue = controlStr.substring(curIndex, curIndex + controlFieldLength).trim();
			// Ids count up from 0 in metadata order.
			Record record = new Record(id++, fieldName, fieldValue);
			model.getControlRecords().add(record);
		}

		String fieldValue;
		int dataIndex;
		for (int i = 1; i < iDocRecords.size(); ++i) {
			String dataStr = iDocRecords.get(i);
			// The first empty data string ends the loop, so no strings after it are parsed.
			if(dataStr.isEmpty()){
				break;
			}
			DataRecord dataRecord = new DataRecord();
			Iterator iter2 = this.dataMetadataMap.entrySet().iterator();
			// The offset restarts at 0 for each data record.
			dataIndex = 0;

			while (iter2.hasNext()) {
				Map.Entry entry = (Map.Entry) iter2.next();
				fieldName = (String) entry.getKey();
				fieldValue = (String) entry.getValue();
				int fieldLength = Integer.parseInt(fieldValue);
				
				// SDATA takes the rest of the record, untrimmed
				if (fieldName.equals("SDATA")) {
					// SDATA takes everything from its offset to the end of the record, whatever
					// its width, so trailing spaces are kept.
					fieldValue = dataStr.substring(dataIndex);
				} else {
					fieldValue = dataStr.substring(dataIndex, dataIndex + fieldLength).trim();
				}

				if (fieldName.equals("SEGNAM")) {
					dataRecord.setSEGNAM(fieldValue);
				} else if (fieldName.equals("MANDT")) {
					dataRecord.setMANDT(fieldValue);
				} else if (fieldName.equals("DOCNUM")) {
					dataRecord.setDOCNUM(fieldValue);
					if (idocNumber == null) {
						// Only the first DOCNUM seen is kept; it is used in the unknown-segment
						// message.
						idocNumber = fieldValue;
					}
				} else if (fieldName.equals("SEGNUM")) {
					dataRecord.setSEGNUM(fieldValue);
				} else if (fieldName.equals("PSGNUM")) {
					dataRecord.setPSGNUM(fieldValue);
				} else if (fieldName.equals("HLEVEL")) {
					dataRecord.setHLEVEL(fieldValue);
				} else if (fieldName.equals("SDATA")) {
					dataRecord.setSDATA(fieldValue);
				}

				// The offset advances by the declared width even after SDATA, so any field listed
				// after SDATA is cut from that offset.
				dataIndex += fieldLength;
			}

			model.getDataRecords().add(dataRecord);
		}

		if (this.activityLogger.isDebugEnabled()) {
			String idocNum = "";
			String idocType = "";
			String cimType = "";
			String displayName = "";
			Iterator recordIterator = model.getControlRecords().iterator();

			Record rec;
			while (recordIterator.hasNext()) {
				rec = (Record) recordIterator.next();
				if (rec.getKey().equals("IDOCTYP")) {
					idocType = rec.getValue();
				}

				if (rec.getKey().equals("DOCNUM")) {
					idocNum = rec.getValue();
				}

				if (rec.getKey().equals("CIMTYP")) {
					cimType = rec.getValue();
				}
			}

			// When CIMTYP is non-blank, the name is type and extension joined by a hyphen; for
			// example, A and B give A-B.
			if (cimType != null && !cimType.trim().equals("")) {
				displayName = idocType + "-" + cimType;
			} else {
				displayName = idocType;
			}

			Object[] args = new Object[]{displayName, idocNum};
			this.activityLogger.debug(RuntimeMessageBundle.IDOC_CONVERTER_IDOC_RECEIVED, args);
		}
		try{
			// The processor builds the output from the model using the typed context, the schema
			// name and the activity's output type.
			output = (N) this.processer.process(model, this.activityContext.getXMLTypedContext(),
				this.basicType, this.activityContext.getActivityOutputType());
		}catch(UnknownSegmentException e){
			// idocNumber is null here if no data record had a DOCNUM field.
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.IDOC_PARSER_UNKNOWN_SEGMENT, new Object[] {e.getMessage(), this.basicType, idocNumber});
			throw new IDocConverterPluginFault(this.activityContext, locMsg);
		}
		return output;
	}

	public LinkedList<String> getRawIDocArrayRecords(Model<N> model, Iterator<N> it) throws IDocConverterPluginFault {
		LinkedList<String> iDocRecords = new LinkedList<String>();
		// A null iterator yields an empty list.
		while (it != null && it.hasNext()) {
			N node = it.next();

			// Under IDoc, each ControlRecord string and the Data grandchildren of each DataRecord
			// are added in document order; other children are ignored.
			if ("IDoc".equals(model.getLocalName(node))) {
				Iterator<N> cIterator = model.getChildElements(node).iterator();
				while (cIterator != null && cIterator.hasNext()) {
					N innerNode = cIterator.next();
					String cName = model.getLocalName(innerNode);

					if ("ControlRecord".equals(cName)) {
						String value = model.getStringValue(innerNode);
						iDocRecords.add(value);
					} else if ("DataRecord".equals(cName)) {
						Iterator<N> itemsIterator = model.getChildElements(innerNode).iterator();
						while (itemsIterator != null && itemsIterator.hasNext()) {
							N itemsNodes = itemsIterator.next();
							Iterator<N> itemsNodesIterator = model.getChildElements(itemsNodes).iterator();

							while (itemsNodesIterator != null && itemsNodesIterator.hasNext()) {
								N itemsDataNode = itemsNodesIterator.next();

								if ("Data".equals(model.getLocalName(itemsDataNode))) {
									String itemsDataNodeValue = model.getStringValue(itemsDataNode);
									iDocRecords.add(itemsDataNodeValue);
								}
							}
						}
					}
				}
			}else if ("SAPIDOC".equals(model.getLocalName(node))) {
				Iterator<N> sapIDocIterator = model.getChildElements(node).iterator();
				String value = null;
				String msgBasicType = null;
				String cimTyp = null;
				String iDocNum = null;
				String fullType = "";
				while (sapIDocIterator != null && sapIDocIterator.hasNext()) {
					N sapIDocInnerNode = sapIDocIterator.next();
					String cName = model.getLocalName(sapIDocInnerNode);
					if ("IDOCTYP".equals(cName)) {
						value = model.getStringValue(sapIDocInnerNode);
						msgBasicType = IDocXSDHelper.replaceSlash(value);
						continue;
					}
					if("CIMTYP".equals(cName)){
						value = model.getStringValue(sapIDocInnerNode);
						cimTyp = IDocXSDHelper.replaceSlash(value);
						continue;
					}
					if("DOCNUM".equals(cName)){
						value = model.getStringValue(sapIDocInnerNode);
						iDocNum = value;
						continue;
					}
					
				}
				
				// The full type is built the same way as the display name in translateIDoc:
				// IDOCTYP, plus a hyphen and CIMTYP when CIMTYP is non-blank.
				if(cimTyp != null && !cimTyp.trim().equals("")){
					fullType = msgBasicType + "-" + cimTyp;
				}else{
					fullType = msgBasicType;
				}
				
				// The slash replacement is applied again to the joined type before the comparison,
				// and any mismatch stops the conversion with a fault that names both types and the
				// DOCNUM.
				if(!IDocXSDHelper.replaceSlash(fullType).equals(this.basicType)){
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.IDOC_CONVERTER_SCHEMA_MISMATCH_ERROR, new Object[] {this.basicType, fullType, iDocNum});
					throw new IDocConverterPluginFault(this.activityContext, locMsg);
				}
			}

		}
		return iDocRecords;
	}
}
