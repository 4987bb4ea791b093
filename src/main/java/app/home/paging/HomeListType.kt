package app.home.paging

/**
 * Selects which paged list a data source factory builds: the home feed or search results.
 */
enum class HomeListType {
    //首页分页
    HOME_SHOW,

    //搜索分页
    HOME_SEARCH,
}
