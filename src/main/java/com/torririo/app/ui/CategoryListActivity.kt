/*
 * Shows a three-level category tree passed in through the intent. The user can expand levels,
 * search through the view model, or pick from a row of recently chosen categories. The chosen id
 * and a name path go back to the caller. initViews prepares the nodes with prepareNodes, sets up
 * the adapter and listeners, and calls showHistory to fill the header from shared preferences.
 * Every selection ends in finishWithResult, which first updates that same stored history under the
 * categorySaveList file and saveList key, then finishes.
 */
package com.torririo.app.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import ext.setOnClick
import com.chad.library.adapter.base.BaseNodeAdapter
import com.chad.library.adapter.base.entity.node.BaseNode
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.qmuiteam.qmui.widget.QMUIFloatLayout
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton
import com.torririo.app.R
import com.torririo.app.adapter.CategoryListAdapter
import com.torririo.app.base.BaseActivity
import com.torririo.app.bean.CategoryItem1
import com.torririo.app.bean.CategoryItem2
import com.torririo.app.bean.CategoryItem3
import com.torririo.app.bean.CategoryReturnItem
import com.torririo.app.databinding.ActivityCategoryListBinding
import com.torririo.app.viewmodel.CategoryListViewModel
import keyboard.KeyboardUtils
import listener.CouponActionListener
import helper.SpUtils
import app.common.support.EmptyChecker
import app.common.support.Logger
import java.util.LinkedList

class CategoryListActivity : BaseActivity() {
    private lateinit var mBinding: ActivityCategoryListBinding
    private lateinit var mViewModel: CategoryListViewModel
    /**
     * Full, prepared level-1 list from the intent; kept so that cancelling a search can put it
     * back into the adapter.
     */
    private val mNodes = arrayListOf<BaseNode>()

    /**
     * Created only when the intent carries the list extra; null otherwise, so every later use goes
     * through ?.
     */
    private var mAdapter: CategoryListAdapter? = null

    override fun initViews(savedInstanceState: Bundle?) {
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_category_list)
        val back = BackCallback()
        // The layout's click variable calls BackCallback.onBack, which finishes without setting
        // any result.
        mBinding.click = back

        mViewModel = ViewModelProvider(this).get(CategoryListViewModel::class.java)
        mViewModel.loadCategoryTree()

        mBinding.searchCancel.setOnClick {
            //执行取消动作，并恢复完整列表
            KeyboardUtils.hideKeyboard(this)
            // Restores the full tree held in mNodes, replacing whatever the search observer put
            // into the adapter.
            mAdapter?.setNewInstance(mNodes)
        }

