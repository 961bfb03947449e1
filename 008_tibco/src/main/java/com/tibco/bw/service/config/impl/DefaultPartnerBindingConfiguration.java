/*
 * Pairs a partner with its partner configuration and delegates validation to the configuration's
 * endpoint reference. reportErrors runs only when a partner is set; it wraps the caller's context
 * in a PartnerErrorReporterContext and passes itself as the reporter. The wrapper forwards general
 * context questions to the caller's context. It answers the partner-specific ones (port type,
 * partner name, configuration name, endpoint reference port name) by reading this object's partner
 * and configuration at the moment each question is asked.
 */
package com.tibco.bw.service.config.impl;

import com.tibco.bw.service.config.PartnerBindingConfiguration;
import com.tibco.bw.service.config.errors.ErrorReporter;
import com.tibco.bw.service.config.errors.ErrorReporterContext;
import com.tibco.bw.service.config.errors.PartnerErrorReporterContext;
import com.tibco.bw.service.config.pc.Partner;
import com.tibco.bw.service.config.pc.PartnerConfiguration;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.ws.wsdl.WsPortType;

import java.util.List;

/**
 * This class implements the PartnerBindingConfiguration config fragment.
 */
public class DefaultPartnerBindingConfiguration implements PartnerBindingConfiguration, ServiceConfigVisitorHost,
        ErrorReporter {
    
    Partner partner;
    PartnerConfiguration partnerConfiguration;
    
    public Partner getPartner() {
        return partner;
    }
    
    /**
     * Read from the configuration rather than stored, so it always reflects the configuration's
     * current binding type.
     */
    public String getBindingType() {
        return partnerConfiguration.getBindingType();
    }
    
    public PartnerConfiguration getConfiguration() {
        return partnerConfiguration;
    }
    
    public void visit(ServiceConfigVisitor visitor) {
        visitor.visitPartnerBinding(this);
    }
    
    /**
     * With a null partner, nothing is checked or added, even if a configuration is set.
     */
    public void reportErrors(int severity, List errors, final ErrorReporterContext context) {
        if (partner != null) {
            getConfiguration().getEndpointReference().reportErrors(severity, errors, wrapContext(context), this);
        }
    }
    
    /**
     * The anonymous context keeps references to the caller's context and to this object, and reads
     * values through getters on each call rather than capturing them when it is created.
     */
    private PartnerErrorReporterContext wrapContext(final ErrorReporterContext context) {
        return new PartnerErrorReporterContext() {
            
            public WsPortType getCurrentPortType() {
                return context.getCurrentPortType();
            }
            
            public boolean isValidImplementationType(String implementationType) {
                return context.isValidImplementationType(implementationType);
            }
            
            public boolean isValidBindingType(String bindingType) {
                return context.isValidBindingType(bindingType);
            }
            
            public String getEndpointReferencePortName() {
                return getConfiguration().getEndpointReference().getPortName();
            }
            
            public String getCurrentServiceName() {
                return context.getCurrentServiceName();
            }
            
            public String getCurrentInterfaceName() {
                return context.getCurrentInterfaceName();
            }
            
            public String getCurrentEndpointName() {
                return context.getCurrentEndpointName();
            }
            
            // Goes through getPartner, which reportErrors has already found non-null before
            // creating this context.
            public WsPortType getPartnerPortType() {
                return getPartner().getPortType();
            }
            
            public String getPartnerName() {
                return getPartner().getLocalName();
            }
            
            public ExpandedName getPartnerConfigurationName() {
                return getConfiguration().getName();
            }
            
        };
        
    }

    /**
     * Create a DefaultPartnerBindingConfiguration config fragment
     */
    public DefaultPartnerBindingConfiguration(Partner partner, PartnerConfiguration partnerConfiguration) {
        // This is Object's constructor: the class extends no base class, so it does not inherit
        // createError from DefaultServiceConfigComponent.
        super();
        
        this.partner = partner;
        this.partnerConfiguration = partnerConfiguration;
    }
    
}
