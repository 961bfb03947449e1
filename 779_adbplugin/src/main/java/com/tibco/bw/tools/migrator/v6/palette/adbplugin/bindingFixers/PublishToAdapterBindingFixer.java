/*
 * Rewrites the input mapping of an adapter publish activity being migrated to the ADB plugin,
 * changing the stylesheet in place. repair renames the template's first element to ActivityInput
 * and walks the elements and for-each bindings under its "body" child. Element names lose their
 * namespace, and for-each formulas lose the prefix bound to the ADB namespace built from the
 * activity's adapterService property. updateElementOrder then moves sequence fields to the end and
 * drops tracking id fields, calling updateDateFields on each element first so that dateTime
 * wrappers are replaced before reordering.
 */
package com.tibco.bw.tools.migrator.v6.palette.adbplugin.bindingFixers;

import com.tibco.bw.migration.ILogger;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.palette.adapter.adapter2plugin.bindingfixer.AdpPub2AdpActyBdfxService;
import com.tibco.bw.tools.migrator.v6.palette.adbplugin.Messages;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.nsutils.NamespaceImporter;
import com.tibco.xml.nsutils.NamespaceManipulationUtils;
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
import java.util.regex.Pattern;

public class PublishToAdapterBindingFixer extends AdpPub2AdpActyBdfxService {

	final String PLUGIN_INPUT_ELEM = "ActivityInput";
	final String BODY = "body";
	final String ADB_NAMESPACE = "http://www.tibco.com/xmlns/ae2xsd/2002/05/ae/ADB";
	final String ADB_FILE_EXTENSION = ".adb";
	/**
	 * Children whose local name starts with this are moved behind their siblings by
	 * updateElementOrder.
	 */
	final String ADB_SEQ_FIELD = "ADB__SEQUENCE__";
	/**
	 * Elements with exactly this local name are removed, along with any if that holds one.
	 */
	final String ADB_TRACKING_ID_FIELD = "ADB__TRACKINGID";
	final String DATETIME_FIELD = "dateTime";
	/**
	 * Matches dateTime only as a whole path step: "$x/dateTime" matches, but "current-dateTime()"
	 * does not, because of the hyphen before it and the "(" after it.
	 */
	final String DATETIME_STEP_REGEX = "(?<![\\w.-])dateTime(?![\\w.(-])";

	
		
