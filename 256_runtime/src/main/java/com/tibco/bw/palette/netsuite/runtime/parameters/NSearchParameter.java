/*
 * Writes a search request's searchRecord element into a SOAP operation, using an input XML tree
 * and the XSD type of the search. serialize gives searchRecord and the chosen sub-search element
 * their xsi:type attributes. It then walks the sub-search type's child declarations, matches each
 * one to an input child by alias name and emits it. CustomFieldList children are built inline, and
 * every other matched field goes to generateSearchField1. isInvalidNode drops input fields that
 * carry no value, and getDefaultOperator supplies an operator when the input gives none.
 */
package com.tibco.bw.palette.netsuite.runtime.parameters;

import com.tibco.bw.palette.netsuite.model.common.NSStringUtils;
import com.tibco.bw.palette.netsuite.model.common.XSDSchemaUtils;
import com.tibco.bw.palette.netsuite.runtime.envelop.ParameterElement;
import com.tibco.bw.palette.netsuite.runtime.utils.XMLUtility;

import java.util.Iterator;
import java.util.List;

import javax.xml.soap.SOAPElement;
import javax.xml.soap.SOAPEnvelope;
import javax.xml.soap.SOAPException;
import javax.xml.soap.SOAPMessage;

import org.eclipse.xsd.XSDElementDeclaration;
import org.eclipse.xsd.XSDTypeDefinition;
import org.genxdm.NodeKind;
import org.genxdm.mutable.MutableModel;

/**
 * N is the node type of the MutableModel, and all reads of the input tree go through model, so
 * searchRecordNode must belong to that model.
 */
