/*
 * Builds the general property page of a reply activity. It holds a reply-for reference restricted
 * to subscriber activities, an endpoint field with a browse button, a format combo with a
 * format-name field and browse button, hint and error labels, and a hidden realm-server text.
 * initBindings ties these widgets to FTLReply attributes. The reply-for strategy copies the chosen
 * subscriber's realm server connection into the hidden text, which is bound to the reply's
 * connection attribute. Format values pass through updateFormatNameVisibility, whose error label
 * depends on formatNameMatched; the format-name modify listener sets that flag by comparing the
 * typed name against the realm's formats. The browse actions resolve a realm connection, open a
 * dialog and write the result into a text box; the format browse also stores a hash of the chosen
 * format in the model and saves.
 */
package com.tibco.bw.palette.ftl.design.reply;

import com.tibco.bw.design.field.ActivityReferenceField;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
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
import com.tibco.bw.palette.ftl.model.ftl.FTLReply;
import com.tibco.bw.palette.ftl.model.ftl.FTLSubscriber;
import com.tibco.bw.palette.ftl.model.ftl.FtlPackage;
import com.tibco.bw.sharedresource.ftl.design.sections.FTLApplicationSelectionDialog;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConfig;
import com.tibco.bw.sharedresource.ftl.design.util.FTLRealmConnectionInfo;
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
import org.eclipse.jface.viewers.IFilter;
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

public class FTLReplyGeneralSection extends AbstractBWTransactionalSection {

	private ActivityReferenceField replyForField;
	private Text realmServerText;
	private AttributeBindingField realmServerField;
	private CustomComboViewer formatViewer;
	private Label formatNameLabel;
	private Text formatNameText;
	private AttributeBindingField formatNameField;
	private Button formatBrowseButton;
	private FTLApplicationSelectionDialog applicationDialog;
	private Label useInputEditorLabel;
	private Label errorLabel;
	/**
	 * Set only by the format-name modify listener, and only while the format is "custom" and a
	 * realm connection resolves. Otherwise it keeps its previous value, and
	 * updateFormatNameVisibility reads it to decide whether to show the error label.
	 */
	private boolean formatNameMatched = false;
	private Text endpointText ;
	private AttributeBindingField endpointField;
	private Button endpointBrowseButton;
	
	private static final String REPLY_VALUE = "REPLY";