	/**
	 * Only TemplateBinding children are changed; ParamBinding and all other kinds pass through
	 * untouched, and the same stylesheet object is returned.
	 */
	public StylesheetBinding repair(IMigrationContext context, StylesheetBinding stylesheet) {
		final ILogger logger = context.getLogger();

		// Strips the namespaces from the element names below the activity input
		
		Binding[] bindings = stylesheet.getChildren();
		for (Binding binding : bindings) {
			if (binding instanceof ParamBinding) {
			} else if (binding instanceof TemplateBinding) {
				TemplateBinding templateBinding = (TemplateBinding) binding;
				// The template's first child is cast directly to ElementBinding and is taken to be
				// the activity input.
				ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
				try {
					ExpandedName exName = activityInput.computeComponentExpandedName();
					// Keeps the original namespace URI and replaces only the local name.
					activityInput.setLiteralName(
							new ExpandedName(exName.getNamespaceURI(), PLUGIN_INPUT_ELEM));

					Iterator it = activityInput.getChildIterator();
					while (it.hasNext()) {	
						Binding bodyElem = (Binding)it.next();
						if (bodyElem.getName().getLocalName().equals(BODY))	{
							// get all elements under body
							
							Iterator iterBody = bodyElem.getChildIterator();								
							while (iterBody.hasNext()) {
								 Binding bind = (Binding)iterBody.next();
									if(bind instanceof ElementBinding)								
									{
										ElementBinding elem = (ElementBinding) bind;
										elem.setLiteralName(new ExpandedName(elem.getName().getLocalName()));	
										// Reordering runs only after the namespace is stripped
										// from this element.
										updateElementOrder(elem);
									}

									if (bind instanceof ForEachBinding)
									{
										ForEachBinding forEachBinding = (ForEachBinding) bind;
										NamespaceImporter namespaceImporter =
											NamespaceManipulationUtils.createNamespaceImporter(stylesheet.asXiNode());	

										ActivityReport activityReport = super.getActivityReport();
										String adapterService = XiChild.getString(
											activityReport.getActivityDefinition().getProperties(),
											ExpandedName.makeName("ae.aepalette.sharedProperties.adapterService"));
										// Example: "/Res/Orders.adb#Pub" splits into
										// "/Res/Orders.adb" before the "#", the last path segment
										// is "Orders.adb", and removing ".adb" gives the namespace
										// ADB_NAMESPACE + "/Orders".
										String adapterServiceName[] = (adapterService.split("#"));
										String adapterServicePath[] = adapterServiceName[0].split("\\/");
										String resourceName = adapterServicePath[adapterServicePath.length-1];
										if (resourceName.contains(ADB_FILE_EXTENSION))
											resourceName = resourceName.replace(ADB_FILE_EXTENSION, "");
										String nameSpaceUri = ADB_NAMESPACE + "/" + resourceName;										

										// If the stylesheet has no prefix for this URI yet, one is
										// added.
										String prefix = namespaceImporter.getOrAddPrefixForNamespaceURI(nameSpaceUri);
										// replace the ADB prefix with blank		
										if (prefix != null) {
											// With prefix p, "$in/p:rows" becomes "$in/rows". A
											// "p:" preceded by a word character, dot or hyphen is
											// left as it is, so longer prefixes ending in p are
											// not cut.
											String updatedFormula = forEachBinding.getFormula().replaceAll("(?<![\\w.-])" + Pattern.quote(prefix) + ":", "");
											forEachBinding.setFormula(updatedFormula);
											
											// Only the for-each's first child is renamed and
											// reordered.
											if (forEachBinding.hasChildren()) {
												Binding child = forEachBinding.getChild(0);
												// may be child can be a complex type and may have further sequence
												if (child instanceof ElementBinding) {
													ElementBinding childBinding = (ElementBinding) child;
													childBinding.setLiteralName(
														new ExpandedName(childBinding.getName().getLocalName()));	
													updateElementOrder(childBinding);
												}
											}
										}
																				
									}
							}
						}												
					}

				} catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
					// The catch wraps the whole template, so a failed prefix lookup skips the rest
					// of that template, and the error is logged at info level.
					e.printStackTrace();
					String logMsg = MessageFormat.format(Messages.getString("migration.subtask.error.message"), e.getMessage());
					logger.info(logMsg);
				}
			}

		}

