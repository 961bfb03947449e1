/*
 * Rewrites the input mapping stylesheet of a request-response activity during migration. repair
 * reads two names from the activity's properties and binds a namespace built from them. It then
 * walks the stylesheet, renaming the template's input element and its children, wrapping request
 * data in RfcRequest elements and dropping top-level comments. parseXML recurses through the
 * request tree: it turns "__" into "_" in element names, removes "_caret_" elements, collapses if
 * nodes, and hands copy-of and for-each nodes to generateCopyOfElement and generateForEachElement.
 * All changes are made in place on the given stylesheet, which is then returned.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.bindingFixers;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpInvAdpReqResBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.bw.tools.migrator.v6.palette.sap.utils.SAPUtils;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.nsutils.NamespaceManipulationUtils;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.CommentBinding;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.ValueOfBinding;

import java.text.MessageFormat;

/**
 * Rewrites the input mapping of SAP Invoke Request-Response activities
 * into the layout expected by the migrated activity.
 */
public class InvokeRequestResponseBindingFixer extends AdpInvAdpReqResBdfxService {

	/**
	 * Marker text looked for in names after "__" has been collapsed. parseXML drops the first
	 * character of any name that still contains it.
	 */
	public static final String SLASH  = "__SLASH__";
	
	/**
	 * Returns the stylesheet unchanged when either the connection name or the schema name is null,
	 * and otherwise changes it in place. A PrefixNotFoundException while handling a template is
	 * logged, leaving that template partly rewritten, and the loop goes on with the remaining
	 * top-level bindings.
	 */
	@Override
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {
		ILogger logger = context.getLogger();
		ActivityReport activityReport = super.getActivityReport();
		// let's add new reference to the namespace XML
		String adapterService = SAPUtils.readProperty(context, activityReport.getName(), "ae.aepalette.aeOpClientReqActivity", "ae.aepalette.sharedProperties.adapterService", false);
		// The connection name is looked up from the adapter service value read above. A null from
		// either lookup sends control to the early return.
		String connectionName = SAPUtils.getConnectionName(adapterService, context);
		String schemaName = SAPUtils.readProperty(context, activityReport.getName(), "ae.aepalette.aeOpClientReqActivity", "ae.aepalette.aeOpClientReqActivity.ops", false);
		if(connectionName != null && schemaName != null){
			// The URI is the fixed SAP namespace base followed by connectionName, "/" and
			// schemaName. "tns" is the preferred prefix passed when binding it.
			String nameSpaceUri = "http://www.tibco.com/xmlns/sap/"+connectionName + "/" + schemaName;
			NamespaceImporter namespaceImporter = NamespaceManipulationUtils.createNamespaceImporter(stylesheet.asXiNode());
			namespaceImporter.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");
		} else{
			return stylesheet;
		}


		Binding bindings[] = stylesheet.getChildren();
		for (Binding binding : bindings)	{
			if (binding instanceof ParamBinding){
				// Do nothing. Keep the same
			} else if(binding instanceof TemplateBinding){
				TemplateBinding templateBinding = (TemplateBinding) binding;
				// Assumes the template's first child is the activity input element; any other
				// binding type there throws ClassCastException.
				ElementBinding activityInput = (ElementBinding)templateBinding.getChildren()[0];
				try {
					ExpandedName exNameParent = activityInput.computeComponentExpandedName();
					// Only the local name changes, to RequestInputType. The namespace URI is kept
					// from the computed name, and computing that name can throw
					// PrefixNotFoundException.
					activityInput.setLiteralName(new ExpandedName(exNameParent.getNamespaceURI(), "RequestInputType"));
					// Re-Arrange the xml
					Binding[] inputElems = activityInput.getChildren();
					for (Binding b : inputElems) {
						if (b instanceof ElementBinding) {
							ElementBinding elem = (ElementBinding) b;
							// An element whose name starts with "__caret_" holds the request data.
							// It is renamed RfcRequest, and its subtree is then rewritten by
							// parseXML.
							if (b.getName().getLocalName().startsWith("__caret_")) {
								elem.setLiteralName(new ExpandedName("RfcRequest"));
								parseXML(elem, context, activityReport);
							}
							if (b.getName().getLocalName().equals("requestTimeout")) {
								elem.setLiteralName(new ExpandedName("timeout"));
								
							}
							// The subject child is removed from the input outright.
							if (b.getName().getLocalName().equals("subject")) {
								int index = activityInput.getIndexOfChild(b);
								activityInput.removeChild(index);
							}
						} if(b instanceof ForEachBinding) {
							ForEachBinding forEachElem = (ForEachBinding)b;
							Binding childBinding = forEachElem.getChild(0);
							ElementBinding rfcReq = new ElementBinding(BindingElementInfo.EMPTY_INFO, new ExpandedName("RfcRequest"));
							forEachElem.removeChild(0);
							for (Binding child : childBinding.getChildren() ) {
								if (! (child instanceof ParamBinding)) {
									int index = childBinding.getIndexOfChild(child);
									Binding clone = child.cloneDeep();
									rfcReq.addChild(index, clone);
								}
							}
							parseXML(rfcReq, context, activityReport);
							forEachElem.addChild(rfcReq);
						}
					} 
				} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
					e.printStackTrace();
					String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());//$NON-NLS-1$
					logger.info(logMsg);
				}
			} 
			// This is checked for every top-level binding, not only for non-template ones, so any
			// top-level comment is removed from the stylesheet.
			if (binding instanceof CommentBinding) {	
				int index = stylesheet.getIndexOfChild(binding);	
				stylesheet.removeChild(index);	
			} 			

		}	
		return stylesheet;
	}

	/**
	 * Walks node's children depth-first, changing them in place. Element and if children are
	 * recursed into, while copy-of and for-each children are rewritten by the helpers below. A
	 * PrefixNotFoundException from computing a name propagates to the caller.
	 */
	public static void parseXML(Binding node, IMigrationContext context, ActivityReport activityReport) throws PrefixToNamespaceResolver.PrefixNotFoundException {
		if(node.hasChildren()) {
			for (Binding elem : node.getChildren()) { 
				if(elem instanceof ElementBinding) {
					if(elem.getName().getLocalName().contains("__")) {
						// replaceAll matches non-overlapping pairs from left to right, so "A__B"
						// becomes "A_B" and "A____B" becomes "A__B".
						String tempName = elem.getName().getLocalName().replaceAll("__", "_");
						// strip off additional "/" prefix if one exists
						if(tempName.contains(SLASH)){
							tempName = tempName.substring(1, tempName.length());
						}
						ElementBinding child = (ElementBinding) elem;
						ExpandedName componentName = child.computeComponentExpandedName();
						// The new name keeps the namespace URI of the element's computed name.
						child.setLiteralName(new ExpandedName(componentName.getNamespaceURI(), tempName));
					}
					// remove nodes whose names start with "_caret_"
					if (elem.getName().getLocalName().startsWith("_caret_")) {
						node.removeChild(node.getIndexOfChild(elem));                                   
					}    
					if (elem.hasChildren()) {
						parseXML(elem, context, activityReport);
					}
				}

				// Resolve IF nodes: drop a leading copy-of from the first child and keep only that child
				if (elem instanceof IfBinding) {
					Binding mainNode = elem.getChild(0);
					// The if is collapsed only when its first child has more than one child.
					// Otherwise the if is left as it is, although it is still recursed into.
					if ((mainNode != null) && (mainNode.getChildCount() > 1)) {
						Binding copyNode = mainNode.getChild(0);
						if ((copyNode != null) && (copyNode instanceof CopyOfBinding)) {
							mainNode.removeChild(0);
						}
						elem.removeAllChildren();
						elem.addChild(mainNode);
					}
					parseXML(elem, context, activityReport);
				}

				if (elem instanceof CopyOfBinding) {
					generateCopyOfElement(elem, context, activityReport);
				} else {
					boolean isValueOf = elem instanceof ValueOfBinding;
				}
				if (elem instanceof ForEachBinding) {
					generateForEachElement(elem, context, activityReport);
				}

			}
		}
	}

	/**
	 * Does nothing unless the for-each's first child is an element whose name contains "__". That
	 * element is renamed with "__" as "_" and no namespace, and its direct copy-of children are
	 * turned into for-each loops.
	 */
	private static void generateForEachElement(Binding elem,
			IMigrationContext context, ActivityReport activityReport) {
		ForEachBinding forElem = (ForEachBinding) elem;
		if (forElem!= null && forElem.getChildCount() > 0 && forElem.getChild(0) instanceof ElementBinding) {
			ElementBinding eb = (ElementBinding) forElem.getChild(0); 
			String name = eb.getName().getLocalName();
			if (name.contains("__")) {
				name = name.replace("__", "_");
			}
			else {
				return ;
			}
			eb.setLiteralName(new ExpandedName(name));


			// Each copy-of is swapped in place, removed and re-added at the same index, for a
			// for-each over its select that holds an element named after its last step, with
			// "__" as "_", copying each node's attributes and content. Example: select "$a/Row__1"
			// gives a for-each over "$a/Row__1" containing Row_1.
			for (Binding b: eb.getChildren()) {
				if (b instanceof CopyOfBinding) {
					CopyOfBinding cp = (CopyOfBinding) b;
					String select = cp.getFormula();
					ForEachBinding fr =new ForEachBinding(BindingElementInfo.EMPTY_INFO, select);
					String[] steps = select.split("/");
					ElementBinding em = new ElementBinding(BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(steps[steps.length-1].replace("__", "_")));
					em.addChild(new CopyOfBinding(BindingElementInfo.EMPTY_INFO, "@*"));
					em.addChild(new CopyOfBinding(BindingElementInfo.EMPTY_INFO, "node()"));
					fr.addChild(em);
					Binding parent = cp.getParent();
					int index =parent.getIndexOfChild(cp);
					parent.removeChild(index);
					parent.addChild(index, fr);
				}
			}

		}

	}

	/**
	 * Replaces one copy-of according to its select formula. A formula containing "__caret_" is
	 * removed outright. A path whose last step contains "__" becomes an element named after that
	 * step with "_", holding copies of the path's namespace nodes, attributes and children. A path
	 * without "__" in its last step is left unchanged.
	 */
	private static void generateCopyOfElement(Binding elem, IMigrationContext context, ActivityReport activityReport) {
		CopyOfBinding cpElem = (CopyOfBinding) elem;
		String expr = cpElem.getFormula();
		if (expr.contains("__caret_")) {
			Binding parentNode = cpElem.getParent();
			int index = parentNode.getIndexOfChild(cpElem);
			parentNode.removeChild(index);
			return;
		}
		if (expr.contains("/")) {
			String[] parts = expr.split("/");
			String oldElemName = parts[parts.length - 1];
			if (oldElemName.contains("__")) {
				String newElemName = oldElemName.replace("__", "_");

				Binding parentNode = cpElem.getParent();
				CopyOfBinding namespaceCopy = new CopyOfBinding(
						BindingElementInfo.EMPTY_INFO, expr + "/ancestor-or-self::*/namespace::node()");
				CopyOfBinding attributeCopy = new CopyOfBinding(
						BindingElementInfo.EMPTY_INFO, expr + "/@*");
				CopyOfBinding childCopy = new CopyOfBinding(
						BindingElementInfo.EMPTY_INFO, expr + "/node()");
				// Removing and then re-adding at the same index keeps the replacement in the
				// copy-of's position among its siblings.
				int index = parentNode.getIndexOfChild(cpElem);
				parentNode.removeChild(index);
				ElementBinding newb = new ElementBinding(
						BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(newElemName));
				newb.addChild(namespaceCopy);					
				newb.addChild(attributeCopy);
				newb.addChild(childCopy);						
				parentNode.addChild(index, newb);				

			}
		}

		// a plain reference without a path becomes an element wrapping its copied content
		if (!expr.contains("__caret_") && !expr.contains("/")) {
			Binding parentNode = cpElem.getParent();
			CopyOfBinding namespaceCopy = new CopyOfBinding(
					BindingElementInfo.EMPTY_INFO, expr + "/ancestor-or-self::*/namespace::node()");
			CopyOfBinding attributeCopy = new CopyOfBinding(
					BindingElementInfo.EMPTY_INFO, expr + "/@*");
			CopyOfBinding childCopy = new CopyOfBinding(
					BindingElementInfo.EMPTY_INFO, expr + "/node()");
			int index = parentNode.getIndexOfChild(cpElem);
			parentNode.removeChild(index);
			ElementBinding newb = new ElementBinding(
					BindingElementInfo.EMPTY_INFO, ExpandedName.makeName(expr));
			newb.addChild(namespaceCopy);
			newb.addChild(attributeCopy);
			newb.addChild(childCopy);
			parentNode.addChild(index, newb);
		}
	}

	/**
	 * Returns null for any input; this class does its rewriting on the binding tree in repair
	 * instead.
	 */
	@Override
	public String replaceAll(IMigrationContext context, String text, ActivityReport activityReport) {
		return null;
	}

}
