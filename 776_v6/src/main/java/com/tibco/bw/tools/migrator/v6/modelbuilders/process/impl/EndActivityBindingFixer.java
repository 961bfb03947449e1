/*
 * Rewrites the XSLT of an end activity's input binding so it maps straight to the output message's
 * first part, without the message and part wrapper elements. repair serializes the binding, parses
 * it into an XiNode tree, finds the first "template" element and then handles one shape of
 * content: the message element directly wrapping the part element, choose/when/otherwise branches,
 * for-each loops, or a message element found anywhere. Each branch edits the parsed tree in place
 * and reserializes it into xslt, which is always read back into a new StylesheetBinding. The
 * private helpers walk the tree depth-first, match elements by local name and skip non-element
 * nodes.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.migration.IBw5xBindingFixer;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.store.RepoAgent;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessModel;
import com.tibco.pe.model.ProcessReport;
import com.tibco.pe.model.TypeReference;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.XiFactory;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.XiParserFactory;
import com.tibco.xml.datamodel.helpers.XiSerializer;
import com.tibco.xml.schema.SmException;
import com.tibco.xml.schema.SmType;
import com.tibco.xml.ws.wsdl.WsMessage;
import com.tibco.xml.ws.wsdl.WsMessagePart;
import com.tibco.xml.xdata.bind.ReadFromXSLT;
import com.tibco.xml.xdata.bind.StylesheetBinding;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Iterator;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Has no fields, so one instance can serve any number of repair calls.
 */
