package com.dalnedor.domain

/**
 * Home content that is tracked through recordcontentclick. contentType is the ContentType sent;
 * names are the URL markers from which the tracked part of a full URL starts.
 */
enum class CaptureType(val contentType: Int, val names: List<String>) {
    Blog(1, listOf("blog/")),
    Featured(2, listOf("featured-destinations/", "featured/"))
}
