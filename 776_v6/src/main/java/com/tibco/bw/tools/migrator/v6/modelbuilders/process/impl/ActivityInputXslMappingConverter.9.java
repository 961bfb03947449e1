package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IActivityInputXslMappingConverter;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.xdata.bind.AttributeBinding;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.BindingNamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.ChooseBinding;
import com.tibco.xml.xdata.bind.CommentBinding;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.OtherwiseBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;
import com.tibco.xml.xdata.bind.WhenBinding;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import org.eclipse.bpel.model.Throw;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.EList;
import org.eclipse.wst.wsdl.Message;
import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.Part;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class ActivityInputXslMappingConverter implements IActivityInputXslMappingConverter {
	private void convertThrowActivityInputMappings(IBw6MigrationContext context, TemplateBinding templateBinding, Throw thrw) {
		context.get5xProcessReport();
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBinding);
		BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
		
		Variable variable = thrw.getFaultVariable();
		
		if (variable != null) {
			XSDElementDeclaration varElem = variable.getXSDElement();
			
			if (varElem != null) {
				// The fault must match both the local name and the namespace to take the
				// default-fault path.
				if (isDefaultFault(thrw.getFaultName()) == true) {
					convertThrowActivityDefaultFaultSchemaInputMappings(context, templateBinding, thrw, bindingElemInfo, varElem);
				}
				else {
					convertThrowActivitySchemaFaultChoiceInputMappings(context, templateBinding, thrw, bindingElemInfo, varElem);
				}
			}
			else {
				// Without a schema element for the fault variable, the mapping is rebuilt from the
				// first element named "data".
				Binding dataBinding = getElementBinding(templateBinding, "data");
				
				// Handled only when "data" has exactly one child; otherwise the template is left
				// unchanged.
				if (dataBinding.getChildCount() == 1) { 
					// Use child as binding data element
					Binding dataElemBinding = dataBinding.getChild(0);
					ExpandedName dataElemExName = ExpandedName.makeName(dataElemBinding.getName().getNamespaceURI(), dataElemBinding.getName().getLocalName());
					ElementBinding errorElemBinding = new ElementBinding(bindingElemInfo, dataElemExName);
					errorElemBinding.setLiteralName(dataElemExName);
					// The grandchildren are captured before the clears below, which would
					// otherwise lose them.
					Binding errorSchemaBindings[] = dataElemBinding.getChildren();
					
					templateBinding.removeAllChildren();
					
					dataElemBinding.removeAllChildren();
					
					for (Binding errorSchemaBinding : errorSchemaBindings) {
						errorElemBinding.addChild(errorSchemaBinding);
					}
					
					templateBinding.addChild(errorElemBinding);
				}
			}
		}
	}

	/**
	 * Copies the fault mapping under errorElemBinding, rebuilding each element from its schema
	 * declaration and keeping control bindings as they are.
	 */
	private void convertFaultInDepth(IBw6MigrationContext context, Binding errorElemBinding, Binding[] dataMsgBindings, XSDElementDeclaration varElem, BindingElementInfo bindingElemInfo, XSDSchema containingSchema) {
		for (Binding dataMsgBinding : dataMsgBindings) {
			if(dataMsgBinding instanceof IfBinding) {
				// The children are captured before they are cleared, so the recursion can still
				// walk them and rebuild them under this binding.
				Binding[] ifDataMsgBindingChildren = dataMsgBinding.getChildren();
				// The if binding is detached from its current parent before it is re-added under
				// errorElemBinding.
				Binding grandParentBinding = dataMsgBinding.getParent();
				if(grandParentBinding!=null) {
					Binding parentBindings[] = grandParentBinding.getChildren();
					for (int i = 0; i < parentBindings.length; i++) {
		                if (parentBindings[i].hashCode() == dataMsgBinding.hashCode()) {
		                	grandParentBinding.removeChild(i);
		                }
					}
				}
				dataMsgBinding.removeAllChildren();
				errorElemBinding.addChild(dataMsgBinding);
				convertFaultInDepth(context, dataMsgBinding, ifDataMsgBindingChildren, varElem, bindingElemInfo, containingSchema);
			}
			if((dataMsgBinding instanceof ChooseBinding)||(dataMsgBinding instanceof WhenBinding)||(dataMsgBinding instanceof OtherwiseBinding)) {
				Binding chooseDataMsgBindingChildren[]= dataMsgBinding.getChildren();
				dataMsgBinding.removeAllChildren();
				errorElemBinding.addChild(dataMsgBinding);
				convertFaultInDepth(context, dataMsgBinding, chooseDataMsgBindingChildren, varElem, bindingElemInfo, containingSchema);
			}
			if (dataMsgBinding instanceof ElementBinding) {
				XSDElementDeclaration elemDecl = null;
			
				elemDecl = XslMappingUtils.findElementDeclaration(context, varElem, ExpandedName.makeName(dataMsgBinding.getName().namespaceURI, dataMsgBinding.getName().getLocalName()), new HashSet(), true, containingSchema, false);
				
				ExpandedName dataElemExName = null;
				
				// A declaration without a target namespace gives an unqualified name.
				if (elemDecl.getTargetNamespace() == null) {
					dataElemExName = ExpandedName.makeName(elemDecl.getName());
				}
				else {
					dataElemExName = ExpandedName.makeName(elemDecl.getTargetNamespace(), elemDecl.getName());
				}
				
				ElementBinding dataElemBinding = new ElementBinding(bindingElemInfo, dataElemExName);
				dataElemBinding.setLiteralName(dataElemExName);
				errorElemBinding.addChild(dataElemBinding);
				
				// The children are captured and then cleared, so the recursion builds the
				// converted children under the new element instead of the old one.
				if (dataMsgBinding.getChildCount() > 0) {
					Binding elementDataMsgBindingChildren[] = dataMsgBinding.getChildren();
					dataMsgBinding.removeAllChildren();
					convertFaultInDepth(context, dataElemBinding, elementDataMsgBindingChildren, varElem, bindingElemInfo, containingSchema);
				}
			}
			else {
				if (dataMsgBinding instanceof ValueOfBinding ) {
					// value-of and copy-of are recreated with empty element info, carrying only
					// the formula.
					ValueOfBinding valueb = new ValueOfBinding(BindingElementInfo.EMPTY_INFO);
					String formula = dataMsgBinding.getFormula();
					if (formula!=null && !formula.isEmpty()) {
						// The stripped comments go to the parent of the source binding, not under
						// errorElemBinding.
						formula = replaceXSLTComment(dataMsgBinding, formula);
					}
					valueb.setFormula(formula);
					errorElemBinding.addChild(valueb);
				}
				if (dataMsgBinding instanceof CopyOfBinding ) {
					CopyOfBinding copyb = new CopyOfBinding(BindingElementInfo.EMPTY_INFO, "copy");
					String formula = dataMsgBinding.getFormula();
					if (formula!=null && !formula.isEmpty()) {
						formula = replaceXSLTComment(dataMsgBinding, formula);
					}
					copyb.setFormula(formula);
					errorElemBinding.addChild(copyb);
				}
				if (dataMsgBinding instanceof AttributeBinding) {
					Binding children[] = dataMsgBinding.getChildren();
					dataMsgBinding.removeAllChildren();
					errorElemBinding.addChild(dataMsgBinding);

					convertFaultInDepth(context, dataMsgBinding, children, varElem, bindingElemInfo, containingSchema);
				}
			}
		}
	}

	private boolean isDefaultFault(QName name) {
		if (name.getLocalPart().equals("DefaultFault") && name.getNamespaceURI().equals("http://schemas.tibco.com/bw/plugins/basic/6.0/Exceptions")) {
			return true;
		}

		return false;
	}
	
	private void renameMessageCodeElement(Binding messageCode) {
		ExpandedName messageCodeExName = messageCode.getName();
		
		// Recurses until it reaches a binding named messageCode; bindings with a null name are
		// passed through. A matching binding's own children are not searched.
		if (messageCodeExName == null || !"messageCode".equals(messageCodeExName.getLocalName())) {
			Binding[] bindings = messageCode.getChildren();
			
			for (Binding binding : bindings) {
				renameMessageCodeElement(binding);
			}
		}
		else {
			// Only element bindings are renamed. The namespace is kept and only the local name
			// becomes "msgCode".
			if (messageCode instanceof ElementBinding) {
				ElementBinding elemBinding = (ElementBinding) messageCode;
				
				elemBinding.setLiteralName(ExpandedName.makeName(messageCodeExName.getNamespaceURI(), "msgCode"));
			}
		}
	}
	
	/**
	 * Rebuilds the mapping as one message element with a child per WSDL part, taken in the order
	 * of message.getEParts().
	 */
	private void convertSoapActivityInputMappings(IMigrationContext migrationContext, TemplateBinding templateBinding, Message message, 
				ActivityReport activityReport, 
				Operation operation) {
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBinding);
		BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
		
		QName msgQNm = message.getQName();
		ExpandedName msgExNm = ExpandedName.makeName(msgQNm.getNamespaceURI(), msgQNm.getLocalPart());
		ElementBinding msgElemBinding = new ElementBinding(bindingElemInfo, msgExNm);
		
		msgElemBinding.setLiteralName(msgExNm);

		// The children are captured before the template is cleared. Only the first one is read,
		// and the rest are dropped.
		Binding templateChildBindings[] = templateBinding.getChildren();
		
		templateBinding.removeAllChildren();
		
		int bindingIndex = 0;
		
		// Hopefully the first template binding is the one that we need to use
		if (templateChildBindings != null && templateChildBindings.length > 0) {
			Binding msgPartBindings[] = templateChildBindings[0].getChildren();
			
			// Prune the original child bindings
			templateChildBindings[0].removeAllChildren();
			
			EList msgParts = message.getEParts();
			Iterator kiter = msgParts.iterator();
			
			while (kiter.hasNext()) {
				Part part = (Part) kiter.next();
				XSDElementDeclaration elemDecl = part.getElementDeclaration();
				ExpandedName partExNm = ExpandedName.makeName(part.getName());
				Binding msgPartBinding = null;
				boolean findMsgPartBinding = true;
					
				for (Binding candidateBinding : msgPartBindings) {
					ExpandedName candidateExNm = candidateBinding.getName();
					String candidateName = candidateExNm.getLocalName();
					
					if (candidateName != null && candidateName.equals(part.getName())) {
						// We have a match on the message part name
						msgPartBinding = candidateBinding;
						findMsgPartBinding = false;
						break;
					}
					else {
						String elemDeclName = null;
						
						if (elemDecl != null && (elemDeclName = elemDecl.getName()) != null && elemDeclName.equals(candidateName) ) {
							// We have a match on the message part element declaration name
							msgPartBinding = candidateBinding;
							findMsgPartBinding = false;
							break;
						}
					}
					
					if (findMsgPartBinding) {
						msgPartBinding = findMessagePartBinding(part.getName(), candidateBinding);
						
						if (msgPartBinding != null) {
							msgPartBinding = candidateBinding;
						}
					}
				}
				
				// A positional fallback. bindingIndex advances only when a part finds no binding
				// by name, so unmatched parts take the remaining bindings in order.
				if (msgPartBinding == null && msgPartBindings.length > bindingIndex) {
					// Just use the next avaliable binding
					msgPartBinding = msgPartBindings[bindingIndex++];
				}
				
				if (msgPartBinding != null) {
					ExpandedName msgPartExNm = msgPartBinding.getName();
					String msgPartNm = msgPartExNm.getLocalName();
					
					// A binding named after the part is added as it is, unless the element
					// declaration has that same name; in that case it is wrapped in a part
					// element.
					if (msgPartNm != null && msgPartNm.equals(part.getName())) {
						
						if (elemDecl != null && msgPartNm.equals(elemDecl.getName())) {
							 addWsdlMsgPartBinding(bindingElemInfo, msgElemBinding, partExNm, msgPartBinding); 						
						}
						else {
							 msgElemBinding.addChild(msgPartBinding);
						}
					}
					else {
						addWsdlMsgPartBinding(bindingElemInfo, msgElemBinding, partExNm, msgPartBinding);
					}
				}
			}
		}
		
		templateBinding.addChild(msgElemBinding);
	}

	private void addWsdlMsgPartBinding(BindingElementInfo bindingElemInfo, ElementBinding msgElemBinding, ExpandedName partExNm, Binding msgPartBinding) {
		ElementBinding msgPartElemBinding = new ElementBinding(bindingElemInfo, partExNm);

		msgPartElemBinding.setLiteralName(partExNm);
		
		msgElemBinding.addChild(msgPartElemBinding);
		
		msgPartElemBinding.addChild(msgPartBinding);
	}

	/**
	 * Searches depth-first by local name and returns the first match, or null if there is none.
	 */
	private Binding findMessagePartBinding(String partName, Binding binding) {
		Binding childBindings[] = binding.getChildren();
		
		for (Binding childBinding : childBindings) {
			ExpandedName mgPartExNm = childBinding.getName();
			
			if (mgPartExNm.getLocalName().equals(partName)) {
				return childBinding;
			}
			
			Binding msgPartBinding = findMessagePartBinding(partName, childBinding);
			
			if (msgPartBinding != null) {
				return msgPartBinding;
			}
		}
		
		return null;
	}

	/**
	 * Acts only when the message's local name equals messageToFix. A part element is built only
	 * for a single-part message whose part is named messagePartToFix.
	 */
	private void convertWsdlMessageBasedActivityInputMappings(IBw6MigrationContext context, TemplateBinding templateBinding, String messageToFix, String messagePartToFix, Message message) {
		NamespaceImporter namespaceImporter = BindingNamespaceManipulationUtils.createNamespaceImporter(templateBinding);
		BindingElementInfo bindingElemInfo = new BindingElementInfo(namespaceImporter);
		
		QName msgQNm = message.getQName();
		String msgNm = msgQNm.getLocalPart();
		Map msgParts = message.getParts();
		
		if (msgNm != null && msgNm.equals(messageToFix)) {
			ExpandedName msgExName = ExpandedName.makeName(msgQNm.getNamespaceURI(), messageToFix);
			ElementBinding msgElemBinding = new ElementBinding(bindingElemInfo, msgExName);
			
			msgElemBinding.setLiteralName(msgExName);
			
			if (msgParts.size() == 1) {
				Set keys = msgParts.keySet();
				Iterator kiter = keys.iterator();
			
				if (kiter.hasNext()) {
					Part part = (Part) msgParts.get(kiter.next());
					
					if (part.getName().equals(messagePartToFix)) {
						ExpandedName msgPartExName = ExpandedName.makeName(messagePartToFix);
						ElementBinding msgPartElemBinding = new ElementBinding(bindingElemInfo, msgPartExName);
						
						msgPartElemBinding.setLiteralName(msgPartExName);
						
						msgElemBinding.addChild(msgPartElemBinding);
						
						// The original children are captured before the clear, then re-added under
						// the part element by fixBogusRootBinding.
						Binding bindings[] = templateBinding.getChildren();
						
						templateBinding.removeAllChildren();

						for (int i = 0; i < bindings.length; i++) {
							keys = msgParts.keySet();
							kiter = keys.iterator();
							
							while (kiter.hasNext()) {
								String partName = (String) kiter.next();
								Part msgPart = (Part) msgParts.get(partName);
								
								QName elemQName = msgPart.getElementName();
								
								if (elemQName != null) {
									fixBogusRootBinding(bindingElemInfo, msgPartElemBinding, bindings[i], elemQName);
								}
							}
						}
					}
				}
			}
			
			templateBinding.addChild(msgElemBinding);
		}
	}

	/**
	 * Rebuilds one mapping subtree under parentBinding, requalifying the element bindings with the
	 * part element's namespace.
	 */
	private void fixBogusRootBinding(BindingElementInfo bindingElemInfo, Binding parentBinding, Binding binding, QName elemQName) {
		ExpandedName bindingExName = binding.getName();
				
		if (binding instanceof ElementBinding) {
			// Keeps the binding's local name but takes the namespace of the part's element.
			ExpandedName partElem = ExpandedName.makeName(elemQName.getNamespaceURI(), bindingExName.getLocalName());
			ElementBinding partElemBinding = new ElementBinding(bindingElemInfo, partElem);
			partElemBinding.setLiteralName(partElem);
			
			Binding childBindings[] = binding.getChildren();
			
			binding.removeAllChildren();
			
			for (Binding childBinding : childBindings) {
				partElemBinding.addChild(childBinding);
			}

			String elemName = elemQName.getLocalPart();
			String elemNs = elemQName.getNamespaceURI();

			// Handle DF binding differently - qualify the root element instead of wrapping it
			if (elemNs != null && (elemNs.startsWith("http://ns.tibco.com/bw/palette/dataformat")) && 
						elemName != null && elemName.equals("Rows")) {
				ElementBinding elementBinding = getElementBinding(partElemBinding, "root");
				
				if (elementBinding != null) {
					elementBinding.setLiteralName(ExpandedName.makeName(elemNs, "root"));
				}
				
				parentBinding.addChild(partElemBinding);
			}
			else if (elemName != null && elemName.equals("bogusroot")) {
				ExpandedName bogusRootExName = ExpandedName.makeName(elemNs, elemQName.getLocalPart());
				ElementBinding bogusRootElemBinding = new ElementBinding(bindingElemInfo, bogusRootExName);
				bogusRootElemBinding.setLiteralName(bogusRootExName);
				bogusRootElemBinding.addChild(partElemBinding);
				parentBinding.addChild(bogusRootElemBinding);
			}
			else {
				parentBinding.addChild(partElemBinding);
			}
		}
		else {
			// Control bindings such as if and choose are kept, and their children are requalified
			// beneath them recursively.
			Binding cbindings[] = binding.getChildren();
			
			binding.removeAllChildren();

			parentBinding.addChild(binding);

			for (Binding cbinding : cbindings) {
				fixBogusRootBinding(bindingElemInfo, binding, cbinding, elemQName);
			}
		}
	}

	/**
	 * Searches depth-first and returns the first ElementBinding with this local name, including
	 * the binding itself; returns null if there is none.
	 */
	private ElementBinding getElementBinding(Binding binding, String elemName) {
		if (binding instanceof ElementBinding && binding.getName().getLocalName().equals(elemName)) {
			return (ElementBinding) binding;
		}
		
		Binding childBindings[] = binding.getChildren();
		
		for (Binding childBinding : childBindings) {
			if (childBinding instanceof ElementBinding && childBinding.getName().getLocalName().equals(elemName)) {
				return (ElementBinding) childBinding;
			}
			
			Binding elementBinding = getElementBinding(childBinding, elemName);
			
			if (elementBinding instanceof ElementBinding) {
				return (ElementBinding) elementBinding;
			}
		}
			
		return null;
	}
	
	private String replaceXSLTComment(Binding binding, String inputformula) {
		Binding parentb = binding.getParent();
		if (inputformula!=null) {
			// Each {--text--} block in the formula becomes a comment binding; the match is
			// non-greedy, so "a{--x--}b{--y--}c" yields the comments "x" and "y".
			Pattern pattern = Pattern.compile("\\{--(.*?)--\\}");
			Matcher matcher = pattern.matcher(inputformula);

			while (matcher.find()) {
				String commentData = matcher.group(1);
				CommentBinding commentBinding =  new CommentBinding(commentData);
				// Every comment is inserted at index 0 of the source binding's parent, so several
				// comments end up in reverse order ("y" before "x"). The binding needs a parent
				// whenever the formula holds a marker.
				parentb.addChild(0, commentBinding);
			}
			// Each comment block is replaced by one space, so "a{--x--}b" becomes "a b".
			inputformula = inputformula.replaceAll("\\{--(.*?)--\\}", " ");
			return inputformula;
		}
		return inputformula;
	}
}
