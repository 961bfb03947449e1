// Stand-in for the designer's process builder: makes process properties (BPEL variables with
// what a property adds: its type, initial value, privacy, hot update and module property link).
// They are written to the variable's element of the process file when it has one (sca-bpel:property,
// privateProperty, hotUpdate, tibex:propertySource), and kept beside the variable as well.
package com.tibco.bw.core.design.resource.builder;

import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Process;
import org.eclipse.bpel.model.Variable;

public class BWProcessBuilder {

	public static final BWProcessBuilder INSTANCE = new BWProcessBuilder();

	static final String SCA_BPEL = "http://docs.oasis-open.org/ns/opencsa/sca-bpel/200801";

	/** What each process property adds to its variable, by name: type, value, private, hotUpdate, moduleProperty. */
	static final Map<Variable, Map<String, String>> PROPERTIES = new WeakHashMap<>();

	/** A new property of that name, not yet held by the process (the caller adds it to the variables). */
	public Variable createProperty(Process process, String name) {
		Variable variable = (Variable) BPELPackage.eINSTANCE.getEFactoryInstance().create(BPELPackage.eINSTANCE.getVariable());
		variable.eSet(variable.eClass().getEStructuralFeature("name"), name);
		org.w3c.dom.Element variables = process.getVariables() == null ? null : process.getVariables().getElement();
		if (variables != null) {
			// The property's element, in the process file's variables, takes what is set on the property.
			org.w3c.dom.Element element = variables.getOwnerDocument().createElementNS(BPELPackage.eNS_URI, prefixed(variables, "variable"));
			element.setAttribute("name", name);
			variables.appendChild(element);
			variable.setElement(element);
		}
		PROPERTIES.put(variable, new HashMap<>());
		variable.setExtensionAttribute(new javax.xml.namespace.QName(SCA_BPEL, "property", "sca-bpel"), "yes");
		return variable;
	}

	private void set(Variable variable, String key, String value) {
		PROPERTIES.computeIfAbsent(variable, v -> new HashMap<>()).put(key, value);
	}

	public void setPropertyPrivate(Variable variable, boolean isPrivate) {
		set(variable, "private", String.valueOf(isPrivate));
		variable.setExtensionAttribute(new javax.xml.namespace.QName(SCA_BPEL, "privateProperty", "sca-bpel"), String.valueOf(isPrivate));
	}

	/** Marks a variable that the older process declared as a public parameter of a mapping. */
	public void setVariableBW5Public(Variable variable, boolean bw5Public) {
		variable.setExtensionAttribute(new javax.xml.namespace.QName(com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI,
				"bw5Public", "tibex"), String.valueOf(bw5Public));
	}

	public void setPropertyHotUpdate(Variable variable, boolean hotUpdate) {
		set(variable, "hotUpdate", String.valueOf(hotUpdate));
		variable.setExtensionAttribute(new javax.xml.namespace.QName(SCA_BPEL, "hotUpdate", "sca-bpel"), String.valueOf(hotUpdate));
	}

	/** The property's type: a QName's string form, or a local name; list says whether it holds many values. */
	public void setPropertyType(Variable variable, String type, boolean list) {
		set(variable, "type", type);
		set(variable, "list", String.valueOf(list));
	}

	/** The property's value; in the process file, the variable's from-literal. */
	public void setPropertyInitialization(Variable variable, String value) {
		set(variable, "value", value);
		org.w3c.dom.Element element = variable.getElement();
		org.w3c.dom.Element from;
		if (element != null) {
			for (org.w3c.dom.Node n = element.getFirstChild(); n != null; n = n.getNextSibling()) {
				if ("from".equals(n.getLocalName())) {
					element.removeChild(n);
					break;
				}
			}
			from = element.getOwnerDocument().createElementNS(BPELPackage.eNS_URI, prefixed(element, "from"));
			org.w3c.dom.Element literal = element.getOwnerDocument().createElementNS(BPELPackage.eNS_URI, prefixed(element, "literal"));
			literal.setTextContent(value);
			from.appendChild(literal);
			element.appendChild(from);
		} else {
			// a property of a process held in memory: its <from> stands in a document of its own
			try {
				org.w3c.dom.Document document = javax.xml.parsers.DocumentBuilderFactory.newDefaultNSInstance().newDocumentBuilder().newDocument();
				from = document.createElementNS(BPELPackage.eNS_URI, "from");
				from.appendChild(document.createElementNS(BPELPackage.eNS_URI, "literal")).setTextContent(value);
			} catch (javax.xml.parsers.ParserConfigurationException e) {
				throw new IllegalStateException(e);
			}
		}
		// the variable's initial value (its from) holds the literal
		org.eclipse.bpel.model.From initial = (org.eclipse.bpel.model.From) BPELPackage.eINSTANCE.getEFactoryInstance()
				.create((org.eclipse.emf.ecore.EClass) BPELPackage.eINSTANCE.getEClassifier("From"));
		initial.setElement(from);
		variable.eSet(variable.eClass().getEStructuralFeature("from"), initial);
	}

	/** Links the property to the module property of that name, which gives its value. */
	public void setPropertyMCP(Variable variable, String moduleProperty) {
		set(variable, "moduleProperty", moduleProperty);
		variable.setExtensionAttribute(new javax.xml.namespace.QName(
				com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI, "propertySource", "tibex"), moduleProperty);
		set(variable, "value", moduleProperty);
	}

	/**
	 * Sets the XSLT of the activity's input mapping (its tibex:inputBinding's expression) in the process file, or, for a palette
	 * activity in no process file (built in memory, as the migrator builds it), in its model, which the process file is written from.
	 */
	public void setInputDataBinding(org.eclipse.bpel.model.Activity activity, String xslt, String designXslt) {
		org.w3c.dom.Element binding = BWProcessHelper.inputBinding(activity, true);
		if (binding == null && activity instanceof com.tibco.bx.bpelExtension.extensions.ActivityExtension) {
			com.tibco.bx.bpelExtension.extensions.ActivityExtension extension = (com.tibco.bx.bpelExtension.extensions.ActivityExtension) activity;
			if (extension.getInputBindings() == null) {
				extension.setInputBindings(com.tibco.bx.bpelExtension.extensions.ExtensionsFactory.eINSTANCE.createInputBindings());
			}
			com.tibco.bx.bpelExtension.extensions.Expression model = (com.tibco.bx.bpelExtension.extensions.Expression) org.eclipse.emf.ecore.util.EcoreUtil
					.create((org.eclipse.emf.ecore.EClass) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEClassifier("InputBinding"));
			model.setLanguage("urn:oasis:names:tc:wsbpel:2.0:sublang:xslt1.0");
			model.setText(xslt);
			extension.getInputBindings().getInputBinding().clear();
			extension.getInputBindings().getInputBinding().add(model);
			return;
		}
		if (binding == null) {
			throw new IllegalArgumentException("the activity " + activity.getName() + " is in no process file");
		}
		binding.setAttribute("expression", xslt);
	}

