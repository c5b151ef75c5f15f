/*
 * Stand-in for the IronSource SDK: why a request failed.
 */
package com.ironsource.mediationsdk

class IronSourceError(val errorCode: Int, val errorMessage: String?)
