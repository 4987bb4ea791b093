/*
 * Builds the Room database that holds the single table RELEASE_PARAMETERS and hands out its DAO.
 * createOpenHelper wires a RoomOpenHelper delegate whose callbacks create, drop, validate and open
 * the schema as the SQLite file is created, migrated or opened. The identity hash written into
 * room_master_table lets Room tell on open whether the file matches this schema. clearAllTables
 * empties the table, and releaseParameterDao lazily creates one ReleaseParameterDao2 bound to this
 * database.
 */
package com.torririo.app.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.cart.ReleaseParameterDao;
import app.cart.ReleaseParameterDao2;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * What Room's processor generates for ReleaseParameterDatabase: the RELEASE_PARAMETERS table of
 * ReleaseParameterBean, kept in the column order that ReleaseParameterDao2 binds and reads.
 */
public final class ReleaseParameterDatabase_Impl extends ReleaseParameterDatabase {
  /**
   * Written into room_master_table when the tables are created, and passed to RoomOpenHelper as
   * the expected hash. A file carrying a different hash is treated as another schema.
   */
  private static final String IDENTITY = "5d2f3c1e0b8a4e6f9a7c2d1b3e4f5a60";

  /**
   * Volatile so that the unlocked first read in releaseParameterDao sees a DAO fully built by
   * another thread.
   */
  private volatile ReleaseParameterDao releaseParameterDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate(1) declares schema version 1. RoomOpenHelper invokes the callbacks below; nothing
    // calls them directly.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Column types and nullability here must equal those built in onValidateSchema, or a
        // freshly created file would fail validation. errorMsg and goods_name are the only
        // nullable columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `RELEASE_PARAMETERS` (`rPId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `parameters` TEXT NOT NULL, `imgs` TEXT NOT NULL, `modify` INTEGER NOT NULL, `status` INTEGER NOT NULL, `errorMsg` TEXT, `goods_name` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row id 42 holds the hash, and INSERT OR REPLACE keeps that to one row.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '" + IDENTITY + "')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Runs on a destructive migration. After the drop, each registered callback is told so it
        // can react to the lost rows.
        _db.execSQL("DROP TABLE IF EXISTS `RELEASE_PARAMETERS`");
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
        // The database reference and invalidation tracker are set before the user callbacks run,
        // so queries from a callback already go through the opened database.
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
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Seven entries, one per column. The fourth Column argument is the primary-key position,
        // which is 1 only for rPId.
        final HashMap<String, TableInfo.Column> _columns = new HashMap<String, TableInfo.Column>(7);
        _columns.put("rPId", new TableInfo.Column("rPId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("parameters", new TableInfo.Column("parameters", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("imgs", new TableInfo.Column("imgs", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("modify", new TableInfo.Column("modify", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("errorMsg", new TableInfo.Column("errorMsg", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columns.put("goods_name", new TableInfo.Column("goods_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final TableInfo _info = new TableInfo("RELEASE_PARAMETERS", _columns, new HashSet<TableInfo.ForeignKey>(0), new HashSet<TableInfo.Index>(0));
        final TableInfo _existing = TableInfo.read(_db, "RELEASE_PARAMETERS");
        // A mismatch returns false with both table descriptions in the message, and Room then
        // refuses to use the file.
        if (!_info.equals(_existing)) {
          return new RoomOpenHelper.ValidationResult(false, "RELEASE_PARAMETERS(com.torririo.app.bean.ReleaseParameterBean).\n"
              + " Expected:\n" + _info + "\n"
              + " Found:\n" + _existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY, IDENTITY);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RELEASE_PARAMETERS");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `RELEASE_PARAMETERS`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Both steps run after the transaction has ended. The checkpoint flushes the WAL, and VACUUM
      // is skipped while an outer transaction is still open, because SQLite does not allow VACUUM
      // inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public ReleaseParameterDao releaseParameterDao() {
    // Double-checked: the fast path skips the lock once the DAO exists, and the re-check under the
    // lock stops two threads from each creating one.
    if (releaseParameterDao != null) {
      return releaseParameterDao;
    } else {
      synchronized (this) {
        if (releaseParameterDao == null) {
          releaseParameterDao = new ReleaseParameterDao2(this);
        }
        return releaseParameterDao;
      }
    }
  }
}