	/**
	 * Sets the activity's input mapping as one binding a message part: the first binding holds the design
	 * XSLT, and each part's XSLT follows in its own binding, in the order of the parts.
	 */
	public void setInputDataBinding(org.eclipse.bpel.model.Activity activity, String xslt, String[] xslForEachPart) {
		org.w3c.dom.Element binding = BWProcessHelper.inputBinding(activity, true);
		if (binding == null) {
			throw new IllegalArgumentException("the activity " + activity.getName() + " is in no process file");
		}
		binding.setAttribute("expression", xslt);
		org.w3c.dom.Node bindings = binding.getParentNode();
		for (String part : xslForEachPart) {
			org.w3c.dom.Element partBinding = (org.w3c.dom.Element) binding.cloneNode(false);
			partBinding.setAttribute("expression", part);
			bindings.appendChild(partBinding);
		}
	}

	/** Keeps the design-time form of the element's condition in its tibex:DesignExpression child. */
	public void setDesignExpression(org.eclipse.bpel.model.ExtensibleElement element, String expression,
			String expressionLanguage) {
		org.w3c.dom.Element owner = element.getElement();
		if (owner == null) {
			return;
		}
		String ns = com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI;
		org.w3c.dom.NodeList list = owner.getElementsByTagNameNS(ns, "DesignExpression");
		org.w3c.dom.Element design = list.getLength() > 0 ? (org.w3c.dom.Element) list.item(0)
				: (org.w3c.dom.Element) owner.appendChild(owner.getOwnerDocument().createElementNS(ns, "tibex:DesignExpression"));
		design.setAttribute("expressionLanguage", expressionLanguage);
		design.setTextContent(expression);
	}

	/** Sets the body and language of the element's design-time expression of that name (such as a loop's counter value). */
	public void setDesignExpression(org.eclipse.bpel.model.ExtensibleElement element, String name, String expression,
			String expressionLanguage) {
		for (Object o : element.getEExtensibilityElements()) {
			if (o instanceof com.tibco.bx.bpelExtension.extensions.DesignExpression
					&& java.util.Objects.equals(name, ((com.tibco.bx.bpelExtension.extensions.DesignExpression) o).getName())) {
				com.tibco.bx.bpelExtension.extensions.DesignExpression design = (com.tibco.bx.bpelExtension.extensions.DesignExpression) o;
				org.eclipse.bpel.model.Expression body = design.getExpression();
				if (body == null) {
					body = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createExpression();
					design.setExpression(body);
				}
				body.setBody(expression);
				body.setExpressionLanguage(expressionLanguage);
				return;
			}
		}
	}

	/** Sets the loop's final counter value (run-time form), its design-time form kept as its design expression of that name. */
	public void setFinalCounterValue(org.eclipse.bpel.model.ForEach forEach, String expression, String designExpression) {
		org.eclipse.bpel.model.Expression value = forEach.getFinalCounterValue();
		if (value == null) {
			value = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createExpression();
			forEach.eSet(forEach.eClass().getEStructuralFeature("finalCounterValue"), value);
		}
		value.setBody(expression);
		setDesignExpression(forEach, "finalCounterValue", designExpression, "urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0");
	}

	/** Puts the (changed) schema back among the process's inline types: in its place, at that index, or (index -1) last. */
	@SuppressWarnings("unchecked")
	public void updateInlineSchema(com.tibco.bx.bpelExtension.extensions.Types types, org.eclipse.xsd.XSDSchema schema, int index) {
		int at = types.getSchemas().indexOf(schema);
		if (at >= 0) {
			types.getSchemas().set(at, schema);
		} else if (index >= 0 && index < types.getSchemas().size()) {
			types.getSchemas().add(index, schema);
		} else {
			types.getSchemas().add(schema);
		}
		if (schema.getElement() != null) {
			schema.updateElement();
		}
	}

	/** The start event's output variable, made anew in the process that holds the container. */
	public Variable createStartOutputVariable(org.eclipse.emf.ecore.EObject container,
			com.tibco.bx.bpelExtension.extensions.ReceiveEvent receiveEvent, boolean replace) {
		Process process = com.tibco.bw.design.util.ModelHelper.INSTANCE.getProcess(container);
		if (process == null) {
			return null;
		}
		if (replace && receiveEvent.getVariable() != null) {
			deleteVariable(receiveEvent.getVariable());
		}
		Variable variable = createVariable(process, receiveEvent.getName(), false);
		receiveEvent.setVariable(variable);
		return variable;
	}

	/**
	 * Makes the extension activity (already in its flow) the palette activity of that type with that
	 * configuration (of that class): its tibex:config holds the BWActivity, as the process file does,
	 * and its element, added to the flow's element, keeps the configuration in step as it changes.
	 */
	public org.eclipse.emf.ecore.EObject createBxActivity(String name, org.eclipse.emf.ecore.EClass type, String activityTypeId,
			com.tibco.bx.bpelExtension.extensions.ActivityExtension activity, org.eclipse.emf.ecore.EObject config) {
		com.tibco.bw.core.model.bwext.BWActivity bwActivity = com.tibco.bw.core.model.bwext.BwextFactory.eINSTANCE.createBWActivity();
		bwActivity.setActivityTypeID(activityTypeId);
		bwActivity.setActivityConfig(configuration(type, config));
		activity.getConfig().add(bwActivity);
		activity.setName(name);
		// the variable of its output, and of its input when its type's signature has one, named as the designer names
		// them (createOutputVariable, createInputVariable)
		com.tibco.bw.core.design.registry.signature.BWActivitySignatureExtension signature =
				com.tibco.bw.core.design.registry.signature.BWActivitySignatureRegistry.INSTANCE.getExtension(activityTypeId);
		if (signature != null && signature.getActivitySignature().hasInput(bwActivity.getActivityConfig())) {
			activity.setInputVariable(name + "-input");
		}
		activity.setOutputVariable(name);
		addElement(activity, "activityExtension", "config", name, bwActivity);
		return activity;
	}

