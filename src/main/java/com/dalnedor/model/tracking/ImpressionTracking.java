/*
 * Pairs a platform number with an id in two public, mutable Integer fields.
 */
package com.dalnedor.model.tracking;

public class ImpressionTracking {

	public Integer Platform;
	public Integer Id;
		
	public ImpressionTracking(Integer platform, Integer id) {
		super();
		this.Platform = platform;
		this.Id = id;
	}
}
