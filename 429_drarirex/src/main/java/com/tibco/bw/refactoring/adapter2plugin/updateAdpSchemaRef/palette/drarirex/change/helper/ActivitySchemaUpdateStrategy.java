package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.helper;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.LoggerWidget;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.change.JsonSchemaInfo;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.drarirex.util.XSDElementBuilder;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.xml.xmodel.INamespaceResolver;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.BindingElementInfo;
import com.tibco.xml.xmodel.bind.CopyOfBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.ParentNamespaceResolver;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xml.xmodel.schema.MyExpandedName;

import java.io.File;
import java.util.Map.Entry;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IProject;
import org.eclipse.xsd.XSDElementDeclaration;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

/**
 * The base of the DrariRex schema-update strategies: what they share to point an activity's
 * schema file and input mappings at the plug-in's schema named by one migrateSchema.json entry
 * (its key is the adapter schema's name).
 */
public abstract class ActivitySchemaUpdateStrategy implements SchemaUpdateStrategy {

	protected LoggerWidget logger;

	public ActivitySchemaUpdateStrategy(LoggerWidget logger) {
		this.logger = logger;
	}

	/**
	 * Rewrites a schema file that names the entry's old schema. Inline: the file becomes a schema
	 * of its own target namespace holding the plug-in schema's declarations. Otherwise the
	 * plug-in schema is imported and the element references are pointed at its root. A file that
	 * already names the schema root counts as updated. Returns whether the file is updated.
	 */
	protected boolean updateSchemaFile(IProject project, File schemaFile, Entry<String, JsonSchemaInfo> entry, boolean isInline) {
		if (schemaFile == null || !schemaFile.exists()) {
			return false;
		}
		File drarirexSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
		try {
			DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
			fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
			fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			DocumentBuilder docBuilder = fact.newDocumentBuilder();
			Document doc = docBuilder.parse(schemaFile);
			Element root = doc.getDocumentElement();
			String text = new String(java.nio.file.Files.readAllBytes(schemaFile.toPath()), java.nio.charset.StandardCharsets.UTF_8);
			if (!text.contains(entry.getKey())) {
				return text.contains(entry.getValue().getSchemaRoot());
			}
			if (!drarirexSchemaFile.exists()) {
				SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.schemaFileNotExist.message", new Object[] { entry.getValue().getAbsoluteSchemaPath() });
				return false;
			}
			SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.schemaFileExist.message", new Object[] { entry.getValue().getAbsoluteSchemaPath() });
			String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);
			if (isInline) {
				Node schemaNode = doc.importNode(docBuilder.parse(drarirexSchemaFile).getDocumentElement(), true);
				String targetNamespace = root.getAttribute("targetNamespace");
				doc.removeChild(root);
				Element rootElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "schema");
				rootElem.setAttribute("elementFormDefault", "unqualified");
				rootElem.setAttribute("xmlns:tns", targetNamespace);
				rootElem.setAttribute("xmlns:ns1", expectedNamespace);
				rootElem.setAttribute("targetNamespace", targetNamespace);
				NamedNodeMap schemaAttributes = schemaNode.getAttributes();
				for (int i = 0; i < schemaAttributes.getLength(); i++) {
					Node attribute = schemaAttributes.item(i);
					if (attribute.getNodeName().startsWith("xmlns:") && !rootElem.hasAttribute(attribute.getNodeName())) {
						rootElem.setAttributeNS("http://www.w3.org/2000/xmlns/", attribute.getNodeName(), attribute.getNodeValue());
					}
				}
				doc.appendChild(rootElem);
				for (int i = 0; i < schemaNode.getChildNodes().getLength(); i++) {
					rootElem.appendChild(doc.importNode(schemaNode.getChildNodes().item(i), true));
				}
			} else {
				String location = schemaFile.getParentFile().toPath().relativize(drarirexSchemaFile.toPath()).toString().replace('\\', '/');
				String prefix = null;
				NamedNodeMap attributes = root.getAttributes();
				for (int i = 0; i < attributes.getLength(); i++) {
					Node attribute = attributes.item(i);
					if (attribute.getNodeValue().equals(expectedNamespace) && attribute.getNodeName().startsWith("xmlns:")) {
						prefix = attribute.getNodeName().substring("xmlns:".length());
					}
				}
				if (prefix == null) {
					String declaration = SchemaUpdateHelper.generateUniquePrefix(SchemaUpdateHelper.getPrefixNamespaceMap(root), "xmlns:ns");
					root.setAttributeNS("http://www.w3.org/2000/xmlns/", declaration, expectedNamespace);
					prefix = declaration.substring("xmlns:".length());
					Element importElem = new XSDElementBuilder("xsd:", doc).createElement("import");
					importElem.setAttribute("namespace", expectedNamespace);
					importElem.setAttribute("schemaLocation", location);
					root.insertBefore(importElem, root.getFirstChild());
				}
				replaceFormulaInXsd(root, entry.getValue().getOldSchemaName(), prefix + ":" + entry.getValue().getSchemaRoot());
			}
			SchemaUpdateHelper.writeToFile(doc, schemaFile, logger);
			return true;
		} catch (Exception e) {
			SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
			return false;
		}
	}

	/**
	 * Renames the input mappings of the activity that name the entry's old schema to the schema
	 * root, in the given namespace (else the input element's), and writes the mapping back.
	 * Inline: every mapping then takes its top element's namespace.
	 */
	protected void updateInputTab(ActivityExtension actExtension, Entry<String, JsonSchemaInfo> entry, String namespace, boolean isInline) {
		String xslt = actExtension.getInputDataBinding() == null ? null : actExtension.getInputDataBinding().getText();
		if (xslt == null || !xslt.contains(entry.getKey())) {
			return;
		}
		Variable inputVar = BWProcessHelper.INSTANCE.getVariable(actExtension, actExtension.getInputVariable());
		XSDElementDeclaration xsdElemDecl = inputVar == null ? null : inputVar.getXSDElement();
		if (namespace == null && xsdElemDecl == null) {
			return;
		}
		String targetNamespace = namespace != null ? namespace : xsdElemDecl.getTargetNamespace();
		StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt, false);
		for (Binding binding : stylesheetBinding.getChildArrayCopy()) {
			if (binding instanceof TemplateBinding) {
				for (Binding child : binding.getChildArrayCopy()) {
					Binding element = (child instanceof IfBinding || child instanceof ForEachBinding) && child.hasChildren() ? child.getChild(0) : child;
					if (element instanceof ElementBinding) {
						updateXslt(element, targetNamespace, entry, false);
						if (isInline) {
							moveToNamespace(element, element.getName().getNamespaceURI());
						}
					}
				}
			}
		}
		BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, stylesheetBinding.toString(), stylesheetBinding.toString());
	}

	/**
	 * Renames an element binding named like the entry's key to the schema root in the given
	 * namespace; its descendants are renamed likewise in the entry's target namespace.
	 */
	protected void updateXslt(Binding child, String targetNamespace, Entry<String, JsonSchemaInfo> entry, boolean isChildElement) {
		if (child instanceof ElementBinding && child.getName().getNamespaceURI() != null && child.getName().getLocalName().equals(entry.getKey())) {
			((ElementBinding) child).setLiteralName(MyExpandedName.makeName(targetNamespace, entry.getValue().getSchemaRoot()));
		}
		if (child.hasChildren()) {
			String expectedNamespace = SchemaUpdateHelper.getTargetNameSpace(entry);
			for (Binding grandChild : child.getChildArrayCopy()) {
				updateXslt(grandChild, expectedNamespace, entry, true);
			}
		}
	}

	private void moveToNamespace(Binding root, String namespace) {
		if (root instanceof ElementBinding) {
			((ElementBinding) root).setLiteralName(MyExpandedName.makeName(namespace, root.getName().getLocalName()));
		}
		for (Binding child : root.getChildArrayCopy()) {
			moveToNamespace(child, namespace);
		}
	}

	/** Sets, at any depth, the ref of each xsd:element that names the old schema (after its prefix) to the new value. */
	protected void replaceFormulaInXsd(Node root, String oldValue, String newValue) {
		for (int i = 0; i < root.getChildNodes().getLength(); i++) {
			Node node = root.getChildNodes().item(i);
			Node ref = node.getAttributes() == null ? null : node.getAttributes().getNamedItem("ref");
			if (ref != null && ref.getTextContent().contains(":") && ref.getTextContent().split(":")[1].equals(oldValue)
					&& node.getNodeName().equals("xsd:element")) {
				((Element) node).setAttribute("ref", newValue);
			}
			if (node.hasChildNodes()) {
				replaceFormulaInXsd(node, oldValue, newValue);
			}
		}
	}

	/**
	 * Renames the element bindings that map from the old schema (by formula) to the declared
	 * element, and those named like the old schema to the schema root, in the given namespace,
	 * which the stylesheet declares; their children's "__" names then become "_".
	 */
	protected void updateMappings(Binding child, XSDElementDeclaration xsdElemDecl, StylesheetBinding stylesheetBinding, String nameSpaceUri, Entry<String, JsonSchemaInfo> entry) {
		if (child instanceof ElementBinding && xsdElemDecl != null) {
			String name = null;
			if (child.getName().getLocalName().equals(entry.getKey())) {
				name = entry.getValue().getSchemaRoot();
			} else if (child.hasFormula() && child.getFormula().contains(entry.getKey())) {
				name = xsdElemDecl.getName();
			}
			if (name != null) {
				INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
				String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");
				BindingElementInfo info = stylesheetBinding.getElementInfo();
				if (!info.containsPrefix(prefix)) {
					info.addNamespaceDeclaration(prefix, nameSpaceUri);
				}
				((ElementBinding) child).setLiteralName(MyExpandedName.makeName(nameSpaceUri, name));
				replaceDoubleUnderscore(child);
			}
		}
		for (Binding grandChild : child.getChildArrayCopy()) {
			updateMappings(grandChild, xsdElemDecl, stylesheetBinding, nameSpaceUri, entry);
		}
	}

	/** The plug-in's names hold "_" where the adapter's held "__", and an object's own name after "_caret_". */
	private void replaceDoubleUnderscore(Binding root) {
		for (Binding child : root.getChildArrayCopy()) {
			String name = child.getName() == null ? null : child.getName().getLocalName();
			if (child instanceof ElementBinding && name != null && name.contains("__")) {
				String updated = name.replace("__", "_");
				if (updated.contains("_caret_")) {
					updated = updated.substring(updated.lastIndexOf("_caret_") + "_caret_".length());
				}
				((ElementBinding) child).setName(MyExpandedName.makeName(child.getName().getNamespaceURI(), updated));
			} else if (child instanceof CopyOfBinding && child.getFormula() != null) {
				child.setFormula(child.getFormula().replace("__", "_"));
			}
			replaceDoubleUnderscore(child);
		}
	}
}
