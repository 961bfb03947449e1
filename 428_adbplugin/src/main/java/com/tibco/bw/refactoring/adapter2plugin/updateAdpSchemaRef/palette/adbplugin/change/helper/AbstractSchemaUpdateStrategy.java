/*
 * Rewrites XSD files and activity input mappings so that references to an old schema element point
 * at a newly generated schema. Each map entry keys on the old element name, and its JsonSchemaInfo
 * carries the new schema's path, root element, old schema name, shared resource name and UUID.
 * updateSchemaFile edits one XSD through DOM and writes it back over the same file. The
 * updateInputTab methods parse an activity's input XSLT into bindings, rename and reshape the
 * matching subtree in place, and store the stylesheet back on the activity.
 * saveProjectProcessActivity then persists changes through a working copy.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.change.helper;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.json.JsonSchemaInfo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.UpdateSchemaLoggerConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.adbplugin.util.XSDConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.tux.util.XSDElementBuilder;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.xml.xmodel.INamespaceResolver;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.ChooseBinding;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.ParentNamespaceResolver;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.bind.WhenBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IProject;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Base for the schema update strategies. Implementing the constant interfaces lets names such as
 * REQ_BODY_KEYS be used here unqualified.
 */
public abstract class AbstractSchemaUpdateStrategy implements SchemaUpdateStrategy,XSDConstants,RefactoringConstants, UpdateSchemaLoggerConstants{
	
	/**
	 * Receives the INFO and ERROR messages that SchemaUpdateHelper.logMsg builds from message
	 * keys. It is set once by the constructor and shared by every subclass.
	 */
	protected LoggerWidget logger;

	public AbstractSchemaUpdateStrategy(LoggerWidget logger) {
	   this.logger = logger;
	}
	
