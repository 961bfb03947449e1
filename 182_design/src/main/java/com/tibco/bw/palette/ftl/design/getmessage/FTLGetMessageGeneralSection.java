/*
 * Builds the General property tab of the FTL Get Message activity and keeps its controls in step
 * with the FTLGetMessage model. doCreateControl lays out a three-column grid of label, field and
 * browse button or filler, and wires the listeners; initBindings then binds the fields to model
 * features. The format combo is bound through strategies that call updateVisibility whenever a
 * value is set, so format-dependent rows follow the selected format. The browse buttons resolve
 * the activity's realm connection property into a shared resource configuration and open a dialog
 * whose result is written into a text field. The formatFound flag is shared between the
 * format-name listener and updateVisibility.
 */
package com.tibco.bw.palette.ftl.design.getmessage;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.BWResourceUtil;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.ftl.design.FTLDesignConstants;
import com.tibco.bw.palette.ftl.design.Messages;
import com.tibco.bw.palette.ftl.design.util.FTLActivityAlertDialog;
import com.tibco.bw.palette.ftl.design.util.FTLDesignUtil;
import com.tibco.bw.palette.ftl.model.ftl.FTLGetMessage;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.model.FTLConstants;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

public class FTLGetMessageGeneralSection extends AbstractBWTransactionalSection {

	/**
	 * Holds the name of a process property of realm server connection type, not the connection
	 * itself; browse actions look that property up by this name.
	 */
	private PropertyField realmConnectionField;

	private Text endpointText;
	private AttributeBindingField endpointField;
	private Button endpointBrowseButton;

	private AttributeBindingField contentMatcherField;

	private CustomComboViewer formatViewer;

	private Label formatNameLabel;
	private Text formatNameText;
	private AttributeBindingField formatNameField;
	private Button formatNameBrowseButton;

	private Label useOutputEditorLabel;
	private Label displayErrorLabel;

	/**
	 * Set by the format name listener when the typed name matches a format read from the realm;
	 * when true with a custom format, updateVisibility shows displayErrorLabel.
	 */
	private boolean formatFound = false;

	private Text durableNameText;
	private AttributeBindingField durableNameField;

	@Override
	protected void initBindings() {
		
		
		// The realm property uses the factory's property target-to-model strategy, and null is
		// passed for the other direction.
		getBindingManager().bind(realmConnectionField, 
				FtlPackage.Literals.FTL_GET_MESSAGE__FTL_REALM_SERVER_CONNECTION,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
		getBindingManager().bind(endpointField, getInput(), FtlPackage.Literals.FTL_GET_MESSAGE__ENDPOINT);
		getBindingManager().bind(contentMatcherField, getInput(), FtlPackage.Literals.FTL_GET_MESSAGE__CONTENT_MATCHER);
		getBindingManager().bind(durableNameField, getInput(), FtlPackage.Literals.FTL_GET_MESSAGE__DURABLE_NAME);
		
		// Both strategies refresh visibility before delegating to super.doSet, using the incoming
		// value rather than the current model state; the String cast relies on the combo input
		// being FORMATS strings.
		UpdateValueStrategy modelValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				updateVisibility((String) value);
				return super.doSet(observableValue, value);
			}
		};

