/*
 * Builds absolute portal URLs: "news" and "/news" both give URL/news, and an empty path gives an
 * empty string.
 */
package ru.dorlafen.myhome.response

class NetRequest {
    companion object {
        const val URL = "https://portal.example"
        fun getUrl(path: String): String {
            if (path.length == 0) return ""
            return if (path[0] == '/') "$URL$path" else "$URL/$path"
        }
    }
}
