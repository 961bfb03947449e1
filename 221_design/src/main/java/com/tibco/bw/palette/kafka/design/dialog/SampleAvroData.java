/*
 * Produces random values that fit an Avro schema by walking the schema recursively and building
 * Avro generic objects, maps and boxed primitives. The iterable yields count such values, and each
 * iterator draws from its own Random obtained from SampleAvroDataUtil. generateJSONData dispatches
 * on the schema type and recurses into fields, elements, map values and the chosen union branch.
 * The depth argument shrinks nested arrays and maps. main prints a pretty-printed sample for a
 * fixed array-of-record schema.
 */
package com.tibco.bw.palette.kafka.design.dialog;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.apache.avro.Schema;
import org.apache.avro.generic.GenericData;
import org.apache.commons.lang.RandomStringUtils;

/**
 * Utility to generate sample data based on an Avro schema.
 *
 */
public class SampleAvroData implements Iterable<Object> {

  /**
   * Field property name: a field that carries it gets its declared default value instead of a
   * random one.
   */
  public static final String USE_DEFAULT = "use-default";

  private final Schema root;
  private final int count;

  public SampleAvroData(Schema schema, int count) {
    this.root = schema;
    this.count = count;
  }

  @Override
  public Iterator<Object> iterator() {
    return new Iterator<Object>() {
      // Counts values handed out; hasNext compares it with count.
      private int n;
      private Random random = SampleAvroDataUtil.createRandom();

      @Override
      public boolean hasNext() {
        return n < count;
      }

      @Override
      public Object next() {
        n++;
        // Each value starts at depth 0 at the root schema.
        return generateJSONData(root, random, 0);
      }

      @Override
      public void remove() {
        throw new UnsupportedOperationException();
      }

    };
  }

  public static void main(String[] args) throws Exception {
	Schema schemaObj = new Schema.Parser().parse("{ \"type\":\"array\", \"items\":{ \"name\": \"product\", \"type\": \"record\", \"fields\": [ {\"name\": \"pname\", \"type\": \"string\"}, {\"name\": \"dname\", \"type\": \"string\"}, {\"name\": \"qty\", \"type\" : \"int\"}, {\"name\": \"mfg\", \"type\" : \"long\"}, {\"name\": \"Cscore\", \"type\" : \"double\"}, {\"name\": \"hight\", \"type\" : \"float\"}, {\"name\": \"isOK\", \"type\" : \"boolean\"}, {\"name\":\"product_status\",\"type\": {\"name\":\"product_status\", \"type\": \"enum\", \"symbols\": [\"AVAILABLE\", \"OUT_OF_STOCK\", \"ONLY_FEW_LEFT\"]}, \"default\":\"AVAILABLE\"} ] } }");
    Iterator<Object> iter = new SampleAvroData(schemaObj, 1).iterator();
    ObjectMapper mapper = new ObjectMapper();
    Object jsonSample = mapper.readValue(iter.next().toString(),Object.class);
    String jsonSampleStr = mapper.writerWithDefaultPrettyPrinter().writeValueAsString(jsonSample);
    System.out.println(jsonSampleStr);
  }

