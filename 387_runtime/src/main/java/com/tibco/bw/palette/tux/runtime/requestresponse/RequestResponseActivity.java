/*
 * Runs a Tuxedo service call over Jolt as an asynchronous BusinessWorks activity. init works once
 * from the shared connection resource and the activity's input and output schemas: it collects
 * field names and IDs, decrypts the passwords, resolves timeouts from the resource or JVM
 * properties, checks the fields with SchemaValidator over a short-lived session, and packs the
 * results into one RequestResponseInfo. Each execute opens its own JoltSession, passes the input
 * to a new RequestResponseImpl built on that shared info, and ends the session on every outcome.
 * getJoltSession first reloads changed connection values through updateSREntities, so init must
 * run before execute.
 */
package com.tibco.bw.palette.tux.runtime.requestresponse;

import bea.jolt.JoltSession;
import bea.jolt.JoltSessionAttributes;
import bea.jolt.SessionException;

import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.tux.runtime.BaseAsyncActivity;
import com.tibco.bw.palette.tux.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.tux.runtime.TuxConstants;
import com.tibco.bw.palette.tux.runtime.requestresponse.util.ActivityHelper;
import com.tibco.bw.palette.tux.runtime.requestresponse.util.SchemaValidator;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.tuxconnection.model.tuxconnection.SecurityLevel;
import com.tibco.bw.sharedresource.tuxconnection.runtime.TuxServerConnectionResource;
import com.tibco.neo.localized.LocalizedMessage;
import com.tibco.security.AXSecurityException;
import com.tibco.security.ObfuscationEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.xml.namespace.QName;

import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.ParticleTerm;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.SimpleType;

/**
 * Request/response activity that invokes a Tuxedo service through a Jolt session.
 */

public class RequestResponseActivity<N> extends BaseAsyncActivity<N> implements TuxConstants {

	//Resource variables
	@Property
    public RequestResponse activityConfig;
    
    /**
     * Shared Tuxedo connection resource injected under the name tuxConnection; init fails at once
     * if it is absent, and every session attribute, credential and thread pool comes from it.
     */
    @Property(name="tuxConnection")
    public TuxServerConnectionResource connResource;

    /**
     * Never filled in this class; init hands this same empty list to invokeServiceInfo.
     */
    private List<TuxNode> outputElementNodes = new ArrayList<TuxNode>();
	
	//Request Response impl
	private RequestResponseInfo<N> invokeServiceInfo = null;
	
	/** Service properties */
	private String joltListenerAddress = null;
	/**
	 * Security level literal from the resource, compared in getJoltSession against the NONE and
	 * APP_PW literals to pick which credentials the session gets.
	 */
	private String securityLevel = null;
	private String userName = null;
	/**
	 * Set only when the resource value carries the encryption prefix and decrypts.
	 */
	private String userPassword = null;
	private String clientName = null;
	private String appPassword = null;
	private String clientCertificate = null;
	/**
	 * Read from the activity configuration in init and returned by getRequestTimeout.
	 */
	private int requestTimeout = 0;
	/**
	 * Jolt idle, send and receive timeouts in seconds; 180 stays only when neither the resource
	 * nor a positive JVM property supplies a value.
	 */
	private int idleTimeout = 180;
	private int sendTimeout = 180;
	private int recvTimeout = 180;
	
	/**
	 * When true, init drops from the input and output field maps every field that the schema
	 * validator reports as missing.
	 */
	private boolean skipMismatchedXsdField = false;
	/**
	 * Result of loadXsdDefinitions, passed to onInvoke on every call.
	 */
	private boolean useAttribute = false;
	
	/**
	 * Union of input and output field maps used for validation; because output is added second, an
	 * output entry wins when both schemas name the same field.
	 */
	private Map<String, String> xsdFieldNameToIdMap = new HashMap<String, String>();
    private Map<String, String> inputFieldNameToIdMap;
    private Map<String, String> outputFieldNameToIdMap;
	
	/*
	=================================================
	lifecycle methods
	=================================================
	 */
	
