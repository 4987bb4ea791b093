package com.torririo.app.ui.message

import com.torririo.app.viewmodel.BaseViewModel

/**
 * View model of the message tab. The tab reads its conversations from JMessageClient and its
 * comment count from MineViewModel, so this one holds no state of its own.
 */
class MessageViewModel : BaseViewModel()
