/*
 * Process-wide singleton, created on the first getInstance call, that keeps a mutable
 * targetNewsItem value starting at zero.
 */
package ru.dorlafen.myhome.data

class DemoSupporter {

    companion object {

        @Volatile
        private var instance: DemoSupporter? = null

        fun getInstance() =
            instance ?: synchronized(this) {
                instance ?: DemoSupporter().also { instance = it }
            }
    }

    var targetNewsItem: Int = 0
}