	/** A process starter of that type with that configuration, added to the flow (and to its element). */
	public org.eclipse.emf.ecore.EObject createBxEventSource(org.eclipse.bpel.model.Flow flow, String eventSourceId, String name,
			org.eclipse.emf.ecore.EObject config) {
		com.tibco.bx.bpelExtension.extensions.ExtensionsPackage ext = com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE;
		org.eclipse.emf.ecore.EObject starter = ext.getEFactoryInstance().create(ext.getReceiveEvent());
		com.tibco.bw.core.model.bwext.BWEventSource source = com.tibco.bw.core.model.bwext.BwextFactory.eINSTANCE.createBWEventSource();
		source.setEventSourceID(eventSourceId);
		source.setEventSourceConfig(configuration(config.eClass(), config));
		starter.eSet(starter.eClass().getEStructuralFeature("eventSource"), source);
		((org.eclipse.bpel.model.Activity) starter).setName(name);
		flow.getActivities().add((org.eclipse.bpel.model.Activity) starter);
		// its output, the process variable of its name
		createBxEventSourceOutput((com.tibco.bx.bpelExtension.extensions.ReceiveEvent) starter);
		addElement((org.eclipse.bpel.model.Activity) starter, "receiveEvent", "eventSource", name, source);
		return starter;
	}

	private static com.tibco.bw.model.activityconfig.Configuration configuration(org.eclipse.emf.ecore.EClass type, org.eclipse.emf.ecore.EObject config) {
		com.tibco.bw.model.activityconfig.ActivityConfigFactory factory = com.tibco.bw.model.activityconfig.ActivityConfigFactory.eINSTANCE;
		com.tibco.bw.model.activityconfig.EMFProperty property = factory.createEMFProperty();
		property.setName("config");
		property.setType(type);
		property.setValue(config);
		com.tibco.bw.model.activityconfig.Configuration configuration = factory.createConfiguration();
		configuration.getProperties().add(property);
		return configuration;
	}

	/**
	 * The activity's element: bpws:extensionActivity around tibex:KIND named so, whose MODEL child
	 * holds the model as XMI, written again whenever the model changes. Nothing is written for a
	 * flow that is in no process file.
	 */
	private static void addElement(org.eclipse.bpel.model.Activity activity, String kind, String modelElement, String name,
			final org.eclipse.emf.ecore.EObject model) {
		org.eclipse.emf.ecore.EObject flow = activity.eContainer();
		org.w3c.dom.Element flowElement = flow instanceof org.eclipse.bpel.model.Flow ? ((org.eclipse.bpel.model.Flow) flow).getElement() : null;
		if (flowElement == null) {
			return;
		}
		org.w3c.dom.Document document = flowElement.getOwnerDocument();
		String tibex = com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI;
		org.w3c.dom.Element element = document.createElementNS(BPELPackage.eNS_URI, prefixed(flowElement, "extensionActivity"));
		org.w3c.dom.Element activityElement = document.createElementNS(tibex, "tibex:" + kind);
		activityElement.setAttribute("name", name);
		if ("receiveEvent".equals(kind)) {
			// A process starter creates the process instance.
			activityElement.setAttribute("createInstance", "yes");
		}
		final org.w3c.dom.Element holder = document.createElementNS(tibex, "tibex:" + modelElement);
		activityElement.appendChild(holder);
		element.appendChild(activityElement);
		flowElement.appendChild(element);
		activity.setElement(element);
		writeModel(holder, model);
		model.eAdapters().add(new org.eclipse.emf.ecore.util.EContentAdapter() {
			@Override
			public void notifyChanged(org.eclipse.emf.common.notify.Notification notification) {
				super.notifyChanged(notification);
				if (!notification.isTouch()) {
					writeModel(holder, model);
				}
			}
		});
	}

	/** Puts the extension attribute tibex:KEY with the value on the element's element in the process file, when it has one. */
	protected void addExtensionAttribute(org.eclipse.bpel.model.ExtensibleElement element, String key, String value) {
		if (element.getElement() != null) {
			element.getElement().setAttributeNS(com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI, "tibex:" + key, value);
		}
	}

	private static String prefixed(org.w3c.dom.Element element, String localName) {
		return element.getPrefix() == null ? localName : element.getPrefix() + ":" + localName;
	}

	/** Puts the model, as XMI (a copy of it, so that it stays where it is), in the holder element. */
	private static void writeModel(org.w3c.dom.Element holder, org.eclipse.emf.ecore.EObject model) {
		org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl resource = new org.eclipse.emf.ecore.xmi.impl.XMIResourceImpl(
				org.eclipse.emf.common.util.URI.createURI("model.xmi"));
		resource.getContents().add(org.eclipse.emf.ecore.util.EcoreUtil.copy(model));
		org.w3c.dom.Document written = resource.save(null, java.util.Collections.emptyMap(), null);
		while (holder.getFirstChild() != null) {
			holder.removeChild(holder.getFirstChild());
		}
		holder.appendChild(holder.getOwnerDocument().importNode(written.getDocumentElement(), true));
	}

	/** A partner link of the process for the role (its own role, or its partner's), named after the role's port type. */
	public org.eclipse.bpel.model.PartnerLink createPartnerLink(Process process, org.eclipse.bpel.model.partnerlinktype.Role role, boolean myRole) {
		org.eclipse.bpel.model.PartnerLink link = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createPartnerLink();
		link.setName(role != null && role.getPortType() != null ? role.getPortType().getQName().getLocalPart() : "partnerLink");
		if (myRole) {
			link.setMyRole(role);
		} else {
			link.setPartnerRole(role);
		}
		if (process.getPartnerLinks() == null) {
			process.eSet(process.eClass().getEStructuralFeature("partnerLinks"), org.eclipse.bpel.model.BPELFactory.eINSTANCE.createPartnerLinks());
		}
		process.getPartnerLinks().getChildren().add(link);
		return link;
	}

