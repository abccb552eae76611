/*
 * Builds network data-source exceptions whose error codes are adjusted before they reach
 * DataSourceException. Code 2000 becomes 2001, but the form that takes a dataType does this only
 * when dataType is 1. fromIOException maps an IOException's type and message to a code, and for
 * 2007 it returns the subclass CleartextNotPermittedException instead.
 */
package network

import java.io.IOException
import java.io.InterruptedIOException
import java.net.SocketTimeoutException

open class NetworkDataSourceException : DataSourceException {

    /**
     * The no-argument form passes 2008 straight through without any adjustment.
     */
    constructor() : super(2008)

    constructor(url: String?, errorCode: Int) : super(url, upgradeUnspecifiedError(errorCode))
    constructor(cause: IOException?, errorCode: Int, dataType: Int) : super(
        cause,
        upgradeUnspecifiedError(errorCode, dataType)
    )

    constructor(url: String?, cause: IOException?, errorCode: Int) : super(
        url,
        cause,
        upgradeUnspecifiedError(errorCode)
    )

    companion object {

        /** Creates an instance for an [IOException], deriving the error code from its type and message. */
        @JvmStatic
        fun fromIOException(e: IOException, dataType: Int): NetworkDataSourceException {
            val message = e.message
            val networkErrorCode: Int
            // SocketTimeoutException is itself an InterruptedIOException, so it must be tested
            // first to get 2002 rather than 1004.
            if (e is SocketTimeoutException) {
                networkErrorCode = 2002
            } else if (e is InterruptedIOException) {
                networkErrorCode = 1004
            } else if (message != null && kotlin.jvm.internal.k_2.S(message)
                    .matches("cleartext.*not permitted.*".toRegex())) {
                networkErrorCode = 2007
            } else {
                networkErrorCode = 2001
            }
            return if (networkErrorCode == 2007)
                CleartextNotPermittedException(e)
            else
                NetworkDataSourceException(e, networkErrorCode, dataType)
        }

        // An unspecified code (2000) is reported as 2001.
        private fun upgradeUnspecifiedError(errorCode: Int): Int {
            return if (errorCode == 2000)
                2001
            else
                errorCode
        }

        // Example: (2000, 1) gives 2001, while (2000, 0) stays 2000, and any other code is
        // returned unchanged.
        private fun upgradeUnspecifiedError(errorCode: Int, dataType: Int): Int {
            return if (errorCode == 2000 && dataType == 1)
                2001
            else
                errorCode
        }

    }

}
