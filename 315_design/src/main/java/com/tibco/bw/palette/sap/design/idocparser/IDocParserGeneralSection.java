/*
 * Builds the general property section of an IDoc parser activity. doCreateControl lays out the SAP
 * connection property, a read-only IDoc name with a Fetch button, a messaging source combo, the
 * JMS connection property and a max session spinner. initBindings binds these widget fields to
 * IDocParser attributes, so it relies on doCreateControl having run first. The Fetch handler
 * resolves the connection property to an SAP connection shared resource and opens an IDoc search
 * dialog. It then writes the chosen IDoc name and a derived message selector into the model
 * through a recorded command on the editing domain.
 */
package com.tibco.bw.palette.sap.design.idocparser;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.sap.design.IDocSearchDialog;
import com.tibco.bw.palette.sap.design.util.SAPConstants;
import com.tibco.bw.palette.sap.design.util.SAPEMFUtil;
import com.tibco.bw.palette.sap.model.sap.IDocParser;
import com.tibco.bw.palette.sap.model.sap.MessagingSource;
import com.tibco.bw.palette.sap.model.sap.SapPackage;
import com.tibco.bw.palette.sap.model.utils.Messages;
import com.tibco.bw.sharedresource.common.design.viewer.SharedResourceViewerFilter;
import com.tibco.bw.sharedresource.sapconnection.model.sapconnection.SAPConnection;
import com.tibco.xpd.resources.XpdResourcesPlugin;
import com.tibco.xpd.resources.util.WorkingCopyUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.window.Window;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Spinner;
import org.eclipse.swt.widgets.Text;

