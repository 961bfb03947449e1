/*
 * Builds the General property page for an FTLReply activity and keeps its widgets in step with the
 * model. doCreateControl creates the widgets and stores them in fields, and initBindings then
 * binds those fields to FTLReply features, so bindings depend on the controls existing first.
 * Choosing the Reply For subscriber copies its realm connection into a hidden text field, whose
 * binding writes it to the model, where the endpoint, format-name and hash handlers read it. The
 * format combo, the format-name listener and the hash button all pass through
 * updateFormatNameVisibility, which decides which format-related rows and messages are visible.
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

/**
 * Class represents FTL reply activity general section
 */

public class FTLReplyGeneralSection extends AbstractBWTransactionalSection {

    private ActivityReferenceField replyForField;
    private Text connectionText;
    /**
     * Binding for a hidden text field; its value is written by replyForStrategy from the chosen
     * subscriber, not typed by the user.
     */
    private AttributeBindingField connectionBinding;
    private CustomComboViewer formatViewer;
    private Label formatNameLabel;
    private Text formatNameText;
    private AttributeBindingField formatNameBinding;
    private Button updateHashButton;
    private FTLApplicationSelectionDialog appDialog;
    private Label useInputEditorLabel;
    private Label errorMessageLabel;
    /**
     * Set by the format-name listener when a custom name equals a format name already on the
     * realm; read by updateFormatNameVisibility to show the red error label.
     */
    private boolean nameConflict=false;
    private Text endpointText;
    private AttributeBindingField endpointBinding;
    private Button browseEndpointButton;
    
    private static final String REPLY_TYPE="REPLY";

    /**
     * initBindings - bind values to the model
     */
    @Override
    protected void initBindings() {

        // Runs when Reply For is written to the model. An EObject value is replaced by its
        // activity name before storing, and the connection text gets that activity's realm
        // connection if it is an FTLSubscriber, or is cleared otherwise. A non-EObject value, such
        // as null, also clears it, so the connection field does not keep a previous subscriber's
        // connection.
        UpdateValueStrategy replyForStrategy=new UpdateValueStrategy(){
            protected IStatus doSet(IObservableValue observableValue,Object value){
                String activityName;
                String ftlRealmConnection="";
                if (value instanceof EObject){
                 EObject activityElement = ModelHelper.INSTANCE.getActivityModel((EObject)value);
                  if (activityElement instanceof FTLSubscriber){
                    FTLSubscriber subscriberModel = (FTLSubscriber) activityElement;
                    ftlRealmConnection = subscriberModel.getFtlRealmServerConnection();
                        connectionText.setText(ftlRealmConnection != null ? ftlRealmConnection : "");
                    }else{
                        connectionText.setText("");
                    }
                    activityName = ModelHelper.INSTANCE.getActivityName((EObject)value);
                    // The replyFor feature stores the activity name, not the object;
                    // FTLReplyModelHelper matches this name when activities are renamed or
                    // deleted.
                    value=activityName;
                }else{
                    connectionText.setText("");
                }
               return super.doSet(observableValue,value);
            }
        };

        getBindingManager().bind(endpointBinding,getInput(),FtlPackage.Literals.FTL_REPLY__REPLY_ENDPOINT);
        getBindingManager().bind(replyForField,
                FtlPackage.Literals.FTL_REPLY__REPLY_FOR,
                getInput(),
                replyForStrategy,
                null);
        
        // The two strategies passed to bindCustomViewer both refresh visibility before storing the
        // value, so the format rows follow the format whichever direction the value flows.
        UpdateValueStrategy updatevalue=new UpdateValueStrategy(){
            protected IStatus doSet(IObservableValue observableValue,Object value){
                updateFormatNameVisibility((String)value);
                return super.doSet(observableValue,value);
            }
        };
        UpdateValueStrategy updateVS=new UpdateValueStrategy(){
            protected IStatus doSet(IObservableValue observableValue,Object value){
                updateFormatNameVisibility((String)value);
                return super.doSet(observableValue,value);
            }
        };
        getBindingManager().bindCustomViewer(formatViewer,getInput(),FtlPackage.Literals.FTL_REPLY__FORMAT,updatevalue,updateVS);
        getBindingManager().bind(formatNameBinding,getInput(),FtlPackage.Literals.FTL_REPLY__FORMAT_NAME);
	    // This binding stores the hidden connection text, filled by replyForStrategy, in the
	    // model's connection feature.
	    getBindingManager().bind(connectionBinding,getInput(),FtlPackage.Literals.FTL_REPLY__FTL_REALM_SERVER_CONNECTION);
	    
    }

