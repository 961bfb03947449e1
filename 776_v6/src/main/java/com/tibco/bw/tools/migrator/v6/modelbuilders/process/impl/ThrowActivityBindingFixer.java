/*
 * Binding fixer for the generate-error activity. It reads the configured fault name and asks
 * whether that fault belongs to a WSDL-based subprocess interface. repair returns the stylesheet
 * binding it was given on every path, and replaceAll returns the XSLT text unchanged, so both
 * forms of the mapping stay as they are. findBindingWithName is a public static depth-first lookup
 * by local name.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.migration.IMigrationContext;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.core.GenerateErrorActivity;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.xdata.bind.Binding;
import com.tibco.xml.xdata.bind.ElementBinding;
import com.tibco.xml.xdata.bind.StylesheetBinding;

public class ThrowActivityBindingFixer extends DefaultBindingFixer {

    @Override
    public StylesheetBinding repair(IMigrationContext context, StylesheetBinding styleSheetBinding){
        ProcessReport processReport = context.get5xProcessReport();
        ActivityReport activityReport = getActivityReport();
        
        try {
            processReport.getRepoAgent();
            processReport.getProcessModel();
            // The cast expects the activity report to hold a GenerateErrorActivity. Any exception
            // in this block, a failed cast included, is printed and the binding is returned.
            GenerateErrorActivity errorActivity = (GenerateErrorActivity)activityReport.getActivity();
            XiNode configParams = errorActivity.getConfigParms();
            // The fault name comes from the faultName child of the activity's configuration node.
            String faultName = XiChild.getString(configParams, ExpandedName.makeName("faultName"));
            if(Bw6ProcessBuilderUtils.isSubProcessInterfaceWsdlBased(processReport, "Fault", faultName)){
                // faults of a WSDL based subprocess interface are left unchanged
                return styleSheetBinding;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        
        return styleSheetBinding;
    }

    @Override
    public String replaceAll(IMigrationContext context, String xslt, ActivityReport activityReport){
        return xslt;
    }
    
    /**
     * Returns the first ElementBinding, in pre-order, whose local name equals name, or null. Nodes
     * without a name are not matched but are still descended into.
     */
    public static Binding findBindingWithName(Binding binding, String name) {
        
        if(binding instanceof ElementBinding && binding.getName()!=null && binding.getName().getLocalName().equals(name)) {
            return binding;
        }
        
        Binding[] list = binding.getChildren();
        
        // each child is searched in turn
        if(list.length !=0) {
            for(Binding b : list){
                Binding bx = findBindingWithName(b,name);
                if(bx != null) {
                    return bx;
                }
            }
        }
        
        //There is no such binding in this subtree
        return null;
    }
}
