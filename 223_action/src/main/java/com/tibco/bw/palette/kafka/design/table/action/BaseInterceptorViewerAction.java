/*
 * Supplies the add, delete, go-to, move-up and move-down buttons for a table that lists
 * interceptor class names held on a model object. All five actions share the table field, the
 * editing domain and the current model object, and each reads the table viewer's selection when it
 * runs. Adding opens a type picker limited to the model's Java project and stores the picked
 * type's name without its type parameters. Going to an entry looks up the selected name as a type
 * in that project and opens it in a Java editor.
 */
package com.tibco.bw.palette.kafka.design.table.action;

import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.palette.kafka.model.kafka.GetMessages;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;
import com.tibco.bw.palette.kafka.model.kafka.Send;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;
import com.tibco.zion.common.ZionCommon;

import java.util.Iterator;
import java.util.ListIterator;

import org.eclipse.core.resources.IProject;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jdt.core.IJavaElement;
import org.eclipse.jdt.core.IJavaProject;
import org.eclipse.jdt.core.IType;
import org.eclipse.jdt.core.JavaCore;
import org.eclipse.jdt.core.JavaModelException;
import org.eclipse.jdt.core.search.IJavaSearchScope;
import org.eclipse.jdt.core.search.SearchEngine;
import org.eclipse.jdt.internal.ui.dialogs.FilteredTypesSelectionDialog;
import org.eclipse.jdt.internal.ui.wizards.SuperInterfaceSelectionDialog;
import org.eclipse.jdt.ui.JavaUI;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.IEditorPart;
import org.eclipse.ui.PartInitException;

/**
 * Builds the toolbar actions for an interceptor table. Every change to the interceptor class list
 * of a Send, Receiver or Get Messages model runs as a RecordingCommand on the editing domain's
 * command stack, so it can be undone; any other model type is left unchanged.
 */
public class BaseInterceptorViewerAction {
	
	/**
	 * The viewer supplies both the selection and the action target, and its parent composite hosts
	 * the type picker's shell.
	 */
	TableField interceptor;
	
	TransactionalEditingDomain editingDomain;
	
	/**
	 * Read when an action runs, not when it is built, so setModelObject also retargets actions
	 * created earlier.
	 */
	EObject modelObject;
	
	/**
	 * Cuts from the last "<" to the end and deletes that text, e.g. "com.acme.Foo<K, V>" gives the
	 * cut "<K, V>" and returns "com.acme.Foo"; null or a name without "<" comes back unchanged.
	 */
	public String removeGenericDeclration(String className) {
		if (className != null && className.contains("<")) {
			String genericType = className.substring(className.lastIndexOf("<"));
			// replaceAll deletes every occurrence of the cut text, not only the trailing one.
			className = className.replaceAll(genericType, "");
		}
		return className;
	}

	/**
	 * Returns null for a null project instead of asking JavaCore for a handle.
	 */
	public IJavaProject getJavaProject(IProject project) {
		IJavaProject javaProject = null;
		if (project != null) {
			javaProject = JavaCore.create(project);
		}
		return javaProject;
	}
	@SuppressWarnings("restriction")
	public FilteredTypesSelectionDialog getClassSelectionDialog(Composite root, IJavaProject javaproject) {
				
		// The search scope holds only this one project, so the picker offers only types visible
		// from it.
		IJavaElement[] elements= new IJavaElement[] { javaproject };
		IJavaSearchScope scope= SearchEngine.createJavaSearchScope(elements);
		// The false argument makes the dialog single-select, which is why the add action reads
		// only getFirstResult.
		FilteredTypesSelectionDialog dialog = new FilteredTypesSelectionDialog(root.getShell(), false, null, scope, 0);
		dialog.setTitle("Interceptor Class");
		dialog.setMessage("Pick Interceptor Class");
		return dialog;
	}
	
	public void setModelObject(EObject modelObject) {
		this.modelObject = modelObject;
	}
	
	
	public BaseInterceptorViewerAction(TableField interceptor, TransactionalEditingDomain editingDomain,EObject modelObject) {
		this.editingDomain = editingDomain;
		this.interceptor = interceptor;
		this.modelObject = modelObject;
	}
	
