package com.dalnedor.android.data;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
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

public class DbProvider extends ContentProvider {
	private static final String TAG = "DB.PROVIDER";

	public static ContentResolver contentResolver;

	public static int getRowsCount(String tableName, String whereClause, String[] selectionArgs) {
		
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		
		StringBuilder countClause = new StringBuilder(64);
		countClause.append("SELECT COUNT(*) FROM ");
		countClause.append(tableName);

		if (!TextUtils.isEmpty(whereClause)) {
			countClause.append(" WHERE ");
			countClause.append(whereClause);
		}
		
		SQLiteStatement statement = db.compileStatement(countClause.toString());
		
		long count = 0;
		try  {
			if (selectionArgs != null) {
				int i = 0;
				for (int len = selectionArgs.length; i < len; ++i)
					android.database.DatabaseUtils.bindObjectToProgram(statement, i + 1, selectionArgs[i]);
			}
			count = statement.simpleQueryForLong();
		}
		catch (SQLiteDoneException t) {
		}
		finally  {
			statement.close();
		}
		
		return (int) count;
	}

	private static final int DATABASE_VERSION = 249;
	private static final String DATABASE_NAME = "dalnedor.db";
	private static final String DATABASE_DIRECTORY = "Android/data/com.dalnedor.android";
	
	// URI Type constants
	private static final int HOTELS = 1;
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
	 
	private static final UriMatcher sURIMatcher = buildUriMatcher();
	
	private static UriMatcher buildUriMatcher() {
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
		matcher.addURI("com.dalnedor.android", "roomrates", HOTEL_ROOMRATES);
		matcher.addURI("com.dalnedor.android", "mlh_hotel_taxes", HOTEL_TAXES);
		matcher.addURI("com.dalnedor.android", "mlh_hotel_property_fees", HOTEL_PROPERTY_FEES);
	 
		return matcher;
	}
	
	private static DbHelper mOpenHelper = null;
	private static SQLiteDatabase mDatabase = null;
	private static boolean mIsInitializing = false;
	
	private static class DbHelper extends SQLiteOpenHelper {
		
		DbHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase p_db) {
			p_db.beginTransaction();
			try {
				p_db.execSQL(createTableHotels());
				p_db.execSQL(createTableHotelRooms());
				p_db.execSQL(createTableHotelRoomsGroup());
				p_db.execSQL(createTableHotelBookings());
				p_db.execSQL(createTableHotelBookingsItems());
				p_db.execSQL(DbProvider.createTableHotelVipBenefits());
				p_db.execSQL(DbProvider.createTableHotelRoomPaymentMethods());
				p_db.execSQL(createTableHotelFeedback());
				p_db.execSQL(createTableHotelAmenities());
				p_db.execSQL(createTableHotelPolicies());
				p_db.execSQL(createTableHotelFees());
				p_db.execSQL(createTableHotelTaxes());
				p_db.execSQL(DbProvider.createTableHotelPropertyFees());
				p_db.setTransactionSuccessful();
			} finally {
				p_db.endTransaction();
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
			dropAllUserTables(p_db);
			onCreate(p_db);
		}
		
		private void dropAllUserTables(SQLiteDatabase p_db) {
			String selectAllTableNames = "SELECT name FROM sqlite_master WHERE type='table'";
			Cursor tablesCursor = p_db.rawQuery(selectAllTableNames, null);
			try {
				List<String> userTableNamesList = new ArrayList<String>(tablesCursor.getCount());
				while (tablesCursor.moveToNext()) {
					String tableName = tablesCursor.getString(0);
					userTableNamesList.add(tableName);
				}
				for (String tableName : userTableNamesList) {
					if (tableName.startsWith("sqlite_"))
						continue; // don't drop it manually
					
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
			if (!ConfigurationUtils.ON_SDCARD || !PermissionControl.checkWriteExternalStoragePermission(MyApp.getContext()))
				return super.getWritableDatabase();
			
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				throw new SQLiteException("Can't access external storage!");
			if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED_READ_ONLY))
				throw new SQLiteException("Can't access external storage: read only!");
			
			if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly()) {
				return mDatabase; // The database is already open for business
			}
			
			if (mIsInitializing) {
				throw new IllegalStateException("getWritableDatabase() called recursively!");
			}
			
			SQLiteDatabase db = null;
			try {
				mIsInitializing = true;
				String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
				File dbDirectory = new File(storagePath, DATABASE_DIRECTORY);
				dbDirectory.mkdirs();
				File dbFile = new File(dbDirectory.getAbsolutePath(), DATABASE_NAME);
				db = SQLiteDatabase.openOrCreateDatabase(dbFile, null);

				int version = db.getVersion();
				if (version != DATABASE_VERSION) {
					db.beginTransaction();
					try {
						if (version == 0) {
							onCreate(db);
						}
						else {
							onUpgrade(db, version, DATABASE_VERSION);
						}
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
				onOpen(db);
			}
			catch (Throwable t) {
				mIsInitializing = false;
				if (db != null) {
					db.close();
				}
				throw t;
			}
			
			mIsInitializing = false;
			
			if (mDatabase != null) {
				try {
					mDatabase.close();
				} catch(Exception e) {
				}
			}
			
			mDatabase = db;
			
			return db;
		}

		@Override
		public synchronized SQLiteDatabase getReadableDatabase() {
			if (!ConfigurationUtils.ON_SDCARD || !PermissionControl.checkWriteExternalStoragePermission(MyApp.getContext()))
				return super.getReadableDatabase();
			
			if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
				throw new SQLiteException("Can't access external storage!");

			if (mDatabase != null && mDatabase.isOpen()) {
				return mDatabase;  // The database is already open for business
			}
			
			if (mIsInitializing) {
				throw new IllegalStateException("getReadableDatabase() called recursively!");
			}
			
			// If we have a read-write database open, then use that
			try {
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
				
				db = SQLiteDatabase.openDatabase(dbFile.getAbsolutePath(), null,  SQLiteDatabase.OPEN_READONLY);
				if (db.getVersion() != DATABASE_VERSION) {
					throw new SQLiteException("Can't upgrade read-only database!");
				}
				onOpen(db);
				
				mDatabase = db;
				
				return mDatabase;
			}
			finally {
				mIsInitializing = false;
				if (db != null && db != mDatabase) {
					db.close();
				}
			}
		}

		@Override

		public synchronized void close() {
			super.close();
			
			if (!ConfigurationUtils.ON_SDCARD)
				return;
			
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
			case HOTEL_ROOMRATES:
	            break;
			case HOTEL_PROPERTY_FEES:
	            qb.setTables("mlh_hotel_property_fees");
	            break;
		default:
	        	throw new IllegalArgumentException("Unknown URI " + uri);
	    }
	    
	    Cursor cursor;
	    if (sURIMatcher.match(uri) == HOTEL_ROOMRATES) {
	    	cursor = getRoomRates(projection, selection, selectionArgs);
	    }
	    else {
		    SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		    
		    cursor = qb.query(db, projection, selection, selectionArgs, null, null, sortOrder);
	    }
	    cursor.setNotificationUri(contentResolver, uri);
	    
	    return cursor;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		
		db.beginTransaction();
		
		long rowid = db.insertOrThrow(getTableName(uri), null, values);
		
		db.setTransactionSuccessful();
		db.endTransaction();
		
		String id = uri.getLastPathSegment();
		Uri.Builder newUriBuilder = uri.buildUpon();
		newUriBuilder.appendPath(Long.toString(rowid));
		return newUriBuilder.build();
	}

	private static int getLargestColumnCountItemIndex(ContentValues[] values) {
		if ((values == null) || (values.length == 0))
			return 0;
		
		int index = 0;
		int max = 0;
		
		for (int i = 0; i < values.length; ++i) {
			int columnsCount = values[i].valueSet().size();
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
		if (allInserted == 0)
			return 0;
		
		SQLiteDatabase db = mOpenHelper.getWritableDatabase();
		String tableName = getTableName(uri);
		DatabaseUtils.InsertHelper handler = new DatabaseUtils.InsertHelper(db, tableName);
		
		// Get the largest item (max number of fields)...
		ContentValues item = values[getLargestColumnCountItemIndex(values)];
		
		// Get the field keys...
		Set<java.util.Map.Entry<String, Object>> res = item.valueSet();
		int numColumns = res.size();
		String[] columnsKeys = new String[numColumns];
		int iii = 0;
		for (java.util.Map.Entry<String, Object> oo : res)
		{
			columnsKeys[iii] = oo.getKey();
			iii++;
		}
		
		// Get the binding indexes...
		int[] bindIndex = new int[numColumns];
		for (int i = 0; i < bindIndex.length; ++i) {
			try {
				bindIndex[i] = handler.getColumnIndex(columnsKeys[i]);
			} catch(IllegalArgumentException e) {
				ConfigurationUtils.printLogInfo(TAG, "ignoring...");
				bindIndex[i] = -1;
			}
		}
		
		db.beginTransaction();
		
		int countBefore = getRowsCount(db, tableName);
		
		for (ContentValues ccc : values)
		{
			handler.prepareForReplace();
			int iiii = 0;
			for (iiii = 0; iiii < bindIndex.length; ++iiii)
			{
				if (bindIndex[iiii] < 0)
					continue;
				Object  obj = ccc.get(columnsKeys[iiii]);
				Object value = obj;
				if (value == null)
				{
					handler.bindNull(bindIndex[iiii]);
				}
				else if (value instanceof String)
				{
					handler.bind(bindIndex[iiii], (String) value);
				}
				else if (value instanceof Long)
				{
					handler.bind(bindIndex[iiii], ((Long) value).longValue());
				}
				else if ((value instanceof Integer) || (obj instanceof Byte) || (obj instanceof Short))
				{
					handler.bind(bindIndex[iiii], ((Number) value).intValue());
				}
				else if (value instanceof Double)
				{
					handler.bind(bindIndex[iiii], ((Double) value).doubleValue());
				}
				else if (value instanceof Float)
				{
					handler.bind(bindIndex[iiii], ((Float) value).floatValue());
				}
				else if (value instanceof byte[])
				{
					handler.bind(bindIndex[iiii], (byte[]) value);
				}
				else if (value instanceof Boolean)
				{
					handler.bind(bindIndex[iiii], ((Boolean) value).booleanValue());
				}
			}
				handler.execute();
		}
		
		db.setTransactionSuccessful();
		db.endTransaction();
		
		handler.close();
		
		int countAfter = getRowsCount(db, tableName);
		
		int inserted = countAfter - countBefore;
		int replaced = allInserted - inserted;
		 
		ConfigurationUtils.printLogInfo(TAG, "INSERT table: ", tableName); 
		ConfigurationUtils.printLogInfo(TAG, "INSERT ok: ", inserted); 
		ConfigurationUtils.printLogInfo(TAG, "INSERT replace: ", replaced);
		
		long timeCurrent = System.currentTimeMillis();
		long timeDiff = timeCurrent - timePrev;
		ConfigurationUtils.printLogInfo("TIME", "INSERT table: ", tableName); 
		ConfigurationUtils.printLogInfo("TIME", "INSERT time (ms): ", timeDiff);
		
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

	public static Cursor getRoomRates(String[] projection, String selection, String[] selectionArgs) {
		SQLiteQueryBuilder qb =  new SQLiteQueryBuilder();
		qb.setTables("mlh_hotel_rooms_group "
						+ "LEFT OUTER JOIN mlh_hotel_rooms "
						+ "ON mlh_hotel_rooms_group._id = mlh_hotel_rooms.mlh_hotel_rooms_room_id");
		
		SQLiteDatabase db = mOpenHelper.getReadableDatabase();

		String order = "mlh_hotel_rooms._id ASC, mlh_hotel_rooms.mlh_hotel_rooms_average_nightly_price_including_taxes_float ASC";

		Cursor cursor = qb.query(db, projection, selection, selectionArgs, null, null, order);
		
		return cursor;
	}
	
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
			return statement.simpleQueryForString();
		}
		finally  {
			statement.close();
		}
	}
	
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

			default:
				throw new IllegalArgumentException("Unknown URI " + uri);
		}
	}
	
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
		    case HOTEL_ROOMRATES:
		        return "roomrates";
		    case HOTEL_PROPERTY_FEES:
		        return "mlh_hotel_property_fees";
	        default:
	            throw new IllegalArgumentException("Unknown URI " + uri);
	    }
	}

	private int getRowsCount(SQLiteDatabase db, String tableName)
	{
		String sqlQuery = "SELECT COUNT(*) FROM " + tableName;
		SQLiteStatement statement = db.compileStatement(sqlQuery);
		long count = 0;
		try  {
			count = statement.simpleQueryForLong();
		}
		finally  {
			statement.close();
		}
		return (int) count;
	}
	
	private static String createTableHotels() {
		String createTableHotels = 
				"CREATE TABLE IF NOT EXISTS mlh_hotels ( " +
				"_id INTEGER PRIMARY KEY, " + 
				"mlh_hotels_hotel_id INTEGER, " +
				"mlh_hotels_hotel_deal_search_id INTEGER, " +
				"mlh_hotels_id INTEGER, " +
				"mlh_hotels_booking_id INTEGER, " +
				"mlh_hotels_name TEXT, " +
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
}
