// Stand-in for the Tuxedo Jolt client's repository parameter of a service: only what the project calls.
package bea.jolt;

public class JoltParam {

	private final String name;
	private final int id;

	JoltParam(String name, int id) {
		this.name = name;
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public int getID() {
		return id;
	}

	/** The type that the field identifier carries (SBuffer.TYPE). */
	public int getType() {
		return SBuffer.TYPE(id);
	}

	/** Written as the repository does: {@code pn=NAME:pf=ID:pt=TYPE}. */
	@Override
	public String toString() {
		return "pn=" + name + ":pf=" + id + ":pt=" + getType();
	}
}
