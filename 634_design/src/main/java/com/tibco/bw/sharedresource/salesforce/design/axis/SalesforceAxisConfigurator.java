/*
 * Builds an Axis2 client configuration entirely in code instead of reading it from a repository.
 * init creates a fresh AxisConfiguration and fills it with message receivers, formatters, a
 * builder, transport senders and four phase flows. It then creates the module deployer and
 * validates the predefined phases. The phase lists come from addPhase, which appends phases in
 * call order, and from addHandlers, which attaches dispatchers to the phases that need them. The
 * result is exposed through getAxisConfiguration and engageGlobalModules, while loadServices
 * deploys nothing.
 */
package com.tibco.bw.sharedresource.salesforce.design.axis;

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
 * The Class SalesforceAxisConfigurator.
 */
@SuppressWarnings("deprecation")
public class SalesforceAxisConfigurator extends DeploymentEngine implements AxisConfigurator {

	/**
	 * Must run before getAxisConfiguration or engageGlobalModules, since both read the axisConfig
	 * field this method assigns.
	 */
	public void init() throws AxisFault {
		this.axisConfig = new AxisConfiguration();
		// Runs before the validation below, which inspects the configured phases, so the phase
		// lists already exist when it checks them.
		this.populateAxisConfiguration();
		// The module deployer is bound to this configuration instance, so it is created only after
		// axisConfig has been replaced.
		this.moduleDeployer = new ModuleDeployer(this.axisConfig);
		this.axisConfig.validateSystemPredefinedPhases();
		this.axisConfig.setConfigurator(this);
	}

	/**
	 * No services are deployed; the configuration holds only what populateAxisConfiguration
	 * registers.
	 */
	@Override
	public void loadServices() {
	}

	/**
	 * Populate axis configuration.
	 * 
	 * @throws AxisFault
	 *             the axis fault
	 */
	private void populateAxisConfiguration() throws AxisFault {
		// Each step writes into axisConfig; only addTransportSenders and addPhaseHandlers declare
		// checked exceptions, and a failure there leaves the later steps unrun.
		this.addMessageReceivers();
		this.addMessageFormatter();
		this.addMessageBuilder();
		this.addTransportSenders();
		this.addPhaseHandlers();

	}

	/**
	 * Adds the transport senders.
	 * 
	 * @throws AxisFault
	 *             the axis fault
	 */
	private void addTransportSenders() throws AxisFault {
		// The local transport is registered without parameters, unlike http and https below.
		TransportOutDescription outLocal = new TransportOutDescription("local");
		TransportSender local = new LocalTransportSender();
		outLocal.setSender(local);
		axisConfig.addTransportOut(outLocal);

		// The same two Parameter instances are handed to both the http and https descriptions.
		final Parameter param1 = new Parameter("PROTOCOL", "HTTP/1.1");
		param1.setParameterType(1);

		final Parameter param2 = new Parameter("Transfer-Encoding", "chunked");
		param2.setParameterType(1);

		final TransportOutDescription http = new TransportOutDescription(
				"http");
		// http and https each get their own HTTPClient4TransportSender but identical parameters,
		// so they differ only by transport name.
		http.setSender(new HTTPClient4TransportSender());
		http.addParameter(param1);
		http.addParameter(param2);
		this.axisConfig.addTransportOut(http);

		final TransportOutDescription https = new TransportOutDescription(
				"https");
		https.setSender(new HTTPClient4TransportSender());
		https.addParameter(param1);
		https.addParameter(param2);
		this.axisConfig.addTransportOut(https);
	}

	/** Message Construction ****************************************************/

	/**
	 * Adds the message builder.
	 */
	private void addMessageBuilder() {
		// Only application/xml has a builder here; no builder is registered for the SOAP content
		// types in this class.
		axisConfig.addMessageBuilder("application/xml",
				new ApplicationXMLBuilder());
	}

	/**
	 * Adds the message formatter.
	 */
	private void addMessageFormatter() {
		// Formatters are keyed by content type: application/xml uses the plain XML formatter,
		// while text/xml and application/soap+xml both use the SOAP formatter.
		axisConfig.addMessageFormatter("application/xml",
				new ApplicationXMLFormatter());
		axisConfig.addMessageFormatter("text/xml", new SOAPMessageFormatter());
		axisConfig.addMessageFormatter("application/soap+xml",
				new SOAPMessageFormatter());
	}

