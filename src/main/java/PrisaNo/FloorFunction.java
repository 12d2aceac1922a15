package PrisaNo;

public class FloorFunction extends uie implements yde{

	/**
	 * Takes exactly one argument. results is a one-element holder passed to pic.a.
	 */
	@Override
	public String a(String[] values) throws vde {
		if (values.length != 1) {
			throw cac.a("FLOOR", "You must set one parameter.", new Object[0]);
		}
		double[] results = new double[1];
		if (!pic.a(values[0], results)) {
			pic.c("FLOOR", values[0]);
		}
		return "" + pic.e(Math.floor(results[0]));
	}

}
