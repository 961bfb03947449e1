/*
 * Turns a JMS text message carrying a flat IDoc into the event source's output node. deserialize
 * first checks the message's type properties against the configured type. It then splits the body
 * into lines and cuts the first line into control fields, and each later line into data record
 * fields, by fixed widths from ordered metadata maps. The resulting model goes to the shared
 * processor, and the output is serialized to detect failures. Type mismatches, unknown segments
 * and most serialization failures become fault events and return null; in CLIENT ack mode a
 * serialization failure throws JMSException instead.
 */
package com.tibco.bw.palette.sap.runtime.idocparser;

import com.tibco.bw.jms.shared.api.config.ReceiverConfiguration;
import com.tibco.bw.jms.shared.api.serializer.JMSMessageDeserializer;
import com.tibco.bw.palette.sap.model.sap.AckMode;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.DataRecord;
import com.tibco.bw.palette.sap.runtime.IDocData;
import com.tibco.bw.palette.sap.runtime.Record;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.util.IDocXSDHelper;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.EventSourceContext;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.neo.localized.LocalizedMessage;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.TextMessage;

public class IDocParserJMSMessageDeserializer<N, A> implements JMSMessageDeserializer<N>, ActivityContants {

	private ActivityLogger activityLogger;

	private EventSourceContext eventContext;

	private IDocParserMessageProcesser<N, A> processer;
	
	private String basicType;
	
	/**
	 * Field name to width, written as a decimal string. Iteration order fixes each field's offset,
	 * so insertion order matters. The constructor replaces this default map.
	 */
	private LinkedHashMap<String, String> controlMetadataMap = new LinkedHashMap<String, String> ();

	private LinkedHashMap<String, String> dataMetadataMap = new LinkedHashMap<String, String> ();
	
	/**
	 * Default separator. A system property may replace it, trimmed unless it is all whitespace. String.split treats it
	 * as a regular expression.
	 */
	private String segmentDelimiter = "\n";
	
	
	public IDocParserJMSMessageDeserializer(ActivityLogger activityLogger,
			EventSourceContext eventContext, IDocParserMessageProcesser<N, A> processer,
			String basicType,LinkedHashMap<String, String> controlMetadataMap,LinkedHashMap<String, String> dataMetadataMap) {
		this.activityLogger = activityLogger;
		this.eventContext = eventContext;
		this.processer = processer;
		this.basicType = basicType;
		this.controlMetadataMap = controlMetadataMap;
		this.dataMetadataMap = dataMetadataMap;
		// segment delimiter may be overridden by a system property
		String customDelimiterProp = System.getProperty("com.tibco.bw.palette.sap.IDocCustomDelimiter");
		if (customDelimiterProp != null) { 
			String trimmedDelimiter = customDelimiterProp.trim();
			// A value that is only whitespace is kept as is: "\t" trims to empty, so the delimiter
			// stays "\t", while "  ;  " becomes ";".
			this.segmentDelimiter = trimmedDelimiter.isEmpty() ? customDelimiterProp : trimmedDelimiter;
		}
	}

