/*
 * Serves one SQLite database through a content provider: each content URI under one authority maps
 * to a table, and query, insert, bulk insert, update and delete run against that table. A nested
 * helper builds the schema from SQL builder methods and drops and rebuilds every table when the
 * stored version differs. When a configuration flag and the storage permission allow it, the
 * database file lives on external storage. The helper sits in a static field that onCreate sets,
 * so the static count and single-value query methods work only after the provider has been
 * created.
 */
package com.dalnedor.android.data;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDoneException;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import com.dalnedor.android.MyApp;
import com.dalnedor.util.ConfigurationUtils;
import com.dalnedor.util.LocationNew.PermissionControl;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Each operation looks the URI up in sURIMatcher and then either takes a table name from
 * getTableName or sets it on a query builder. The open helper, the database it opens and its
 * re-entry guard are static, so every provider instance and every static helper in this class
 * shares one connection.
 */
public class DbProvider extends ContentProvider {
	private static final String TAG = "DB.PROVIDER";

	/**
	 * Set in onCreate and used by query to register change notifications on returned cursors. It
	 * stays null until the provider has been created.
	 */
	public static ContentResolver contentResolver;

	/**
	 * Counts the rows of tableName that match an optional WHERE clause and binds selectionArgs to
	 * its ? placeholders in order. For example, ("city", "city_id = ?", {"5"}) compiles SELECT
	 * COUNT(*) FROM city WHERE city_id = ? and binds "5" at index 1. The table name and clause are
	 * pasted into the SQL text, so they must be valid SQL fragments. It needs onCreate to have
	 * run, because it reads the static helper.
	 */
	public static int getRowsCount(String tableName, String whereClause, String[] selectionArgs) {
		
		// The writable path also serves reads here, so on external storage this call may create or
		// upgrade the database file.
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		
		StringBuilder countClause = new StringBuilder(64);
		countClause.append("SELECT COUNT(*) FROM ");
		countClause.append(tableName);

		// With a null or empty clause the statement counts the whole table and adds no WHERE
		// keyword.
		if (!TextUtils.isEmpty(whereClause)) {
			countClause.append(" WHERE ");
			countClause.append(whereClause);
		}
		
		// Compilation fails with an SQLiteException if the table or a column in the clause does
		// not exist, and that exception reaches the caller.
		SQLiteStatement statement = db.compileStatement(countClause.toString());
		
		long count = 0;
		try  {
			// SQLite parameters are numbered from 1, which is why argument i binds at i + 1. There
			// must be exactly as many arguments as there are ? marks in the clause.
			if (selectionArgs != null) {
				int i = 0;
				for (int len = selectionArgs.length; i < len; ++i)
					android.database.DatabaseUtils.bindObjectToProgram(statement, i + 1, selectionArgs[i]);
			}
			// COUNT(*) always yields one row. The catch of SQLiteDoneException, which is thrown
			// when a query returns no row, leaves count at 0.
			count = statement.simpleQueryForLong();
		}
		catch (SQLiteDoneException t) {
		}
		finally  {
			// Closing in finally releases the compiled statement even when binding or the query
			// throws.
			statement.close();
		}
		
		// The long is narrowed to int, so counts above Integer.MAX_VALUE would wrap.
		return (int) count;
	}

	/**
	 * Whenever this differs from the version stored in the file, the helper drops every table and
	 * rebuilds the schema. Raising it therefore wipes all stored rows on the next open.
	 */
	private static final int DATABASE_VERSION = 250;
	/**
	 * The file name is used both by the platform helper for internal storage and by the
	 * external-storage path built in getWritableDatabase and getReadableDatabase.
	 */
	private static final String DATABASE_NAME = "dalnedor.db";
	/**
	 * Relative to the external storage root: the external database file is root/this
	 * path/dalnedor.db.
	 */
	private static final String DATABASE_DIRECTORY = "Android/data/com.dalnedor.android";
	
	// URI Type constants
	private static final int HOTELS = 1;
	/**
	 * Codes returned by sURIMatcher for each registered path, from 1 to 35. They only need to be
	 * distinct and different from UriMatcher.NO_MATCH (-1). Each one must be handled in query,
	 * getType and getTableName, or those methods treat the URI as unknown.
	 */
	private static final int HOTEL_FEEDBACK = 2;
	private static final int HOTEL_AMENITIES = 3;
	private static final int HOTEL_POLICIES = 4;
	private static final int HOTEL_VIP_BENEFITS = 5;
	private static final int HOTEL_ROOMS = 6;
	private static final int HOTEL_ROOMS_PAYMENT_METHODS = 7;
	private static final int HOTEL_BOOKINGS = 8;
	private static final int HOTEL_BOOKINGS_ITEMS = 9;
	private static final int HOTEL_FEES = 10;
	private static final int HOTEL_TAXES = 11;
	private static final int HOTEL_ROOMS_GROUP = 12;
	private static final int HOTEL_ROOMRATES = 13;
	private static final int HOTEL_PROPERTY_FEES = 14;
	private static final int VOUCHERS = 15;
	private static final int USER_CREDIT_CARDS = 16;
	private static final int LOCAL_DEAL = 17;
	private static final int LOCAL_DEAL_CUSTOMER_FEEDBACK = 18;
	private static final int LOCAL_DEAL_PICKUP_POINTS = 19;
	private static final int TRAVEL_DEAL = 20;
	private static final int TRAVEL_DEAL_HOME = 21;
	private static final int COUNTRY = 22;
	private static final int CATEGORY = 23;
	private static final int CITY = 24;
	private static final int CITY_NEW = 25;
	private static final int DEALS_SEARCH_TEMP = 26;
	private static final int DEALS_SEARCH_DASHBOARD = 27;
	private static final int SEARCH_DESTINATION = 28;
	private static final int DESTINATION_SEARCH_DEAL = 29;
	private static final int CUSTOMER_SUPPORT_INFO = 30;
	private static final int MLH_DESTINATIONS = 31;
	private static final int MLH_DEALS_NEARBY = 32;
	private static final int RESPONSIVE_LOCATIONS = 33;
	private static final int FAVORITES = 34;
	private static final int AIRPORTS = 35;
	 
	/**
	 * Built once when the class loads. UriMatcher.match is only read after that, so sharing it
	 * across threads needs no locking.
	 */
	private static final UriMatcher sURIMatcher = buildUriMatcher();
	
	private static UriMatcher buildUriMatcher() {
		// NO_MATCH is the code the root URI gets, and match returns it for any unregistered path;
		// that code falls to the default branches that throw IllegalArgumentException.
		UriMatcher matcher =  new UriMatcher(UriMatcher.NO_MATCH);

		matcher.addURI("com.dalnedor.android", "mlh_hotels", HOTELS);
		matcher.addURI("com.dalnedor.android", "mlh_hotel_feedback", HOTEL_FEEDBACK);
		matcher.addURI("com.dalnedor.android", "mlh_hotel_amenities", HOTEL_AMENITIES);
		matcher.addURI("com.dalnedor.android", "mlh_hotel_policies", HOTEL_POLICIES);
		matcher.addURI("com.dalnedor.android", "mlh_hotel_vip_benefits", HOTEL_VIP_BENEFITS);
		matcher.addURI("com.dalnedor.android", "mlh_hotel_rooms", HOTEL_ROOMS);
		matcher.addURI("com.dalnedor.android", "mlh_hotel_rooms_group", HOTEL_ROOMS_GROUP);
		matcher.addURI("com.dalnedor.android", "mlh_hotel_fees", HOTEL_FEES);
		matcher.addURI("com.dalnedor.android", "mlh_hotel_room_payment_methods", HOTEL_ROOMS_PAYMENT_METHODS);
		matcher.addURI("com.dalnedor.android", "mlh_bookings", HOTEL_BOOKINGS);
		matcher.addURI("com.dalnedor.android", "mlh_bookings_items", HOTEL_BOOKINGS_ITEMS);
		// This path does not name a created table. query answers it with the join built in
		// getRoomRates.
		matcher.addURI("com.dalnedor.android", "roomrates", HOTEL_ROOMRATES);
		matcher.addURI("com.dalnedor.android", "mlh_hotel_taxes", HOTEL_TAXES);
		matcher.addURI("com.dalnedor.android", "mlh_hotel_property_fees", HOTEL_PROPERTY_FEES);
		matcher.addURI("com.dalnedor.android", "vouchers", VOUCHERS);
		matcher.addURI("com.dalnedor.android", "user_credit_cards", USER_CREDIT_CARDS);
		matcher.addURI("com.dalnedor.android", "local_deal", LOCAL_DEAL);
		matcher.addURI("com.dalnedor.android", "local_deal_customer_feedback", LOCAL_DEAL_CUSTOMER_FEEDBACK);
		matcher.addURI("com.dalnedor.android", "local_deal_pickup_points", LOCAL_DEAL_PICKUP_POINTS);
		matcher.addURI("com.dalnedor.android", "travel_deal", TRAVEL_DEAL);
		matcher.addURI("com.dalnedor.android", "travel_deal_home", TRAVEL_DEAL_HOME);
		matcher.addURI("com.dalnedor.android", "country", COUNTRY);
		matcher.addURI("com.dalnedor.android", "category", CATEGORY);
		matcher.addURI("com.dalnedor.android", "city", CITY);
		matcher.addURI("com.dalnedor.android", "cityNew", CITY_NEW);
		matcher.addURI("com.dalnedor.android", "deals_search_temp", DEALS_SEARCH_TEMP);
		matcher.addURI("com.dalnedor.android", "deals_search_dashboard", DEALS_SEARCH_DASHBOARD);
		matcher.addURI("com.dalnedor.android", "destination_search_locations", SEARCH_DESTINATION);
		matcher.addURI("com.dalnedor.android", "destination_search_deal", DESTINATION_SEARCH_DEAL);
		// The path and the table name share this exact spelling, and query, getType and
		// getTableName repeat it. A change must be made in all of them and in
		// createTableCustomerSupportInfo.
		matcher.addURI("com.dalnedor.android", "customter_support_info", CUSTOMER_SUPPORT_INFO);
		matcher.addURI("com.dalnedor.android", "mlh_destinations", MLH_DESTINATIONS);
		matcher.addURI("com.dalnedor.android", "mlh_deals_nearby", MLH_DEALS_NEARBY);
		matcher.addURI("com.dalnedor.android", "responsiveLocations", RESPONSIVE_LOCATIONS);
		matcher.addURI("com.dalnedor.android", "favorites", FAVORITES);
		matcher.addURI("com.dalnedor.android", "airports", AIRPORTS);
	 
		return matcher;
	}
	
	/**
	 * Assigned in onCreate. Every static method dereferences it, so calling them before the
	 * provider exists throws a NullPointerException.
	 */
	private static DbHelper mOpenHelper = null;
	/**
	 * The database opened on external storage, shared by getWritableDatabase, getReadableDatabase
	 * and close. It is not used when the platform helper manages the internal file.
	 */
	private static SQLiteDatabase mDatabase = null;
	/**
	 * Guards against re-entering open logic from inside onCreate or onUpgrade while the external
	 * database is being set up.
	 */
	private static boolean mIsInitializing = false;
	
	/**
	 * Extends the platform open helper. The getters are overridden so that, when ON_SDCARD is set
	 * and the storage permission is granted, the file is opened on external storage and versioning
	 * is done here instead of by the superclass.
	 */
	private static class DbHelper extends SQLiteOpenHelper {
		