	/**
	 * The dialog is opened from inside doExecute, so the user's choice is made while the recording
	 * command runs.
	 */
	public ViewerAction getAddAction() {
		return new ViewerAction(interceptor.getViewer(), "", PropertiesPlugin.getDefault()
				.getImageRegistry().getDescriptor("images/add.gif")) {
		
						
			public void run() {

					RecordingCommand recordingCommand = new RecordingCommand(
							editingDomain) {
						protected void doExecute() {

							IProject iproject = BWResourceUtil.getProject(modelObject); 
							IJavaProject javaProject = getJavaProject(iproject);

							FilteredTypesSelectionDialog dialog = getClassSelectionDialog(interceptor.getParent(),javaProject);
							String className = null;
							// On cancel className stays null and the command still executes, but
							// it records no change.
							if (dialog.open() == Window.OK) {
								// Results are the picked Java types, so the first is cast to IType
								// to get its name.
								IType itype = (IType) dialog.getFirstResult();
								className = SuperInterfaceSelectionDialog.getNameWithTypeParameters(itype);
								className = removeGenericDeclration(className);
							}
							if (className != null) {
								if(modelObject instanceof Send) {
									((Send)modelObject).getInterceptorsClasses().add(className);
								}
								else if(modelObject instanceof Receiver) {
									((Receiver)modelObject).getInterceptorsClasses().add(className);
								}
								else if(modelObject instanceof GetMessages) {
									((GetMessages)modelObject).getInterceptorsClasses().add(className);
								}
							}

						}
					};

					editingDomain.getCommandStack().execute(
							recordingCommand);
				}
		};
	}
	
	/**
	 * The selection is read before the command is built, and the command iterates over that stored
	 * selection.
	 */
	public ViewerAction getDeleteAction() {
		return new ViewerAction(interceptor.getViewer(), "", PropertiesPlugin.getDefault()
				.getImageRegistry().getDescriptor("images/delete.gif")) {
		
						
			public void run() {

				IStructuredSelection selection = (IStructuredSelection) interceptor.getViewer().getSelection();

				// An empty selection returns early, so no command is put on the stack.
				if (selection.isEmpty())
					return;

				RecordingCommand recordingCommand = new RecordingCommand(
						editingDomain) {
							protected void doExecute() {
								
								// The iterator advances once per selected element, whatever the model type.
								// remove drops the first entry equal to each selected element.
								for (Iterator<EObject> itor = selection.iterator(); itor.hasNext();) {
									Object item = itor.next();
									
									if(modelObject instanceof Send) {
										((Send)modelObject).getInterceptorsClasses().remove(item);
									}
									else if(modelObject instanceof Receiver) {
										((Receiver)modelObject).getInterceptorsClasses().remove(item);
									}
									else if(modelObject instanceof GetMessages) {
										((GetMessages)modelObject).getInterceptorsClasses().remove(item);
									}
								}
							}
						};

						editingDomain.getCommandStack().execute(
								recordingCommand);
					}
		};
	}
	public ViewerAction getGotoAction() {
		return new ViewerAction(interceptor.getViewer(), "", ImageDescriptor
				.createFromImage(ZionCommon
						.getImage("icons/goto_16x16.gif"))) {

			public void run() {	
				
				// Relies on the selection's string form being the selected names inside brackets,
				// e.g. "[com.acme.Foo]".
				String structuredSelect = interceptor.getViewer().getSelection().toString();
				if (structuredSelect == null)
					return;
				// strip the surrounding brackets from the selection's string form
				final String selection = structuredSelect.substring(1, structuredSelect.length() - 1);
				
				// Opening an editor changes no model data, yet it still runs as a command on the
				// same stack as the edits.
				RecordingCommand recordingCommand = new RecordingCommand(
						editingDomain) {
							protected void doExecute() {
								
							try {

								IProject iproject = BWResourceUtil.getProject(modelObject); 
								IJavaProject javaproject = getJavaProject(iproject);
								// For one selected row the stripped text is a fully qualified
								// name, and an unresolved name gives null, so nothing opens.
								IType iType = javaproject.findType(selection);
								if (iType != null) {
									IEditorPart editorPart = JavaUI.openInEditor(iType.getPrimaryElement());
									JavaUI.revealInEditor(editorPart,iType.getPrimaryElement());
								}

							} catch (PartInitException e1) {
								// Both failures are only printed, so the action ends quietly with
								// no editor opened.
								e1.printStackTrace();
							} catch (JavaModelException e2) {
								e2.printStackTrace();
							}
								
							}
						};

						editingDomain.getCommandStack().execute(
								recordingCommand);
					}			
		};
	}
	
