package com.torririo.app.bean

/**
SELF = 0;//自提
HLL = 1;//旗下配送
RIDER = 2;//跑腿
FULLFREE = 3;//满额包邮
SEVEN_SERVER = 4;//聚合配送
 */
enum class DeliveryType(val type: Int) {
    /**
     * The Int codes 0 to 4 are the wire values, so reordering constants is harmless but
     * renumbering is not.
     */
    SELF(0),
    HLL(1),
    RIDER(2),
    FULLFREE(3),
    SEVEN_SERVER(4)
}
