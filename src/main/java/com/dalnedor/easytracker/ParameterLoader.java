package com.dalnedor.easytracker;

/**
 * Source of application parameters by key. Only getInt takes a fallback; missing keys in the other
 * methods are left to the implementation.
 */
public interface ParameterLoader {
	
	/**
	 * Return an application String parameter
	 * 
	 * @param key parameter key
	 * @return parameter value 
	 */
	public String getString(String key);
	
	/**
	 * Return an application boolean parameter 
	 * 
	 * @param key parameter key
	 * @return parameter value
	 */
	public boolean getBoolean(String key);
	
	/**
	 * Return an application integer parameter
	 * 
	 * @param key parameter key 
	 * @param defaultValue default value to be returned if the parameter key is not found 
	 * @return parameter value
	 */
	public int getInt(String key, int defaultValue);
	
	
}
