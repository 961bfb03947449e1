package com.tibco.bw.palette.salesforce.runtime.policy;

import java.util.ArrayList;
import java.util.List;

import org.apache.axis2.AxisFault;
import org.apache.axis2.builder.ApplicationXMLBuilder;
import org.apache.axis2.deployment.DeploymentEngine;
import org.apache.axis2.deployment.ModuleDeployer;
import org.apache.axis2.deployment.util.PhasesInfo;
import org.apache.axis2.description.HandlerDescription;
import org.apache.axis2.description.Parameter;
import org.apache.axis2.description.PhaseRule;
import org.apache.axis2.description.TransportOutDescription;
import org.apache.axis2.dispatchers.AddressingBasedDispatcher;
import org.apache.axis2.dispatchers.HTTPLocationBasedDispatcher;
import org.apache.axis2.dispatchers.RequestURIBasedDispatcher;
import org.apache.axis2.dispatchers.RequestURIOperationDispatcher;
import org.apache.axis2.dispatchers.SOAPActionBasedDispatcher;
import org.apache.axis2.dispatchers.SOAPMessageBodyBasedDispatcher;
import org.apache.axis2.engine.AxisConfiguration;
import org.apache.axis2.engine.AxisConfigurator;
import org.apache.axis2.engine.DispatchPhase;
import org.apache.axis2.engine.Handler;
import org.apache.axis2.engine.Phase;
import org.apache.axis2.phaseresolver.PhaseException;
import org.apache.axis2.receivers.RawXMLINOnlyMessageReceiver;
import org.apache.axis2.receivers.RawXMLINOutMessageReceiver;
import org.apache.axis2.transport.TransportSender;
import org.apache.axis2.transport.http.ApplicationXMLFormatter;
import org.apache.axis2.transport.http.SOAPMessageFormatter;
import org.apache.axis2.transport.http.impl.httpclient4.HTTPClient4TransportSender;
import org.apache.axis2.transport.local.LocalTransportSender;

/**
 * Builds the Axis2 configuration in code: message receivers, formatters, a builder, transport
 * senders and the four phase lists.
 */
public class SalesforceAxisConfigurator extends DeploymentEngine implements AxisConfigurator {
	public SalesforceAxisConfigurator() {
		super();
	}
	public void init() throws AxisFault{
        // The configuration must exist before populateAxisConfiguration, because every helper
        // writes to this field.
        this.axisConfig = new AxisConfiguration();
        populateAxisConfiguration( );
        moduleDeployer = new ModuleDeployer(axisConfig);
        // Must follow addPhaseHandlers, since validation inspects the phases registered there.
        axisConfig.validateSystemPredefinedPhases();
        // Links the configuration back to this configurator, so engageGlobalModules and
        // getAxisConfiguration reach this instance.
        axisConfig.setConfigurator(this);
        
	}
    /**
     * Populates the axis2 configuration with the required description
     * information. For example, Message
     * Receivers, Message Formatters, Message Builders, Transport Senders,
     * Phases and their Handlers
     * 
     * @throws AxisFault
     *             if there's a problem occurred in populating the Axis2
     *             Configuration
     */
    private void populateAxisConfiguration( ) throws AxisFault {
        addMessageReceivers();
        addMessageFormatter();
        addMessageBuilder();
        addTransportSenders();
        addPhaseHandlers( );
    }
    
    
    private void addTransportSenders( ) throws AxisFault {
        TransportSender sender = null;
        
        //local
        TransportOutDescription outLocal = new TransportOutDescription("local");
        sender = new LocalTransportSender();
        outLocal.setSender(sender);        
        axisConfig.addTransportOut(outLocal);

        // The same two Parameter objects are added to both http and https, so a change to either
        // one affects both transports.
        Parameter param1 = new Parameter("PROTOCOL", "HTTP/1.1");
        param1.setParameterType(Parameter.TEXT_PARAMETER);
        Parameter param2 = new Parameter("Transfer-Encoding", "chunked");
        param2.setParameterType(Parameter.TEXT_PARAMETER);

        //http
        TransportOutDescription http = new TransportOutDescription("http");
        // http and https each get their own sender instance.
        http.setSender(new HTTPClient4TransportSender());        
        http.addParameter(param1);
        http.addParameter(param2);
        axisConfig.addTransportOut(http);
        
        //https
        TransportOutDescription https = new TransportOutDescription("https");
        https.setSender(new HTTPClient4TransportSender());
        https.addParameter(param1);
        https.addParameter(param2);
        axisConfig.addTransportOut(https);

    }


