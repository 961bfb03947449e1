// Stand-in for the Tuxedo Jolt client's message (a typed field buffer): only what the project calls.
package bea.jolt;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Named fields of a service or event, each with the occurrences set on it; a field's type is the one
 * its identifier carries, and a value of another type is refused.
 */
public class JoltMessage {

	private final Map<String, Integer> fieldIds;
	private final Map<String, List<Object>> values = new LinkedHashMap<>();

	public JoltMessage(Map<String, Integer> fieldIds) {
		this.fieldIds = fieldIds;
	}

	private int type(String name) {
		Integer id = fieldIds.get(name);
		if (id == null) {
			throw new IllegalArgumentException("no such field: " + name);
		}
		return SBuffer.TYPE(id);
	}

	private void set(String name, int index, Object value, int... types) {
		int type = type(name);
		for (int t : types) {
			if (t == type) {
				List<Object> occurrences = values.computeIfAbsent(name, k -> new ArrayList<>());
				while (occurrences.size() <= index) {
					occurrences.add(null);
				}
				occurrences.set(index, value);
				return;
			}
		}
		throw new IllegalArgumentException("field " + name + " is not of type " + value.getClass().getSimpleName());
	}

	private Object get(String name, int index, Object def, int... types) {
		int type = type(name);
		boolean fits = false;
		for (int t : types) {
			fits |= t == type;
		}
		if (!fits) {
			throw new IllegalArgumentException("field " + name + " is of type " + type);
		}
		List<Object> occurrences = values.get(name);
		Object value = occurrences == null || index >= occurrences.size() ? null : occurrences.get(index);
		return value == null ? def : value;
	}

	public void setShortItem(String name, int index, short value) { set(name, index, value, 0); }
	public void setIntItem(String name, int index, int value) { set(name, index, (long) value, 1, 10); }
	public void setLongItem(String name, int index, long value) { set(name, index, value, 1, 10); }
	public void setByteItem(String name, int index, byte value) { set(name, index, value, 2); }
	public void setFloatItem(String name, int index, float value) { set(name, index, value, 3); }
	public void setDoubleItem(String name, int index, double value) { set(name, index, value, 4); }
	public void setStringItem(String name, int index, String value) { set(name, index, value, 5); }

	public void setShort(String name, short value) { setShortItem(name, 0, value); }
	public void setInt(String name, int value) { setIntItem(name, 0, value); }
	public void setByte(String name, byte value) { setByteItem(name, 0, value); }
	public void setFloat(String name, float value) { setFloatItem(name, 0, value); }
	public void setDouble(String name, double value) { setDoubleItem(name, 0, value); }
	public void setString(String name, String value) { setStringItem(name, 0, value); }
	public void setLong(String name, long value) { setLongItem(name, 0, value); }

	public short getShortItemDef(String name, int index, short def) { return (Short) get(name, index, def, 0); }

	public int getIntItemDef(String name, int index, int def) {
		long value = (Long) get(name, index, (long) def, 1, 10);
		if (value != (int) value) {
			throw new IllegalArgumentException("value of " + name + " does not fit an int: " + value);
		}
		return (int) value;
	}

	public long getLongItemDef(String name, int index, long def) { return (Long) get(name, index, def, 1, 10); }
	public byte getByteItemDef(String name, int index, byte def) { return (Byte) get(name, index, def, 2); }
	public float getFloatItemDef(String name, int index, float def) { return (Float) get(name, index, def, 3); }
	public double getDoubleItemDef(String name, int index, double def) { return (Double) get(name, index, def, 4); }
	public String getStringItemDef(String name, int index, String def) { return (String) get(name, index, def, 5); }

	public int getOccurrenceCount(String name) {
		List<Object> occurrences = values.get(name);
		return occurrences == null ? 0 : occurrences.size();
	}

	/** The names of the fields that hold a value. */
	public Enumeration<String> getNames() {
		return new Vector<>(values.keySet()).elements();
	}

	/** The fields that hold a value, by identifier, each with its occurrences. */
	public Hashtable<Integer, List<Object>> getHashTable() {
		Hashtable<Integer, List<Object>> table = new Hashtable<>();
		values.forEach((name, occurrences) -> table.put(fieldIds.get(name), occurrences));
		return table;
	}

	public void clear() {
		values.clear();
	}

	@Override
	public String toString() {
		return values.toString();
	}
}
