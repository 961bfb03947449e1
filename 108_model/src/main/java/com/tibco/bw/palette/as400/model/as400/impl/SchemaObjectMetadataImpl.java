package com.tibco.bw.palette.as400.model.as400.impl;

import com.tibco.bw.palette.as400.model.as400.As400Package;
import com.tibco.bw.palette.as400.model.as400.SchemaObjectMetadata;
import com.tibco.bw.palette.as400.model.as400.Variability;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.impl.EObjectImpl;

/**
 * An implementation of the model object '
 * <em><b>Schema Object Metadata</b></em>'.
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#getName
 * <em>Name</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#isUseAttribute
 * <em>Use Attribute</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#getDescription
 * <em>Description</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#getAs400Type
 * <em>As400 Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#getAs400Length
 * <em>As400 Length</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#getAs400Precision
 * <em>As400 Precision</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#getPluginType
 * <em>Plugin Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#getSequence
 * <em>Sequence</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#isRequired
 * <em>Required</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#getIOType
 * <em>IO Type</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#getParent
 * <em>Parent</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#getFormat
 * <em>Format</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#getCcsid
 * <em>Ccsid</em>}</li>
 * <li>{@link com.tibco.bw.palette.as400.model.as400.impl.SchemaObjectMetadataImpl#getVariability
 * <em>Variability</em>}</li>
 * </ul>
 */
