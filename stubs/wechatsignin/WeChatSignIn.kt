// Stand-in for WeChat's own sign-in server (a sign-in service that can't be had here): the code in WeChat's login
// answer is exchanged for that WeChat user's profile. The same code always gives the same user.
package wechatsignin

import org.json.JSONObject

/**
 * Here any code yields a profile, even when reused. WeChat accepts each login code only once.
 */
object WeChatSignIn {
    /** The profile (openid, nickname, sex, headimgurl, unionid) of the WeChat user whose login gave [code]. */
    fun userInfo(code: String): String = JSONObject()
        .put("openid", "wx_$code")
        .put("nickname", "微信用户" + code.takeLast(4))
        .put("sex", 0)
        .put("headimgurl", "")
        .put("unionid", "wxu_$code")
        .toString()
}
