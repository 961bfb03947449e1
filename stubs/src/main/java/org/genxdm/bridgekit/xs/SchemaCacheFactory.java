// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.bridgekit.xs;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.namespace.QName;

import org.genxdm.xs.ComponentBag;
import org.genxdm.xs.ComponentProvider;
import org.genxdm.xs.SchemaComponentCache;
import org.genxdm.xs.components.AttributeDefinition;
import org.genxdm.xs.components.AttributeGroupDefinition;
import org.genxdm.xs.components.ElementDefinition;
import org.genxdm.xs.components.ModelGroup;
import org.genxdm.xs.components.NotationDefinition;
import org.genxdm.xs.constraints.IdentityConstraint;
import org.genxdm.xs.types.AtomicType;
import org.genxdm.xs.types.AtomicUrType;
import org.genxdm.xs.types.ComplexType;
import org.genxdm.xs.types.ComplexUrType;
import org.genxdm.xs.types.NativeType;
import org.genxdm.xs.types.SimpleType;
import org.genxdm.xs.types.SimpleUrType;
import org.genxdm.xs.types.Type;

/** Makes schema caches that hold the built-in types and take the components a parser declares. */
public class SchemaCacheFactory {

    public SchemaComponentCache newSchemaCache() {
        return new SchemaCache();
    }

    private static final AtomicInteger UNIQUE = new AtomicInteger();

    /** Components by kind and name, the built-ins of XML Schema beside them; locked, it takes no more. */
    private static final class SchemaCache implements SchemaComponentCache, ComponentProvider {
        private final ComponentBagImpl bag = new ComponentBagImpl();
        private final Set<String> namespaces = new LinkedHashSet<>();
        private boolean locked;

        public ComponentProvider getComponentProvider() { return this; }
        public ComponentBag getComponents() { return bag; }
        public Iterable<String> getNamespaces() { return namespaces; }
        public boolean isLocked() { return locked; }
        public void lock() { locked = true; }

        private void unlocked(QName name) {
            if (locked) {
                throw new IllegalStateException("The schema is locked: " + name);
            }
            if (name != null) {
                namespaces.add(name.getNamespaceURI());
            }
        }

        public void register(ComponentBag components) {
            components.getAttributes().forEach(this::declareAttribute);
            components.getAttributeGroups().forEach(this::defineAttributeGroup);
            components.getComplexTypes().forEach(this::defineComplexType);
            components.getElements().forEach(this::declareElement);
            components.getIdentityConstraints().forEach(this::defineIdentityConstraint);
            components.getModelGroups().forEach(this::defineModelGroup);
            components.getNotations().forEach(this::declareNotation);
            components.getSimpleTypes().forEach(this::defineSimpleType);
        }

        public void declareAttribute(AttributeDefinition c) { unlocked(c.getName()); bag.add(c); }
        public void declareElement(ElementDefinition c) { unlocked(c.getName()); bag.add(c); }
        public void declareNotation(NotationDefinition c) { unlocked(c.getName()); bag.add(c); }
        public void defineAttributeGroup(AttributeGroupDefinition c) { unlocked(c.getName()); bag.add(c); }
        public void defineComplexType(ComplexType c) { unlocked(c.getName()); bag.add(c); }
        public void defineIdentityConstraint(IdentityConstraint c) { unlocked(c.getName()); bag.add(c); }
        public void defineModelGroup(ModelGroup c) { unlocked(c.getName()); bag.add(c); }
        public void defineSimpleType(SimpleType c) { unlocked(c.getName()); bag.add(c); }

        public ElementDefinition getElementDeclaration(QName name) { return bag.getElement(name); }
        public AttributeDefinition getAttributeDeclaration(QName name) { return bag.getAttribute(name); }
        public AttributeGroupDefinition getAttributeGroup(QName name) { return bag.getAttributeGroup(name); }
        public IdentityConstraint getIdentityConstraint(QName name) { return bag.getIdentityConstraint(name); }
        public ModelGroup getModelGroup(QName name) { return bag.getModelGroup(name); }
        public NotationDefinition getNotationDeclaration(QName name) { return bag.getNotation(name); }

        public Type getTypeDefinition(QName name) {
            Type type = BuiltInSchema.SINGLETON.getTypeDefinition(name);
            return type != null ? type : bag.getType(name);
        }

        public ComplexType getComplexType(QName name) {
            Type type = getTypeDefinition(name);
            return type instanceof ComplexType ? (ComplexType) type : null;
        }

        public SimpleType getSimpleType(QName name) {
            Type type = getTypeDefinition(name);
            return type instanceof SimpleType ? (SimpleType) type : null;
        }

        public AtomicType getAtomicType(QName name) {
            SimpleType type = getSimpleType(name);
            return type != null && type.isAtomicType() ? (AtomicType) type : null;
        }

        public Type getTypeDefinition(NativeType type) { return BuiltInSchema.SINGLETON.getTypeDefinition(type); }
        public SimpleType getSimpleType(NativeType type) { return getSimpleType(type.toQName()); }
        public AtomicType getAtomicType(NativeType type) { return getAtomicType(type.toQName()); }
        public AtomicUrType getAtomicUrType() { return BuiltInSchema.SINGLETON.ANY_ATOMIC_TYPE; }
        public SimpleUrType getSimpleUrType() { return BuiltInSchema.SINGLETON.ANY_SIMPLE_TYPE; }
        public ComplexUrType getComplexUrType() { return BuiltInSchema.SINGLETON.ANY_COMPLEX_TYPE; }

        public boolean hasElement(QName name) { return getElementDeclaration(name) != null; }
        public boolean hasType(QName name) { return getTypeDefinition(name) != null; }
        public boolean hasAttribute(QName name) { return getAttributeDeclaration(name) != null; }
        public boolean hasAttributeGroup(QName name) { return getAttributeGroup(name) != null; }
        public boolean hasComplexType(QName name) { return getComplexType(name) != null; }
        public boolean hasIdentityConstraint(QName name) { return getIdentityConstraint(name) != null; }
        public boolean hasModelGroup(QName name) { return getModelGroup(name) != null; }
        public boolean hasNotation(QName name) { return getNotationDeclaration(name) != null; }
        public boolean hasSimpleType(QName name) { return getSimpleType(name) != null; }

        public QName generateUniqueName() {
            return new QName("http://www.genxdm.org/anonymous", "anon" + UNIQUE.incrementAndGet());
        }
    }
}