    /**
     * Adds set of Message Builders to the given Axis2 Configuration
     */
    private void addMessageBuilder( ) {
        // Only application/xml gets an explicit builder here.
        axisConfig.addMessageBuilder("application/xml", new ApplicationXMLBuilder());
    }

    /**
     * Adds set of Message Formatters to the given axis Configuration tree
     */
    private void addMessageFormatter( ) {
        axisConfig.addMessageFormatter("application/xml", new ApplicationXMLFormatter());
        // SOAP 1.1 (text/xml) and SOAP 1.2 (application/soap+xml) share the same formatter class.
        axisConfig.addMessageFormatter("text/xml", new SOAPMessageFormatter());
        axisConfig.addMessageFormatter("application/soap+xml", new SOAPMessageFormatter());
    }


    /**
     * Adds the raw XML Message Receivers for the in-only and in-out
     * message exchange patterns
     */
    private void addMessageReceivers( ) {
        // Receivers are keyed by the WSDL 2.0 message exchange pattern URI.
        axisConfig.addMessageReceiver("http://www.w3.org/ns/wsdl/in-only", new RawXMLINOnlyMessageReceiver());
        axisConfig.addMessageReceiver("http://www.w3.org/ns/wsdl/in-out", new RawXMLINOutMessageReceiver());

    }

    /*
     * Stores the Phase names and grouping of phases for creating phases for the
     * axis2 Configuration
     *
     *
     * @throws PhaseException
     *             Adds phases and handlers to the AxisConfiguration
     */
    private void addPhaseHandlers( ) throws PhaseException {
        // Each list goes both to PhasesInfo and to the live flows of the configuration.
        PhasesInfo info = axisConfig.getPhasesInfo();
        ArrayList<Phase> inPhase = addInPhaseHandlers(axisConfig);
        ArrayList<Phase> outPhase = addOutPhaseHandlers(axisConfig);
        ArrayList<Phase> inFaultPhase = addInFaultPhaseHandlers(axisConfig);
        ArrayList<Phase> outFaultPhase = addOutFaultPhaseHandlers(axisConfig);
        info.setINPhases(inPhase);
        axisConfig.setInPhasesUptoAndIncludingPostDispatch(inPhase);
        info.setIN_FaultPhases(inFaultPhase);
        axisConfig.setInFaultPhases(inFaultPhase);
        info.setOUTPhases(outPhase);
        // The out phases are appended to the existing out-flow list rather than replacing it, so
        // running this twice would list them twice.
        axisConfig.getOutFlowPhases().addAll(outPhase);
        info.setOUT_FaultPhases(outFaultPhase);
        axisConfig.setOutFaultPhases(outFaultPhase);
    }

    /**
     * Creates and adds OutFault Handlers groups as following
     * soapmonitorPhase
     * OperationOutFaultPhase
     * RMPhase
     * PolicyDetermination
     * MessageOut
     * Security
     * 
     * @param config
     *            AxisConfiguration
     * @return List of OutFaultHandlers
     * @throws PhaseException
     *             If there is an error occurred while adding handler to phases
     */
    private ArrayList<Phase> addOutFaultPhaseHandlers(AxisConfiguration config) throws PhaseException {
        // Out-fault phases carry no handlers; only the names and their order are set.
        ArrayList<Phase> phaselist = new ArrayList<Phase>();
        
        
        addPhase("soapmonitorPhase", phaselist);
        addPhase("OperationOutFaultPhase", phaselist);
        addPhase("RMPhase", phaselist);
        
        addPhase("PolicyDetermination", phaselist);
        
        addPhase("MessageOut", phaselist);
        addPhase("Security", phaselist);
        return phaselist;

    }

