package com.dalnedor.model.buy;

/**
 * The extended details of a purchase item. The app reads none of its keys.
 */
public class Edt {
}