public class IDocParserGeneralSection extends AbstractBWTransactionalSection
    implements SAPConstants {

  /**
   * Passed to createPropertyField so the connection property field is typed to SAP connection
   * shared resources.
   */
  public static final QName SAPCONNECTION_QNAME = new QName(
      "http://ns.tibco.com/bw/sharedresource/sapconnection", "SAPConnection");

  /**
   * Type given to the JMS property field, the same way SAPCONNECTION_QNAME types the SAP
   * connection field.
   */
  public static final QName JMS_QNAME =
      new QName("http://xsd.tns.tibco.com/bw/models/sharedresource/jms", //$NON-NLS-1$
          "JMSConnectionFactory"); //$NON-NLS-1$

  private PropertyField connectionReferenceField;

  private PropertyField jmsConnectionField;
  
  private CustomComboViewer messagingSourceViewer;

  private Text idocNameText;

  /**
   * Reassigned from getInput() on every Fetch click; the recording command writes to whatever this
   * holds at that moment.
   */
  private IDocParser idocParser;

  private Label maxSessionLabel;

  private Spinner maxSessionSpinner;

  /**
   * Wraps maxSessionSpinner and stays null until doCreateControl runs, so initBindings must not
   * run before it.
   */
  private AttributeBindingField maxSessionBindingField = null;
  
  @Override
  protected Class<?> getModelClass() {
    return IDocParser.class;
  }

  @Override
  protected void initBindings() {
    // Both property fields use the factory's property target-to-model strategy and pass null for
    // the model-to-target direction.
    getBindingManager().bind(connectionReferenceField,
        SapPackage.Literals.IDOC_PARSER__CONNECTION_REFERENCE, getInput(),
        BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    getBindingManager().bind(jmsConnectionField,
        SapPackage.Literals.IDOC_PARSER__JMS_CONNECTION, getInput(),
        BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
    
    // Binding the disabled text box lets a name written by the Fetch command show up without the
    // user typing it.
    getBindingManager().bind(idocNameText, getInput(),
        SapPackage.Literals.IDOC_PARSER__IDOC_NAME);
    
    getBindingManager().bindCustomViewer(messagingSourceViewer, getInput(),
        SapPackage.Literals.IDOC_PARSER__MESSAGING_SOURCE);
    
    getBindingManager().bind(maxSessionBindingField, getInput(),
        SapPackage.Literals.IDOC_PARSER__MAX_SESSION);
  }

  @Override
  protected Composite doCreateControl(Composite parent) {
    // Three columns per row (label, control, extra cell); rows with no button put an empty Label
    // in the third cell to keep the grid aligned.
    Composite composite = BWFieldFactory.getInstance().createComposite(parent, 3);

    BWFieldFactory.getInstance().createLabel(composite, Messages.REQUESTRESPONSESERVER_SAPCONNECTION,
        true);
    connectionReferenceField = BWFieldFactory.getInstance().createPropertyField(composite, "Property",
        SAPCONNECTION_QNAME);
    connectionReferenceField.setDefaultPropertyPrefix("sapConnection");//$NON-NLS-1$

    new Label(composite, SWT.NONE);

    BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_PARSER_IDOC_NAME, true);
    idocNameText = BWFieldFactory.getInstance().createTextBox(composite);
    // Disabled, so the IDoc name only changes through the Fetch dialog.
    idocNameText.setEnabled(false);
    final Button queueButton = BWFieldFactory.getInstance().createButton(composite, Messages.IDOC_PARSER_FETCH, Messages.IDOC_PARSER_FETCH, null);
    queueButton.addSelectionListener(new SelectionAdapter() {
      public void widgetSelected(SelectionEvent e) {
                    
        idocParser = (IDocParser)getInput();
        String connName = idocParser.getConnectionReference();
        ProcessProperty pP = ModelHelper.INSTANCE.getProperty(idocParser, connName);
        // The connection reference must resolve to a process property with a non-empty default
        // value; otherwise the error dialog at the else branch is shown.
        if(pP != null && pP.getDefaultValue() != null && !pP.getDefaultValue().isEmpty()){
          EObject nL = ModelHelper.INSTANCE.getNamedResource(idocParser, pP.getDefaultValue());
          if(nL != null) {
            
            NamedResource namedResource = (NamedResource)nL;
            String name = namedResource.getName();
            // Keeps the text after the last dot, e.g. "res.sap.MyConn" gives "MyConn"; with no dot
            // lastIndexOf returns -1, so the whole name is kept.
            final String connectionName = name.substring(name.lastIndexOf(".") + 1);
            SAPConnection connObj = (SAPConnection)namedResource.getConfiguration();
            
            IDocSearchDialog dialog = new IDocSearchDialog(composite.getShell(),
                new LabelProvider(), connectionName, false, idocParser);
            
            // If the dialog cannot be initialised from the connection configuration, the click
            // ends without any model change or message.
            if (!dialog.initialize(connObj))
              return;
            if (dialog.open() == Window.OK) {
              // Only the first selected result is used; any "__SLASH__" it contains is turned back
              // into "/" by restoreSlashes when the selector is built.
              String name1 = SAPEMFUtil.replaceSlash((String) dialog.getResult()[0]);              
              // Falls back to the plugin-wide editing domain when the model object has none of its
              // own.
              TransactionalEditingDomain editingDomain = (TransactionalEditingDomain) WorkingCopyUtil.getEditingDomain(idocParser);
              if (editingDomain == null){
                editingDomain = XpdResourcesPlugin.getDefault().getEditingDomain();
              }
              final String name_2 = name1; 
              // The eSet calls must run inside a RecordingCommand executed on the domain's command
              // stack to change a transactional model.
              RecordingCommand rCmd = new RecordingCommand(editingDomain) {
                
                @Override
                protected void doExecute() {
                  String mS = "";
                  String iName = "";
                  EAttribute ms = SapPackage.eINSTANCE.getIDocParser_MessageSelector();
                  EAttribute in = SapPackage.eINSTANCE.getIDocParser_IdocName();
                  EAttribute os = SapPackage.eINSTANCE.getIDocParser_OriginalSelector();
                  // Example: "ORDERS05-ZORD" gives IDOCTYP ORDERS05 and CIMTYP ZORD, selector
                  // "SAPIDOC_IDOCTYP='ORDERS05' AND SAPIDOC_CIMTYP='ZORD'" and IDoc name
                  // "ORDERS05-ZORD"; parts after a second dash are ignored.
                  if(name_2.indexOf("-") != -1){
                    String[] names = name_2.split("-");
                    String idocType = names[0];
                    String cimType = names[1];
                    
                    mS = "SAPIDOC_IDOCTYP='" + restoreSlashes(idocType) + "'" + 
                        " AND SAPIDOC_CIMTYP='" + restoreSlashes(cimType) + "'";
                    iName = idocType + "-" + cimType;
                    
                    // The same selector string is stored as both the message selector and the
                    // original selector.
                    idocParser.eSet(ms, mS);
                    idocParser.eSet(in, iName);
                    idocParser.eSet(os, mS);
                  }else{
                    // Without a dash the CIMTYP clause compares against '' because restoreSlashes
                    // returns "" for an empty string.
                    String idocType = name_2;
                    String cimType = "";
                    
                    mS = "SAPIDOC_IDOCTYP='" + restoreSlashes(idocType) + "'" + 
                        " AND SAPIDOC_CIMTYP='" + restoreSlashes(cimType) + "'";
                    iName = idocType;
                    
                    idocParser.eSet(ms, mS);
                    idocParser.eSet(in, iName);
                    idocParser.eSet(os, mS);
                  }
                }
              };
                          
              editingDomain.getCommandStack().execute(rCmd);
            }
            
            
            
          } else {
            MessageDialog.openError(composite.getShell(), "", "The SAP Connection shared resource is not specified, please specify and try again!");
          }
      } else {
        MessageDialog.openError(queueButton.getShell(), "SAP Connection not Configured", "Please configure the activity with a SAP Connection Shared Resource");
        return;
      }
      }

    });
    
    BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_PARSER_MESSAGING_SOURCE,false);
    messagingSourceViewer = BWFieldFactory.getInstance().createComboViewer(composite);
    messagingSourceViewer.setContentProvider(new ArrayContentProvider());
    List<MessagingSource> input = new ArrayList<MessagingSource>();
    // The combo is offered only the first MessagingSource literal.
    input.add((MessagingSource) MessagingSource.VALUES.get(0));
    messagingSourceViewer.setInput(input);
    
    new Label(composite, SWT.NONE);

    BWFieldFactory.getInstance().createLabel(composite, Messages.IDOC_PARSER_JMS_CONNECTION, true);
    jmsConnectionField =
        BWFieldFactory.getInstance().createPropertyField(composite, "Property", JMS_QNAME);
    jmsConnectionField.setDefaultPropertyPrefix("jmsConnection");//$NON-NLS-1$
    
    new Label(composite, SWT.NONE);
    
    maxSessionLabel = BWFieldFactory.getInstance().createLabel(composite, "Max Session", false);
    
    // The minimum is set to 1 after the factory creates the spinner.
    maxSessionSpinner = BWFieldFactory.getInstance().createSpinner(composite, 2, 2048);
    maxSessionSpinner.setMinimum(1);
    maxSessionBindingField = BWFieldFactory.getInstance().createAttributeBindingField(composite,
        maxSessionSpinner, PropertyTypeQnameConstants.INTEGER_PRIMITIVE, true);

    return composite;
  }
  
  /**
   * Shared resource filter that accepts a resource only when its configuration is an SAP
   * connection that is non-null and returns true from isS_enabled.
   */
  public class DataFormatSharedResourceViewerFilter extends SharedResourceViewerFilter {

    public DataFormatSharedResourceViewerFilter(EObject context) {
      super(context);
    }

    @Override
    protected boolean accept(NamedResource namedResource) {
      SAPConnection mfr = (SAPConnection) namedResource.getConfiguration();
      return mfr != null && mfr.isS_enabled();
    }

  }
  
  /**
   * Returns "" for null or whitespace-only input; otherwise every "__SLASH__" becomes "/", e.g.
   * "A__SLASH__B" gives "A/B", and other text is returned untrimmed.
   */
  private String restoreSlashes(String mesg){
    if(mesg != null && !mesg.trim().equals("")) {
      StringBuffer mSBuffer = new StringBuffer();
      if(mesg.indexOf("__SLASH__") != -1)
        mSBuffer.append(mesg.replace("__SLASH__", "/"));
      else 
        mSBuffer.append(mesg);
      return mSBuffer.toString();
    }
    return "";
  }

}
