package http

import java.io.InputStream
import okhttp3.MediaType
import okhttp3.RequestBody
import okio.BufferedSink
import okio.source

/** A request body that streams a file's content (a picked picture, say) as it is sent. */
object InputStreamRequestBody {
    @JvmStatic
    fun create(mediaType: MediaType?, inputStream: InputStream): RequestBody = object : RequestBody() {
        // A null type sends no Content-Type header.
        override fun contentType(): MediaType? = mediaType

        // The stream can be read once only: the logging interceptor leaves it alone.
        override fun isOneShot(): Boolean = true

        // contentLength is not overridden, so the length is unknown (-1) and the body goes out
        // chunked.
        override fun writeTo(sink: BufferedSink) {
            // use closes the stream after the copy, so the body can be written only once.
            inputStream.source().use { sink.writeAll(it) }
        }
    }

    @JvmStatic
    fun fromInputStream(mediaType: MediaType?, inputStream: InputStream): RequestBody = create(mediaType, inputStream)
}
