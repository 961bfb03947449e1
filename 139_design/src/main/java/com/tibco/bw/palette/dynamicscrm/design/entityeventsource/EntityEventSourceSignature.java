/*
 * Describes the data shape of the entity event source activity for the designer: it declares no
 * input, a single fault element, and an output group that gains a required OperationName string
 * ahead of whatever the parent adds. The fault schema is built in memory, compiled, and its root
 * element is then looked up by name in the compiled result.
 */
package com.tibco.bw.palette.dynamicscrm.design.entityeventsource;

import com.tibco.bw.design.util.XSDUtility;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.dynamicscrm.design.activity.DynamicsCRMActivitySignature;
import com.tibco.bw.palette.dynamicscrm.model.dynamicscrm.AbstractDynamicsCRMObject;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDCompositor;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDSchema;

public class EntityEventSourceSignature extends DynamicsCRMActivitySignature {

	@Override
	public boolean hasInput() {
        return false;
    }
	
	/**
	 * Builds a fresh schema on each call. The returned list always holds one element,
	 * ActivityFaultData, whose DynamicsCRMEventSourceFaultException child (bounds 0 and -1)
	 * carries optional message and messageCode strings.
	 */
	@Override
	public synchronized List<XSDElementDeclaration> getFaultTypes(Configuration config) {
        List<XSDElementDeclaration> faultTypes = new ArrayList<XSDElementDeclaration>();
        XSDElementDeclaration faultElement = null;
        XSDSchema schema = XSDUtility.createSchema(createNamespace(new Object[]{"http://www.tibco.com/namespaces/tnt/plugins/dynamicscrm/fault"}));
        XSDModelGroup activityFaultData = XSDUtility.addComplexTypeElement(schema, "ActivityFaultData", "ActivityFaultData", XSDCompositor.SEQUENCE_LITERAL);
        XSDModelGroup eventSourceFault = XSDUtility.addComplexTypeElement(activityFaultData, "DynamicsCRMEventSourceFaultException", "DynamicsCRMEventSourceFaultExceptionType", 0, -1, XSDCompositor.SEQUENCE_LITERAL);
        XSDUtility.addSimpleTypeElement(eventSourceFault, "message", "string", 0, 1);
        XSDUtility.addSimpleTypeElement(eventSourceFault, "messageCode", "string", 0, 1);
        
        // The lookup below goes to the compiled schema returned here, not the draft, so it must
        // follow this call.
        schema = compileSchema(schema);
        faultElement = schema.resolveElementDeclaration("ActivityFaultData");
        faultTypes.add(faultElement);
    
        return faultTypes;
    }

	@Override
	protected synchronized void buildAttributeXSDElementDeclaration(AbstractDynamicsCRMObject model, String name, XSDModelGroup listXSDModelGroup) {
        // Only the group named output gets OperationName. It is added before the parent's call, so
        // it precedes anything the parent adds to the same group.
        if ("output".equals(name)) {
            addEventSourceInfo(listXSDModelGroup);
        }
        super.buildAttributeXSDElementDeclaration(model, name, listXSDModelGroup);
    }
	
	private synchronized void addEventSourceInfo(XSDModelGroup listXSDModelGroup) {
        XSDUtility.addSimpleTypeElement(listXSDModelGroup, "OperationName", "string", 1, 1);
    }
	
	@Override
	protected String getNamespcePrefix() {
        return "http://www.tibco.com/namespaces/tnt/plugins/dynamicscrm/eventsource";
    }

}
