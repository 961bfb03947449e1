package com.tibco.bw.tools.migrator.v6.palette.adbplugin.bindingFixers;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpPub2AdpActyBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.BindingElementInfo;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ForEachBinding;
import com.tibco.xml.xdata.bind.IfBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Adapts publish input bindings: the top element is renamed ActivityInput, namespaces are stripped
 * from body children, ADB__SEQUENCE__ fields move to the end, ADB__TRACKINGID is dropped, and
 * dateTime wrappers are flattened.
 */
public class PublishToAdapterBindingFixer extends AdpPub2AdpActyBdfxService {
	final String PLUGIN_INPUT_ELEM = "ActivityInput";
	final String BODY = "body";
	final String ADB_NAMESPACE = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB";
	final String ADB_FILE_EXTENSION = ".adb";
	final String ADB_SEQ_FIELD = "ADB__SEQUENCE__";
	final String ADB_TRACKING_ID_FIELD = "ADB__TRACKINGID";
	final String DATETIME_FIELD = "dateTime";
	final String DATETIME_STEP_REGEX = "(?<![\\w.-])dateTime(?![\\w.(-])";

	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {
		ILogger logger = context.getLogger();

		for (Binding binding : stylesheet.getChildren()) {
			if (binding instanceof ParamBinding) {
				continue;
			}

			if (binding instanceof TemplateBinding) {
				TemplateBinding templateBinding = (TemplateBinding) binding;
				// Each template must have a first child that is an element binding. An empty
				// template is skipped; a first child of a different kind throws.
				if (templateBinding.getChildren().length == 0) {
					continue;
				}
				ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];

				try {
					ExpandedName exName = activityInput.computeComponentExpandedName();
					activityInput.setLiteralName(new ExpandedName(exName.getNamespaceURI(), PLUGIN_INPUT_ELEM));

					Iterator<?> it = activityInput.getChildIterator();
					while (it.hasNext()) {
						Binding bodyElem = (Binding) it.next();
						// Only children named body are rewritten; other siblings are left
						// unchanged.
						if (bodyElem.getName().getLocalName().equals(BODY)) {
							Iterator<?> iterBody = bodyElem.getChildIterator();
							while (iterBody.hasNext()) {
								Binding bind = (Binding) iterBody.next();
								if (bind instanceof ElementBinding) {
									ElementBinding elem = (ElementBinding) bind;

									// Step 1: v5 binding can have expanded name. But v6 doesn't allow it.
									elem.setLiteralName(new ExpandedName(elem.getName().getLocalName()));

									// Step 3 : We must swap the source field element & its child within
									// a subject node or We must order the source fields as per the Adb profile.
									// publishTqFolder/ADB__SEQUENCE__ADBNS2
									// publishTqFolder/ADB__TRACKINGID//
									updateElementOrder(elem);
								}

								if (bind instanceof ForEachBinding) {
									ForEachBinding elem = (ForEachBinding) bind;

									ActivityReport activityReport = super.getActivityReport();
									String adapterService = XiChild.getString(
											activityReport.getActivityDefinition().getProperties(),
											ExpandedName.makeName("ae.aepalette.sharedProperties.adapterService"));
									String[] parts = adapterService.split("#");
									String[] pathParts = parts[0].split("\\/");
									String resourceName = pathParts[pathParts.length - 1];
									if (resourceName.contains(ADB_FILE_EXTENSION)) {
										resourceName = resourceName.replace(ADB_FILE_EXTENSION, "");
									}

									if (elem.hasChildren()) {
										Binding child = elem.getChild(0);
										if (child instanceof ElementBinding) {
											ElementBinding childBinding = (ElementBinding) child;
											// Strips the namespace from the for-each's first
											// element, as done for direct elements, before
											// reordering.
											childBinding.setLiteralName(
													new ExpandedName(childBinding.getName().getLocalName()));

											updateElementOrder(childBinding);
										}
									}
								}
							}
						}
					}

				} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
					// A prefix failure abandons the rest of this template only; the error is
					// logged and later templates are still processed.
					e.printStackTrace();
					String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"),
							e.getMessage());
					logger.info(logMsg);
				}
			}
		}

		return stylesheet;
	}

	/**
	 * The following conversion expectations are followed:-
	 * <ul>
	 * <li>The ADB-picking element compulsorily must be ordered forward.</li>
	 * <li>If it is under IF/ForEach then, corresponding parents also must be moved
	 * forward</li>
	 * 
	 * </ul>
	 */
	private void updateElementOrder(Binding node) {
		if (!node.hasChildren()) {
			return;
		}

		// Collects the moved bindings in encounter order. They are appended after all remaining
		// children, e.g. [a, ADB__SEQUENCE__1, b] becomes [a, b, ADB__SEQUENCE__1].
		List<Binding> elemBindingList = new ArrayList<Binding>();
		for (Binding elem : node.getChildren()) {
			if (elem instanceof ElementBinding) {
				updateDateFields(elem);

				// Mark ADB_SEQ elements to order later
				if (elem.getName().getLocalName().startsWith(ADB_SEQ_FIELD)) {
					if (elem.hasChildren()) {
						// recursive calling is required to prevent order mismatch
						updateElementOrder(elem);
					}

					elemBindingList.add(elem);
					node.removeChild(node.getIndexOfChild(elem));
				}

				// TrackingId elements to remove
				if (elem.getName().getLocalName().equals(ADB_TRACKING_ID_FIELD)) {
					// Tracking id elements are removed and not re-added anywhere.
					node.removeChild(node.getIndexOfChild(elem));
				}

				// recursive calling is required to prevent order mismatch
				if (elem.hasChildren()) {
					updateElementOrder(elem);
				}
			}

			// update the parent if not anymore xml element child
			// eg. If or ForEach
			if (elem instanceof IfBinding) {
				for (Binding b : elem.getChildren()) {
					if (b instanceof ElementBinding) {
						updateDateFields(b);

						// TrackingId elements to remove
						if (b.getName().getLocalName().equals(ADB_TRACKING_ID_FIELD)) {
							// Removes the whole if binding, not only the tracking id element
							// inside it.
							node.removeChild(node.getIndexOfChild(elem));
						}

					}
				}
			}

			if (elem instanceof ForEachBinding) {
				// recursive calling is required to prevent order mismatch
				updateElementOrder(elem);

				for (Binding b : elem.getChildren()) {
					// Mark ADB_SEQ elements to order later
					if (b.getName().getLocalName().startsWith(ADB_SEQ_FIELD)) {
						elemBindingList.add(elem);
						node.removeChild(node.getIndexOfChild(elem));
						break;
					}
				}

			}
		}

		// set back the reference of ordered elements
		for (Binding b : elemBindingList) {
			// addChild without an index appends, which puts the collected bindings last.
			node.addChild(b);
		}
	}

	/**
	 * Replaces each dateTime element with its contents. Under an element parent, its first child
	 * moves up. Under an if, the element holding the if is rebuilt from the if's first child, with
	 * formula references renamed.
	 */
	private void updateDateFields(Binding itemBinding) {
		for (Binding child : itemBinding.getChildren()) {
			if (child instanceof ElementBinding) {
				// we have to update dateTime field
				if (child.getName().getLocalName().equals(DATETIME_FIELD)) {
					Binding parent = child.getParent();
					if (parent instanceof ElementBinding) {
						// copy elements under dateTime to parent
						Binding dateTimeElem = child.getChild(0);
						parent.removeChild(parent.getIndexOfChild(child));
						// Deep copy, so the moved node no longer hangs under the removed dateTime.
						parent.addChild(dateTimeElem.cloneDeep());
					}
					if (parent instanceof IfBinding) {
						// topparent holds the if; mainparent is one level above it.
						Binding topparent = parent.getParent();
						Binding mainparent = topparent.getParent();
						// Inside a for-each, the whole for-each is replaced by the rebuilt element
						// at the same position.
						if (mainparent instanceof ForEachBinding) {
							Binding topmostparent = mainparent.getParent();
							ElementBinding childElem = new ElementBinding(BindingElementInfo.EMPTY_INFO,
									ExpandedName.makeName(topparent.getName().getLocalName()));
							Binding ifElem = parent.getChild(0);
							for (Binding c : ifElem.getChildren()) {
								String newFormula = c.getFormula();
								if (newFormula != null) {
									// replaceAll takes a regex that matches dateTime only as a
									// whole name, not inside a function or longer name. For example,
									// "$v/dateTime" with topparent named Order becomes "$v/Order".
									if (newFormula.contains(DATETIME_FIELD)) {
										newFormula = newFormula.replaceAll(DATETIME_STEP_REGEX,
												topparent.getName().getLocalName());
									}
								}
								c.setFormula(newFormula);
								childElem.addChild(c.cloneDeep());
							}

							// The index is read before removal, so the new element takes the same
							// slot.
							int childIndex = topmostparent.getIndexOfChild(mainparent);
							topmostparent.removeChild(childIndex);
							topmostparent.addChild(childIndex, childElem);
						} else {
							ElementBinding childElem = new ElementBinding(BindingElementInfo.EMPTY_INFO,
									ExpandedName.makeName(topparent.getName().getLocalName()));
							Binding ifElem = parent.getChild(0);
							for (Binding c : ifElem.getChildren()) {
								String newFormula = c.getFormula();
								if (newFormula != null) {
									if (newFormula.contains(DATETIME_FIELD)) {
										newFormula = newFormula.replaceAll(DATETIME_STEP_REGEX,
												topparent.getName().getLocalName());
									}
								}
								c.setFormula(newFormula);
								childElem.addChild(c.cloneDeep());
							}

							// Not inside a for-each: the element holding the if is itself
							// replaced, at the same index.
							int childIndex = mainparent.getIndexOfChild(topparent);
							mainparent.removeChild(childIndex);
							mainparent.addChild(childIndex, childElem);
						}
					}
				}

				if (child.hasChildren()) {
					updateDateFields(child);
				}
			}
			if (child instanceof IfBinding) {
				// Recursing into ifs is what lets a dateTime under an if be seen with an IfBinding
				// parent.
				updateDateFields(child);
			}
		}
	}

	/**
	 * This fixer works only on the binding tree and performs no text replacement.
	 */
	@Override
	public String replaceAll(IMigrationContext context, String text, ActivityReport report) {
		return null;
	}

}
