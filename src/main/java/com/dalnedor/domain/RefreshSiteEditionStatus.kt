/*
 * Two site-edition refresh outcomes; the Int argument isn't kept as a property.
 */
package com.dalnedor.domain

enum class RefreshSiteEditionStatus(value: Int) {

    OUTDATED_EDITION(0),
    SITE_EDITION_IS_UP_TO_DATE(1);

}
