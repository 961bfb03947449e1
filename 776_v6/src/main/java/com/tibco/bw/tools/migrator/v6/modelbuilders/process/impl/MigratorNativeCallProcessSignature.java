/*
 * Supplies call-process signatures during migration from the element map the migration context
 * recorded per BW5 subprocess. Each getter unwraps the configuration to its CallProcess, derives
 * the subprocess full name, and reads the "Input", "Output" or "Fault" entry. The single Input and
 * Output elements sit under "ONLY_ONE_IN_MAP". The getters read the context, so it must come from
 * the one-argument constructor; the no-argument one leaves it null.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.api.BWActivitySignatureUnknown;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.generalactivities.design.callprocess.NativeCallProcessSignature;
import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bx.bpelExtension.extensions.CallProcess;
import com.tibco.bx.bpelExtension.extensions.ExtActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.eclipse.xsd.XSDElementDeclaration;

public class MigratorNativeCallProcessSignature extends NativeCallProcessSignature {
    /**
     * Migration context whose subprocess-to-element map answers every signature query.
     */
    IBw6MigrationContext context;
    public MigratorNativeCallProcessSignature(){}
    public MigratorNativeCallProcessSignature(IBw6MigrationContext context){
    	this.context = context;
    }

    /**
     *  Input type from 5x call process process
     */
    @Override
	public XSDElementDeclaration getInputType(Configuration config) throws BWActivitySignatureUnknown {
         // The test passes for any non-null config, so only a null config returns null.
         if (config instanceof Configuration) {
             ExtActivity extActivity = (ExtActivity) getDefaultEMFConfigObject(config);
             CallProcess cp = (CallProcess) extActivity.getConfig();
             String subProcessName = BWProcessHelper.INSTANCE.getSubProcessFullName(cp);
             if(cp.getModuleRef() !=null && !cp.getModuleRef().isEmpty()){
            	 // Drops the module reference and the one character after it, e.g. a 3-character
            	 // module reference removes the first 4 characters of the full name.
            	 subProcessName = subProcessName.substring(cp.getModuleRef().length()+1);
             }
            Map<String,Map<String,XSDElementDeclaration>> map = context.getSubprocess2XsdElement().get(subProcessName);
            // Returns the single Input element recorded for the subprocess.
            XSDElementDeclaration element = map.get("Input").get("ONLY_ONE_IN_MAP");
     		return element;
         }
         return null;
    }
    /**
     * Output type from 5x call process process
     */
    @Override
    public XSDElementDeclaration getOutputType(Configuration config) throws BWActivitySignatureUnknown {
         if (config instanceof Configuration) {
             ExtActivity extActivity = (ExtActivity) getDefaultEMFConfigObject(config);
             CallProcess cp = (CallProcess) extActivity.getConfig();
             String subProcessName = BWProcessHelper.INSTANCE.getSubProcessFullName(cp);
             // Looks up the full name as returned, without removing a module reference.
             Map<String,Map<String,XSDElementDeclaration>> map = context.getSubprocess2XsdElement().get(subProcessName);
             XSDElementDeclaration element = map.get("Output").get("ONLY_ONE_IN_MAP");
            return element;
         }
         return null;
    }

    /**
     * Exception types from from 5x call process process
     */
	@Override
	public List<XSDElementDeclaration> getFaultTypes(Configuration config) {
		
		 if (config instanceof Configuration) {
	            ExtActivity extActivity = (ExtActivity) getDefaultEMFConfigObject(config);
	            CallProcess cp = (CallProcess) extActivity.getConfig();
	            String subProcessName = BWProcessHelper.INSTANCE.getSubProcessFullName(cp);
	            Map<String,Map<String,XSDElementDeclaration>> map = context.getSubprocess2XsdElement().get(subProcessName);
	            if(map !=null){
	            Map<String,XSDElementDeclaration> exceptions = map.get("Fault");
	        	if(exceptions !=null && exceptions.size() >0){
		        	// Copies the fault elements into a new list in the map's value order.
		        	List<XSDElementDeclaration> result = new ArrayList<XSDElementDeclaration>(
		        			exceptions.values());
		        	return result;
	        	}
			}else {
				// Null when the subprocess has no entry; an entry without faults also ends at the
				// final return null.
				return null;
			}
		}
		
		return null;
	}

}
