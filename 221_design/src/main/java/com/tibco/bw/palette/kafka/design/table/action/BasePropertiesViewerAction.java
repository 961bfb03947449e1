/*
 * Supplies add, delete, move-up and move-down actions for a table that edits the
 * additional-properties list of a Receiver, Send or GetMessages model object. Each action reads
 * the table viewer's current selection and changes the list inside a RecordingCommand run on the
 * editing domain's command stack, so every change is a single undoable step. The model object is
 * shared state that an action reads when it runs, not when it is built, so setModelObject
 * retargets actions already handed out. For any other model type the add path creates nothing and
 * returns null.
 */
package com.tibco.bw.palette.kafka.design.table.action;

import com.tibco.bw.design.field.TableField;
import com.tibco.bw.design.propertysection.BWBindingManager;
import com.tibco.bw.palette.kafka.model.kafka.GetMessages;
import com.tibco.bw.palette.kafka.model.kafka.KafkaFactory;
import com.tibco.bw.palette.kafka.model.kafka.KafkaPackage;
import com.tibco.bw.palette.kafka.model.kafka.KeyValueProperty;
import com.tibco.bw.palette.kafka.model.kafka.Receiver;
import com.tibco.bw.palette.kafka.model.kafka.Send;
import com.tibco.xpd.resources.ui.components.ViewerAction;
import com.tibco.xpd.ui.properties.PropertiesPlugin;

import java.util.Iterator;
import java.util.ListIterator;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.viewers.IStructuredSelection;

public class BasePropertiesViewerAction {
	private TableField properties;
	private TransactionalEditingDomain editingDomain;
	/**
	 * Read by every action at run time; its runtime type decides which of the three
	 * additional-properties lists is edited.
	 */
	private EObject modelObject;
	private BWBindingManager bindingManager;
	String newPropertyName = null;

	public BasePropertiesViewerAction(TableField properties, TransactionalEditingDomain editingDomain,
			EObject modelObject, BWBindingManager bindingManager) {
		this.editingDomain = editingDomain;
		this.properties = properties;
		this.modelObject = modelObject;
		this.bindingManager = bindingManager;
	}

	/**
	 * Icon-only action (empty label) that appends a placeholder entry via onAddVariable and then
	 * rebinds the table to the same list feature.
	 */
	public ViewerAction getAddAction() {
		ViewerAction addAction = new ViewerAction(properties.getViewer(), "",
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/add.gif")) {
			@Override
			public void run() {
				KeyValueProperty variable = onAddVariable();
				// A null result means the model object is none of the three supported types, and
				// the action then does nothing further.
				if (variable != null) {
					if (modelObject instanceof Receiver) {
						Receiver config = (Receiver) modelObject;
						// Each type has its own feature literal, which is why the bind call is
						// repeated per branch; a null list skips both the rebind and the selection
						// reset.
						if (config.getAdditonalProperties() != null) {
							bindingManager.bindListViewerControl(properties, (Receiver) modelObject,
									KafkaPackage.Literals.RECEIVER__ADDITONAL_PROPERTIES);
							properties.getViewer().setSelection(null);
						}
					}

					else if (modelObject instanceof Send) {
						Send config = (Send) modelObject;
						if (config.getAdditonalProperties() != null) {
							bindingManager.bindListViewerControl(properties, (Send) modelObject,
									KafkaPackage.Literals.SEND__ADDITONAL_PROPERTIES);
							properties.getViewer().setSelection(null);
						}
					}

					else if (modelObject instanceof GetMessages) {
						GetMessages config = (GetMessages) modelObject;
						if (config.getAdditonalProperties() != null) {
							bindingManager.bindListViewerControl(properties, (GetMessages) modelObject,
									KafkaPackage.Literals.GET_MESSAGES__ADDITONAL_PROPERTIES);
							properties.getViewer().setSelection(null);
						}
					}
				}
			}
		};
		return addAction;
	}

