/*
 * Prints a float price times a count, raw and two-decimal formatted, and its difference from 0.01,
 * to compare the console output.
 */
package com.pelvelor.app.beauty.test;

import java.text.DecimalFormat;

public class JTest {
	public static void main(String[] args){
		float price = 0.01f;
		int num = 1;
		double result = Arith.sub(Arith.mul(price,num),0.01);
		System.out.println(new DecimalFormat("0.00").format(Arith.mul(price,num)));
		System.out.println(result);
		// Formatting to two decimals first turns 0.01f into the text "0.01", which parses to the
		// double 0.01, so this subtraction prints 0.0.
		double difference = Double.parseDouble(new DecimalFormat("0.00").format(price))-0.01;
		System.out.println(difference);
		System.out.println(new DecimalFormat("0.00").format(difference));



	}
}