	/**
	 * Returns true when the file was rewritten, or when it already mentions the new schema root
	 * and so needs nothing. The branches are tried in order: old key found, then schema root
	 * found, then shared resource UUID found in inline mode only. A missing new schema file
	 * returns false at once. Parser, IO and transformer failures are logged or printed and leave
	 * the result false.
	 */
	protected boolean updateSchemaFile(IProject project, File schemaFile, Entry<String, JsonSchemaInfo> entry, boolean isInline) {
		boolean isUpdated = false;
		// Step 3.1 Make sure have a file and the old schema name part uses that file exists
		if(schemaFile!=null && schemaFile.exists()) {
			// A plain substring test on the raw text decides whether the file is worth parsing. A
			// key that appears anywhere, even inside a comment or another name, counts as a hit.
			String textContent = FileUtils.readFile(schemaFile.getPath(),Charset.defaultCharset()); 
			if(textContent.contains(entry.getKey())) {
				DocumentBuilderFactory  fact = DocumentBuilderFactory.newInstance();
				try {
					// do not resolve external entities or DTDs while parsing
					fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
					fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					DocumentBuilder docBuilder = fact.newDocumentBuilder();
					Document doc = docBuilder.parse(schemaFile);
					Element root = doc.getDocumentElement();
					// Captured before any edit. The non-inline path inserts the new import in
					// front of this node, so the import becomes the root's first child.
					Node firstChild = root.getFirstChild();
					String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);
					// Both URIs are built the same way, so deresolve can strip their common
					// prefix. For example, a.xsd in /p/Schemas and b.xsd in /p/Other give the
					// relative location ../Other/b.xsd.
					URI baseURI = URI.createPlatformResourceURI(schemaFile.getAbsolutePath(),true);
					URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(),true);
					URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
					// Step 4  Make sure the schema we intend to include exists on the Disk.
					File adbSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
					if(adbSchemaFile.exists()){
						 SchemaUpdateHelper.logMsg(logger,"INFO","postmigration.schemaFileExist.message", new Object[]{entry.getValue().getAbsoluteSchemaPath()});
						 // Inline mode replaces the whole document with a fresh xsd schema root.
						 // That root keeps the old targetNamespace, binds it to tns, binds the
						 // expected namespace to ns1, and then receives the prefixes that the new
						 // schema's root declares and copies of every child of that root.
						 if (isInline) {
								// The same builder is reused, so the new schema is parsed with the
								// same entity and DTD settings.
								Document schemaFileDoc = docBuilder.parse(adbSchemaFile);
								Node schemaNode = doc.importNode(schemaFileDoc.getDocumentElement(), true);
								// The original targetNamespace is read from the document element
								// before every child is removed. The rebuilt root copies it when
								// that element carries a targetNamespace attribute.
								Node firstChildNode = doc.getDocumentElement();
								NamedNodeMap attributeMap = firstChildNode.getAttributes();
								Node nsNode = attributeMap.getNamedItem("targetNamespace");
								// destroy all child nodes of the document
								NodeList childNodes = doc.getChildNodes();
								// The loop runs backwards because the NodeList is live and shrinks
								// with each removal. Comments and processing instructions at
								// document level are dropped along with the root.
								for (int i = childNodes.getLength() - 1; i >= 0; i--) {
									Node node = childNodes.item(i);
									doc.removeChild(node);
								}
								// The rebuilt root carries only the attributes set below. Any
								// other attribute of the old root, such as attributeFormDefault,
								// is not carried over.
								Element rootElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
								rootElem.setAttribute("elementFormDefault", "unqualified");
								if (nsNode != null) {
									rootElem.setAttribute("xmlns:tns", nsNode.getNodeValue());
								}
								rootElem.setAttribute("xmlns:ns1", expectedNamespace);
								if (nsNode != null) {
									rootElem.setAttribute("targetNamespace", nsNode.getNodeValue());
								}
								NamedNodeMap schemaAttributes = schemaNode.getAttributes();
								// Only prefixed declarations (xmlns:x) are copied; a default xmlns
								// declaration is not. A prefix already set above keeps its value,
								// so tns and ns1 win over a clash from the new schema.
								for (int i = 0; i < schemaAttributes.getLength(); i++) {
									Node attribute = schemaAttributes.item(i);
									if (attribute.getNodeName().startsWith("xmlns:") && !rootElem.hasAttribute(attribute.getNodeName())) {
										rootElem.setAttributeNS("http://www.w3.org/2000/xmlns/", attribute.getNodeName(), attribute.getNodeValue());
									}
								}
								doc.appendChild(rootElem);
								// Each child of the new schema root, including whitespace text and
								// comments, is deep-imported under the rebuilt root in document
								// order.
								for (int i = 0; i < schemaNode.getChildNodes().getLength(); i++) {
									Node node = schemaNode.getChildNodes().item(i);
									rootElem.appendChild(doc.importNode(node, true));
								}
						} else {
							// Step 5 :  Get Prefix for expected namespace URI from the exhisting XSD file
							String expectedPrefix = getPrefix(root, expectedNamespace);
							// Step 5.1If prefix for expected namespace is null or not exist, GO
							if(expectedPrefix == null) {
								// An import counts as present when either its namespace or its
								// schemaLocation matches, so a match on one alone is enough to
								// skip adding the import; a missing prefix is still declared.
								boolean isPresent = checkIfImportExists(root, expectedNamespace, relativeURI.toString());
								if(!isPresent) {
									// The map lists the prefixes already declared on the root. A
									// null map skips both the declaration and the import, and
									// expectedPrefix then stays null.
									Map<String, String> nsMap = SchemaUpdateHelper.getPrefixNamespaceMap(root);
									if(nsMap!=null) {
									// The generated name includes the xmlns: part, so it can be
									// passed straight to setAttributeNS as a qualified attribute
									// name.
									String namespacePrefix = SchemaUpdateHelper.generateUniquePrefix(nsMap, "xmlns:ns");
									// Now add namespace decleration for expected namespace uri with auto generated prefix to existing xsd file
									root.setAttributeNS("http://www.w3.org/2000/xmlns/", namespacePrefix, expectedNamespace);
									// lookupPrefix returns the bare prefix, for example ns2, which
									// is then used to build the new ref value.
									expectedPrefix = root.lookupPrefix(expectedNamespace);
									// Step 5.2 Add import decleration to parent XSD file.
									XSDElementBuilder elemBld =  new XSDElementBuilder("xsd:",doc);
									// The xsd: prefix matches the qualified name that
									// checkIfImportExists looks for on later runs.
									Element importElem = elemBld.createElement("import");
									importElem.setAttribute("namespace", expectedNamespace);
									importElem.setAttribute("schemaLocation",relativeURI.toString());
									// The import is added only when the root had a child at parse
									// time. An empty root gets the namespace declaration but no
									// import.
									if(firstChild!=null) {
										root.insertBefore(importElem, firstChild);	
									}//end firstChild!=null
								}//end nsMap!=null
							 } else {
								// Reached when a matching import already exists but no prefix is
								// declared for the expected namespace. A fresh prefix is declared
								// so that the refs below can be qualified.
								Map<String, String> nsMap = SchemaUpdateHelper.getPrefixNamespaceMap(root);
								if(nsMap!=null) {
									root.setAttributeNS("http://www.w3.org/2000/xmlns/", SchemaUpdateHelper.generateUniquePrefix(nsMap, "xmlns:ns"), expectedNamespace);
									expectedPrefix = root.lookupPrefix(expectedNamespace);
								}
							 }//end isPresent
						   }//end expectedPrefix = null
							// Step 6 Now find all element decl ref's in the xsd and update to newly generated schema
						String newValue = expectedPrefix+":"+entry.getValue().getSchemaRoot();
						// Every xsd:element ref whose local part equals the old schema name is
						// rewritten to newValue. Other refs are left as they are.
						replaceFormulaInXsd(root, entry.getValue().getOldSchemaName(), newValue);
						}
						// Serialisation runs for both the inline and the ref-rewrite paths. It
						// overwrites the source file with indented output, four spaces per level.
						TransformerFactory factory = TransformerFactory.newInstance();
						try {
							Transformer tran = factory.newTransformer();
							tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
							tran.setOutputProperty(OutputKeys.INDENT, "yes");
							DOMSource domSource = new DOMSource(doc);
							 
							tran.transform(domSource, new StreamResult(schemaFile));
							isUpdated = true;
						} catch (TransformerConfigurationException e) {
							SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception", new Object[]{e.getMessage()});
							e.printStackTrace();
						} catch (TransformerException e) {
							SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception", new Object[]{e.getMessage()});
							e.printStackTrace();
						}
					}else {
					      SchemaUpdateHelper.logMsg(logger,"INFO","postmigration.schemaFileNotExist.message", new Object[]{entry.getValue().getAbsoluteSchemaPath()});
					      return false;
					 }
				} catch (ParserConfigurationException e) {
					SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception", new Object[]{e.getMessage()});
					e.printStackTrace();
				} catch (SAXException e) {
					SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception", new Object[]{e.getMessage()});
					e.printStackTrace();
				} catch (IOException e) {
					SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception", new Object[]{e.getMessage()});
					e.printStackTrace();
				}
			} else if (textContent.contains(entry.getValue().getSchemaRoot())) {
				// The file already refers to the new root element, so it counts as updated without
				// being parsed or written.
				isUpdated = true;
			} else if (textContent.contains(entry.getValue().getSharedResourceUuid()) && isInline) {
				// In inline mode, a file that mentions the shared resource UUID keeps its own root
				// and content. The new schema's children are appended after the existing ones.
				DocumentBuilderFactory  fact = DocumentBuilderFactory.newInstance();
				DocumentBuilder docBuilder = null;
				try {
					// do not resolve external entities or DTDs while parsing
					fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
					fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					fact.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
					docBuilder = fact.newDocumentBuilder();
				} catch (ParserConfigurationException e1) {
					e1.printStackTrace();
				}
				try {
					Document doc = docBuilder.parse(schemaFile);
					File adbSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
					if(adbSchemaFile.exists()){
						 SchemaUpdateHelper.logMsg(logger,"INFO","postmigration.schemaFileExist.message", new Object[]{entry.getValue().getAbsoluteSchemaPath()});
							Document schemaFileDoc = docBuilder.parse(adbSchemaFile);
							Node schemaNode = doc.importNode(schemaFileDoc.getDocumentElement(), true);
							// Unlike the first inline path, the existing root and its namespace
							// declarations are kept. The new schema root's own xmlns declarations
							// are not copied here.
							Element rootElem = doc.getDocumentElement();
							for (int i = 0; i < schemaNode.getChildNodes().getLength(); i++) {
								Node node = schemaNode.getChildNodes().item(i);
								rootElem.appendChild(doc.importNode(node, true));
							}
							// Writes the merged document back over the same file with the same
							// indentation settings as above.
							TransformerFactory factory = TransformerFactory.newInstance();
							try {
								Transformer tran = factory.newTransformer();
								tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
								tran.setOutputProperty(OutputKeys.INDENT, "yes");
								DOMSource domSource = new DOMSource(doc);
								 
								tran.transform(domSource, new StreamResult(schemaFile));
								isUpdated = true;
							} catch (TransformerConfigurationException e) {
								SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception", new Object[]{e.getMessage()});
								e.printStackTrace();
							} catch (TransformerException e) {
								SchemaUpdateHelper.logMsg(logger,"ERROR","postmigration.exception", new Object[]{e.getMessage()});
								e.printStackTrace();
						}
					}else {
					      SchemaUpdateHelper.logMsg(logger,"INFO","postmigration.schemaFileNotExist.message", new Object[]{entry.getValue().getAbsoluteSchemaPath()});
					      return false;
					 }
				} catch (SAXException | IOException e) {
					// Failures in this branch are only printed, not logged, and leave the result
					// false.
					e.printStackTrace();
				}
			}
		}
		return isUpdated;
	}


	/**
	 * Returns the prefix whose declaration maps to the namespace, or null when none matches.
	 */
	protected String getPrefix(Element root, String expectedNamespace) {
		String prefix = null;
		NamedNodeMap nodes = root.getAttributes();
			// Any root attribute whose value equals the namespace and whose name holds a colon
			// qualifies. The first such attribute in map order wins.
			for(int i = 0; i < nodes.getLength(); i++) {
				Node node = nodes.item(i);
				if(node.getNodeValue().equals(expectedNamespace)) {
					String prefixWithNS = node.getNodeName();
					// A default xmlns declaration or a targetNamespace attribute with the same
					// value has no colon, so it is skipped. For xmlns:ns1="urn:x" and namespace
					// urn:x the result is ns1.
					if(prefixWithNS.contains(":")) {
						prefix = prefixWithNS.split(":")[1];
						return prefix;
					}
				}
			}
			
		
		return prefix;
	}

	/**
	 * Looks only at the root's direct children and stops at the first match.
	 */
	protected boolean checkIfImportExists(Element root, String expectedNamespace, String expectedSchemaLocation) {
		boolean exists = false;
		NodeList nodes = root.getChildNodes();
		for (int i=0; i< nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getNodeName().equals("xsd:import") && node.getAttributes() != null){
				NamedNodeMap nodeMap = node.getAttributes();
				// An import without a namespace or without a schemaLocation attribute is ignored
				// entirely.
				if (nodeMap.getNamedItem("namespace") != null  && 
					nodeMap.getNamedItem("schemaLocation") != null) {
					Node namespaceNode = nodeMap.getNamedItem("namespace");
					Node schemaLocationNode = nodeMap.getNamedItem("schemaLocation");
					String namespaceValue = namespaceNode.getTextContent();
					String schemaLocationValue = schemaLocationNode.getTextContent();
					// A match on either value is enough. An import of the same namespace from
					// another location, or of the same location with another namespace, both
					// return true.
					if (namespaceValue.equals(expectedNamespace) || schemaLocationValue.equals(expectedSchemaLocation)) {
						exists = true;
						return exists;
					}
				}
			}
		}
		return exists;
	}

	/**
	 * Walks every descendant depth-first and changes the ref attribute in place. Nodes without
	 * attributes, such as text nodes, are only descended into.
	 */
	protected void replaceFormulaInXsd(Node root, String oldValue, String newValue) {
		NodeList nodes = root.getChildNodes();
		for (int i=0; i< nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getAttributes() != null) {
				NamedNodeMap nodeMap = node.getAttributes();
				if (nodeMap.getNamedItem("ref") != null) {
					Node ref = nodeMap.getNamedItem("ref");
					String value = ref.getTextContent();
					// Refs without a prefix are never rewritten. For a prefixed ref, the part
					// after the first colon is compared with oldValue.
					if (value.contains(":")) {
						String[] splitString = value.split(":");
						String val = splitString[1];
						// The element-name test uses the qualified name, so only elements written
						// with the xsd: prefix are changed. For example, ref="ns0:OldName" becomes
						// ns1:NewRoot when oldValue is OldName and newValue is ns1:NewRoot.
						if (val.equals(oldValue) && node.getNodeName().equals("xsd:element")) {
							Element elem = (Element)node;
							elem.setAttribute("ref", newValue);
						}
					}
				}
			}
			if (node.hasChildNodes()) {
				replaceFormulaInXsd(node, oldValue, newValue);
			}
		}
		
	}

	/**
	 * Uses the same depth-first walk and prefix split as replaceFormulaInXsd, but accepts a ref on
	 * any element name. It returns true at the first matching local part and false when no ref in
	 * the subtree matches.
	 */
	protected boolean checkSchemaNameExists(Node root, String schemaName) {
		NodeList nodes = root.getChildNodes();
		for (int i=0; i< nodes.getLength(); i++) {
			Node node = nodes.item(i);
			if (node.getAttributes() != null) {
				NamedNodeMap nodeMap = node.getAttributes();
				if (nodeMap.getNamedItem("ref") != null) {
					Node ref = nodeMap.getNamedItem("ref");
					String value = ref.getTextContent();
					if (value.contains(":")) {
						String[] splitString = value.split(":");
						String val = splitString[1];
						if (val.equals(schemaName)) {
							return true;
						}
					}
				}
			}
			if (node.hasChildNodes()) {
				if (checkSchemaNameExists(node, schemaName)) {
					return true;
				}
			}
		}
		return false;
	}

	
	/**
	 * Edits the input mapping only when the binding text is non-empty, contains the entry key and
	 * the activity's input variable resolves. JMS sender activities and all others are reshaped by
	 * different walkers, and the stylesheet is then stored back.
	 */
	protected void updateInputTab(ActivityExtension actExtension, Entry<String, JsonSchemaInfo> entry,String  namespace, boolean isInline, String schemaType) {
		// Without an input data binding the activity has no mapping and is left untouched.
		if(actExtension.getInputDataBinding()!=null ) {
			String xslt = actExtension.getInputDataBinding().getText();
			if(xslt != null && !xslt.isEmpty()) {
		    	StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
		    	ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
		    	// A plain substring test on the XSLT text; a key that occurs only inside another
		    	// name still passes.
		    	if(xslt.contains(entry.getKey())) {
		    		Variable inputVar = BWProcessHelper.INSTANCE.getVariable(actExtension, actExtension.getInputVariable());
		    		if (inputVar != null) {
				    	Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(actExtension);
				    	EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
				    	// The default EMF configuration object tells a JMS sender apart from other
				    	// activities. The JMS path locates the payload under ActivityInput/Body
				    	// rather than at the template's top level.
				    	if (object instanceof JMSSenderActivityConfiguration) {
				    		updateJMSSenderInputTab(entry, bindings, object, schemaType);
				    	} else {
				    		updateActivityInputTab(entry, isInline, bindings, inputVar, schemaType);
				    	}
				    	// The same serialised stylesheet is passed as both arguments, so the
				    	// stored mapping reflects every in-place edit made above.
				    	BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, stylesheetBinding.toString(), stylesheetBinding.toString());
		    		}
		    	}//end if(xslt.contains(entry.getKey()))
		     }//end if(xslt != null)
		}
	}
	
	/**
	 * A variant that also takes the project and uses the private updateXslt, which flattens
	 * CHILDREN containers under the matched element. In inline mode it also moves whole subtrees
	 * to the matched element's namespace.
	 */
	protected void updateInputTab(IProject project, ActivityExtension actExtension, Entry<String, JsonSchemaInfo> entry, boolean isInline) {
		if(actExtension.getInputDataBinding()!=null ) {
			String xslt = actExtension.getInputDataBinding().getText();
			if(xslt != null && !xslt.isEmpty()) {
		    	StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
		    	ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
		    	XSDElementDeclaration xsdElemDecl = null;
		    	if(xslt.contains(entry.getKey())) {
		    		Variable inputVar = BWProcessHelper.INSTANCE.getVariable(actExtension, actExtension.getInputVariable());
		    		if (inputVar != null) {
				    	Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(actExtension);
				    	EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
				    	// Only an inline JMS sender takes this path. A non-inline JMS sender falls
				    	// through to the generic walk based on the input variable's XSD element.
				    	if (object instanceof JMSSenderActivityConfiguration && isInline) {
				    		// The namespace comes from the body type QName configured on the
				    		// sender, not from the entry.
				    		String nmspc = ((JMSSenderActivityConfiguration) object).getBodyTypeQName().getNamespaceURI();
				    		for(Binding binding : bindings) {
				    			if (binding instanceof TemplateBinding) {
				    				TemplateBinding templateBinding = (TemplateBinding) binding;
				    				for (Binding child : templateBinding.getChildArrayCopy()) {
				    					if (child.getName().getLocalName().equals("ActivityInput")) {
				    						for (Binding child1: child.getChildArrayCopy()) {
				    							if (child1.getName().getLocalName().equals("Body")) {
				    								Binding root = null;
				    								for(Binding child2 : child1.getChildArrayCopy()) {
				    									// The matched binding may be the element itself, or
				    									// an if or for-each whose first child is the
				    									// element; both wrapper forms are unwrapped one
				    									// level.
				    									if (child2.getName().getLocalName().equals(entry.getKey())) {
				    										root = child2;
				    										if (child2 instanceof ElementBinding) {
				    											updateXslt(project, child2, nmspc, entry, false);
				    										} else if (child2 instanceof IfBinding) {
				    											if(child2.getChild(0) instanceof ElementBinding) {
																	ElementBinding eBind=(ElementBinding)child2.getChild(0);											    														
																	updateXslt(project, eBind, nmspc, entry, false);
				    											}
				    										} else if (child2 instanceof ForEachBinding) {
				    											if (child2.getChild(0) instanceof ElementBinding) {
				    												ElementBinding eBind = (ElementBinding)child2.getChild(0);
				    												updateXslt(project, eBind, nmspc, entry, false);				    									
				    											}
				    										}
				    									}
				    								}
				    								// root holds the last Body child whose name matched.
				    								// Its subtree is moved into its own namespace, which
				    								// updateXslt has just set to the entry's root.
				    								if (root != null) {
				    									addPrefixForAllBindings(root, root.getName().getNamespaceURI());
				    								}
				    							}
				    						}
				    					}
				    				}
				    			}
				    		}
				    	} else {
				    		// The input variable's XSD element supplies the target namespace for
				    		// renaming each top-level element of the template.
				    		xsdElemDecl = inputVar.getXSDElement();
				    		if(xsdElemDecl!=null ) {
				    			for(Binding binding : bindings) {
				    				if(binding instanceof TemplateBinding) {
				    					TemplateBinding  templateBinding =		(TemplateBinding)binding;
				    					for (Binding child:templateBinding.getChildArrayCopy()) {
				    						if (child instanceof ElementBinding) {
												updateXslt(project, child, xsdElemDecl.getTargetNamespace(), entry, false);
				    						}else if(child instanceof IfBinding) {
												if(child.getChild(0) instanceof ElementBinding) {
													ElementBinding eBind=(ElementBinding)child.getChild(0);											    														
													updateXslt(project, eBind, xsdElemDecl.getTargetNamespace(), entry, false);
												}
				    						}else if(child instanceof ForEachBinding) {
				    							if(child.getChild(0) instanceof ElementBinding) {
													ElementBinding eBind = (ElementBinding)child.getChild(0);
													updateXslt(project, eBind, xsdElemDecl.getTargetNamespace(), entry, false);				    									
												}
				    						}
				    						// In inline mode, every element under each top-level
				    						// template child takes that child's namespace,
				    						// including children that did not match the key.
				    						if (isInline) {
				    							addPrefixForAllBindings(child, child.getName().getNamespaceURI());
				    						}
										}
								  }
				    		  }
				    		}
				    	}
				    	BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, stylesheetBinding.toString(), stylesheetBinding.toString());
		    		}
		    	}//end if(xslt.contains(entry.getKey()))
		     }//end if(xslt != null)
		}
	}
	
    /**
     * Gives every ElementBinding in the subtree the given namespace and keeps its local name. If
     * and for-each bindings keep their own names, but their descendants are still visited.
     */
    private void addPrefixForAllBindings(Binding root, String namespace) {
    	if (root instanceof ElementBinding) {
			ElementBinding eb = (ElementBinding)root;
			String name = root.getName().getLocalName();
			if(name.contains("__")) {
				name = name.replace("__", "__");
			}
			// setLiteralName replaces the whole expanded name, so any previous namespace of the
			// element is dropped.
			eb.setLiteralName(MyExpandedName.makeName(namespace, name));
		}
    	// Recursion goes through a copy of the children, and nothing here adds or removes
    	// children.
    	if (root.hasChildren()) {
    		List<Binding> children = root.getChildArrayCopy();
    		for	(Binding child : children) {
    			addPrefixForAllBindings(child, namespace);
    		}
    	}
		
	}

	/**
	 * Acts only on a binding with children. When its local name equals the key it must be an
	 * ElementBinding, because the cast below would otherwise fail.
	 */
	private void updateXslt(IProject project,Binding child, String namespace, Entry<String, JsonSchemaInfo> entry, boolean isChildElement) {
		if(child.hasChildren()) {
			
			if(child.getName().getLocalName().equals(entry.getKey())) {
				ElementBinding elementBinding = (ElementBinding)child;								
                elementBinding.setLiteralName(MyExpandedName.makeName(namespace, entry.getValue().getSchemaRoot()));
                List<Binding> functionalNodes = new ArrayList<Binding>();
                // The matched element's first child is treated as the container whose CHILDREN
                // sub-elements are flattened.
                Binding idocNode = child.getChild(0);
                // Iterates over a copy so that removing a CHILDREN container does not disturb the
                // loop. The index is looked up again each time for the same reason.
                for (Binding elem:idocNode.getChildArrayCopy()) {
	    			if(elem instanceof ElementBinding) {
	                    // Deep clones of the CHILDREN entries are collected before the container
	                    // is removed, so the removal cannot affect them.
	                    if (elem.getName().getLocalName().equals("CHILDREN")) {
	                        int childrenNodeIndex = idocNode.getIndexOfChild(elem);
	                        ArrayList<Binding> children = elem.getChildArrayCopy();
	                        if (children != null && children.size() >0) {
	 	                       for (Binding b : children) {
	 	                          functionalNodes.add(b.cloneDeep());
	 	                       }
	                        }
	                        idocNode.removeChildAt(childrenNodeIndex);
	                    }
	    			} else if (elem instanceof ForEachBinding) {
	    				// A for-each whose first child is a CHILDREN element is handled the same
	    				// way. The entries come from that inner element, and the whole for-each is
	    				// removed.
	    				if(elem.getChild(0) instanceof ElementBinding && 
	    						((ElementBinding)elem.getChild(0)).getName().getLocalName().equals("CHILDREN")) {	
	    					int childrenNodeIndex = idocNode.getIndexOfChild(elem);
	    					ArrayList<Binding> children = elem.getChild(0).getChildArrayCopy();
	    					if(children != null && children.size() > 0) {
	    						for (Binding b : children) {
	    							functionalNodes.add(b.cloneDeep());
	    						}
	    					}
	    					idocNode.removeChildAt(childrenNodeIndex);
	    				}
	    			} 
                }
                // For example, a container [CONTROL, CHILDREN[SEG1[x[FIELDS[a,b]]]]] becomes
                // [CONTROL, SEG1[a,b]]. Here addChildren replaces SEG1's wrapper with the fields
                // found under FIELDS.
                for (Binding b: functionalNodes) { //	cloning function node's items with Fields and children
                	if (b instanceof ElementBinding) {
                		Binding item = b.getChild(0);
                		addChildren(item, b);
                	} else if (b instanceof ForEachBinding) {
                		Binding actualBinding = b.getChild(0);
                		Binding item = actualBinding.getChild(0);
                		addChildren(item, b.getChild(0));
                	}
                }
                // All clones are filled before any is attached, and they are appended after the
                // container's remaining children in collection order.
                for (Binding b: functionalNodes) { // after cloning all function nodes, binding all elements to the main idoc node
                	idocNode.addChild(b);
                }
                if(isChildElement) {
                	addPrefixForAllBindings(child, child.getName().getNamespaceURI());
                }
			}
			if(child.hasChildren()) {
				String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);
				for(Binding child1 : child.getChildArrayCopy()) {
					// The recursion calls the four-argument overload, which only renames.
					// Flattening therefore happens at the matched level alone, and descendants
					// take the entry's target namespace.
					updateXslt(child1, expectedNamespace, entry, true);
				}
			}
		}
	}

	/**
	 * item is the first child of b and is walked to rebuild b's content. FIELDS supplies b's new
	 * children, and CHILDREN entries are flattened recursively and appended. Callers pass cloned
	 * subtrees, so the in-place edits touch only the copies.
	 */
	private void addChildren(Binding item, Binding b) {
 		if (item instanceof ElementBinding) {
 			for(Binding childBinding : item.getChildArrayCopy()) {
 				if (childBinding instanceof ElementBinding) {
 					// removeAllChildren clears b first, so entries appended earlier from a
 					// CHILDREN sibling survive only when FIELDS comes before CHILDREN under item.
 					if(childBinding.getName().getLocalName().equals("FIELDS")) {
 						ArrayList<Binding> children = childBinding.getChildArrayCopy();
 						b.removeAllChildren();
 						for (Binding cb : children) {
 							b.addChild(cb.cloneDeep());
 						}
 					} else if (childBinding.getName().getLocalName().equals("CHILDREN")) {
 						ArrayList<Binding> children = childBinding.getChildArrayCopy();
 						// Each entry is flattened in place through its own first child and then
 						// appended to b as a deep clone.
 						for (Binding cb : children) {
 							addChildren(cb.getChild(0), cb);
 	 						b.addChild(cb.cloneDeep());
 						}
 					} 
 				} 
 				// A for-each around FIELDS or CHILDREN is unwrapped through its first child. A
 				// nested CHILDREN entry is unwrapped twice, once for the for-each and once for its
 				// element, before being flattened.
 				if (childBinding instanceof ForEachBinding) {
					Binding actualFields = childBinding.getChild(0);
 					if (actualFields.getName().getLocalName().equals("FIELDS")) {
 						ArrayList<Binding> children = actualFields.getChildArrayCopy();
 						b.removeAllChildren();
 						for (Binding cb : children) {
 							b.addChild(cb.cloneDeep());
 						}
 					}
 					if (actualFields.getName().getLocalName().equals("CHILDREN")) {
 						ArrayList<Binding> children = actualFields.getChildArrayCopy();
 						for (Binding cb : children) {
 							// Each entry here is expected to be a for-each whose first child is
 							// the element, whose first child in turn is the item to read.
 							Binding actual = cb.getChild(0);
 							Binding item1 = actual.getChild(0);
 							addChildren(item1, actual);
 							b.addChild(cb.cloneDeep());
 						}
 					}
 				}
 			} 
 		}
 		// An item wrapped in a for-each is unwrapped, and its content is still added to the same
 		// target b.
 		if (item instanceof ForEachBinding) {
 			Binding actualItem = item.getChild(0);
 			addChildren(actualItem, b);
 		}
 	}

	// JMS Sender
	private void updateJMSSenderInputTab(Entry<String, JsonSchemaInfo> entry,
			ArrayList<Binding> bindings, EObject object, String schemaType) {
		// Renaming uses the entry's target namespace, not the sender's configured body type. The
		// walk goes template, then ActivityInput, then Body, then the element named by the key.
		String nmspc = SchemaUpdateHelper.getTargetNameSpace(entry);
		for(Binding binding : bindings) {
			if (binding instanceof TemplateBinding) {
				TemplateBinding templateBinding = (TemplateBinding) binding;
				for (Binding child : templateBinding.getChildArray()) {
					if (child.getName().getLocalName().equals("ActivityInput")) {
						for (Binding child1: child.getChildArray()) {
							if (child1.getName().getLocalName().equals("Body")) {
								for(Binding child2 : child1.getChildArray()) {
									if (child2.getName().getLocalName().equals(entry.getKey())) {
										if (child2 instanceof ElementBinding) {
											// The element order is fixed before renaming, so
											// sequence bindings end up last and tracking IDs are
											// already gone. A DBRequester schema then gets the
											// request/body restructuring, and other schema types a
											// plain rename.
											updateElementOrder(child2);
											if (schemaType.equals("DBRequester")) {
												updateXsltDbRequester(child2, nmspc, entry, null);
											} else {
												updateXslt(child2, nmspc, entry, false);
											}
										} else if (child2 instanceof IfBinding) {
											if(child2.getChild(0) instanceof ElementBinding) {
												ElementBinding eBind=(ElementBinding)child2.getChild(0);
												updateElementOrder(eBind);
												if (schemaType.equals("DBRequester")) {
													updateXsltDbRequester(eBind, nmspc, entry, null);
												} else {
													updateXslt(eBind, nmspc, entry, false);
												}
											}
										} else if (child2 instanceof ForEachBinding) {
    				    					if (child2.getChild(0) instanceof ElementBinding) {
    				    						ElementBinding eBind = (ElementBinding)child2.getChild(0);
    				    						updateElementOrder(eBind);
    				    						if (schemaType.equals("DBRequester")) {
    				    							updateXsltDbRequester(eBind, nmspc, entry, null);
    				    						} else {
    				    							updateXslt(eBind, nmspc, entry, false);	
    				    						}
    				    					}
    				    				}
									} else {
										// When Body's child is not the key, the key is searched
										// one level deeper, but only if the shared resource name
										// differs from the body QName's prefix. No element
										// reordering is done on this deeper match.
										String prefix = ((JMSSenderActivityConfiguration) object).getBodyTypeQName().getPrefix();
										if (!entry.getValue().getSharedResourceName().equals(prefix)) {
											for (Binding rootChild : child2.getChildArray()) {
												if (rootChild.getName().getLocalName().equals(entry.getKey())) {
													if (rootChild instanceof ElementBinding) {
														if (schemaType.equals("DBRequester")) {
															updateXsltDbRequester(rootChild, nmspc, entry, null);
														} else {
															updateXslt(rootChild, nmspc, entry, false);
														}
													} else if (rootChild instanceof IfBinding) {
														if (rootChild.getChild(0) instanceof ElementBinding) {
															ElementBinding eBind = (ElementBinding)rootChild.getChild(0);
															if (schemaType.equals("DBRequester")) {
																updateXsltDbRequester(eBind, nmspc, entry, null);
															} else {
																updateXslt(eBind, nmspc, entry, false);
															}
														}
													} else if (rootChild instanceof ForEachBinding) {
														if(rootChild.getChild(0) instanceof ElementBinding) {
															ElementBinding eBind = (ElementBinding)rootChild.getChild(0);
															if (schemaType.equals("DBRequester")) {
																updateXsltDbRequester(eBind, nmspc, entry, null);
															} else {
																updateXslt(eBind, nmspc, entry, false);
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
	}	

	//Activity
	private void updateActivityInputTab(Entry<String, JsonSchemaInfo> entry, boolean isInline, ArrayList<Binding> bindings, Variable inputVar, String schemaType) {
		XSDElementDeclaration xsdElemDecl;
		// The input variable's XSD element supplies the namespace for each top-level element of
		// the template. Nothing is changed when the variable has no XSD element.
		xsdElemDecl = inputVar.getXSDElement();
		if(null != xsdElemDecl ) {
			for(Binding binding : bindings) {
				if(binding instanceof TemplateBinding) {
					TemplateBinding templateBinding = (TemplateBinding) binding;
					for (Binding child : templateBinding.getChildArrayCopy()) {
						if (child instanceof ElementBinding) {
							// A type whose DOM element carries no attributes, such as an unnamed
							// complexType, makes the reordering start one level down, at the
							// element's first child.
							if(xsdElemDecl.getTypeDefinition()!=null && xsdElemDecl.getTypeDefinition().getElement()!=null && xsdElemDecl.getTypeDefinition().getElement().getAttributes()!= null && xsdElemDecl.getTypeDefinition().getElement().getAttributes().getLength() == 0 ) {
							 updateElementOrder(child.getChild(0));
							}else {
								updateElementOrder(child);
							}
							// The schema type chooses the walker: DBMerger unwraps item
							// containers, DBRequester restructures request and return elements,
							// and any other type only renames.
							if (schemaType.equals("DBMerger")) {
								updateXsltDBMerger(child, xsdElemDecl.getTargetNamespace(), entry);
							} else if (schemaType.equals("DBRequester")) {
								updateXsltDbRequester(child, xsdElemDecl.getTargetNamespace(), entry, null);
							} else {
								updateXslt(child, xsdElemDecl.getTargetNamespace(), entry, false);
							}

						} else if (child instanceof IfBinding) {
							if(child.getChild(0) instanceof ElementBinding) {
								ElementBinding eBind=(ElementBinding)child.getChild(0);
								if(xsdElemDecl.getTypeDefinition()!=null&&xsdElemDecl.getTypeDefinition().getElement()!=null&&xsdElemDecl.getTypeDefinition().getElement().getAttributes().getLength() == 0) {
									updateElementOrder((ElementBinding)eBind.getChild(0));
								}else {
									updateElementOrder(eBind);
								}
								// If and for-each wrappers are reordered the same way but always
								// renamed with the plain walker, whatever the schema type.
								updateXslt(eBind, xsdElemDecl.getTargetNamespace(), entry, false);
							}
						} else if (child instanceof ForEachBinding) {
							if(child.getChild(0) instanceof ElementBinding) {
								ElementBinding eBind=(ElementBinding)child.getChild(0);
								if(xsdElemDecl.getTypeDefinition()!=null&&xsdElemDecl.getTypeDefinition().getElement()!=null&&xsdElemDecl.getTypeDefinition().getElement().getAttributes().getLength() == 0) {
									updateElementOrder((ElementBinding)eBind.getChild(0));
								}else {
									updateElementOrder(eBind);
								}
								updateXslt(eBind, xsdElemDecl.getTargetNamespace(), entry, false);
							}
						} else if (child instanceof ForEachGroupBinding) {
							
						} else if (child instanceof ChooseBinding) {
							
						} else if (child instanceof WhenBinding) {
							
						} else if (child instanceof CopyOfBinding) {
							 
						}
					}
				}
			}
		}
	}
	
	/**
	 * Renames and restructures a DB requester mapping. list carries the children of the request
	 * body element down the recursion, so that an OPTIONS element below it can pick up its
	 * INBINDS.
	 */
	protected void updateXsltDbRequester(Binding child,String targetNamespace,Entry<String, JsonSchemaInfo> entry, ArrayList<Binding> list) {
		// The match requires a non-null namespace on the binding's name, and a matching binding
		// must be an ElementBinding for the cast below.
		if(child.getName().getNamespaceURI()!=null && child.getName().getLocalName().equals(entry.getKey())) {
			ElementBinding elementBinding = (ElementBinding)child;								
            elementBinding.setLiteralName(MyExpandedName.makeName(targetNamespace, (entry.getValue().getSchemaRoot())));
            // When the first child's local name is one of REQ_BODY_KEYS, its children are
            // remembered in list and the child is wrapped in a new unqualified body element at
            // index 0.
            if(child.hasChildren()&& REQ_BODY_KEYS.contains(child.getChild(0).getName().getLocalName())) {
            	Binding element = child.getChild(0);
            	list = element.getChildArrayCopy();
            	if (element instanceof ElementBinding) {
            		ElementBinding bodyElement = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName("body"), null);
            		ArrayList<Binding> temp = new ArrayList<Binding>();
            		temp.add(element);
            		bodyElement.setChildArray(temp);
            		child.removeChildAt(0);
            		child.addChildAt(0, bodyElement);
            	} 

            }
		} else if (child.getName().getLocalName().equals("__caret_returnValue_caret_")) {
			// The return element becomes body, and its former children are moved under a new
			// element named from the key.
			if (child instanceof ElementBinding) {
				ElementBinding elementBinding = (ElementBinding)child;
				elementBinding.setLiteralName(MyExpandedName.makeName("body"));
				ArrayList<Binding> grandchild = child.getChildArrayCopy();
				child.removeAllChildren();
				String elementName=null;
				// For a key such as x_caret_GETROWS the new element is named GETROWS, the text
				// after the last _caret_. A key containing SQL__BATCHEXECUTE always gets
				// SQL__BATCHRETURN instead.
				if(entry.getKey().contains("SQL__BATCHEXECUTE")) {
					elementName="SQL__BATCHRETURN";
				}
				else {
				elementName = entry.getKey().substring(entry.getKey().lastIndexOf("_caret_") + "_caret_".length());
				}
				ElementBinding elem1 =new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName(elementName), null);
				elem1.setChildArray(grandchild);
				child.addChild(elem1);
			}
		} else if (child.getName().getLocalName().equals("OPTIONS")) {
			// Every INBINDS binding in the remembered list is appended to the end of OPTIONS's
			// children. With no remembered list OPTIONS stays as it is.
			if(list != null && !list.isEmpty()) {
				for (Binding binding: list)	{
					if (binding.getName().getLocalName().equals("INBINDS")) {
						ArrayList<Binding> optionChilds = child.getChildArrayCopy();
						optionChilds.add(binding);
						child.removeAllChildren();
						child.setChildArray(optionChilds);
					}
				}
			}
		}
		// Children are processed through a copy, and list is passed down unchanged, so only
		// descendants of the matched element can receive it.
		if (child.hasChildren()) {
			String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);
			int indexToRemove = -1;
			int index = 0;
			for (Binding child1 : child.getChildArrayCopy()) {
				updateXsltDbRequester(child1, expectedNamespace, entry, list);
				// The index of the last INBINDS child under REQUEST is recorded while the loop
				// runs, because removing it during iteration would shift the copy's indexes.
				if (child.getName().getLocalName().equals("REQUEST") && child1.getName().getLocalName().equals("INBINDS")) {
					indexToRemove = index;
				}
				index++;
			}
			// The INBINDS child is removed from REQUEST only after its siblings, including
			// OPTIONS, have been processed.
			if (child.getName().getLocalName().equals("REQUEST") && indexToRemove != -1) {
				child.removeChildAt(indexToRemove);
			}
		}
	}
	
	/**
	 * Renames a matching element to the new schema root and recurses into all children. The match
	 * requires a non-null namespace, and a matched binding must be an ElementBinding.
	 */
	protected void updateXslt(Binding child,String targetNamespace,Entry<String, JsonSchemaInfo> entry, boolean isChildElement) {
		if(child.getName().getNamespaceURI()!=null && child.getName().getLocalName().equals(entry.getKey())) {
			ElementBinding elementBinding = (ElementBinding)child;								
            elementBinding.setLiteralName(MyExpandedName.makeName(targetNamespace, (entry.getValue().getSchemaRoot())));
		}
		if(child.hasChildren()) {
			String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);
			// Descendants are renamed into the entry's target namespace rather than the namespace
			// passed in for the top level.
			for(Binding child1 : child.getChildArrayCopy()) {
				updateXslt(child1, expectedNamespace, entry, true);
			}
		}
	}
	
	/**
	 * Renames like updateXslt, and also unwraps a leading item element so that its children sit
	 * directly under the parent.
	 */
	protected void updateXsltDBMerger(Binding child,String targetNamespace,Entry<String, JsonSchemaInfo> entry) {
		if(child.getName().getNamespaceURI()!=null && child.getName().getLocalName().equals(entry.getKey())) {
			ElementBinding elementBinding = (ElementBinding)child;								
            elementBinding.setLiteralName(MyExpandedName.makeName(targetNamespace, (entry.getValue().getSchemaRoot())));
		}
		if(child.hasChildren()) {
			String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);
			Binding firstChild = child.getChild(0);
			// For example, [item[a,b], c] becomes [c, a, b]. The item is removed and clones of its
			// children are appended after the remaining siblings.
			if(firstChild.getName().getLocalName().equals("item")&&firstChild.hasChildren()){
				ArrayList<? extends Binding> firstChildFamily = firstChild.getChildArray();
				child.removeChildAt(0);
				for(Binding temp : firstChildFamily) {
					child.addChild(temp.cloneDeep());
				}
			}
			// The recursion runs over the already unwrapped children, so an item nested below is
			// unwrapped at its own level.
			for(Binding child1 : child.getChildArrayCopy()) {
				updateXsltDBMerger(child1, expectedNamespace, entry);
			}
		}
	}
	
	/**
	 * Returns the text after the last _caret_ marker; for a_caret_Order the result is Order. With
	 * no marker the index is -1, so the first six characters are dropped.
	 */
	public String getObjectName(String complextChildName) {
		
		int caretIndex=complextChildName.lastIndexOf("_caret_");
		String objectName = complextChildName.substring(caretIndex + "_caret_".length());
		return objectName;
	}
	
	/**
	 * Reorders a binding's children in place, recursing into elements and for-each bindings.
	 * Sequence bindings are moved to the end in their original relative order, and tracking-ID
	 * bindings are removed. Any exception is printed to standard output, and the method returns
	 * normally.
	 */
	protected void updateElementOrder(Binding node) {
		if (node.hasChildren()) {
			try {
				List<Binding> elemBindingList = new ArrayList<>();
				for (Binding elem:node.getChildArrayCopy()) {
					if(elem instanceof ElementBinding) {	
						// An element whose name starts with ADB__SEQUENCE__ is reordered inside
						// first, then detached and queued to be appended after the others.
						if(elem.getName().getLocalName().startsWith("ADB__SEQUENCE__")) {
							if(elem.hasChildren()) {
								updateElementOrder(elem);
							}
							elemBindingList.add(elem);
							node.removeChildAt(node.getIndexOfChild(elem));
						}

						// An ADB__TRACKINGID element is dropped entirely, and so is an if binding
						// that wraps one.
						if(elem.getName().getLocalName().equals("ADB__TRACKINGID")) {
							node.removeChildAt(node.getIndexOfChild(elem));
						}

						if(elem.hasChildren()) {
							updateElementOrder(elem);
						}
					}
					if(elem instanceof IfBinding) {
						for (Binding b: elem.getChildArray()) {
							if (b instanceof ElementBinding) {
								if (b.getName().getLocalName().equals("ADB__TRACKINGID")) {
									node.removeChildAt(node.getIndexOfChild(elem));
								}
							}
						}
					}
					// A for-each is reordered inside first. It is then moved to the end if any of
					// its direct children is a sequence element.
					if(elem instanceof ForEachBinding) {
						updateElementOrder(elem);
						for (Binding b : elem.getChildArray()) {
							if(b.getName().getLocalName().startsWith("ADB__SEQUENCE__")) {
								elemBindingList.add(elem);
								node.removeChildAt(node.getIndexOfChild(elem));
							}
						}
					}
					// A copy-of whose formula mentions ADB__SEQUENCE__ is moved to the end as
					// well.
					if (elem instanceof CopyOfBinding) {
						if (elem.getFormula().contains("ADB__SEQUENCE__")) {
							elemBindingList.add(elem);
							node.removeChildAt(node.getIndexOfChild(elem));
						}
					}
				}

				// For example, [A, ADB__SEQUENCE__1, B, ADB__TRACKINGID] becomes [A, B,
				// ADB__SEQUENCE__1].
				for (Binding b : elemBindingList) {
					node.addChild(b);
				}
			} catch (Exception e) {
				System.out.println(e.getMessage());
			}
		}
	}
	
	/**
	 * A variant of the DB requester walk that also registers a prefix for the namespace on the
	 * stylesheet. It renames elements whose formula mentions the key to the XSD element's name,
	 * and elements named by the key to the schema root.
	 */
	protected void updateMappings(Binding child,XSDElementDeclaration xsdElemDecl, StylesheetBinding stylesheetBinding, String nameSpaceUri, Entry<String, JsonSchemaInfo> entry, ArrayList<Binding> list) {
		INamespaceResolver resolver =ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
		// Matched by formula text rather than by element name, so any element whose mapping
		// expression mentions the key is renamed to the XSD element's name in the given namespace.
		if (child.hasFormula()&&child.getFormula().contains(entry.getKey())) { 
			if (child instanceof ElementBinding) {
				ElementBinding elementBinding = (ElementBinding)child;
				if (xsdElemDecl != null) {
					// A prefix is obtained from the stylesheet's resolver, with tns as the
					// preferred name, and is declared on the stylesheet element when missing.
					String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");				
					BindingElementInfo info =  stylesheetBinding.getElementInfo();
                    if (!info.containsPrefix(prefix)) {
                        info.addNamespaceDeclaration(prefix, nameSpaceUri);
                    }
					elementBinding.setLiteralName(MyExpandedName.makeName(nameSpaceUri, xsdElemDecl.getName()));
				}
			}
		} 
		if(child.getName().getNamespaceURI()!=null && child.getName().getLocalName().equals(entry.getKey())) {
			if(child instanceof ElementBinding) {
				ElementBinding elementBinding = (ElementBinding)child;								
	            if( xsdElemDecl!=null) {
	            	String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");				
			       	BindingElementInfo info =  stylesheetBinding.getElementInfo();
	                if (!info.containsPrefix(prefix)) {
	                    info.addNamespaceDeclaration(prefix, nameSpaceUri);
	                }
	            	elementBinding.setLiteralName(MyExpandedName.makeName(nameSpaceUri, entry.getValue().getSchemaRoot()));
	            	// As in updateXsltDbRequester, a first child named by REQ_BODY_KEYS is wrapped
	            	// in a new body element, and its children are remembered for the OPTIONS step
	            	// below.
	            	if(child.hasChildren()&& REQ_BODY_KEYS.contains(child.getChild(0).getName().getLocalName())) {
		            	Binding element = child.getChild(0);
		            	list = element.getChildArrayCopy();
		            	if (element instanceof ElementBinding) {
		            		ElementBinding bodyElement = new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName("body"), null);
		            		ArrayList<Binding> temp = new ArrayList<Binding>();
		            		temp.add(element);
		            		bodyElement.setChildArray(temp);
		            		child.removeChildAt(0);
		            		child.addChildAt(0, bodyElement);
		            	} 

		            }
	            }           	
			}	            
		} else if (child.getName().getLocalName().equals("__caret_returnValue_caret_")) {
			// The return element is renamed to body only when an XSD element is given, but its
			// children are always moved under a new element named from the key.
			if (child instanceof ElementBinding) { 
				ElementBinding elementBinding = (ElementBinding)child;
		           if( xsdElemDecl!=null)
		            elementBinding.setLiteralName(MyExpandedName.makeName("body"));
				ArrayList <Binding> grandchild = child.getChildArrayCopy();
				child.removeAllChildren();
				// For a key such as x_caret_GETROWS the new element is named GETROWS.
				ElementBinding elem1 =new ElementBinding(BindingElementInfo.EMPTY_INFO, MyExpandedName.makeName(entry.getKey().substring(entry.getKey().lastIndexOf("_caret_") + "_caret_".length())), null);
				elem1.setChildArray(grandchild);
				child.addChild(elem1);
			}
		} else if (child.getName().getLocalName().equals("OPTIONS")) {
			if(list != null && !list.isEmpty()) {
				for (Binding binding: list) {
					if (binding.getName().getLocalName().equals("INBINDS")) {
						ArrayList<Binding> optionChilds = child.getChildArrayCopy();
						optionChilds.add(binding);
						child.removeAllChildren();
						child.setChildArray(optionChilds);
					}
				}
			}
		}
		// Children are processed first, and the INBINDS child of REQUEST is removed afterwards, so
		// that OPTIONS can still receive it from list.
		if (child.hasChildren()) {
			int indexToRemove = -1;
			int index = 0;
			for (Binding binding: child.getChildArrayCopy()) {
				updateMappings(binding, xsdElemDecl, stylesheetBinding, nameSpaceUri, entry, list);
				if (child.getName().getLocalName().equals("REQUEST") && binding.getName().getLocalName().equals("INBINDS")) {
					indexToRemove = index;
				}
				index++;
			}
			if (indexToRemove != -1 && child.getName().getLocalName().equals("REQUEST")) {
				child.removeChildAt(indexToRemove);
			}
		}
	}
	
	public static String fetchRootElementForSchema(Entry<String,JsonSchemaInfo> entry) {
		String name = "ActivityOutput";
	   return name;	
	}
	
	public static String buildExpectedNameSpace(Entry<String,JsonSchemaInfo> entry) {
		String namespace = null;
		return namespace;
	}
	
	/**
	 * Saves the working copy of a BPEL process, a project or an activity. Any other object, or
	 * null, is ignored, and an IOException from the save is only printed.
	 */
	public static void saveProjectProcessActivity(Object saveObject) {
		WorkingCopy workingCopy = null;
		if(saveObject instanceof org.eclipse.bpel.model.Process) {
			workingCopy = WorkingCopyUtil.getWorkingCopyFor((org.eclipse.bpel.model.Process)saveObject);	
		}else if(saveObject instanceof IProject) {
			workingCopy = XpdResourcesPlugin.getDefault().getWorkingCopy((IProject)saveObject);
		}
		else if(saveObject instanceof Activity) {
			workingCopy = WorkingCopyUtil.getWorkingCopyFor((Activity)saveObject);	
		}
		// No working copy was found, or the object type is not one of the three handled, so there
		// is nothing to save.
		if(workingCopy!=null) {
			try {
				workingCopy.save();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
}
