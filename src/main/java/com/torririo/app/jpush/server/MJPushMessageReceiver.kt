package com.torririo.app.jpush.server

import cn.jpush.android.service.JPushMessageReceiver

/**
 * 极光推送 接收推送JPushMessageReceiver
 */
class MJPushMessageReceiver : JPushMessageReceiver()
