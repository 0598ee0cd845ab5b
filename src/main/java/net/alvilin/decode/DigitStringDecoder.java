/*
 * Turns int arrays back into text by joining the decimal digits of each element into one base-10
 * number. That number's big-endian byte form is then read as UTF-8. Each decodeXText method passes
 * one fixed static array to decodeDigits.
 */
package net.alvilin.decode;

import java.io.UnsupportedEncodingException;
import java.math.BigInteger;

public class DigitStringDecoder
{

	public static String decodeFirstText()
	{
		return decodeDigits(digitsB);
	}

	private static final int[] digitsA = new int[] {};

	public static String decodeDigits(int[] digits)
	{
		// Capacity is only a hint, because elements with several digits grow the builder. Elements
		// are joined without separators, so {1,23} and {12,3} both give "123".
		StringBuilder sb = new StringBuilder(digits.length);
		for (int i : digits)
		{
			sb.append(i);
		}

		final String digitString = sb.toString();
		String text = null;

		try
		{
			// Example: "16706" gives 0x4142, whose bytes 0x41 0x42 read as UTF-8 give "AB".
			BigInteger bi = new BigInteger(digitString, 10);

			// 指定字符集, 如UTF-8
			text = new String(bi.toByteArray(), "UTF-8");
		}
		catch (UnsupportedEncodingException e)
		{
			// UTF-8 is always available; null is returned otherwise
		}

		// The result is null only if the UTF-8 charset is reported as unsupported.
		return text;
	}

	private static final int[] digitsB = new int[] {};

	public static String decodeSecondText()
	{
		return decodeDigits(digitsC);
	}

	private static final int[] digitsC = new int[] {};
	private static final int[] digitsD = new int[] {};
	public static String decodeThirdText()
	{
		return decodeDigits(digitsD);
	}
	
	public static String decodeFourthText()
	{
		return decodeDigits(digitsE);
	}
	
	private static final int[] digitsE = new int[] {};
	private static final int[] digitsF = new int[] {};
	private static final int[] digitsG = new int[] {};
	private static final int[] digitsH = new int[] {};
	private static final int[] digitsI = new int[] {};
	private static final int[] digitsJ = new int[] {};
}
