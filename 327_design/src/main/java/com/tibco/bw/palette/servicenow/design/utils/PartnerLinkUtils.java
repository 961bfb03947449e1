/*
 * Helpers for partner links of a BPEL process in the BW process editor. Two methods toggle the
 * visibility of reference edit parts in the current editor by calling their setVisibility method
 * through ReflectionUtils, unless the system property
 * com.tibco.bw.palette.servicenow.rightpartnerlink.show.enforced is "true". createPartnerLink
 * builds a PartnerLink, adds the sca-bpel extension elements that mark it as a service or
 * reference, may add a ReferenceWire, and appends it to the process's PartnerLinks container,
 * creating that container first if absent. CreatePartnerLinkCommand wraps PartnerLinkBuilder in a
 * RecordingCommand so the model change runs inside a transactional editing domain.
 */
package com.tibco.bw.palette.servicenow.design.utils;

import com.tibco.bw.core.design.model.bpelext.BWDTProcessResource;
import com.tibco.bw.core.design.model.bpelext.BWExtensibleElementSerializer;
import com.tibco.bw.core.design.process.editor.diagram.edit.parts.ReferenceEditPart;
import com.tibco.bw.core.design.process.editor.ext.util.BWEditPartHelper;
import com.tibco.bw.core.design.resource.Messages;
import com.tibco.bw.core.design.resource.builder.BWDOMBuilder;
import com.tibco.bw.core.design.resource.util.NameGenerator;
import com.tibco.bw.core.model.util.BWExtensionElementUtil;
import com.tibco.bw.core.model.util.BWExtensionFactory;
import com.tibco.bw.palette.servicenow.design.partnerlink.PartnerLinkBuilder;
import com.tibco.bw.palette.servicenow.design.wrapperinvoke.WrapperInvokeGeneralSection;
import com.tibco.bx.bpelExtension.extensions.ExtensionsFactory;
import com.tibco.bx.bpelExtension.extensions.ReferenceWire;
import com.tibco.bx.bpelExtension.extensions.misc.ReferenceWireSerializer;

import java.util.Iterator;
import java.util.List;

import org.eclipse.bpel.model.BPELFactory;
import org.eclipse.bpel.model.BPELPackage;
import org.eclipse.bpel.model.Invoke;
import org.eclipse.bpel.model.PartnerLink;
import org.eclipse.bpel.model.PartnerLinks;
import org.eclipse.bpel.model.partnerlinktype.PartnerLinkType;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.transaction.RecordingCommand;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.gmf.runtime.notation.View;
import org.eclipse.wst.wsdl.Service;

