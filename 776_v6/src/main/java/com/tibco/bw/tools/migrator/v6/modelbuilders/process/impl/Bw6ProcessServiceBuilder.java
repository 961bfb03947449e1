/*
 * Builds a process's service-side interface by delegating to Bw6ProcessBuilderUtils, always
 * passing "End" as the activity name. One overload lets the utility build the interface from the
 * group report; the other reuses a port type, its enclosing definition and an operation that the
 * caller supplies.
 */
package com.tibco.bw.tools.migrator.v6.modelbuilders.process.impl;

import com.tibco.bw.tools.migrator.v6.impl.IBw6MigrationContext;
import com.tibco.bw.tools.migrator.v6.modelbuilders.process.IBw6ProcessServiceBuilder;
import com.tibco.bw.tools.migrator.v6.utils.Bw6ProcessBuilderUtils;
import com.tibco.pe.model.ProcessReport;

import org.eclipse.wst.wsdl.Operation;
import org.eclipse.wst.wsdl.PortType;

public class Bw6ProcessServiceBuilder implements  IBw6ProcessServiceBuilder {

    public Bw6ProcessServiceBuilder() {
    }

    @Override
    public void build(IBw6MigrationContext context, ProcessReport groupReport, org.eclipse.bpel.model.Process process) {
        Bw6ProcessBuilderUtils.buildProcessIntferface(context, groupReport,"End");
    }

    @Override
    public void build(IBw6MigrationContext context, ProcessReport groupReport, org.eclipse.bpel.model.Process process,
            PortType portType, Operation operation) {
        // The definition is taken from portType.getEnclosingDefinition(), so the port type passed
        // in must already belong to a definition.
        Bw6ProcessBuilderUtils.buildProcessIntferface(context, "End", groupReport, process, portType.getEnclosingDefinition(), portType, operation);
    }

}
