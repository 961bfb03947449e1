/*
 * Uses ReflectionUtils to reach private state of BW invoke property sections. It finds the general
 * invoke section behind a wrapper section and pushes a partner link and operation into that
 * section's partner-link field. getInvokeGeneralPropertySection looks on the current tab first. If
 * none is found there, it looks on the general tab taken from the page's private descriptor-to-tab
 * map. operationPartLinkField then reads that section's partnerLinkField. The lookups return null
 * when any step is missing, and the two private reflective helpers print exceptions instead of
 * throwing them.
 */
package com.tibco.bw.palette.servicenow.design.partnerlink;

import com.tibco.bw.core.design.common.field.PartnerLinkFieldImpl;
import com.tibco.bw.core.palette.bpel.design.invoke.InvokeGeneralPropertySection;
import com.tibco.bw.design.field.PartnerLinkField;
import com.tibco.bw.palette.servicenow.design.utils.ReflectionUtils;
import com.tibco.bw.palette.servicenow.design.wrapperinvoke.WrapperInvokeGeneralSection;

import java.util.Map;
import java.util.Set;

import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.ui.views.properties.tabbed.ISection;
import org.eclipse.ui.views.properties.tabbed.ITabDescriptor;
import org.eclipse.ui.views.properties.tabbed.TabContents;
import org.eclipse.ui.views.properties.tabbed.TabbedPropertySheetPage;
import org.eclipse.wst.wsdl.Operation;

/**
 * A shared instance with no fields of its own, reached through INSTANCE.
 */
public class MappingInvokeGeneralBuilder {
	
	public static MappingInvokeGeneralBuilder INSTANCE = new MappingInvokeGeneralBuilder();
	
	/**
	 * Returns null when the private field is absent or does not hold a PartnerLinkField.
	 */
	public PartnerLinkField getPartnerLinkField(InvokeGeneralPropertySection section) {
		PartnerLinkField partnerLinkField = null;
		Object object = ReflectionUtils.INSTANCE.getFieldValue(section, "partnerLinkField");
		if (object != null) {
			if (object instanceof PartnerLinkField) {
				partnerLinkField = (PartnerLinkField) object;
			}
		}
		return partnerLinkField;
	}
	
	/**
	 * Calls the field's non-public setPartnerLink reflectively; any exception is printed and
	 * swallowed.
	 */
	private void applyPartnerLink(PartnerLinkFieldImpl partnerLinkField, PartnerLink partnerLink)
	{
		try {
			ReflectionUtils.INSTANCE.invokeMethod(partnerLinkField, "setPartnerLink", new Class[] { PartnerLink.class }, new Object[] { partnerLink });
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	private void refreshOperations(PartnerLinkFieldImpl partnerLinkField, PartnerLink selectedPL, Operation operation) {
		try {
			ReflectionUtils.INSTANCE.invokeMethod(partnerLinkField, "refreshOperationsCombo", new Class[] { PartnerLink.class, Operation.class }, new Object[] { selectedPL, operation });
		} catch(Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Order matters: the operation is set first, then the partner link is applied, then the
	 * partner-link combo is refreshed, and finally the operations combo is rebuilt for that link
	 * with the given operation selected.
	 */
	public void setOperation(PartnerLinkFieldImpl partnerLinkField, PartnerLink partnerLink, Operation operation)
	{
		ReflectionUtils.INSTANCE.invokeMethod(partnerLinkField, "setOperation",
				new Class[] { PartnerLink.class, Operation.class },
				new Object[] { partnerLink, operation });
		applyPartnerLink(partnerLinkField, partnerLink);
		partnerLinkField.refreshPartnerLinksCombo(partnerLink);
		refreshOperations(partnerLinkField, partnerLink, operation);
	}
	
	/**
	 * Returns null if the page, current tab or its sections are missing; the first
	 * InvokeGeneralPropertySection found on the tab is used.
	 */
	public InvokeGeneralPropertySection getInvokeGeneralPropertySection(WrapperInvokeGeneralSection wrapperSection) {
		TabbedPropertySheetPage tabbedPropertySheetPage = wrapperSection.getPropertySheetPage();
		if (tabbedPropertySheetPage == null) return null;
		TabContents tabContents = tabbedPropertySheetPage.getCurrentTab();
		if (tabContents == null) return null;
		ISection[] sections = tabContents.getSections();
		if (sections == null) return null;
		InvokeGeneralPropertySection section = null;
		for(int i = 0; i < sections.length; i++) {
			ISection sec = sections[i];
			if (sec instanceof InvokeGeneralPropertySection) {
				section = (InvokeGeneralPropertySection) sec;
				break;
			}
		}
		
		Object object = null;
		if (section == null) {
			// Fall back to the general tab registered in the sheet page's descriptor map
			Map<?, ?> mapObject = getDescriptorToTab(tabbedPropertySheetPage);
			if (mapObject != null) {
				Set<?> set = mapObject.keySet();
				for(Object key : set) {
					 if (key instanceof ITabDescriptor) {
						 ITabDescriptor descriptor = (ITabDescriptor) key;
						 // Only the first descriptor with the general-tab id is searched; the
						 // outer loop breaks after it whether or not a section was found.
						 if (descriptor.getId().equals("tibco.bw.activity.property.tab.general")) {
							 // Casts the map value straight to TabContents, so the map is expected
							 // to hold TabContents for each descriptor key.
							 tabContents = (TabContents) mapObject.get(descriptor);
								sections = tabContents.getSections();
								for(int i = 0; i < sections.length; i++) {
									ISection sec = sections[i];
									if (sec instanceof InvokeGeneralPropertySection) {
										section = (InvokeGeneralPropertySection) sec;
										break;
									}
								}
								break;
						 }
					 }
				}
			}
		}
		return section;
	}
	
	/**
	 * Returns null for a null section instead of attempting the reflective lookup.
	 */
	public PartnerLinkField operationPartLinkField(InvokeGeneralPropertySection section) {
		if (section == null) return null;
		return getPartnerLinkField(section);
	}
	
	/**
	 * Reads the page's private descriptorToTab field and returns null when it is absent or is not
	 * a Map.
	 */
	private Map<?, ?> getDescriptorToTab(TabbedPropertySheetPage tabbedPropertySheetPage) {
		Object object = ReflectionUtils.INSTANCE.getFieldValue(tabbedPropertySheetPage, "descriptorToTab");

		if (object != null) {
			if (object instanceof Map<?, ?>) {
				return (Map<?, ?>) object;
			}
		}
		return null;
	}

}
