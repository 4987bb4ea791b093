package image

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.media.MediaScannerConnection
import android.os.Environment
import android.view.View
import app.common.support.ToastUtils
import java.io.File
import java.io.FileOutputStream

/** Pictures of views, and saving a picture where the gallery finds it. */
object BitmapUtils {

    /** Draws the view as it is laid out now into a new bitmap of its size. */
    @JvmStatic
    fun createBitmapFromView(view: View): Bitmap {
        val bitmap = Bitmap.createBitmap(maxOf(view.width, 1), maxOf(view.height, 1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap
    }

    /** Writes the bitmap as a PNG into the shared pictures folder, has the gallery scan it and says so. */
    @JvmStatic
    fun saveBitmap(context: Context, bitmap: Bitmap?): File? {
        if (bitmap == null) return null
        val dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES)
        dir.mkdirs()
        val file = File(dir, "qr_${System.currentTimeMillis()}.png")
        return try {
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            MediaScannerConnection.scanFile(context, arrayOf(file.absolutePath), arrayOf("image/png"), null)
            ToastUtils.show("已保存到相册")
            file
        } catch (e: Exception) {
            ToastUtils.show("保存失败")
            null
        }
    }
}
