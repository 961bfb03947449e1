/*
 * Rewrites a migrated process so that its activities, mappings, link conditions and schema files
 * refer to the new RFC schemas described by JsonSchemaInfo entries. updateSchemaInActivities walks
 * the scope tree from the first activity and hands each activity to a kind-specific updater. That
 * updater edits schema files on disk, process imports, QNames, variables and input XSLT, and
 * records the activity in updatedActivityNames: true for SAPActivity activities, false for the
 * others. updateAllReferences then reads those recorded names to rewrite each activity's input
 * stylesheet and each conditional transition, and runs a second pass that regenerates formulas.
 * Most model edits run as RecordingCommands on the shared transactional editing domain's command
 * stack, while schema files are rewritten through DOM parsing and a Transformer and then refreshed
 * in the workspace.
 */
package com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.change;

import com.tibco.bw.core.design.model.report.ProcessReportUtils;
import com.tibco.bw.core.design.resource.builder.BWLinkHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.util.BWProcessImportHandler;
import com.tibco.bw.core.model.internalactivities.End;
import com.tibco.bw.design.field.utils.XSDElementDeclarationProxy;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.migration.util.FileUtils;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.generalactivities.model.BWAssign;
import com.tibco.bw.palette.generalactivities.model.Mapper;
import com.tibco.bw.palette.jms.model.jms.JMSReceiverEventSource;
import com.tibco.bw.palette.jms.model.jms.JMSSenderActivityConfiguration;
import com.tibco.bw.palette.sap.design.util.XSDElementBuilder;
import com.tibco.bw.palette.sap.model.sap.SAPActivity;
import com.tibco.bw.palette.xml.model.xmlPalette.ParseXml;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.common.logger.ILogger;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.RefactoringConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.SchemaUpdateHelper;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.UpdateSchemaLoggerConstants;
import com.tibco.bw.refactoring.adapter2plugin.updateAdpSchemaRef.palette.sap.util.XSDConstants;
import com.tibco.bw.tools.migrator.v6.utils.Bw6MigratorUtils;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;
import com.tibco.bx.bpelExtension.extensions.ProcessInterface;
import com.tibco.bx.bpelExtension.extensions.ReceiveEvent;
import com.tibco.bx.bpelExtension.extensions.StartEvent;
import com.tibco.bx.bpelExtension.extensions.Types;
import com.tibco.xml.xmodel.INamespaceResolver;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.XsltVersion;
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
import com.tibco.xml.xmodel.schema.MyExpandedName;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.File;
import java.io.IOException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Condition;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Flow;
import org.eclipse.bpel.model.ForEach;
import org.eclipse.bpel.model.RepeatUntil;
import org.eclipse.bpel.model.Scope;
import org.eclipse.bpel.model.Sequence;
import org.eclipse.bpel.model.Source;
import org.eclipse.bpel.model.Sources;
import org.eclipse.bpel.model.Variable;
import org.eclipse.bpel.model.While;
import org.eclipse.bpel.model.adapters.INamespaceMap;
import org.eclipse.bpel.model.impl.FlowImpl;
import org.eclipse.bpel.model.impl.RepeatUntilImpl;
import org.eclipse.bpel.model.util.BPELUtils;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.IResource;
import org.eclipse.core.resources.IWorkspace;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.resource.Resource;
import org.eclipse.emf.ecore.resource.ResourceSet;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDSchemaContent;
import org.eclipse.xsd.XSDTerm;
import org.eclipse.xsd.XSDTypeDefinition;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.SAXException;

/**
 * Helper class for updating the references to RFC schemas in the activities of a process
 *
 */

public class RFCReferenceUpdater implements XSDConstants, RefactoringConstants, UpdateSchemaLoggerConstants {

