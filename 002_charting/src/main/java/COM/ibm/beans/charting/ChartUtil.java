package COM.ibm.beans.charting;

/**
 * ChartUtil: provides a few nifty utilities for dealing with charts
 *
 * @see COM.ibm.beans.charting.BarChart#calculateBars
 */
public class ChartUtil {

	/**
	 * roundValue: rounds a value to two decimal places
	 *
	 * <P> 
	 * This method uses Java String manipulation and conversions to
	 * determine where to round.
	 */
	public static float roundValue(float currentValue)
	{
		// Rounds half up at the third decimal digit and drops any later digits, e.g. 3.456 gives
		// 3.46 and 3.454 gives 3.45.
		String valueString, integerPart, decimalPart, hundredthsPart, thousandthsPart;
		valueString = integerPart = decimalPart = hundredthsPart = thousandthsPart = null;

		int decimalIndex, valueLength, integer, decimal, thousandths;

		// Plain digits, as Float.toString writes large and small values with an exponent.
		valueString = new java.math.BigDecimal(String.valueOf(currentValue)).toPlainString();
		decimalIndex = valueString.indexOf('.',0);

		if (decimalIndex == -1)
		{
			valueString = valueString + "." + "0" + "0";
			return (Float.valueOf(valueString)).floatValue();
		}

		/* find the integer part of the value and store it*/
		integerPart = valueString.substring(0,decimalIndex);

		valueLength = valueString.length();
		/* this represents the place to the right of the decimal point */
		decimalPart  = valueString.substring(decimalIndex + 1, decimalIndex + 2);

		/* this represents the second place to the right of the .  
		  If there is no such place, set it equal to 0 */
		if (valueLength > (decimalIndex + 2))
			hundredthsPart = valueString.substring(decimalIndex + 2, decimalIndex + 3);
		else
			hundredthsPart = "0";

		/* this represents the 3rd place to the right of the .  
		  If there is no such place, set it equal to 0 */
		if (valueLength > (decimalIndex + 3))
			thousandthsPart = valueString.substring(decimalIndex + 3, decimalIndex + 4);
		else
			thousandthsPart = "0";

		thousandths = Integer.parseInt(thousandthsPart);

		if (thousandths >= 5)
		{
			// Joins the tenths and hundredths digits into one number, e.g. "4" and "5" give 45.
			integer = Integer.parseInt(decimalPart + hundredthsPart);

			// Only 99 carries into the integer part, e.g. 2.995 gives 3.00.
			if (integer == 99)
			{
				boolean negative = integerPart.startsWith("-");
				integer = Integer.parseInt(negative ? integerPart.substring(1) : integerPart);
				integer++;
				integerPart = (negative ? "-" : "") + String.valueOf(integer);
				decimalPart = "0";
				hundredthsPart = "0";
			}
			else
			{
				decimal = Integer.parseInt(decimalPart + hundredthsPart);
				decimal++;
				// For example, 0.015 gives 1, plus one gives 2, padded to "02", which yields 0.02.
				decimalPart = String.valueOf(decimal);
				/* keep the leading zero of the tenths place */
				if (decimal < 10)
					decimalPart = "0" + decimalPart;
				// decimalPart now holds both digits, so the separate hundredths digit must not be
				// appended again.
				hundredthsPart = "";
			}
		}

		return (Float.valueOf(integerPart + "." + decimalPart + hundredthsPart)).floatValue();
	}

} // ChartUtil
