/*
 * Creates JAXB binding objects for the xrm 8.0 namespace: no-arg creators return new channel
 * access profile, privilege, entity key query and nested array beans, and one-argument overloads
 * wrap a bean in a JAXBElement under a fixed qualified element name. A JAXB context built over
 * this package reads the registry and its element declarations to learn which top-level elements
 * exist and which class each maps to, so unmarshalling a root element such as
 * ChannelAccessProfileWithPrivileges yields a wrapper holding that bean. The QName constants are
 * the only shared state, each used by exactly one wrapper method, and no call order is required.
 */
package com.microsoft.schemas.xrm._8;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB scans a class marked as a registry for its element declarations and creator methods, which
 * is what ties the root element names below to their classes.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Each constant pairs the xrm 8.0 namespace with a local name, and both must equal the
     * namespace and name in the matching element declaration annotation further down; changing one
     * without the other makes the wrapper's element name differ from the declared one.
     */
    private final static QName _ArrayOfArrayOfChannelAccessProfilePrivilegeDepth_QNAME = new QName("http://schemas.microsoft.com/xrm/8.0", "ArrayOfArrayOfChannelAccessProfilePrivilegeDepth");
    private final static QName _ArrayOfChannelAccessProfilePrivilegeDepth_QNAME = new QName("http://schemas.microsoft.com/xrm/8.0", "ArrayOfChannelAccessProfilePrivilegeDepth");
    private final static QName _ArrayOfChannelAccessProfilePrivilege_QNAME = new QName("http://schemas.microsoft.com/xrm/8.0", "ArrayOfChannelAccessProfilePrivilege");
    private final static QName _ChannelAccessProfilePrivilegeDepth_QNAME = new QName("http://schemas.microsoft.com/xrm/8.0", "ChannelAccessProfilePrivilegeDepth");
    private final static QName _ChannelAccessProfileWithPrivileges_QNAME = new QName("http://schemas.microsoft.com/xrm/8.0", "ChannelAccessProfileWithPrivileges");
    private final static QName _ArrayOfChannelAccessProfileWithPrivileges_QNAME = new QName("http://schemas.microsoft.com/xrm/8.0", "ArrayOfChannelAccessProfileWithPrivileges");
    private final static QName _EntityKeyQueryExpression_QNAME = new QName("http://schemas.microsoft.com/xrm/8.0", "EntityKeyQueryExpression");
    private final static QName _ChannelAccessProfilePrivilege_QNAME = new QName("http://schemas.microsoft.com/xrm/8.0", "ChannelAccessProfilePrivilege");
    private final static QName _ArrayOfArrayOfChannelAccessProfileWithPrivileges_QNAME = new QName("http://schemas.microsoft.com/xrm/8.0", "ArrayOfArrayOfChannelAccessProfileWithPrivileges");
    private final static QName _ArrayOfArrayOfChannelAccessProfilePrivilege_QNAME = new QName("http://schemas.microsoft.com/xrm/8.0", "ArrayOfArrayOfChannelAccessProfilePrivilege");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.microsoft.schemas.xrm._8
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of ArrayOfArrayOfChannelAccessProfileWithPrivileges
     * 
     */
    public ArrayOfArrayOfChannelAccessProfileWithPrivileges createArrayOfArrayOfChannelAccessProfileWithPrivileges() {
        // Each no-arg creator simply constructs the bean; JAXB can call these while unmarshalling,
        // and callers use them to build values before filling in fields.
        return new ArrayOfArrayOfChannelAccessProfileWithPrivileges();
    }

    /**
     * Create an instance of ArrayOfChannelAccessProfilePrivilegeDepth
     * 
     */
    public ArrayOfChannelAccessProfilePrivilegeDepth createArrayOfChannelAccessProfilePrivilegeDepth() {
        // The depth array and its array-of-arrays form have creators here, while the single depth
        // type does not.
        return new ArrayOfChannelAccessProfilePrivilegeDepth();
    }

    /**
     * Create an instance of ArrayOfArrayOfChannelAccessProfilePrivilege
     * 
     */
    public ArrayOfArrayOfChannelAccessProfilePrivilege createArrayOfArrayOfChannelAccessProfilePrivilege() {
        return new ArrayOfArrayOfChannelAccessProfilePrivilege();
    }

    /**
     * Create an instance of ChannelAccessProfilePrivilege
     * 
     */
    public ChannelAccessProfilePrivilege createChannelAccessProfilePrivilege() {
        // A new privilege starts with a null id, depth and name; when marshalled, the nillable
        // name is written as a nil element, whereas the id and depth are left out until set.
        return new ChannelAccessProfilePrivilege();
    }

    /**
     * Create an instance of ArrayOfChannelAccessProfilePrivilege
     * 
     */
    public ArrayOfChannelAccessProfilePrivilege createArrayOfChannelAccessProfilePrivilege() {
        return new ArrayOfChannelAccessProfilePrivilege();
    }

    /**
     * Create an instance of ArrayOfChannelAccessProfileWithPrivileges
     * 
     */
    public ArrayOfChannelAccessProfileWithPrivileges createArrayOfChannelAccessProfileWithPrivileges() {
        return new ArrayOfChannelAccessProfileWithPrivileges();
    }

    /**
     * Create an instance of EntityKeyQueryExpression
     * 
     */
    public EntityKeyQueryExpression createEntityKeyQueryExpression() {
        return new EntityKeyQueryExpression();
    }

    /**
     * Create an instance of ArrayOfArrayOfChannelAccessProfilePrivilegeDepth
     * 
     */
    public ArrayOfArrayOfChannelAccessProfilePrivilegeDepth createArrayOfArrayOfChannelAccessProfilePrivilegeDepth() {
        return new ArrayOfArrayOfChannelAccessProfilePrivilegeDepth();
    }

    /**
     * Create an instance of ChannelAccessProfileWithPrivileges
     * 
     */
    public ChannelAccessProfileWithPrivileges createChannelAccessProfileWithPrivileges() {
        // The returned profile has all flags and the privilege list null; the non-nillable Boolean
        // flags are omitted from the output while null rather than written as false, and the
        // nillable list is written as a nil element.
        return new ChannelAccessProfileWithPrivileges();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfArrayOfChannelAccessProfilePrivilegeDepth }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/8.0", name = "ArrayOfArrayOfChannelAccessProfilePrivilegeDepth")
    public JAXBElement<ArrayOfArrayOfChannelAccessProfilePrivilegeDepth> createArrayOfArrayOfChannelAccessProfilePrivilegeDepth(ArrayOfArrayOfChannelAccessProfilePrivilegeDepth value) {
        // The scope argument is null, marking a top-level element rather than one local to a
        // containing type; passing a null value gives a wrapper whose isNil reports true.
        return new JAXBElement<ArrayOfArrayOfChannelAccessProfilePrivilegeDepth>(_ArrayOfArrayOfChannelAccessProfilePrivilegeDepth_QNAME, ArrayOfArrayOfChannelAccessProfilePrivilegeDepth.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfChannelAccessProfilePrivilegeDepth }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/8.0", name = "ArrayOfChannelAccessProfilePrivilegeDepth")
    public JAXBElement<ArrayOfChannelAccessProfilePrivilegeDepth> createArrayOfChannelAccessProfilePrivilegeDepth(ArrayOfChannelAccessProfilePrivilegeDepth value) {
        // The wrapper's qualified name, not the class, decides the element tag written when the
        // value is marshalled as a root.
        return new JAXBElement<ArrayOfChannelAccessProfilePrivilegeDepth>(_ArrayOfChannelAccessProfilePrivilegeDepth_QNAME, ArrayOfChannelAccessProfilePrivilegeDepth.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfChannelAccessProfilePrivilege }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/8.0", name = "ArrayOfChannelAccessProfilePrivilege")
    public JAXBElement<ArrayOfChannelAccessProfilePrivilege> createArrayOfChannelAccessProfilePrivilege(ArrayOfChannelAccessProfilePrivilege value) {
        // Use this overload when a privilege array must be sent or stored as a document root,
        // since the array class itself carries no root element name.
        return new JAXBElement<ArrayOfChannelAccessProfilePrivilege>(_ArrayOfChannelAccessProfilePrivilege_QNAME, ArrayOfChannelAccessProfilePrivilege.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChannelAccessProfilePrivilegeDepth }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/8.0", name = "ChannelAccessProfilePrivilegeDepth")
    public JAXBElement<ChannelAccessProfilePrivilegeDepth> createChannelAccessProfilePrivilegeDepth(ChannelAccessProfilePrivilegeDepth value) {
        // The single depth type has no no-arg creator in this factory, so callers pass an existing
        // depth value to wrap; its fields elsewhere are mapped through the string schema type.
        return new JAXBElement<ChannelAccessProfilePrivilegeDepth>(_ChannelAccessProfilePrivilegeDepth_QNAME, ChannelAccessProfilePrivilegeDepth.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChannelAccessProfileWithPrivileges }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/8.0", name = "ChannelAccessProfileWithPrivileges")
    public JAXBElement<ChannelAccessProfileWithPrivileges> createChannelAccessProfileWithPrivileges(ChannelAccessProfileWithPrivileges value) {
        // The profile class carries only a type mapping and no root element annotation, so
        // marshalling it on its own needs this wrapper to supply the element name.
        return new JAXBElement<ChannelAccessProfileWithPrivileges>(_ChannelAccessProfileWithPrivileges_QNAME, ChannelAccessProfileWithPrivileges.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfChannelAccessProfileWithPrivileges }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/8.0", name = "ArrayOfChannelAccessProfileWithPrivileges")
    public JAXBElement<ArrayOfChannelAccessProfileWithPrivileges> createArrayOfChannelAccessProfileWithPrivileges(ArrayOfChannelAccessProfileWithPrivileges value) {
        // Same wrapping as above, but for a list of profiles; the list's own contents are handled
        // by its bean class.
        return new JAXBElement<ArrayOfChannelAccessProfileWithPrivileges>(_ArrayOfChannelAccessProfileWithPrivileges_QNAME, ArrayOfChannelAccessProfileWithPrivileges.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EntityKeyQueryExpression }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/8.0", name = "EntityKeyQueryExpression")
    public JAXBElement<EntityKeyQueryExpression> createEntityKeyQueryExpression(EntityKeyQueryExpression value) {
        // The entity key query expression is the one type here outside the channel access family,
        // yet it is registered in the same namespace and wrapped the same way.
        return new JAXBElement<EntityKeyQueryExpression>(_EntityKeyQueryExpression_QNAME, EntityKeyQueryExpression.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ChannelAccessProfilePrivilege }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/8.0", name = "ChannelAccessProfilePrivilege")
    public JAXBElement<ChannelAccessProfilePrivilege> createChannelAccessProfilePrivilege(ChannelAccessProfilePrivilege value) {
        // Like the profile, a privilege has a type mapping only, so this wrapper is needed to
        // marshal a single privilege as a root element.
        return new JAXBElement<ChannelAccessProfilePrivilege>(_ChannelAccessProfilePrivilege_QNAME, ChannelAccessProfilePrivilege.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfArrayOfChannelAccessProfileWithPrivileges }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/8.0", name = "ArrayOfArrayOfChannelAccessProfileWithPrivileges")
    public JAXBElement<ArrayOfArrayOfChannelAccessProfileWithPrivileges> createArrayOfArrayOfChannelAccessProfileWithPrivileges(ArrayOfArrayOfChannelAccessProfileWithPrivileges value) {
        // The outer element of the nested array is named by this constant; inner arrays take their
        // names from the containing bean's field mapping.
        return new JAXBElement<ArrayOfArrayOfChannelAccessProfileWithPrivileges>(_ArrayOfArrayOfChannelAccessProfileWithPrivileges_QNAME, ArrayOfArrayOfChannelAccessProfileWithPrivileges.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfArrayOfChannelAccessProfilePrivilege }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/8.0", name = "ArrayOfArrayOfChannelAccessProfilePrivilege")
    public JAXBElement<ArrayOfArrayOfChannelAccessProfilePrivilege> createArrayOfArrayOfChannelAccessProfilePrivilege(ArrayOfArrayOfChannelAccessProfilePrivilege value) {
        // Overloads share a name with the no-arg creator and differ only by parameter: the no-arg
        // form makes a bean, while this form wraps an existing one for use as a root element.
        return new JAXBElement<ArrayOfArrayOfChannelAccessProfilePrivilege>(_ArrayOfArrayOfChannelAccessProfilePrivilege_QNAME, ArrayOfArrayOfChannelAccessProfilePrivilege.class, null, value);
    }

}