	/**
	 * Adds the message receivers.
	 */
	private void addMessageReceivers() {
		// Receivers are keyed by message exchange pattern URI, and in-only and in-out each map to
		// a raw XML receiver.
		axisConfig.addMessageReceiver("http://www.w3.org/ns/wsdl/in-only",
				new RawXMLINOnlyMessageReceiver());
		axisConfig.addMessageReceiver("http://www.w3.org/ns/wsdl/in-out",
				new RawXMLINOutMessageReceiver());
	}

	/** Phase Construction *****************************************************/

	/**
	 * Adds the phase handlers.
	 * 
	 * @throws PhaseException
	 *             the phase exception
	 */
	private void addPhaseHandlers() throws PhaseException {
		// The four lists are built first, then each is stored twice, once in PhasesInfo and once
		// on the configuration itself.
		PhasesInfo info = axisConfig.getPhasesInfo();
		ArrayList<Phase> inPhase = addInPhaseHandlers(axisConfig);
		ArrayList<Phase> outPhase = addOutPhaseHandlers(axisConfig);
		ArrayList<Phase> inFaultPhase = addInFaultPhaseHandlers(axisConfig);
		ArrayList<Phase> outFaultPhase = addOutFaultPhaseHandlers(axisConfig);

		info.setINPhases(inPhase);
		// The whole in list is passed, so all ten phases, including those after Dispatch, form the
		// up-to-post-dispatch flow.
		axisConfig.setInPhasesUptoAndIncludingPostDispatch(inPhase);
		info.setIN_FaultPhases(inFaultPhase);
		axisConfig.setInFaultPhases(inFaultPhase);
		info.setOUTPhases(outPhase);
		// The out phases are appended to the existing out-flow list rather than replacing it, as
		// is done for the other three flows.
		axisConfig.getOutFlowPhases().addAll(outPhase);
		info.setOUT_FaultPhases(outFaultPhase);
		axisConfig.setOutFaultPhases(outFaultPhase);

	}