	/** The process's constructor: a pick that starts it, with a message branch for each of the port type's operations. */
	public org.eclipse.bpel.model.Pick createConstructor(Process process, org.eclipse.wst.wsdl.PortType portType,
			org.eclipse.bpel.model.PartnerLink partnerLink, boolean createInstance) {
		org.eclipse.bpel.model.Pick pick = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createPick();
		for (org.eclipse.wst.wsdl.Operation operation : portType.getEOperations()) {
			createOnMessageWithOperation(portType, partnerLink, null, pick, operation, createInstance);
		}
		return pick;
	}

	public org.eclipse.bpel.model.OnMessage createOnMessageWithOperation(org.eclipse.wst.wsdl.PortType portType,
			org.eclipse.bpel.model.PartnerLink partnerLink, Variable variable, org.eclipse.bpel.model.Pick pick,
			org.eclipse.wst.wsdl.Operation operation, boolean createInstance) {
		org.eclipse.bpel.model.OnMessage onMessage = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createOnMessage();
		onMessage.setPartnerLink(partnerLink);
		onMessage.setOperation(operation);
		if (variable != null) {
			onMessage.setVariable(variable);
		}
		// the branch's flow, ending in an empty activity that the activities added go before
		org.eclipse.bpel.model.Flow flow = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createFlow();
		flow.getActivities().add(createEmptyActivity(true));
		onMessage.setActivity(flow);
		pick.getMessages().add(onMessage);
		return onMessage;
	}

	/** The link leaves its source when the XPath expression holds; the condition is the same test as shown to the user. */
	public org.eclipse.bpel.model.Condition setLinkCondition(org.eclipse.bpel.model.Source source, String expression, String condition) {
		org.eclipse.bpel.model.Condition transition = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createCondition();
		transition.setBody(expression);
		source.setTransitionCondition(transition);
		return transition;
	}

	/** The kind of the link (SUCCESS, SUCCESSWITHCONDITION, ...), as its tibex:linkType. */
	public void setLinkType(org.eclipse.bpel.model.Link link, String type) {
		setTibexAttribute(link, "tibex:linkType", type);
	}

	/** An attribute of the tibex namespace on the element (a prefixed name), in its element of the process file when it has one. */
	public void setTibexAttribute(org.eclipse.bpel.model.ExtensibleElement link, String name, String value) {
		String ns = com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI;
		link.setExtensionAttribute(new javax.xml.namespace.QName(ns, name.substring(name.indexOf(':') + 1), "tibex"), value);
		if (link.getElement() != null) {
			link.getElement().setAttributeNS(ns, name, value);
		}
	}

	/** A new empty activity (the flag is the designer's, and changes nothing in what is made here). */
	public org.eclipse.bpel.model.Empty createEmptyActivity(boolean flag) {
		return org.eclipse.bpel.model.BPELFactory.eINSTANCE.createEmpty();
	}

	/** A new rethrow activity (the flag is the designer's, and changes nothing in what is made here). */
	public org.eclipse.bpel.model.Rethrow createEmptyRethrow(boolean flag) {
		return org.eclipse.bpel.model.BPELFactory.eINSTANCE.createRethrow();
	}

	/** Marks the process public: the designer keeps that in its process info, which a new process has none of here. */
	public void setPublic(Process process) {
	}

	/** Gives the process its scope, which holds the flow of its activities. */
	public org.eclipse.bpel.model.Scope createScope(Process process) {
		org.eclipse.bpel.model.Scope scope = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createScope();
		scope.setName("scope");
		scope.setActivity(org.eclipse.bpel.model.BPELFactory.eINSTANCE.createFlow());
		process.setActivity(scope);
		return scope;
	}

	/** Names the process package.name, in the namespace of that name. */
	public void setProcessName(Process process, String packageName, String name) {
		process.setName(packageName + "." + name);
		process.setTargetNamespace("http://xmlns.example.com/" + name);
	}

	/**
	 * Renames a process variable (an activity's input or output variable when its activity is renamed); the activities
	 * built here declare no variables in the process, so an activity's may be none.
	 */
	public void setVariableName(Variable variable, String name) {
		if (variable != null) {
			variable.setName(name);
		}
	}

	/** Takes the variable out of the process, with its element in the process file. */
	public void deleteVariable(Variable variable) {
		if (variable.getElement() != null && variable.getElement().getParentNode() != null) {
			variable.getElement().getParentNode().removeChild(variable.getElement());
		}
		org.eclipse.emf.ecore.util.EcoreUtil.remove(variable);
	}

	/** Marks the process's inline schemas for the designer's schema cache to rebuild: no such cache is here. */
	public void setDirtySchemas(Process process) {
	}

	/** A new process without name or activities, declaring the engine's extension namespace; the modifier ("IT" for an
	 * integration process) is the designer's. */
	public Process createEmptyProcess(String modifier) {
		Process process = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createProcess();
		process.setVariables(org.eclipse.bpel.model.BPELFactory.eINSTANCE.createVariables());
		org.eclipse.bpel.model.util.BPELUtils.setNamespacePrefix(process, com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI, "tibex");
		// A new process carries its process information, which the builders set.
		process.getEExtensibilityElements().add((org.eclipse.wst.wsdl.ExtensibilityElement) com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getEFactoryInstance()
				.create(com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE.getProcessInfo()));
		return process;
	}

	/** A new reply activity (the flag is the designer's, and changes nothing in what is made here). */
	public org.eclipse.bpel.model.Reply createEmptyReply(boolean flag) {
		return org.eclipse.bpel.model.BPELFactory.eINSTANCE.createReply();
	}

	/** A new variable of that name in the process's variables. */
	public Variable createVariable(Process process, String name, boolean flag) {
		if (process.getVariables() == null) {
			process.setVariables(org.eclipse.bpel.model.BPELFactory.eINSTANCE.createVariables());
		}
		return addVariable(process.getVariables(), name);
	}