  /**
   * Dispatching function within a stack of similar generate function. Returns a
   * Java object generated randomly matching the given schema.
   * 
   * @param schema
   * @param random
   * @param depth
   *          depth of embedding of this schema within an object being
   *          generated.
   * @return the Java object generated
   */
  private static Object generateJSONData(Schema schema, Random random,
      int depth) {
    Object result;
    switch (schema.getType()) {
    case RECORD:
      GenericData.Record record = new GenericData.Record(schema);
      for (Schema.Field field : schema.getFields()) {
        // A field with the use-default property takes the value from GenericData's default
        // handling; any other field recurses one level deeper with its own schema.
        Object value = (field.getObjectProp(USE_DEFAULT) == null) ? generateJSONData(
            field.schema(), random, depth + 1) : GenericData.get()
            .getDefaultValue(field);
        record.put(field.name(), value);
      }
      result = record;
      break;
    case ENUM:
      List<String> symbols = schema.getEnumSymbols();
      GenericData.EnumSymbol enumSymbol = new GenericData.EnumSymbol(schema,
          symbols.get(random.nextInt(symbols.size())));
      result = enumSymbol;
      break;
    case ARRAY:
      // nextInt(5) yields 0 to 4, so the length is 2 to 6 at depth 0 and 1 to 5 at depth 1. At
      // depth 3 a draw of 0 gives -1, which the next line raises to 1.
      int length = (random.nextInt(5) + 2 - depth);
      length = length <= 0 ? 1 : length;
      GenericData.Array<Object> array = new GenericData.Array<Object>(length <= 0 ? 1 : length, schema);
      for (int i = 0; i < length; i++) {
        array.add(generateJSONData(schema.getElementType(), random, depth + 1));
      }
      result = array;
      break;
    case MAP:
      length = (random.nextInt(5) + 2 - depth);
      length = length <= 0 ? 1 : length;
      Map<Object, Object> map = new HashMap<Object, Object>(
          length <= 0 ? 1 : length);
      for (int i = 0; i < length; i++) {
        // Keys are random strings; if a key repeats, the later value replaces the earlier one and
        // the map has fewer entries.
        map.put(SampleAvroDataUtil.randomString(random),
            generateJSONData(schema.getValueType(), random, depth + 1));
      }
      result = map;
      break;
    case UNION:
    	Map<Object, Object> unionMap = new HashMap<Object, Object>();
    	List<Schema> types = schema.getTypes();
    	// A random branch is chosen, but a null branch is replaced by the first non-null branch,
    	// so null results only when the union has no other branch.
    	Schema unionSchema = types.get(random.nextInt(types.size()));
    	if(unionSchema.getType().getName().equalsIgnoreCase("null")){
    		for(int i=0;i<types.size();i++){
    			if(!(types.get(i).getName().equalsIgnoreCase("null"))){
    				unionSchema = types.get(i);
    				break;
    			}
    		}
    	}
    	if(unionSchema.getType().getName().equalsIgnoreCase("null")){
    		// only null branches in the union: generates null
    		return generateJSONData(unionSchema, random, depth);
    	}
    	if(unionSchema.getType() == Schema.Type.RECORD){
    		// The value is wrapped in a one-entry map keyed by the record's full name or the type
    		// name, following Avro's JSON union encoding; for example, ["null","string"] gives
    		// {"string": <random text>}. Union branches stay at the same depth.
    		unionMap.put(unionSchema.getFullName() , generateJSONData(unionSchema, random, depth));
    	}else{
    		unionMap.put(unionSchema.getType().getName(), generateJSONData(unionSchema, random, depth));
    	}
    	result = unionMap;
    	break;
    case FIXED:
      byte[] bytes = new byte[schema.getFixedSize()];
      random.nextBytes(bytes);
      // The value is a random alphabetic string whose length is the fixed size, for example 4
      // letters for size 4.
      result = RandomStringUtils.randomAlphabetic(schema.getFixedSize());
      break;
    case STRING:
      result = SampleAvroDataUtil.randomString(random);
      break;
    case BYTES:
      result = SampleAvroDataUtil.randomBytes(random);
      break;
    case INT:
      result = Math.abs(random.nextInt());
      break;
    case LONG:
      result = Math.abs(random.nextLong());
      break;
    case FLOAT:
      result = Math.abs(random.nextFloat());
      break;
    case DOUBLE:
      result = Math.abs(random.nextDouble());
      break;
    case BOOLEAN:
      result = random.nextBoolean();
      break;
    case NULL:
      result = null;
      break;
    default:
      throw new RuntimeException("Unknown type: " + schema);
    }
    return result;
  }

}
