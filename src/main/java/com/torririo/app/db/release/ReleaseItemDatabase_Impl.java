/*
 * Sets up a Room database that holds a single table, HOT_GOODS. createOpenHelper builds a
 * RoomOpenHelper delegate that creates, drops, validates and opens that table, then hands the
 * delegate to the helper factory chosen on the builder. When the stored schema hash or version
 * differs, Room runs the delegate through migration or recreation, and onValidateSchema checks the
 * live table against the expected columns. onOpen records the open database and starts change
 * tracking, and createInvalidationTracker limits that tracking to HOT_GOODS. The DAO is created
 * once per instance, on first request, and is given this database.
 */
package com.torririo.app.db.release;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import app.db.HotGoodDao;
import app.db.HotGoodDaoImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ReleaseItemDatabase_Impl extends ReleaseItemDatabase {
  // volatile lets the unlocked first read in getHotGoodDao see an instance that another thread
  // fully built under the lock.
  private volatile HotGoodDao hotGoodsDao;

  // RoomDatabase calls this while initialising, passing the builder's configuration, so the
  // delegate and both hash strings are fixed for the life of the instance.
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate's argument is the schema version. RoomOpenHelper compares it, and the two hash
    // strings passed after the delegate, with what room_master_table holds, then decides whether
    // to create, migrate or only validate.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(10) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS makes repeating this statement harmless. The NOT NULL flags and the single
        // primary key on id must match onValidateSchema column by column, or opening fails
        // validation.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `HOT_GOODS` (`nameFocal` INTEGER NOT NULL, `priceFocal` INTEGER NOT NULL, `numberFocal` INTEGER NOT NULL, `check` INTEGER NOT NULL, `id` INTEGER NOT NULL, `cart_num` INTEGER NOT NULL, `city_id` TEXT NOT NULL, `shop_name` TEXT, `verfied_reason` TEXT NOT NULL, `address_info` TEXT NOT NULL, `cat_id` TEXT NOT NULL, `cate_name` TEXT NOT NULL, `cate_type` INTEGER NOT NULL, `p_cat_id` TEXT NOT NULL, `goods_content` TEXT NOT NULL, `goods_id` TEXT NOT NULL, `goods_name` TEXT NOT NULL, `goods_remark` TEXT NOT NULL, `goods_sn` TEXT NOT NULL, `goods_type` TEXT NOT NULL, `height` TEXT NOT NULL, `invalid_refund` TEXT NOT NULL, `last_update` TEXT NOT NULL, `lat` TEXT NOT NULL, `limit_time` TEXT, `limit_start` TEXT, `limited` TEXT NOT NULL, `lng` TEXT NOT NULL, `market_price` TEXT NOT NULL, `mobile_content` TEXT, `original_img` TEXT NOT NULL, `sales_sum` TEXT NOT NULL, `shop_price` TEXT NOT NULL, `store_count` TEXT NOT NULL, `user_id` TEXT NOT NULL, `volume` TEXT NOT NULL, `shared_percent` TEXT NOT NULL, `rel_goods_type` INTEGER NOT NULL, `head_pic` TEXT NOT NULL, `nickname` TEXT NOT NULL, `weight` TEXT NOT NULL, `seller_name` TEXT NOT NULL, `images` TEXT NOT NULL, `exemption` TEXT, `exemption_distance` TEXT, `activity_type` TEXT NOT NULL, `act_discount` TEXT NOT NULL, `price` TEXT NOT NULL, `item_id` TEXT NOT NULL, `spec_img` TEXT NOT NULL, `notEditable` INTEGER NOT NULL, `master_title` TEXT, `master_img` TEXT, `showpot` TEXT, `flowerpot` TEXT, `city` TEXT, `goodsMasterImages` TEXT, `edited` INTEGER NOT NULL, `national_sales` TEXT, PRIMARY KEY(`id`))");
        // Room's bookkeeping table stores the identity hash that the next open compares against
        // the first hash string passed to RoomOpenHelper.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites the one fixed-id row, so recreating the schema never leaves
        // a second hash row behind.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '11f49a065abf08e94d46793db580a537')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs when Room discards the schema instead of migrating it. Callbacks hear of it only
        // after the drop, so they see an emptied database.
        _db.execSQL("DROP TABLE IF EXISTS `HOT_GOODS`");
        // mCallbacks may be null, so each callback loop is guarded, and callbacks run in list
        // order.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase must be set before the tracker is initialised on this connection. Callbacks
        // run last, so they see tracking already active.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes full-text sync triggers before migrations run. The empty shadow-table map in
        // createInvalidationTracker shows that this schema declares no FTS tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Holds the expected columns, keyed by name. Each Column takes a name, an affinity, a
        // not-null flag, a primary-key position (0 means not part of the key) and a default value
        // (none here).
        final HashMap<String, TableInfo.Column> _columnsHOTGOODS = new HashMap<String, TableInfo.Column>(59);
        _columnsHOTGOODS.put("nameFocal", new TableInfo.Column("nameFocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("priceFocal", new TableInfo.Column("priceFocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("numberFocal", new TableInfo.Column("numberFocal", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("check", new TableInfo.Column("check", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // id is the only column with primary-key position 1, matching PRIMARY KEY(`id`) in
        // createAllTables.
        _columnsHOTGOODS.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("cart_num", new TableInfo.Column("cart_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("city_id", new TableInfo.Column("city_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // shop_name has notNull false, matching the missing NOT NULL in the CREATE statement.
        // Changing the flag on one side only makes every open fail validation.
        _columnsHOTGOODS.put("shop_name", new TableInfo.Column("shop_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("verfied_reason", new TableInfo.Column("verfied_reason", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("address_info", new TableInfo.Column("address_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("cat_id", new TableInfo.Column("cat_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("cate_name", new TableInfo.Column("cate_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("cate_type", new TableInfo.Column("cate_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("p_cat_id", new TableInfo.Column("p_cat_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("goods_content", new TableInfo.Column("goods_content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("goods_id", new TableInfo.Column("goods_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("goods_name", new TableInfo.Column("goods_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("goods_remark", new TableInfo.Column("goods_remark", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("goods_sn", new TableInfo.Column("goods_sn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("goods_type", new TableInfo.Column("goods_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("height", new TableInfo.Column("height", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("invalid_refund", new TableInfo.Column("invalid_refund", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("last_update", new TableInfo.Column("last_update", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("lat", new TableInfo.Column("lat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("limit_time", new TableInfo.Column("limit_time", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("limit_start", new TableInfo.Column("limit_start", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("limited", new TableInfo.Column("limited", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("lng", new TableInfo.Column("lng", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("market_price", new TableInfo.Column("market_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("mobile_content", new TableInfo.Column("mobile_content", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("original_img", new TableInfo.Column("original_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("sales_sum", new TableInfo.Column("sales_sum", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("shop_price", new TableInfo.Column("shop_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("store_count", new TableInfo.Column("store_count", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("volume", new TableInfo.Column("volume", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("shared_percent", new TableInfo.Column("shared_percent", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("rel_goods_type", new TableInfo.Column("rel_goods_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("head_pic", new TableInfo.Column("head_pic", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("nickname", new TableInfo.Column("nickname", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("seller_name", new TableInfo.Column("seller_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("images", new TableInfo.Column("images", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("exemption", new TableInfo.Column("exemption", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("exemption_distance", new TableInfo.Column("exemption_distance", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("activity_type", new TableInfo.Column("activity_type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("act_discount", new TableInfo.Column("act_discount", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("price", new TableInfo.Column("price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("item_id", new TableInfo.Column("item_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("spec_img", new TableInfo.Column("spec_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("notEditable", new TableInfo.Column("notEditable", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("master_title", new TableInfo.Column("master_title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("master_img", new TableInfo.Column("master_img", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("showpot", new TableInfo.Column("showpot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("flowerpot", new TableInfo.Column("flowerpot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("goodsMasterImages", new TableInfo.Column("goodsMasterImages", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("edited", new TableInfo.Column("edited", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHOTGOODS.put("national_sales", new TableInfo.Column("national_sales", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty, so a foreign key or index added to the live table by hand would
        // also count as a mismatch.
        final HashSet<TableInfo.ForeignKey> _foreignKeysHOTGOODS = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHOTGOODS = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHOTGOODS = new TableInfo("HOT_GOODS", _columnsHOTGOODS, _foreignKeysHOTGOODS, _indicesHOTGOODS);
        // Reads the table's actual columns, keys and indices from SQLite's own schema information.
        final TableInfo _existingHOTGOODS = TableInfo.read(_db, "HOT_GOODS");
        // The check compares name, columns, foreign keys and indices as a whole. On any difference
        // Room rejects the open, using this message to show the expected and found layouts side by
        // side.
        if (! _infoHOTGOODS.equals(_existingHOTGOODS)) {
          return new RoomOpenHelper.ValidationResult(false, "HOT_GOODS(com.torririo.app.bean.HotGood).\n"
                  + " Expected:\n" + _infoHOTGOODS + "\n"
                  + " Found:\n" + _existingHOTGOODS);
        }
        // A null message with true tells RoomOpenHelper the schema matches, so opening goes on to
        // onOpen.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "11f49a065abf08e94d46793db580a537", "7b6fafe2a5981a2214e86f76ebeff652");
    // Builds the helper configuration from the builder's context and database name, with the Room
    // callback attached.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // Nothing is opened yet. The delegate methods first run when a readable or writable database
    // is requested from the returned helper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Room uses this tracker to tell observers and observable queries when HOT_GOODS changes.
  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema has no FTS shadow tables and no views, so the single
    // named table is all that is observed.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "HOT_GOODS");
  }

  @Override
  public void clearAllTables() {
    // Deleting and vacuuming block on disk I/O, so a main-thread call is rejected unless the
    // builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction goes through RoomDatabase rather than the raw connection, so the
      // invalidation tracker sees the DELETE and notifies HOT_GOODS observers when the transaction
      // ends.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `HOT_GOODS`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if the DELETE throws. Without setTransactionSuccessful, the delete is rolled
      // back.
      super.endTransaction();
      // A full checkpoint copies the write-ahead log into the main file before VACUUM. The cursor
      // is closed at once because only its side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while a caller's outer
      // transaction is still open. For example, calling this from inside runInTransaction removes
      // the rows but leaves the file size unchanged.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public HotGoodDao getHotGoodDao() {
    // The fast path takes no lock once the DAO exists. The second null check inside the lock stops
    // two threads that both saw null from creating two instances.
    if (hotGoodsDao != null) {
      return hotGoodsDao;
    } else {
      synchronized (this) {
        if (hotGoodsDao == null) {
          hotGoodsDao = new HotGoodDaoImpl(this);
        }
        return hotGoodsDao;
      }
    }
  }
}
