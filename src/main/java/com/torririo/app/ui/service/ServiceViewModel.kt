/*
 * Fetches two article groups from the same news call, with category ids "16" and "17", and merges
 * them into one list on the IO dispatcher. Each non-empty group gets a header item followed by its
 * articles with numbered titles, so a multi-type adapter can show them. A second method loads one
 * article's detail. Both pass exceptionLiveData to parseResponseBody and run inside
 * launchWithProgress.
 */
package com.torririo.app.ui.service

import androidx.lifecycle.MutableLiveData
import api.await
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.torririo.app.bean.ArticleBean
import com.torririo.app.bean.ArticleTitleEnterpriseBean
import com.torririo.app.bean.ArticleTitlePersonalBean
import com.torririo.app.viewmodel.BaseViewModel
import com.torririo.lib_common.bean.ApiResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ServiceViewModel : BaseViewModel() {

    /**
     * Holds header beans and ArticleBean items in display order, each header directly before its
     * group.
     */
    val sourceListLiveData = MutableLiveData<ArrayList<MultiItemEntity>>()
    val articleLiveData = MutableLiveData<ArticleBean>()

    fun loadList() {
        launchWithProgress {
            // The list is built on the IO dispatcher, but the value is assigned only after
            // withContext returns to the launching context.
            sourceListLiveData.value = withContext(Dispatchers.IO) {
                val list = ArrayList<MultiItemEntity>()
                val failCall = exceptionLiveData
                val personalList = parseResponseBody<ApiResult<List<ArticleBean>>>(
                    apiService.newsList("16").await(),
                    failCall
                )?.data
                // A null or empty group adds no header, so no empty section appears.
                if (!personalList.isNullOrEmpty()) {
                    list.add(ArticleTitlePersonalBean())
                    personalList.forEachIndexed { index, articleBean ->
                        articleBean.title = "${index + 1}、${articleBean.title}"
                        list.add(articleBean)
                    }
                }

                // If this parse gives null, the list returns with only the first group rather than
                // nothing.
                val enterpriseResponseResult =
                    parseResponseBody<ApiResult<List<ArticleBean>>>(
                        apiService.newsList("17").await(),
                        failCall
                    )
                        ?: return@withContext list
                val enterpriseList = enterpriseResponseResult.data
                if (!enterpriseList.isNullOrEmpty()) {
                    list.add(ArticleTitleEnterpriseBean())
                    enterpriseList.forEachIndexed { index, articleBean ->
                        articleBean.title = "${index + 1}、${articleBean.title}"
                        list.add(articleBean)
                    }
                }
                return@withContext list
            }
        }
    }

    fun loadArticle(articleId: String) {
        launchWithProgress {
            val failCall = exceptionLiveData
            val responseResult = parseResponseBody<ApiResult<ArticleBean>>(
                apiService.articleDetail(articleId).await(),
                failCall
            )
            // A null parse result sets articleLiveData to null.
            articleLiveData.value = responseResult?.data
        }
    }
}
