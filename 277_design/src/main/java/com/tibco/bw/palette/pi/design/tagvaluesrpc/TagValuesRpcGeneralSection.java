/*
 * Builds the general property page for a TagValues activity: a server connection field, an
 * operation combo and a value type combo in a two-column composite. doCreateControl creates the
 * widgets and their listeners, and initBindings then binds each widget to its TagValues feature.
 * The value type row is shown only while the operation is "getTagValues". A button on the
 * connection field warns when the chosen shared resource has server type "PI AF Server".
 */
package com.tibco.bw.palette.pi.design.tagvaluesrpc;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.field.viewer.CustomComboViewer;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.design.util.ProcessProperty;
import com.tibco.bw.palette.pi.design.schema.Constants;
import com.tibco.bw.palette.pi.model.pi.PiPackage;
import com.tibco.bw.palette.pi.model.pi.TagValues;
import com.tibco.bw.palette.pi.model.utils.Messages;
import com.tibco.bw.sharedresource.pi.model.pi.PIServerConnection;

import javax.xml.namespace.QName;

import org.eclipse.jface.viewers.ArrayContentProvider;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

public class TagValuesRpcGeneralSection extends AbstractBWTransactionalSection{
	  /**
	   * Qualified name of the PIServerConnection shared resource type, passed to the property
	   * field so it offers connections of that type.
	   */
	  public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/pi", "PIServerConnection");
      private PropertyField serverConnection;
      private CustomComboViewer operation;
      private CustomComboViewer operationType;
      private AttributeBindingField operationTypeABF;
      private Label valueTypeLbl;
	  /**
	   * Tells the base section which model type its input is; initBindings and the listeners cast
	   * getInput() to TagValues.
	   */
	  protected Class<?> getModelClass() {
		return TagValues.class;
	}

	  /**
	   * Uses the widgets created in doCreateControl, so it must run after that method; each
	   * binding pushes widget edits into the model through the property update strategy.
	   */
	  protected void initBindings() {
	    
	    getBindingManager().bind(this.serverConnection,
	        PiPackage.Literals.TAG_VALUES_RPC__SERVER_CONNECTION, getInput(),
	          BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

	    getBindingManager().bindCustomViewer(this.operation, getInput(),
	    		PiPackage.Literals.TAG_VALUES_RPC__OPERATION,
	        BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
	    
	    getBindingManager().bindCustomViewer(this.operationType, getInput(),
	    		PiPackage.Literals.TAG_VALUES_RPC__VALUE_TYPE,
	          BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);

	    // Sets the starting visibility from the stored operation, since the combo listener only
	    // reacts to later selections; a null operation hides the row because the comparison is
	    // made on the literal.
	    TagValues config = (TagValues)getInput();
		  if("getTagValues".equals(config.getOperation()))
		  {
			  this.valueTypeLbl.setVisible(true);
				this.operationType.getControl().setVisible(true);
		  }
		  else
		  {
			  this.valueTypeLbl.setVisible(false);
				this.operationType.getControl().setVisible(false);
		  }

	  }

	  protected Composite doCreateControl(Composite root) {
	    Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
	    
	    BWFieldFactory.getInstance().createLabel(parent, Messages.TAGVALUESRPC_SERVERCONNECTION, true);
	    
	    this.serverConnection = BWFieldFactory.getInstance().createPropertyField(parent, "Property",SHAREDRESOURCE_QNAME);
	    this.serverConnection.setDefaultPropertyPrefix("piaf");
	  	
	  	// Takes the fifth child of the property field as its button and hooks a check that runs on
	  	// each click.
	  	Button button = (Button)this.serverConnection.getChildren()[4];
	  	button.addSelectionListener(new SelectionAdapter() {
				public void widgetSelected(SelectionEvent event) {
					// Resolves the connection in two steps: first the process property named by
					// the model, then the shared resource named by that property's default value;
					// if either lookup returns null the check ends without a message.
					String connection = ((TagValues)(getInput())).getServerConnection();
					ProcessProperty property = ModelHelper.INSTANCE.getProperty(getInput(), connection);
					if (property == null) {
						return;
					}
					String value = property.getDefaultValue();
					NamedResource nr = (NamedResource) ModelHelper.INSTANCE.getNamedResource(getInput(), value);
					if (nr == null) {
						return;
					}
					// Only the PI Data Archive server type is accepted here; an AF server just
					// opens an error dialog, and the selection itself is left unchanged.
					PIServerConnection conn = (PIServerConnection) nr.getConfiguration();
					Shell sh = ((Button) event.widget).getShell();
					if(conn.getServerType().equals("PI AF Server")) {
						MessageBox errordialog = new MessageBox(sh, SWT.OK|SWT.ICON_ERROR);
						errordialog.setText("Error");
						errordialog.setMessage("The selected shared resource has server type 'PI AF Server'. Supported server type for this activity is 'PI Data Archive'.");
						errordialog.open();
					}
				}
			});
	  	
	    BWFieldFactory.getInstance().createLabel(parent, Messages.TAGVALUESRPC_OPERATION, true);
	    this.operation = BWFieldFactory.getInstance().createComboViewer(parent, 2056);
	    this.operation.setContentProvider(new ArrayContentProvider());
	    this.operation.setInput(Constants.TAG_VALUES_OPERATION_MODE);
	    
	    this.valueTypeLbl = BWFieldFactory.getInstance().createLabel(parent, "Value Type ", true);
	    this.operationType = BWFieldFactory.getInstance().createComboViewer(parent, 2056);
	    this.operationType.setContentProvider(new ArrayContentProvider());
	    this.operationType.setInput(Constants.METHOD_TYPE);

	    
	    // Keeps the value type label and combo in step with the chosen operation by comparing the
	    // combo's displayed text, e.g. choosing "getTagValues" shows both and any other entry
	    // hides them.
	    this.operation.getControl().addSelectionListener(new SelectionAdapter()
	    {
	      public void widgetSelected(SelectionEvent e)
	      {
	    	  if(operation.getControl().getText().equals("getTagValues"))
	    	  {
	    		  valueTypeLbl.setVisible(true);
	    		 operationType.getControl().setVisible(true);
	    		  if (operationTypeABF != null) {
	    			  operationTypeABF.setVisible(true);
	    		  }
	    	  }  
	    	  else
	    	  {
	    		  valueTypeLbl.setVisible(false);
	    		  operationType.getControl().setVisible(false);
	    		  if (operationTypeABF != null) {
	    			  operationTypeABF.setVisible(false);
	    		  }
	    	  }
	      }
	 
	    });
	    
	    return parent;
	  }

}
