/*
 * Room entity listing countries per site edition.
 */
package com.dalnedor.db.entity

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * countryId is unique, so a second row for the same country conflicts on insert; an id of 0 tells
 * Room to generate the key.
 */
@Entity(
    tableName = "SiteEditionsCountriesList",
    indices = [Index("countryId", unique = true)]
)
data class SiteEditionsCountriesListEntity(
    @PrimaryKey(autoGenerate = true) @JvmField var id: Int = 0,
    @JvmField var siteEdition: Int = 0,
    @JvmField var countryId: Int = 0,
    @JvmField var countryCode: String? = null,
    @JvmField var countryName: String? = null,
    @JvmField var countryNameLong: String? = null,
    @JvmField var signupMode: Int = 0
)
