// Stand-in for the designer's schema tree field: edits the message type (a complex type of an inline schema) that
// an activity's qualified-name feature names, as a tree under a tool bar of the tree's actions.
package com.tibco.bw.design.field;

import com.tibco.bw.design.field.dialogs.SchemaCreationStrategy;
import com.tibco.bw.design.field.utils.QNameDataType;
import com.tibco.bw.design.util.ModelHelper;
import com.tibco.zion.common.component.xsdtree.impl.SchemaLabelProvider;

import java.util.ArrayList;
import java.util.List;

import javax.xml.namespace.QName;

import org.eclipse.core.databinding.observable.value.IObservableValue;
import org.eclipse.core.databinding.observable.value.WritableValue;
import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EObject;
import org.eclipse.emf.ecore.EStructuralFeature;
import org.eclipse.jface.action.ContributionManager;
import org.eclipse.jface.action.ToolBarManager;
import org.eclipse.jface.databinding.swt.DisplayRealm;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.ISelectionChangedListener;
import org.eclipse.jface.viewers.ITreeContentProvider;
import org.eclipse.jface.viewers.LabelProvider;
import org.eclipse.jface.viewers.TreeViewer;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Label;
import org.eclipse.xsd.XSDComplexTypeDefinition;
import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDModelGroup;
import org.eclipse.xsd.XSDNamedComponent;
import org.eclipse.xsd.XSDParticle;
import org.eclipse.xsd.XSDSchema;
import org.eclipse.xsd.XSDTypeDefinition;

public class SimpleSchemaTreeField extends Composite {

	private final Label treeLabel;
	private final ToolBarManager toolBar;
	private final TreeViewer viewer;
	/** The qualified name of the type that the tree edits, which the section binds to the model's feature. */
	private final IObservableValue value;
	private SchemaCreationStrategy strategy;
	private XSDSchema schema;
	private Object rootItem;
	private EAttribute bindingFeature;

	public SimpleSchemaTreeField(Composite parent) {
		super(parent, SWT.NONE);
		setLayout(new GridLayout(1, false));
		// the tree is the first child, so that a section may lay the field out as the tree's columns
		viewer = new TreeViewer(this, SWT.BORDER | SWT.SINGLE);
		viewer.getTree().setLayoutData(new GridData(SWT.FILL, SWT.FILL, true, true));
		treeLabel = new Label(this, SWT.NONE);
		toolBar = new ToolBarManager(SWT.FLAT);
		toolBar.createControl(this);
		viewer.setContentProvider(new ITreeContentProvider() {
			public Object[] getElements(Object input) {
				return input instanceof Object[] ? (Object[]) input : new Object[0];
			}

			public Object[] getChildren(Object node) {
				List<Object> children = new ArrayList<Object>();
				XSDModelGroup group = group(node);
				if (group != null) {
					for (XSDParticle particle : group.getContents()) {
						if (particle.getTerm() instanceof XSDElementDeclaration) {
							children.add(particle.getTerm());
						}
					}
				}
				return children.toArray();
			}

			public Object getParent(Object node) {
				return null;
			}

			public boolean hasChildren(Object node) {
				return getChildren(node).length > 0;
			}
		});
		value = new WritableValue(DisplayRealm.getRealm(getDisplay()), null, QName.class);
		value.addValueChangeListener(event -> show());
	}

	private static XSDModelGroup group(Object node) {
		XSDTypeDefinition type = node instanceof XSDComplexTypeDefinition ? (XSDTypeDefinition) node
				: node instanceof XSDElementDeclaration ? ((XSDElementDeclaration) node).getAnonymousTypeDefinition() : null;
		return type instanceof XSDComplexTypeDefinition && ((XSDComplexTypeDefinition) type).getContent() instanceof XSDParticle
				&& ((XSDParticle) ((XSDComplexTypeDefinition) type).getContent()).getTerm() instanceof XSDModelGroup
						? (XSDModelGroup) ((XSDParticle) ((XSDComplexTypeDefinition) type).getContent()).getTerm() : null;
	}

	public void setSchemaCreationStrategy(SchemaCreationStrategy strategy) {
		this.strategy = strategy;
	}

	public SchemaCreationStrategy getSchemaCreationStrategy() {
		return strategy;
	}

	/** Fills the tool bar with the tree's actions: none here; a palette's field adds its own. */
	protected void createStandardActions(ContributionManager manager, TreeViewer viewer) {
	}

	/** Builds the tool bar once the field has its strategy. */
	public void createActions() {
		createStandardActions(toolBar, viewer);
		toolBar.update(true);
	}

	/** The text above the tree for its root item. */
	public String getTreeLabel(Object rootItem) {
		return "";
	}

	protected LabelProvider getLabelProvider(Object inputData) {
		return new SchemaLabelProvider();
	}

	/** The model object whose type the tree edits. */
	public void setRootItem(Object rootItem) {
		this.rootItem = rootItem;
		viewer.setLabelProvider(getLabelProvider(rootItem));
		show();
	}

	/** The object whose module's schemas a type is looked for in: the model object. */
	public EObject getContainerInput() {
		return rootItem instanceof EObject ? (EObject) rootItem : null;
	}

	public TreeViewer getTreeViewer() {
		return viewer;
	}

	public IObservableValue getObservableValue() {
		return value;
	}

	/** The tree edits the type of a schema component from now on, and the bound feature names it. */
	public void selectType(XSDNamedComponent component) {
		schema = component.getSchema();
		value.setValue(new QName(component.getTargetNamespace(), component.getName()));
	}

	/** The tree edits no type any more. */
	public void removeType() {
		schema = null;
		value.setValue(null);
	}

	/** The type that the bound name stands for: in the schema made here, else among the module's. */
	public XSDTypeDefinition getType() {
		QName name = (QName) value.getValue();
		if (name == null) {
			return null;
		}
		if (schema != null) {
			for (XSDTypeDefinition type : schema.getTypeDefinitions()) {
				if (name.getLocalPart().equals(type.getName())) {
					return type;
				}
			}
			// a name that stands for an element: the element's type
			for (XSDElementDeclaration element : schema.getElementDeclarations()) {
				if (name.getLocalPart().equals(element.getName())) {
					return element.getTypeDefinition();
				}
			}
		}
		return ModelHelper.INSTANCE.getXSDTypeByQName(getContainerInput(), name);
	}

	/** The model feature that holds the edited type's name; the section binds it. */
	public void setBindingFeature(EAttribute feature) {
		this.bindingFeature = feature;
	}

	public EAttribute getBindingFeature() {
		return bindingFeature;
	}

	/** Whether the feature names a type or an element: the stand-in looks the name up among the types either way. */
	public void setQNameDataType(QNameDataType dataType) {
	}

	/** The model feature that the field edits, where a section hands it to the field itself. */
	public void setEFeature(EStructuralFeature feature) {
		this.bindingFeature = (EAttribute) feature;
	}

	/** Whether an edit is saved at once (the designer saves its editor; nothing to do here). */
	public void setAutoSave(boolean autoSave) {
	}

	public ISelection getSelection() {
		return viewer.getSelection();
	}

	public void addSelectionChangedListener(ISelectionChangedListener listener) {
		viewer.addSelectionChangedListener(listener);
	}

	private void show() {
		if (isDisposed()) {
			return;
		}
		treeLabel.setText(getTreeLabel(rootItem));
		XSDTypeDefinition type = getType();
		viewer.setInput(type == null ? new Object[0] : new Object[] { type });
		viewer.expandAll();
		layout(true, true);
	}
}
