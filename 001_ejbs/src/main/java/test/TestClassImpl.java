/*
 * Implements the web service by ignoring every argument and answering Success to both
 * request-reply operations.
 */
package test;

import javax.jws.Oneway;

public class TestClassImpl implements TestClass {

	@Override
	public String test(User user) {
		return "Success";
	}

	@Override
	public String UpdatePrice(WaterBallPen pen) {
		return "Success";
	}

	@Override
	@Oneway
	public void UpdatePrice1(WaterBallPen pen) {
		return;
	}

}