		return stylesheet;
	}

	/**
	 * Sequence bindings collected in elemBindingList are appended in the order they were found.
	 * Example: children [A, ADB__SEQUENCE__1, B] become [A, B, ADB__SEQUENCE__1].
	 */
	private void updateElementOrder(Binding node)
	{
		if (node.hasChildren()) {
			List<Binding> elemBindingList = new ArrayList<Binding>();
			Binding[] children;
			// The loop runs over an array taken before any removal, and each removal looks up the
			// child's current index, so removing a child does not shift later items out of the
			// loop.
			for (Binding elem : children = node.getChildren()) {
				if(elem instanceof ElementBinding) {
						
						updateDateFields(elem);

						if(elem.getName().getLocalName().startsWith(ADB_SEQ_FIELD))
						{
							if (elem.hasChildren()) {
								updateElementOrder(elem);
							}
							elemBindingList.add(elem);
							node.removeChild(node.getIndexOfChild(elem));					
						}
						if(elem.getName().getLocalName().equals(ADB_TRACKING_ID_FIELD))
						{
							node.removeChild(node.getIndexOfChild(elem));
						}
						
						if (elem.hasChildren())
							updateElementOrder(elem);
				};
				if (elem instanceof IfBinding)
				{
					Binding[] elemChildren;
					for (Binding b : elemChildren = elem.getChildren()) {
						// drop the whole if when it holds the tracking id field
						if (b instanceof ElementBinding) {
							updateDateFields(b);
							if (b.getName().getLocalName().equals(ADB_TRACKING_ID_FIELD))
							{
								// The IfBinding itself is removed from node, not just the tracking
								// id element inside it.
								node.removeChild(node.getIndexOfChild(elem));
							}
						}

					}					
				}

				if (elem instanceof ForEachBinding)
				{
					// The for-each's own children are reordered first; then the for-each is moved
					// to the end if any of its children is a sequence field.
					updateElementOrder(elem);
					Binding[] elemChildren;
					for (Binding b : elemChildren = elem.getChildren()) {
						// if node has a child with name starting ADB_SEQ_FIELD
						if (b.getName() != null && b.getName().getLocalName().startsWith(ADB_SEQ_FIELD))
						{
							elemBindingList.add(elem);
							node.removeChild(node.getIndexOfChild(elem));
							break;
						}

					}					
				}								
			};			
			for (Binding b : elemBindingList) {
				node.addChild(b);
			}
		}

	}

	/**
	 * Replaces each dateTime element with its first child. When dateTime sits under an if, its
	 * grandparent is rebuilt as a new element with the same local name, at the same place, also
	 * inside a for-each.
	 */
	private void updateDateFields(Binding itemBinding)	{
				
		for (Binding child : itemBinding.getChildren())	{
			if (child instanceof ElementBinding) {
				if (child.getName().getLocalName().equals(DATETIME_FIELD))	{
					Binding  parent = child.getParent();
					if (parent instanceof ElementBinding)	 {
						// replace under same parent
						Binding dateTimeElem = child.getChild(0);
						parent.removeChild(parent.getIndexOfChild(child));
						parent.addChild(dateTimeElem.cloneDeep());						
					}
					else if (parent instanceof IfBinding)	{
						// topparent is the element that holds the if, and mainparent is the
						// binding that holds topparent.
						Binding topparent = parent.getParent();
						Binding mainparent = topparent.getParent();
						if (mainparent instanceof ForEachBinding)	{
							//create parent 
							ElementBinding childElem = new ElementBinding(BindingElementInfo.EMPTY_INFO,
									ExpandedName.makeName(topparent.getName().getLocalName()));

							// Only the children of the if's first child are copied into the
							// rebuilt element, with each formula's dateTime step renamed to
							// topparent's local name.
							Binding child_if = parent.getChild(0);
							Binding[] child_if_Children;
							for(Binding c: child_if_Children = child_if.getChildren()) {
								String newFormula = c.getFormula();
								if(newFormula != null) {
									if(newFormula.contains(DATETIME_FIELD)) {
										// Only a dateTime path step is swapped, not function or
										// type names. Example: "$x/dateTime" under parent
										// "orderDate" becomes "$x/orderDate".
										newFormula = newFormula.replaceAll(DATETIME_STEP_REGEX, topparent.getName().getLocalName());
									}
								}
								// The formula is written back to the original child before
								// cloning, even when it is null.
								c.setFormula(newFormula);
								childElem.addChild(c.cloneDeep());	
							}

							// The rebuilt element takes the grandparent's index inside the
							// for-each, so the iteration is kept in the mapping.
							int childIndex = mainparent.getIndexOfChild(topparent);
							mainparent.removeChild(childIndex);
							mainparent.addChild(childIndex, childElem);

						}
						else {
							// create parent 

							ElementBinding childElem = new ElementBinding(BindingElementInfo.EMPTY_INFO,
									ExpandedName.makeName(topparent.getName().getLocalName()));

							Binding child_if = parent.getChild(0);
							Binding[] child_if_Children;
							for(Binding c: child_if_Children = child_if.getChildren()) {
								String newFormula = c.getFormula();
								if(newFormula != null) {
									if(newFormula.contains(DATETIME_FIELD)) {
										newFormula = newFormula.replaceAll(DATETIME_STEP_REGEX, topparent.getName().getLocalName());
									}
								}
								c.setFormula(newFormula);
								childElem.addChild(c.cloneDeep());	
							}

							// Same rebuild as the for-each case, also placed at topparent's old
							// index.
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

			// Recursing into an if is what lets a dateTime under an if be found with an IfBinding
			// parent.
			if (child instanceof IfBinding) {
				updateDateFields(child);		
			}


		}
	}



	@Override
	public String replaceAll(IMigrationContext context, String childFormula, ActivityReport activityReport) {
		return null;
	}

}
