// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.processor.wsdl;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.genxdm.wsdl.Module;
import org.genxdm.wsdl.ModuleCache;
import org.genxdm.wsdl.ModuleReference;
import org.genxdm.wsdl.TypesReference;
import org.genxdm.xs.SchemaComponentCache;

/** The modules read into one schema, by target namespace. */
public class Cache implements ModuleCache {
    private final Map<String, Module> modules = new LinkedHashMap<>();
    private SchemaComponentCache schema;

    public void setSchemaComponentCache(SchemaComponentCache schema) {
        this.schema = schema;
    }

    public SchemaComponentCache getSchemaComponentCache() {
        return schema;
    }

    public Module getModule(String targetNamespace) {
        return modules.get(targetNamespace);
    }

    public Iterable<String> getNamespaces() {
        return modules.keySet();
    }

    public void registerModule(String targetNamespace, Module module) {
        modules.put(targetNamespace, module);
    }

    public Iterable<TypesReference> getTypesReferences() {
        List<TypesReference> references = new ArrayList<>();
        for (Module module : modules.values()) {
            module.getTypesReferences().forEach(references::add);
        }
        return references;
    }

    /** Each import still unresolved gets the module held for its namespace, if there is one. */
    public void resolveReferences() {
        for (Module module : modules.values()) {
            for (ModuleReference reference : module.getModuleReferences()) {
                Module target = modules.get(reference.getNamespace());
                if (reference.getTargetModule() == null && target != null && reference instanceof ModuleResolvable) {
                    ((ModuleResolvable) reference).setModule(target);
                }
            }
        }
    }
}