	/** A new variable of that name in the scope's variables. */
	public Variable createVariable(org.eclipse.bpel.model.Scope scope, String name, boolean flag) {
		if (scope.getVariables() == null) {
			scope.setVariables(org.eclipse.bpel.model.BPELFactory.eINSTANCE.createVariables());
		}
		return addVariable(scope.getVariables(), name);
	}

	/** A new variable of that name in the process or scope. */
	public Variable createVariable(org.eclipse.bpel.model.ExtensibleElement owner, String name) {
		return owner instanceof org.eclipse.bpel.model.Scope ? createVariable((org.eclipse.bpel.model.Scope) owner, name, false)
				: createVariable((Process) owner, name, false);
	}

	private static Variable addVariable(org.eclipse.bpel.model.Variables variables, String name) {
		Variable variable = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createVariable();
		variable.setName(name);
		variables.getChildren().add(variable);
		return variable;
	}

	/** As the three-argument form; the other flags are the designer's, and change nothing in what is made here. */
	public org.eclipse.bpel.model.PartnerLink createPartnerLink(Process process, org.eclipse.bpel.model.partnerlinktype.Role role,
			boolean myRole, boolean flag1, boolean flag2, boolean flag3, boolean flag4) {
		return createPartnerLink(process, role, myRole);
	}

	private static final String TIBEX = com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI;

	/** The label shown on the link (its tibex:label). */
	public void setLinkLabel(org.eclipse.bpel.model.Link link, String label) {
		setTibexAttribute(link, "tibex:label", label);
	}

	/** Marks a loop group's scope as the level at which its index variable is made. */
	public void setIndexScopeLevel(org.eclipse.bpel.model.Scope scope, String value) {
		setTibexAttribute(scope, "tibex:indexScopeLevel", value);
	}

	/** Keeps the name that a loop's index had before it was made unique in the process. */
	public void setIndexScopeOriginalName(org.eclipse.bpel.model.Scope scope, String name) {
		setTibexAttribute(scope, "tibex:indexScopeOriginalName", name);
	}

	/** The coercions of a link's condition, as a tibex attribute of its source. */
	public void setCoercion(org.eclipse.bpel.model.Source source, String name, String value) {
		setTibexAttribute(source, name, value);
	}

	/** Takes the reference wire (the designer's binding of a partner link to a component reference) off the link. */
	public void deleteReferenceWire(org.eclipse.bpel.model.PartnerLink partnerLink) {
		partnerLink.getEExtensibilityElements().removeIf(e -> e instanceof com.tibco.bx.bpelExtension.extensions.ReferenceWire);
	}

	/** The variable of the activity's extra error data (activity name + "_error"), in the process, made once. */
	public Variable createActivityExtraErrorVariable(org.eclipse.bpel.model.Activity activity, boolean flag) {
		Process process = com.tibco.bw.design.util.ModelHelper.INSTANCE.getProcess(activity);
		return process == null ? null : createVariable(process, activity.getName() + "_error", flag);
	}

	/** Moves the variable out of its scope into the process's variables. */
	public void moveVariable(Variable variable, Process process) {
		if (variable == null) {
			return;
		}
		if (process.getVariables() == null) {
			process.setVariables(org.eclipse.bpel.model.BPELFactory.eINSTANCE.createVariables());
		}
		if (variable.eContainer() != process.getVariables()) {
			process.getVariables().getChildren().add(variable);
		}
	}

	/** The catch-all of the element's fault handler (a process or a scope), made with the handler when it has none. */
	public org.eclipse.bpel.model.CatchAll createCatchAll(org.eclipse.bpel.model.ExtensibleElement container, boolean flag) {
		org.eclipse.emf.ecore.EStructuralFeature handlers = container.eClass().getEStructuralFeature("faultHandlers");
		if (handlers == null) {
			handlers = container.eClass().getEStructuralFeature("faultHandler");
		}
		org.eclipse.bpel.model.FaultHandler handler = (org.eclipse.bpel.model.FaultHandler) container.eGet(handlers);
		if (handler == null) {
			handler = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createFaultHandler();
			container.eSet(handlers, handler);
		}
		if (handler.getCatchAll() == null) {
			handler.setCatchAll(org.eclipse.bpel.model.BPELFactory.eINSTANCE.createCatchAll());
		}
		return handler.getCatchAll();
	}

	/** A new pick, named "pick", of the container's events: a flow holds it among its activities (a scope takes it as its activity from its caller). */
	public org.eclipse.bpel.model.Pick createPick(org.eclipse.bpel.model.Activity container) {
		org.eclipse.bpel.model.Pick pick = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createPick();
		pick.setName("pick");
		if (container instanceof org.eclipse.bpel.model.Flow) {
			((org.eclipse.bpel.model.Flow) container).getActivities().add(pick);
		}
		return pick;
	}

	/** Gives the starter (or a service's pick) the id by which the designer's diagram knows it (its tibex:xpdlId). */
	public void createXpdlId(org.eclipse.bpel.model.Activity receiveEvent) {
		setTibexAttribute(receiveEvent, "tibex:xpdlId", org.eclipse.emf.ecore.util.EcoreUtil.generateUUID());
	}

	/** The variable of the starter's output (starter name), made in the process and named on the starter. */
	public Variable createBxEventSourceOutput(com.tibco.bx.bpelExtension.extensions.ReceiveEvent receiveEvent) {
		Process process = com.tibco.bw.design.util.ModelHelper.INSTANCE.getProcess(receiveEvent);
		if (process == null) {
			return null;
		}
		Variable variable = createVariable(process, receiveEvent.getName(), false);
		receiveEvent.setVariable(variable);
		return variable;
	}

	/** The variable of an internal activity's input (activity name + "-input"), made in the process. */
	public Variable createInputVariable(org.eclipse.bpel.model.Activity activity) {
		Process process = com.tibco.bw.design.util.ModelHelper.INSTANCE.getProcess(activity);
		return process == null ? null : createVariable(process, activity.getName() + "-input", false);
	}

	public Variable createOutputVariable(com.tibco.bx.bpelExtension.extensions.ExtActivity activity) {
		Process process = com.tibco.bw.design.util.ModelHelper.INSTANCE.getProcess(activity);
		return process == null ? null : createVariable(process, activity.getName(), false);
	}