	public N deserialize(Message msg, ReceiverConfiguration config)
			throws JMSException {
		N output=null;
		TextMessage textMsg=null;
		if (msg instanceof TextMessage) {
			textMsg = (TextMessage) msg;

			String value = textMsg.getStringProperty("SAPIDOC_IDOCTYP");
			// Both type properties are normalized with IDocXSDHelper.replaceSlash. When a CIM type
			// is present the full type joins them with a dash: basic "B" and CIM "C" give "B-C".
			String msgBasicType = IDocXSDHelper.replaceSlash(value);

			value = textMsg.getStringProperty("SAPIDOC_CIMTYP");
			String msgCIMType = "";
			String fullType = "";
			if (value != null && !value.trim().equals("")) {
				msgCIMType = IDocXSDHelper.replaceSlash(value);
				fullType = msgBasicType + "-" + msgCIMType;
			} else {
				fullType = msgBasicType;
			}
			
			// Read before the type check so that every fault path can report the IDoc number, even
			// on mismatch.
			String idocNumber = textMsg.getStringProperty("SAPIDOC_DOCNUM");

			// Matches only when the full type equals the configured basicType, so an extended IDoc
			// is accepted only if it is configured under its basic-CIM name.
			if (IDocXSDHelper.replaceSlash(fullType).equals(this.basicType)) {/*basic type and cim type*/
				// split drops trailing empty strings, so a body ending in delimiters yields no
				// empty final entries.
				String[] rawDataArray = textMsg.getText().split(
						segmentDelimiter);
				
				IDocData model = new IDocData();
				
				// Widths are consumed left to right: map {A=3, B=2} on control line "abcde" gives
				// A="abc" and B="de", each trimmed. The line must be at least as long as the
				// summed widths, or substring throws.
				String controlStr=rawDataArray[0];
				Iterator iter =controlMetadataMap.entrySet().iterator();
				int curIndex=0;
				int id =0;
				while(iter.hasNext()){
					Map.Entry entry = (Map.Entry) iter.next();
					String fieldName =(String)entry.getKey();
					String temp = (String)entry.getValue();
					int fieldLength =Integer.parseInt(temp);
					String fieldValue=controlStr.substring(curIndex,curIndex+fieldLength).trim();
					Record record = new Record(id++,fieldName,fieldValue);
					model.getControlRecords().add(record);
					curIndex += fieldLength;
				}
				
				// Data records start at the second line. An empty line ends parsing, and anything
				// after it is ignored.
				for (int i=1; i<rawDataArray.length; i++) {

					String dataStr=rawDataArray[i];
					if(dataStr.isEmpty()){
						break;
					}
					DataRecord dataRecord = new DataRecord();
					Iterator dataIter =dataMetadataMap.entrySet().iterator();
					// The offset restarts at 0 for each line, because every data line is laid out
					// independently.
					curIndex=0;
					while(dataIter.hasNext()){
						Map.Entry entry = (Map.Entry) dataIter.next();
						String fieldName =(String)entry.getKey();
						String temp = (String)entry.getValue();
						int fieldLength =Integer.parseInt(temp);
						String fieldValue=null;
						if(fieldName.equals("SDATA")){/*length is not precise*/
							// SDATA takes everything from its offset to the end of the line,
							// untrimmed, whatever its declared width.
							fieldValue=dataStr.substring(curIndex);
						} else{
							fieldValue=dataStr.substring(curIndex,curIndex+fieldLength).trim();
						}
						
						// Only these seven names are stored; any other metadata field still
						// advances the offset by its width.
						if(fieldName.equals("SEGNAM")){
							dataRecord.setSEGNAM(fieldValue);
						}else if(fieldName.equals("MANDT")){
							dataRecord.setMANDT(fieldValue);
						}else if(fieldName.equals("DOCNUM")){
							dataRecord.setDOCNUM(fieldValue);
						}else if(fieldName.equals("SEGNUM")){
							dataRecord.setSEGNUM(fieldValue);
						}else if(fieldName.equals("PSGNUM")){
							dataRecord.setPSGNUM(fieldValue);
						}else if(fieldName.equals("HLEVEL")){
							dataRecord.setHLEVEL(fieldValue);
						}else if(fieldName.equals("SDATA")){
							dataRecord.setSDATA(fieldValue);
						}
						
						curIndex += fieldLength;
					}
					model.getDataRecords().add(dataRecord);
				}
				
				if (activityLogger.isDebugEnabled()) {

					String idocNum = "";
					// This local shadows the field and exists only for the debug line. It is
					// filled from the parsed control records, not from the JMS properties.
					String basicType="";
					String cimType="";
					
					for(Record rec: model.getControlRecords()){
						if(rec.getKey().equals("IDOCTYP")){
							basicType = rec.getValue();
						}
						if(rec.getKey().equals("DOCNUM")){
							idocNum = rec.getValue();
						}
						if(rec.getKey().equals("CIMTYP")){
							cimType = rec.getValue();
						}
					}
					
					String displayName =null;
					if (cimType != null && !cimType.trim().equals(""))
						displayName = basicType + "-" + cimType;
					else
						displayName = basicType;

					Object[] args = { config.getDestinationName(),displayName, idocNum };
					activityLogger.debug(RuntimeMessageBundle.IDOC_PARSER_IDOC_RECEIVED, args);
				}
				
				try{
				// Outside the debug block, basicType here is the field, the configured type.
				output = (N) processer.process(model, eventContext.getXMLTypedContext(), basicType, eventContext.getEventSourceOutputType());
				} catch(UnknownSegmentException e){
					LocalizedMessage lMsg = new LocalizedMessage(RuntimeMessageBundle.IDOC_PARSER_UNKNOWN_SEGMENT,new Object[] { e.getMessage(),this.basicType,idocNumber });
					// Acknowledging before raising the fault keeps the message from being
					// redelivered and failing again.
					textMsg.acknowledge();//this is to avoid it be repeatedly received;
					eventContext.newEvent(new IDocParserEventSourceFault(eventContext, lMsg, null, idocNumber));
					return null;
				}
				

				// The output is serialized as a check; a result starting with this prefix is
				// treated as a serialization failure.
				String serializedNode = XMLUtils.serializeNode(output, eventContext.getXMLProcessingContext());
				if (serializedNode.startsWith("Unable to serialize node")) {
					Object[] args = { serializedNode, this.basicType,
							idocNumber };
					LocalizedMessage lMsg = new LocalizedMessage(
							RuntimeMessageBundle.IDOC_PARSER_SERIALIZATION_ERROR,
							args);

					// Assumes the receiver passes this source's own IDocParserConfiguration.
					IDocParserConfiguration idocParserConfig = (IDocParserConfiguration) config;

					// In CLIENT mode the error is logged and thrown as JMSException, and the
					// message is not acknowledged. Otherwise a fault event is raised and null
					// returned, without an acknowledge here.
					if (idocParserConfig.getConfig().getAckMode() == AckMode.CLIENT) {
						activityLogger
								.error(RuntimeMessageBundle.IDOC_PARSER_SERIALIZATION_ERROR,
										args);
						throw new JMSException(lMsg.getMessage());
					} else {
						eventContext.newEvent(new IDocParserEventSourceFault(
								eventContext, lMsg, null,idocNumber));
						return null;
					}
				}

				if (activityLogger.isDebugEnabled()) {
					Object[] args = { serializedNode };
					activityLogger.debug(
							RuntimeMessageBundle.IDOC_PARSER_OUTPUT_MSG, args);

				}

			} else {
				// schema mismatch: acknowledge so the message is not redelivered, then report a fault
				LocalizedMessage lMsg = new LocalizedMessage(RuntimeMessageBundle.IDOC_PARSER_SCHEMA_MISMATCH_ERROR,new Object[] { this.basicType,msgBasicType });
				textMsg.acknowledge();
				// The fault message carries both the configured type and the type taken from the
				// message.
				eventContext.newEvent(new IDocParserEventSourceFault(eventContext, lMsg, null, idocNumber));
				return null;
			}
		}
		// Any message that is not a TextMessage reaches here with null output, without an
		// acknowledgement or a fault event.
		return output;
	}

}
