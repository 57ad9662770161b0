/*
 * Declares no members, so it serves only as a common marker type.
 */
package com.dalnedor.android.ui.adapters.dealinfo.model;

public interface BaseModel {

}
