// Stand-in for the Eclipse BPEL validator (not on Maven Central): the names of the BPEL, WSDL, partner link type and
// property elements and attributes that its rules read.
package org.eclipse.bpel.validator.model;

import javax.xml.namespace.QName;

/**
 * Holds the namespace URIs of BPEL 2.0 executable processes, WSDL 1.1, partner link types and
 * variable properties, and the element names built from them that rules and filters compare node
 * names against; the attribute names carry an empty namespace, so DOMNodeAdapter.getAttribute
 * looks them up by local name alone.
 */
public interface IConstants {

	String XMLNS_BPEL = "http://docs.oasis-open.org/wsbpel/2.0/process/executable";
	String XMLNS_WSDL = "http://schemas.xmlsoap.org/wsdl/";
	String XMLNS_PLNK = "http://docs.oasis-open.org/wsbpel/2.0/plnktype";
	String XMLNS_VPROP = "http://docs.oasis-open.org/wsbpel/2.0/varprop";

	QName ND_PROCESS = new QName(XMLNS_BPEL, "process");
	QName ND_IMPORT = new QName(XMLNS_BPEL, "import");
	QName ND_PARTNER_LINK = new QName(XMLNS_BPEL, "partnerLink");
	QName ND_VARIABLE = new QName(XMLNS_BPEL, "variable");
	QName ND_CORRELATION_SET = new QName(XMLNS_BPEL, "correlationSet");
	QName ND_CORRELATIONS = new QName(XMLNS_BPEL, "correlations");
	QName ND_LINK = new QName(XMLNS_BPEL, "link");
	QName ND_LINKS = new QName(XMLNS_BPEL, "links");
	QName ND_TARGETS = new QName(XMLNS_BPEL, "targets");
	QName ND_TARGET = new QName(XMLNS_BPEL, "target");
	QName ND_SOURCES = new QName(XMLNS_BPEL, "sources");
	QName ND_TRANSITION_CONDITION = new QName(XMLNS_BPEL, "transitionCondition");
	QName ND_FROM = new QName(XMLNS_BPEL, "from");
	QName ND_LITERAL = new QName(XMLNS_BPEL, "literal");
	QName ND_CATCH = new QName(XMLNS_BPEL, "catch");
	QName ND_CATCH_ALL = new QName(XMLNS_BPEL, "catchAll");
	QName ND_COMPENSATION_HANDLER = new QName(XMLNS_BPEL, "compensationHandler");
	QName ND_EVENT_HANDLERS = new QName(XMLNS_BPEL, "eventHandlers");
	QName ND_ON_EVENT = new QName(XMLNS_BPEL, "onEvent");
	QName ND_ON_ALARM = new QName(XMLNS_BPEL, "onAlarm");

	QName ND_RECEIVE = new QName(XMLNS_BPEL, "receive");
	QName ND_REPLY = new QName(XMLNS_BPEL, "reply");
	QName ND_INVOKE = new QName(XMLNS_BPEL, "invoke");
	QName ND_ASSIGN = new QName(XMLNS_BPEL, "assign");
	QName ND_THROW = new QName(XMLNS_BPEL, "throw");
	QName ND_RETHROW = new QName(XMLNS_BPEL, "rethrow");
	QName ND_EXIT = new QName(XMLNS_BPEL, "exit");
	QName ND_EMPTY = new QName(XMLNS_BPEL, "empty");
	QName ND_WAIT = new QName(XMLNS_BPEL, "wait");
	QName ND_PICK = new QName(XMLNS_BPEL, "pick");
	QName ND_FLOW = new QName(XMLNS_BPEL, "flow");
	QName ND_SEQUENCE = new QName(XMLNS_BPEL, "sequence");
	QName ND_SCOPE = new QName(XMLNS_BPEL, "scope");
	QName ND_WHILE = new QName(XMLNS_BPEL, "while");
	QName ND_REPEAT_UNTIL = new QName(XMLNS_BPEL, "repeatUntil");
	QName ND_FOR_EACH = new QName(XMLNS_BPEL, "forEach");
	QName ND_IF = new QName(XMLNS_BPEL, "if");
	QName ND_COMPENSATE = new QName(XMLNS_BPEL, "compensate");
	QName ND_COMPENSATE_SCOPE = new QName(XMLNS_BPEL, "compensateScope");
	QName ND_VALIDATE = new QName(XMLNS_BPEL, "validate");
	QName ND_EXTENSION_ACTIVITY = new QName(XMLNS_BPEL, "extensionActivity");

	QName WSDL_ND_PORT_TYPE = new QName(XMLNS_WSDL, "portType");
	QName WSDL_ND_OPERATION = new QName(XMLNS_WSDL, "operation");
	QName WSDL_ND_MESSAGE = new QName(XMLNS_WSDL, "message");
	QName PLNK_ND_PARTNER_LINK_TYPE = new QName(XMLNS_PLNK, "partnerLinkType");
	QName PLNK_ND_ROLE = new QName(XMLNS_PLNK, "role");
	QName VPROP_ND_PROPERTY = new QName(XMLNS_VPROP, "property");

	QName AT_NAME = new QName("name");
	QName AT_TYPE = new QName("type");
	QName AT_ELEMENT = new QName("element");
	QName AT_VARIABLE = new QName("variable");
	QName AT_INPUT_VARIABLE = new QName("inputVariable");
	QName AT_OUTPUT_VARIABLE = new QName("outputVariable");
	QName AT_PARTNER_LINK = new QName("partnerLink");
	QName AT_PORT_TYPE = new QName("portType");
	QName AT_OPERATION = new QName("operation");
	QName AT_MY_ROLE = new QName("myRole");
	QName AT_LOCATION = new QName("location");
	QName AT_IMPORT_TYPE = new QName("importType");
	QName AT_CREATE_INSTANCE = new QName("createInstance");
}
