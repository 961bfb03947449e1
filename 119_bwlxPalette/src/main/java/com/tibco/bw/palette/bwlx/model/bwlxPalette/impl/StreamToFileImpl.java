/*
 * Binds the STREAM_TO_FILE metaclass to an object that adds no fields or behaviour of its own
 * beyond what CreateNonExistingDirImpl provides.
 */
package com.tibco.bw.palette.bwlx.model.bwlxPalette.impl;

import com.tibco.bw.palette.bwlx.model.bwlxPalette.BwlxPalettePackage;
import com.tibco.bw.palette.bwlx.model.bwlxPalette.StreamToFile;

import org.eclipse.emf.ecore.EClass;

public class StreamToFileImpl extends CreateNonExistingDirImpl implements StreamToFile {
    protected StreamToFileImpl()
      {
      super();
      }
    @Override
    protected EClass eStaticClass()
      {
      return BwlxPalettePackage.Literals.STREAM_TO_FILE;
      }
} //StreamToFileImpl
