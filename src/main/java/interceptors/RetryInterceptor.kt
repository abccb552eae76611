/*
 * Performs the network exchange at the end of an HTTP interceptor chain. It writes the request
 * headers, may wait for a 100-continue reply, sends the body, then reads response headers,
 * skipping one informational response. It attaches the body and checks the no-content rules. A
 * write failure is kept in failure rather than thrown at once; it is rethrown immediately unless
 * the exchange reports hasFailure, and otherwise only if reading the response also fails.
 */
package interceptors

import connection.HttpCall
import connection.HttpConnection
import errors.ShutdownException
import http.HttpInterceptor
import http.HttpRequest
import http.HttpResponse
import http.InterceptorChain
import http.RequestBody
import http.ResponseBuilder
import responses.ResponseBodies
import sinks.SinkUtils
import support.CollectionUtils
import app.regex.StringMatcher
import java.io.IOException
import java.net.ProtocolException

class RetryInterceptor(val forWebSocket: Boolean) : HttpInterceptor {
    override fun intercept(chain: InterceptorChain): HttpResponse {
        val realChain = chain as AdLoadCallback
        val exchangeFinder = realChain.exchange!!
        val request: HttpRequest = realChain.request
        val requestBody: RequestBody? = request.body
        // Taken before the headers are written; it becomes sentRequestAtMillis on whichever
        // response is built.
        val sentRequest = System.currentTimeMillis()

        var invokeSuccess = true
        var response: ResponseBuilder? = null
        var failure: IOException? = null

        try {
            exchangeFinder.writeRequestHeaders(request)

            // A body is sent only when j0 returns true for the method and a body exists; otherwise
            // the request is marked done right away.
            if (com.bumptech.glide.d_2.j0(request.method) && requestBody != null) {
                if (StringMatcher.matches("100-continue", request.headers.get("Expect"), true)) {
                    try {
                        (exchangeFinder.codec as RequestCodec).flushRequest()
                    } catch (e: IOException) {
                        exchangeFinder.trackFailure(e)
                        throw e
                    }

                    // With Expect: 100-continue, the headers are flushed and the response is read
                    // before any body bytes. invokeSuccess is cleared so that responseHeadersStart
                    // is not reported twice.
                    response = exchangeFinder.readResponseHeaders(true)
                    exchangeFinder.responseHeadersStart()
                    invokeSuccess = false
                }

                // A null builder means the body should go out now; a non-null one means the server
                // answered early, so the body is never written.
                if (response == null) {
                    if (requestBody.isDuplex()) {
                        try {
                            (exchangeFinder.codec as RequestCodec).flushRequest()
                        } catch (e: IOException) {
                            exchangeFinder.trackFailure(e)
                            throw e
                        }
                        // A duplex body gets an unbuffered-then-wrapped sink that is left open, so
                        // the caller can keep streaming after the response starts.
                        requestBody.writeTo(SinkUtils.buffer(exchangeFinder.createRequestBody(request, true)))
                    } else {
                        val bufferedRequestBody = SinkUtils.buffer(exchangeFinder.createRequestBody(request, false))
                        requestBody.writeTo(bufferedRequestBody)
                        // A non-duplex body is closed here; it is complete once writeTo returns.
                        bufferedRequestBody.close()
                    }
                } else {
                    (exchangeFinder.call as HttpCall).messageDone(exchangeFinder, true, false, null)

                    // When the server replied before the body and the connection has no multiplex
                    // connection, the connection takes no new exchanges because the unsent body
                    // leaves its stream unusable.
                    if ((exchangeFinder.connection as HttpConnection).multiplexConnection == null) {
                        (exchangeFinder.codec as RequestCodec).connection().noNewExchanges()
                    }
                }
            } else {
                (exchangeFinder.call as HttpCall).messageDone(exchangeFinder, true, false, null)
            }

            // finishRequest is skipped for duplex bodies because they are still writing.
            if (requestBody == null || !requestBody.isDuplex()) {
                try {
                    (exchangeFinder.codec as RequestCodec).finishRequest()
                } catch (e: IOException) {
                    exchangeFinder.trackFailure(e)
                    throw e
                }
            }
        } catch (e: IOException) {
            failure = e
        }

        // A failed request write is only tolerated when the exchange can still read a response
        if (failure != null && failure is ShutdownException) {
            // A ShutdownException is always rethrown, even if a response could still be read.
            throw failure
        }
        if (failure != null && !exchangeFinder.hasFailure) throw failure

        try {
            if (response == null) {
                // Reached both on the normal path and after a tolerated write failure; the second
                // case tries to salvage the server's response.
                response = exchangeFinder.readResponseHeaders(false)!!
                if (invokeSuccess) {
                    exchangeFinder.responseHeadersStart()
                    invokeSuccess = false
                }
            }

            response.request = request
            response.handshake = (exchangeFinder.connection as HttpConnection).handshake
            response.sentRequestAtMillis = sentRequest
            response.receivedResponseAtMillis = System.currentTimeMillis()

            val tempResponse = response.build()
            var responseCode = tempResponse.code

            var finalResponse: HttpResponse
            // 100 and 102 to 199 are informational, so the next header set is read once as the
            // real response. For example, a 103 followed by a 200 yields the 200; 101 is kept.
            if (responseCode == 100 || responseCode in 102..199) {
                val continueResponseBuilder = exchangeFinder.readResponseHeaders(false)!!
                if (invokeSuccess) exchangeFinder.responseHeadersStart()
                continueResponseBuilder.request = request
                continueResponseBuilder.handshake = (exchangeFinder.connection as HttpConnection).handshake
                continueResponseBuilder.sentRequestAtMillis = sentRequest
                continueResponseBuilder.receivedResponseAtMillis = System.currentTimeMillis()
                finalResponse = continueResponseBuilder.build()
                responseCode = finalResponse.code
            } else {
                finalResponse = tempResponse
            }

            var responseBuilder = ResponseBuilder(finalResponse)
            // A WebSocket upgrade (101) gets an empty body, leaving the stream to the socket
            // layer.
            if (forWebSocket && responseCode == 101) {
                responseBuilder.body = ResponseBodies.EMPTY
            } else {
                responseBuilder.body = exchangeFinder.openResponseBody(finalResponse)
            }

            val result = responseBuilder.build()

            // Connection: close on either the request or the response stops further exchanges on
            // this connection.
            if (StringMatcher.matches("close", result.request.headers.get("Connection"), true) ||
                StringMatcher.matches("close", result.header("Connection", null), true)
            ) {
                (exchangeFinder.codec as RequestCodec).connection().noNewExchanges()
            }

            if (responseCode == 204 || responseCode == 205) {
                val body = result.body
                // 204 and 205 must carry no body. A Content-Length of 12 throws, while an unknown
                // length (-1) or 0 passes.
                if ((body?.contentLength() ?: -1L) > 0L) {
                    throw ProtocolException("HTTP $responseCode had non-zero Content-Length: ${body?.contentLength()}")
                }
            }

            return result
        } catch (e: IOException) {
            // If a write failure was tolerated and the read then fails too, the read error is
            // attached as suppressed and the original write failure is thrown.
            if (failure != null) {
                CollectionUtils.addSuppressed(failure, e)
                throw failure
            }
            throw e
        }
    }
}