public class NSearchParameter<N>
implements ParameterElement
{
/**
 * This name is looked up twice: as a child declaration of searchXSDType and as a child of
 * searchRecordNode.
 */
private String subSearchTypeName = null;
private XSDTypeDefinition searchXSDType = null;
/**
 * The input node whose child named subSearchTypeName holds the field values; if it is null, the
 * request has typed elements but no fields.
 */
private N searchRecordNode = null;
private MutableModel<N> model = null;

public NSearchParameter(N searchRecordNode, XSDTypeDefinition searchXSDType, String subSearchTypeName, MutableModel<N> model)
{
this.subSearchTypeName = subSearchTypeName;
this.searchXSDType = searchXSDType;
this.searchRecordNode = searchRecordNode;
this.model = model;
}

// A field node is invalid when it carries no usable value: no attributes, no text and no
// attributed child value, unless its operator is "empty" or "notEmpty".
private boolean isInvalidNode(N fieldNode)
{
if ((!this.model.hasAttributes(fieldNode)) && (!this.model.hasChildren(fieldNode))) {
return true;
}
if (this.model.hasAttributes(fieldNode))
{
String operator = this.model.getAttributeStringValue(fieldNode, this.model.getNamespaceURI(fieldNode), "operator");
if (((operator == null) || ((!operator.trim().equals("empty")) && (!operator.trim().equals("notEmpty")))) && 
(this.model.getStringValue(fieldNode) == null || this.model.getStringValue(fieldNode).trim().equals("")))
{
if (this.model.hasChildren(fieldNode))
{
Iterator<N> valueIT = this.model.getChildElements(fieldNode).iterator();
if (valueIT.hasNext())
{
N valueNode = valueIT.next();
if (!this.model.hasAttributes(valueNode)) {
return true;
}
}
}
else
{
if (!this.model.hasAttributes(fieldNode)) {
return true;
}
}
}
} else {
if (this.model.hasChildren(fieldNode)){
if ((this.model.getStringValue(fieldNode) == null) || (this.model.getStringValue(fieldNode).trim().equals(""))){
if (!this.model.hasChildren(fieldNode)) {
return true;
}
Iterator<N> valueIT = this.model.getChildElements(fieldNode).iterator();
if (valueIT.hasNext())
{
N valueNode = valueIT.next();
if (!this.model.hasAttributes(valueNode)) {
return true;
}
}
}
}
}
return false;
}

/**
 * A non-blank operator attribute is kept as given. Otherwise the operator is chosen by substring
 * tests on fieldType in order: "SearchStringCustomField" gets "contains" and "SearchDateField"
 * gets "on". "SearchEnumMultiSelectField" lacks the substring SearchMultiSelect, so it reaches the
 * last test and gets "anyOf". A type that matches no test returns the original null or blank
 * value.
 */
private String getDefaultOperator(N fieldNode, String fieldType)
{
String operator = this.model.getAttributeStringValue(fieldNode, this.model.getNamespaceURI(fieldNode), "operator");
if ((operator == null) || (operator.trim().equals("")))
{
if (fieldType.contains("SearchString")) {
operator = "contains";
}
else
{ if (fieldType.contains("SearchLong"))
{
operator = "equalTo";
}
else
{ if (fieldType.contains("SearchTextNumber"))
{
operator = "equalTo";
}
else
{ if (fieldType.contains("SearchDouble"))
{
operator = "equalTo";
}
else
{ if (fieldType.contains("SearchDate"))
{
operator = "on";
}
else
{ if (fieldType.contains("SearchMultiSelect"))
{
operator = "anyOf";
}
else {
if (fieldType.contains("SearchEnumMultiSelect")) {
operator = "anyOf";
}
}
}
}
}
}
}
}
return operator;
}

@Override
public void serialize(SOAPMessage soapMessage, SOAPElement operation)
throws SOAPException
{
// searchRecord is added before the null checks below, so the operation receives this element even
// when it stays empty.
SOAPElement searchRecord = operation.addChildElement("searchRecord");

SOAPEnvelope envelop = soapMessage.getSOAPPart().getEnvelope();

// Without a search type or a sub-search name nothing more can be typed, so searchRecord is left
// untyped.
if ((this.searchXSDType == null) || (this.subSearchTypeName == null)) {
return;
}

String prefix = NParameterElement.tryToRegisterNameSpace1(this.searchXSDType.getTargetNamespace(), envelop);

// The type name is joined to the prefix returned for the search type's namespace, so prefix p and
// type X give "p:X".
String searchRecordXsiType = prefix + ":" + this.searchXSDType.getName();
searchRecord.setAttribute("xsi:type", searchRecordXsiType);

XSDElementDeclaration subSearchTypeEL = XSDSchemaUtils.getChildElementByName(this.searchXSDType, this.subSearchTypeName);

// If the search type declares no child named subSearchTypeName, the typed searchRecord is sent
// without a sub-search element.
if (subSearchTypeEL == null) {
return;
}
XSDTypeDefinition subSearchXSDType = subSearchTypeEL.getType();

// The sub-search element sits in the search type's namespace, while its xsi:type uses the
// sub-search type's own namespace, which is registered next.
SOAPElement searchTypeEL = searchRecord.addChildElement(this.subSearchTypeName, prefix, this.searchXSDType.getTargetNamespace());

prefix = NParameterElement.tryToRegisterNameSpace1(subSearchXSDType.getTargetNamespace(), envelop);
String subSearchXsiType = prefix + ":" + subSearchXSDType.getName();
searchTypeEL.setAttribute("xsi:type", subSearchXsiType);

// Input values are needed from here on. Missing input, or an input sub-search without children,
// leaves only the typed skeleton.
if (this.searchRecordNode == null) {
return;
}
N subSearchXiNode = XMLUtility.getChildByName(this.model, this.searchRecordNode, this.subSearchTypeName);

if ((subSearchXiNode == null) || (!this.model.hasChildren(subSearchXiNode))) {
return;
}
List<XSDElementDeclaration> childElements = XSDSchemaUtils.getChildElements(subSearchXSDType);

// Fields are emitted in schema declaration order, not input order, and only when an input child
// has the matching alias name. Input children with other names are ignored.
for (XSDElementDeclaration fieldTypeEL : childElements){

String fieldName = fieldTypeEL.getAliasName().trim();

N fieldNode = XMLUtility.getChildByName(this.model, subSearchXiNode, fieldName);

if (fieldNode == null) {
continue;
}
String operator = null;
// CustomFieldList is matched case-insensitively, and its entries are built here rather than in
// generateSearchField1.
if (fieldName.trim().equalsIgnoreCase("CustomFieldList")) {
String subSearchNameSpace = subSearchXSDType.getTargetNamespace();
String prefixName = NParameterElement.tryToRegisterNameSpace1(subSearchNameSpace, envelop);
SOAPElement customFieldEL = searchTypeEL.addChildElement(fieldName, prefixName, subSearchNameSpace);

Iterator<N> customFieldNodeIT = this.model.getChildElements(fieldNode).iterator();

while (customFieldNodeIT.hasNext()) {
N customFieldNode = customFieldNodeIT.next();
// Each entry is filtered on its own, so empty entries are skipped while the CustomFieldList
// element itself is still emitted, possibly with no children.
if (isInvalidNode(customFieldNode)) {
continue;
}
String fieldELNamespace = fieldTypeEL.getType().getTargetNamespace();
String prefixCustomField = NParameterElement.tryToRegisterNameSpace1(fieldELNamespace, envelop);
// Both the operator and the xsi:type are derived from the entry's element name after
// NSStringUtils.startWithUpperCase, so the input element name decides the custom field type.
operator = getDefaultOperator(customFieldNode, NSStringUtils.startWithUpperCase(this.model.getLocalName(customFieldNode)));

SOAPElement fieldEL = customFieldEL.addChildElement("customField", prefixCustomField, fieldELNamespace);

// Input attributes are copied first, and the operator set below then overwrites any operator
// attribute copied here.
Iterator<N> attrIT = this.model.getAttributeAxis(customFieldNode, true).iterator();
while (attrIT.hasNext()) {
N attr = attrIT.next();
String aName = this.model.getLocalName(attr);
String aValue = this.model.getStringValue(attr);
fieldEL.setAttribute(aName, aValue);
}

if ((operator != null) && (!fieldTypeEL.getType().getName().equals("SearchBooleanCustomField"))) {
fieldEL.setAttribute("operator", operator);
}
// The type prefix comes from the CustomFieldList type's namespace, which is also used for the
// customField element and its value children.
fieldEL.setAttribute("xsi:type", prefixCustomField + ":" + NSStringUtils.startWithUpperCase(this.model.getLocalName(customFieldNode)));

// Each value child keeps its own local name. Text is added only when it is non-blank, and the
// child's attributes are copied as they are.
Iterator<N> valueIT = this.model.getChildElements(customFieldNode).iterator();
while (valueIT.hasNext())
{
N valueNode = valueIT.next();

SOAPElement valueFieldEL = fieldEL.addChildElement(this.model.getLocalName(valueNode).trim(), prefixCustomField, fieldELNamespace);

if ((this.model.getStringValue(valueNode) != null) && (!this.model.getStringValue(valueNode).trim().equals(""))) {
valueFieldEL.addTextNode(this.model.getStringValue(valueNode));
}
Iterator<N> valueAttrIT = this.model.getAttributeAxis(valueNode, true).iterator();
while (valueAttrIT.hasNext())
{
N attr = valueAttrIT.next();
String aName = this.model.getLocalName(attr);
String aValue = this.model.getStringValue(attr);
valueFieldEL.setAttribute(aName, aValue);
}
}
}

}
else
{
// Every other matched field is emitted by generateSearchField1 in the sub-search namespace.
generateSearchField1(fieldNode, fieldTypeEL, searchTypeEL, subSearchXSDType.getTargetNamespace(), envelop);
}
}
}

/**
 * Emits one standard search field under parent, or nothing when isInvalidNode rejects it.
 * Attribute handling depends on the schema type name: SearchBooleanField gets no operator and
 * RecordRef copies only non-empty input attributes. Any other type ending in Field gets the
 * operator from getDefaultOperator.
 */
private void generateSearchField1(N fieldNode, XSDElementDeclaration fieldTypeElementDeclar, SOAPElement parent, String subSearchNameSpace, SOAPEnvelope envelop)
throws SOAPException
{
if (isInvalidNode(fieldNode)) {
return;
}
String fieldName = fieldTypeElementDeclar.getAliasName();

String prefix = NParameterElement.tryToRegisterNameSpace1(subSearchNameSpace, envelop);
SOAPElement fieldEL = parent.addChildElement(fieldName, prefix, subSearchNameSpace);
XSDTypeDefinition fieldXSDType = fieldTypeElementDeclar.getTypeDefinition();
String fieldXSDTypeNamespace = fieldXSDType.getTargetNamespace();
String fieldXSDTypePrefix = NParameterElement.tryToRegisterNameSpace1(fieldXSDTypeNamespace, envelop);
fieldEL.setAttribute("xsi:type", fieldXSDTypePrefix + ":" + fieldXSDType.getName());

String operator = getDefaultOperator(fieldNode, fieldXSDType.getName());
if (!fieldXSDType.getName().equals("SearchBooleanField")) {
if (fieldXSDType.getName().equals("RecordRef")) {
Iterator<N> attrIT = this.model.getAttributeAxis(fieldNode, true).iterator();
while (attrIT.hasNext()) {
N attr = attrIT.next();
String aName = this.model.getLocalName(attr);
String aValue = this.model.getStringValue(attr);
if ((aValue != null) && (aValue.length() != 0)) {
fieldEL.setAttribute(aName, aValue);
}
}
}else if (fieldXSDType.getName().endsWith("Field"))
{
fieldEL.setAttribute("operator", operator);
}
}

// When the field has child elements, each one becomes a value element in the field type's
// namespace and the method returns. A childless field instead falls through to the text handling
// at the end.
Iterator<N> valueIT = this.model.getChildElements(fieldNode).iterator();
if (valueIT.hasNext())
{
while (valueIT.hasNext()) {
N valueNode = valueIT.next();
String valueName = this.model.getLocalName(valueNode);
String valueNamespace = fieldXSDType.getTargetNamespace();

String valuePrefix = NParameterElement.tryToRegisterNameSpace1(valueNamespace, envelop);
SOAPElement valueEL = fieldEL.addChildElement(valueName, valuePrefix, valueNamespace);
// Each input value name must be declared as a child of the field type, because its type definition
// is read right after this lookup.
XSDElementDeclaration valueElementDeclar = XSDSchemaUtils.getChildElementByName(fieldXSDType, valueName);

XSDTypeDefinition valueType = valueElementDeclar.getTypeDefinition();
String valueTypeLocalName = valueType.getName();
String valueTypeNamespace = valueType.getTargetNamespace();
String valueTypePrefix = NParameterElement.tryToRegisterNameSpace1(valueTypeNamespace, envelop);
String valueXsiType = valueTypePrefix + ":" + valueTypeLocalName;
// A value whose type is named "string" is written without xsi:type. Any other type is written as
// prefix:name using its own namespace.
if (!"string".equals(valueTypeLocalName)) {
valueEL.setAttribute("xsi:type", valueXsiType);
}
Iterator<N> attrIT = this.model.getAttributeAxis(valueNode, true).iterator();
while (attrIT.hasNext()) {
N attr = attrIT.next();
String aName = this.model.getLocalName(attr);
String aValue = this.model.getStringValue(attr);
valueEL.setAttribute(aName, aValue);
}
String stringValue = this.model.getStringValue(valueNode);
if ((stringValue != null) && (stringValue.trim().length() > 0)) {
valueEL.addTextNode(stringValue);
}
}
return;
}
// Only the field's first child is considered, and it is written as text only when it is a text
// node.
N text = this.model.getFirstChild(fieldNode);
if ((text != null) && (this.model.getNodeKind(text) == NodeKind.TEXT))
fieldEL.addTextNode(this.model.getStringValue(text));
}
}
