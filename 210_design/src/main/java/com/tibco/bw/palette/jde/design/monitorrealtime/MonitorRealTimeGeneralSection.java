/*
 * Builds the general property page for the real-time monitor activity. doCreateControl lays out a
 * two-column grid of label and field pairs: a shared-resource property field for the JDE
 * connection, and a real-time event object picker wrapped in an attribute binding field.
 * initBindings then ties those fields to the MonitorRealTime model, and it depends on
 * doCreateControl having run first, because the fields it binds are only assigned there.
 */
package com.tibco.bw.palette.jde.design.monitorrealtime;

import com.tibco.bw.design.field.AttributeBindingField;
import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.field.PropertyField;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.design.util.PropertyTypeQnameConstants;
import com.tibco.bw.palette.jde.design.Messages;
import com.tibco.bw.palette.jde.design.control.JDEObjectPickerField;
import com.tibco.bw.palette.jde.model.jde.JdePackage;
import com.tibco.bw.palette.jde.model.jde.MonitorRealTime;

import javax.xml.namespace.QName;

import org.eclipse.swt.widgets.Composite;

public class MonitorRealTimeGeneralSection extends AbstractBWTransactionalSection {
	/**
	 * Names the JDEConnection shared-resource type that the connection field accepts.
	 */
	public static final QName SHAREDRESOURCE_QNAME = new QName("http://ns.tibco.com/bw/sharedresource/jdeplugin", "JDEConnection");
  	private PropertyField connection;
	private AttributeBindingField realtimeeventABF;
	private JDEObjectPickerField realtimeevent; 

	@Override
	protected Class<?> getModelClass() {
		return MonitorRealTime.class;
	}
	
    @Override
    protected void initBindings() {
    	// The connection binding uses the property target-to-model update strategy, while the
    	// event value goes through the attribute binding field's own binding.
    	getBindingManager().bind(connection, JdePackage.Literals.ABSTRACT_OBJECT__CONNECTION, getInput(), BWFieldFactory.getInstance().getPropertyTargetToModelUpdateValueStrategy(), null);          	
		getBindingManager().bind(realtimeeventABF, getInput(), JdePackage.Literals.MONITOR_REAL_TIME__REAL_TIME_EVENT);   
    }
    
    @Override
    protected Composite doCreateControl(Composite root) {
    	Composite parent = BWFieldFactory.getInstance().createComposite(root, 2);
    	
    	BWFieldFactory.getInstance().createLabel(parent, Messages.MONITORREALTIME_CONNECTION ,true);
    	connection = BWFieldFactory.getInstance().createPropertyField(parent, "Property", SHAREDRESOURCE_QNAME);
    	
		BWFieldFactory.getInstance().createLabel(parent, Messages.MONITORREALTIME_REALTIMEEVENT,true);
		// The picker is created in REALTIME mode, unlike the Table mode used by the query list
		// page.
		realtimeevent = new JDEObjectPickerField(parent, null, "", this,JDEObjectPickerField.REALTIME);//$NON-NLS-1$				
		realtimeeventABF = BWFieldFactory.getInstance().createAttributeBindingField(parent, 130, realtimeevent, PropertyTypeQnameConstants.STRING_PRIMITIVE, true);
		return parent;
    }
	
}
