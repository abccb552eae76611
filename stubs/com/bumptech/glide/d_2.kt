// Stand-in for a shrunken library name: HTTP method check (OkHttp's HttpMethod.permitsRequestBody; OkHttp is not served).
package com.bumptech.glide

object d_2 {
    @JvmStatic
    fun j0(method: String): Boolean = !(method == "GET" || method == "HEAD")
}
