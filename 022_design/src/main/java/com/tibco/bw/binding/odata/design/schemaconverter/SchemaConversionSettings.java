/*
 * Carries the inputs of one schema conversion: the OData source file, the XSD target namespace and
 * output file, plus regenerate and link flags. The three main properties notify registered
 * IPropertyChangeListeners when a setter actually changes the value, and notification can be muted
 * through isIntermediateChanges; the two flags change silently.
 */
package com.tibco.bw.binding.odata.design.schemaconverter;

import org.eclipse.core.resources.IFile;
import org.eclipse.core.runtime.ListenerList;
import org.eclipse.jface.util.IPropertyChangeListener;
import org.eclipse.jface.util.PropertyChangeEvent;

public class SchemaConversionSettings {

    public static String P_ODATA_FILE = "p_odata_file";

    public static String P_TARGETNAMESPACE = "p_targetNamespace";

    public static String P_XSDSCHEMA_FILE = "p_xsdSchema_file";

    protected IFile jsonFile;

    protected String targetNamespace;

    protected IFile xsdSchemaFile;
    
    protected boolean regenerateXSDSchema;
    
    protected boolean linkSchema;


    /**
     * Derives the default namespace and XSD file from the source file through
     * ODataSchemaConversionBuilder before delegating to the full constructor.
     */
    public SchemaConversionSettings(IFile jsonFile) {
        this(jsonFile, ODataSchemaConversionBuilder.INSTANCE.getDefaultTargetNamespace(jsonFile), ODataSchemaConversionBuilder.INSTANCE.getDefaultXSDSchemaFile(jsonFile));
    }

    public SchemaConversionSettings(IFile jsonFile, String targetNamespace, IFile xsdSchemaFile) {
        // The source file is checked before any field is assigned, so an exception from the check
        // leaves no half-built settings behind.
        ODataSchemaConversionBuilder.INSTANCE.checkODataFile(jsonFile);

        this.jsonFile = jsonFile;
        this.targetNamespace = targetNamespace;
        this.xsdSchemaFile = xsdSchemaFile;
    }


    public IFile getJsonFile() {
        return this.jsonFile;
    }

    public void setJsonFile(IFile newValue) {
        // Checked before assignment, so an exception from the check leaves the previous file in
        // place and fires no event.
        ODataSchemaConversionBuilder.INSTANCE.checkODataFile(newValue);

        IFile oldValue = this.jsonFile;
        this.jsonFile = newValue;

        // Null-safe inequality: null to null or equal values fire nothing, while null to a file, a
        // file to null or two different files fire exactly one event.
        if ((oldValue != null && !oldValue.equals(newValue)) || (newValue != null && !newValue.equals(oldValue))) {
            firePropertyChangeEvent(P_ODATA_FILE, oldValue, newValue);
        }
    }

    public String getTargetNamespace() {
        return this.targetNamespace;
    }

    public void setTargetNamespace(String newValue) {
        String oldValue = this.targetNamespace;
        this.targetNamespace = newValue;

        if ((oldValue != null && !oldValue.equals(newValue)) || (newValue != null && !newValue.equals(oldValue))) {
            firePropertyChangeEvent(P_TARGETNAMESPACE, oldValue, newValue);
        }
    }


    public IFile getXsdSchemaFile() {
        return this.xsdSchemaFile;
    }

    public void setXsdSchemaFile(IFile newValue) {
        IFile oldValue = this.xsdSchemaFile;
        this.xsdSchemaFile = newValue;

        if ((oldValue != null && !oldValue.equals(newValue)) || (newValue != null && !newValue.equals(oldValue))) {
            firePropertyChangeEvent(P_XSDSCHEMA_FILE, oldValue, newValue);
        }
    }

	public boolean isRegenerateXSDSchema() {
		return regenerateXSDSchema;
	}

	public void setRegenerateXSDSchema(boolean regenerateXSDSchema) {
		this.regenerateXSDSchema = regenerateXSDSchema;
	}

	public boolean isLinkSchema() {
		return linkSchema;
	}

	public void setLinkSchema(boolean linkSchema) {
		this.linkSchema = linkSchema;
	}

	
	
	
    
    /**
     * Identity mode compares listeners with ==, and adding the same listener twice keeps a single
     * entry.
     */
    protected ListenerList fListeners = new ListenerList(ListenerList.IDENTITY);

    // When set, property change events are not fired.
    protected boolean isIntermediateChanges = false;

    public void addPropertyChangeListener(IPropertyChangeListener listener) {
        fListeners.add(listener);
    }
    
    public void removePropertyChangeListener(IPropertyChangeListener listener) {
        fListeners.remove(listener);
    }
    
    public void firePropertyChangeEvent(String name, Object oldValue, Object newValue) {
        // While intermediate changes are flagged, events are dropped, not queued for later
        // delivery.
        if(isIntermediateChanges) {
            return;
        }
        PropertyChangeEvent event = new PropertyChangeEvent(this, name, oldValue, newValue);
        // getListeners returns a snapshot array, so a listener may add or remove listeners during
        // notification without disturbing this loop.
        Object[] listeners = fListeners.getListeners();
        for (int i = 0; i < listeners.length; i++) {
            ((IPropertyChangeListener) listeners[i]).propertyChange(event);
        }
    }
}
