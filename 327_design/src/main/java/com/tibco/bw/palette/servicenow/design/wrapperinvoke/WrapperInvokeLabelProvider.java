/*
 * Supplies display text and icons for process model elements in the editor, mainly invoke
 * activities. getText builds a base label that depends on the element's type. When the model
 * helper reports an activity name, getText wraps the base as "name (base)"; partner links and
 * links return before that step. getImage picks a bundle and an icon path, either from the
 * provider name that Utils reads off a custom invoke or from the core model bundle. For a plain
 * invoke it switches to the process activity icon when the partner link has a reference wire. A
 * single shared instance is created when the class loads.
 */
package com.tibco.bw.palette.servicenow.design.wrapperinvoke;

import com.tibco.bw.core.design.common.util.BWModelImageUtil;
import com.tibco.bw.core.design.resource.builder.BWProcessHelper;
import com.tibco.bw.design.Messages;
import com.tibco.bw.design.api.BWAbstractModelHelper;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.bw.palette.servicenow.design.utils.Utils;

import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.Link;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.swt.graphics.Image;

public class WrapperInvokeLabelProvider extends LabelProvider {

	/**
	 * Icon size selectors for getImage(Object, int); any value other than ICON_SMALL, including
	 * ICON_DIAGRAM, selects the 48x48 image.
	 */
	public static int ICON_SMALL = 1;
    public static int ICON_LARGE = 2;
    public static int ICON_DIAGRAM = 3;
    
	@Override
	public String getText(Object element) {
		if (element == null) {
			return ""; //$NON-NLS-1$
		}

		// Fallback label for elements that match none of the branches below; the EAttribute and
		// EObject branches overwrite it.
		String ret = element.toString();
		
		// for EAttribute, we will return class name plus attribute name to give more instant to user,
		// or the attribute name will be shown for mutiple times without class name info.
		if (element instanceof EAttribute) {
			EAttribute ea = (EAttribute) element;
			// Example: an attribute "name" in class "Invoke" gives "Invoke_name".
			ret = ea.getEContainingClass().getName() + "_" //$NON-NLS-1$
					+ ea.getName();
		} else if (element instanceof PartnerLink) {
			PartnerLink pl = (PartnerLink) element;
			// A partner link with its own role is labelled as a service, one without as a
			// reference.
			if (pl.getMyRole() != null) {
				return pl.getName() + " (" //$NON-NLS-1$
						+ Messages.BWAbstractActivityLabelProvider_service
						+ ")"; //$NON-NLS-1$
			} else {
				return pl.getName() + " (" //$NON-NLS-1$
						+ Messages.BWAbstractActivityLabelProvider_reference
						+ ")"; //$NON-NLS-1$
			}
		} else if (element instanceof Link) {
			// XXX - i18n?
			return "Transition";
		} else if (element instanceof EObject) {
			ret = ModelHelper.INSTANCE
					.getActivityModelExtensionInstanceName((EObject) element);
			// When the model helper has no extension instance name, the EMF class name is used
			// instead.
			if (ret == null || ret.isEmpty()) {
				ret = ((EObject) element).eClass().getName();
			}
		}

		String name = ModelHelper.INSTANCE.getActivityName(element);
		// Example: activity name "GetIncident" with base label "Invoke" gives "GetIncident
		// (Invoke)".
		if (name != null && !name.equals("")) { //$NON-NLS-1$
			return name + " (" + ret + ")" ; //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			return ret;
		}
	} 
	
	
	/**
	 * Shared instance, assigned once by the static block when the class is loaded.
	 */
	public static WrapperInvokeLabelProvider provider;
	
	static{
		provider = new WrapperInvokeLabelProvider();
	}
	
	@Override
	public Image getImage(Object object) {
		// The object is cast to Invoke, so any other element type fails with ClassCastException;
		// the size passed is BWAbstractModelHelper's small-icon constant, which is compared
		// against this class's ICON_SMALL.
		return this.getImage((Invoke) object, BWAbstractModelHelper.ICON_SMALL);
	}
	
	
	public Image getImage(Object object, int iconType) {
		Image image = null;
		EObject obj = (EObject) object;
		String customPrefix = "com.tibco.bw.palette.";
		String smallEnd ="_16x16.png";
		String largeEnd ="_48x48.png";
		
		Invoke invoke = (Invoke)obj;
		
		if(Utils.isCustomInvoke(invoke)){
			
			String providerName = Utils.getCustomInvokeProviderName(invoke);
			
			if(providerName != null){
				
				// Example: provider name "servicenow" gives bundle
				// "com.tibco.bw.palette.servicenow.design" and small path
				// "/icons/obj16/servicenow_wrapperinvoke_16x16.png".
				String currentPackage = customPrefix + providerName + ".design";
				String currentPathSmall = "/icons/obj16/" + providerName + "_wrapperinvoke"+ smallEnd;
				String currentPathLarge = "/icons/obj48/" + providerName + "_wrapperinvoke"+ largeEnd;
				
				if(iconType == ICON_SMALL) {
					image = BWModelImageUtil.INSTANCE.getImage(currentPackage, currentPathSmall);
				}
				else {
					image = BWModelImageUtil.INSTANCE.getImage(currentPackage, currentPathLarge);
				}
				
				if(invoke.getPartnerLink()!=null){
					if(BWProcessHelper.INSTANCE.getReferenceWire(invoke.getPartnerLink())!=null){
						if(iconType == ICON_SMALL) {
							image = BWModelImageUtil.INSTANCE.getImage(currentPackage, currentPathSmall);
						}
						else {
							image = BWModelImageUtil.INSTANCE.getImage(currentPackage, currentPathLarge);
						}
					}	
				}
			}
			else{
				// Reached when Utils reports a custom invoke but cannot derive a provider name
				// from it.
				throw new RuntimeException("Custom Invoke Provider name cannot be null at this point. Check the custom invoke activity name to make sure if fits the format 'custom<prover-name>invoke'");
			}
		}
		else{
	
			if(iconType == ICON_SMALL) {
				image =	BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.core.model.eclipse", "/icons/obj16/invokeServiceActivity_16x16.png");
			}
			else {
				image = BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.core.model.eclipse", "/icons/obj48/invokeServiceActivity_48x48.png");
			}
			
			// invokes wired to a reference show the process activity icon
			if(invoke.getPartnerLink()!=null){
				if(BWProcessHelper.INSTANCE.getReferenceWire(invoke.getPartnerLink())!=null){
					if(iconType == ICON_SMALL) {
						image = BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.core.model.eclipse", "/icons/obj16/invokeProcessActivity_16x16.png");
					}
					else {
						image = BWModelImageUtil.INSTANCE.getImage("com.tibco.bw.core.model.eclipse", "/icons/obj48/invokeProcessActivity_48x48.png");
					}
				}	
			}
		}
			
		
		// Returns whatever the image utility gave for the chosen bundle and path.
		return image;

}
}
