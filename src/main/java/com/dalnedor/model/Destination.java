package com.dalnedor.model;

/**
 * A destination of a travel deal. The app reads none of its keys.
 */
public class Destination {
}