	/**
	 * Adds the out fault phase handlers.
	 * 
	 * @param config
	 *            the config
	 * @return the array list
	 * @throws PhaseException
	 *             the phase exception
	 */
	private ArrayList<Phase> addOutFaultPhaseHandlers(
			AxisConfiguration config) throws PhaseException {
		// Six bare phases in this fixed order; no dispatcher or other handler is attached to any
		// of them.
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
	 * Adds the in fault phase handlers.
	 * 
	 * @param config
	 *            the config
	 * @return the array list
	 * @throws PhaseException
	 *             the phase exception
	 */
	private ArrayList<Phase> addInFaultPhaseHandlers(
			AxisConfiguration config) throws PhaseException {
		// Eight phases. Unlike the in flow, Dispatch here puts the request URI and SOAP action
		// dispatchers ahead of the three in-flow dispatchers, and the list ends with RMPhase,
		// OpPhase and OperationInFaultPhase.
		ArrayList<Phase> phaselist = new ArrayList<Phase>();
		Phase phase = null;
		List<Handler> handlers = null;

		phase = addPhase("Transport", phaselist);
		handlers = new ArrayList<Handler>();
		// The order within each handler list is the order in which addHandlers adds them to the
		// phase.
		handlers.add(new RequestURIBasedDispatcher());
		handlers.add(new SOAPActionBasedDispatcher());
		this.addHandlers(phase, handlers, config);

		phase = addPhase("Addressing", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new AddressingBasedDispatcher());
		this.addHandlers(phase, handlers, config);

		addPhase("Security", phaselist);
		addPhase("PreDispatch", phaselist);

		phase = addPhase("Dispatch", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new RequestURIBasedDispatcher());
		handlers.add(new SOAPActionBasedDispatcher());
		handlers.add(new RequestURIOperationDispatcher());
		handlers.add(new SOAPMessageBodyBasedDispatcher());
		handlers.add(new HTTPLocationBasedDispatcher());
		this.addHandlers(phase, handlers, config);

		addPhase("RMPhase", phaselist);
		addPhase("OpPhase", phaselist);
		addPhase("OperationInFaultPhase", phaselist);

		return phaselist;
	}

	/**
	 * Adds the in phase handlers.
	 * 
	 * @param config
	 *            the config
	 * @return the array list
	 * @throws PhaseException
	 *             the phase exception
	 */
	private ArrayList<Phase> addInPhaseHandlers(
			AxisConfiguration config) throws PhaseException {
		// Ten phases; handlers go into Transport, Addressing, Dispatch and MustHandlerPhase, and
		// the other six stay empty.
		ArrayList<Phase> phaselist = new ArrayList<Phase>();
		Phase phase = null;
		List<Handler> handlers = null;
		phase = addPhase("Transport", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new RequestURIBasedDispatcher());
		handlers.add(new SOAPActionBasedDispatcher());
		this.addHandlers(phase, handlers, config);

		phase = addPhase("Addressing", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new AddressingBasedDispatcher());
		this.addHandlers(phase, handlers, config);

		addPhase("Security", phaselist);
		addPhase("PreDispatch", phaselist);

		// addPhase turns this name into a DispatchPhase; its three dispatchers run after those in
		// Transport and Addressing because phases run in list order.
		phase = addPhase("Dispatch", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new RequestURIOperationDispatcher());
		handlers.add(new SOAPMessageBodyBasedDispatcher());
		handlers.add(new HTTPLocationBasedDispatcher());
		this.addHandlers(phase, handlers, config);

		addPhase("RMPhase", phaselist);
		addPhase("OperationInPhase", phaselist);

		// The out flow's MustHandlerPhase uses the same handler class, but each flow gets a
		// separate instance.
		phase = addPhase("MustHandlerPhase", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new UnderstandAllHeadersHandler());
		this.addHandlers(phase, handlers, config);
		addPhase("soapmonitorPhase", phaselist);

		return phaselist;
	}

	/**
	 * Adds the out phase handlers.
	 * 
	 * @param config
	 *            the config
	 * @return the array list
	 * @throws PhaseException
	 *             the phase exception
	 */
	private ArrayList<Phase> addOutPhaseHandlers(
			AxisConfiguration config) throws PhaseException {
		// Eight phases; the only handler is in MustHandlerPhase, and Security comes last, after
		// MessageOut.
		ArrayList<Phase> phaselist = new ArrayList<Phase>();
		List<Handler> handlers = null;
		Phase phase = null;
		addPhase("soapmonitorPhase", phaselist);
		addPhase("RMPhase", phaselist);
		addPhase("OpPhase", phaselist);
		addPhase("OperationOutPhase", phaselist);

		phase = addPhase("MustHandlerPhase", phaselist);
		handlers = new ArrayList<Handler>();
		handlers.add(new UnderstandAllHeadersHandler());
		this.addHandlers(phase, handlers, config);

		addPhase("PolicyDetermination", phaselist);
		addPhase("MessageOut", phaselist);
		addPhase("Security", phaselist);

		return phaselist;
	}

	/**
	 * Adds the handlers.
	 * 
	 * @param phase
	 *            the phase
	 * @param handlers
	 *            the handlers
	 * @param config
	 *            the config
	 * @throws PhaseException
	 *             the phase exception
	 */
	private void addHandlers(Phase phase, List<Handler> handlers,
			AxisConfiguration config) throws PhaseException {
		// Each handler gets its own description named by its simple class name. In the in-fault
		// flow this gives two descriptions named RequestURIBasedDispatcher, one in Transport and
		// one in Dispatch.
		for (Handler handler : handlers) {
			final HandlerDescription handlerDesc = new HandlerDescription(
					handler.getClass().getSimpleName());
			final PhaseRule rules = handlerDesc.getRules();
			// The phase rule names the phase the handler is actually placed in.
			rules.setPhaseName(phase.getName());
			handlerDesc.setParent(config);
			// init is called once the description has its parent and phase rule, and before
			// setHandler links the two.
			handler.init(handlerDesc);
			handlerDesc.setHandler(handler);
			phase.addHandler(handlerDesc);
		}
	}

	/**
	 * Adds the phase.
	 * 
	 * @param phaseName
	 *            the phase name
	 * @param phaselist
	 *            the phaselist
	 * @return the phase
	 */
	private Phase addPhase(String phaseName,
			ArrayList<Phase> phaselist) {
		Object o = null;
		// The match ignores case, so "dispatch" would also yield a DispatchPhase; every other name
		// yields a plain Phase.
		if ("Dispatch".equalsIgnoreCase(phaseName)) {
			o = new DispatchPhase(phaseName);
		} else {
			o = new Phase(phaseName);
		}
		// Appending here is what fixes phase order: the sequence of addPhase calls in each builder
		// is the execution order of that flow.
		phaselist.add((Phase) o);
		return ((Phase) o);

	}

	/**
	 * Engage global modules.
	 * 
	 * @throws AxisFault
	 *             the axis fault
	 */
	public void engageGlobalModules() throws AxisFault {
		// Delegates to the configuration, so init must have run first.
		axisConfig.engageGlobalModules();
	}

	/**
	 * Gets the axis configuration.
	 * 
	 * @return the axis configuration
	 * @throws AxisFault
	 *             the axis fault
	 */
	public AxisConfiguration getAxisConfiguration() throws AxisFault {
		// Returns the instance built by the last init call; each init replaces it with a new
		// configuration.
		return axisConfig;
	}

}
