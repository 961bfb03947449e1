/*
 * Builds the General tab of the receive-event activity. It has a property field that selects an S4
 * connection shared resource and a text field for the subscriber ID. initBindings binds the
 * property field to the connection reference and restricts the resources offered to connections
 * whose isEnabled is true. QNAME_SHAREDRESOURCE identifies the connection resource type and is
 * also used by the model helper when it picks a default connection.
 */
package com.tibco.bw.palette.s4hana.design.receiveevent;

import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.s4hana.model.s4hana.ReceiveEvent;
import com.tibco.bw.palette.s4hana.model.s4hana.S4hanaPackage;
import com.tibco.bw.sharedresource.common.design.viewer.SharedResourceViewerFilter;
import com.tibco.bw.sharedresource.s4hanaconnection.model.s4hanaconnection.S4Connection;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.ViewerFilter;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Text;

public class ReceiveEventGeneralSection extends AbstractBWTransactionalSection {

    private PropertyField connectionPropertyField;	
    private AttributeBindingField subscriberIDABF;	
    
   /**
    * Type name of the S4 connection shared resource; both the property field here and the model
    * helper's resource lookup match resources by it.
    */
   public static final QName QNAME_SHAREDRESOURCE = new QName("http://ns.tibco.com/bw/sharedresource/s4hanaconnection", "S4Connection");

	public ReceiveEventGeneralSection() {
		super();
	}

	@Override
	protected void initBindings() {
        ReceiveEvent model = (ReceiveEvent) getInput();

        // Only the target-to-model direction gets an update strategy; the model-to-target argument
        // is null.
        getBindingManager().bind(connectionPropertyField, S4hanaPackage.Literals.RECEIVE_EVENT__CONNECTION_REFERENCE, model,  BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);
        // only offer connections that are enabled
        class BusinessEventSRViewerFilter extends SharedResourceViewerFilter {

			 public BusinessEventSRViewerFilter(EObject context) {
					super(context);
				}
			 /**
			  * Treats each offered resource's configuration as an S4Connection; connections that
			  * are not enabled are left out of the choices.
			  */
			 protected boolean accept(NamedResource namedResource) {
				 S4Connection conn = (S4Connection)namedResource.getConfiguration();
				 return conn.isEnabled();
				
			 }
        }
        ViewerFilter viewerFilter = new BusinessEventSRViewerFilter(getInput());
        connectionPropertyField.addSharedResourceViewerFilter(viewerFilter);

        getBindingManager().bind(subscriberIDABF, model, S4hanaPackage.Literals.RECEIVE_EVENT__SUBSCRIBER_ID);        
    }	

    @Override
    protected Composite doCreateControl(Composite root) {
        Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
        
        BWFieldFactory.getInstance().createLabel(parent, "SAP S/4HANA Cloud Conn.", true);
        connectionPropertyField = BWFieldFactory.getInstance().createPropertyField(parent, "Property", QNAME_SHAREDRESOURCE);
        
        BWFieldFactory.getInstance().createLabel(parent, "Subscriber ID", true);
        Text subscriberIDText = BWFieldFactory.getInstance().createTextBox(parent);  
        // The subscriber ID can be at most 4 characters as typed.
        subscriberIDText.setTextLimit(4);
        subscriberIDABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, subscriberIDText,
			PropertyTypeQnameConstants.STRING_PRIMITIVE, false);
        return parent;
    }

    @Override
    protected Class<?> getModelClass() {
        return ReceiveEvent.class;
    }

}
