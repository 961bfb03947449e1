/*
 * Builds the General property page for an FTL publisher activity, with a realm server connection
 * property, an endpoint text with a Browse button, a format combo, a format name text with a
 * Browse button, and two hint labels. doCreateControl assigns every widget field, and initBindings
 * then binds those fields to FTLPublisher features, so it relies on the controls already existing.
 * Any format change, whether it comes from the model or from the combo, goes through
 * updateFormatNameVisibility, which shows or hides the format name row, its Browse button and both
 * labels. Both browse handlers and the format name listener resolve the realm connection the same
 * way: they read the property name stored on the model, look up that process property, take its
 * default value as a shared resource, and substitute its properties into an
 * FTLRealmConnectionInfo.
 */
package com.tibco.bw.palette.ftl.design.publisher;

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
import com.tibco.bw.palette.ftl.model.ftl.FTLPublisher;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.sharedresource.ftl.design.sections.FTLApplicationSelectionDialog;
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

public class FTLPublisherGeneralSection extends AbstractBWTransactionalSection {

	/* widgets/fields */
	private PropertyField realmServerConnectionField;
	private Text endpointText;
	private AttributeBindingField endpointField;
	private Button endpointBrowseButton;
	private CustomComboViewer formatViewer;
	private Label formatNameLabel;
	private Text formatNameText;
	private AttributeBindingField formatNameField;
	private Button formatBrowseButton;
	private FTLApplicationSelectionDialog applicationSelectionDialog;
	private Label useInputEditorLabel;
	private Label errorMessageLabel;
	/**
	 * Set only by the format name modify listener, and only while the format is "custom" and the
	 * connection property resolves. updateFormatNameVisibility reads it to decide whether
	 * errorMessageLabel is shown; it keeps its last value in every other case.
	 */
	private boolean formatNameMatched = false;

	@Override
	protected void initBindings() {

		// The connection field is bound with the factory's property target-to-model strategy and
		// with null for the model-to-target direction.
		getBindingManager().bind(realmServerConnectionField, FtlPackage.Literals.FTL_PUBLISHER__FTL_REALM_SERVER_CONNECTION,
				getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

		getBindingManager().bind(endpointField, this.getInput(), FtlPackage.Literals.FTL_PUBLISHER__ENDPOINT);

		// Recomputing visibility before passing the value on keeps the page in step when the
		// format arrives from the model, for example when the page is loaded or a change is
		// undone.
		UpdateValueStrategy modelToTarget = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				updateFormatNameVisibility((String) value);
				return super.doSet(observableValue, value);
			}
		};

		// Same hook for the other direction, so picking an item in the combo immediately shows or
		// hides the format name row.
		UpdateValueStrategy targetToModel = new UpdateValueStrategy() {
			protected IStatus doSet(IObservableValue observableValue, Object value) {
				updateFormatNameVisibility((String) value);
				return super.doSet(observableValue, value);
			}
		};

		// The argument order is target-to-model first, then model-to-target.
		getBindingManager().bindCustomViewer(formatViewer, this.getInput(), FtlPackage.Literals.FTL_PUBLISHER__FORMAT,
				targetToModel, modelToTarget);

