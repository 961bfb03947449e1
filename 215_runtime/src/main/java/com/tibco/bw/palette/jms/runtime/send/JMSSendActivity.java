/*
 * Runs the JMS send activity: init builds a sender from the activity's configuration and
 * connection factory, execute turns each input into a request message and sends it, and destroy
 * releases the sender. init must run before execute, because execute uses the sender it creates.
 * Inside a JMS transaction group, the send uses a transacted session that the group shares through
 * a group resource; otherwise a plain send is used. The output holds one MessageID element with
 * the ID the sender returned. JMS, naming and group failures are rethrown as activity faults.
 */
package com.tibco.bw.palette.jms.runtime.send;

import com.tibco.bw.jms.shared.api.config.JMSSenderConfiguration;
import com.tibco.bw.jms.shared.api.config.SenderRequestMessage;
import com.tibco.bw.jms.shared.api.exceptions.JMSMessageCreateException;
import com.tibco.bw.jms.shared.api.exceptions.JMSSessionCreateException;
import com.tibco.bw.jms.shared.primitives.JMSSender;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.jms.model.jms.MessageType;
import com.tibco.bw.palette.jms.runtime.RuntimeMessageBundle;
import com.tibco.bw.palette.jms.runtime.configimpl.DefaultJMSMessageSerializer;
import com.tibco.bw.palette.jms.runtime.fault.JMSActivityLifeCycleFault;
import com.tibco.bw.palette.jms.runtime.fault.JMSMessageCreateFault;
import com.tibco.bw.palette.jms.runtime.fault.JMSSendFault;
import com.tibco.bw.palette.jms.runtime.transaction.JMSTransactionResource;
import com.tibco.bw.runtime.ActivityFault;
import com.tibco.bw.runtime.ActivityLifecycleFault;
import com.tibco.bw.runtime.GroupNotFoundException;
import com.tibco.bw.runtime.ProcessContext;
import com.tibco.bw.runtime.SyncActivity;
import com.tibco.bw.runtime.annotation.Property;
import com.tibco.bw.runtime.util.XMLUtils;
import com.tibco.bw.tpcl.io.opentracing.TracingHelper;

import javax.jms.ConnectionFactory;
import javax.jms.JMSException;
import javax.jms.Session;
import javax.naming.NamingException;
import javax.naming.ServiceUnavailableException;

import org.genxdm.ProcessingContext;
import org.genxdm.io.FragmentBuilder;
import org.genxdm.mutable.MutableModel;
import org.genxdm.mutable.NodeFactory;

public class JMSSendActivity <N, A> extends SyncActivity<N>

{
	@Property(name="connectionReference")
    public ConnectionFactory connectionFactory;
	
	@Property
	public JMSSenderActivityConfiguration configModel;
	/**
	 * Created in init and used by every execute call on this activity instance.
	 */
	JMSSender sender = null;
	long retryTimeout = 5*1000; //5 seconds
	int noOfRetries = 20;
	
	@Override
	public void init() throws ActivityLifecycleFault {
		super.init();
		JMSSenderConfiguration config = new DefaultJMSenderConfiguration<N>(this.configModel, super.getActivityLogger());
		sender = new JMSSender(config);
		try {
			sender.init(this.connectionFactory,false);
		} catch (JMSException e) {

			// A ServiceUnavailableException linked to the JMSException is reported as a
			// connection-create error carrying the JMS message; every other init failure is
			// reported as a missing connection reference error.
			Exception linkedException = e.getLinkedException();
			if(null != linkedException &&  linkedException instanceof ServiceUnavailableException){
				throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.getErrorCode(), RuntimeMessageBundle.JMS_CONNECTION_CREATE_ERROR.format(e.getMessage()), e);
			}
			throw new JMSActivityLifeCycleFault(RuntimeMessageBundle.JMS_NO_CONNECTION_REF_ERROR.getErrorCode(), RuntimeMessageBundle.JMS_NO_CONNECTION_REF_ERROR.format(), e);
		}
		
		// The bw.jms.retryInterval system property overrides the interval in milliseconds; an
		// unset, empty or non-numeric value leaves 5000.
		try{
			String retryTimeOut = System.getProperty("bw.jms.retryInterval");
			if(null != retryTimeOut && !retryTimeOut.isEmpty()){
				retryTimeout = Long.parseLong(retryTimeOut);
			}
		}catch(Exception e){
			//skip - value is set to default
		}
		
