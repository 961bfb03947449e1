/*
 * Finds every Oracle Tuxedo request-response activity in the processes of the selected projects
 * and fills in its configured service name. The name is worked out from the activity's input
 * mapping: a literal, a module property, a process property, or a path into another activity's
 * input mapping. Each name found is set on the configuration inside a recorded EMF command, the
 * working copy is saved, and a line is appended to a per-project log file. The same pass runs the
 * service validator, and any invalid field IDs or mismatched types are written to timestamped text
 * files in the project. The helpers pass their result through the serviceName, rootElementName and
 * elementPath fields, so they must run in the order updateServiceName drives them.
 */
package com.tibco.bw.palette.tux.design.refactoring.participant;

import com.tibco.bw.core.design.project.core.util.BWCompositeHelper;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.core.design.resource.refactoring.participant.AbstractBWProjectsRefactoringParticipant;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ModuleProperty;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.tux.model.tux.RequestResponse;
import com.tibco.bw.palette.tux.model.tux.impl.RequestResponseImpl;
import com.tibco.bx.bpelExtension.extensions.ActivityExtension;
import com.tibco.xml.xmodel.XsltHelper;
import com.tibco.xml.xmodel.bind.Binding;
import com.tibco.xml.xmodel.bind.ChooseBinding;
import com.tibco.xml.xmodel.bind.ElementBinding;
import com.tibco.xml.xmodel.bind.ForEachBinding;
import com.tibco.xml.xmodel.bind.ForEachGroupBinding;
import com.tibco.xml.xmodel.bind.IfBinding;
import com.tibco.xml.xmodel.bind.ParamBinding;
import com.tibco.xml.xmodel.bind.StylesheetBinding;
import com.tibco.xml.xmodel.bind.TemplateBinding;
import com.tibco.xpd.resources.WorkingCopy;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.io.BufferedWriter;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.PrintWriter;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.Variable;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.resources.ResourcesPlugin;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.IProgressMonitor;
import org.eclipse.core.runtime.OperationCanceledException;
import org.eclipse.emf.common.util.URI;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.util.EcoreUtil;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.emf.workspace.util.WorkspaceSynchronizer;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.ltk.core.refactoring.Change;
import org.eclipse.ltk.core.refactoring.CompositeChange;

public class UpgradeTuxActivityParticipant extends AbstractBWProjectsRefactoringParticipant {
	
	/**
	 * Result shared by every resolution helper; an empty string means nothing has been found yet,
	 * and each search loop stops as soon as it becomes non-empty.
	 */
	private String serviceName = "";
	/**
	 * Activity name taken from a "$name/..." formula by parseFormulaPath; findActivityByName looks
	 * for an activity with this exact name.
	 */
	private String rootElementName = "";
	/**
	 * Part of that formula after the first slash, split on "/" by readServiceNameByPath; empty
	 * when the formula has no slash.
	 */
	private String elementPath = "";
	/**
	 * Project whose log file is currently in use, read from the activity's platform URI; it stays
	 * "" until updateServiceName handles its first activity.
	 */
	private String projectName = "";
	/**
	 * Name of the process being scanned; createChange sets it before the activity loop so that log
	 * lines can name the process.
	 */
	private String processName;
    /**
     * Log file kept across activities of one project; it is replaced only when the URI shows a
     * different project.
     */
    private File logFile = null;
    /**
     * The three writers are reopened in append mode by each updateServiceName call and closed in
     * its finally block.
     */
    private FileWriter fileWriter;
    private BufferedWriter bufferedWriter;
    private PrintWriter printWriter;
    
	
	protected int getType() {
		return 0;
	}

	public String getName() {
		return "Upgrade Oracle Tuxedo Plugin Configuration to Current Version";
	}

	public String getDescription() {
		return "Upgrade Oracle Tuxedo Plugin Configuration to Current Version";
	}

