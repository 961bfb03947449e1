// Stand-in for the designer's shared-resource section base: a form section whose controls a
// subclass builds and then binds to the shared-resource model object of the editor.
package com.tibco.bw.sharedresource.common.design.sr;

import com.tibco.amf.model.sharedresource.jndi.JndiFactory;
import com.tibco.amf.model.sharedresource.jndi.NamedResource;
import com.tibco.amf.model.sharedresource.jndi.NamedResourceReference;
import com.tibco.bw.design.propertysection.AbstractBWTransactionalSection;
import com.tibco.bw.sharedresource.common.design.util.BWSecurityHelper;
import com.tibco.bw.sharedresource.common.design.viewer.BWResourceReferenceViewer;
import com.tibco.bw.sharedresource.common.design.viewer.IdentityReferenceViewer;
import com.tibco.identity.IdentityFactory;
import com.tibco.identity.IdentityPackage;
import com.tibco.identity.IdentityReferenceType;
import com.tibco.org.oasis.sca.IdentitySet;
import com.tibco.org.oasis.sca.IntentMap;
import com.tibco.org.oasis.sca.Qualifier;
import com.tibco.org.oasis.sca.SCAExtFactory;

import javax.xml.namespace.QName;

import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.emf.transaction.TransactionalEditingDomain;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.ui.forms.widgets.FormToolkit;
import org.eclipse.ui.forms.widgets.Section;

public abstract class AbstractBWSharedResourceSection extends AbstractBWTransactionalSection {

	protected abstract void createChildControl(FormToolkit toolkit, Composite composite);

	protected abstract String getSectionHeaderLabel();

	/** The named resource whose configuration the section edits, or null when it stands alone. */
	public NamedResource getNamedResource() {
		EObject container = getInput() == null ? null : getInput().eContainer();
		return container instanceof NamedResource ? (NamedResource) container : null;
	}

	/** The named resource's reference of that name; null when it has none or the section stands alone. */
	protected NamedResourceReference getProperty(String name) {
		NamedResource resource = getNamedResource();
		return resource == null ? null : resource.getReference(name);
	}

	/**
	 * Shows in the viewer the named resource's reference of that name, made (empty) when the
	 * resource has none yet; a section that stands alone has no references to show.
	 */
	protected void bindBWNamedResourceReference(BWResourceReferenceViewer viewer, String name) {
		NamedResource resource = getNamedResource();
		if (resource == null) {
			return;
		}
		NamedResourceReference reference = resource.getReference(name);
		if (reference == null) {
			reference = JndiFactory.eINSTANCE.createNamedResourceReference();
			reference.setKey(name);
			reference.setValue("");
			resource.getReferences().add(reference);
		}
		viewer.setInput(reference);
	}

	/**
	 * Shows in the viewer the named resource's identity reference of that type, found in the
	 * qualifiers of its identity sets, or made (empty) in a new identity set when it has none yet.
	 */
	protected void bindIndentityReference(IdentityReferenceViewer viewer, QName identityType) {
		NamedResource resource = getNamedResource();
		if (resource == null) {
			return;
		}
		IdentityReferenceType found = BWSecurityHelper.getIdentityReference(resource, identityType);
		if (found != null) {
			viewer.setInput(found);
			return;
		}
		IdentityReferenceType reference = IdentityFactory.eINSTANCE.createIdentityReferenceType();
		reference.setType(identityType);
		Qualifier qualifier = SCAExtFactory.eINSTANCE.createQualifier();
		qualifier.setName("transport");
		qualifier.getAny().add(IdentityPackage.eINSTANCE.getIdentity().getEStructuralFeature(6), reference);
		IntentMap intentMap = SCAExtFactory.eINSTANCE.createIntentMap();
		intentMap.getQualifier().add(qualifier);
		IdentitySet set = SCAExtFactory.eINSTANCE.createIdentitySet();
		set.getIntentMap().add(intentMap);
		resource.getIdentitySet().add(set);
		viewer.setInput(reference);
	}

	protected TransactionalEditingDomain getTransactionalEditingDomain() {
		return getEditingDomain();
	}

	/** A shared-resource section edits whatever model object its editor holds. */
	@Override
	protected Class<?> getModelClass() {
		return EObject.class;
	}

	@Override
	protected Composite doCreateControl(Composite parent) {
		FormToolkit toolkit = new FormToolkit(parent.getDisplay());
		parent.addDisposeListener(e -> toolkit.dispose());
		return (Composite) doCreateControls(parent, toolkit, Section.TITLE_BAR | Section.EXPANDED);
	}

	/** Builds the section's control; a subclass may change what it builds. */
	protected org.eclipse.swt.widgets.Control doCreateControls(Composite parent, FormToolkit toolkit, int style) {
		return createControl(parent, toolkit);
	}

	/** A titled section whose client, two columns wide (label, field), the subclass fills. */
	public Section createControl(Composite parent, FormToolkit toolkit) {
		Section section = toolkit.createSection(parent, Section.TITLE_BAR | Section.EXPANDED);
		section.setText(getSectionHeaderLabel());
		section.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));
		Composite client = toolkit.createComposite(section);
		client.setLayout(new GridLayout(2, false));
		section.setClient(client);
		createChildControl(toolkit, client);
		return section;
	}

	/** The section widget that a subclass builds and keeps itself; the base keeps none. */
	public Section getSection() {
		return null;
	}

	/** The binding manager of a section that keeps its own reference to it. */
	protected com.tibco.bw.design.propertysection.BWBindingManager bindingManager;

	/** The layout data of a section's body: the whole width. */
	protected GridData getGridDataLayout() {
		return new GridData(GridData.FILL_HORIZONTAL);
	}

	/** A section's body: three columns, a label and a field that spans the other two. */
	protected void defineSectionCompositeLayout(Composite composite) {
		composite.setLayout(new GridLayout(3, false));
	}

	/** Hooks of a section with the designer's fields: none by default. */
	protected void addFields(Composite root) {
	}

	protected void addInitBindings(com.tibco.bw.design.propertysection.BWBindingManager bindingManager) {
	}

	protected void updateUserNameLabel(org.eclipse.swt.widgets.Label userNameLabel) {
	}

	protected void updatePasswordLabel(org.eclipse.swt.widgets.Label passwordLabel) {
	}

	/** Makes the section's fields read-only, where the resource cannot be edited. */
	public void disableFields() {
	}

	/** The section's widgets are gone: it holds nothing else to release. */
	public void dispose() {
	}
}
