/*
 * Stand-in for the myTarget SDK: why an ad did not load.
 */
package com.my.target.common.models

class AdLoadingError(val code: Int, val message: String)
