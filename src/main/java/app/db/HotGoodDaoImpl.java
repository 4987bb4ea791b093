/*
 * Stores HotGood records in the HOT_GOODS SQLite table through Room and rebuilds them from query
 * rows. The constructor sets up four reusable write paths: an insert-or-replace adapter, an
 * update-by-id adapter and two shared delete statements. Their parameter order has to line up
 * column for column with the HotGood getters and with the cursor reads in getAll and getLast. Each
 * public method implements a Kotlin suspend function by handing a Callable to
 * CoroutinesRoom.execute; writes run inside an explicit transaction and reads do not. A single
 * TypeConverterFactory turns the two image-list properties into text on the way in and back into
 * lists on the way out.
 */
package app.db;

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

import com.torririo.app.bean.HotGood;
import com.torririo.app.bean.ImagesBean;
import com.torririo.app.bean.TypeConverterFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Concrete implementation of the abstract HotGoodDao. Beyond its final fields it keeps no state
 * between calls; the adapters and shared statements inside those fields are handed out and taken
 * back by Room on each use through acquire and release.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class HotGoodDaoImpl extends HotGoodDao {
  // The database that every statement is compiled against and every transaction begins on. The
  // same object is passed to each adapter and statement holder, so they all share its connection
  // and its transaction state.
  private final RoomDatabase __db;

  // Compiles the INSERT OR REPLACE statement once and rebinds it for each entity. Both insert2 and
  // insertAll go through it, so its bind method is the single place where HotGood properties are
  // matched to table columns on insert.
  private final EntityInsertionAdapter<HotGood> __insertionAdapterOfHotGood;

  // Runs the UPDATE keyed on id. Its handle method returns how many rows the statement changed,
  // and update passes that number back to the caller.
  private final EntityDeletionOrUpdateAdapter<HotGood> __updateAdapterOfHotGood;

  // Reusable statement with no parameters that empties HOT_GOODS. It is acquired and released
  // around each deleteAll call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  // Reusable one-parameter statement that deletes a single row by id. deleteById binds the id each
  // time it acquires the statement.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Converts the ArrayList<ImagesBean> properties images and goodsMasterImages to and from the
  // text stored in their columns. Both write bindings and both readers use this one instance, so
  // the string form it writes must be one that fromStringToImagesList can read back, or a saved
  // row will load with different image data.
  private final TypeConverterFactory __typeConverterFactory = new TypeConverterFactory();

  // Creates all four statement holders up front. No SQL is compiled here: Room calls each
  // createQuery only when that statement is first acquired, so building the DAO does not touch the
  // database.
  public HotGoodDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfHotGood = new EntityInsertionAdapter<HotGood>(__db) {
      @Override
      public String createQuery() {
        // The columns are listed in the same order the bind method numbers them. For example,
        // parameter 1 is nameFocal, 5 is id, 43 is images, 57 is goodsMasterImages and 59 is
        // national_sales. With OR REPLACE, a row that collides with a unique or primary-key
        // constraint is deleted and the new row is written in its place, so the insert does not
        // fail on a conflict. check is back-quoted because CHECK is an SQL keyword.
        return "INSERT OR REPLACE INTO `HOT_GOODS` (`nameFocal`,`priceFocal`,`numberFocal`,`check`,`id`,`cart_num`,`city_id`,`shop_name`,`verfied_reason`,`address_info`,`cat_id`,`cate_name`,`cate_type`,`p_cat_id`,`goods_content`,`goods_id`,`goods_name`,`goods_remark`,`goods_sn`,`goods_type`,`height`,`invalid_refund`,`last_update`,`lat`,`limit_time`,`limit_start`,`limited`,`lng`,`market_price`,`mobile_content`,`original_img`,`sales_sum`,`shop_price`,`store_count`,`user_id`,`volume`,`shared_percent`,`rel_goods_type`,`head_pic`,`nickname`,`weight`,`seller_name`,`images`,`exemption`,`exemption_distance`,`activity_type`,`act_discount`,`price`,`item_id`,`spec_img`,`notEditable`,`master_title`,`master_img`,`showpot`,`flowerpot`,`city`,`goodsMasterImages`,`edited`,`national_sales`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds one HotGood into the compiled INSERT. SQLite parameters are 1-based and must follow
      // the column list in createQuery exactly. An index shifted by one would not raise an error;
      // it would quietly store a value in the neighbouring column. The adapter's insert methods
      // call this once per entity.
      @Override
      public void bind(SupportSQLiteStatement stmt, HotGood value) {
        // SQLite has no boolean type, so the six flag properties (nameFocal, priceFocal,
        // numberFocal, check, notEditable, edited) are stored as 1 for true and 0 for false.
        // getAll and getLast turn them back into booleans with a != 0 test.
        stmt.bindLong(1, value.getNameFocal() ? 1L : 0L);
        stmt.bindLong(2, value.getPriceFocal() ? 1L : 0L);
        stmt.bindLong(3, value.getNumberFocal() ? 1L : 0L);
        stmt.bindLong(4, value.getCheck() ? 1L : 0L);
        // id and cart_num are primitive ints, so there is no null branch. The int widens to the
        // long that bindLong takes; an id of 7 is bound as 7L.
        stmt.bindLong(5, value.getId());
        stmt.bindLong(6, value.getCart_num());
        // Each nullable String column follows this pattern. A null property becomes SQL NULL,
        // because bindString does not accept null. Any other value is stored as text unchanged,
        // including an empty string, which stays distinct from NULL.
        if (value.getCity_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity_id());
        }
        if (value.getShop_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShop_name());
        }
        if (value.getVerfied_reason() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVerfied_reason());
        }
        if (value.getAddress_info() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddress_info());
        }
        if (value.getCat_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCat_id());
        }
        if (value.getCate_name() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCate_name());
        }
        // cate_type is a primitive int, so it is always bound as a number and never as NULL.
        stmt.bindLong(13, value.getCate_type());
        if (value.getP_cat_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getP_cat_id());
        }
        if (value.getGoods_content() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGoods_content());
        }
        if (value.getGoods_id() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGoods_id());
        }
        if (value.getGoods_name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGoods_name());
        }
        if (value.getGoods_remark() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGoods_remark());
        }
        if (value.getGoods_sn() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGoods_sn());
        }
        if (value.getGoods_type() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGoods_type());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHeight());
        }
        if (value.getInvalid_refund() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getInvalid_refund());
        }
        if (value.getLast_update() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLast_update());
        }
        if (value.getLat() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLat());
        }
        if (value.getLimit_time() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLimit_time());
        }
        if (value.getLimit_start() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLimit_start());
        }
        if (value.getLimited() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLimited());
        }
        if (value.getLng() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLng());
        }
        if (value.getMarket_price() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getMarket_price());
        }
        if (value.getMobile_content() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getMobile_content());
        }
        if (value.getOriginal_img() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getOriginal_img());
        }
        if (value.getSales_sum() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSales_sum());
        }
        if (value.getShop_price() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getShop_price());
        }
        if (value.getStore_count() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getStore_count());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getUser_id());
        }
        if (value.getVolume() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getVolume());
        }
        if (value.getShared_percent() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getShared_percent());
        }
        // rel_goods_type is the other int property outside the first six parameters. Like
        // cate_type, it has no NULL case.
        stmt.bindLong(38, value.getRel_goods_type());
        if (value.getHead_pic() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getHead_pic());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getNickname());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getWeight());
        }
        if (value.getSeller_name() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getSeller_name());
        }
        // The images list is converted to a String before binding. The null check covers a
        // converter result of null, which is stored as SQL NULL. On read, that NULL reaches
        // fromStringToImagesList as a Java null.
        final String _tmp = __typeConverterFactory.fromImagesListToString(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp);
        }
        if (value.getExemption() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getExemption());
        }
        if (value.getExemption_distance() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getExemption_distance());
        }
        if (value.getActivity_type() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getActivity_type());
        }
        if (value.getAct_discount() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getAct_discount());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getPrice());
        }
        if (value.getItem_id() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getItem_id());
        }
        if (value.getSpec_img() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getSpec_img());
        }
        // notEditable is the fifth of the six flags and uses the same 1/0 encoding as the first
        // four.
        stmt.bindLong(51, value.getNotEditable() ? 1L : 0L);
        if (value.getMaster_title() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getMaster_title());
        }
        if (value.getMaster_img() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getMaster_img());
        }
        if (value.getShowpot() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getShowpot());
        }
        if (value.getFlowerpot() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getFlowerpot());
        }
        if (value.getCity() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getCity());
        }
        // goodsMasterImages uses the same converter as images. Both list columns therefore share
        // one text format, and one converter change affects both.
        final String _tmp_1 = __typeConverterFactory.fromImagesListToString(value.getGoodsMasterImages());
        if (_tmp_1 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_1);
        }
        // edited is the last boolean flag: true is stored as 1 and false as 0.
        stmt.bindLong(58, value.getEdited() ? 1L : 0L);
        // national_sales is the 59th and last parameter. Adding a column means extending the
        // column list, the placeholder count and this binding sequence together, and also the
        // update adapter and both readers.
        if (value.getNational_sales() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getNational_sales());
        }
      }
    };
    // Overwrites every column of an existing row chosen by id. OR ABORT makes a constraint
    // violation fail the statement with an exception. That exception propagates out of update, and
    // its transaction is rolled back.
    this.__updateAdapterOfHotGood = new EntityDeletionOrUpdateAdapter<HotGood>(__db) {
      @Override
      public String createQuery() {
        // The SET list repeats the insert's 59 columns in the same order, so the WHERE placeholder
        // is parameter 60. If no row has the given id, nothing is written and the reported count
        // is 0. Unlike the insert path, this statement never creates a row.
        return "UPDATE OR ABORT `HOT_GOODS` SET `nameFocal` = ?,`priceFocal` = ?,`numberFocal` = ?,`check` = ?,`id` = ?,`cart_num` = ?,`city_id` = ?,`shop_name` = ?,`verfied_reason` = ?,`address_info` = ?,`cat_id` = ?,`cate_name` = ?,`cate_type` = ?,`p_cat_id` = ?,`goods_content` = ?,`goods_id` = ?,`goods_name` = ?,`goods_remark` = ?,`goods_sn` = ?,`goods_type` = ?,`height` = ?,`invalid_refund` = ?,`last_update` = ?,`lat` = ?,`limit_time` = ?,`limit_start` = ?,`limited` = ?,`lng` = ?,`market_price` = ?,`mobile_content` = ?,`original_img` = ?,`sales_sum` = ?,`shop_price` = ?,`store_count` = ?,`user_id` = ?,`volume` = ?,`shared_percent` = ?,`rel_goods_type` = ?,`head_pic` = ?,`nickname` = ?,`weight` = ?,`seller_name` = ?,`images` = ?,`exemption` = ?,`exemption_distance` = ?,`activity_type` = ?,`act_discount` = ?,`price` = ?,`item_id` = ?,`spec_img` = ?,`notEditable` = ?,`master_title` = ?,`master_img` = ?,`showpot` = ?,`flowerpot` = ?,`city` = ?,`goodsMasterImages` = ?,`edited` = ?,`national_sales` = ? WHERE `id` = ?";
      }

      // Parameters 1 to 59 mirror the insert binding one for one, so the two bind methods must be
      // edited together. Only parameter 60, the WHERE key, is new here.
      @Override
      public void bind(SupportSQLiteStatement stmt, HotGood value) {
        stmt.bindLong(1, value.getNameFocal() ? 1L : 0L);
        stmt.bindLong(2, value.getPriceFocal() ? 1L : 0L);
        stmt.bindLong(3, value.getNumberFocal() ? 1L : 0L);
        stmt.bindLong(4, value.getCheck() ? 1L : 0L);
        // id is bound both as a SET value here and as the WHERE key at parameter 60, from the same
        // getter. For an object with id 12 the statement therefore reads SET … id = 12 … WHERE id
        // = 12, and the row keeps its id.
        stmt.bindLong(5, value.getId());
        stmt.bindLong(6, value.getCart_num());
        // Nullable text columns use the same null-to-NULL pattern as the insert binding. Clearing
        // a property to null therefore clears the stored value rather than leaving the old one in
        // place.
        if (value.getCity_id() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getCity_id());
        }
        if (value.getShop_name() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getShop_name());
        }
        if (value.getVerfied_reason() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getVerfied_reason());
        }
        if (value.getAddress_info() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getAddress_info());
        }
        if (value.getCat_id() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCat_id());
        }
        if (value.getCate_name() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCate_name());
        }
        // cate_type, like id and cart_num, is bound as a plain number with no NULL case.
        stmt.bindLong(13, value.getCate_type());
        if (value.getP_cat_id() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getP_cat_id());
        }
        if (value.getGoods_content() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getGoods_content());
        }
        if (value.getGoods_id() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getGoods_id());
        }
        if (value.getGoods_name() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getGoods_name());
        }
        if (value.getGoods_remark() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getGoods_remark());
        }
        if (value.getGoods_sn() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getGoods_sn());
        }
        if (value.getGoods_type() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getGoods_type());
        }
        if (value.getHeight() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getHeight());
        }
        if (value.getInvalid_refund() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getInvalid_refund());
        }
        if (value.getLast_update() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getLast_update());
        }
        if (value.getLat() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getLat());
        }
        if (value.getLimit_time() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getLimit_time());
        }
        if (value.getLimit_start() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getLimit_start());
        }
        if (value.getLimited() == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindString(27, value.getLimited());
        }
        if (value.getLng() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getLng());
        }
        if (value.getMarket_price() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getMarket_price());
        }
        if (value.getMobile_content() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getMobile_content());
        }
        if (value.getOriginal_img() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getOriginal_img());
        }
        if (value.getSales_sum() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSales_sum());
        }
        if (value.getShop_price() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getShop_price());
        }
        if (value.getStore_count() == null) {
          stmt.bindNull(34);
        } else {
          stmt.bindString(34, value.getStore_count());
        }
        if (value.getUser_id() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getUser_id());
        }
        if (value.getVolume() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getVolume());
        }
        if (value.getShared_percent() == null) {
          stmt.bindNull(37);
        } else {
          stmt.bindString(37, value.getShared_percent());
        }
        stmt.bindLong(38, value.getRel_goods_type());
        if (value.getHead_pic() == null) {
          stmt.bindNull(39);
        } else {
          stmt.bindString(39, value.getHead_pic());
        }
        if (value.getNickname() == null) {
          stmt.bindNull(40);
        } else {
          stmt.bindString(40, value.getNickname());
        }
        if (value.getWeight() == null) {
          stmt.bindNull(41);
        } else {
          stmt.bindString(41, value.getWeight());
        }
        if (value.getSeller_name() == null) {
          stmt.bindNull(42);
        } else {
          stmt.bindString(42, value.getSeller_name());
        }
        // The images list is serialised again for the update, so a changed list replaces the whole
        // stored text. A null result clears the column.
        final String _tmp = __typeConverterFactory.fromImagesListToString(value.getImages());
        if (_tmp == null) {
          stmt.bindNull(43);
        } else {
          stmt.bindString(43, _tmp);
        }
        if (value.getExemption() == null) {
          stmt.bindNull(44);
        } else {
          stmt.bindString(44, value.getExemption());
        }
        if (value.getExemption_distance() == null) {
          stmt.bindNull(45);
        } else {
          stmt.bindString(45, value.getExemption_distance());
        }
        if (value.getActivity_type() == null) {
          stmt.bindNull(46);
        } else {
          stmt.bindString(46, value.getActivity_type());
        }
        if (value.getAct_discount() == null) {
          stmt.bindNull(47);
        } else {
          stmt.bindString(47, value.getAct_discount());
        }
        if (value.getPrice() == null) {
          stmt.bindNull(48);
        } else {
          stmt.bindString(48, value.getPrice());
        }
        if (value.getItem_id() == null) {
          stmt.bindNull(49);
        } else {
          stmt.bindString(49, value.getItem_id());
        }
        if (value.getSpec_img() == null) {
          stmt.bindNull(50);
        } else {
          stmt.bindString(50, value.getSpec_img());
        }
        // notEditable is written from the object's current flag as 1 or 0, so an update always
        // overwrites the stored value.
        stmt.bindLong(51, value.getNotEditable() ? 1L : 0L);
        if (value.getMaster_title() == null) {
          stmt.bindNull(52);
        } else {
          stmt.bindString(52, value.getMaster_title());
        }
        if (value.getMaster_img() == null) {
          stmt.bindNull(53);
        } else {
          stmt.bindString(53, value.getMaster_img());
        }
        if (value.getShowpot() == null) {
          stmt.bindNull(54);
        } else {
          stmt.bindString(54, value.getShowpot());
        }
        if (value.getFlowerpot() == null) {
          stmt.bindNull(55);
        } else {
          stmt.bindString(55, value.getFlowerpot());
        }
        if (value.getCity() == null) {
          stmt.bindNull(56);
        } else {
          stmt.bindString(56, value.getCity());
        }
        // goodsMasterImages is converted the same way as images at parameter 43.
        final String _tmp_1 = __typeConverterFactory.fromImagesListToString(value.getGoodsMasterImages());
        if (_tmp_1 == null) {
          stmt.bindNull(57);
        } else {
          stmt.bindString(57, _tmp_1);
        }
        stmt.bindLong(58, value.getEdited() ? 1L : 0L);
        if (value.getNational_sales() == null) {
          stmt.bindNull(59);
        } else {
          stmt.bindString(59, value.getNational_sales());
        }
        // The WHERE id comes from the same object. If an object's id is changed before calling
        // update, the statement targets the row with the new id, and the row with the old id is
        // left untouched.
        stmt.bindLong(60, value.getId());
      }
    };
    // Holds a DELETE with no WHERE clause, so it removes every row in HOT_GOODS. It has no
    // placeholders, so nothing needs binding before it runs.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HOT_GOODS";
        return _query;
      }
    };
    // The single ? placeholder at index 1 takes the row id. deleteById binds it on each call
    // before executing, because this holder reuses one compiled statement across calls.
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM HOT_GOODS WHERE id = ?";
        return _query;
      }
    };
  }

  // Stores one HotGood, replacing any row it collides with. Passing true asks CoroutinesRoom to
  // run the Callable as a transactional write. Under Kotlin's suspend convention, the returned
  // Object is either Unit or the coroutine suspension marker.
  @Override
  public Object insert2(final HotGood goods, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // beginTransaction is paired with endTransaction in the finally block. If insert throws
        // before setTransactionSuccessful is reached, endTransaction rolls back and the table is
        // left unchanged.
        __db.beginTransaction();
        try {
          __insertionAdapterOfHotGood.insert(goods);
          // Marking success is the last step before returning. Any exception thrown earlier skips
          // it, so the transaction cannot commit a partial write.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          // Commits if the transaction was marked successful and rolls back otherwise. It runs on
          // both the normal and the exceptional path.
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Inserts the whole list in one transaction, so either every element is written or, if any
  // insert throws, none is. Elements go in list order, so when two elements collide on a key the
  // later one is the one that remains. An empty list commits an empty transaction and changes
  // nothing.
  @Override
  public Object insertAll(final List<HotGood> list,
      final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // insert(list) goes through one compiled statement, calling bind for each element in
          // turn before executing it.
          __insertionAdapterOfHotGood.insert(list);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Reports through the continuation how many rows the UPDATE changed: 1 when a row with the
  // object's id exists, 0 when none does. Because this path never inserts, a caller can treat 0 as
  // "row not found" and call insert2 instead.
  @Override
  public Object update(final HotGood goods, final Continuation<? super Integer> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        // _total starts at 0 and is increased by handle's row count. For a single entity it ends
        // as the number of rows whose id matched.
        int _total = 0;
        __db.beginTransaction();
        try {
          // handle binds the entity through the update adapter's bind, executes the statement and
          // returns the changed-row count.
          _total +=__updateAdapterOfHotGood.handle(goods);
          __db.setTransactionSuccessful();
          return _total;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  // Removes every row from HOT_GOODS inside a write transaction and completes with Unit. Running
  // it on an empty table is harmless.
  @Override
  public Object deleteAll(final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and released in the finally
        // block after endTransaction. It therefore goes back to its shared holder even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of rows removed, which this method discards.
          // The caller gets Unit whether 0 or 100 rows were deleted.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDeleteAll.release(_stmt);
        }
      }
    }, continuation);
  }

  // Removes the row whose id equals the argument inside a write transaction. An id with no
  // matching row deletes nothing and still completes normally with Unit.
  @Override
  public Object deleteById(final int id, final Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
        int _argIndex = 1;
        // Binding happens before beginTransaction. Index 1 is the only placeholder in the DELETE,
        // and the int id widens to long; deleting id 4 binds 4L.
        _stmt.bindLong(_argIndex, id);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          // The statement is released only after the transaction has ended, so another deleteById
          // call cannot reuse it while this one is still running.
          __preparedStmtOfDeleteById.release(_stmt);
        }
      }
    }, continuation);
  }

  // Reads every row of HOT_GOODS into new HotGood objects. The query has no ORDER BY, so the order
  // is whatever SQLite returns. Passing false runs the read outside a transaction. An empty table
  // yields an empty list, never null.
  @Override
  public Object getAll(final Continuation<? super List<HotGood>> continuation) {
    final String _sql = "SELECT * FROM HOT_GOODS";
    // RoomSQLiteQuery objects come from a shared pool, and the 0 declares that the query has no
    // bind arguments. The Callable returns this object to the pool in its finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, new Callable<List<HotGood>>() {
      @Override
      public List<HotGood> call() throws Exception {
        // Runs the query on __db and returns a cursor over the result. false means the cursor is
        // not copied into memory first, and null means no cancellation signal is attached.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name once, before the row loop, so the column order
          // of SELECT * does not matter. getColumnIndexOrThrow throws if a name is missing, so a
          // table without one of these 59 columns fails here instead of returning half-filled
          // objects.
          final int _cursorIndexOfNameFocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nameFocal");
          final int _cursorIndexOfPriceFocal = CursorUtil.getColumnIndexOrThrow(_cursor, "priceFocal");
          final int _cursorIndexOfNumberFocal = CursorUtil.getColumnIndexOrThrow(_cursor, "numberFocal");
          final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCartNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_num");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
          final int _cursorIndexOfVerfiedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "verfied_reason");
          final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "address_info");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfCateName = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_name");
          final int _cursorIndexOfCateType = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_type");
          final int _cursorIndexOfPCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_cat_id");
          final int _cursorIndexOfGoodsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_content");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_id");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_name");
          final int _cursorIndexOfGoodsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_remark");
          final int _cursorIndexOfGoodsSn = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_sn");
          final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_type");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfInvalidRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_refund");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLimitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_time");
          final int _cursorIndexOfLimitStart = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_start");
          final int _cursorIndexOfLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "limited");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "market_price");
          final int _cursorIndexOfMobileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_content");
          final int _cursorIndexOfOriginalImg = CursorUtil.getColumnIndexOrThrow(_cursor, "original_img");
          final int _cursorIndexOfSalesSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sales_sum");
          final int _cursorIndexOfShopPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_price");
          final int _cursorIndexOfStoreCount = CursorUtil.getColumnIndexOrThrow(_cursor, "store_count");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfSharedPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_percent");
          final int _cursorIndexOfRelGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "rel_goods_type");
          final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "head_pic");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_name");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "exemption");
          final int _cursorIndexOfExemptionDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "exemption_distance");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type");
          final int _cursorIndexOfActDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "act_discount");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfSpecImg = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_img");
          final int _cursorIndexOfNotEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "notEditable");
          final int _cursorIndexOfMasterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "master_title");
          final int _cursorIndexOfMasterImg = CursorUtil.getColumnIndexOrThrow(_cursor, "master_img");
          final int _cursorIndexOfShowpot = CursorUtil.getColumnIndexOrThrow(_cursor, "showpot");
          final int _cursorIndexOfFlowerpot = CursorUtil.getColumnIndexOrThrow(_cursor, "flowerpot");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGoodsMasterImages = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsMasterImages");
          final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "edited");
          final int _cursorIndexOfNationalSales = CursorUtil.getColumnIndexOrThrow(_cursor, "national_sales");
          // The list is sized from getCount to avoid growing it row by row. For 0 rows it is
          // created empty and the loop body never runs.
          final List<HotGood> _result = new ArrayList<HotGood>(_cursor.getCount());
          // The cursor starts before the first row, and moveToNext returns false after the last
          // one, so each row is visited exactly once.
          while(_cursor.moveToNext()) {
            final HotGood _item;
            // A fresh HotGood is filled through setters. This depends on HotGood having a
            // no-argument constructor and a setter for each stored column.
            _item = new HotGood();
            final boolean _tmpNameFocal;
            final int _tmp;
            // Each flag is read as an int, and any non-zero value becomes true: a stored 1 gives
            // true and 0 gives false. This reverses the 1/0 encoding used by both bind methods.
            _tmp = _cursor.getInt(_cursorIndexOfNameFocal);
            _tmpNameFocal = _tmp != 0;
            _item.setNameFocal(_tmpNameFocal);
            final boolean _tmpPriceFocal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPriceFocal);
            _tmpPriceFocal = _tmp_1 != 0;
            _item.setPriceFocal(_tmpPriceFocal);
            final boolean _tmpNumberFocal;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNumberFocal);
            _tmpNumberFocal = _tmp_2 != 0;
            _item.setNumberFocal(_tmpNumberFocal);
            final boolean _tmpCheck;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCheck);
            _tmpCheck = _tmp_3 != 0;
            _item.setCheck(_tmpCheck);
            final int _tmpId;
            // id is read with getInt, matching the int the bindings widened to long. Values
            // written through this DAO therefore fit back into an int.
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _item.setId(_tmpId);
            final int _tmpCart_num;
            _tmpCart_num = _cursor.getInt(_cursorIndexOfCartNum);
            _item.setCart_num(_tmpCart_num);
            final String _tmpCity_id;
            // On Android's SQLite cursor, a NULL text column reads back as null. The nullable
            // String properties therefore round-trip their nulls unchanged.
            _tmpCity_id = _cursor.getString(_cursorIndexOfCityId);
            _item.setCity_id(_tmpCity_id);
            final String _tmpShop_name;
            _tmpShop_name = _cursor.getString(_cursorIndexOfShopName);
            _item.setShop_name(_tmpShop_name);
            final String _tmpVerfied_reason;
            _tmpVerfied_reason = _cursor.getString(_cursorIndexOfVerfiedReason);
            _item.setVerfied_reason(_tmpVerfied_reason);
            final String _tmpAddress_info;
            _tmpAddress_info = _cursor.getString(_cursorIndexOfAddressInfo);
            _item.setAddress_info(_tmpAddress_info);
            final String _tmpCat_id;
            _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
            _item.setCat_id(_tmpCat_id);
            final String _tmpCate_name;
            _tmpCate_name = _cursor.getString(_cursorIndexOfCateName);
            _item.setCate_name(_tmpCate_name);
            final int _tmpCate_type;
            // cate_type and rel_goods_type are read as plain ints, matching the bindLong calls
            // that wrote them.
            _tmpCate_type = _cursor.getInt(_cursorIndexOfCateType);
            _item.setCate_type(_tmpCate_type);
            final String _tmpP_cat_id;
            _tmpP_cat_id = _cursor.getString(_cursorIndexOfPCatId);
            _item.setP_cat_id(_tmpP_cat_id);
            final String _tmpGoods_content;
            _tmpGoods_content = _cursor.getString(_cursorIndexOfGoodsContent);
            _item.setGoods_content(_tmpGoods_content);
            final String _tmpGoods_id;
            _tmpGoods_id = _cursor.getString(_cursorIndexOfGoodsId);
            _item.setGoods_id(_tmpGoods_id);
            final String _tmpGoods_name;
            _tmpGoods_name = _cursor.getString(_cursorIndexOfGoodsName);
            _item.setGoods_name(_tmpGoods_name);
            final String _tmpGoods_remark;
            _tmpGoods_remark = _cursor.getString(_cursorIndexOfGoodsRemark);
            _item.setGoods_remark(_tmpGoods_remark);
            final String _tmpGoods_sn;
            _tmpGoods_sn = _cursor.getString(_cursorIndexOfGoodsSn);
            _item.setGoods_sn(_tmpGoods_sn);
            final String _tmpGoods_type;
            _tmpGoods_type = _cursor.getString(_cursorIndexOfGoodsType);
            _item.setGoods_type(_tmpGoods_type);
            final String _tmpHeight;
            _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            _item.setHeight(_tmpHeight);
            final String _tmpInvalid_refund;
            _tmpInvalid_refund = _cursor.getString(_cursorIndexOfInvalidRefund);
            _item.setInvalid_refund(_tmpInvalid_refund);
            final String _tmpLast_update;
            _tmpLast_update = _cursor.getString(_cursorIndexOfLastUpdate);
            _item.setLast_update(_tmpLast_update);
            final String _tmpLat;
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
            _item.setLat(_tmpLat);
            final String _tmpLimit_time;
            _tmpLimit_time = _cursor.getString(_cursorIndexOfLimitTime);
            _item.setLimit_time(_tmpLimit_time);
            final String _tmpLimit_start;
            _tmpLimit_start = _cursor.getString(_cursorIndexOfLimitStart);
            _item.setLimit_start(_tmpLimit_start);
            final String _tmpLimited;
            _tmpLimited = _cursor.getString(_cursorIndexOfLimited);
            _item.setLimited(_tmpLimited);
            final String _tmpLng;
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
            _item.setLng(_tmpLng);
            final String _tmpMarket_price;
            _tmpMarket_price = _cursor.getString(_cursorIndexOfMarketPrice);
            _item.setMarket_price(_tmpMarket_price);
            final String _tmpMobile_content;
            _tmpMobile_content = _cursor.getString(_cursorIndexOfMobileContent);
            _item.setMobile_content(_tmpMobile_content);
            final String _tmpOriginal_img;
            _tmpOriginal_img = _cursor.getString(_cursorIndexOfOriginalImg);
            _item.setOriginal_img(_tmpOriginal_img);
            final String _tmpSales_sum;
            _tmpSales_sum = _cursor.getString(_cursorIndexOfSalesSum);
            _item.setSales_sum(_tmpSales_sum);
            final String _tmpShop_price;
            _tmpShop_price = _cursor.getString(_cursorIndexOfShopPrice);
            _item.setShop_price(_tmpShop_price);
            final String _tmpStore_count;
            _tmpStore_count = _cursor.getString(_cursorIndexOfStoreCount);
            _item.setStore_count(_tmpStore_count);
            final String _tmpUser_id;
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            _item.setUser_id(_tmpUser_id);
            final String _tmpVolume;
            _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
            _item.setVolume(_tmpVolume);
            final String _tmpShared_percent;
            _tmpShared_percent = _cursor.getString(_cursorIndexOfSharedPercent);
            _item.setShared_percent(_tmpShared_percent);
            final int _tmpRel_goods_type;
            _tmpRel_goods_type = _cursor.getInt(_cursorIndexOfRelGoodsType);
            _item.setRel_goods_type(_tmpRel_goods_type);
            final String _tmpHead_pic;
            _tmpHead_pic = _cursor.getString(_cursorIndexOfHeadPic);
            _item.setHead_pic(_tmpHead_pic);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _item.setNickname(_tmpNickname);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            _item.setWeight(_tmpWeight);
            final String _tmpSeller_name;
            _tmpSeller_name = _cursor.getString(_cursorIndexOfSellerName);
            _item.setSeller_name(_tmpSeller_name);
            final String _tmp_4;
            // The images column is read as raw text and handed to the converter, which builds the
            // ArrayList<ImagesBean>. The stored text and the converter's format must agree, or
            // this step produces a different list than was saved.
            _tmp_4 = _cursor.getString(_cursorIndexOfImages);
            final ArrayList<ImagesBean> _tmpImages;
            _tmpImages = __typeConverterFactory.fromStringToImagesList(_tmp_4);
            _item.setImages(_tmpImages);
            final String _tmpExemption;
            _tmpExemption = _cursor.getString(_cursorIndexOfExemption);
            _item.setExemption(_tmpExemption);
            final String _tmpExemption_distance;
            _tmpExemption_distance = _cursor.getString(_cursorIndexOfExemptionDistance);
            _item.setExemption_distance(_tmpExemption_distance);
            final String _tmpActivity_type;
            _tmpActivity_type = _cursor.getString(_cursorIndexOfActivityType);
            _item.setActivity_type(_tmpActivity_type);
            final String _tmpAct_discount;
            _tmpAct_discount = _cursor.getString(_cursorIndexOfActDiscount);
            _item.setAct_discount(_tmpAct_discount);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            _item.setPrice(_tmpPrice);
            final String _tmpItem_id;
            _tmpItem_id = _cursor.getString(_cursorIndexOfItemId);
            _item.setItem_id(_tmpItem_id);
            final String _tmpSpec_img;
            _tmpSpec_img = _cursor.getString(_cursorIndexOfSpecImg);
            _item.setSpec_img(_tmpSpec_img);
            final boolean _tmpNotEditable;
            final int _tmp_5;
            // notEditable is decoded with the same != 0 test as the other flags.
            _tmp_5 = _cursor.getInt(_cursorIndexOfNotEditable);
            _tmpNotEditable = _tmp_5 != 0;
            _item.setNotEditable(_tmpNotEditable);
            final String _tmpMaster_title;
            _tmpMaster_title = _cursor.getString(_cursorIndexOfMasterTitle);
            _item.setMaster_title(_tmpMaster_title);
            final String _tmpMaster_img;
            _tmpMaster_img = _cursor.getString(_cursorIndexOfMasterImg);
            _item.setMaster_img(_tmpMaster_img);
            final String _tmpShowpot;
            _tmpShowpot = _cursor.getString(_cursorIndexOfShowpot);
            _item.setShowpot(_tmpShowpot);
            final String _tmpFlowerpot;
            _tmpFlowerpot = _cursor.getString(_cursorIndexOfFlowerpot);
            _item.setFlowerpot(_tmpFlowerpot);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _item.setCity(_tmpCity);
            final String _tmp_6;
            // goodsMasterImages goes through the same text-to-list conversion as images.
            _tmp_6 = _cursor.getString(_cursorIndexOfGoodsMasterImages);
            final ArrayList<ImagesBean> _tmpGoodsMasterImages;
            _tmpGoodsMasterImages = __typeConverterFactory.fromStringToImagesList(_tmp_6);
            _item.setGoodsMasterImages(_tmpGoodsMasterImages);
            final boolean _tmpEdited;
            final int _tmp_7;
            // edited is the last flag decoded.
            _tmp_7 = _cursor.getInt(_cursorIndexOfEdited);
            _tmpEdited = _tmp_7 != 0;
            _item.setEdited(_tmpEdited);
            final String _tmpNational_sales;
            _tmpNational_sales = _cursor.getString(_cursorIndexOfNationalSales);
            _item.setNational_sales(_tmpNational_sales);
            // The object is added only after all 59 columns are set, so the list never holds a
            // partly filled entry.
            _result.add(_item);
          }
          return _result;
        } finally {
          // The finally block closes the cursor and returns the pooled query to its pool even when
          // a column lookup or converter call throws, so a failed read does not leak either
          // resource.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }

  // Returns the row with the highest id, or null when the table is empty. With rows whose ids are
  // 3, 9 and 5, the descending sort puts 9 first and LIMIT 1 keeps only that row. Like getAll, it
  // reads outside a transaction.
  @Override
  public Object getLast(final Continuation<? super HotGood> continuation) {
    // Sorting and limiting happen inside SQLite, so only one row reaches Java however large the
    // table is.
    final String _sql = "SELECT * FROM HOT_GOODS order by  id desc limit 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query without wrapping it in a write transaction, the same as getAll.
    return CoroutinesRoom.execute(__db, false, new Callable<HotGood>() {
      @Override
      public HotGood call() throws Exception {
        // The cursor comes from the same kind of DBUtil.query call as in getAll, without copying
        // and without a cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // These are the same by-name lookups as in getAll. A column added to the table needs an
          // entry in both readers as well as in both write bindings.
          final int _cursorIndexOfNameFocal = CursorUtil.getColumnIndexOrThrow(_cursor, "nameFocal");
          final int _cursorIndexOfPriceFocal = CursorUtil.getColumnIndexOrThrow(_cursor, "priceFocal");
          final int _cursorIndexOfNumberFocal = CursorUtil.getColumnIndexOrThrow(_cursor, "numberFocal");
          final int _cursorIndexOfCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "check");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCartNum = CursorUtil.getColumnIndexOrThrow(_cursor, "cart_num");
          final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "city_id");
          final int _cursorIndexOfShopName = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_name");
          final int _cursorIndexOfVerfiedReason = CursorUtil.getColumnIndexOrThrow(_cursor, "verfied_reason");
          final int _cursorIndexOfAddressInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "address_info");
          final int _cursorIndexOfCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "cat_id");
          final int _cursorIndexOfCateName = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_name");
          final int _cursorIndexOfCateType = CursorUtil.getColumnIndexOrThrow(_cursor, "cate_type");
          final int _cursorIndexOfPCatId = CursorUtil.getColumnIndexOrThrow(_cursor, "p_cat_id");
          final int _cursorIndexOfGoodsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_content");
          final int _cursorIndexOfGoodsId = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_id");
          final int _cursorIndexOfGoodsName = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_name");
          final int _cursorIndexOfGoodsRemark = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_remark");
          final int _cursorIndexOfGoodsSn = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_sn");
          final int _cursorIndexOfGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "goods_type");
          final int _cursorIndexOfHeight = CursorUtil.getColumnIndexOrThrow(_cursor, "height");
          final int _cursorIndexOfInvalidRefund = CursorUtil.getColumnIndexOrThrow(_cursor, "invalid_refund");
          final int _cursorIndexOfLastUpdate = CursorUtil.getColumnIndexOrThrow(_cursor, "last_update");
          final int _cursorIndexOfLat = CursorUtil.getColumnIndexOrThrow(_cursor, "lat");
          final int _cursorIndexOfLimitTime = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_time");
          final int _cursorIndexOfLimitStart = CursorUtil.getColumnIndexOrThrow(_cursor, "limit_start");
          final int _cursorIndexOfLimited = CursorUtil.getColumnIndexOrThrow(_cursor, "limited");
          final int _cursorIndexOfLng = CursorUtil.getColumnIndexOrThrow(_cursor, "lng");
          final int _cursorIndexOfMarketPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "market_price");
          final int _cursorIndexOfMobileContent = CursorUtil.getColumnIndexOrThrow(_cursor, "mobile_content");
          final int _cursorIndexOfOriginalImg = CursorUtil.getColumnIndexOrThrow(_cursor, "original_img");
          final int _cursorIndexOfSalesSum = CursorUtil.getColumnIndexOrThrow(_cursor, "sales_sum");
          final int _cursorIndexOfShopPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "shop_price");
          final int _cursorIndexOfStoreCount = CursorUtil.getColumnIndexOrThrow(_cursor, "store_count");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "user_id");
          final int _cursorIndexOfVolume = CursorUtil.getColumnIndexOrThrow(_cursor, "volume");
          final int _cursorIndexOfSharedPercent = CursorUtil.getColumnIndexOrThrow(_cursor, "shared_percent");
          final int _cursorIndexOfRelGoodsType = CursorUtil.getColumnIndexOrThrow(_cursor, "rel_goods_type");
          final int _cursorIndexOfHeadPic = CursorUtil.getColumnIndexOrThrow(_cursor, "head_pic");
          final int _cursorIndexOfNickname = CursorUtil.getColumnIndexOrThrow(_cursor, "nickname");
          final int _cursorIndexOfWeight = CursorUtil.getColumnIndexOrThrow(_cursor, "weight");
          final int _cursorIndexOfSellerName = CursorUtil.getColumnIndexOrThrow(_cursor, "seller_name");
          final int _cursorIndexOfImages = CursorUtil.getColumnIndexOrThrow(_cursor, "images");
          final int _cursorIndexOfExemption = CursorUtil.getColumnIndexOrThrow(_cursor, "exemption");
          final int _cursorIndexOfExemptionDistance = CursorUtil.getColumnIndexOrThrow(_cursor, "exemption_distance");
          final int _cursorIndexOfActivityType = CursorUtil.getColumnIndexOrThrow(_cursor, "activity_type");
          final int _cursorIndexOfActDiscount = CursorUtil.getColumnIndexOrThrow(_cursor, "act_discount");
          final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
          final int _cursorIndexOfItemId = CursorUtil.getColumnIndexOrThrow(_cursor, "item_id");
          final int _cursorIndexOfSpecImg = CursorUtil.getColumnIndexOrThrow(_cursor, "spec_img");
          final int _cursorIndexOfNotEditable = CursorUtil.getColumnIndexOrThrow(_cursor, "notEditable");
          final int _cursorIndexOfMasterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "master_title");
          final int _cursorIndexOfMasterImg = CursorUtil.getColumnIndexOrThrow(_cursor, "master_img");
          final int _cursorIndexOfShowpot = CursorUtil.getColumnIndexOrThrow(_cursor, "showpot");
          final int _cursorIndexOfFlowerpot = CursorUtil.getColumnIndexOrThrow(_cursor, "flowerpot");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
          final int _cursorIndexOfGoodsMasterImages = CursorUtil.getColumnIndexOrThrow(_cursor, "goodsMasterImages");
          final int _cursorIndexOfEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "edited");
          final int _cursorIndexOfNationalSales = CursorUtil.getColumnIndexOrThrow(_cursor, "national_sales");
          // _result is final and assigned on exactly one branch: a filled object when a row
          // exists, null otherwise.
          final HotGood _result;
          // moveToFirst returns false on an empty cursor, and that is the only way this method
          // yields null. A caller must handle null before using the result.
          if (_cursor.moveToFirst()) {
            _result = new HotGood();
            final boolean _tmpNameFocal;
            final int _tmp;
            // The flags are decoded with the same != 0 test as in getAll, so the two readers give
            // the same answer for the same row.
            _tmp = _cursor.getInt(_cursorIndexOfNameFocal);
            _tmpNameFocal = _tmp != 0;
            _result.setNameFocal(_tmpNameFocal);
            final boolean _tmpPriceFocal;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfPriceFocal);
            _tmpPriceFocal = _tmp_1 != 0;
            _result.setPriceFocal(_tmpPriceFocal);
            final boolean _tmpNumberFocal;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfNumberFocal);
            _tmpNumberFocal = _tmp_2 != 0;
            _result.setNumberFocal(_tmpNumberFocal);
            final boolean _tmpCheck;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfCheck);
            _tmpCheck = _tmp_3 != 0;
            _result.setCheck(_tmpCheck);
            final int _tmpId;
            _tmpId = _cursor.getInt(_cursorIndexOfId);
            _result.setId(_tmpId);
            final int _tmpCart_num;
            _tmpCart_num = _cursor.getInt(_cursorIndexOfCartNum);
            _result.setCart_num(_tmpCart_num);
            final String _tmpCity_id;
            _tmpCity_id = _cursor.getString(_cursorIndexOfCityId);
            _result.setCity_id(_tmpCity_id);
            final String _tmpShop_name;
            _tmpShop_name = _cursor.getString(_cursorIndexOfShopName);
            _result.setShop_name(_tmpShop_name);
            final String _tmpVerfied_reason;
            _tmpVerfied_reason = _cursor.getString(_cursorIndexOfVerfiedReason);
            _result.setVerfied_reason(_tmpVerfied_reason);
            final String _tmpAddress_info;
            _tmpAddress_info = _cursor.getString(_cursorIndexOfAddressInfo);
            _result.setAddress_info(_tmpAddress_info);
            final String _tmpCat_id;
            _tmpCat_id = _cursor.getString(_cursorIndexOfCatId);
            _result.setCat_id(_tmpCat_id);
            final String _tmpCate_name;
            _tmpCate_name = _cursor.getString(_cursorIndexOfCateName);
            _result.setCate_name(_tmpCate_name);
            final int _tmpCate_type;
            _tmpCate_type = _cursor.getInt(_cursorIndexOfCateType);
            _result.setCate_type(_tmpCate_type);
            final String _tmpP_cat_id;
            _tmpP_cat_id = _cursor.getString(_cursorIndexOfPCatId);
            _result.setP_cat_id(_tmpP_cat_id);
            final String _tmpGoods_content;
            _tmpGoods_content = _cursor.getString(_cursorIndexOfGoodsContent);
            _result.setGoods_content(_tmpGoods_content);
            final String _tmpGoods_id;
            _tmpGoods_id = _cursor.getString(_cursorIndexOfGoodsId);
            _result.setGoods_id(_tmpGoods_id);
            final String _tmpGoods_name;
            _tmpGoods_name = _cursor.getString(_cursorIndexOfGoodsName);
            _result.setGoods_name(_tmpGoods_name);
            final String _tmpGoods_remark;
            _tmpGoods_remark = _cursor.getString(_cursorIndexOfGoodsRemark);
            _result.setGoods_remark(_tmpGoods_remark);
            final String _tmpGoods_sn;
            _tmpGoods_sn = _cursor.getString(_cursorIndexOfGoodsSn);
            _result.setGoods_sn(_tmpGoods_sn);
            final String _tmpGoods_type;
            _tmpGoods_type = _cursor.getString(_cursorIndexOfGoodsType);
            _result.setGoods_type(_tmpGoods_type);
            final String _tmpHeight;
            _tmpHeight = _cursor.getString(_cursorIndexOfHeight);
            _result.setHeight(_tmpHeight);
            final String _tmpInvalid_refund;
            _tmpInvalid_refund = _cursor.getString(_cursorIndexOfInvalidRefund);
            _result.setInvalid_refund(_tmpInvalid_refund);
            final String _tmpLast_update;
            _tmpLast_update = _cursor.getString(_cursorIndexOfLastUpdate);
            _result.setLast_update(_tmpLast_update);
            final String _tmpLat;
            _tmpLat = _cursor.getString(_cursorIndexOfLat);
            _result.setLat(_tmpLat);
            final String _tmpLimit_time;
            _tmpLimit_time = _cursor.getString(_cursorIndexOfLimitTime);
            _result.setLimit_time(_tmpLimit_time);
            final String _tmpLimit_start;
            _tmpLimit_start = _cursor.getString(_cursorIndexOfLimitStart);
            _result.setLimit_start(_tmpLimit_start);
            final String _tmpLimited;
            _tmpLimited = _cursor.getString(_cursorIndexOfLimited);
            _result.setLimited(_tmpLimited);
            final String _tmpLng;
            _tmpLng = _cursor.getString(_cursorIndexOfLng);
            _result.setLng(_tmpLng);
            final String _tmpMarket_price;
            _tmpMarket_price = _cursor.getString(_cursorIndexOfMarketPrice);
            _result.setMarket_price(_tmpMarket_price);
            final String _tmpMobile_content;
            _tmpMobile_content = _cursor.getString(_cursorIndexOfMobileContent);
            _result.setMobile_content(_tmpMobile_content);
            final String _tmpOriginal_img;
            _tmpOriginal_img = _cursor.getString(_cursorIndexOfOriginalImg);
            _result.setOriginal_img(_tmpOriginal_img);
            final String _tmpSales_sum;
            _tmpSales_sum = _cursor.getString(_cursorIndexOfSalesSum);
            _result.setSales_sum(_tmpSales_sum);
            final String _tmpShop_price;
            _tmpShop_price = _cursor.getString(_cursorIndexOfShopPrice);
            _result.setShop_price(_tmpShop_price);
            final String _tmpStore_count;
            _tmpStore_count = _cursor.getString(_cursorIndexOfStoreCount);
            _result.setStore_count(_tmpStore_count);
            final String _tmpUser_id;
            _tmpUser_id = _cursor.getString(_cursorIndexOfUserId);
            _result.setUser_id(_tmpUser_id);
            final String _tmpVolume;
            _tmpVolume = _cursor.getString(_cursorIndexOfVolume);
            _result.setVolume(_tmpVolume);
            final String _tmpShared_percent;
            _tmpShared_percent = _cursor.getString(_cursorIndexOfSharedPercent);
            _result.setShared_percent(_tmpShared_percent);
            final int _tmpRel_goods_type;
            _tmpRel_goods_type = _cursor.getInt(_cursorIndexOfRelGoodsType);
            _result.setRel_goods_type(_tmpRel_goods_type);
            final String _tmpHead_pic;
            _tmpHead_pic = _cursor.getString(_cursorIndexOfHeadPic);
            _result.setHead_pic(_tmpHead_pic);
            final String _tmpNickname;
            _tmpNickname = _cursor.getString(_cursorIndexOfNickname);
            _result.setNickname(_tmpNickname);
            final String _tmpWeight;
            _tmpWeight = _cursor.getString(_cursorIndexOfWeight);
            _result.setWeight(_tmpWeight);
            final String _tmpSeller_name;
            _tmpSeller_name = _cursor.getString(_cursorIndexOfSellerName);
            _result.setSeller_name(_tmpSeller_name);
            final String _tmp_4;
            // The images text is converted to a list exactly as in getAll.
            _tmp_4 = _cursor.getString(_cursorIndexOfImages);
            final ArrayList<ImagesBean> _tmpImages;
            _tmpImages = __typeConverterFactory.fromStringToImagesList(_tmp_4);
            _result.setImages(_tmpImages);
            final String _tmpExemption;
            _tmpExemption = _cursor.getString(_cursorIndexOfExemption);
            _result.setExemption(_tmpExemption);
            final String _tmpExemption_distance;
            _tmpExemption_distance = _cursor.getString(_cursorIndexOfExemptionDistance);
            _result.setExemption_distance(_tmpExemption_distance);
            final String _tmpActivity_type;
            _tmpActivity_type = _cursor.getString(_cursorIndexOfActivityType);
            _result.setActivity_type(_tmpActivity_type);
            final String _tmpAct_discount;
            _tmpAct_discount = _cursor.getString(_cursorIndexOfActDiscount);
            _result.setAct_discount(_tmpAct_discount);
            final String _tmpPrice;
            _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
            _result.setPrice(_tmpPrice);
            final String _tmpItem_id;
            _tmpItem_id = _cursor.getString(_cursorIndexOfItemId);
            _result.setItem_id(_tmpItem_id);
            final String _tmpSpec_img;
            _tmpSpec_img = _cursor.getString(_cursorIndexOfSpecImg);
            _result.setSpec_img(_tmpSpec_img);
            final boolean _tmpNotEditable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfNotEditable);
            _tmpNotEditable = _tmp_5 != 0;
            _result.setNotEditable(_tmpNotEditable);
            final String _tmpMaster_title;
            _tmpMaster_title = _cursor.getString(_cursorIndexOfMasterTitle);
            _result.setMaster_title(_tmpMaster_title);
            final String _tmpMaster_img;
            _tmpMaster_img = _cursor.getString(_cursorIndexOfMasterImg);
            _result.setMaster_img(_tmpMaster_img);
            final String _tmpShowpot;
            _tmpShowpot = _cursor.getString(_cursorIndexOfShowpot);
            _result.setShowpot(_tmpShowpot);
            final String _tmpFlowerpot;
            _tmpFlowerpot = _cursor.getString(_cursorIndexOfFlowerpot);
            _result.setFlowerpot(_tmpFlowerpot);
            final String _tmpCity;
            _tmpCity = _cursor.getString(_cursorIndexOfCity);
            _result.setCity(_tmpCity);
            final String _tmp_6;
            _tmp_6 = _cursor.getString(_cursorIndexOfGoodsMasterImages);
            final ArrayList<ImagesBean> _tmpGoodsMasterImages;
            // goodsMasterImages is rebuilt through the same converter used for images.
            _tmpGoodsMasterImages = __typeConverterFactory.fromStringToImagesList(_tmp_6);
            _result.setGoodsMasterImages(_tmpGoodsMasterImages);
            final boolean _tmpEdited;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfEdited);
            _tmpEdited = _tmp_7 != 0;
            _result.setEdited(_tmpEdited);
            final String _tmpNational_sales;
            _tmpNational_sales = _cursor.getString(_cursorIndexOfNationalSales);
            _result.setNational_sales(_tmpNational_sales);
          } else {
            // An empty table completes the continuation with null instead of throwing.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed and the pooled query is released on every path, including when
          // the table is empty and when an exception is thrown.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
