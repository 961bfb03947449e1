/*
 * Runs the migrator's command line end to end on small projects in the older format. Each test
 * writes process definitions, and sometimes shared resources or a WSDL document, into a temporary
 * directory, with XML built by string helpers. It then calls Bw6Migrator.main and reads the
 * generated files back, checking them with substring and regular-expression matches. The plugins
 * load once before any test, and migrate always prepares the target workspace project before it
 * starts the migrator.
 */
package com.tibco.bw.tools.migrator.v6.impl;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.tibco.bw.design.propertysection.DesignerWorkspace;
import com.tibco.bw.tools.migrator.v6.palette.PaletteMigrators;
import com.tibco.bw.tools.migrator.v6.palette.bpel.PartnerActivityMigratorsTest;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The migrator's command line on an older project whose processes hold SOAP request-replies, SOAP Send Replies and On
 * Startup starters: the request-replies become invokes of their service's operation, the replies answer their event
 * source's operation, and the module's activator process calls each process that On Startup starts. The internal
 * activities (checkpoint, shared variables, notify and wait, context) become their own, and a job shared variable is
 * written with its schema and initial value.
 */
class Bw6MigratorSoapAndStartupTest {

	/**
	 * Opening tag that declares the pd prefix; migrate wraps every process body between it and a
	 * closing </pd:ProcessDefinition>.
	 */
	private static final String PD = "<pd:ProcessDefinition xmlns:pd=\"http://xmlns.tibco.com/bw/process/2003\">";

	/**
	 * Runs once for the class, because every test calls the migrator, which needs the palette
	 * migrators and these plugin descriptors registered first.
	 */
	@BeforeAll
	static void plugins() {
		PaletteMigrators.load();
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/migrator/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/tools/migrator/v6/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/core/design/plugin.xml");
		DesignerWorkspace.loadPlugin("com/tibco/bw/palette/generalactivities/design/plugin.xml");
	}

	/** The older project Orders (its WSDL document of the OrderPT and CreditPT port types) of those processes, by name. */
	private static void migrate(Path dir, String... processes) throws Exception {
		// createDirectories returns the Processes path, so getParent yields bw5/Orders, the
		// project root, with its Processes folder already in place.
		Path project = Files.createDirectories(dir.resolve("bw5/Orders/Processes")).getParent();
		Files.writeString(project.resolve("vcrepo.dat"), "RepoType=Local\n");
		// Fills in the rest of the older project; per the method comment this includes the WSDL
		// document that request and served point at.
		PartnerActivityMigratorsTest.project(project);
		// Arguments come in pairs of name and body, so i steps by two; migrate(dir, "Serve", a,
		// "Confirm", b) writes Serve.process and Confirm.process, while an odd count fails at
		// processes[i + 1].
		for (int i = 0; i < processes.length; i += 2) {
			// The pd:name element holds the process's path relative to the project root, matching
			// the file just written.
			Files.writeString(project.resolve("Processes/" + processes[i] + ".process"), PD + "<pd:name>Processes/" + processes[i] + ".process</pd:name>"
					+ processes[i + 1] + "</pd:ProcessDefinition>");
		}
		// Registers bw6/Orders as the designer project, which is the folder every test later reads
		// its output from.
		DesignerWorkspace.project(dir.resolve("bw6/Orders").toFile());
		// The -projectDir option names the output root, bw6, and the last argument names the older
		// workspace, bw5.
		Bw6Migrator.main(new String[] { "-projectDir", dir.resolve("bw6").toString(), dir.resolve("bw5").toString() });
	}

	/**
	 * The config text is inserted as raw XML, without escaping, so callers pass markup; each
	 * activity gets the same fixed position on the canvas.
	 */
	private static String activity(String name, String type, String resourceType, String config) {
		return "<pd:activity name=\"" + name + "\"><pd:type>" + type + "</pd:type><pd:resourceType>" + resourceType + "</pd:resourceType>"
				+ "<pd:x>100</pd:x><pd:y>60</pd:y><config>" + config + "</config></pd:activity>";
	}