		// bw.jms.retryCount overrides the count of 20 in the same way.
		try{
			String retryCount = System.getProperty("bw.jms.retryCount");
			if(null != retryCount && !retryCount.isEmpty()){
				noOfRetries = Integer.parseInt(retryCount);
			}
		}catch(Exception e){
			//skip - value is set to default
		}
		
	}

	@Override
	public N execute(N inputData, ProcessContext<N> pc) throws ActivityFault {
		DefaultJMSSenderRequestMessage<N, A>  message = null;
		
		// Object-reference messages resolve the Body text to a process resource while the message
		// is built; other message types only record the schema's property types.
		if(configModel.getMessageType() == MessageType.OBJECT_REF) {
			message = new DefaultJMSSenderRequestMessage<N, A>(inputData, pc.getXMLProcessingContext(), pc);
		} else {
			message = new DefaultJMSSenderRequestMessage<N, A>(inputData, pc.getXMLProcessingContext(), pc.getXMLTypedContext());	
		}
		
		if(pc.getActivitySpan() != null){
			message.setActivitySpan(pc.getActivitySpan());
			message.setTracerName("" + pc.getApplicationName() + ":" + pc.getApplicationVersion() );	
		}
		if(pc.getActivitySpan() != null){
			message.setActivitySpan(pc.getActivitySpan());
			message.setTracerName("" + pc.getApplicationName() + ":" + pc.getApplicationVersion() );	
		}	

		String messageID = null;		
		try{
			// The transacted path is taken only inside the JMS transaction group type, and only
			// when the activity does not override the transaction.
			String transactionType = pc.getGroupType();
			if(transactionType != null && transactionType.equals("com.tibco.bw.palette.jms.txGroup") && !configModel.isOverrideTx()){
				//Transaction exists - its time to check resource.
				String key = configModel.getConnectionReference() + configModel.getMessagingStyle();
				JMSTransactionResource transactionResource = (JMSTransactionResource)pc.getGroupResource(key);
				Session session = null;
				if(null != transactionResource){
					session = transactionResource.getTransactedSession();
				}else{
					// First send in the group for this key: open a transacted session, wrap it
					// with this activity as its resource and store it on the group, so that later
					// sends reuse it.
					session = this.sender.recreateSession(true);
					transactionResource  = new JMSTransactionResource(session);
					transactionResource.setResource(this);
					pc.setGroupResource(key, transactionResource);
				}				
				
				messageID = this.sender.sendWithTransactedSession(message, new DefaultJMSMessageSerializer<N>(pc.getXMLProcessingContext()), transactionResource, session);
			}else{
				messageID = this.sender.send(message, new DefaultJMSMessageSerializer<N>(pc.getXMLProcessingContext()));	
			}				
		} catch ( JMSSessionCreateException | ServiceUnavailableException | javax.jms.IllegalStateException e ) {
			if(TracingHelper.isOpenTracingEnabled() && pc.getActivitySpan() != null){
				pc.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());
			}
			throw new JMSSendFault( super.activityContext, e );
		}  			
		catch (JMSMessageCreateException e) {
			if(TracingHelper.isOpenTracingEnabled() && pc.getActivitySpan() != null){
				pc.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());
			}
			throw new JMSMessageCreateFault( super.activityContext, e.getErrorCode(), e.getMessage());
		} catch(JMSException e){
			if(TracingHelper.isOpenTracingEnabled() && pc.getActivitySpan() != null){
				pc.getActivitySpan().setTag("ErrorMessage", e.getLocalizedMessage());
			}
			throw new JMSSendFault( super.activityContext, e );
		} catch ( NamingException e ) {
			
			// A naming failure is reported against the destination name from the input, falling
			// back to the configured destination when the input gives none.
			String destName = message.getDestinationName();
			if ( destName == null || destName.isEmpty() ) {
				destName = configModel.getDestinationName();
			}
			if(TracingHelper.isOpenTracingEnabled() && pc.getActivitySpan() != null){
				pc.getActivitySpan().setTag("ErrorMessage", RuntimeMessageBundle.JMS_REPLY_DESTINATION_RESOLVE_ERROR.format(destName));
			}
			throw new JMSSendFault( super.activityContext, String.valueOf( RuntimeMessageBundle.JMS_REPLY_DESTINATION_RESOLVE_ERROR.getErrorCode()), RuntimeMessageBundle.JMS_REPLY_DESTINATION_RESOLVE_ERROR.format(destName), e );
		} catch ( GroupNotFoundException e ) {
			// A group lookup failure is wrapped in a generic activity fault, without span tagging.
			throw new ActivityFault(super.activityContext, e);
		}				
		// Builds the output document with an empty root element, then appends a MessageID child
		// that holds the sent message's ID as text.
		ProcessingContext<N> context = pc.getXMLProcessingContext();
		FragmentBuilder<N> builder = context.newFragmentBuilder();
		builder.startDocument(null, "xml");
		try{
			builder.startElement("http://www.tibco.com/namespaces/tnt/plugins/jms", "aEmptyOutputClass", "ns0");
			builder.endElement();
		}
		finally{
			// endDocument runs even when writing the element throws, so the builder's document is
			// closed on both paths.
			builder.endDocument();
		}
		MutableModel<N> model = context.getMutableContext().getModel();
		NodeFactory<N> factory = context.getMutableContext().getNodeFactory();
			
		N output = builder.getNode();
		N rootElement = model.getFirstChild(output);
		N messageElement = factory.createElement("http://www.tibco.com/namespaces/tnt/plugins/jms", "MessageID", "ns0" );
		N msgIDValue = factory.createText(messageID);
		model.appendChild(messageElement, msgIDValue);
		model.appendChild(rootElement, messageElement);
		
		// The output is serialized only when debug logging is enabled.
		if ( this.getActivityLogger().isDebugEnabled() ) {
            String xmlNode = XMLUtils.serializeNode( rootElement, pc.getXMLProcessingContext() );
            this.getActivityLogger().debug( "JMS Sender Activity Output -\n" + xmlNode );
        }
		
		return rootElement;
	}
	
	@Override
	public void destroy() {
		// The base activity is destroyed first, then the sender built in init.
		super.destroy();
		try {
			this.sender.destroy();
		} catch (JMSException e) {
			
		}
	}
}
