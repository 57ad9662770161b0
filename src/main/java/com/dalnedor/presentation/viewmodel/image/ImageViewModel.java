/*
 * Declares an empty class with no state or behavior of its own.
 */
package com.dalnedor.presentation.viewmodel.image;

public class ImageViewModel {

}
