package com.tibco.bw.sharedresource.dataformat.model.dataformat.impl;

import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormat;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataFormatFieldOffset;
import com.tibco.bw.sharedresource.dataformat.model.dataformat.DataformatPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import java.util.Collection;

import javax.xml.namespace.QName;

import org.eclipse.emf.common.notify.Notification;
import org.eclipse.emf.common.notify.NotificationChain;
import org.eclipse.emf.common.util.EList;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.InternalEObject;
import org.eclipse.emf.ecore.impl.ENotificationImpl;
import org.eclipse.emf.ecore.util.EObjectContainmentEList;
import org.eclipse.emf.ecore.util.InternalEList;
import org.eclipse.xsd.XSDElementDeclaration;

/**
 * <!-- begin-user-doc -->
 * An implementation of the model object '<em><b>Data Format</b></em>'.
 * <!-- end-user-doc -->
 * <p>
 * The following features are implemented:
 * </p>
 * <ul>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl#getFormatType <em>Format Type</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl#getColSeparator <em>Col Separator</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl#getColSeparatorParseRule <em>Col Separator Parse Rule</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl#getLineSeparator <em>Line Separator</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl#getFillCharacter <em>Fill Character</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl#getFillWith <em>Fill With</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl#getSchemaElement <em>Schema Element</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl#getSchemaElementQName <em>Schema Element QName</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl#getLineLength <em>Line Length</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl#getFieldOffsets <em>Field Offsets</em>}</li>
 *   <li>{@link com.tibco.bw.sharedresource.dataformat.model.dataformat.impl.DataFormatImpl#getFieldOffsetsStr <em>Field Offsets Str</em>}</li>
 * </ul>
 */
