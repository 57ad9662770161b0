package com.dalnedor.model.collection;

/**
 * The promotion image of a collection; the same JSON object as the other deal images (Ima).
 */
public class Pima extends com.dalnedor.model.top20.Ima {
}