	/**
	 * Each selected name moves one place toward the top, processed in selection order.
	 */
	public ViewerAction getUpAction() {
		return new ViewerAction(interceptor.getViewer(),
				"Move Parameter Up", PropertiesPlugin.getDefault()
						.getImageRegistry().getDescriptor("images/up.gif")) {

			public String getToolTipText() {
				return "Move Parameter Up";
			}

			public void run() {
				IStructuredSelection selection = (IStructuredSelection) interceptor.getViewer().getSelection();
				
				if(selection.isEmpty())
					return;

				RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {

					protected void doExecute() {

						// Example: with list [A, B, C] and B, C selected, B moves from index 1 to
						// 0 giving [B, A, C], then C moves from 2 to 1 giving [B, C, A].
						for (Iterator<String> itor = selection.iterator(); itor.hasNext();) {
							String param = itor.next();

							if(modelObject instanceof Send) {
								int index = ((Send)modelObject).getInterceptorsClasses().indexOf(param);
								
								// Index 0 (already first) and -1 (not in the list) both fail this
								// test, so such names are left in place.
								if (index > 0) {
									((Send)modelObject).getInterceptorsClasses().move(index - 1, param.toString());
							   }
							}							
							else if(modelObject instanceof Receiver) {
								int index = ((Receiver)modelObject).getInterceptorsClasses().indexOf(param);
								if (index > 0) {
									((Receiver)modelObject).getInterceptorsClasses().move(index - 1, param.toString());
							   }
						    }
							else if(modelObject instanceof GetMessages) {
								int index = ((GetMessages)modelObject).getInterceptorsClasses().indexOf(param);
								if (index > 0) {
									((GetMessages)modelObject).getInterceptorsClasses().move(index - 1, param.toString());
							   }
						    }
						}
					}
				};

				editingDomain.getCommandStack().execute(recordingCommand);
			}
		};
	}
	
	/**
	 * Each selected name moves one place toward the bottom, and the last entry never moves.
	 */
	public ViewerAction getDownAction() {
		return new ViewerAction(interceptor.getViewer(),
				"Move Parameter Down", PropertiesPlugin.getDefault()
						.getImageRegistry().getDescriptor("images/down.gif")) {

			public String getToolTipText() {
				return "Move Parameter Down";
			}

			public void run() {
				IStructuredSelection selection = (IStructuredSelection) interceptor.getViewer()
						.getSelection();
				
				if(selection.isEmpty())
					return;

				RecordingCommand recordingCommand = new RecordingCommand(
						editingDomain) {

					protected void doExecute() {

						// Walks the selection from its end backwards, so when it lists names in
						// table order a lower entry moves before the one above it.
						for (ListIterator<String> itor = selection.toList().listIterator(selection.size()); itor.hasPrevious();) {
							// Example: with [A, B, C] and A, B selected, B goes from 1 to 2 giving
							// [A, C, B], then A from 0 to 1 giving [C, A, B]; walking forward, B
							// would move back up and undo A's move.
							String o = itor.previous();
							
							if(modelObject instanceof Send) {
								int index = ((Send)modelObject).getInterceptorsClasses().indexOf(o);
								// The upper bound stops the last entry moving past the end, and -1
								// for a missing name is rejected.
								if (index >= 0 && index < ((Send)modelObject).getInterceptorsClasses().size() - 1) {
									((Send)modelObject).getInterceptorsClasses().move(index + 1, o.toString());
								}
							}							
							else if(modelObject instanceof Receiver) {
								int index = ((Receiver)modelObject).getInterceptorsClasses().indexOf(o);
								if (index >= 0 && index < ((Receiver)modelObject).getInterceptorsClasses().size() - 1) {
									((Receiver)modelObject).getInterceptorsClasses().move(index + 1, o.toString());
								}
							}
							else if(modelObject instanceof GetMessages) {
								int index = ((GetMessages)modelObject).getInterceptorsClasses().indexOf(o);
								if (index >= 0 && index < ((GetMessages)modelObject).getInterceptorsClasses().size() - 1) {
									((GetMessages)modelObject).getInterceptorsClasses().move(index + 1, o.toString());
								}
							}
						}
					}
				};

				editingDomain.getCommandStack().execute(recordingCommand);
			}
		};
	}

}