    /**
     * Creates and adds InFault Handlers groups as following
     * Transport
     * RequestURIBasedDispatcher
     * SOAPActionBasedDispatcher
     * 
     * Addressing
     * AddressingBasedDispatcher
     * 
     * Security
     * PreDispatch
     * 
     * Dispatch
     * RequestURIBasedDispatcher
     * SOAPActionBasedDispatcher
     * RequestURIOperationDispatcher
     * SOAPMessageBodyBasedDispatcher
     * HTTPLocationBasedDispatcher
     * 
     * RMPhase
     * OpPhase
     * OperationInFaultPhase
     * 
     * @param config
     * @return
     * @throws PhaseException
     */
    private ArrayList<Phase> addInFaultPhaseHandlers(AxisConfiguration config) throws PhaseException {
        // Unlike the normal in flow, the Dispatch phase here runs the URI and SOAPAction
        // dispatchers again. Each phase gets its own new instances.
        ArrayList<Phase> phaselist = new ArrayList<Phase>();
        Phase phase = null;
        List<Handler> handlers = null;
        
        phase = addPhase("Transport", phaselist);
        handlers = new ArrayList<Handler>();
        handlers.add(new RequestURIBasedDispatcher());
        handlers.add(new SOAPActionBasedDispatcher());
        addHandlers(phase, handlers, config);
        
        phase = addPhase("Addressing", phaselist);
        handlers = new ArrayList<Handler>();
        handlers.add(new AddressingBasedDispatcher());
        addHandlers(phase, handlers, config);
        
        addPhase("Security", phaselist);
        
        addPhase("PreDispatch", phaselist);
        
        phase = addPhase("Dispatch", phaselist);
        handlers = new ArrayList<Handler>();
        handlers.add(new RequestURIBasedDispatcher());
        handlers.add(new SOAPActionBasedDispatcher());
        handlers.add(new RequestURIOperationDispatcher());
        handlers.add(new SOAPMessageBodyBasedDispatcher());
        handlers.add(new HTTPLocationBasedDispatcher());        
        addHandlers(phase, handlers, config);
        
        addPhase("RMPhase", phaselist);
        
        addPhase("OpPhase", phaselist);
        addPhase("OperationInFaultPhase", phaselist);
        return phaselist;

    }

    /**
     * Creates and adds InPhase Handlers groups as following
     * Transport
     * RequestURIBasedDispatcher
     * SOAPActionBasedDispatcher
     * 
     * Addressing
     * AddressingBasedDispatcher
     * 
     * Security
     * PreDispatch
     * 
     * Dispatch
     * RequestURIOperationDispatcher
     * SOAPMessageBodyBasedDispatcher
     * HTTPLocationBasedDispatcher
     * 
     * RMPhase
     * OperationInPhase
     * 
     * MustHandlerPhase
     * UnderstandAllHeadersHandler
     * 
     * soapmonitorPhase
     * 
     * @param config
     *            AxisConfiguration
     * @return List of InPhase Handlers
     * @throws PhaseException
     *             If there is an error occurred while adding handler to phases
     */
    private ArrayList<Phase> addInPhaseHandlers(AxisConfiguration config) throws PhaseException {

        ArrayList<Phase> phaselist = new ArrayList<Phase>();
        Phase phase = null;
        List<Handler> handlers = null;
        // Handlers in a phase run in the order they are added to the list.
        phase = addPhase("Transport", phaselist);
        handlers = new ArrayList<Handler>();
        handlers.add(new RequestURIBasedDispatcher());
        handlers.add(new SOAPActionBasedDispatcher());
        addHandlers(phase, handlers, config);
        
        phase = addPhase("Addressing", phaselist);
        handlers = new ArrayList<Handler>();
        handlers.add(new AddressingBasedDispatcher());
        addHandlers(phase, handlers, config);
        
        addPhase("Security", phaselist);
        addPhase("PreDispatch", phaselist);
        
        phase = addPhase("Dispatch", phaselist);
        handlers = new ArrayList<Handler>();
        // URI and SOAPAction dispatching already ran in Transport, so Dispatch here carries only
        // the remaining dispatchers.
        handlers.add(new RequestURIOperationDispatcher());
        handlers.add(new SOAPMessageBodyBasedDispatcher());
        handlers.add(new HTTPLocationBasedDispatcher());      
        addHandlers(phase, handlers, config);
        
        addPhase("RMPhase", phaselist);
        
        addPhase("OperationInPhase", phaselist);
        
        phase = addPhase("MustHandlerPhase", phaselist);
        handlers = new ArrayList<Handler>();
        // Each flow gets its own handler instance.
        handlers.add(new UnderstandAllHeadersHandler());
        addHandlers(phase, handlers, config);
        
        addPhase("soapmonitorPhase", phaselist);
        return phaselist;
    }

