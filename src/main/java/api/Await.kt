package api

import com.torririo.lib_common.net.ServerException
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

/**
 * Runs the call and suspends until its reply: the body of a successful one, else a ServerException
 * with the server's status and message (from its JSON error body where it sent one). A failure to
 * reach the server is thrown as it came.
 */
suspend fun <T> Call<T>.await(): T = suspendCancellableCoroutine { continuation ->
    continuation.invokeOnCancellation { cancel() }
    // Cancellation is hooked up first, so cancelling the coroutine cancels the call. The failure
    // that follows resumes an already cancelled continuation and is ignored.
    enqueue(object : Callback<T> {
        override fun onResponse(call: Call<T>, response: Response<T>) {
            val body = response.body()
            // A 2xx reply with no body also ends up as a ServerException carrying the HTTP code.
            if (response.isSuccessful && body != null) {
                continuation.resume(body)
            } else {
                continuation.resumeWithException(serverError(response))
            }
        }

        override fun onFailure(call: Call<T>, t: Throwable) {
            continuation.resumeWithException(t)
        }
    })
}

@JvmName("awaitOf")
suspend fun <T> await(call: Call<T>): T = call.await()

suspend fun <T> Call<T>.awaitCall(): T = await()

private fun serverError(response: Response<*>): ServerException {
    // Reading the error body can throw; it is then treated as absent.
    val text = try {
        response.errorBody()?.string()
    } catch (e: Exception) {
        null
    }
    return try {
        // An absent or non-JSON body throws here and falls to the catch. Keys missing from the
        // JSON fall back to the HTTP code and message.
        val json = JSONObject(text ?: "")
        ServerException(json.optInt("status", response.code()), json.optString("message", response.message()))
    } catch (e: Exception) {
        // A successful response only gets here when its body was null.
        ServerException(response.code(), if (response.isSuccessful) "数据不能为空" else response.message())
    }
}