		DbHelper(Context context) {
			// Passing DATABASE_VERSION lets the superclass call onCreate or onUpgrade for the
			// internal file. The external path compares the same constant itself.
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase p_db) {
			// All tables and indexes are created in one transaction, so a failure part-way leaves
			// no half-built schema. When getWritableDatabase has already begun a transaction, this
			// one nests inside it, and both must be marked successful to commit.
			p_db.beginTransaction();
			try {
				// Builders whose SQL holds a table plus CREATE INDEX statements go through
				// execMultiSQL, because execSQL runs only one statement. Creation order need not
				// follow the foreign keys, since SQLite checks references only when rows change.
				execMultiSQL(p_db, createTableHotels());
				execMultiSQL(p_db, createTableHotelRooms());
				execMultiSQL(p_db, createTableHotelRoomsGroup());
				execMultiSQL(p_db, createTableHotelBookings());
				execMultiSQL(p_db, createTableHotelBookingsItems());
				execMultiSQL(p_db, DbProvider.createTableHotelVipBenefits());
				execMultiSQL(p_db, DbProvider.createTableHotelRoomPaymentMethods());
				execMultiSQL(p_db, createTableHotelFeedback());
				execMultiSQL(p_db, createTableHotelAmenities());
				execMultiSQL(p_db, createTableHotelPolicies());
				execMultiSQL(p_db, createTableHotelFees());
				execMultiSQL(p_db, createTableHotelTaxes());
				execMultiSQL(p_db, DbProvider.createTableHotelPropertyFees());
				// These builders return a single CREATE TABLE statement, so a direct execSQL is
				// enough.
				p_db.execSQL(createTableVouchers());
				p_db.execSQL(createTableUserCreditCard());
				p_db.execSQL(createTableLocalDeal());
				p_db.execSQL(createTableLocalDealCustomerFeedback());
				p_db.execSQL(createTableLocalDealPickupPoints());
				p_db.execSQL(createTableTravelDeal());
				p_db.execSQL(createTableTravelDealHome());
				p_db.execSQL(createTableCountry());
				p_db.execSQL(createTableCategory());
				p_db.execSQL(createTableCity());
				p_db.execSQL(createTableCityNew());
				p_db.execSQL(createTableDealsSearchTemp());
				p_db.execSQL(createTableDealsSearchDashboard());
				p_db.execSQL(createTableSearchDestination());
				p_db.execSQL(createTableDestinationSearchDeal());
				p_db.execSQL(createTableCustomerSupportInfo());
				p_db.execSQL(createTableMLHDestinations());
				p_db.execSQL(createTableMLHDealsNearby());
				p_db.execSQL(createTableResponsiveLocations());
				p_db.execSQL(createTableFavorites());
				p_db.execSQL(createTableAirports());
				// Without this call, endTransaction rolls back every table created above.
				p_db.setTransactionSuccessful();
			} finally {
				p_db.endTransaction();
			}
		}
		
		/**
		 * Splits a script on every semicolon and runs each piece as one statement. Example: the
		 * hotels script splits into CREATE TABLE, two CREATE INDEX statements and an empty tail
		 * after the last ;. A semicolon inside a quoted literal would also split the script, so
		 * the scripts must not contain one.
		 */
		private static void execMultiSQL(SQLiteDatabase p_db, String sql) {
			for (String statement : sql.split(";")) {
				// Skips whitespace-only fragments, such as the empty tail after the final
				// semicolon.
				if (!TextUtils.isEmpty(statement.trim()))
					p_db.execSQL(statement);
			}
		}
		
		@Override
		public void onOpen(SQLiteDatabase db) {
			super.onOpen(db);
			if (!db.isReadOnly())
				db.execSQL("PRAGMA foreign_keys=ON;");
		}
		
		@Override
		public void onUpgrade(SQLiteDatabase p_db, int oldVersion, int newVersion) {
			// Every change of version, up or down, discards all data and recreates the schema from
			// scratch, because no migration steps exist.
			dropAllUserTables(p_db);
			onCreate(p_db);
		}
		
		private void dropAllUserTables(SQLiteDatabase p_db) {
			// sqlite_master lists every table in the file, including tables not created by this
			// class.
			String selectAllTableNames = "SELECT name FROM sqlite_master WHERE type='table'";
			Cursor tablesCursor = p_db.rawQuery(selectAllTableNames, null);
			try {
				// The names are collected before any table is dropped, so the cursor over
				// sqlite_master is read in full before the schema it lists changes.
				List<String> userTableNamesList = new ArrayList<String>(tablesCursor.getCount());
				while (tablesCursor.moveToNext()) {
					String tableName = tablesCursor.getString(0);
					userTableNamesList.add(tableName);
				}
				for (String tableName : userTableNamesList) {
					// Tables with the sqlite_ prefix, such as sqlite_sequence, are internal to
					// SQLite and cannot be dropped by name. They are maintained by SQLite itself.
					if (tableName.startsWith("sqlite_"))
						continue; // don't drop it manually
					
					// Dropping a table also drops its indexes. IF EXISTS avoids an error if a name
					// is listed but already gone.
					String dropTableQuery = "DROP TABLE IF EXISTS " + tableName;
					p_db.execSQL(dropTableQuery);
				}
			}
			finally {
				tablesCursor.close();
			}
		}

		@Override
		public synchronized SQLiteDatabase getWritableDatabase() {
			// Falls back to the superclass, and so to internal storage, when the flag is off or
			// the write-storage permission check fails.
			if (!ConfigurationUtils.ON_SDCARD || !PermissionControl.checkWriteExternalStoragePermission(MyApp.getContext()))
				return super.getWritableDatabase();
			
			// An unmounted medium turns into an SQLiteException, the same type callers already
			// handle for database errors.
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				throw new SQLiteException("Can't access external storage!");
			// Only MEDIA_MOUNTED passes the check above, so this read-only case is never reached.
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY))
				throw new SQLiteException("Can't access external storage: read only!");
			
