// Stand-in for the shop server's QR code picture (see ShopServer.kt): api/app/qr_code draws the text it is
// given (data) as a QR code with ZXing core and answers the PNG.
package shopserver

import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO

internal fun ShopServer.qrCodeRoutes() {
    route("index.php/api/app/qr_code") { req ->
        val data = req.param("data")?.takeIf { it.isNotEmpty() } ?: return@route fail(400, 1, "缺少二维码内容")
        val matrix = QRCodeWriter().encode(data, BarcodeFormat.QR_CODE, 300, 300)
        val image = BufferedImage(matrix.width, matrix.height, BufferedImage.TYPE_INT_RGB)
        for (x in 0 until matrix.width) for (y in 0 until matrix.height) {
            image.setRGB(x, y, if (matrix.get(x, y)) 0x000000 else 0xFFFFFF)
        }
        val file = File.createTempFile("qr_code", ".png", ShopServer.uploadDir)
        ImageIO.write(image, "png", file)
        ShopServer.Reply(200, com.google.gson.JsonObject(), file)
    }
}