	/**
	 * Returns null when there are no arguments, the participant is disabled or the selection is
	 * empty. Otherwise the returned CompositeChange gets no children: the model edits, saves and
	 * report files all happen as side effects while this method runs.
	 */
	@Override
	public Change createChange(IProgressMonitor pm) throws CoreException, OperationCanceledException {
		if (!(getArguments() != null && isEnabled())){
			return null;
		}
		IStructuredSelection selection = getArguments().getSelection();
		if (selection == null || selection.isEmpty()) {
			return null;
		}
		
		CompositeChange compositeChange = new CompositeChange(getName());
		
		TuxServiceValidator tuxServiceValidator = new TuxServiceValidator();
		
		// Mismatch validation is off unless the system property is set; Boolean.parseBoolean
		// treats only "true", in any case, as true.
		boolean isMismatchValidationEnabled = false;
		String isMismatchValidationEnabledValue = System.getProperty("com.tibco.bw.palette.tux.mismatchDataTypeValidation");
		if(isMismatchValidationEnabledValue != null) {
			isMismatchValidationEnabled = Boolean.parseBoolean(isMismatchValidationEnabledValue);
		}
		
		// Get projects 
		for (IProject project : getProjects(selection)) {

			// Get processes
			List<org.eclipse.bpel.model.Process> processes = BWCompositeHelper.INSTANCE.getProcesses(project);
			
			// Collected per project across all of its processes, then written out once after the
			// process loop.
			List<InvalidTypeItem> invalidTypeItems = new ArrayList<>();
			List<MismatchTypeItem> mismatchTypeItems = new ArrayList<>();
			
			for (org.eclipse.bpel.model.Process process : processes) {
				// Stored in the field rather than passed along, because updateServiceName and its
				// fallback read processName when they write log lines.
				processName = process.getName();
				List<Activity> activities = BWProcessHelper.INSTANCE.getProcessActivities(process);
				for (Activity activity : activities) {
					// Only extension activities carry an activity configuration; other BPEL
					// activities are skipped.
					if (activity instanceof ActivityExtension) {
						Configuration configuration = BWProcessHelper.INSTANCE.getActivityConfiguration(activity);
						if (configuration != null) {
							EObject configObjectCheck = BWResourceUtil.getDefaultEMFConfigObject(configuration);
							ActivityExtension activityExtension = (ActivityExtension) activity;
							// if not instance of RequestResponse, continue check next activity
							if (!(configObjectCheck instanceof RequestResponseImpl)) {
								continue;
							}
							// update serviceName
							updateServiceName(process, activity, configObjectCheck, activityExtension);
							
							// The result is used without a null check, so the validator must
							// return a list, possibly empty.
							List<InvalidTypeItem> validationItems = tuxServiceValidator.validateInvalidTypes(configObjectCheck, project.getName(), process.getName(), activityExtension.getName());
							if (validationItems.size() > 0) {
								invalidTypeItems.addAll(validationItems);
							}
							
							if (isMismatchValidationEnabled) {
								List<MismatchTypeItem> mismatchValidationItems = tuxServiceValidator.validateMismatchTypes((RequestResponse)configObjectCheck, project.getName(), process.getName(), activityExtension.getName());
								if (!mismatchValidationItems.isEmpty()) {
									mismatchTypeItems.addAll(mismatchValidationItems);
								}
							}
						}
					}
				}
			}

			
			// Includes milliseconds, and the same stamp names both report files of this project.
			String timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss-SSS"));
			// Uses the projectName field, which updateServiceName fills from the activity URI, and
			// not project.getName(); the file is created only if there is at least one item.
			IFile file = project.getFile("FIELD_ID_VALIDATION_"+projectName+"_"+timestamp+".txt");
			if(invalidTypeItems.size() > 0) {
				for(InvalidTypeItem item : invalidTypeItems) {
					String line = String.format("Project: %s, Process: %s, Activity: %s, Field Name: %s, Field ID: %s%n", item.getProjectName(), item.getProcessName(), item.getActivityName(), item.getFieldName(), item.getFieldId());
					// getBytes() uses the platform default charset.
					ByteArrayInputStream inputStream = new ByteArrayInputStream(line.getBytes());
					// The first item creates the file and each later item appends to it, so every
					// line is its own workspace write.
					if (file.exists()) {
		                // Append to the existing file
		                file.appendContents(inputStream, true, true, null);
		            } else {
		                // Create the file
		                file.create(inputStream, true, null);
		            }
				}
			}

			
			
			IFile mismatchTypeFile = project.getFile("Mismatch_Types_"+projectName+"_"+timestamp+".txt");
			// The header is joined to the first data row, so the CSV gets exactly one header line
			// per project run. Values are not quoted, so a comma inside a value shifts the
			// columns.
			boolean addHeader = true;
			if(mismatchTypeItems.size() > 0) {
				for(MismatchTypeItem item : mismatchTypeItems) {
					String line="";
					if (addHeader) {
						addHeader = false;
						String headerLine = "Project,Process,Activity,Service Name,Field Name,XSD Data Type,XSD Field ID,Jolt Repository Type,Jolt Repository Field ID\n";
						String valueLine = String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s%n", 
					               item.getProjectName(), item.getProcessName(), item.getActivityName(), item.getServiceName(), 
					               item.getFieldName(), item.getXsdType(), item.getXsdFieldID(), item.getJoltType(), item.getJoltFieldID());
						line = headerLine + valueLine;
					} else {
						line = String.format("%s,%s,%s,%s,%s,%s,%s,%s,%s%n", 
					               item.getProjectName(), item.getProcessName(), item.getActivityName(), item.getServiceName(), 
					               item.getFieldName(), item.getXsdType(), item.getXsdFieldID(), item.getJoltType(), item.getJoltFieldID());
					}

					ByteArrayInputStream inputStream = new ByteArrayInputStream(line.getBytes());
					if (mismatchTypeFile.exists()) {
		                // Append to the existing file
						mismatchTypeFile.appendContents(inputStream, true, true, null);
		            } else {
		                // Create the file
		            	mismatchTypeFile.create(inputStream, true, null);
		            }
				}
			}
		}

