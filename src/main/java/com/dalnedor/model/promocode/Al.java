package com.dalnedor.model.promocode;

/**
 * An entry of D's "al" list. The app reads none of its keys.
 */
public class Al {
}