	/**
	 * Appends one new KeyValueProperty to the end of the model's additional-properties list and
	 * returns it, or returns null for an unsupported model type.
	 */
	public KeyValueProperty onAddVariable() {
		if (modelObject instanceof Receiver) {
			// A one-element array carries the created entry out of the anonymous command, since a
			// captured local must be effectively final and cannot be assigned inside doExecute.
			final KeyValueProperty[] result = new KeyValueProperty[1];
			final Receiver config = (Receiver) modelObject;
			RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					KeyValueProperty propConfig = KafkaFactory.eINSTANCE.createKeyValueProperty();
					// New entries start with fixed placeholder key and value text for the user to
					// overwrite in the table.
					propConfig.setKey("<kafka.connection.property.name>");
					propConfig.setValue("nrml_");
					config.getAdditonalProperties().add(propConfig);
					result[0] = propConfig;
				}
			};
			// The list is changed only through the command stack, which opens the write
			// transaction the transactional domain requires and records the change for undo;
			// result[0] is read after execute returns.
			editingDomain.getCommandStack().execute(recordingCommand);
			return result[0];
		}

		else if (modelObject instanceof Send) {
			final KeyValueProperty[] result = new KeyValueProperty[1];
			final Send config = (Send) modelObject;
			RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					KeyValueProperty propConfig = KafkaFactory.eINSTANCE.createKeyValueProperty();
					propConfig.setKey("<kafka.connection.property.name>");
					propConfig.setValue("nrml_");
					config.getAdditonalProperties().add(propConfig);
					result[0] = propConfig;
				}
			};
			editingDomain.getCommandStack().execute(recordingCommand);
			return result[0];
		}

		else if (modelObject instanceof GetMessages) {
			final KeyValueProperty[] result = new KeyValueProperty[1];
			final GetMessages config = (GetMessages) modelObject;
			RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
				@Override
				protected void doExecute() {
					KeyValueProperty propConfig = KafkaFactory.eINSTANCE.createKeyValueProperty();
					propConfig.setKey("<kafka.connection.property.name>");
					propConfig.setValue("nrml_");
					config.getAdditonalProperties().add(propConfig);
					result[0] = propConfig;
				}
			};
			editingDomain.getCommandStack().execute(recordingCommand);
			return result[0];
		}
		return null;

	}

	public ViewerAction getDeleteAction() {
		ViewerAction delAction = new ViewerAction(properties.getViewer(), "",
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/delete.gif")) {
			@Override
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) properties.getViewer().getSelection();

				// An empty selection leaves before any command is built, so no empty step lands on
				// the undo stack.
				if (selection.isEmpty()) {
					return;
				}

				RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {

						// Every selected element is removed from the list in one command, so a
						// single undo restores the whole deletion.
						Iterator<EObject> itor = selection.iterator();
						while (itor.hasNext()) {
							if (modelObject instanceof Send) {
								((Send) modelObject).getAdditonalProperties().remove(itor.next());
							} else if (modelObject instanceof Receiver) {
								((Receiver) modelObject).getAdditonalProperties().remove(itor.next());
							} else if (modelObject instanceof GetMessages) {
								((GetMessages) modelObject).getAdditonalProperties().remove(itor.next());
							}
						}
					}
				};
				editingDomain.getCommandStack().execute(recordingCommand);
			}
		};
		return delAction;
	}

	/**
	 * Action that moves each selected entry one place toward the start of the list, with a fixed
	 * tooltip.
	 */
	public ViewerAction getUpAction() {
		ViewerAction upAction = new ViewerAction(properties.getViewer(), "Move Parameter Up",
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/up.gif")) {

			@Override
			public String getToolTipText() {
				return "Move Parameter Up";
			}

			@Override
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) properties.getViewer().getSelection();
				if (selection.isEmpty()) {
					return;
				}

				RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						// Items are taken in selection order. Example: list [a, b, c] with
						// selection b then c gives [b, a, c] after b, then [b, c, a] after c.
						Iterator<KeyValueProperty> itor = selection.iterator();
						while (itor.hasNext()) {
							KeyValueProperty param = itor.next();
							int index;
							if (modelObject instanceof Send) {
								index = ((Send) modelObject).getAdditonalProperties().indexOf(param);
								// An index of 0 means the entry is already first and -1 means it
								// is no longer in the list; both are skipped instead of calling
								// move with a negative index.
								if (index <= 0) {
									continue;
								}
								((Send) modelObject).getAdditonalProperties().move(index - 1, param);
							} else if (modelObject instanceof Receiver) {
								index = ((Receiver) modelObject).getAdditonalProperties().indexOf(param);
								if (index <= 0) {
									continue;
								}
								((Receiver) modelObject).getAdditonalProperties().move(index - 1, param);
							} else if (modelObject instanceof GetMessages) {
								index = ((GetMessages) modelObject).getAdditonalProperties().indexOf(param);
								if (index <= 0) {
									continue;
								}
								((GetMessages) modelObject).getAdditonalProperties().move(index - 1, param);
							}
						}
					}
				};
				editingDomain.getCommandStack().execute(recordingCommand);
			}
		};
		return upAction;
	}

	/**
	 * Mirror of the up action: moves each selected entry one place toward the end of the list.
	 */
	public ViewerAction getDownAction() {
		ViewerAction downAction = new ViewerAction(properties.getViewer(), "Move Parameter Down",
				PropertiesPlugin.getDefault().getImageRegistry().getDescriptor("images/down.gif")) {

			@Override
			public String getToolTipText() {
				return "Move Parameter Down";
			}

			@Override
			public void run() {
				final IStructuredSelection selection = (IStructuredSelection) properties.getViewer().getSelection();
				if (selection.isEmpty()) {
					return;
				}

				RecordingCommand recordingCommand = new RecordingCommand(editingDomain) {
					@Override
					protected void doExecute() {
						// Selected items are handled bottom-first, so adjacent selected items do not
						// swap back with each other.
						ListIterator<KeyValueProperty> itor = selection.toList().listIterator(selection.size());
						while (itor.hasPrevious()) {
							KeyValueProperty param = itor.previous();
							int index = 0;

							// the last element cannot move further down
							if (modelObject instanceof Send) {
								index = ((Send) modelObject).getAdditonalProperties().indexOf(param);
								// With size 3, index 2 fails the test and is skipped. Example: [a,
								// b, c] with selection a then b handles b first, giving [a, c, b],
								// then a, giving [c, a, b], so both shift down together.
								if (index < 0 || index >= ((Send) modelObject).getAdditonalProperties().size() - 1) {
									continue;
								}
								((Send) modelObject).getAdditonalProperties().move(index + 1, param);
							} else if (modelObject instanceof Receiver) {
								index = ((Receiver) modelObject).getAdditonalProperties().indexOf(param);
								if (index < 0 || index >= ((Receiver) modelObject).getAdditonalProperties().size() - 1) {
									continue;
								}
								((Receiver) modelObject).getAdditonalProperties().move(index + 1, param);
							} else if (modelObject instanceof GetMessages) {
								index = ((GetMessages) modelObject).getAdditonalProperties().indexOf(param);
								if (index < 0 || index >= ((GetMessages) modelObject).getAdditonalProperties().size() - 1) {
									continue;
								}
								((GetMessages) modelObject).getAdditonalProperties().move(index + 1, param);
							}
						}
					}
				};
				editingDomain.getCommandStack().execute(recordingCommand);
			}
		};
		return downAction;
	}

	/**
	 * Changes the target of all actions built by this instance, including ones already returned,
	 * because they read this field each time they run.
	 */
	public void setModelObject(EObject modelObject) {
		this.modelObject = modelObject;
	}

}
