/*
 * Rewrites a migrated adapter request-response invocation's input mapping in place so it fits the
 * plugin's ActivityInput shape. repair walks the stylesheet's templates, finds the input element
 * either as a template's first child or inside a leading for-each, and passes it to fixBinding.
 * fixBinding renames that element, drops the subject, request timeout, reply subject and business
 * key mappings, and rewrites for-each paths whose steps contain the caret marker.
 * fixElementBinding then renames each caret-named child to body, flattens nested caret wrappers
 * and moves REQUEST/INBINDS under REQUEST/OPTIONS.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.bindingFixers;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpInvAdpReqResBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.CopyOfBinding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.text.MessageFormat;

public class InvokeReqResBindingFixer extends AdpInvAdpReqResBdfxService {

	/**
	 * Matched as a substring or prefix of local names and path steps; a match marks a wrapper
	 * element that the plugin schema replaces with body.
	 */
	final String CARET = "__caret_";
	final String BODY = "body";
	final String PLUGIN_INPUT_ELEM = "ActivityInput";
	final String SUBJECT_FIELD = "subject";
	final String REQTIMEOUT_FIELD = "requestTimeout";
	final String REPLYSUB_FIELD = "replySubject";
	final String BUSINESSKEY_FIELD = "businessKey";
	final String REQUEST_NODE = "REQUEST";
	final String INBINDS_NODE = "INBINDS";
	final String OPTIONS_NODE = "OPTIONS";

	/**
	 * Changes the given stylesheet in place and returns that same object; parameter bindings and
	 * empty templates are left untouched.
	 */
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {
		ILogger logger = context.getLogger();

		for (Binding binding : stylesheet.getChildren()) {
			if (binding instanceof ParamBinding) {
				continue;
			}
			if (binding instanceof TemplateBinding) {
				TemplateBinding templateBinding = (TemplateBinding) binding;
				if (!templateBinding.hasChildren()) {
					continue;
				}

				// Only a template's first child is examined, so an input element placed after
				// other bindings is not fixed.
				if (templateBinding.getChildren()[0] instanceof ElementBinding) {
					ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
					fixBinding(activityInput, logger);
				}
				if (templateBinding.getChildren()[0] instanceof ForEachBinding) {
					ForEachBinding forBinding = (ForEachBinding) templateBinding.getChildren()[0];
					if (forBinding.hasChildren()) {
						if (forBinding.getChild(0) instanceof ElementBinding) {
							ElementBinding activityInput = (ElementBinding) forBinding.getChild(0);
							fixBinding(activityInput, logger);
						}
					}
				}
			}
		}

		return stylesheet;
	}

	/**
	 * An input whose element children are none of the four dropped fields and whose name does not
	 * start with the caret marker keeps its children as they are; only its own name changes.
	 */
	private void fixBinding(ElementBinding activityInput, ILogger logger) {
		try {
			ExpandedName exName = activityInput.computeComponentExpandedName();
			// Keeps the namespace resolved from the binding and replaces only the local name, so
			// the element becomes ActivityInput in the same namespace.
			activityInput.setLiteralName(new ExpandedName(exName.getNamespaceURI(), PLUGIN_INPUT_ELEM));

			Binding[] children = activityInput.getChildren();
			for (Binding child : children) {
				// Only the required elements must be copied
				// Among allowed elements having carets, process only captured values fields
				if (child instanceof ElementBinding) {
					if (child.getName().getLocalName().equals(SUBJECT_FIELD)
							|| child.getName().getLocalName().equals(REQTIMEOUT_FIELD)
							|| child.getName().getLocalName().equals(REPLYSUB_FIELD)
							|| child.getName().getLocalName().equals(BUSINESSKEY_FIELD)) {
						// The child is removed but still passed on below; fixElementBinding
						// returns at once because none of these four names starts with the caret
						// marker.
						activityInput.removeChild(activityInput.getIndexOfChild(child));
					}

					fixElementBinding(activityInput, child);
				}
				if (child instanceof IfBinding) {
					IfBinding elem = (IfBinding) child;
					if (!elem.hasChildren()) {
						continue;
					}
					Binding childElem = elem.getChild(0);
					if (childElem instanceof ElementBinding) {
						if (childElem.getName().getLocalName().equals(SUBJECT_FIELD)
								|| childElem.getName().getLocalName().equals(REQTIMEOUT_FIELD)
								|| childElem.getName().getLocalName().equals(REPLYSUB_FIELD)
								|| childElem.getName().getLocalName().equals(BUSINESSKEY_FIELD)) {
							// Removes the whole if wrapper, not just the element inside it, so the
							// condition disappears with the field.
							activityInput.removeChild(activityInput.getIndexOfChild(child));
						}
						fixElementBinding(activityInput, childElem);
					}
				}

				if (child instanceof ForEachBinding) {
					ForEachBinding elem = (ForEachBinding) child;

					// Then, fix the xpath having a caret.
					// Eg: ae.adapter.m__caret__test1/Customerfirstname
					// ae.adapter.body/Customerfirstname
					String[] slashElems = elem.getFormula().split("/");
					// Each segment is rebuilt with a trailing slash, so the last character is cut
					// off afterwards. For example, "ae.adapter.m__caret__test1/Customerfirstname"
					// splits into two parts; the first contains the marker and becomes body,
					// giving "body/Customerfirstname".
					String newFormula = "";
					for (String part : slashElems) {
						if (part.contains(CARET)) {
							part = BODY;
						}
						newFormula += part + "/";
					}
					if (!newFormula.isEmpty()) {
						newFormula = newFormula.substring(0, newFormula.length() - 1);
						elem.setFormula(newFormula);
					}

					if (!elem.hasChildren()) {
						continue;
					}
					Binding childElem = elem.getChild(0);
					if (childElem instanceof ElementBinding) {
						fixElementBinding(activityInput, childElem);
					}
				}
			}

		} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
			// An unresolvable prefix stops fixing this input and is logged at info level; repair
			// then continues with the next template.
			e.printStackTrace();
			String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"),
					e.getMessage());
			logger.info(logMsg);
		}

	}

	/**
	 * Does nothing unless the child's local name starts with the caret prefix. Renames it to an
	 * unqualified body, replaces nested caret elements with their children, removes copy-of
	 * bindings that reference a caret, and moves REQUEST/INBINDS under REQUEST/OPTIONS.
	 */
	private void fixElementBinding(Binding activityInput, Binding child) {
		// Callers pass only element bindings here, so this cast holds before the name check.
		ElementBinding caretElem = (ElementBinding) child;
		if (!child.getName().getLocalName().startsWith(CARET)) {
			return;
		}

		// Built with no namespace, so body is unqualified whatever the caret element's namespace
		// was.
		caretElem.setLiteralName(new ExpandedName(BODY));
		Binding inbind = null;

		Binding[] inputElems = caretElem.getChildren();
		for (Binding b : inputElems) {
			if (b instanceof ElementBinding) {
				ElementBinding cElem = (ElementBinding) b;

				// First, we must remove unwanted caret elements from orchestration schema
				// eg:
				// (IP) ae.adapter.__caret__1/ae.adapter.text1 /
				// ae.adapter.__caret__2/string1 will turn into
				// (OP) ae.adapter.text1 / ae.adapter.string1
				if (b.getName().getLocalName().startsWith(CARET)) {
					// The inner children are deep-cloned and inserted from the removed wrapper's
					// index upward, keeping their order. For example, a caret wrapper at index 0
					// holding text1 and string1 leaves text1 at 0 and string1 at 1.
					int index = caretElem.getIndexOfChild(cElem);
					caretElem.removeChild(index);
					for (Binding inner : cElem.getChildren()) {
						caretElem.addChild(index++, inner.cloneDeep());
					}
				}

				// Second, we must collects a list of inBinds elems/attrs formed of capture
				// fields and remove the request node.
				if (b.getName().getLocalName().equals(REQUEST_NODE)) {
					ElementBinding requestElem = (ElementBinding) b;
					Binding[] reqElems = b.getChildren();
					for (Binding b1 : reqElems) {
						ElementBinding inBindElem = (ElementBinding) b1;
						if (b1.getName().getLocalName().equals(INBINDS_NODE)) {
							// If REQUEST has several INBINDS children, each is removed, but only
							// the clone of the last one is kept for the paste step.
							inbind = b1.cloneDeep();
							requestElem.removeChild(requestElem.getIndexOfChild(inBindElem));
						}
					}
				}

			}

			// Also remove copy-of bindings whose formula refers to a caret element
			if (b instanceof CopyOfBinding) {
				CopyOfBinding cElem = (CopyOfBinding) b;
				if (b.getFormula().contains(CARET)) {
					caretElem.removeChild(caretElem.getIndexOfChild(cElem));
				}
			}

		}

		// Nothing is pasted when no INBINDS was found, so a REQUEST without one keeps its shape.
		if (inbind != null) {
			// Lastly, we must paste the generated inbinds to the REQUEST/OPTIONS element
			for (Binding b : inputElems) {
				if (b.getName().getLocalName().equals(REQUEST_NODE)) {
					if (b.getChildCount() != 0) {
						Binding[] reqElems = b.getChildren();
						boolean isOptionsAvailable = false;
						for (Binding b1 : reqElems) {
							// The same cloned INBINDS is added to every OPTIONS child found under
							// REQUEST.
							if (b1.getName().getLocalName().equals(OPTIONS_NODE)) {
								b1.addChild(inbind);
								isOptionsAvailable = true;
							}
						}
						if (!isOptionsAvailable) {
							// When REQUEST has children but no OPTIONS, a new unqualified OPTIONS
							// is created to hold the INBINDS and appended last.
							ElementBinding options = new ElementBinding(BindingElementInfo.EMPTY_INFO,
									ExpandedName.makeName(OPTIONS_NODE));
							options.addChild(inbind);
							b.addChild(options);
						}
					} else {
						// An empty REQUEST gets a new OPTIONS holding the INBINDS as its only
						// child.
						ElementBinding options = new ElementBinding(BindingElementInfo.EMPTY_INFO,
								ExpandedName.makeName(OPTIONS_NODE));
						options.addChild(inbind);
						b.addChild(options);
					}

				}
			}
		}
	}

	/**
	 * Returns null for every input; this fixer changes the mapping only through repair.
	 */
	@Override
	public String replaceAll(IMigrationContext context, String text, ActivityReport report) {
		return null;
	}

}
