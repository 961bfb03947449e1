/*
 * Builds the general property page for the tag definition activity. It lays out a two-column form
 * holding a shared-resource property field and an operation combo, and binds both to the model's
 * server connection and operation attributes. initBindings uses the fields that doCreateControl
 * assigns, so the controls must already exist when the bindings run. A listener on one of the
 * property field's buttons checks the chosen connection's server type and shows an error dialog
 * when that type is not supported.
 */
package com.tibco.bw.palette.pi.design.tagdefinitionrpc;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.pi.design.schema.Constants;
import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.pi.TagDefinition;
import com.tibco.bw.palette.pi.model.utils.Messages;
import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is for the general section in tagdefinitionrpc
 * 
 * 
 */

public class TagDefinitionRpcGeneralSection extends AbstractBWTransactionalSection {
   /**
    * Qualified name of the shared resource type that the server connection field offers for
    * selection.
    */
   public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/pi", "PIServerConnection");
   private PropertyField serverConnection;
   private CustomComboViewer operation;

   /**
    * Tells the base section to treat its input as a TagDefinition model object.
    */
   @Override
   protected Class<?> getModelClass() {
      return TagDefinition.class;
   }

   /**
    * Writes target-to-model updates with the field factory's property strategy. No model-to-target
    * strategy is given, so null is passed for that direction.
    */
   protected void initBindings() {

      getBindingManager().bind(serverConnection, PiPackage.Literals.TAG_DEFINITION_RPC__SERVER_CONNECTION, getInput(),
            BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
      getBindingManager().bindCustomViewer(operation, getInput(), PiPackage.Literals.TAG_DEFINITION_RPC__OPERATION, BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
   }

   protected Composite doCreateControl(Composite root) {
      Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
      
      BWFieldFactory.getInstance().createLabel(parent, Messages.TAGDEFINITIONRPC_SERVERCONNECTION, true);
      serverConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);

      serverConnection.setDefaultPropertyPrefix("piaf");

      // warn when the chosen shared resource is not a plain PI Data Archive server
      Button button = (Button)serverConnection.getChildren()[4];

      // Runs after the button is pressed. It reads the connection property name from the model,
      // finds that process property, and uses its default value as the shared resource name. It
      // then loads the resource's configuration. If any lookup returns null, the listener returns
      // quietly without a dialog.
      button.addSelectionListener(new SelectionAdapter() {
       public void widgetSelected(SelectionEvent event) {
           String connection = ((TagDefinition)getInput()).getServerConnection();
           ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), connection);
           if (property == null) {
              return;
           }
           String value = property.getDefaultValue();
           
           NamedResource nr = (NamedResource)ModelHelper.INSTANCE.getNamedResource(getInput(), value);
           if (nr == null) {
              return;
           }
           PIServerConnection conn = (PIServerConnection)nr.getConfiguration();
           Shell sh = ((Button)event.widget).getShell();
           // Rejects the two server types that include an AF server, and only 'PI Data Archive'
           // passes. The dialog just informs the user: the listener leaves the model's selection
           // as it is.
           if(conn.getServerType().equals("PI AF Server") || conn.getServerType().equals("PI Data Archive and PI AF Server")){
             MessageBox errordialog = new MessageBox(sh, SWT.ICON_ERROR | SWT.OK);
             errordialog.setText("Error");
             errordialog.setMessage("The selected shared resource has server type '" + conn.getServerType() + "'. " 
                    + "Supported server type for this activity is 'PI Data Archive'.");
             errordialog.open();
          }
       }
      });
     
      BWFieldFactory.getInstance().createLabel(parent, Messages.TAGDEFINITIONRPC_OPERATION, true);
      // 8 | 2048 are SWT.READ_ONLY and SWT.BORDER, so the user can only choose from the listed
      // operations.
      operation = BWFieldFactory.getInstance().createComboViewer(parent, 8 | 2048);
      operation.setContentProvider(new ArrayContentProvider());
      // Uses the entries of TAG_DEFINITION_OPERATION_MODE as the combo choices, and
      // ArrayContentProvider accepts either an array or a collection. The chosen value feeds
      // PIOperationHandler when it selects schemas.
      operation.setInput(Constants.TAG_DEFINITION_OPERATION_MODE);
    
      return parent;
   }

}