	/**
	 * Same layout as activity but with a pd:starter element, placed to the left at x 20.
	 */
	private static String starter(String name, String type, String resourceType, String config) {
		return "<pd:starter name=\"" + name + "\"><pd:type>" + type + "</pd:type><pd:resourceType>" + resourceType + "</pd:resourceType>"
				+ "<pd:x>20</pd:x><pd:y>60</pd:y><config>" + config + "</config></pd:starter>";
	}

	/** Transitions through those activities, in that order, always taken. */
	private static String transitions(String... names) {
		StringBuilder transitions = new StringBuilder();
		// Starts at 1 so that each name links back to the one before it: n names give n - 1
		// transitions, and fewer than two names give an empty string. For example, ("Start",
		// "Call", "CallAgain", "End") gives three transitions.
		for (int i = 1; i < names.length; i++) {
			transitions.append("<pd:transition><pd:from>" + names[i - 1] + "</pd:from><pd:to>" + names[i] + "</pd:to><pd:conditionType>always</pd:conditionType></pd:transition>");
		}
		return transitions.toString();
	}

	/**
	 * Each call uses the same service, port and operation; only the timeout differs, so the test
	 * can match each generated invoke to its own source activity.
	 */
	private static String request(String name, int timeout) {
		return activity(name, "com.tibco.plugin.soap.SOAPSendReceiveActivity", "ae.activities.SOAPSendReceiveUI", "<wsdl>/Services/Orders.wsdl</wsdl>"
				+ "<service>OrderService</service><servicePort>OrderPort</servicePort><operation>placeOrder</operation><soapAction>placeOrder</soapAction>"
				+ "<timeout>" + timeout + "</timeout>");
	}

	@Test
	void soapRequestRepliesBecomeInvokesOfTheirServicesOperation(@TempDir Path dir) throws Exception {
		migrate(dir, "Client", "<pd:startName>Start</pd:startName><pd:endName>End</pd:endName>" + request("Call", 30) + request("CallAgain", 45)
				+ transitions("Start", "Call", "CallAgain", "End"));

		String client = Files.readString(dir.resolve("bw6/Orders/Processes/Client.bwp"));
		// No <empty element may appear, so neither request-reply may have turned into an empty
		// activity.
		assertFalse(client.contains("<empty"), client);
		for (String[] call : new String[][] { { "Call", "30" }, { "CallAgain", "45" } }) {
			// Braces are escaped because { starts a quantifier. The lazy .*? takes the nearest
			// timeout property after the invoke tag, and without the (?s) flag it cannot cross a
			// line break. The partnerLink is expected to carry the port type's name, OrderPT.
			assertTrue(Pattern.compile("<invoke inputVariable=\"" + call[0] + "Input\" name=\"" + call[0] + "\" operation=\"placeOrder\" outputVariable=\"" + call[0]
					+ "\" partnerLink=\"OrderPT\" portType=\"\\{urn:orders}OrderPT\">.*?\"tibex:timeout\" value=\"" + call[1] + "\"").matcher(client).find(), client);
		}
	}

	/** A process that a SOAP event source of OrderPT's placeOrder starts, and whose SOAP Send Reply of that name answers it. */
	private static String served(String reply) {
		// The reply's replyTo names the starter, Start, which ties the Send Reply to this event
		// source and so to OrderPT's placeOrder.
		return starter("Start", "com.tibco.plugin.soap.SOAPEventSource", "ae.activities.SOAPEventSourceUI", "<wsdl>/Services/Orders.wsdl</wsdl>"
				+ "<portTypeNamespace>urn:orders</portTypeNamespace><portType>OrderPT</portType><operation>placeOrder</operation><service>OrderService</service>")
				+ "<pd:endName>End</pd:endName>" + activity(reply, "com.tibco.plugin.soap.SOAPSendReplyActivity", "ae.activities.SOAPSendReplyUI",
						"<replyTo>Start</replyTo>") + transitions("Start", reply, "End");
	}

