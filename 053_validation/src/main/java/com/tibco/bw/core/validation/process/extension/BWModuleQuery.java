/*
 * Resolves named references (variables, partner links, links, correlation sets, WSDL and XSD
 * definitions, properties) for BPEL validation and returns them as validator INode wrappers.
 * lookup first runs super_lookup, which maps an integer item code to one search from the adapted
 * EMF context and returns an UndefinedNode placeholder on a miss. When that result is null or
 * unresolved, lookup adapts the context node back to its EMF object and tries fallbacks chosen by
 * its type. These fallbacks use the process's inline Types extension, a Role's port type or a
 * Variable's declared type. hasSupport widens which item codes and expression languages the
 * validator accepts.
 */
package com.tibco.bw.core.validation.process.extension;

import com.tibco.bw.core.validation.utils.BWCoreValidationHelper;
import com.tibco.bw.validation.plugin.ReferencedResourceResolver;
import com.tibco.bx.bpelExtension.extensions.Types;

import java.util.Iterator;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Catch;
import org.eclipse.bpel.model.CorrelationSet;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.messageproperties.Property;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.bpel.model.util.WSDLUtil;
import org.eclipse.bpel.validator.ModelQuery;
import org.eclipse.bpel.validator.model.IConstants;
import org.eclipse.bpel.validator.model.INode;
import org.eclipse.bpel.validator.model.UndefinedNode;
import org.eclipse.bpel.validator.model.XNotImplemented;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.wst.wsdl.Definition;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.util.XSDUtil;

public class BWModuleQuery extends ModelQuery {