	/**
	 * Initialization
	 */
	@Override
	public void init() {
		// Every trace and debug call is guarded, so its arguments are only built when that level
		// is on.
		if (activityLogger.isTraceEnabled()) {
			Object [] largs = { activityContext.getActivityName(), activityConfig.getServiceName()};
			activityLogger.trace(RuntimeMessageBundle.TUX_INITIALIZATION_STARTED, largs);
		}
		
		// Checked first because nearly every later step of init reads connResource.
		if (connResource == null) {
			int msgCode = RuntimeMessageBundle.TUX_CONNECTION_NULL_ERROR.getErrorCode();
		    String msg = RuntimeMessageBundle.TUX_CONNECTION_NULL_ERROR.format();
		    throw new RequestResponseActivityLifecycleFault(msgCode, msg, null);
		    
		}
		
        // Both field maps come from the activity's declared input and output element types, not
        // from the configured schema file names.
        ElementDefinition inputElemDef = activityContext.getActivityInputType();
        inputFieldNameToIdMap = ActivityHelper.INSTANCE.getFieldNameToIdMap(inputElemDef);

        ElementDefinition outputElemDef = activityContext.getActivityOutputType();   
        outputFieldNameToIdMap = ActivityHelper.INSTANCE.getFieldNameToIdMap(outputElemDef);
           
        xsdFieldNameToIdMap.putAll(inputFieldNameToIdMap);
        xsdFieldNameToIdMap.putAll(outputFieldNameToIdMap);
        
		List<TuxNode> fieldDefinitions = new ArrayList<TuxNode>();	
		// Fills fieldDefinitions from the output schema only; the flag tells whether every field
		// ID came from a tux:fieldID attribute.
		useAttribute = loadXsdDefinitions(fieldDefinitions);   //Process the XSD field definitions of the output schema
		
		// The header file name is the output schema file name without its .xsd extension;
		// the output root element name is derived from it.
		String schemaFile = activityConfig.getOutputSchema();
		// For a schema named "Orders.xsd" this gives header "Orders" and element
		// "RfcResponse_Orders"; the first ".xsd" found is cut, and a name without it makes
		// substring throw StringIndexOutOfBoundsException.
		int idx = schemaFile.indexOf(".xsd");
		String headerFileName = schemaFile.substring(0, idx);
		String localOutputElementName = "RfcResponse_" + headerFileName;
	
	    /** Service properties */
		joltListenerAddress = connResource.getWsnAddr();
		
		if (activityLogger.isDebugEnabled()) {
			StringBuilder builder = new StringBuilder();
			builder.append("JSL Network Address=").append(joltListenerAddress);
			Object[] largs = {activityContext.getActivityName(), builder.toString(), activityContext.getProcessName(), activityContext.getModuleName(), activityContext.getDeploymentUnitName(), activityContext.getDeploymentUnitVersion()};
			activityLogger.debug(RuntimeMessageBundle.TUX_REQUESTRESPONSE_CONFIG_DETAILS, largs);
		}
	
		// Credentials are read here once and reused by every later session; only some of them are
		// refreshed by updateSREntities.
		securityLevel = connResource.getSecurityLevel();
		userName = connResource.getUserName();
		String obfuscatedUserPassword = connResource.getUserPassword();
		// Only a value carrying the encryption prefix is decrypted; a decryption failure ends init
		// with a lifecycle fault using the session error message.
		try {
			if(obfuscatedUserPassword != null) {
				if(ObfuscationEngine.hasEncryptionPrefix(obfuscatedUserPassword)) {
					userPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedUserPassword));
				}		
			}
		} catch (AXSecurityException e) {
			Object[] largs = {joltListenerAddress, e.getMessage()};
			throw new RequestResponseActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.TUX_SESSION_ERROR, largs), e);
		}
		clientName = connResource.getClientName();
		
		// Same handling as the user password, now for the application password.
		String obfuscatedAppPassword = connResource.getAppPassword();
		try {
			if(obfuscatedAppPassword != null) {
				if(ObfuscationEngine.hasEncryptionPrefix(obfuscatedAppPassword)) {
					appPassword = String.valueOf(ObfuscationEngine.decrypt(obfuscatedAppPassword));
				}		
			}
		} catch (AXSecurityException e) {
			Object[] largs = {joltListenerAddress, e.getMessage()};
			throw new RequestResponseActivityLifecycleFault(new LocalizedMessage(RuntimeMessageBundle.TUX_SESSION_ERROR, largs), e);
		}
		
		// With SSL on, the client certificate value becomes the TRUSTSTORE attribute of each
		// session.
		if (connResource.isSSL()) {   //SSL client certificate
			clientCertificate = connResource.getClientCertificate();
			if (activityLogger.isDebugEnabled()) {
				activityLogger.debug(RuntimeMessageBundle.TUX_SSL_CONFIGURATION);
				Object [] largs = {clientCertificate.toString()};
				activityLogger.debug(RuntimeMessageBundle.TUX_SSL_CLIENT_CERTIFICATE, largs);
			}
		}
		requestTimeout = activityConfig.getRequestTimeout();
		if (activityLogger.isDebugEnabled()) {
			Object [] largs = {requestTimeout};
			activityLogger.debug(RuntimeMessageBundle.TUX_SERVICE_TIMEOUT, largs);
		}

		// The thread count is only logged; the pool itself comes ready-made from the resource.
		int threadNumber = connResource.getThreadNum();
		if (activityLogger.isDebugEnabled()) {
			Object [] largs = {threadNumber};
			activityLogger.debug(RuntimeMessageBundle.TUX_THREAD_NUM, largs);
		}
		// executor is inherited from BaseAsyncActivity and is the pool the asynchronous execution
		// runs on.
		executor = connResource.getThreadPool();
		
		// A value on the resource is taken as it is; otherwise a positive JVM property wins, so
		// "60" gives 60 seconds while "0" or "-5" keeps 180. A non-numeric property makes
		// Integer.valueOf throw NumberFormatException out of init.
		if (connResource.getJoltIdleTimeout() == null) {  //Support jsl idle timeout which associated with shared resource or JVM system property
			String idleTimeoutProperty = System.getProperty("com.tibco.bw.palette.tux.joltIdleTimeout");
			if (idleTimeoutProperty != null) {
				int intValue = Integer.valueOf(idleTimeoutProperty);
				if (intValue > 0) {
					idleTimeout = intValue;
				}
			}
		} else {
			idleTimeout = connResource.getJoltIdleTimeout();
		}
		if (activityLogger.isDebugEnabled()) {
			String stringValue = String.valueOf(idleTimeout) + " seconds";
			Object [] largs = {"com.tibco.bw.palette.tux.joltIdleTimeout", stringValue};
			activityLogger.debug(RuntimeMessageBundle.TUX_JAVA_PROPERTY, largs);
		}
		
		// Same precedence as the idle timeout: resource value, else a positive JVM property, else
		// 180.
		if (connResource.getJoltSendTimeout() == null) {   //Support jsl send timeout which associated with shared resource or JVM system property
			String sendTimeoutProperty = System.getProperty("com.tibco.bw.palette.tux.joltSendTimeout");
			if (sendTimeoutProperty != null) {
				int intValue = Integer.valueOf(sendTimeoutProperty);
				if (intValue > 0) {
					sendTimeout = intValue;
				}
			}
		} else {
			sendTimeout = connResource.getJoltSendTimeout();
		}
		if (activityLogger.isDebugEnabled()) {
			String stringValue = String.valueOf(sendTimeout) + " seconds";
			Object [] largs = {"com.tibco.bw.palette.tux.joltSendTimeout", stringValue};
			activityLogger.debug(RuntimeMessageBundle.TUX_JAVA_PROPERTY, largs);
		}
		
		// Same precedence again, for the receive timeout.
		if (connResource.getJoltRecvTimeout() == null) {   //Support jsl receive timeout which associated with shared resource or JVM system property
			String recvTimeoutProperty = System.getProperty("com.tibco.bw.palette.tux.joltRecvTimeout");
			if (recvTimeoutProperty != null) {
				int intValue = Integer.valueOf(recvTimeoutProperty);
				if (intValue > 0) {
					recvTimeout = intValue;
				}
			}
		} else {
			recvTimeout = connResource.getJoltRecvTimeout();
		}
		if (activityLogger.isDebugEnabled()) {
			String stringValue = String.valueOf(recvTimeout) + " seconds";
			Object [] largs = {"com.tibco.bw.palette.tux.joltRecvTimeout", stringValue};
			activityLogger.debug(RuntimeMessageBundle.TUX_JAVA_PROPERTY, largs);
		}
		
		// Resource value first, else the JVM property; Boolean.parseBoolean treats anything other
		// than "true" in any letter case as false.
		if (connResource.getSkipMismatchedXsdField() == null) {  //Support the mechanism of skipping mismatched xsd field  which associated with shared resource or JVM system property
			String val = System.getProperty("com.tibco.bw.palette.tux.skipMismatchedXsdField");
			if (val != null) {
				skipMismatchedXsdField = Boolean.parseBoolean(val);
			}
         } else {
        	 skipMismatchedXsdField = connResource.getSkipMismatchedXsdField();
         }
		if (activityLogger.isDebugEnabled()) {
			Object [] largs = {"com.tibco.bw.palette.tux.skipMismatchedXsdField", skipMismatchedXsdField};
			activityLogger.debug(RuntimeMessageBundle.TUX_JAVA_PROPERTY, largs);
		}
		
		// One info object is built here and shared by every later execute call.
		invokeServiceInfo = new RequestResponseInfo<N>();
		invokeServiceInfo.setActivityContext(activityContext);
		invokeServiceInfo.setHeaderFileName(headerFileName);
		invokeServiceInfo.setLocalOutputElementName(localOutputElementName);
		invokeServiceInfo.setOutputElementNodes(outputElementNodes);
		invokeServiceInfo.setConnResource(connResource);
	
		invokeServiceInfo.setInputFieldNameToIdMap(inputFieldNameToIdMap);
		invokeServiceInfo.setOutputFieldNameToIdMap(outputFieldNameToIdMap);
		invokeServiceInfo.setFieldDefinitions(fieldDefinitions);	
		
		// System properties belong to the whole JVM, so this setting is not limited to this
		// activity.
		String tmTrace = connResource.getTmTrace();   //Support Tuxedo tracking mechanism
		if ((tmTrace != null) && (!tmTrace.trim().isEmpty())) {
			Properties props = System.getProperties();
			props.setProperty("tuxedo.TMTRACE", tmTrace);
			if (activityLogger.isDebugEnabled()) {
				Object [] largs = {"tuxedo.TMTRACE", tmTrace};
				activityLogger.debug(RuntimeMessageBundle.TUX_TMTRACE, largs);
			}
		}
		// Also written to the JVM-wide properties, so it reaches beyond this activity.
		String jTracePath = connResource.getjTracePath();  //Support Jolt tracking mechanism
		if ((jTracePath != null) && (!jTracePath.trim().isEmpty())) {
			Properties props = System.getProperties();
			props.setProperty("tuxedo.JTRACEPATH", jTracePath);
			if (activityLogger.isDebugEnabled()) {
				Object [] largs = {"tuxedo.JTRACEPATH", jTracePath};
				activityLogger.debug(RuntimeMessageBundle.TUX_JTRACEPATH, largs);
			}
		}
		
		String serviceName = activityConfig.getServiceName();
		JoltSession joltSession = null;
		SchemaValidator schemaValidator = null;
		// Validation needs a live session; passing true skips the hot-update check, and the
		// finally block ends the session on success and failure alike.
		try {	
			joltSession = getJoltSession(true);
			schemaValidator = new SchemaValidator(activityContext);     //validate the Jrepository XSD and RSL definitions
			schemaValidator.validate(serviceName, joltSession,xsdFieldNameToIdMap);			
		} catch (SessionException ex) {
			String errMsg = ex.getMessage();
			Object[] largs = {joltListenerAddress, errMsg};
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.TUX_SESSION_ERROR, largs);
			}
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SESSION_ERROR, largs);
			throw new RequestResponseActivityLifecycleFault(locMsg);
		} catch (Exception ex) {
			String errMsg = ex.getMessage();
			Object[] largs = {errMsg};
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.TUX_VALIDATION_ERROR, largs);
			}
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_VALIDATION_ERROR, largs);
			throw new RequestResponseActivityLifecycleFault(locMsg);
		} finally {
			if (joltSession != null) {
				joltSession.endSession();
			}
		}
		
		
		//Process mismatched xsd field name Map
		Map<String, String> mismatchFieldMap = schemaValidator.getNotPresentJrepositoryHashMap();
		// schemaValidator is non-null here, since any failure above has thrown; pruning happens
		// only when skipping is on and at least one field is missing from the repository.
		if ((skipMismatchedXsdField) && (mismatchFieldMap.size() > 0)) {		
	        //input schema
            Iterator inputIter = inputFieldNameToIdMap.entrySet().iterator(); 
            while (inputIter.hasNext()) { 
                Map.Entry<String, String> entry = (Map.Entry<String, String>)inputIter.next(); 
                String key = entry.getKey();             
               
                // Entries are removed through the iterator, which avoids
                // ConcurrentModificationException during the loop.
                if (mismatchFieldMap.containsKey(key)) {
                	inputIter.remove();
                }               
            }
           
            //output schema
            Iterator outputIter = outputFieldNameToIdMap.entrySet().iterator();
            while (outputIter.hasNext()) {
                Map.Entry<String, String> entry = (Map.Entry<String, String>)outputIter.next(); 
                String key = entry.getKey();
                			 
                if (mismatchFieldMap.containsKey(key)) {
                	outputIter.remove();
                }               
            }
		}
	
		if (activityLogger.isTraceEnabled()) {
			Object [] largs = {activityContext.getActivityName(), activityConfig.getServiceName()};
			activityLogger.trace(RuntimeMessageBundle.TUX_INITIALIZATION_ENDED, largs);
		}
	}
	
	/**
	 * Get request timeout
	 */
	@Override
	public int getRequestTimeout() {
		// Taken from the activity configuration during init.
		return requestTimeout;
	}
	
	/**
	 * Invoke the Tuxedo service and return the output
	 */
	@Override
	public N execute(N input, ProcessContext<N> processContext) throws ActivityFault {     
		// The input is serialized only for debug logging, because serialization costs time on
		// every call.
		if (activityLogger.isDebugEnabled()) {
			String serializedNode = XMLUtils.serializeNode(input, processContext.getXMLProcessingContext());
			Object [] largs = {activityContext.getActivityName(), serializedNode};
			activityLogger.debug(RuntimeMessageBundle.TUX_REQUESTRESPONSE_INPUT_DETAILS, largs);
		}
		
		JoltSession joltSession = null;	
		try {
			// Fixed values with the service name bracket session creation here and the end of the
			// call further down.
			if (activityLogger.isTraceEnabled()) {
				Object[] largs = { activityConfig.getServiceName(), 105 };
				activityLogger.trace(RuntimeMessageBundle.TUX_PERFORMANCE_TRACKING, largs);
			}
			// Passing false makes getJoltSession first apply any pending hot update of the shared
			// resource.
			joltSession = getJoltSession(false);   //Create Jolt session through shared resource
			if (activityLogger.isTraceEnabled()) {
				Object[] largs = { activityConfig.getServiceName(), 110 };
				activityLogger.trace(RuntimeMessageBundle.TUX_PERFORMANCE_TRACKING, largs);
			}
		} catch (SessionException ex) {
			String errMsg = ex.getMessage();
			Object[] largs = {joltListenerAddress, errMsg};
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.TUX_SESSION_ERROR, largs);
			}
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SESSION_ERROR, largs);
			throw new RequestResponseActivityFault(activityContext, locMsg);
		} catch (Exception ex) {
			String errMsg = ex.getMessage();
			Object[] largs = {joltListenerAddress, errMsg};
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.TUX_SESSION_UNEXPECTED_ERROR, largs);
			}
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SESSION_UNEXPECTED_ERROR, largs);
			throw new RequestResponseActivityFault(activityContext, locMsg);
		}
		
		RequestResponseImpl<N> invokeServiceImpl = null;
		N output = null;
		try{									
			// A new implementation object is made for each call, bound to this call's session and
			// process context.
			invokeServiceImpl = new RequestResponseImpl<N>(invokeServiceInfo, processContext,joltSession);
			
			output = invokeServiceImpl.onInvoke(input,useAttribute,activityConfig.getServiceName());	
			if (activityLogger.isDebugEnabled()) {
				String serializedNode = XMLUtils.serializeNode(output, processContext.getXMLProcessingContext());
				Object[] args = {activityContext.getActivityName(), serializedNode};
				activityLogger.debug(RuntimeMessageBundle.TUX_REQUESTRESPONSE_OUTPUT_DETAILS, args);
			}
		} catch (ActivityFault activityFault) {
			throw activityFault;
		} catch (Throwable ex) {
			String errMsg = ex.toString();
			Object[] largs = {activityConfig.getServiceName(), errMsg};
			if (activityLogger.isErrorEnabled()) {
				activityLogger.error(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR, largs);
			}
			LocalizedMessage locMsg = new LocalizedMessage(RuntimeMessageBundle.TUX_SERVICE_CALL_ERROR, largs);
			throw new RequestResponseActivityFault(activityContext, locMsg);
		}finally{
			// joltSession is non-null here, since a failed session creation has already thrown, so
			// each call ends its own session.
			joltSession.endSession();
			if (activityLogger.isTraceEnabled()) {
				Object[] largs = { activityConfig.getServiceName(), 120 };
				activityLogger.trace(RuntimeMessageBundle.TUX_PERFORMANCE_TRACKING, largs);
			}
		}	
	
		return output;
	}
	
    
    /*
	=================================================
	private methods
	=================================================
	 */
    
    @SuppressWarnings("deprecation")
	private boolean loadXsdDefinitions (List<TuxNode> xsdFieldDefinitions) {
		
		//Initialization
		boolean useAttribute = true;    //true while every field ID comes from the tux:fieldID attribute; false once one is taken from the element name suffix
	
		// Reads only the output type, which must be a complex type; a simple root type makes the
		// cast throw ClassCastException.
		ElementDefinition elemDef = activityContext.getActivityOutputType();
		ComplexType complexType = (ComplexType) elemDef.getType();
		
		ParticleTerm term;
		// The tux:fieldID attribute, when present on an element, carries its field ID.
		String namespaceURI = "http://www.tibco.com/namespaces/tnt/plugins/tuxedo";  
		QName attrQName = new QName(namespaceURI, "fieldID", "tux");    //QName-->Qualified Name 
		
		// Walks the top-level particles; simple elements become plain fields and complex elements
		// are treated as repeating groups.
		ModelGroup modelGroup = complexType.getContentType().getContentModel().getTerm();
		List<SchemaParticle> particles = modelGroup.getParticles();
		for (SchemaParticle particle : particles) {
			term = particle.getTerm();
			if (term instanceof ElementDefinition) {
				ElementDefinition child = (ElementDefinition) term;
				if (child.getType() instanceof SimpleType) {
					String fieldName = child.getLocalName();
					// The ServiceName element holds no Tuxedo field, so it is left out.
					if (fieldName.equals("ServiceName")) {
						continue;

					}
					
					// An attribute value is used as the ID verbatim and the element name stays
					// whole; a non-numeric value makes Integer.valueOf throw
					// NumberFormatException.
					String fieldID = child.getForeignAttributeValue(attrQName);   //Get the fieldId of every field
					if (fieldID == null) {
						// Without a tux:fieldID attribute the ID is the text after the last
						// underscore, so "ACCOUNT_ID_1002" gives the name "ACCOUNT_ID" and the ID
						// 1002. A name with no underscore is no field and is skipped, and a
						// non-numeric suffix makes Integer.valueOf throw NumberFormatException.
						int i = fieldName.lastIndexOf("_");
						if (i < 0) {
							continue;
						}
						String namePart = fieldName.substring(0, i);
						String idPart = fieldName.substring(i + 1);
						
				        fieldName = namePart;
					    fieldID = idPart;
					    useAttribute = false;
					}
				
					TuxNode fieldDefinition = new TuxNode();
					fieldDefinition.setName(fieldName);
					fieldDefinition.setFieldId(Integer.valueOf(fieldID));
					xsdFieldDefinitions.add(fieldDefinition);
				} else if (child.getType() instanceof ComplexType) {  //Process the schema of array or sequence
					//Get sequence Name
					String seqName = child.getLocalName();
				
					ComplexType seq = (ComplexType) child.getType();
					List<SchemaParticle> items = seq.getContentType().getContentModel().getTerm().getParticles();
				
					//Get item Name(inner schema)
					SchemaParticle itemParticle = items.get(0);
					ElementDefinition itemElem = (ElementDefinition) itemParticle.getTerm();
					ComplexType itemComplexType = (ComplexType) itemElem.getType();
				
					//Get the field Name and fieldID value
					List<SchemaParticle> particles2 = itemComplexType.getContentType().getContentModel().getTerm().getParticles();
					// Only simple leaves of the item are recorded, each tagged with the group
					// name; deeper complex leaves are ignored and ServiceName is not skipped at
					// this level.
					for (SchemaParticle part : particles2) {
						term = part.getTerm();
						if (term instanceof ElementDefinition) {
							ElementDefinition leaf = (ElementDefinition) term;
							if (leaf.getType() instanceof SimpleType) {
								String fieldName = leaf.getLocalName();
								String fieldID = leaf.getForeignAttributeValue(attrQName);
								// Same name-suffix rule as at the top level: "ITEM_QTY_2005" gives
								// name "ITEM_QTY" and ID 2005, and a name without an underscore is
								// skipped.
								if (fieldID == null) {
									int i = fieldName.lastIndexOf("_");
									if (i < 0) {
										continue;
									}
									String namePart = fieldName.substring(0, i);
									String idPart = fieldName.substring(i + 1);
									
							        fieldName = namePart;
								    fieldID = idPart;
								    useAttribute = false;
								}		
								
								TuxNode fieldDefinition = new TuxNode();
								fieldDefinition.setName(fieldName);
								fieldDefinition.setSeqName(seqName);
								fieldDefinition.setFieldId(Integer.valueOf(fieldID));
								xsdFieldDefinitions.add(fieldDefinition);
							}
						}
					}
				}
			}
		}
		// True when no recorded field needed the name suffix, including when the schema yields no
		// fields; skipped names leave it unchanged.
		return useAttribute;
	}
		
	private JoltSession getJoltSession(boolean isInitialization) throws SessionException, Exception {		
		// The change flag is cleared before reloading, so a concurrent caller that sees it false
		// may use the old values while the reload runs.
		if(!isInitialization){
			if(connResource.getIsChanged()){
				connResource.setIsChanged(false);
				updateSREntities();
			}			
		}
		
		// Address and the three timeouts go into every session; the values are the ones current
		// after any reload above.
		JoltSessionAttributes sessionAttr = new JoltSessionAttributes();
		sessionAttr.setString("APPADDRESS", joltListenerAddress);
		sessionAttr.setInt("IDLETIMEOUT", idleTimeout);
		sessionAttr.setInt("SENDTIMEOUT", sendTimeout);
		sessionAttr.setInt("RECVTIMEOUT", recvTimeout);
		
		if (connResource.isSSL()) {
			sessionAttr.setString("TRUSTSTORE", clientCertificate);
		}

		// Attributes are logged only during init, not on each execute.
		if (activityLogger.isDebugEnabled() && isInitialization) {
			Object [] largs = {joltListenerAddress, String.valueOf(idleTimeout), String.valueOf(sendTimeout), String.valueOf(recvTimeout)};
			activityLogger.debug(RuntimeMessageBundle.TUX_SESSION_ATTRIBUTE_TIMEOUT, largs);
		}

		JoltSession joltSession = null;
        // NONE passes no credentials, APP_PW passes only the application password, and any other
        // level passes user name, client name, user password and application password.
        if (securityLevel.equals(SecurityLevel.NONE.getLiteral())) {
        	joltSession = new JoltSession(sessionAttr, null, null, null, null);
        } else if (securityLevel.equals(SecurityLevel.APP_PW.getLiteral())) {
        	joltSession = new JoltSession(sessionAttr, null, null, null, appPassword);
        } else {
        	joltSession = new JoltSession(sessionAttr, userName, clientName, userPassword, appPassword);
        }
        if (activityLogger.isTraceEnabled()) {
        	Object [] largs = {joltSession.toString()};
			activityLogger.trace(RuntimeMessageBundle.TUX_JOLT_SESSION, largs);
		}
		return joltSession;
	}
	
	//Support Deployment update in Tuxedo plug-in runtime
  
	public void updateSREntities() {	
		// Refreshes the address, the client certificate and, for levels that use them, the user
		// and client names; the passwords, the timeouts and the securityLevel field keep their
		// init values.
		activityLogger.info(RuntimeMessageBundle.ACTIVITY_HOT_UPDATE_STATUS, new String[] { "Hot update started in " + activityContext.getDeploymentUnitName() });	
		String tempJoltListenerAddress = joltListenerAddress;
		joltListenerAddress = connResource.getWsnAddr();
		// Changes are only traced; the new value is kept whether or not it changed.
		if(!joltListenerAddress.equals(tempJoltListenerAddress)) {
			activityLogger.trace(RuntimeMessageBundle.ACTIVITY_HOT_UPDATE_VALUE_UPDATE, new String[] { "Hot update JSL address changed from :- " + tempJoltListenerAddress + " to :- " + joltListenerAddress });
		}
		
		// The certificate is reloaded only while the resource reports SSL on.
		if (connResource.isSSL()) {
			String tempClientCertificate = clientCertificate;
			clientCertificate = connResource.getClientCertificate();
			if(!clientCertificate.equals(tempClientCertificate)) {
				activityLogger.trace(RuntimeMessageBundle.ACTIVITY_HOT_UPDATE_VALUE_UPDATE, new String[] { "Hot update client certificate changed from :- " + tempClientCertificate + " to :- " + clientCertificate });
			}
		}
		

		
		// This local value only decides which names to reload; getJoltSession still reads the
		// securityLevel field set in init.
		String securityLevel = connResource.getSecurityLevel();
		// User and client names are reloaded only for levels other than NONE and APP_PW, the same
		// levels whose sessions in getJoltSession receive them.
		if (!(securityLevel.equals(SecurityLevel.NONE.getLiteral()) || securityLevel.equals(SecurityLevel.APP_PW.getLiteral()))) {
			String tempUsername = userName;
			userName = connResource.getUserName();
			if(!userName.equals(tempUsername)) {
				activityLogger.trace(RuntimeMessageBundle.ACTIVITY_HOT_UPDATE_VALUE_UPDATE, new String[] { "Hot update username changed from :- " + tempUsername + " to :- " + userName });
			}
			
			
			String tempClientName = clientName;
			clientName = connResource.getClientName();
			if(!clientName.equals(tempClientName)) {
				activityLogger.trace(RuntimeMessageBundle.ACTIVITY_HOT_UPDATE_VALUE_UPDATE, new String[] { "Hot update client name changed from :- " + tempClientName + " to :- " + clientName });
			}
			
		}
		// Info-level start and end entries bracket each reload, naming the deployment unit.
		activityLogger.info(RuntimeMessageBundle.ACTIVITY_HOT_UPDATE_STATUS, new String[] { "Hot update ended in " + activityContext.getDeploymentUnitName() });
	}
}
