/*
 * Defines the EMF metadata for a model with one class, Rescue, which has one optional string
 * attribute, rescueReport. The static init method builds a single package instance and publishes
 * it in the global EPackage registry under the namespace URI. Building runs in a fixed order:
 * create the empty class and attribute, then name and type them, then freeze the package. Boolean
 * flags make each step run at most once per instance.
 */
package com.tibco.bw.palette.rescue.model.rescuePalette.impl;

import com.tibco.bw.palette.rescue.model.rescuePalette.Rescue;
import com.tibco.bw.palette.rescue.model.rescuePalette.RescuePaletteFactory;
import com.tibco.bw.palette.rescue.model.rescuePalette.RescuePalettePackage;

import org.eclipse.emf.ecore.EAttribute;
import org.eclipse.emf.ecore.EClass;
import org.eclipse.emf.ecore.EPackage;
import org.eclipse.emf.ecore.impl.EPackageImpl;

public class RescuePalettePackageImpl extends EPackageImpl implements RescuePalettePackage {
    private EClass rescueClass = null;

    private RescuePalettePackageImpl() {
        super("http://ns.tibco.com/bw/palette/rescue", RescuePaletteFactory.eINSTANCE);
    }

    private static boolean initialized = false;

    public static RescuePalettePackage init() {
        // Once the first call has finished, later calls return whatever the registry holds under
        // this URI.
        if (initialized) return (RescuePalettePackage)EPackage.Registry.INSTANCE.getEPackage("http://ns.tibco.com/bw/palette/rescue");

        // Reuse an already registered instance of this package, otherwise create a new one
        RescuePalettePackageImpl theRescuePalettePackage =
            (RescuePalettePackageImpl)(EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/rescue") instanceof RescuePalettePackageImpl
                ? EPackage.Registry.INSTANCE.get("http://ns.tibco.com/bw/palette/rescue") : new RescuePalettePackageImpl());

        initialized = true;

        theRescuePalettePackage.createPackageContents();

        theRescuePalettePackage.initializePackageContents();

        theRescuePalettePackage.freeze();

        EPackage.Registry.INSTANCE.put("http://ns.tibco.com/bw/palette/rescue", theRescuePalettePackage);
        return theRescuePalettePackage;
    }

    @Override
    public EClass getRescue() {
        return this.rescueClass;
    }

    @Override
    public EAttribute getRescue_RescueReport() {
        // Index 0 is the only feature made in createPackageContents, so that method must run
        // first, or rescueClass is still null.
        return (EAttribute)this.rescueClass.getEStructuralFeatures().get(0);
    }

    @Override
    public RescuePaletteFactory getRescuePaletteFactory() {
        return (RescuePaletteFactory)getEFactoryInstance();
    }

    private boolean isCreated = false;

    public void createPackageContents() {
        if (this.isCreated) return;
        this.isCreated = true;

        this.rescueClass = createEClass(0);
        createEAttribute(this.rescueClass, 0);
    }

    private boolean isInitialized = false;

    public void initializePackageContents() {
        if (this.isInitialized) return;
        this.isInitialized = true;

        setName("rescuePalette");
        setNsPrefix("rescuePalette");
        setNsURI("http://ns.tibco.com/bw/palette/rescue");

        // The three flags mean not abstract, not an interface, and backed by the generated Rescue
        // class.
        initEClass(this.rescueClass, Rescue.class, "Rescue", false, false, true);

        // Bounds 0 to 1 make the attribute optional and single-valued, with a null default.
        initEAttribute(getRescue_RescueReport(), this.ecorePackage.getEString(), "rescueReport", null, 0, 1, Rescue.class, false, false, true, false, false, true, false, true);

        createResource("http://ns.tibco.com/bw/palette/rescue");
    }
}