	@Test
	void soapSendRepliesAnswerTheirEventSourcesOperation(@TempDir Path dir) throws Exception {
		migrate(dir, "Serve", served("Answer"), "Confirm", served("Confirmed"));

		for (String[] process : new String[][] { { "Serve", "Answer" }, { "Confirm", "Confirmed" } }) {
			String served = Files.readString(dir.resolve("bw6/Orders/Processes/" + process[0] + ".bwp"));
			// Both parts must hold: a variable named after the reply, of message type
			// OrderResponse, and a reply whose partnerLink is the process name plus ".Start", for
			// example Serve.Start.
			assertTrue(served.contains("<variable messageType=\"{urn:orders}OrderResponse\" name=\"" + process[1] + "\"/>")
					&& served.contains("<reply name=\"" + process[1] + "\" operation=\"placeOrder\" partnerLink=\"" + process[0] + ".Start\" variable=\"" + process[1] + "\">"), served);
		}
	}

	/** A process that On Startup starts, and that writes to the log. */
	private static String started() {
		// The On Startup starter takes an empty config; the Log activity gives the process a body
		// between the starter and End.
		return starter("OnStartup", "com.tibco.pe.core.OnStartupEventSource", "ae.activities.onStartup", "") + "<pd:endName>End</pd:endName>"
				+ activity("Log", "com.tibco.pe.core.WriteToLogActivity", "ae.activities.log", "<role>User</role>") + transitions("OnStartup", "Log", "End");
	}

	@Test
	void theActivatorProcessCallsEachProcessThatOnStartupStarts(@TempDir Path dir) throws Exception {
		migrate(dir, "Init", started(), "Warm", started());

		for (String process : new String[] { "Init", "Warm" }) {
			String started = Files.readString(dir.resolve("bw6/Orders/Processes/" + process + ".bwp"));
			// (?s) lets .* span lines, and \w+ accepts whatever namespace prefix the receiveEvent
			// element is written with.
			assertTrue(started.matches("(?s).*<\\w+:receiveEvent name=\"OnStartup\">.*"), started);
		}
		// the activator's branch of its onStartup operation calls both
		String activator = Files.readString(dir.resolve("bw6/Orders/Activator.bwp"));
		// The lazy match stops at the first closing </onMessage>, so the checks below search only
		// the onStartup branch and not the rest of the activator.
		Matcher onStartup = Pattern.compile("<onMessage operation=\"onStartup\" partnerLink=\"ModuleActivator\">.*?</onMessage>").matcher(activator);
		assertTrue(onStartup.find(), activator);
		for (String process : new String[] { "Init", "Warm" }) {
			// Within that branch, a call-process activity must be followed by the process's name
			// as subProcessName, once for Init and once for Warm.
			assertTrue(Pattern.compile("type=\"bw.generalactivities.callprocess\">.*?subProcessName=\"" + process + "\"").matcher(onStartup.group()).find(), activator);
		}
	}

	/** A shared resource of the older project, of that configuration and a schema of the element Ticket. */
	private static void resource(Path dir, String path, String config) throws Exception {
		// createDirectories does nothing if Shared already exists, so the helper can be called
		// once per resource. Every resource carries the same Ticket schema, with the config
		// appended after it.
		Files.writeString(Files.createDirectories(dir.resolve("bw5/Orders/Shared")).resolve(path), "<BWSharedResource><config><xsdString><xsd:schema"
				+ " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><xsd:element name=\"Ticket\" type=\"xsd:string\"/></xsd:schema></xsdString>" + config
				+ "</config></BWSharedResource>");
	}

