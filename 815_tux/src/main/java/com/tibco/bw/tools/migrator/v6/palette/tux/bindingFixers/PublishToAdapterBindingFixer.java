/*
 * Rebuilds the input mapping of a migrated Tuxedo publish-to-adapter activity. repair walks the
 * stylesheet's templates, and where a request input carries a mapped "body" element it replaces
 * the template's content with a new root element named and namespaced after the 6.x activity's
 * input schema file. Names read from that schema's matching complex type decide which 5.x child
 * mappings are deep-copied under the new root, after "__"-suffixed names are matched to schema
 * names and double underscores collapsed. The ServiceName mapping becomes a string literal read
 * from adapter2plugin.json in the project folder, and templates without a mapped body are emptied.
 */
package com.tibco.bw.tools.migrator.v6.palette.tux.bindingFixers;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpPub2AdpActyBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.tux.activities.PublishToAdapterActivityMigrator;
import com.tibco.bw.tools.migrator.v6.palette.tux.json.JsonActivityReader;
import com.tibco.bw.tools.migrator.v6.palette.tux.utils.TuxMigrationHelper;
import com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util.Node;
import com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util.SimpleNode;
import com.tibco.bw.tools.migrator.v6.palette.tux.xsd.util.XSDReadParse;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ChooseBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.ForEachGroupBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.json.JsonObject;

import org.eclipse.bpel.model.Activity;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;

/**
 * Bindings Fixer for Publish to Adapter Activity PaletteMigrator 
 */
public class PublishToAdapterBindingFixer extends AdpPub2AdpActyBdfxService implements ITuxBindingFixerConstants {

	/**
	 * Rebuild the input binding for the PublishToAdapterActivity
	 * 
	 * @param context
	 * @param stylesheet
	 * @return
	 */
	public StylesheetBinding repair(IMigrationContext context,
			StylesheetBinding stylesheet) {
		Binding[] childBindings = stylesheet.getChildren();
		for (Binding binding : childBindings) {
			if (binding instanceof ParamBinding) {
				// parameters are left as they are
			} else if (binding instanceof TemplateBinding) {
				TemplateBinding templateBinding = (TemplateBinding) binding;

				if (!(templateBinding.hasChildren()))
					continue;

				// Only the template's first child is examined, and it must be an ElementBinding
				// (the request input root) or the template is skipped unchanged.
				if (!(templateBinding.getChildren()[0] instanceof ElementBinding))
					continue;

				ElementBinding requestInput = (ElementBinding) templateBinding
						.getChildren()[0];

				boolean isFixed = false;
				if (requestInput.hasChildren()) {
					boolean isBodyChild = hasMappedInputSchema(requestInput);
					if (isBodyChild) {

						isFixed = true;
						// fixBinding returns true as soon as it finds a body element, even when no
						// new root could be built, so the removal below runs only if it finds no
						// body element at all.
						boolean fixRequested = fixBinding(context, requestInput);
						if (!fixRequested) {
							templateBinding.removeAllChildren();
						}
					}
				}
				// A request input with no children, or with no "body" element that has children,
				// leaves nothing to migrate, so the template is emptied.
				if (!isFixed) {
					templateBinding.removeAllChildren();
				}

			}

		}

		return stylesheet;
	}

	/*
	 * Get the service name from adapter2plugin.json file
	 */
	private String getServiceName(IMigrationContext context) {

		IProject iProject = TuxMigrationHelper.getIProject(context);
		String jsonFilePath = iProject.getLocation().toString();
		// The mapping file is expected directly in the project's folder on disk.
		jsonFilePath = jsonFilePath.concat("/adapter2plugin.json");
		String processName = context.get5xProcessReport().getName();
		String activityName = PublishToAdapterActivityMigrator.ACTIVITY_NAME;
		String serviceName = "";
		ILogger logger = context.getLogger();
		JsonActivityReader activityObject = new JsonActivityReader();
		JsonObject adp2pluginObject = activityObject.readJSONFile(
				jsonFilePath, logger);
		// The entry is looked up by the fixed activity name together with the 5.x process name, so
		// each process can have its own service name.
		serviceName = activityObject.getServiceNameDetailsObject(
				adp2pluginObject, activityName, processName);

		return serviceName;
	}

