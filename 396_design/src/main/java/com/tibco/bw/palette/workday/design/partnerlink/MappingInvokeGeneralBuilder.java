/*
 * Reaches into the invoke activity's General property section to read and drive its partner-link
 * field, using a reflection helper to access private members by name.
 * getInvokeGeneralPropertySection finds that section through a wrapper section's property sheet
 * page. operationPartLinkField and getPartnerLinkField pull the field out of it, and setOperation
 * pushes a partner link and operation into the field and refreshes its combos. The shared INSTANCE
 * holds no state.
 */
package com.tibco.bw.palette.workday.design.partnerlink;

import com.tibco.bw.core.design.common.field.PartnerLinkFieldImpl;
import com.tibco.bw.core.palette.bpel.design.invoke.InvokeGeneralPropertySection;
import com.tibco.bw.design.field.PartnerLinkField;
import com.tibco.bw.palette.workday.design.utils.ReflectionUtils;
import com.tibco.bw.palette.workday.design.wrapperinvoke.WrapperInvokeGeneralSection;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.TabContents;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.wst.wsdl.Operation;

public class MappingInvokeGeneralBuilder{
    
    public static MappingInvokeGeneralBuilder INSTANCE = new MappingInvokeGeneralBuilder();

    /**
     * Reads the section's private "partnerLinkField"; returns null when the value is missing or is
     * not a PartnerLinkField.
     */
    public PartnerLinkField getPartnerLinkField(InvokeGeneralPropertySection igps){
        Object field = ReflectionUtils.INSTANCE.getFieldValue(igps, "partnerLinkField");
        PartnerLinkField partnerLinkField = null;
        if (field != null && field instanceof PartnerLinkField)
            partnerLinkField = (PartnerLinkField) field;
        return partnerLinkField;
    }
    
    /**
     * Errors are printed and swallowed, so setOperation goes on to refresh the combos even if this
     * call fails.
     */
    private void setPartnerLinkValue(PartnerLinkFieldImpl plfi, PartnerLink pl) {
        try {
            ReflectionUtils.INSTANCE.invokeMethod(plfi, "setPartnerLink", new Class[] { PartnerLink.class }, new Object[] { pl });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * The operation is set first (exceptions from that call are not caught here), then the partner
     * link; the combos are refreshed last so they show the values just set.
     */
    public void setOperation(PartnerLinkFieldImpl plfi, PartnerLink pl, Operation op) {

        ReflectionUtils.INSTANCE.invokeMethod(plfi, "setOperation", new Class[]{PartnerLink.class, Operation.class}, new Object[]{pl, op});
        setPartnerLinkValue(plfi,pl);
        plfi.refreshPartnerLinksCombo(pl);
        refreshOperations(plfi, pl, op);
    }
    
    private void refreshOperations(PartnerLinkFieldImpl plfi, PartnerLink pl, Operation op) {

        try {
            ReflectionUtils.INSTANCE.invokeMethod(plfi, "refreshOperationsCombo", new Class[] { PartnerLink.class, Operation.class }, new Object[] { pl, op });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * Returns null when the page, current tab or section array is missing, or when no
     * InvokeGeneralPropertySection is found.
     */
    public InvokeGeneralPropertySection getInvokeGeneralPropertySection(WrapperInvokeGeneralSection wigs){
        TabbedPropertySheetPage page = wigs.getPropertySheetPage();
        if(page == null)
            return null;
        TabContents currentTab = page.getCurrentTab();
        if(currentTab == null)
            return null;
        ISection[] sections = currentTab.getSections();
        if(sections == null)
            return null;

        ISection invokeGeneralPropertySection = null;
        // The sections of the tab now shown are searched first.
        for (int i = 0; i < sections.length; i++) {
            if (sections[i] instanceof InvokeGeneralPropertySection) {
                invokeGeneralPropertySection = sections[i];
                break;
            }
        }

        // Fallback: the page's private descriptorToTab map is searched for the tab whose id is the
        // general tab, even when that tab is not the one shown.
        if (invokeGeneralPropertySection == null) {
            Map<?, ?> descriptorToTab = getDescriptorToTabMap(page);
            if(descriptorToTab != null){
                Set<?> keySet = descriptorToTab.keySet();
                Iterator<?> iterator = keySet.iterator();
                while(iterator.hasNext()){
                    Object next = iterator.next();
                    if(next instanceof ITabDescriptor){
                        ITabDescriptor itd = (ITabDescriptor)next;
                        if(itd.getId().equals("tibco.bw.activity.property.tab.general")){
                            Object object = descriptorToTab.get(itd);
                            TabContents tc = (TabContents)object;
                            ISection[] sections1 = tc.getSections();
                            for(int y=0;y<sections1.length;y++){
                                if (sections1[y] instanceof InvokeGeneralPropertySection) {
                                    invokeGeneralPropertySection = sections1[y];
                                    break;
                                }
                            }
                            // Stops after the first general tab, whether or not it held the
                            // section.
                            break;
                        }
                    }
                }
                
            }
        }

        // If nothing matched, this cast of null returns null.
        InvokeGeneralPropertySection igps = (InvokeGeneralPropertySection)invokeGeneralPropertySection;
        return igps;
    }
    
    public PartnerLinkField operationPartLinkField(InvokeGeneralPropertySection igps){
        if (igps == null)
            return null;
        return getPartnerLinkField(igps);
    }
    
    /**
     * Returns null when the page's "descriptorToTab" field is missing or does not hold a Map.
     */
    private Map<?,?> getDescriptorToTabMap(TabbedPropertySheetPage page){
        Object descriptorToTab = ReflectionUtils.INSTANCE.getFieldValue(page, "descriptorToTab");
        if(descriptorToTab != null && descriptorToTab instanceof Map)
            return (Map)descriptorToTab;
        return null;
    }
    
}
