package com.tibco.bw.binding.odata.design.schemaconverter.model;

import java.util.ArrayList;
import java.util.List;

import org.eclipse.core.resources.IProject;

/**
 * A representation of the model object '<em><b>Schema Mapping</b></em>'.
 * <p>
 * The following features are supported:
 * </p>
 * <ul>
 * <li>{@link SchemaMapping#getParent <em>Parent</em>}</li>
 * <li>{@link SchemaMapping#getConversionType <em>Conversion Type</em>}</li>
 * <li>{@link SchemaMapping#getNamespace <em>Namespace</em>}</li>
 * <li>{@link SchemaMapping#getXSDSchemaTargetNamespace <em>XSD Schema Target Namespace</em>}</li>
 * <li>{@link SchemaMapping#getXSDSchemaLocation <em>XSD Schema Location</em>}</li>
 * <li>{@link SchemaMapping#getEntityTypeMappings <em>Entity Type Mappings</em>}</li>
 * </ul>
 *
 */
public class SchemaMapping {
	
	/**
	 * isGenerated and isLinked compare against these values ignoring case, so "Generated" also
	 * counts.
	 */
	public static String CONVERSION_TYPE_GENERATED = "generated";
	public static String CONVERSION_TYPE_LINKED = "linked";

	protected SchemaConversionRecord parent;

	/**
	 * The value of the '{@link #getConversionType() <em>Conversion Type</em>}' attribute.
	 * 
	 * @see #getConversionType()
	 */
	protected String conversionType;

	/**
	 * The value of the '{@link #getNamespace() <em>Namespace</em>}' attribute.
	 * 
	 * @see #getNamespace()
	 */
	protected String namespace;

	/**
	 * The value of the '{@link #getXSDSchemaTargetNamespace() <em>XSD Schema Target Namespace</em>}' attribute.
	 * 
	 * @see #getXSDSchemaTargetNamespace()
	 */
	protected String xsdSchemaTargetNamespace;

	/**
	 * The value of the '{@link #getXSDSchemaLocation() <em>XSD Schema Location</em>}' attribute.
	 * 
	 * @see #getXSDSchemaLocation()
	 */
	protected String xsdSchemaLocation;

	/**
	 * The value of the '{@link #getEntityTypeMappings() <em>Entity Type Mappings</em>}' list.
	 * 
	 * @see #getEntityTypeMappings()
	 */
	protected List<EntityTypeMapping> entityTypeMappings = new ArrayList<EntityTypeMapping>();

	/**
	 * Saves through SchemaConversionRecord up to SchemaConversionRecords; a detached mapping is
	 * not saved.
	 */
	public void save() {
		if (parent != null) {
			parent.save();
		}
	}

	/**
	 * Null when detached or when the root records carry no project.
	 */
	public IProject getProject() {
		if (parent != null) {
			return parent.getProject();
		}
		return null;
	}

	/**
	 * Returns the value of the '<em><b>Parent</b></em>' container reference. Its opposite is '
	 * {@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaConversionRecord#getSchemaMappings
	 * <em>Schema Mappings</em>}'.
	 * 
	 * @return the value of the '<em>Parent</em>' container reference.
	 * @see #setParent(SchemaConversionRecord)
	 */
	public SchemaConversionRecord getParent() {
		return this.parent;
	}

	/**
	 * Sets the value of the
	 * '{@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping#getParent <em>Parent</em>}'
	 * container reference.
	 * 
	 * @param parent the new value of the '<em>Parent</em>' container reference.
	 * @see #getParent()
	 */
	public void setParent(SchemaConversionRecord parent) {
		this.parent = parent;
	}

	/**
	 * A null or unrecognized conversion type makes both isGenerated and isLinked false, so a
	 * mapping may be neither.
	 */
	public boolean isGenerated() {
		if (CONVERSION_TYPE_GENERATED.equalsIgnoreCase(conversionType)) {
			return true;
		}

		return false;
	}

	public boolean isLinked() {
		if (CONVERSION_TYPE_LINKED.equalsIgnoreCase(conversionType)) {
			return true;
		}

		return false;
	}

	/**
	 * Returns the value of the '<em><b>Conversion Type</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Conversion Type</em>' attribute.
	 * @see #setConversionType(String)
	 */
	public String getConversionType() {
		return this.conversionType;
	}

	/**
	 * Sets the value of the
	 * '{@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping#getConversionType
	 * <em>Conversion Type</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>Conversion Type</em>' attribute.
	 * @see #getConversionType()
	 */
	public void setConversionType(String value) {
		this.conversionType = value;
	}

