package com.dalnedor.model.collection;

/**
 * The header image of a collection; the same JSON object as the other deal images (Ima).
 */
public class Hima extends com.dalnedor.model.top20.Ima {
}
