package com.microsoft.schemas.xrm._7_1.metadata;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * JAXB reads this registry when a context is built for the package. The XmlElementDecl methods
 * below map the four global element names to their classes when reading and writing.
 */
@XmlRegistry
public class ObjectFactory {

    /**
     * Each QName must have the same namespace and local name as its matching XmlElementDecl. If
     * they differ, marshalling writes an element name that the context does not map back to a
     * class.
     */
    private final static QName _UniqueIdentifierAttributeMetadata_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Metadata", "UniqueIdentifierAttributeMetadata");
    private final static QName _ArrayOfEntityKeyMetadata_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Metadata", "ArrayOfEntityKeyMetadata");
    private final static QName _EntityKeyMetadata_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Metadata", "EntityKeyMetadata");
    private final static QName _DateTimeBehavior_QNAME = new QName("http://schemas.microsoft.com/xrm/7.1/Metadata", "DateTimeBehavior");

    /**
     * Create a new ObjectFactory that can be used to create new instances of schema derived classes for package: com.microsoft.schemas.xrm._7_1.metadata
     * 
     */
    public ObjectFactory() {
    }

    /**
     * Create an instance of DateTimeBehavior
     * 
     */
    public DateTimeBehavior createDateTimeBehavior() {
        // Returns a new instance with every field unset.
        return new DateTimeBehavior();
    }

    /**
     * Create an instance of EntityKeyMetadata
     * 
     */
    public EntityKeyMetadata createEntityKeyMetadata() {
        return new EntityKeyMetadata();
    }

    /**
     * Create an instance of UniqueIdentifierAttributeMetadata
     * 
     */
    public UniqueIdentifierAttributeMetadata createUniqueIdentifierAttributeMetadata() {
        return new UniqueIdentifierAttributeMetadata();
    }

    /**
     * Create an instance of ArrayOfEntityKeyMetadata
     * 
     */
    public ArrayOfEntityKeyMetadata createArrayOfEntityKeyMetadata() {
        return new ArrayOfEntityKeyMetadata();
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link UniqueIdentifierAttributeMetadata }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Metadata", name = "UniqueIdentifierAttributeMetadata")
    public JAXBElement<UniqueIdentifierAttributeMetadata> createUniqueIdentifierAttributeMetadata(UniqueIdentifierAttributeMetadata value) {
        // The null scope argument marks a global element declaration. A null value is accepted and
        // is marshalled as a nil element.
        return new JAXBElement<UniqueIdentifierAttributeMetadata>(_UniqueIdentifierAttributeMetadata_QNAME, UniqueIdentifierAttributeMetadata.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link ArrayOfEntityKeyMetadata }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Metadata", name = "ArrayOfEntityKeyMetadata")
    public JAXBElement<ArrayOfEntityKeyMetadata> createArrayOfEntityKeyMetadata(ArrayOfEntityKeyMetadata value) {
        return new JAXBElement<ArrayOfEntityKeyMetadata>(_ArrayOfEntityKeyMetadata_QNAME, ArrayOfEntityKeyMetadata.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link EntityKeyMetadata }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Metadata", name = "EntityKeyMetadata")
    public JAXBElement<EntityKeyMetadata> createEntityKeyMetadata(EntityKeyMetadata value) {
        // EntityKeyMetadata has no XmlRootElement annotation. It can only be marshalled as a
        // document root through the JAXBElement returned here, and marshalling the bare object
        // fails.
        return new JAXBElement<EntityKeyMetadata>(_EntityKeyMetadata_QNAME, EntityKeyMetadata.class, null, value);
    }

    /**
     * Create an instance of {@link JAXBElement }{@code <}{@link DateTimeBehavior }{@code >}
     * 
     */
    @XmlElementDecl(namespace = "http://schemas.microsoft.com/xrm/7.1/Metadata", name = "DateTimeBehavior")
    public JAXBElement<DateTimeBehavior> createDateTimeBehavior(DateTimeBehavior value) {
        return new JAXBElement<DateTimeBehavior>(_DateTimeBehavior_QNAME, DateTimeBehavior.class, null, value);
    }

}