	@Override
	protected void initBindings() {
		/*The following class is created only for reading the realm server info from the subscriber 
		and displaying it in the reply.
		*/
		UpdateValueStrategy replyForStrategy = new UpdateValueStrategy() {
			// Runs on every value the reply-for binding sets. An EObject is replaced by its
			// activity name before being passed on, and as a side effect realmServerText shows
			// that subscriber's connection. A null or non-EObject value clears the text.
			@Override
		      protected IStatus doSet(IObservableValue observableValue, Object value) {
				if(value instanceof EObject){
					EObject model =ModelHelper.INSTANCE.getActivityModel((EObject)value);
					if(model instanceof FTLSubscriber){
						FTLSubscriber subscriber = (FTLSubscriber)model;
				          //setting the text as the properties defined in this activity. This is for displaying in the UI
						String connection = subscriber.getFtlRealmServerConnection();
						// SWT Text.setText rejects null, so a subscriber with no connection shows
						// an empty string.
						realmServerText.setText(connection != null ? connection : "");
					} else {
						// A referenced activity that is not a subscriber still passes its name on,
						// but leaves the realm server text empty.
						realmServerText.setText("");
					}
					value = ModelHelper.INSTANCE.getActivityName((EObject)value);
				}else {
					realmServerText.setText("");
				} 
		        return super.doSet(observableValue, value);
		      }
		};
		this.getBindingManager().bind(this.endpointField, this.getInput(), FtlPackage.Literals.FTL_REPLY__REPLY_ENDPOINT);
		// Only this binding uses replyForStrategy, so each reply-for value also refreshes the
		// hidden realm-server text bound at the end of this method.
		this.getBindingManager().bind(this.replyForField, FtlPackage.Literals.FTL_REPLY__REPLY_FOR, this.getInput(), replyForStrategy, null);
		
        // Both format strategies recompute widget visibility before delegating, so the format-name
        // widgets follow the combo in whichever direction the value is set.
        UpdateValueStrategy formatDisplayUpdateStrategy = new UpdateValueStrategy() {
			@Override
		    protected IStatus doSet(IObservableValue observableValue, Object value) {
		    	updateFormatNameVisibility((String)value);
		        return super.doSet(observableValue, value);
		    }
		};
		
		UpdateValueStrategy formatValueUpdateStrategy = new UpdateValueStrategy() {
			@Override
		    protected IStatus doSet(IObservableValue observableValue, Object value) {
		    	updateFormatNameVisibility((String)value);
		        return super.doSet(observableValue, value);
		    }
		};
		
		this.getBindingManager().bindCustomViewer(this.formatViewer, this.getInput(),
	    		FtlPackage.Literals.FTL_REPLY__FORMAT, formatValueUpdateStrategy, formatDisplayUpdateStrategy);
		this.getBindingManager().bind(this.formatNameField, this.getInput(), FtlPackage.Literals.FTL_REPLY__FORMAT_NAME);
		// This is the hidden text that replyForStrategy fills, which carries the subscriber's
		// connection into the reply's attribute.
		this.getBindingManager().bind(this.realmServerField, this.getInput(), FtlPackage.Literals.FTL_REPLY__FTL_REALM_SERVER_CONNECTION);
	}

