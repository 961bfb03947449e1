/*
 * Lists the property types the filter builder knows. Each type has a name string and an integer
 * category, and each maps to the set of filter operations it offers. Callers read the name and
 * category through the getters and call getOperations to get a property's operation constants.
 * Several types share one category, and several share one operation set, so neither value
 * identifies a single type.
 */
package com.tibco.bw.palette.odata.design.query.views.uribuilder.v2;

import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.BooleanOperation;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.DateTimeOffsetOperationV1_3;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.DateTimeOperationV1_3;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.DecimalOperation;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.DoubleOperation;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.DurationOperation;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.FilterOperationV2;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.FloatingOperation;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.GuidOperationV1_3;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.IntegerOperation;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.LongIntegerOperationV1_3;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.SingleOperation;
import com.tibco.bw.palette.odata.design.query.views.uribuilder.v2.ODataOperationsV2.StringOperationV1_3;

public enum PropertyTypeV2 {
    
    /**
     * NULL has an empty name and category 0, and it has no case in getOperations.
     */
    NULL("", 0), 
    GUID("Guid", 1), 
    BOOLEAN("boolean", 2), 
    STRING("string", 3), 
    /**
     * The four integral types share category 4, and in getOperations they also share
     * IntegerOperation.
     */
    BYTE("byte", 4), 
    SBTYE("sbyte", 4), 
    SHORT("short", 4), 
    INTEGER("integer", 4), 
    LONG("long", 5), 
    DECIMAL("decimal", 6), 
    FLOAT("float", 6), 
    SINGLE("single", 6), 
    DOUBLE("double", 6), 
    DATETIMEOFFSET("datetimeoffset", 7), 
    DATETIME("dateTime", 8), 
    DATE("date", 9), 
    TIME("time", 10), 
    TIMEOFDAY("timeofday", 11), 
    DURATION("duration", 11), 
    ENUM("enumeration", 12), 
    BINARY("base64binary", 13),
    STREAM("binary", 13);
    
    private String type;
    /**
     * Groups related types. For example, DECIMAL, FLOAT, SINGLE and DOUBLE all carry 6, and
     * TIMEOFDAY and DURATION carry 11.
     */
    private int category;
    PropertyTypeV2(String type, int category) {
        this.type = type;
        this.category = category;
    }
    public String getType() {
        return type;
    }
    
    public int getCategory() {
        return category;
    }
    
    /**
     * The version argument is not read, so the result depends only on this constant. Each case
     * takes the values() array of one operation enum as a FilterOperationV2 array.
     */
    public FilterOperationV2[] getOperations(String version){
    	
    	FilterOperationV2[] operations = null;
    	
    	switch(this){
    	
    	case BOOLEAN:
    		operations = BooleanOperation.values();
    		break;
    	case BYTE:
    	case SBTYE:
    	case SHORT:
    	case INTEGER:
    		operations = IntegerOperation.values();
    		break;
    	case DECIMAL:
    		operations = DecimalOperation.values();
    		break;
    	case DOUBLE:
    		operations = DoubleOperation.values();
    		break;
    	
    	// DURATION gets FloatingOperation, the same set as FLOAT, while TIMEOFDAY below gets
    	// DurationOperation.
    	case DURATION:
    		
    		operations = FloatingOperation.values();
    		break;
    	 // DATE, TIME and DATETIME fall through to share one date-time set. DATETIMEOFFSET has its
    	 // own set.
    	 case DATE:
         case TIME:
         case DATETIME:
      	   operations = DateTimeOperationV1_3.values();
      	  break;
      	  case DATETIMEOFFSET:
      		operations = DateTimeOffsetOperationV1_3.values();
      		break;
      	  case FLOAT:
        	operations = FloatingOperation.values();
      		break;
      	  case GUID:
        	operations = GuidOperationV1_3.values();
      		break;
      	   case LONG:
       		operations = LongIntegerOperationV1_3.values();
      		break;
      	case SINGLE:
        	operations = SingleOperation.values();
      		break;
      	  case STRING:
        	operations = StringOperationV1_3.values();
      		break;
      	  case TIMEOFDAY:
        	operations = DurationOperation.values();
      		break;
    	// NULL, ENUM, BINARY and STREAM land here, so getOperations returns null for them, and
    	// callers must handle that.
    	default:
    		return null;
    	
    	}
    	
    	return operations;
    	
    }    

}
