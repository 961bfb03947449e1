/*
 * Converts XML IDoc text into a raw IDoc string through IDocConverter. The constructor takes the
 * segment maps, logger, schema name and connection alias. The setters supply the input mode and
 * the control and data length maps, and they must be called before process. Each process call
 * copies the current settings into a new ConverterInfo and a new converter, so no converter state
 * survives between calls.
 */
package com.tibco.bw.palette.sap.runtime.idocrenderer;

import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.util.ConverterInfo;
import com.tibco.bw.palette.sap.runtime.util.IDocConverter;
import com.tibco.bw.runtime.ActivityLogger;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class IDocRendererMsgProcessor<N> {

	/**
	 * key: segment definition, value: segment type
	 */
	private Map<String, String> segDefAndSegTypeMap = new HashMap<String, String>();
	/**
	 * key: segment type, value: segment fields
	 */
	private Map<String, List<String>> segTypeAndFieldMap = new HashMap<String, List<String>>();

	private String inputMode = null;

	private ActivityLogger activityLogger = null;

	private String rawIDoc = null;
	
	private LinkedHashMap<String, String> controlMetadataMap = null;
	
	private LinkedHashMap<String, String> dataMetadataMap = null;
	
	private String localPart = null;
	/**
	 * The caller passes the connection alias here; it is forwarded as the second argument of
	 * getAsRawMessage.
	 */
	private String uuid = null;

	public IDocRendererMsgProcessor(Map<String, String> segDefAndSegTypeMap,
			Map<String, List<String>> segTypeAndFieldMap,
			ActivityLogger activityLogger,String localPart,String uuid) {
		super();
		this.segDefAndSegTypeMap = segDefAndSegTypeMap;
		this.segTypeAndFieldMap = segTypeAndFieldMap;
		this.activityLogger = activityLogger;
		this.localPart = localPart;
		this.uuid = uuid;

		
	}

	public void setControlMetadataMap(
			LinkedHashMap<String, String> controlMetadataMap) {
		this.controlMetadataMap = controlMetadataMap;
	}

	public void setDataMetadataMap(LinkedHashMap<String, String> dataMetadataMap) {
		this.dataMetadataMap = dataMetadataMap;
	}
	
	public void setInputMode(String inputMode) {
		this.inputMode = inputMode;
	}

	public String getRawIDoc() {
		return rawIDoc;
	}

	/**
	 * Synchronized because one instance is shared by all executions of the activity, so calls on
	 * it run one at a time.
	 */
	public synchronized String process(boolean isUnicode,String xmlMessage)
			throws InterruptedException, Exception {

		// Any map or mode still unset is copied into the converter settings as null.
		ConverterInfo info = new ConverterInfo();
		info.setActivityLogger(activityLogger);
		info.setLengthByControlField(this.controlMetadataMap);
		info.setLengthByDataField(this.dataMetadataMap);
		info.setInputMode(this.inputMode);
		info.setTypeByDefinition(segDefAndSegTypeMap);
		info.setDefinitionsByType(segTypeAndFieldMap);
		info.setUnicode(isUnicode);

		/**
		 * convert outbound document
		 */
		IDocConverter converter = new IDocConverter(info);
		converter.setIdocLocalPart(this.localPart);
		// The converter's string is returned unchanged; its document number and basic type are
		// only read afterwards for debug logging.
		String rawMessage = converter.getAsRawMessage(xmlMessage,this.uuid);
		if (activityLogger.isDebugEnabled()) {
			Object[] args = new Object[]{converter.getDocNum()};
			activityLogger.debug(RuntimeMessageBundle.IDOC_RENDERER_MESSAGE_IDOC_NUM,args);
			args = new Object[]{converter.getBasicType()};
			activityLogger.debug(RuntimeMessageBundle.IDOC_RENDERER_MESSAGE_IDOC_NAME,args);
			args = new Object[]{inputMode};
			activityLogger.debug(RuntimeMessageBundle.IDOC_RENDERER_MESSAGE_INPUT_MODE,args);
			
		}
		
		return rawMessage;
	}

	
}
