/*
 * Builds and binds the General property section for an FTL request-reply activity. It covers a
 * realm server connection property, request and reply endpoints, and request and reply formats,
 * each format with an optional format name. doCreateControl creates the widgets and listeners, and
 * initBindings ties each widget to its FTLRequestReply feature, so the fields must exist before
 * binding runs. Each Browse button looks up the realm connection through the activity's property
 * and opens an FTLActivityAlertDialog. The chosen value is written into the matching text box.
 * Choosing a format name this way also stores a hash of that format's JSON in the model and saves
 * the working copy, while the two validity flags and the shared error label tie both format rows
 * together.
 */
package com.tibco.bw.palette.ftl.design.requestreply;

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
import com.tibco.bw.palette.ftl.model.ftl.FTLRequestReply;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.sharedresource.ftl.design.sections.FTLApplicationSelectionDialog;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
import com.tibco.bw.sharedresource.ftl.model.FTLConstants;
import com.tibco.bw.sharedresource.ftl.model.ftlsr.FTLRealmServerConnection;

import org.eclipse.core.databinding.UpdateValueStrategy;
import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.ILabelProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Text;

/**
 * Extends the transactional section so the hash-recording commands run through execute on the
 * section's editing domain. getModelClass names FTLRequestReply as the model type the section
 * edits.
 */
