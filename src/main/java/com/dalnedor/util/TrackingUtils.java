package com.dalnedor.util;

public class TrackingUtils {
	
	/**
	 * Starts empty. Being static, it lasts for the life of the process.
	 */
	public static String trackingIdsTop20="";
	public static boolean hasTapped=false; //flag used to check if a top deal from 20 has been tapped.
	
}
