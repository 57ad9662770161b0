/*
 * Declares the app's Room database: the entity tables, schema version 51, and one abstract
 * accessor per DAO, which Room implements in a generated subclass. Callers get the single
 * process-wide instance through getInstance, which builds it on first use and reuses it
 * afterwards. Because the builder falls back to destructive migration, any version change without
 * a matching registered migration drops and recreates every table, so stored data is lost.
 */
package com.dalnedor.db

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

import com.dalnedor.db.converter.DateConverter
import com.dalnedor.db.dao.AmenitiesDao
import com.dalnedor.db.dao.BookingDao
import com.dalnedor.db.dao.CategoryTagDao
import com.dalnedor.db.dao.CountriesListDao
import com.dalnedor.db.dao.CreditCardsDao
import com.dalnedor.db.dao.CustomerSupportDao
import com.dalnedor.db.dao.DealAddressDao
import com.dalnedor.db.dao.DealDetailsDao
import com.dalnedor.db.dao.DealsSearchDao
import com.dalnedor.db.dao.FavoritesDao
import com.dalnedor.db.dao.HotelDao
import com.dalnedor.db.dao.InboxMessagesDao
import com.dalnedor.db.dao.LocationDao
import com.dalnedor.db.dao.MemberInfoDao
import com.dalnedor.db.dao.PaymentMethodsDao
import com.dalnedor.db.dao.PoliciesDao
import com.dalnedor.db.dao.PostcodeOptionsListDao
import com.dalnedor.db.dao.PurchasesDao
import com.dalnedor.db.dao.QuickLinkDao
import com.dalnedor.db.dao.RefundReasonsDao
import com.dalnedor.db.dao.ReviewsDao
import com.dalnedor.db.dao.RoomsDao
import com.dalnedor.db.dao.SiteEditionsCountriesListDao
import com.dalnedor.db.dao.SiteEditionsListDao
import com.dalnedor.db.dao.VacationPackageDao
import com.dalnedor.db.dao.WeChatSupportDao
import com.dalnedor.db.entity.*

@Database(
    entities = [BookingBenefits::class, BookingFeeEntity::class, BookingPropertyFeeEntity::class,
        BookingTaxEntity::class, CreditCardEntity::class, DealsSearchEntity::class,
        DealAddressEntity::class, MemberInfoEntity::class, AmenitiesEntity::class,
        PurchasesEntity::class, LocationEntity::class, QuickLinksEntity::class,
        DealDetailsEntity::class, PoliciesEntity::class, PaymentMethodsEntity::class,
        RefundReasonsEntity::class, FavoriteEntity::class, RoomsEntity::class, ReviewsEntity::class,
        CustomerSupportEntity::class, Hotel::class, HotelBenefits::class, HotelBookingEntity::class,
        HotelFees::class, HotelPropertyFees::class, HotelRoom::class, HotelRoomGroup::class,
        HotelRoomPaymentMethod::class, HotelTaxes::class, InboxMessage::class, CategoryTagEntity::class,
        CountriesListEntity::class, PostcodeOptionsEntity::class, SiteEditionsListEntity::class,
        SiteEditionsCountriesListEntity::class, VacationPackageEntity::class, WeChatSupportEntity::class],
    version = 51,
    exportSchema = true)
/**
 * Registers DateConverter for every entity and DAO in this database, so the types it converts can
 * be used in columns and query parameters.
 */
@TypeConverters(DateConverter::class)
abstract class DalnedorDatabase : RoomDatabase() {

    // Each abstract accessor is implemented by Room's generated subclass and runs queries against
    // the tables listed in the @Database entities.
    abstract fun bookingDao(): BookingDao
    abstract fun purchasesDao(): PurchasesDao
    abstract fun creditCardsDao(): CreditCardsDao
    abstract fun dealsSearchDao(): DealsSearchDao
    abstract fun addressDao(): DealAddressDao
    abstract fun memberInfoDao(): MemberInfoDao
    abstract fun amenitiesDao(): AmenitiesDao
    abstract fun locationDao(): LocationDao
    abstract fun quickLinkDao(): QuickLinkDao
    abstract fun dealDetailsDao(): DealDetailsDao
    abstract fun policiesDao(): PoliciesDao
    abstract fun paymentMethodsDao(): PaymentMethodsDao
    abstract fun refundReasonsDao(): RefundReasonsDao
    abstract fun favoritesDao(): FavoritesDao
    abstract fun roomsDao(): RoomsDao
    abstract fun reviewsDao(): ReviewsDao
    abstract fun customerSupportDao(): CustomerSupportDao
    abstract fun hotelDao(): HotelDao
    abstract fun inboxMessagesDao(): InboxMessagesDao
    abstract fun categoryTagDao(): CategoryTagDao
    abstract fun countriesListDao(): CountriesListDao
    abstract fun postcodeListDao(): PostcodeOptionsListDao
    abstract fun siteEditionsListDao(): SiteEditionsListDao
    abstract fun siteEditionsCountriesListDao(): SiteEditionsCountriesListDao
    abstract fun vacationPackageDao(): VacationPackageDao
    abstract fun weChatSupportDao(): WeChatSupportDao

    /**
     * Empty migration from version 49 to 50; not registered with the database builder.
     */
    private val MIGRATION_49_50: Migration = object : Migration(49, 50) {
        override fun migrate(database: SupportSQLiteDatabase) {
        }
    }

    companion object {
        /**
         * File name of the database in the app's database directory; changing it opens a new,
         * empty database instead of the existing one.
         */
        const val DATABASE_NAME = "dalnedorRoom.db"

        @Volatile
        private var INSTANCE: DalnedorDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): DalnedorDatabase {
            // Fast path: once the database is built, the instance is returned without taking the
            // lock.
            return INSTANCE
                    ?: synchronized(this) {
                        // This second check inside the lock stops two threads that both saw null
                        // from building two databases; the first thread to enter builds and stores
                        // the instance, and the second reuses it.
                        INSTANCE
                                ?: buildDatabase(context).also { INSTANCE = it }
                    }
        }

        private fun buildDatabase(context: Context): DalnedorDatabase {
            // Uses the application context so the singleton does not keep the caller's Activity or
            // Service alive for the life of the process.
            return Room.databaseBuilder(context.applicationContext,
                    DalnedorDatabase::class.java, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build()
        }
    }
}
