/*
 * Supplies one shared factory instance and a static method that builds import package entries from
 * a name, a version range and an optional flag.
 */
package com.tibco.bw.migration;

import com.tibco.bw.migration.impl.ImportPackage;

public class ImportPackageFactory {

  public static ImportPackageFactory eINSTANCE = getInstance();

  public static ImportPackageFactory getInstance() {
    if (eINSTANCE == null) {
      synchronized(ImportPackageFactory.class) {
        eINSTANCE = new ImportPackageFactory();
      }
    }
    return eINSTANCE;
  }
  
  /**
   * Static, so callers need no factory instance.
   */
  public static IImportPackage createImportPackage(String packageName, String minimumVersion,
                                                   String maximumVersion, Boolean isOptional) {
    return new ImportPackage(packageName, minimumVersion, maximumVersion, isOptional);
  }
  
}
