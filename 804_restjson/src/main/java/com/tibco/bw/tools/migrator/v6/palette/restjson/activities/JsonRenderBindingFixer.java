/*
 * Rewrites the input mapping of a Render JSON activity by removing an ActivityInputClass wrapper
 * element. repair delegates to getBindingForNotify, which edits the stylesheet's binding tree in
 * place and returns the same stylesheet object. replaceAll returns the XSLT text unchanged.
 */
package com.tibco.bw.tools.migrator.v6.palette.restjson.activities;

import com.tibco.bw.migration.IBw5xBindingFixer;
import com.tibco.bw.migration.IMigrationContext;
import com.tibco.pe.model.ActivityReport;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

public class JsonRenderBindingFixer implements IBw5xBindingFixer {

    public StylesheetBinding repair(IMigrationContext context,
            StylesheetBinding stylesheet) {
    	stylesheet = getBindingForNotify(stylesheet);        
        return stylesheet;
    }
    
    /**
     * A stylesheet with no children, no template as its first non-parameter child, or some other
     * first element under the template comes back untouched.
     */
    private StylesheetBinding getBindingForNotify(StylesheetBinding styleSheetBinding){
    	if(styleSheetBinding.getChildren()== null || styleSheetBinding.getChildren().length ==0)
    		return styleSheetBinding;
    	
    	Binding binding = null;
        // Parameter bindings are skipped. Only the first other child is examined, and the loop
        // stops there.
        for (Binding child : styleSheetBinding.getChildren()) {
            if (! (child instanceof ParamBinding)) {
               binding=child; 
               break;
            }
        }
        
        if( binding instanceof TemplateBinding){
        	TemplateBinding templateBinding = (TemplateBinding) binding;
        	if(templateBinding == null || templateBinding.getChildren().length ==0)
        		return styleSheetBinding;
        	if(templateBinding.getChildren()[0] instanceof ElementBinding 
        			&& templateBinding.getChildren()[0].getName().getLocalName().equals("ActivityInputClass")){
        		ElementBinding activityInput = (ElementBinding) templateBinding.getChildren()[0];
        		Binding srSchemaBinding = null;
        		// Each pass overwrites the variable, so only the last child is kept. For example,
        		// if ActivityInputClass holds bindings a and b, the template ends up with b as its
        		// only child.
        		for(Binding b : activityInput.getChildren()){
        			srSchemaBinding = b;
        		}
        		
        		activityInput.removeAllChildren();
        		// Clearing the template removes every template child, not just the wrapper, before
        		// the kept binding is added back.
        		templateBinding.removeAllChildren();
        		if(srSchemaBinding != null){
        			templateBinding.addChild(srSchemaBinding);
        		}
        		
        	}else{
        		return styleSheetBinding;
        	}        	
        }       
        return styleSheetBinding;
    }

    public String replaceAll(IMigrationContext context, String xslt,
            ActivityReport activityReport) {        
        return xslt;
    }
}