	/** The key that orders the jobs that the starter starts: its run-time XPath, with the design-time form beside it. */
	public void setReceiveSequence(com.tibco.bx.bpelExtension.extensions.ReceiveEvent receiveEvent, String designTimeXPath,
			String runTimeXPath) {
		setTibexAttribute(receiveEvent, "tibex:sequenceKey", runTimeXPath);
		setTibexAttribute(receiveEvent, "tibex:designSequenceKey", designTimeXPath);
	}

	/** An internal activity (tibex:extActivity) of that type with that configuration, added to the flow (and to its element). */
	public org.eclipse.emf.ecore.EObject createBxExtActivity(org.eclipse.bpel.model.Flow flow, String activityTypeId, String name,
			org.eclipse.emf.ecore.EObject config) {
		com.tibco.bx.bpelExtension.extensions.ExtActivity activity = com.tibco.bx.bpelExtension.extensions.ExtensionsFactory.eINSTANCE
				.createExtActivity();
		activity.setName(name);
		activity.setType(activityTypeId);
		activity.setConfig(config);
		flow.getActivities().add(activity);
		addElement(activity, "extActivity", "config", name, config);
		if (activity.getElement() != null) {
			((org.w3c.dom.Element) activity.getElement().getFirstChild()).setAttribute("type", activityTypeId);
		}
		return activity;
	}

	/** A new process starter without an event source (the flag is the designer's). */
	public com.tibco.bx.bpelExtension.extensions.ReceiveEvent createEmptyReceiveEvent(boolean flag) {
		com.tibco.bx.bpelExtension.extensions.ExtensionsPackage ext = com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eINSTANCE;
		return (com.tibco.bx.bpelExtension.extensions.ReceiveEvent) ext.getEFactoryInstance().create(ext.getReceiveEvent());
	}

	public org.eclipse.bpel.model.Receive createEmptyReceive(boolean flag) {
		return org.eclipse.bpel.model.BPELFactory.eINSTANCE.createReceive();
	}

	public org.eclipse.bpel.model.Invoke createEmptyInvoke(boolean flag) {
		return org.eclipse.bpel.model.BPELFactory.eINSTANCE.createInvoke();
	}

	public org.eclipse.bpel.model.Throw createEmptyThrow(boolean flag) {
		return org.eclipse.bpel.model.BPELFactory.eINSTANCE.createThrow();
	}

	/** The variable of the throw's fault data (throw name + "-input"), made in the process and named by the throw. */
	public Variable createThrowInputVariable(Process process, org.eclipse.bpel.model.Throw thrw, boolean flag) {
		Variable variable = createVariable(process, thrw.getName() + "-input", flag);
		thrw.setFaultVariable(variable);
		return variable;
	}

	/** A link of the flow from the source activity to the target, named after both. */
	public org.eclipse.bpel.model.Link createLink(org.eclipse.bpel.model.Flow flow, org.eclipse.bpel.model.Activity source,
			org.eclipse.bpel.model.Activity target) {
		org.eclipse.bpel.model.BPELFactory f = org.eclipse.bpel.model.BPELFactory.eINSTANCE;
		if (flow.getLinks() == null) {
			flow.setLinks(f.createLinks());
		}
		org.eclipse.bpel.model.Link link = f.createLink();
		link.setName(source.getName() + "To" + target.getName());
		flow.getLinks().getChildren().add(link);
		org.eclipse.bpel.model.Source from = f.createSource();
		from.setLink(link);
		if (source.getSources() == null) {
			source.setSources(f.createSources());
		}
		source.getSources().getChildren().add(from);
		org.eclipse.bpel.model.Target to = f.createTarget();
		to.setLink(link);
		if (target.getTargets() == null) {
			target.setTargets(f.createTargets());
		}
		target.getTargets().getChildren().add(to);
		return link;
	}

	/** A new variable of the process of that message type. */
	public Variable createVariable(Process process, String name, org.eclipse.wst.wsdl.Message message) {
		Variable variable = createVariable(process, name, false);
		variable.setMessageType(message);
		return variable;
	}

	/** A new variable of the process of that element. */
	public Variable createVariable(Process process, String name, org.eclipse.xsd.XSDElementDeclaration element, boolean flag) {
		Variable variable = createVariable(process, name, flag);
		variable.setXSDElement(element);
		return variable;
	}

	/** Marks the link as the one its source takes on an error. */
	public void createErrorLinkExtensionAttributes(org.eclipse.bpel.model.Link link) {
		setLinkType(link, "ERROR");
	}

	public void createVariables(Process process) {
		process.setVariables(org.eclipse.bpel.model.BPELFactory.eINSTANCE.createVariables());
	}

	public Variable createEmptyVariable() {
		return org.eclipse.bpel.model.BPELFactory.eINSTANCE.createVariable();
	}

	/** The template process's call of the process (by its name). */
	public com.tibco.bx.bpelExtension.extensions.ProcessTemplateConfiguration createProcessTemplateConfiguration(Process process,
			Process templateProcess) {
		com.tibco.bx.bpelExtension.extensions.ProcessTemplateConfiguration config = com.tibco.bx.bpelExtension.extensions.ExtensionsFactory.eINSTANCE
				.createProcessTemplateConfiguration();
		config.setProcessName(process.getName());
		return config;
	}

	/** As the seven-argument form: the first flag tells whether the role is the process's own. */
	public org.eclipse.bpel.model.PartnerLink createPartnerLink(Process process, org.eclipse.bpel.model.partnerlinktype.Role role,
			boolean myRole, boolean flag1, boolean flag2, boolean flag3) {
		return createPartnerLink(process, role, myRole);
	}

	/** The variables of the invoke's input and output (invoke name + "-input", invoke name), made in the scope (a process or a
	 * scope) and named by the invoke. */
	public Variable[] createInvokeInputOutputVariable(org.eclipse.bpel.model.ExtensibleElement scope, org.eclipse.bpel.model.Invoke invoke,
			boolean flag) {
		Variable input = scope instanceof Process ? createVariable((Process) scope, invoke.getName() + "-input", flag)
				: createVariable((org.eclipse.bpel.model.Scope) scope, invoke.getName() + "-input", flag);
		Variable output = scope instanceof Process ? createVariable((Process) scope, invoke.getName(), flag)
				: createVariable((org.eclipse.bpel.model.Scope) scope, invoke.getName(), flag);
		invoke.setInputVariable(input);
		invoke.setOutputVariable(output);
		return new Variable[] { input, output };
	}