public class DataFormatImpl extends SubstitutableObjectImpl implements DataFormat {
	/**
	 * The default value of the '{@link #getFormatType() <em>Format Type</em>}' attribute.
	 * @see #getFormatType()
	 */
	protected static final String FORMAT_TYPE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFormatType() <em>Format Type</em>}' attribute.
	 * @see #getFormatType()
	 */
	protected String formatType = FORMAT_TYPE_EDEFAULT;

	/**
	 * The default value of the '{@link #getColSeparator() <em>Col Separator</em>}' attribute.
	 * @see #getColSeparator()
	 */
	protected static final String COL_SEPARATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColSeparator() <em>Col Separator</em>}' attribute.
	 * @see #getColSeparator()
	 */
	protected String colSeparator = COL_SEPARATOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getColSeparatorParseRule() <em>Col Separator Parse Rule</em>}' attribute.
	 * @see #getColSeparatorParseRule()
	 */
	protected static final String COL_SEPARATOR_PARSE_RULE_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getColSeparatorParseRule() <em>Col Separator Parse Rule</em>}' attribute.
	 * @see #getColSeparatorParseRule()
	 */
	protected String colSeparatorParseRule = COL_SEPARATOR_PARSE_RULE_EDEFAULT;

	/**
	 * The default value of the '{@link #getLineSeparator() <em>Line Separator</em>}' attribute.
	 * @see #getLineSeparator()
	 */
	protected static final String LINE_SEPARATOR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getLineSeparator() <em>Line Separator</em>}' attribute.
	 * @see #getLineSeparator()
	 */
	protected String lineSeparator = LINE_SEPARATOR_EDEFAULT;

	/**
	 * The default value of the '{@link #getFillCharacter() <em>Fill Character</em>}' attribute.
	 * @see #getFillCharacter()
	 */
	protected static final String FILL_CHARACTER_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFillCharacter() <em>Fill Character</em>}' attribute.
	 * @see #getFillCharacter()
	 */
	protected String fillCharacter = FILL_CHARACTER_EDEFAULT;

	/**
	 * The default value of the '{@link #getFillWith() <em>Fill With</em>}' attribute.
	 * @see #getFillWith()
	 */
	protected static final String FILL_WITH_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFillWith() <em>Fill With</em>}' attribute.
	 * @see #getFillWith()
	 */
	protected String fillWith = FILL_WITH_EDEFAULT;

	/**
	 * The cached value of the '{@link #getSchemaElement() <em>Schema Element</em>}' reference.
	 * @see #getSchemaElement()
	 */
	protected XSDElementDeclaration schemaElement;

	/**
	 * The default value of the '{@link #getSchemaElementQName() <em>Schema Element QName</em>}' attribute.
	 * @see #getSchemaElementQName()
	 */
	protected static final QName SCHEMA_ELEMENT_QNAME_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getSchemaElementQName() <em>Schema Element QName</em>}' attribute.
	 * @see #getSchemaElementQName()
	 */
	protected QName schemaElementQName = SCHEMA_ELEMENT_QNAME_EDEFAULT;

	/**
	 * The default value of the '{@link #getLineLength() <em>Line Length</em>}' attribute.
	 * @see #getLineLength()
	 */
	protected static final int LINE_LENGTH_EDEFAULT = 0;

	/**
	 * The cached value of the '{@link #getLineLength() <em>Line Length</em>}' attribute.
	 * @see #getLineLength()
	 */
	protected int lineLength = LINE_LENGTH_EDEFAULT;

	/**
	 * The cached value of the '{@link #getFieldOffsets() <em>Field Offsets</em>}' containment reference list.
	 * @see #getFieldOffsets()
	 */
	protected EList<DataFormatFieldOffset> fieldOffsets;

	/**
	 * The default value of the '{@link #getFieldOffsetsStr() <em>Field Offsets Str</em>}' attribute.
	 * @see #getFieldOffsetsStr()
	 */
	protected static final String FIELD_OFFSETS_STR_EDEFAULT = null;

	/**
	 * The cached value of the '{@link #getFieldOffsetsStr() <em>Field Offsets Str</em>}' attribute.
	 * @see #getFieldOffsetsStr()
	 */
	protected String fieldOffsetsStr = FIELD_OFFSETS_STR_EDEFAULT;

	/**
	 * Protected, so instances are created through DataformatFactoryImpl.createDataFormat or
	 * reflectively through create.
	 */
	protected DataFormatImpl() {
		super();
	}

	@Override
	protected EClass eStaticClass() {
		// Ties this class to the DATA_FORMAT metaclass, which reflective access and the feature
		// ids above depend on.
		return DataformatPackage.Literals.DATA_FORMAT;
	}

	@Override
	public String getFormatType() {
		return formatType;
	}

	@Override
	public void setFormatType(String newFormatType) {
		// Captures the old value before assigning so the SET notification carries both values. The
		// notification is sent even when the new value equals the old one. Feature ID 1 here must match
		// case 1 in eGet, eSet, eUnset and eIsSet.
		String oldFormatType = formatType;
		formatType = newFormatType;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT__FORMAT_TYPE, oldFormatType, formatType));
	}

	@Override
	public String getColSeparator() {
		return colSeparator;
	}

	@Override
	public void setColSeparator(String newColSeparator) {
		String oldColSeparator = colSeparator;
		colSeparator = newColSeparator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT__COL_SEPARATOR, oldColSeparator, colSeparator));
	}

	@Override
	public String getColSeparatorParseRule() {
		return colSeparatorParseRule;
	}

	@Override
	public void setColSeparatorParseRule(String newColSeparatorParseRule) {
		String oldColSeparatorParseRule = colSeparatorParseRule;
		colSeparatorParseRule = newColSeparatorParseRule;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT__COL_SEPARATOR_PARSE_RULE, oldColSeparatorParseRule, colSeparatorParseRule));
	}

	@Override
	public String getLineSeparator() {
		return lineSeparator;
	}

	@Override
	public void setLineSeparator(String newLineSeparator) {
		String oldLineSeparator = lineSeparator;
		lineSeparator = newLineSeparator;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT__LINE_SEPARATOR, oldLineSeparator, lineSeparator));
	}

	@Override
	public String getFillCharacter() {
		return fillCharacter;
	}

	@Override
	public void setFillCharacter(String newFillCharacter) {
		String oldFillCharacter = fillCharacter;
		fillCharacter = newFillCharacter;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT__FILL_CHARACTER, oldFillCharacter, fillCharacter));
	}

	@Override
	public String getFillWith() {
		return fillWith;
	}

	@Override
	public void setFillWith(String newFillWith) {
		String oldFillWith = fillWith;
		fillWith = newFillWith;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT__FILL_WITH, oldFillWith, fillWith));
	}

	@Override
	public XSDElementDeclaration getSchemaElement() {
		// Resolves a proxy lazily and stores the result back into the field, so later calls skip
		// resolution. A RESOLVE notification, with the same id 7 as the setter, fires only when
		// resolution produced a different object. If resolution fails, the proxy comes back
		// unchanged and stays cached with no notification.
		if (schemaElement != null && schemaElement.eIsProxy()) {
			InternalEObject oldSchemaElement = (InternalEObject)schemaElement;
			schemaElement = (XSDElementDeclaration)eResolveProxy(oldSchemaElement);
			if (schemaElement != oldSchemaElement) {
				if (eNotificationRequired())
					eNotify(new ENotificationImpl(this, Notification.RESOLVE, DataformatPackage.DATA_FORMAT__SCHEMA_ELEMENT, oldSchemaElement, schemaElement));
			}
		}
		return schemaElement;
	}

	/**
	 * Returns the stored reference without resolving, so the result may still be a proxy. eGet
	 * uses this when resolve is false.
	 */
	public XSDElementDeclaration basicGetSchemaElement() {
		return schemaElement;
	}

	@Override
	public void setSchemaElement(XSDElementDeclaration newSchemaElement) {
		XSDElementDeclaration oldSchemaElement = schemaElement;
		schemaElement = newSchemaElement;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT__SCHEMA_ELEMENT, oldSchemaElement, schemaElement));
	}

	@Override
	public QName getSchemaElementQName() {
		return schemaElementQName;
	}

	@Override
	public void setSchemaElementQName(QName newSchemaElementQName) {
		QName oldSchemaElementQName = schemaElementQName;
		schemaElementQName = newSchemaElementQName;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT__SCHEMA_ELEMENT_QNAME, oldSchemaElementQName, schemaElementQName));
	}

	@Override
	public int getLineLength() {
		return lineLength;
	}

	@Override
	public void setLineLength(int newLineLength) {
		int oldLineLength = lineLength;
		lineLength = newLineLength;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT__LINE_LENGTH, oldLineLength, lineLength));
	}

	@Override
	public EList<DataFormatFieldOffset> getFieldOffsets() {
		if (fieldOffsets == null) {
			// The containment list is created on first access with feature id 10, which must match
			// the cases in eInverseRemove, eGet, eSet, eUnset and eIsSet. Because the list is a
			// containment list, each added offset gets this object as its container.
			fieldOffsets = new EObjectContainmentEList<DataFormatFieldOffset>(DataFormatFieldOffset.class, this, DataformatPackage.DATA_FORMAT__FIELD_OFFSETS);
		}
		return fieldOffsets;
	}

	@Override
	public String getFieldOffsetsStr() {
		return fieldOffsetsStr;
	}

	@Override
	public void setFieldOffsetsStr(String newFieldOffsetsStr) {
		String oldFieldOffsetsStr = fieldOffsetsStr;
		fieldOffsetsStr = newFieldOffsetsStr;
		if (eNotificationRequired())
			eNotify(new ENotificationImpl(this, Notification.SET, DataformatPackage.DATA_FORMAT__FIELD_OFFSETS_STR, oldFieldOffsetsStr, fieldOffsetsStr));
	}

	@Override
	public NotificationChain eInverseRemove(InternalEObject otherEnd, int featureID, NotificationChain msgs) {
		switch (featureID) {
			case DataformatPackage.DATA_FORMAT__FIELD_OFFSETS:
				// Called when a contained offset is moved to another container or removed from the
				// other side. It takes the offset out of this list without firing the inverse
				// update a second time. Ids this class does not handle fall through to the
				// superclass.
				return ((InternalEList<?>)getFieldOffsets()).basicRemove(otherEnd, msgs);
		}
		return super.eInverseRemove(otherEnd, featureID, msgs);
	}

	@Override
	public Object eGet(int featureID, boolean resolve, boolean coreType) {
		switch (featureID) {
			case DataformatPackage.DATA_FORMAT__FORMAT_TYPE:
				return getFormatType();
			case DataformatPackage.DATA_FORMAT__COL_SEPARATOR:
				return getColSeparator();
			case DataformatPackage.DATA_FORMAT__COL_SEPARATOR_PARSE_RULE:
				return getColSeparatorParseRule();
			case DataformatPackage.DATA_FORMAT__LINE_SEPARATOR:
				return getLineSeparator();
			case DataformatPackage.DATA_FORMAT__FILL_CHARACTER:
				return getFillCharacter();
			case DataformatPackage.DATA_FORMAT__FILL_WITH:
				return getFillWith();
			case DataformatPackage.DATA_FORMAT__SCHEMA_ELEMENT:
				// A resolve value of false leaves a proxy unresolved, so callers can inspect the
				// reference without loading its resource.
				if (resolve) return getSchemaElement();
				return basicGetSchemaElement();
			case DataformatPackage.DATA_FORMAT__SCHEMA_ELEMENT_QNAME:
				return getSchemaElementQName();
			case DataformatPackage.DATA_FORMAT__LINE_LENGTH:
				// The int is autoboxed to Integer.
				return getLineLength();
			case DataformatPackage.DATA_FORMAT__FIELD_OFFSETS:
				return getFieldOffsets();
			case DataformatPackage.DATA_FORMAT__FIELD_OFFSETS_STR:
				return getFieldOffsetsStr();
		}
		return super.eGet(featureID, resolve, coreType);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void eSet(int featureID, Object newValue) {
		switch (featureID) {
			case DataformatPackage.DATA_FORMAT__FORMAT_TYPE:
				setFormatType((String)newValue);
				return;
			case DataformatPackage.DATA_FORMAT__COL_SEPARATOR:
				setColSeparator((String)newValue);
				return;
			case DataformatPackage.DATA_FORMAT__COL_SEPARATOR_PARSE_RULE:
				setColSeparatorParseRule((String)newValue);
				return;
			case DataformatPackage.DATA_FORMAT__LINE_SEPARATOR:
				setLineSeparator((String)newValue);
				return;
			case DataformatPackage.DATA_FORMAT__FILL_CHARACTER:
				setFillCharacter((String)newValue);
				return;
			case DataformatPackage.DATA_FORMAT__FILL_WITH:
				setFillWith((String)newValue);
				return;
			case DataformatPackage.DATA_FORMAT__SCHEMA_ELEMENT:
				setSchemaElement((XSDElementDeclaration)newValue);
				return;
			case DataformatPackage.DATA_FORMAT__SCHEMA_ELEMENT_QNAME:
				setSchemaElementQName((QName)newValue);
				return;
			case DataformatPackage.DATA_FORMAT__LINE_LENGTH:
				// Unboxing a null newValue throws NullPointerException, so line length cannot be
				// set to null through eSet.
				setLineLength((Integer)newValue);
				return;
			case DataformatPackage.DATA_FORMAT__FIELD_OFFSETS:
				// Replaces the whole list content rather than merging. The list is cleared before
				// newValue is cast to a Collection, so a value of the wrong type fails with the
				// list already emptied.
				getFieldOffsets().clear();
				getFieldOffsets().addAll((Collection<? extends DataFormatFieldOffset>)newValue);
				return;
			case DataformatPackage.DATA_FORMAT__FIELD_OFFSETS_STR:
				setFieldOffsetsStr((String)newValue);
				return;
		}
		super.eSet(featureID, newValue);
	}

	@Override
	public void eUnset(int featureID) {
		switch (featureID) {
			case DataformatPackage.DATA_FORMAT__FORMAT_TYPE:
				setFormatType(FORMAT_TYPE_EDEFAULT);
				return;
			case DataformatPackage.DATA_FORMAT__COL_SEPARATOR:
				setColSeparator(COL_SEPARATOR_EDEFAULT);
				return;
			case DataformatPackage.DATA_FORMAT__COL_SEPARATOR_PARSE_RULE:
				setColSeparatorParseRule(COL_SEPARATOR_PARSE_RULE_EDEFAULT);
				return;
			case DataformatPackage.DATA_FORMAT__LINE_SEPARATOR:
				setLineSeparator(LINE_SEPARATOR_EDEFAULT);
				return;
			case DataformatPackage.DATA_FORMAT__FILL_CHARACTER:
				setFillCharacter(FILL_CHARACTER_EDEFAULT);
				return;
			case DataformatPackage.DATA_FORMAT__FILL_WITH:
				setFillWith(FILL_WITH_EDEFAULT);
				return;
			case DataformatPackage.DATA_FORMAT__SCHEMA_ELEMENT:
				// A reference has no EDEFAULT constant, so unsetting stores null.
				setSchemaElement((XSDElementDeclaration)null);
				return;
			case DataformatPackage.DATA_FORMAT__SCHEMA_ELEMENT_QNAME:
				setSchemaElementQName(SCHEMA_ELEMENT_QNAME_EDEFAULT);
				return;
			case DataformatPackage.DATA_FORMAT__LINE_LENGTH:
				setLineLength(LINE_LENGTH_EDEFAULT);
				return;
			case DataformatPackage.DATA_FORMAT__FIELD_OFFSETS:
				// Unsetting keeps the list object and only empties it. eIsSet then reports false
				// because it checks for emptiness.
				getFieldOffsets().clear();
				return;
			case DataformatPackage.DATA_FORMAT__FIELD_OFFSETS_STR:
				setFieldOffsetsStr(FIELD_OFFSETS_STR_EDEFAULT);
				return;
		}
		super.eUnset(featureID);
	}

	@Override
	public boolean eIsSet(int featureID) {
		switch (featureID) {
			case DataformatPackage.DATA_FORMAT__FORMAT_TYPE:
				// With a null default, "set" simply means non-null. A field explicitly set back to
				// its default value is reported as unset.
				return FORMAT_TYPE_EDEFAULT == null ? formatType != null : !FORMAT_TYPE_EDEFAULT.equals(formatType);
			case DataformatPackage.DATA_FORMAT__COL_SEPARATOR:
				return COL_SEPARATOR_EDEFAULT == null ? colSeparator != null : !COL_SEPARATOR_EDEFAULT.equals(colSeparator);
			case DataformatPackage.DATA_FORMAT__COL_SEPARATOR_PARSE_RULE:
				return COL_SEPARATOR_PARSE_RULE_EDEFAULT == null ? colSeparatorParseRule != null : !COL_SEPARATOR_PARSE_RULE_EDEFAULT.equals(colSeparatorParseRule);
			case DataformatPackage.DATA_FORMAT__LINE_SEPARATOR:
				return LINE_SEPARATOR_EDEFAULT == null ? lineSeparator != null : !LINE_SEPARATOR_EDEFAULT.equals(lineSeparator);
			case DataformatPackage.DATA_FORMAT__FILL_CHARACTER:
				return FILL_CHARACTER_EDEFAULT == null ? fillCharacter != null : !FILL_CHARACTER_EDEFAULT.equals(fillCharacter);
			case DataformatPackage.DATA_FORMAT__FILL_WITH:
				return FILL_WITH_EDEFAULT == null ? fillWith != null : !FILL_WITH_EDEFAULT.equals(fillWith);
			case DataformatPackage.DATA_FORMAT__SCHEMA_ELEMENT:
				// Checks the raw field without resolving it, so an unresolved proxy still counts
				// as set.
				return schemaElement != null;
			case DataformatPackage.DATA_FORMAT__SCHEMA_ELEMENT_QNAME:
				return SCHEMA_ELEMENT_QNAME_EDEFAULT == null ? schemaElementQName != null : !SCHEMA_ELEMENT_QNAME_EDEFAULT.equals(schemaElementQName);
			case DataformatPackage.DATA_FORMAT__LINE_LENGTH:
				// An explicit line length of 0 cannot be told apart from one that was never set.
				return lineLength != LINE_LENGTH_EDEFAULT;
			case DataformatPackage.DATA_FORMAT__FIELD_OFFSETS:
				// The null check avoids creating the list just to answer this query.
				return fieldOffsets != null && !fieldOffsets.isEmpty();
			case DataformatPackage.DATA_FORMAT__FIELD_OFFSETS_STR:
				return FIELD_OFFSETS_STR_EDEFAULT == null ? fieldOffsetsStr != null : !FIELD_OFFSETS_STR_EDEFAULT.equals(fieldOffsetsStr);
		}
		return super.eIsSet(featureID);
	}

	@Override
	public String toString() {
		// A proxy prints only the superclass form, because its attribute values are not loaded.
		if (eIsProxy()) return super.toString();

		// Only attribute values are printed. schemaElement and fieldOffsets are left out, while
		// schemaElementQName is included.
		StringBuffer result = new StringBuffer(super.toString());
		result.append(" (formatType: ");
		result.append(formatType);
		result.append(", colSeparator: ");
		result.append(colSeparator);
		result.append(", colSeparatorParseRule: ");
		result.append(colSeparatorParseRule);
		result.append(", lineSeparator: ");
		result.append(lineSeparator);
		result.append(", fillCharacter: ");
		result.append(fillCharacter);
		result.append(", fillWith: ");
		result.append(fillWith);
		result.append(", schemaElementQName: ");
		result.append(schemaElementQName);
		result.append(", lineLength: ");
		result.append(lineLength);
		result.append(", fieldOffsetsStr: ");
		result.append(fieldOffsetsStr);
		result.append(')');
		return result.toString();
	}

} //DataFormatImpl
