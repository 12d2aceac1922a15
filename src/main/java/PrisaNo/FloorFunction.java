package PrisaNo;

public class FloorFunction extends PlainTextFunction implements TextFunction{

	/**
	 * Takes exactly one argument. results is a one-element holder passed to NumberText.parse.
	 */
	@Override
	public String a(String[] values) throws EngineException {
		if (values.length != 1) {
			throw EngineErrors.create("FLOOR", "You must set one parameter.", new Object[0]);
		}
		double[] results = new double[1];
		if (!NumberText.parse(values[0], results)) {
			NumberText.notANumber("FLOOR", values[0]);
		}
		return "" + NumberText.format(Math.floor(results[0]));
	}

}
