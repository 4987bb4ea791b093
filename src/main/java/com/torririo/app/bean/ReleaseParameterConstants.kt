@file:JvmName("ReleaseParameterBeanKt")

package com.torririo.app.bean

/**
 * Status values stored in ReleaseParameterBean.status; a new row starts at READY.
 */
const val RELEASE_STATUS_READY = 0 // 等待发布

const val RELEASE_STATUS_UPLOADING = 1 // 图文信息上传阶段

const val RELEASE_STATUS_SUCCESS = 2 // 图文信息上传成功

const val RELEASE_STATUS_FAILURE = 3 // 发布失败

const val RELEASE_STATUS_ALL_SUCCESS = 4 // 上架成功

const val MAX_RELEASE_PARAMETER = 5 //最多能同时处理 5 个发布任务
