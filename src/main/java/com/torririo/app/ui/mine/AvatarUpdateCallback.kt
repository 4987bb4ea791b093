/*
 * Logs the status code and message that JMessage returns for an avatar update; nothing else acts
 * on the result.
 */
package com.torririo.app.ui.mine

import cn.jpush.im.api.BasicCallback

import app.common.support.Logger

class AvatarUpdateCallback : BasicCallback() {
    override fun gotResult(p0: Int, p1: String?) {
        Logger.d("极光头像更新", "$p0   $p1")

    }
}