    /**
     * doCreateControl - responsible to create UI elements
     *
     * @param parent
     * @return - Composite
     */
    @Override
    protected Composite doCreateControl(final Composite parent) {
        // Three-column grid; the empty Labels created below fill cells so each label, field and
        // button lands in its intended column.
        Composite composite = BWFieldFactory.getInstance().createComposite(parent, 3);
        ILabelProvider labelProvider = FTLReplyModelHelper.INSTANCE.getLabelProvider();

		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_REPLY__REPLY_FOR), true);

		// Limits the Reply For picker to FTLSubscriber activities, the only kind whose realm
		// connection replyForStrategy copies.
		IFilter filter = new IFilter() {

			@Override
			public boolean select(Object element) {
				Class<? extends Object> class1 = element.getClass();
				class1.getName();

				if (element instanceof FTLSubscriber) {
					return true;
				}
				return false;

			}

		};

		replyForField = BWFieldFactory.getInstance().createActivityReferenceField(composite, filter);

        new Label(composite, SWT.NONE);
		BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_REPLY__REPLY_ENDPOINT), true);
		endpointText = BWFieldFactory.getInstance().createTextBox(composite);

		endpointBinding = BWFieldFactory.getInstance().createAttributeBindingField(composite, endpointText, PropertyTypeQnameConstants.STRING_PRIMITIVE,false);
		browseEndpointButton = BWFieldFactory.getInstance().createButton(composite, Messages.FTL_Browse_label, Messages.FTL_Browse_label, null);

		// Opens the endpoint picker for the realm connection held in the model; with no connection
		// or no matching process property, chooseEndpoint does nothing.
		browseEndpointButton.addSelectionListener(new SelectionAdapter() {

			public void widgetSelected(SelectionEvent e) {
				EObject input = getInput();
				IFile file = BWResourceUtil.getIFile(input.eResource());
				IProject project = file.getProject();
				if (input != null && input instanceof FTLReply) {
					FTLReply replyModel = (FTLReply) input;
					chooseEndpoint(replyModel, parent, project);
			
				}

			}
		});

           BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_REPLY__FORMAT), false);
	       formatViewer=BWFieldFactory.getInstance().createComboViewer(composite);
	   
	        formatViewer.setContentProvider(new ArrayContentProvider());
 	        // The combo holds the raw format keys that are written to the model; the label
 	        // provider only maps each key to its display text.
 	        formatViewer.setInput(FTLDesignConstants.FORMATS);
 	        formatViewer.setLabelProvider(new LabelProvider(){
 				public String getText(Object element) {
					String value = (String)element;
 					return FTLDesignConstants.INSTANCE.getDisplayValue(value);
 				}
 	        });
 	        
 	        new Label(composite, SWT.NONE);
 	        
	        formatNameLabel = BWFieldFactory.getInstance().createLabel(composite, labelProvider.getText(FtlPackage.Literals.FTL_REPLY__FORMAT_NAME), false);
	        formatNameText = BWFieldFactory.getInstance().createTextBox(composite);
		    formatNameBinding = BWFieldFactory.getInstance().createAttributeBindingField(composite, formatNameText, PropertyTypeQnameConstants.STRING_PRIMITIVE,false);
		    // On each edit, and only when the format is "custom", fetches the format names known
		    // to the realm and flags a conflict when the typed name equals one. Example: realm
		    // formats {"A","B"}, typed "B" sets nameConflict and shows the error; typed "C" clears
		    // it. The connection is resolved as in chooseEndpoint: connection name, then process
		    // property, then the shared resource named by its default value.
		    formatNameText.addModifyListener(new ModifyListener(){
 	        	  public void modifyText(ModifyEvent event) {
 	        		 String formatName = formatNameText.getText();
 					 EObject input = getInput();
 					 IFile file = BWResourceUtil.getIFile(input.eResource());
 					 IProject project = file.getProject();
 					 if (input != null && input instanceof FTLReply) {
 						FTLReply replyModel = (FTLReply) input;
  						String format=replyModel.getFormat();
 						if("custom".equals(format)){
 							String connection=replyModel.getFtlRealmServerConnection();
							if(connection!=null){
								ProcessProperty property = ModelHelper.INSTANCE.getProperty(replyModel, connection);
 								if(property!=null){
 									Object config = ModelHelper.INSTANCE.getSharedResourceConfiguration(replyModel,property.getDefaultValue());
 									FTLRealmServerConnection serverConn=(FTLRealmServerConnection)config;
 									FTLRealmConnectionInfo connInfo = new FTLRealmConnectionInfo();
 									connInfo.substituteProperties(serverConn);
 	 								String[] formats=FTLRealmConfig.INSTANCE.getFormats(connInfo,project).getFormatNames();
									// Reset before the scan so a name that no longer matches
									// clears an earlier conflict.
									nameConflict=false;
 									for(int indx=0 ; indx < formats.length ; indx++)
 									{
 										if(formatName.equals(formats[indx])){
 											nameConflict=true;
 											updateFormatNameVisibility(format);
 										}
 									}
									// Refreshes after the scan so the error label reflects the
									// final value of nameConflict.
									updateFormatNameVisibility(format);
 								}
 							}
 						 }
 	        		 }
 				  }
 	        });
 			
		    // Visible only for the "predefined" format; after a format is chosen it stores a hash
		    // of that format's JSON definition in the model.
		    updateHashButton = BWFieldFactory.getInstance().createButton(composite, Messages.FTL_Browse_label, Messages.FTL_Browse_label, null);
		    updateHashButton.addSelectionListener(new SelectionAdapter(){
				public void widgetSelected(SelectionEvent event) {
					EObject input = getInput();
					IFile file = BWResourceUtil.getIFile(input.eResource());
					IProject project = file.getProject();
					if (input != null && input instanceof FTLReply) {
						FTLReply model = (FTLReply) input;
						// Continues only when chooseFormat returns true, after writing the chosen
						// name into formatNameText, which is bound to the format-name feature the
						// command reads.
						if(chooseFormat(model, parent, project)){
							// The model write is wrapped in a RecordingCommand so it runs inside
							// the editing domain's transaction, which EMF transactional editing
							// requires for changes to the model.
							RecordingCommand setFormatHashCommand = new RecordingCommand(FTLReplyGeneralSection.this.getEditingDomain()) {
								@Override
								protected void doExecute() {
									FTLReply model=(FTLReply)getInput();
									String hashValue=null;
	   								String connection=model.getFtlRealmServerConnection();
	  								if(connection!=null){
  										ProcessProperty property = ModelHelper.INSTANCE.getProperty(model, connection);
  										if(property!=null){
  											Object config = ModelHelper.INSTANCE.getSharedResourceConfiguration(model,property.getDefaultValue());
  											FTLRealmServerConnection serverConn=(FTLRealmServerConnection)config;
  											FTLRealmConnectionInfo connInfo = new FTLRealmConnectionInfo();
  											connInfo.substituteProperties(serverConn);
  	 										String formatName =model.getFormatName();
  	  	 										if(formatName!=null){
  	 											hashValue=FTLDesignUtil.getHashValue(FTLRealmConfig.INSTANCE.getJsonFormat(connInfo, formatName));
 	 										}
  										}
  	 								}
 									// The stored hash is left unchanged when the connection, its
 									// property or the format name is missing.
 									if(hashValue!=null){
 									   model.setFormatHashValue(hashValue);
  									}
	 							}
	 				    };
	 				    execute(setFormatHashCommand);
	 				    try{
	 					   // Persists the hash at once. A failed save is shown to the user, and the
	 					   // model keeps the new value.
	 					   getWorkingCopy().save();
	     				   }catch(Throwable e){
	     				     MessageDialog.openError(parent.getShell(), "Save", String.valueOf(e.getMessage()));
	     				     }
	 				  }
					}
				   }
		    });
 		    //The empty lables added in order to show message text properly.
 		    new Label(composite, SWT.NONE);
 		    String labelText1 = labelProvider.getText(Messages.FTL_UseInputEditorTab_label);
 			useInputEditorLabel = BWFieldFactory.getInstance().createLabel(composite, labelText1, 700,false);
 			useInputEditorLabel.setText(labelProvider.getText(Messages.FTL_UseInputEditorTab_label));
	        // This Color is created here and holds a system resource, so it is disposed with the
	        // label; the red color below comes from the display and is not disposed.
	        final Color foregroundColor = new Color(null,80,80,80);
	        useInputEditorLabel.setForeground(foregroundColor);
	        useInputEditorLabel.addDisposeListener(new DisposeListener() {
	            public void widgetDisposed(DisposeEvent e) {
	                foregroundColor.dispose();
	            }
	        });
	        // Both message labels start hidden; updateFormatNameVisibility shows them only for the
	        // "custom" format.
	        useInputEditorLabel.setVisible(false);

 			new Label(composite, SWT.NONE);
 			new Label(composite, SWT.NONE);
 		    String labelText2 = labelProvider.getText(Messages.FTL_DisplayErrorMessage_label);
 			errorMessageLabel = BWFieldFactory.getInstance().createLabel(composite, labelText2, 700,false);
 			errorMessageLabel.setText(labelProvider.getText(Messages.FTL_DisplayErrorMessage_label));
 			Color foregroundColor2 = errorMessageLabel.getDisplay().getSystemColor(SWT.COLOR_RED);
 			errorMessageLabel.setForeground(foregroundColor2);
 			errorMessageLabel.setVisible(false);

		    new Label(composite, SWT.NONE);
 		    //The empty lables added in order to show message text properly. '2'. 2lables for 
 			//useInputeditor & error message
 		    new Label(composite, SWT.NONE);
 		    connectionText = BWFieldFactory.getInstance().createTextBox(composite);
 	        connectionBinding=BWFieldFactory.getInstance().createAttributeBindingField(composite,connectionText,PropertyTypeQnameConstants.STRING_PRIMITIVE,false);
 	        // The connection field stays hidden; the user never edits it, and replyForStrategy
 	        // sets its value.
 	        connectionBinding.setVisible(false);
 	        
 	        //The empty lables added to show message text properly '1'.
 		    new Label(composite, SWT.NONE);
 	        
        
        return parent;
    }
    
    
    /**
     * Selection and management of endpoint for the activity.
     * @param input
     * @param composite
     * @param project
     */
    private void chooseEndpoint(FTLReply input, Composite composite,
			IProject project) {
    	// Resolves the realm connection from the connection name, through the process property's
    	// default value, to the shared resource configuration, then opens the endpoint dialog; a
    	// null result leaves the endpoint text unchanged.
    	String connection=input.getFtlRealmServerConnection();
		if(connection!=null){
			ProcessProperty property = ModelHelper.INSTANCE.getProperty(input, connection);
			if(property!=null){
				Object config = ModelHelper.INSTANCE.getSharedResourceConfiguration(input,property.getDefaultValue());
				FTLRealmServerConnection serverConn=(FTLRealmServerConnection)config;
				FTLRealmConnectionInfo connInfo = new FTLRealmConnectionInfo();
				connInfo.substituteProperties(serverConn);
				FTLActivityAlertDialog activityDialog = new FTLActivityAlertDialog();
				String endpoint = activityDialog.updateEndpoint(connInfo,composite,project);
				if(endpoint!=null){
					endpointText.setText(endpoint);
				}
			}
		}
 
	}
    
    /**
	 * This method will show or hide the Format Name text field based on the Format combo viewer value.
	 * The Format Name field is shown for the 'predefined' and 'custom' formats, else hidden.
	 */
    protected void updateFormatNameVisibility(String format) {
		// Trace: "predefined" shows the format name and hash button; "custom" shows the format
		// name and the input-editor label, plus the error when nameConflict is set; any other
		// format, or null, hides the format-name label and field, the hash button and both message
		// labels.
		boolean showFormatName=false;
		boolean showUseInputEditorMessage=false;
		boolean showUpdateHashButton=false;
		boolean showError=false;
		if((format!=null)&&(format.equals("predefined"))){
			showFormatName=true;
			showUpdateHashButton=true;
			showUseInputEditorMessage=false;
		}
		if((format!=null)&&(format.equals("custom"))){
			if(nameConflict){
				showError=true;
			}
			showFormatName=true;
			showUpdateHashButton=false;
			showUseInputEditorMessage=true;
		}
		formatNameLabel.setVisible(showFormatName);	
		formatNameBinding.setVisible(showFormatName);
		updateHashButton.setVisible(showUpdateHashButton);
		useInputEditorLabel.setVisible(showUseInputEditorMessage);
		errorMessageLabel.setVisible(showError);
		
	}
    
    
    /**
     * Selection and management of Format Name for the activity.
     * @param input
     * @param composite
     * @param project
     * @return true if a format name was chosen
     */
    private boolean chooseFormat(FTLReply input, Composite composite,
			IProject project) {
		boolean bflag=false;
		String connection=null;
		// The connection is taken from the linked subscriber, not the reply's own connection
		// feature; with no linked subscriber, or no matching property, no dialog opens and false
		// is returned.
		FTLSubscriber subscriber = FTLReplyUtil.getFTLSubscriberModel(input);
		if (subscriber != null) {
			 connection=subscriber.getFtlRealmServerConnection();
		}
		if(connection!=null){
			ProcessProperty property = ModelHelper.INSTANCE.getProperty(input, connection);
			if(property!=null){
				Object config = ModelHelper.INSTANCE.getSharedResourceConfiguration(input,property.getDefaultValue());
				FTLRealmServerConnection serverConn=(FTLRealmServerConnection)config;
				FTLRealmConnectionInfo connInfo = new FTLRealmConnectionInfo();
				connInfo.substituteProperties(serverConn);
				FTLActivityAlertDialog activityDialog = new FTLActivityAlertDialog();
				String format = activityDialog.updateFormat(connInfo,composite,project);
				// Only a non-null format counts as a choice; it is put into formatNameText and
				// reported by returning true.
				if(format!=null){
					formatNameText.setText(format);
					bflag=true;
				}
			}
		}
	  return bflag;
		
	}
    
    /**
     * Returns the model class for this activity
     */
    @Override
    protected Class<?> getModelClass() {
        return FTLReply.class;
    }
}
