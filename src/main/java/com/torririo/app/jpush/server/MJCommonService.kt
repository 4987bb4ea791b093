package com.torririo.app.jpush.server

import cn.jpush.android.service.JCommonService

/**
 * 极光推送 JCommonService
 */
class MJCommonService: JCommonService()