	/**
	 * @param context
	 * @param aeRequestInput
	 * @return
	 */
	private boolean fixBinding(IMigrationContext context,
			ElementBinding aeRequestInput) {
		Binding[] binding5xChildren = aeRequestInput.getChildren();

		for (Binding child : binding5xChildren) {
			if (child instanceof ElementBinding) {
				// Only the first ElementBinding whose name starts with "body" is used, even one
				// without children. Its parent is cast to TemplateBinding, which holds because
				// repair passes a template's first child.
				if (child.getName().getLocalName().startsWith("body")) {
					TemplateBinding templateBinding = (TemplateBinding) aeRequestInput
							.getParent();
					Binding rootElement = getChildElement(child, context);
					// A null root (no schema file, no schema elements or no child iterator) leaves
					// the 5.x content in place, yet true is still returned.
					if (rootElement != null) {
						templateBinding.removeAllChildren();
						templateBinding.addChild(rootElement);
					}
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Check weather Input schema is mapped or not
	 * 
	 * @param elementBinding
	 * @return
	 */
	private boolean hasMappedInputSchema(ElementBinding elementBinding) {
		Binding binding5xChildren[] = elementBinding.getChildren();
		for (Binding bindings : binding5xChildren) {
			if (bindings instanceof ElementBinding) {
				if (bindings.getName().getLocalName().startsWith("body")) {
					if (bindings.hasChildren()) {
						return true;
					}
				}
			}
		}
		return false;

	}

	/**
	 * Call and replace the variables to bw6
	 * 
	 * @param context
	 * @param text
	 * @param report
	 * @return
	 */
	public String replaceAll(IMigrationContext context, String text,
			ActivityReport report) {
		return null;
	}

	/**
	 * Return the input schema used in the Activity
	 * 
	 * @param context
	 * @return
	 */
	public String getInputSchemaFileName(IMigrationContext context) {
		// The context must be an IBw6MigrationContext, otherwise the cast throws
		// ClassCastException.
		Activity bw6ActivityRoot = ((IBw6MigrationContext) context)
				.get6xActivityMigrationContext().getActivity();

		if (bw6ActivityRoot instanceof ActivityExtension) {
			Configuration mainModelConfig = BWProcessHelper.INSTANCE
					.getActivityConfiguration(bw6ActivityRoot);
			EObject bw6AdapterActivity = BWResourceUtil
					.getDefaultEMFConfigObject(mainModelConfig);
			if (bw6AdapterActivity instanceof RequestResponse) {
				RequestResponse bw6Activity = (RequestResponse) bw6AdapterActivity;
				String inputElement = bw6Activity.getInputSchema();
				if (TuxMigrationHelper.isValidString(inputElement)) {
					return inputElement;
				}

			}

		}
		// The empty string covers a non-extension activity, a configuration that is not a
		// RequestResponse, and an input schema rejected by isValidString.
		return "";
	}

	/**
	 * @param inputXsd
	 * @return
	 */
	public String getInputSchemaRootElementName(String inputXsd) {
		/**
		 * Strip ".xsd" and prefix "RfcRequest_", e.g. ToolsSample_getArrayRequest.xsd
		 * gives RfcRequest_ToolsSample_getArrayRequest
		 */
		int index = inputXsd.indexOf(".xsd");
		// The name must contain ".xsd": otherwise indexOf gives -1 and substring(0, -1) throws
		// StringIndexOutOfBoundsException. Only the text before the first ".xsd" is kept.
		String rootElement = "RfcRequest_" + inputXsd.substring(0, index);
		return rootElement;
	}

	/**
	 * Create a Name Space for the Input Schema
	 * 
	 * @param inputXsd
	 * @return
	 */
	public String createNameSpace(String inputXsd) {
		// Same rule as the root name: for "Foo.xsd" the result is the fixed tux namespace prefix
		// followed by "Foo".
		int index = inputXsd.indexOf(".xsd");
		inputXsd = inputXsd.substring(0, index);
		return "http://www.tibco.com/xmlns/tux/" + inputXsd;
	}

	/**
	 * Return the List of Elements from the xsd
	 * 
	 * @param inputXsd
	 * @param rootElementName
	 * @return
	 */
	public List<String> getListOfElementfromXsd(String inputXsd,
			String rootElementName) {
		Node node = null;
		List<String> eleNameList = new ArrayList<String>();
		XSDReadParse xsdParser;
		try {
			xsdParser = new XSDReadParse(inputXsd);
			node = xsdParser.parse();
		} catch (Exception e) {
			// A parse failure is only printed; node stays null and null is returned, which
			// getChildElement treats like an empty list.
			e.printStackTrace();
		}
		if (node == null) {
			return null;
		} else {
			// The type name is compared ignoring case; every matching top-level complex type adds
			// its names, and no match gives an empty list.
			for (Node complex : node.getComplexList()) {
				if (complex.getName().equalsIgnoreCase(rootElementName)) {
					iterateNodes(complex, eleNameList);
				}
			}
		}
		return eleNameList;
	}

	/*
	 * This method : Iterates the all the complex type elements of input schema
	 * list.
	 */
	public void iterateNodes(Node list, List<String> eleNameList) {
		// Collection is two levels deep only: simple children of the node, then complex children
		// of a direct child named exactly "TuxedoMessage". Deeper levels are ignored and
		// duplicates are kept.
		for (SimpleNode simpleNode : list.getSimpleList()) {
			String eleName = simpleNode.getName();
			eleNameList.add(eleName);

		}
		if (list.getComplexList() != null) {
			for (Node complexNode : list.getComplexList()) {
				String tuxMessage = complexNode.getName();

				if ("TuxedoMessage".equals(tuxMessage)) {
					for (Node childComplexNode : complexNode.getComplexList()) {

						eleNameList.add(childComplexNode.getName());
					}
				}

			}
		} else
			return;

	}

	/**
	 * This method: Get the child elements from the respective Schema files and
	 * replace the element name within the Element Binding
	 * 
	 * @param bw5InputChildElements
	 * @param context
	 * @return
	 */

	private Binding getChildElement(Binding bw5InputChildElements,
			IMigrationContext context) {
		// The schema file name taken from the 6.x activity drives the root element's name, its
		// namespace and the list of names that filters the copied mappings.
		String bw6InputSchemaFileName = getInputSchemaFileName(context);

		IFile bw5File = TuxMigrationHelper
				.getSchemaFile(context, bw6InputSchemaFileName);
		if (bw5File == null) {
			return null;
		}
		String bw5InputSchemaRootElementName = getInputSchemaRootElementName(bw6InputSchemaFileName);
		String elementNamespace = createNameSpace(bw6InputSchemaFileName);
		/**
		 * Root Element named after the input schema file
		 */
		Binding rootElement = new ElementBinding(BindingElementInfo.EMPTY_INFO,
				new ExpandedName(elementNamespace,
						bw5InputSchemaRootElementName));
		List<String> bw6ListOfElements = getListOfElementfromXsd(bw5File
				.getLocation().toOSString(), bw5InputSchemaRootElementName);
		// Without any schema names nothing could be matched, so no root is returned and fixBinding
		// leaves the template alone.
		if (bw6ListOfElements == null || bw6ListOfElements.size() == 0) {
			return null;
		}
		@SuppressWarnings("unchecked")
		Iterator<Binding> bw5ChildElementsIterator = bw5InputChildElements
				.getChildIterator();
		if (bw5ChildElementsIterator == null) {
			return null;
		}
		while (bw5ChildElementsIterator.hasNext()) {
			Binding bindingElement = bw5ChildElementsIterator.next();
			if (bindingElement == null) {
				continue;
			}
			if (bindingElement instanceof ElementBinding) {

				// Every ElementBinding sibling adds its matched children to the same shared root.
				convertToBw6Bindings(context, rootElement, bw6ListOfElements,
						bindingElement);

			} else if (bindingElement instanceof ForEachBinding) {

				// A for-each wraps the shared root, and only its first child is converted.
				ForEachBinding forEachBinding = new ForEachBinding(
						BindingElementInfo.EMPTY_INFO);
				// The loop formula is copied only when it is non-empty.
				if (!bindingElement.getFormula().isEmpty()) {
					forEachBinding.setFormula(bindingElement.getFormula());
				}

				forEachBinding.addChild(rootElement);

				convertToBw6Bindings(context, rootElement, bw6ListOfElements,
						bindingElement.getChild(0));

				// Returning here ignores any later siblings; mappings already added to the root by
				// earlier ElementBinding siblings stay under the loop.
				return forEachBinding;

			}
		}

		return rootElement;
	}

	/**
	 * 
	 * This method is used to parse the child element binding and check weather
	 * the bindings is identifiable with XSD elements. And set the service name
	 * 
	 * @param context
	 *            - IMigrationContext
	 * @param rootElement
	 *            - Binding
	 * @param bw6ListOfElements
	 *            - list of String elements from the XSD
	 * @param bindingElement
	 *            - Binding
	 */
	private void convertToBw6Bindings(IMigrationContext context,
			Binding rootElement, List<String> bw6ListOfElements,
			Binding bindingElement) {
		String rootLocalName = bindingElement.getName().getLocalName();
		// Only a binding whose name starts with "SubscriptionServiceRequest" contributes children;
		// any other leaves the root unchanged.
		if (rootLocalName.startsWith("SubscriptionServiceRequest")) {
			Binding[] elements = bindingElement.getChildren();
			for (Binding element : elements) {

				if (element instanceof ElementBinding) {
					String bw5elementName = element.getName().getLocalName();
					/*
					 * Set the Activity Service Name read from the
					 * adapter2plugin.json
					 */
					if (bw5elementName.equals("ServiceName")
							&& getServiceName(context) != null) {
						// The formula is set on the original element before cloning, so the copy
						// carries it; a service name of X becomes the quoted literal "X". Each
						// getServiceName call reads the JSON file again.
						String serviceName = getServiceName(context);
						if (serviceName != null) {
							element.getChild(0).setFormula(
									"\"" + serviceName + "\"");
						}
					}
					// Only the part before the first "__" is matched. Every list entry starting
					// with that prefix renames the element until the entry equal to it, which ends
					// the search.
					if (bw5elementName.contains("__")) {
						// For example "AMOUNT__1" with list ["AMOUNT_TOTAL", "AMOUNT"] is renamed
						// to "AMOUNT_TOTAL", then to "AMOUNT", where the loop stops.
						bw5elementName = bw5elementName.split("__")[0];
						for (int j = 0; j < bw6ListOfElements.size(); j++) {
							String bw6elementName = bw6ListOfElements.get(j);
							if (bw6elementName.startsWith(bw5elementName)) {

								ExpandedName e = ExpandedName
										.makeName(bw6elementName);
								((ElementBinding) element).setLiteralName(e);
								if (bw6elementName.equals(bw5elementName)) {
									break;
								}
							}
						}
					}
					// Runs on the name as it now stands, so an unmatched "__" name has its double
					// underscores collapsed.
					escapeObjectName(element.getName().getLocalName(),
							((ElementBinding) element), context);

					// The check uses the part before "__": in the example above "AMOUNT" is listed
					// and the element is copied, but with the list ["AMOUNT_TOTAL"] it would be
					// renamed and still not copied.
					if (bw6ListOfElements.contains(bw5elementName)) {

						rootElement.addChild(element.cloneDeep());

					}

				} else {
					// Among other binding kinds only ChooseBinding is handled; any other kind is
					// dropped from the new mapping.
					if (!(element instanceof IfBinding)
							&& !(element instanceof ForEachBinding)
							&& !(element instanceof ForEachGroupBinding)) {
						if (element instanceof ChooseBinding) {
							boolean isBw6SupportedElement = false;
							Binding elementChooseWhen[] = element.getChildren();
							for (Binding whenBinding : elementChooseWhen) {
								if (whenBinding.hasChildren()) {
									Binding chooseWhenChild = whenBinding
											.getChild(0);
									if (chooseWhenChild instanceof ElementBinding) {

										String bw5elementName = chooseWhenChild
												.getName().getLocalName();
										if (bw5elementName.contains("__")) {
											String bw5Element[] = bw5elementName
													.split("__");
											// The flag is overwritten for every when branch with
											// an element child, so the last such branch decides.
											// It is tested on the prefix before any renaming.
											isBw6SupportedElement = bw6ListOfElements
													.contains(bw5Element[0]);
											for (int j = 0; j < bw6ListOfElements
													.size(); j++) {
												String bw6elementName = bw6ListOfElements
														.get(j);
												if (bw6elementName
														.startsWith(bw5Element[0])) {

													ExpandedName e = ExpandedName
															.makeName(bw6elementName);
													((ElementBinding) chooseWhenChild)
															.setLiteralName(e);
													if (bw6elementName.equals(bw5Element[0])) {
														break;
													}
												}
											}
										} else {
											isBw6SupportedElement = bw6ListOfElements
													.contains(bw5elementName);

										}
										escapeObjectName(chooseWhenChild
												.getName().getLocalName(),
												((ElementBinding) chooseWhenChild),
												context);
									}
								}
							}
							// A choose is also copied when its own local name is in the schema
							// list.
							if (isBw6SupportedElement
									|| bw6ListOfElements.contains(element
											.getName().getLocalName())) {
								rootElement.addChild(element.cloneDeep());
							}
						}
					} else {
						boolean isBw6SupportedElement = false;
						if (element.hasChildren()) {
							// Only the first child of the if or loop is matched; the rest are
							// copied with it unchanged.
							Binding ifStatementElement = element.getChild(0);
							if (ifStatementElement instanceof ElementBinding) {
								String bw5elementName = ifStatementElement
										.getName().getLocalName();
								if (bw5elementName.contains("__")) {
									String bw5Elements[] = bw5elementName
											.split("__");
									// As in the choose case, support is decided on the prefix
									// before the renaming loop below.
									isBw6SupportedElement = bw6ListOfElements
											.contains(bw5Elements[0]);
									for (int j = 0; j < bw6ListOfElements
											.size(); j++) {
										String bw6elementName = bw6ListOfElements
												.get(j);
										if (bw6elementName
												.startsWith(bw5Elements[0])) {

											ExpandedName e = ExpandedName
													.makeName(bw6elementName);
											((ElementBinding) ifStatementElement)
													.setLiteralName(e);
											if (bw6elementName.equals(bw5Elements[0])) {
												break;
											}
										}
									}
								} else {
									isBw6SupportedElement = bw6ListOfElements
											.contains(bw5elementName);

								}
								escapeObjectName(ifStatementElement.getName()
										.getLocalName(),
										(ElementBinding) ifStatementElement,
										context);
							}
						}
						// The whole if or loop, renamed child included, is deep-copied when its
						// first child or its own name matches.
						if (isBw6SupportedElement
								|| bw6ListOfElements.contains(element.getName()
										.getLocalName())) {

							rootElement.addChild(element.cloneDeep());
						}

					}
				}
			}
		}

	}

	/**
	 * Return the Element Binding by Escaping Special Characters.
	 * 
	 * @param unescapedName
	 * @param elementBinding
	 * @param context
	 * @return
	 */
	private Binding escapeObjectName(String unescapedName,
			ElementBinding elementBinding, IMigrationContext context) {
		if (unescapedName.contains("__")) {
			// Non-overlapping replacement: "A__B" becomes "A_B", while "A___B" becomes "A__B".
			unescapedName = unescapedName.replaceAll("__", "_");
			ExpandedName exName = null;
			try {
				exName = elementBinding.computeComponentExpandedName();
			} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
				e.printStackTrace();
				// If the prefix cannot be resolved, the binding keeps its old name.
				return elementBinding;
			}
			// The namespace resolved from the binding is kept and only the local name changes.
			elementBinding.setLiteralName(new ExpandedName(exName
					.getNamespaceURI(), unescapedName));
		}
		return elementBinding;
	}
}
