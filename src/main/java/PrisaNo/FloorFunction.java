package PrisaNo;

public class FloorFunction extends PlainTextFunction implements TextFunction{

	/**
	 * Takes exactly one argument. results is a one-element holder passed to NumberText.a.
	 */
	@Override
	public String a(String[] values) throws EngineException {
		if (values.length != 1) {
			throw EngineErrors.a("FLOOR", "You must set one parameter.", new Object[0]);
		}
		double[] results = new double[1];
		if (!NumberText.a(values[0], results)) {
			NumberText.c("FLOOR", values[0]);
		}
		return "" + NumberText.e(Math.floor(results[0]));
	}

}
