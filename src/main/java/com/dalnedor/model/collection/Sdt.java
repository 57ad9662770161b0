/*
 * Declares no fields, so Gson skips every key when filling one.
 */
package com.dalnedor.model.collection;

public class Sdt {

}
