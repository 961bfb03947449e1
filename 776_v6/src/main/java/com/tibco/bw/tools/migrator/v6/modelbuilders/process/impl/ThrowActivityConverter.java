/*
 * Turns a generate-error activity report into a BPEL Throw named after the mangled activity name.
 * The "faultName" config parameter picks the path. When it is set, the code resolves an error
 * schema URI and an error term and builds or reuses a fault variable in the activity scope. It
 * then registers a fault handler for that fault name on the process interface. When the parameter
 * is missing or empty, the Throw gets the default fault and a newly created input variable.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.design.resource.builder.BWProcessBuilder;
import com.tibco.bw.core.palette.bpel.design.bpelthrow.ThrowInputSchema;
import com.tibco.bw.core.palette.bpel.design.bpelthrow.ThrowModelHelper;
import com.tibco.bw.migration.util.MigrationUtils;
import com.tibco.bw.migration.util.NCNameUtils;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IThrowActivityConverter;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.core.GenerateErrorActivity;
import com.tibco.pe.model.ActivityReport;
import com.tibco.pe.model.ProcessReport;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiNode;
import com.tibco.xml.datamodel.helpers.XiChild;
import com.tibco.xml.schema.SmParticleTerm;
import com.tibco.xml.xdata.bind.OutputBindingRunner;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.Activity;
import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.Throw;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.URI;
import org.eclipse.xsd.XSDElementDeclaration;

public class ThrowActivityConverter implements IThrowActivityConverter {

    public ThrowActivityConverter() {
        super();
    }

    @Override
    public Activity convert(IBw6MigrationContext context, ProcessReport processReport, ActivityReport activityReport) {
        return buildThrowActivity(context, processReport, activityReport);
    }

    private Activity buildThrowActivity(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport) {
        Throw thrw = BWProcessBuilder.INSTANCE.createEmptyThrow(true);
        thrw.setName(OutputBindingRunner.mangleActivityName(activityReport
                .getName()));
        
        // The cast requires the report to wrap a GenerateErrorActivity; any other activity type
        // fails here with a ClassCastException.
        GenerateErrorActivity errorActivity = (GenerateErrorActivity) activityReport.getActivity();
        
        XiNode configParams = errorActivity.getConfigParms();
        
        String faultSchemaName = XiChild.getString(configParams, ExpandedName.makeName("faultName"));

        // A null and an empty fault name both lead to the default-fault branch.
        if(faultSchemaName != null && !faultSchemaName.equals("")) {
            activityReport.getActivity();
            
            URI schemaUri = Bw6ProcessBuilderUtils.getProcessErrorSchemaUri(context, faultSchemaName);
            
           
            // An error output term declared at the process level wins; the activity's own error
            // output type is only the fallback.
            SmParticleTerm getTerm = groupReport.getErrorOutputTerm(faultSchemaName);
            
            if(getTerm == null){
                getTerm = activityReport.getActivityErrorOutputType();
            }
            
            if(getTerm != null)
            {
            	if(schemaUri == null) {
                    schemaUri = Bw6ProcessBuilderUtils.getProcessErrorSchemaUri(context, getTerm.getName());
            	}
            	buildVariable(context, groupReport, activityReport, errorActivity.getInputTerm(), getTerm, thrw,schemaUri,faultSchemaName);
                Bw6ProcessBuilderUtils.buildProcessIntfFaultHandler(context, groupReport, activityReport, faultSchemaName);
            }else{
            	// Without any error term, the variable is built with a null term and a schema URI
            	// that may still be null.
            	buildVariable(context, groupReport, activityReport, errorActivity.getInputTerm(), null, thrw,schemaUri,faultSchemaName);
                Bw6ProcessBuilderUtils.buildProcessIntfFaultHandler(context, groupReport, activityReport, faultSchemaName);
            }
        } else {
            // Order matters: the input variable must be created before updateFaultVariable reads
            // it back through getFaultVariable().
            thrw.setFaultName(ThrowInputSchema.DEFAULT_FAULT);
            BWProcessBuilder.INSTANCE.createThrowInputVariable(context.get6xProcess(), thrw, true);
            ThrowModelHelper.INSTANCE.updateFaultVariable(thrw, thrw.getFaultVariable(), ThrowInputSchema.DEFAULT_FAULT);
        }

        return thrw;
    }
    
    /**
     * Names the variable after the fault, so throws of the same fault in one scope share a
     * variable. For example, if makeNCNameCompliant leaves "MyErr" unchanged, the fault becomes
     * "Generate-Error-Fault-MyErr" and the variable "Generate-Error-Fault-MyErr-Var".
     */
    private void buildVariable(IBw6MigrationContext context, ProcessReport groupReport, ActivityReport activityReport, SmParticleTerm oldInputElement, SmParticleTerm errorTerm, Throw thrw, URI uri, String faultName){
        
        // the actual variable in the process
    	Variable variable = null; 
        
        // the fault name
        String fault =  new StringBuilder(String.valueOf(NCNameUtils.makeNCNameCompliant("Generate-Error"))).append("-").append("Fault").append("-").append(NCNameUtils.makeNCNameCompliant(faultName)).toString();

        // the variable name in the process
        String varName = new StringBuilder(String.valueOf(fault)).append("-").append("Var").toString();
        
        ExtensibleElement scope = context.getActivityScope();
        // An existing variable of that name is reused as is, so the error term and URI passed in
        // do not change it.
        if (!Bw6ProcessBuilderUtils.variableExists(context.getActivityScope(), varName)) {

            variable = Bw6ProcessBuilderUtils.createGenerateErrorVariable(context, groupReport, activityReport, varName, oldInputElement, errorTerm, uri, fault, faultName);
            
        }else {
            //get the existing variable
            variable = MigrationUtils.getVariable(scope, varName);
        }
        
        // The fault QName is taken from the variable's XSD element; when there is none, the Throw
        // keeps whatever fault name it already had.
        XSDElementDeclaration fault2 = variable.getXSDElement();
        if (fault2 != null) {
            thrw.setFaultName(new QName(fault2.getTargetNamespace(), fault2.getName()));
        }
        thrw.setFaultVariable(variable);
    }
    

}