	/**
	 * Dispatches on what: each code from 1 to 17 except 13 pairs one search with the UndefinedNode
	 * kind built on a miss. For example, 1 looks up a variable by local name and 7 looks up a WSDL
	 * message by full QName. Searches run only when context is resolved, so an unresolved context
	 * yields the placeholder directly. Any other code throws XNotImplemented.
	 */
	public INode super_lookup(INode context, int what, QName id) {
		
		// A null QName returns null before the switch, so lookup then sees a null definition and
		// goes straight to its type-based fallbacks.
		if (id == null)
			return null;
		
		String name = id.getLocalPart();
		EObject res = null;
		Object def = null;

		switch (what) {

			// Codes 1 to 4 keep their result in def and leave res null, so the final res check
			// returns def as it is, without adapting it again.
			case 1:
				if (context.isResolved())
					def = lookupVariable(context, name);
				if (def == null)
					def = new UndefinedNode(IConstants.ND_VARIABLE, IConstants.AT_NAME, name);
				break;
				
			case 2:
				if (context.isResolved())
					def = lookupPartnerLink(context, name);
				if (def == null)
					def = new UndefinedNode(IConstants.ND_PARTNER_LINK, IConstants.AT_NAME, name);
				break;
				
			case 3:
				if (context.isResolved())
					def = lookupLink(context, name);
				if (def == null)
					def = new UndefinedNode(IConstants.ND_LINK, IConstants.AT_NAME, name);
				break;
				
			case 4:
				if (context.isResolved())
					def = lookupCorrelationSet(context, name);
				if (def == null)
					def = new UndefinedNode(IConstants.ND_CORRELATION_SET, IConstants.AT_NAME, name);
				break;
					
			case 5:
				if (context.isResolved()) {
					// From code 5 on, the validator node is adapted to its EMF object and searched
					// with BWEmfModelQuery; a hit stays in res and is adapted to INode at the end.
					res = adapt(context, EObject.class, 0);
					res = BWEmfModelQuery.lookupImport(res, name);
				}
				if (res == null)
					def = new UndefinedNode(IConstants.ND_IMPORT);
				break;
				
			case 6:
				if (context.isResolved()) {
					res = adapt(context, EObject.class, 0);
					res = BWEmfModelQuery.lookupOperation(res, name);
				}
				if (res == null)
					def = new UndefinedNode(IConstants.WSDL_ND_OPERATION, IConstants.AT_NAME, name);
				break;
					
			case 7:
				if (context.isResolved()) {
					res = adapt(context, EObject.class, 0);
					// Messages, elements, types, partner link types, port types, properties and
					// name steps match on the full QName, namespace included, while imports,
					// operations and roles use only the local part.
					res = BWEmfModelQuery.lookupMessage(res, id);
				}
				if (res == null)
					def = new UndefinedNode(IConstants.WSDL_ND_MESSAGE, IConstants.AT_NAME, id.getLocalPart());
				break;
					
			case 8:
				if (context.isResolved()) {
					res = adapt(context, EObject.class, 0);
					res = BWEmfModelQuery.lookupXSDElement(res, id);
				}
				if (res == null)
					def = new UndefinedNode(IConstants.AT_ELEMENT, IConstants.AT_NAME, id.getLocalPart());
				break;
					
			case 9:
				if (context.isResolved()) {
					res = adapt(context, EObject.class, 0);
					res = BWEmfModelQuery.lookupXSDType(res, id);
				}
				
				if (res == null)
					def = new UndefinedNode(IConstants.AT_TYPE, IConstants.AT_NAME, id.getLocalPart());
				break;
					
			case 10:
				if (context.isResolved()) {
					res = adapt(context, EObject.class, 0);
					res = BWEmfModelQuery.lookupPartnerLinkType(res, id);
				}
				
				if (res == null)
					def = new UndefinedNode(IConstants.PLNK_ND_PARTNER_LINK_TYPE, IConstants.AT_NAME, id.getLocalPart());
				break;
					
			case 11:
				if (context.isResolved()) {
					res = adapt(context, EObject.class, 0);
					res = BWEmfModelQuery.lookupRole(res, name);
				}
				
				if (res == null)
					def = new UndefinedNode(IConstants.PLNK_ND_ROLE, IConstants.AT_NAME, name);
				break;
					
			case 12:
				if (context.isResolved()) {
					res = adapt(context, EObject.class, 0);
					res = BWEmfModelQuery.lookupPortType(res, id);
				}
				
				if (res == null)
					def = new UndefinedNode(IConstants.WSDL_ND_PORT_TYPE, IConstants.AT_NAME, id.getLocalPart());
				break;
					
			case 13:
				// Code 13 searches for a message part without checking whether context is resolved
				// and returns the adapted result at once, so no UndefinedNode placeholder is built
				// for it.
				res = BWEmfModelQuery.lookupMessagePart(adapt(context, EObject.class, 0), name);
				return adapt(res, INode.class, 0);
					
			case 14:
				if (context.isResolved()) {
					res = adapt(context, EObject.class, 0);
					res = BWEmfModelQuery.lookupProperty(res, id);
				}
				
				if (res == null)
					def = new UndefinedNode(IConstants.VPROP_ND_PROPERTY, IConstants.AT_NAME, id.getLocalPart());
				break;
					
			case 15:
				if (context.isResolved()) {
					res = adapt(context, EObject.class, 0);
					// Codes 15 and 17 share lookupNameStep and differ only in its last argument, 0
					// or 1.
					res = BWEmfModelQuery.lookupNameStep(res, id, 0);
				}
				
				if (res == null)
					def = new UndefinedNode(IConstants.AT_ELEMENT, IConstants.AT_NAME, id.getLocalPart());
				break;
					
			case 16:
				if (context.isResolved()) {
					res = adapt(context, EObject.class, 0);
					res = BWEmfModelQuery.lookupTypeOfPart(res, id);
				}
				
				// This placeholder is named with the literal Unknown instead of the queried local
				// part.
				if (res == null)
					def = new UndefinedNode(IConstants.AT_ELEMENT, IConstants.AT_NAME, "Unknown");
				break;
					
			case 17:
				if (context.isResolved()) {
					res = adapt(context, EObject.class, 0);
					res = BWEmfModelQuery.lookupNameStep(res, id, 1);
				}
				
				if (res == null)
					def = new UndefinedNode(IConstants.AT_ELEMENT, IConstants.AT_NAME, id.getLocalPart());
				break;
					
			default:
				throw new XNotImplemented (
					"Not implemented: lookupNode(item=" + what + ")");
		}
		
		// Only a search hit reaches the adapt below; a miss returns the placeholder, or for codes
		// 1 to 4 the direct lookup result.
		if (res == null)
			return (INode) def;
		
		// adapt it here to converted node
		return adapt(res, INode.class, 0);
	}
	
