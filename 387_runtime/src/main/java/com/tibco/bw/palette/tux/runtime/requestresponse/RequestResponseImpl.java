/*
 * Calls a Tuxedo service over a Jolt session and turns the reply into an XML element. onInvoke
 * reads the service name and the field values from the input XML, converts each string to its
 * field's Jolt type through setValue, and calls the service. It then walks the configured field
 * definitions and reads each returned occurrence back through getValue, keeping only fields that
 * fieldExists finds among the outputs. Field ids come either from the input name-to-id map
 * (attribute mode) or from a numeric suffix on element names, and the same mode decides how output
 * elements are named. The service name chosen by the most recent onInvoke is kept in the instance
 * and goes into every fault it raises.
 */
package com.tibco.bw.palette.tux.runtime.requestresponse;

import bea.jolt.ApplicationException;
import bea.jolt.JoltException;
import bea.jolt.JoltRemoteService;
import bea.jolt.JoltSession;
import bea.jolt.SBuffer;
import bea.jolt.ServiceException;

import com.tibco.bw.palette.tux.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.tux.runtime.TuxConstants;
import com.tibco.bw.runtime.ActivityContext;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLogger;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.neo.localized.LocalizedMessage;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.genxdm.Model;
import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

/**
 * Holds one activity's call settings plus per-call state in serviceName, so one instance should
 * not run overlapping onInvoke calls.
 */
public class RequestResponseImpl<N> implements TuxConstants {

	private ActivityLogger activityLogger = null;
	private ProcessContext<N> processContext = null;
	/**
	 * Set at the start of each onInvoke, read by getServiceName and by the fault messages built in
	 * setValue and getValue.
	 */
	private String serviceName = null;
	private String headerFileName = null;
	private String localOutputElementName = null;
	private ActivityContext<N> activityContext = null;
	private JoltSession joltSession = null;
	/**
	 * The keys decide which input fields are sent and which output fields are marshalled. The
	 * values give the field ids only in attribute mode.
	 */
	private Map<String, String> inputFieldNameToIdMap = null;
	private Map<String, String> outputFieldNameToIdMap = null;
	/**
	 * Gives the order in which output fields are marshalled and, for each field, its id and any
	 * sequence name.
	 */
	private List<TuxNode> fieldDefinitions = null;	
	
	
	/**
	 * Copies the settings from the info object once. The session is used as given, and each
	 * onInvoke builds a new remote service object on it.
	 */
	public RequestResponseImpl(RequestResponseInfo<N> invokeServiceInfo, ProcessContext<N> processContext, JoltSession joltSession) {		
		activityLogger        = invokeServiceInfo.getActivityContext().getActivityLogger(this.getClass());
		headerFileName        = invokeServiceInfo.getHeaderFileName();
		localOutputElementName = invokeServiceInfo.getLocalOutputElementName();
		activityContext       = invokeServiceInfo.getActivityContext();
		
		this.processContext = processContext;
		this.joltSession      = joltSession;
		inputFieldNameToIdMap = invokeServiceInfo.getInputFieldNameToIdMap();
		outputFieldNameToIdMap = invokeServiceInfo.getOutputFieldNameToIdMap();
		fieldDefinitions = invokeServiceInfo.getFieldDefinitions();		
	}
	
	
	/**
	 * Returns the name chosen by the last onInvoke, or null if it has not yet run.
	 */
	public String getServiceName() {
		return this.serviceName;
	}
	