		getBindingManager().bind(formatNameField, this.getInput(), FtlPackage.Literals.FTL_PUBLISHER__FORMAT_NAME);
	}

	@Override
	protected Composite doCreateControl(final Composite parent) {

		// Each row has three columns: a label, a field, and a button or spacer. The bare Labels
		// created below fill the empty cells so that the following rows stay aligned.
		Composite mainComposite = BWFieldFactory.getInstance().createComposite(parent, 3);

		ILabelProvider labelProvider = FTLPublisherModelHelper.INSTANCE.getLabelProvider();

		BWFieldFactory.getInstance().createLabel(mainComposite, labelProvider.getText(
				FtlPackage.Literals.FTL_PUBLISHER__FTL_REALM_SERVER_CONNECTION), true);

		// The property chooser offers properties of the realm server connection QName, which is
		// the type postCreate in the model helper looks for.
		realmServerConnectionField = BWFieldFactory.getInstance().createPropertyField(mainComposite, "Property",
				FTLConstants.FTLREALMSERVERCONNECTION_QNAME);
		new Label(mainComposite, SWT.NONE);

		BWFieldFactory.getInstance().createLabel(mainComposite,
				labelProvider.getText(FtlPackage.Literals.FTL_PUBLISHER__ENDPOINT), true);

		endpointText = BWFieldFactory.getInstance().createTextBox(mainComposite);

		endpointField = BWFieldFactory.getInstance().createAttributeBindingField(mainComposite, endpointText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

		endpointBrowseButton = BWFieldFactory.getInstance().createButton(mainComposite, Messages.FTL_Browse_label,
				Messages.FTL_Browse_label, null);
		// Acts only when the input is an FTLPublisher. The project of the file backing the model
		// resource is passed down to the endpoint dialog.
		endpointBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				EObject input = getInput();
				if (input != null && input instanceof FTLPublisher) {
					FTLPublisher ftlPublisher = (FTLPublisher) input;
					IProject project = BWResourceUtil.getIFile(input.eResource()).getProject();
					browseEndpoint(ftlPublisher, parent, project);
				}
			}
		});

		BWFieldFactory.getInstance().createLabel(mainComposite,
				labelProvider.getText(FtlPackage.Literals.FTL_PUBLISHER__FORMAT), false);

		formatViewer = BWFieldFactory.getInstance().createComboViewer(mainComposite);
		formatViewer.setContentProvider(new ArrayContentProvider());
		// The combo holds the raw FORMATS values, and the model stores those raw values, such as
		// "custom" or "predefined". The label provider only maps each one to a display string.
		formatViewer.setInput(FTLDesignConstants.FORMATS);
		formatViewer.setLabelProvider(new LabelProvider() {
			@Override
			public String getText(Object element) {
				return FTLDesignConstants.INSTANCE.getDisplayValue((String) element);
			}
		});

		new Label(mainComposite, SWT.NONE);

		formatNameLabel = BWFieldFactory.getInstance().createLabel(mainComposite,
				labelProvider.getText(FtlPackage.Literals.FTL_PUBLISHER__FORMAT_NAME), false);
		formatNameText = BWFieldFactory.getInstance().createTextBox(mainComposite);

		formatNameField = BWFieldFactory.getInstance().createAttributeBindingField(mainComposite, formatNameText,
				PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

		// Fires on typing and also on programmatic setText, such as the call in browseFormat. Work
		// is done only when the model format is "custom" and the connection property resolves. In
		// that case the format names are fetched from the realm and checked against the typed text
		// on every change.
		formatNameText.addModifyListener(new ModifyListener() {
			@Override
			public void modifyText(ModifyEvent event) {
				final String inputModelFormatName = formatNameText.getText();
				EObject modelRoot = getInput();
				IFile ifile = BWResourceUtil.getIFile(modelRoot.eResource());
				final IProject project = ifile.getProject();

				if (modelRoot != null && modelRoot instanceof FTLPublisher) {

					FTLPublisher model = (FTLPublisher) modelRoot;
					String modelformat = model.getFormat();
					// Calling equals on the literal keeps a null format from throwing.
					if ("custom".equals(modelformat)) {
						String realmServerConnectionName = model.getFtlRealmServerConnection();
						if (realmServerConnectionName != null) {

							ProcessProperty sharedResourceProperty = ModelHelper.INSTANCE.getProperty(model,
									realmServerConnectionName);
							if (sharedResourceProperty != null) {

								FTLRealmServerConnection realmServerConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
										.getSharedResourceConfiguration(model, sharedResourceProperty.getDefaultValue());

								FTLRealmConnectionInfo realmConnectionInfo = new FTLRealmConnectionInfo();
								realmConnectionInfo.substituteProperties(realmServerConnection);
								FTLRealmConfig ftlRealmConfig = FTLRealmConfig.INSTANCE;
								String[] connectionFormatNames = ftlRealmConfig.getFormats(realmConnectionInfo, project)
										.getFormatNames();
								// Reset before the scan so that a match on earlier text does not
								// carry over. For example, "A" matches, then the user types "AB",
								// which is not in the list, so the flag ends up false.
								formatNameMatched = false;
								for (int i = 0; i < connectionFormatNames.length; i++) {
									if (inputModelFormatName.equals(connectionFormatNames[i])) {
										formatNameMatched = true;
										updateFormatNameVisibility(modelformat);

									}
								}

								updateFormatNameVisibility(modelformat);
								return;
							}

						}
					}

				}
			}
		});

		formatBrowseButton = BWFieldFactory.getInstance().createButton(mainComposite, Messages.FTL_Browse_label,
				Messages.FTL_Browse_label, null);
		// After a new format name is picked, a hash of that format's JSON from the realm is stored
		// on the model and the working copy is saved.
		formatBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) {
				EObject input = getInput();
				IFile ifile = BWResourceUtil.getIFile(input.eResource());
				IProject project = ifile.getProject();

				if (input != null && input instanceof FTLPublisher) {
					final FTLPublisher ftlPublisher = (FTLPublisher) input;
					// browseFormat returns true only when the dialog produced a non-null name that
					// was written into formatNameText.
					boolean changed = browseFormat(ftlPublisher, parent, project);
					if (changed) {
						// The hash update runs as a RecordingCommand, so the model change goes
						// through the editing domain. doExecute reads model.getFormatName(), so it
						// relies on the text set by browseFormat having already reached the model
						// through the formatNameField binding.
						RecordingCommand command = new RecordingCommand(getEditingDomain()) {
							protected void doExecute() {
								FTLPublisher model = (FTLPublisher) getInput();
								String formatHash = null;
								String realmServerConnectionName = model.getFtlRealmServerConnection();
								if (realmServerConnectionName != null) {

									ProcessProperty sharedResourceProperty = ModelHelper.INSTANCE.getProperty(model,
											realmServerConnectionName);
									if (sharedResourceProperty != null) {

										FTLRealmServerConnection realmServerConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
												.getSharedResourceConfiguration(model,
														sharedResourceProperty.getDefaultValue());

										FTLRealmConnectionInfo realmConnectionInfo = new FTLRealmConnectionInfo();
										realmConnectionInfo.substituteProperties(realmServerConnection);

										String formatName = model.getFormatName();
										if (formatName != null) {
											formatHash = FTLDesignUtil.getHashValue(
													FTLRealmConfig.INSTANCE.getJsonFormat(realmConnectionInfo, formatName));
										}

									}
								}
								// If the connection, the property or the format name cannot be
								// resolved, the hash is null and the stored hash is left as it
								// was.
								if (formatHash != null) {
									model.setFormatHashValue(formatHash);
								}
							}
						};
						execute(command);
						try {
							// Any failure during save is shown in an error dialog. String.valueOf
							// turns a null exception message into the text "null" rather than
							// failing.
							getWorkingCopy().save();
						} catch (Throwable t) {
							MessageDialog.openError(parent.getShell(), "Save", String.valueOf(t.getMessage()));
						}
					}
				}
			}
		});

		new Label(mainComposite, SWT.NONE);
		useInputEditorLabel = BWFieldFactory.getInstance().createLabel(mainComposite,
				labelProvider.getText(Messages.FTL_UseInputEditorTab_label), 700, false);
		useInputEditorLabel.setText(labelProvider.getText(Messages.FTL_UseInputEditorTab_label));
		// This grey Color is created by the code, so the dispose listener below releases it with
		// the composite. The red at 266 is a system color owned by the display, so it is not
		// disposed.
		final Color color = new Color(null, 80, 80, 80);
		useInputEditorLabel.setForeground(color);
		// Both hint labels start hidden; after that, updateFormatNameVisibility alone decides
		// whether they are shown.
		useInputEditorLabel.setVisible(false);

		new Label(mainComposite, SWT.NONE);
		new Label(mainComposite, SWT.NONE);
		errorMessageLabel = BWFieldFactory.getInstance().createLabel(mainComposite,
				labelProvider.getText(Messages.FTL_DisplayErrorMessage_label), 700, false);
		errorMessageLabel.setText(labelProvider.getText(Messages.FTL_DisplayErrorMessage_label));
		Color color1 = errorMessageLabel.getDisplay().getSystemColor(SWT.COLOR_RED);
		errorMessageLabel.setForeground(color1);
		mainComposite.addDisposeListener(new DisposeListener() {
			@Override
			public void widgetDisposed(DisposeEvent e) {
				color.dispose();
			}
		});
		errorMessageLabel.setVisible(false);
		new Label(mainComposite, SWT.NONE);

		return parent;
	}

	/**
	 * Null, or any format other than the two named below (for example "keyed_opaque"), hides
	 * everything. "predefined" shows the name row and the Browse button. "custom" shows the name
	 * row and the input editor hint, hides Browse, and lets errorMessageLabel follow
	 * formatNameMatched.
	 */
	protected void updateFormatNameVisibility(String newFormat) {

		boolean formatNameVisible = false;
		boolean formatUseInputEditorVisible = false;
		boolean formatBrowseVisible = false;
		boolean errorMessageVisible = false;

		if (newFormat != null) {

			if (newFormat.equals("predefined")) {
				formatNameVisible = true;
				formatBrowseVisible = true;
				formatUseInputEditorVisible = false;
			}
			if (newFormat.equals("custom")) {
				if (formatNameMatched)
					errorMessageVisible = true;
				formatNameVisible = true;
				formatBrowseVisible = false;
				formatUseInputEditorVisible = true;
			}

		}

		formatNameLabel.setVisible(formatNameVisible);
		formatNameField.setVisible(formatNameVisible);
		formatBrowseButton.setVisible(formatBrowseVisible);
		useInputEditorLabel.setVisible(formatUseInputEditorVisible);
		errorMessageLabel.setVisible(errorMessageVisible);

	}

	/**
	 * Does nothing when the model has no connection property name or the named property cannot be
	 * found. A null result from updateEndpoint leaves the text as it is; a non-null result is
	 * written into endpointText.
	 */
	private void browseEndpoint(FTLPublisher ftlPublisher, final Composite parent, final IProject project) {

		String realmServerConnectionProperty = ftlPublisher.getFtlRealmServerConnection();
		if (realmServerConnectionProperty != null) {

			ProcessProperty sharedResourceProperty = ModelHelper.INSTANCE.getProperty(ftlPublisher,
					realmServerConnectionProperty);
			if (sharedResourceProperty != null) {

				FTLRealmServerConnection realmServerConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
						.getSharedResourceConfiguration(ftlPublisher, sharedResourceProperty.getDefaultValue());

				FTLRealmConnectionInfo realmConnectionInfo = new FTLRealmConnectionInfo();
				realmConnectionInfo.substituteProperties(realmServerConnection);
				FTLActivityAlertDialog activityAlertDialog = new FTLActivityAlertDialog();
				String endpoint = activityAlertDialog.updateEndpoint(realmConnectionInfo, parent, project);
				if (endpoint != null) {
					endpointText.setText(endpoint);
				}
			}
		}
	}

	/**
	 * Resolves the connection in the same way as browseEndpoint. The caller uses the returned flag
	 * to decide whether to recompute the format hash and save.
	 */
	private boolean browseFormat(FTLPublisher ftlPublisher, final Composite parent, final IProject project) {

		boolean changed = false;

		String realmServerConnectionProperty = ftlPublisher.getFtlRealmServerConnection();
		if (realmServerConnectionProperty != null) {

			ProcessProperty sharedResourceProperty = ModelHelper.INSTANCE.getProperty(ftlPublisher,
					realmServerConnectionProperty);
			if (sharedResourceProperty != null) {

				FTLRealmServerConnection realmServerConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
						.getSharedResourceConfiguration(ftlPublisher, sharedResourceProperty.getDefaultValue());

				FTLRealmConnectionInfo realmConnectionInfo = new FTLRealmConnectionInfo();
				realmConnectionInfo.substituteProperties(realmServerConnection);
				FTLActivityAlertDialog activityAlertDialog = new FTLActivityAlertDialog();
				String formatName = activityAlertDialog.updateFormat(realmConnectionInfo, parent, project);
				if (formatName != null) {
					formatNameText.setText(formatName);
					changed = true;
				}

			}
		}
		return changed;
	}

	@Override
	protected Class<?> getModelClass() {
		return FTLPublisher.class;
	}

}
