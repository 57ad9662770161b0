package com.dalnedor.model;

/**
 * The location of a deal item. The app reads none of its keys.
 */
public class Location {
}