	@Override
	protected Composite doCreateControl(final Composite parent) {
		// Each row has three columns: a label, a field, and a button or an empty Label filler,
		// which keeps later rows aligned.
		final Composite composite1 = BWFieldFactory.getInstance().createComposite(parent, 3);
		ILabelProvider labelProvider = FTLReplyModelHelper.INSTANCE.getLabelProvider();
		//Reply For by default should be a subscriber activity.
		BWFieldFactory.getInstance().createLabel(composite1, labelProvider.getText(FtlPackage.Literals.FTL_REPLY__REPLY_FOR), true);
        // Offers only FTLSubscriber objects as reply-for targets; any other activity is rejected.
        IFilter filter = new IFilter() {
        	
        	@Override
			public boolean select(Object object) {
        		object.getClass().getName();
        		if(object instanceof FTLSubscriber){
        			return true;
        		}
				return false;
			}
		};
		this.replyForField = BWFieldFactory.getInstance().createActivityReferenceField(composite1, filter);
		new Label(composite1, SWT.NONE);
		
		BWFieldFactory.getInstance().createLabel(composite1, labelProvider.getText(FtlPackage.Literals.FTL_REPLY__REPLY_ENDPOINT), true);
		this.endpointText = BWFieldFactory.getInstance().createTextBox(composite1);
		this.endpointField = BWFieldFactory.getInstance().createAttributeBindingField(composite1, 
				this.endpointText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
		
		this.endpointBrowseButton = BWFieldFactory.getInstance().createButton(composite1, 
				Messages.FTL_Browse_label, Messages.FTL_Browse_label, null);
		final Composite modelComposite = parent;
		// Finds the project from the input's resource, then hands off to browseEndpoint, which
		// writes any chosen endpoint into endpointText.
		this.endpointBrowseButton.addSelectionListener(new SelectionAdapter() {
			public void widgetSelected(SelectionEvent e) { 
				
				EObject input = (EObject) getInput();	
				IFile file = BWResourceUtil.getIFile(input.eResource());
				IProject currentProject = file.getProject();				
				if(input != null && input instanceof FTLReply){
					FTLReply model = (FTLReply)input;
					browseEndpoint(model, modelComposite, currentProject);
				}
			}
		});
		
		BWFieldFactory.getInstance().createLabel(composite1, labelProvider.getText(FtlPackage.Literals.FTL_REPLY__FORMAT), false);
		this.formatViewer = BWFieldFactory.getInstance().createComboViewer(composite1);
		this.formatViewer.setContentProvider(new ArrayContentProvider());
		// The combo lists the raw strings in FORMATS and shows them through getDisplayValue, so
		// the binding stores the raw string rather than the label.
		this.formatViewer.setInput(FTLDesignConstants.FORMATS);
		this.formatViewer.setLabelProvider(new LabelProvider() {
			
			@Override
			public String getText(Object element) {
				return FTLDesignConstants.INSTANCE.getDisplayValue((String)element);
			}
		});
		
		new Label(composite1, SWT.NONE);
		
		this.formatNameLabel = BWFieldFactory.getInstance().createLabel(composite1, labelProvider.getText(
				FtlPackage.Literals.FTL_REPLY__FORMAT_NAME), false);
		this.formatNameText = BWFieldFactory.getInstance().createTextBox(composite1);
        this.formatNameField = BWFieldFactory.getInstance().createAttributeBindingField(composite1, 
        		this.formatNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        
        // While the format is "custom", every edit looks up the reply's realm connection, fetches
        // the realm's format names and compares the typed text against them. For example, typing
        // "A" when the realm has {"A","B"} sets formatNameMatched to true and shows the error
        // label. For other formats, or when the connection property is missing, nothing changes.
        this.formatNameText.addModifyListener(new ModifyListener() {
			
			
			@Override
			public void modifyText(ModifyEvent modifyevent) {
				String formatName = formatNameText.getText();
				EObject input = (EObject) getInput();
				IFile file = BWResourceUtil.getIFile(input.eResource());
				IProject currentProject = file.getProject();
				
				if(input != null && input instanceof FTLReply){
					FTLReply model = (FTLReply)input;
					
					String format = model.getFormat();
					
					
					if("custom".equals(format)){
						//check if the format name is valid for CUSTOM option
						
						String serverName = model.getFtlRealmServerConnection();
						if(serverName != null){
							// Resolves the connection in this order: the connection name, then the
							// process property of that name, then its default value, then the
							// shared-resource configuration, then a connection info with
							// properties substituted. browseEndpoint, browseFormat and the hash
							// command use the same sequence.
							ProcessProperty property = ModelHelper.INSTANCE.getProperty(model, serverName);
	
							if(property != null ){
								String propertyValue = property.getDefaultValue();
								FTLRealmServerConnection serverConnection  = 
										(FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(model, propertyValue);
								
								FTLRealmConnectionInfo connectionInfo = new FTLRealmConnectionInfo();
								connectionInfo.substituteProperties(serverConnection);
							    String[] formatNames = FTLRealmConfig.INSTANCE.getFormats(connectionInfo, currentProject)
							    		.getFormatNames();
							    
							    // Cleared before scanning, so a name that no longer matches hides
							    // a previously shown error.
							    formatNameMatched = false;
						    	
						    	for(int counter = 0; counter < formatNames.length;counter++){
						    		if(formatName.equals(formatNames[counter])){
						    			formatNameMatched = true;
						    			updateFormatNameVisibility(format);
						    		}
						    	}
						    	// Refreshes visibility after the loop as well, so the error label
						    	// is also hidden when nothing matched.
						    	updateFormatNameVisibility(format);
						    	return;
							}
						}
					}
				}
			}
		});
        
        this.formatBrowseButton = BWFieldFactory.getInstance().createButton(composite1, 
				Messages.FTL_Browse_label, Messages.FTL_Browse_label, null);
        this.formatBrowseButton.addSelectionListener(new SelectionAdapter() {
        	@Override
			public void widgetSelected(SelectionEvent e) {
        		EObject input = (EObject) getInput();
				IFile file = BWResourceUtil.getIFile(input.eResource());
				IProject currentProject = file.getProject();
				
				if(input != null && input instanceof FTLReply){
					FTLReply model = (FTLReply)input;
					// browseFormat returns true only after a format name has been chosen and
					// written into formatNameText; only then is a hash recorded.
					if(browseFormat(model, parent, currentProject)){
						// The model change runs as a RecordingCommand on the editing domain, so
						// the hash is written inside a transaction.
						RecordingCommand cmd = new RecordingCommand(getEditingDomain()) {
							
							@Override
							protected void doExecute() {
								FTLReply model = (FTLReply)getInput();
								String formatHashValue = null;
								// Unlike browseFormat, which reads the linked subscriber's
								// connection, this step resolves the reply's own realm connection.
								String serverName = model.getFtlRealmServerConnection();
								if(serverName != null){
									ProcessProperty property = ModelHelper.INSTANCE.getProperty(model, serverName);

									if(property != null ){
										String propertyValue = property.getDefaultValue();
										FTLRealmServerConnection serverConnection  = 
												(FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(model, propertyValue);
										
										FTLRealmConnectionInfo connectionInfo = new FTLRealmConnectionInfo();
										connectionInfo.substituteProperties(serverConnection);
										
										String formatName = model.getFormatName();
										
										if(formatName != null){   
											formatHashValue =  FTLDesignUtil.getHashValue(
													FTLRealmConfig.INSTANCE.getJsonFormat(connectionInfo, formatName));
										}
									}
								}
								//Store the hash of the selected format
								if(formatHashValue != null){
									model.setFormatHashValue(formatHashValue);
								}
									
							}
						};
						
						execute(cmd);
						// Saves the working copy right after the command runs. Any Throwable is
						// shown as its string in an error dialog instead of propagating.
						try {
							getWorkingCopy().save();

						} catch (Throwable e1) {
							MessageDialog.openError(parent.getShell(), "Error", String.valueOf(e1));
						}
					}
				}
        	}
        });
        
		
		new Label(composite1, SWT.NONE);
		this.useInputEditorLabel = BWFieldFactory.getInstance().createLabel(composite1,
				labelProvider.getText(Messages.FTL_UseInputEditorTab_label), 700, false);
		useInputEditorLabel.setText(labelProvider.getText(Messages.FTL_UseInputEditorTab_label));
	    // A Color built with new must be disposed, so the dispose listener releases it together
	    // with the label. The system red used for the error label below belongs to the display and
	    // is not disposed.
	    final Color lGray = new Color(null, 80, 80, 80);
	    useInputEditorLabel.setForeground(lGray);
	    useInputEditorLabel.addDisposeListener(new DisposeListener() {
	    	@Override
	    	public void widgetDisposed(DisposeEvent event) {
	    		lGray.dispose();
	    	}
	    });
	    // Shown only by updateFormatNameVisibility when the format is "custom".
	    useInputEditorLabel.setVisible(false);
	    
	    new Label(composite1, SWT.NONE);
	    new Label(composite1, SWT.NONE);
		this.errorLabel = BWFieldFactory.getInstance().createLabel(composite1,
				labelProvider.getText(Messages.FTL_DisplayErrorMessage_label), 700, false);
		errorLabel.setText(labelProvider.getText(Messages.FTL_DisplayErrorMessage_label));
	    Color error = errorLabel.getDisplay().getSystemColor(SWT.COLOR_RED);
	    errorLabel.setForeground(error);
	    errorLabel.setVisible(false);
	    
	    new Label(composite1, SWT.NONE);
	    new Label(composite1, SWT.NONE);
	    this.realmServerText = BWFieldFactory.getInstance().createTextBox(composite1);
	    this.realmServerField = BWFieldFactory.getInstance().createAttributeBindingField(composite1, 
        		this.realmServerText, PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
	    // The realm-server field never becomes visible; it only carries the connection value for
	    // its binding.
	    this.realmServerField.setVisible(false);
	    
	    new Label(composite1, SWT.NONE);
	    
	    

		return parent;
	}

	/**
	 * If the connection name or its property cannot be resolved, this returns without opening a
	 * dialog. A null result from the dialog leaves endpointText unchanged.
	 */
	private void browseEndpoint(final FTLReply model,
			final Composite modelComposite, IProject currentProject) {
		String serverName = model.getFtlRealmServerConnection();
		if(serverName != null){
			ProcessProperty property = ModelHelper.INSTANCE.getProperty(model, serverName);

			if(property != null ){
				String propertyValue = property.getDefaultValue();
				FTLRealmServerConnection serverConnection  = 
						(FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(model, propertyValue);
				
				FTLRealmConnectionInfo connectionInfo = new FTLRealmConnectionInfo();
				connectionInfo.substituteProperties(serverConnection);
				FTLActivityAlertDialog activityAlertDialog = new FTLActivityAlertDialog();
				String endpoint = activityAlertDialog.updateEndpoint(connectionInfo, modelComposite, currentProject);

				if(endpoint != null ){
					endpointText.setText(endpoint);
				}
			}
		}
	}
	
	/**
	 * Maps the format to widget visibility. "predefined" shows the name label, the field and the
	 * browse button. "custom" shows the label, the field and the use-input-editor hint, plus the
	 * error label when formatNameMatched is true. Null or any other value hides all of them.
	 */
	protected void updateFormatNameVisibility(String format) {
    	boolean formatLabelAttribute = false;
    	boolean formatTextAttribute = false;
    	boolean browse = false;
    	boolean errorMessage = false;
    	
    	if(format != null){
    		if(format.equals("predefined")){
    			formatLabelAttribute = true;
    			browse = true;
    			formatTextAttribute = false;
    		}
    		
    		if(format.equals("custom")){
				if(formatNameMatched){
					//Display the error message
					errorMessage = true;
				}
    			formatLabelAttribute = true;
    			browse = false;
    			formatTextAttribute = true;
    		}
    	}
    	this.formatNameLabel.setVisible(formatLabelAttribute);
    	// The name field is shown for both predefined and custom; formatTextAttribute controls
    	// only the hint label.
    	this.formatNameField.setVisible(formatLabelAttribute);
    	this.formatBrowseButton.setVisible(browse);
    	this.useInputEditorLabel.setVisible(formatTextAttribute);
    	this.errorLabel.setVisible(errorMessage);
    }
	
	 
	/**
	 * Takes the server name from the subscriber linked to the reply, not from the reply itself. It
	 * returns true only when the dialog yields a name, which is written into formatNameText and so
	 * also triggers the modify listener above.
	 */
	private boolean browseFormat(final FTLReply model,
			final Composite modelComposite, IProject currentProject) {
		String serverName = null;
		FTLSubscriber subscriber = FTLReplyUtil.getFTLSubscriberModel(model);
		if(subscriber != null){
			serverName = subscriber.getFtlRealmServerConnection();
		}
		
		
		if(serverName != null){
			ProcessProperty property = ModelHelper.INSTANCE.getProperty(model, serverName);
						
			if(property != null ){
				String propertyValue = property.getDefaultValue();
				FTLRealmServerConnection serverConnection  = 
						(FTLRealmServerConnection) ModelHelper.INSTANCE.getSharedResourceConfiguration(model, propertyValue);
				
				FTLRealmConnectionInfo connectionInfo = new FTLRealmConnectionInfo();
				connectionInfo.substituteProperties(serverConnection);
				FTLActivityAlertDialog activityAlertDialog = new FTLActivityAlertDialog();
				String formatName = activityAlertDialog.updateFormat(connectionInfo, modelComposite, currentProject);

				if(formatName != null ){
					formatNameText.setText(formatName);
					return true;
					
				}
				
			}
		}
		return false;
	}
    
    @Override
    protected Class<?> getModelClass() {
        return FTLReply.class;
    }

}
