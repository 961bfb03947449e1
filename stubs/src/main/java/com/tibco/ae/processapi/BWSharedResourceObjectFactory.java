// Stand-in for the older designer's loader of a shared resource file: its XML root element (the designer's resource classes are not made here).
package com.tibco.ae.processapi;

import com.tibco.pe.load.SharedResourceObjectFactory;

public class BWSharedResourceObjectFactory extends SharedResourceObjectFactory {
}