        mBinding.searchEt.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                val searchContent = mBinding.searchEt.text.toString().trim()
                // Blank input after trimming is ignored, but the search action is still reported
                // as handled below, so the editor does not run its default action.
                if (searchContent.isNotEmpty()) {
                    //根据输入的值去查询
                    mViewModel.searchCategoryTree(searchContent)
                    // 隐藏键盘
                    KeyboardUtils.hideKeyboard(this)
                }
                return@setOnEditorActionListener true
            }
            // Any other editor action is left to default handling.
            false
        }
        //更新数据 数据更新视图
        val list = intent.getParcelableArrayListExtra<CategoryItem1>("list")
        if (list != null) {
            // Nodes must be linked through childNode before the adapter sees them, because the
            // node adapter expands levels from childNode.
            prepareNodes(list)
            mNodes.addAll(list)
            mAdapter = CategoryListAdapter(mNodes)
            showHistory(mAdapter!!)
            mBinding.categoryListRv.apply {
                layoutManager = LinearLayoutManager(this@CategoryListActivity)
                adapter = mAdapter
            }
            // Search results are prepared the same way; an empty result keeps the current list on
            // screen instead of clearing it.
            mViewModel.categoryTree.observe(this) { list ->
                prepareNodes(list)
                //如果搜索回来的是空，不触发刷新
                if (!EmptyChecker.isEmptyCollection(list)) {
                    mAdapter?.setNewInstance(list as MutableList<BaseNode>?)
                }
            }

            // Only the confirm view inside a row selects; level-2 and level-3 rows are handled
            // here, and other row types are ignored.
            mAdapter?.setOnItemChildClickListener { adapter, view, position ->
                //餐单项点击选中
                if (view.id == R.id.item_category_confirm_tv) {
                    val dataList = adapter.data
                    val currentItem = adapter.data[position]
                    if (currentItem is CategoryItem2) {
                        // parent_id_path is split on underscores and indexed by level: for a path
                        // like 0_12_34, result[1] is the level-1 id 12 and result[2] is the
                        // level-2 id 34.
                        val result = currentItem.parent_id_path.split("_")
                        val returnName = StringBuilder()
                        // The level-1 ancestor is searched in adapter.data, the flattened rows
                        // currently shown, and each matched level appends its name followed by the
                        // 》 separator.
                        dataList.firstOrNull { it is CategoryItem1 && it.id == result[1] }.let {
                            if (it is CategoryItem1) {
                                returnName.append(it.name).append("》")
                                it.child.firstOrNull { i -> i.id == result[2] }?.let { item2->
                                    returnName.append(item2.name).append("》")
                                }
                            }
                        }
                        // Drops the trailing separator, so A》B》 becomes A》B.
                        val resultName = returnName.substring(0, returnName.length - 1)
                        finishWithResult(resultName, currentItem.id)
                    } else if (currentItem is CategoryItem3){
                        val result = currentItem.parent_id_path.split("_")
                        val returnName = StringBuilder()
                        // Same walk as for level 2, one level deeper: result[3] names the level-3
                        // entry under the matched level-2 child.
                        dataList.firstOrNull { it is CategoryItem1 && it.id == result[1] }.let {
                            if (it is CategoryItem1) {
                                returnName.append(it.name).append("》")
                                it.child.firstOrNull { i -> i is CategoryItem2 && i.id == result[2] }?.let { item2->
                                    returnName.append(item2.name).append("》")
                                    item2.child.firstOrNull { i -> i.id == result[3] }?.let { item3->
                                        returnName.append(item3.name).append("》")
                                    }
                                }
                            }
                        }
                        val resultName = returnName.substring(0, returnName.length - 1)
                        finishWithResult(resultName, currentItem.id)
                    }
                }
            }

            // Row taps only expand or collapse; a level-1 row with no children is the one case
            // that selects directly.
            mAdapter?.setOnItemClickListener { adapter, _, position ->
                //三级项只能点选中，不能展开
                adapter as BaseNodeAdapter
                val dataList = adapter.data
                val currentItem = adapter.data[position]
                if (currentItem is CategoryItem1) {
                    // A childless level-1 row has nothing to expand, so the name of the level-1
                    // entry found through result[1] becomes the whole result path.
                    if (EmptyChecker.isEmptyCollection(currentItem.childNode)) {
                        //这一级的数据为空，可以直接点击选中
                        val result = currentItem.parent_id_path.split("_")
                        val returnName = StringBuilder()
                        dataList.find { it is CategoryItem1 && it.id == result[1] }.let { it ->
                            if (it is CategoryItem1) {
                                returnName.append(it.name).append("》")
                            }
                        }
                        val resultName = returnName.substring(0, returnName.length - 1)
                        finishWithResult(resultName, currentItem.id)
                    } else {
                        if (currentItem.isExpanded) {
                            //收缩
                            adapter.collapse(position)
                        } else {
                            //展开
                            adapter.expand(position)
                        }
                    }
                } else if (currentItem is CategoryItem2) {
                    // Level-2 rows without children do nothing on tap; they can be picked only
                    // through the confirm view.
                    if (!EmptyChecker.isEmptyCollection(currentItem.childNode)) {
                        if (currentItem.isExpanded) {
                            //收缩
                            adapter.collapse(position)
                        } else {
                            //展开
                            adapter.expand(position)
                        }
                    }
                } else if (currentItem is CategoryItem3) {
                    //三级项只可选中。
                }
            }
        }
    }

    /**
     * 数据格式转换
     */
    private fun prepareNodes(list: ArrayList<CategoryItem1>?) {
        //删除名为“租摆”的1级分类
        var deleteIndex = -1
        // Copies ancestor names down to levels 2 and 3, resets every entry to collapsed, and wraps
        // each child list as childNode so the node adapter can expand it.
        list?.forEachIndexed { index, category1 ->
            if (category1.name == "租摆") deleteIndex = index
            val item2List = arrayListOf<BaseNode>()
            category1.child.forEach { category2 ->
                category2.parent_name = category1.name
                category2.isExpanded = false
                item2List.add(category2)
                val item3List = arrayListOf<BaseNode>()
                category2.child.forEach { category3 ->
                    category3.parent_name = category1.name
                    category3.parent1_name = category2.name
                    category3.isExpanded = false
                    item3List.add(category3)
                }
                category2.childNode = item3List
            }
            category1.childNode = item2List
        }
        if (deleteIndex >= 0) {
            list?.removeAt( deleteIndex)
        }
    }

    /**
     * 显示对应的搜索历史
     */
    private fun showHistory(categoryListAdapter: CategoryListAdapter) {
        val headerView = mBinding.categoryListHeaderLayout
        val qmuiFloatLayout = headerView.findViewById<QMUIFloatLayout>(R.id.category_header_floatlayout)
        val sp = SpUtils(this, "categorySaveList")
        val listString = sp.getString("saveList")
        val historyListTypeToken = HistoryListTypeToken()
        val type = historyListTypeToken.type
        // The stored JSON is the same history list that finishWithResult writes; an empty or
        // missing list hides the whole header.
        val savedMessageList = Gson().fromJson<LinkedList<CategoryReturnItem>>(listString, type)
        if (EmptyChecker.isEmptyCollection(savedMessageList)) {
            headerView.visibility = View.GONE
        } else {
            savedMessageList.forEachIndexed { index, item ->
                val textHeaderItem = LayoutInflater.from(this).
                inflate(R.layout.item_category_headr_item_layout, null) as QMUIRoundButton
                // The tag holds the entry's position and is read back on click to pick that saved
                // entry.
                textHeaderItem?.tag = index
                textHeaderItem?.text = item.name
                qmuiFloatLayout.addView(textHeaderItem)
                textHeaderItem?.setOnClickListener {
                    val returnIndex = it.tag as Int
                    // Picking from history also goes through finishWithResult, so the chosen entry
                    // is re-saved into the history.
                    finishWithResult(savedMessageList[returnIndex].name,  savedMessageList[returnIndex].categoryId)
                }
            }
            headerView.visibility = View.VISIBLE
        }
    }

    /**
     * 返回结果到上一个页面
     * name 选中品类的名称路径
     * itemId 选中品类id
     */
    private fun finishWithResult(name: String, itemId: String) {
        val returnName = name
        Logger.log("name", "$returnName id:$itemId")
        val intent = Intent()
        intent.putExtra("returnName", returnName)
        intent.putExtra("returnId", itemId)
        val sp = SpUtils(this, "categorySaveList")
        // 获取缓存列表
        val listString = sp.getString("saveList")
        val saveListTypeToken = SaveListTypeToken()
        val type = saveListTypeToken.type
        // Parsed history; replaced below by a fresh empty list when nothing is stored.
        val saveList: LinkedList<CategoryReturnItem>? = Gson().fromJson( listString, type)
        var newSaveList = saveList
        if (newSaveList == null) {
            //如果没有，新建一个
            newSaveList = LinkedList()
        }
        //根据缓存情况，确定需要删除的项目
        if (newSaveList.size < 4) {
            val hasSameItemIndex = newSaveList.indexOfLast { item -> item.categoryId == itemId }
            if (hasSameItemIndex == -1) {
                newSaveList.add(CategoryReturnItem(returnName, itemId))
            } else {
                // 替换相同项
                newSaveList[hasSameItemIndex] = CategoryReturnItem(returnName, itemId)
            }
        } else if (newSaveList.size >= 4) {
            //如果新加入的项与已有项重复，则替换，不删除，不添加
            val hasSameItemIndex = newSaveList.indexOfLast { item -> item.categoryId == itemId }
            if (hasSameItemIndex == -1) {
                newSaveList.removeAt( 0)
                newSaveList.add(CategoryReturnItem(returnName, itemId))
            } else {
                // 替换相同项
                newSaveList[hasSameItemIndex] =
                    CategoryReturnItem(returnName,itemId)
            }
        }
        // Writes the updated history before returning returnName and returnId with RESULT_OK.
        sp.putString("saveList", Gson().toJson(newSaveList))
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    /**
     * Subclassing TypeToken captures the generic LinkedList type so Gson can build
     * CategoryReturnItem elements; both token classes declare the same type.
     */
    class HistoryListTypeToken : TypeToken<LinkedList<CategoryReturnItem>>()

    class SaveListTypeToken : TypeToken<LinkedList<CategoryReturnItem>>()

    inner class BackCallback : CouponActionListener {
        override fun onBack() {
            finish()
        }
    }
}
