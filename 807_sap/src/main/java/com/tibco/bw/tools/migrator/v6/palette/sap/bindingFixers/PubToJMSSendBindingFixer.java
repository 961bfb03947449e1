/*
 * Rewrites the input mapping of a migrated activity in place. In the stylesheet's first template,
 * the root element binding is renamed to ActivityInput within its own namespace. Any body element
 * directly under that root, or one level inside a choose branch, if, for-each, for-each-group or
 * copy-of, is renamed to Body. The same stylesheet object is returned, and replaceAll yields no
 * text.
 */
package com.tibco.bw.tools.migrator.v6.palette.sap.bindingFixers;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpPub2AdpActyBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.sap.Messages;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ChooseBinding;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.ForEachGroupBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.OtherwiseBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;
import com.tibco.xml.xdata.bind.WhenBinding;

import java.text.MessageFormat;
import java.util.Iterator;

public class PubToJMSSendBindingFixer extends AdpPub2AdpActyBdfxService {

	@Override
	public StylesheetBinding repair(IMigrationContext context,StylesheetBinding stylesheet) {
		ILogger logger = context.getLogger();
		Binding[] binding = stylesheet.getChildren();
		for (Binding templatebinding:binding) {
			if( (templatebinding instanceof ParamBinding)) {
			}else if (templatebinding instanceof TemplateBinding) {
									
					TemplateBinding tbinding = (TemplateBinding) templatebinding;
					// The template's first child is taken as the root input element, and the cast
					// requires it to be an ElementBinding.
					ElementBinding BwTransitionElement = (ElementBinding) tbinding.getChildren()[0];
					try {
						// The namespace comes from the computed component name, so only the local
						// part changes. Resolving it can throw PrefixNotFoundException.
						ExpandedName exName = BwTransitionElement
								.computeComponentExpandedName();
						//change the Input element name from Input to ActivityInput
						BwTransitionElement.setLiteralName(new ExpandedName(
								exName.getNamespaceURI(), "ActivityInput"));
						// Only direct children of the root are scanned. Deeper body elements are
						// reached only through the choose, if and loop cases below, and those look
						// just one level further down.
						Iterator it = BwTransitionElement.getChildIterator();

						while (it.hasNext()) {
							Binding bind = (Binding) it.next();
							//rename the body child of Input to Body
							if (bind instanceof ElementBinding && bind.getName().getLocalName().equals("body")) {
								ElementBinding body = (ElementBinding) bind;
								// The new name is made from the local name alone, unlike the root
								// rename above, which passes on the namespace URI.
								body.setLiteralName(new ExpandedName(
										"Body"));
							}
							// rename body elements found directly inside when/otherwise branches
							if (bind instanceof ChooseBinding) {
								Binding[] binds = bind.getChildren();
								for (Binding chooseChild:binds) {
									if(chooseChild instanceof WhenBinding||chooseChild instanceof OtherwiseBinding){
										// Only the first child of each branch is checked; an
										// empty branch is skipped.
										Binding activityInputBinding = chooseChild.getChildren().length > 0 ? chooseChild.getChildren()[0] : null;
										if(activityInputBinding instanceof ElementBinding && activityInputBinding.getName().getLocalName().equals("body")) {
											ElementBinding body = (ElementBinding) activityInputBinding;
											body.setLiteralName(new ExpandedName("Body"));
										}
									}
								}
									
							}
							// In these constructs every direct child is checked, not just the
							// first one, so a body sitting directly inside a for-each is renamed
							// too.
							if (bind instanceof IfBinding || bind instanceof ForEachBinding || bind instanceof ForEachGroupBinding || bind instanceof CopyOfBinding) {
								Binding[] binds = bind.getChildren();
								for (Binding chooseChild:binds) {
									if(chooseChild instanceof ElementBinding && chooseChild.getName().getLocalName().equals("body")) {
										ElementBinding body = (ElementBinding) chooseChild;
										body.setLiteralName(new ExpandedName("Body"));
									}
									
								}
									
							}						


						}

						return stylesheet;
						
					} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
										// The failure is printed and logged at info level, and the
										// method then moves on to the next stylesheet child.
										e.printStackTrace();
										String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());
										logger.info(logMsg);
									}
				
			} 
		}
		return stylesheet;
	}

	@Override
	public String replaceAll(IMigrationContext context, String text,
			ActivityReport activityReport) {
		// This fixer does no text replacement and returns null for every input.
		return null;
	}

}
