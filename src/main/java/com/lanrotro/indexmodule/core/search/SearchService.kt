/*
 * Retrofit declaration for the search call. It posts the map as form fields to SearchAPI.SEARCH
 * and returns the wrapped list of welfare items.
 */
package com.lanrotro.indexmodule.core.search

import com.lanrotro.basicmodule.http.Result
import com.lanrotro.indexmodule.core.welfare.entity.WelfareBean
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

//搜索接口
interface SearchService {

    @FormUrlEncoded
    @POST(SearchAPI.SEARCH)
    suspend fun search(@FieldMap map: HashMap<String, Any>): Result<List<WelfareBean>>

}
