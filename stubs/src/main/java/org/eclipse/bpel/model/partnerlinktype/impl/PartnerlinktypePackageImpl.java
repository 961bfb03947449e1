// Stand-in for the Eclipse BPEL model's partner link types (not on Maven Central): the package, built at run time.
package org.eclipse.bpel.model.partnerlinktype.impl;

import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.attribute;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.reference;
import static org.eclipse.wst.wsdl.internal.impl.WSDLPackageImpl.type;

import org.eclipse.bpel.model.partnerlinktype.PartnerLinkType;
import org.eclipse.bpel.model.partnerlinktype.PartnerlinktypePackage;
import org.eclipse.bpel.model.partnerlinktype.Role;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.EcorePackage;
import org.eclipse.emf.ecore.impl.EFactoryImpl;
import org.eclipse.emf.ecore.impl.EPackageImpl;
import org.eclipse.wst.wsdl.WSDLPackage;

public class PartnerlinktypePackageImpl extends EPackageImpl implements PartnerlinktypePackage {

	private EClass partnerLinkType, role;

	private PartnerlinktypePackageImpl() {
		super(eNS_URI, new EFactoryImpl() {
			@Override
			public EObject create(EClass eClass) {
				// Any class not named "Role" gives a PartnerLinkTypeImpl in this stub, unlike a
				// generated EMF factory, which throws IllegalArgumentException for a class its
				// package does not define.
				return eClass.getName().equals("Role") ? new RoleImpl() : new PartnerLinkTypeImpl();
			}
		});
	}

	public static PartnerlinktypePackage init() {
		Object registered = EPackage.Registry.INSTANCE.get(eNS_URI);
		if (registered instanceof PartnerlinktypePackage) {
			return (PartnerlinktypePackage) registered;
		}
		PartnerlinktypePackageImpl p = new PartnerlinktypePackageImpl();
		p.setName("partnerlinktype");
		p.setNsPrefix("plnk");
		p.setNsURI(eNS_URI);
		EClass base = WSDLPackage.eINSTANCE.getExtensibilityElement();
		p.role = type(p, "Role", Role.class, false, base);
		attribute(p.role, "name", EcorePackage.Literals.ESTRING);
		p.partnerLinkType = type(p, "PartnerLinkType", PartnerLinkType.class, false, base);
		attribute(p.partnerLinkType, "name", EcorePackage.Literals.ESTRING);
		reference(p.partnerLinkType, "role", p.role, -1);
		p.freeze();
		EPackage.Registry.INSTANCE.put(eNS_URI, p);
		return p;
	}

	@Override public EClass getPartnerLinkType() { return partnerLinkType; }
	@Override public EClass getRole() { return role; }
}