    /*
     * Creates and adds OutPhase Handlers groups as following
     * 
     * soapmonitorPhase
     * 
     * RMPhase
     * OpPhase
     * OperationOutPhase
     * 
     * MustHandlerPhase
     * 
     * PolicyDetermination
     * 
     * MessageOut
     * 
     * Security
     *
     *
     * @param config
     *            AxisConfiguration
     * @return List of OutPhase Handlers
     * @throws PhaseException
     *             If there is an error occurred while adding handler to phases
     */
    private ArrayList<Phase> addOutPhaseHandlers(AxisConfiguration config) throws PhaseException {
        ArrayList<Phase> phaselist = new ArrayList<Phase>();
        List<Handler> handlers = null;
        Phase phase = null;
        
        // Phases run in list order, so soapmonitorPhase comes first and Security last on the way
        // out.
        addPhase("soapmonitorPhase", phaselist);
        
        addPhase("RMPhase", phaselist);
        
        addPhase("OpPhase", phaselist);
        
        addPhase("OperationOutPhase", phaselist);
        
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
     * Adds Axis2 Handlers to the AxisConfiguration
     * 
     * @param phase
     *            Phase
     * @param handlers
     *            Handler list
     * @param config
     *            AxisConfiguration
     * @throws PhaseException
     *             If there is an error occurred while adding the specified
     *             handler to the phase
     */
    private void addHandlers(Phase phase, List<Handler> handlers, AxisConfiguration config) throws PhaseException {
        for (Handler handler : handlers) {
            // The handler is named after its simple class name, so the same dispatcher class in
            // two phases gets the same name.
            HandlerDescription handlerDesc = new HandlerDescription(handler.getClass().getSimpleName());
            PhaseRule rules = handlerDesc.getRules();
            // this is the default phase name.Change if needed
            rules.setPhaseName(phase.getName());
            handlerDesc.setParent(config);
            // The handler is initialised only after its description has its phase rule and parent
            // set.
            handler.init(handlerDesc);
            handlerDesc.setHandler(handler);
            phase.addHandler(handlerDesc);
        }

    }

    private Phase addPhase(String phaseName, ArrayList<Phase> phaselist) {
        Phase phase = null;
        
        // the Dispatch phase is created as a DispatchPhase

        if ("Dispatch".equalsIgnoreCase(phaseName)) {
            // DispatchPhase adds the check that dispatching found a service and operation. The
            // name is matched ignoring case.
            phase = new DispatchPhase(phaseName);
        } else {
            phase = new Phase(phaseName);
        }
        // Append order is execution order within the flow.
        phaselist.add(phase);
        
        return phase;
        
    }
    public void loadServices(){
    }
	@Override
	public void engageGlobalModules() throws AxisFault {
		// Requires init to have run first, or axisConfig is null.
		this.axisConfig.engageGlobalModules();

	}

	@Override
	public AxisConfiguration getAxisConfiguration() throws AxisFault {
		// Returns null until init has run.
		return this.axisConfig;

	}

}