public class EndActivityBindingFixer implements IBw5xBindingFixer {
	
	
	
	
	/**
	 * When the output type, its message or a first part is missing, or when an exception is
	 * caught, xslt still holds the text produced before that point, so the binding is rebuilt
	 * unchanged or partly edited.
	 */
	@Override
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {
		
		ProcessReport processReport = context.get5xProcessReport();
		String xslt = stylesheet.toString();
		
		try {
			
			RepoAgent repoAgent = processReport.getRepoAgent();
			ProcessModel model = processReport.getProcessModel();
	
			// A process with no output type needs no rewrite.
			TypeReference type = model.getOutputType();
	        
	        if(type != null) {
	            WsMessage wsMessage = type.getWsMessage(repoAgent, model);
	            if(wsMessage != null) {
		            Iterator<WsMessagePart> messageParts = wsMessage.getMessageParts();
		            // Only the first message part is used; any further parts are ignored.
		            if(messageParts.hasNext()) {
		            	WsMessagePart wmp = messageParts.next();
		                SmType smtype = wmp.getType();
		            	// Each branch below sets this name for itself; buildTemplate receives a
		            	// copy, so its assignments do not come back here.
		            	String elementNameToRetain ="";
		            	//          Check for and eliminate Extra Choose Cases          //
		                boolean removeFirstTwoNodes = false;
		            	com.tibco.xml.datamodel.XiParser xml = XiParserFactory.newInstance();
							XiNode node= xml.parse(new InputSource(new StringReader(xslt)));
							
							// The search is depth-first by local name, so any prefix on "template"
							// matches.
							XiNode template = getChildElementByName(node,"template");
							XiNode firstChild = getFirstElementChild(template);
							XiNode secondChild = null;
							if(firstChild != null) {
								 secondChild = getFirstElementChild(firstChild);
							}
							// Both lookups search the whole template subtree, so the identity test
							// below is what proves they are its first and second element levels.
							XiNode wsMsgtoRemove = getChildElementByName(template,wsMessage.getLocalName());
							XiNode wsParttoRemove = getChildElementByName(template,wmp.getLocalName());
							
							
							
							// the template starts directly with the message element wrapping the part element
							if(firstChild!=null && wsMsgtoRemove!=null && (firstChild == wsMsgtoRemove)
									&& (secondChild!= null && wsParttoRemove !=null)&&  (secondChild==wsParttoRemove)) {
								// Example: template > Msg > Part > body makes this true.
								removeFirstTwoNodes = true;
							}
							
							
							
							
							 {
								// Both lists are collected before any removal, so their nodes stay
								// reachable after the template is emptied.
								ArrayList<XiNode> chooseNodes = getChildElementsByName(template,"choose");
								ArrayList<XiNode> foreachNodes = getChildElementsByName(template,"for-each");
								if(removeFirstTwoNodes) {
									// The iterator is taken before the template is cleared,
									// because the part element's children are moved under the
									// template next.
									Iterator childIterator = secondChild.getChildren();
									template=removeAllChildren(template);
									if(smtype!=null) {
										XiFactory factory = XiFactoryFactory.newInstance();
										// The namespace comes from the message and the local name
										// from the part: message {urn:a}Out with part "result"
										// gives element {urn:a}result.
										ExpandedName ename = ExpandedName.makeName(wsMessage.getName().namespaceURI, wmp.getName().localName);
										XiNode newNodeWithParentNodePrefix = factory.createElement(ename);
										while(childIterator.hasNext()) {
											newNodeWithParentNodePrefix.appendChild((XiNode) childIterator.next());
										}
										template.appendChild(newNodeWithParentNodePrefix);
									}
									else {
										// With no schema type on the part, the part's children go
										// straight under the template, dropping both wrappers.
										while(childIterator.hasNext()) {
											template.appendChild((XiNode) childIterator.next());											
										}
									}
									xslt = XiSerializer.serialize(node);
								}
								else {
									if(!chooseNodes.isEmpty() && !removeFirstTwoNodes) {
										boolean isRootUnderChoose= false;
										XiNode node2retain = null;
										// Each when that contains the message element is emptied
										// and given the part content; only the when branches set
										// the flag, while the otherwise branch is rewritten
										// without setting it.
										for(XiNode chooseNode :chooseNodes) {
											ArrayList<XiNode> whenNodes = getChildElementsByName(chooseNode,"when");
											for(XiNode whenNode: whenNodes) {
												node2retain = buildTemplate(whenNode,wmp,wsMessage,smtype,elementNameToRetain);
												if(node2retain!=null) {
													isRootUnderChoose = true;
												}
												
											}
											XiNode otherwiseNode = getChildElementByName(chooseNode,"otherwise");
											node2retain = buildTemplate(otherwiseNode,wmp,wsMessage,smtype,elementNameToRetain);
										}
										if(isRootUnderChoose) {
											
											// A second pass over the whole parsed document: if a
											// message element is still found anywhere, the
											// document's children are replaced by the retained
											// element alone.
											node2retain = buildTemplate(node,wmp,wsMessage,smtype,elementNameToRetain);
										}
											// The document is serialized whether or not any branch
											// changed.
											xslt = XiSerializer.serialize(node);
									}

									else if(!foreachNodes.isEmpty() && !removeFirstTwoNodes) {
										// The template is emptied and every for-each is appended
										// again in loop order, so any other template content is
										// dropped.
										template = removeAllChildren(template);
										for(XiNode fenode :foreachNodes) {
											elementNameToRetain = wmp.getElement().getName();
											XiNode wmNode = getChildElementByName(fenode,elementNameToRetain);
											if(wmNode != null) {
												// This is the first element child with a non-empty
												// name, at any depth.
												XiNode node2retain = getChildElementLocal(wmNode);
												if(node2retain!=null && containsChildElementByName(node2retain,elementNameToRetain)) {
													XiNode _node2retain = getChildElementLocal(node2retain);
													if(_node2retain != null) {
														// The for-each body is replaced by the grandchild
														// found inside the retained element, or by the
														// retained element itself when it has no element
														// child.
														XiNode template2 = removeAllChildren(fenode);
														template2.appendChild(_node2retain);
														xslt = XiSerializer.serialize(template2);
													}
													else {
														XiNode template2 = removeAllChildren(fenode);
														template2.appendChild(node2retain);
														xslt = XiSerializer.serialize(template2);
													}
												}

											}
											template.appendChild(fenode);
										}
										xslt = XiSerializer.serialize(node);
									}
									else {
										// Fallback: the message element is searched for across the
										// whole document, not just the template.
										XiNode wmNode = getChildElementByName(node,wsMessage.getLocalName());
										XiNode node2retain = null;
										if(wmNode != null) {
											
											if(smtype!=null) {

												elementNameToRetain = wmp.getLocalName();
												// The part is searched by its local name across the
												// whole document, not only under the message
												// element.
												node2retain = getChildElementByName(node,elementNameToRetain);
												XiFactory factory = XiFactoryFactory.newInstance();
												ExpandedName ename = ExpandedName.makeName(wmNode.getName().namespaceURI, node2retain.getName().localName);
												XiNode newNodeWithParentNodePrefix = factory.createElement(ename);
												Iterator childIterator = node2retain.getChildren();
												while(childIterator.hasNext()) {
													newNodeWithParentNodePrefix.appendChild((XiNode) childIterator.next());
												}
												node2retain = newNodeWithParentNodePrefix;

											}
											else {
												elementNameToRetain = wmp.getElement().getName();
												// When the part's name equals its element's name,
												// the namespace must also match, though only at the
												// message element's direct children.
												if(wmp.getName().getLocalName().equals(wmp.getElement().getName())) {
													node2retain = getChildElementByNameNs(wmNode,elementNameToRetain,wmp.getElement().getNamespace());
												}
												else {
													node2retain = getChildElementByName(wmNode,elementNameToRetain);
												}
											}
											if(node2retain != null) {
												// The template ends up holding only the retained
												// element.
												template = removeAllChildren(template);
												template.appendChild(node2retain);
												xslt = XiSerializer.serialize(node);

											}
										}
									}
								}
								
							}
					}
	            }
	            
	            
	            
	        }
		}catch (SmException | PrefixToNamespaceResolver.PrefixNotFoundException e) {
			// Each caught exception is printed and execution falls through to the return below.
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		
		
	return ReadFromXSLT.read(xslt);
        
	}
	
	
	/**
	 * Returns the given XSLT unchanged; context and activityReport are not read.
	 */
	public String replaceAll(IMigrationContext context, String xslt, ActivityReport activityReport)
    {
        return xslt;
    }
	 
	
	 /**
	  * Looks only at direct children and returns the first element with a non-empty local name, or
	  * null.
	  */
	 private XiNode getFirstElementChild(XiNode node) {
		    Iterator<?> it = node.getChildren();
		        while (it.hasNext()) {
		        	XiNode n = (XiNode) it.next();
		        	if(n.getNodeKind().toString()!="element") {
		        		continue;
		        	}
		        	if(!(n.getName().getLocalName().isEmpty())) {
		        		return n;
		        	}
		        }
		    return null;
		 }

	
	 /**
	  * Pre-order depth-first search returning the first element whose local name equals name,
	  * whatever its namespace or prefix; null when none matches.
	  */
	 private XiNode getChildElementByName(XiNode node,String name) {
		 Iterator<?> it = node.getChildren();
		        while (it.hasNext()) {
		        	XiNode n = (XiNode) it.next();
		        	if(n.getNodeKind().toString()!="element") {
		        		continue;
		        	}
		        if(n.getName().getLocalName().equals(name)) {
		        		return n;
		        	}
		        	else {
		        	XiNode n1 = getChildElementByName(n,name);
		        	if(n1 != null) return n1;
		        	}
		        }
		    return null;
		 }
	 
	 /**
	  * The namespace test applies only to direct children; a nested match comes from
	  * getChildElementByName and is matched by local name alone. A child with a null namespace URI
	  * never matches at this level.
	  */
	 private XiNode getChildElementByNameNs(XiNode node,String name,String namespace) {
		 Iterator<?> it = node.getChildren();
		        while (it.hasNext()) {
		        	XiNode n = (XiNode) it.next();
		        	if(n.getNodeKind().toString()!="element") {
		        		continue;
		        	}
		        if(n.getName().getLocalName().equals(name) && n.getName().getNamespaceURI() !=null &&  n.getName().getNamespaceURI().equals(namespace)) {
		        		return n;
		        	}
		        	else {
		        	XiNode n1 = getChildElementByName(n,name);
		        	if(n1 != null) return n1;
		        	}
		        }
		    return null;
		 }
	
	 /**
	  * Direct children match when their local name contains name, so "result" matches
	  * "resultList"; deeper levels need an exact local name.
	  */
	 private boolean containsChildElementByName(XiNode node,String name) {
		 Iterator<?> it = node.getChildren();
		        while (it.hasNext()) {
		        	XiNode n = (XiNode) it.next();
		        	if(n.getNodeKind().toString()!="element") {
		        		continue;
		        	}
		        if(n.getName().getLocalName().contains(name)) {
		        		return true;
		        	}
		        	else {
		        	XiNode n1 = getChildElementByName(n,name);
		        	if(n1 != null) return true;
		        	}
		        }
		    return false;
		 }
	 
	 	/**
	 	 * Collects direct children with that exact local name; for each other child, at most the
	 	 * first matching descendant is added, so two matches nested under one child yield only one
	 	 * entry.
	 	 */
	 	private ArrayList<XiNode> getChildElementsByName(XiNode node,String name) {
	 		ArrayList<XiNode> nodes = new ArrayList<XiNode>();
	 		Iterator<?> it = node.getChildren();
		        while (it.hasNext()) {
		        	XiNode n = (XiNode) it.next();
		        	if(n.getNodeKind().toString()!="element") {
		        		continue;
		        	}
		        if(n.getName().getLocalName().equals(name)) {
		        		nodes.add(n);
		        	}
		        	else {
		        	XiNode n1 = getChildElementByName(n,name);
		        	if(n1 != null) nodes.add(n1);
		        	}
		        }
		    return nodes;
		 }
	 
	 	/**
	 	 * Returns the same node after emptying it, so calls can be chained or assigned.
	 	 */
	 	private XiNode removeAllChildren(XiNode node) {
	        Iterator it = node.getChildren();
	        	while (it.hasNext()) {
	        		node.removeChild(((XiNode)it.next()));
	        	}
	        return node;
	 		
	 	}

	 	/**
	 	 * Returns null and leaves node untouched when no message element lies under it or no
	 	 * element to keep is found; otherwise returns node itself, emptied and holding that
	 	 * element.
	 	 */
	 	private XiNode buildTemplate(XiNode node, WsMessagePart wmp,WsMessage wsMessage,SmType smtype, String elementNameToRetain) {
			
	 		XiNode template = null;
			XiNode wmNode = getChildElementByName(node,wsMessage.getLocalName());
			if(wmNode == null)
				return null;
			XiNode node2retain = null;
			if(smtype!=null) {

				elementNameToRetain = wmp.getLocalName();
				// Like the fallback branch in repair, this searches all of node, not only the
				// message element.
				node2retain = getChildElementByName(node,elementNameToRetain);
				XiFactory factory = XiFactoryFactory.newInstance();
				ExpandedName ename = ExpandedName.makeName(wmNode.getName().namespaceURI, node2retain.getName().localName);
				XiNode newNodeWithParentNodePrefix = factory.createElement(ename);
				Iterator childIterator = node2retain.getChildren();
				while(childIterator.hasNext()) {
					newNodeWithParentNodePrefix.appendChild((XiNode) childIterator.next());
				}
				node2retain = newNodeWithParentNodePrefix;
	
			}
			else {
				elementNameToRetain = wmp.getElement().getName();
				node2retain = getChildElementByName(wmNode,elementNameToRetain);
			}
			if(node2retain != null) {
				template = removeAllChildren(node);
				template.appendChild(node2retain);
			}
			return template;
	 	}
	 	
	 	/**
	 	 * Descends into children with an empty local name and returns the first element with a
	 	 * non-empty name, or null.
	 	 */
	 	private XiNode getChildElementLocal(XiNode node) {
		    Iterator<?> it = node.getChildren();
		        while (it.hasNext()) {
		        	XiNode n = (XiNode) it.next();
		        	if(n.getNodeKind().toString()!="element") {
		        		continue;
		        	}
		        	if(!n.getName().getLocalName().isEmpty()) {
		        		return n;
		        	}
		        	else {
		        	XiNode n1 = getChildElementLocal(n);
		        	if(n1 != null) return n1;
		        	}
		        }
		    return null;
		 }
	
	
}