public class FTLRequestReplyGeneralSection extends
        AbstractBWTransactionalSection {

    /**
     * Bound to the model's realm server connection feature, which stores a process property name;
     * every realm lookup in this class starts from that name, not from a resource object.
     */
    private PropertyField realmServerConnectionField;
    private CustomComboViewer requestFormatViewer;
    private Label requestFormatNameLabel;
    private Text requestFormatNameText;
    private AttributeBindingField requestFormatNameField;
    private Button requestFormatNameButton;
    private FTLApplicationSelectionDialog applicationDialog;
    private Label errorLabel;
    /**
     * Set by the request format-name modify listener when the typed name equals a format name
     * reported by the realm. Both visibility methods read it, together with replyFormatNameValid,
     * to decide whether errorLabel shows.
     */
    private boolean requestFormatNameValid = false;
    /**
     * Reply counterpart of requestFormatNameValid; set only by the reply format-name modify
     * listener, but read by both visibility methods.
     */
    private boolean replyFormatNameValid = false;

    private Text requestEndpointText;
    private AttributeBindingField requestEndpointField;
    private Button requestEndpointButton;
    /**
     * Tag passed to browseEndpoint so the chosen endpoint lands in requestEndpointText;
     * browseEndpoint compares it with equals.
     */
    private final static String REQUEST_KEYWORD = "REQUEST";

    private CustomComboViewer replyFormatViewer;
    private Label replyFormatNameLabel;
    private Text replyFormatNameText;
    private AttributeBindingField replyFormatNameField;
    private Button replyFormatNameButton;
    private Text replyEndpointText;
    private AttributeBindingField replyEndpointField;
    private Button replyEndpointButton;

    /**
     * Tag passed to browseEndpoint so the chosen endpoint lands in replyEndpointText instead of
     * the request box.
     */
    private final static String REPLY_KEYWORD = "REPLY";

    /**
     * Binds each widget created in doCreateControl to its FTLRequestReply feature, so it relies on
     * those fields being non-null. The realm connection binding uses the factory's property
     * target-to-model strategy and passes null for the other direction.
     */
    @Override
    protected void initBindings() {
        getBindingManager().bind(
                realmServerConnectionField,
                FtlPackage.Literals.FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION,
                getInput(),
                BWFieldFactory.getInstance()
                        .getPropertyTargetToModelUpdateValueStrategy(), null);

        getBindingManager().bind(requestEndpointField, getInput(),
                FtlPackage.Literals.FTL_REQUEST_REPLY__ENDPOINT);
        getBindingManager().bind(replyEndpointField, getInput(),
                FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_ENDPOINT);

        UpdateValueStrategy requestFormatModelStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue,
                    Object value) {
                // This strategy and the next both call updateRequestFormatNameVisibility before
                // passing the value on, so the format-name widgets follow the format whichever way
                // the binding copies it. The cast means the value must be a String or null; null
                // hides the name row.
                String format = (String) value;
                updateRequestFormatNameVisibility(format);
                return super.doSet(observableValue, value);
            }
        };

        UpdateValueStrategy requestFormatTargetStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue,
                    Object value) {
                // The visibility call runs before super.doSet, so the widgets change even when
                // setting the value does not succeed.
                String format = (String) value;
                updateRequestFormatNameVisibility(format);
                return super.doSet(observableValue, value);
            }
        };

        // The combo holds raw strings from REQUEST_FORMATS, and these raw values are what the
        // model stores and what the visibility methods compare against "predefined" and "custom".
        getBindingManager().bindCustomViewer(requestFormatViewer, getInput(),
                FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT,
                requestFormatTargetStrategy, requestFormatModelStrategy);

        // The format-name field stays bound while hidden; nothing in this section clears the
        // stored name when the format changes.
        getBindingManager().bind(requestFormatNameField, getInput(),
                FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME);

        // Reply format
        UpdateValueStrategy replyFormatModelStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue,
                    Object value) {
                // Mirrors the request strategies but drives the reply widgets; the reply
                // visibility method still writes the shared errorLabel.
                String format = (String) value;
                updateReplyFormatNameVisibility(format);
                return super.doSet(observableValue, value);
            }
        };

        UpdateValueStrategy replyFormatTargetStrategy = new UpdateValueStrategy() {
            @Override
            protected IStatus doSet(IObservableValue observableValue,
                    Object value) {
                String format = (String) value;
                updateReplyFormatNameVisibility(format);
                return super.doSet(observableValue, value);
            }
        };

        // The reply combo is filled from FTLDesignConstants.FORMATS, a different list from the
        // request combo's REQUEST_FORMATS.
        getBindingManager().bindCustomViewer(replyFormatViewer, getInput(),
                FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT,
                replyFormatTargetStrategy, replyFormatModelStrategy);

        getBindingManager().bind(replyFormatNameField, getInput(),
                FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME);

    }

    /**
     * Lays out rows of label, editor, and either a Browse button or a placeholder Label. The order
     * is realm connection, request endpoint, reply endpoint, request format and name, reply format
     * and name, then the error row. Listeners capture parent so dialogs and error messages open
     * over its shell. Returns parent rather than the inner group.
     */
    @Override
    protected Composite doCreateControl(final Composite parent) {

        Composite group = BWFieldFactory.getInstance().createComposite(parent,
                3);
        // One label provider supplies the caption for each model feature literal and for the error
        // message key.
        ILabelProvider labelProvider = FTLRequestReplyModelHelper.INSTANCE
                .getLabelProvider();

        // FTL Realm Server Connection

        BWFieldFactory.getInstance().createLabel(group,
                labelProvider.getText(
                        FtlPackage.Literals.FTL_REQUEST_REPLY__FTL_REALM_SERVER_CONNECTION),
                true);

        // Selects a process property of the FTLREALMSERVERCONNECTION_QNAME type; the model keeps
        // the property's name, which later lookups resolve into the shared resource.
        realmServerConnectionField = BWFieldFactory.getInstance()
                .createPropertyField(group, "Property",
                        FTLConstants.FTLREALMSERVERCONNECTION_QNAME);

        // Placeholder takes the slot where other rows have a Browse button, keeping later rows
        // aligned.
        new Label(group, SWT.NONE);

        // Request Endpoint
        BWFieldFactory.getInstance().createLabel(group,
                labelProvider.getText(
                        FtlPackage.Literals.FTL_REQUEST_REPLY__ENDPOINT), true);

        // The text box is wrapped by a string attribute binding field. The binding goes through
        // the field, while browseEndpoint writes the text box directly.
        requestEndpointText = BWFieldFactory.getInstance().createTextBox(group);
        requestEndpointField = BWFieldFactory.getInstance()
                .createAttributeBindingField(group, requestEndpointText,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        requestEndpointButton = BWFieldFactory.getInstance().createButton(
                group, Messages.FTL_Browse_label, Messages.FTL_Browse_label, null);
        requestEndpointButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                EObject input = getInput();
                // The project comes from the workspace file holding the input's resource and is
                // passed on to the endpoint dialog.
                IProject project = BWResourceUtil.getIFile(input.eResource()).getProject();

                // Only an FTLRequestReply input is browsed; for any other input the click does
                // nothing.
                if (input != null && input instanceof FTLRequestReply) {
                    FTLRequestReply fTLRequestReply = (FTLRequestReply) input;
                    browseEndpoint(fTLRequestReply, parent, REQUEST_KEYWORD,
                            project);
                }

            }

        });

        // Reply Endpoint
        BWFieldFactory.getInstance().createLabel(
                group,
                labelProvider.getText(FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_ENDPOINT),
                true);

        // Reply endpoint row repeats the request endpoint row; its button calls browseEndpoint
        // with REPLY_KEYWORD so the result fills replyEndpointText.
        replyEndpointText = BWFieldFactory.getInstance().createTextBox(group);
        replyEndpointField = BWFieldFactory.getInstance()
                .createAttributeBindingField(group, replyEndpointText,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        replyEndpointButton = BWFieldFactory.getInstance().createButton(group,
                Messages.FTL_Browse_label, Messages.FTL_Browse_label, null);
        replyEndpointButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                EObject input = getInput();
                IProject project = BWResourceUtil.getIFile(input.eResource()).getProject();

                if (input != null && input instanceof FTLRequestReply) {
                    FTLRequestReply fTLSubscribe = (FTLRequestReply) input;
                    browseEndpoint(fTLSubscribe, parent, REPLY_KEYWORD,
                            project);
                }

            }

        });

        // Request Format
        BWFieldFactory.getInstance().createLabel(group,
                labelProvider.getText(
                        FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT), false);
        // Each raw value from REQUEST_FORMATS is shown through FTLDesignConstants' display text,
        // so what the user sees can differ from the string stored in the model.
        requestFormatViewer = BWFieldFactory.getInstance().createComboViewer(
                group);
        requestFormatViewer.setContentProvider(new ArrayContentProvider());
        requestFormatViewer.setInput(FTLDesignConstants.REQUEST_FORMATS);
        requestFormatViewer.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
                return FTLDesignConstants.INSTANCE
                        .getDisplayValue((String) element);
            }
        });

        // Placeholder for the Browse slot, since the format combo row has no button.
        new Label(group, SWT.NONE);

        // Kept as a field so updateRequestFormatNameVisibility can hide or show it along with the
        // name editor.
        requestFormatNameLabel = BWFieldFactory
                .getInstance()
                .createLabel(
                        group,
                        labelProvider
                                .getText(FtlPackage.Literals.FTL_REQUEST_REPLY__REQUEST_FORMAT_NAME),
                        false);

        // Format name
        requestFormatNameText = BWFieldFactory.getInstance()
                .createTextBox(group);
        // Fires on every change to the text, including text set by browseRequestFormatName.
        // Validation runs only when the model's request format is "custom". It resolves the realm
        // connection, fetches the realm's format names through FTLRealmConfig, and sets
        // requestFormatNameValid when the typed name equals one exactly (case-sensitive). If the
        // connection property name or its ProcessProperty is missing, it returns early and leaves
        // the flag and visibility unchanged.
        requestFormatNameText.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                String name = requestFormatNameText.getText();
                EObject input = getInput();
                IProject project = BWResourceUtil.getIFile(input.eResource()).getProject();

                if (input != null && input instanceof FTLRequestReply) {
                    FTLRequestReply ftlAlert = (FTLRequestReply) input;
                    // The format is read from the model, not from the combo widget.
                    String format = ftlAlert.getRequestFormat();

                    if ("custom".equals(format)) {

                        // Get the FTLRealmServerConnection
                        String refProperty = ftlAlert
                                .getFtlRealmServerConnection();
                        if (refProperty == null) {
                            return;
                        }
                        ProcessProperty ftlRealmServerConnectionProperty = ModelHelper.INSTANCE
                                .getProperty(ftlAlert, refProperty);
                        if (ftlRealmServerConnectionProperty == null) {
                            return;
                        }
                        // The property's default value names the shared resource configuration,
                        // which is cast to the realm server connection.
                        FTLRealmServerConnection ftlRealmServerConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
                                .getSharedResourceConfiguration(ftlAlert,
                                        ftlRealmServerConnectionProperty
                                                .getDefaultValue());
                        // substituteProperties fills the connection info from the resolved
                        // configuration; the same resolve-then-substitute chain appears in every
                        // realm lookup in this class.
                        FTLRealmConnectionInfo realmConnectionInfo = new FTLRealmConnectionInfo();
                        realmConnectionInfo
                                .substituteProperties(ftlRealmServerConnection);
                        String[] formatNames = FTLRealmConfig.INSTANCE
                                .getFormats(realmConnectionInfo, project)
                                .getFormatNames();
                        // Reset before the scan so a name that stops matching clears the flag.
                        // Example: the realm lists A and B; typing "A" sets the flag true, then
                        // typing "AB" resets it to false with no match.
                        requestFormatNameValid = false;
                        for (int i = 0; i < formatNames.length; i++) {
                            if (name.equals(formatNames[i])) {
                                requestFormatNameValid = true;
                                updateRequestFormatNameVisibility(format);
                            }
                        }
                        // Visibility is refreshed after the scan whether or not a name matched, so
                        // errorLabel reflects the new flag value.
                        updateRequestFormatNameVisibility(format);
                    }
                }
            }
        });

        // Binds the format-name text to the model, and updateRequestFormatNameVisibility shows or
        // hides it through this field.
        requestFormatNameField = BWFieldFactory
                .getInstance()
                .createAttributeBindingField(group, requestFormatNameText,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

        requestFormatNameButton = BWFieldFactory.getInstance().createButton(
                group, Messages.FTL_Browse_label, Messages.FTL_Browse_label, null);

        /**
         * Format name button can be pressed
         * when only predefined format is selected
         */
        requestFormatNameButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                EObject input = getInput();
                IProject project = BWResourceUtil.getIFile(input.eResource()).getProject();

                if (input != null && input instanceof FTLRequestReply) {
                    FTLRequestReply fTLRequestReply = (FTLRequestReply) input;
                    // browseRequestFormatName returns true only when the dialog produced a name
                    // and it was written into the text box. A false result leaves the stored hash
                    // and the file untouched.
                    if (browseRequestFormatName(fTLRequestReply, parent,
                            project)) {
                        // The hash update is wrapped in a RecordingCommand so it runs as a
                        // transaction on the section's editing domain through execute.
                        RecordingCommand browseCommand = new RecordingCommand(
                                getEditingDomain()) {
                            @Override
                            protected void doExecute() {
                                // Re-reads the input inside the command and repeats the realm
                                // lookup. Any missing link (no property name, no ProcessProperty,
                                // no request format name) leaves hashValue null.
                                FTLRequestReply input = (FTLRequestReply) getInput();
                                String hashValue = null;
                                FTLRealmServerConnection ftlRealmServerConnection = null;
                                String refProperty = input
                                        .getFtlRealmServerConnection();
                                if (refProperty != null) {
                                    ProcessProperty ftlRealmServerConnectionProperty = ModelHelper.INSTANCE
                                            .getProperty(input, refProperty);
                                    if (ftlRealmServerConnectionProperty != null) {
                                        ftlRealmServerConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
                                                .getSharedResourceConfiguration(
                                                        input,
                                                        ftlRealmServerConnectionProperty
                                                                .getDefaultValue());
                                        FTLRealmConnectionInfo realmConnectionInfo = new FTLRealmConnectionInfo();
                                        realmConnectionInfo
                                                .substituteProperties(ftlRealmServerConnection);
                                        String format = input
                                                .getRequestFormatName();
                                        if (format != null) {
                                            // The hash is taken over the JSON text FTLRealmConfig
                                            // returns for the named format, tying the stored value
                                            // to that format's definition in the realm.
                                            hashValue = FTLDesignUtil
                                                    .getHashValue(FTLRealmConfig.INSTANCE
                                                            .getJsonFormat(
                                                                    realmConnectionInfo,
                                                                    format));
                                        }
                                    }
                                }

                                // A null hash leaves any previously stored hash in place rather
                                // than clearing it.
                                if (hashValue != null) {
                                    input.setRequestFormatHashValue(hashValue);
                                }

                            }
                        };

                        // Runs the command first so the saved working copy includes the new hash
                        // value.
                        execute(browseCommand);

                        // Any Throwable from the save is shown in an error dialog titled Save.
                        // String.valueOf turns a null message into the text "null" instead of
                        // failing.
                        try {
                            getWorkingCopy().save();
                        } catch (Throwable t) {
                            MessageDialog.openError(parent.getShell(), "Save", String.valueOf(t.getMessage()));
                        }

                    }
                }
            }
        });

        // Reply Format
        BWFieldFactory.getInstance().createLabel(group,
                labelProvider.getText(
                        FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT), false);
        // Offers the raw values of FORMATS, shown through the same display-value mapping as the
        // request combo.
        replyFormatViewer = BWFieldFactory.getInstance().createComboViewer(
                group);
        replyFormatViewer.setContentProvider(new ArrayContentProvider());
        replyFormatViewer.setInput(FTLDesignConstants.FORMATS);
        replyFormatViewer.setLabelProvider(new LabelProvider() {
            @Override
            public String getText(Object element) {
                return FTLDesignConstants.INSTANCE
                        .getDisplayValue((String) element);
            }
        });

        // Placeholder for the Browse slot of the reply format combo row.
        new Label(group, SWT.NONE);

        // Kept as a field so updateReplyFormatNameVisibility can toggle it together with the reply
        // name editor and button.
        replyFormatNameLabel = BWFieldFactory
                .getInstance()
                .createLabel(
                        group,
                        labelProvider
                                .getText(FtlPackage.Literals.FTL_REQUEST_REPLY__REPLY_FORMAT_NAME),
                        false);

        // The reply name field is created before its modify listener is added, the reverse of the
        // request row. Both listeners start from the same initial state, since the model format is
        // checked on each change.
        replyFormatNameText = BWFieldFactory.getInstance()
                .createTextBox(group);
        replyFormatNameField = BWFieldFactory
                .getInstance()
                .createAttributeBindingField(
                        group,
                        replyFormatNameText,
                        PropertyTypeQnameConstants.STRING_PRIMITIVE, false);

        // Same check as the request listener, but it reads the model's reply format and sets
        // replyFormatNameValid. It also returns early when the realm connection property name or
        // property is missing.
        replyFormatNameText.addModifyListener(new ModifyListener() {

            @Override
            public void modifyText(ModifyEvent e) {
                String name = replyFormatNameText.getText();
                EObject input = getInput();
                IProject project = BWResourceUtil.getIFile(input.eResource()).getProject();

                if (input != null && input instanceof FTLRequestReply) {
                    FTLRequestReply ftlAlert = (FTLRequestReply) input;
                    String format = ftlAlert.getReplyFormat();

                    if ("custom".equals(format)) {

                        // Get the FTLRealmServerConnection
                        String refProperty = ftlAlert
                                .getFtlRealmServerConnection();
                        if (refProperty == null) {
                            return;
                        }
                        ProcessProperty ftlRealmServerConnectionProperty = ModelHelper.INSTANCE
                                .getProperty(ftlAlert, refProperty);
                        if (ftlRealmServerConnectionProperty == null) {
                            return;
                        }
                        FTLRealmServerConnection ftlRealmServerConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
                                .getSharedResourceConfiguration(ftlAlert,
                                        ftlRealmServerConnectionProperty
                                                .getDefaultValue());
                        FTLRealmConnectionInfo realmConnectionInfo = new FTLRealmConnectionInfo();
                        realmConnectionInfo
                                .substituteProperties(ftlRealmServerConnection);
                        String[] formatNames = FTLRealmConfig.INSTANCE
                                .getFormats(realmConnectionInfo, project)
                                .getFormatNames();
                        // Reset before comparing so a previously matching reply name that was
                        // edited clears the flag.
                        replyFormatNameValid = false;
                        for (int i = 0; i < formatNames.length; i++) {
                            if (name.equals(formatNames[i])) {
                                replyFormatNameValid = true;
                                updateReplyFormatNameVisibility(format);
                            }
                        }
                        // Refreshes reply widgets and errorLabel after the scan whether or not a
                        // match was found.
                        updateReplyFormatNameVisibility(format);
                    }
                }
            }
        });

        // Like the request Browse button, its selection both fills the name and records a hash.
        replyFormatNameButton = BWFieldFactory.getInstance().createButton(
                group, Messages.FTL_Browse_label, Messages.FTL_Browse_label, null);

        /**
         * reply format name button can be pressed
         * when only predefined format is selected
         */
        replyFormatNameButton.addSelectionListener(new SelectionAdapter() {

            @Override
            public void widgetSelected(SelectionEvent e) {
                EObject input = getInput();
                IProject project = BWResourceUtil.getIFile(input.eResource()).getProject();

                if (input != null && input instanceof FTLRequestReply) {
                    FTLRequestReply fTLRequestReply = (FTLRequestReply) input;
                    // Only a dialog result written into replyFormatNameText leads to the hash
                    // command and the save; otherwise nothing in the model changes.
                    if (browseReplyFormatName(fTLRequestReply, parent, project)) {
                        RecordingCommand browseCommand = new RecordingCommand(
                                getEditingDomain()) {
                            @Override
                            protected void doExecute() {
                                FTLRequestReply input = (FTLRequestReply) getInput();
                                String hashValue = null;
                                FTLRealmServerConnection ftlRealmServerConnection = null;
                                String refProperty = input
                                        .getFtlRealmServerConnection();
                                if (refProperty != null) {
                                    ProcessProperty ftlRealmServerConnectionProperty = ModelHelper.INSTANCE
                                            .getProperty(input, refProperty);
                                    if (ftlRealmServerConnectionProperty != null) {
                                        ftlRealmServerConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
                                                .getSharedResourceConfiguration(
                                                        input,
                                                        ftlRealmServerConnectionProperty
                                                                .getDefaultValue());
                                        FTLRealmConnectionInfo realmConnectionInfo = new FTLRealmConnectionInfo();
                                        realmConnectionInfo
                                                .substituteProperties(ftlRealmServerConnection);
                                        // The reply format name is hashed and stored in
                                        // replyFormatHashValue, so the request and reply hashes
                                        // are kept separately.
                                        String format = input
                                                .getReplyFormatName();
                                        if (format != null) {
                                            hashValue = FTLDesignUtil
                                                    .getHashValue(FTLRealmConfig.INSTANCE
                                                            .getJsonFormat(
                                                                    realmConnectionInfo,
                                                                    format));
                                        }
                                    }
                                }

                                // A null hash keeps whatever reply hash the model already holds.
                                if (hashValue != null) {
                                    input.setReplyFormatHashValue(hashValue);
                                }

                            }
                        };

                        // The command must run before the save so the file includes the updated
                        // reply hash.
                        execute(browseCommand);

                        try {
                            // Save failures are reported in the same titled error dialog as the
                            // request button; the model change from the command is not undone
                            // here.
                            getWorkingCopy().save();
                        } catch (Throwable t) {
                            MessageDialog.openError(parent.getShell(), "Save", String.valueOf(t.getMessage()));
                        }

                    }
                }
            }
        });

        // Error row: placeholder, a red label shared by both visibility methods, then another
        // placeholder.
        new Label(group, SWT.NONE);
        errorLabel = BWFieldFactory
                .getInstance()
                .createLabel(
                        group,
                        labelProvider
                                .getText(Messages.FTL_DisplayErrorMessage_label),
                        700, false);

        // The text is set again after creation from the same message key, so it matches the
        // caption from the label provider.
        errorLabel.setText(labelProvider
                .getText(Messages.FTL_DisplayErrorMessage_label));
        Color currentColor = errorLabel.getDisplay().getSystemColor(SWT.COLOR_RED);
        errorLabel.setForeground(currentColor);
        // Starts hidden. Only a visibility method called with "custom" while either validity flag
        // is true shows it.
        errorLabel.setVisible(false);
        new Label(group, SWT.NONE);

        // Callers receive parent, not the inner group that holds the widgets.
        return parent;
    }

    /**
     * Resolves the realm connection from the activity's property name, opens the endpoint dialog,
     * and writes a non-null result into the text box chosen by type. Returns without opening a
     * dialog when the property name or its ProcessProperty is missing. A type other than the two
     * keywords discards the endpoint.
     */
    private void browseEndpoint(FTLRequestReply input, Composite parent,
            String type, IProject project) {
        String refProperty = input.getFtlRealmServerConnection();
        if (refProperty == null) {
            return;
        }
        ProcessProperty ftlRealmServerConnectionProperty = ModelHelper.INSTANCE
                .getProperty(input, refProperty);
        if (ftlRealmServerConnectionProperty == null) {
            return;
        }
        FTLRealmServerConnection ftlRealmServerConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
                .getSharedResourceConfiguration(input,
                        ftlRealmServerConnectionProperty.getDefaultValue());
        FTLRealmConnectionInfo realmConnectionInfo = new FTLRealmConnectionInfo();
        realmConnectionInfo.substituteProperties(ftlRealmServerConnection);

        // The project is passed through to the dialog along with the substituted connection info
        // and the parent composite.
        String endpoint = new FTLActivityAlertDialog().updateEndpoint(
                realmConnectionInfo, parent, project);

        // A null endpoint leaves both text boxes as they were.
        if (endpoint != null) {
            if (type.equals(REQUEST_KEYWORD)) {
                requestEndpointText.setText(endpoint);
            } else if (type.equals(REPLY_KEYWORD)) {
                replyEndpointText.setText(endpoint);
            }

        }

    }

    /**
     * Maps a request format value to widget visibility. "predefined" shows the label, field and
     * Browse button; "custom" shows the label and field without Browse; null or any other value
     * hides all three. errorLabel is written on every call, so the last call of either visibility
     * method decides it.
     */
    protected void updateRequestFormatNameVisibility(String value) {
        boolean requestFormatNameVisible = false;
        boolean showButton = false;
        boolean showError = false;
        if (value != null) {
            if (value.equals("predefined")) {
                requestFormatNameVisible = true;
                showButton = true;
            }
            if (value.equals("custom")) {
                // Either flag counts, not only the request one. Example: value "custom",
                // requestFormatNameValid false, replyFormatNameValid true gives showError true.
                if (requestFormatNameValid || replyFormatNameValid) {
                    showError = true;

                }
                requestFormatNameVisible = true;
                showButton = false;
            }
        }

        // Field visibility goes through requestFormatNameField, which wraps requestFormatNameText,
        // so the text box follows it.
        requestFormatNameLabel.setVisible(requestFormatNameVisible);
        requestFormatNameField.setVisible(requestFormatNameVisible);
        requestFormatNameButton.setVisible(showButton);
        // Hidden for every value except "custom" with a true flag, including null and
        // "predefined".
        errorLabel.setVisible(showError);

    }

    /**
     * Resolves the realm connection the same way as browseEndpoint and opens the format dialog.
     * Returns true only when the dialog returns a non-null name, which is written into
     * requestFormatNameText. That write fires the request modify listener, and the caller then
     * records the hash.
     */
    private boolean browseRequestFormatName(FTLRequestReply input,
            Composite parent, IProject project) {
        boolean ret = false;
        String refProperty = input.getFtlRealmServerConnection();
        if (refProperty == null) {
            // With no connection property name there is nothing to browse, so it reports false and
            // the caller skips the command and the save.
            return ret;
        }
        ProcessProperty ftlRealmServerConnectionProperty = ModelHelper.INSTANCE
                .getProperty(input, refProperty);
        if (ftlRealmServerConnectionProperty == null) {
            return ret;
        }
        FTLRealmServerConnection ftlRealmServerConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
                .getSharedResourceConfiguration(input,
                        ftlRealmServerConnectionProperty.getDefaultValue());
        FTLRealmConnectionInfo realmConnectionInfo = new FTLRealmConnectionInfo();
        realmConnectionInfo.substituteProperties(ftlRealmServerConnection);

        String format = new FTLActivityAlertDialog().updateFormat(
                realmConnectionInfo, parent, project);

        // A null format leaves the text unchanged and ret false.
        if (format != null) {
            requestFormatNameText.setText(format);
            ret = true;
        }

        return ret;

    }

    /**
     * Same mapping as the request method, applied to the reply widgets. Because both methods write
     * errorLabel, the later call overwrites the earlier one's result. Example: a request update
     * with "custom" and a true flag shows the label, then a reply update with "predefined" hides
     * it.
     */
    protected void updateReplyFormatNameVisibility(String value) {
        boolean replyFormatNameVisible = false;
        boolean showButton = false;
        boolean showError = false;
        if (value != null) {
            if (value.equals("predefined")) {
                replyFormatNameVisible = true;
                showButton = true;
            }
            if (value.equals("custom")) {
                // Checks both flags, matching the request method, so a valid request name can show
                // errorLabel during a reply update.
                if (requestFormatNameValid || replyFormatNameValid) {
                    showError = true;
                }
                replyFormatNameVisible = true;
                showButton = false;
            }
        }

        replyFormatNameLabel.setVisible(replyFormatNameVisible);
        replyFormatNameField.setVisible(replyFormatNameVisible);
        replyFormatNameButton.setVisible(showButton);
        // Overwrites whatever the last request update set for the shared errorLabel.
        errorLabel.setVisible(showError);

    }

    /**
     * Reply counterpart of browseRequestFormatName. It writes a non-null dialog result into
     * replyFormatNameText and returns true; a missing property name or property, or a null result,
     * returns false.
     */
    private boolean browseReplyFormatName(FTLRequestReply input,
            Composite parent, IProject project) {
        boolean ret = false;
        String refProperty = input.getFtlRealmServerConnection();
        if (refProperty == null) {
            return ret;
        }
        ProcessProperty ftlRealmServerConnectionProperty = ModelHelper.INSTANCE
                .getProperty(input, refProperty);
        if (ftlRealmServerConnectionProperty == null) {
            return ret;
        }
        FTLRealmServerConnection ftlRealmServerConnection = (FTLRealmServerConnection) ModelHelper.INSTANCE
                .getSharedResourceConfiguration(input,
                        ftlRealmServerConnectionProperty.getDefaultValue());
        FTLRealmConnectionInfo realmConnectionInfo = new FTLRealmConnectionInfo();
        realmConnectionInfo.substituteProperties(ftlRealmServerConnection);

        String format = new FTLActivityAlertDialog().updateFormat(
                realmConnectionInfo, parent, project);

        if (format != null) {
            // Setting the text fires the reply modify listener, which re-checks the name when the
            // reply format is "custom".
            replyFormatNameText.setText(format);
            ret = true;
        }

        return ret;

    }

    /**
     * Names FTLRequestReply as the model class for this section, the type every listener here
     * checks for and casts its input to.
     */
    @Override
    protected Class<?> getModelClass() {
        return FTLRequestReply.class;
    }

}
