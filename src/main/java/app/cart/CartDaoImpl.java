/*
 * Stores ShoppingCartBean rows in the SHOPPING_CART table of a Room database and reads them back
 * as beans, sums, a live list or paged sources. The constructor builds six statement helpers over
 * one database handle: an insert-or-replace adapter, delete and update adapters keyed on id, and
 * two shared delete statements. Each suspend-style write runs one of these helpers inside its own
 * transaction through CoroutinesRoom.execute. Each read acquires a pooled RoomSQLiteQuery, binds
 * its arguments when the method is called, and maps every cursor row column by column into the
 * 45-argument ShoppingCartBean constructor. The insert, update and read paths each rely on the
 * same fixed column order, so a column added to the table must be added to all of them.
 */
package app.cart;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.torririo.app.bean.ShoppingCartBean;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Each suspend-style method takes a Continuation and returns whatever CoroutinesRoom.execute
 * returns, so Kotlin callers see it as a suspend function. The Java return type Object carries
 * either the finished result or the coroutine suspension marker. The non-suspend methods at the
 * end return a LiveData or a DataSource.Factory instead, and those run their queries later, when
 * observed or paged.
 */
public final class CartDaoImpl extends CartDao {
    /**
     * One handle shared by every adapter, statement and query in this class. The transactions each
     * write method opens on it are the ones the adapter executes run inside, which is why begin,
     * success and end are all called on this same object.
     */
    private final RoomDatabase __db;
    /**
     * Prepares the INSERT OR REPLACE once and reuses it. insert(bean) binds and runs it for a
     * single bean, and insert(list) repeats bind and run for each element in list order.
     */
    private final EntityInsertionAdapter<ShoppingCartBean> __insertionAdapterOfShoppingCartBean;
    /**
     * Binds nothing but the id, so a bean deletes the row whose id matches, whatever its other
     * fields hold. A bean built from scratch with the right id works as well as one read from the
     * table.
     */
    private final EntityDeletionOrUpdateAdapter<ShoppingCartBean> __deletionAdapterOfShoppingCartBean;
    /**
     * Rewrites every column of the row whose id matches the bean's id. Its handle methods return
     * how many rows changed, which the update methods pass back to callers.
     */
    private final EntityDeletionOrUpdateAdapter<ShoppingCartBean> __updateAdapterOfShoppingCartBean;
    /**
     * Lent out through acquire and released after use; while one caller holds it, the library
     * hands a second caller a freshly compiled statement instead of the shared one.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteCartById;
    /**
     * Same lending rules as the delete-by-id statement, but it takes no arguments.
     */
    private final SharedSQLiteStatement __preparedStmtOfClearCarts;

