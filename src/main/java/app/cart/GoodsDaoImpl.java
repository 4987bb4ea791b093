/*
 * Stores Goods rows in a Room database through suspending calls that insert one item, insert a
 * list, or delete every row. Each public method hands a Callable to CoroutinesRoom.execute, which
 * runs it off the caller's thread and resumes the Continuation with Unit when the work finishes.
 * The work is wrapped in beginTransaction, setTransactionSuccessful and endTransaction, so a
 * thrown exception rolls the change back. The insert adapter and the delete statement are built
 * once in the constructor and shared by all later calls.
 */
package app.cart;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torririo.app.bean.Goods;

import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public final class GoodsDaoImpl extends GoodsDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Goods> __insertionAdapterOfGoods;

  private final SharedSQLiteStatement __preparedStmtOfClearGoods;

  public GoodsDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE means a Goods that conflicts with an existing row on a unique or primary
    // key overwrites that row instead of failing.
    this.__insertionAdapterOfGoods = new EntityInsertionAdapter<Goods>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Goods` (`cat_id`,`goods_id`,`is_on_sale`,`is_virtual`,`prom_id`,`prom_type`,`store_count`,`weight`,`user_id`,`address_info`,`height`,`original_img`,`showpot`,`flowerpot`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // The bind positions must follow the fourteen-column order listed in createQuery; the nine
      // numeric fields are bound as longs.
      @Override
      public void bind(SupportSQLiteStatement stmt, Goods value) {
        stmt.bindLong(1, value.getCat_id());
        stmt.bindLong(2, value.getGoods_id());
        stmt.bindLong(3, value.is_on_sale());
        stmt.bindLong(4, value.is_virtual());
        stmt.bindLong(5, value.getProm_id());
        stmt.bindLong(6, value.getProm_type());
        stmt.bindLong(7, value.getStore_count());
        stmt.bindLong(8, value.getWeight());
        stmt.bindLong(9, value.getUser_id());
        // The five text columns may be null, so a null getter value is bound as SQL NULL
        // explicitly instead of being passed to bindString.
        if (value.getAddress_info() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddress_info());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getHeight());
        }
        if (value.getOriginal_img() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getOriginal_img());
        }
        if (value.getShowpot() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getShowpot());
        }
        if (value.getFlowerpot() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getFlowerpot());
        }
      }
    };
    // One shared statement serves every clearGoods call, so each acquire must be paired with a
    // release.
    this.__preparedStmtOfClearGoods = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Goods";
        return _query;
      }
    };
  }

  @Override
  public Object insertGoods(final Goods goods, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The commit happens only if setTransactionSuccessful is reached; endTransaction in
        // finally then commits, or rolls back if insert threw.
        __db.beginTransaction();
        try {
          __insertionAdapterOfGoods.insert(goods);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object insertGoodsList(final List<Goods> goods, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Given a List, the adapter inserts each element in turn inside this one transaction, so
          // all rows commit or none do; an empty list commits nothing.
          __insertionAdapterOfGoods.insert(goods);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  public Object clearGoods(final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction and released in finally after
        // endTransaction, so it is returned even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearGoods.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearGoods.release(_stmt);
        }
      }
    }, $completion);
  }
}
