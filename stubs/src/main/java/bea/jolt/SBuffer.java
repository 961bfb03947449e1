// Stand-in for the Tuxedo Jolt client's buffer: only what the project calls.
package bea.jolt;

/** Field identifiers carry their type: FML16 ids in the bits above 13, FML32 ids in the bits above 25. */
public class SBuffer {

	public static int TYPE(int fieldId) {
		return fieldId >= (1 << 25) ? fieldId >>> 25 : fieldId >>> 13;
	}
}
