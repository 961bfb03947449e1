/*
 * Reads BW extension data from BPEL process models: flags and values stored as BWExtensionElement
 * tokens on variables, and the partner links that have a partner role. getExtensibleAttribute is
 * the shared lookup used by the property checks, and the xs:dateTime QName is treated as not being
 * a shared resource type here and in VariablesUtil.
 */
package com.tibco.bw.frwk.util;

import com.tibco.bw.core.model.bwbpel.BWExtensionElement;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.bpel.model.ExtensibleElement;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.Variable;
import org.eclipse.emf.common.util.BasicEList;
import org.eclipse.emf.common.util.EList;

public class ResourceModelUtil
{
    static final String TIBEX_PREFIX = "tibex";
    static final QName DATETIME_PRIMITIVE;
    
    /**
     * True only for the exact values yes or true; a missing attribute gives an empty string, so
     * the result is false rather than an exception.
     */
    public static boolean isPrivateProperty(final Variable variable) {
        final String value = getExtensibleAttribute(variable, "sca-bpel:privateProperty");
        return value.equals("yes") || value.equals("true");
    }
    
    /**
     * Returns a new list holding, in model order, only the partner links that have a partner role.
     * A null process, a missing partner links element or an empty child list each give an empty
     * list.
     */
    public static EList<PartnerLink> getReferencePartnerLinks(final org.eclipse.bpel.model.Process process) {
        if (process != null) {
            final PartnerLinks partnerLinksObj = process.getPartnerLinks();
            if (partnerLinksObj != null) {
                final EList<PartnerLink> partnerLinks = partnerLinksObj.getChildren();
                final EList<PartnerLink> partnerRolePartnerLinks = (EList<PartnerLink>)new BasicEList();
                if (partnerLinks != null && partnerLinks.size() > 0) {
                    for (final PartnerLink plink : partnerLinks) {
                        if (plink.getPartnerRole() == null) {
                            continue;
                        }
                        partnerRolePartnerLinks.add(plink);
                    }
                    return partnerRolePartnerLinks;
                }
            }
        }
        return (EList<PartnerLink>)new BasicEList(0);
    }
    
    /**
     * Uses the first element with the sharedResourceType token; its value is returned unless it
     * equals the dateTime QName string, which gives null, as does a variable with no such element.
     */
    public static String getSharedResourceTypeFromProperty(final Variable variable) {
        String propertyType = null;
        for (final Object e : variable.getExtensibilityElements()) {
            if (!(e instanceof BWExtensionElement)) {
                continue;
            }
            final BWExtensionElement element = (BWExtensionElement)e;
            if (!element.getToken().equals("sca-bpel:sharedResourceType")) {
                continue;
            }
            propertyType = element.getValue();
            if (ResourceModelUtil.DATETIME_PRIMITIVE.toString().equals(propertyType)) {
                return null;
            }
            break;
        }
        return propertyType;
    }
    
    /**
     * Returns the value of the first tibex:propertySource element, or null when there is none.
     */
    public static String getSourcedModulePropertyName(final Variable variable) {
        String property = null;
        for (final Object e : variable.getExtensibilityElements()) {
            if (!(e instanceof BWExtensionElement)) {
                continue;
            }
            final BWExtensionElement element = (BWExtensionElement)e;
            if (!element.getToken().equals("tibex:propertySource")) {
                continue;
            }
            property = element.getValue();
            break;
        }
        return property;
    }
    
    /**
     * The process must be non-null; matching variables come back in model order, and a process
     * without a variables element gives an empty list.
     */
    public static List<Variable> getProcessProperties(final org.eclipse.bpel.model.Process process) {
        final List<Variable> properties = new ArrayList<Variable>();
        if (process.getVariables() != null) {
            for (final Variable v : process.getVariables().getChildren()) {
                if (isProperty(v)) {
                    properties.add(v);
                }
            }
        }
        return properties;
    }
    
    public static boolean isProperty(final Variable variable) {
        final String value = getExtensibleAttribute(variable, "sca-bpel:property");
        return value.equals("yes") || value.equals("true");
    }
    
    /**
     * Matches tokens exactly and case-sensitively and returns the first match's value, or an empty
     * string when none matches.
     */
    public static String getExtensibleAttribute(final ExtensibleElement extElement, final String attrName) {
        String value = "";
        for (final Object e : extElement.getExtensibilityElements()) {
            if (!(e instanceof BWExtensionElement)) {
                continue;
            }
            final BWExtensionElement element = (BWExtensionElement)e;
            if (!element.getToken().equals(attrName)) {
                continue;
            }
            value = element.getValue();
            break;
        }
        return value;
    }
    
    static {
        DATETIME_PRIMITIVE = new QName("http://www.w3.org/2001/XMLSchema", "dateTime", "xs");
    }
}