	/** The partner link's wire to the service of another process (named after the link), added to the link. */
	public com.tibco.bx.bpelExtension.extensions.ReferenceWire createReferenceWireForPartnerLink(org.eclipse.bpel.model.PartnerLink partnerLink) {
		com.tibco.bx.bpelExtension.extensions.ReferenceWire wire = com.tibco.bx.bpelExtension.extensions.ExtensionsFactory.eINSTANCE
				.createReferenceWire();
		wire.setServiceName(partnerLink.getName());
		partnerLink.getEExtensibilityElements().add(wire);
		return wire;
	}

	/** The name of the process variable that holds the parameter's value for an operation of the partner link. */
	public static String getContextVariableName(org.eclipse.bpel.model.PartnerLink partnerLink, String operation,
			com.tibco.bx.bpelExtension.extensions.AbstractContextParameter parameter) {
		String name = parameter instanceof com.tibco.bx.bpelExtension.extensions.ElementContextParameter
				? ((com.tibco.bx.bpelExtension.extensions.ElementContextParameter) parameter).getName() : null;
		return partnerLink.getName() + "-" + operation + "-" + name;
	}

	/** The operations that the parameter is for: those it names, else all of the partner link's port type. */
	private static java.util.List<String> operations(org.eclipse.bpel.model.PartnerLink partnerLink,
			com.tibco.bx.bpelExtension.extensions.AbstractContextParameter parameter) {
		java.util.List<String> names = new java.util.ArrayList<String>(parameter.getOperationNames());
		org.eclipse.wst.wsdl.PortType portType = BWProcessHelper.INSTANCE.getPortType(partnerLink);
		if (names.isEmpty() && portType != null) {
			for (org.eclipse.wst.wsdl.Operation operation : portType.getEOperations()) {
				names.add(operation.getName());
			}
		}
		return names;
	}

	/** Makes the process variables (untyped until the parameter's element is imported) that hold the parameter's value, one an operation. */
	public void createContextParameterVariables(org.eclipse.bpel.model.PartnerLink partnerLink,
			com.tibco.bx.bpelExtension.extensions.AbstractContextParameter parameter) {
		Process process = BWProcessHelper.INSTANCE.getProcess(partnerLink);
		if (process == null) {
			return;
		}
		for (String operation : operations(partnerLink, parameter)) {
			String name = getContextVariableName(partnerLink, operation, parameter);
			if (BWProcessHelper.INSTANCE.getVariable(process, name) == null) {
				createVariable(process, name, false);
			}
		}
	}

	/**
	 * Gives each activity of the process that carries the partner link's messages in that direction (a receive or
	 * an event's message coming in, a reply going out; an invoke both ways) the variables of the parameters of that
	 * direction for its operation, in its activity context.
	 */
	public void updateActivityContextVariables(com.tibco.bx.bpelExtension.extensions.ContextDirection direction,
			org.eclipse.bpel.model.PartnerLink partnerLink) {
		com.tibco.bx.bpelExtension.extensions.InterfaceContext context = BWProcessHelper.INSTANCE.getInterfaceContext(partnerLink);
		Process process = BWProcessHelper.INSTANCE.getProcess(partnerLink);
		if (context == null || process == null) {
			return;
		}
		boolean in = direction == com.tibco.bx.bpelExtension.extensions.ContextDirection.INPUT_LITERAL;
		for (java.util.Iterator<org.eclipse.emf.ecore.EObject> i = process.eAllContents(); i.hasNext();) {
			org.eclipse.emf.ecore.EObject o = i.next();
			boolean carries = o instanceof org.eclipse.bpel.model.Invoke || (in ? o instanceof org.eclipse.bpel.model.Receive
					|| o instanceof org.eclipse.bpel.model.OnMessage : o instanceof org.eclipse.bpel.model.Reply);
			org.eclipse.bpel.model.PartnerLink link = o instanceof org.eclipse.bpel.model.OnMessage ? ((org.eclipse.bpel.model.OnMessage) o).getPartnerLink()
					: o instanceof org.eclipse.bpel.model.PartnerActivity ? ((org.eclipse.bpel.model.PartnerActivity) o).getPartnerLink() : null;
			org.eclipse.wst.wsdl.Operation operation = o instanceof org.eclipse.bpel.model.OnMessage ? ((org.eclipse.bpel.model.OnMessage) o).getOperation()
					: o instanceof org.eclipse.bpel.model.PartnerActivity ? ((org.eclipse.bpel.model.PartnerActivity) o).getOperation() : null;
			if (!carries || link != partnerLink || operation == null) {
				continue;
			}
			org.eclipse.bpel.model.ExtensibleElement element = (org.eclipse.bpel.model.ExtensibleElement) o;
			com.tibco.bx.bpelExtension.extensions.ActivityContext activityContext = null;
			for (Object e : element.getExtensibilityElements()) {
				if (e instanceof com.tibco.bx.bpelExtension.extensions.ActivityContext) {
					activityContext = (com.tibco.bx.bpelExtension.extensions.ActivityContext) e;
				}
			}
			for (com.tibco.bx.bpelExtension.extensions.AbstractContextParameter parameter : context.getParameters()) {
				if (parameter.getDirection() != direction || !operations(partnerLink, parameter).contains(operation.getName())) {
					continue;
				}
				if (activityContext == null) {
					activityContext = com.tibco.bx.bpelExtension.extensions.ExtensionsFactory.eINSTANCE.createActivityContext();
					element.addExtensibilityElement(activityContext);
				}
				String name = getContextVariableName(partnerLink, operation.getName(), parameter);
				if (getActivityContextVariable(activityContext, parameter, name) == null) {
					com.tibco.bx.bpelExtension.extensions.ActivityContextVariable variable = com.tibco.bx.bpelExtension.extensions.ExtensionsFactory.eINSTANCE
							.createActivityContextVariable();
					variable.setParameter(parameter);
					variable.setVariableName(name);
					activityContext.getContextVariables().add(variable);
				}
			}
		}
	}

