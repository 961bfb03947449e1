/*
 * General properties section for the Write Queue activity. It adds a data queue picker, binds the
 * picker and the inherited parameter field to the WriteQueue model, and adds a button that
 * validates the configured queue. Validation goes through checkObject, which uses the literal data
 * queue name or, when that is unset, the default of the property bound to it. The name is then
 * passed to AS400DataQueueUtil.checkDataQueue. A null result counts as success, and any other
 * string is shown to the user as the message.
 */
package com.tibco.bw.palette.as400.design.writequeue;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.as400.design.Messages;
import com.tibco.bw.palette.as400.design.control.AS400ObjectPickerField;
import com.tibco.bw.palette.as400.design.section.AbstractAS400ObjectSection;
import com.tibco.bw.palette.as400.design.util.AS400DataQueueUtil;
import com.tibco.bw.palette.as400.design.util.ResolveGV;
import com.tibco.bw.palette.as400.model.as400.AbstractObject;
import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.WriteQueue;

import javax.xml.namespace.QName;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Cursor;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.ui.PlatformUI;

public  class WriteQueueGeneralSection extends AbstractAS400ObjectSection{
	
	/**
	 * Qualified name for the shared resource, built from the namespace URI and local part held in
	 * Messages.
	 */
	public final static QName SHAREDRESOURCE_QNAME = new QName(Messages.SHARERESOURCE_NAMESPACEURI,Messages.SHARERESOURCE_LOCALPART);
	private AttributeBindingField dataqueueABF;
	/**
	 * Created for the "*DTAQ" object type; dataqueueABF wraps it so the value can be either a
	 * literal or a property binding.
	 */
	private AS400ObjectPickerField dataqueue;
	@Override
	protected Class<?> getModelClass() {
		return WriteQueue.class;
	}

	@Override
	protected void initBindings() {
		// The parameter field comes from the base section, and the property-target strategy
		// converts the chosen target before the model is updated.
		getBindingManager().bind(parameter, As400Package.Literals.ABSTRACT_OBJECT__PARAMETER,
				getInput(),BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(),null);	
		getBindingManager().bind(dataqueueABF, getInput(), As400Package.Literals.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE);
	}
	@Override
	protected void createChildControl(Composite parent){
		// The picker is created before the attribute binding field because that field takes the
		// picker as its inner control.
		dataqueue= new AS400ObjectPickerField(parent, null, "",this,"*DTAQ");
		BWFieldFactory.getInstance().createLabel(parent,Messages.WRITEQUEUE_DATAQUEUE, true);
		dataqueueABF=BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, dataqueue,PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		dataqueue.getTextField().setToolTipText(Messages.WRITEQUEUE_DATAQUEUE_TOOLTIP);
	}
	
	@Override
    protected void createButtonControl(final Composite parent)
    {
    	// The button reuses the read queue validation texts.
    	final Button applyButton = BWFieldFactory.getInstance().createButton(parent, Messages.READQUEUE_VALID_BUTTON, "", null); //$NON-NLS-1$
        applyButton.addSelectionListener(new SelectionAdapter()
        {
            public void widgetSelected(SelectionEvent e)
            {
          	  // The wait cursor is a native resource, so the finally block both restores the shell
          	  // cursor and disposes of it, even if checkObject throws.
          	  final Cursor busyCursor = new Cursor(Display.getCurrent(), SWT.CURSOR_WAIT);
          	  try{
          		  parent.getShell().setCursor(busyCursor);
          		    String errors = checkObject((WriteQueue)getInput());
          		    if(errors==null)
          		    {
          	            MessageDialog.openInformation(
          	                PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
          	                Messages.SUCESS,
          	                Messages.READQUEUE_VALID_PASS);
          		    }else
          		    {
          	            MessageDialog.openInformation(
          	            	PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(),
          	            	Messages.INFORMATIONAL,
          	            	errors);
          		    }
          	  }finally{
          		  parent.getShell().setCursor(null);
          		  busyCursor.dispose();
          	  }        
            }
        });
    }

    
    /**
     * Returns null when the queue passes and an error message otherwise. Only a null literal falls
     * back to the bound property, so an empty literal string is passed straight to checkDataQueue.
     * For example, an unset queue whose bound property default is "" returns
     * READQUEUE_DATAQUEUE_NULL without checkDataQueue being called.
     */
    private String checkObject(WriteQueue dualQueue) {
          String errormessage = null;
          String dataQueueValue = dualQueue.getDataQueue();

        if (dataQueueValue == null)
        {
            dataQueueValue = ResolveGV.getPropertyValue(dualQueue,As400Package.Literals.ABSTRACT_QUEUE_OBJECT__DATA_QUEUE.getName());
            if(dataQueueValue==null||dataQueueValue.equals(""))
            {
              errormessage = Messages.READQUEUE_DATAQUEUE_NULL;
              return errormessage;
            }
        }

        // Checking the queue itself is delegated, and the helper's null-or-message result is
        // returned unchanged.
        return AS400DataQueueUtil.checkDataQueue((AbstractObject) getInput(), dataQueueValue, -1);

    }
}
