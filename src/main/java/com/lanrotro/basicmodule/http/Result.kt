/*
 * Models the code, message and data envelope that Gson fills for service responses. A code equal
 * to SUCCESS_CODE marks success.
 */
package com.lanrotro.basicmodule.http

/*{
    "code": 1,
    "message": "操作成功",
    "data": []
}*/
// 最外层没有[]
class Result<T> @JvmOverloads constructor(var data: T, var code: Int, var message: String) {

    companion object {
        const val SUCCESS_CODE = 1
    }

    override fun toString(): String {
        return "Result2(code=$code, message=$message, data=$data)"
    }

}