	/**
	 * Returns the value of the '<em><b>Namespace</b></em>' attribute.
	 * 
	 * @return the value of the '<em>Namespace</em>' attribute.
	 * @see #setNamespace(String)
	 */
	public String getNamespace() {
		return this.namespace;
	}

	/**
	 * Sets the value of the
	 * '{@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping#getNamespace <em>Namespace</em>}'
	 * attribute.
	 * 
	 * @param value the new value of the '<em>Namespace</em>' attribute.
	 * @see #getNamespace()
	 */
	public void setNamespace(String value) {
		this.namespace = value;
	}

	/**
	 * Returns the value of the '<em><b>XSD Schema Target Namespace</b></em>' attribute.
	 * 
	 * @return the value of the '<em>XSD Schema Target Namespace</em>' attribute.
	 * @see #setXSDSchemaTargetNamespace(String)
	 */
	public String getXSDSchemaTargetNamespace() {
		return this.xsdSchemaTargetNamespace;
	}

	/**
	 * Sets the value of the
	 * '{@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping#getXSDSchemaTargetNamespace
	 * <em>XSD Schema Target Namespace</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>XSD Schema Target Namespace</em>' attribute.
	 * @see #getXSDSchemaTargetNamespace()
	 */
	public void setXSDSchemaTargetNamespace(String value) {
		this.xsdSchemaTargetNamespace = value;
	}

	/**
	 * Returns the value of the '<em><b>XSD Schema Location</b></em>' attribute.
	 * 
	 * @return the value of the '<em>XSD Schema Location</em>' attribute.
	 * @see #setXSDSchemaLocation(String)
	 */
	public String getXSDSchemaLocation() {
		return this.xsdSchemaLocation;
	}

	/**
	 * Sets the value of the
	 * '{@link com.tibco.bw.binding.odata.design.schemaconverter.model.SchemaMapping#getXSDSchemaLocation
	 * <em>XSD Schema Location</em>}' attribute.
	 * 
	 * @param value the new value of the '<em>XSD Schema Location</em>' attribute.
	 * @see #getXSDSchemaLocation()
	 */
	public void setXSDSchemaLocation(String value) {
		this.xsdSchemaLocation = value;
	}

	/**
	 * Returns the '<em><b>Entity Type Mappings</b></em>' list. The list contents are
	 * of type {@link com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping}. Its opposite is '
	 * {@link com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping#getParent <em>Parent</em>}'.
	 * 
	 * @return the '<em>Entity Type Mappings</em>' list.
	 * @see com.tibco.bw.binding.odata.design.schemaconverter.model.EntityTypeMapping#getParent
	 */
	public List<EntityTypeMapping> getEntityTypeMappings() {
		return this.entityTypeMappings;
	}

	public boolean addEntityTypeMapping(EntityTypeMapping entityTypeMapping) {
		// Duplicates are rejected. The mapping is appended first, then detached from its old
		// SchemaMapping. setParent(this) comes last because removeEntityTypeMapping nulls the
		// parent.
		if (entityTypeMapping != null && !entityTypeMappings.contains(entityTypeMapping)) {
			// Detaches it from its previous SchemaMapping entry once added here.
			SchemaMapping theParent = entityTypeMapping.getParent();
			boolean succeed = entityTypeMappings.add(entityTypeMapping);

			if (succeed) {
				if (theParent != null && theParent != this) {
					theParent.removeEntityTypeMapping(entityTypeMapping);
				}

				entityTypeMapping.setParent(this);
			}

			return succeed;
		}

		return false;
	}

	public boolean removeEntityTypeMapping(EntityTypeMapping entityTypeMapping) {
		// The parent is cleared only on an actual removal, so a mapping owned elsewhere keeps its
		// parent.
		if (entityTypeMapping != null && entityTypeMappings.contains(entityTypeMapping)) {
			boolean succeed = entityTypeMappings.remove(entityTypeMapping);

			if (succeed) {
				entityTypeMapping.setParent(null);
			}

			return succeed;
		}

		return false;
	}

	/**
	 * Parents are cleared first and the list is emptied after the loop, so iteration never sees a
	 * concurrent change.
	 */
	public void removeAllEntityTypeMappings() {
		for (EntityTypeMapping entityTypeMapping : this.entityTypeMappings) {
			entityTypeMapping.setParent(null);
		}

		this.entityTypeMappings.clear();
	}

} // SchemaMapping