    /**
     * Only builds the helpers and runs no SQL; each helper prepares its statement the first time
     * it is used, so every later call reuses one compiled form.
     */
    public CartDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfShoppingCartBean = new EntityInsertionAdapter<ShoppingCartBean>(__db) {
            // Supplies the SQL that the insertion adapter compiles.
            @Override
            public String createQuery() {
                // Lists 45 column names and 45 placeholders, and bind below fills positions 1 to
                // 45 in exactly this order. OR REPLACE means that a row breaking a uniqueness
                // constraint is deleted and the new row is written, so the insert does not fail on
                // a duplicate.
                return "INSERT OR REPLACE INTO `SHOPPING_CART` (`add_time`,`bar_code`,`cat_id`,`combination_group_id`,`goods_id`,`goods_name`,`goods_num`,`goods_price`,`goods_sn`,`id`,`is_on_sale`,`item_id`,`market_price`,`member_goods_price`,`prom_id`,`prom_type`,`selected`,`session_id`,`sku`,`spec_key`,`spec_key_name`,`store_count`,`user_id`,`weight`,`height`,`original_img`,`merchant`,`check`,`allCheck`,`allMarketCheck`,`address_info`,`market_name`,`showMerchant`,`showMarketName`,`shop_name`,`shop_id`,`can_invoiced`,`market_id`,`head_pic`,`activity_type`,`specpricelistJson`,`showpot`,`flowerpot`,`seller_id`,`national_sales`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Primitive getters go straight to bindLong. Each reference getter is checked for null
            // first, because bindString needs a non-null string; null is stored as SQL NULL
            // instead.
            @Override
            public void bind(SupportSQLiteStatement stmt, ShoppingCartBean value) {
                // Position 1 pairs with add_time, the first name in the column list; each number
                // below must keep matching its place in that list.
                stmt.bindLong(1, value.getAdd_time());
                if (value.getBar_code() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBar_code());
                }
                stmt.bindLong(3, value.getCat_id());
                stmt.bindLong(4, value.getCombination_group_id());
                stmt.bindLong(5, value.getGoods_id());
                if (value.getGoods_name() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGoods_name());
                }
                stmt.bindLong(7, value.getGoods_num());
                if (value.getGoods_price() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGoods_price());
                }
                if (value.getGoods_sn() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGoods_sn());
                }
                // Binds the bean's own id value as given, 0 included, so the row is stored under
                // the id the caller put in the bean.
                stmt.bindLong(10, value.getId());
                // Position 11 takes is_on_sale; the getter here is named is_on_sale() rather than
                // following the get prefix of the others.
                stmt.bindLong(11, value.is_on_sale());
                stmt.bindLong(12, value.getItem_id());
                if (value.getMarket_price() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMarket_price());
                }
                if (value.getMember_goods_price() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMember_goods_price());
                }
                stmt.bindLong(15, value.getProm_id());
                stmt.bindLong(16, value.getProm_type());
                stmt.bindLong(17, value.getSelected());
                if (value.getSession_id() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSession_id());
                }
                if (value.getSku() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSku());
                }
                if (value.getSpec_key() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSpec_key());
                }
                if (value.getSpec_key_name() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getSpec_key_name());
                }
                stmt.bindLong(22, value.getStore_count());
                stmt.bindLong(23, value.getUser_id());
                stmt.bindLong(24, value.getWeight());
                if (value.getHeight() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getHeight());
                }
                if (value.getOriginal_img() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getOriginal_img());
                }
                if (value.getMerchant() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getMerchant());
                }
                // check is a plain boolean stored as an integer: true is written as 1 and false as
                // 0.
                final int _tmp;
                _tmp = value.getCheck() ? 1 : 0;
                stmt.bindLong(28, _tmp);
                // allCheck follows the same rule: 1 for true, 0 for false.
                final int _tmp_1;
                _tmp_1 = value.getAllCheck() ? 1 : 0;
                stmt.bindLong(29, _tmp_1);
                // allMarketCheck is a nullable Boolean, so there are three cases. null stays NULL,
                // TRUE becomes 1 and FALSE becomes 0, and all three come back through the read
                // methods' isNull check.
                final Integer _tmp_2;
                _tmp_2 = value.getAllMarketCheck() == null ? null : (value.getAllMarketCheck() ? 1 : 0);
                if (_tmp_2 == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindLong(30, _tmp_2);
                }
                if (value.getAddress_info() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getAddress_info());
                }
                if (value.getMarket_name() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getMarket_name());
                }
                // showMerchant uses the same three-way mapping: null to NULL, true to 1, false to
                // 0.
                final Integer _tmp_3;
                _tmp_3 = value.getShowMerchant() == null ? null : (value.getShowMerchant() ? 1 : 0);
                if (_tmp_3 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindLong(33, _tmp_3);
                }
                // showMarketName uses the three-way mapping too; a plain boolean here would lose
                // the null state.
                final Integer _tmp_4;
                _tmp_4 = value.getShowMarketName() == null ? null : (value.getShowMarketName() ? 1 : 0);
                if (_tmp_4 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindLong(34, _tmp_4);
                }
                if (value.getShop_name() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getShop_name());
                }
                if (value.getShop_id() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getShop_id());
                }
                if (value.getCan_invoiced() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getCan_invoiced());
                }
                if (value.getMarket_id() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getMarket_id());
                }
                if (value.getHead_pic() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getHead_pic());
                }
                if (value.getActivity_type() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getActivity_type());
                }
                if (value.getSpecpricelistJson() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getSpecpricelistJson());
                }
                if (value.getShowpot() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getShowpot());
                }
                if (value.getFlowerpot() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getFlowerpot());
                }
                if (value.getSeller_id() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getSeller_id());
                }
                // Position 45 is the last column; its index must equal the placeholder count in
                // createQuery or binding fails.
                if (value.getNational_sales() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.getNational_sales());
                }
            }
        };
        // Removes one row per bean, matched on id alone.
        this.__deletionAdapterOfShoppingCartBean = new EntityDeletionOrUpdateAdapter<ShoppingCartBean>(__db) {
            @Override
            public String createQuery() {
                // A bean whose id has no row deletes nothing and raises no error.
                return "DELETE FROM `SHOPPING_CART` WHERE `id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, ShoppingCartBean value) {
                // Only the id is read from the bean, so its other getters are never called here.
                stmt.bindLong(1, value.getId());
            }
        };
        // Updates a row in place, matched on id.
        this.__updateAdapterOfShoppingCartBean = new EntityDeletionOrUpdateAdapter<ShoppingCartBean>(__db) {
            @Override
            public String createQuery() {
                // Sets all 45 columns, id among them, then matches on id through a 46th
                // placeholder. OR ABORT makes a constraint violation throw and undo this
                // statement; the enclosing transaction is then never marked successful and rolls
                // back.
                return "UPDATE OR ABORT `SHOPPING_CART` SET `add_time` = ?,`bar_code` = ?,`cat_id` = ?,`combination_group_id` = ?,`goods_id` = ?,`goods_name` = ?,`goods_num` = ?,`goods_price` = ?,`goods_sn` = ?,`id` = ?,`is_on_sale` = ?,`item_id` = ?,`market_price` = ?,`member_goods_price` = ?,`prom_id` = ?,`prom_type` = ?,`selected` = ?,`session_id` = ?,`sku` = ?,`spec_key` = ?,`spec_key_name` = ?,`store_count` = ?,`user_id` = ?,`weight` = ?,`height` = ?,`original_img` = ?,`merchant` = ?,`check` = ?,`allCheck` = ?,`allMarketCheck` = ?,`address_info` = ?,`market_name` = ?,`showMerchant` = ?,`showMarketName` = ?,`shop_name` = ?,`shop_id` = ?,`can_invoiced` = ?,`market_id` = ?,`head_pic` = ?,`activity_type` = ?,`specpricelistJson` = ?,`showpot` = ?,`flowerpot` = ?,`seller_id` = ?,`national_sales` = ? WHERE `id` = ?";
            }

            // Fills positions 1 to 45 in the same order and with the same null handling as the
            // insert bind, then adds the WHERE argument.
            @Override
            public void bind(SupportSQLiteStatement stmt, ShoppingCartBean value) {
                stmt.bindLong(1, value.getAdd_time());
                if (value.getBar_code() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getBar_code());
                }
                stmt.bindLong(3, value.getCat_id());
                stmt.bindLong(4, value.getCombination_group_id());
                stmt.bindLong(5, value.getGoods_id());
                if (value.getGoods_name() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getGoods_name());
                }
                stmt.bindLong(7, value.getGoods_num());
                if (value.getGoods_price() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getGoods_price());
                }
                if (value.getGoods_sn() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, value.getGoods_sn());
                }
                // Position 10 sets id to the bean's own id. The WHERE clause uses that same value,
                // so the id column of the matched row ends with the value it already had.
                stmt.bindLong(10, value.getId());
                stmt.bindLong(11, value.is_on_sale());
                stmt.bindLong(12, value.getItem_id());
                if (value.getMarket_price() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getMarket_price());
                }
                if (value.getMember_goods_price() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getMember_goods_price());
                }
                stmt.bindLong(15, value.getProm_id());
                stmt.bindLong(16, value.getProm_type());
                stmt.bindLong(17, value.getSelected());
                if (value.getSession_id() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindString(18, value.getSession_id());
                }
                if (value.getSku() == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindString(19, value.getSku());
                }
                if (value.getSpec_key() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getSpec_key());
                }
                if (value.getSpec_key_name() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getSpec_key_name());
                }
                stmt.bindLong(22, value.getStore_count());
                stmt.bindLong(23, value.getUser_id());
                stmt.bindLong(24, value.getWeight());
                if (value.getHeight() == null) {
                    stmt.bindNull(25);
                } else {
                    stmt.bindString(25, value.getHeight());
                }
                if (value.getOriginal_img() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getOriginal_img());
                }
                if (value.getMerchant() == null) {
                    stmt.bindNull(27);
                } else {
                    stmt.bindString(27, value.getMerchant());
                }
                // check is written as 1 or 0, as in the insert.
                final int _tmp;
                _tmp = value.getCheck() ? 1 : 0;
                stmt.bindLong(28, _tmp);
                final int _tmp_1;
                _tmp_1 = value.getAllCheck() ? 1 : 0;
                stmt.bindLong(29, _tmp_1);
                // Null keeps the column NULL rather than setting it to 0, so an update can also
                // clear this flag back to unknown.
                final Integer _tmp_2;
                _tmp_2 = value.getAllMarketCheck() == null ? null : (value.getAllMarketCheck() ? 1 : 0);
                if (_tmp_2 == null) {
                    stmt.bindNull(30);
                } else {
                    stmt.bindLong(30, _tmp_2);
                }
                if (value.getAddress_info() == null) {
                    stmt.bindNull(31);
                } else {
                    stmt.bindString(31, value.getAddress_info());
                }
                if (value.getMarket_name() == null) {
                    stmt.bindNull(32);
                } else {
                    stmt.bindString(32, value.getMarket_name());
                }
                final Integer _tmp_3;
                _tmp_3 = value.getShowMerchant() == null ? null : (value.getShowMerchant() ? 1 : 0);
                if (_tmp_3 == null) {
                    stmt.bindNull(33);
                } else {
                    stmt.bindLong(33, _tmp_3);
                }
                final Integer _tmp_4;
                _tmp_4 = value.getShowMarketName() == null ? null : (value.getShowMarketName() ? 1 : 0);
                if (_tmp_4 == null) {
                    stmt.bindNull(34);
                } else {
                    stmt.bindLong(34, _tmp_4);
                }
                if (value.getShop_name() == null) {
                    stmt.bindNull(35);
                } else {
                    stmt.bindString(35, value.getShop_name());
                }
                if (value.getShop_id() == null) {
                    stmt.bindNull(36);
                } else {
                    stmt.bindString(36, value.getShop_id());
                }
                if (value.getCan_invoiced() == null) {
                    stmt.bindNull(37);
                } else {
                    stmt.bindString(37, value.getCan_invoiced());
                }
                if (value.getMarket_id() == null) {
                    stmt.bindNull(38);
                } else {
                    stmt.bindString(38, value.getMarket_id());
                }
                if (value.getHead_pic() == null) {
                    stmt.bindNull(39);
                } else {
                    stmt.bindString(39, value.getHead_pic());
                }
                if (value.getActivity_type() == null) {
                    stmt.bindNull(40);
                } else {
                    stmt.bindString(40, value.getActivity_type());
                }
                if (value.getSpecpricelistJson() == null) {
                    stmt.bindNull(41);
                } else {
                    stmt.bindString(41, value.getSpecpricelistJson());
                }
                if (value.getShowpot() == null) {
                    stmt.bindNull(42);
                } else {
                    stmt.bindString(42, value.getShowpot());
                }
                if (value.getFlowerpot() == null) {
                    stmt.bindNull(43);
                } else {
                    stmt.bindString(43, value.getFlowerpot());
                }
                if (value.getSeller_id() == null) {
                    stmt.bindNull(44);
                } else {
                    stmt.bindString(44, value.getSeller_id());
                }
                if (value.getNational_sales() == null) {
                    stmt.bindNull(45);
                } else {
                    stmt.bindString(45, value.getNational_sales());
                }
                // Position 46 feeds WHERE id = ?, so the row rewritten is the one whose current id
                // equals the bean's id. No match means 0 rows changed and no insert.
                stmt.bindLong(46, value.getId());
            }
        };
        // Deletes by a bare int for callers that hold only an id; the effect on the table is the
        // same as the deletion adapter's.
        this.__preparedStmtOfDeleteCartById = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The single placeholder is bound in deleteCartById at index 1.
                final String _query = "DELETE FROM SHOPPING_CART WHERE id = ?";
                return _query;
            }
        };
        // Empties the whole table.
        this.__preparedStmtOfClearCarts = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // There is no WHERE clause, so every row goes, whoever added it.
                final String _query = "DELETE FROM SHOPPING_CART";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces one bean. Passing true to execute runs the callable on Room's
     * transaction executor, and the callable then opens the transaction that makes the write all
     * or nothing.
     */
    @Override
    public Object insertCart(final ShoppingCartBean cart,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Success is flagged only after insert returns; if insert throws, the flag stays
                // unset and endTransaction in the finally rolls the insert back.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfShoppingCartBean.insert(cart);
                    __db.setTransactionSuccessful();
                    // Unit.INSTANCE is the value Kotlin gets back from the suspend call.
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Puts every bean of the list into one transaction: if any single insert throws, none of the
     * list is kept. An empty list runs no insert and commits an empty transaction.
     */
    @Override
    public Object insertCarts(final List<ShoppingCartBean> carts,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // Beans are written in list order, so when two beans collide on a unique
                    // column, the later one replaces the earlier.
                    __insertionAdapterOfShoppingCartBean.insert(carts);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes each bean's row by id in one transaction; beans with ids missing from the table are
     * passed over.
     */
    @Override
    public Object deleteCartList(final List<ShoppingCartBean> list,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // handleMultiple returns the number of rows removed, but this method discards
                    // it and returns Unit.
                    __deletionAdapterOfShoppingCartBean.handleMultiple(list);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes the row with the bean's id inside a transaction; deleting a row that no longer
     * exists is not an error.
     */
    @Override
    public Object deleteCart(final ShoppingCartBean bean,
            Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                __db.beginTransaction();
                try {
                    // The row count from handle is not kept.
                    __deletionAdapterOfShoppingCartBean.handle(bean);
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Returns the number of rows whose id matched the bean's id, so 0 tells the caller that
     * nothing was updated.
     */
    @Override
    public Object updateCart(final ShoppingCartBean cart,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                // _total starts at 0 and takes the single count from handle; if handle throws, no
                // count is returned and the update is rolled back.
                int _total = 0;
                __db.beginTransaction();
                try {
                    // With OR ABORT, a constraint failure throws from here, the success flag below
                    // is never set, and the row is left as it was.
                    _total +=__updateAdapterOfShoppingCartBean.handle(cart);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Updates every bean's row in one transaction and returns the summed count; three beans of
     * which one has no row give 2.
     */
    @Override
    public Object updateCarts(final List<ShoppingCartBean> list,
            Continuation<? super Integer> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                int _total = 0;
                __db.beginTransaction();
                try {
                    // A failure on any bean aborts the lot, so earlier updates in the list are
                    // rolled back as well.
                    _total +=__updateAdapterOfShoppingCartBean.handleMultiple(list);
                    __db.setTransactionSuccessful();
                    return _total;
                } finally {
                    __db.endTransaction();
                }
            }
        }, continuation);
    }

    /**
     * Deletes by id through the shared statement, inside a transaction, without needing a bean.
     */
    @Override
    public Object deleteCartById(final int cartId, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement is taken from the shared one, or built fresh if another caller
                // holds it, and cartId is bound before the transaction opens.
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteCartById.acquire();
                int _argIndex = 1;
                _stmt.bindLong(_argIndex, cartId);
                __db.beginTransaction();
                try {
                    // executeUpdateDelete returns the number of rows removed, which is discarded;
                    // an unknown id removes nothing.
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // release runs after endTransaction in the same finally, so the statement is
                    // handed back even when the delete throws. Without it, the shared statement
                    // would stay marked as in use and each later call would compile a new one.
                    __preparedStmtOfDeleteCartById.release(_stmt);
                }
            }
        }, continuation);
    }

    /**
     * Deletes every cart row in one transaction and returns Unit once it commits.
     */
    @Override
    public Object clearCarts(Continuation<? super Unit> p1) {
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // The statement has no placeholders, so nothing is bound before running it.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClearCarts.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                    // Released last so that the shared statement is free for the next clearCarts
                    // even after a failure.
                    __preparedStmtOfClearCarts.release(_stmt);
                }
            }
        }, p1);
    }

    /**
     * Reads every row with no ORDER BY, so the order is whatever SQLite yields. Passing false to
     * execute means the read runs without a transaction.
     */
    @Override
    public Object getAllCarts(Continuation<? super List<ShoppingCartBean>> p1) {
        final String _sql = "SELECT * FROM SHOPPING_CART";
        // The pooled query is acquired when the method is called, before the coroutine runs, and
        // handed back in the finally inside call; it takes 0 arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<List<ShoppingCartBean>>() {
            @Override
            public List<ShoppingCartBean> call() throws Exception {
                // false asks for the cursor to be used as is rather than copied first, and null
                // means no cancellation signal is attached.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Each column position is looked up by name once, before the loop. A missing
                    // column throws here, before any bean is built, which exposes a table that no
                    // longer matches this mapping.
                    final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
                    final int _cursorIndexOfBarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bar_code");
                    final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
                    final int _cursorIndexOfCombinationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "combination_group_id");
                    final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_id");
                    final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_name");
                    final int _cursorIndexOfGoodsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_num");
                    final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_price");
                    final int _cursorIndexOfGoodsSn = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_sn");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "is_on_sale");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
                    final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "market_price");
                    final int _cursorIndexOfMemberGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "member_goods_price");
                    final int _cursorIndexOfPromId = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_id");
                    final int _cursorIndexOfPromType = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_type");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
                    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    final int _cursorIndexOfSpecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_key");
                    final int _cursorIndexOfSpecKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_key_name");
                    final int _cursorIndexOfStoreCount = CursorUtil.getColumnIndexOrThrow(_cursor, "store_count");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfOriginalImg = CursorUtil.getColumnIndexOrThrow(_cursor, "original_img");
                    final int _cursorIndexOfMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant");
                    final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
                    final int _cursorIndexOfAllCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "allCheck");
                    final int _cursorIndexOfAllMarketCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketCheck");
                    final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "address_info");
                    final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "market_name");
                    final int _cursorIndexOfShowMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "showMerchant");
                    final int _cursorIndexOfShowMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "showMarketName");
                    final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
                    final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
                    final int _cursorIndexOfCanInvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "can_invoiced");
                    final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
                    final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "head_pic");
                    final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type");
                    final int _cursorIndexOfSpecpricelistJson = CursorUtil.getColumnIndexOrThrow(_cursor, "specpricelistJson");
                    final int _cursorIndexOfShowpot = CursorUtil.getColumnIndexOrThrow(_cursor, "showpot");
                    final int _cursorIndexOfFlowerpot = CursorUtil.getColumnIndexOrThrow(_cursor, "flowerpot");
                    final int _cursorIndexOfSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_id");
                    final int _cursorIndexOfNationalSales = CursorUtil.getColumnIndexOrThrow(_cursor, "national_sales");
                    // The list is presized to the row count; an empty table yields an empty list,
                    // never null.
                    final List<ShoppingCartBean> _result = new ArrayList<ShoppingCartBean>(_cursor.getCount());
                    while(_cursor.moveToNext()) {
                        final ShoppingCartBean _item;
                        final int _tmpAdd_time;
                        // Each row is read in the insert's column order into locals, then passed
                        // to the constructor at the end.
                        _tmpAdd_time = _cursor.getInt(_cursorIndexOfAddTime);
                        final String _tmpBar_code;
                        // getString gives null for a NULL column, so text fields that were stored
                        // from null come back as null.
                        _tmpBar_code = _cursor.getString(_cursorIndexOfBarCode);
                        final int _tmpCat_id;
                        _tmpCat_id = _cursor.getInt(_cursorIndexOfCatId);
                        final int _tmpCombination_group_id;
                        _tmpCombination_group_id = _cursor.getInt(_cursorIndexOfCombinationGroupId);
                        final int _tmpGoods_id;
                        _tmpGoods_id = _cursor.getInt(_cursorIndexOfGoodsId);
                        final String _tmpGoods_name;
                        _tmpGoods_name = _cursor.getString(_cursorIndexOfGoodsName);
                        final int _tmpGoods_num;
                        _tmpGoods_num = _cursor.getInt(_cursorIndexOfGoodsNum);
                        final String _tmpGoods_price;
                        _tmpGoods_price = _cursor.getString(_cursorIndexOfGoodsPrice);
                        final String _tmpGoods_sn;
                        _tmpGoods_sn = _cursor.getString(_cursorIndexOfGoodsSn);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpIs_on_sale;
                        _tmpIs_on_sale = _cursor.getInt(_cursorIndexOfIsOnSale);
                        final int _tmpItem_id;
                        _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                        final String _tmpMarket_price;
                        _tmpMarket_price = _cursor.getString(_cursorIndexOfMarketPrice);
                        final String _tmpMember_goods_price;
                        _tmpMember_goods_price = _cursor.getString(_cursorIndexOfMemberGoodsPrice);
                        final int _tmpProm_id;
                        _tmpProm_id = _cursor.getInt(_cursorIndexOfPromId);
                        final int _tmpProm_type;
                        _tmpProm_type = _cursor.getInt(_cursorIndexOfPromType);
                        final int _tmpSelected;
                        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
                        final String _tmpSession_id;
                        _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
                        final String _tmpSku;
                        _tmpSku = _cursor.getString(_cursorIndexOfSku);
                        final String _tmpSpec_key;
                        _tmpSpec_key = _cursor.getString(_cursorIndexOfSpecKey);
                        final String _tmpSpec_key_name;
                        _tmpSpec_key_name = _cursor.getString(_cursorIndexOfSpecKeyName);
                        final int _tmpStore_count;
                        _tmpStore_count = _cursor.getInt(_cursorIndexOfStoreCount);
                        final int _tmpUser_id;
                        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
                        final int _tmpWeight;
                        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        final String _tmpHeight;
                        _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
                        final String _tmpOriginal_img;
                        _tmpOriginal_img = _cursor.getString(_cursorIndexOfOriginalImg);
                        final String _tmpMerchant;
                        _tmpMerchant = _cursor.getString(_cursorIndexOfMerchant);
                        // The stored integer becomes a boolean by comparing with 0: 1 and 2 both
                        // read as true, and only 0 reads as false.
                        final boolean _tmpCheck;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCheck);
                        _tmpCheck = _tmp != 0;
                        final boolean _tmpAllCheck;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfAllCheck);
                        _tmpAllCheck = _tmp_1 != 0;
                        final Boolean _tmpAllMarketCheck;
                        final Integer _tmp_2;
                        // isNull is checked first because getInt on a NULL column yields 0, which
                        // would turn an unknown flag into false instead of null.
                        if (_cursor.isNull(_cursorIndexOfAllMarketCheck)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfAllMarketCheck);
                        }
                        // Stored 1 gives TRUE, stored 0 gives FALSE, and NULL gives null, undoing
                        // the three-way write mapping.
                        _tmpAllMarketCheck = _tmp_2 == null ? null : _tmp_2 != 0;
                        final String _tmpAddress_info;
                        _tmpAddress_info = _cursor.getString(_cursorIndexOfAddressInfo);
                        final String _tmpMarket_name;
                        _tmpMarket_name = _cursor.getString(_cursorIndexOfMarketName);
                        final Boolean _tmpShowMerchant;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfShowMerchant)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfShowMerchant);
                        }
                        _tmpShowMerchant = _tmp_3 == null ? null : _tmp_3 != 0;
                        final Boolean _tmpShowMarketName;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfShowMarketName)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfShowMarketName);
                        }
                        _tmpShowMarketName = _tmp_4 == null ? null : _tmp_4 != 0;
                        final String _tmpShop_name;
                        _tmpShop_name = _cursor.getString(_cursorIndexOfShopName);
                        final String _tmpShop_id;
                        _tmpShop_id = _cursor.getString(_cursorIndexOfShopId);
                        final String _tmpCan_invoiced;
                        _tmpCan_invoiced = _cursor.getString(_cursorIndexOfCanInvoiced);
                        final String _tmpMarket_id;
                        _tmpMarket_id = _cursor.getString(_cursorIndexOfMarketId);
                        final String _tmpHead_pic;
                        _tmpHead_pic = _cursor.getString(_cursorIndexOfHeadPic);
                        final String _tmpActivity_type;
                        _tmpActivity_type = _cursor.getString(_cursorIndexOfActivityType);
                        final String _tmpSpecpricelistJson;
                        _tmpSpecpricelistJson = _cursor.getString(_cursorIndexOfSpecpricelistJson);
                        final String _tmpShowpot;
                        _tmpShowpot = _cursor.getString(_cursorIndexOfShowpot);
                        final String _tmpFlowerpot;
                        _tmpFlowerpot = _cursor.getString(_cursorIndexOfFlowerpot);
                        final String _tmpSeller_id;
                        _tmpSeller_id = _cursor.getString(_cursorIndexOfSellerId);
                        final String _tmpNational_sales;
                        _tmpNational_sales = _cursor.getString(_cursorIndexOfNationalSales);
                        // Arguments follow the same 45-column order as the insert; the
                        // constructor's parameter order is all this call depends on, since nothing
                        // is matched by name.
                        _item = new ShoppingCartBean(_tmpAdd_time,_tmpBar_code,_tmpCat_id,_tmpCombination_group_id,_tmpGoods_id,_tmpGoods_name,_tmpGoods_num,_tmpGoods_price,_tmpGoods_sn,_tmpId,_tmpIs_on_sale,_tmpItem_id,_tmpMarket_price,_tmpMember_goods_price,_tmpProm_id,_tmpProm_type,_tmpSelected,_tmpSession_id,_tmpSku,_tmpSpec_key,_tmpSpec_key_name,_tmpStore_count,_tmpUser_id,_tmpWeight,_tmpHeight,_tmpOriginal_img,_tmpMerchant,_tmpCheck,_tmpAllCheck,_tmpAllMarketCheck,_tmpAddress_info,_tmpMarket_name,_tmpShowMerchant,_tmpShowMarketName,_tmpShop_name,_tmpShop_id,_tmpCan_invoiced,_tmpMarket_id,_tmpHead_pic,_tmpActivity_type,_tmpSpecpricelistJson,_tmpShowpot,_tmpFlowerpot,_tmpSeller_id,_tmpNational_sales);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // The cursor is closed before the query goes back to its pool, and both happen
                    // even if mapping throws.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    /**
     * Returns the sum of goods_num over all rows: rows holding 2 and 3 give 5. SQL SUM over no
     * rows is NULL, so an empty table gives null, not 0.
     */
    @Override
    public Object getTotalGoodsNum(Continuation<? super Integer> p1) {
        // There is no GROUP BY, so the query yields a single row holding the total.
        final String _sql = "SELECT SUM(goods_num)  FROM SHOPPING_CART ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // The else branch covers a cursor with no rows; with this aggregate the null
                    // case usually comes from isNull below instead.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        // A NULL sum is passed on as null rather than read by getInt, which would
                        // give 0.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    /**
     * Sums goods_num over the rows whose merchant equals sellerId; no matching row gives null
     * rather than 0.
     */
    @Override
    public Object getCartCountBySeller(final int sellerId, Continuation<? super Integer> p2) {
        final String _sql = "SELECT SUM(goods_num) FROM SHOPPING_CART WHERE merchant = ?  ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // sellerId is bound as a long at call time; SQLite then compares it with whatever the
        // merchant column stores, under the column's type rules.
        _statement.bindLong(_argIndex, sellerId);
        return CoroutinesRoom.execute(__db, false, new Callable<Integer>() {
            @Override
            public Integer call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final Integer _result;
                    // Reading is the same as in getTotalGoodsNum: first column of the single row,
                    // null when SUM is NULL.
                    if(_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p2);
    }

    /**
     * The cartId argument is matched against goods_id. Only the first matching row is mapped, so
     * when several rows share a goods_id the one returned depends on SQLite's order; no match
     * returns null.
     */
    @Override
    public Object getCartByGoods(final int cartId, Continuation<? super ShoppingCartBean> p1) {
        final String _sql = "SELECT * FROM SHOPPING_CART WHERE goods_id=?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // Bound when the method is called, so the value is fixed before the coroutine starts.
        _statement.bindLong(_argIndex, cartId);
        return CoroutinesRoom.execute(__db, false, new Callable<ShoppingCartBean>() {
            @Override
            public ShoppingCartBean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
                    final int _cursorIndexOfBarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bar_code");
                    final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
                    final int _cursorIndexOfCombinationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "combination_group_id");
                    final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_id");
                    final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_name");
                    final int _cursorIndexOfGoodsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_num");
                    final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_price");
                    final int _cursorIndexOfGoodsSn = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_sn");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "is_on_sale");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
                    final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "market_price");
                    final int _cursorIndexOfMemberGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "member_goods_price");
                    final int _cursorIndexOfPromId = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_id");
                    final int _cursorIndexOfPromType = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_type");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
                    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    final int _cursorIndexOfSpecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_key");
                    final int _cursorIndexOfSpecKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_key_name");
                    final int _cursorIndexOfStoreCount = CursorUtil.getColumnIndexOrThrow(_cursor, "store_count");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfOriginalImg = CursorUtil.getColumnIndexOrThrow(_cursor, "original_img");
                    final int _cursorIndexOfMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant");
                    final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
                    final int _cursorIndexOfAllCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "allCheck");
                    final int _cursorIndexOfAllMarketCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketCheck");
                    final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "address_info");
                    final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "market_name");
                    final int _cursorIndexOfShowMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "showMerchant");
                    final int _cursorIndexOfShowMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "showMarketName");
                    final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
                    final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
                    final int _cursorIndexOfCanInvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "can_invoiced");
                    final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
                    final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "head_pic");
                    final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type");
                    final int _cursorIndexOfSpecpricelistJson = CursorUtil.getColumnIndexOrThrow(_cursor, "specpricelistJson");
                    final int _cursorIndexOfShowpot = CursorUtil.getColumnIndexOrThrow(_cursor, "showpot");
                    final int _cursorIndexOfFlowerpot = CursorUtil.getColumnIndexOrThrow(_cursor, "flowerpot");
                    final int _cursorIndexOfSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_id");
                    final int _cursorIndexOfNationalSales = CursorUtil.getColumnIndexOrThrow(_cursor, "national_sales");
                    final ShoppingCartBean _result;
                    // moveToFirst picks at most one row, and any later matching rows are ignored.
                    if(_cursor.moveToFirst()) {
                        final int _tmpAdd_time;
                        _tmpAdd_time = _cursor.getInt(_cursorIndexOfAddTime);
                        final String _tmpBar_code;
                        _tmpBar_code = _cursor.getString(_cursorIndexOfBarCode);
                        final int _tmpCat_id;
                        _tmpCat_id = _cursor.getInt(_cursorIndexOfCatId);
                        final int _tmpCombination_group_id;
                        _tmpCombination_group_id = _cursor.getInt(_cursorIndexOfCombinationGroupId);
                        final int _tmpGoods_id;
                        _tmpGoods_id = _cursor.getInt(_cursorIndexOfGoodsId);
                        final String _tmpGoods_name;
                        _tmpGoods_name = _cursor.getString(_cursorIndexOfGoodsName);
                        final int _tmpGoods_num;
                        _tmpGoods_num = _cursor.getInt(_cursorIndexOfGoodsNum);
                        final String _tmpGoods_price;
                        _tmpGoods_price = _cursor.getString(_cursorIndexOfGoodsPrice);
                        final String _tmpGoods_sn;
                        _tmpGoods_sn = _cursor.getString(_cursorIndexOfGoodsSn);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpIs_on_sale;
                        _tmpIs_on_sale = _cursor.getInt(_cursorIndexOfIsOnSale);
                        final int _tmpItem_id;
                        _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                        final String _tmpMarket_price;
                        _tmpMarket_price = _cursor.getString(_cursorIndexOfMarketPrice);
                        final String _tmpMember_goods_price;
                        _tmpMember_goods_price = _cursor.getString(_cursorIndexOfMemberGoodsPrice);
                        final int _tmpProm_id;
                        _tmpProm_id = _cursor.getInt(_cursorIndexOfPromId);
                        final int _tmpProm_type;
                        _tmpProm_type = _cursor.getInt(_cursorIndexOfPromType);
                        final int _tmpSelected;
                        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
                        final String _tmpSession_id;
                        _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
                        final String _tmpSku;
                        _tmpSku = _cursor.getString(_cursorIndexOfSku);
                        final String _tmpSpec_key;
                        _tmpSpec_key = _cursor.getString(_cursorIndexOfSpecKey);
                        final String _tmpSpec_key_name;
                        _tmpSpec_key_name = _cursor.getString(_cursorIndexOfSpecKeyName);
                        final int _tmpStore_count;
                        _tmpStore_count = _cursor.getInt(_cursorIndexOfStoreCount);
                        final int _tmpUser_id;
                        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
                        final int _tmpWeight;
                        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        final String _tmpHeight;
                        _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
                        final String _tmpOriginal_img;
                        _tmpOriginal_img = _cursor.getString(_cursorIndexOfOriginalImg);
                        final String _tmpMerchant;
                        _tmpMerchant = _cursor.getString(_cursorIndexOfMerchant);
                        final boolean _tmpCheck;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCheck);
                        _tmpCheck = _tmp != 0;
                        final boolean _tmpAllCheck;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfAllCheck);
                        _tmpAllCheck = _tmp_1 != 0;
                        final Boolean _tmpAllMarketCheck;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAllMarketCheck)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfAllMarketCheck);
                        }
                        _tmpAllMarketCheck = _tmp_2 == null ? null : _tmp_2 != 0;
                        final String _tmpAddress_info;
                        _tmpAddress_info = _cursor.getString(_cursorIndexOfAddressInfo);
                        final String _tmpMarket_name;
                        _tmpMarket_name = _cursor.getString(_cursorIndexOfMarketName);
                        final Boolean _tmpShowMerchant;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfShowMerchant)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfShowMerchant);
                        }
                        _tmpShowMerchant = _tmp_3 == null ? null : _tmp_3 != 0;
                        final Boolean _tmpShowMarketName;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfShowMarketName)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfShowMarketName);
                        }
                        _tmpShowMarketName = _tmp_4 == null ? null : _tmp_4 != 0;
                        final String _tmpShop_name;
                        _tmpShop_name = _cursor.getString(_cursorIndexOfShopName);
                        final String _tmpShop_id;
                        _tmpShop_id = _cursor.getString(_cursorIndexOfShopId);
                        final String _tmpCan_invoiced;
                        _tmpCan_invoiced = _cursor.getString(_cursorIndexOfCanInvoiced);
                        final String _tmpMarket_id;
                        _tmpMarket_id = _cursor.getString(_cursorIndexOfMarketId);
                        final String _tmpHead_pic;
                        _tmpHead_pic = _cursor.getString(_cursorIndexOfHeadPic);
                        final String _tmpActivity_type;
                        _tmpActivity_type = _cursor.getString(_cursorIndexOfActivityType);
                        final String _tmpSpecpricelistJson;
                        _tmpSpecpricelistJson = _cursor.getString(_cursorIndexOfSpecpricelistJson);
                        final String _tmpShowpot;
                        _tmpShowpot = _cursor.getString(_cursorIndexOfShowpot);
                        final String _tmpFlowerpot;
                        _tmpFlowerpot = _cursor.getString(_cursorIndexOfFlowerpot);
                        final String _tmpSeller_id;
                        _tmpSeller_id = _cursor.getString(_cursorIndexOfSellerId);
                        final String _tmpNational_sales;
                        _tmpNational_sales = _cursor.getString(_cursorIndexOfNationalSales);
                        // Built with the same 45-argument order as the list readers.
                        _result = new ShoppingCartBean(_tmpAdd_time,_tmpBar_code,_tmpCat_id,_tmpCombination_group_id,_tmpGoods_id,_tmpGoods_name,_tmpGoods_num,_tmpGoods_price,_tmpGoods_sn,_tmpId,_tmpIs_on_sale,_tmpItem_id,_tmpMarket_price,_tmpMember_goods_price,_tmpProm_id,_tmpProm_type,_tmpSelected,_tmpSession_id,_tmpSku,_tmpSpec_key,_tmpSpec_key_name,_tmpStore_count,_tmpUser_id,_tmpWeight,_tmpHeight,_tmpOriginal_img,_tmpMerchant,_tmpCheck,_tmpAllCheck,_tmpAllMarketCheck,_tmpAddress_info,_tmpMarket_name,_tmpShowMerchant,_tmpShowMarketName,_tmpShop_name,_tmpShop_id,_tmpCan_invoiced,_tmpMarket_id,_tmpHead_pic,_tmpActivity_type,_tmpSpecpricelistJson,_tmpShowpot,_tmpFlowerpot,_tmpSeller_id,_tmpNational_sales);
                    } else {
                        // No row matched, so the caller gets null rather than an exception.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p1);
    }

    /**
     * Finds the row matching both goods_id, taken from the cartId argument, and item_id; it
     * returns the first such row, or null.
     */
    @Override
    public Object getCartItem(final int cartId, final int itemId,
            Continuation<? super ShoppingCartBean> p2) {
        final String _sql = "SELECT * FROM SHOPPING_CART WHERE goods_id=? and item_id=?";
        // Two placeholders, so the pooled query is acquired for 2 arguments.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // Index 1 feeds goods_id and index 2 feeds item_id, in the order the placeholders appear
        // in the SQL.
        _statement.bindLong(_argIndex, cartId);
        _argIndex = 2;
        _statement.bindLong(_argIndex, itemId);
        return CoroutinesRoom.execute(__db, false, new Callable<ShoppingCartBean>() {
            @Override
            public ShoppingCartBean call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
                    final int _cursorIndexOfBarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bar_code");
                    final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
                    final int _cursorIndexOfCombinationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "combination_group_id");
                    final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_id");
                    final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_name");
                    final int _cursorIndexOfGoodsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_num");
                    final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_price");
                    final int _cursorIndexOfGoodsSn = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_sn");
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "is_on_sale");
                    final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
                    final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "market_price");
                    final int _cursorIndexOfMemberGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "member_goods_price");
                    final int _cursorIndexOfPromId = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_id");
                    final int _cursorIndexOfPromType = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_type");
                    final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                    final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
                    final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                    final int _cursorIndexOfSpecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_key");
                    final int _cursorIndexOfSpecKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_key_name");
                    final int _cursorIndexOfStoreCount = CursorUtil.getColumnIndexOrThrow(_cursor, "store_count");
                    final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                    final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                    final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                    final int _cursorIndexOfOriginalImg = CursorUtil.getColumnIndexOrThrow(_cursor, "original_img");
                    final int _cursorIndexOfMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant");
                    final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
                    final int _cursorIndexOfAllCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "allCheck");
                    final int _cursorIndexOfAllMarketCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketCheck");
                    final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "address_info");
                    final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "market_name");
                    final int _cursorIndexOfShowMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "showMerchant");
                    final int _cursorIndexOfShowMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "showMarketName");
                    final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
                    final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
                    final int _cursorIndexOfCanInvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "can_invoiced");
                    final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
                    final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "head_pic");
                    final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type");
                    final int _cursorIndexOfSpecpricelistJson = CursorUtil.getColumnIndexOrThrow(_cursor, "specpricelistJson");
                    final int _cursorIndexOfShowpot = CursorUtil.getColumnIndexOrThrow(_cursor, "showpot");
                    final int _cursorIndexOfFlowerpot = CursorUtil.getColumnIndexOrThrow(_cursor, "flowerpot");
                    final int _cursorIndexOfSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_id");
                    final int _cursorIndexOfNationalSales = CursorUtil.getColumnIndexOrThrow(_cursor, "national_sales");
                    final ShoppingCartBean _result;
                    // As in getCartByGoods, a miss yields null and any extra matching rows are
                    // dropped.
                    if(_cursor.moveToFirst()) {
                        final int _tmpAdd_time;
                        _tmpAdd_time = _cursor.getInt(_cursorIndexOfAddTime);
                        final String _tmpBar_code;
                        _tmpBar_code = _cursor.getString(_cursorIndexOfBarCode);
                        final int _tmpCat_id;
                        _tmpCat_id = _cursor.getInt(_cursorIndexOfCatId);
                        final int _tmpCombination_group_id;
                        _tmpCombination_group_id = _cursor.getInt(_cursorIndexOfCombinationGroupId);
                        final int _tmpGoods_id;
                        _tmpGoods_id = _cursor.getInt(_cursorIndexOfGoodsId);
                        final String _tmpGoods_name;
                        _tmpGoods_name = _cursor.getString(_cursorIndexOfGoodsName);
                        final int _tmpGoods_num;
                        _tmpGoods_num = _cursor.getInt(_cursorIndexOfGoodsNum);
                        final String _tmpGoods_price;
                        _tmpGoods_price = _cursor.getString(_cursorIndexOfGoodsPrice);
                        final String _tmpGoods_sn;
                        _tmpGoods_sn = _cursor.getString(_cursorIndexOfGoodsSn);
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        final int _tmpIs_on_sale;
                        _tmpIs_on_sale = _cursor.getInt(_cursorIndexOfIsOnSale);
                        final int _tmpItem_id;
                        _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                        final String _tmpMarket_price;
                        _tmpMarket_price = _cursor.getString(_cursorIndexOfMarketPrice);
                        final String _tmpMember_goods_price;
                        _tmpMember_goods_price = _cursor.getString(_cursorIndexOfMemberGoodsPrice);
                        final int _tmpProm_id;
                        _tmpProm_id = _cursor.getInt(_cursorIndexOfPromId);
                        final int _tmpProm_type;
                        _tmpProm_type = _cursor.getInt(_cursorIndexOfPromType);
                        final int _tmpSelected;
                        _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
                        final String _tmpSession_id;
                        _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
                        final String _tmpSku;
                        _tmpSku = _cursor.getString(_cursorIndexOfSku);
                        final String _tmpSpec_key;
                        _tmpSpec_key = _cursor.getString(_cursorIndexOfSpecKey);
                        final String _tmpSpec_key_name;
                        _tmpSpec_key_name = _cursor.getString(_cursorIndexOfSpecKeyName);
                        final int _tmpStore_count;
                        _tmpStore_count = _cursor.getInt(_cursorIndexOfStoreCount);
                        final int _tmpUser_id;
                        _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
                        final int _tmpWeight;
                        _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                        final String _tmpHeight;
                        _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
                        final String _tmpOriginal_img;
                        _tmpOriginal_img = _cursor.getString(_cursorIndexOfOriginalImg);
                        final String _tmpMerchant;
                        _tmpMerchant = _cursor.getString(_cursorIndexOfMerchant);
                        final boolean _tmpCheck;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfCheck);
                        _tmpCheck = _tmp != 0;
                        final boolean _tmpAllCheck;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfAllCheck);
                        _tmpAllCheck = _tmp_1 != 0;
                        final Boolean _tmpAllMarketCheck;
                        final Integer _tmp_2;
                        if (_cursor.isNull(_cursorIndexOfAllMarketCheck)) {
                            _tmp_2 = null;
                        } else {
                            _tmp_2 = _cursor.getInt(_cursorIndexOfAllMarketCheck);
                        }
                        _tmpAllMarketCheck = _tmp_2 == null ? null : _tmp_2 != 0;
                        final String _tmpAddress_info;
                        _tmpAddress_info = _cursor.getString(_cursorIndexOfAddressInfo);
                        final String _tmpMarket_name;
                        _tmpMarket_name = _cursor.getString(_cursorIndexOfMarketName);
                        final Boolean _tmpShowMerchant;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfShowMerchant)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfShowMerchant);
                        }
                        _tmpShowMerchant = _tmp_3 == null ? null : _tmp_3 != 0;
                        final Boolean _tmpShowMarketName;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfShowMarketName)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfShowMarketName);
                        }
                        _tmpShowMarketName = _tmp_4 == null ? null : _tmp_4 != 0;
                        final String _tmpShop_name;
                        _tmpShop_name = _cursor.getString(_cursorIndexOfShopName);
                        final String _tmpShop_id;
                        _tmpShop_id = _cursor.getString(_cursorIndexOfShopId);
                        final String _tmpCan_invoiced;
                        _tmpCan_invoiced = _cursor.getString(_cursorIndexOfCanInvoiced);
                        final String _tmpMarket_id;
                        _tmpMarket_id = _cursor.getString(_cursorIndexOfMarketId);
                        final String _tmpHead_pic;
                        _tmpHead_pic = _cursor.getString(_cursorIndexOfHeadPic);
                        final String _tmpActivity_type;
                        _tmpActivity_type = _cursor.getString(_cursorIndexOfActivityType);
                        final String _tmpSpecpricelistJson;
                        _tmpSpecpricelistJson = _cursor.getString(_cursorIndexOfSpecpricelistJson);
                        final String _tmpShowpot;
                        _tmpShowpot = _cursor.getString(_cursorIndexOfShowpot);
                        final String _tmpFlowerpot;
                        _tmpFlowerpot = _cursor.getString(_cursorIndexOfFlowerpot);
                        final String _tmpSeller_id;
                        _tmpSeller_id = _cursor.getString(_cursorIndexOfSellerId);
                        final String _tmpNational_sales;
                        _tmpNational_sales = _cursor.getString(_cursorIndexOfNationalSales);
                        _result = new ShoppingCartBean(_tmpAdd_time,_tmpBar_code,_tmpCat_id,_tmpCombination_group_id,_tmpGoods_id,_tmpGoods_name,_tmpGoods_num,_tmpGoods_price,_tmpGoods_sn,_tmpId,_tmpIs_on_sale,_tmpItem_id,_tmpMarket_price,_tmpMember_goods_price,_tmpProm_id,_tmpProm_type,_tmpSelected,_tmpSession_id,_tmpSku,_tmpSpec_key,_tmpSpec_key_name,_tmpStore_count,_tmpUser_id,_tmpWeight,_tmpHeight,_tmpOriginal_img,_tmpMerchant,_tmpCheck,_tmpAllCheck,_tmpAllMarketCheck,_tmpAddress_info,_tmpMarket_name,_tmpShowMerchant,_tmpShowMarketName,_tmpShop_name,_tmpShop_id,_tmpCan_invoiced,_tmpMarket_id,_tmpHead_pic,_tmpActivity_type,_tmpSpecpricelistJson,_tmpShowpot,_tmpFlowerpot,_tmpSeller_id,_tmpNational_sales);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.release();
                }
            }
        }, p2);
    }

    /**
     * Returns a LiveData that runs the query while it has observers and runs it again whenever the
     * invalidation tracker sees SHOPPING_CART change. Rows come ordered by merchant.
     */
    @Override
    public LiveData<List<ShoppingCartBean>> getCartsLive() {
        // ORDER BY merchant places rows of the same merchant next to each other in the list.
        final String _sql = "SELECT * FROM SHOPPING_CART order by merchant";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Table names listed here decide which writes trigger a reload, so a query that joins
        // another table would need that table in the array. Passing true makes the callable run on
        // the transaction executor.
        return __db.getInvalidationTracker().createLiveData(new String[]{"SHOPPING_CART"}, true, new Callable<List<ShoppingCartBean>>() {
            @Override
            public List<ShoppingCartBean> call() throws Exception {
                // The read runs inside a transaction so the whole list comes from one consistent
                // state of the table; nothing is written, and setTransactionSuccessful is reached
                // only after every row is mapped.
                __db.beginTransaction();
                try {
                    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                    try {
                        final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(_cursor, "add_time");
                        final int _cursorIndexOfBarCode = CursorUtil.getColumnIndexOrThrow(_cursor, "bar_code");
                        final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
                        final int _cursorIndexOfCombinationGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "combination_group_id");
                        final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_id");
                        final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_name");
                        final int _cursorIndexOfGoodsNum = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_num");
                        final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_price");
                        final int _cursorIndexOfGoodsSn = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_sn");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                        final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(_cursor, "is_on_sale");
                        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
                        final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "market_price");
                        final int _cursorIndexOfMemberGoodsPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "member_goods_price");
                        final int _cursorIndexOfPromId = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_id");
                        final int _cursorIndexOfPromType = CursorUtil.getColumnIndexOrThrow(_cursor, "prom_type");
                        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "selected");
                        final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(_cursor, "session_id");
                        final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(_cursor, "sku");
                        final int _cursorIndexOfSpecKey = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_key");
                        final int _cursorIndexOfSpecKeyName = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_key_name");
                        final int _cursorIndexOfStoreCount = CursorUtil.getColumnIndexOrThrow(_cursor, "store_count");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
                        final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
                        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
                        final int _cursorIndexOfOriginalImg = CursorUtil.getColumnIndexOrThrow(_cursor, "original_img");
                        final int _cursorIndexOfMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "merchant");
                        final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
                        final int _cursorIndexOfAllCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "allCheck");
                        final int _cursorIndexOfAllMarketCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "allMarketCheck");
                        final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "address_info");
                        final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "market_name");
                        final int _cursorIndexOfShowMerchant = CursorUtil.getColumnIndexOrThrow(_cursor, "showMerchant");
                        final int _cursorIndexOfShowMarketName = CursorUtil.getColumnIndexOrThrow(_cursor, "showMarketName");
                        final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
                        final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_id");
                        final int _cursorIndexOfCanInvoiced = CursorUtil.getColumnIndexOrThrow(_cursor, "can_invoiced");
                        final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(_cursor, "market_id");
                        final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "head_pic");
                        final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type");
                        final int _cursorIndexOfSpecpricelistJson = CursorUtil.getColumnIndexOrThrow(_cursor, "specpricelistJson");
                        final int _cursorIndexOfShowpot = CursorUtil.getColumnIndexOrThrow(_cursor, "showpot");
                        final int _cursorIndexOfFlowerpot = CursorUtil.getColumnIndexOrThrow(_cursor, "flowerpot");
                        final int _cursorIndexOfSellerId = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_id");
                        final int _cursorIndexOfNationalSales = CursorUtil.getColumnIndexOrThrow(_cursor, "national_sales");
                        // Each reload builds a new list; observers get a fresh list object rather
                        // than an edited old one.
                        final List<ShoppingCartBean> _result = new ArrayList<ShoppingCartBean>(_cursor.getCount());
                        while(_cursor.moveToNext()) {
                            final ShoppingCartBean _item;
                            final int _tmpAdd_time;
                            _tmpAdd_time = _cursor.getInt(_cursorIndexOfAddTime);
                            final String _tmpBar_code;
                            _tmpBar_code = _cursor.getString(_cursorIndexOfBarCode);
                            final int _tmpCat_id;
                            _tmpCat_id = _cursor.getInt(_cursorIndexOfCatId);
                            final int _tmpCombination_group_id;
                            _tmpCombination_group_id = _cursor.getInt(_cursorIndexOfCombinationGroupId);
                            final int _tmpGoods_id;
                            _tmpGoods_id = _cursor.getInt(_cursorIndexOfGoodsId);
                            final String _tmpGoods_name;
                            _tmpGoods_name = _cursor.getString(_cursorIndexOfGoodsName);
                            final int _tmpGoods_num;
                            _tmpGoods_num = _cursor.getInt(_cursorIndexOfGoodsNum);
                            final String _tmpGoods_price;
                            _tmpGoods_price = _cursor.getString(_cursorIndexOfGoodsPrice);
                            final String _tmpGoods_sn;
                            _tmpGoods_sn = _cursor.getString(_cursorIndexOfGoodsSn);
                            final int _tmpId;
                            _tmpId = _cursor.getInt(_cursorIndexOfId);
                            final int _tmpIs_on_sale;
                            _tmpIs_on_sale = _cursor.getInt(_cursorIndexOfIsOnSale);
                            final int _tmpItem_id;
                            _tmpItem_id = _cursor.getInt(_cursorIndexOfItemId);
                            final String _tmpMarket_price;
                            _tmpMarket_price = _cursor.getString(_cursorIndexOfMarketPrice);
                            final String _tmpMember_goods_price;
                            _tmpMember_goods_price = _cursor.getString(_cursorIndexOfMemberGoodsPrice);
                            final int _tmpProm_id;
                            _tmpProm_id = _cursor.getInt(_cursorIndexOfPromId);
                            final int _tmpProm_type;
                            _tmpProm_type = _cursor.getInt(_cursorIndexOfPromType);
                            final int _tmpSelected;
                            _tmpSelected = _cursor.getInt(_cursorIndexOfSelected);
                            final String _tmpSession_id;
                            _tmpSession_id = _cursor.getString(_cursorIndexOfSessionId);
                            final String _tmpSku;
                            _tmpSku = _cursor.getString(_cursorIndexOfSku);
                            final String _tmpSpec_key;
                            _tmpSpec_key = _cursor.getString(_cursorIndexOfSpecKey);
                            final String _tmpSpec_key_name;
                            _tmpSpec_key_name = _cursor.getString(_cursorIndexOfSpecKeyName);
                            final int _tmpStore_count;
                            _tmpStore_count = _cursor.getInt(_cursorIndexOfStoreCount);
                            final int _tmpUser_id;
                            _tmpUser_id = _cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpWeight;
                            _tmpWeight = _cursor.getInt(_cursorIndexOfWeight);
                            final String _tmpHeight;
                            _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
                            final String _tmpOriginal_img;
                            _tmpOriginal_img = _cursor.getString(_cursorIndexOfOriginalImg);
                            final String _tmpMerchant;
                            _tmpMerchant = _cursor.getString(_cursorIndexOfMerchant);
                            final boolean _tmpCheck;
                            final int _tmp;
                            _tmp = _cursor.getInt(_cursorIndexOfCheck);
                            _tmpCheck = _tmp != 0;
                            final boolean _tmpAllCheck;
                            final int _tmp_1;
                            _tmp_1 = _cursor.getInt(_cursorIndexOfAllCheck);
                            _tmpAllCheck = _tmp_1 != 0;
                            final Boolean _tmpAllMarketCheck;
                            final Integer _tmp_2;
                            if (_cursor.isNull(_cursorIndexOfAllMarketCheck)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = _cursor.getInt(_cursorIndexOfAllMarketCheck);
                            }
                            _tmpAllMarketCheck = _tmp_2 == null ? null : _tmp_2 != 0;
                            final String _tmpAddress_info;
                            _tmpAddress_info = _cursor.getString(_cursorIndexOfAddressInfo);
                            final String _tmpMarket_name;
                            _tmpMarket_name = _cursor.getString(_cursorIndexOfMarketName);
                            final Boolean _tmpShowMerchant;
                            final Integer _tmp_3;
                            if (_cursor.isNull(_cursorIndexOfShowMerchant)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = _cursor.getInt(_cursorIndexOfShowMerchant);
                            }
                            _tmpShowMerchant = _tmp_3 == null ? null : _tmp_3 != 0;
                            final Boolean _tmpShowMarketName;
                            final Integer _tmp_4;
                            if (_cursor.isNull(_cursorIndexOfShowMarketName)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = _cursor.getInt(_cursorIndexOfShowMarketName);
                            }
                            _tmpShowMarketName = _tmp_4 == null ? null : _tmp_4 != 0;
                            final String _tmpShop_name;
                            _tmpShop_name = _cursor.getString(_cursorIndexOfShopName);
                            final String _tmpShop_id;
                            _tmpShop_id = _cursor.getString(_cursorIndexOfShopId);
                            final String _tmpCan_invoiced;
                            _tmpCan_invoiced = _cursor.getString(_cursorIndexOfCanInvoiced);
                            final String _tmpMarket_id;
                            _tmpMarket_id = _cursor.getString(_cursorIndexOfMarketId);
                            final String _tmpHead_pic;
                            _tmpHead_pic = _cursor.getString(_cursorIndexOfHeadPic);
                            final String _tmpActivity_type;
                            _tmpActivity_type = _cursor.getString(_cursorIndexOfActivityType);
                            final String _tmpSpecpricelistJson;
                            _tmpSpecpricelistJson = _cursor.getString(_cursorIndexOfSpecpricelistJson);
                            final String _tmpShowpot;
                            _tmpShowpot = _cursor.getString(_cursorIndexOfShowpot);
                            final String _tmpFlowerpot;
                            _tmpFlowerpot = _cursor.getString(_cursorIndexOfFlowerpot);
                            final String _tmpSeller_id;
                            _tmpSeller_id = _cursor.getString(_cursorIndexOfSellerId);
                            final String _tmpNational_sales;
                            _tmpNational_sales = _cursor.getString(_cursorIndexOfNationalSales);
                            // Each row maps into a bean exactly as in getAllCarts, only at deeper
                            // nesting.
                            _item = new ShoppingCartBean(_tmpAdd_time,_tmpBar_code,_tmpCat_id,_tmpCombination_group_id,_tmpGoods_id,_tmpGoods_name,_tmpGoods_num,_tmpGoods_price,_tmpGoods_sn,_tmpId,_tmpIs_on_sale,_tmpItem_id,_tmpMarket_price,_tmpMember_goods_price,_tmpProm_id,_tmpProm_type,_tmpSelected,_tmpSession_id,_tmpSku,_tmpSpec_key,_tmpSpec_key_name,_tmpStore_count,_tmpUser_id,_tmpWeight,_tmpHeight,_tmpOriginal_img,_tmpMerchant,_tmpCheck,_tmpAllCheck,_tmpAllMarketCheck,_tmpAddress_info,_tmpMarket_name,_tmpShowMerchant,_tmpShowMarketName,_tmpShop_name,_tmpShop_id,_tmpCan_invoiced,_tmpMarket_id,_tmpHead_pic,_tmpActivity_type,_tmpSpecpricelistJson,_tmpShowpot,_tmpFlowerpot,_tmpSeller_id,_tmpNational_sales);
                            _result.add(_item);
                        }
                        // Reached only after the loop ends, so an exception during mapping leaves
                        // the transaction unmarked and it just ends.
                        __db.setTransactionSuccessful();
                        return _result;
                    } finally {
                        // The cursor is closed in the inner finally, before the transaction ends
                        // in the outer one.
                        _cursor.close();
                    }
                } finally {
                    __db.endTransaction();
                }
            }

            // The same statement serves every reload, so it cannot be released after one run. It
            // goes back to the pool only when the callable itself is finalized by the garbage
            // collector.
            @Override
            public void finalize() {
                _statement.release();
            }
        });
    }

    /**
     * Builds paged sources over the merchant-ordered query. Each create() call gives a new
     * LimitOffsetDataSource that shares the one statement, reads it page by page with LIMIT and
     * OFFSET, and invalidates itself when SHOPPING_CART changes.
     */
    @Override
    public DataSource.Factory<Integer, ShoppingCartBean> getCartsFactory() {
        final String _sql = "SELECT * FROM SHOPPING_CART order by merchant";
        // Acquired once per factory rather than per page or per data source, so every source it
        // creates reuses this one query.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return new DataSource.Factory<Integer, ShoppingCartBean>() {
            @Override
            public LimitOffsetDataSource<ShoppingCartBean> create() {
                // false means pages are read without a transaction, and SHOPPING_CART is the table
                // watched for invalidation.
                return new LimitOffsetDataSource<ShoppingCartBean>(__db, _statement, false, "SHOPPING_CART") {
                    @Override
                    public List<ShoppingCartBean> convertRows(Cursor cursor) {
                        // Column positions are looked up again for every page, since each page
                        // arrives on its own cursor.
                        final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
                        final int _cursorIndexOfBarCode = CursorUtil.getColumnIndexOrThrow(cursor, "bar_code");
                        final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(cursor, "cat_id");
                        final int _cursorIndexOfCombinationGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "combination_group_id");
                        final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(cursor, "goods_id");
                        final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(cursor, "goods_name");
                        final int _cursorIndexOfGoodsNum = CursorUtil.getColumnIndexOrThrow(cursor, "goods_num");
                        final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(cursor, "goods_price");
                        final int _cursorIndexOfGoodsSn = CursorUtil.getColumnIndexOrThrow(cursor, "goods_sn");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(cursor, "is_on_sale");
                        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                        final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(cursor, "market_price");
                        final int _cursorIndexOfMemberGoodsPrice = CursorUtil.getColumnIndexOrThrow(cursor, "member_goods_price");
                        final int _cursorIndexOfPromId = CursorUtil.getColumnIndexOrThrow(cursor, "prom_id");
                        final int _cursorIndexOfPromType = CursorUtil.getColumnIndexOrThrow(cursor, "prom_type");
                        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
                        final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
                        final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                        final int _cursorIndexOfSpecKey = CursorUtil.getColumnIndexOrThrow(cursor, "spec_key");
                        final int _cursorIndexOfSpecKeyName = CursorUtil.getColumnIndexOrThrow(cursor, "spec_key_name");
                        final int _cursorIndexOfStoreCount = CursorUtil.getColumnIndexOrThrow(cursor, "store_count");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                        final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                        final int _cursorIndexOfOriginalImg = CursorUtil.getColumnIndexOrThrow(cursor, "original_img");
                        final int _cursorIndexOfMerchant = CursorUtil.getColumnIndexOrThrow(cursor, "merchant");
                        final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(cursor, "check");
                        final int _cursorIndexOfAllCheck = CursorUtil.getColumnIndexOrThrow(cursor, "allCheck");
                        final int _cursorIndexOfAllMarketCheck = CursorUtil.getColumnIndexOrThrow(cursor, "allMarketCheck");
                        final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(cursor, "address_info");
                        final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(cursor, "market_name");
                        final int _cursorIndexOfShowMerchant = CursorUtil.getColumnIndexOrThrow(cursor, "showMerchant");
                        final int _cursorIndexOfShowMarketName = CursorUtil.getColumnIndexOrThrow(cursor, "showMarketName");
                        final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(cursor, "shop_name");
                        final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(cursor, "shop_id");
                        final int _cursorIndexOfCanInvoiced = CursorUtil.getColumnIndexOrThrow(cursor, "can_invoiced");
                        final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(cursor, "market_id");
                        final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(cursor, "head_pic");
                        final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(cursor, "activity_type");
                        final int _cursorIndexOfSpecpricelistJson = CursorUtil.getColumnIndexOrThrow(cursor, "specpricelistJson");
                        final int _cursorIndexOfShowpot = CursorUtil.getColumnIndexOrThrow(cursor, "showpot");
                        final int _cursorIndexOfFlowerpot = CursorUtil.getColumnIndexOrThrow(cursor, "flowerpot");
                        final int _cursorIndexOfSellerId = CursorUtil.getColumnIndexOrThrow(cursor, "seller_id");
                        final int _cursorIndexOfNationalSales = CursorUtil.getColumnIndexOrThrow(cursor, "national_sales");
                        // Presized to the page's row count; an empty page yields an empty list.
                        final List<ShoppingCartBean> _res = new ArrayList<ShoppingCartBean>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final ShoppingCartBean _item;
                            final int _tmpAdd_time;
                            _tmpAdd_time = cursor.getInt(_cursorIndexOfAddTime);
                            final String _tmpBar_code;
                            _tmpBar_code = cursor.getString(_cursorIndexOfBarCode);
                            final int _tmpCat_id;
                            _tmpCat_id = cursor.getInt(_cursorIndexOfCatId);
                            final int _tmpCombination_group_id;
                            _tmpCombination_group_id = cursor.getInt(_cursorIndexOfCombinationGroupId);
                            final int _tmpGoods_id;
                            _tmpGoods_id = cursor.getInt(_cursorIndexOfGoodsId);
                            final String _tmpGoods_name;
                            _tmpGoods_name = cursor.getString(_cursorIndexOfGoodsName);
                            final int _tmpGoods_num;
                            _tmpGoods_num = cursor.getInt(_cursorIndexOfGoodsNum);
                            final String _tmpGoods_price;
                            _tmpGoods_price = cursor.getString(_cursorIndexOfGoodsPrice);
                            final String _tmpGoods_sn;
                            _tmpGoods_sn = cursor.getString(_cursorIndexOfGoodsSn);
                            final int _tmpId;
                            _tmpId = cursor.getInt(_cursorIndexOfId);
                            final int _tmpIs_on_sale;
                            _tmpIs_on_sale = cursor.getInt(_cursorIndexOfIsOnSale);
                            final int _tmpItem_id;
                            _tmpItem_id = cursor.getInt(_cursorIndexOfItemId);
                            final String _tmpMarket_price;
                            _tmpMarket_price = cursor.getString(_cursorIndexOfMarketPrice);
                            final String _tmpMember_goods_price;
                            _tmpMember_goods_price = cursor.getString(_cursorIndexOfMemberGoodsPrice);
                            final int _tmpProm_id;
                            _tmpProm_id = cursor.getInt(_cursorIndexOfPromId);
                            final int _tmpProm_type;
                            _tmpProm_type = cursor.getInt(_cursorIndexOfPromType);
                            final int _tmpSelected;
                            _tmpSelected = cursor.getInt(_cursorIndexOfSelected);
                            final String _tmpSession_id;
                            _tmpSession_id = cursor.getString(_cursorIndexOfSessionId);
                            final String _tmpSku;
                            _tmpSku = cursor.getString(_cursorIndexOfSku);
                            final String _tmpSpec_key;
                            _tmpSpec_key = cursor.getString(_cursorIndexOfSpecKey);
                            final String _tmpSpec_key_name;
                            _tmpSpec_key_name = cursor.getString(_cursorIndexOfSpecKeyName);
                            final int _tmpStore_count;
                            _tmpStore_count = cursor.getInt(_cursorIndexOfStoreCount);
                            final int _tmpUser_id;
                            _tmpUser_id = cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpWeight;
                            _tmpWeight = cursor.getInt(_cursorIndexOfWeight);
                            final String _tmpHeight;
                            _tmpHeight = cursor.getString(_cursorIndexOfHeight);
                            final String _tmpOriginal_img;
                            _tmpOriginal_img = cursor.getString(_cursorIndexOfOriginalImg);
                            final String _tmpMerchant;
                            _tmpMerchant = cursor.getString(_cursorIndexOfMerchant);
                            final boolean _tmpCheck;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfCheck);
                            _tmpCheck = _tmp != 0;
                            final boolean _tmpAllCheck;
                            final int _tmp_1;
                            _tmp_1 = cursor.getInt(_cursorIndexOfAllCheck);
                            _tmpAllCheck = _tmp_1 != 0;
                            final Boolean _tmpAllMarketCheck;
                            final Integer _tmp_2;
                            // Same NULL guard as in the other readers, so paged rows keep the
                            // three-state flags.
                            if (cursor.isNull(_cursorIndexOfAllMarketCheck)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getInt(_cursorIndexOfAllMarketCheck);
                            }
                            _tmpAllMarketCheck = _tmp_2 == null ? null : _tmp_2 != 0;
                            final String _tmpAddress_info;
                            _tmpAddress_info = cursor.getString(_cursorIndexOfAddressInfo);
                            final String _tmpMarket_name;
                            _tmpMarket_name = cursor.getString(_cursorIndexOfMarketName);
                            final Boolean _tmpShowMerchant;
                            final Integer _tmp_3;
                            if (cursor.isNull(_cursorIndexOfShowMerchant)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = cursor.getInt(_cursorIndexOfShowMerchant);
                            }
                            _tmpShowMerchant = _tmp_3 == null ? null : _tmp_3 != 0;
                            final Boolean _tmpShowMarketName;
                            final Integer _tmp_4;
                            if (cursor.isNull(_cursorIndexOfShowMarketName)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = cursor.getInt(_cursorIndexOfShowMarketName);
                            }
                            _tmpShowMarketName = _tmp_4 == null ? null : _tmp_4 != 0;
                            final String _tmpShop_name;
                            _tmpShop_name = cursor.getString(_cursorIndexOfShopName);
                            final String _tmpShop_id;
                            _tmpShop_id = cursor.getString(_cursorIndexOfShopId);
                            final String _tmpCan_invoiced;
                            _tmpCan_invoiced = cursor.getString(_cursorIndexOfCanInvoiced);
                            final String _tmpMarket_id;
                            _tmpMarket_id = cursor.getString(_cursorIndexOfMarketId);
                            final String _tmpHead_pic;
                            _tmpHead_pic = cursor.getString(_cursorIndexOfHeadPic);
                            final String _tmpActivity_type;
                            _tmpActivity_type = cursor.getString(_cursorIndexOfActivityType);
                            final String _tmpSpecpricelistJson;
                            _tmpSpecpricelistJson = cursor.getString(_cursorIndexOfSpecpricelistJson);
                            final String _tmpShowpot;
                            _tmpShowpot = cursor.getString(_cursorIndexOfShowpot);
                            final String _tmpFlowerpot;
                            _tmpFlowerpot = cursor.getString(_cursorIndexOfFlowerpot);
                            final String _tmpSeller_id;
                            _tmpSeller_id = cursor.getString(_cursorIndexOfSellerId);
                            final String _tmpNational_sales;
                            _tmpNational_sales = cursor.getString(_cursorIndexOfNationalSales);
                            // Built with the 45-argument order shared by every reader in this
                            // class.
                            _item = new ShoppingCartBean(_tmpAdd_time,_tmpBar_code,_tmpCat_id,_tmpCombination_group_id,_tmpGoods_id,_tmpGoods_name,_tmpGoods_num,_tmpGoods_price,_tmpGoods_sn,_tmpId,_tmpIs_on_sale,_tmpItem_id,_tmpMarket_price,_tmpMember_goods_price,_tmpProm_id,_tmpProm_type,_tmpSelected,_tmpSession_id,_tmpSku,_tmpSpec_key,_tmpSpec_key_name,_tmpStore_count,_tmpUser_id,_tmpWeight,_tmpHeight,_tmpOriginal_img,_tmpMerchant,_tmpCheck,_tmpAllCheck,_tmpAllMarketCheck,_tmpAddress_info,_tmpMarket_name,_tmpShowMerchant,_tmpShowMarketName,_tmpShop_name,_tmpShop_id,_tmpCan_invoiced,_tmpMarket_id,_tmpHead_pic,_tmpActivity_type,_tmpSpecpricelistJson,_tmpShowpot,_tmpFlowerpot,_tmpSeller_id,_tmpNational_sales);
                            _res.add(_item);
                        }
                        return _res;
                    }
                };
            }
        };
    }

    /**
     * Pages through the rows whose merchant equals userId, with no ORDER BY, so row order within
     * and across pages is whatever SQLite yields.
     */
    @Override
    public DataSource.Factory<Integer, ShoppingCartBean> getCartsFactoryByUser(final String userId) {
        final String _sql = "SELECT * FROM SHOPPING_CART WHERE merchant= ? ";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        // A null userId is bound as NULL. In SQL, merchant = NULL is never true, so every page
        // comes back empty.
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            // The string is bound once when the factory is made, and every data source it later
            // creates reuses this bound value.
            _statement.bindString(_argIndex, userId);
        }
        return new DataSource.Factory<Integer, ShoppingCartBean>() {
            @Override
            public LimitOffsetDataSource<ShoppingCartBean> create() {
                // Each source runs the same bound statement and is invalidated by any write to
                // SHOPPING_CART, not only writes to this merchant's rows.
                return new LimitOffsetDataSource<ShoppingCartBean>(__db, _statement, false, "SHOPPING_CART") {
                    @Override
                    public List<ShoppingCartBean> convertRows(Cursor cursor) {
                        final int _cursorIndexOfAddTime = CursorUtil.getColumnIndexOrThrow(cursor, "add_time");
                        final int _cursorIndexOfBarCode = CursorUtil.getColumnIndexOrThrow(cursor, "bar_code");
                        final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(cursor, "cat_id");
                        final int _cursorIndexOfCombinationGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "combination_group_id");
                        final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(cursor, "goods_id");
                        final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(cursor, "goods_name");
                        final int _cursorIndexOfGoodsNum = CursorUtil.getColumnIndexOrThrow(cursor, "goods_num");
                        final int _cursorIndexOfGoodsPrice = CursorUtil.getColumnIndexOrThrow(cursor, "goods_price");
                        final int _cursorIndexOfGoodsSn = CursorUtil.getColumnIndexOrThrow(cursor, "goods_sn");
                        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
                        final int _cursorIndexOfIsOnSale = CursorUtil.getColumnIndexOrThrow(cursor, "is_on_sale");
                        final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(cursor, "item_id");
                        final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(cursor, "market_price");
                        final int _cursorIndexOfMemberGoodsPrice = CursorUtil.getColumnIndexOrThrow(cursor, "member_goods_price");
                        final int _cursorIndexOfPromId = CursorUtil.getColumnIndexOrThrow(cursor, "prom_id");
                        final int _cursorIndexOfPromType = CursorUtil.getColumnIndexOrThrow(cursor, "prom_type");
                        final int _cursorIndexOfSelected = CursorUtil.getColumnIndexOrThrow(cursor, "selected");
                        final int _cursorIndexOfSessionId = CursorUtil.getColumnIndexOrThrow(cursor, "session_id");
                        final int _cursorIndexOfSku = CursorUtil.getColumnIndexOrThrow(cursor, "sku");
                        final int _cursorIndexOfSpecKey = CursorUtil.getColumnIndexOrThrow(cursor, "spec_key");
                        final int _cursorIndexOfSpecKeyName = CursorUtil.getColumnIndexOrThrow(cursor, "spec_key_name");
                        final int _cursorIndexOfStoreCount = CursorUtil.getColumnIndexOrThrow(cursor, "store_count");
                        final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(cursor, "user_id");
                        final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(cursor, "weight");
                        final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(cursor, "height");
                        final int _cursorIndexOfOriginalImg = CursorUtil.getColumnIndexOrThrow(cursor, "original_img");
                        final int _cursorIndexOfMerchant = CursorUtil.getColumnIndexOrThrow(cursor, "merchant");
                        final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(cursor, "check");
                        final int _cursorIndexOfAllCheck = CursorUtil.getColumnIndexOrThrow(cursor, "allCheck");
                        final int _cursorIndexOfAllMarketCheck = CursorUtil.getColumnIndexOrThrow(cursor, "allMarketCheck");
                        final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(cursor, "address_info");
                        final int _cursorIndexOfMarketName = CursorUtil.getColumnIndexOrThrow(cursor, "market_name");
                        final int _cursorIndexOfShowMerchant = CursorUtil.getColumnIndexOrThrow(cursor, "showMerchant");
                        final int _cursorIndexOfShowMarketName = CursorUtil.getColumnIndexOrThrow(cursor, "showMarketName");
                        final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(cursor, "shop_name");
                        final int _cursorIndexOfShopId = CursorUtil.getColumnIndexOrThrow(cursor, "shop_id");
                        final int _cursorIndexOfCanInvoiced = CursorUtil.getColumnIndexOrThrow(cursor, "can_invoiced");
                        final int _cursorIndexOfMarketId = CursorUtil.getColumnIndexOrThrow(cursor, "market_id");
                        final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(cursor, "head_pic");
                        final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(cursor, "activity_type");
                        final int _cursorIndexOfSpecpricelistJson = CursorUtil.getColumnIndexOrThrow(cursor, "specpricelistJson");
                        final int _cursorIndexOfShowpot = CursorUtil.getColumnIndexOrThrow(cursor, "showpot");
                        final int _cursorIndexOfFlowerpot = CursorUtil.getColumnIndexOrThrow(cursor, "flowerpot");
                        final int _cursorIndexOfSellerId = CursorUtil.getColumnIndexOrThrow(cursor, "seller_id");
                        final int _cursorIndexOfNationalSales = CursorUtil.getColumnIndexOrThrow(cursor, "national_sales");
                        // Only the rows of the current page are in this cursor, so the list covers
                        // that page alone.
                        final List<ShoppingCartBean> _res = new ArrayList<ShoppingCartBean>(cursor.getCount());
                        while(cursor.moveToNext()) {
                            final ShoppingCartBean _item;
                            final int _tmpAdd_time;
                            _tmpAdd_time = cursor.getInt(_cursorIndexOfAddTime);
                            final String _tmpBar_code;
                            _tmpBar_code = cursor.getString(_cursorIndexOfBarCode);
                            final int _tmpCat_id;
                            _tmpCat_id = cursor.getInt(_cursorIndexOfCatId);
                            final int _tmpCombination_group_id;
                            _tmpCombination_group_id = cursor.getInt(_cursorIndexOfCombinationGroupId);
                            final int _tmpGoods_id;
                            _tmpGoods_id = cursor.getInt(_cursorIndexOfGoodsId);
                            final String _tmpGoods_name;
                            _tmpGoods_name = cursor.getString(_cursorIndexOfGoodsName);
                            final int _tmpGoods_num;
                            _tmpGoods_num = cursor.getInt(_cursorIndexOfGoodsNum);
                            final String _tmpGoods_price;
                            _tmpGoods_price = cursor.getString(_cursorIndexOfGoodsPrice);
                            final String _tmpGoods_sn;
                            _tmpGoods_sn = cursor.getString(_cursorIndexOfGoodsSn);
                            final int _tmpId;
                            _tmpId = cursor.getInt(_cursorIndexOfId);
                            final int _tmpIs_on_sale;
                            _tmpIs_on_sale = cursor.getInt(_cursorIndexOfIsOnSale);
                            final int _tmpItem_id;
                            _tmpItem_id = cursor.getInt(_cursorIndexOfItemId);
                            final String _tmpMarket_price;
                            _tmpMarket_price = cursor.getString(_cursorIndexOfMarketPrice);
                            final String _tmpMember_goods_price;
                            _tmpMember_goods_price = cursor.getString(_cursorIndexOfMemberGoodsPrice);
                            final int _tmpProm_id;
                            _tmpProm_id = cursor.getInt(_cursorIndexOfPromId);
                            final int _tmpProm_type;
                            _tmpProm_type = cursor.getInt(_cursorIndexOfPromType);
                            final int _tmpSelected;
                            _tmpSelected = cursor.getInt(_cursorIndexOfSelected);
                            final String _tmpSession_id;
                            _tmpSession_id = cursor.getString(_cursorIndexOfSessionId);
                            final String _tmpSku;
                            _tmpSku = cursor.getString(_cursorIndexOfSku);
                            final String _tmpSpec_key;
                            _tmpSpec_key = cursor.getString(_cursorIndexOfSpecKey);
                            final String _tmpSpec_key_name;
                            _tmpSpec_key_name = cursor.getString(_cursorIndexOfSpecKeyName);
                            final int _tmpStore_count;
                            _tmpStore_count = cursor.getInt(_cursorIndexOfStoreCount);
                            final int _tmpUser_id;
                            _tmpUser_id = cursor.getInt(_cursorIndexOfUserId);
                            final int _tmpWeight;
                            _tmpWeight = cursor.getInt(_cursorIndexOfWeight);
                            final String _tmpHeight;
                            _tmpHeight = cursor.getString(_cursorIndexOfHeight);
                            final String _tmpOriginal_img;
                            _tmpOriginal_img = cursor.getString(_cursorIndexOfOriginalImg);
                            final String _tmpMerchant;
                            _tmpMerchant = cursor.getString(_cursorIndexOfMerchant);
                            final boolean _tmpCheck;
                            final int _tmp;
                            _tmp = cursor.getInt(_cursorIndexOfCheck);
                            _tmpCheck = _tmp != 0;
                            final boolean _tmpAllCheck;
                            final int _tmp_1;
                            _tmp_1 = cursor.getInt(_cursorIndexOfAllCheck);
                            _tmpAllCheck = _tmp_1 != 0;
                            final Boolean _tmpAllMarketCheck;
                            final Integer _tmp_2;
                            // NULL is checked before getInt so that null stays null and is not
                            // read as false.
                            if (cursor.isNull(_cursorIndexOfAllMarketCheck)) {
                                _tmp_2 = null;
                            } else {
                                _tmp_2 = cursor.getInt(_cursorIndexOfAllMarketCheck);
                            }
                            _tmpAllMarketCheck = _tmp_2 == null ? null : _tmp_2 != 0;
                            final String _tmpAddress_info;
                            _tmpAddress_info = cursor.getString(_cursorIndexOfAddressInfo);
                            final String _tmpMarket_name;
                            _tmpMarket_name = cursor.getString(_cursorIndexOfMarketName);
                            final Boolean _tmpShowMerchant;
                            final Integer _tmp_3;
                            if (cursor.isNull(_cursorIndexOfShowMerchant)) {
                                _tmp_3 = null;
                            } else {
                                _tmp_3 = cursor.getInt(_cursorIndexOfShowMerchant);
                            }
                            _tmpShowMerchant = _tmp_3 == null ? null : _tmp_3 != 0;
                            final Boolean _tmpShowMarketName;
                            final Integer _tmp_4;
                            if (cursor.isNull(_cursorIndexOfShowMarketName)) {
                                _tmp_4 = null;
                            } else {
                                _tmp_4 = cursor.getInt(_cursorIndexOfShowMarketName);
                            }
                            _tmpShowMarketName = _tmp_4 == null ? null : _tmp_4 != 0;
                            final String _tmpShop_name;
                            _tmpShop_name = cursor.getString(_cursorIndexOfShopName);
                            final String _tmpShop_id;
                            _tmpShop_id = cursor.getString(_cursorIndexOfShopId);
                            final String _tmpCan_invoiced;
                            _tmpCan_invoiced = cursor.getString(_cursorIndexOfCanInvoiced);
                            final String _tmpMarket_id;
                            _tmpMarket_id = cursor.getString(_cursorIndexOfMarketId);
                            final String _tmpHead_pic;
                            _tmpHead_pic = cursor.getString(_cursorIndexOfHeadPic);
                            final String _tmpActivity_type;
                            _tmpActivity_type = cursor.getString(_cursorIndexOfActivityType);
                            final String _tmpSpecpricelistJson;
                            _tmpSpecpricelistJson = cursor.getString(_cursorIndexOfSpecpricelistJson);
                            final String _tmpShowpot;
                            _tmpShowpot = cursor.getString(_cursorIndexOfShowpot);
                            final String _tmpFlowerpot;
                            _tmpFlowerpot = cursor.getString(_cursorIndexOfFlowerpot);
                            final String _tmpSeller_id;
                            _tmpSeller_id = cursor.getString(_cursorIndexOfSellerId);
                            final String _tmpNational_sales;
                            _tmpNational_sales = cursor.getString(_cursorIndexOfNationalSales);
                            // The last reader also uses the 45-argument order, so a change to
                            // ShoppingCartBean's constructor must be matched in every reader of
                            // this class.
                            _item = new ShoppingCartBean(_tmpAdd_time,_tmpBar_code,_tmpCat_id,_tmpCombination_group_id,_tmpGoods_id,_tmpGoods_name,_tmpGoods_num,_tmpGoods_price,_tmpGoods_sn,_tmpId,_tmpIs_on_sale,_tmpItem_id,_tmpMarket_price,_tmpMember_goods_price,_tmpProm_id,_tmpProm_type,_tmpSelected,_tmpSession_id,_tmpSku,_tmpSpec_key,_tmpSpec_key_name,_tmpStore_count,_tmpUser_id,_tmpWeight,_tmpHeight,_tmpOriginal_img,_tmpMerchant,_tmpCheck,_tmpAllCheck,_tmpAllMarketCheck,_tmpAddress_info,_tmpMarket_name,_tmpShowMerchant,_tmpShowMarketName,_tmpShop_name,_tmpShop_id,_tmpCan_invoiced,_tmpMarket_id,_tmpHead_pic,_tmpActivity_type,_tmpSpecpricelistJson,_tmpShowpot,_tmpFlowerpot,_tmpSeller_id,_tmpNational_sales);
                            _res.add(_item);
                        }
                        return _res;
                    }
                };
            }
        };
    }
}
