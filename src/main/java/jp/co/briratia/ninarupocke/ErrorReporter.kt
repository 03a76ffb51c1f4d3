/*
 * Reports a thrown error either as an API failure or as a logged exception.
 */
package jp.co.briratia.ninarupocke

interface ErrorReporter {

    fun sendApiError(error: Throwable)

    fun sendLogException(error: Throwable)
}
