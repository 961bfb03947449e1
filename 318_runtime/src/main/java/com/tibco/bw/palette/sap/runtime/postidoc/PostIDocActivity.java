/*
 * Posts an IDoc to SAP and turns the result into the activity output. `init` insists on a shared
 * SAP connection resource and takes its thread pool. `execute` serializes the input for logging
 * and fault text, then calls `initialize` to build a `PostIDocMsgProcessor`. That processor gets
 * schema maps, the qRFC queue name and, in JMS confirmation mode, a confirmation producer and
 * message. `process` then runs the processor and on success calls `prepareOutput` to build the
 * result tree. The JMS session made in `initialize` is parked in a `ThreadLocal` and closed in
 * `execute`'s finally block once the job ends.
 */
package com.tibco.bw.palette.sap.runtime.postidoc;

import com.sap.conn.jco.JCoException;
import com.tibco.bw.palette.sap.model.sap.ConfirmationMode;
import com.tibco.bw.palette.sap.model.sap.PostIDoc;
import com.tibco.bw.palette.sap.runtime.ActivityContants;
import com.tibco.bw.palette.sap.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.sap.runtime.activities.SharedPoolAsyncActivity;
import com.tibco.bw.palette.sap.runtime.common.SAPActivityContext;
import com.tibco.bw.palette.sap.runtime.fault.FaultExceptionHelper;
import com.tibco.bw.palette.sap.runtime.fault.SAPActivityLifecycleFault;
import com.tibco.bw.palette.sap.runtime.message.XsdHelper;
import com.tibco.bw.palette.sap.runtime.util.IDocXSDHelper;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.sharedresource.sapconnection.runtime.SAPConnectionResource;
import com.tibco.bw.sharedresource.sapconnection.runtime.connection.SAPConnectionSRException;

import java.util.List;
import java.util.Map;

import javax.jms.Connection;
import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.MapMessage;
import javax.jms.MessageProducer;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.Session;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableContext;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.SchemaParticle;
import org.genxdm.xs.types.SimpleType;

/**
 * Posts an IDoc to SAP, optionally sending confirmations to a JMS queue.
 */