	@Test
	void internalActivitiesBecomeTheirOwnAndSendFaultAnswersTheDeclaredFault(@TempDir Path dir) throws Exception {
		// The build value is escaped XML for a Ticket element holding T-1; the last assertion
		// expects it to appear again as a literal initial value.
		resource(dir, "Ticket.jobsharedvariable", "<initialValue>byData</initialValue><buildValue>&lt;Ticket&gt;T-1&lt;/Ticket&gt;</buildValue>");
		resource(dir, "Count.sharedvariable", "");
		resource(dir, "Shipped.sharednotify", "");
		resource(dir, "Ctx.contextResource", "");
		// TicketPT's open operation declares a fault named refused, which is the fault that the
		// Send Fault activity in Serve names in its faultDetails.
		Files.writeString(Files.createDirectories(dir.resolve("bw5/Orders/Services")).resolve("Tickets.wsdl"), "<definitions targetNamespace='urn:tickets'"
				+ " xmlns='http://schemas.xmlsoap.org/wsdl/' xmlns:tns='urn:tickets' xmlns:xsd='http://www.w3.org/2001/XMLSchema'><types><xsd:schema"
				+ " targetNamespace='urn:tickets'><xsd:element name='Ticket' type='xsd:string'/><xsd:element name='Reason' type='xsd:string'/></xsd:schema></types>"
				+ "<message name='TicketMsg'><part name='ticket' element='tns:Ticket'/></message><message name='RefusedMsg'><part name='reason' element='tns:Reason'/>"
				+ "</message><portType name='TicketPT'><operation name='open'><input message='tns:TicketMsg'/><output message='tns:TicketMsg'/><fault name='refused'"
				+ " message='tns:RefusedMsg'/></operation></portType><binding name='TicketBinding' type='tns:TicketPT'><soap:binding style='document'"
				+ " transport='http://schemas.xmlsoap.org/soap/http' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'/><operation name='open'><input/><output/>"
				+ "<fault name='refused'/></operation></binding><service name='TicketService'><port name='TicketPort' binding='tns:TicketBinding'>"
				+ "<soap:address location='http://localhost:8080/tickets' xmlns:soap='http://schemas.xmlsoap.org/wsdl/soap/'/></port></service></definitions>");
		// Main chains the checkpoint, shared-variable and notify-and-wait activities; Serve is
		// started by a SOAP event source and reads and writes context before it sends the fault.
		migrate(dir, "Main", "<pd:startName>Start</pd:startName><pd:endName>End</pd:endName>"
				+ activity("Keep", "com.tibco.pe.core.CheckpointActivity", "ae.activities.checkpoint", "")
				+ activity("GetCount", "com.tibco.pe.core.GetSharedVariableActivity", "ae.activities.getSharedVariable",
						"<variableConfiguration>/Shared/Count.sharedvariable</variableConfiguration>")
				+ activity("SetTicket", "com.tibco.pe.core.SetSharedVariableActivity", "ae.activities.setSharedVariable",
						"<variableConfiguration>/Shared/Ticket.jobsharedvariable</variableConfiguration>")
				+ activity("Tell", "com.tibco.pe.core.NotifyActivity", "ae.activities.notify", "<sharedConfiguration>/Shared/Shipped.sharednotify</sharedConfiguration>")
				+ activity("Await", "com.tibco.pe.core.WaitActivity", "ae.activities.wait", "<sharedConfiguration>/Shared/Shipped.sharednotify</sharedConfiguration>")
				+ transitions("Start", "Keep", "GetCount", "SetTicket", "Tell", "Await", "End"),
				"Serve", starter("Start", "com.tibco.plugin.soap.SOAPEventSource", "ae.activities.SOAPEventSourceUI", "<wsdl>/Services/Tickets.wsdl</wsdl>"
						+ "<portTypeNamespace>urn:tickets</portTypeNamespace><portType>TicketPT</portType><operation>open</operation><service>TicketService</service>")
						+ "<pd:endName>End</pd:endName>"
						+ activity("Read", "com.tibco.pe.core.GetContextActivity", "service.activity.getContext",
								"<contextConfiguration>/Shared/Ctx.contextResource</contextConfiguration>")
						+ activity("Write", "com.tibco.pe.core.SetContextActivity", "service.activity.setContext",
								"<contextConfiguration>/Shared/Ctx.contextResource</contextConfiguration>")
						+ activity("Refuse", "com.tibco.plugin.soap.SOAPSendFaultActivity", "ae.activities.SOAPSendFaultUI",
								"<replyTo>Start</replyTo><faultDetails>refused</faultDetails>")
						+ transitions("Start", "Read", "Write", "Refuse", "End"));

		String main = Files.readString(dir.resolve("bw6/Orders/Processes/Main.bwp"));
		// Each row holds an activity name, its type after bw.internal., and a fragment expected
		// inside that activity's element. Tell and Await both use Shipped.sharednotify but are
		// expected to get different resource names, the second with the suffix _1.
		for (String[] activity : new String[][] { { "Keep", "checkpoint", "<tibex:Checkpoint " }, { "GetCount", "getSharedVariable", " variableName=\"Shared.Count\"" },
				{ "SetTicket", "setSharedVariable", " inline=\"true\" variableName=\"Shared.Ticket\"" }, { "Tell", "notify", " sharedResourceName=\"notifyConfigurationResource\"" },
				{ "Await", "waitForNotification", " sharedResourceName=\"notifyConfigurationResource_1\"" } }) {
			// The tempered token (?:(?!</\w+:extActivity>).)* keeps the fragment search inside the
			// same extActivity element, and Pattern.quote makes the quotes and angle brackets in
			// the fragment literal.
			assertTrue(Pattern.compile("<\\w+:extActivity name=\"" + activity[0] + "\"[^>]* type=\"bw.internal." + activity[1] + "\">(?:(?!</\\w+:extActivity>).)*"
					+ Pattern.quote(activity[2])).matcher(main).find(), main);
		}
		// The notify resource variable must start from the literal Shared.Shipped, the dotted form
		// of the resource's folder and name.
		assertTrue(main.contains("<variable name=\"notifyConfigurationResource\"><from><literal>Shared.Shipped</literal>"), main);
		String serve = Files.readString(dir.resolve("bw6/Orders/Processes/Serve.bwp"));
		// The order is fixed: getContext, then setContext with OUTPUT direction, then a reply
		// named Refuse on open. Each one refers to the partner Serve.Start.
		assertTrue(serve.matches("(?s).*activityTypeID=\"bw.internal.getContext\">.*<value operationName=\"open\" partnerName=\"Serve.Start\".*"
				+ "activityTypeID=\"bw.internal.setContext\">.*<value direction=\"OUTPUT\" operationName=\"open\" partnerName=\"Serve.Start\".*"
				+ "<reply name=\"Refuse\" operation=\"open\" partnerLink=\"Serve.Start\".*"), serve);
		// the job shared variable, of its schema's element, and its initial value in that schema's namespace
		String namespace = Files.readString(dir.resolve("bw6/Orders/Shared/Ticket.xsd")).replaceAll("(?s).*targetNamespace=\"([^\"]*)\".*", "$1");
		// The byData initial value must come out in literal mode, with a type of {namespace}Ticket
		// and a Ticket element escaped in that namespace.
		assertTrue(Files.readString(dir.resolve("bw6/Orders/SharedVariables/JobSharedVariables.jsv")).matches("(?s).*<jsv:JobSharedVariable initialValueMode=\"literal\">"
				+ "\\s*<name>Shared.Ticket</name>\\s*<type>\\{" + Pattern.quote(namespace) + "\\}Ticket</type>\\s*<initialValue>&lt;Ticket xmlns=&quot;"
				+ Pattern.quote(namespace) + "&quot;>T-1&lt;/Ticket></initialValue>.*"));
	}
}
