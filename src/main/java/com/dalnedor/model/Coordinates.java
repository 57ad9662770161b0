package com.dalnedor.model;

/**
 * The coordinates of a location availability search. The app reads none of its keys.
 */
public class Coordinates {
}
