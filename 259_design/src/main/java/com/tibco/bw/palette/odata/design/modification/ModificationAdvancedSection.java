/*
 * Property section with one checkbox bound to the Modification model's return-response-headers
 * flag. doCreateControl must create the checkbox before initBindings binds it.
 */
package com.tibco.bw.palette.odata.design.modification;

import com.tibco.bw.design.field.BWFieldFactory;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.palette.odata.model.odata.Modification;
import com.tibco.bw.palette.odata.model.odata.ODataPackage;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;

public class ModificationAdvancedSection extends AbstractBWTransactionalSection {
	private Button showHttpResponseHeaders;

    @Override
    protected Class<?> getModelClass() {
        return Modification.class;
    }

    @Override
    protected void initBindings() {
    	// The bound feature belongs to the abstract OData object type rather than to Modification
    	// itself.
    	getBindingManager().bind(showHttpResponseHeaders, getInput(),
    			ODataPackage.Literals.ODATA_ABSTRACT_OBJECT__RETURN_RESPONSE_HEADERS);
    }
    
	@Override
	protected Composite doCreateControl(Composite parent) {
		// Two-column panel with the label on the left and the checkbox on the right.
		Composite panel = BWFieldFactory.getInstance().createComposite(parent, 2);
		BWFieldFactory.getInstance().createLabel(panel, "Output HTTP Response Headers", false);
		showHttpResponseHeaders = BWFieldFactory.getInstance().createCheckBox(panel);
		return panel;
	}  
}
