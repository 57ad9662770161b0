/*
 * Holds the freshly parsed list of site edition entities.
 */
package com.dalnedor.util.parsing

import com.dalnedor.db.entity.SiteEditionsListEntity

class SiteEditionResult(val freshEditions: List<SiteEditionsListEntity>)