	/**
	 * Returns the super_lookup answer when it is resolved. Otherwise it picks a fallback by the
	 * EMF type of context; if none applies or none finds anything, it returns that same answer,
	 * which may be an UndefinedNode or null.
	 */
	public INode lookup(INode context, int item, QName id) {
		
		INode definition = super_lookup(context, item, id);
		
		// the default resolution was successful, bail
		if (definition != null && definition.isResolved())
			return definition;
		
		EObject obj = this.adapt(context, EObject.class, 0);
		 
		if (obj instanceof Role){
			final Role role = (Role) obj;
			
			// For a Role, a port type query (12) is answered from the role's own port type when it
			// has one.
			if (12==item && role.getPortType() != null) {
				
				return adapt(role.getPortType(), INode.class, 0);
				
			} 
		} else if (obj instanceof PartnerLink) {
			
			// For a PartnerLink, a partner link type query (10) is resolved against WSDL
			// definitions inlined in the process, and only when a resolver exists for the root
			// node.
			if (10 == item) {
				ReferencedResourceResolver resolver = BWCoreValidationHelper.getResolver(context.rootNode());
				if (resolver != null) {
					try {
						Definition modDef = null;
						
						if (id == null) {
							return definition;
						}
						
						// The process is reached through the root node, not through the partner
						// link itself.
						org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) ModelQuery.getModelQuery().adapt(context.rootNode(), EObject.class, 0);
						if (process.getExtensibilityElements() != null) {
							if (process != null) {
								Iterator<Object> extensionElementItor = process.getExtensibilityElements().iterator();
								while (extensionElementItor.hasNext()) {
									Object extensionObject = extensionElementItor.next();
									if (extensionObject instanceof Types) {
										Types bxTypes = (Types) extensionObject;
										// Only the first Types extension is examined. Within it,
										// the first definition whose target namespace equals the
										// QName's namespace is chosen.
										Iterator itr = bxTypes.getDefinitions().iterator();
										while(itr.hasNext()){
											Definition inlineDef = (Definition) itr.next();
											String tns = inlineDef.getTargetNamespace();
											if (tns != null && tns.equals(id.getNamespaceURI())) {
												modDef = inlineDef;
												break;
											}
										}
			
										break;
									}
								}
							}
						}
						
						// Without a matching inline definition, the original lookup result is
						// kept.
						if(modDef == null)
							return definition;
						
						// Inside the chosen definition, WSDLUtil resolves the QName as a BPEL
						// partner link type.
						Object plt = WSDLUtil.resolveWSDLReference(modDef, id, 
								null, WSDLUtil.BPEL_PARTNER_LINK_TYPE);
						
						return adapt(plt, INode.class, 0);
					} catch (Exception e) {
						// Any exception in this search is printed, and control falls through to
						// return the original result.
						e.printStackTrace();
					}
				}
			}
		} else if(obj instanceof Variable) {
			// For a Variable, element (8), type (9) and message (7) queries return the adapted
			// declaration of the variable itself, even when that declaration is null.
			Variable var = (Variable) obj;
			
			if (8 == item) {
				return adapt(var.getXSDElement(), INode.class, 0);
			}
			
			if (9 == item) {
				return adapt(var.getType(), INode.class, 0);
			}
			
			if (7 == item) {
				return adapt(var.getMessageType(), INode.class, 0);
			}
		} else if(obj instanceof Catch) {
			// A Catch uses its fault variable the same way; without a fault variable, the original
			// result is returned for every code.
			Catch catchActivity = (Catch) obj;
			Variable var = catchActivity.getFaultVariable();
			if (var == null) {
				return definition;
			}
			
			if (8 == item) {
				return adapt(var.getXSDElement(), INode.class, 0);
			}
			
			if (9 == item) {
				return adapt(var.getType(), INode.class, 0);
			}
			
			if (7 == item) {
				return adapt(var.getMessageType(), INode.class, 0);
			}
		} else if(obj instanceof CorrelationSet) {
			// For a CorrelationSet, a property query (14) scans only the first WSDL definition of
			// the first Types extension and returns the Property whose QName equals id.
			if (14 == item) {
				org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) this.adapt(context.rootNode(), EObject.class, 0);
				Definition modDef = null;
				if(process.getExtensibilityElements() != null){
					Iterator<Object> extensionElementItor = process.getExtensibilityElements().iterator();
					while(extensionElementItor.hasNext()){
						Object extensionObject = extensionElementItor.next();
						if(extensionObject instanceof Types){
							Types bxTypes = (Types) extensionObject;
							if (!bxTypes.getDefinitions().isEmpty())
								modDef = bxTypes.getDefinitions().get(0);
							break;
						}
					}
					
					if(modDef != null){
						Iterator propertyItr = modDef.getExtensibilityElements().iterator();
						while(propertyItr.hasNext()) {
							Object propertyObj = propertyItr.next();
							if (propertyObj instanceof Property) {
								Property property = (Property) propertyObj;
								if (property.getQName().equals(id)) {
									return adapt(property, INode.class, 0);
								}
							}
							
						}
					}
				}
				
			}
			// Type queries in the 2001 XML Schema namespace are answered from the built-in simple
			// types of the schema for schemas; for example, local part string resolves to that
			// simple type definition.
			if (9 == item && id != null && "http://www.w3.org/2001/XMLSchema".equals(id.getNamespaceURI())) {
				XSDSchema xmlSchema = XSDUtil.getSchemaForSchema("http://www.w3.org/2001/XMLSchema");
				if(xmlSchema != null){
					return adapt(xmlSchema.resolveSimpleTypeDefinition(id.getLocalPart()), INode.class, 0);
				}
			}
		} else if(obj instanceof org.eclipse.bpel.model.Process){
			org.eclipse.bpel.model.Process process = (org.eclipse.bpel.model.Process) obj;
			
			// For the Process itself, element and type queries return a whole inline schema whose
			// target namespace matches, taken from the first Types extension, rather than the
			// named component inside it.
			if (8 == item || 9 == item) {
				Types bxTypes = null;
				Iterator<Object> extensionElementItor = process.getExtensibilityElements().iterator();
				while(extensionElementItor.hasNext()){
					Object extensionObject = extensionElementItor.next();
					if(extensionObject instanceof Types){
						bxTypes = (Types) extensionObject;
						break;
					}
				}
				
				if (bxTypes != null) {
					Iterator<org.eclipse.xsd.XSDSchema> inlineSchemasItor = bxTypes.getSchemas().iterator();
					while(inlineSchemasItor.hasNext()) {
						org.eclipse.xsd.XSDSchema currInlineSchema = inlineSchemasItor.next();
						String tns = currInlineSchema.getTargetNamespace();
						if (id != null && tns != null && tns.equals(id.getNamespaceURI())) {
							return adapt(currInlineSchema, INode.class, 0);
						}
					}
				}
				
				// check for the standard XML Schema namespace
				if (9 == item && id != null && "http://www.w3.org/2001/XMLSchema".equals(id.getNamespaceURI())) {
					XSDSchema xmlSchema = XSDUtil.getSchemaForSchema("http://www.w3.org/2001/XMLSchema");
					if(xmlSchema != null){
						return adapt(xmlSchema.resolveSimpleTypeDefinition(id.getLocalPart()), INode.class, 0);
					}
				}
			}
		}
		
		return definition;
	}
	
	/**
	 * The superclass is always consulted first. Codes 2 and 3 are then always supported, and codes
	 * 0 and 1 also accept the WS-BPEL XPath 2.0 expression language URI. Every other code keeps
	 * the superclass answer.
	 */
	@Override
	public boolean hasSupport(int item, String model) {
		boolean ret = super.hasSupport(item, model);
		
		if(item == 3){
			return true;
		}
		if(item == 2){
			return true;
		}
		if(item == 0){
			if ("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0".equals(model) || ret) {
				return true;
			}
		}
		if(item == 1){
			if ("urn:oasis:names:tc:wsbpel:2.0:sublang:xpath2.0".equals(model) || ret) {
				return true;
			}
		}
		
		return ret;
	}
		

}
