/*
 * Holds the state of a wizard that turns the schemas of an OData model file into XSD files. init
 * reads the model through ODataModelHelper and skips schemas that have no types. For each
 * remaining schema it builds a WizardSchemaMapping that either reuses a linked XSD file from an
 * earlier conversion record (left unchecked) or proposes a new file under a subfolder of the
 * project's schemas folder (checked). Schema mappings and entity-type mappings keep two-way parent
 * links: adding an item to one owner removes it from its previous owner. Listeners hear of changes
 * through firePropertyChangeEvent, which stays silent while isIntermediateChanges is true.
 */
package com.tibco.bw.binding.odata.design.wizard;

import com.tibco.bw.binding.odata.design.explorer.ODataModelHelper;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord;
import com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping;
import com.tibco.bw.binding.odata.design.schemaconverter.persistence.SchemaConversionPersistence;
import com.tibco.bw.odata.model.ComplexType;
import com.tibco.bw.odata.model.Edmx;
import com.tibco.bw.odata.model.EntityType;
import com.tibco.bw.odata.model.EnumType;
import com.tibco.bw.odata.model.PrimitiveType;
import com.tibco.bw.odata.model.Schema;
import com.tibco.bw.odata.model.TypeDefinition;
import com.tibco.zion.common.internal.ZionUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.eclipse.core.resources.IContainer;
import org.eclipse.core.resources.IFile;
import org.eclipse.core.resources.IFolder;
import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.CoreException;
import org.eclipse.core.runtime.IPath;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.core.runtime.Path;
import org.eclipse.emf.common.util.EList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;
import org.eclipse.osgi.util.TextProcessor;

/**
 * The settings for the Schema Conversion wizard.
 */
public class SchemaConversionWizardSettings {

	/**
	 * When true, firePropertyChangeEvent returns without notifying anyone; nothing shown here sets
	 * it, so it must be switched on and off from outside around a batch of changes.
	 */
	protected boolean isIntermediateChanges = false;

	/**
	 * IDENTITY mode compares listeners with ==, so a listener added twice is stored once, while
	 * two equal but distinct listeners are both kept.
	 */
	protected ListenerList propertyListeners = new ListenerList(ListenerList.IDENTITY);

	protected IProject project;
	protected IContainer schemasFolder;
	protected IFile odataFile;

	protected boolean cascadeEditing = true;

	/**
	 * Entries follow the model's schema order because init appends them; getSchemaMappings hands
	 * out this list itself, so edits made through it skip the parent bookkeeping of
	 * addSchemaMapping and removeSchemaMapping.
	 */
	protected List<WizardSchemaMapping> schemaMappings = new ArrayList<WizardSchemaMapping>();

	public IProject getProject() {
		return project;
	}

	public void setProject(IProject project) {
		this.project = project;
	}

	public IContainer getSchemasFolder() {
		return schemasFolder;
	}

	public void setSchemasFolder(IContainer schemasFolder) {
		this.schemasFolder = schemasFolder;
	}

	public IFile getOdataFile() {
		return odataFile;
	}

	public void setOdataFile(IFile odataFile) {
		this.odataFile = odataFile;
	}

	public boolean isCascadeEditing() {
		return cascadeEditing;
	}

	public void setCascadeEditing(boolean cascadeEditing) {
		this.cascadeEditing = cascadeEditing;
	}

	public List<WizardSchemaMapping> getSchemaMappings() {
		return schemaMappings;
	}

	/**
	 * Copies the selected mappings in list order; with an empty list or nothing selected it
	 * returns an empty array, never null.
	 */
	public WizardSchemaMapping[] getCheckedSchemaMappings() {
		List<WizardSchemaMapping> checkedSchemaMappings = new ArrayList<WizardSchemaMapping>();
		for (WizardSchemaMapping currSchemaMapping : schemaMappings) {
			if (currSchemaMapping.isSelected()) {
				checkedSchemaMappings.add(currSchemaMapping);
			}
		}
		return checkedSchemaMappings.toArray(new WizardSchemaMapping[checkedSchemaMappings.size()]);
	}

