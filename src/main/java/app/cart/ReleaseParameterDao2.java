/*
 * Persists ReleaseParameterBean rows in the RELEASE_PARAMETERS table and reads them back, each
 * public method passing a Callable to CoroutinesRoom.execute and resuming the Continuation with
 * the result. Writes run inside a database transaction that commits only when
 * setTransactionSuccessful is reached, so a failure leaves the table unchanged. Bean-based writes
 * go through three adapters built once in the constructor, the id-based and whole-table deletes
 * through two shared statements, and reads through pooled RoomSQLiteQuery objects released after
 * their cursor closes. The three queries differ only in their WHERE clause and map every row to a
 * bean the same way.
 */
package app.cart;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torririo.app.bean.ReleaseParameterBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Every field is final and set once by the constructor, so all calls on one instance share the
 * same adapters and statements.
 */
public final class ReleaseParameterDao2 extends ReleaseParameterDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReleaseParameterBean> __insertionAdapterOfReleaseParameterBean;

  private final EntityDeletionOrUpdateAdapter<ReleaseParameterBean> __deletionAdapterOfReleaseParameterBean;

  private final EntityDeletionOrUpdateAdapter<ReleaseParameterBean> __updateAdapterOfReleaseParameterBean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteParameterById;

  private final SharedSQLiteStatement __preparedStmtOfClearParameters;

  public ReleaseParameterDao2(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row that conflicts on a unique or primary key. nullif(?, 0)
    // stores an rPId of 0 as NULL and any other id as given, so a bean with id 7 conflicts with,
    // and replaces, an existing row whose key is 7.
    this.__insertionAdapterOfReleaseParameterBean = new EntityInsertionAdapter<ReleaseParameterBean>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `RELEASE_PARAMETERS` (`rPId`,`parameters`,`imgs`,`modify`,`status`,`errorMsg`,`goods_name`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      // Parameter positions must follow the column list in createQuery; parameter 1 is the raw
      // rPId, which nullif then checks for 0.
      @Override
      public void bind(SupportSQLiteStatement stmt, ReleaseParameterBean value) {
        stmt.bindLong(1, value.getRPId());
        if (value.getParameters() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParameters());
        }
        if (value.getImgs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgs());
        }
        // The boolean is stored as an integer: true binds 1 and false binds 0, and the read path
        // turns it back with != 0.
        final int _tmp;
        _tmp = value.getModify() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        // status is written as a plain integer with no range check.
        stmt.bindLong(5, value.getStatus());
        if (value.getErrorMsg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getErrorMsg());
        }
        if (value.getGoods_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGoods_name());
        }
      }
    };
    // Deletion matches on rPId alone; the other fields of the bean are not read, so a bean
    // carrying only the right id removes the whole row.
    this.__deletionAdapterOfReleaseParameterBean = new EntityDeletionOrUpdateAdapter<ReleaseParameterBean>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `RELEASE_PARAMETERS` WHERE `rPId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReleaseParameterBean value) {
        stmt.bindLong(1, value.getRPId());
      }
    };
    // UPDATE OR ABORT stops the statement on a constraint violation. The target row is found by
    // the bean's rPId in parameter 8, and every column, rPId included, is rewritten from the bean.
    this.__updateAdapterOfReleaseParameterBean = new EntityDeletionOrUpdateAdapter<ReleaseParameterBean>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `RELEASE_PARAMETERS` SET `rPId` = ?,`parameters` = ?,`imgs` = ?,`modify` = ?,`status` = ?,`errorMsg` = ?,`goods_name` = ? WHERE `rPId` = ?";
      }

      // Parameters 1 to 7 are bound exactly as in the insert adapter.
      @Override
      public void bind(SupportSQLiteStatement stmt, ReleaseParameterBean value) {
        stmt.bindLong(1, value.getRPId());
        if (value.getParameters() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getParameters());
        }
        if (value.getImgs() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImgs());
        }
        final int _tmp;
        _tmp = value.getModify() ? 1 : 0;
        stmt.bindLong(4, _tmp);
        stmt.bindLong(5, value.getStatus());
        if (value.getErrorMsg() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getErrorMsg());
        }
        if (value.getGoods_name() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getGoods_name());
        }
        // Binding the same id as both the new value and the WHERE key leaves the row's id
        // unchanged.
        stmt.bindLong(8, value.getRPId());
      }
    };
    // Takes one rPId argument, bound on each deleteParameterById call.
    this.__preparedStmtOfDeleteParameterById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RELEASE_PARAMETERS WHERE rPId = ?";
        return _query;
      }
    };
    // With no WHERE clause this statement removes every row in the table.
    this.__preparedStmtOfClearParameters = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM RELEASE_PARAMETERS";
        return _query;
      }
    };
  }

  @Override
  public Object insertParameter(final ReleaseParameterBean bean,
      final Continuation<? super Unit> $completion) {
    // The true flag marks the block as a write for CoroutinesRoom.execute; the Continuation
    // receives Unit only after the insert commits.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          __insertionAdapterOfReleaseParameterBean.insert(bean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteParameters(final List<ReleaseParameterBean> list,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the delete once per bean in list inside the one transaction; its
          // count of removed rows is discarded, and a bean whose id has no stored row simply
          // removes nothing.
          __deletionAdapterOfReleaseParameterBean.handleMultiple(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteParameter(final ReleaseParameterBean bean,
      final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Deleting a bean whose rPId matches no row completes normally and changes nothing.
          __deletionAdapterOfReleaseParameterBean.handle(bean);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateParameter(final ReleaseParameterBean bean,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // handle returns how many rows the UPDATE changed, that is the number whose rPId matched
        // the bean's, and that count becomes the result; 0 means no row was found.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfReleaseParameterBean.handle(bean);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object updateParameters(final List<ReleaseParameterBean> list,
      final Continuation<? super Integer> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // Sums the changed-row count over the whole list: three beans of which two have stored
        // rows give 2. If any update throws, the transaction rolls back every update in the batch.
        int _total = 0;
        __db.beginTransaction();
        try {
          _total +=__updateAdapterOfReleaseParameterBean.handleMultiple(list);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object deleteParameterById(final int rpId, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The shared statement is bound before the transaction begins, with parameter 1 set to
        // rpId; releasing it in finally returns it for the next caller even when the delete
        // throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteParameterById.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, rpId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteParameterById.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object clearParameters(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquire and release bracket the whole transaction, so the statement is not returned for
        // reuse until the delete has committed or rolled back.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearParameters.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearParameters.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object getParameters(final Continuation<? super List<ReleaseParameterBean>> $completion) {
    // The query is acquired with zero arguments before execute is called; the false flag means
    // this read is not run as a write transaction.
    final String _sql = "SELECT * FROM RELEASE_PARAMETERS";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<ReleaseParameterBean>>() {
      @Override
      public List<ReleaseParameterBean> call() throws Exception {
        // maybeCopy is false and no cancellation signal is given, so the cursor is read directly
        // and the query cannot be cancelled.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once per query rather than per row, and a
          // missing column throws before any row is read.
          final int _cursorIndexOfRPId = CursorUtil.getColumnIndexOrThrow(_cursor, "rPId");
          final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
          final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
          final int _cursorIndexOfModify = CursorUtil.getColumnIndexOrThrow(_cursor, "modify");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_name");
          // The list is sized to the row count; an empty table yields an empty list, never null.
          final List<ReleaseParameterBean> _result = new ArrayList<ReleaseParameterBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReleaseParameterBean _item;
            final int _tmpRPId;
            _tmpRPId = _cursor.getInt(_cursorIndexOfRPId);
            final String _tmpParameters;
            _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
            final String _tmpImgs;
            _tmpImgs = _cursor.getString(_cursorIndexOfImgs);
            final boolean _tmpModify;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfModify);
            _tmpModify = _tmp != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            final String _tmpGoods_name;
            _tmpGoods_name = _cursor.getString(_cursorIndexOfGoodsName);
            // Values are passed to the constructor in table order: rPId, parameters, imgs, modify,
            // status, errorMsg, goods_name.
            _item = new ReleaseParameterBean(_tmpRPId,_tmpParameters,_tmpImgs,_tmpModify,_tmpStatus,_tmpErrorMsg,_tmpGoods_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally frees both even if
          // mapping a row throws.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getParametersByStatus(final int status,
      final Continuation<? super List<ReleaseParameterBean>> $completion) {
    // The status argument is bound once, before execute; only rows whose status equals it are
    // returned, and a row with a NULL status never matches.
    final String _sql = "SELECT * FROM RELEASE_PARAMETERS WHERE status=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    return CoroutinesRoom.execute(__db, false, new Callable<List<ReleaseParameterBean>>() {
      @Override
      public List<ReleaseParameterBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRPId = CursorUtil.getColumnIndexOrThrow(_cursor, "rPId");
          final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
          final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
          final int _cursorIndexOfModify = CursorUtil.getColumnIndexOrThrow(_cursor, "modify");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_name");
          final List<ReleaseParameterBean> _result = new ArrayList<ReleaseParameterBean>(_cursor.getCount());
          // Each moveToNext advances one row and the loop stops after the last one, so exactly one
          // bean is built per matching row.
          while(_cursor.moveToNext()) {
            final ReleaseParameterBean _item;
            final int _tmpRPId;
            _tmpRPId = _cursor.getInt(_cursorIndexOfRPId);
            final String _tmpParameters;
            _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
            final String _tmpImgs;
            _tmpImgs = _cursor.getString(_cursorIndexOfImgs);
            final boolean _tmpModify;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfModify);
            _tmpModify = _tmp != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            final String _tmpGoods_name;
            _tmpGoods_name = _cursor.getString(_cursorIndexOfGoodsName);
            _item = new ReleaseParameterBean(_tmpRPId,_tmpParameters,_tmpImgs,_tmpModify,_tmpStatus,_tmpErrorMsg,_tmpGoods_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }

  @Override
  public Object getParametersNotInStatus(final int status,
      final Continuation<? super List<ReleaseParameterBean>> $completion) {
    // Complement of getParametersByStatus: with status 2, rows holding 0 or 3 are returned and
    // rows holding 2 are not; a NULL status matches neither query.
    final String _sql = "SELECT * FROM RELEASE_PARAMETERS WHERE status !=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, status);
    return CoroutinesRoom.execute(__db, false, new Callable<List<ReleaseParameterBean>>() {
      @Override
      public List<ReleaseParameterBean> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfRPId = CursorUtil.getColumnIndexOrThrow(_cursor, "rPId");
          final int _cursorIndexOfParameters = CursorUtil.getColumnIndexOrThrow(_cursor, "parameters");
          final int _cursorIndexOfImgs = CursorUtil.getColumnIndexOrThrow(_cursor, "imgs");
          final int _cursorIndexOfModify = CursorUtil.getColumnIndexOrThrow(_cursor, "modify");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfErrorMsg = CursorUtil.getColumnIndexOrThrow(_cursor, "errorMsg");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_name");
          final List<ReleaseParameterBean> _result = new ArrayList<ReleaseParameterBean>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ReleaseParameterBean _item;
            final int _tmpRPId;
            _tmpRPId = _cursor.getInt(_cursorIndexOfRPId);
            final String _tmpParameters;
            _tmpParameters = _cursor.getString(_cursorIndexOfParameters);
            final String _tmpImgs;
            _tmpImgs = _cursor.getString(_cursorIndexOfImgs);
            final boolean _tmpModify;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfModify);
            // Any nonzero stored value, such as 1 or 5, reads back as true.
            _tmpModify = _tmp != 0;
            final int _tmpStatus;
            _tmpStatus = _cursor.getInt(_cursorIndexOfStatus);
            final String _tmpErrorMsg;
            _tmpErrorMsg = _cursor.getString(_cursorIndexOfErrorMsg);
            final String _tmpGoods_name;
            _tmpGoods_name = _cursor.getString(_cursorIndexOfGoodsName);
            _item = new ReleaseParameterBean(_tmpRPId,_tmpParameters,_tmpImgs,_tmpModify,_tmpStatus,_tmpErrorMsg,_tmpGoods_name);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor and the pooled query are released here on both the normal and the exception
          // path.
          _cursor.close();
          _statement.release();
        }
      }
    }, $completion);
  }
}
