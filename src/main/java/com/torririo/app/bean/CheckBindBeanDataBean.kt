/*
 * Pairs a status and message with a CheckBindBean payload; every field has a default.
 */
package com.torririo.app.bean

data class CheckBindBeanDataBean(var status : Int = 0 ,var message :String= "", val data:CheckBindBean = CheckBindBean())
