/*
 * Stand-in for the Vungle SDK: its error type, and E0_2, the one kind of it that callers create.
 */
package com.vungle.ads

open class VungleError(val code: Int, val errorMessage: String) : Exception(errorMessage)

class E0_2 : VungleError(CODE, "The ad request was replaced by a newer one") {

    private companion object {
        const val CODE = 10
    }
}
