/*
 * Holds integer ids that name binding variables; binding code passes them to calls such as
 * setVariable and notifyPropertyChanged to say which variable is meant. The id values matter, not
 * the field names.
 */
package com.torririo.app;

/** Ids of the binding variables (what the databinding processor generates as BR). */
public class BR {
    /**
     * As with databinding's BR, notifying id 0 means every property of the object may have
     * changed.
     */
    public static final int _all = 0;
    public static final int alertText = 1;
    /**
     * Names that share a number, such as these at 3 or viewModel and vm at 19, stand for one id
     * wherever they are passed.
     */
    public static final int bean = 3;
    public static final int comment = 3;
    public static final int companyInfo = 3;
    public static final int hotGood = 3;
    public static final int invoice = 3;
    public static final int label = 3;
    public static final int moments = 3;
    public static final int recommendBean = 3;
    public static final int shopTile = 3;
    public static final int shopsInfo = 3;
    public static final int addressClick = 4;
    public static final int click = 4;
    public static final int clickHandler = 4;
    public static final int loginClickHandler = 4;
    public static final int passwordLoginClickHandler = 4;
    public static final int count = 5;
    public static final int user = 6;
    public static final int categoryList = 8;
    public static final int isMerchant = 9;
    public static final int mySelf = 10;
    public static final int loaded = 11;
    public static final int nameText = 12;
    public static final int position = 13;
    public static final int time = 14;
    public static final int timeVm = 15;
    public static final int title = 16;
    public static final int userBean = 17;
    public static final int categoryViewModel = 19;
    public static final int viewModel = 19;
    public static final int vm = 19;
}
