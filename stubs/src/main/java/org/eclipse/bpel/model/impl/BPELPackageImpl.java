// Stand-in for the Eclipse BPEL model (not on Maven Central): its package, built at run time from the table below
// (each class with its supertype, the element it is read from, and its features: a = an attribute of the same name,
// r = one child element, m = child elements), after the WSDL extensible element's features and documentation.
package org.eclipse.bpel.model.impl;

import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.attribute;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.reference;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.type;

import java.util.HashMap;
import java.util.Map;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.messageproperties.MessagepropertiesPackage;
import org.eclipse.bpel.model.partnerlinktype.PartnerlinktypePackage;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.wst.wsdl.WSDLPackage;
import org.eclipse.wst.wsdl.util.ExtensibilityElementFactoryRegistry;

public class BPELPackageImpl extends EPackageImpl implements BPELPackage {

	/**
	 * Every a: entry becomes a plain string attribute in this stub, unlike the Eclipse BPEL model,
	 * where features such as a variable's messageType or a receive's partnerLink are references to
	 * the objects they name, and suppressJoinFailure is a Boolean. The stub's own accessors look
	 * those objects up by the stored name instead.
	 */
	private static final String[][] CLASSES = {
			{ "Process", "ExtensibleElement", "process", "a:name", "a:targetNamespace", "m:imports:Import", "r:partnerLinks:PartnerLinks", "r:variables:Variables", "r:correlationSets:CorrelationSets", "r:faultHandlers:FaultHandler", "r:eventHandlers:EventHandler", "r:activity:Activity" },
			{ "Import", "ExtensibleElement", "import", "a:namespace", "a:location", "a:importType" },
			{ "PartnerLinks", "ExtensibleElement", "partnerLinks", "m:children:PartnerLink" },
			{ "PartnerLink", "ExtensibleElement", "partnerLink", "a:name", "a:partnerLinkType", "a:myRole", "a:partnerRole" },
			{ "Variables", "ExtensibleElement", "variables", "m:children:Variable" },
			{ "Variable", "ExtensibleElement", "variable", "a:name", "a:messageType", "a:type", "a:element", "r:from:From" },
			{ "From", "ExtensibleElement", "from" },
			{ "Correlations", "ExtensibleElement", "correlations", "m:children:Correlation" },
			{ "Correlation", "ExtensibleElement", "correlation", "a:set", "a:initiate", "a:pattern" },
			{ "Expression", "ExtensibleElement", "startCounterValue", "a:expressionLanguage" },
			{ "Condition", "Expression", "condition" },
			{ "CorrelationSets", "ExtensibleElement", "correlationSets", "m:children:CorrelationSet" },
			{ "CorrelationSet", "ExtensibleElement", "correlationSet", "a:name", "a:properties" },
			{ "Activity", "ExtensibleElement", null, "a:name", "a:suppressJoinFailure", "r:targets:Targets", "r:sources:Sources" },
			{ "Targets", "ExtensibleElement", "targets", "m:children:Target" },
			{ "Target", "ExtensibleElement", "target", "a:linkName" },
			{ "Sources", "ExtensibleElement", "sources", "m:children:Source" },
			{ "Source", "ExtensibleElement", "source", "a:linkName", "r:transitionCondition:Condition" },
			{ "Links", "ExtensibleElement", "links", "m:children:Link" },
			{ "Link", "ExtensibleElement", "link", "a:name" },
			{ "Flow", "Activity", "flow", "r:links:Links", "m:activities:Activity" },
			{ "Sequence", "Activity", "sequence", "m:activities:Activity" },
			{ "Scope", "Activity", "scope", "a:isolated", "r:variables:Variables", "r:correlationSets:CorrelationSets", "r:faultHandlers:FaultHandler", "r:eventHandlers:EventHandler", "r:compensationHandler:CompensationHandler", "r:activity:Activity" },
			{ "ExtensionActivity", "Activity", "extensionActivity" },
			{ "Empty", "Activity", "empty" },
			{ "Exit", "Activity", "exit" },
			{ "Throw", "Activity", "throw", "a:faultName", "a:faultVariable" },
			{ "Rethrow", "Activity", "rethrow" },
			{ "Receive", "Activity", "receive", "a:partnerLink", "a:portType", "a:operation", "a:variable", "a:createInstance", "r:correlations:Correlations" },
			{ "Reply", "Activity", "reply", "a:partnerLink", "a:portType", "a:operation", "a:variable", "a:faultName", "r:correlations:Correlations" },
			{ "Invoke", "Activity", "invoke", "a:partnerLink", "a:portType", "a:operation", "a:inputVariable", "a:outputVariable", "r:correlations:Correlations" },
			{ "Assign", "Activity", "assign", "m:copy:Copy" },
			{ "Copy", "ExtensibleElement", "copy", "r:from:From" },
			{ "Pick", "Activity", "pick", "a:createInstance", "m:messages:OnMessage", "m:alarm:OnAlarm" },
			{ "OnMessage", "ExtensibleElement", "onMessage", "a:partnerLink", "a:portType", "a:operation", "a:variable", "r:correlations:Correlations", "r:activity:Activity" },
			{ "OnAlarm", "ExtensibleElement", "onAlarm", "r:activity:Activity" },
			{ "OnEvent", "ExtensibleElement", "onEvent", "a:partnerLink", "a:operation", "a:variable", "r:correlations:Correlations", "r:activity:Activity" },
			{ "EventHandler", "ExtensibleElement", "eventHandlers", "m:events:OnEvent", "m:alarm:OnAlarm" },
			{ "FaultHandler", "ExtensibleElement", "faultHandlers", "m:catch:Catch", "r:catchAll:CatchAll" },
			{ "Catch", "ExtensibleElement", "catch", "a:faultName", "a:faultVariable", "a:faultMessageType", "a:faultElement", "r:activity:Activity" },
			{ "CatchAll", "ExtensibleElement", "catchAll", "r:activity:Activity" },
			{ "CompensationHandler", "ExtensibleElement", "compensationHandler", "r:activity:Activity" },
			{ "While", "Activity", "while", "r:condition:Condition", "r:activity:Activity" },
			{ "RepeatUntil", "Activity", "repeatUntil", "r:condition:Condition", "r:activity:Activity" },
			{ "ForEach", "Activity", "forEach", "a:counterName", "a:parallel", "r:startCounterValue:Expression", "r:finalCounterValue:Expression", "r:activity:Activity" },
			{ "If", "Activity", "if", "r:condition:Condition", "r:activity:Activity", "m:elseIf:ElseIf", "r:else:Else" },
			{ "ElseIf", "ExtensibleElement", "elseif", "r:condition:Condition", "r:activity:Activity" },
			{ "Else", "ExtensibleElement", "else", "r:activity:Activity" },
			{ "Documentation", "ExtensibleElement", "documentation", "a:value" },
	};