public class PostIDocActivity<N>
                               extends
                               SharedPoolAsyncActivity<N>
                               implements
                               ActivityContants {

  /**
   * Supplies the raw-format flag, IDoc schema name, IDoc mode, SAP queue name, confirmation mode
   * and confirmation destination read during `initialize` and `prepareOutput`.
   */
  @Property
  public PostIDoc                          activityConfig;

  /**
   * Must be set: `init` faults when it is null. It also provides the thread pool and the
   * connection alias used to load the IDoc schema.
   */
  @Property( name = "sapConnection")
  public SAPConnectionResource             sharedResource;

  /**
   * Read only in JMS confirmation mode, where only a `QueueConnectionFactory` yields the queue
   * connection that `initialize` opens.
   */
  @Property( name = "jmsConnection")
  public ConnectionFactory                 connectionFactory;

  /**
   * Rebuilt on every `initialize`; it feeds the control and data metadata maps handed to the
   * processor.
   */
  private IDocXSDHelper<N>                 idocXSDHelper2        = null;
  private MessageProducer                  confirmProducer      = null;

  private Connection                       connection           = null;
  private Session                          session              = null;

  private MapMessage                       confirmMsg           = null;

  /**
   * Holds the JMS session opened for the job running on the current thread, so `execute` can close
   * that exact session after `process` finishes or fails.
   */
  private final ThreadLocal<Session>       jobSession           = new ThreadLocal<Session>();
  
  /**
   * Assigned in `initialize` before any fault can be raised there, and later read by `process` to
   * build its faults.
   */
  SAPActivityContext<N> sapActivityContext = null;
  
	/**
	 * Set by `prepareOutput` from the output processing context and reused there for every node it
	 * creates.
	 */
	MutableModel<N> model = null;
	NodeFactory<N> factory = null;
  @Override
  public void init()
                    throws ActivityLifecycleFault {
    // The parent's setup runs before the resource check, so a missing resource faults only after
    // the base activity is initialized.
    super.init();

    if (sharedResource == null) {
      throw new SAPActivityLifecycleFault( RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.getErrorCode(),
                                           RuntimeMessageBundle.SAP_NO_SHAREDRESOURCE_ERROR.format(),
                                           null);
    }
    // The inherited executor is replaced by the shared resource's pool, so jobs run on the
    // connection resource's threads.
    executor = sharedResource.getThreadPool();

  }

  @Override
  public N execute( final N input,
                    final ProcessContext<N> bwContext)
                                                      throws ActivityFault {
    activityLogger.trace( RuntimeMessageBundle.START_ACTIVITY_EXECUTE,
                          new String[] {activityContext.getActivityName()});
    
	
	// Serialized once and reused twice: for the debug log and as the input text attached to faults
	// raised in `process`.
	final String serializedNode = XMLUtils.serializeNode(input,
			activityContext.getXMLProcessingContext());

	// The banner string is only built when debug logging is on.
	if (activityLogger.isDebugEnabled()) {
	  final String logMessage = 
			 new StringBuilder("Post IDoc to SAP Activity Input data: \n---------------------------------------------\n").append(serializedNode)
										 .append("\n----------------------------------------------\n")
										 .toString();
	 activityLogger.debug(RuntimeMessageBundle.DEBUG_INPUT_JOB_DATA, new String[] { logMessage });
	}
    
    try {
      // `initialize` must come first: it sets `sapActivityContext`, which `process` uses for
      // faults, and it opens the JMS session that the finally block closes.
      PostIDocMsgProcessor<N> sapPostIDocImpl = initialize(input);
      final N output = process(serializedNode, sapPostIDocImpl);
      return output;
    } finally {
      // The job's JMS session is released once the job is done; the connection is the resource's.
      final Session jobSess = jobSession.get();
      // Clearing the slot before closing stops a later job on the same pooled thread from finding
      // this job's session. When JMS mode was not used, `get` returns null and nothing is closed.
      jobSession.remove();
      if (jobSess != null) {
        try {
          jobSess.close();
        } catch (JMSException e) {
          // The job's result is already decided; a failed close changes nothing.
        }
      }
    }
  }
  
  /**
   * Builds one root element named after the activity output type, with an empty prefix. In order,
   * it appends optional `sessionID` and `CPIC_ID`, then `item` holding `TID`. In NOMSG mode,
   * `item` also gets five result fields taken from the processor's message map. The order of the
   * appends fixes the child order in the output.
   */
  private N prepareOutput(final PostIDocMsgProcessor<N> sapPostIDocImpl) {
		N firstChild = null;		
		final ElementDefinition rootElement = activityContext.getActivityOutputType();
		final ProcessingContext<N> pcx = activityContext.getXMLProcessingContext();
		final MutableContext<N> mc = pcx.getMutableContext();
		final ElementDefinition outputRootElement = activityContext.getActivityOutputType();
		model = mc.getModel();
		
		final FragmentBuilder<N> builder = pcx.newFragmentBuilder();
		// The builder yields a document node; the root element built inside it becomes the
		// returned node that every later child hangs under.
		builder.startDocument(null, "xml");
		final String namespace = rootElement.getTargetNamespace();
		final String localName = rootElement.getLocalName();
		try {		
			builder.startElement(namespace, localName, "");
			builder.endElement();
		} finally {
			// Calling `endDocument` in finally lets the builder close the document even when
			// `startElement` throws.
			builder.endDocument();
		}
		
		
        final N root = builder.getNode();
        // The document wrapper is dropped: the caller receives the root element itself.
        firstChild = model.getFirstChild(root);
		 
		
 		factory = model.getFactory(root);
		// Session and CPIC nodes are written only when the output schema declares a simple-typed
		// `sessionID` child of the root.
		final boolean isSessionNodeSchemaPresent = isSessionNodeSchemaPresent(outputRootElement);
		
		if(isSessionNodeSchemaPresent){
	         N sessionNode = 
	        		 factory.createElement(namespace, "sessionID", "");
	         // The text comes straight from the processor's session id after `process()` has run.
	         N sessionVal = factory.createText(sapPostIDocImpl.getSessionID());
	       	 model.appendChild(sessionNode, sessionVal);
	       	
	       	 model.appendChild(firstChild, sessionNode);
	       	
	     	// Set Output data object structure -- CPIC_ID
	       	 N cpicNode = factory.createElement(namespace, "CPIC_ID", "");
	       	 N cpicVal = factory.createText(sapPostIDocImpl.getCpic_ID());
	       	 model.appendChild(cpicNode, cpicVal);
	       		
	       	 model.appendChild(firstChild, cpicNode);
		}
		   
         // `item` and `TID` are added whatever the schema or confirmation mode.
         N itemNode = factory.createElement(namespace, "item", "");
       	 model.appendChild(firstChild, itemNode);
       
       	 N tidNode = 
       		 factory.createElement(namespace, "TID", "");
       	 N tidVal = factory.createText(sapPostIDocImpl.getTID());
       	 model.appendChild(tidNode, tidVal);
       	 model.appendChild(itemNode, tidNode);
      
       
     // In JMS mode the confirmation goes to the queue, so these fields are written only in NOMSG
     // mode.
     ConfirmationMode confirmationMode = activityConfig.getIdocConfirmationMode();
   // Confirmation fields are only written to the output when no confirmation message is sent
   if(confirmationMode == ConfirmationMode.NOMSG){
    // Each value is looked up in the processor's message map by the same key as the element name,
    // e.g. "correlationID" fills `correlationID`.
    N NodeValueNodecorrelationID = factory.createText(sapPostIDocImpl.getMsgMap().get("correlationID"));
  	N NodeNamecorrelationID = factory.createElement(namespace, "correlationID", "");
    model.appendChild(NodeNamecorrelationID, NodeValueNodecorrelationID);
    model.appendChild(itemNode, NodeNamecorrelationID);
     
     N NodeValueNodeErrorMessage = factory.createText(sapPostIDocImpl.getMsgMap().get("errorMessage"));
  	 N NodeNameErrorMessage = factory.createElement(namespace, "errorMessage", "");
     model.appendChild(NodeNameErrorMessage, NodeValueNodeErrorMessage);
     model.appendChild(itemNode, NodeNameErrorMessage);
     
     N NodeValueNodeIDocNumber = factory.createText(sapPostIDocImpl.getMsgMap().get("idocNumber"));
  	 N NodeNameIDocNumber = factory.createElement(namespace, "idocNumber", "");
     model.appendChild(NodeNameIDocNumber, NodeValueNodeIDocNumber);
     model.appendChild(itemNode, NodeNameIDocNumber);
     
     N NodeValueIDocStatus = factory.createText(sapPostIDocImpl.getMsgMap().get("idocStatus"));
   	 N NodeNameIDocStatus = factory.createElement(namespace, "idocStatus", "");
     model.appendChild(NodeNameIDocStatus, NodeValueIDocStatus);
     model.appendChild(itemNode, NodeNameIDocStatus);
     
     N NodeValueSuccessMessage = factory.createText(sapPostIDocImpl.getMsgMap().get("successMessage"));
  	 N NodeNameSuccessMessage = factory.createElement(namespace, "successMessage", "");
    model.appendChild(NodeNameSuccessMessage, NodeValueSuccessMessage);
    model.appendChild(itemNode, NodeNameSuccessMessage);
   }     
		
		 return firstChild;
	}

  /**
   * Scans only the root's top-level particles and returns true at the first simple-typed element
   * named `sessionID`. For example, children `sessionID`(string), `CPIC_ID`, `item`(complex)
   * return true at the first particle. Empty content, where `XsdHelper` returns null, or no match
   * gives false. Each particle term is cast to `ElementDefinition`.
   */
  private boolean isSessionNodeSchemaPresent( final ElementDefinition rootElement ) {
	List<SchemaParticle> particles = XsdHelper.getParticlesFromComplexType(rootElement);
	
	if(particles!=null) {
	    for (SchemaParticle p : particles) {
	      ElementDefinition ele = (ElementDefinition) p.getTerm();
	      if (ele.getType() instanceof SimpleType) {
	    	  // a simple-typed "sessionID" child marks the session node as present
			final String eleName = ele.getLocalName();
			if(eleName != null && eleName.equals("sessionID")){
				return true;
			}
	      }
	      
	    }
	    return false;
	} else {
		return false;
	}
}
  
  /**
   * Process post idoc.
   * 
   * @param serializeNode the serialized input node.
   * @param sapPostIDocImpl the post idoc message processor.
   * @return the output node. 
   * @throws ActivityFault the activity fault.
   */
  protected N process(final String serializeNode,
		  			  final PostIDocMsgProcessor<N> sapPostIDocImpl) throws ActivityFault{
		// Stays null when the processor reports no success, so the activity then returns null
		// without a fault.
		N output = null;
	    // Start processing
		try {
            sapPostIDocImpl.process();
            if (sapPostIDocImpl.isSucceed()) {
                output = prepareOutput(sapPostIDocImpl);
            }
			
		} 
		catch(JCoException e) {
			// Builds "group/key/message." from the JCo error, e.g. group G, key K, message M gives
			// "G/K/M.".
			final String errMsg = new StringBuilder()
				 .append(e.getGroup())
				 .append("/")
				 .append(e.getKey())
				 .append("/")
				 .append(e.getMessage())
				 .append(".").toString();
		
			throw FaultExceptionHelper.newActivitySystemFault(sapActivityContext, 
					  						RuntimeMessageBundle.POST_IDOC_NONSUCCESS,
					  						new String[] {errMsg},
					  						e,
					  						serializeNode);
					
		}
		catch (InterruptedException e) {
			
			// Interruption is wrapped as a plain activity fault with no message-bundle code.
			throw new ActivityFault(activityContext, e);
		} catch (SAPConnectionSRException e) {

			// Reconnect failures become a `RECONNECT_FAILED` fault carrying only the message; no
			// cause is attached.
			throw FaultExceptionHelper.newActivityPluginFault(
					sapActivityContext,
					RuntimeMessageBundle.RECONNECT_FAILED,
					new String[] { e.getMessage() }, null, serializeNode);

		} catch (JMSException e) {
			
			// JMS failures while processing are reported as confirmation-producer errors with the
			// JMS message.
			String errorMsg = e.getMessage();
			throw FaultExceptionHelper
					.newActivityPluginFault(
							sapActivityContext,
							RuntimeMessageBundle.POST_IDOC_ERROR_CONFIRM_PRODUCER,
							new String[] { errorMsg }, e, serializeNode);
		} catch(RuntimeException e) {
			// Runtime errors are reported as a missing EDIDC40 control segment.
			throw FaultExceptionHelper.newActivityPluginFault(
					sapActivityContext,
					RuntimeMessageBundle.POST_IDOC_EDIDC40_MISSING,
					new String[] { e.getMessage() }, e, serializeNode);
		} catch(Exception e) {
		 // Reached only by checked exceptions, since `RuntimeException` is caught above. A message
		 // equal to the `INVALID_CONNECTION_FOR_POOL` bundle text becomes that fault with the
		 // session id; any other message becomes a generic activity fault.
		 if(RuntimeMessageBundle.INVALID_CONNECTION_FOR_POOL.toString().equals(e.getMessage())) { 		 	
			 throw FaultExceptionHelper.newActivityPluginFault(sapActivityContext , RuntimeMessageBundle.INVALID_CONNECTION_FOR_POOL , 
						new String[] {sapPostIDocImpl.getSessionID()}, null, serializeNode);
		
		 }
		 else {
		 
			 throw new ActivityFault(this.activityContext, e);
		 }

		}
		
		return output;
	}
  
  /**
   * Initialize idoc post
   * 
   * @param inputData the input data node.
   * @return  the idoc message processor.
   * @throws ActivityFault the activity fault.
   */
  protected PostIDocMsgProcessor<N> initialize(N inputData)
			throws ActivityFault {
	  
	 // Form on the fly mapping of field and segment name out of xsd. 
	 Map<String, String> segDefAndSegTypeMap = null;
	 Map<String, List<String>> segTypeAndFieldMap = null;
	 
	 String confirmDest = null;
	 String queueName = null;
	 PostIDocMsgProcessor<N> sapPostIDocImpl = null;
	 Connection connection = null;
	 Session session = null;
	 MessageProducer confirmProducer = null;
	 MapMessage confirmMsg = null;
	    
	 // Segment maps are built only for XML format; in raw format both stay null and go to the
	 // processor as null.
	 if(!activityConfig.isRawFormat()) {
		 String localPart = activityConfig.getIDocSchemaName();
		 IDocXSDHelper<N> idocXSDHelper = new IDocXSDHelper<N>(getActivityContext(), sharedResource.getSapConnAlias(), localPart);
		 segDefAndSegTypeMap = idocXSDHelper.getSegDefAndSegTypeMap();
		 segTypeAndFieldMap = idocXSDHelper.getSegTypeAndFieldMap();
	 }
	 // This helper takes only the activity context and supplies control and data metadata whether
	 // or not the format is raw.
	 idocXSDHelper2 = new IDocXSDHelper<N>(getActivityContext()); 
	 // Ctrl segment
	 final String inputMode = activityConfig.getIDocMode();
	          
	 // A queue name is passed on only for "qRFC" mode; in every other mode it stays null.
	 if(inputMode.equals("qRFC")) {
	    queueName = activityConfig.getSapQueueName();
	 }
	 
	 // Created before the JMS setup so the faults raised in the catch block below have a context.
	 sapActivityContext = new SAPActivityContext<N>(activityContext, null, activityConfig);
	 
	 ConfirmationMode confirmationMode = activityConfig.getIdocConfirmationMode();
           
     // JMS objects are created on each execution and kept for that execution only. In other modes
     // the producer and message are handed on as null.
     if(confirmationMode == ConfirmationMode.JMS)
     {
    	 try 
    	 {
    		 if (connectionFactory instanceof QueueConnectionFactory) 
    		 {
    			 connection = ((QueueConnectionFactory) connectionFactory).createQueueConnection();				
             }            	  
             // The session is non-transacted and uses client acknowledgement.
             session =  ((QueueConnection) connection).createQueueSession(false, Session.CLIENT_ACKNOWLEDGE);
             // The session is stored before the queue and producer are made, so `execute`'s
             // finally block closes it even if a later step here throws.
             jobSession.set(session);
               
             confirmDest = activityConfig.getConfirmIDocDestination();
             
             final Queue confirmQueue = session.createQueue(confirmDest);
             confirmProducer = session.createProducer(confirmQueue);
             confirmMsg = session.createMapMessage();
   			                   
        } catch (JMSException ex) {
                 final String errorMsg = ex.getMessage();
                 // Errors whose message starts with "Invalid destination" report the configured
                 // destination name with the message; all others report the message alone. Neither
                 // attaches input text.
                 if (errorMsg != null && errorMsg.startsWith("Invalid destination")) {
                	 final Object[] args = {confirmDest, errorMsg};
                	 if (activityLogger.isErrorEnabled()) {
                     activityLogger.error(RuntimeMessageBundle.POST_IDOC_INVALID_CONFIRM_QUEUE, args);
                	 }
                     throw FaultExceptionHelper
					.newActivityPluginFault(
							sapActivityContext,
							RuntimeMessageBundle.POST_IDOC_INVALID_CONFIRM_QUEUE,
							args, ex, null);
      			  
                 } else {
                	 final Object[] args = {errorMsg};
                	 if (activityLogger.isErrorEnabled()) {
      			  activityLogger.error(RuntimeMessageBundle.POST_IDOC_PROCESS_ERROR, args);
                	 }
      			throw FaultExceptionHelper
					.newActivityPluginFault(sapActivityContext,
							RuntimeMessageBundle.POST_IDOC_PROCESS_ERROR,
							args, ex, null);
                 }
         }
     }
   	  
	 // The producer and message passed here are null unless confirmation mode is JMS.
	 sapPostIDocImpl = new PostIDocMsgProcessor<N>(segDefAndSegTypeMap, segTypeAndFieldMap, sharedResource, activityLogger,
   			 confirmProducer, confirmMsg, activityContext, inputData);
	 sapPostIDocImpl.setRawFormat(activityConfig.isRawFormat());
	 sapPostIDocImpl.setInputMode(inputMode);
	 sapPostIDocImpl.setQueueName(queueName);
	 sapPostIDocImpl.setConfirmationMode(confirmationMode);
	 // Both metadata maps come from the context-only helper built above; the method name is used
	 // as it stands.
	 sapPostIDocImpl.setControlMetadataMap(idocXSDHelper2.getControMetadata());
	 sapPostIDocImpl.setDataMetadataMap(idocXSDHelper2.getDataMetadata());
	 
	return sapPostIDocImpl;
}
}
