/*
 * Builds the Axis2 engine configuration in code. init creates a BWAxisConfiguration and fills it,
 * in order, with message receivers, outgoing transports, four phase chains, message builders and
 * message formatters. Each phase chain is an ordered list of named phases that Axis2 runs in
 * sequence for incoming, incoming fault, outgoing and outgoing fault messages. Some phases carry
 * dispatcher, header or policy handlers, and the rest are present only for their name and
 * position. init must run before getAxisConfiguration or engageGlobalModules, because both read
 * the inherited axisConfig field that init assigns.
 */
package com.tibco.bw.binding.soap.runtime.axis2;

import com.tibco.bw.binding.soap.runtime.common.PolicyEnum;
import com.tibco.bw.palette.salesforce.runtime.policy.UnderstandAllHeadersHandler;
import com.tibco.bw.binding.soap.runtime.context.MimeMessageFormatter;
import com.tibco.bw.binding.soap.runtime.reference.http.HTTPComponentTransportRequester;
import com.tibco.bw.binding.soap.runtime.reference.jms.JMSTransportRequester;
import com.tibco.bw.binding.soap.runtime.service.jms.JMSTransportSender;
import com.tibco.bw.binding.soap.runtime.service.receivers.ServiceINOUTMessageReceiver;
import com.tibco.bw.binding.soap.runtime.service.receivers.ServiceInOnlyMessageReceiver;

import java.util.ArrayList;
import java.util.List;

import org.apache.axis2.AxisFault;
import org.apache.axis2.builder.ApplicationXMLBuilder;
import org.apache.axis2.builder.SOAPBuilder;
import org.apache.axis2.context.ConfigurationContext;
import org.apache.axis2.deployment.DeploymentEngine;
import org.apache.axis2.deployment.ModuleDeployer;
import org.apache.axis2.deployment.util.PhasesInfo;
import org.apache.axis2.description.HandlerDescription;
import org.apache.axis2.description.Parameter;
import org.apache.axis2.description.PhaseRule;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.dispatchers.AddressingBasedDispatcher;
import org.apache.axis2.dispatchers.RequestURIOperationDispatcher;
import org.apache.axis2.dispatchers.SOAPActionBasedDispatcher;
import org.apache.axis2.dispatchers.SOAPMessageBodyBasedDispatcher;
import org.apache.axis2.engine.AxisConfiguration;
import org.apache.axis2.engine.AxisConfigurator;
import org.apache.axis2.engine.DispatchPhase;
import org.apache.axis2.engine.Handler;
import org.apache.axis2.engine.Phase;
import org.apache.axis2.phaseresolver.PhaseException;
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.ApplicationXMLFormatter;

/**
 * <p>
 * The AxisBindingConfigurator class is responsible for pre configuring important data required by Axis Engine. All pre 
 * defined handlers, phaseList and other important properties are populated in this class.
 * </p>
 *  
 */
public class AxisBindingConfigurator extends DeploymentEngine implements AxisConfigurator {
	
	/**
	 * The configuration is built first because the ModuleDeployer and the predefined-phase
	 * validation both work on it. Validation follows populateBWAxisConfiguration, so the phase
	 * lists it checks are already in place.
	 */
	public void init() throws AxisFault {
        this.axisConfig = populateBWAxisConfiguration();
        moduleDeployer = new ModuleDeployer(axisConfig);
        axisConfig.validateSystemPredefinedPhases();
        axisConfig.setConfigurator(this);
	}

	public void destroy() {
	}

	/**
	 * Returns the configuration assigned by init.
	 */
	public AxisConfiguration getAxisConfiguration() throws AxisFault {
		return axisConfig;
	}

	public void engageGlobalModules() throws AxisFault {
		axisConfig.engageGlobalModules();
	}

	public void loadServices() {
	}

	/**
	 * Stores the context in the field inherited from DeploymentEngine; no other method in this
	 * class reads it.
	 */
	public void setConfigContext(ConfigurationContext configContext) {
		this.configContext = configContext;
	}
	