			// Reuses the shared connection only when it is open and writable. A read-only one left
			// by getReadableDatabase is replaced by a fresh writable open below.
			if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
				return mDatabase; // The database is already open for business
			}
			
			// onCreate and onUpgrade receive the db directly. This fires only if code they call
			// asks the helper for a database again while this open is still in progress.
			if (mIsInitializing) {
				throw new IllegalStateException("getWritableDatabase() called recursively!");
			}
			
			SQLiteDatabase db = null;
			try {
				// Set before opening, so any nested call during create or upgrade hits the guard
				// above instead of opening a second connection.
				mIsInitializing = true;
				String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
				File dbDirectory = new File(storagePath, DATABASE_DIRECTORY);
				// Creates the directory chain on first use. Its result is ignored, and a missing
				// directory surfaces as a failure of the open that follows.
				dbDirectory.mkdirs();
				File dbFile = new File(dbDirectory.getAbsolutePath(), DATABASE_NAME);
				// Opens the file if it exists and creates it otherwise. A new file reports version
				// 0.
				db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);

				int version = db.getVersion();
				// Version 0 means a fresh file, which is given the schema. Any other mismatch,
				// such as 249 against 250, drops and rebuilds all tables.
				if (version != DATABASE_VERSION) {
					db.beginTransaction();
					try {
						if (version == 0) {
							onCreate(db);
						}
						else {
							onUpgrade(db, version, DATABASE_VERSION);
						}
						// Written inside the same transaction, so the stored version changes only
						// if the schema work before it committed.
						db.setVersion(DATABASE_VERSION);
						db.setTransactionSuccessful();
					}
					catch (Exception e) {
						ConfigurationUtils.printStackTrace(e);
					}
					finally {
						db.endTransaction();
					}
				}
				// Called by hand because the superclass lifecycle is bypassed on this path. It
				// switches on foreign key enforcement.
				onOpen(db);
			}
			catch (Throwable t) {
				mIsInitializing = false;
				if (db != null) {
					db.close();
				}
				throw t;
			}
			
			// Cleared only after the database is fully prepared, so a nested call during setup
			// fails fast.
			mIsInitializing = false;
			
			// Closes a shared connection that was open but read-only or already closed before it
			// is replaced. Errors are ignored because the old handle is being discarded.
			if (mDatabase != null) {
				try {
					mDatabase.close();
				} catch(Exception e) {
				}
			}
			
			// Publishes the new writable connection for later getWritableDatabase and
			// getReadableDatabase calls.
			mDatabase = db;
			
			return db;
		}

		@Override
		public synchronized SQLiteDatabase getReadableDatabase() {
			// Same storage test as the writable path, so the two getters always agree on which
			// file they use.
			if (!ConfigurationUtils.ON_SDCARD || !PermissionControl.checkWriteExternalStoragePermission(MyApp.getContext()))
				return super.getReadableDatabase();
			
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				throw new SQLiteException("Can't access external storage!");

			// Any open shared connection, writable or read-only, is good enough for reading.
			if (mDatabase != null && mDatabase.isOpen()) {
				return mDatabase;  // The database is already open for business
			}
			
			if (mIsInitializing) {
				throw new IllegalStateException("getReadableDatabase() called recursively!");
			}
			
			// If we have a read-write database open, then use that
			try {
				// A writable connection is tried first. Only an SQLiteException, such as a failure
				// to open the file for writing, falls through to the read-only open; other
				// exceptions go to the caller.
				return getWritableDatabase();
			}
			catch (SQLiteException e) {
			}
			
			// Otherwise try to open the database read-only
			SQLiteDatabase db = null;
			try {
				mIsInitializing = true;
				String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
				File dbDirectory = new File(storagePath, DATABASE_DIRECTORY);
				dbDirectory.mkdirs();
				File dbFile = new File(dbDirectory.getAbsolutePath(), DATABASE_NAME);
				
				// OPEN_READONLY cannot create or alter the file, so this path only works for a
				// file that already exists.
				db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null,  SQLiteDatabase.OPEN_READONLY);
				// A read-only connection cannot run onCreate or onUpgrade, so a file at any other
				// version is refused.
				if (db.getVersion() != DATABASE_VERSION) {
					throw new SQLiteException("Can't upgrade read-only database!");
				}
				onOpen(db);
				
				// Only this assignment keeps the handle. The finally block closes db whenever it
				// did not become mDatabase, such as after the version check throws.
				mDatabase = db;
				
				return mDatabase;
			}
			finally {
				// Runs after both the return and the throw, so the guard is cleared and a failed
				// handle closed in every case.
				mIsInitializing = false;
				if (db != null && db != mDatabase) {
					db.close();
				}
			}
		}

		@Override

		public synchronized void close() {
			// Closes whatever the superclass opened on internal storage.
			super.close();
			
			// With the flag off no external connection is ever made, so there is nothing more to
			// close.
			if (!ConfigurationUtils.ON_SDCARD)
				return;
			
			// The shared reference is cleared only when the connection was open, so the next
			// getter call opens a fresh one.
			if (mDatabase != null) {
				if (mDatabase.isOpen()) {
					mDatabase.close();
					mDatabase = null;
				}
			}
		}
	}
	
	@Override
	public boolean onCreate() {
		ConfigurationUtils.printLogInfo("CONTENTPROVIDER", "In on create");
		Context context = getContext();
		contentResolver = context.getContentResolver();
		// Replaces the shared static helper every time a provider instance is created.
		mOpenHelper = new DbHelper(context);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
		SQLiteQueryBuilder qb =  new SQLiteQueryBuilder();

	    switch (sURIMatcher.match(uri)) {
	        case HOTELS:
	        	qb.setTables("mlh_hotels");
	            break;
	        case HOTEL_FEEDBACK:
	        	qb.setTables("mlh_hotel_feedback");
	            break;
	        case HOTEL_AMENITIES:
	        	qb.setTables("mlh_hotel_amenities");
	            break;
	        case HOTEL_POLICIES:
	        	qb.setTables("mlh_hotel_policies");
	            break;
	        case HOTEL_VIP_BENEFITS:
	        	qb.setTables("mlh_hotel_vip_benefits");
	            break;
			case HOTEL_ROOMS:
	            qb.setTables("mlh_hotel_rooms");
	            break;
			case HOTEL_ROOMS_PAYMENT_METHODS:
	            qb.setTables("mlh_hotel_room_payment_methods");
	            break;
			case HOTEL_BOOKINGS:
	            qb.setTables("mlh_bookings");
	            break;
			case HOTEL_BOOKINGS_ITEMS:
	            qb.setTables("mlh_bookings_items");
	            break;
			case HOTEL_FEES:
	            qb.setTables("mlh_hotel_fees");
	            break;
			case HOTEL_TAXES:
	            qb.setTables("mlh_hotel_taxes");
	            break;
			case HOTEL_ROOMS_GROUP:
	            qb.setTables("mlh_hotel_rooms_group");
	            break;
			// Sets no table, because this code is answered by getRoomRates below instead of the
			// query builder.
			case HOTEL_ROOMRATES:
	            break;
			case HOTEL_PROPERTY_FEES:
	            qb.setTables("mlh_hotel_property_fees");
	            break;
			case VOUCHERS:
	            qb.setTables("vouchers");
	            break;
			case USER_CREDIT_CARDS:
	            qb.setTables("user_credit_cards");
	            break;
			case LOCAL_DEAL:
	            qb.setTables("local_deal");
	            break;
			case LOCAL_DEAL_CUSTOMER_FEEDBACK:
	            qb.setTables("local_deal_customer_feedback");
	            break;
			case LOCAL_DEAL_PICKUP_POINTS:
	            qb.setTables("local_deal_pickup_points");
	            break;
			case TRAVEL_DEAL:
	            qb.setTables("travel_deal");
	            break;
			case TRAVEL_DEAL_HOME:
	            qb.setTables("travel_deal_home");
	            break;
			case COUNTRY:
	            qb.setTables("country");
	            break;
			case CATEGORY:
	            qb.setTables("category");
	            break;
			case CITY:
	            qb.setTables("city");
	            break;
			case CITY_NEW:
	            qb.setTables("cityNew");
	            break;
			case DEALS_SEARCH_TEMP:
	            qb.setTables("deals_search_temp");
	            break;
			case DEALS_SEARCH_DASHBOARD:
	            qb.setTables("deals_search_dashboard");
	            break;
			case SEARCH_DESTINATION:
	            qb.setTables("destination_search_locations");
	            break;
			case DESTINATION_SEARCH_DEAL:
	            qb.setTables("destination_search_deal");
	            break;
			case CUSTOMER_SUPPORT_INFO:
	            qb.setTables("customter_support_info");
	            break;
			case MLH_DESTINATIONS:
	            qb.setTables("mlh_destinations");
	            break;
			case MLH_DEALS_NEARBY:
	            qb.setTables("mlh_deals_nearby");
	            break;
			case RESPONSIVE_LOCATIONS:
	            qb.setTables("responsiveLocations");
	            break;
			case FAVORITES:
	            qb.setTables("favorites");
	            break;
			case AIRPORTS:
	            qb.setTables("airports");
	            break;
		// Also reached for the root URI and for any path with extra segments, since only exact
		// paths are registered.
		default:
	        	throw new IllegalArgumentException("Unknown URI " + uri);
	    }
	    
	    Cursor cursor;
	    // Calls the matcher a second time to pick the join path for room rates. Here sortOrder is
	    // ignored and the fixed order in getRoomRates applies.
	    if (sURIMatcher.match(uri) == HOTEL_ROOMRATES) {
	    	cursor = getRoomRates(projection, selection, selectionArgs);
	    }
	    else {
		    // Reads go through the writable getter, so the first query may create or upgrade the
		    // database.
		    SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		    
		    cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
	    }
	    // Registers the cursor for change notifications on this URI. Observers are told only if
	    // code elsewhere calls notifyChange on the same URI.
	    cursor.setNotificationUri(contentResolver, uri);
	    
	    return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		
		db.beginTransaction();
		
		long rowid;
		try {
			// insertOrThrow raises an SQLException on a constraint failure, such as a duplicate
			// mlh_hotels_id. The transaction then rolls back and no URI is returned.
			rowid = db.insertOrThrow(getTableName(uri), null, values);
			
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		
		String id = uri.getLastPathSegment();
		// Builds from the request URI, so the result is that URI plus one extra segment holding
		// the row id.
		Uri.Builder newUriBuilder = uri.buildUpon();
		newUriBuilder.appendPath(Long.toString(rowid));
		return newUriBuilder.build();
	}

	/**
	 * Returns the index of the row with the most columns, so bulkInsert can use its keys as the
	 * column list. Ties keep the first row: sizes {3, 5, 5, 2} give 1. A null or empty array gives
	 * 0.
	 */
	private static int getLargestColumnCountItemIndex(ContentValues[] values) {
		if ((values == null) || (values.length == 0))
			return 0;
		
		int index = 0;
		int max = 0;
		
		for (int i = 0; i < values.length; ++i) {
			int columnsCount = values[i].valueSet().size();
			// The strict comparison is what keeps the earliest row among equal sizes.
			if (columnsCount > max) {
				max = columnsCount;
				index = i;
			}
		}
		
		return index;
	}
	
	@Override
	public int bulkInsert(Uri uri, ContentValues[] values) {
	    long timePrev = System.currentTimeMillis();
		
		int allInserted = values.length;
		// An empty batch returns before the database is opened.
		if (allInserted == 0)
			return 0;
		
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		String tableName = getTableName(uri);
		// InsertHelper compiles one statement per table and rebinds it for each row, which avoids
		// building SQL for every row.
		DatabaseUtils.InsertHelper handler = new DatabaseUtils.InsertHelper(db, tableName);
		
		// Get the largest item (max number of fields)...
		ContentValues item = values[getLargestColumnCountItemIndex(values)];
		
		// Get the field keys...
		Set<java.util.Map.Entry<String, Object>> res = item.valueSet();
		// The bound columns are the keys of the widest row only. Example: rows {a,b,c} and {a,d}
		// bind a, b and c; the second row's d is dropped, and its b and c are written as NULL.
		int numColumns = res.size();
		String[] columnsKeys = new String[numColumns];
		int keyIndex = 0;
		// The key order from valueSet is kept in columnsKeys, and bindIndex uses the same
		// positions, so both arrays must stay in step.
		for (java.util.Map.Entry<String, Object> entry : res)
		{
			columnsKeys[keyIndex] = entry.getKey();
			keyIndex++;
		}
		
		// Get the binding indexes...
		int[] bindIndex = new int[numColumns];
		// Each key is turned into the statement's parameter index for that column.
		for (int i = 0; i < bindIndex.length; ++i) {
			try {
				bindIndex[i] = handler.getColumnIndex(columnsKeys[i]);
			} catch(IllegalArgumentException e) {
				ConfigurationUtils.printLogInfo(TAG, "ignoring...");
				bindIndex[i] = -1;
			}
		}
		
		// One transaction covers the count and all writes, so either every row is stored or none.
		db.beginTransaction();
		
		// Counted inside the transaction, so the before and after figures describe this batch
		// alone.
		int countBefore = getRowsCount(db, tableName);
		
		for (ContentValues rowValues : values)
		{
			// Selects the INSERT OR REPLACE form. A row whose UNIQUE column matches a stored row
			// replaces it instead of aborting the batch.
			handler.prepareForReplace();
			int column = 0;
			for (column = 0; column < bindIndex.length; ++column)
			{
				// Columns marked -1 are left unbound for every row.
				if (bindIndex[column] < 0)
					continue;
				// A key missing from this row gives null from get and is bound as NULL. Values of
				// any type not listed below are not bound at all.
				Object  obj = rowValues.get(columnsKeys[column]);
				Object value = obj;
				if (value == null)
				{
					handler.bindNull(bindIndex[column]);
				}
				else if (value instanceof String)
				{
					handler.bind(bindIndex[column], (String) value);
				}
				else if (value instanceof Long)
				{
					handler.bind(bindIndex[column], ((Long) value).longValue());
				}
				else if ((value instanceof Integer) || (obj instanceof Byte) || (obj instanceof Short))
				{
					// Byte and Short are widened through Number.intValue and bound like Integer.
					handler.bind(bindIndex[column], ((Number) value).intValue());
				}
				else if (value instanceof Double)
				{
					handler.bind(bindIndex[column], ((Double) value).doubleValue());
				}
				else if (value instanceof Float)
				{
					handler.bind(bindIndex[column], ((Float) value).floatValue());
				}
				else if (value instanceof byte[])
				{
					handler.bind(bindIndex[column], (byte[]) value);
				}
				else if (value instanceof Boolean)
				{
					// InsertHelper stores a boolean as the integers 1 or 0.
					handler.bind(bindIndex[column], ((Boolean) value).booleanValue());
				}
			}
				// Runs the prepared statement for this row.
				handler.execute();
		}
		
		db.setTransactionSuccessful();
		db.endTransaction();
		
		// Releases the compiled statements held by the helper.
		handler.close();
		
		// Read after the commit. Because replaced rows do not change the count, the difference
		// counts only newly added rows.
		int countAfter = getRowsCount(db, tableName);
		
		int inserted = countAfter - countBefore;
		// Replaced is simply the batch size minus the growth. Rows the table rejected would also
		// fall into this figure.
		int replaced = allInserted - inserted;
		 
		ConfigurationUtils.printLogInfo(TAG, "INSERT table: ", tableName); 
		ConfigurationUtils.printLogInfo(TAG, "INSERT ok: ", inserted); 
		ConfigurationUtils.printLogInfo(TAG, "INSERT replace: ", replaced);
		
		long timeCurrent = System.currentTimeMillis();
		long timeDiff = timeCurrent - timePrev;
		ConfigurationUtils.printLogInfo("TIME", "INSERT table: ", tableName); 
		ConfigurationUtils.printLogInfo("TIME", "INSERT time (ms): ", timeDiff);
		
		// Callers receive net new rows. A batch made only of replacements returns 0 even though
		// every row was written.
		return inserted;
	}
	
	@Override
	public int update(Uri uri, ContentValues values, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		db.beginTransaction();
		int numOfUpdated = db.update(getTableName(uri), values, where, whereArgs);
		db.setTransactionSuccessful();
		db.endTransaction();
		return numOfUpdated;
	}

	@Override
	public int delete(Uri uri, String where, String[] whereArgs) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		return db.delete(getTableName(uri), where, whereArgs);		
	}

	/**
	 * Serves the room-rates URI by joining room groups to their rooms. The caller's projection and
	 * selection apply to the joined row, so column names that occur in both tables, such as _id,
	 * should be qualified with their table name.
	 */
	public static Cursor getRoomRates(String[] projection, String selection, String[] selectionArgs) {
		SQLiteQueryBuilder qb =  new SQLiteQueryBuilder();
		// A LEFT OUTER JOIN keeps each group that has no rooms as one row with NULL room columns.
		// A group with three rooms yields three rows.
		qb.setTables("mlh_hotel_rooms_group "
						+ "LEFT OUTER JOIN mlh_hotel_rooms "
						+ "ON mlh_hotel_rooms_group._id = mlh_hotel_rooms.mlh_hotel_rooms_room_id");
		
		// The readable getter is used here, so on external storage this may return a read-only
		// connection when writing is not possible.
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();

		// The order is fixed: rows are sorted by room row id, then by the numeric nightly price
		// including taxes.
		String order = "mlh_hotel_rooms._id ASC, mlh_hotel_rooms.mlh_hotel_rooms_average_nightly_price_including_taxes_float ASC";

		Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, order);
		
		return cursor;
	}
	
	/**
	 * Runs SQL that must produce a single value and returns the first column of its first row as
	 * text, binding selectionArgs from index 1. A query with no rows makes simpleQueryForString
	 * throw SQLiteDoneException, which this method lets reach the caller.
	 */
	public static String queryForString(String sql, String[] selectionArgs)
	{
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		
		SQLiteStatement statement = db.compileStatement(sql);
		try  {
			if (selectionArgs != null) {
				int i = 0;
				for (int len = selectionArgs.length; i < len; ++i)
					android.database.DatabaseUtils.bindObjectToProgram(statement, i + 1, selectionArgs[i]);
			}
			// Only the first column of the first row is read; any further rows are ignored.
			return statement.simpleQueryForString();
		}
		finally  {
			statement.close();
		}
	}
	
	/**
	 * Same as queryForString, but returns the first column as a long. A query with no rows returns
	 * -1, so callers cannot tell a stored -1 from an empty result.
	 */
	public static long queryForLong(String sql, String[] selectionArgs)
	{
		long res = -1;
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		
		SQLiteStatement statement = db.compileStatement(sql);
		try  {
			if (selectionArgs != null) {
				int i = 0;
				for (int len = selectionArgs.length; i < len; ++i)
					android.database.DatabaseUtils.bindObjectToProgram(statement, i + 1, selectionArgs[i]);
			}
			res = statement.simpleQueryForLong();
		}
		catch (SQLiteDoneException e)
		{
			// The finally block still runs after this return, so the statement is closed.
			return -1;
		}
		finally  {
			statement.close();
		}
		return res;
	}
	
	@Override
	public String getType(Uri uri) {
		
		switch (sURIMatcher.match(uri))
		{
			case HOTELS:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotels";
			
			case HOTEL_FEEDBACK:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_feedback";
		
			case HOTEL_AMENITIES:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_amenities";
		
			case HOTEL_POLICIES:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_policies";
		
			case HOTEL_VIP_BENEFITS:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_vip_benefits";
		
			case HOTEL_ROOMS:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_rooms";
		
			case HOTEL_ROOMS_PAYMENT_METHODS:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_room_payment_methods";
		
			case HOTEL_BOOKINGS:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_bookings";
		
			case HOTEL_BOOKINGS_ITEMS:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_bookings_items";
		
			case HOTEL_FEES:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_fees";
		
			case HOTEL_TAXES:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_taxes";
		
			case HOTEL_ROOMS_GROUP:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_rooms_group";
		
			case HOTEL_ROOMRATES:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.roomrates";
		
			case HOTEL_PROPERTY_FEES:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_hotel_property_fees";

			case VOUCHERS:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.vouchers";

			case USER_CREDIT_CARDS:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.user_credit_cards";

			case LOCAL_DEAL:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.local_deal";

			case LOCAL_DEAL_CUSTOMER_FEEDBACK:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.local_deal_customer_feedback";

			case LOCAL_DEAL_PICKUP_POINTS:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.local_deal_pickup_points";

			case TRAVEL_DEAL:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.travel_deal";

			case TRAVEL_DEAL_HOME:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.travel_deal_home";

			case COUNTRY:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.country";

			case CATEGORY:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.category";

			case CITY:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.city";

			case CITY_NEW:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.cityNew";

			case DEALS_SEARCH_TEMP:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.deals_search_temp";

			case DEALS_SEARCH_DASHBOARD:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.deals_search_dashboard";

			case SEARCH_DESTINATION:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.destination_search_locations";

			case DESTINATION_SEARCH_DEAL:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.destination_search_deal";

			case CUSTOMER_SUPPORT_INFO:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.customter_support_info";

			case MLH_DESTINATIONS:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_destinations";

			case MLH_DEALS_NEARBY:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.mlh_deals_nearby";

			case RESPONSIVE_LOCATIONS:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.responsiveLocations";

			case FAVORITES:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.favorites";

			case AIRPORTS:
				return "vnd.android.cursor.dir/vnd.dalnedor.android.airports";

			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}
	
	/**
	 * Maps a URI code to the table that insert, bulkInsert, update and delete act on. It throws
	 * IllegalArgumentException for any unregistered URI, which also aborts those operations before
	 * any write.
	 */
	private String getTableName(Uri uri) {

	    switch (sURIMatcher.match(uri)) {
	        case HOTELS:
	            return "mlh_hotels";
		    case HOTEL_FEEDBACK:
		        return "mlh_hotel_feedback";
		    case HOTEL_AMENITIES:
		        return "mlh_hotel_amenities";
		    case HOTEL_POLICIES:
		        return "mlh_hotel_policies";
		    case HOTEL_VIP_BENEFITS:
		        return "mlh_hotel_vip_benefits";
		    case HOTEL_ROOMS:
		        return "mlh_hotel_rooms";
		    case HOTEL_ROOMS_PAYMENT_METHODS:
		        return "mlh_hotel_room_payment_methods";
		    case HOTEL_BOOKINGS:
		        return "mlh_bookings";
		    case HOTEL_BOOKINGS_ITEMS:
		        return "mlh_bookings_items";
		    case HOTEL_FEES:
		        return "mlh_hotel_fees";
		    case HOTEL_TAXES:
		        return "mlh_hotel_taxes";
		    case HOTEL_ROOMS_GROUP:
		        return "mlh_hotel_rooms_group";
		    // No table of this name is created, so writes through the room-rates URI fail in
		    // SQLite.
		    case HOTEL_ROOMRATES:
		        return "roomrates";
		    case HOTEL_PROPERTY_FEES:
		        return "mlh_hotel_property_fees";
		    case VOUCHERS:
		        return "vouchers";
		    case USER_CREDIT_CARDS:
		        return "user_credit_cards";
		    case LOCAL_DEAL:
		        return "local_deal";
		    case LOCAL_DEAL_CUSTOMER_FEEDBACK:
		        return "local_deal_customer_feedback";
		    case LOCAL_DEAL_PICKUP_POINTS:
		        return "local_deal_pickup_points";
		    case TRAVEL_DEAL:
		        return "travel_deal";
		    case TRAVEL_DEAL_HOME:
		        return "travel_deal_home";
		    case COUNTRY:
		        return "country";
		    case CATEGORY:
		        return "category";
		    case CITY:
		        return "city";
		    case CITY_NEW:
		        return "cityNew";
		    case DEALS_SEARCH_TEMP:
		        return "deals_search_temp";
		    case DEALS_SEARCH_DASHBOARD:
		        return "deals_search_dashboard";
		    case SEARCH_DESTINATION:
		        return "destination_search_locations";
		    case DESTINATION_SEARCH_DEAL:
		        return "destination_search_deal";
		    case CUSTOMER_SUPPORT_INFO:
		        return "customter_support_info";
		    case MLH_DESTINATIONS:
		        return "mlh_destinations";
		    case MLH_DEALS_NEARBY:
		        return "mlh_deals_nearby";
		    case RESPONSIVE_LOCATIONS:
		        return "responsiveLocations";
		    case FAVORITES:
		        return "favorites";
		    case AIRPORTS:
		        return "airports";
	        default:
	            throw new IllegalArgumentException("Unknown URI " + uri);
	    }
	}

	/**
	 * Counts every row in the table using the connection passed in. bulkInsert calls it inside and
	 * after its own transaction on that same connection.
	 */
	private int getRowsCount(SQLiteDatabase db, String tableName)
	{
		String sqlQuery = "SELECT COUNT(*) FROM " + tableName;
		SQLiteStatement statement = db.compileStatement(sqlQuery);
		long count = 0;
		try  {
			// No catch is needed, because COUNT(*) always returns exactly one row.
			count = statement.simpleQueryForLong();
		}
		finally  {
			statement.close();
		}
		return (int) count;
	}
	
	/**
	 * Builds the hotel table and two indexes as one script, so it must run through execMultiSQL.
	 * The UNIQUE constraint on mlh_hotels_id lets child tables reference that column as a foreign
	 * key and makes bulkInsert replace a hotel with the same id.
	 */
	private static String createTableHotels() {
		String createTableHotels = 
				"CREATE TABLE IF NOT EXISTS mlh_hotels ( " +
				"_id INTEGER PRIMARY KEY, " + 
				"mlh_hotels_hotel_id INTEGER, " +
				"mlh_hotels_hotel_deal_search_id INTEGER, " +
				"mlh_hotels_id INTEGER, " +
				"mlh_hotels_booking_id INTEGER, " +
				"mlh_hotels_name TEXT, " +
				"mlh_hotels_display_name TEXT, " +
				"mlh_hotels_deal_headline TEXT, " +
				"mlh_hotels_deal_full_headline TEXT, " +
				"mlh_hotels_deal_source_name TEXT, " +
				"mlh_hotels_buzzwords TEXT, " +
				"mlh_hotels_cheapest_rate_converted_formatted TEXT, " +
				"mlh_hotels_image_url TEXT, " +
				"mlh_hotels_currency_code TEXT, " +
				"mlh_hotels_currency_id INTEGER, " +
				"mlh_hotels_currency_name TEXT, " +
				"mlh_hotels_has_vip_benefits INTEGER, " +
				"mlh_hotels_strike_through_price TEXT, " +
				"mlh_hotels_deal_id INTEGER, " +
				"mlh_hotels_is_travel_deal INTEGER, " +
				"mlh_hotels_when TEXT, " +
				"mlh_hotels_where TEXT, " +
				"mlh_hotels_deal_alert TEXT, " +
				"mlh_hotels_vip_benefits_value_sum TEXT, " +
				"mlh_hotels_vip_benefits_icon_codes TEXT, " +
				"mlh_hotels_vip_benefits_icon_texts TEXT, " +
				"mlh_hotels_static_resources_version INTEGER, " +
				"mlh_hotels_neighbourhood TEXT, " +
				"mlh_hotels_star_rating INTEGER, " +
				"mlh_hotels_star_rating_decimal REAL, " +
				"mlh_hotels_style TEXT, " +
				"mlh_hotels_feedback_rating TEXT, " +
				"mlh_hotels_latitude REAL, " +
				"mlh_hotels_longitude REAL, " +
				"mlh_hotels_distance REAL, " +
				"mlh_hotels_city TEXT, " +
				"mlh_hotels_country TEXT, " +
				"mlh_hotels_line_1 TEXT, " +
				"mlh_hotels_line_2 TEXT, " +
				"mlh_hotels_postal_code TEXT, " +
				"mlh_hotels_best_for TEXT, " +
				"mlh_hotels_cross_street TEXT, " +
				"mlh_hotels_getting_there TEXT, " +
				"mlh_hotels_not_so_good_for TEXT, " +
				"mlh_hotels_regular_description TEXT, " +
				"mlh_hotels_short_description TEXT, " +
				"mlh_hotels_third_party_review TEXT, " +
				"mlh_hotels_top_tip TEXT, " +
				"mlh_hotels_whats_included TEXT, " +
				"mlh_hotels_additional_information TEXT, " +
				"mlh_hotels_why_we_love_it TEXT, " +
				"mlh_hotels_review_ambiance_rating INTEGER, " +
				"mlh_hotels_review_booking_rating INTEGER, " +
				"mlh_hotels_review_feedback_count INTEGER, " +
				"mlh_hotels_review_location_rating INTEGER, " +
				"mlh_hotels_review_overall_rating INTEGER, " +
				"mlh_hotels_review_room_rating INTEGER, " +
				"mlh_hotels_review_service_rating INTEGER, " +
				"mlh_hotels_review_value_rating INTEGER, " +
				"mlh_hotels_has_rating INTEGER, " +
				"mlh_hotels_when_summary TEXT, " +
				"mlh_hotels_deal_summary TEXT, " +
				"mlh_hotels_rates_and_dates TEXT, " +
				"mlh_hotels_deal_expert_photo TEXT, " +
				"mlh_hotels_deal_expert_name TEXT, " +
				"mlh_hotels_deal_expert_detailed_information TEXT, " +
				"mlh_hotels_deal_extras TEXT, " +
				"mlh_hotels_commissionable_hotel INTEGER, " +
				"mlh_hotels_deal_alert_details TEXT, " +
				"mlh_hotels_cheapest_rate_commission_type INTEGER, " +
				"mlh_hotels_cheapest_nightly_rate_converted_amount INTEGER, " +
				"mlh_hotels_cheapest_nightly_rate_converted_currency TEXT, " +
				"mlh_hotels_vip_benefits_actual_currency TEXT, " +
				"mlh_hotels_vip_benefits_actual_amount INTEGER, " +
				"mlh_hotels_vip_benefits_converted_amount INTEGER, " +
				"mlh_hotels_vip_benefits_converted_currency TEXT, " +
				"mlh_hotels_sort_order_by_distance INTEGER, " +
				"mlh_hotels_sort_order_by_price INTEGER, " +
				"mlh_hotels_sort_order_by_radius INTEGER, " +
				"mlh_hotels_sort_order_by_rating INTEGER, " +
				"mlh_hotels_sort_order_by_recommended INTEGER, " +
				"mlh_hotels_is_valid INTEGER, " +
				"mlh_hotels_booking_reference TEXT, " +
				"mlh_hotels_deal_is_not_available INTEGER, " +
				"mlh_hotels_badges TEXT, " +
				"mlh_hotels_tracking_info TEXT, " +
				"mlh_hotels_property_policies TEXT, " +
				" UNIQUE ( mlh_hotels_id ) ); " +
				"CREATE INDEX IF NOT EXISTS idx_hotels_id ON mlh_hotels (mlh_hotels_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotels_name ON mlh_hotels (mlh_hotels_name);";
		
		return createTableHotels;
	}
	
	/**
	 * Feedback rows point at mlh_hotels_id, so with foreign keys on, each row needs an existing
	 * hotel and is deleted along with it. The index speeds lookups and cascade deletes by hotel.
	 */
	private static String createTableHotelFeedback() {
		String createTableHotelFeedback = 
				"CREATE TABLE IF NOT EXISTS mlh_hotel_feedback (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_hotel_feedback_hotel_id INTEGER, " +
				"mlh_hotel_feedback_content_negative TEXT, " +
				"mlh_hotel_feedback_content_positive TEXT, " +
				"mlh_hotel_feedback_creation_date INTEGER, " +
				"mlh_hotel_feedback_customer_city TEXT, " +
				"mlh_hotel_feedback_customer_country TEXT, " +
				"mlh_hotel_feedback_customer_name TEXT, " +
				"mlh_hotel_feedback_is_positive INTEGER, " +
				"FOREIGN KEY (mlh_hotel_feedback_hotel_id) REFERENCES mlh_hotels (mlh_hotels_id) ON DELETE CASCADE " +
				"); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_feedback_hotel_id ON mlh_hotel_feedback (mlh_hotel_feedback_hotel_id);";

		return createTableHotelFeedback;
	}
	
	/**
	 * Amenities belong to a hotel by mlh_hotels_id and cascade away with it. There is no UNIQUE
	 * column here, so bulkInsert never replaces rows and repeated loads add duplicates unless old
	 * rows are deleted first.
	 */
	private static String createTableHotelAmenities() {
		String createTableHotelAmenities = 
				"CREATE TABLE IF NOT EXISTS mlh_hotel_amenities (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_hotel_amenities_hotel_id INTEGER, " +
				"mlh_hotel_amenities_name TEXT, " +
				"mlh_hotel_amenities_description TEXT, " +
				"mlh_hotel_amenities_items TEXT, " +
				"FOREIGN KEY (mlh_hotel_amenities_hotel_id) REFERENCES mlh_hotels (mlh_hotels_id) ON DELETE CASCADE " +
				"); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_amenities_hotel_id ON mlh_hotel_amenities (mlh_hotel_amenities_hotel_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_amenities_name ON mlh_hotel_amenities (mlh_hotel_amenities_name);";

		return createTableHotelAmenities;
	}
	
	/**
	 * A policy may be linked to a hotel, a booking item or a booking reference. Each non-null link
	 * must match an existing parent while foreign keys are on, and deleting any parent removes the
	 * policy.
	 */
	private static String createTableHotelPolicies() {
		String createTableHotelPolicies = 
				"CREATE TABLE IF NOT EXISTS mlh_hotel_policies (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_hotel_policies_hotel_id INTEGER, " +
				"mlh_hotel_policies_booking_item_id INTEGER, " +
				"mlh_hotel_policies_booking_id INTEGER, " +
				"mlh_hotel_policies_booking_reference TEXT, " +
				"mlh_hotel_policies_type INTEGER, " +
				"mlh_hotel_policies_type_name TEXT, " +
				"mlh_hotel_policies_description TEXT, " +
				"FOREIGN KEY (mlh_hotel_policies_hotel_id) REFERENCES mlh_hotels (mlh_hotels_id) ON DELETE CASCADE, " +
				"FOREIGN KEY (mlh_hotel_policies_booking_item_id) REFERENCES mlh_bookings_items (mlh_bookings_items_id) ON DELETE CASCADE, " +
				"FOREIGN KEY (mlh_hotel_policies_booking_reference) REFERENCES mlh_bookings (mlh_bookings_booking_reference) ON DELETE CASCADE " +
				"); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_policies_hotel_id ON mlh_hotel_policies (mlh_hotel_policies_hotel_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_policies_booking_item_id ON mlh_hotel_policies (mlh_hotel_policies_booking_item_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_policies_booking_id ON mlh_hotel_policies (mlh_hotel_policies_booking_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_policies_booking_reference ON mlh_hotel_policies (mlh_hotel_policies_booking_reference); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_policies_type_name ON mlh_hotel_policies (mlh_hotel_policies_type_name);";

		return createTableHotelPolicies;
	}
	
	/**
	 * A VIP benefit can hang off a hotel, a room quote, a booking item or a booking reference,
	 * each through a cascading foreign key. All five lookup columns are indexed, including the
	 * booking id, which has no foreign key.
	 */
	private static String createTableHotelVipBenefits() {
		String createTableHotelVipBenefits = 
				"CREATE TABLE IF NOT EXISTS mlh_hotel_vip_benefits (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_hotel_vip_benefits_hotel_id INTEGER, " +
				"mlh_hotel_vip_benefits_room_quote_id TEXT, " +
				"mlh_hotel_vip_benefits_booking_item_id INTEGER, " +
				"mlh_hotel_vip_benefits_booking_id INTEGER, " +
				"mlh_hotel_vip_benefits_booking_reference TEXT, " +
				"mlh_hotel_vip_benefits_description TEXT, " +
				"mlh_hotel_vip_benefits_is_subject_to_availability INTEGER, " +
				"FOREIGN KEY (mlh_hotel_vip_benefits_hotel_id) REFERENCES mlh_hotels (mlh_hotels_id) ON DELETE CASCADE, " +
				"FOREIGN KEY (mlh_hotel_vip_benefits_room_quote_id) REFERENCES mlh_hotel_rooms (mlh_hotel_rooms_quote_id) ON DELETE CASCADE, " +
				"FOREIGN KEY (mlh_hotel_vip_benefits_booking_item_id) REFERENCES mlh_bookings_items (mlh_bookings_items_id) ON DELETE CASCADE, " +
				"FOREIGN KEY (mlh_hotel_vip_benefits_booking_reference) REFERENCES mlh_bookings (mlh_bookings_booking_reference) ON DELETE CASCADE " +
				"); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_vip_benefits_hotel_id ON mlh_hotel_vip_benefits (mlh_hotel_vip_benefits_hotel_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_vip_benefits_booking_item_id ON mlh_hotel_vip_benefits (mlh_hotel_vip_benefits_booking_item_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_vip_benefits_booking_id ON mlh_hotel_vip_benefits (mlh_hotel_vip_benefits_booking_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_vip_benefits_room_quote_id ON mlh_hotel_vip_benefits (mlh_hotel_vip_benefits_room_quote_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_vip_benefits_booking_reference ON mlh_hotel_vip_benefits (mlh_hotel_vip_benefits_booking_reference);";

		return createTableHotelVipBenefits;
	}
	
	/**
	 * Payment methods are keyed by room quote id, which is UNIQUE in mlh_hotel_rooms, so deleting
	 * or replacing-by-delete a room's row cascades to its methods.
	 */
	private static String createTableHotelRoomPaymentMethods() {
		String createTableHotelRoomPaymentMethods = 
				"CREATE TABLE IF NOT EXISTS mlh_hotel_room_payment_methods (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_hotel_room_payment_methods_room_quote_id TEXT, " +
				"mlh_hotel_room_payment_methods_id INTEGER, " +
				"mlh_hotel_room_payment_methods_icon_url TEXT, " +
				"mlh_hotel_room_payment_methods_name TEXT, " +
				"mlh_hotel_room_payment_methods_is_enabled INTEGER, " +
				"FOREIGN KEY (mlh_hotel_room_payment_methods_room_quote_id) REFERENCES mlh_hotel_rooms (mlh_hotel_rooms_quote_id) ON DELETE CASCADE " +
				"); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_room_payment_methods_room_quote_id ON mlh_hotel_room_payment_methods (mlh_hotel_room_payment_methods_room_quote_id);";
		
		return createTableHotelRoomPaymentMethods;
	}
	
	/**
	 * Groups are the parent side of the room-rates join. Each room names its group by this table's
	 * _id in mlh_hotel_rooms_room_id, and deleting a group cascades to its rooms.
	 */
	private static String createTableHotelRoomsGroup() {
		String createTableHotelRoomsGroup = 
				"CREATE TABLE IF NOT EXISTS mlh_hotel_rooms_group (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_hotel_rooms_group_hotel_id INTEGER, " +
				"mlh_hotel_rooms_group_image_url TEXT, " +
				"mlh_hotel_rooms_group_name TEXT, " +
				"mlh_hotel_rooms_group_bed_type TEXT, " +
				"mlh_hotel_rooms_group_description TEXT, " +
				"FOREIGN KEY (mlh_hotel_rooms_group_hotel_id) REFERENCES mlh_hotels (mlh_hotels_id) ON DELETE CASCADE " +
				"); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_rooms_group_hotel_id ON mlh_hotel_rooms_group (mlh_hotel_rooms_group_hotel_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_rooms_group_name ON mlh_hotel_rooms_group (mlh_hotel_rooms_group_name);";
		
		return createTableHotelRoomsGroup;
	}
	
	/**
	 * Each room belongs to a hotel and to a room group, and both links cascade on delete. UNIQUE
	 * on the quote id lets fees, taxes, benefits and payment methods reference it and makes
	 * bulkInsert replace a room with the same quote.
	 */
	private static String createTableHotelRooms() {
		String createTableHotelRooms = 
				"CREATE TABLE IF NOT EXISTS mlh_hotel_rooms (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_hotel_rooms_hotel_id INTEGER, " +
				"mlh_hotel_rooms_quote_id TEXT, " +
				"mlh_hotel_rooms_room_id INTEGER, " +
				"mlh_hotel_rooms_image_url TEXT, " +
				"mlh_hotel_rooms_name TEXT, " +
				"mlh_hotel_rooms_bed_type TEXT, " +
				"mlh_hotel_rooms_description TEXT, " +
				"mlh_hotel_rooms_whats_included_rate_level TEXT, " +
				"mlh_hotel_rooms_rate_name TEXT, " +
				"mlh_hotel_rooms_rate_description TEXT, " +
				"mlh_hotel_rooms_rate_display_required INTEGER, " +
				"mlh_hotel_rooms_collected_by TEXT, " +
				"mlh_hotel_rooms_rate_commission_type INTEGER, " +
				"mlh_hotel_rooms_cancellation_policy TEXT, " +
				"mlh_hotel_rooms_deposit_policy TEXT, " +
				"mlh_hotel_rooms_price_changed INTEGER, " +
				"mlh_hotel_rooms_supplier TEXT, " +
				"mlh_hotel_rooms_supplier_legal_message TEXT, " +
				"mlh_hotel_rooms_total_hotel_fees_amount_currency TEXT, " +
				"mlh_hotel_rooms_total_hotel_fees_amount_currency_code TEXT, " +
				"mlh_hotel_rooms_total_hotel_fees_amount TEXT, " +
				"mlh_hotel_rooms_total_to_pay_label TEXT, " +
				"mlh_hotel_rooms_total_to_pay_at_hotel_label TEXT, " +
				"mlh_hotel_rooms_payment_terms TEXT, " +
				"mlh_hotel_rooms_vip_benefits_value_sum TEXT, " +
				"mlh_hotel_rooms_vip_benefits_actual_currency TEXT, " +
				"mlh_hotel_rooms_vip_benefits_actual_amount INTEGER, " +
				"mlh_hotel_rooms_vip_benefits_converted_amount INTEGER, " +
				"mlh_hotel_rooms_vip_benefits_converted_currency TEXT, " +
				"mlh_hotel_rooms_vip_benefits TEXT, " +
				"mlh_hotel_rooms_show_hotel_fees_separately INTEGER, " +
				"mlh_hotel_rooms_total_price_excluding_waived_resort_fee TEXT, " +
				"mlh_hotel_rooms_average_nightly_price_excluding_tax TEXT, " +				
				"mlh_hotel_rooms_average_nightly_price_excluding_tax_for_display TEXT, " +				
				"mlh_hotel_rooms_average_nightly_price_excluding_tax_float REAL, " +
				"mlh_hotel_rooms_avg_hotel_fees_amount TEXT, " +
				"mlh_hotel_rooms_avg_hotel_fees_amount_float REAL, " +
				"mlh_hotel_rooms_average_nightly_price_including_taxes TEXT, " +
				"mlh_hotel_rooms_average_nightly_price_including_taxes_for_display TEXT, " +
				"mlh_hotel_rooms_average_nightly_price_including_taxes_float REAL, " +
				"mlh_hotel_rooms_total_price_including_taxes_in_hotel_currency TEXT, " +
				"mlh_hotel_rooms_total_price_excluding_hotel_fees_in_hotel_currency TEXT, " +
				"mlh_hotel_rooms_total_price_including_taxes_currency TEXT, " +
				"mlh_hotel_rooms_total_price_including_taxes_hotel_local_currency_code TEXT, " +				
				"mlh_hotel_rooms_total_price_including_taxes TEXT, " +
				"mlh_hotel_rooms_total_price_including_taxes_currency_code TEXT, " +
				"mlh_hotel_rooms_total_price_excluding_hotel_fees TEXT, " +
				"mlh_hotel_rooms_total_price_excluding_taxes TEXT, " +
				"mlh_hotel_rooms_fee_policy TEXT, " +
				"mlh_hotel_rooms_hotel_tracking TEXT, " +
				"mlh_hotel_rooms_combined_rates TEXT, " +
				"mlh_hotel_rooms_total_taxes_amount TEXT, " +
				"mlh_hotel_rooms_is_using_property_fee_inclusive_rates INTEGER" +
				", UNIQUE (mlh_hotel_rooms_quote_id) " +
				"FOREIGN KEY (mlh_hotel_rooms_hotel_id) REFERENCES mlh_hotels (mlh_hotels_id) ON DELETE CASCADE, " +
				"FOREIGN KEY (mlh_hotel_rooms_room_id) REFERENCES mlh_hotel_rooms_group (_id) ON DELETE CASCADE " +
				"); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_rooms_hotel_id ON mlh_hotel_rooms (mlh_hotel_rooms_hotel_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_rooms_quote_id ON mlh_hotel_rooms (mlh_hotel_rooms_quote_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_rooms_name ON mlh_hotel_rooms (mlh_hotel_rooms_name);";
		
		return createTableHotelRooms;
	}
	
	/**
	 * Fee rows attach to a room quote and optionally to a booking reference, and are removed when
	 * either parent is deleted. The index names keep the idx_hotel_feeds prefix, and CREATE INDEX
	 * IF NOT EXISTS relies on those exact names.
	 */
	private static String createTableHotelFees() {
		   
		String createTableHotelRoomPaymentMethods = 
				"CREATE TABLE IF NOT EXISTS mlh_hotel_fees (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_hotel_fees_room_quote_id INTEGER, " +
				"mlh_hotel_fees_fees_amount_currency TEXT, " +
				"mlh_hotel_fees_fees_amount TEXT, " +
				"mlh_hotel_fees_fees_name TEXT, " +
				"mlh_hotel_fees_booking_id TEXT, " +
				"mlh_hotel_fees_booking_reference TEXT, " +
				"FOREIGN KEY (mlh_hotel_fees_room_quote_id) REFERENCES mlh_hotel_rooms (mlh_hotel_rooms_quote_id) ON DELETE CASCADE, " +
				"FOREIGN KEY (mlh_hotel_fees_booking_reference) REFERENCES mlh_bookings (mlh_bookings_booking_reference) ON DELETE CASCADE " +
				"); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_feeds_methods_room_quote_id ON mlh_hotel_fees (mlh_hotel_fees_room_quote_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_feeds_methods_booking_id ON mlh_hotel_fees (mlh_hotel_fees_booking_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_feeds_methods_booking_reference ON mlh_hotel_fees (mlh_hotel_fees_booking_reference);";
		
		return createTableHotelRoomPaymentMethods; 
	}
	
	/**
	 * Same shape as the hotel fees table, with its own table and index names, so the two kinds of
	 * fee are stored and cleared separately.
	 */
	private static String createTableHotelPropertyFees() {
		   
		String createTableHotelRoomPaymentMethods = 
				"CREATE TABLE IF NOT EXISTS mlh_hotel_property_fees (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_hotel_property_fees_room_quote_id INTEGER, " +
				"mlh_hotel_property_fees_fees_amount_currency TEXT, " +
				"mlh_hotel_property_fees_fees_amount TEXT, " +
				"mlh_hotel_property_fees_fees_name TEXT, " +
				"mlh_hotel_property_fees_booking_id TEXT, " +
				"mlh_hotel_property_fees_booking_reference TEXT, " +
				"FOREIGN KEY (mlh_hotel_property_fees_room_quote_id) REFERENCES mlh_hotel_rooms (mlh_hotel_rooms_quote_id) ON DELETE CASCADE, " +
				"FOREIGN KEY (mlh_hotel_property_fees_booking_reference) REFERENCES mlh_bookings (mlh_bookings_booking_reference) ON DELETE CASCADE " +
				"); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_property_fees_methods_room_quote_id ON mlh_hotel_property_fees (mlh_hotel_property_fees_room_quote_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_property_fees_methods_booking_id ON mlh_hotel_property_fees (mlh_hotel_property_fees_booking_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_property_fees_methods_booking_reference ON mlh_hotel_property_fees (mlh_hotel_property_fees_booking_reference);";
		
		return createTableHotelRoomPaymentMethods; 
	}
	
	
	/**
	 * UNIQUE on the booking reference lets policies, benefits, fees, taxes and booking items
	 * reference it. A bulk insert with a known reference replaces that booking.
	 */
	private static String createTableHotelBookings() {
		String createTableHotelBookings = 
				"CREATE TABLE IF NOT EXISTS mlh_bookings (" +
						"_id INTEGER PRIMARY KEY," +
						"mlh_bookings_id INTEGER, " +
						"mlh_bookings_booking_reference TEXT, " +
						"mlh_bookings_photo_url TEXT, " +
						"mlh_bookings_check_in_date INTEGER, " +
						"mlh_bookings_check_out_date INTEGER, " +
						"mlh_bookings_stay_duration INTEGER, " +
						"mlh_bookings_is_cancel_allowed INTEGER, " +
						"mlh_bookings_customer_comments TEXT, " +
						"mlh_bookings_hotel_id INTEGER, " +
						"mlh_bookings_hotel_name TEXT, " +
						"mlh_bookings_hotel_display_name TEXT, " +
						"mlh_bookings_hotel_star_rating TEXT, " +
						"mlh_bookings_location TEXT, " +
						"mlh_bookings_is_cancelled INTEGER, " +
						"mlh_bookings_room_type TEXT, " +
						"mlh_bookings_total_price TEXT, " +
						"mlh_bookings_average_nightly_price TEXT, " +
						"mlh_bookings_cc_expiration_year TEXT, " +
						"mlh_bookings_cc_icon_url TEXT, " +
						"mlh_bookings_cc_name TEXT, " +
						"mlh_bookings_payment_method_id INTEGER, " +
						"UNIQUE (mlh_bookings_booking_reference)" +
						"); " +
						"CREATE INDEX IF NOT EXISTS idx_hotel_bookings_id ON mlh_bookings (mlh_bookings_id); " +
						"CREATE INDEX IF NOT EXISTS idx_hotel_bookings_number ON mlh_bookings (mlh_bookings_booking_reference);";
		return createTableHotelBookings;
	}
	
	/**
	 * Items belong to a booking through the booking reference and cascade with it. The UNIQUE
	 * items id lets policies and VIP benefits reference an item and makes re-imported items
	 * replace stored ones.
	 */
	private static String createTableHotelBookingsItems() {
		String createTableHotelBookingsItems = 
				"CREATE TABLE IF NOT EXISTS mlh_bookings_items (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_bookings_items_id INTEGER, " +
				"mlh_bookings_items_booking_id INTEGER, " +
				"mlh_bookings_items_booking_reference TEXT, " +
				"mlh_bookings_items_rate_name TEXT, " +
				"mlh_hotel_rooms_rate_description TEXT, " +
				"mlh_hotel_rooms_rate_display_required INTEGER, " +
				"mlh_bookings_items_room_name TEXT, " +
				"mlh_bookings_items_cancellation_policy TEXT, " +
				"mlh_bookings_items_deposit_policy TEXT, " +
				"mlh_bookings_items_guest_first_name TEXT, " +
				"mlh_bookings_items_guest_last_name TEXT, " +
				"mlh_bookings_items_no_of_adults INTEGER, " +
				"mlh_bookings_items_rate_display_required INTEGER, " +
				"mlh_bookings_items_no_of_children INTEGER, " +
				"mlh_bookings_items_average_nightly_price_excluding_taxes TEXT, " +
				"mlh_bookings_items_average_nightly_price_excluding_taxes_not_formatted REAL, " +
				"mlh_bookings_items_average_nightly_price_including_taxes TEXT, " +
				"mlh_bookings_items_average_nightly_price_including_taxes_not_formatted REAL, " +
				"mlh_bookings_items_total_price_including_taxes TEXT, " +
				"mlh_bookings_items_total_price_including_taxes_currency_code TEXT, " +
				"mlh_bookings_items_total_price_including_taxes_currency TEXT, " +
				"mlh_bookings_items_total_price_including_taxes_hotel_local_currency_code TEXT, " +
				"mlh_bookings_items_total_price_including_taxes_formattedamount TEXT, " +
				"mlh_bookings_items_total_price_including_taxes_not_formatted REAL, " +
				"mlh_bookings_items_total_price_excluding_taxes TEXT, " +
				"mlh_bookings_items_total_price_excluding_waived_resort_fee TEXT, " +
				"mlh_bookings_items_total_taxes_amount TEXT, " +
				"mlh_bookings_items_rate_description TEXT, " +
				"mlh_bookings_items_total_taxes_amount_not_formatted REAL, " +
				"mlh_bookings_items_supplier_booking_reference TEXT, " +
				"mlh_bookings_items_supplier_rate_plan_reference TEXT, " +
				"mlh_bookings_items_supplier_legal_message TEXT, " +
				"mlh_bookings_items_total_hotel_fees_amount_currency TEXT, " +
				"mlh_bookings_items_total_hotel_fees_amount_currency_code TEXT, " +
				"mlh_bookings_items_total_hotel_fees_amount TEXT, " +
				"mlh_bookings_items_total_to_pay_label TEXT, " +
				"mlh_bookings_items_total_to_pay_at_hotel_label TEXT, " +
				"mlh_bookings_items_check_in_note TEXT, " +
				"mlh_bookings_items_payment_terms_message TEXT, " +
				"mlh_bookings_items_is_using_property_fee_inclusive_rates INTEGER" +
				", UNIQUE (mlh_bookings_items_id) " +
				"FOREIGN KEY (mlh_bookings_items_booking_reference) REFERENCES mlh_bookings (mlh_bookings_booking_reference) ON DELETE CASCADE " +
				"); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_bookings_items_id ON mlh_bookings_items (mlh_bookings_items_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_bookings_items_booking_id ON mlh_bookings_items (mlh_bookings_items_booking_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_bookings_items_booking_reference ON mlh_bookings_items (mlh_bookings_items_booking_reference);";
		return createTableHotelBookingsItems;
	}
	
	/**
	 * Taxes mirror the fees layout: a room quote link and a booking reference link, both
	 * cascading, plus a plain indexed booking id.
	 */
	private static String createTableHotelTaxes() {
		   
		String createTableHotelRoomPaymentMethods = 
				"CREATE TABLE IF NOT EXISTS mlh_hotel_taxes (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_hotel_taxes_room_quote_id INTEGER, " +
				"mlh_hotel_taxes_fees_amount_currency TEXT, " +
				"mlh_hotel_taxes_fees_amount TEXT, " +
				"mlh_hotel_taxes_fees_name TEXT, " +
				"mlh_hotel_taxes_booking_id TEXT, " +
				"mlh_hotel_taxes_booking_reference TEXT, " +
				"FOREIGN KEY (mlh_hotel_taxes_room_quote_id) REFERENCES mlh_hotel_rooms (mlh_hotel_rooms_quote_id) ON DELETE CASCADE, " +
				"FOREIGN KEY (mlh_hotel_taxes_booking_reference) REFERENCES mlh_bookings (mlh_bookings_booking_reference) ON DELETE CASCADE " +
				"); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_taxes_methods_room_quote_id ON mlh_hotel_taxes (mlh_hotel_taxes_room_quote_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_taxes_methods_booking_id ON mlh_hotel_taxes (mlh_hotel_taxes_booking_id); " +
				"CREATE INDEX IF NOT EXISTS idx_hotel_taxes_methods_booking_reference ON mlh_hotel_taxes (mlh_hotel_taxes_booking_reference);";
		
		return createTableHotelRoomPaymentMethods; 
	}
	
	/**
	 * A standalone table with no constraints beyond the row id. bulkInsert only ever appends here,
	 * so the count it returns equals the batch size.
	 */
	private static String createTableVouchers() {
		String createTableVouchers = 
				"CREATE TABLE IF NOT EXISTS vouchers (" +
				"_id INTEGER PRIMARY KEY," +
				"vouchers_id TEXT, " +
				"vouchers_name TEXT, " +
				"vouchers_deal_id INTEGER, " +
				"vouchers_how_to_redeem TEXT, " +
				"vouchers_locale INTEGER, " +
				"vouchers_time_offset INTEGER, " +
				"vouchers_tipped INTEGER, " +
				"vouchers_whats_included TEXT, " +
				"vouchers_term_conditions TEXT, " +
				"vouchers_expiry_date INTEGER, " +
				"vouchers_status INTEGER, " +
				"vouchers_refund_pending INTEGER, " +
				"vouchers_refund_date TEXT, " +
				"vouchers_used INTEGER, " +
				"vouchers_redeemable INTEGER, " +
				"vouchers_redeemed INTEGER, " +
				"vouchers_expired INTEGER, " +
				"vouchers_is_ebg_deal INTEGER, " +
				"vouchers_is_pdf_available INTEGER, " +
				"vouchers_barcode TEXT, " +
				"vouchers_deal_title TEXT, " +
				"vouchers_deal_category_id INTEGER, " +
				"vouchers_image_url TEXT, " +
				"vouchers_deal_price TEXT, " +
				"vouchers_deal_purchasedate TEXT, " +
				"vouchers_is_self_refund_eligible INTEGER" +
				");";

		return createTableVouchers;
	}
	
	/**
	 * Standalone table with no unique key or foreign key, so every insert adds a row.
	 */
	private static String createTableUserCreditCard() {
		String createTableUserCreditCard = 
				"CREATE TABLE IF NOT EXISTS user_credit_cards (" +
				"_id INTEGER PRIMARY KEY," +
				"user_credit_cards_id INTEGER, " +
				"user_credit_cards_type TEXT, " +
				"user_credit_cards_holder TEXT, " +
				"user_credit_cards_exp_date TEXT, " +
				"user_credit_cards_last_digits TEXT, " +
				"user_credit_cards_firstName TEXT, " +
				"user_credit_cards_lastName TEXT, " +
				"user_credit_cards_phoneNumber TEXT, " +
				"user_credit_cards_address1 TEXT, " +
				"user_credit_cards_address2 TEXT, " +
				"user_credit_cards_Country TEXT, " +
				"user_credit_cards_state TEXT, " +
				"user_credit_cards_city TEXT, " +
				"user_credit_cards_zip TEXT" +
				");";

		return createTableUserCreditCard;
	}
	
	/**
	 * Has no UNIQUE column, so loading the same deal twice stores two rows; callers must clear old
	 * rows first if they want one row per deal.
	 */
	private static String createTableLocalDeal() {
		String createTableLocalDeal = 
				"CREATE TABLE IF NOT EXISTS local_deal (" +
				"_id INTEGER PRIMARY KEY," +
				"local_deal_id INTEGER, " +
				"local_deal_when TEXT, " +
				"local_deal_headline TEXT, " +
				"local_deal_url TEXT, " +
				"local_deal_image_url TEXT, " +
				"local_deal_thumb_url TEXT, " +
				"local_deal_category_id INTEGER, " +
				"local_deal_category TEXT, " +
				"local_deal_price_text TEXT, " +
				"local_deal_price REAL, " +
				"local_deal_value_text TEXT, " +
				"local_deal_value TEXT, " +
				"local_deal_discount TEXT, " +
				"local_deal_savings TEXT, " +
				"local_deal_fineprint TEXT, " +
				"local_deal_short_description TEXT, " +
				"local_deal_full_description TEXT, " +
				"local_deal_purchase_count TEXT, " +
				"local_deal_why_we_love_it TEXT, " +
				"local_deal_highlights TEXT, " +
				"local_deal_terms_conditions TEXT, " +
				"local_deal_city_id INTEGER, " +
				"local_deal_expiry_date INTEGER, " +
				"local_deal_short_url TEXT, " +
				"local_deal_distance REAL, " +
				"local_deal_selling_bool INTEGER, " +
				"local_deal_whats_included TEXT, " +
				"local_deal_is_direct_link INTEGER, " +
				"local_deal_suppress_deal_counter INTEGER, " +
				"local_deal_merchant_name TEXT, " +
				"local_deal_merchant_address TEXT, " +
				"local_deal_merchant_phone TEXT, " +
				"local_deal_merchant_url TEXT, " +
				"local_deal_merchant_description TEXT, " +
				"local_deal_points_latitude TEXT, " +
				"local_deal_points_longitude TEXT, " +
				"local_deal_latitude REAL, " +
				"local_deal_longitude REAL, " +
				"local_deal_sort_order INTEGER, " +
				"local_deal_third_party_url TEXT, " +
				"local_deal_update TEXT, " +
				"local_deal_update_time TEXT, " +
				"local_deal_is_from_local_deals INTEGER, " +
				"local_deal_is_from_twitter INTEGER, " +
				"local_deal_tz_tips TEXT, " +
				"local_deal_can_be_purchased_if_parent INTEGER, " +
				"local_deal_parent_deal_id INTEGER, " +
				"local_deal_straight_redirect INTEGER, " +
				"local_deal_maximum_purchases INTEGER, " +
				"local_deal_maximum_purchases_per_customer INTEGER, " +
				"local_deal_uses_aggregated_purchase_count INTEGER, " +
				"local_deal_voucher_expiry_date INTEGER, " +
				"local_deal_supress_deal_counter INTEGER, " +
				"local_deal_primary_clicks INTEGER, " +
				"local_deal_positive_percentage_rating TEXT, " +
				"local_deal_CommentCount INTEGER, " +
				"local_deal_FeedbackCount INTEGER, " +
				"local_deal_hide_discounts INTEGER, " +
				"local_deal_maximum_purchased_vouchers INTEGER, " +
				"local_deal_ValueForTheMoney REAL, " +
				"local_deal_Cleanliness REAL, " +
				"local_deal_ServiceQuality REAL, " +
				"local_deal_Ambiance REAL, " +
				"local_deal_Location REAL, " +
				"local_deal_Food REAL, " +
				"local_deal_BookingEase REAL, " +
				"local_deal_Rooms REAL, " +
				"local_deal_QualityActivity REAL, " +
				"local_deal_DalnedorDealExpertText TEXT, " +
				"local_deal_WouldReturn INTEGER, " +
				"local_deal_producer TEXT, " +
				"local_deal_trigger_activation_count INTEGER, " +
				"local_deal_special_menu_url TEXT" +
				");";

		return createTableLocalDeal;
	}
	
	/**
	 * Linked to a deal only by the ld_id value. No foreign key is declared, so deleting a deal
	 * leaves its feedback rows in place.
	 */
	private static String createTableLocalDealCustomerFeedback() {
		String createTableLocalDealCustomerFeedback = 
				"CREATE TABLE IF NOT EXISTS local_deal_customer_feedback (" +
				"_id INTEGER PRIMARY KEY," +
				"local_deal_customer_feedback_ld_id INTEGER, " +
				"local_deal_customer_feedback_LastName TEXT, " +
				"local_deal_customer_feedback_FirstName TEXT, " +
				"local_deal_customer_feedback_City TEXT, " +
				"local_deal_customer_feedback_State TEXT, " +
				"local_deal_customer_feedback_Country TEXT, " +
				"local_deal_customer_feedback_DateSubmitted TEXT, " +
				"local_deal_customer_feedback_IsPositive INTEGER, " +
				"local_deal_customer_feedback_Comment TEXT, " +
				"local_deal_customer_feedback_AdditionalComment TEXT, " +
				"local_deal_customer_feedback_IsDalnedorDealExpert INTEGER" +
				");";

		return createTableLocalDealCustomerFeedback;
	}
	
	/**
	 * Pickup points share the ld_id convention with feedback and are not removed when their deal
	 * is deleted.
	 */
	private static String createTableLocalDealPickupPoints() {
		String createTableLocalDealPickupPoints = 
				"CREATE TABLE IF NOT EXISTS local_deal_pickup_points (" +
				"_id INTEGER PRIMARY KEY," +
				"local_deal_pickup_points_ld_id INTEGER, " +
				"local_deal_pickup_points_line_1 TEXT, " +
				"local_deal_pickup_points_line_2 TEXT, " +
				"local_deal_pickup_points_city TEXT, " +
				"local_deal_pickup_points_state TEXT, " +
				"local_deal_pickup_points_country_code TEXT, " +
				"local_deal_pickup_points_zip TEXT, " +
				"local_deal_pickup_points_phone TEXT, " +
				"local_deal_pickup_points_website TEXT, " +
				"local_deal_pickup_points_latitude TEXT, " +
				"local_deal_pickup_points_longitude TEXT, " +
				"local_deal_pickup_points_geocode_only INTEGER, " +
				"local_deal_pickup_points_distance REAL" +
				");";

		return createTableLocalDealPickupPoints;
	}
	
	/**
	 * Travel deals have no unique key, so bulk loads append; latitude, longitude and distance are
	 * REAL columns and can be used for numeric sorting in SQL.
	 */
	private static String createTableTravelDeal() {
		String createTableTravelDeal = 
				"CREATE TABLE IF NOT EXISTS travel_deal (" +
				"_id INTEGER PRIMARY KEY," +
				"travel_deal_id INTEGER, " +
				"travel_deal_when TEXT, " +
				"travel_deal_headline TEXT, " +
				"travel_deal_url TEXT, " +
				"travel_deal_image_url TEXT, " +
				"travel_deal_thumb_url TEXT, " +
				"travel_deal_expired_date INTEGER, " +
				"travel_deal_is_expired INTEGER, " +
				"travel_deal_bypass_signup_url TEXT, " +
				"travel_deal_category_id INTEGER, " +
				"travel_deal_category_name TEXT, " +
				"travel_deal_book_by_date TEXT, " +
				"travel_deal_distance REAL, " +
				"travel_deal_canonical_url TEXT, " +
				"travel_deal_ld_deal_id INTEGER, " +
				"travel_deal_producer TEXT, " +
				"travel_deal_provider TEXT, " +
				"travel_deal_price_text TEXT, " +
				"travel_deal_savings TEXT, " +
				"travel_deal_headline_no_price TEXT, " +
				"travel_deal_headline_tracking TEXT, " +
				"travel_deal_direct_link INTEGER, " +
				"travel_deal_body TEXT, " +
				"travel_deal_why TEXT, " +
				"travel_deal_where TEXT, " +
				"travel_deal_instructions TEXT, " +
				"travel_deal_hotel_id INTEGER, " +
				"travel_deal_selling_bool INTEGER, " +
				"travel_deal_phone TEXT, " +
				"travel_deal_phone_instructions TEXT, " +
				"travel_deal_mobile_instructions TEXT, " +
				"travel_deal_online_booking_url TEXT, " +
				"travel_deal_terms TEXT, " +
				"travel_deal_is_from_twitter INTEGER, " +
				"travel_deal_type INTEGER, " +
				"travel_deal_branded_logo TEXT, " +
				"travel_deal_ad_type INTEGER, " +
				"travel_deal_latitude REAL, " +
				"travel_deal_longitude REAL" +
				");";

		return createTableTravelDeal;
	}
	
	/**
	 * A separate table from travel_deal with its own columns, so rows for one never appear in
	 * queries on the other.
	 */
	private static String createTableTravelDealHome() {
		String createTableTravelDealHome = 
				"CREATE TABLE IF NOT EXISTS travel_deal_home (" +
				"_id INTEGER PRIMARY KEY," +
				"travel_deal_home_id INTEGER, " +
				"travel_deal_home_type INTEGER, " +
				"travel_deal_home_headline TEXT, " +
				"travel_deal_home_headline_tracking TEXT, " +
				"travel_deal_home_url TEXT, " +
				"travel_deal_home_image_url TEXT, " +
				"travel_deal_home_category_id INTEGER, " +
				"travel_deal_home_category_name TEXT, " +
				"travel_deal_home_ld_deal_id INTEGER, " +
				"travel_deal_home_direct_link INTEGER, " +
				"travel_deal_home_hotel_id INTEGER, " +
				"travel_deal_home_provider TEXT" +
				");";

		return createTableTravelDealHome;
	}
	
	/**
	 * Plain lookup table with no constraints; its coordinates are stored as REAL.
	 */
	private static String createTableCountry() {
		String createTableCountry = 
				"CREATE TABLE IF NOT EXISTS country (" +
				"_id INTEGER PRIMARY KEY," +
				"country_id INTEGER, " +
				"country_name TEXT, " +
				"country_code TEXT, " +
				"country_default_locale TEXT, " +
				"country_icon_url TEXT, " +
				"country_latitude REAL, " +
				"country_longitude REAL" +
				");";

		return createTableCountry;
	}
	
	/**
	 * Categories refer to a parent only by value in category_parent_id; no foreign key is
	 * declared, so SQLite does not check that the parent exists.
	 */
	private static String createTableCategory() {
		String createTableCategory = 
				"CREATE TABLE IF NOT EXISTS category (" +
				"_id INTEGER PRIMARY KEY," +
				"category_id INTEGER, " +
				"category_name TEXT, " +
				"category_order INTEGER, " +
				"category_category_class INTEGER, " +
				"category_parent_id INTEGER, " +
				"category_icon_url TEXT" +
				");";

		return createTableCategory;
	}
	
	/**
	 * Cities keep their hierarchy in city_parent_id and city_has_children, which SQLite does not
	 * check against each other.
	 */
	private static String createTableCity() {
		String createTableCity = 
				"CREATE TABLE IF NOT EXISTS city (" +
				"_id INTEGER PRIMARY KEY," +
				"city_id INTEGER, " +
				"city_name TEXT, " +
				"city_icon_url TEXT, " +
				"city_latitude REAL, " +
				"city_longitude REAL, " +
				"city_parent_id INTEGER, " +
				"city_gravity INTEGER, " +
				"city_has_deals INTEGER, " +
				"city_has_active_deals INTEGER, " +
				"city_has_children INTEGER" +
				");";

		return createTableCity;
	}
	
	/**
	 * Separate from city, with a smaller column set and a popularity value, so data in one table
	 * is not visible through the other's URI.
	 */
	private static String createTableCityNew() {
		String createTableCityNew = 
				"CREATE TABLE IF NOT EXISTS cityNew (" +
				"_id INTEGER PRIMARY KEY," +
				"cityNew_id INTEGER, " +
				"cityNew_name TEXT, " +
				"cityNew_latitude REAL, " +
				"cityNew_longitude REAL, " +
				"cityNew_popularity INTEGER" +
				");";

		return createTableCityNew;
	}
	
	/**
	 * Flat table that holds deals of several kinds side by side, with the ld, td and hotel id
	 * columns next to each other. Its three sort-order columns hold integer positions that queries
	 * can order by.
	 */
	private static String createTableDealsSearchTemp() {
		String createTableDealsSearchTemp = 
				"CREATE TABLE IF NOT EXISTS deals_search_temp (" +
				"_id INTEGER PRIMARY KEY," +
				"deals_search_temp_type INTEGER, " +
				"deals_search_temp_title_image_resource INTEGER, " +
				"deals_search_temp_code TEXT, " +
				"deals_search_temp_ld_deal_id INTEGER, " +
				"deals_search_temp_td_deal_id INTEGER, " +
				"deals_search_temp_hotel_id INTEGER, " +
				"deals_search_temp_parent_deal_id INTEGER, " +
				"deals_search_temp_category_id INTEGER, " +
				"deals_search_temp_category_class INTEGER, " +
				"deals_search_temp_headline TEXT, " +
				"deals_search_temp_price_text TEXT, " +
				"deals_search_temp_is_direct_link INTEGER, " +
				"deals_search_temp_provider TEXT, " +
				"deals_search_temp_url TEXT, " +
				"deals_search_temp_image_url TEXT, " +
				"deals_search_temp_latitude REAL, " +
				"deals_search_temp_longitude REAL, " +
				"deals_search_temp_points_latitude TEXT, " +
				"deals_search_temp_points_longitude TEXT, " +
				"deals_search_temp_distance REAL, " +
				"deals_search_temp_feedback_rating TEXT, " +
				"deals_search_temp_has_rating INTEGER, " +
				"deals_search_temp_review_feedback_count INTEGER, " +
				"deals_search_temp_cheapest_rate_converted_formatted TEXT, " +
				"deals_search_temp_strike_through_price TEXT, " +
				"deals_search_temp_hotel_fees_due TEXT, " +
				"deals_search_temp_star_rating REAL, " +
				"deals_search_temp_star_rating_decimal REAL, " +
				"deals_search_temp_vip_benefits_value_sum TEXT, " +
				"deals_search_temp_neighbourhood TEXT, " +
				"deals_search_temp_style TEXT, " +
				"deals_search_temp_deal_alert TEXT, " +
				"deals_search_temp_buzzwords TEXT, " +
				"deals_search_temp_sort_order_by_price INTEGER, " +
				"deals_search_temp_sort_order_by_rating INTEGER, " +
				"deals_search_temp_sort_order_by_recommended INTEGER" +
				");";

		return createTableDealsSearchTemp;
	}
	
	/**
	 * Same flat layout as deals_search_temp with a deal number and thumbnail, but lacking its
	 * rating and sort-order columns. Each table has its own URI.
	 */
	private static String createTableDealsSearchDashboard() {
		String createTableDealsSearchDashboard = 
				"CREATE TABLE IF NOT EXISTS deals_search_dashboard (" +
				"_id INTEGER PRIMARY KEY," +
				"deals_search_dashboard_type INTEGER, " +
				"deals_search_dashboard_deal_number INTEGER, " +
				"deals_search_dashboard_code TEXT, " +
				"deals_search_dashboard_ld_deal_id INTEGER, " +
				"deals_search_dashboard_td_deal_id INTEGER, " +
				"deals_search_dashboard_hotel_id INTEGER, " +
				"deals_search_dashboard_parent_deal_id INTEGER, " +
				"deals_search_dashboard_category_id INTEGER, " +
				"deals_search_dashboard_category_class INTEGER, " +
				"deals_search_dashboard_headline TEXT, " +
				"deals_search_dashboard_price_text TEXT, " +
				"deals_search_dashboard_is_direct_link INTEGER, " +
				"deals_search_dashboard_provider TEXT, " +
				"deals_search_dashboard_url TEXT, " +
				"deals_search_dashboard_image_url TEXT, " +
				"deals_search_dashboard_thumb_url TEXT, " +
				"deals_search_dashboard_latitude REAL, " +
				"deals_search_dashboard_longitude REAL, " +
				"deals_search_dashboard_points_latitude TEXT, " +
				"deals_search_dashboard_points_longitude TEXT, " +
				"deals_search_dashboard_distance REAL, " +
				"deals_search_dashboard_selling_bool INTEGER" +
				");";

		return createTableDealsSearchDashboard;
	}
	
	/**
	 * Stores location suggestions; location type and location code are TEXT and no uniqueness is
	 * enforced.
	 */
	private static String createTableSearchDestination() {
		String createTableSearchDestination = 
				"CREATE TABLE IF NOT EXISTS destination_search_locations (" +
				"_id INTEGER PRIMARY KEY," +
				"destination_search_locations_id INTEGER, " +
				"destination_search_locations_display_name TEXT, " +
				"destination_search_locations_location_type TEXT, " +
				"destination_search_locations_flag_url TEXT, " +
				"destination_search_locations_location_code TEXT, " +
				"destination_search_locations_country_code TEXT" +
				");";

		return createTableSearchDestination;
	}
	
	/**
	 * A flat table for destination search results. Nested data such as destinations and pickup
	 * points is kept in single TEXT columns, so it cannot be joined in SQL.
	 */
	private static String createTableDestinationSearchDeal() {
		String createTableDestinationSearchDeal = 
				"CREATE TABLE IF NOT EXISTS destination_search_deal (" +
				"_id INTEGER PRIMARY KEY," +
				"destination_search_deal_tz_locale TEXT, " +
				"destination_search_deal_dsd_id INTEGER, " +
				"destination_search_deal_lead TEXT, " +
				"destination_search_deal_is_active INTEGER, " +
				"destination_search_deal_url TEXT, " +
				"destination_search_deal_canonical_url TEXT, " +
				"destination_search_deal_destinations TEXT, " +
				"destination_search_deal_distance REAL, " +
				"destination_search_deal_public_page_id INTEGER, " +
				"destination_search_deal_purchase_count INTEGER, " +
				"destination_search_deal_q_score TEXT, " +
				"destination_search_deal_email_sent_date TEXT, " +
				"destination_search_deal_teaser TEXT, " +
				"destination_search_deal_selling_bool INTEGER, " +
				"destination_search_deal_ad_type INTEGER, " +
				"destination_search_deal_image_url TEXT, " +
				"destination_search_deal_ld_url TEXT, " +
				"destination_search_deal_ld_deal_id INTEGER, " +
				"destination_search_deal_path TEXT, " +
				"destination_search_deal_buy_until TEXT, " +
				"destination_search_deal_logo_url TEXT, " +
				"destination_search_deal_discount TEXT, " +
				"destination_search_deal_hide_discounts INTEGER, " +
				"destination_search_deal_headline_tracking TEXT, " +
				"destination_search_deal_longitude REAL, " +
				"destination_search_deal_latitude REAL, " +
				"destination_search_deal_top_category_id INTEGER, " +
				"destination_search_deal_is_private_deal INTEGER, " +
				"destination_search_deal_pickup_points TEXT, " +
				"destination_search_deal_parent_deal_id INTEGER, " +
				"destination_search_deal_ld_category TEXT, " +
				"destination_search_deal_price_money TEXT, " +
				"destination_search_deal_price_value TEXT, " +
				"destination_search_deal_provider_name TEXT, " +
				"destination_search_deal_producer_name TEXT, " +
				"destination_search_deal_primary_clicks INTEGER, " +
				"destination_search_deal_voucher_valid_until TEXT, " +
				"destination_search_deal_is_direct_link INTEGER, " +
				"destination_search_deal_headline_ex_price TEXT, " +
				"destination_search_deal_hotel_id INTEGER, " +
				"destination_search_deal_merchant_name TEXT, " +
				"destination_search_deal_merchant_displayName TEXT, " +
				"destination_search_deal_merchant_tz_client_id INTEGER, " +
				"destination_search_deal_category_id INTEGER, " +
				"destination_search_deal_when TEXT, " +
				"destination_search_deal_thumb_url TEXT, " +
				"destination_search_deal_headline TEXT, " +
				"destination_search_deal_category_name TEXT, " +
				"destination_search_deal_category_class INTEGER, " +
				"destination_search_deal_category_url TEXT, " +
				"destination_search_deal_can_be_purchased_if_parent INTEGER, " +
				"destination_search_deal_price TEXT, " +
				"destination_search_deal_savings TEXT, " +
				"destination_search_deal_allow_parent_to_be_bought INTEGER" +
				");";

		return createTableDestinationSearchDeal;
	}
	
	/**
	 * The table and column names carry their own spellings, and the customter prefix must match
	 * the URI path and getTableName exactly.
	 */
	private static String createTableCustomerSupportInfo() {
		String createTableCustomerSupportInfo = 
				"CREATE TABLE IF NOT EXISTS customter_support_info (" +
				"_id INTEGER PRIMARY KEY," +
				"customter_support_info_country TEXT, " +
				"customter_support_info_header TEXT, " +
				"customter_support_info_title TEXT, " +
				"customter_support_info_description TEXT, " +
				"customter_support_info_operation_hours_short TEXT, " +
				"customter_support_info_operation_hours TEXT, " +
				"customter_support_info_support_phone TEXT, " +
				"customter_support_info_suport_phone_international TEXT, " +
				"customter_support_info_support_rmail TEXT, " +
				"customter_support_info_operation_hours_short_mlh TEXT, " +
				"customter_support_info_operation_hours_mlh TEXT, " +
				"customter_support_info_support_phone_mlh TEXT, " +
				"customter_support_info_support_email_mlh TEXT, " +
				"customter_support_info_SiteLocaleId INTEGER, " +
				"customter_support_info_tz_locale_id INTEGER, " +
				"customter_support_info_SiteEditionId INTEGER" +
				");";

		return createTableCustomerSupportInfo;
	}
	
	/**
	 * Small lookup table in which an integer flag marks whether an entry is a location.
	 */
	private static String createTableMLHDestinations() {
		String createTableMLHDestinations = 
				"CREATE TABLE IF NOT EXISTS mlh_destinations (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_destinations_id INTEGER, " +
				"mlh_destinations_name TEXT, " +
				"mlh_destinations_is_location INTEGER" +
				");";

		return createTableMLHDestinations;
	}
	
	/**
	 * Nearby deals keep their own coordinates and distance as REAL. Rating and price are stored as
	 * TEXT next to an integer review count.
	 */
	private static String createTableMLHDealsNearby() {
		String createTableMLHDealsNearby = 
				"CREATE TABLE IF NOT EXISTS mlh_deals_nearby (" +
				"_id INTEGER PRIMARY KEY," +
				"mlh_deals_nearby_id INTEGER, " +
				"mlh_deals_nearby_name TEXT, " +
				"mlh_deals_nearby_has_neighborhood INTEGER, " +
				"mlh_deals_nearby_neighborhood TEXT, " +
				"mlh_deals_nearby_latitude REAL, " +
				"mlh_deals_nearby_longitude REAL, " +
				"mlh_deals_nearby_distance REAL, " +
				"mlh_deals_nearby_has_rating INTEGER, " +
				"mlh_deals_nearby_reviews INTEGER, " +
				"mlh_deals_nearby_rating_percentage TEXT, " +
				"mlh_deals_nearby_price TEXT, " +
				"mlh_deals_nearby_price_label TEXT, " +
				"mlh_deals_nearby_descriptions TEXT, " +
				"mlh_deals_nearby_is_travel_deal INTEGER, " +
				"mlh_deals_nearby_image_url TEXT, " +
				"mlh_deals_nearby_when TEXT, " +
				"mlh_deals_nearby_headline TEXT, " +
				"mlh_deals_nearby_deal_url TEXT" +
				");";

		return createTableMLHDealsNearby;
	}
	
	/**
	 * Locations carry a category id by value only; no foreign key ties it to the category table.
	 */
	private static String createTableResponsiveLocations() {
		String createTableResponsiveLocations = 
				"CREATE TABLE IF NOT EXISTS responsiveLocations (" +
				"_id INTEGER PRIMARY KEY," +
				"responsiveLocations_id INTEGER, " +
				"responsiveLocations_name TEXT, " +
				"responsiveLocations_latitude REAL, " +
				"responsiveLocations_longitude REAL, " +
				"responsiveLocations_category_id INTEGER" +
				");";

		return createTableResponsiveLocations;
	}
	
	/**
	 * A favorite can point to a travel deal, a local deal or a hotel through separate id columns.
	 * None of them is a foreign key, so favorites outlive the rows they name.
	 */
	private static String createTableFavorites() {
		String createTableFavorites = 
				"CREATE TABLE IF NOT EXISTS favorites (" +
				"_id INTEGER PRIMARY KEY," +
				"favorites_travel_deal_id INTEGER, " +
				"favorites_local_deal_id INTEGER, " +
				"favorites_headline TEXT, " +
				"favorites_image_url TEXT, " +
				"favorites_ad_url TEXT, " +
				"favorites_category_url TEXT, " +
				"favorites_expiration_date_utc INTEGER, " +
				"favorites_source TEXT, " +
				"favorites_hotel_id INTEGER" +
				");";

		return createTableFavorites;
	}
	
	/**
	 * Airports are stored by code, country code and display name, with no unique key, so repeated
	 * loads add duplicate codes.
	 */
	private static String createTableAirports() {
		String createTableAirports = 
				"CREATE TABLE IF NOT EXISTS airports (" +
				"_id INTEGER PRIMARY KEY," +
				"airports_airport_code TEXT, " +
				"airports_country_code TEXT, " +
				"airports_display_name TEXT" +
				");";

		return createTableAirports;
	}
}