public class SchemaObjectMetadataImpl extends EObjectImpl implements
		SchemaObjectMetadata {
	/**
	 * The default value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @see #getName()
	 */
	protected static final String NAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getName() <em>Name</em>}' attribute.
	 *
	 * @see #getName()
	 */
	protected String name = SchemaObjectMetadataImpl.NAME_EDEFAULT;

	/**
	 * The default value of the '{@link #isUseAttribute() <em>Use Attribute</em>}' attribute.
	 *
	 * @see #isUseAttribute()
	 */
	protected static final boolean USE_ATTRIBUTE_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isUseAttribute() <em>Use Attribute</em>}' attribute.
	 *
	 * @see #isUseAttribute()
	 */
	protected boolean useAttribute = USE_ATTRIBUTE_EDEFAULT;

	/**
	 * The default value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute.
	 *
	 * @see #getDescription()
	 */
	protected static final String DESCRIPTION_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getDescription() <em>Description</em>}'
	 * attribute.
	 *
	 * @see #getDescription()
	 */
	protected String description = SchemaObjectMetadataImpl.DESCRIPTION_EDEFAULT;

	/**
	 * The default value of the '{@link #getAs400Type() <em>As400 Type</em>}'
	 * attribute.
	 *
	 * @see #getAs400Type()
	 */
	protected static final String AS400_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getAs400Type() <em>As400 Type</em>}'
	 * attribute.
	 *
	 * @see #getAs400Type()
	 */
	protected String as400Type = SchemaObjectMetadataImpl.AS400_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getAs400Length() <em>As400 Length</em>}'
	 * attribute.
	 *
	 * @see #getAs400Length()
	 */
	protected static final int AS400_LENGTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getAs400Length() <em>As400 Length</em>}'
	 * attribute.
	 *
	 * @see #getAs400Length()
	 */
	protected int as400Length = SchemaObjectMetadataImpl.AS400_LENGTH_EDEFAULT;

	/**
	 * The default value of the '{@link #getAs400Precision() <em>As400 Precision</em>}'
	 * attribute.
	 *
	 * @see #getAs400Precision()
	 */
	protected static final int AS400_PRECISION_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getAs400Precision() <em>As400 Precision</em>}' attribute.
	 *
	 * @see #getAs400Precision()
	 */
	protected int as400Precision = AS400_PRECISION_EDEFAULT;

	/**
	 * The default value of the '{@link #getPluginType() <em>Plugin Type</em>}'
	 * attribute.
	 *
	 * @see #getPluginType()
	 */
	protected static final String PLUGIN_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getPluginType() <em>Plugin Type</em>}'
	 * attribute.
	 *
	 * @see #getPluginType()
	 */
	protected String pluginType = SchemaObjectMetadataImpl.PLUGIN_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getSequence() <em>Sequence</em>}'
	 * attribute.
	 *
	 * @see #getSequence()
	 */
	protected static final int SEQUENCE_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getSequence() <em>Sequence</em>}'
	 * attribute.
	 *
	 * @see #getSequence()
	 */
	protected int sequence = SchemaObjectMetadataImpl.SEQUENCE_EDEFAULT;

	/**
	 * The default value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 *
	 * @see #isRequired()
	 */
	protected static final boolean REQUIRED_EDEFAULT = true;

	/**
	 * The cached value of the '{@link #isRequired() <em>Required</em>}' attribute.
	 *
	 * @see #isRequired()
	 */
	protected boolean required = REQUIRED_EDEFAULT;

	/**
	 * The default value of the '{@link #getIOType() <em>IO Type</em>}'
	 * attribute.
	 *
	 * @see #getIOType()
	 */
	protected static final String IO_TYPE_EDEFAULT = "InOut";

	/**
	 * The cached value of the '{@link #getIOType() <em>IO Type</em>}'
	 * attribute.
	 *
	 * @see #getIOType()
	 */
	protected String ioType = SchemaObjectMetadataImpl.IO_TYPE_EDEFAULT;

	/**
	 * The cached value of the '{@link #getParent() <em>Parent</em>}' reference.
	 *
	 * @see #getParent()
	 */
	protected SchemaObjectMetadata parent;

	/**
	 * The default value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 *
	 * @see #getFormat()
	 */
	protected static final String FORMAT_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormat() <em>Format</em>}' attribute.
	 *
	 * @see #getFormat()
	 */
	protected String format = FORMAT_EDEFAULT;

	/**
	 * The default value of the '{@link #getCcsid() <em>Ccsid</em>}' attribute.
	 *
	 * @see #getCcsid()
	 */
	protected static final String CCSID_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getCcsid() <em>Ccsid</em>}' attribute.
	 *
	 * @see #getCcsid()
	 */
	protected String ccsid = CCSID_EDEFAULT;

	/**
	 * The default value of the '{@link #getVariability() <em>Variability</em>}' attribute.
	 *
	 * @see #getVariability()
	 */
	protected static final Variability VARIABILITY_EDEFAULT = Variability.FIXED;

	/**
	 * The cached value of the '{@link #getVariability() <em>Variability</em>}' attribute.
	 *
	 * @see #getVariability()
	 */
	protected Variability variability = VARIABILITY_EDEFAULT;

	protected SchemaObjectMetadataImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Every numeric feature ID in this class (0 to 13) indexes a feature of this metaclass.
		// The setters, eGet, eSet, eUnset and eIsSet must all use the same number for a given
		// field, or reflective access will read or write the wrong field.
		return As400Package.Literals.SCHEMA_OBJECT_METADATA;
	}

	@Override
	public String getName() {
		return name;
	}

	@Override
	public void setName(final String newName) {
		final String oldName = name;
		name = newName;
		// Setters notify only when adapters are listening. They notify even when the new value
		// equals the old one, so listeners may receive SET events that change nothing.
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET,
							0, oldName,
							name));
		}
	}

	@Override
	public boolean isUseAttribute() {
		return useAttribute;
	}

	@Override
	public void setUseAttribute(final boolean newUseAttribute) {
		final boolean oldUseAttribute = useAttribute;
		useAttribute = newUseAttribute;
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET,
							1,
							oldUseAttribute, useAttribute));
		}
	}
	
	@Override
	public String getDescription() {
		return description;
	}

	@Override
	public void setDescription(final String newDescription) {
		final String oldDescription = description;
		description = newDescription;
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET,
							2,
							oldDescription, description));
		}
	}

	@Override
	public String getAs400Type() {
		return as400Type;
	}

	@Override
	public void setAs400Type(final String newAs400Type) {
		final String oldAs400Type = as400Type;
		as400Type = newAs400Type;
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET,
							3,
							oldAs400Type, as400Type));
		}
	}

	@Override
	public int getAs400Length() {
		return as400Length;
	}

	@Override
	public void setAs400Length(final int newAs400Length) {
		final int oldAs400Length = as400Length;
		as400Length = newAs400Length;
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET,
							4,
							oldAs400Length, as400Length));
		}
	}

	@Override
	public int getAs400Precision() {
		return as400Precision;
	}

	@Override
	public void setAs400Precision(int newAs400Precision) {
		int oldAs400Precision = as400Precision;
		as400Precision = newAs400Precision;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 5, oldAs400Precision, as400Precision));
	}

	@Override
	public String getPluginType() {
		return pluginType;
	}

	@Override
	public void setPluginType(final String newPluginType) {
		final String oldPluginType = pluginType;
		pluginType = newPluginType;
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET,
							6,
							oldPluginType, pluginType));
		}
	}

	@Override
	public int getSequence() {
		return sequence;
	}

	@Override
	public void setSequence(final int newSequence) {
		final int oldSequence = sequence;
		sequence = newSequence;
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET,
							7,
							oldSequence, sequence));
		}
	}
	
	@Override
	public boolean isRequired() {
		return required;
	}

	@Override
	public void setRequired(final boolean newRequired) {
		final boolean oldRequired = required;
		required = newRequired;
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET,
							8,
							oldRequired, required));
		}
	}

	@Override
	public String getIOType() {
		return ioType;
	}

	@Override
	public void setIOType(final String newIOType) {
		final String oldIOType = ioType;
		ioType = newIOType;
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET,
							9,
							oldIOType, ioType));
		}
	}

	@Override
	public String getFormat() {
		return format;
	}
	
	@Override
	public void setFormat(final String newFormat) {
		final String oldFormat = format;
		format = newFormat;
		// Format uses ID 11, not 10, because ID 10 belongs to the parent reference, which sits
		// between IO type and format.
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET,
							11,
							oldFormat, format));
		}
	}
	
	@Override
	public String getCcsid() {
		return ccsid;
	}

	@Override
	public void setCcsid(final String newCcsid) {
		final String oldCcsid = ccsid;
		ccsid = newCcsid;
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET,
							12,
							oldCcsid, ccsid));
		}
	}

	/**
	 * Returns the parent, resolving it first if it is still a proxy.
	 */
	@Override
	public SchemaObjectMetadata getParent() {
		// A proxy stands in for a parent that is not loaded yet. Once resolved, the proxy is
		// replaced in the field, so later calls return the resolved object without resolving
		// again.
		if ((parent != null) && parent.eIsProxy()) {
			final InternalEObject oldParent = (InternalEObject) parent;
			parent = (SchemaObjectMetadata) eResolveProxy(oldParent);
			// If resolution fails, eResolveProxy returns the same proxy. The field then keeps the
			// proxy and no RESOLVE notification is sent.
			if (parent != oldParent) {
				if (eNotificationRequired()) {
					eNotify(
							new ENotificationImpl(this, Notification.RESOLVE,
									10,
									oldParent, parent));
				}
			}
		}
		return parent;
	}

	/**
	 * Returns the field as stored, which may be an unresolved proxy. eGet uses it when resolve is
	 * false, so reading the feature does not load another resource.
	 */
	public SchemaObjectMetadata basicGetParent() {
		return parent;
	}

	@Override
	public void setParent(final SchemaObjectMetadata newParent) {
		final SchemaObjectMetadata oldParent = parent;
		// Parent is a plain reference. Setting it does not add this object to the parent's child
		// list, and adding this object to a node's child list does not set it here, so callers
		// must keep the two in step.
		parent = newParent;
		if (eNotificationRequired()) {
			eNotify(
					new ENotificationImpl(this, Notification.SET,
							10,
							oldParent, parent));
		}
	}

	@Override
	public Variability getVariability() {
		return variability;
	}

	/**
	 * Sets the variability; a null value falls back to the default.
	 */
	@Override
	public void setVariability(Variability newVariability) {
		Variability oldVariability = variability;
		// The notification carries the substituted default, so listeners never see null as the new
		// value.
		variability = newVariability == null ? VARIABILITY_EDEFAULT : newVariability;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, 13, oldVariability, variability));
	}

	
	@Override
	public Object eGet(final int featureID, final boolean resolve,
			final boolean coreType) {
		// Feature IDs 0-13 follow the attribute order of this class
		switch (featureID) {
		case 0:
			return getName();
		case 1:
			return isUseAttribute();
		case 2:
			return getDescription();
		case 3:
			return getAs400Type();
		case 4:
			return getAs400Length();
		case 5:
			return getAs400Precision();
		case 6:
			return getPluginType();
		case 7:
			return getSequence();
		case 8:
			return isRequired();
		case 9:
			return getIOType();
		case 10:
			// With resolve false, an unresolved proxy parent is returned as is.
			if (resolve) {
				return getParent();
			}
			return basicGetParent();
		case 11:
			return getFormat();
		case 12:
			return getCcsid();
		case 13:
			return getVariability();

		}
		// IDs outside 0 to 13 go to EObjectImpl. SchemaObjectNodeImpl handles ID 14 for its child
		// list before delegating here.
		return super.eGet(featureID, resolve, coreType);
	}

	@Override
	public void eSet(final int featureID, final Object newValue) {
		switch (featureID) {
		case 0:
			setName((String) newValue);
			return;
		case 1:
			// Features 1, 4, 5, 7 and 8 are primitives and are unboxed here. A null value throws
			// NullPointerException, and a value of another type throws ClassCastException.
			setUseAttribute((Boolean)newValue);
			return;
		case 2:
			setDescription((String) newValue);
			return;
		case 3:
			setAs400Type((String) newValue);
			return;
		case 4:
			setAs400Length((Integer) newValue);
			return;
		case 5:
			setAs400Precision((Integer)newValue);
			return;
		case 6:
			setPluginType((String) newValue);
			return;
		case 7:
			setSequence((Integer) newValue);
			return;
		case 8:
			setRequired((Boolean) newValue);
			return;
		case 9:
			setIOType((String) newValue);
			return;
		case 10:
			setParent((SchemaObjectMetadata) newValue);
			return;
		case 11:
			setFormat((String) newValue);
			return;
		case 12:
			setCcsid((String) newValue);
			return;
		case 13:
			// Passing null sets the variability to FIXED rather than storing null.
			setVariability((Variability) newValue);
			return;

		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(final int featureID) {
		switch (featureID) {
		case 0:
			// Unset restores defaults through the setters, so listeners get an ordinary SET
			// notification. For example, unsetting ID 9 puts IO type back to "InOut".
			setName(SchemaObjectMetadataImpl.NAME_EDEFAULT);
			return;
		case 1:
			setUseAttribute(USE_ATTRIBUTE_EDEFAULT);
			return;
		case 2:
			setDescription(SchemaObjectMetadataImpl.DESCRIPTION_EDEFAULT);
			return;
		case 3:
			setAs400Type(SchemaObjectMetadataImpl.AS400_TYPE_EDEFAULT);
			return;
		case 4:
			setAs400Length(SchemaObjectMetadataImpl.AS400_LENGTH_EDEFAULT);
			return;
		case 5:
			setAs400Precision(AS400_PRECISION_EDEFAULT);
			return;
		case 6:
			setPluginType(SchemaObjectMetadataImpl.PLUGIN_TYPE_EDEFAULT);
			return;
		case 7:
			setSequence(SchemaObjectMetadataImpl.SEQUENCE_EDEFAULT);
			return;
		case 8:
			setRequired(REQUIRED_EDEFAULT);
			return;
		case 9:
			setIOType(SchemaObjectMetadataImpl.IO_TYPE_EDEFAULT);
			return;
		case 10:
			setParent((SchemaObjectMetadata) null);
			return;
		case 11:
			setFormat(FORMAT_EDEFAULT);
			return;
		case 12:
			setCcsid(CCSID_EDEFAULT);
			return;
		case 13:
			setVariability(VARIABILITY_EDEFAULT);
			return;

		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(final int featureID) {
		switch (featureID) {
		// A feature counts as set only when it differs from its default. An explicit value equal
		// to the default cannot be told apart from an unset one.
		case 0:
			// With a null default, any non-null string counts as set, including the empty string.
			return SchemaObjectMetadataImpl.NAME_EDEFAULT == null ? name != null
					: !SchemaObjectMetadataImpl.NAME_EDEFAULT.equals(name);
		case 1:
			// The default is true, so useAttribute reports as set only when it is false. Required,
			// at case 8, follows the same rule.
			return useAttribute != USE_ATTRIBUTE_EDEFAULT;
		case 2:
			return SchemaObjectMetadataImpl.DESCRIPTION_EDEFAULT == null ? description != null
					: !SchemaObjectMetadataImpl.DESCRIPTION_EDEFAULT.equals(description);
		case 3:
			return SchemaObjectMetadataImpl.AS400_TYPE_EDEFAULT == null ? as400Type != null
					: !SchemaObjectMetadataImpl.AS400_TYPE_EDEFAULT.equals(as400Type);
		case 4:
			return as400Length != SchemaObjectMetadataImpl.AS400_LENGTH_EDEFAULT;
		case 5:
			return as400Precision != AS400_PRECISION_EDEFAULT;
		case 6:
			return SchemaObjectMetadataImpl.PLUGIN_TYPE_EDEFAULT == null ? pluginType != null
					: !SchemaObjectMetadataImpl.PLUGIN_TYPE_EDEFAULT
							.equals(pluginType);
		case 7:
			return sequence != SchemaObjectMetadataImpl.SEQUENCE_EDEFAULT;
		case 8:
			return required != REQUIRED_EDEFAULT;
		case 9:
			// IO type defaults to "InOut". An explicit "InOut" reports as not set, while null
			// reports as set.
			return SchemaObjectMetadataImpl.IO_TYPE_EDEFAULT == null ? ioType != null
					: !SchemaObjectMetadataImpl.IO_TYPE_EDEFAULT.equals(ioType);
		case 10:
			// Reads the stored field without resolving it, so an unresolved proxy parent still
			// counts as set.
			return parent != null;
		case 11:
			return FORMAT_EDEFAULT == null ? format != null : !FORMAT_EDEFAULT.equals(format);
		case 12:
			return CCSID_EDEFAULT == null ? ccsid != null : !CCSID_EDEFAULT.equals(ccsid);
		case 13:
			// Since setVariability never stores null, this is false only while the value is FIXED.
			return variability != VARIABILITY_EDEFAULT;

		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// For a proxy, the attribute fields hold only their defaults, so only the base description
		// from EObjectImpl is printed.
		if (eIsProxy()) {
			return super.toString();
		}

		// The parent is left out, so printing never resolves a proxy or walks up the tree.
		final StringBuffer result = new StringBuffer(super.toString());
		result.append(" (Name: ");
		result.append(name);
		result.append(", useAttribute: ");
		result.append(useAttribute);
		result.append(", description: ");
		result.append(description);
		result.append(", as400Type: ");
		result.append(as400Type);
		result.append(", as400Length: ");
		result.append(as400Length);
		result.append(", as400Precision: ");
		result.append(as400Precision);
		result.append(", pluginType: ");
		result.append(pluginType);
		result.append(", sequence: ");
		result.append(sequence);
		result.append(", required: ");
		result.append(required);
		result.append(", IOType: ");
		result.append(ioType);
		result.append(", format: ");
		result.append(format);
		result.append(", ccsid: ");
		result.append(ccsid);
		result.append(", variability: ");
		result.append(variability);
		result.append(')');
		return result.toString();
	}

}