	/**
	 * Uses BWAxisConfiguration rather than a plain AxisConfiguration, so builder and formatter
	 * lookups for unregistered content types fall back to SOAP handling. Each call returns a new
	 * configuration, and only init stores it.
	 */
	public AxisConfiguration populateBWAxisConfiguration() throws AxisFault{
		AxisConfiguration config =  new BWAxisConfiguration();
		addMessageReceivers(config);
		addTransportSenders(config);
		addPhaseHandlers(config);
		addMessageBuilders(config);
		addMessageFormatters(config);
		return config;
	}

	/**
	 * SOAP 1.1 (text/xml) and SOAP 1.2 (application/soap+xml) both get the formatter obtained from
	 * MimeMessageFormatter, while plain XML uses the stock Axis2 formatter.
	 */
	private void addMessageFormatters(AxisConfiguration config) {
		config.addMessageFormatter("application/xml", new ApplicationXMLFormatter());
		config.addMessageFormatter("text/xml", MimeMessageFormatter.MIME_MESSAGE_FORMATTER_INST.getBWSoapMessageFormatter());
		config.addMessageFormatter("application/soap+xml", MimeMessageFormatter.MIME_MESSAGE_FORMATTER_INST.getBWSoapMessageFormatter());
	}

	/**
	 * multipart/related goes to BWMIMEBuilder, which reads the root part's type parameter. For
	 * application/xop+xml it finds the BWMTOMBuilder registered here and hands it the MIME parts,
	 * so MTOM parsing depends on both entries being present.
	 */
	private void addMessageBuilders(AxisConfiguration config) {
		config.addMessageBuilder("multipart/related", new BWMIMEBuilder());
		config.addMessageBuilder("application/soap+xml", new SOAPBuilder());
		config.addMessageBuilder("text/xml", new SOAPBuilder());
		config.addMessageBuilder("application/xop+xml",	new BWMTOMBuilder());
		config.addMessageBuilder("application/xml", new ApplicationXMLBuilder());
		
	}

	private void addPhaseHandlers(AxisConfiguration config) throws PhaseException {
		PhasesInfo phaseInfo = config.getPhasesInfo();
		phaseInfo.setINPhases(addInPhaseHandlers(config));
		phaseInfo.setIN_FaultPhases(addInFaultPhaseHandlers(config));
		phaseInfo.setOUTPhases(addOutPhaseHandlers(config));
		phaseInfo.setOUT_FaultPhases(addOutFaultPhaseHandlers(config));
	}
	
