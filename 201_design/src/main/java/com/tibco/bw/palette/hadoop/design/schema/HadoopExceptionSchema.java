/*
 * Resolves fault element declarations for Hadoop activities from the HadoopExceptions.xsd resource
 * on the classpath. One public method returns the general Hadoop faults; the wait-for-completion
 * method returns those same faults followed by the activity timeout faults. The Configuration
 * argument does not affect either result. Both private helpers load the schema, look up each name
 * from a constant list and drop any lookup that comes back null.
 */
package com.tibco.bw.palette.hadoop.design.schema;

import com.tibco.bw.design.api.BWExtensionActivitySchema;
import com.tibco.bw.model.activityconfig.Configuration;
import com.tibco.bw.palette.hadoop.model.hadoop.constant.HadoopConstants;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDSchema;

public class HadoopExceptionSchema extends BWExtensionActivitySchema implements HadoopConstants {
    public List<XSDElementDeclaration> getHadoopFaultTypes(final Configuration config) {
        return getHadoopFaultElements();
    }

    /**
     * The combined list keeps Hadoop faults first and timeout faults after; for example, two
     * resolved Hadoop names and one resolved timeout name give a three-element list in that order.
     */
    public List<XSDElementDeclaration> getWaitForCompleteFaultTypes(final Configuration config) {
        final List<XSDElementDeclaration> waitforFaultTypes = new ArrayList<XSDElementDeclaration>();
        waitforFaultTypes.addAll(getHadoopFaultElements());
        waitforFaultTypes.addAll(getActivityTimeoutFaultElements());
        return waitforFaultTypes;
    }

    /**
     * When loadSchema returns null, the result is an empty list rather than null, so callers can
     * iterate over it without a check.
     */
    private List<XSDElementDeclaration> getHadoopFaultElements() {

        final List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        XSDElementDeclaration faultTypesElement;
        final XSDSchema pluginSchema = loadSchema();
        if (pluginSchema != null) {
            for (final String faultElementName : FAULT_TYPE_HADOOP_ELEMENT_NAMES) {
                // Null lookups are skipped, so the list holds only non-null declarations, in the
                // order of the constant name list.
                faultTypesElement = pluginSchema.resolveElementDeclaration(faultElementName);
                if (faultTypesElement != null) {
                    faultTypeElements.add(faultTypesElement);
                }
            }
        } else {
            return faultTypeElements;
        }
        return faultTypeElements;
    }

    private List<XSDElementDeclaration> getActivityTimeoutFaultElements() {

        final List<XSDElementDeclaration> faultTypeElements = new ArrayList<XSDElementDeclaration>();
        XSDElementDeclaration faultTypesElement;
        final XSDSchema pluginSchema = loadSchema();
        if (pluginSchema != null) {
            for (final String faultElementName : FAULT_TYPE_ACTIVITY_TIME_OUT_ELEMENT_NAMES) {
                faultTypesElement = pluginSchema.resolveElementDeclaration(faultElementName);
                if (faultTypesElement != null) {
                    faultTypeElements.add(faultTypesElement);
                }
            }
        } else {
            return faultTypeElements;
        }
        return faultTypeElements;
    }

    @Override
    protected InputStream getSchemaAsInputStream() {

        // The leading slash resolves the path from the classpath root instead of this class's
        // package; if the resource is missing, getResourceAsStream returns null.
        return getClass().getResourceAsStream("/schema/HadoopExceptions.xsd");
    }

}