	/**
	 * The lookup of a class by element name has no counterpart in the Eclipse BPEL package.
	 */
	private final Map<String, EClass> byElement = new HashMap<>();

	private BPELPackageImpl() {
		super(eNS_URI, new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				switch (eClass.getName()) {
				case "Process": return new ProcessImpl();
				case "Import": return new ImportImpl();
				case "PartnerLinks": return new PartnerLinksImpl();
				case "PartnerLink": return new PartnerLinkImpl();
				case "Variables": return new VariablesImpl();
				case "Variable": return new VariableImpl();
				case "CorrelationSets": return new CorrelationSetsImpl();
				case "CorrelationSet": return new CorrelationSetImpl();
				case "Targets": return new TargetsImpl();
				case "Target": return new TargetImpl();
				case "Sources": return new SourcesImpl();
				case "Source": return new SourceImpl();
				case "Links": return new LinksImpl();
				case "Link": return new LinkImpl();
				case "Flow": return new FlowImpl();
				case "Sequence": return new SequenceImpl();
				case "Scope": return new ScopeImpl();
				case "ExtensionActivity": return new ExtensionActivityImpl();
				case "Empty": return new EmptyImpl();
				case "Exit": return new ExitImpl();
				case "Throw": return new ThrowImpl();
				case "Rethrow": return new RethrowImpl();
				case "Receive": return new ReceiveImpl();
				case "Reply": return new ReplyImpl();
				case "Invoke": return new InvokeImpl();
				case "Assign": return new AssignImpl();
				case "Copy": return new CopyImpl();
				case "Pick": return new PickImpl();
				case "OnMessage": return new OnMessageImpl();
				case "OnAlarm": return new OnAlarmImpl();
				case "OnEvent": return new OnEventImpl();
				case "EventHandler": return new EventHandlerImpl();
				case "FaultHandler": return new FaultHandlerImpl();
				case "Catch": return new CatchImpl();
				case "CatchAll": return new CatchAllImpl();
				case "CompensationHandler": return new CompensationHandlerImpl();
				case "While": return new WhileImpl();
				case "RepeatUntil": return new RepeatUntilImpl();
				case "ForEach": return new ForEachImpl();
				case "If": return new IfImpl();
				case "ElseIf": return new ElseIfImpl();
				case "Else": return new ElseImpl();
				case "Documentation": return new DocumentationImpl();
				case "From": return new FromImpl();
				case "Correlations": return new CorrelationsImpl();
				case "Correlation": return new CorrelationImpl();
				case "Expression": return new ExpressionImpl();
				case "Condition": return new ConditionImpl();
				default: throw new IllegalArgumentException("The class '" + eClass.getName() + "' is not a valid classifier");
				}
			}
		});
	}

	public static BPELPackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof BPELPackage) {
			return (BPELPackage) registered;
		}
		BPELPackageImpl p = new BPELPackageImpl();
		p.setName("bpel");
		p.setNsPrefix("bpws");
		p.setNsURI(eNS_URI);
		EClass base = type(p, "ExtensibleElement", ExtensibleElement.class, true, WSDLPackage.eINSTANCE.getExtensibleElement());
		// Documentation is an untyped Java-object attribute in this stub, while the Eclipse BPEL
		// model holds it as a Documentation child object.
		attribute(base, "documentation", EcorePackage.Literals.EJAVA_OBJECT);
		// Classes and their features get their identifiers in table order as they are built here,
		// so these need not match the class and feature ID constants that the Eclipse BPEL package
		// fixes in its generated code.
		for (String[] c : CLASSES) {
			try {
				EClass e = type(p, c[0], Class.forName("org.eclipse.bpel.model." + c[0]), c[2] == null);
				if (c[2] != null) {
					p.byElement.put(c[2], e);
				}
			} catch (ClassNotFoundException ex) {
				throw new IllegalStateException(ex);
			}
		}
		for (String[] c : CLASSES) {
			EClass e = p.eClass(c[0]);
			e.getESuperTypes().add(p.eClass(c[1]));
			for (int i = 3; i < c.length; i++) {
				String[] f = c[i].split(":");
				if (f[0].equals("a")) {
					attribute(e, f[1], EcorePackage.Literals.ESTRING);
				} else {
					reference(e, f[1], p.eClass(f[2]), f[0].equals("m") ? -1 : 1);
				}
			}
		}
		// An expression's body as the migrator sets it (read ones keep it as their element's text).
		attribute(p.eClass("Expression"), "body", EcorePackage.Literals.EJAVA_OBJECT);
		// An expression is also read from a for-each's final counter value.
		p.byElement.put("finalCounterValue", p.eClass("Expression"));
		p.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		// The BPEL plug-in's own WSDL extensions: message properties and partner link types.
		ExtensibilityElementFactoryRegistry.register(MessagepropertiesPackage.VARPROP_NS, MessagepropertiesPackage.eINSTANCE.getEFactoryInstance());
		ExtensibilityElementFactoryRegistry.register(PartnerlinktypePackage.PLNKTYPE_NS, PartnerlinktypePackage.eINSTANCE.getEFactoryInstance());
		return p;
	}

	/** The class of that name. */
	public EClass eClass(String name) {
		return (EClass) getEClassifier(name);
	}

	/** The class that a BPEL element of that local name is read into, or null. */
	public EClass classOfElement(String localName) {
		return byElement.get(localName);
	}

	@Override public EClass getExtensibleElement() { return eClass("ExtensibleElement"); }
	@Override public EClass getProcess() { return eClass("Process"); }
	@Override public EClass getImport() { return eClass("Import"); }
	@Override public EClass getPartnerLinks() { return eClass("PartnerLinks"); }
	@Override public EClass getPartnerLink() { return eClass("PartnerLink"); }
	@Override public EClass getVariables() { return eClass("Variables"); }
	@Override public EClass getVariable() { return eClass("Variable"); }
	@Override public EClass getCorrelationSets() { return eClass("CorrelationSets"); }
	@Override public EClass getCorrelationSet() { return eClass("CorrelationSet"); }
	@Override public EClass getActivity() { return eClass("Activity"); }
	@Override public EClass getTargets() { return eClass("Targets"); }
	@Override public EClass getTarget() { return eClass("Target"); }
	@Override public EClass getSources() { return eClass("Sources"); }
	@Override public EClass getSource() { return eClass("Source"); }
	@Override public EClass getLinks() { return eClass("Links"); }
	@Override public EClass getLink() { return eClass("Link"); }
	@Override public EClass getFlow() { return eClass("Flow"); }
	@Override public EClass getSequence() { return eClass("Sequence"); }
	@Override public EClass getScope() { return eClass("Scope"); }
	@Override public EClass getExtensionActivity() { return eClass("ExtensionActivity"); }
	@Override public EClass getEmpty() { return eClass("Empty"); }
	@Override public EClass getExit() { return eClass("Exit"); }
	@Override public EClass getThrow() { return eClass("Throw"); }
	@Override public EClass getRethrow() { return eClass("Rethrow"); }
	@Override public EClass getReceive() { return eClass("Receive"); }
	@Override public EClass getReply() { return eClass("Reply"); }
	@Override public EClass getInvoke() { return eClass("Invoke"); }
	@Override public EClass getAssign() { return eClass("Assign"); }
	@Override public EClass getPick() { return eClass("Pick"); }
	@Override public EClass getOnMessage() { return eClass("OnMessage"); }
	@Override public EClass getOnAlarm() { return eClass("OnAlarm"); }
	@Override public EClass getOnEvent() { return eClass("OnEvent"); }
	@Override public EClass getEventHandler() { return eClass("EventHandler"); }
	@Override public EClass getFaultHandler() { return eClass("FaultHandler"); }
	@Override public EClass getCatch() { return eClass("Catch"); }
	@Override public EClass getCatchAll() { return eClass("CatchAll"); }
	@Override public EClass getCompensationHandler() { return eClass("CompensationHandler"); }
	@Override public EClass getWhile() { return eClass("While"); }
	@Override public EClass getRepeatUntil() { return eClass("RepeatUntil"); }
	@Override public EClass getForEach() { return eClass("ForEach"); }
	@Override public EClass getIf() { return eClass("If"); }
}
