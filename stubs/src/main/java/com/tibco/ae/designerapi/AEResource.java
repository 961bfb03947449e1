// Stand-in for the older designer's resource (an activity or shared resource being edited): its type, property values, forms and references (the designer is not here).
package com.tibco.ae.designerapi;

import com.tibco.ae.designerapi.forms.ConfigForm;
import com.tibco.ae.designerapi.forms.ConfigFormField;
import com.tibco.ae.designerapi.forms.ConfigFormGroup;
import com.tibco.ae.designerapi.ui.NamedView;
import com.tibco.xml.data.primitive.ExpandedName;
import com.tibco.xml.datamodel.XiFactoryFactory;
import com.tibco.xml.datamodel.XiNode;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class AEResource {

	private final Map<String, String> values = new LinkedHashMap<String, String>();

	final Map<String, ConfigForm> forms = new LinkedHashMap<String, ConfigForm>();

	private final ConfigFormGroup configFormGroup = new ConfigFormGroup();

	private DesignerDocument designerDocument;

	private String uri;

	private boolean dirty;

	public abstract String getResourceType();

	public String getValue(String property) {
		return values.get(property);
	}

	public void setValue(String property, String value) {
		values.put(property, value);
	}

	/** The resource's values as a configuration element: one child a property that has a value. */
	public XiNode getConfiguration() {
		XiNode config = XiFactoryFactory.newInstance().createElement(ExpandedName.makeName("config"));
		for (Map.Entry<String, String> e : values.entrySet()) {
			if (e.getValue() != null) {
				config.appendElement(ExpandedName.makeName(e.getKey()), e.getValue());
			}
		}
		return config;
	}

	/** The label of a property: the designer's display name of the resource type's property. */
	public String getPropertyDisplayName(String property) {
		return AEResourceUtils.getDisplayNameForProperty(getResourceType() + "." + property);
	}

	public DesignerDocument getDesignerDocument() {
		return designerDocument;
	}

	public void setDesignerDocument(DesignerDocument designerDocument) {
		this.designerDocument = designerDocument;
	}

	/** The project path of the resource's file. */
	public String getURI() {
		return uri;
	}

	public void setURI(String uri) {
		this.uri = uri;
	}

	/** The project path of the resource: its file's. */
	public String getPath() {
		return uri;
	}

	/** The resource's name: its file's name without the extension. */
	public String getName() {
		if (uri == null) {
			return null;
		}
		String n = uri.substring(uri.lastIndexOf('/') + 1);
		return n.lastIndexOf('.') > 0 ? n.substring(0, n.lastIndexOf('.')) : n;
	}

	/** The resources in a folder resource; none for any other. */
	public AEResource[] getChildren() {
		return new AEResource[0];
	}

	/** The store of the resource's document, or null outside one. */
	public DesignerResourceStore getResourceStore() {
		return designerDocument == null ? null : designerDocument.getResourceStore();
	}

	public boolean isDirty() {
		return dirty;
	}

	public void setDirty(boolean dirty) {
		this.dirty = dirty;
	}

	/** The names of the resource's stored properties. */
	protected void addProperties(ArrayList properties) {
	}

	public ConfigFormGroup getConfigFormGroup() {
		return configFormGroup;
	}

	public void buildConfigurationForm(ConfigForm configForm, DesignerDocument designerDocument) {
	}

	/** The resource's views: its configuration form, which the document also keeps for reuse. */
	protected NamedView[] createConfigViews(DesignerDocument designerDocument) {
		this.designerDocument = designerDocument;
		NamedView view = PaletteHelper.buildForm(designerDocument, this, "Configuration");
		if (designerDocument != null) {
			designerDocument.addReusableView(com.tibco.ae.processapi.BWUtilities.getConfigurationViewName(this), view.getForm());
		}
		return new NamedView[] { view };
	}

	/** Called when the resource is shown in the designer. */
	public void afterInspect(DesignerDocument designerDocument) {
		this.designerDocument = designerDocument;
	}

	/** Called when the resource's editor closes. */
	public void afterClose(DesignerDocument designerDocument) {
	}

	/** Called when a button of the resource's forms is pressed. */
	public void buttonPressed(ConfigForm form, String buttonProperty) {
	}

	/** The field's changes are stored as the resource's property value. */
	public void addPropertyChangeListener(ConfigFormField field) {
	}

	public void removePropertyChangeListener(ConfigFormField field) {
	}

	/** The resources that this one refers to outside its visible fields; none here. */
	public List getHiddenReferences() {
		return new ArrayList();
	}

	/** Follows the rename of a referenced resource; none here. */
	public boolean referenceChanged(String from, String to) {
		return false;
	}
}