	public boolean hasCheckedSchemaMapping() {
		for (WizardSchemaMapping currSchemaMapping : schemaMappings) {
			if (currSchemaMapping.isSelected()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Rejects null and any mapping already in the list, which WizardSchemaMapping compares by
	 * identity since it does not override equals. A successful add detaches the mapping from any
	 * other settings object before pointing its parent here, so a mapping sits in at most one
	 * settings list.
	 */
	public boolean addSchemaMapping(WizardSchemaMapping schemaMapping) {
		if ((schemaMapping != null) && !schemaMappings.contains(schemaMapping)) {
			SchemaConversionWizardSettings theParent = schemaMapping.getParent();
			boolean succeed = schemaMappings.add(schemaMapping);
			if (succeed) {
				// The old parent is skipped when it is this object, so the entry just added is not
				// removed again.
				if ((theParent != null) && (theParent != this)) {
					theParent.removeSchemaMapping(schemaMapping);
				}
				schemaMapping.setParent(this);
			}
			return succeed;
		}
		return false;
	}

	/**
	 * The back link is cleared only when the element was really removed; null or absent mappings
	 * give false and change nothing.
	 */
	public boolean removeSchemaMapping(WizardSchemaMapping schemaMapping) {
		if ((schemaMapping != null) && schemaMappings.contains(schemaMapping)) {
			boolean succeed = schemaMappings.remove(schemaMapping);
			if (succeed) {
				schemaMapping.setParent(null);
			}
			return succeed;
		}
		return false;
	}

	public void init(IFile odataFile) {
		init(odataFile, null);
	}

	/**
	 * Rebuilds the mapping list from scratch. A null file leaves the list empty and returns before
	 * project and schemasFolder are reset, so those keep their earlier values.
	 */
	public void init(IFile odataFile, SchemaConversionRecord record) {
		schemaMappings.clear();

		this.odataFile = odataFile;
		if (this.odataFile == null) {
			return;
		}

		project = this.odataFile.getProject();
		if (project != null) {
			// If the project has no schemas folder, one is created; a CoreException is printed and
			// schemasFolder stays null, in which case new mappings get no proposed XSD file.
			schemasFolder = ZionUtil.getSchemasFolder(project);
			if (schemasFolder == null) {
				try {
					schemasFolder = ZionUtil.createSchemasFolder(project);
				} catch (CoreException e) {
					e.printStackTrace();
				}
			}
		}

		String csdlFileName = this.odataFile.getName();
		// Strips only a .csdl or .edmx extension, ignoring case, so "Orders.EDMX" becomes "Orders"
		// while "Orders.xml" is kept whole.
		if (csdlFileName.toLowerCase().endsWith(".csdl") || csdlFileName.toLowerCase().endsWith(".edmx")) {
			int index = csdlFileName.lastIndexOf(".");
			csdlFileName = csdlFileName.substring(0, index);
		}

		Edmx edmx = ODataModelHelper.INSTANCE.getEdmx(this.odataFile);
		if (edmx != null && edmx.getDataServices() != null) {
			// Counts only schemas that have types, so skipped schemas leave no gaps in the
			// generated file numbers.
			int index = 0;
			for (Schema currSchema : edmx.getDataServices().getSchemas()) {
				// Don't add a schema without types.
				if (!hasType(currSchema)) {
					continue;
				}

				WizardSchemaMapping schemaMapping = null;

				String schemaNamespace = currSchema.getNamespace();

				schemaMapping = new WizardSchemaMapping();
				// Every new mapping starts checked; it is unchecked below only when a linked XSD
				// from the record is reused.
				schemaMapping.setSelected(true);
				schemaMapping.setOdataSchema(currSchema);

				// The XSD namespace starts out equal to the OData schema namespace.
				String xsdSchemaNamespace = currSchema.getNamespace();
				schemaMapping.setXSDSchemaNamespace(xsdSchemaNamespace);

				boolean xsdSchemaExists = false;
				if (record != null) {
					SchemaMapping existingSchemaMapping = record.getSchemaMapping(schemaNamespace);
					if (existingSchemaMapping != null) {
						// The record is looked up by namespace; its file is reused only if it
						// resolves to a non-null file and the conversion type is linked, otherwise
						// a fresh file name is proposed below.
						IFile xsdFile = SchemaConversionPersistence.getInstance().resolveXSDSchemaFile(existingSchemaMapping);
						// Only an existing linked schema is reused.
						if ((xsdFile != null) && SchemaMapping.CONVERSION_TYPE_LINKED.equals(existingSchemaMapping.getConversionType())) {
							schemaMapping.setXSDFile(xsdFile);
							schemaMapping.setSelected(false);
							xsdSchemaExists = true;
						}
					}
				}

				if (!xsdSchemaExists && (schemasFolder != null)) {
					// For "Orders.edmx", the second schema that has types gets <schemas
					// folder>/Orders/Orders_2.xsd; only handles are computed here, so nothing is
					// created on disk.
					String xsdFileName = csdlFileName + "_" + (index + 1) + ".xsd";
					IFolder subFolder = schemasFolder.getFolder(new Path(csdlFileName));
					IFile xsdFile = subFolder.getFile(new Path(xsdFileName));
					schemaMapping.setXSDFile(xsdFile);
				}

				// Increments for reused schemas too, so a number always reflects the schema's
				// position among type-bearing schemas.
				index++;
				addSchemaMapping(schemaMapping);
			}
		}
	}

	/**
	 * Returns true at the first non-empty list among primitive, enum, type-definition, complex and
	 * entity types; a null schema, or one with all five lists empty, gives false.
	 */
	protected boolean hasType(Schema schema) {
		if (schema != null) {
			EList<PrimitiveType> primitiveTypes = schema.getPrimitiveTypes();
			if (!primitiveTypes.isEmpty()) {
				return true;
			}
			EList<EnumType> enumTypes = schema.getEnumTypes();
			if (!enumTypes.isEmpty()) {
				return true;
			}
			EList<TypeDefinition> typeDefinitions = schema.getTypeDefinitions();
			if (!typeDefinitions.isEmpty()) {
				return true;
			}
			EList<ComplexType> complexTypes = schema.getComplexTypes();
			if (!complexTypes.isEmpty()) {
				return true;
			}
			EList<EntityType> entityTypes = schema.getEntityTypes();
			if (!entityTypes.isEmpty()) {
				return true;
			}
		}
		return false;
	}

	public void addPropertyChangeListener(IPropertyChangeListener listener) {
		propertyListeners.add(listener);
	}

	public void removePropertyChangeListener(IPropertyChangeListener listener) {
		propertyListeners.remove(listener);
	}

	/**
	 * Listeners run synchronously on the caller's thread over the array returned by getListeners,
	 * so a listener that adds or removes listeners during the loop does not change this round of
	 * calls.
	 */
	public void firePropertyChangeEvent(String name, Object oldValue, Object newValue) {
		// Do not fire notifications while there are intermediate changes.
		if (isIntermediateChanges) {
			return;
		}

		PropertyChangeEvent event = new PropertyChangeEvent(this, name, oldValue, newValue);
		Object[] listeners = propertyListeners.getListeners();
		for (int i = 0; i < listeners.length; ++i) {
			((IPropertyChangeListener) listeners[i]).propertyChange(event);
		}
	}

	/**
	 * One mapping per OData schema: the chosen XSD namespace and target file, a checked flag, and
	 * entity-type mappings whose parent links follow the same rules as the settings' schema list.
	 */
	public static class WizardSchemaMapping {

		protected SchemaConversionWizardSettings parent;

		protected boolean isSelected;
		protected Schema odataSchema;
		protected String xsdSchemaNamespace;
		protected IFile xsdFile;

		protected List<WizardEntityTypeMapping> entityTypeMappings = new ArrayList<WizardEntityTypeMapping>();

		public SchemaConversionWizardSettings getParent() {
			return parent;
		}

		public void setParent(SchemaConversionWizardSettings parent) {
			this.parent = parent;
		}

		public boolean isSelected() {
			return isSelected;
		}

		public void setSelected(boolean isSelected) {
			this.isSelected = isSelected;
		}

		public Schema getOdataSchema() {
			return odataSchema;
		}

		public void setOdataSchema(Schema odataSchema) {
			this.odataSchema = odataSchema;
		}

		public String getXSDSchemaNamespace() {
			return xsdSchemaNamespace;
		}

		public void setXSDSchemaNamespace(String xsdSchemaNamespace) {
			this.xsdSchemaNamespace = xsdSchemaNamespace;
		}

		public IFile getXSDFile() {
			return xsdFile;
		}

		public void setXSDFile(IFile xsdFile) {
			this.xsdFile = xsdFile;
		}

		public List<WizardEntityTypeMapping> getEntityTypeMappings() {
			return entityTypeMappings;
		}

		/**
		 * Same ownership rules as addSchemaMapping: no null, no duplicate by identity, and the
		 * item is moved away from any other schema mapping.
		 */
		public boolean addEntityTypeMapping(WizardEntityTypeMapping entityTypeMapping) {
			if ((entityTypeMapping != null) && !entityTypeMappings.contains(entityTypeMapping)) {
				WizardSchemaMapping theParent = entityTypeMapping.getParent();
				boolean succeed = entityTypeMappings.add(entityTypeMapping);
				if (succeed) {
					if ((theParent != null) && (theParent != this)) {
						theParent.removeEntityTypeMapping(entityTypeMapping);
					}
					entityTypeMapping.setParent(this);
				}
				return succeed;
			}
			return false;
		}

		public boolean removeEntityTypeMapping(WizardEntityTypeMapping entityTypeMapping) {
			if ((entityTypeMapping != null) && entityTypeMappings.contains(entityTypeMapping)) {
				boolean succeed = entityTypeMappings.remove(entityTypeMapping);
				if (succeed) {
					entityTypeMapping.setParent(null);
				}
				return succeed;
			}
			return false;
		}

		/**
		 * Reads the location as a path relative to the project after TextProcessor.deprocess
		 * strips the display markers added for bidirectional text. xsdFile is always overwritten:
		 * with no project, or if building the path throws, it becomes null.
		 */
		public void updateXSDFile(SchemaConversionWizardSettings settings, String xsdFileLocation) {
			IFile newXSDFile = null;

			IProject project = settings.getProject();
			if (project != null) {
				try {
					IPath path = new Path(TextProcessor.deprocess(xsdFileLocation));
					newXSDFile = project.getFile(path);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			xsdFile = newXSDFile;
		}

		/**
		 * Re-targets xsdFile when a folder tree moves from oldContainer to newContainer, keeping
		 * the file at the same place relative to the moved folders. It returns true only when a
		 * new handle was computed; a null argument or equal containers give false and leave
		 * xsdFile as it was.
		 */
		public boolean updateXSDFile(SchemaConversionWizardSettings settings, IContainer oldContainer, IContainer newContainer) {
			if ((xsdFile == null) || (oldContainer == null) || (newContainer == null)) {
				return false;
			}

			if ((oldContainer != null) && (newContainer != null) && oldContainer.equals(newContainer)) {
				return false;
			}

			IFile newLocalFile = null;
			boolean isCase1 = false, isCase2 = false;

			// Collects the folders from the old container up to, but not including, the project,
			// then reverses them so index i means depth i below the project; for /P/a/b this gives
			// [a, a/b].
			List<IFolder> oldParentFolders = new ArrayList<IFolder>();
			IContainer tmpFolder = null;
			tmpFolder = oldContainer;
			while (tmpFolder instanceof IFolder) {
				oldParentFolders.add((IFolder) tmpFolder);
				tmpFolder = tmpFolder.getParent();
			}
			tmpFolder = null;

			List<IFolder> newParentFolders = new ArrayList<IFolder>();
			tmpFolder = newContainer;
			while (tmpFolder instanceof IFolder) {
				newParentFolders.add((IFolder) tmpFolder);
				tmpFolder = tmpFolder.getParent();
			}
			tmpFolder = null;

			if (!oldParentFolders.isEmpty()) {
				Collections.reverse(oldParentFolders);
			}
			if (!newParentFolders.isEmpty()) {
				Collections.reverse(newParentFolders);
			}

			// The local file is in the old container, just move it to the new container.
			if (oldContainer.equals(xsdFile.getParent())) {
				isCase1 = true;
				if (newContainer instanceof IProject) {
					newLocalFile = ((IProject) newContainer).getFile(xsdFile.getName());
				} else if (newContainer instanceof IFolder) {
					newLocalFile = ((IFolder) newContainer).getFile(xsdFile.getName());
				}
			}

			// The local file is in one of the parent folders of the old container;
			// move it to the folder at the same depth above the new container.
			if ((newLocalFile == null) && !isCase1 && !oldParentFolders.isEmpty()) {
				int index = -1;
				for (int i = 0; i < oldParentFolders.size(); i++) {
					IFolder oldParentFolder = oldParentFolders.get(i);
					if (oldParentFolder.equals(xsdFile.getParent())) {
						isCase2 = true;
						index = i;
						break;
					}
				}

				if ((index >= 0) && (index < newParentFolders.size())) {
					IFolder newParentFolder = newParentFolders.get(index);
					newLocalFile = newParentFolder.getFile(xsdFile.getName());
				}
			}

			// The local file is in a subfolder of one of the old parent folders;
			// rebuild the same subfolder path under the matching new parent folder.
			if ((newLocalFile == null) && !isCase1 && !isCase2) {
				// Case 3: walks up from the file's folder, collecting folders until one of them is
				// in the old chain. For file /P/a/s/t/f.xsd with old /P/a/b and new /P/x/y, the
				// extra folders reversed are [s, t] and the match index is 0, giving
				// /P/x/s/t/f.xsd. If the walk reaches the project first, the index stays -1 and
				// nothing is computed.
				List<IFolder> additionalParentFolders = new ArrayList<IFolder>();
				int index = -1;
				IContainer localParentFolder = xsdFile.getParent();
				while (localParentFolder instanceof IFolder) {
					if (oldParentFolders.contains(localParentFolder)) {
						index = oldParentFolders.indexOf(localParentFolder);
						break;
					}
					additionalParentFolders.add((IFolder) localParentFolder);
					localParentFolder = localParentFolder.getParent();
				}
				if (!additionalParentFolders.isEmpty()) {
					Collections.reverse(additionalParentFolders);
				}

				IFolder newParentFolder = null;
				if ((index >= 0) && (index < newParentFolders.size())) {
					newParentFolder = newParentFolders.get(index);
					if (newParentFolder != null) {
						for (IFolder additionalParentFolder : additionalParentFolders) {
							if (newParentFolder != null) {
								newParentFolder = newParentFolder.getFolder(additionalParentFolder.getName());
							}
						}
					}
				}
				if (newParentFolder != null) {
					newLocalFile = newParentFolder.getFile(xsdFile.getName());
				}
			}

			// Only the handle in this mapping changes; no resource is moved on disk here.
			if (newLocalFile != null) {
				xsdFile = newLocalFile;
				return true;
			}

			return false;
		}
	}

	/**
	 * A non-static inner class, so each instance is bound to an enclosing settings object in
	 * addition to its parent schema mapping; it holds a name and an XSD element name.
	 */
	public class WizardEntityTypeMapping {

		protected WizardSchemaMapping parent;

		protected String name;
		protected String xsdElementName;

		public WizardSchemaMapping getParent() {
			return parent;
		}

		public void setParent(WizardSchemaMapping parent) {
			this.parent = parent;
		}

		public String getName() {
			return name;
		}

		public void setName(String name) {
			this.name = name;
		}

		public String getXSDElementName() {
			return xsdElementName;
		}

		public void setXSDElementName(String xsdElementName) {
			this.xsdElementName = xsdElementName;
		}
	}
}
