/*
 * Sets up and serves the SQLite storage behind the shopping cart through Room. It builds an open
 * helper whose callback creates, drops and validates two tables, SHOPPING_CART and Goods. It also
 * tracks changes to those two tables, wipes both in one transaction on request, and hands out one
 * lazily built CartDao and one GoodsDao per instance. When the database opens, onOpen stores the
 * handle and starts the invalidation tracker before user callbacks run. The CREATE statements, the
 * expected column maps in onValidateSchema and the table names given to the tracker must all
 * describe the same tables, or opening fails validation.
 */
package com.torririo.app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cart.CartDao;
import app.cart.CartDaoImpl;
import app.cart.GoodsDao;
import app.cart.GoodsDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class ShoppingCartsDatabase_Impl extends ShoppingCartsDatabase {
  /**
   * Built on the first call to shoppingCartDao. It is volatile so that a thread reading it outside
   * the lock sees either null or a fully constructed DAO.
   */
  private volatile CartDao shoppingCartDao;

  /**
   * Built on the first call to goodsDao, under the same volatile and double-checked rule as
   * shoppingCartDao.
   */
  private volatile GoodsDao goodsDao;

  /**
   * Wraps the schema callbacks in a RoomOpenHelper, puts it in a helper configuration with the
   * database name and context, and lets the factory supplied in the configuration build the actual
   * helper.
   */
  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 14 passed to the Delegate is the schema version RoomOpenHelper compares against the
    // stored database version to decide between create, migrate or destructive rebuild.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(14) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Columns written without NOT NULL, such as spec_key or allMarketCheck, must be marked
        // notNull false in onValidateSchema, or a freshly created table would fail its own check.
        // Backticks are needed because names like check are SQL keywords.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `SHOPPING_CART` (`add_time` INTEGER NOT NULL, `bar_code` TEXT NOT NULL, `cat_id` INTEGER NOT NULL, `combination_group_id` INTEGER NOT NULL, `goods_id` INTEGER NOT NULL, `goods_name` TEXT NOT NULL, `goods_num` INTEGER NOT NULL, `goods_price` TEXT NOT NULL, `goods_sn` TEXT NOT NULL, `id` INTEGER NOT NULL, `is_on_sale` INTEGER NOT NULL, `item_id` INTEGER NOT NULL, `market_price` TEXT NOT NULL, `member_goods_price` TEXT NOT NULL, `prom_id` INTEGER NOT NULL, `prom_type` INTEGER NOT NULL, `selected` INTEGER NOT NULL, `session_id` TEXT NOT NULL, `sku` TEXT NOT NULL, `spec_key` TEXT, `spec_key_name` TEXT, `store_count` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `height` TEXT NOT NULL, `original_img` TEXT NOT NULL, `merchant` TEXT NOT NULL, `check` INTEGER NOT NULL, `allCheck` INTEGER NOT NULL, `allMarketCheck` INTEGER, `address_info` TEXT, `market_name` TEXT, `showMerchant` INTEGER, `showMarketName` INTEGER, `shop_name` TEXT, `shop_id` TEXT, `can_invoiced` TEXT, `market_id` TEXT, `head_pic` TEXT, `activity_type` TEXT, `specpricelistJson` TEXT, `showpot` TEXT, `flowerpot` TEXT, `seller_id` TEXT, `national_sales` TEXT, PRIMARY KEY(`id`))");
        // Goods is keyed only by goods_id, so a second row with the same goods_id conflicts with
        // the first.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Goods` (`cat_id` INTEGER NOT NULL, `goods_id` INTEGER NOT NULL, `is_on_sale` INTEGER NOT NULL, `is_virtual` INTEGER NOT NULL, `prom_id` INTEGER NOT NULL, `prom_type` INTEGER NOT NULL, `store_count` INTEGER NOT NULL, `weight` INTEGER NOT NULL, `user_id` INTEGER NOT NULL, `address_info` TEXT NOT NULL, `height` TEXT NOT NULL, `original_img` TEXT NOT NULL, `showpot` TEXT NOT NULL, `flowerpot` TEXT NOT NULL, PRIMARY KEY(`goods_id`))");
        // RoomOpenHelper reads the single row of this table on later opens to compare the stored
        // identity string with the one passed after the delegate.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps exactly one row under the fixed id, overwriting any earlier
        // identity string instead of adding a row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4949901ae602f3cb4c6ad68f75909128')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // IF EXISTS lets this run on a database where either table was never created, as happens
        // when an older schema is being thrown away.
        _db.execSQL("DROP TABLE IF EXISTS `SHOPPING_CART`");
        _db.execSQL("DROP TABLE IF EXISTS `Goods`");
        // A null list means no callbacks were registered, so the notification loop is skipped
        // rather than dereferencing null.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // Runs only after createAllTables, so registered callbacks already see both tables and can
        // seed them.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle must be stored and the tracker initialised before user onOpen callbacks run,
        // so queries or observers started from those callbacks work against a live database.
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
        // Clears FTS sync triggers before any migration step runs, so schema changes made by
        // migrations are not blocked by leftover triggers.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // The capacity of 45 matches the number of columns put below. Validation compares whole
        // TableInfo objects, so every column in the CREATE statement needs an entry here.
        final HashMap<String, TableInfo.Column> _columnsSHOPPINGCART = new HashMap<String, TableInfo.Column>(45);
        _columnsSHOPPINGCART.put("add_time", new TableInfo.Column("add_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("bar_code", new TableInfo.Column("bar_code", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("combination_group_id", new TableInfo.Column("combination_group_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("goods_id", new TableInfo.Column("goods_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("goods_name", new TableInfo.Column("goods_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("goods_num", new TableInfo.Column("goods_num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("goods_price", new TableInfo.Column("goods_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("goods_sn", new TableInfo.Column("goods_sn", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Primary key position 1 marks id as the first and only key column, matching PRIMARY
        // KEY(`id`). Every other column uses position 0, meaning it is not part of the key.
        _columnsSHOPPINGCART.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("is_on_sale", new TableInfo.Column("is_on_sale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("item_id", new TableInfo.Column("item_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("market_price", new TableInfo.Column("market_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("member_goods_price", new TableInfo.Column("member_goods_price", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("prom_id", new TableInfo.Column("prom_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("prom_type", new TableInfo.Column("prom_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("selected", new TableInfo.Column("selected", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("session_id", new TableInfo.Column("session_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("sku", new TableInfo.Column("sku", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull false here mirrors the missing NOT NULL on spec_key in the CREATE statement.
        _columnsSHOPPINGCART.put("spec_key", new TableInfo.Column("spec_key", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("spec_key_name", new TableInfo.Column("spec_key_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("store_count", new TableInfo.Column("store_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("height", new TableInfo.Column("height", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("original_img", new TableInfo.Column("original_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("merchant", new TableInfo.Column("merchant", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("check", new TableInfo.Column("check", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("allCheck", new TableInfo.Column("allCheck", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("allMarketCheck", new TableInfo.Column("allMarketCheck", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("address_info", new TableInfo.Column("address_info", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("market_name", new TableInfo.Column("market_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("showMerchant", new TableInfo.Column("showMerchant", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("showMarketName", new TableInfo.Column("showMarketName", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("shop_name", new TableInfo.Column("shop_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("shop_id", new TableInfo.Column("shop_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("can_invoiced", new TableInfo.Column("can_invoiced", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("market_id", new TableInfo.Column("market_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("head_pic", new TableInfo.Column("head_pic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("activity_type", new TableInfo.Column("activity_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("specpricelistJson", new TableInfo.Column("specpricelistJson", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("showpot", new TableInfo.Column("showpot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("flowerpot", new TableInfo.Column("flowerpot", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("seller_id", new TableInfo.Column("seller_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSHOPPINGCART.put("national_sales", new TableInfo.Column("national_sales", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSHOPPINGCART = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSHOPPINGCART = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSHOPPINGCART = new TableInfo("SHOPPING_CART", _columnsSHOPPINGCART, _foreignKeysSHOPPINGCART, _indicesSHOPPINGCART);
        // Reads the live table's columns, foreign keys and indices from the open database, so the
        // equality check below compares the expected schema with what SQLite actually holds.
        final TableInfo _existingSHOPPINGCART = TableInfo.read(_db, "SHOPPING_CART");
        // A mismatch returns at once with both descriptions in the message. Goods is then never
        // checked, so only the first failing table is reported.
        if (! _infoSHOPPINGCART.equals(_existingSHOPPINGCART)) {
          return new RoomOpenHelper.ValidationResult(false, "SHOPPING_CART(com.torririo.app.bean.ShoppingCartBean).\n"
                  + " Expected:\n" + _infoSHOPPINGCART + "\n"
                  + " Found:\n" + _existingSHOPPINGCART);
        }
        // Reached only when SHOPPING_CART matched. The capacity of 14 matches the columns listed
        // for Goods.
        final HashMap<String, TableInfo.Column> _columnsGoods = new HashMap<String, TableInfo.Column>(14);
        _columnsGoods.put("cat_id", new TableInfo.Column("cat_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // goods_id carries key position 1, matching PRIMARY KEY(`goods_id`) in the Goods CREATE
        // statement.
        _columnsGoods.put("goods_id", new TableInfo.Column("goods_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("is_on_sale", new TableInfo.Column("is_on_sale", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("is_virtual", new TableInfo.Column("is_virtual", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("prom_id", new TableInfo.Column("prom_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("prom_type", new TableInfo.Column("prom_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("store_count", new TableInfo.Column("store_count", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("weight", new TableInfo.Column("weight", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("user_id", new TableInfo.Column("user_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("address_info", new TableInfo.Column("address_info", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("height", new TableInfo.Column("height", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("original_img", new TableInfo.Column("original_img", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("showpot", new TableInfo.Column("showpot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsGoods.put("flowerpot", new TableInfo.Column("flowerpot", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGoods = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGoods = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGoods = new TableInfo("Goods", _columnsGoods, _foreignKeysGoods, _indicesGoods);
        final TableInfo _existingGoods = TableInfo.read(_db, "Goods");
        if (! _infoGoods.equals(_existingGoods)) {
          return new RoomOpenHelper.ValidationResult(false, "Goods(com.torririo.app.bean.Goods).\n"
                  + " Expected:\n" + _infoGoods + "\n"
                  + " Found:\n" + _existingGoods);
        }
        // Success is returned only when both tables matched their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4949901ae602f3cb4c6ad68f75909128", "80567b98978ed4fe3b29456d646b6c9a");
    // The callback built above is what the helper invokes on create, upgrade and open, so the
    // schema logic only runs through this configuration.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the caller's configuration, so which SQLite implementation backs the
    // database is decided outside this class.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because this database declares no FTS shadow tables and no views.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only these two table names are observed. A query on a table not listed here would never
    // trigger invalidation.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "SHOPPING_CART","Goods");
  }

  /**
   * Empties both tables atomically, then tries to reclaim file space.
   */
  @Override
  public void clearAllTables() {
    // The deletes, checkpoint and VACUUM can block, so calls from the main thread are rejected
    // before any work starts.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, if one statement
      // throws, neither change is committed.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `SHOPPING_CART`");
      _db.execSQL("DELETE FROM `Goods`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally even after a failure. A full WAL checkpoint writes logged pages back to
      // the main file before VACUUM rebuilds it, and the returned cursor is closed immediately
      // because its rows are not needed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite refuses VACUUM inside a transaction. If the caller had an outer transaction open,
      // endTransaction leaves it active, so the VACUUM is skipped in that case.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CartDao shoppingCartDao() {
    // Fast path without locking once the DAO exists. The volatile read makes this unsynchronised
    // check valid.
    if (shoppingCartDao != null) {
      return shoppingCartDao;
    } else {
      // Locks on this database, the same lock goodsDao uses, so the two DAOs are never built at
      // the same moment.
      synchronized(this) {
        // Checked again under the lock because another thread may have built the DAO between the
        // first check and acquiring the lock. Without this, two instances could be created and one
        // returned caller would hold a discarded copy.
        if(shoppingCartDao == null) {
          shoppingCartDao = new CartDaoImpl(this);
        }
        return shoppingCartDao;
      }
    }
  }

  @Override
  public GoodsDao goodsDao() {
    // Same double-checked path as shoppingCartDao: an unlocked volatile read first, then a second
    // check under the shared lock so at most one GoodsDaoImpl is stored.
    if (goodsDao != null) {
      return goodsDao;
    } else {
      synchronized(this) {
        if(goodsDao == null) {
          goodsDao = new GoodsDaoImpl(this);
        }
        return goodsDao;
      }
    }
  }
}