public class PartnerLinkUtils
{
	/**
	 * Sets visibility only on the reference edit part whose diagram element equals the invoke's
	 * partner link, and stops at the first match. Nothing happens when the property is "true" in
	 * any case, when the invoke has no partner link, or when it has no port type.
	 */
	public static void showRightReferenceEditPart(Invoke invoke, boolean show)
	{
		PartnerLink rightPartnerLink = invoke.getPartnerLink();
		String property = System.getProperty("com.tibco.bw.palette.servicenow.rightpartnerlink.show.enforced");
		if (((property == null) || (!("true".equalsIgnoreCase(property)))) && (rightPartnerLink != null))
		{
			// The candidates are the reference edit parts of whichever editor is current at call
			// time.
			List referenceEditParts = BWEditPartHelper.INSTANCE.getReferenceEditPartsInCurrentEditor();
			if (invoke != null)
			{
				if (invoke.getPortType() == null)
				{
					return;
				}
				for (Iterator iterator = referenceEditParts.iterator(); iterator.hasNext();)
				{
					ReferenceEditPart referenceEditPart = (ReferenceEditPart) iterator.next();

					// Only edit parts whose model is a notation View have a semantic element to
					// compare; other edit parts are skipped.
					if ((referenceEditPart.getModel() instanceof View))
					{
						EObject object = ((View) referenceEditPart.getModel()).getElement();
						if ((object instanceof PartnerLink))
						{
							Object o = (PartnerLink) object;
							if (o.equals(rightPartnerLink))
							{
								// setVisibility is looked up with a primitive boolean parameter,
								// so the type must be Boolean.TYPE, not Boolean.class; if no such
								// method exists, ReflectionUtils returns null and nothing changes.
								Class<?>[] parameterTypes = { Boolean.TYPE };
								Object[] args = { new Boolean(show) };
								ReflectionUtils.INSTANCE.invokeMethod(referenceEditPart, "setVisibility", parameterTypes, args);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Unlike the overload above, applies the visibility to every reference edit part backed by any
	 * PartnerLink in the current editor, with the same property check.
	 */
	public static void showRightReferenceEditPart(boolean visible)
	{
		String property = System.getProperty("com.tibco.bw.palette.servicenow.rightpartnerlink.show.enforced");
		if (((property == null) || (!("true".equalsIgnoreCase(property)))))
		{
			Iterator referenceEditPartIter = BWEditPartHelper.INSTANCE.getReferenceEditPartsInCurrentEditor().iterator();
			while (referenceEditPartIter.hasNext())
			{
				ReferenceEditPart referenceEditPart = (ReferenceEditPart) referenceEditPartIter.next();
				if ((referenceEditPart.getModel() instanceof View))
				{
					EObject object = ((View) referenceEditPart.getModel()).getElement();
					if ((object instanceof PartnerLink))
					{
						Class<?>[] parameterTypes = { Boolean.TYPE };
						Object[] args = { new Boolean(visible) };
						ReflectionUtils.INSTANCE.invokeMethod(referenceEditPart, "setVisibility", parameterTypes, args);
						System.out.println("=====Hide");
					}
				}
			}
		}
	}

	/**
	 * Running the builder inside a RecordingCommand lets the model change happen within the
	 * domain's write transaction, as EMF transactions require. getParterLink stays null until
	 * doExecute has run.
	 */
	static class CreatePartnerLinkCommand extends RecordingCommand
	{
		private String linkName;
		private String roleName;
		private String wsdlPath;
		private PartnerLink partnerLink;
		private WrapperInvokeGeneralSection section;

		public CreatePartnerLinkCommand(TransactionalEditingDomain domain, String linkName, String roleName, String wsdlPath, WrapperInvokeGeneralSection section)
		{
			super(domain);
			this.linkName = linkName;
			this.roleName = roleName;
			this.wsdlPath = wsdlPath;
			this.section = section;
		}

		protected void doExecute()
		{
			this.partnerLink = PartnerLinkBuilder.INSTANCE.setPartnerLink(this.section, this.linkName, this.roleName, this.wsdlPath);
		}

		public PartnerLink getParterLink()
		{
			return this.partnerLink;
		}

		public void setParterLink(PartnerLink partnerLink)
		{
			this.partnerLink = partnerLink;
		}
	}

	/**
	 * Builds a new partner link and appends it to the process. isService picks myRole or
	 * partnerRole and the service or reference markers, isInterface switches the marker to its
	 * interface form, and wiredByImpl, withReferenceWire and paramBoolean6 affect references as
	 * traced below.
	 */
	public static PartnerLink createPartnerLink(org.eclipse.bpel.model.Process process, Role role, Service wsdlService, boolean isService, boolean withReferenceWire, boolean isInterface, boolean wiredByImpl, boolean paramBoolean6)
	{
		org.eclipse.bpel.model.PartnerLinks partnerLinks = process.getPartnerLinks();
		// A process with no partner links yet gets an empty container, which is set on the model
		// and built into the DOM before any child is added to it.
		if (partnerLinks == null)
		{
			partnerLinks = createEmptyPartnerLinks();
			process.setPartnerLinks(partnerLinks);
			BWDOMBuilder.INSTANCE.buildBPELElement(process, partnerLinks);
		}
		org.eclipse.bpel.model.PartnerLink partnerLink = createEmptyPartnerLink();
		EList children = partnerLinks.getChildren();
		// The name base defaults to the service or reference label, or the interface label when
		// isInterface is set. It is replaced by the WSDL service's local name when a role is
		// given, so wsdlService must then be non-null.
		String nameBase = isService ? Messages.BWProcessBuilder_service_label : Messages.BWProcessBuilder_reference_label;
		if (isInterface)
		{
			nameBase = Messages.BWProcessBuilder_interface_label;
		}
		if (role != null)
		{
			// The role's container is taken as its PartnerLinkType; a service link holds the role
			// as myRole, a reference as partnerRole.
			partnerLink.setPartnerLinkType((PartnerLinkType) role.eContainer());
			if (isService)
			{
				partnerLink.setMyRole(role);
			}
			else
			{
				partnerLink.setPartnerRole(role);
			}
			nameBase = wsdlService.getQName().getLocalPart();
		}
		// NameGenerator derives the name from the base and the PARTNER_LINK__NAME values of the
		// existing children.
		partnerLink.setName(NameGenerator.createName(nameBase, children, BPELPackage.Literals.PARTNER_LINK__NAME));

		// Marker element: isService true with isInterface false gives sca-bpel:service, and
		// isService false with isInterface true gives sca-bpel:referenceInterface. Its value is
		// the link's generated name, so naming must happen first.
		String serviceStr = isService ? "sca-bpel:service" : "sca-bpel:reference";
		if (isInterface)
		{
			serviceStr = isService ? "sca-bpel:serviceInterface" : "sca-bpel:referenceInterface";
		}
		partnerLink.addExtensibilityElement(BWExtensionFactory.createBWExtensionElement(serviceStr, partnerLink.getName()));
		// sca-bpel:ignore is "false" for services or when paramBoolean6 is set, and "true"
		// otherwise; for example, isService false with paramBoolean6 false gives "true".
		if ((isService) || (paramBoolean6))
		{
			partnerLink.addExtensibilityElement(BWExtensionFactory.createBWExtensionElement("sca-bpel:ignore", Boolean.FALSE.toString()));
		}
		else
		{
			partnerLink.addExtensibilityElement(BWExtensionFactory.createBWExtensionElement("sca-bpel:ignore", Boolean.TRUE.toString()));
		}
		if (!(isService))
		{
			// References always record wiredByImpl as "true" or "false"; services get no such
			// element.
			partnerLink.addExtensibilityElement(BWExtensionFactory.createBWExtensionElement("sca-bpel:wiredByImpl", Boolean.valueOf(wiredByImpl).toString()));
			// A reference wire is added only for references with withReferenceWire set and
			// paramBoolean6 clear.
			if ((withReferenceWire) && (!(paramBoolean6)))
			{
				createReferenceWireForPartnerLink(partnerLink);
			}
		}
		// Serializers for the reference wire, sca-bpel and tibex extension QNames are registered
		// with BWDTProcessResource on each call, before the link joins the container.
		BWDTProcessResource.registerSerializer(BWExtensionElementUtil.REFERENCE_WIRE_QNAME, ReferenceWireSerializer.INSTANCE);
		BWDTProcessResource.registerSerializer(BWExtensionElementUtil.SCA_BPEL_QNAME, BWExtensibleElementSerializer.INSTANCE);
		BWDTProcessResource.registerSerializer(BWExtensionElementUtil.TIBEX_QNAME, BWExtensibleElementSerializer.INSTANCE);
		// The link is added to the model list and then built into the DOM under the container, the
		// same order used for the container itself.
		partnerLinks.getChildren().add(partnerLink);
		BWDOMBuilder.INSTANCE.buildBPELElement(partnerLinks, partnerLink);
		return partnerLink;
	}

	/**
	 * Returns the link's existing ReferenceWire, keeping the last one when several are present, or
	 * else creates and attaches a new one. Repeated calls therefore add at most one wire.
	 */
	public static ReferenceWire createReferenceWireForPartnerLink(PartnerLink partnerLink)
	{
		EList<?> list = partnerLink.getExtensibilityElements();
		ReferenceWire referenceWire = null;
		for (Iterator iterator = list.iterator(); iterator.hasNext();)
		{
			Object element = iterator.next();
			if ((element instanceof ReferenceWire))
			{
				referenceWire = (ReferenceWire) element;
			}
		}
		if (referenceWire == null)
		{
			referenceWire = ExtensionsFactory.eINSTANCE.createReferenceWire();
			partnerLink.addExtensibilityElement(referenceWire);
		}
		return referenceWire;
	}

	/**
	 * Thin wrappers over the BPEL EMF factory; the objects they return belong to no container
	 * until a caller attaches them.
	 */
	public static org.eclipse.bpel.model.PartnerLinks createEmptyPartnerLinks()
	{
		return BPELFactory.eINSTANCE.createPartnerLinks();
	}

	public static org.eclipse.bpel.model.PartnerLink createEmptyPartnerLink()
	{
		return BPELFactory.eINSTANCE.createPartnerLink();
	}
}
