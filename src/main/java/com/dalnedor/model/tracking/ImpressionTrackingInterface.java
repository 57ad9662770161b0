/*
 * Declares one abstract method, so every concrete subclass must supply an ImpressionTracking.
 */
package com.dalnedor.model.tracking;

public abstract class ImpressionTrackingInterface {
	public abstract ImpressionTracking getImpressionTracking();
}
