/*
 * Renames one element binding in a migrated mapping stylesheet so that its local name becomes
 * ActivityInputType while its namespace URI is kept. repair ignores the migration context and
 * hands the stylesheet to the private fixer. The fixer edits the stylesheet in place and returns
 * the same object on every path. It first looks for a template child, then for an element binding
 * inside that template. If either is absent, the stylesheet is returned untouched.
 */
package com.tibco.bw.tools.migrator.v6.palette.jdbc.sqlDirect;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl.DefaultBindingFixer;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.data.primitive.PrefixToNamespaceResolver;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.ParamBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;
import com.tibco.xml.xdata.bind.TemplateBinding;

public class SQLDirectBindingFixer extends DefaultBindingFixer {
    
    private static final String BW6_JDBC_CREATE_FUNCTION_ACTIVITY_INPUT_TYPE_NAME = "ActivityInputType";

    @Override
    public StylesheetBinding repair(IMigrationContext migcon, StylesheetBinding mappingBinding) {
        return fixJDBCCreateFunctionActivityInputElementName(mappingBinding);
    }
    
    private StylesheetBinding fixJDBCCreateFunctionActivityInputElementName(StylesheetBinding theBind) {
        
        TemplateBinding template = null;
        
        try {
            for (Binding child : theBind.getChildren()) {
                // ParamBinding children are skipped explicitly, so the first child that is a
                // TemplateBinding but not a ParamBinding is the one chosen.
                if (!(child instanceof ParamBinding) && (child instanceof TemplateBinding)) {
                    template = (TemplateBinding)child;
                    break;
                }
            }
            // no template to fix
            if (template == null) {
                return theBind;
            }

            ElementBinding activityInputTypeBinding = null;
            // This loop has no break, so when the template holds several element bindings, the
            // last one is renamed.
            for (Binding child : template.getChildren()) {
                if (child instanceof ElementBinding) {
                    activityInputTypeBinding = (ElementBinding)child;
                }
            }
            // no element to fix
            if (activityInputTypeBinding == null) {
                return theBind;
            }
            // update it to match with BW6.
            ExpandedName exName = activityInputTypeBinding.computeComponentExpandedName();
            activityInputTypeBinding.setLiteralName(new ExpandedName(exName.getNamespaceURI(),BW6_JDBC_CREATE_FUNCTION_ACTIVITY_INPUT_TYPE_NAME));

            
         } catch (PrefixToNamespaceResolver.PrefixNotFoundException e) {
            e.printStackTrace();
        }

        
        return theBind;
    }
	 

}