	/**
	 * Outgoing fault chain: the policy handler runs in the first phase. Unlike the normal outgoing
	 * chain, it has no MustHandlerPhase, so UnderstandAllHeadersHandler is not applied to outgoing
	 * faults.
	 */
	@SuppressWarnings("deprecation")
    private ArrayList<Phase> addOutFaultPhaseHandlers(AxisConfiguration config) throws PhaseException {
		ArrayList<Phase> phaselist = new ArrayList<Phase>();
		Phase phase = null;
		List<Handler> handlers = null;
		
		phase = addPhase("PreTIBCOGovernancePhase", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(PolicyEnum.INSTANCE.getBWPolicyHandler());
		addHandlers(phase, handlers, config);
		
		addPhase("soapmonitorPhase", phaselist);
		
		addPhase("OperationOutFaultPhase", phaselist);
		
		addPhase("RMPhase", phaselist);
		addPhase("PolicyDetermination", phaselist);
		addPhase("MessageOut", phaselist);
		addPhase("Security", phaselist);

		return phaselist;
	}

	/**
	 * Outgoing chain: same order as the fault chain, but with OperationOutPhase in place of
	 * OperationOutFaultPhase and with a MustHandlerPhase between RMPhase and PolicyDetermination.
	 */
	@SuppressWarnings("deprecation")
    private ArrayList<Phase> addOutPhaseHandlers(AxisConfiguration config) throws PhaseException {
		ArrayList<Phase> phaselist = new ArrayList<Phase>();
		Phase phase = null;
		List<Handler> handlers = null;
		
		phase = addPhase("PreTIBCOGovernancePhase", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(PolicyEnum.INSTANCE.getBWPolicyHandler());
		addHandlers(phase, handlers, config);
		
		addPhase("soapmonitorPhase", phaselist);
		
		addPhase("OperationOutPhase", phaselist);
		
		addPhase("RMPhase", phaselist);
		
		phase = addPhase("MustHandlerPhase", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new UnderstandAllHeadersHandler());
		addHandlers(phase, handlers, config);

		addPhase("PolicyDetermination", phaselist);
		addPhase("MessageOut", phaselist);
		addPhase("Security", phaselist);
		return phaselist;
	}

	/**
	 * Incoming fault chain: there is no Transport phase, so SOAP action dispatching sits in
	 * Dispatch, ahead of request-URI and body-based dispatching. The policy handler and the
	 * monitor phase come last, the reverse of the outgoing chains.
	 */
	@SuppressWarnings("deprecation")
    private ArrayList<Phase> addInFaultPhaseHandlers(AxisConfiguration config) throws PhaseException {
		ArrayList<Phase> phaselist = new ArrayList<Phase>();
		Phase phase = null;
		List<Handler> handlers = null;

		phase = addPhase("Addressing", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new AddressingBasedDispatcher());
		addHandlers(phase,handlers,config);

		addPhase("Security",phaselist);
		addPhase("PreDispatch", phaselist);
		
		phase = addPhase("Dispatch", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new SOAPActionBasedDispatcher());
		handlers.add(new RequestURIOperationDispatcher());
		handlers.add(new SOAPMessageBodyBasedDispatcher());
		addHandlers(phase, handlers, config);
		
		addPhase("RMPhase", phaselist);
		
		addPhase("OperationInFaultPhase", phaselist);
		
		phase = addPhase("MustHandlerPhase", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new UnderstandAllHeadersHandler());
		addHandlers(phase, handlers, config);
		
		phase = addPhase("PreTIBCOGovernancePhase", phaselist);

		handlers = new ArrayList<Handler>();
		handlers.add(PolicyEnum.INSTANCE.getBWPolicyHandler());
		addHandlers(phase, handlers, config);
		
		addPhase("soapmonitorPhase", phaselist);

		return phaselist;
}

	
	/**
	 * Incoming chain: Transport dispatches by service name and then by SOAP action, Addressing by
	 * addressing headers, and Dispatch by request URI and then by body. Handlers run in list
	 * order, and all dispatching precedes the header and policy phases.
	 */
	@SuppressWarnings("deprecation")
    private ArrayList<Phase> addInPhaseHandlers(AxisConfiguration config) throws PhaseException {
		ArrayList<Phase> phaselist = new ArrayList<Phase>();
		Phase phase = null;
		List<Handler> handlers = null;
		
		phase = addPhase("Transport", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new ServiceNameBasedServiceDispatcher());
		handlers.add(new SOAPActionBasedDispatcher());
		addHandlers(phase, handlers, config);			

		phase = addPhase("Addressing", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new AddressingBasedDispatcher());
		addHandlers(phase,handlers,config);
	
		addPhase("Security",phaselist);

		addPhase("PreDispatch", phaselist);

		// The exact name Dispatch, in any case, makes addPhase create a DispatchPhase here; under
		// any other name this would be a plain Phase.
		phase = addPhase("Dispatch", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new RequestURIOperationDispatcher());
		handlers.add(new SOAPMessageBodyBasedDispatcher());
		addHandlers(phase, handlers, config);			

		addPhase("RMPhase", phaselist);
		
		addPhase("OperationInPhase", phaselist);
		
		phase = addPhase("MustHandlerPhase", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new UnderstandAllHeadersHandler());
		addHandlers(phase, handlers, config);
		
		phase = addPhase("PreTIBCOGovernancePhase", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(PolicyEnum.INSTANCE.getBWPolicyHandler());
		addHandlers(phase, handlers, config);
		
		addPhase("soapmonitorPhase", phaselist);
		return phaselist;
	}
	
    /**
     * Each description is named after the handler's simple class name, and its phase rule names
     * the target phase. The parent is set before handler.init so the handler can reach the
     * configuration through its description during init. The description joins the phase only
     * after init returns, so if init throws, that handler and the rest of the list are not added.
     */
    private void addHandlers(Phase phase, List<Handler> handlers, AxisConfiguration axisConfig) throws PhaseException {
		for(Handler handler:handlers){
			HandlerDescription handlerDesc = new HandlerDescription(handler.getClass().getSimpleName());
			PhaseRule rules = handlerDesc.getRules();
			rules.setPhaseName(phase.getName());
			handlerDesc.setParent(axisConfig);
			handler.init(handlerDesc);
			handlerDesc.setHandler(handler);
			phase.addHandler(handlerDesc);
		}
		
	}

    /**
     * A name equal to Dispatch ignoring case, such as "dispatch", yields a DispatchPhase; every
     * other name yields a plain Phase. The phase is appended to the list and returned so the
     * caller can attach handlers to it.
     */
    private Phase addPhase(String phaseName, ArrayList<Phase> phaselist) {
		Phase phase = null;
		if("Dispatch".equalsIgnoreCase(phaseName)){
			 phase = new DispatchPhase(phaseName);
		}else{
			 phase = new Phase(phaseName);
		}
		phaselist.add(phase);
		return phase;
	}

	/**
	 * http and https each get their own HTTPComponentTransportRequester but share the same two
	 * Parameter objects, which set HTTP/1.1 with chunked transfer encoding. jms and jmsRequester
	 * each get a different sender class and no parameters.
	 */
	private void addTransportSenders(AxisConfiguration config) throws AxisFault {
		TransportSender transportSender_http = new HTTPComponentTransportRequester();
		
		TransportSender transportSender_https = new HTTPComponentTransportRequester();
		
		TransportSender transportSender_jms = new JMSTransportSender();
		
		TransportSender transportSender_jmsRequester = new JMSTransportRequester();
		
        Parameter param= new Parameter(
                           "PROTOCOL","HTTP/1.1");
        // Type 1 is Axis2's text parameter type.
        param.setParameterType(1);
        Parameter param1= new Parameter(
                           "Transfer-Encoding","chunked");
        param1.setParameterType(1);
		
		TransportOutDescription transportout_http = new TransportOutDescription("http");
		transportout_http.setSender(transportSender_http);
		transportout_http.addParameter(param);
		transportout_http.addParameter(param1);
		config.addTransportOut(transportout_http);

		TransportOutDescription transportout_https = new TransportOutDescription("https");
		transportout_https.setSender(transportSender_https);
		transportout_https.addParameter(param);
		transportout_https.addParameter(param1);
		config.addTransportOut(transportout_https);
		
		TransportOutDescription transportout_jms = new TransportOutDescription("jms");
		transportout_jms.setSender(transportSender_jms);
		config.addTransportOut(transportout_jms);
		
		TransportOutDescription transportout_jmsRequester = new TransportOutDescription("jmsRequester");
		transportout_jmsRequester.setSender(transportSender_jmsRequester);
		config.addTransportOut(transportout_jmsRequester);
	}

	/**
	 * Binds the WSDL 2.0 in-out and in-only exchange pattern URIs to the service receivers for
	 * those patterns.
	 */
	private void addMessageReceivers(AxisConfiguration config) {
		config.addMessageReceiver("http://www.w3.org/ns/wsdl/in-out", new ServiceINOUTMessageReceiver());
		config.addMessageReceiver("http://www.w3.org/ns/wsdl/in-only", new ServiceInOnlyMessageReceiver());
	}
}
