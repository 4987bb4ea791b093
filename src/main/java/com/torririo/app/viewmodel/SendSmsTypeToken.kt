/*
 * Gives Gson the SendSms type for parsing sendSms responses.
 */
package com.torririo.app.viewmodel

import com.google.gson.reflect.TypeToken
import com.torririo.app.bean.SendSms

class SendSmsTypeToken : TypeToken<SendSms>()
