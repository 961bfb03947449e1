// Stand-in for the XML data-model library's API (org.genxdm): only what the project calls.
package org.genxdm.xs;

public interface SchemaComponentCache extends ComponentProvider {
    ComponentProvider getComponentProvider();

    ComponentBag getComponents();
}