	/**
	 * Updates references to all the schemas in all activities
	 * @param iProject
	 * @param process
	 * @param activities
	 * @param updatedActivityNames 
	 * @param jsonObjects
	 * @param logger
	 */
	void updateAllReferences(IProject iProject, org.eclipse.bpel.model.Process process, List<Activity> activities, final Map<String, Boolean> updatedActivityNames, Map<String,JsonSchemaInfo> jsonObjects, ILogger	logger) {
		// Logs the start once. The activity list is then walked twice: the first loop rewrites
		// stylesheets and transition conditions, and the second loop re-reads the rewritten
		// ActivityExtension stylesheets to regenerate formulas.
		SchemaUpdateHelper.logMsg(logger, "INFO", "postmigration.rfcupdatingReferences.message", null);
		for(Activity activity : activities) {
			// Input XSLT is found in one of four places, depending on the model type. It can be
			// the ActivityExtension input data binding text, the bindings of the ExtActivity that
			// contains a CallProcess, BWProcessHelper.getInputDataBinding for other ExtActivity
			// models, or getActivityInput for any other ExtensibleElement. Null or empty XSLT
			// skips the stylesheet step but not the transition step below.
			if(activity instanceof ActivityExtension) {
				final ActivityExtension actExtension = (ActivityExtension) activity;
				if(actExtension.getInputDataBinding() != null) {
					final String xslt = actExtension.getInputDataBinding().getText();
					if(xslt != null && !xslt.isEmpty()) {
						updateStylesheet(xslt, updatedActivityNames, jsonObjects, activity, process, logger);	
					}				
				}	
			}else if (activity instanceof ExtensibleElement) {				
				// ExtActivity is checked before the generic ExtensibleElement case, so its input
				// is read through the activity model rather than through getActivityInput.
				if(activity instanceof ExtActivity) {
					final EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
					if(object != null) {
						// For a call process the model object is the CallProcess itself. Its
						// eContainer is the ExtActivity that owns the input bindings, so that
						// container, not the loop variable, is passed on and later receives the
						// rewritten stylesheet.
						if (object instanceof CallProcess) {				
							final CallProcess callProcess = (CallProcess) object;
							final ExtActivity extAct = (ExtActivity)callProcess.eContainer();						
							if(extAct.getInputBindings() != null) {
								final String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
								if(xslt != null && !xslt.isEmpty())	{	
									updateStylesheet(xslt, updatedActivityNames, jsonObjects, extAct, process, logger);				
								}
							}		
						}else {
							// Other ExtActivity models read their input binding through
							// BWProcessHelper and are rewritten on the activity itself.
							final String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(activity);
							if(xslt != null && !xslt.isEmpty())	{
								updateStylesheet(xslt, updatedActivityNames, jsonObjects, activity, process, logger);							
							}
						}
					}
				}else {
					// Plain extensible elements expose their input through getActivityInput; the
					// same updateStylesheet call then chooses the matching setInputDataBinding
					// form.
					final String xslt = BWProcessHelper.INSTANCE.getActivityInput(activity);
					if(xslt != null && !xslt.isEmpty())	{
						updateStylesheet(xslt, updatedActivityNames, jsonObjects, activity, process, logger);															
					}
				}												
			}		
			// Transition conditions are checked for every activity that has a Sources element,
			// whatever its kind and whether or not it had input XSLT.
			if(activity.getSources() != null) {
				updateTransitions(updatedActivityNames, jsonObjects, process, activity);
			}
		}

		// Second pass, over ActivityExtension activities only. Because getInputDataBinding is read
		// again here, the text includes what updateStylesheet wrote in the first pass, so
		// regenerateFormula works on schema steps that have already been renamed.
		for(Activity activity : activities) {
			if(activity instanceof ActivityExtension) {
				final ActivityExtension actExtension = (ActivityExtension) activity;
				if(actExtension.getInputDataBinding() != null) {
					final String xslt = actExtension.getInputDataBinding().getText();
					if(xslt != null && !xslt.isEmpty()) {
						// Writes to the model must happen inside a transaction of this domain.
						// Without a domain the activity is skipped and its report is not
						// refreshed.
						final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
						if(editingDomain != null) {
							final RecordingCommand command = new RecordingCommand(editingDomain) {					
								@SuppressWarnings("unchecked")
								protected void doExecute() {
									// The stylesheet is parsed inside the command so that the
									// Binding objects mutated by regenerateFormula belong to this
									// parse. regenerateFormula serializes the whole stylesheet
									// back to the activity after each changed formula, so nothing
									// is written here.
									final StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt,false);
									for(Map.Entry<String, Boolean> actEntry : updatedActivityNames.entrySet()) {
										// This is a plain substring test on the whole XSLT. A
										// recorded name that occurs anywhere in the text,
										// including inside a longer name, selects the stylesheet
										// for regeneration.
										if(xslt.contains(actEntry.getKey())) {
											final ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
											for(Binding binding : bindings) {
												if(binding instanceof TemplateBinding) {
													// Only template bindings are handed over;
													// regenerateFormula descends into their children
													// itself.
													regenerateFormula(stylesheetBinding, binding, activity, actEntry);
												}
											}
										}
									}
								}
							};
							// Executing through the command stack runs doExecute inside a write
							// transaction and records the changes as one undoable command.
							editingDomain.getCommandStack().execute(command);
							try {
								// The report is refreshed after the command, outside the
								// transaction. Any exception from it is logged and the loop goes
								// on with the next activity.
								ModelHelper.INSTANCE.updateActivityReport(activity);
							}catch(Exception e) {						
								SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Rewrites the condition of each outgoing link whose type is SUCCESSWITHCONDITION. Every pair
	 * of a schema entry and a recorded activity name that both occur in the condition is tried.
	 * The entry's schema root chooses between the request-input and the request-output rewrite,
	 * and names containing _error_ get the exception-path rewrite. Each rewrite goes through
	 * BWProcessBuilder.setLinkCondition inside its own RecordingCommand.
	 */
	private void updateTransitions(final Map<String, Boolean> updatedActivityNames, Map<String, JsonSchemaInfo> jsonObjects, org.eclipse.bpel.model.Process process, Activity activity) {
		Sources sources = activity.getSources();
		for(final Source source : sources.getChildren()) {
			Condition condition = source.getTransitionCondition();
			if(condition != null && condition.getBody() != null) {				
				// The condition text is read once per source, and every rewrite below builds its
				// new expression from this captured string.
				final String currentExpression = condition.getBody().toString();
				if("SUCCESSWITHCONDITION".equals(BWLinkHelper.INSTANCE.getLinkType(source.getLink()))) {
					for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
						for(Map.Entry<String, Boolean> actEntry : updatedActivityNames.entrySet()) {
							// Both the schema key and the activity name must appear somewhere in
							// the expression; their relative position is not checked here.
							if(currentExpression.contains(entry.getKey()) && currentExpression.contains(actEntry.getKey())) {
								int index;
								int nextIndex;
								// The schema root decides the inserted path: RequestInputType
								// leads to RfcRequest and RequestOutputType to RfcResponse. Any
								// other root skips the path rewrite, although the error rewrite
								// further down can still apply.
								if(entry.getValue().getSchemaRoot().equals("RequestInputType")) {
									// An opening parenthesis means the path sits inside a function
									// call. Each occurrence of the activity name is turned into a
									// span ending at the next ')', or at ',' when there is no ')'.
									// Example: in exists($Call/pfx:Old_Schema/a) with name Call,
									// the name starts at 8 and ')' is at 29, so the span 8..29 is
									// Call/pfx:Old_Schema/a.
									if(currentExpression.contains("(")) {										
										final Map<Integer, Integer> indexMap = new HashMap<Integer, Integer>();
										index = currentExpression.indexOf(actEntry.getKey());			        				
			        			        nextIndex = currentExpression.indexOf(")", index);
			        			        if (nextIndex == -1) {
			        		                nextIndex = currentExpression.indexOf(",", index);
			        		            } else if(nextIndex == -1) {
			        		                nextIndex = currentExpression.indexOf(" ", index);
			        		            }
			        			        // A span is stored only when the name was found. If no
			        			        // terminator follows it, the span runs to the end of the
			        			        // expression.
			        			        if (index != -1 && nextIndex != -1) {
		        	                        indexMap.put(index, nextIndex);
		        	                    } 
			        			        if(index != -1 && nextIndex == -1) {
		        		                    indexMap.put(index, currentExpression.length());
		        		                }
		        			        	// Finds each further occurrence by searching from one past
		        			        	// the previous start. The map key is the start offset, so
		        			        	// each occurrence is stored once. The loop stops once
		        			        	// indexOf returns -1, and the guards keep that final -1
		        			        	// from being recorded.
		        			        	while (index >= 0) { 	
		        	                        index = currentExpression.indexOf(actEntry.getKey(), index + 1); 
		        	                        nextIndex = currentExpression.indexOf(")", index);
		        	                        if (nextIndex == -1) {
		        			                	nextIndex = currentExpression.indexOf(",", index);
		        			                } else if(nextIndex == -1) {
		        			                    nextIndex = currentExpression.indexOf(" ", index);
		        			                }
		        			                if (index != -1 && nextIndex != -1) {
		        	                            indexMap.put(index, nextIndex);
		        	                        } 
		        			                if(index != -1 && nextIndex == -1) {
		        			                    indexMap.put(index, currentExpression.length());
		        			                }
		        	                    }
				        		        // The spans were computed outside the command; the command
				        		        // below only turns them into text replacements and writes
				        		        // the condition.
				        		        final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
										if(editingDomain != null) {
											final RecordingCommand command = new RecordingCommand(editingDomain) {					
												@SuppressWarnings("unchecked")
												protected void doExecute() {
													// updatedFormula keeps the captured text so the
													// stored offsets stay valid while spans are cut;
													// only newFormula accumulates replacements.
													String updatedFormula = currentExpression;
													String newFormula = currentExpression;											
													String stringToEdit;
													String updatedString;
													String newString;
													String expectedPrefix;
													String expectedNamespace;
													boolean isEdited = false;
													Map<String, String> updatedStringMap = new HashMap<String, String>();
													for(Map.Entry<Integer, Integer> e : indexMap.entrySet()) {
														stringToEdit = updatedFormula.substring(e.getKey(), e.getValue());
														//resolve the namespace												
														INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);										
		    											expectedPrefix = null;
		    											expectedNamespace = "http://www.tibco.com/xmlns/sap/" + entry.getValue().getSharedResourceName() + "/" + entry.getValue().getNewSchemaName();
		    											if(!nsMap.containsValue(expectedNamespace)) {
		    												expectedPrefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns");
		    												nsMap.put(expectedPrefix, expectedNamespace);
		    											}else {
		    												expectedPrefix = nsMap.getReverse(expectedNamespace).get(0);
		    											}
														// Each '/'-separated step of the span that contains
														// the schema key is replaced by
														// prefix:RequestInputType/RfcRequest. Continuing the
														// example with prefix tns, Call/pfx:Old_Schema/a
														// becomes Call/tns:RequestInputType/RfcRequest/a.
														// Any double underscore left in the result is then
														// collapsed to one.
														updatedString = expectedPrefix + ":" + "RequestInputType" + "/" + "RfcRequest";
														if(stringToEdit.contains("/")){
															String[] parts = stringToEdit.split("/");
															for(String s : parts) {
																if(s.contains(entry.getKey())){
																	newString = stringToEdit.replace(s, updatedString);																
																	if(newString.contains("__")){
																		newString = newString.replace("__", "_");
		            												}
																	// The map is keyed by the span text, so identical
																	// spans at different offsets produce a single
																	// replacement entry.
																	updatedStringMap.put(stringToEdit, newString);
																}
															}
														}						
													}
													// Each span rewrite is applied to the whole
													// expression with String.replace. That changes every
													// occurrence of the span text, not only the one at
													// the recorded offset. isEdited records whether any
													// replacement hit.
													for(Map.Entry<String, String> e : updatedStringMap.entrySet()) {
														if(newFormula == null) {
															continue;
														}						
														if(newFormula.contains(e.getKey())){
															newFormula = newFormula.replace(e.getKey(), e.getValue());
															isEdited = true;
														}
													}

													// The condition is written only when something
													// changed, and the same text is passed for both
													// arguments of setLinkCondition.
													if(isEdited) BWProcessBuilder.INSTANCE.setLinkCondition(source, newFormula, newFormula);
												}											
											};
											editingDomain.getCommandStack().execute(command);
										}
									}else {
										// Without a parenthesis, the path is treated as a plain
										// chain of steps. The span starts one character after the
										// activity name, skipping the separator, and ends after
										// the schema key; it is replaced by RfcRequest. Example:
										// in $Call/pfx:Old_Schema/x, Call is at 1, so start is
										// 1+4+1=6. Old_Schema is found at 10, so end is 20, and
										// pfx:Old_Schema becomes RfcRequest, giving
										// $Call/RfcRequest/x.
										final int startIndex = currentExpression.indexOf(actEntry.getKey()) + actEntry.getKey().length() + 1;
										final int endIndex = currentExpression.indexOf(entry.getKey(), startIndex) + entry.getKey().length();
										
										
										// Only a forward, non-empty span is replaced. Because
										// String.replace is used, the same text elsewhere in the
										// expression changes too.
										if(startIndex < endIndex) {
											final String formulaToUpdate = currentExpression.substring(startIndex, endIndex);
											final String updatedExpression = currentExpression.replace(formulaToUpdate, "RfcRequest");						
											final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
											if(editingDomain != null) {
												final RecordingCommand command = new RecordingCommand(editingDomain) {													
													protected void doExecute() {
														BWProcessBuilder.INSTANCE.setLinkCondition(source, updatedExpression, updatedExpression);
													}												
												};
												editingDomain.getCommandStack().execute(command);
											}
										}
									}
								} else if(entry.getValue().getSchemaRoot().equals("RequestOutputType")) {
									// Request-output case: the span collection is the same as in
									// the input case, but the replacement step is
									// prefix:RequestOutputType/RfcResponse.
									if(currentExpression.contains("(")) {										
										final Map<Integer, Integer> indexMap = new HashMap<Integer, Integer>();
			        			        index = currentExpression.indexOf(actEntry.getKey());			        				
			        			        nextIndex = currentExpression.indexOf(")", index);
			        			        if (nextIndex == -1) {
			        		                nextIndex = currentExpression.indexOf(",", index);
			        		            } else if(nextIndex == -1) {
			        		                nextIndex = currentExpression.indexOf(" ", index);
			        		            }
			        			        if (index != -1 && nextIndex != -1) {
			        	                    indexMap.put(index, nextIndex);
			        	                } 
			        			        if(index != -1 && nextIndex == -1) {
			        		                indexMap.put(index, currentExpression.length());
			        		            }
			        			        while (index >= 0) { 	
			        	                    index = currentExpression.indexOf(actEntry.getKey(), index + 1); 
			        	                    nextIndex = currentExpression.indexOf(")", index);
			        	                    if (nextIndex == -1) {
			        			                nextIndex = currentExpression.indexOf(",", index);
			        			            } else if(nextIndex == -1) {
			        			                nextIndex = currentExpression.indexOf(" ", index);
			        			            }
			        			            if (index != -1 && nextIndex != -1) {
			        	                        indexMap.put(index, nextIndex);
			        	                    } 
			        			            if(index != -1 && nextIndex == -1) {
			        			                indexMap.put(index, currentExpression.length());
			        			            }
			        	                }
				        		        final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
										if(editingDomain != null) {
											final RecordingCommand command = new RecordingCommand(editingDomain) {					
												@SuppressWarnings("unchecked")
												protected void doExecute() {
													String updatedFormula = currentExpression;
													String newFormula = currentExpression;											
													String stringToEdit;
													String updatedString;
													String newString;
													String expectedPrefix;
													String expectedNamespace;
													boolean isEdited = false;
													//resolve the namespace
													Map<String, String> updatedStringMap = new HashMap<String, String>();
													for(Map.Entry<Integer, Integer> e : indexMap.entrySet()) {
														stringToEdit = updatedFormula.substring(e.getKey(), e.getValue());												
														INamespaceMap<String, String> nsMap = BPELUtils.getNamespaceMap(process);										
		    											expectedPrefix = null;
		    											expectedNamespace = "http://www.tibco.com/xmlns/sap/" + entry.getValue().getSharedResourceName() + "/" + entry.getValue().getNewSchemaName();
		    											if(!nsMap.containsValue(expectedNamespace)) {
		    												expectedPrefix = Bw6MigratorUtils.generateUniquePrefix(nsMap, "tns");
		    												nsMap.put(expectedPrefix, expectedNamespace);
		    											}else {
		    												expectedPrefix = nsMap.getReverse(expectedNamespace).get(0);
		    											}
														// Example with prefix tns: Call/pfx:Old_Schema/a
														// becomes Call/tns:RequestOutputType/RfcResponse/a.
														updatedString = expectedPrefix + ":" + "RequestOutputType" + "/" + "RfcResponse";
														if(stringToEdit.contains("/")){
															String[] parts = stringToEdit.split("/");
															for(String s : parts) {
																if(s.contains(entry.getKey())){
																	newString = stringToEdit.replace(s, updatedString);																
																	if(newString.contains("__")){
																		newString = newString.replace("__", "_");
		            												}
																	updatedStringMap.put(stringToEdit, newString);
																}
															}
														}				
													}
													for(Map.Entry<String, String> e : updatedStringMap.entrySet()) {															
														if(newFormula.contains(e.getKey())){
															newFormula = newFormula.replace(e.getKey(), e.getValue());
															isEdited = true;
														}
													}
													if(isEdited) BWProcessBuilder.INSTANCE.setLinkCondition(source, newFormula, newFormula);
												}											
											};
											editingDomain.getCommandStack().execute(command);
										}
									}else {
										// Plain path form for output, with the same offsets as the
										// input case; for example, $Call/pfx:Old_Schema/x becomes
										// $Call/RfcResponse/x.
										final int startIndex = currentExpression.indexOf(actEntry.getKey()) + actEntry.getKey().length() + 1;
										final int endIndex = currentExpression.indexOf(entry.getKey(), startIndex) + entry.getKey().length();
										if(startIndex < endIndex) {
										
										final String formulaToUpdate = currentExpression.substring(startIndex, endIndex);
										final String updatedExpression = currentExpression.replace(formulaToUpdate, "RfcResponse");									
										final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
										if(editingDomain != null) {
											final RecordingCommand command = new RecordingCommand(editingDomain) {													
												protected void doExecute() {
													BWProcessBuilder.INSTANCE.setLinkCondition(source, updatedExpression, updatedExpression);
												}												
											};
											editingDomain.getCommandStack().execute(command);
										}
										}
									}
								}
							}
							// Error names are recorded as _error_ followed by the activity name.
							// For them, the error variable's schema is searched for
							// ActivityErrorData, and the content element whose name equals the
							// entry's schema root supplies the namespace.
							if(currentExpression.contains(actEntry.getKey()) && actEntry.getKey().contains("_error_")) {
								//get var element from activity							
								Variable errorVariable = BWProcessHelper.INSTANCE.getVariable(process, actEntry.getKey());
								if(errorVariable != null) {
									XSDSchema schema = errorVariable.getXSDElement().getSchema();
									if(schema != null) {
										XSDElementDeclaration xsdElement = schema.resolveElementDeclaration("ActivityErrorData");
										if(xsdElement != null) {
											XSDTypeDefinition typedef = xsdElement.getTypeDefinition();
											if(typedef != null) {
												XSDParticle particle = typedef.getComplexType();
												if(particle != null) {
													XSDTerm term = particle.getTerm();
													// Only a model-group content is walked; any other
													// kind of term leaves the condition unchanged.
													if(term instanceof XSDModelGroup) {
														XSDModelGroup group = (XSDModelGroup) term;
														EList<XSDParticle> particles = group.getContents();
														if(particles != null && !particles.isEmpty()) {											
															for(final XSDParticle currParticle : particles) {
																XSDTerm term1 = currParticle.getTerm();
																if(term1 instanceof XSDElementDeclaration) {
																	XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) term1;
																	//resolve the namespace												
																	if(xsdElementDeclaration.getName().equals(entry.getValue().getSchemaRoot())) {
																		String expectedNamespace = xsdElementDeclaration.getTargetNamespace();
																		// lookupPrefix on the process DOM element returns
																		// null when the namespace is not declared there, and
																		// that skips the rewrite for this element.
																		String expectedPrefix = process.getElement().lookupPrefix(expectedNamespace);
																		if(expectedPrefix != null) {
																			// For each exception key present in the condition,
																			// the text from just after the error name and its
																			// separator up to the end of that key is replaced by
																			// prefix:Root/Value. An OTHERS step is inserted when
																			// the root is SAPSystemException. Example: for
																			// $_error_Call/n:Old/K the start is 1+11+1=13, and
																			// when K maps to V the span n:Old/K becomes
																			// p:SAPSystemException/OTHERS/V.
																			Map<String, String> exceptionsMap = RefactoringConstants.getExceptionsMap();		
		    																for(Map.Entry<String, String> exception : exceptionsMap.entrySet()) {
		    																	if(currentExpression.contains(exception.getKey())) {
		    																		final int startIndex = currentExpression.indexOf(actEntry.getKey()) + actEntry.getKey().length() + 1;
		    																		final int endIndex = currentExpression.indexOf(exception.getKey()) + exception.getKey().length();
		    																		final String formulaToUpdate = currentExpression.substring(startIndex, endIndex);
		    																		String replacement = expectedPrefix + ":" + xsdElementDeclaration.getName() + "/" + exception.getValue();
		    																		if(xsdElementDeclaration.getName().equals("SAPSystemException")){
		    																			replacement = expectedPrefix + ":" + xsdElementDeclaration.getName() + "/" + "OTHERS" + "/" + exception.getValue();
		    																		}
		    																		final String updatedExpression = currentExpression.replace(formulaToUpdate, replacement);									
		    																		final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		    																		if(editingDomain != null) {
		    																			final RecordingCommand command = new RecordingCommand(editingDomain) {													
		    																				protected void doExecute() {
		    																					BWProcessBuilder.INSTANCE.setLinkCondition(source, updatedExpression, updatedExpression);
		    																				}												
		    																			};
		    																			editingDomain.getCommandStack().execute(command);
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
						}			
					}	
				}
				// The activity report is refreshed for every activity that has sources, even when
				// no condition changed. This runs outside any RecordingCommand.
				ModelHelper.INSTANCE.updateActivityReport(activity);
			}
		}
	}

	/**
	 * Rewrites one activity's input stylesheet. For each recorded activity name in the XSLT,
	 * replaceFormula runs over every template once per schema key that also appears in the text.
	 * For _error_ names, replaceErrorElement also runs for every schema entry. The result is
	 * written back only when it differs from a clone taken before any edit.
	 */
	private void updateStylesheet(final String xslt, final Map<String, Boolean> updatedActivityNames, Map<String,JsonSchemaInfo> jsonObjects, final Activity activity, final org.eclipse.bpel.model.Process process, ILogger logger) {
		final StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt,false);
		// The clone is taken before the command mutates the bindings, so the comparison after the
		// loops tells whether any formula changed.
		final Object originalBinding = stylesheetBinding.clone();
		final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if(editingDomain != null) {
			final RecordingCommand command = new RecordingCommand(editingDomain) {
				@SuppressWarnings("unchecked")
				protected void doExecute() {
					for(Map.Entry<String, Boolean> actEntry : updatedActivityNames.entrySet()) {
						if(xslt.contains(actEntry.getKey())) {
							// Only the child list is copied. The Binding objects inside it are the
							// live tree nodes, so edits made through them change
							// stylesheetBinding.
							final ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
							for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								if(xslt.contains(entry.getKey())) {
									for(Binding binding : bindings) {
										if(binding instanceof TemplateBinding) {
											// Each template is the starting point; replaceFormula
											// walks the subtree below it on its own.
											replaceFormula(activity, stylesheetBinding, binding, entry, actEntry);
										}								
									}
								}
								//Replace the SAPSystemException Element
								if(actEntry.getKey().contains("_error_")) {
									// Reached for _error_ names on every schema entry, whether or
									// not that entry's key appears in the XSLT, so error formulas
									// are checked against each entry's root.
									for(Binding binding : bindings) {
										if(binding instanceof TemplateBinding) {								
											replaceErrorElement(process, activity, stylesheetBinding, binding, entry, actEntry);
										}												
									}
								}
							}							
						}
					}
					// Each model type has its own setInputDataBinding overload. The generic
					// ExtensibleElement form takes the serialized stylesheet as a one-element
					// array.
					if(activity instanceof ActivityExtension) {
						if(!(originalBinding.equals(stylesheetBinding))) {
							BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension)activity, stylesheetBinding.toString(), stylesheetBinding.toString());
						}										
					}else if(activity instanceof ExtActivity) {
						if(!(originalBinding.equals(stylesheetBinding.toString()))) {
							BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity)activity, stylesheetBinding.toString(), stylesheetBinding.toString());
						}	
					}else if (activity instanceof ExtensibleElement){
						if(!(originalBinding.equals(stylesheetBinding))) {
							BWProcessBuilder.INSTANCE.setInputDataBinding(activity, stylesheetBinding.toString(), new String[] { stylesheetBinding.toString() });
						}
					}
				}
			};
			editingDomain.getCommandStack().execute(command);
			try {
				// The report is refreshed after every call, whether or not anything changed, and
				// failures are only logged.
				ModelHelper.INSTANCE.updateActivityReport(activity);
			}catch(Exception e) {						
				SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
			}
		}
	}

	/**
	 * Rewrites formulas that read the error output of a recorded _error_ activity so that the
	 * fault step points to prefix:Root/Value in the new schema. Every node under binding is
	 * visited, and each node whose formula contains the error name is checked against each
	 * exception key from RefactoringConstants.getExceptionsMap.
	 */
	private void replaceErrorElement(final org.eclipse.bpel.model.Process process, final Activity activity, final StylesheetBinding stylesheetBinding, final Binding binding, final Map.Entry<String, JsonSchemaInfo> entry, final Map.Entry<String, Boolean> actEntry) {
		if(binding.hasFormula()) {
			final String formula = binding.getFormula();
			if(formula.contains(actEntry.getKey())) {
				//get var element from activity							
				Variable errorVariable = BWProcessHelper.INSTANCE.getVariable(process, actEntry.getKey());
				if(errorVariable != null) {
					XSDSchema schema = errorVariable.getXSDElement().getSchema();
					if(schema != null) {
		    			Map<String, String> exceptionsMap = RefactoringConstants.getExceptionsMap();		
		    			for(Map.Entry<String, String> exception : exceptionsMap.entrySet()) {
			    			if(formula.contains(exception.getKey())) {																	
								//get current formula
								int startIndex = formula.indexOf(actEntry.getKey());
								int stringIndex = formula.indexOf(exception.getKey());
								int length = exception.getKey().length();
								int endIndex = stringIndex + length;
								// The replaced span starts at the error name and ends after the
								// exception key, and the error name is put back at the front of
								// the replacement. Example: _error_Call/n:Old/K, with prefix p,
								// root SAPSystemException and K mapped to V, becomes
								// _error_Call/p:SAPSystemException/OTHERS/V.
								String formulaToReplace = formula.substring(startIndex, endIndex);
								// ActivityErrorData must be a global element of the error
								// variable's schema with a model-group complex type; its element
								// particles are the candidate fault roots.
								XSDElementDeclaration xsdElement = schema.resolveElementDeclaration("ActivityErrorData");
								if(xsdElement != null) {
									XSDTypeDefinition typedef = xsdElement.getTypeDefinition();
									XSDParticle particle = typedef.getComplexType();
									if(particle != null) {
										XSDTerm term = particle.getTerm();
										if(term instanceof XSDModelGroup) {
											XSDModelGroup group = (XSDModelGroup) term;
											EList<XSDParticle> particles = group.getContents();
											if(particles != null && !particles.isEmpty()) {											
												for(final XSDParticle currParticle : particles) {
													XSDTerm term1 = currParticle.getTerm();
													if(term1 instanceof XSDElementDeclaration) {
														XSDElementDeclaration xsdElementDeclaration = (XSDElementDeclaration) term1;
														//resolve the namespace												
														if(xsdElementDeclaration.getName().equals(entry.getValue().getSchemaRoot())) {
															final String expectedNamespace = xsdElementDeclaration.getTargetNamespace();
															// The prefix comes from the stylesheet's own
															// namespace resolver for the fault root's target
															// namespace, so the formula uses a prefix that
															// resolves inside the stylesheet.
															INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
															String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);
															String root = xsdElementDeclaration.getName();
															if(xsdElementDeclaration.getName().equals("SAPSystemException")){
																root = root + "/" + "OTHERS";
															}
															String updatedString = actEntry.getKey() + "/" + expectedPrefix + ":" + root + "/" + exception.getValue();
															binding.setFormula(formula.replace(formulaToReplace, updatedString));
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
		// Recursion covers every descendant whether or not this node matched, so nested mappings
		// are handled too.
		if (binding.hasChildren()) {
			for (Binding child : binding.getChildArrayCopy()) {
				replaceErrorElement(process, activity, stylesheetBinding, child, entry, actEntry);				
		  	}
		} 
		return;		
	}

	/**
	 * Second-pass rewrite for formulas that mention a recorded activity. The step after the first
	 * '/' is looked up in the schema of that activity's output variable. If found, and if it is
	 * not already a request or response root, it is prefixed with RfcRequest or RfcResponse
	 * according to the variable's root element. The whole stylesheet is written back to the
	 * activity after each changed formula.
	 */
	private void regenerateFormula(final StylesheetBinding stylesheetBinding, final Binding binding, final Activity activity, final Map.Entry<String, Boolean> actEntry) {
		if(binding.hasFormula()) {
			final String formula = binding.getFormula();
			if(formula.contains(actEntry.getKey()) && formula.contains("/")) {
				String originalElem;
				String element;
				// splitString[1] is the step right after the first '/'; in $Call/Field__A/b it is
				// Field__A. Doubled underscores are collapsed before lookup, so Field_A is
				// resolved in the schema, while the spelling as written is what gets replaced in
				// the formula.
				String[] splitString = formula.split("/");
				if(splitString.length > 0) {
					originalElem = splitString[1];
					element = originalElem;
					if(element.contains("__")){
						element = element.replace("__", "_");
					}
					final org.eclipse.bpel.model.Process process = BWProcessHelper.INSTANCE.getProcess(activity);
					// The output variable name is derived from the recorded activity name by
					// BWProcessHelper. Its XSD element decides both the schema that is searched
					// and which root step is inserted.
					final String outputVar = BWProcessHelper.INSTANCE.getOutputVariableName(actEntry.getKey());
					Variable variable = BWProcessHelper.INSTANCE.getVariable(process, outputVar);
					if(variable != null && variable.getXSDElement() != null) {
						XSDElementDeclaration xsdElement = null;
						XSDSchema xsdSchema = variable.getXSDElement().getSchema();
						if(xsdSchema != null) {
							xsdElement = xsdSchema.resolveElementDeclaration(element);
							
							// Skipping RfcResponse and RfcRequest keeps a root step from being
							// inserted in front of a root that is already there, which would
							// otherwise give RfcResponse/RfcResponse.
							if(xsdElement != null && !xsdElement.getName().equals("RfcResponse") && !xsdElement.getName().equals("RfcRequest")) {
								String targetNamespace = xsdElement.getTargetNamespace();
								INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
								// The resolved element's namespace gets a prefix, with tns
								// suggested, and is declared on the stylesheet root when that
								// prefix is not yet declared there.
								String prefix = resolver.getOrAddPrefixForNamespaceURI(targetNamespace, "tns");		
								BindingElementInfo info = stylesheetBinding.getElementInfo();
								if (!info.containsPrefix(prefix)) {
									info.addNamespaceDeclaration(prefix, targetNamespace);
								}
								String rootElement = null;
								if(variable.getXSDElement().getName().equals("RequestInputType")) {
									rootElement = "RfcRequest";
								}else if(variable.getXSDElement().getName().equals("RequestOutputType")) {
									rootElement = "RfcResponse";
								}
								// Example: with RequestOutputType as the variable's root,
								// $Call/Field__A/b becomes $Call/RfcResponse/Field_A/b. The
								// replace affects every occurrence of Field__A in the formula.
								if(rootElement != null) {									
									String updatedFormula = binding.getFormula().replace(originalElem, rootElement + "/" + xsdElement.getName());
									binding.setFormula(updatedFormula);
									if(activity instanceof ActivityExtension) {
										BWProcessBuilder.INSTANCE.setInputDataBinding((ActivityExtension)activity, stylesheetBinding.toString(), stylesheetBinding.toString());
									}else if(activity instanceof ExtActivity) {
										BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity)activity, stylesheetBinding.toString(), stylesheetBinding.toString());
									}else if (activity instanceof ExtensibleElement){
										BWProcessBuilder.INSTANCE.setInputDataBinding(activity, stylesheetBinding.toString(), new String[] { stylesheetBinding.toString() });
									}
								}
							}
						}
					}
				}
			}
		}	
		// Children are visited after the node itself has been handled.
		if (binding.hasChildren()) {
			for (Binding child : binding.getChildArrayCopy()) {
				regenerateFormula(stylesheetBinding, child, activity, actEntry);				
		  	}
		} 
		return;				
	}
	
	/**
	 * Renames the old schema step in formulas that mention a recorded activity or use a relative
	 * ../ path. The old step's prefix is taken from the first '/'-separated step that contains the
	 * schema key and a colon. prefix:Key is then replaced by the bare root element for SAPActivity
	 * outputs (recorded true). For other activities (recorded false) it is replaced by
	 * newPrefix:SchemaRoot followed by the root element, and copy-of bindings get no root element
	 * step.
	 */
	private void replaceFormula(final Activity activity, final StylesheetBinding stylesheetBinding, final Binding binding, final Map.Entry<String, JsonSchemaInfo> entry, final Map.Entry<String, Boolean> actEntry) {
		if(binding.hasFormula()) {
			final String formula = binding.getFormula();
			if(formula.contains(actEntry.getKey()) || formula.contains("../")) {
				final String oldSchemaName = entry.getKey();
				String oldPrefix = null;
				// Only the first matching step supplies oldPrefix. A formula in which the key
				// appears without a prefix, or that has no '/', is left unchanged.
				if(formula.contains(oldSchemaName)) {
					if(formula.contains("/")) {
						String[] tempArray = formula.split("/");
						for(String tempString : tempArray) {
							if(tempString.contains(oldSchemaName) && tempString.contains(":")) {
								String[] tempSplit = tempString.split(":");
								if(tempSplit.length > 0) {
									oldPrefix = tempSplit[0];
									break;
								}
							}
						}
					}
					// findString is the text that gets replaced; for $Call/pfx:Old_Schema/a the
					// prefix is pfx and findString is pfx:Old_Schema.
					if(oldPrefix != null && oldSchemaName != null) {
						String findString = oldPrefix + ":" + oldSchemaName;
						INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
						final String expectedNamespace = "http://www.tibco.com/xmlns/sap/" + entry.getValue().getSharedResourceName() + "/" + entry.getValue().getNewSchemaName();
						String expectedPrefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace);						
						if(expectedPrefix != null) {
							String rootElement = null;
							// Only the two request roots have a root element; for any other schema
							// root the formula is left as it is.
							if(entry.getValue().getSchemaRoot().equals("RequestInputType")) {
								rootElement = "RfcRequest";
							}else if(entry.getValue().getSchemaRoot().equals("RequestOutputType")) {
								rootElement = "RfcResponse";
							}
							
							if(rootElement != null) {
								// Example with schema root RequestInputType and new prefix tns,
								// for $Call/pfx:Old_Schema/a. An activity recorded false gives
								// $Call/tns:RequestInputType/RfcRequest/a, or
								// $Call/tns:RequestInputType/a for a copy-of. An SAPActivity
								// recorded true gives $Call/RfcRequest/a.
								if(!actEntry.getValue()) {
									if(binding instanceof CopyOfBinding) {
										String updatedString = expectedPrefix + ":" + entry.getValue().getSchemaRoot();							
										binding.setFormula(formula.replace(findString, updatedString));
									}else {
										String updatedString = expectedPrefix + ":" + entry.getValue().getSchemaRoot() + "/" + rootElement;							
										binding.setFormula(formula.replace(findString, updatedString));
									}
								}else {
									String updatedString = formula.replace(findString, rootElement);
									binding.setFormula(updatedString);
								}
								// Doubled underscores are collapsed in the rewritten formula
								// unless it contains the __caret_ marker; such formulas are left
								// as they are so the marker survives.
								if(binding.getFormula().contains("__") && !binding.getFormula().contains("__caret_")) {
									String updatedFormula = binding.getFormula().replace("__", "_");
									binding.setFormula(updatedFormula);
								}
								// The same underscore collapse is applied to descendant element
								// names and formulas before the recursion below visits those
								// children.
								if(binding.hasChildren()) {
									replaceDoubleUnderscoreInName(binding);
									replaceDoubleUnderscoreInFormula(binding);
								}
							}
						}
					}				
				}
			}	
		}
		// Recursion into children happens whether or not this node was rewritten.
		if (binding.hasChildren()) {
			for (Binding child : binding.getChildArrayCopy()) {
				replaceFormula(activity, stylesheetBinding, child, entry, actEntry);				
		  	}
		} 
		return;
	}
	
	/**
	 * Collapses __ to _ in the formula of every descendant, depth first, and skips formulas
	 * containing __caret_. String.replace works left to right without overlap, so a___b becomes
	 * a__b in one call, not a_b.
	 */
	private void replaceDoubleUnderscoreInFormula(Binding binding) {
		if(binding.hasChildren()) {
			ArrayList<Binding> children = binding.getChildArrayCopy();
			for(Binding child : children) {
				if(child.hasFormula() && !child.getFormula().contains("__caret_")) {
					if(child.getFormula().contains("__")){
						String updatedFormula = child.getFormula().replace("__", "_");
						child.setFormula(updatedFormula);
					}						
				}
				if(child.hasChildren()) {
					replaceDoubleUnderscoreInFormula(child);
				}
			}
		}
	}

	/**
	 * Walks the structure under a scope and passes each leaf activity to updateSchema. Inside a
	 * scope, the children of a Flow are visited, as are the bodies of RepeatUntil and While loops
	 * when those bodies are Flows, with nested scopes handled recursively. A ForEach is followed
	 * only when its body is a Scope, and other direct children of a Sequence are not passed on. A
	 * non-scope argument goes straight to updateSchema.
	 */
	private void update(final org.eclipse.bpel.model.Process process, Map<String, JsonSchemaInfo> jsonObjects, IProject project, Activity activity, final Map<String, Boolean> updatedActivityNames, Map<String, JsonSchemaInfo> varjsonObjects, ILogger logger) {
		if(activity instanceof Scope) {
			final Scope scope = (Scope)activity;
			if(scope.getActivity() instanceof Flow) {					
				Flow flow = (Flow) scope.getActivity();
				for(Activity act : flow.getActivities()) {
					if(act instanceof Scope) {
						update(process, jsonObjects, project, act, updatedActivityNames, varjsonObjects, logger);		
					}else {
						updateSchema(process, jsonObjects, project, act, updatedActivityNames, varjsonObjects, logger);
					}
				}				
			}
			if(scope.getActivity() instanceof Sequence) {
				Sequence sequence = (Sequence) scope.getActivity();
				for(Activity act : sequence.getActivities()) {
					if(act instanceof RepeatUntil) {
						// RepeatUntil is cast to its implementation class to reach the body, and
						// only a FlowImpl body is followed.
						if(((RepeatUntilImpl) act).getActivity() instanceof FlowImpl) {
							Flow flow = (Flow) ((RepeatUntilImpl) act).getActivity();
							for(Activity act1 : flow.getActivities()) {
								if(act1 instanceof Scope) {
									update(process, jsonObjects, project, act1, updatedActivityNames, varjsonObjects, logger);
								}else {
									updateSchema(process, jsonObjects, project, act1, updatedActivityNames, varjsonObjects, logger);
								}
							}
						}
					}else if(act instanceof ForEach) {
						ForEach foreach = (ForEach) act;
						if(foreach.getActivity() instanceof Scope) {
							update(process, jsonObjects, project, foreach.getActivity(), updatedActivityNames, varjsonObjects, logger);
						}
					}else if(act instanceof While) {
						While whileObj = (While) act;
						if(whileObj.getActivity() instanceof Flow) {
							Flow flow = (Flow) whileObj.getActivity();
							for(Activity act1 : flow.getActivities()) {
								if(act1 instanceof Scope) {
									update(process, jsonObjects, project, act1, updatedActivityNames, varjsonObjects, logger);
								}else {
									updateSchema(process, jsonObjects, project, act1, updatedActivityNames, varjsonObjects, logger);
								}
							}
						}
					}
				}
			}
		}else {
			updateSchema(process, jsonObjects, project, activity, updatedActivityNames, varjsonObjects, logger);			
		}
	}

	/**
	 * Dispatches one activity by kind. Receive events with a StartEvent source go to the start
	 * updater, an SAPActivity event source is only recorded with true, and other receive events
	 * are handled only when their type id is bw.jms.receive. Extension activities are classified
	 * by their default configuration object, and call processes are recognised through the
	 * activity model.
	 */
	private void updateSchema(final org.eclipse.bpel.model.Process process, Map<String, JsonSchemaInfo> jsonObjects, IProject project, Activity activity, final Map<String, Boolean> updatedActivityNames, Map<String, JsonSchemaInfo> varjsonObjects, ILogger logger) {
		if(activity instanceof ReceiveEvent) {
			ReceiveEvent receiveEvent = (ReceiveEvent) activity;
			EObject eventSource = receiveEvent.getEventSource();
			if(eventSource instanceof StartEvent) {
				updateStartActivity(activity, process, project, jsonObjects, updatedActivityNames, logger);	
			}else if(eventSource instanceof SAPActivity) {
				// true marks an SAPActivity, which tells replaceFormula to replace the old schema
				// step with the bare root element instead of a prefixed root path.
				updatedActivityNames.put(activity.getName(),true);
			}else {
				String activityTypeID = BWProcessHelper.INSTANCE.getActivityTypeId(activity);
				// Receive events that are neither start events nor SAPActivity sources are told
				// apart by type id; only the JMS receive type has an updater here.
				if(activityTypeID.equals("bw.jms.receive")) {
					updateJMSReciever(activity, process, project, jsonObjects, updatedActivityNames, logger);
				}
			}
		}
		if(activity instanceof ActivityExtension) {
			Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
			if(config != null) {
				EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
				if(object instanceof End) {
					updateEndActivity(activity, process, project, jsonObjects, updatedActivityNames, logger);
				}
				if(object instanceof Mapper) {
					updateMapperActivity(activity, process, project, jsonObjects, updatedActivityNames, logger);
				}
				// An SAPActivity is recorded twice: under its own name with true, and under
				// _error_ plus its name with false. The second entry is what updateStylesheet and
				// updateTransitions use to find mappings of its error output.
				if(object instanceof SAPActivity) {
					updatedActivityNames.put(activity.getName(),true);
					updatedActivityNames.put("_error_"+ activity.getName(),false);						
				}else if (object instanceof ParseXml) {
					updateParseXmlActivity(activity, process, project, jsonObjects, updatedActivityNames, logger);
				}else if (object instanceof BWAssign) {
					updateBWAssignActivity(activity, process, project, jsonObjects, varjsonObjects, updatedActivityNames, logger);
				}else if (object instanceof JMSSenderActivityConfiguration) {
					updateJMSSenderActivity(activity, process, project, jsonObjects, updatedActivityNames, logger);
				}
			}
		}else if(activity instanceof ExtActivity) {
			EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
			if(object != null) {
				if (object instanceof CallProcess) {			
					updateCallProcessActivity(activity, process, project, jsonObjects, updatedActivityNames, logger);					
				}				 
			}
		}	
	}
	
	/**
	 * Only the first activity of the list is walked; other list members are reached only if they
	 * sit below it. An empty list makes get(0) throw IndexOutOfBoundsException. The entries added
	 * to updatedActivityNames during the walk are what updateAllReferences reads.
	 */
	void updateSchemaInActivities(final org.eclipse.bpel.model.Process process, Map<String, JsonSchemaInfo> jsonObjects,	Map<String, JsonSchemaInfo>varJsonObjects, IProject project, List<Activity> activities, final Map<String, Boolean> updatedActivityNames, ILogger logger) {
		update(process, jsonObjects, project, activities.get(0), updatedActivityNames, varJsonObjects, logger);		
	}


	/**
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateCallProcessActivity(final Activity activity, org.eclipse.bpel.model.Process process, IProject project, Map<String,JsonSchemaInfo> jsonObjects, final Map<String, Boolean> updatedActivityNames, final ILogger logger) {
		// Rewrites the input mapping of a call-process activity inside one command. For each
		// schema key in the XSLT, top-level element mappings of each template are passed to
		// updateMappings, either directly or as the first child of an if or for-each. Copy-of
		// children are wrapped in a new element named after the schema root. The stylesheet is
		// written back, the activity is recorded with false, and the working copy is saved if
		// dirty.
		final EObject object = ModelHelper.INSTANCE.getActivityModel(activity);
		final CallProcess callProcess = (CallProcess) object;
		final ExtActivity extAct = (ExtActivity)callProcess.eContainer();	
		if(extAct.getInputBindings() != null) {
			final String xslt = BWProcessHelper.INSTANCE.getInputDataBinding(extAct);
			if(xslt != null && !xslt.isEmpty())	{					
				final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();					
				final RecordingCommand command1 = new RecordingCommand(editingDomain) {						
					@SuppressWarnings("unchecked")
					protected void doExecute() {							
						//get the xsd element
						String expectedNamespace;
						// The call's input variable supplies the XSD element handed to
						// updateMappings. Without that variable the command changes nothing.
						Variable inputVar = BWProcessHelper.INSTANCE.getVariable(extAct, extAct.getInputVariable());
						if(inputVar != null) {
							final XSDElementDeclaration xsdElemDecl = inputVar.getXSDElement();					
							final StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt,false);
							final ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
							boolean isUpdated = false;
							for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								if(xslt.contains(entry.getKey())) {
									for(Binding binding : bindings) {
										if(binding instanceof TemplateBinding) {
											TemplateBinding templateBinding = (TemplateBinding)binding;
											for(Binding child : templateBinding.getChildArrayCopy()) {
												// The expected namespace is built from the entry's
												// shared resource name and new schema name, the same
												// construction used by every rewrite in this class,
												// so all prefixes resolve to one namespace.
												expectedNamespace = "http://www.tibco.com/xmlns/sap/" + entry.getValue().getSharedResourceName() + "/" + entry.getValue().getNewSchemaName();													
												if(child instanceof ElementBinding) {
													updateMappings(child, xsdElemDecl, stylesheetBinding, expectedNamespace, entry);												
												}else if(child instanceof IfBinding) {
													if(child.getChild(0) instanceof ElementBinding) {
														updateMappings(child.getChild(0), xsdElemDecl, stylesheetBinding, expectedNamespace, entry);
													}		
												}else if(child instanceof ForEachBinding) {
													if(child.getChild(0) instanceof ElementBinding) {
														updateMappings(child.getChild(0), xsdElemDecl, stylesheetBinding, expectedNamespace, entry);
													}			
												}else if (child instanceof CopyOfBinding) {
													INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
													String prefix = resolver.getOrAddPrefixForNamespaceURI(expectedNamespace, "tns");		
													BindingElementInfo info = stylesheetBinding.getElementInfo();
													if (!info.containsPrefix(prefix)) {
														info.addNamespaceDeclaration(prefix, expectedNamespace);
													}
													// Example with schema root RequestInputType: a
													// template child xsl:copy-of becomes the only child
													// of a new p:RequestInputType element, where p is
													// the prefix declared for the expected namespace.
													MyExpandedName expandedName = MyExpandedName.makeName(expectedNamespace, entry.getValue().getSchemaRoot());													
													final ElementBinding rootElement = new ElementBinding(info, expandedName, XsltVersion.v2_0);
													final Binding clone = child.cloneDeep();													
													rootElement.addChild(clone);
													// The index is read before removal so the wrapper
													// takes exactly the old position. A deep clone is
													// wrapped because the child itself is then detached
													// from its parent.
													final int childIndex = child.getParent().getIndexOfChild(child);
													final Binding parent = child.getParent();
													parent.removeChildAt(childIndex);
													parent.addChildAt(childIndex, rootElement);													
												}						
											}
										}								
									}
									// The binding is written back once per matching schema key,
									// each time with the full stylesheet as it stands after that
									// key's changes.
									isUpdated = true;								
									BWProcessBuilder.INSTANCE.setInputDataBinding((ExtActivity)activity, stylesheetBinding.toString(), stylesheetBinding.toString());
									
								}
							}
							if(isUpdated) {
								updatedActivityNames.put(activity.getName(), false);
							}
						}
					}					
				};
				editingDomain.getCommandStack().execute(command1);
				
				// Saving happens after the command, outside the transaction, and only when the
				// working copy reports unsaved changes; an IOException is logged.
				WorkingCopy wc = WorkingCopyUtil.getWorkingCopyFor((EObject) activity);
				if(wc != null && wc.isWorkingCopyDirty()) {
					try {
						wc.save();						
					}catch(IOException e) {
						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
					}
				}
			}				
		}
	}	

	/**
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateBWAssignActivity(Activity activity, final org.eclipse.bpel.model.Process process, IProject project, Map<String,JsonSchemaInfo> jsonObjects, Map<String,JsonSchemaInfo>varjsonObject, final Map<String, Boolean> updatedActivityNames, ILogger logger) {
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		final BWAssign assign = (BWAssign)object;
		boolean shouldUpdate = false;	
		final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();	
		for(Map.Entry<String, JsonSchemaInfo> entry : varjsonObject.entrySet()) {
			// This is a substring match on the variable name, so the first var entry whose key
			// occurs anywhere in it is the one used.
			if(assign.getProcessVariable().contains(entry.getKey())) {
				shouldUpdate = true;
				URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
				// getResource with true loads the schema file into the shared resource set on
				// first use, and later calls with the same URI return the loaded resource.
				ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
				Resource schemaResource = resourceSet.getResource(schemaURI, true);
				EList<EObject> projContents = schemaResource.getContents();
				if (projContents.size() > 0) {	
					XSDSchema xsdSchema = (XSDSchema)projContents.get(0);
					if(xsdSchema.getContents() !=null) {									
						List<XSDSchemaContent> contents = xsdSchema.getContents();
						for(XSDSchemaContent c : contents) {
							if(c instanceof XSDElementDeclaration) {
								XSDElementDeclaration elem = (XSDElementDeclaration)(c);
								if(elem.getName().equals(entry.getValue().getSchemaRoot())) {
									if(editingDomain != null) {
										final RecordingCommand command = new RecordingCommand(editingDomain) {						
											@SuppressWarnings("unchecked")
											protected void doExecute() {
												//replace the assigned variable with one typed by the new schema root element
												Variable assignVar = BWProcessHelper.INSTANCE.getBWAssignActivityVariable(activity);
												if(assignVar.getElement() != null) {
													String targetNamespace = assignVar.getXSDElement().getTypeDefinition().getTargetNamespace();
													// Only a variable whose type namespace contains
													// functionModules is replaced. The new variable
													// keeps the old name, and the assign is pointed at
													// the name createVariable returns.
													if(targetNamespace.contains("functionModules")) {
														String varName = assignVar.getName();
														BWProcessBuilder.INSTANCE.deleteVariable(assignVar);												
														final Variable newVar = BWProcessBuilder.INSTANCE.createVariable(process, varName, elem, false);
														assign.setProcessVariable(newVar.getName());
													}			
													ModelHelper.INSTANCE.updateActivityReport(activity);
												}
											}
										};
										editingDomain.getCommandStack().execute(command);
									}
								}
							}
						}
					}
				}
				// The loop stops after the first matching var entry, whether or not the schema
				// contained the root element.
				break;
			}
		}
		if(shouldUpdate) {
			// shouldUpdate is set by the name match alone, so the input mapping is updated and the
			// activity recorded even when no variable was replaced.
			final RecordingCommand command1 = new RecordingCommand(editingDomain) {						
				@SuppressWarnings("unchecked")
				protected void doExecute() {
					for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
						updateInputTab((ActivityExtension)activity,entry,null);
					}	
				}					
			};
			editingDomain.getCommandStack().execute(command1);
			updatedActivityNames.put(activity.getName(),false);							
		}	
	}

	/**
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateParseXmlActivity(final Activity activity, final org.eclipse.bpel.model.Process process, IProject project, Map<String,JsonSchemaInfo> jsonObjects, Map<String, Boolean> updatedActivityNames, ILogger logger) {			
		final ActivityExtension actExtension = (ActivityExtension) activity;		
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		final ParseXml parseXML = (ParseXml)object;
		for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
			// This is a substring match on the local part, so an output element whose name merely
			// contains the key is enough.
			if(parseXML.getOutputElementQName().getLocalPart().contains(entry.getKey())) {
				File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
				// fetchSAPRFCSchemas is asked for the schema when the expected file is missing,
				// before the resource set tries to load it.
				if (!sapsSchemaFile.exists()) {				
					SchemaUpdateHelper.fetchSAPRFCSchemas(project, logger, entry);	
				}					
				URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
				ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
				Resource schemaResource = resourceSet.getResource(schemaURI, true);
				EList<EObject> projContents = schemaResource.getContents();
				if (projContents.size() > 0) {	
					final XSDSchema xsdSchema = (XSDSchema)projContents.get(0);
					// Here the schema root is resolved as a type definition, and its namespace and
					// name become the parser's output QName.
					final XSDTypeDefinition xsdTypeDef = xsdSchema.resolveTypeDefinition(entry.getValue().getSchemaRoot());
					final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();	
					if(editingDomain != null) {
						final RecordingCommand command = new RecordingCommand(editingDomain) {						
							@SuppressWarnings("unchecked")
							protected void doExecute() {
								// The process file's path is rebuilt from the project location and
								// the process URI and then used as the base for a relative schema
								// path. Example: with project location /ws/Proj and process URI
								// path /Proj/Processes/a.bwp, cutting the trailing project name
								// gives /ws/. Dropping the process path's leading slash then makes
								// the base /ws/Proj/Processes/a.bwp, so a schema at
								// /ws/Proj/Schemas/n.xsd deresolves to ../Schemas/n.xsd.
								org.eclipse.emf.common.util.URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
								org.eclipse.emf.common.util.URI processURI = process.eResource().getURI();
								String projectAbsolutePath = projectURI.toPlatformString(true);
							    String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
							    org.eclipse.emf.common.util.URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
								org.eclipse.emf.common.util.URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
								org.eclipse.emf.common.util.URI relativeURI = schemaURI .deresolve(baseURI, true, true, false);			        			                		
		                		// addImport does nothing when an import with the same namespace
		                		// and the XML Schema import type already exists.
		                		addImport(process, xsdSchema.getTargetNamespace(), relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");
		                		
		                		parseXML.setOutputElementQName(new QName(xsdTypeDef.getTargetNamespace(), xsdTypeDef.getName()));
                		
		                		try {
				            		ProcessReportUtils.updateReport(activity);
				                }catch(Exception e) {
				                	SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				                }
							}									
						};
						editingDomain.getCommandStack().execute(command);
					}
				
					// The input-mapping update runs in a second command, after the output QName
					// change has been committed.
					final RecordingCommand command1 = new RecordingCommand(editingDomain) {
						@SuppressWarnings("unchecked")
						protected void doExecute() {
							for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								updateInputTab(actExtension,entry,null);
							}	
						}
					};
					editingDomain.getCommandStack().execute(command1);
					
					updatedActivityNames.put(activity.getName(), false);
				}
			}   
		}
		
		// The QName is read after the first stage, so when that stage changed it, the lookup below
		// uses the new namespace.
		QName oldQName = parseXML.getOutputElementQName();
		String parserNamespace = oldQName.getNamespaceURI();		
		// getImportNamespaceLocation returns the location of the first XML Schema import for that
		// namespace, or null. The location is resolved against the folder of the process file.
		String location = getImportNamespaceLocation(process, parserNamespace, "http://www.w3.org/2001/XMLSchema");
		if(location != null) {
			if(location.contains(".xsd")) {
				final org.eclipse.emf.common.util.URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
				final org.eclipse.emf.common.util.URI processURI = process.eResource().getURI();
				final String projectAbsolutePath = projectURI.toPlatformString(true);
			    final String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());		        				    
				// The process path is rebuilt the same way as the import base above, and its
				// parent folder anchors the relative location.
				final File processFile = new File(processAbsolutePath);
				File parentFolder = new File(processFile.getParent());
				final File schemafile = new File(parentFolder, location);
				// Nothing happens when the imported file is not on disk.
				if(schemafile.exists()) {										
					boolean atleastOneUpdate = false;
					for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
						File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
						if (!sapsSchemaFile.exists()) {				
							SchemaUpdateHelper.fetchSAPRFCSchemas(project, logger, entry);
						}										
						final boolean isUpdated = updateSchemaFile(project, process, schemafile, entry, false, logger);
						if(isUpdated) {
							atleastOneUpdate = true;
						}				
					}
					if(atleastOneUpdate) {
						final IWorkspace workspace = ResourcesPlugin.getWorkspace();
						final IPath loc = Path.fromOSString( schemafile.getAbsolutePath() );
						// refreshLocal with depth 0 lets the workspace pick up the file that was
						// rewritten through java.io before the input mapping is rebuilt.
						IFile ifile = workspace.getRoot().getFileForLocation( loc );
						try {
							ifile.refreshLocal(0, null);
						} catch (CoreException e1) {
							SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e1.getMessage() });
						}
						
						final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
						if(editingDomain != null) {
							final RecordingCommand command = new RecordingCommand(editingDomain) {
								@SuppressWarnings("unchecked")
								protected void doExecute() {
									for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										updateInputTab(actExtension,entry,null);
									}				
								}
							};
							editingDomain.getCommandStack().execute(command);
						}
						updatedActivityNames.put(activity.getName(), false);
					}
				}
			}
		}		
	}

	/**
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateMapperActivity(final Activity activity, final org.eclipse.bpel.model.Process process, final IProject project,	Map<String,JsonSchemaInfo> jsonObjects, final Map<String, Boolean> updatedActivityNames, final ILogger logger) {
		final ActivityExtension actExtension = (ActivityExtension) activity;
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		
		final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
		if(editingDomain != null) {
			final RecordingCommand command = new RecordingCommand(editingDomain) {						
				@SuppressWarnings("unchecked")
				protected void doExecute() {		
					final Mapper mapper = (Mapper) object;
					QName oldQName = mapper.getInputQName();
					String mapperNamespace = oldQName.getNamespaceURI();
					// A non-null location selects the file-based path; the XSLT-based path below
					// runs only when no import exists for the namespace.
					String location = getImportNamespaceLocation(process, mapperNamespace, "http://www.w3.org/2001/XMLSchema");				
					if(location != null) {
						final org.eclipse.emf.common.util.URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
						final org.eclipse.emf.common.util.URI processURI = process.eResource().getURI();
						final String projectAbsolutePath = projectURI.toPlatformString(true);
					    final String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());		        				    
						final File processFile = new File(processAbsolutePath);
						File parentFolder = new File(processFile.getParent());
						final File file = new File(parentFolder, location);
						boolean atleastOneUpdate = false;
						for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
							// updateSchemaFile returns false when the file is missing or does not
							// contain the key, so atleastOneUpdate stays false and nothing else
							// changes.
							final boolean isUpdated = updateSchemaFile(project, process, file, entry, false, logger);
							if(isUpdated) {
								atleastOneUpdate = true;
							}				
						}
						if(atleastOneUpdate) {
							final IWorkspace workspace = ResourcesPlugin.getWorkspace();
							final IPath loc = Path.fromOSString( file.getAbsolutePath() );
							IFile ifile = workspace.getRoot().getFileForLocation( loc );
							try {
								ifile.refreshLocal(0, null);
							} catch (CoreException e1) {
								SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e1.getMessage() });
							}
							for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								updateInputTab(actExtension,entry,null);
							}				
							updatedActivityNames.put(activity.getName(), false);
						}
					}
					else if(actExtension.getInputDataBinding() != null) {
						final String xslt = actExtension.getInputDataBinding().getText();
						if(xslt != null && !xslt.isEmpty())	{					
							final StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt,false);
							final ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
							XSDSchema xsdSchema = null;
							XSDElementDeclaration xsdElemDecl = null;
							boolean isUpdated = false;
							for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								if(xslt.contains(entry.getKey())) {									
									String expectedNamespace = "http://www.tibco.com/xmlns/sap/" + entry.getValue().getSharedResourceName() + "/" + entry.getValue().getNewSchemaName();												
									for(Binding binding : bindings) {
										if(binding instanceof TemplateBinding) {
											TemplateBinding templateBinding = (TemplateBinding)binding;
											for(Binding child : templateBinding.getChildArrayCopy()) {
												// This match is exact on the local name, unlike the
												// substring tests used elsewhere in this class.
												if(child.getEName().getLocalName().equals(entry.getValue().getOldSchemaName())) {
													//get the xsd element
													URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
													ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
													Resource schemaResource = resourceSet.getResource(schemaURI, true);
													EList<EObject> projContents = schemaResource.getContents();
													if (projContents.size() > 0) {	
														xsdSchema = (XSDSchema)projContents.get(0);
														xsdElemDecl = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());
														updateMappings(child, xsdElemDecl, stylesheetBinding, expectedNamespace, entry);												
														isUpdated = true;
								           			}
												}				
											}
										}																
									}
									// The import and the QName update run only once some template
									// child has matched and its schema has loaded, for this key or
									// an earlier one.
									if(xsdElemDecl != null) {
										org.eclipse.emf.common.util.URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
										org.eclipse.emf.common.util.URI processURI = process.eResource().getURI();
										String projectAbsolutePath = projectURI.toPlatformString(true);
								        String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
								        org.eclipse.emf.common.util.URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
								        org.eclipse.emf.common.util.URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
								        org.eclipse.emf.common.util.URI relativeURI = schemaURI .deresolve(baseURI, true, true, false);			        			                		
					                	addImport(process, xsdSchema.getTargetNamespace(), relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");
								        // getQName attaches a generated prefix only when the
								        // namespace's last path segment is one of
								        // ILLEGAL_PREFIXES.
								        QName qName = getQName(xsdElemDecl.getTargetNamespace(), xsdElemDecl.getName());						        
								        mapper.setInputQName(qName);
								        try {
						            		ProcessReportUtils.updateReport(activity);
						                }catch(Exception e) {
						                	SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
						                }
									}		
									// The binding is written back for each schema key present in
									// the XSLT, even when no child matched that key.
									BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, stylesheetBinding.toString(), stylesheetBinding.toString());
								}	
							}
							if(isUpdated) {
								updatedActivityNames.put(activity.getName(), false);
							}
						}
					}							
				}					
			};
			editingDomain.getCommandStack().execute(command);
		}
	}

	/**
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateEndActivity(final Activity activity, org.eclipse.bpel.model.Process process, IProject project,	Map<String,JsonSchemaInfo> jsonObjects, final Map<String, Boolean> updatedActivityNames, ILogger logger) {
		final ActivityExtension actExtension = (ActivityExtension) activity;
		final Variable processVar = BWProcessHelper.INSTANCE.getVariable(process, actExtension.getInputVariable());								
		if(processVar !=null) {					
			// The variable's raw element attribute is used for matching, so its text includes any
			// prefix it was written with.
			final String elementName = processVar.getElement().getAttribute("element");						
			if(elementName != null) {
				final ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
				// Example: with workspace location /ws and output {/Proj/Schemas/End.xsd}Root, the
				// file is /ws/Proj/Schemas/End.xsd.
				final String relativeSchemaLocation = pInterface.getOutput().substring(pInterface.getOutput().indexOf("{") + 1, pInterface.getOutput().indexOf("}"));
				final String projectWorkspace = project.getParent().getLocation().toString();
				final File endSchemaFile = new File(projectWorkspace + relativeSchemaLocation);								
				final String namespace = processVar.getXSDElement().getTargetNamespace();
				boolean isInline = false;				
				for(final Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {														
					if(elementName.contains(entry.getKey())) {
						isInline = true;
						boolean isUpdated = false;								
						if(pInterface.getInput() != null) {
							// An input without braces yields an empty string, which never equals a
							// non-empty output location.
							String pInterfaceInput = pInterface.getInput().contains("{") ? pInterface.getInput().substring(pInterface.getInput().indexOf("{") + 1, pInterface.getInput().indexOf("}")) : "";
							// When input and output name the same schema location, the file
							// rewrite is skipped and the model update below runs directly.
							if(pInterfaceInput.equals(relativeSchemaLocation)) {
								isUpdated = true;
							}
						}
						if(!isUpdated) {
							if(endSchemaFile.exists()) {
								// true selects the inline mode of updateSchemaFile, which replaces
								// the file's content with the new schema's children under a fresh
								// schema root.
								isUpdated = updateSchemaFile(project, process, endSchemaFile, entry, true, logger);
								// The working copy obtained for the project is saved when dirty,
								// and the rewritten file is refreshed so the workspace sees it.
								final WorkingCopy workingCopy = XpdResourcesPlugin.getDefault().getWorkingCopy(project);
								if(workingCopy != null && workingCopy.isWorkingCopyDirty()) {
									try {
										workingCopy.save();									
									}catch(IOException e) {
										SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
									}
								}
								final IWorkspace workspace = ResourcesPlugin.getWorkspace();
								final IPath location = Path.fromOSString( endSchemaFile.getAbsolutePath() );
								IFile ifile = workspace.getRoot().getFileForLocation( location );
								try {
									ifile.refreshLocal(0, null);
								} catch (CoreException e1) {
									SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e1.getMessage() });
								}						
							}
						}
						if(isUpdated) {
							final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
							if(editingDomain != null) {
								final RecordingCommand command = new RecordingCommand(editingDomain) {						
									@SuppressWarnings("unchecked")
									protected void doExecute() {
										// The output is cleared first. The old variable is then
										// deleted, and a proxy element for {namespace}SchemaRoot
										// at the schema location is imported and set as the new
										// output, written as {tns}name, or as the bare name when
										// the proxy has no target namespace.
										pInterface.setOutput(null);
										ModelHelper.INSTANCE.updateActivityReport(activity);
										//delete this variable
										BWProcessBuilder.INSTANCE.deleteVariable(processVar);
										org.eclipse.emf.common.util.URI baseURI = URI.createPlatformResourceURI(relativeSchemaLocation, true);
										QName qName = getQName(namespace, entry.getValue().getSchemaRoot());
										XSDElementDeclarationProxy proxyXSDElement = new XSDElementDeclarationProxy(baseURI, qName);
										BWProcessImportHandler importHandler = new BWProcessImportHandler(actExtension);
										importHandler.ensureImported(proxyXSDElement);
										String tns = proxyXSDElement.getTargetNamespace();
										if(tns != null && !tns.isEmpty()) {
											pInterface.setOutput("{" + tns + "}" + proxyXSDElement.getName());
										}else {
											pInterface.setOutput(proxyXSDElement.getName());
										}			
										// A fresh input variable is created and typed with the
										// proxy. The input mapping is then updated with the
										// proxy's namespace instead of the default expected
										// namespace.
										Variable inputVariable =  BWProcessBuilder.INSTANCE.createInputVariable(activity);
										actExtension.setInputVariable(inputVariable.getName());
										inputVariable.setXSDElement(proxyXSDElement);
										ModelHelper.INSTANCE.updateActivityReport(activity);
										updateInputTab(actExtension,entry,tns);
									}									
								};
								editingDomain.getCommandStack().execute(command);
								updatedActivityNames.put(activity.getName(), false);
								// The loop stops after the first entry whose model update has run.
								break;
							}
						}
					}
				}
			
				// No entry key matched the variable's element. Each entry is therefore applied to
				// the schema file as a reference update, and the mapping is refreshed when any of
				// them changed it.
				if(!isInline) {
					boolean atLeastOneUpdated = false;
					for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
						if(endSchemaFile.exists()) {
							boolean isUpdated = updateSchemaFile(project, process, endSchemaFile, entry, false, logger);
							if(isUpdated) {
								atLeastOneUpdated = true;	
							}
						}
					}
					if(atLeastOneUpdated) {
						final IWorkspace workspace = ResourcesPlugin.getWorkspace();
						final IPath location = Path.fromOSString(endSchemaFile.getAbsolutePath());
						IFile ifile = workspace.getRoot().getFileForLocation(location);
						try {
							ifile.refreshLocal(0, null);
						} catch (CoreException e1) {
							SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e1.getMessage() });
						}							
						final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
						if(editingDomain != null) {
							final RecordingCommand command = new RecordingCommand(editingDomain) {						
								@SuppressWarnings("unchecked")
								protected void doExecute() {
									for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
										updateInputTab(actExtension,entry,null);
									}															
								}
							};
							editingDomain.getCommandStack().execute(command);								
						}
						updatedActivityNames.put(activity.getName(), false);
					}
				}						
			}
		}		
	}

	/**
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateJMSReciever(final Activity activity, final org.eclipse.bpel.model.Process process,	IProject project,	Map<String,JsonSchemaInfo> jsonObjects, final Map<String, Boolean> updatedActivityNames, final ILogger logger) {
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		final JMSReceiverEventSource jmsreceiver = (JMSReceiverEventSource)object;
		for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
			// This is a substring match on the body type's local part.
			if(jmsreceiver.getBodyTypeQName().getLocalPart().contains(entry.getKey())) {
				File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
				if (!sapsSchemaFile.exists()) {				
					SchemaUpdateHelper.fetchSAPRFCSchemas(project, logger, entry);
				}					
				URI schemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
				ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
				Resource schemaResource = resourceSet.getResource(schemaURI, true);
				EList<EObject> projContents = schemaResource.getContents();
				if (projContents.size() > 0) {								
					final XSDSchema xsdSchema = (XSDSchema)projContents.get(0);
					// Here the schema root is resolved as a global element, and its namespace and
					// name make up the new body QName.
					final XSDElementDeclaration xsdElem = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());								
					final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();	
					if(editingDomain != null) {
						final RecordingCommand command = new RecordingCommand(editingDomain) {						
							@SuppressWarnings("unchecked")
							protected void doExecute() {
								//create a relative URI and import it
								org.eclipse.emf.common.util.URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
								org.eclipse.emf.common.util.URI processURI = process.eResource().getURI();
								String projectAbsolutePath = projectURI.toPlatformString(true);
							    String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
							    org.eclipse.emf.common.util.URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
								org.eclipse.emf.common.util.URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
								org.eclipse.emf.common.util.URI relativeURI = schemaURI .deresolve(baseURI, true, true, false);			        			                		
		                		addImport(process, xsdElem.getTargetNamespace(), relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");
		                				                		
		                		jmsreceiver.setBodyTypeQName(new QName(xsdElem.getTargetNamespace(), xsdElem.getName()));
		                		//update report				
		                		ModelHelper.INSTANCE.updateActivityReport(activity);
		                		try {
				            		ProcessReportUtils.updateReport(activity);
				                }catch(Exception e) {
				                	SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				                }		                		
							}									
						};
						editingDomain.getCommandStack().execute(command);
						updatedActivityNames.put(activity.getName(), false);
					}
				}			
			}
			else {
				String expectedNamespace = "http://www.tibco.com/xmlns/sap/" + entry.getValue().getSharedResourceName() + "/" + entry.getValue().getNewSchemaName();
				// Without process types there are no inline schemas to inspect, so this entry is
				// skipped.
				Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, false);
				if (bxTypes != null) {
					List<?> inlineSchemas = bxTypes.getSchemas();
					if (inlineSchemas != null) {
						for(Object obj : inlineSchemas) {
							if (!(obj instanceof XSDSchema)) continue;
							XSDSchema inlineSchema = (XSDSchema)obj;
							if(inlineSchema.getTargetNamespace() != null) {
								// Only the inline schema whose target namespace equals the body
								// type's namespace is examined, and the loop breaks after it
								// whatever the outcome.
								if(inlineSchema.getTargetNamespace().equals(jmsreceiver.getBodyTypeQName().getNamespaceURI())) {										
									boolean containsNS = false;
									boolean containsnewNS = false;
									Map<String, String> namespacesMap = inlineSchema.getQNamePrefixToNamespaceMap();
									if (namespacesMap != null) {
										for (Map.Entry<String, String> nsEntry : namespacesMap.entrySet() ){
											String currNamespace = nsEntry.getValue();
											if (currNamespace.contains("functionModules")) containsNS=true;									
											if (expectedNamespace.equals(currNamespace)) containsnewNS = true;								
										}
									}
									// A schema that already declares the expected namespace is
									// left alone, so the import and prefix are not added twice.
									if (containsNS && !containsnewNS) {
										File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
										if (!sapsSchemaFile.exists()) {				
											SchemaUpdateHelper.fetchSAPRFCSchemas(project, logger, entry);
										}
										final QName oldQname = jmsreceiver.getBodyTypeQName();
										final XSDElementDeclaration root = inlineSchema.resolveElementDeclaration(jmsreceiver.getBodyTypeQName().getLocalPart());
										String expectedPrefix = null;
										if (namespacesMap != null) {
											expectedPrefix = SchemaUpdateHelper.generateUniquePrefix(namespacesMap, "tns");
											// expectedPrefix is assigned twice and is therefore
											// not effectively final. The one-element array gives
											// the anonymous command a final reference to the
											// chosen prefix.
											final String[] prefixHolder = new String[1];
											prefixHolder[0] = expectedPrefix;										
											final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
											if(editingDomain != null) {
												final RecordingCommand command = new RecordingCommand(editingDomain) {												
													@SuppressWarnings("unchecked")
													protected void doExecute() {				  									
														// Without a DOM element for the body root there is
														// no schema document to insert the import into, so
														// the command does nothing.
														if (root.getElement() == null)
															return;
														jmsreceiver.setOutputEditorXMLTypeDefinition(null);
														namespacesMap.put(prefixHolder[0], expectedNamespace);
														org.eclipse.emf.common.util.URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
														org.eclipse.emf.common.util.URI processURI = process.eResource().getURI();
														String projectAbsolutePath = projectURI.toPlatformString(true);
													    String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
													    org.eclipse.emf.common.util.URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
														org.eclipse.emf.common.util.URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
														org.eclipse.emf.common.util.URI relativeURI = schemaURI .deresolve(baseURI, true, true, false);
														XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", root.getElement().getParentNode().getOwnerDocument(), null);
														Element importElem = elemBld.createElement("import");
														importElem.setAttribute("namespace", expectedNamespace);
														importElem.setAttribute("schemaLocation", relativeURI.toString());
														
														// The import is inserted as the first child of the
														// schema element that holds the root, ahead of its
														// declarations.
														if(root.getElement() != null && root.getElement().getParentNode().getFirstChild() != null) {
															root.getElement().getParentNode().insertBefore(importElem, root.getElement().getParentNode().getFirstChild());
														}
														// Example: with generated prefix p and schema root
														// RequestOutputType, each xsd:element below the root
														// whose ref contains the old schema name gets
														// ref=p:RequestOutputType.
														final String newValue = prefixHolder[0] + ":" + entry.getValue().getSchemaRoot();
														//update the formula of the element
														replaceFormulaInXsd(root.getElement(), entry.getValue().getOldSchemaName(), newValue);
														// updateInlineSchema writes the edited schema back
														// into the process types. The body QName is then
														// assigned the value captured before the edit.
														BWProcessBuilder.INSTANCE.updateInlineSchema(bxTypes, root.getSchema(), -1);
												
														jmsreceiver.setBodyTypeQName(oldQname);
														try {
												    		ProcessReportUtils.updateReport(activity);
												        }catch(Exception e) {
												        	SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
												        }
													}													
												};
												editingDomain.getCommandStack().execute(command);
												updatedActivityNames.put(activity.getName(), false);
											}
										}
									}
									break;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * @param activity
	 * @param process
	 * @param project
	 * @param jsonObjects
	 * @param updatedActivityNames
	 * @param logger
	 */
	private void updateStartActivity(final Activity activity, final org.eclipse.bpel.model.Process process, IProject project,	Map<String,JsonSchemaInfo> jsonObjects, final Map<String, Boolean> updatedActivityNames, ILogger logger) {
		ReceiveEvent receiveEvent = (ReceiveEvent) activity;
		Variable variable = receiveEvent.getVariable();
		if(variable != null && variable.getName() != null) {
			final Variable processVar = BWProcessHelper.INSTANCE.getVariable(process, variable.getName());								
			if(processVar !=null && processVar.getElement() != null) {
				final String elementName = processVar.getElement().getAttribute("element");
				if(elementName != null) {					
					final ProcessInterface pInterface = BWProcessHelper.INSTANCE.getProcessInterface(process);
					final String relativeSchemaLocation = pInterface.getInput().substring(pInterface.getInput().indexOf("{") + 1, pInterface.getInput().indexOf("}"));
					final String projectWorkspace = project.getParent().getLocation().toString();
					final File startSchemaFile = new File(projectWorkspace + relativeSchemaLocation);				
					boolean isInline = false;
					for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {				
						// Unlike the End activity, the match here is an exact comparison of the
						// variable element's name with the entry key.
						if(processVar.getXSDElement().getName().equals(entry.getKey())) {
							isInline = true;
							// The method returns true only when the file was rewritten, and only
							// then is the file saved through its working copy and refreshed.
							boolean isUpdated = updateSchemaFile(project, process, startSchemaFile, entry, true, logger);	
							if(isUpdated) {
								final IWorkspace workspace = ResourcesPlugin.getWorkspace();
								final IPath location = Path.fromOSString( startSchemaFile.getAbsolutePath() );
								IResource ires = ResourcesPlugin.getWorkspace().getRoot().getFile(location);
								WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(ires);
								if(workingCopy != null) {
									 try {
										workingCopy.save();
									}catch(IOException e) {
										SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
									 }	
								}							
								IFile ifile = workspace.getRoot().getFileForLocation( location );
								try {
									ifile.refreshLocal(0, null);
								} catch (CoreException e1) {
									SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e1.getMessage() });
								}
							}					
																
							// The schema file is loaded whether or not it was rewritten, and its
							// global element named as the schema root becomes the new input.
							final ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
							final URI uri = URI.createFileURI(startSchemaFile.getPath());				
							Resource schemaResource = resourceSet.getResource(uri, true);
							EList<EObject> projContents = schemaResource.getContents();
							if (projContents.size() > 0) {	
								XSDSchema xsdSchema = (XSDSchema)projContents.get(0);
								if(xsdSchema.getContents() !=null) {									
									List<XSDSchemaContent> contents = xsdSchema.getContents();
									for(XSDSchemaContent c : contents) {
										if(c instanceof XSDElementDeclaration) {
											XSDElementDeclaration elem = (XSDElementDeclaration)(c);
											if(elem.getName().equals(entry.getValue().getSchemaRoot())) {
												final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
												if(editingDomain != null) {
													final RecordingCommand command = new RecordingCommand(editingDomain) {
														@SuppressWarnings("unchecked")
														protected void doExecute() {
															// Order inside the command: clear the interface
															// input and the event variable, delete the old
															// process variable, and set the input to {tns}name
															// or just the name. Then a process variable is
															// created for the element, and the receive event
															// gets a copy of it before the output variable and
															// the report are updated.
															pInterface.setInput(null);
															ModelHelper.INSTANCE.updateActivityReport(activity);
															receiveEvent.setVariable(null);
															//delete this variable
															BWProcessBuilder.INSTANCE.deleteVariable(processVar);
											
															String tns = elem.getTargetNamespace();
															if(tns != null && !tns.isEmpty()) {
																pInterface.setInput("{" + tns + "}" + elem.getName());
															}else {
																pInterface.setInput(elem.getName());
															}
															Variable outputVar  = BWProcessBuilder.INSTANCE.createVariable(process, receiveEvent.getName(), elem , true);
															if (outputVar != null) {
																ReceiveEvent receiveEvent = (ReceiveEvent) activity;
																// EcoreUtil.copy gives the receive event its own
																// copy, so the process-level variable created above
																// stays where createVariable put it.
																receiveEvent.setVariable((Variable) EcoreUtil.copy((EObject) outputVar));
															}
															BWProcessBuilder.INSTANCE.modifyOutputVariable(activity, outputVar);									
															ProcessReportUtils.updateReport(receiveEvent);
																											
														}
									
													};
													editingDomain.getCommandStack().execute(command);
													updatedActivityNames.put(activity.getName(), false);
												}
											}
										}						
									}
								}
							}
						}
					}
				
					// No variable matched an entry, so each entry is applied to the start schema
					// file as a reference update.
					if(!isInline) {
						boolean atLeastOneUpdated = false;
						for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
							boolean isUpdated = updateSchemaFile(project, process, startSchemaFile, entry, false, logger);
							if(isUpdated) {
								atLeastOneUpdated = true;
							}
						}
						if(atLeastOneUpdated) {
							final IWorkspace workspace = ResourcesPlugin.getWorkspace();
							final IPath location = Path.fromOSString( startSchemaFile.getAbsolutePath() );
							IFile ifile = workspace.getRoot().getFileForLocation( location );
							try {
								ifile.refreshLocal(0, null);
							} catch (CoreException e1) {
								SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e1.getMessage() });
							}
							updatedActivityNames.put(activity.getName(), false);
						}
					}						
				}
			}
		}		
	}

	/**
	 * Rebuilds an activity's input mapping for one schema entry. If the XSLT contains the key, the
	 * entry's schema root element is resolved, every top-level child of each template goes through
	 * updateMappings, and the whole stylesheet is written back. Every caller in this class invokes
	 * it inside a RecordingCommand, which that final write needs.
	 */
	private void updateInputTab(final ActivityExtension actExtension, Map.Entry<String, JsonSchemaInfo> entry, String namespace) {
		if(actExtension.getInputDataBinding() != null) {
			String xslt = actExtension.getInputDataBinding().getText();
			if(xslt != null && !xslt.isEmpty()) {
				final StylesheetBinding stylesheetBinding = XsltHelper.parseStylesheet(xslt,false);
				final ArrayList<Binding> bindings = stylesheetBinding.getChildArrayCopy();
				XSDSchema xsdSchema = null;
				XSDElementDeclaration xsdElemDecl = null;
				if(xslt.contains(entry.getKey())) {
					// A null namespace falls back to the expected namespace built from the entry;
					// updateEndActivity passes the imported proxy's namespace instead.
					if(namespace == null) {
						namespace = "http://www.tibco.com/xmlns/sap/" + entry.getValue().getSharedResourceName() + "/" + entry.getValue().getNewSchemaName();
					}
					//get the xsd element
					ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
					URI sapSchemaURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
					Resource schemaResource = resourceSet.getResource(sapSchemaURI, true);
					EList<EObject> projContents = schemaResource.getContents();
					if(projContents.size() > 0) {	
						xsdSchema = (XSDSchema)projContents.get(0);
						xsdElemDecl = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());
						for(Binding binding : bindings) {
							if(binding instanceof TemplateBinding) {
								TemplateBinding templateBinding = (TemplateBinding)binding;								
								for(Binding child : templateBinding.getChildArrayCopy()) {
									updateMappings(child, xsdElemDecl, stylesheetBinding, namespace,entry);
								}
							}		
						}
						// The binding is written back whenever the schema loaded, even if
						// updateMappings matched nothing.
						BWProcessBuilder.INSTANCE.setInputDataBinding(actExtension, stylesheetBinding.toString(), stylesheetBinding.toString());
					}
				}
			}
		}
	}

	/**
	 * Walks the DOM depth first and sets the ref attribute of each node named exactly xsd:element
	 * whose ref contains oldValue; the whole attribute is replaced. Example: ref=pfx:Old_Schema
	 * with oldValue pfx:Old_Schema and newValue p:RequestInputType becomes ref=p:RequestInputType.
	 * An element written with a prefix other than xsd is not matched.
	 */
	private void replaceFormulaInXsd(Node root, String oldValue, String newValue) {
		NodeList nodes = root.getChildNodes();
		NamedNodeMap nodeMap;
		Node ref;
		Element elem;
		for(int i = 0; i < nodes.getLength(); i++) {
			Node node = nodes.item(i);
			// Only element nodes have attributes; text and comment nodes return null here and are
			// skipped.
			if(node.getAttributes() != null) {
				nodeMap = node.getAttributes();
				if(nodeMap.getNamedItem("ref") != null) {
					ref = nodeMap.getNamedItem("ref");
					String value = ref.getTextContent();
					if(value.contains(oldValue) && node.getNodeName().equals("xsd:element")) {
						elem = (Element)node;						
						elem.setAttribute("ref", newValue);
					}
				}
			}
			if(node.hasChildNodes()) {
				replaceFormulaInXsd(node, oldValue, newValue);		
			}
		}
	}

	/**
	 * Renames element mappings tied to a schema entry and nests their content under the request or
	 * response root. An element binding matches when its formula contains the entry key, taking
	 * xsdElemDecl's name, or when its own local name equals the key, taking the entry's schema
	 * root. Either match moves it into nameSpaceUri, declares a prefix on the stylesheet, wraps
	 * its children and collapses doubled underscores in descendant names. All descendants are then
	 * visited the same way.
	 */
	private void updateMappings(final Binding child,final XSDElementDeclaration xsdElemDecl, final StylesheetBinding stylesheetBinding, String nameSpaceUri,Map.Entry<String, JsonSchemaInfo> entry) {			
		INamespaceResolver resolver = ParentNamespaceResolver.createNamespaceResolver(stylesheetBinding);
		if(child.hasFormula() && child.getFormula().contains(entry.getKey()) && child instanceof ElementBinding) {
			ElementBinding elementBinding = (ElementBinding)child;
			if(xsdElemDecl != null) {			
				//resolve the namespace
				String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");		
				BindingElementInfo info = stylesheetBinding.getElementInfo();
				if (!info.containsPrefix(prefix)) {
					info.addNamespaceDeclaration(prefix, nameSpaceUri);
				}
				// The checks below read the name just set, so which wrapper is added depends on
				// xsdElemDecl's name.
				elementBinding.setLiteralName(MyExpandedName.makeName(nameSpaceUri, xsdElemDecl.getName()));
				if(elementBinding.getName().getLocalName().equals("RequestInputType")) {						
					addNewChild(elementBinding,MyExpandedName.makeName("RfcRequest"));
				}else if(elementBinding.getName().getLocalName().equals("RequestOutputType")) {
					addNewChild(elementBinding,MyExpandedName.makeName("RfcResponse"));
				}else if(elementBinding.getName().getLocalName().equals("SAPSystemException")) {
					addNewChild(elementBinding,MyExpandedName.makeName("SAPSystemException"));
				}
				replaceDoubleUnderscoreInName(elementBinding);
			}
		}
		// Both blocks can apply to the same binding; the second one acts only if the binding's
		// current local name still equals the key.
		if(child.getName().getLocalName().equals(entry.getKey()) && child instanceof ElementBinding) {
			ElementBinding elementBinding = (ElementBinding)child;
			if(xsdElemDecl != null) {			
				//resolve the namespace
				String prefix = resolver.getOrAddPrefixForNamespaceURI(nameSpaceUri, "tns");		
				BindingElementInfo info = stylesheetBinding.getElementInfo();
				if (!info.containsPrefix(prefix)) {
					info.addNamespaceDeclaration(prefix, nameSpaceUri);
				}
				// Example with schema root RequestInputType: an element pfx:Old_Schema holding a
				// becomes p:RequestInputType holding RfcRequest, which holds a.
				elementBinding.setLiteralName(MyExpandedName.makeName(nameSpaceUri, entry.getValue().getSchemaRoot()));
				if(elementBinding.getName().getLocalName().equals("RequestInputType")) {						
					addNewChild(elementBinding,MyExpandedName.makeName("RfcRequest"));
				}else if(elementBinding.getName().getLocalName().equals("RequestOutputType")) {
					addNewChild(elementBinding,MyExpandedName.makeName("RfcResponse"));
				}else if(elementBinding.getName().getLocalName().equals("SAPSystemException")) {
					addNewChild(elementBinding,MyExpandedName.makeName("SAPSystemException"));
				}
				replaceDoubleUnderscoreInName(elementBinding);
			}
		}		
		// The child list is read after any wrapping above, so recursion enters the new wrapper
		// element and, through it, the moved children.
		if (child.hasChildren()) {
			for (Binding binding : child.getChildArrayCopy()) {
				updateMappings(binding, xsdElemDecl, stylesheetBinding, nameSpaceUri,entry);				
		  	}
		} 	
		return;
	}

	/**
	 * Moves all current children of binding, in order, under a new element with the given
	 * unqualified name and an empty element info, then appends that element as the only child. A
	 * binding without children just gets an empty wrapper.
	 */
	private void addNewChild(Binding binding, MyExpandedName expandedName) {
		final ElementBinding rootElement = new ElementBinding(BindingElementInfo.EMPTY_INFO, expandedName, XsltVersion.v2_0);
		ArrayList<Binding> children = binding.getChildArrayCopy();
		if(children != null && children.size() > 0) {
			binding.removeAllChildren();
			for(Binding b : children) {
				rootElement.addChild(b);
			}
		}
		binding.addChild(rootElement);
		
	}

	/**
	 * Collapses __ to _ in element names below rootBinding. A child whose own name contains __ is
	 * renamed if it is an element, has its formula collapsed if it is a copy-of, or has its
	 * children processed if it is a for-each, if, choose or for-each-group. Every child that has
	 * children is then descended into as well.
	 */
	private void replaceDoubleUnderscoreInName(Binding rootBinding) {
		if(rootBinding.hasChildren()) {
			ArrayList<Binding> children = rootBinding.getChildArrayCopy();
			ElementBinding childElem;
			ForEachBinding childForEach;
			IfBinding childIf;
			CopyOfBinding childCopyOf;
			ChooseBinding childChoose;
			ForEachGroupBinding childForEachGroup;
			for(Binding child : children) {
				if(child.getName().getLocalName().contains("__")) {
					if(child instanceof ElementBinding) {
						childElem = (ElementBinding)child;
						String updatedName = child.getName().getLocalName().replace("__", "_");
						// The namespace is kept and only the local name changes; for example,
						// Field__A becomes Field_A.
						childElem.setName(MyExpandedName.makeName(child.getName().getNamespaceURI(), updatedName));	
						if(childElem.hasChildren()) {
							replaceDoubleUnderscoreInName(childElem);
						}
					}
					if(child instanceof ForEachBinding) {
						childForEach = (ForEachBinding)child;
						if(childForEach.hasChildren()) {
							ArrayList<Binding> forEachChildren = childForEach.getChildArrayCopy();
							for(Binding forEachChild : forEachChildren) {
								replaceDoubleUnderscoreInName(forEachChild);
							}
						}
					}
					if(child instanceof IfBinding) {
						childIf = (IfBinding)child;
						if(childIf.hasChildren()) {
							ArrayList<Binding> ifChildren = childIf.getChildArrayCopy();
							for(Binding ifChild : ifChildren) {
								replaceDoubleUnderscoreInName(ifChild);
							}
						}
					}
					// A copy-of has no element name to change, so its select formula is collapsed
					// instead.
					if(child instanceof CopyOfBinding) {
						childCopyOf = (CopyOfBinding)child;
						String formula = childCopyOf.getFormula();
						String updatedFormula = formula.replace("__", "_");
						childCopyOf.setFormula(updatedFormula);
					}
					if(child instanceof ChooseBinding) {
						childChoose = (ChooseBinding)child;
						if(childChoose.hasChildren()) {
							ArrayList<Binding> chooseChildren = childChoose.getChildArrayCopy();
							for(Binding chooseChild : chooseChildren) {
								replaceDoubleUnderscoreInName(chooseChild);
							}
						}
					}
					if(child instanceof ForEachGroupBinding) {
						childForEachGroup = (ForEachGroupBinding)child;
						if(childForEachGroup.hasChildren()) {
							ArrayList<Binding> forEachGroupChildren = childForEachGroup.getChildArrayCopy();
							for(Binding forEachGroupChild : forEachGroupChildren) {
								replaceDoubleUnderscoreInName(forEachGroupChild);
							}
						}
					}
				}
				// This generic descent also runs for children already handled above, so an element
				// subtree is visited twice; a name with three underscores is therefore reduced
				// over two visits.
				if(child.hasChildren()) {
					replaceDoubleUnderscoreInName(child);
				}
			}
		}	
	}

	/**
	 * Rewrites one schema file on disk for one entry and returns true only when the file was
	 * written. Nothing happens unless the file exists and its text contains the entry key. In
	 * inline mode the file's content is replaced by the new schema's children under a new
	 * xsd:schema root that keeps the previous target namespace. Otherwise an import and prefix for
	 * the new schema are added when missing, and refs naming pfx:OldSchemaName are pointed to
	 * prefix:SchemaRoot.
	 */
	private boolean updateSchemaFile(IProject project, org.eclipse.bpel.model.Process process, File schemaFile, Map.Entry<String, JsonSchemaInfo> entry, boolean isInline, ILogger logger) {			
		boolean isUpdated = false;	
		if(schemaFile != null && schemaFile.exists()) {
			// The raw text is read first so that files without the key are never parsed or
			// rewritten.
			String textContent = FileUtils.readFile(schemaFile.getPath(),  Charset.defaultCharset());
			if(textContent.contains(entry.getKey())) {
				DocumentBuilderFactory fact = DocumentBuilderFactory.newInstance();
				try {
					// do not resolve external entities of the schema files
					fact.setFeature("http://xml.org/sax/features/external-general-entities", false);
					fact.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
					DocumentBuilder docBuilder = fact.newDocumentBuilder();
					Document doc = docBuilder.parse(schemaFile);
					Element root = doc.getDocumentElement();
					Node firstChild = root.getFirstChild();
					String expectedNamespace = "http://www.tibco.com/xmlns/sap/" + entry.getValue().getSharedResourceName() + "/" + entry.getValue().getNewSchemaName();
					
					// The base URI is the schema file itself, so the import location is relative
					// to the file's folder. Example: the file /ws/Proj/Schemas/End.xsd and a new
					// schema at /ws/Proj/Schemas/rfc/n.xsd give rfc/n.xsd.
					org.eclipse.emf.common.util.URI baseURI = URI.createPlatformResourceURI(schemaFile.getAbsolutePath(), true);
			        org.eclipse.emf.common.util.URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
			        org.eclipse.emf.common.util.URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);														
					String expectedPrefix;
					File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
					if (!sapsSchemaFile.exists()) {				
						SchemaUpdateHelper.fetchSAPRFCSchemas(project, logger, entry);
					}
					if (isInline) {
						// The new schema's root is imported into this document first, so its
						// children can still be copied after the document's content is removed.
						Document schemaFileDoc = docBuilder.parse(sapsSchemaFile);
						Node schemaNode = doc.importNode(schemaFileDoc.getDocumentElement(), true);
						// The targetNamespace attribute of the schema element must be read before
						// the children are removed below, because afterwards the node is gone.
						Node firstChildNode = doc.getDocumentElement();						
						NamedNodeMap attributeMap = firstChildNode.getAttributes();
						Node nsNode = attributeMap.getNamedItem("targetNamespace");
						NodeList childNodes = doc.getChildNodes();
						// Children are removed from last to first because the NodeList is live and
						// shrinks with each removal.
						for(int i = childNodes.getLength() - 1; i >= 0; i--) {
							Node node = childNodes.item(i);
							doc.removeChild(node);
						}						
						// The new root keeps the previous target namespace, which is also bound to
						// tns, and binds ns1 to the new schema's namespace and r3 to a fixed
						// namespace; elementFormDefault is unqualified.
						Element rootElem = doc.createElementNS("http://www.w3.org/2001/XMLSchema", "xsd:schema");
						rootElem.setAttribute("elementFormDefault", "unqualified");
                        rootElem.setAttribute("xmlns:tns", nsNode.getNodeValue());
                        rootElem.setAttribute("xmlns:ns1", expectedNamespace);                            
                        rootElem.setAttribute("xmlns:r3", "http://www.tibco.com/xmlns/sapscalar/2015/05");
                        rootElem.setAttribute("targetNamespace", nsNode.getNodeValue());
                        doc.appendChild(rootElem);
                        // Each child of the imported new schema root is imported into doc and
                        // appended, so the file ends up holding the new schema's declarations
                        // under the previous target namespace.
                        for(int i=0; i< schemaNode.getChildNodes().getLength(); i++) {
							Node node = schemaNode.getChildNodes().item(i);
							rootElem.appendChild(doc.importNode(node, true));
						}                          
					}else {						
						// getPrefix looks for an existing prefix for the expected namespace, and
						// an import is considered only when none is found.
						expectedPrefix = SchemaUpdateHelper.getPrefix(process , root, expectedNamespace, true);
						if(expectedPrefix == null) {

							boolean isPresent = SchemaUpdateHelper.checkIfImportExists(root, expectedNamespace, relativeURI .toString());
							if(!isPresent) {
								Map<String,String> nsMap = SchemaUpdateHelper.getPrefixNamespaceMap(root);
								if(nsMap != null) {
									// A unique xmlns:ns attribute name is generated from the
									// root's prefix map and declared on the root, and lookupPrefix
									// then reads the plain prefix back. The import goes before the
									// root's former first child, and is not added at all when the
									// root was empty.
									String namespacePrefix = SchemaUpdateHelper.generateUniquePrefix(nsMap, "xmlns:ns");
									root.setAttributeNS("http://www.w3.org/2000/xmlns/", namespacePrefix, expectedNamespace);
									expectedPrefix = root.lookupPrefix(expectedNamespace);
									XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", doc, null);
									Element importElem = elemBld.createElement("import");
									importElem.setAttribute("namespace", expectedNamespace);
									importElem.setAttribute("schemaLocation", relativeURI.toString());
									if(firstChild != null) {
										root.insertBefore(importElem, firstChild);
									}																				
								}
							}
						}
						// Example: prefix ns2 and schema root RequestInputType turn ref=pfx:Old
						// into ref=ns2:RequestInputType for each xsd:element whose ref contains
						// pfx:Old.
						final String newValue = expectedPrefix + ":" + entry.getValue().getSchemaRoot();
						//update the formula of the element
						replaceFormulaInXsd(root, "pfx:" + entry.getValue().getOldSchemaName(), newValue);
					}
					
					// The updated document is serialized over the same file with an indentation of
					// four spaces, set through the indent-amount extension key that the JDK's
					// built-in transformer understands. Transformer, parser and IO failures are
					// all logged and leave isUpdated false.
					TransformerFactory factory = TransformerFactory.newInstance();					
					try {
						Transformer tran = factory.newTransformer();						
						tran.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "4");
	                    tran.setOutputProperty("indent", "yes");
	                    DOMSource domSource = new DOMSource(doc);
	                    tran.transform(domSource, new StreamResult(schemaFile));
	                    isUpdated = true;
					}catch(TransformerConfigurationException e) {
						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
					}catch(TransformerException e) {
						SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
					}					
				}catch(ParserConfigurationException e) {
					SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				}catch(SAXException e) {
					SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				}catch(IOException e) {
					SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
				}
			}
		}
		return isUpdated;
	}	

	/**
	 * Adds an import to the process only when no import with the same namespace and import type
	 * exists. The location is URI-decoded before it is stored, so an escape such as %20 becomes a
	 * plain space.
	 */
	static void addImport(final org.eclipse.bpel.model.Process process, final String namespace, final String relUri, final String importType) {
	    if (!importExists(process, namespace, importType)) {
	    	final org.eclipse.bpel.model.Import processImport = org.eclipse.bpel.model.BPELFactory.eINSTANCE.createImport();
	        processImport.setLocation(URI.decode(relUri));
	        processImport.setNamespace(namespace);
	        processImport.setImportType(importType);
	        process.getImports().add(processImport);
	    }
	}

	/**
	 * Imports whose namespace or type is null never match.
	 */
	static boolean importExists(org.eclipse.bpel.model.Process process, String namespace, String importType) {
		boolean exists = false;
		EList<org.eclipse.bpel.model.Import> imports = process.getImports();
		for(org.eclipse.bpel.model.Import imp : imports) {
			String ns = imp.getNamespace();
			String type = imp.getImportType();
			if (ns != null && type != null) {
				if (ns.equals(namespace) && type.equals(importType)) {
					exists = true;
					break;
				}
			}
		}
		return exists;
	}
		
	/**
	 * Returns the location of the first import whose namespace and type both match, or null when
	 * none does.
	 */
	static String getImportNamespaceLocation(org.eclipse.bpel.model.Process process, String namespace, String importType) {
		EList<org.eclipse.bpel.model.Import> imports = process.getImports();
		for(org.eclipse.bpel.model.Import imp : imports) {
			String ns = imp.getNamespace();
			String type = imp.getImportType();
			if (ns != null && type != null) {
				if (ns.equals(namespace) && type.equals(importType)) {
					return imp.getLocation();
				}
			}
		}
		return null;	
	}
	
	/**
	 * Builds a QName with a generated prefix only when generateLegalNamespacePrefix returns one;
	 * otherwise the QName gets the default empty prefix.
	 */
	static QName getQName(String ns, String localPart){	
	    String prefix = generateLegalNamespacePrefix(ns);
	    if (prefix != null) {
	      return new QName(ns, localPart, prefix);
	    }
	    return new QName(ns, localPart);
	}
	  
	/**
	 * Returns a prefix only when the namespace contains '/' and its last segment equals one of
	 * ILLEGAL_PREFIXES; in that case the namespace's hashCode is appended to the segment, and
	 * otherwise the result is null. Because split drops trailing empty strings, a namespace ending
	 * in '/' is judged by the segment before that slash.
	 */
	public static String generateLegalNamespacePrefix(String namespaceUri){
		String prefix = null;
		if(namespaceUri != null && namespaceUri.indexOf("/") >= 0 ) {        
			String[] parts=namespaceUri.split("/");
			String lastWord = parts[parts.length-1];               
			for(String s: ILLEGAL_PREFIXES){             
				if(lastWord.equals(s)){
					prefix = new StringBuilder(lastWord).append(namespaceUri.hashCode()).toString();
					break;
				}
			}                
		} 		
		return prefix;
	}
    
	/**
	 * Returns the schema URI made relative to the process resource's URI through
	 * MigrationUtils.createRelativeURI, or null when the process is not in a resource or the
	 * resource has no URI.
	 */
	public static org.eclipse.emf.common.util.URI createRelativeSchemaURI(org.eclipse.bpel.model.Process process,  org.eclipse.emf.common.util.URI schemaURI) {
		Resource processResource = process.eResource();
		if(processResource != null) {
			org.eclipse.emf.common.util.URI processResourceURI = processResource.getURI();
			if(processResourceURI != null) {
				org.eclipse.emf.common.util.URI relUri = MigrationUtils.createRelativeURI(processResourceURI, schemaURI);	
				return relUri;			
			}					
		}
		return null;
	}
	
	/**
	 * Updates a JMS sender's body type in the same two ways as updateJMSReciever. An entry whose
	 * key occurs in the body type's local name makes the new schema root the body type and imports
	 * the schema. Otherwise the inline schema with the body type's namespace gets an import, a
	 * prefix and rewritten refs, provided it declares functionModules but not the expected
	 * namespace. In both cases the input editor type definition is cleared and the input mapping
	 * is then updated for every entry; nothing is recorded in updatedActivityNames.
	 */
	private void updateJMSSenderActivity(final Activity activity, final org.eclipse.bpel.model.Process process, IProject project, Map<String,JsonSchemaInfo> jsonObjects, final Map<String, Boolean> updatedActivityNames, final ILogger logger) {
		final ActivityExtension actExtension = (ActivityExtension) activity;
		Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
		EObject object = BWResourceUtil.getDefaultEMFConfigObject(config);
		final JMSSenderActivityConfiguration jmsSender = (JMSSenderActivityConfiguration) object;

		for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
		    if(jmsSender.getBodyTypeQName().getLocalPart().contains(entry.getKey())) {
				File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
				if (!sapsSchemaFile.exists()) {				
					SchemaUpdateHelper.fetchSAPRFCSchemas(project, logger, entry);
				}
				final URI schemafileURI = URI.createFileURI(entry.getValue().getAbsoluteSchemaPath());
				final ResourceSet resourceSet = XpdResourcesPlugin.getDefault().getEditingDomain().getResourceSet();
				final Resource schemaResource = resourceSet.getResource(schemafileURI, true);
				final EList<EObject> projContents = schemaResource.getContents();
				
				if (projContents.size() > 0) {
					final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
					final RecordingCommand command = new RecordingCommand(editingDomain) {		
						@SuppressWarnings("unchecked")
						protected void doExecute() {	
							// The schema is read inside the command from the contents loaded
							// above, and its global root element gives both the import namespace
							// and the new body QName.
							XSDSchema xsdSchema = (XSDSchema)projContents.get(0);	
							XSDElementDeclaration xsdElem = xsdSchema.resolveElementDeclaration(entry.getValue().getSchemaRoot());									
							org.eclipse.emf.common.util.URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
							org.eclipse.emf.common.util.URI processURI = process.eResource().getURI();
							String projectAbsolutePath = projectURI.toPlatformString(true);
						    String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
						    org.eclipse.emf.common.util.URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
							org.eclipse.emf.common.util.URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
							org.eclipse.emf.common.util.URI relativeURI = schemaURI .deresolve(baseURI, true, true, false);			        			                		
	                		addImport(process, xsdElem.getTargetNamespace(), relativeURI.toString(), "http://www.w3.org/2001/XMLSchema");
							
	                		jmsSender.setInputEditorXMLTypedefinition(null);
							QName qName = new QName(xsdElem.getTargetNamespace(), xsdElem.getName());
	                		jmsSender.setBodyTypeQName(qName);
	                		//update report				
	                		try {
			            		ProcessReportUtils.updateReport(activity);			
			                }catch(Exception e) {
			                	SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception", new Object[] { e.getMessage() });
			                }		                		
						}									
					};
					editingDomain.getCommandStack().execute(command);	
					
					// The mapping update runs in its own command after the body type change has
					// been committed.
					final RecordingCommand command1 = new RecordingCommand(editingDomain) {
						@SuppressWarnings("unchecked")
						protected void doExecute() {
							for(Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {
								updateInputTab(actExtension,entry,null);
							}	
						}
					};
					editingDomain.getCommandStack().execute(command1);
				}
		    }else {
		 		String expectedNamespace  = "http://www.tibco.com/xmlns/sap/" + entry.getValue().getSharedResourceName() + "/" + entry.getValue().getNewSchemaName();
				Types bxTypes = BWProcessHelper.INSTANCE.getBxTypes(process, false);
				if (bxTypes != null) {
					List<?> inlineSchemas = bxTypes.getSchemas();
					if (inlineSchemas != null) {
						for (Object obj : inlineSchemas) {
							if (!(obj instanceof XSDSchema)) 
								continue;
							XSDSchema inlineSchema = (XSDSchema) obj;
							if (inlineSchema.getTargetNamespace() != null) {
								if (inlineSchema.getTargetNamespace().equals(jmsSender.getBodyTypeQName().getNamespaceURI())) {
									boolean containsNS = false;
									boolean containsnewNS = false;
									Map<String, String> namespacesMap = inlineSchema.getQNamePrefixToNamespaceMap();
									if (namespacesMap != null) {
										for (Map.Entry<String, String> nsEntry : namespacesMap.entrySet()) {
											String currNamespace = nsEntry.getValue();
											if (currNamespace.contains("functionModules"))
												containsNS = true;
											if (expectedNamespace.equals(currNamespace))
												containsnewNS = true;
										}
									}
									// As for the receiver, a schema that already declares the
									// expected namespace is left unchanged.
									if (containsNS && !containsnewNS) {
										File sapsSchemaFile = new File(entry.getValue().getAbsoluteSchemaPath());
										if (!sapsSchemaFile.exists()) {				
											SchemaUpdateHelper.fetchSAPRFCSchemas(project, logger, entry);
										}
										final QName oldQname = jmsSender.getBodyTypeQName();
										final XSDElementDeclaration root = inlineSchema.resolveElementDeclaration(jmsSender.getBodyTypeQName().getLocalPart());
										String expectedPrefix = null;
										if (namespacesMap != null) {
											expectedPrefix = SchemaUpdateHelper.generateUniquePrefix(namespacesMap, "tns");
											final String[] prefixHolder = new String[1];
											prefixHolder[0] = expectedPrefix;
											final TransactionalEditingDomain editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
											if (editingDomain != null) {
												final RecordingCommand command = new RecordingCommand(editingDomain) {
													@SuppressWarnings("unchecked")
													protected void doExecute() {
														if (root.getElement() == null)
															return;
														jmsSender.setInputEditorXMLTypedefinition(null);
														namespacesMap.put(prefixHolder[0], expectedNamespace);
														org.eclipse.emf.common.util.URI projectURI = URI.createPlatformResourceURI(project.getLocation().toPortableString(), true);
														org.eclipse.emf.common.util.URI processURI = process.eResource().getURI();
														String projectAbsolutePath = projectURI.toPlatformString(true);
														String processAbsolutePath = projectAbsolutePath.replaceAll(Pattern.quote(project.getName()) + "$", "") + processURI.toPlatformString(true).substring(1, processURI.toPlatformString(true).length());
														org.eclipse.emf.common.util.URI baseURI = URI.createPlatformResourceURI(processAbsolutePath, true);
														org.eclipse.emf.common.util.URI schemaURI = URI.createPlatformResourceURI(entry.getValue().getAbsoluteSchemaPath(), true);
														org.eclipse.emf.common.util.URI relativeURI = schemaURI.deresolve(baseURI, true, true, false);
														XSDElementBuilder elemBld = new XSDElementBuilder("xsd:", root.getElement().getParentNode().getOwnerDocument(), null);
														Element importElem = elemBld.createElement("import");
														importElem.setAttribute("namespace", expectedNamespace);
														importElem.setAttribute("schemaLocation", relativeURI.toString());
														if (root.getElement() != null && root.getElement().getParentNode().getFirstChild() != null) {
															root.getElement().getParentNode().insertBefore(importElem, root.getElement().getParentNode().getFirstChild());
														}
														final String newValue = prefixHolder[0] + ":" + entry.getValue().getSchemaRoot();
														// update the formula of the element
														replaceFormulaInXsd(root.getElement(), entry.getValue().getOldSchemaName(), newValue);
														BWProcessBuilder.INSTANCE.updateInlineSchema(bxTypes,root.getSchema(),-1);
														jmsSender.setBodyTypeQName(oldQname);
														try {
															ProcessReportUtils.updateReport(activity);
														} catch (Exception e) {
															SchemaUpdateHelper.logMsg(logger, "ERROR", "postmigration.exception",new Object[] { e.getMessage() });
														}
													}
												};
												editingDomain.getCommandStack().execute(command);
												final RecordingCommand command1 = new RecordingCommand(editingDomain) {
													@SuppressWarnings("unchecked")
													protected void doExecute() {
														for (Map.Entry<String, JsonSchemaInfo> entry : jsonObjects.entrySet()) {							
															updateInputTab(actExtension, entry, null);
														}
													}
												};
												editingDomain.getCommandStack().execute(command1);
												
											}
										}
									}
									// Only the first inline schema with a matching namespace is
									// examined.
									break;
								}
							}
						}
					}
				} 
		    }
		}
	}
}
