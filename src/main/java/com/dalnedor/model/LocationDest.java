package com.dalnedor.model;

/**
 * A location of a destination search. The app reads none of its keys.
 */
public class LocationDest {
}