	/** The activity context's variable of the parameter, or of that variable name; null when it has none. */
	public com.tibco.bx.bpelExtension.extensions.ActivityContextVariable getActivityContextVariable(
			com.tibco.bx.bpelExtension.extensions.ActivityContext activityContext,
			com.tibco.bx.bpelExtension.extensions.AbstractContextParameter parameter, String variableName) {
		for (com.tibco.bx.bpelExtension.extensions.ActivityContextVariable variable : activityContext.getContextVariables()) {
			if (variable.getParameter() == parameter || variableName != null && variableName.equals(variable.getVariableName())) {
				return variable;
			}
		}
		return null;
	}

	/** Makes the variable the activity's output: a starter names it as its variable. */
	public void modifyOutputVariable(org.eclipse.bpel.model.Activity activity, Variable variable) {
		if (activity instanceof com.tibco.bx.bpelExtension.extensions.ReceiveEvent) {
			((com.tibco.bx.bpelExtension.extensions.ReceiveEvent) activity).setVariable(variable);
		}
	}

	/** Marks the partner link private to the process (its reference is not promoted to the module), as its sca-bpel:private. */
	public void setPartnerLinkPrivate(org.eclipse.bpel.model.PartnerLink partnerLink, boolean isPrivate) {
		partnerLink.setExtensionAttribute(new javax.xml.namespace.QName(SCA_BPEL, "private", "sca-bpel"), String.valueOf(isPrivate));
	}

	/** Takes the link out of its flow, with the sources and targets that name it, and their elements in the process file. */
	public void deleteLink(org.eclipse.bpel.model.Link link) {
		java.util.List<org.eclipse.bpel.model.ExtensibleElement> ends = new java.util.ArrayList<>();
		org.eclipse.emf.ecore.EObject root = org.eclipse.emf.ecore.util.EcoreUtil.getRootContainer(link);
		for (java.util.Iterator<org.eclipse.emf.ecore.EObject> i = root.eAllContents(); i.hasNext();) {
			org.eclipse.emf.ecore.EObject o = i.next();
			if (o instanceof org.eclipse.bpel.model.Source && java.util.Objects.equals(link.getName(), ((org.eclipse.bpel.model.Source) o).getLinkName())
					|| o instanceof org.eclipse.bpel.model.Target && java.util.Objects.equals(link.getName(), ((org.eclipse.bpel.model.Target) o).getLinkName())) {
				ends.add((org.eclipse.bpel.model.ExtensibleElement) o);
			}
		}
		ends.add(link);
		for (org.eclipse.bpel.model.ExtensibleElement end : ends) {
			if (end.getElement() != null && end.getElement().getParentNode() != null) {
				end.getElement().getParentNode().removeChild(end.getElement());
			}
			org.eclipse.emf.ecore.util.EcoreUtil.remove(end);
		}
	}

	/** Takes the activity's input and output variables (those an internal activity names, else the one of its name) out of the process. */
	public void deleteInputOutputVariable(Process process, org.eclipse.wst.wsdl.WSDLElement container, org.eclipse.bpel.model.Activity activity) {
		java.util.List<String> names = new java.util.ArrayList<>(java.util.Arrays.asList(activity.getName()));
		if (activity instanceof com.tibco.bx.bpelExtension.extensions.ActivityExtension) {
			names.add(((com.tibco.bx.bpelExtension.extensions.ActivityExtension) activity).getInputVariable());
			names.add(((com.tibco.bx.bpelExtension.extensions.ActivityExtension) activity).getOutputVariable());
		} else if (activity.getElement() != null) {
			// read from a process file: the variables that its element names
			org.w3c.dom.NodeList inner = activity.getElement().getElementsByTagNameNS(com.tibco.bx.bpelExtension.extensions.ExtensionsPackage.eNS_URI,
					"activityExtension");
			for (int i = 0; i < inner.getLength(); i++) {
				names.add(((org.w3c.dom.Element) inner.item(i)).getAttribute("inputVariable"));
				names.add(((org.w3c.dom.Element) inner.item(i)).getAttribute("outputVariable"));
			}
		}
		for (String name : names) {
			Variable variable = name == null ? null : BWProcessHelper.INSTANCE.getVariable(process, name);
			if (variable != null) {
				deleteVariable(variable);
			}
		}
	}

	/** Takes the variable of the activity's error output out of the process. */
	public void deleteActivityExtraErrorVariable(org.eclipse.bpel.model.Activity activity, boolean flag1, boolean flag2) {
		Variable variable = BWProcessHelper.INSTANCE.getActivityExtraErrorVariable(activity);
		if (variable != null) {
			deleteVariable(variable);
		}
	}

	/** Takes the process's error variable out of it once no activity of the process has an error link handler. */
	public void deleteProcessErrorVariable(Process process, boolean flag) {
		for (org.eclipse.bpel.model.Activity activity : BWProcessHelper.INSTANCE.getProcessActivities(process)) {
			if (BWProcessHelper.INSTANCE.containsErrorLinkHandler(activity)) {
				return;
			}
		}
		Variable variable = BWProcessHelper.INSTANCE.getProcessErrorVariable(process);
		if (variable != null) {
			deleteVariable(variable);
		}
	}

	/** The XSLT of an input mapping that makes an empty element of the declaration: a template named after the variable. */
	public String createDefaultInputBinding(Variable variable, org.eclipse.xsd.XSDElementDeclaration element) {
		String namespace = element.getTargetNamespace();
		return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<xsl:stylesheet xmlns:xsl=\"http://www.w3.org/1999/XSL/Transform\""
				+ (namespace == null ? "" : " xmlns:tns=\"" + namespace + "\"") + " version=\"2.0\"><xsl:template name=\""
				+ (variable == null ? "Input" : variable.getName()) + "\" match=\"/\"><" + (namespace == null ? "" : "tns:") + element.getName()
				+ "/></xsl:template></xsl:stylesheet>";
	}

	/** Takes the activity's input mapping (its tibex:inputBindings) out of the process file. */
	public void removeInputDataBinding(org.eclipse.bpel.model.Activity activity) {
		org.w3c.dom.Element binding = BWProcessHelper.inputBinding(activity, false);
		if (binding != null) {
			org.w3c.dom.Node bindings = binding.getParentNode();
			bindings.getParentNode().removeChild(bindings);
		}
	}
}