	/**
	 * Calls the Tuxedo service through Jolt and builds the output node from the service response.
	 * @param inputData
	 * @param useAttribute
	 * @param defaultServiceName
	 * @return The service response data.
	 * @throws ActivityFault
	 */
	public N onInvoke(N inputData, boolean useAttribute, String defaultServiceName) throws ActivityFault {
		
		Model<N> model = processContext.getXMLProcessingContext().getModel();
		N ui_serviceName = model.getFirstChildElementByName(inputData, null, "ServiceName");

		// A ServiceName that is missing, empty or only whitespace falls back to the default. A
		// non-blank value is kept untrimmed.
		if(ui_serviceName != null && !model.getStringValue(ui_serviceName).trim().equals("")) {
			//-- get the service name from the inputData
			serviceName    = model.getStringValue(ui_serviceName);
		} else {
			serviceName    = defaultServiceName;
		}
		
		//-- setup the JoltRemoteService object which will be used to calling the service.
		JoltRemoteService joltSvc = null;
		try {
			
			// A new remote service object is built for every call, so inputs from an earlier
			// invocation are never carried over.
			joltSvc = new JoltRemoteService(serviceName, joltSession);
			
			/*
			 * HERE - populate the Jolt service inputs
			 */
			if(activityLogger.isTraceEnabled()) {
				// Performance trace point logged before the inputs are populated. The numbers
				// passed at the later trace points rise as the call progresses.
				Object[] largs = new Object[] {serviceName, Integer.valueOf(310) };
				activityLogger.trace(RuntimeMessageBundle.TUX_PERFORMANCE_TRACKING, largs);			
			}
			 
			// Each direct child is either a single field holding text, or a container whose
			// children are "item" elements that each hold the fields of one occurrence.
			Iterable<N> elems = model.getChildElements(inputData);
			int dataType = 0;
			String fldName = null, fldVal = null, fldId = null;

			for(N node : elems) {
				Iterable<N> iter = model.getChildElements(node);
				// A child with element children is treated as a repeated field group; a leaf is
				// treated as a single field at occurrence 0.
				if(iter.iterator().hasNext()) {
					// Counts item elements, so the second item of a group sets occurrence 1 of
					// each field it holds.
					int itemNo = 0;
					for(N itemNode : model.getChildElements(node)) {
						// for (<item>)
						for(N leaf : model.getChildElements(itemNode)){
							String str = model.getLocalName(leaf);							
							// In attribute mode the element name is the field name and the id
							// comes from inputFieldNameToIdMap.
							if(useAttribute) {
								fldName = str;
								fldVal = model.getStringValue(leaf);
								fldId = inputFieldNameToIdMap.get(fldName);
							} else {
								// Without attributes, each element name carries the field id after
								// its last underscore: "AMOUNT_8193" gives field "AMOUNT" and id
								// "8193". A name without an underscore is no field and is not sent.
								int lastIdx = str.lastIndexOf("_");
								if (lastIdx < 0) {
									continue;
								}
								fldName = str.substring(0, lastIdx);
								fldVal = model.getStringValue(leaf);
								fldId = str.substring(lastIdx+1);
							}
							// Empty values are never sent, and names missing from the input map
							// are ignored. The map is checked even in suffix mode, where the id
							// itself comes from the name.
							if(!fldVal.equals("") && inputFieldNameToIdMap.containsKey(fldName)) {
								// SBuffer.TYPE maps the field id to the type code that setValue
								// switches on.
								dataType = SBuffer.TYPE(Integer.valueOf(fldId));
								setValue(joltSvc, fldName, fldVal, dataType, itemNo);
							}
						}
						// Advances even when an item held no sendable field, so item positions and
						// occurrence numbers stay aligned.
						itemNo++;
					}
				} else {
					String str = model.getLocalName(node);
					// The ServiceName element selects the service and is not a field, so it is
					// never sent as input.
					if(str.equals("ServiceName")) {
						continue;
					}
					if(useAttribute) {
						fldName = str;
						fldVal = model.getStringValue(node);
						fldId = inputFieldNameToIdMap.get(fldName);
					} else {
						// Same suffix split as in the item branch: "AMOUNT_8193" gives field
						// "AMOUNT" with id "8193".
						int lastIdx = str.lastIndexOf("_");
						if (lastIdx < 0) {
							continue;
						}
						fldName = str.substring(0, lastIdx);
						fldVal = model.getStringValue(node);
						fldId = str.substring(lastIdx+1);
					}
					if(!fldVal.equals("") && inputFieldNameToIdMap.containsKey(fldName)) {
						dataType = SBuffer.TYPE(Integer.valueOf(fldId));
						setValue(joltSvc, fldName, fldVal, dataType,0);
					}
				}
			
			}
	
			// The input dump is built only when debug logging is on, because toString walks the
			// whole buffer.
			if(activityLogger.isDebugEnabled()) {
				String inputMessageDump = joltSvc.getInputs().toString();
				String logMessage = "Inputs Dump: " + inputMessageDump;
				Object[] largs = new Object[]{logMessage};
				activityLogger.debug(RuntimeMessageBundle.TUX_DEBUG, largs);
			}
			
			if(activityLogger.isTraceEnabled()) {
				Object[] largs = new Object[] {serviceName, Integer.valueOf(320) };
				activityLogger.trace(RuntimeMessageBundle.TUX_PERFORMANCE_TRACKING, largs);			
			}
			
			/*
			 * HERE - make the Jolt service call.
			 */
			joltSvc.call(null);			
			// Reached only if the call returned without throwing; the catch blocks below end the
			// method by throwing.
			if(activityLogger.isTraceEnabled()) {
				Object[] largs = new Object[] {serviceName, Integer.valueOf(330) };
				activityLogger.trace(RuntimeMessageBundle.TUX_PERFORMANCE_TRACKING, largs);						
			}
		
		} catch(ServiceException ex) {
			// Each Jolt failure is logged when error logging is enabled and is then rethrown as a
			// RequestResponseActivityFault carrying the service name and the error text.
			String errMsg = ex.toString();
			Object[] largs = new Object[]{serviceName, errMsg};
			if(activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
			}
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
			throw new RequestResponseActivityFault(activityContext, locMsg);
		} catch(JoltException ex) {
			String errMsg = ex.toString();
			Object[] largs = new Object[]{serviceName, errMsg};
			if(activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
			}
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
			throw new RequestResponseActivityFault(activityContext, locMsg);
		} catch(ApplicationException ex) {
			// Application errors use the exception message rather than toString, and a separate
			// message key.
			String errMsg = ex.getMessage();
			Object[] largs = new Object[]{serviceName, errMsg};
			if(activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.TUX_APPLICATION_ERROR,largs);
			}
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_APPLICATION_ERROR,largs);
			throw new RequestResponseActivityFault(activityContext, locMsg);
		}
			
		// Runs only after a successful call, so the output buffer holds the reply.
		if(activityLogger.isDebugEnabled()) {
			String outputMessageDump = joltSvc.getOutputs().toString();
			String logMessage = "Outputs Dump: " + outputMessageDump;
			Object[] largs = new Object[]{logMessage};
			activityLogger.debug(RuntimeMessageBundle.TUX_DEBUG, largs);
		}
			
		//-- The joltSvc is now ready with outputs from the service call.
		
		ProcessingContext<N> pcx = processContext.getXMLProcessingContext();
		MutableContext<N> mc = pcx.getMutableContext();
		MutableModel<N> mutableModel = mc.getModel();
		

		// Builds a new document holding one empty output element, which the marshalling below
		// fills in.
		FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		// The output element's namespace ends with the header file name. The child elements added
		// later are created with an empty namespace.
		String namespace = "http://www.tibco.com/xmlns/tux/" + headerFileName;
		
		// endDocument sits in a finally block, so the builder's document is closed even if
		// starting the element fails.
		builder.startDocument(null, "xml");	
		N output;		
		try {
			builder.startElement(namespace, localOutputElementName, "");
			builder.endElement();
		}
		finally {
			builder.endDocument();
		}
		output = builder.getNode();
		// The output element, not the document, is what gets filled and returned.
		N firstChild = mutableModel.getFirstChild(output);
		
		// Marshal the service outputs into the output element
		
		NodeFactory<N> factory = mutableModel.getFactory(output);	
		
		// Output order follows the field definition list, not the order of names in the reply
		// buffer.
		for (TuxNode fieldDef : fieldDefinitions) {
			
			String name = fieldDef.getName();
			
			// A field is marshalled only if the reply contains it and the output map lists it.
			if(fieldExists(joltSvc, name) && outputFieldNameToIdMap.containsKey(name)) {
				String seqName = fieldDef.getSeqName();
							
				// A field without a sequence name is read at occurrence 0 only, and becomes one
				// child of the output element.
				if (seqName == null) {
					int fldId = fieldDef.getFieldId();
					int dataType = SBuffer.TYPE(fldId);
					Object fldVal = getValue(joltSvc, name, dataType, 0);
					
					// Null means getValue skipped the value (a zero char or an empty string), so
					// no element is written for it.
					if (fldVal == null) {
						//do nothing
					} else {
						// Outside attribute mode the id is appended as a suffix, mirroring the
						// input parsing: field "AMOUNT" with id 8193 becomes "AMOUNT_8193".
						if(!useAttribute) {
							name = name + "_" + fieldDef.getFieldId();
						}
						N node = factory.createElement("", name, "");
						N val  = factory.createText(String.valueOf(fldVal));
						mutableModel.appendChild(node, val);
						mutableModel.appendChild(firstChild, node);
					}
				} else { // field belongs to a sequence.
					// Fields sharing a sequence name share one container element. The first such
					// field creates it and later ones fill in its items.
					N seqNode = model.getFirstChildElementByName(firstChild, null, seqName);
					
					if (seqNode == null) { //the seq node does not exist yet, create it.
						int fldId = fieldDef.getFieldId();
						int dataType = SBuffer.TYPE(fldId);
									
						// The plain name is kept for reading the reply buffer, while name may gain
						// the id suffix for the XML element.
						String fieldNameOnly = name;
						if(!useAttribute) {
							name = name + "_" + fieldDef.getFieldId();
						}					
					
						// create the seq node
						seqNode = factory.createElement("", seqName, "");
						
						// append seq node to the firstChild node
						mutableModel.appendChild(firstChild, seqNode);
					
						// marshall
						int count = joltSvc.getOccurrenceCount(fieldNameOnly);
						// One item is created per non-null occurrence. With 3 occurrences where
						// the second is an empty string, only 2 items result.
						for (int i = 0; i < count; i++) {
							Object fldVal = getValue(joltSvc, fieldNameOnly, dataType, i);	
					
							if (fldVal == null) {
								continue;
							} else {
								N itemNode = factory.createElement("", "item", "");
								
								// append the item node to the seq node
								mutableModel.appendChild(seqNode, itemNode);
							
								N node = factory.createElement("", name, "");
								N val = factory.createText(String.valueOf(fldVal));
								mutableModel.appendChild(node, val);
								mutableModel.appendChild(itemNode, node);
							}
						}
					} else { //the seq node already exists
						int fldId = fieldDef.getFieldId();
						int dataType = SBuffer.TYPE(fldId);
						
						String fieldNameOnly = name;
						if(!useAttribute) {
							name = name + "_" + fieldDef.getFieldId();
						}
						
						// Sequence already built by an earlier field: occurrence n goes into the
						// n-th existing item, and any extra occurrences get new items.
						int total = joltSvc.getOccurrenceCount(fieldNameOnly); 
						int tmp = 0; 
						
						// fill the existing item nodes first
						Iterator<N> iter = model.getChildElementsByName(seqNode, null, "item").iterator();
							
						// Example: the earlier field made 2 items and this field has 3
						// occurrences. Occurrences 0 and 1 fill the two items, tmp ends at 2, and
						// the next loop adds one item for occurrence 2.
						while (iter.hasNext()) {
							N itemNode = iter.next();
							Object fldVal = getValue(joltSvc, fieldNameOnly, dataType, tmp);	
	
							if (fldVal == null) {
								//do nothing
							} else {
								N node = factory.createElement("", name, "");
								N val = factory.createText(String.valueOf(fldVal));
								mutableModel.appendChild(node, val);
								mutableModel.appendChild(itemNode, node);
							}
							// The index advances even for a skipped null value, so later
							// occurrences still land in their own items.
							tmp += 1;
							// Stops once every occurrence has been placed. With 1 occurrence and 2
							// items, only the first item gets this field.
							if (tmp == total) {
								break;
							}
						}
								
						// add new item nodes for the remaining occurrences
						int diff = total - tmp;
									
						// diff is zero when the existing items already covered every occurrence.
						for (int i = 0; i < diff; i++) {
							// tmp continues from where the item-filling loop stopped. A null value
							// adds no item but still advances tmp.
							Object fldVal = getValue(joltSvc, fieldNameOnly, dataType, tmp);	
	
							if (fldVal == null) {
								//do nothing
							} else {	
								N itemNode = factory.createElement("", "item", "");
								mutableModel.appendChild(seqNode, itemNode);
									
								N node = factory.createElement("", name, "");
								N val = factory.createText(String.valueOf(fldVal));
								mutableModel.appendChild(node, val);
								mutableModel.appendChild(itemNode, node);
							}	
	
							tmp += 1;
						}
					}
				}
			}
		}
		// The success trace is written only after all outputs have been marshalled.
		if(activityLogger.isTraceEnabled()) {
			Object[] largs = new Object[] {serviceName };			
			activityLogger.trace(RuntimeMessageBundle.TUX_SERVICE_CALL_SUCCESS , largs);			
		} 

		if(activityLogger.isTraceEnabled()) {
			Object[] largs = new Object[] {serviceName, Integer.valueOf(340) };
			activityLogger.trace(RuntimeMessageBundle.TUX_PERFORMANCE_TRACKING, largs);			
		}
		return firstChild;
	}
	
	/**
	 * HERE - set the name/value pair on the Jolt Service object (joltSvc). 
	 * The conversion from string to the proper data type is done here.
	 *  
	 * @param joltSvc
	 * @param paramName
	 * @param paramValue
	 * @param dataType
	 * @param itemNo
	 * @throws RequestResponseActivityFault
	 */
	private void setValue(JoltRemoteService joltSvc, String paramName, String paramValue, int dataType, int itemNo) throws RequestResponseActivityFault {

		// The cases follow the type codes from SBuffer.TYPE. Any other code raises an
		// unknown-datatype fault naming the field, the code and the service.
		switch (dataType) {

		case 0: // short
			try {
				joltSvc.setShortItem(paramName, itemNo, Short.parseShort(paramValue));
			} catch(IllegalArgumentException ex) {
				String errMsg = ex.toString();
				Object[] largs = new Object[]{serviceName, errMsg};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
				throw new RequestResponseActivityFault(activityContext, locMsg);
			}
			break;

		case 1: // int, falling back to long
			// A value outside int range, such as "3000000000", makes parseInt throw
			// NumberFormatException, an IllegalArgumentException. The value is then retried as a
			// long, and only a long parse failure becomes a fault.
			try {
				joltSvc.setIntItem(paramName, itemNo, Integer.parseInt(paramValue));
			} catch(IllegalArgumentException ex) {
				try {
					joltSvc.setLongItem(paramName, itemNo, Long.parseLong(paramValue));
				} catch(IllegalArgumentException e) {
					String errMsg = e.toString();
					Object[] largs = new Object[]{serviceName, errMsg};
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
					throw new RequestResponseActivityFault(activityContext, locMsg);
				}
			}
				
			break;

		case 2: // char
			try {
				// Only the first byte of the string's bytes in the default charset is sent: "Yes"
				// sends the byte for 'Y'. The caller never passes an empty value.
				byte[] bytes = paramValue.getBytes();
				joltSvc.setByteItem(paramName, itemNo, bytes[0]);
			} catch(IllegalArgumentException ex) {
				String errMsg = ex.toString();
				Object[] largs = new Object[]{serviceName, errMsg};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
				throw new RequestResponseActivityFault(activityContext, locMsg);
			}
			break;

		case 3: // float
			try {
				// Parse failures throw NumberFormatException, a subclass of
				// IllegalArgumentException, so bad numeric text becomes an activity fault.
				joltSvc.setFloatItem(paramName, itemNo, Float.parseFloat(paramValue));
			} catch(IllegalArgumentException ex) {
				String errMsg = ex.toString();
				Object[] largs = new Object[]{serviceName, errMsg};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
				throw new RequestResponseActivityFault(activityContext, locMsg);
			}
			break;

		case 4: // double
			try {
				joltSvc.setDoubleItem(paramName, itemNo, Double.parseDouble(paramValue));
			} catch(IllegalArgumentException ex) {
				String errMsg = ex.toString();
				Object[] largs = new Object[]{serviceName, errMsg};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
				throw new RequestResponseActivityFault(activityContext, locMsg);
			}
			break;
		case 5: // string
			try {
				joltSvc.setStringItem(paramName, itemNo, paramValue);
			} catch(IllegalArgumentException ex) {
				String errMsg = ex.toString();
				Object[] largs = new Object[]{serviceName, errMsg};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
				throw new RequestResponseActivityFault(activityContext, locMsg);
			}
			break;
		case 10: // long
			try {
				joltSvc.setLongItem(paramName, itemNo, Long.parseLong(paramValue));
			} catch(IllegalArgumentException ex) {
				String errMsg = ex.toString();
				Object[] largs = new Object[]{serviceName, errMsg};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
				throw new RequestResponseActivityFault(activityContext, locMsg);
			}
			break;
		default:
			Object[] largs = new Object[]{paramName, dataType, serviceName};
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_UNKNOWN_DATATYPE ,largs);
			throw new RequestResponseActivityFault(activityContext, locMsg);
		}		
	}
	
	/**
	 * HERE - Get the value of a parameter from the Jolt Service object itemNo into its appropriate data type Java value.
	 */
	private Object getValue(JoltRemoteService joltSvc, String paramName, int dataType, int itemNo) throws RequestResponseActivityFault{
		// Stays null for the skipped cases below, which tells onInvoke to write no element.
		Object retVal = null;
		
		switch (dataType) {
				
			case 0: // short
				try {
					// The Def getters return the supplied default when the occurrence is absent,
					// so a missing short reads as 0.
					short shortVal = joltSvc.getShortItemDef(paramName, itemNo, (short)0);
					retVal = Short.valueOf(shortVal);
				} catch(IllegalArgumentException e) {
					String errMsg = e.toString();
					Object[] largs = new Object[]{serviceName, errMsg};
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
					throw new RequestResponseActivityFault(activityContext, locMsg);
				}
				break;
				
			case 1: // int, falling back to long
				// Held as a long so that both the int read and the long fallback fit. This type
				// code therefore always yields a Long.
				long intVal = 0;
				
				try {
					intVal = joltSvc.getIntItemDef(paramName, itemNo, 0);
				} catch(IllegalArgumentException e) {
					try {
						intVal = joltSvc.getLongItemDef(paramName, itemNo, 0);
					} catch(IllegalArgumentException e1) {
						String errMsg = e1.toString();
						Object[] largs = new Object[]{serviceName, errMsg};
						LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
						throw new RequestResponseActivityFault(activityContext, locMsg);
					}
				}
				retVal = Long.valueOf(intVal);
				break;
		
			case 2: // char
				try {
					byte byteVal = joltSvc.getByteItemDef(paramName, itemNo, (byte)0);
					// A zero byte is treated as no value: it is logged as a warning and returns
					// null.
					if(byteVal == 0) {
						Object[] largs = new Object[]{paramName};
						if(activityLogger.isWarnEnabled()) {
							activityLogger.warn(RuntimeMessageBundle.WARN_TUX_NULL_CHAR_SKIPPED, largs);
						}
					} else {
						// Masking with 0xFF maps the signed byte to 0 through 255, so byte -23
						// gives char 233 rather than a negative value.
						char characterVal = (char)(byteVal & 0xFF);
						retVal = Character.valueOf(characterVal);
					}
				} catch(IllegalArgumentException e) {
					String errMsg = e.toString();
					Object[] largs = new Object[]{serviceName, errMsg};
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
					throw new RequestResponseActivityFault(activityContext, locMsg);
				}
				break;
		
			case 3: // float
				try {
					float floatVal = joltSvc.getFloatItemDef(paramName, itemNo, 0);
					retVal = floatVal;
				} catch(IllegalArgumentException e) {
					String errMsg = e.toString();
					Object[] largs = new Object[]{serviceName, errMsg};
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
					throw new RequestResponseActivityFault(activityContext, locMsg);
				}
				break;
		
			case 4: // double
				try {
					double doubleVal = joltSvc.getDoubleItemDef(paramName, itemNo, 0);
					// Formats the double as plain text without exponent notation, with no grouping
					// and '.' as the decimal mark. For example 1.0E-5 gives "0.00001" and 1234.5
					// gives "1234.5".
					DecimalFormat df = new DecimalFormat("0",DecimalFormatSymbols.getInstance(Locale.ENGLISH));
					// 340 fraction digits is enough for the smallest positive double, so no
					// fractional digit of any double is cut off.
					df.setMaximumFractionDigits(340);
					retVal = df.format(doubleVal);
				} catch(IllegalArgumentException e) {
					String errMsg = e.toString();
					Object[] largs = new Object[]{serviceName, errMsg};
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
					throw new RequestResponseActivityFault(activityContext, locMsg);
				}
				break;
		
			case 5: // string
				try {
					String strVal = joltSvc.getStringItemDef(paramName, itemNo, ""); 
					// empty strings are skipped with a warning
					if (strVal.equals("")) {
						Object[] largs = new Object[]{paramName};
						if(activityLogger.isWarnEnabled()) {
							activityLogger.warn(RuntimeMessageBundle.WARN_TUX_EMPTY_STRING_SKIPPED, largs);
						}
					} else {
						// Only a non-empty string is returned; an empty one was logged above and
						// left null.
						retVal = strVal;
					}
		
				} catch(IllegalArgumentException e) {
					String errMsg = e.toString();
					Object[] largs = new Object[]{serviceName, errMsg};
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
					throw new RequestResponseActivityFault(activityContext, locMsg);
				}
				break;
			case 10: // long
				try {
					long longVal = joltSvc.getLongItemDef(paramName, itemNo, 0);
					// Float and long values are boxed on return, as Float and Long.
					retVal = longVal;
				} catch(IllegalArgumentException e) {
					String errMsg = e.toString();
					Object[] largs = new Object[]{serviceName, errMsg};
					LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR,largs);
					throw new RequestResponseActivityFault(activityContext, locMsg);
				}
				break;			
			default:
				// Unknown type codes fail here just as in setValue, so an output field of an
				// unhandled type aborts the whole marshalling.
				Object[] largs = new Object[]{paramName, dataType, serviceName};
				LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.ERROR_UNKNOWN_DATATYPE ,largs);
				throw new RequestResponseActivityFault(activityContext, locMsg);
		}
		
		return retVal;

	}
	
	/**
	 * Checks if name is existing as an output for the Jolt service
	 * @param joltSvc
	 * @param name
	 * @return true if the output field exists
	 */

	private boolean fieldExists(JoltRemoteService joltSvc, String name) {
		// Scans the reply's field names one by one on every call, comparing exact, case-sensitive
		// strings.
		Enumeration e = joltSvc.getOutputs().getNames();

		while (e.hasMoreElements()) {
			String str = (String) e.nextElement();

			if (str.equals(name)) {
				return true;
			}
		}

		return false;
	}
}