		UpdateValueStrategy targetValueStrategy = new UpdateValueStrategy() {
			@Override
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				// This method is executed when object value get changed
				updateVisibility((String) value);
				return super.doSet(observableValue, value);
			}
		};
		
		// The format combo is bound with the target strategy first and the model strategy second,
		// so visibility updates whether the user or the model changes the format.
		getBindingManager().bindCustomViewer(formatViewer, getInput(), FtlPackage.Literals.FTL_GET_MESSAGE__FORMAT, targetValueStrategy, modelValueStrategy);
		getBindingManager().bind(formatNameField, getInput(), FtlPackage.Literals.FTL_GET_MESSAGE__FORMAT_NAME);
		
	}

	@Override
	protected Composite doCreateControl(final Composite parent) {
		// Three columns per row: label, field, then a browse button or an empty Label filler; the
		// fillers keep each following label in the first column.
		Composite mainComposite = BWFieldFactory.getInstance().createComposite(parent, 3);

		ILabelProvider labelProvider = FTLGetMessageModelHelper.INSTANCE.getLabelProvider();

		BWFieldFactory.getInstance().createLabel(
				mainComposite,labelProvider.getText(FtlPackage.Literals.FTL_GET_MESSAGE__FTL_REALM_SERVER_CONNECTION),
				true);
		realmConnectionField = BWFieldFactory.getInstance().
					createPropertyField(mainComposite,"Property",FTLConstants.FTLREALMSERVERCONNECTION_QNAME);
		new Label(mainComposite,SWT.NONE);

		BWFieldFactory.getInstance().createLabel(mainComposite,labelProvider.getText(FtlPackage.Literals.FTL_GET_MESSAGE__ENDPOINT), true);
		endpointText = BWFieldFactory.getInstance().createTextBox(mainComposite);
		endpointField = BWFieldFactory.getInstance().createAttributeBindingField(mainComposite,
				endpointText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		endpointBrowseButton = BWFieldFactory.getInstance().createButton(mainComposite,  Messages.FTL_Browse_label, Messages.FTL_Browse_label, null);
		endpointBrowseButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionevent) {
				// The project is taken from the file that holds the activity's resource, and the
				// dialog uses it to reach the realm.
				EObject input = getInput();

				// To get Project Folder *.process
				IFile processFile = BWResourceUtil.getIFile(input.eResource());
				IProject project = processFile.getProject();

				if (input != null && input instanceof FTLGetMessage) {
					FTLGetMessage getMessageActivity = (FTLGetMessage) input;
					browseEndpoint(getMessageActivity, parent, project);
				}
			}
		});

		BWFieldFactory.getInstance().createLabel(mainComposite,labelProvider.getText(FtlPackage.Literals.FTL_GET_MESSAGE__CONTENT_MATCHER), false);
		Text contentMatcherText = BWFieldFactory.getInstance().createTextBox(mainComposite);
		contentMatcherField = BWFieldFactory.getInstance().createAttributeBindingField(mainComposite,
				contentMatcherText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		new Label(mainComposite,SWT.NONE);

		BWFieldFactory.getInstance().createLabel(mainComposite,labelProvider.getText(FtlPackage.Literals.FTL_GET_MESSAGE__DURABLE_NAME), false);
		durableNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);
		durableNameField = BWFieldFactory.getInstance().createAttributeBindingField(mainComposite,
				durableNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		new Label(mainComposite,SWT.NONE);
		
		BWFieldFactory.getInstance().createLabel(mainComposite,labelProvider.getText(FtlPackage.Literals.FTL_GET_MESSAGE__FORMAT), false);
		formatViewer = BWFieldFactory.getInstance().createComboViewer(mainComposite);
		formatViewer.setContentProvider(new ArrayContentProvider());
		// The combo stores raw format values and the label provider maps each to display text, so
		// the model keeps values such as "custom" or "predefined".
		formatViewer.setInput(FTLDesignConstants.FORMATS);
		formatViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return FTLDesignConstants.INSTANCE.getDisplayValue((String) element);
			}
		});
		new Label(mainComposite,SWT.NONE);

		formatNameLabel = BWFieldFactory.getInstance().createLabel(mainComposite,labelProvider.getText(FtlPackage.Literals.FTL_GET_MESSAGE__FORMAT_NAME), false);
		formatNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);
		formatNameField = BWFieldFactory.getInstance().createAttributeBindingField(mainComposite,
				formatNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

		// On every edit, when the format is custom and the connection property resolves, the
		// listener asks FTLRealmConfig for the realm's format names and sets formatFound on an
		// exact, case-sensitive match before refreshing visibility.
		formatNameText.addModifyListener(new ModifyListener() {
			public void modifyText(ModifyEvent modifyevent) {
				
				String formatNameString = formatNameText.getText();
				EObject input = getInput();

				IFile processFile = BWResourceUtil.getIFile(input.eResource());
				IProject project = processFile.getProject();

				if(input != null && input instanceof FTLGetMessage) {
					FTLGetMessage ftlGetMessage = (FTLGetMessage) input;
					
					String format = ftlGetMessage.getFormat();
					if("custom".equals(format)){
						
						String realmConnection = ftlGetMessage.getFtlRealmServerConnection();
						if (realmConnection != null) {
								ProcessProperty property = ModelHelper.INSTANCE.getProperty(ftlGetMessage, realmConnection);
								if (property != null) {
									// The property's default value names the shared resource,
									// which ModelHelper resolves to the realm connection
									// configuration.
									FTLRealmServerConnection config = (FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(
											ftlGetMessage, property.getDefaultValue());
									
									// A fresh FTLRealmConnectionInfo is filled from the
									// configuration through substituteProperties, and that object,
									// not the raw configuration, is passed to the realm query.
									FTLRealmConnectionInfo modifiedConfig = new FTLRealmConnectionInfo();
									modifiedConfig.substituteProperties(config);
									// Read the format names
									String[] formatNames = FTLRealmConfig.INSTANCE.getFormats(modifiedConfig, project).getFormatNames();
									// The flag is reset before the scan, so a name that no longer
									// matches turns the error label off; for example, typing "abc"
									// against realm names {"abc","def"} sets it true, "ab" leaves
									// it false.
									formatFound = false;
									for (int i = 0; i < formatNames.length; i++) {
										if (formatNameString.equals(formatNames[i])){											
											formatFound = true;
											updateVisibility(format);
										}
									}
									updateVisibility(format);
								}
						}// End if Realm connection NULL Check block
					}// End if custom check block
				}// End of Input NULL check block
				
			}
		});
		
		formatNameBrowseButton = BWFieldFactory.getInstance().createButton(mainComposite, Messages.FTL_Browse_label, Messages.FTL_Browse_label, null);
		// When the format dialog returns a name, a recording command hashes that format's JSON
		// definition from the realm into formatHashValue, and the working copy is then saved.
		formatNameBrowseButton.addSelectionListener(new SelectionAdapter() {
			@Override
			public void widgetSelected(SelectionEvent selectionevent) {
				EObject input = getInput();
				// To get Project Folder *.process
				IFile processFile = BWResourceUtil.getIFile(input.eResource());
				IProject project = processFile.getProject();

				if (input != null && input instanceof FTLGetMessage) {
					FTLGetMessage getMessageActivity = (FTLGetMessage) input;
					boolean success = browseFormat(getMessageActivity, parent, project);

					/**
					 * Stores the hash of the selected format, read from the realm,
					 * once the user has picked a format name
					 */
					if (success) {
						// Start Recording Command
						RecordingCommand command = new RecordingCommand(getEditingDomain()) {
							// The format name is read from the model, so this depends on the text
							// set by browseFormat having reached the model through
							// formatNameField's binding.
							protected void doExecute() {

								EObject input = getInput();
								
								String formatHashCode = null;
								
								String hashValue = null;
								
								FTLGetMessage ftlGetMessage = (FTLGetMessage) input; 
								String realmConnection = ftlGetMessage.getFtlRealmServerConnection();

								if (realmConnection != null) {
									ProcessProperty property = ModelHelper.INSTANCE.getProperty(ftlGetMessage, realmConnection);
									if (property != null) {
										FTLRealmServerConnection config = (FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(
												ftlGetMessage, property.getDefaultValue());									
										FTLRealmConnectionInfo modifiedConfig = new FTLRealmConnectionInfo();
										modifiedConfig.substituteProperties(config);
										String formatNameString = ftlGetMessage.getFormatName();

										if(formatNameString != null){
											formatHashCode = FTLDesignUtil.getHashValue(FTLRealmConfig.INSTANCE.getJsonFormat(modifiedConfig, formatNameString));
										}
									}
								}
								 // The hash is written only when one was computed, so a missing
								 // property, connection or format name leaves any earlier hash in
								 // place.
								 if(formatHashCode != null){								 	
									 hashValue = formatHashCode;
								 }

								if (hashValue != null) {
									ftlGetMessage.setFormatHashValue(hashValue);
								}
							}
						};
						// Raise the execute of the Recording Command
						execute(command);
						// Any Throwable from saving is shown in an error dialog; String.valueOf
						// turns a null message into the text "null" instead of failing.
						try {
							getWorkingCopy().save();
						} catch (Throwable e) {
							MessageDialog.openError(parent.getShell(), "Save", String.valueOf(e.getMessage()));
						}
						// End Raise the execute of the Recording Command
					}

				}
			}
		});
		
		new Label(mainComposite,SWT.NONE);
		// A hint label, hidden until updateVisibility shows it for the custom format.
		useOutputEditorLabel = BWFieldFactory.getInstance().createLabel(mainComposite,labelProvider.getText(Messages.FTL_UseOutputEditorTab_label),700, false);
		useOutputEditorLabel.setText(labelProvider.getText(Messages.FTL_UseOutputEditorTab_label));
		final Color useOutputEditorTabColor;
		// This color is created here and so is disposed together with the label; the red used
		// below is a system color owned by the display and is not disposed.
		useOutputEditorTabColor= new Color(null, 80, 80, 80);
		useOutputEditorLabel.setForeground(useOutputEditorTabColor);
		useOutputEditorLabel.addDisposeListener(new DisposeListener() {
			public void widgetDisposed(DisposeEvent e) {
				useOutputEditorTabColor.dispose();
			}
		});
		useOutputEditorLabel.setVisible(false);
		
		// Empty labels pad grid cells around the hint and error labels.
		new Label(mainComposite,SWT.NONE);
		new Label(mainComposite,SWT.NONE);
		displayErrorLabel = BWFieldFactory.getInstance().createLabel(mainComposite,labelProvider.getText(Messages.FTL_DisplayErrorMessage_label),700, false);
		displayErrorLabel.setText(labelProvider.getText(Messages.FTL_DisplayErrorMessage_label));
		Color displayErrorMessageColor;
		displayErrorMessageColor = displayErrorLabel.getDisplay().getSystemColor(SWT.COLOR_RED);
		displayErrorLabel.setForeground(displayErrorMessageColor);
		displayErrorLabel.setVisible(false);
		new Label(mainComposite,SWT.NONE);

		return parent;
	}


	/**
	 * Visibility by format: "predefined" shows the format name row and browse button; "custom"
	 * shows the format name row and hint, hides browse, and shows the error label only if
	 * formatFound; null or any other value, such as "keyed_opaque", hides all of them.
	 */
	protected void updateVisibility(String value) {
		boolean isVisibleFormatName = false;
		boolean isVisibleUseOutputEditorTabLabel = false;
		boolean isVisibleBrowse = false;
		boolean isVisibleLabelMessage = false;

		if (value != null) {
			if (value.equals("predefined")) {
				isVisibleFormatName = true;
				isVisibleBrowse = true;
				isVisibleUseOutputEditorTabLabel = false;
			}
			if (value.equals("custom")) {
				if(formatFound){
					isVisibleLabelMessage = true;
				}
				isVisibleFormatName = true;
				isVisibleBrowse = false;
				isVisibleUseOutputEditorTabLabel = true;
			}
		}
		formatNameLabel.setVisible(isVisibleFormatName);
		formatNameField.setVisible(isVisibleFormatName);
		formatNameBrowseButton.setVisible(isVisibleBrowse);
		useOutputEditorLabel.setVisible(isVisibleUseOutputEditorTabLabel);
		displayErrorLabel.setVisible(isVisibleLabelMessage);
	}

	/**
	 * Does nothing when the activity has no connection name or the property doesn't resolve; a
	 * null dialog result leaves the endpoint unchanged, otherwise the text is set and its binding
	 * carries it to the model.
	 */
	private void browseEndpoint(FTLGetMessage getMessageActivity, Composite parent, IProject project) {
		// Add Browse option for evaluate Endpoint
		String realmConnection = getMessageActivity.getFtlRealmServerConnection();

		if (realmConnection != null) {
			ProcessProperty property = ModelHelper.INSTANCE.getProperty(getMessageActivity, realmConnection);
			if (property != null) {
				FTLRealmServerConnection config = (FTLRealmServerConnection) ModelHelper.INSTANCE.
						getSharedResourceConfiguration(getMessageActivity, property.getDefaultValue());
				FTLRealmConnectionInfo modifiedConfig = new FTLRealmConnectionInfo();
				modifiedConfig.substituteProperties(config);
				FTLActivityAlertDialog FTLActivityAlertDialog = new FTLActivityAlertDialog();
				String updatedValue = FTLActivityAlertDialog.updateEndpoint(modifiedConfig, parent, project);
				if (updatedValue != null) {
					endpointText.setText(updatedValue);
				}
			}
		}
	}

	/**
	 * Returns true only when the dialog returned a format name, which gates the hash update in the
	 * browse listener.
	 */
	private boolean browseFormat(FTLGetMessage getMessageActivity, Composite parent, IProject project) {
		boolean success = false;
		String realmConnection = getMessageActivity.getFtlRealmServerConnection();

		if (realmConnection != null) {
			ProcessProperty property = ModelHelper.INSTANCE.getProperty(getMessageActivity, realmConnection);

			if (property != null) {
				FTLRealmServerConnection config = (FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(
						getMessageActivity, property.getDefaultValue());

				FTLRealmConnectionInfo modifiedConfig = new FTLRealmConnectionInfo();
				modifiedConfig.substituteProperties(config);

				FTLActivityAlertDialog FTLActivityAlertDialog = new FTLActivityAlertDialog();
				String updatedValue = FTLActivityAlertDialog.updateFormat(modifiedConfig, parent, project);

				if (updatedValue != null) {
					formatNameText.setText(updatedValue);
					success = true;
				}
			}
		}
		return success;
	}

 
	/**
	 * Names the model type this tab edits for the base section.
	 */
	@Override
	protected Class<?> getModelClass() {
		return FTLGetMessage.class;
	}
}
