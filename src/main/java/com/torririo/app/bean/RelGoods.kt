/*
 * Declares an empty class with no fields or members.
 */
package com.torririo.app.bean

class RelGoods
