/*
 * Holds one schema configuration: two header file path strings that default to null and a schema
 * type that defaults to INVOKE_SERVICE. Each setter stores the new value and, when listeners are
 * attached, emits an EMF SET notification carrying the old and new values. The reflective eGet,
 * eSet, eUnset and eIsSet map the package's feature IDs onto these fields and pass any other ID to
 * the substitutable-object superclass, so generic EMF code and typed calls reach the same state.
 */
package com.tibco.bw.sharedresource.tuxschema.model.tuxschema.impl;

import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchema;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxSchemaType;
import com.tibco.bw.sharedresource.tuxschema.model.tuxschema.TuxschemaPackage;
import com.tibco.neo.svar.svarmodel.impl.SubstitutableObjectImpl;

import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.impl.ENotificationImpl;

public class TuxSchemaImpl
extends SubstitutableObjectImpl
implements TuxSchema {
    protected static final String INPUT_HEADER_FILE_EDEFAULT = null;
    protected String inputHeaderFile = INPUT_HEADER_FILE_EDEFAULT;

    protected static final String OUTPUT_HEADER_FILE_EDEFAULT = null;
    protected String outputHeaderFile = OUTPUT_HEADER_FILE_EDEFAULT;
    /**
     * An unset or null schema type means INVOKE_SERVICE.
     */
    protected static final TuxSchemaType SCHEMA_TYPE_EDEFAULT = TuxSchemaType.INVOKE_SERVICE;

    protected TuxSchemaType schemaType = SCHEMA_TYPE_EDEFAULT;

    /**
     * Protected, so instances come from the factory's createTuxSchema.
     */
    protected TuxSchemaImpl() {
        super();
    }

    protected EClass eStaticClass() {
        return TuxschemaPackage.Literals.TUX_SCHEMA;
    }

    public String getInputHeaderFile() {
        return this.inputHeaderFile;
    }

    public void setInputHeaderFile(String newInputHeaderFile) {
        final String oldInputHeaderFile = this.inputHeaderFile;
        this.inputHeaderFile = newInputHeaderFile;

        // The notification is built only when something listens; event type 1 is EMF's SET.
        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, TuxschemaPackage.TUX_SCHEMA__INPUT_HEADER_FILE, oldInputHeaderFile, this.inputHeaderFile));
    }

    public String getOutputHeaderFile() {
        return this.outputHeaderFile;
    }

    public void setOutputHeaderFile(String newOutputHeaderFile) {
        final String oldOutputHeaderFile = this.outputHeaderFile;
        this.outputHeaderFile = newOutputHeaderFile;

        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, TuxschemaPackage.TUX_SCHEMA__OUTPUT_HEADER_FILE, oldOutputHeaderFile, this.outputHeaderFile));
    }

    public TuxSchemaType getSchemaType() {
        return this.schemaType;
    }

    public void setSchemaType(TuxSchemaType newSchemaType) {
        final TuxSchemaType oldSchemaType = this.schemaType;
        // Null is replaced by the default, so setSchemaType(null) stores INVOKE_SERVICE and
        // getSchemaType never returns null.
        this.schemaType = newSchemaType == null ? SCHEMA_TYPE_EDEFAULT : newSchemaType;

        if (eNotificationRequired())
            eNotify(new ENotificationImpl(this, 1, TuxschemaPackage.TUX_SCHEMA__SCHEMA_TYPE, oldSchemaType, this.schemaType));
    }

    /**
     * Returns the typed getter's value for IDs 1 to 3; resolve and coreType matter only for the
     * superclass's features.
     */
    public Object eGet(int featureID, boolean resolve, boolean coreType) {
        switch (featureID) {
            case TuxschemaPackage.TUX_SCHEMA__INPUT_HEADER_FILE :
                return this.getInputHeaderFile();
            case TuxschemaPackage.TUX_SCHEMA__OUTPUT_HEADER_FILE :
                return this.getOutputHeaderFile();
            case TuxschemaPackage.TUX_SCHEMA__SCHEMA_TYPE :
                return this.getSchemaType();
            default :
                return super.eGet(featureID, resolve, coreType);
        }
    }

    /**
     * Casts newValue to the field's type, so a value of the wrong type throws ClassCastException;
     * null passes the cast, and the schema type setter turns it into the default.
     */
    public void eSet(int featureID_, Object newValue) {
        switch (featureID_) {
            case TuxschemaPackage.TUX_SCHEMA__INPUT_HEADER_FILE :
                this.setInputHeaderFile((String) newValue);
                return;
            case TuxschemaPackage.TUX_SCHEMA__OUTPUT_HEADER_FILE :
                this.setOutputHeaderFile((String) newValue);
                return;
            case TuxschemaPackage.TUX_SCHEMA__SCHEMA_TYPE :
                this.setSchemaType((TuxSchemaType) newValue);
                return;
            default :
                super.eSet(featureID_, newValue);
                return;
        }
    }

    /**
     * Resets through the setters, so listeners are notified as for any other change.
     */
    public void eUnset(int featureID) {
        switch (featureID) {
            case TuxschemaPackage.TUX_SCHEMA__INPUT_HEADER_FILE :
                this.setInputHeaderFile(INPUT_HEADER_FILE_EDEFAULT);
                return;
            case TuxschemaPackage.TUX_SCHEMA__OUTPUT_HEADER_FILE :
                this.setOutputHeaderFile(OUTPUT_HEADER_FILE_EDEFAULT);
                return;
            case TuxschemaPackage.TUX_SCHEMA__SCHEMA_TYPE :
                this.setSchemaType(SCHEMA_TYPE_EDEFAULT);
                return;
            default :
                super.eUnset(featureID);
                return;
        }
    }

    /**
     * With null string defaults this reduces to a non-null check; the schema type counts as set
     * only when it differs from INVOKE_SERVICE, so after setSchemaType(INVOKE_SERVICE) eIsSet
     * returns false.
     */
    public boolean eIsSet(int featureID) {
        switch (featureID) {
            case TuxschemaPackage.TUX_SCHEMA__INPUT_HEADER_FILE :
                return INPUT_HEADER_FILE_EDEFAULT == null ? this.inputHeaderFile != null : !INPUT_HEADER_FILE_EDEFAULT.equals(this.inputHeaderFile);
            case TuxschemaPackage.TUX_SCHEMA__OUTPUT_HEADER_FILE :
                return OUTPUT_HEADER_FILE_EDEFAULT == null ? this.outputHeaderFile != null : !OUTPUT_HEADER_FILE_EDEFAULT.equals(this.outputHeaderFile);
            case TuxschemaPackage.TUX_SCHEMA__SCHEMA_TYPE :
                return this.schemaType != SCHEMA_TYPE_EDEFAULT;
            default :
                return super.eIsSet(featureID);
        }
    }

    /**
     * A proxy prints only the superclass form; otherwise the three fields are appended, e.g. "
     * (inputHeaderFile: null, outputHeaderFile: null, schemaType: Invoke Service)" for a fresh
     * instance, with the type shown by its literal.
     */
    public String toString() {
        if (this.eIsProxy())
            return super.toString();

        final StringBuffer result = new StringBuffer(super.toString());
        result.append(" (inputHeaderFile: ");
        result.append(this.inputHeaderFile);
        result.append(", outputHeaderFile: ");
        result.append(this.outputHeaderFile);
        result.append(", schemaType: ");
        result.append(this.schemaType);
        result.append(')');
        return result.toString();
    }

}