		return compositeChange;
	}


	/**
	 * Reads the ServiceName element under each top-level element of this activity's input mapping
	 * and turns its formula into a service name. A formula starting with "bw:getModuleProperty"
	 * uses that module property's value, and one starting with "$" uses the matching process
	 * property. If that leaves the name empty and the formula has a slash, the formula is resolved
	 * as a path into another activity's input. Any other formula is used as it stands. A non-empty
	 * name is written into the configuration and logged; if none is found,
	 * updateServiceNameFromBinding is tried instead.
	 */
	private void updateServiceName(org.eclipse.bpel.model.Process process, Activity activity, EObject configObjectCheck, ActivityExtension activityExtension) {
		
		Object TuxServiceNameIds = null;

		URI uri = EcoreUtil.getURI(activity);

		// A platform resource URI has the segments [resource, project, ...], so segment(1) is the
		// project name.
		if(uri.isPlatformResource() && uri.segmentCount() > 0){
			String projectName = uri.segment(1);
			IProject projectURI = ResourcesPlugin.getWorkspace().getRoot().getProject(projectName);
			String timestamp = LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd_HH-mm-ss-SSS"));
            IFile logFile = projectURI.getFile("UpdateServiceName_"+projectName+"_"+timestamp+".txt");
            IPath logFilePath = logFile.getLocation();
            if (logFilePath != null) {
            	// A new timestamped name is computed on every call, but the log file switches only
            	// on the first call or when the project changes, so one project's entries all go
            	// to its first file.
            	if (!projectName.equals(this.projectName) || this.projectName.equals("")) {
            		this.logFile = logFilePath.toFile();
            		this.projectName = projectName;
            	}
            	// Opened before the try, while the finally closes the writers; if the location is
            	// null, no writers are opened on this call.
            	openWriters(new File(this.logFile.toString()));
            }
		}
		
		try {
		String valueOrFormula = "";
		if (activityExtension.getInputDataBinding() != null) {					
			// parse the inpuetDataBinding string into StylesheetBinding
			StylesheetBinding styleSheetBinding = XsltHelper.parseStylesheet(activityExtension.getInputDataBinding().getText(), false);
			if (styleSheetBinding.hasChildren()) {
				for (Object sheetBinding : styleSheetBinding.getChildArrayCopy()) {
					// skip paramBinding 
					if(sheetBinding instanceof ParamBinding) {
						continue;
					}

					// only consider TemplateBinding
					if(sheetBinding instanceof TemplateBinding) {
						for (Object tempBinding : ((TemplateBinding) sheetBinding).getChildArrayCopy()) {
							if (tempBinding instanceof ElementBinding) {
								ElementBinding elementBinding = (ElementBinding) tempBinding;
								if (elementBinding.hasChildren()) {
									for (Object bindings : elementBinding.getChildArray()) {
										if (bindings instanceof ElementBinding) {
											ElementBinding elements = (ElementBinding) bindings;
											if (elements.getName().getLocalName().equals("ServiceName")) {
												// Takes the formula of the element's first child as
												// the raw value, such as a quoted literal, "$..." or
												// a module property call.
												valueOrFormula = ((Binding) bindings).getChild(0).getFormula();
												// The process file serves two purposes: its project
												// is searched for module properties, and its working
												// copy is saved after the edit.
												IFile file = WorkspaceSynchronizer.getFile(process.eResource());
												IProject prec = file.getProject();
												if (valueOrFormula.startsWith("bw:getModuleProperty")) {
													String moduleName = RefactorUtils.fetchModulePropertyName(valueOrFormula);
													if (moduleName != null && !moduleName.isEmpty()) {
														ModuleProperty mdp = ModelHelper.INSTANCE.getModuleProperty(prec, moduleName);
														if(mdp != null) {
														    serviceName = mdp.getValue();
														}
													}
												} else if (valueOrFormula.startsWith("$")) {
									                String processProName = RefactorUtils.fetchProcessPropertyName(valueOrFormula);
									                if (processProName != null && !processProName.isEmpty()) {
									                	// Scans the process properties for the name pulled
									                	// from the formula and stops at the first one whose
									                	// value is non-null.
									                	List<Variable > processProList = BWProcessHelper.INSTANCE.getProcessProperties(process);
									                	for (Variable pro : processProList) {
									                		if(pro.getName().equals(processProName)) {
									                			Object value = BWProcessHelper.INSTANCE.getProcessPropertyValue(prec, pro);
									                			if (value != null) {
									                				serviceName = value.toString();
									                				break;
									                			}
																
															}		
														}
									                }
												
									                // Runs only when no process property gave a value.
									                // For example, "$Mapper/Header/ServiceName" gives
									                // root "Mapper" and path "Header/ServiceName". The
									                // first pass follows that exact path in Mapper's
									                // input; the second pass searches Mapper's input for
									                // any ServiceName element.
									                if(serviceName != null && serviceName.isEmpty() && valueOrFormula.contains("/")){
									                	
									                	parseFormulaPath(valueOrFormula);
									                	boolean elementPathByLocation = true;
									                	
									                	
									                	if (!rootElementName.isEmpty()) {
									                		findActivityByName(process, elementPathByLocation);
									                	}
									                	
									                	if(serviceName != null && serviceName.isEmpty()) {
									                		
									                		elementPathByLocation = false;
									                		
									                		if (!rootElementName.isEmpty()) {
									                			findActivityByName(process, elementPathByLocation);
									                		}
									                	}						
									                }
								            	} else {
								            		if (serviceName.isEmpty()) {
								            			serviceName = valueOrFormula;
								            		}
								            	}

				                                // Strips one character from each end when the value
				                                // starts with a quote, so "'SVC1'" becomes SVC1; the
				                                // closing character is assumed to be the matching
				                                // quote.
				                                if (serviceName.startsWith("\"") || serviceName.startsWith("'")) {
    												serviceName = serviceName.substring(1, serviceName.length() - 1);
    											}

												// Final copies so that the anonymous command can
												// capture them.
												final Object value = serviceName;
												final Activity activitycopy = activity;
	            								final RequestResponse requestResponse = (RequestResponse)configObjectCheck;
	            					            final IFile iFile = file;
	            								
	            								// RecordingCommand runs doExecute in a write
	            								// transaction of this domain; any exception inside
	            								// is printed and does not reach this method.
	            								TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(requestResponse);
	            								RecordingCommand cc = new RecordingCommand(editingDomain) {
	            									protected void doExecute() {
	            										try {
	            											requestResponse.setServiceName((String) value);
	            											ModelHelper.INSTANCE.updateActivityReport(activitycopy);
	            											WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(iFile);
	            											
	            											// The save runs inside the same transaction, right
	            											// after the configuration is changed.
	            											saveWorkingCopy(workingCopy);
	            											
	            										}catch (Exception e) {
	            											e.printStackTrace();
	            										}
	            									}
	            								};
	            								
	            								// The command is built every time but executed only
	            								// when a name was resolved.
	            								if (serviceName != null && !serviceName.isEmpty()) {
	            									editingDomain.getCommandStack().execute(cc);
	            								}
												
											}
					                        // Writes one log entry for each ServiceName element
					                        // that left a non-empty name.
					                        if (printWriter != null && serviceName != null && serviceName.length() > 0) {
						                        printWriter.println("=========================================================================");
						                        printWriter.println("Project Name ==> "+ projectName+"\t"+"Process Name ==> "+ processName+"\t"+"Activity Name ==> "+ activity.getName()+"\t"+ "Service Name ==> "+ serviceName);
						                        printWriter.println("=========================================================================");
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
		// A found name is cleared so the next activity starts empty; when nothing was found, the
		// fallback search runs with serviceName still empty.
		if(serviceName != null && serviceName.trim().length() > 0) {
			serviceName = "";
		} else {
			updateServiceNameFromBinding(process, activity, configObjectCheck, activityExtension);
		}
		} finally {
			closeWriters();
		}
	}
	
	
	
	/**
	 * update service name from binding
	 * @param process
	 * @param activity
	 * @param configObjectCheck
	 * @param activityExtension
	 */
	private void updateServiceNameFromBinding(org.eclipse.bpel.model.Process process, Activity activity, EObject configObjectCheck, ActivityExtension activityExtension) {

		if (activityExtension.getInputDataBinding() != null && serviceName.trim().length()==0) {					
			// parse the inpuetDataBinding string into StylesheetBinding
			StylesheetBinding styleSheetBinding = XsltHelper.parseStylesheet(activityExtension.getInputDataBinding().getText(), false);
			if (styleSheetBinding.hasChildren()) {
				for (Object sheetBinding : styleSheetBinding.getChildArrayCopy()) {
					// skip paramBinding 
					if(sheetBinding instanceof ParamBinding) {
						continue;
					}

					// only consider TemplateBinding
					if(sheetBinding instanceof TemplateBinding) {
						ArrayList<Binding> children = ((TemplateBinding) sheetBinding).getChildArrayCopy();
						if(children.size() == 1) {
							for (Object tempBinding : children) {
								Binding b = (Binding)tempBinding;
								String formula2 = b.getFormula();

								// parseFormulaPath sets rootElementName and elementPath, but only
								// rootElementName matters here, because searchServiceName ignores
								// the path.
								if(serviceName != null && serviceName.isEmpty() && formula2 != null && formula2.startsWith("$")){
									boolean elementPathByLocation = false;
									parseFormulaPath(formula2);
									if (!rootElementName.isEmpty()) {
										findActivityByName(process, elementPathByLocation);				
										if(!serviceName.isEmpty()) {
											if (serviceName.startsWith("\"") || serviceName.startsWith("'")) {
												serviceName = serviceName.substring(1, serviceName.length() - 1);
											}

											final Object value = serviceName;
											final Activity activitycopy = activity;
											final RequestResponse requestResponse = (RequestResponse)configObjectCheck;
											IFile iFile = WorkspaceSynchronizer.getFile(process.eResource());
											final IFile ifile = iFile;
											
											
											
											TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(requestResponse);
											RecordingCommand cc = new RecordingCommand(editingDomain) {
												protected void doExecute() {
													try {
														requestResponse.setServiceName((String) value);
														ModelHelper.INSTANCE.updateActivityReport(activitycopy);
														WorkingCopy workingCopy = WorkingCopyUtil.getWorkingCopy(ifile);
														
														saveWorkingCopy(workingCopy);
													}catch (Exception e) {
														e.printStackTrace();
													}
												}
											};
											// Executed without a second check, because serviceName
											// was tested non-empty above.
											editingDomain.getCommandStack().execute(cc);
											
				                            if (printWriter != null && serviceName != null && serviceName.length() > 0) {
												printWriter.println("=========================================================================");
												printWriter.println("Project Name ==> "+ projectName+"\t"+"Process Name ==> "+ processName+"\t"+"Activity Name ==> "+ activity.getName()+"\t"+ "Service Name ==> "+ serviceName);
												printWriter.println("=========================================================================");
												// serviceName is reset here only when a log line was
												// written.
												serviceName= "";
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
	
	
	/**
	 * Append mode lets repeated calls for the same project add to one file. If opening fails, the
	 * exception is printed and the fields keep their previous values.
	 */
	private void openWriters(File logFile) {
		try {
			fileWriter = new FileWriter(logFile, true);
			bufferedWriter = new BufferedWriter(fileWriter);
			printWriter = new PrintWriter(bufferedWriter);
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Closing printWriter already closes the writers beneath it, and closing an already closed
	 * BufferedWriter or FileWriter does nothing. If the writers were never opened, the
	 * NullPointerException is caught and printed.
	 */
	private void closeWriters() {
		try {
			printWriter.close();
			bufferedWriter.close();
			fileWriter.close();
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e) {
			e.printStackTrace();
		}
		
	}
	
	/**
	 * Checks each activity named rootElementName that has a configuration. Path mode calls
	 * readServiceNameByPath and search mode calls searchServiceName. Returns true at the first
	 * activity that leaves serviceName non-empty; callers ignore the result and test serviceName
	 * instead.
	 */
	private boolean findActivityByName(org.eclipse.bpel.model.Process process, boolean elementPathByLocation) {
		
    	List<Activity> activityList = BWProcessHelper.INSTANCE.getProcessActivities(process);
    	for(Activity a : activityList) {
    		if(a.getName().equals(rootElementName)) {
    			if (a instanceof ActivityExtension && elementPathByLocation) {
					// check if activity has Configuration
					Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(a);
					if (config != null) {
						readServiceNameByPath((ActivityExtension) a);
						if(!serviceName.isEmpty()) {
							return true;
						}
					}
				} else if(a instanceof ActivityExtension && !elementPathByLocation) {
					// check if activity has Configuration
					Configuration config = BWProcessHelper.INSTANCE.getActivityConfiguration(a);
					if (config != null) {
						searchServiceName((ActivityExtension) a);
						if(!serviceName.isEmpty()) {
							return true;
						}  
					}
				}
    		}
    	}
    
    	return false;
    }
	

	/**
	 * Runs searchBinding on each child of each template and stops at the first one that yields a
	 * non-empty serviceName.
	 */
	private void searchServiceName(ActivityExtension activityExtension) {
		if (activityExtension.getInputDataBinding() != null) {					
			// parse the inpuetDataBinding string into StylesheetBinding
			StylesheetBinding styleSheetBinding = XsltHelper.parseStylesheet(activityExtension.getInputDataBinding().getText(), false);
			if (styleSheetBinding.hasChildren()) {
				for (Object sheetBinding : styleSheetBinding.getChildArrayCopy()) {
					// skip paramBinding 
					if(sheetBinding instanceof ParamBinding) {
						continue;
					}

					// only consider TemplateBinding
					if(sheetBinding instanceof TemplateBinding) {
						for (Object binding : ((TemplateBinding) sheetBinding).getChildArrayCopy()) {
							searchBinding((Binding)binding);
							if(!serviceName.isEmpty()) {
								break;
							}
						}
					}
					if(!serviceName.isEmpty()) {
						break;
					}
				}
			}
		}
	}

	/**
	 * Depth-first search below one element for a child element named ServiceName; the element
	 * passed in is not itself matched by name. It goes into nested elements, into the first child
	 * of if, for-each and for-each-group bindings, and into the first child of each choose branch.
	 */
	private void searchBinding(Binding tempBinding) {

        if (tempBinding == null || !(tempBinding instanceof ElementBinding)) {
            return;
        }
        
        ElementBinding elementBinding = (ElementBinding) tempBinding;

        if (elementBinding.hasChildren()) {
            for (Object childBinding : elementBinding.getChildArray()) {
            	if (childBinding instanceof ElementBinding) {
            		ElementBinding elements = (ElementBinding) childBinding;
            		if (elements.getName().getLocalName().equals("ServiceName")) {
            			// The first child's formula becomes the result, and the non-empty check
            			// right after stops all further searching.
            			serviceName = ((Binding) childBinding).getChild(0).getFormula();
            		}

                    if (!serviceName.isEmpty()) {
                        return;
                    }
                    
                    // Recursively call searchBinding to process nested elements
                    for (Object binding : elements.getChildArray()) {
                    	if (binding instanceof ElementBinding) {
                            searchBinding((Binding)binding);
                    	} else if (binding instanceof IfBinding || binding instanceof ForEachBinding ||  binding instanceof ForEachGroupBinding) {
                    		
                    		Binding b = (Binding)binding;
                    		
                    		if (b.hasChildren()) {

                    			// Only the first child of the conditional or loop is searched;
                    			// later siblings inside it are not.
                    			Binding child1 = b.getChild(0);
                    			if (child1 instanceof ElementBinding) {
                    				searchBinding(child1);
                    			}
                    		}
                    	} else if (binding instanceof ChooseBinding) {
                    		for (Object pb : ((Binding)binding).getChildArray()) {
                    			Binding pbb = (Binding)pb;
                    			if(pbb.hasChildren()) {
                    				Binding child1 = pbb.getChild(0);
                    				if (child1 instanceof ElementBinding) {
                    					searchBinding(child1);
                    				}
                    			}
                    			if(!serviceName.isEmpty()) {
                    				break;
                    			}
                    		}
                    	}

                        if (!serviceName.isEmpty()) {
                            return;
                        }
                    }
            	} 
            }
        }
	}

	/**
	 * A single-segment path matches an element of that local name directly under each top-level
	 * element. A longer path is followed level by level with searchElementPath, starting from each
	 * top-level element in turn.
	 */
	private void readServiceNameByPath(ActivityExtension activityExtension) {
		// For example, "Header/ServiceName" splits into ["Header", "ServiceName"], which is two
		// segments, so the else branch is taken.
		String[] paths = elementPath.split("/");
		boolean idx = (elementPath.contains("["))? true : false;
		
		if ( paths.length == 1) {
			if (activityExtension.getInputDataBinding() != null) {					
				// parse the inpuetDataBinding string into StylesheetBinding
				StylesheetBinding styleSheetBinding = XsltHelper.parseStylesheet(activityExtension.getInputDataBinding().getText(), false);
				if (styleSheetBinding.hasChildren()) {
					for (Object sheetBinding : styleSheetBinding.getChildArrayCopy()) {
						// skip paramBinding 
						if(sheetBinding instanceof ParamBinding) {
							continue;
						}

						// only consider TemplateBinding
						if(sheetBinding instanceof TemplateBinding) {
							for (Object tempBinding : ((TemplateBinding) sheetBinding).getChildArrayCopy()) {
								if (tempBinding instanceof ElementBinding) {
									ElementBinding elementBinding = (ElementBinding) tempBinding;
									if (elementBinding.hasChildren()) {
										for (Object bindings : elementBinding.getChildArray()) {
											if (bindings instanceof ElementBinding) {
												ElementBinding elements = (ElementBinding) bindings;
												if (elements.getName().getLocalName().equals(elementPath)) {
													serviceName = ((Binding) bindings).getChild(0).getFormula();
												}
												if (!serviceName.isEmpty()) {
				                                   break;
												}
											}
				                        }
									}
								}
								if (!serviceName.isEmpty()) {
									break;
		                       }
							}
						}
						if (!serviceName.isEmpty()) {
	                        break;
	                    }
					}
				}
			}
		} else {
			if (activityExtension.getInputDataBinding() != null) {					
				// parse the inpuetDataBinding string into StylesheetBinding
				StylesheetBinding styleSheetBinding = XsltHelper.parseStylesheet(activityExtension.getInputDataBinding().getText(), false);
				if (styleSheetBinding.hasChildren()) {
					for (Object sheetBinding : styleSheetBinding.getChildArrayCopy()) {
						// skip paramBinding 
						if(sheetBinding instanceof ParamBinding) {
							continue;
						}

						// only consider TemplateBinding
						if(sheetBinding instanceof TemplateBinding) {
							for (Object binding : ((TemplateBinding) sheetBinding).getChildArrayCopy()) {
								if (binding instanceof ElementBinding) {
									ElementBinding elementBinding = (ElementBinding) binding;
									// create a copy of the element path array.
									List<String> arr = new ArrayList<String>(Arrays.asList(paths));
									searchElementPath(elementBinding,arr, idx);
								}
								if (!serviceName.isEmpty()) {
									break;
								}
							}
						}
						if (!serviceName.isEmpty()) {
	                        break;
	                    } 
					}
				}
			}
		}
	}

	/**
	 * Matches arr.get(0) against the local names of this element's child elements and goes down
	 * one level per segment. At the last segment it takes the matching child's first-child
	 * formula.
	 */
	private void searchElementPath(ElementBinding bBinding, List<String> arr, boolean idx) {
		if (arr.isEmpty()) {
            // no more path segments. Return empty serviceName
            return;
        }
        
        int position = 0;
        boolean ifPosition = false;
        boolean hasNamespace = false;
        String level = arr.get(0);
        if (level.contains("[")) {
            // A segment with "[" but no "]", or with a non-numeric index, throws here, and the
            // exception is not caught in this class.
            position = Integer.valueOf(level.substring(level.indexOf("[") + 1, level.indexOf("]")));
            ifPosition = true;
            level = level.substring(0, level.indexOf("["));
        } 
        
        // With a prefix such as "tns:Header", only "Header" is compared, and the first match is
        // descended into even if a position index has not counted down to 0.
        if (level.contains(":")) {
            level = level.substring(level.indexOf(":") + 1);
            hasNamespace = true;
        }
        
        if (bBinding.hasChildren()) {
            for (Object binding : bBinding.getChildArray()) {
            	if (binding instanceof ElementBinding) {
            		// position counts down only on element children whose name matches. With [2],
            		// it reaches 0 at the second same-named child, which is then descended into.
            		if (ifPosition && position > 0 && ((ElementBinding) binding).getName().getLocalName().equals(level)) {
            			position--;
            		}
            		
            		ElementBinding ddBinding = (ElementBinding) binding;
                   	// At the last segment the position index is ignored, and the loop goes on, so
                   	// the last same-named child overwrites any earlier match.
                   	if (ddBinding.getName().getLocalName().equals(level) && arr.size() ==1) {
                   		serviceName = ddBinding.getChild(0).getFormula();
                	} else if (ddBinding.getName().getLocalName().equals(level) && position == 0) {
                        arr.remove(0);
                        searchElementPath(ddBinding, arr, idx);
                        return;
                    } else if (ddBinding.getName().getLocalName().equals(level) && hasNamespace) {
                    	arr.remove(0);
                        searchElementPath(ddBinding, arr, idx);
                        return;
                    }
            	} 
        	}
        } else {
            // An element with no children leaves serviceName unchanged.
            return;
        }
	}

	/**
	 * Expects a one-character prefix such as "$". "$Mapper/Header/ServiceName" gives root "Mapper"
	 * and path "Header/ServiceName"; "$Mapper" gives root "Mapper" and an empty path.
	 */
	private void parseFormulaPath (String formula) {
		if(formula.contains("/")) {
			rootElementName = formula.substring(1,formula.indexOf("/"));
			elementPath = formula.substring(formula.indexOf("/") + 1);
		} else {
			rootElementName = formula.substring(1);
			elementPath = "";
		}
	}
	
	
	/**
	 * Get the list of IProjects for which we have to check if any tuxedo service name is uses in the process
	 * 
	 * @param theSelection
	 * @return
	 */
	private List<IProject> getProjects(IStructuredSelection theSelection) {

		// Projects without the BW nature come first, with duplicates removed; projects with the
		// nature are appended after them without that check. Selected items that are not projects
		// are ignored.
		List<IProject> proectsToCheck = new ArrayList<IProject>();

		List<IProject> laterProjects = new ArrayList<IProject>();

		if (theSelection == null || theSelection.isEmpty()) {
			return proectsToCheck;
		}
		for (Object obj : theSelection) {
			if (obj instanceof IProject) {
				IProject project = (IProject) obj;
				try {
					// If the nature check throws, the exception is printed and the project is
					// treated as one without the nature.
					if (project.hasNature("com.tibco.bw.design.bwNature")) {
						laterProjects.add(project);
						continue;
					}
				} catch (CoreException e) {
					e.printStackTrace();
				}
				if(!proectsToCheck.contains(project)){
					proectsToCheck.add(project);
				}
			} 
		}
		
		if (!laterProjects.isEmpty()) {
			proectsToCheck.addAll(laterProjects);
		}

		return proectsToCheck;
	}

	
	/**
	 * Called from inside the recording commands, so it runs within their transaction; an
	 * IOException from the save is printed and not rethrown.
	 */
	public void saveWorkingCopy(WorkingCopy workingCopy){
		try {
				workingCopy.save();
		} catch (IOException e) {
				e.printStackTrace();
		}
		
		
		
	}
}
